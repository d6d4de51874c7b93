/*
 * Handles parent tabs built from the get_all_cat_info JSON array: selecting one clears the banner
 * list and stored home JSON, records the parent position, resets the child selection and loads
 * subcategories for that entry's main_category_id.
 */
package com.fennetor.home_page_data;

import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

import java.util.ArrayList;

import org.json.JSONException;

class HomePageLogoTabListener implements TabLayout.OnTabSelectedListener {

  final Ced_Home_page_logo outer;

  HomePageLogoTabListener(Ced_Home_page_logo home_page_logo) {
    outer = home_page_logo;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    outer.homeBannerModelArrayList = new ArrayList<>();
    outer.current = 0;
    // The banner list and current reset above stay applied even if a JSON read below fails.
    try {
      Pref.setValue(outer.mActivity, AppConstant.HOME_DATA_JSON, "");
      GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
      GlobleVariables.CHILD_TAB_SELECTION_POS = 0;
      GlobleVariables.CHILD_TAB_SELECTED_ID = "";
      GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = outer
          .get_all_cat_info.getJSONObject(tab.getPosition())
          .getString("main_category_id");
      outer.setSubCategoryAdapter(outer.get_all_cat_info.getJSONObject(tab.getPosition())
          .getString("main_category_id"));
      outer.setTypeFace();
    } catch (JSONException e) {
      // A missing array entry or key only prints the trace, and the steps after the failing read
      // are skipped.
      e.printStackTrace();
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {}

  @Override
  public void onTabReselected(TabLayout.Tab tab) {}
}
