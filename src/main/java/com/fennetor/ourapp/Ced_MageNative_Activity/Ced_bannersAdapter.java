/*
 * Fills a ViewPager with banner pages, one per map in the data list, and loads each page's image
 * with Glide. Each page stores its link type and id in TextViews of the banner layout. A tap on
 * the image reads them back and opens a product listing, a product view or a web link screen.
 * Pages are added to the pager as they are created and removed by destroyItem.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Ced_bannersAdapter extends PagerAdapter {
    private ArrayList<HashMap<String, String>> data;
    Context context;
    Activity activity;
    LayoutInflater inflater;
    Ced_FontSetting fontSetting;

    public Ced_bannersAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
        fontSetting = new Ced_FontSetting();
    }

    @Override
    public int getCount() {
        return data.size();
    }


    @Override
    public Object instantiateItem(View container, final int position) {
        // The view is inflated with attachToRoot set to false and then added to the pager by hand
        // at the end, since instantiateItem must both attach the page and return it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.magenative_banner_layout, (ViewGroup) container, false);

        ImageView bannerImage = (ImageView) itemView.findViewById(R.id.MageNative_bannerimage);
        final TextView banner_link_to = (TextView) itemView.findViewById(R.id.link_to);
        // The link type and id are written into the page's TextViews, and the click handler reads
        // them back, so the tap uses whatever those views hold.
        banner_link_to.setText(data.get(position).get("link_to"));
        final TextView banner_id =(TextView)itemView.findViewById(R.id.id);
        banner_id.setText(data.get(position).get("id"));
        // The banner placeholder shows while the image loads, and again if the load fails.
        Glide.with(context).asBitmap().load(data.get(position).get("banner_image")).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(bannerImage);

        // Opens the banner's target depending on its link type
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks are separate ifs, but the three strings differ, so a tap starts at
                // most one activity; any other link type does nothing.
                if (banner_link_to.getText().toString().equals("category")) {
                    Intent intent = new Intent(context, Ced_New_Product_Listing.class);
                    intent.putExtra("ID", banner_id.getText().toString());
                    context.startActivity(intent);
                }
                if (banner_link_to.getText().toString().equals("product")) {
                    Intent intent = new Intent(context, Ced_NewProductView.class);
                    intent.putExtra("product_id", banner_id.getText().toString());
                    context.startActivity(intent);
                }
                if (banner_link_to.getText().toString().equals("website")) {
                    Intent intent = new Intent(context, Ced_Weblink.class);
                    // For a web link, the extra comes from the banner's "product_id" entry, not
                    // from the id shown in the page.
                    intent.putExtra("link", data.get(position).get("product_id"));
                    context.startActivity(intent);
                }

            }
        });
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Both isViewFromObject and destroyItem cast the page to LinearLayout, so the root of the
        // banner layout must be a LinearLayout, or the cast throws.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }
}
