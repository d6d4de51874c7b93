package com.fennetor.ourapp.ced_new_homepage_section;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.json.JSONArray;

public class Deal_Adapter extends FragmentPagerAdapter {
    JSONArray stringArray;

    public Deal_Adapter(FragmentManager fm, Context context, JSONArray stringArray) {
        super(fm);
        this.stringArray = stringArray;

    }

    /**
     * The "id" argument is taken from product_link, category_link or static_link when deal_type is
     * "1", "2" or "3". For any other type no "id" is put, and the fragment later shows null. A
     * missing key anywhere stops filling the bundle, so the fragment gets only the values put so far.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = null;
        Deal_Fragment fragment = new Deal_Fragment();
        try {
            bundle = new Bundle();
            bundle.putString("image", stringArray.getJSONObject(position).getString("deal_image_name"));
            bundle.putString("type", stringArray.getJSONObject(position).getString("deal_type"));
            bundle.putString("offer", stringArray.getJSONObject(position).getString("offer_text"));
            if(stringArray.getJSONObject(position).getString("deal_type").equals("1")){
                bundle.putString("id", stringArray.getJSONObject(position).getString("product_link"));
            }
            if(stringArray.getJSONObject(position).getString("deal_type").equals("2")){
                bundle.putString("id", stringArray.getJSONObject(position).getString("category_link"));
            }
            if(stringArray.getJSONObject(position).getString("deal_type").equals("3")){
                bundle.putString("id", stringArray.getJSONObject(position).getString("static_link"));
            }

            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.setArguments(bundle);
        }
        return fragment;
    }




    @Override
    public int getCount() {
        return stringArray.length();
    }
}
