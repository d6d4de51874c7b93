package com.fennetor.ourapp.ced_new_homepage_section;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_HomeFragment;

import org.json.JSONArray;

public class Banner_Adapter extends FragmentPagerAdapter {
    JSONArray stringArray;

    public Banner_Adapter(FragmentManager fm, Context context, JSONArray stringArray) {
        super(fm);
        this.stringArray = stringArray;
        Log.v("StringArray", "-" + stringArray);

    }

    /**
     * Every object in the array must carry banner_image, link_to, id and product_id. If any key is
     * missing, the exception is only printed and the fragment gets only the values put so far.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = null;
        Ced_HomeFragment fragment = new Ced_HomeFragment();
        try {
            bundle = new Bundle();
            bundle.putString("banner_image", stringArray.getJSONObject(position).getString("banner_image"));
            bundle.putString("link_to", stringArray.getJSONObject(position).getString("link_to"));
            bundle.putString("id", stringArray.getJSONObject(position).getString("id"));
            bundle.putString("product_id", stringArray.getJSONObject(position).getString("product_id"));
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.setArguments(bundle);
        }
        return fragment;
    }




    /**
     * The page count is the array length. A null array passed to the constructor throws here when
     * the pager first asks for the count.
     */
    @Override
    public int getCount() {
        return stringArray.length();
    }
}
