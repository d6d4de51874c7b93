/*
 * Reacts to parent-category tab changes: on selection it clears the host's selected category, and
 * unless the host flags a subcategory call it resets the child-tab globals and banner list,
 * empties the stored home JSON, then loads that category's subcategories and refreshes fonts.
 * Deselecting a tab clears that flag.
 */
package com.fennetor.home_page_data;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

import java.util.ArrayList;

/** Resets the child tab state and loads the subcategories of the selected parent category. */
class HomePageLogoCategoryTabListener implements TabLayout.OnTabSelectedListener {

  final Ced_Home_page_logo outer;

  HomePageLogoCategoryTabListener(Ced_Home_page_logo home_page_logo) {
    outer = home_page_logo;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    Log.d("TAB_TAB", "tab position >" + tab.getPosition());
    outer.selectedCategoryId = "";
    // While isSubCategoryCall is true the reload is skipped; only onTabUnselected sets it back to
    // false.
    if (!outer.isSubCategoryCall) {
      outer.homeBannerModelArrayList = new ArrayList<>();
      GlobleVariables.CHILD_TAB_SELECTION_POS = 0;
      GlobleVariables.CHILD_TAB_SELECTED_ID = "";
      Pref.setValue(outer.mActivity, AppConstant.HOME_DATA_JSON, "");
      // Tab position indexes homeCategoryModelArrayList directly, so the tabs must follow that
      // list's order; for example, tab 2 reads element 2.
      GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = outer
          .homeCategoryModelArrayList.get(tab.getPosition())
          .getMainCategoryId();
      outer.setSubCategoryAdapter(outer.homeCategoryModelArrayList.get(tab.getPosition())
          .getMainCategoryId());
      outer.setTypeFace();
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    Log.d("TAB_TAB", "tab onTabUnselected >" + tab.getPosition());
    outer.isSubCategoryCall = false;
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    Log.d("TAB_TAB", "tab onTabReselected >" + tab.getPosition());
  }
}
