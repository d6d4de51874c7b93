/*
 * Handles subcategory tab selection: hides the feature grid and both feature titles, resets
 * current to 0, empties the stored home JSON, then records the chosen subcategory id on the host
 * and its id and position in GlobleVariables before restyling the tabs.
 */
package com.fennetor.home_page_data;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

/**
 * Hides the feature section, stores the selected subcategory and sets its font.
 */
class HomePageLogoSubCategoryTabListener implements TabLayout.OnTabSelectedListener {

  final Ced_Home_page_logo outer;

  HomePageLogoSubCategoryTabListener(Ced_Home_page_logo home_page_logo) {
    outer = home_page_logo;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    outer.current = 0;
    outer.feature_grid.setVisibility(View.GONE);
    outer.txtFeatureNameAr.setVisibility(View.GONE);
    outer.txtFeatureName.setVisibility(View.GONE);
    Pref.setValue(outer.mActivity,AppConstant.HOME_DATA_JSON,"");
    // Tab position indexes homesubCategoryModelArraylist, so the tabs must match that list in
    // order and length.
    outer.categoryID = outer.
        homesubCategoryModelArraylist.get(tab.getPosition()).
        getMainCategoryId();
    GlobleVariables.CHILD_TAB_SELECTED_ID = outer.categoryID ;
    GlobleVariables.CHILD_TAB_SELECTION_POS = tab.getPosition();
    outer.setSubCategoryTypeFace();
  }

  /**
   * Deselecting or reselecting a subcategory tab changes nothing.
   */
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }
}
