/*
 * Handles a parent tab picked from homeCategoryModelArrayList, indexed by tab position. Unless the
 * activity's isSubCategoryCall flag is set, it clears the shared child-tab selection and the
 * stored HOME_DATA_JSON value. It then records the tab's main category id in
 * PARENT_TAB_SELECTED_CATEGORY_ID and rebuilds the subcategory adapter and fonts.
 */
package com.fennetor.new_category;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

// Parent category tab listener
class NewCategoryParentTabListener implements TabLayout.OnTabSelectedListener {
    final NewCategoryActivity activity;

    NewCategoryParentTabListener(NewCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("TAB_TAB", "tab onTabSelected >"+tab.getPosition());
        // Cleared on every selection, even when isSubCategoryCall blocks everything else below.
        activity.selectedSubCategoryId = "";
        if (!activity.isSubCategoryCall) {
            GlobleVariables.CHILD_TAB_SELECTION_POS = 0;
            GlobleVariables.CHILD_TAB_SELECTED_ID = "";
            Pref.setValue(activity.mActivity, AppConstant.HOME_DATA_JSON, "");
            // The list must line up with the tabs index for index; a shorter list throws
            // IndexOutOfBoundsException, which nothing here catches.
            GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = activity.homeCategoryModelArrayList.get(tab.getPosition()).getMainCategoryId();
            activity.setSubCategoryAdapter(activity.homeCategoryModelArrayList.get(tab.getPosition()).getMainCategoryId());
            activity.setTypeFace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.d("TAB_TAB", "tab onTabUnselected >"+tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d("TAB_TAB", "tab onTabReselected >"+tab.getPosition());
    }
}
