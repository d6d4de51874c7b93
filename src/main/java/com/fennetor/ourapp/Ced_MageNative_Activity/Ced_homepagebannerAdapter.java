/*
 * Builds ViewPager banner pages for the home page, one per map in the data list, with each image
 * loaded by Glide. The link type and the "product_id" entry are written into TextViews on the
 * page, and a tap on the image uses them to open a product listing, a product view or a web link.
 * Binding runs inside a try block, so a failure while filling a page is logged and the page is
 * still added to the pager.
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

public class Ced_homepagebannerAdapter extends PagerAdapter {
    private ArrayList<HashMap<String, String>> data;
    Context context;
    Activity activity;
    LayoutInflater inflater;
    Ced_FontSetting fontSetting;

    public Ced_homepagebannerAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
        this.activity = activity;
        fontSetting = new Ced_FontSetting();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.magenative_banner_layout, (ViewGroup) container, false);
        // If anything in here throws, such as a missing key producing null text or a bad index,
        // the stack trace is printed and the partly filled page is still attached and returned.
        try {
            ImageView bannerImage = (ImageView) itemView.findViewById(R.id.MageNative_bannerimage);
            final TextView banner_link_to = (TextView) itemView.findViewById(R.id.link_to);
            banner_link_to.setText(data.get(position).get("link_to"));
            final TextView banner_id =(TextView)itemView.findViewById(R.id.id);
            // The id view holds the "product_id" entry, so all three link types use that one value
            // as their target.
            banner_id.setText(data.get(position).get("product_id"));
            // Unlike the other banner adapter, no placeholder or error image is set, so the image
            // stays empty until the load finishes.
            Glide.with(context).asBitmap().load(data.get(position).get("banner_image")).into(bannerImage);

            // Opens the banner's target depending on its link type
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                        // For web links, the link extra is the same "product_id" text that the
                        // category and product cases use.
                        intent.putExtra("link", banner_id.getText().toString());
                        context.startActivity(intent);
                    }

                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
        ((ViewGroup) container).addView(itemView);
        return itemView;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast to LinearLayout assumes the root of the banner layout is a LinearLayout; any
        // other root makes both this check and destroyItem throw.
        return view == ((LinearLayout) object);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }

}
