/*
 * Supplies the pages of the content tab pager. The origin "TnC" gives three pages titled from
 * TERMS_TITLE, and any other origin gives two pages titled from TAB_TITLES. Each page is a
 * PlaceholderFragment given its 1-based position and the origin.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS.ui.main;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fennetor.ourapp.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_text_1,
            R.string.tab_text_2
    };
    private static final int[] TERMS_TITLE = new int[]{
            R.string.title_1,
            R.string.title_2,
            R.string.title_3
    };

    private final Context mContext;

    String origin_pg = "";


    public SectionsPagerAdapter(Context context, FragmentManager fm,String origin_pg) {
        super(fm);
        mContext = context;
        this.origin_pg = origin_pg;
    }

    @Override
    public Fragment getItem(int position) {
        // Tab positions start at 0, but the fragment index starts at 1, so position 0 becomes
        // section 1.
        return PlaceholderFragment.newInstance(position + 1,origin_pg);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // getCount uses the same origin test, so the position passed here stays within the chosen
        // array: 0 to 2 for TERMS_TITLE and 0 to 1 for TAB_TITLES.
        if (origin_pg.equals("TnC")) {
            return mContext.getResources().getString(TERMS_TITLE[position]);
        } else {
            return mContext.getResources().getString(TAB_TITLES[position]);
        }
    }

    @Override
    public int getCount() {
        if (origin_pg.equals("TnC")) {
            // These counts match the lengths of TERMS_TITLE and TAB_TITLES; changing one without
            // the other would make getPageTitle index past the end of the array.
            return 3;
        } else {
            return 2;
        }
    }
}
