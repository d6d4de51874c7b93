/*
 * Handles a parent tab picked from the activity's get_all_cat_info JSON array. It clears the
 * activity's data and the shared child-tab selection, reloads the banner, then rebuilds the
 * subcategory adapter for that tab's main_category_id and reapplies fonts.
 */
package com.fennetor.new_category;

import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;

class NewCategoryParentJsonTabListener implements TabLayout.OnTabSelectedListener {
    final NewCategoryActivity activity;

    NewCategoryParentJsonTabListener(NewCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        activity.resetData();
        activity.current = 1;

        GlobleVariables.CHILD_TAB_SELECTION_POS = 0; // reset first subcategory tab selection
        GlobleVariables.CHILD_TAB_SELECTED_ID = "";
        activity.loadBannerImage();
        // A missing index or main_category_id key throws inside the try and is only printed, so
        // the old subcategory adapter stays while fonts are still reapplied.
        try {
            activity.setSubCategoryAdapter(activity.get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.setTypeFace();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
