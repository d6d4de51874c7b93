/*
 * Pages product images as fragments, one Ced_ProductViewImageFragment per URL. Each fragment gets
 * its own URL, the full URL array and its position as arguments.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class Ced_ProductViewImagSlider extends FragmentPagerAdapter {

    Context context;
    ArrayList<String> images;
    CharSequence[] stringArray;

    public Ced_ProductViewImagSlider(FragmentManager supportFragmentManager, Context productview, ArrayList<String> images) {
        super(supportFragmentManager);
        this.context = productview;

        this.images = images;
        // A copy of the list is taken here, so the page count and URLs stay as they were when the
        // adapter was built.
        stringArray = images.toArray(new String[images.size()]);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragments = new Ced_ProductViewImageFragment();
        Bundle b = new Bundle();
        // Key "url" holds this page's address; "stack" holds all of them and "position" this
        // page's index, for example index 2 of 5.
        b.putString("url", String.valueOf(stringArray[position]));
        b.putCharSequenceArray("stack", stringArray);
        b.putInt("position", position);
        fragments.setArguments(b);
        return fragments;
    }

    @Override
    public int getCount() {
        // One page per URL in the copied array.
        return stringArray.length;
    }

}
