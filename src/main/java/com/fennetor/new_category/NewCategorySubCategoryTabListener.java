/*
 * Handles a subcategory tab: it resets the activity's data, sets current to 1 and takes categoryID
 * from homesubCategoryModelArraylist at the tab's position. It then refreshes the subcategory
 * images, the attribute request and the fonts.
 */
package com.fennetor.new_category;

import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;

class NewCategorySubCategoryTabListener implements TabLayout.OnTabSelectedListener {
    final NewCategoryActivity activity;

    NewCategorySubCategoryTabListener(NewCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.resetData();
        activity.current = 1;

        GlobleVariables.CHILD_TAB_SELECTION_POS = tab.getPosition();
        activity.categoryID = activity.homesubCategoryModelArraylist.get(tab.getPosition()).getMainCategoryId();
        activity.changeImageSubcategorySelction();
        activity.initAttributeAPI();
        // Written again after the activity calls above, so the shared position ends on this tab
        // whatever those calls stored.
        GlobleVariables.CHILD_TAB_SELECTION_POS = tab.getPosition();
        activity.setTypeFace();

        activity.setSubCategoryTypeFace();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
