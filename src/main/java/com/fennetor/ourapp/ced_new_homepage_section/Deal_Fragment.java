/*
 * Shows one deal page from its arguments: the image is loaded with Glide, the offer text is shown,
 * and the deal type and id are put into text views. A tap on the image reads the type and id back
 * from those views and opens a product listing, a product view or a web link screen. Any exception
 * while building the view restarts the main activity in a fresh task.
 */
package com.fennetor.ourapp.ced_new_homepage_section;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_New_Product_Listing;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Weblink;
import com.fennetor.ourapp.R;

public class Deal_Fragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // Inflating without a parent means the layout root's size attributes are not applied
            // against the container.
            view = inflater.inflate(R.layout.deal_layout, null);
            final ImageView v = (ImageView) view.findViewById(R.id.MageNative_bannerimage);
            final TextView banner_link_to = (TextView) view.findViewById(R.id.link_to);
            TextView offerText = (TextView) view.findViewById(R.id.offer);
            // The click listener later reads this text to choose which screen to open.
            banner_link_to.setText(getArguments().getString("type"));
            final TextView banner_id = (TextView) view.findViewById(R.id.id);
            banner_id.setText(getArguments().getString("id"));
            offerText.setText(getArguments().getString("offer"));
            // The same placeholder shows while the image loads and when loading fails.
            Glide.with(getActivity()).asBitmap().load(getArguments().getString("image")).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "2" opens a listing with the id as "ID", "1" a product view with it as
                    // "product_id", and "3" a web link with it as "link". Any other type text
                    // opens nothing.
                    if (banner_link_to.getText().toString().equals("2")) {
                        Intent intent = new Intent(getActivity(), Ced_New_Product_Listing.class);
                        intent.putExtra("ID", banner_id.getText().toString());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                    }
                    if (banner_link_to.getText().toString().equals("1")) {
                        Intent intent = new Intent(getActivity(), Ced_NewProductView.class);
                        intent.putExtra("product_id", banner_id.getText().toString());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                    }
                    if (banner_link_to.getText().toString().equals("3")) {
                        Intent intent = new Intent(getActivity(), Ced_Weblink.class);
                        intent.putExtra("link", banner_id.getText().toString());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                    }
                }
            });
        } catch (Exception e) {
            // For example, a fragment created without arguments makes getArguments() return null,
            // so the first getString call throws and control lands here.
            e.printStackTrace();
            Intent intent = new Intent(getActivity(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
        // This is null only if inflation itself failed; otherwise the view is returned even when
        // later setup threw.
        return view;
    }
}
