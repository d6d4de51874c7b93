/*
 * Feeds a fragment pager with banner pages: each position in the list of string maps becomes a new
 * Ced_HomeFragment whose arguments carry that map's banner_image, link_to and id values, and the
 * page count is the list size.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Ced_HomePageBanner extends FragmentPagerAdapter {
    Context context;

    ArrayList<HashMap<String, String>> stringArray ;
    public Ced_HomePageBanner(FragmentManager fragmentManager, Context context, ArrayList<HashMap<String, String>> stringArray) {
        super(fragmentManager);
        this.context = context;
        this.stringArray = stringArray;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {

        Fragment fragment = new Ced_HomeFragment();
        Bundle bundle = new Bundle();

           // Values are copied by key, so a map that lacks one of these keys gives the fragment a
           // null argument under that key.
           bundle.putString("banner_image", stringArray.get(position).get("banner_image"));
           bundle.putString("link_to", stringArray.get(position).get("link_to"));
           bundle.putString("id", stringArray.get(position).get("id"));
            fragment.setArguments(bundle);



        return fragment;
    }

    @Override
    public int getCount() {
        // The pager uses this count to bound positions, so getItem is asked only for indices 0 to
        // size minus one.
        return stringArray.size();
    }
}
