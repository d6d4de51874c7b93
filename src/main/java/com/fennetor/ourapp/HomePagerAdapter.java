/*
 * Supplies one Category_PlaceholderFragment per HomeCategoryModel to a view pager, and uses each
 * category's name as its tab title. getItem packs the category's position, id, name and image into
 * the fragment's arguments. FragmentPagerAdapter calls getItem only when no fragment for that
 * position already exists in the FragmentManager. The list is held by reference, so getCount and
 * the titles read whatever it contains at call time.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fennetor.ourapp.Ced_MageNative_Categories.main.Category_PlaceholderFragment;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;

import java.util.ArrayList;

import org.json.JSONArray;

public class HomePagerAdapter extends FragmentPagerAdapter {
    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    private final Context mContext;
    private Ced_SessionManagement cedSessionManagement = null;
    private String current_title = "";
    private String current_title_id = "";
    private String current_title_icon = "";
    private JSONArray main_cat_info;
    private int mPos = 1;
    private JSONArray jsonArray = null;


    public HomePagerAdapter(Context context, FragmentManager fm, ArrayList<HomeCategoryModel> homeCategoryModelArrayList) {
        super(fm);
        mContext = context;
        this.homeCategoryModelArrayList = homeCategoryModelArrayList;
    }


    /**
     * current_title, current_title_id and current_title_icon are instance fields that this method
     * and getPageTitle overwrite on every call. They therefore hold whichever position was read
     * last and are not tied to any one page.
     */
    @Override
    public Fragment getItem(int position) {


        current_title = homeCategoryModelArrayList.get(position).getMainCategoryName();
        current_title_id = homeCategoryModelArrayList.get(position).getMainCategoryId();
        current_title_icon = homeCategoryModelArrayList.get(position).getMainCategoryImage();

        Log.i("tabbed", "CategoryPagerAdapter current_title= " + current_title);
        Log.i("tabbed", "CategoryPagerA current_title_id= " + current_title_id);
        Log.i("tabbed", "CategoryPagerA current_title_icon= " + current_title_icon);


        Category_PlaceholderFragment fragment = new Category_PlaceholderFragment();
        Bundle args = new Bundle();
        // The fragment reads its data back by these keys. "section_number" carries the category id
        // string, not a number, and "index_number" carries the tab position.
        args.putInt("index_number", position);
        args.putString("section_number", current_title_id);
        args.putString("section_title", current_title);
        args.putString("section_icon", current_title_icon);
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        current_title = homeCategoryModelArrayList.get(position).getMainCategoryName();
        return current_title;
    }


    /**
     * The page count equals the list size, so an empty list yields no pages. The pager passes
     * positions only from 0 to size minus 1, which the get calls above rely on.
     */
    @Override
    public int getCount() {
        return homeCategoryModelArrayList.size();
    }



}
