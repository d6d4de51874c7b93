/*
 * Supplies one Category_PlaceholderFragment per category in the session's stored JSON array, read
 * once when the adapter is constructed. The page count and titles therefore stay fixed for the
 * adapter's lifetime. getItem packs the position, category id, name and image into the fragment's
 * arguments. The current_* fields are scratch values that are cleared on each call, and getItem
 * and getPageTitle share them.
 */
package com.fennetor.ourapp.Ced_MageNative_Categories.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private Ced_SessionManagement cedSessionManagement = null;
    private String current_title = "";
    private String current_title_id = "";
    private String current_title_icon = "";
    private int mPos = 1;
    private JSONArray jsonArray = null, main_cat_info;

    public CategoryPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        cedSessionManagement = new Ced_SessionManagement(mContext);
        try {
            // If the stored categories do not parse, an empty array is used and no pages are shown.
            jsonArray = new JSONArray(cedSessionManagement.getCategories());
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // These are cleared first so that a failed read cannot pass the previous position's values
        // into this fragment.
        current_title = "";
        current_title_id = "";
        current_title_icon = "";
        try {
            // A missing key leaves the affected current_* fields empty for this position.
            current_title = jsonArray.getJSONObject(position).getString("main_category_name");
            // The reads stop at the first key that fails. So a missing name also leaves the id and
            // icon empty, while a missing image still keeps the name and id.
            current_title_id = jsonArray.getJSONObject(position).getString("main_category_id");
            current_title_icon = jsonArray.getJSONObject(position).getString("main_category_image");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("tabbed", "CategoryPagerAdapter current_title= " + current_title);
        Log.i("tabbed", "CategoryPagerA current_title_id= " + current_title_id);
        Log.i("tabbed", "CategoryPagerA current_title_icon= " + current_title_icon);

        final Category_PlaceholderFragment fragment = new Category_PlaceholderFragment();
        final Bundle argument = new Bundle();
        argument.putInt("index_number", position);
        // The category id travels under "section_number" as a string, next to the position stored
        // under "index_number".
        argument.putString("section_number", current_title_id);
        argument.putString("section_title", current_title);
        argument.putString("section_icon", current_title_icon);
        fragment.setArguments(argument);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // getItem also writes this field, so it is cleared here to keep a stale name from being
        // returned when the read fails.
        current_title = "";
        try {
            // A failed read returns an empty title for this position.
            current_title = jsonArray.getJSONObject(position).getString("main_category_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return current_title;
    }

    @Override
    public int getCount() {
        // The count follows the array parsed in the constructor, so it is zero when the stored
        // categories failed to parse.
        return jsonArray.length();
    }
}
