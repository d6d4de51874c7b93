/*
 * Runs the home screen: it shows parent category tabs bound to a view pager, a second row of
 * subcategory tabs, a search box and a countdown text. HomeCategoryLayerData parses the session's
 * category JSON into models, picks the starting tab, attaches the pager adapter and then calls
 * setSubCategoryAdapter, which rebuilds the child tabs and restyles them through
 * setSubCategoryTypeFace. The chosen parent and child tabs are kept in static GlobleVariables
 * fields, so they carry over between calls and screens. categoryID, set while building the
 * subcategory tabs, is the category the search box sends to Ced_Searchview.
 */
package com.fennetor.home_page_data;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.fennetor.home_page_data.model.HomeBannerMainModel;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.home_page_data.model.HomeLayerDataParamModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.CategoryPagerAdapter;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Recycler.FeatureProductAdapter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.HomeCategoryModel;
import com.fennetor.ourapp.HomePagerAdapter;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {
    /**
     * Read only as the suffix of the banner preference key in getBannerModel.
     */
    private String main_category_id;

    RelativeLayout clickOnBackRL;
    RtlViewPager viewPager;
    private TabLayout tabs;

    private TabLayout SubCategoryTabs;

    private FeatureProductAdapter adapter;
    RecyclerView sugg_recycler;
    JSONArray get_all_cat_info;
    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;
    JSONArray SubCategoryJsonArray;

    HomeLayerDataParamModel model;
    /**
     * Scratch list reused by getBannerModel; it is a field, so each call clears it before
     * refilling.
     */
    private final ArrayList<HomeBaseModel> bannerMainModelArrayTempList = new ArrayList<>();

    // Looks up the cached banner of the given store and main category; an empty model when none matches
    private HomeBaseModel getBannerModel(String store_id, String main_cat_id) {
        // The key is built from the main_category_id field, not the main_cat_id argument; the
        // argument is used only when matching entries further down.
        String tmpKey = AppConstant.HOME_PAGE_BANNER_DATA + main_category_id;
        String storeStr = Pref.getValue(mActivity, tmpKey, "");
        // A missing, empty or empty-array cache returns a blank model without running Gson at all.
        if (storeStr == null || (storeStr.equals("") || storeStr.equals("[]"))) {
            return new HomeBaseModel();
        }
        // The homeBannerMainModel Type token is a field initialised at construction, so it is
        // ready before this method can run.
        ArrayList<HomeBannerMainModel> homeBannerMainModelList = (ArrayList<HomeBannerMainModel>) (new GsonBuilder().create().fromJson(storeStr, (Type) homeBannerMainModel));
        // Cleared first so entries from an earlier call are never matched again.
        bannerMainModelArrayTempList.clear();
        for (int i = 0; i < homeBannerMainModelList.size(); i++) {
            if (homeBannerMainModelList.get(i) == null) {
                continue;
            }
            ArrayList<HomeBaseModel> homeBaseModelList = homeBannerMainModelList.get(i).getHomeBannerModelArrayList();
            if (homeBaseModelList == null || homeBaseModelList.size() <= 0) {
                continue;
            }
            for (int j = 0; j < homeBaseModelList.size(); j++) {
                // Only base models whose result list has at least one entry are kept. For example,
                // two cached groups holding {A(2 results), B(0)} and {C(1)} leave [A, C] as
                // candidates.
                if ((homeBaseModelList.get(j) == null) || (homeBaseModelList.get(j).getResult().size() <= 0)) {
                    continue;
                }
                bannerMainModelArrayTempList.add(homeBaseModelList.get(j));
            }
        }
        // The first candidate whose store id and main category id both equal the arguments wins;
        // later duplicates are ignored.
        if (bannerMainModelArrayTempList.size() > 0) {
            for (int i = 0; i < bannerMainModelArrayTempList.size(); i++) {
                HomeBaseModel bannerModel = bannerMainModelArrayTempList.get(i);
                if ((bannerModel.getStoreId().equals(store_id)) && (bannerModel.getMainCategoryId().equals(main_cat_id))) {
                    return bannerModel;
                }
            }
        }
        // Reached when the cache parsed but no candidate matched both ids.
        return new HomeBaseModel();
    }

    AutoCompleteTextView MageNative_search;
    ImageView cancel;
    Ced_SessionManagement management;
    ArrayList<String> categoeryList;
    Activity mActivity;

    /**
     * Set to 0 each time setSubCategoryAdapter finishes rebuilding the child tabs.
     */
    int current = 1;

    /**
     * Anonymous TypeToken subclass that captures the generic list type, so Gson builds a list of
     * HomeBannerMainModel rather than untyped maps.
     */
    private final Type homeBannerMainModel = new TypeToken<ArrayList<HomeBannerMainModel>>() {
    }.getType();

    ImageView search_icon;

    /**
     * Category sent with every search: the selected subcategory's id, or the parent's id when the
     * parent has no subcategories.
     */
    String categoryID = "";

    private int unreadCount = 0;

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public class CounterClass extends CountDownTimer {

        /**
         * Target text view, written on every tick and once more when the timer finishes.
         */
        TextView counter;

        public CounterClass(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.counter = textView;
        }

        @Override
        public void onFinish() {
            // The finished text has three fields, while onTick writes four.
            counter.setText("00:00:00");
        }

        @SuppressLint({"NewApi", "DefaultLocale"})
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onTick(long millisuntilFinished) {

            // Each unit is the total in that unit minus whole larger units already shown. For
            // example, 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, so the text is
            // "01:01:01:01".
            String hms = String.format("%02d:%02d:%02d:%02d", TimeUnit.MILLISECONDS.toDays(millisuntilFinished),
                    TimeUnit.MILLISECONDS.toHours(millisuntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisuntilFinished)),
                    TimeUnit.MILLISECONDS.toMinutes(millisuntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisuntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisuntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisuntilFinished)));
            counter.setText(hms);
        }
    }

    /**
     * Parent category id requested for this screen; when non-empty it outranks the id kept in
     * GlobleVariables.
     */
    String selectedCategoryId;
    /**
     * Subcategory id requested for this screen; when non-empty it outranks every other way of
     * choosing the child tab.
     */
    private String selectedSubCategoryId;
    /**
     * Index of the starting parent tab. It is an index into get_all_cat_info, which only works
     * because exactly one model is added per JSON entry, in order.
     */
    private int viewPagerPos;
    /**
     * Set to true on entry to setSubCategoryAdapter, and reset to false by the parent-tab
     * listeners before they rebuild the child tabs.
     */
    boolean isSubCategoryCall;

    public void HomeCategoryLayerData() {
        Log.v("checkingggg", "HomeCategoryLayerData call andar 3176  ");
        Log.d("Tag", "HomeCategoryLayerData call ");
        // Old tabs are removed first, so a failure further down leaves the row empty rather than
        // stale.
        tabs.removeAllTabs();
        try {
            // The admin setting is a comma-separated list of ids, so "3,7,9" becomes ["3", "7",
            // "9"]. A failure here is logged and the rest of the setup still runs.
            if (Util.notNullEmpty(realmManager.getSetting(AppConstant.ADMIN_CATEGORY, ""))) {
                categoeryList = new ArrayList<>();
                categoeryList = new ArrayList<>(Arrays.asList(realmManager.getSetting(AppConstant.ADMIN_CATEGORY, "").split(",")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("checkingggg", "HomeCategoryLayerData call andar 3192  ");
        try {
            // Everything below depends on this parse. Invalid JSON jumps to the outer catch, which
            // only logs, so no pager or listeners are attached.
            get_all_cat_info = new JSONArray((management.getCategories()));
            Log.v("checkingggg", "HomeCategoryLayerData call andar 3196 call andar  ");
            // Cleared so a repeated call does not append a second copy of every category.
            homeCategoryModelArrayList.clear();
            // First case: an explicit category was passed in. getString throws on a missing key,
            // which aborts the whole setup through the outer catch, whereas the other cases use
            // optString and fall back to "".
            if (selectedCategoryId != null && !selectedCategoryId.equals("")) {
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                    homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).getString("main_category_id"));
                    homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).getString("main_category_name"));
                    homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).getString("main_category_image"));
                    homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).getString("selected"));
                    if (selectedCategoryId != null && selectedCategoryId.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                        // Saving the explicit id globally lets later calls without an explicit id
                        // land on the same parent tab.
                        GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = selectedCategoryId;
                        viewPagerPos = i;
                    }
                    homeCategoryModelArrayList.add(homeCategoryModel);
                }
            } else if (!GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals("")) {
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                    homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).optString("main_category_id"));
                    homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).optString("main_category_name"));
                    homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).optString("main_category_image"));
                    homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).optString("selected"));
                    if (GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).optString("main_category_id"))) {
                        viewPagerPos = i;
                    }
                    homeCategoryModelArrayList.add(homeCategoryModel);
                }
                // With a remembered child id, this list is prefilled from the remembered parent's
                // subcategories. setSubCategoryAdapter clears and rebuilds the same list further
                // down.
                if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                    homesubCategoryModelArraylist.clear();
                    for (int i = 0; i < get_all_cat_info.length(); i++) {
                        if (!GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                            continue;
                        }
                        SubCategoryJsonArray = get_all_cat_info.getJSONObject(i).optJSONArray("subcategories");
                        for (int j = 0; j < SubCategoryJsonArray.length(); j++) {
                            JSONObject jsonobject = (JSONObject) SubCategoryJsonArray.get(j);
                            HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();
                            homeSubCategoryModel.setMainCategoryId(jsonobject.optString("main_category_id"));
                            homeSubCategoryModel.setMainCategoryName(jsonobject.optString("main_category_name"));
                            homeSubCategoryModel.setMainCategoryImage(jsonobject.optString("main_category_image"));
                            homeSubCategoryModel.setSelected(jsonobject.optString("selected"));
                            homesubCategoryModelArraylist.add(homeSubCategoryModel);
                        }
                    }
                }
            } else if (GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals("")) {
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                    homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).optString("main_category_id"));
                    homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).optString("main_category_name"));
                    homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).optString("main_category_image"));
                    homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).optString("selected"));
                    if (AppConstant.isAppLaunch) {
                        if (get_all_cat_info.getJSONObject(i).optString("selected").equals("true")) {
                            GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = get_all_cat_info.getJSONObject(i).optString("main_category_id");
                            viewPagerPos = i;
                            // Cleared as soon as a flagged entry is found, so only the first
                            // launch takes the server's choice; later passes fall back to
                            // selectedCategoryId.
                            AppConstant.isAppLaunch = false;
                        }
                    } else if (selectedCategoryId != null && selectedCategoryId.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                        viewPagerPos = i;
                    }
                    homeCategoryModelArrayList.add(homeCategoryModel);
                }
                if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                    homesubCategoryModelArraylist.clear();
                    for (int i = 0; i < get_all_cat_info.length(); i++) {
                        if (!GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                            continue;
                        }
                        SubCategoryJsonArray = get_all_cat_info.getJSONObject(i).optJSONArray("subcategories");
                        for (int j = 0; j < SubCategoryJsonArray.length(); j++) {
                            JSONObject jsonobject = (JSONObject) SubCategoryJsonArray.get(j);
                            HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();
                            homeSubCategoryModel.setMainCategoryId(jsonobject.optString("main_category_id"));
                            homeSubCategoryModel.setMainCategoryName(jsonobject.optString("main_category_name"));
                            homeSubCategoryModel.setMainCategoryImage(jsonobject.optString("main_category_image"));
                            homeSubCategoryModel.setSelected(jsonobject.optString("selected"));
                            homesubCategoryModelArraylist.add(homeSubCategoryModel);
                        }
                    }
                }
            }

            // HomePagerAdapter is used only when categories exist and a parent id was chosen.
            // Otherwise the else branch shows CategoryPagerAdapter at position 0.
            if (Util.notNullEmpty(homeCategoryModelArrayList) && !GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals("")) {
                HomePagerAdapter homeFragmenyPagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager(), homeCategoryModelArrayList);
                viewPager.setAdapter(homeFragmenyPagerAdapter);
                // The global position is recorded before the pager moves, because the child-tab
                // listener reads it to find the parent's JSON entry.
                GlobleVariables.PARENT_TAB_SELECTION_POS = viewPagerPos;
                viewPager.setCurrentItem(viewPagerPos);
                tabs.setupWithViewPager(viewPager);
                // Child tabs are built for the starting parent right away, since the tab listener
                // added below is not told about this first selection.
                setSubCategoryAdapter(get_all_cat_info.getJSONObject(viewPagerPos).getString("main_category_id"));
                // Adding the listener in a post defers it until after the current UI pass, so the
                // selection made by setupWithViewPager does not reach it.
                tabs.post(() -> tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        super.onTabSelected(tab);
                        GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
                        try {
                            setSubCategoryAdapter(get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        super.onTabReselected(tab);
                        GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
                        try {
                            setSubCategoryAdapter(get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));

            } else {
                CategoryPagerAdapter madepoPagerAdapter = new CategoryPagerAdapter(this, getSupportFragmentManager());
                viewPager.setAdapter(madepoPagerAdapter);
                viewPager.setCurrentItem(0);
                tabs.setupWithViewPager(viewPager);
                // Fallback: the first JSON category becomes the remembered parent. An empty array
                // throws here and ends in the outer catch.
                GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = get_all_cat_info.getJSONObject(0).getString("main_category_id");
                setSubCategoryAdapter(get_all_cat_info.getJSONObject(0).getString("main_category_id"));
                tabs.post(() -> tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        super.onTabSelected(tab);
                        GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
                        try {
                            isSubCategoryCall = false;
                            setSubCategoryAdapter(get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        super.onTabReselected(tab);
                        GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
                        try {
                            isSubCategoryCall = false;
                            setSubCategoryAdapter(get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
            // Records the child selection globally. The id is read from the parent at
            // PARENT_TAB_SELECTION_POS, at the same index as the tab, which relies on
            // setSubCategoryAdapter inserting child tab j at position j.
            SubCategoryTabs.post(() -> SubCategoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    GlobleVariables.CHILD_TAB_SELECTION_POS = tab.getPosition();
                    try {
                        // A parent without a "subcategories" array makes getJSONArray throw; the
                        // exception is logged and the remembered child id stays as it was.
                        SubCategoryJsonArray = get_all_cat_info.getJSONObject(GlobleVariables.PARENT_TAB_SELECTION_POS).getJSONArray("subcategories");
                        GlobleVariables.CHILD_TAB_SELECTED_ID = SubCategoryJsonArray.getJSONObject(tab.getPosition()).getString("main_category_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            }));
        } catch (Exception e) {
            Log.v("checkingggg", "exception ");
            e.printStackTrace();
        }

        Log.v("checkingggg", "bahar ");
    }

    /**
     * Rebuilds the child tab row for the given parent id and decides which child is selected. In
     * the same pass it updates categoryID and the remembered child id in GlobleVariables.
     */
    final void setSubCategoryAdapter(String category_id) {
        isSubCategoryCall = true;
        try {
            for (int i = 0; i < get_all_cat_info.length(); i++) {
                // Every entry is scanned, so if ids repeat, the last matching entry decides the
                // final tabs.
                if (category_id.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                    homesubCategoryModelArraylist.clear();
                    SubCategoryTabs.removeAllTabs();
                    JSONArray subarray = get_all_cat_info.optJSONObject(i).optJSONArray("subcategories");
                    if (subarray != null && subarray.length() > 0) {
                        for (int j = 0; j < subarray.length(); j++) {
                            JSONObject jsonobject = (JSONObject) subarray.get(j);
                            HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();

                            // Java binds && before ||, so this path runs after a deep-link launch,
                            // or once launch handling is done while the launch-subcategory flag is
                            // still set.
                            if ((!AppConstant.isAppLaunch) && AppConstant.isAppLaunchSubCategorySelected || AppConstant.isApplaunchFromDeepLink) {

                                // Order of precedence on this path: the explicit
                                // selectedSubCategoryId first, then the server's "selected" flag.
                                if (selectedSubCategoryId != null && !selectedSubCategoryId.equals("")) {
                                    if (selectedSubCategoryId.equals(jsonobject.optString("main_category_id"))) {
                                        homeSubCategoryModel.setSelected(true);
                                        categoryID = jsonobject.optString("main_category_id");
                                        GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                    }
                                } else if (jsonobject.optString("selected").equals("true")) {
                                    homeSubCategoryModel.setSelected(true);
                                    categoryID = jsonobject.optString("main_category_id");
                                    GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                    // Cleared so the server's flag is followed once; later
                                    // rebuilds take the else path below.
                                    AppConstant.isAppLaunchSubCategorySelected = false;
                                }
                            } else {

                                // Order of precedence on this path: the explicit id, then the
                                // child id remembered in GlobleVariables, then the server flag.
                                // With remembered id "12" and no explicit id, only the child whose
                                // id is "12" is marked.
                                if (selectedSubCategoryId != null && !selectedSubCategoryId.equals("")) {
                                    if (selectedSubCategoryId.equals(jsonobject.optString("main_category_id"))) {
                                        homeSubCategoryModel.setSelected(true);
                                        categoryID = jsonobject.optString("main_category_id");
                                        GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                    }
                                } else if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                                    if (jsonobject.optString("main_category_id").equals(GlobleVariables.CHILD_TAB_SELECTED_ID)) {
                                        homeSubCategoryModel.setSelected(true);
                                        categoryID = jsonobject.optString("main_category_id");
                                        GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                    }
                                } else if (jsonobject.optString("selected").equals("true")) {
                                    homeSubCategoryModel.setSelected(true);
                                    categoryID = jsonobject.optString("main_category_id");
                                    GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                }
                            }

                            homeSubCategoryModel.setMainCategoryId(jsonobject.optString("main_category_id"));
                            homeSubCategoryModel.setMainCategoryName(jsonobject.optString("main_category_name"));
                            homeSubCategoryModel.setMainCategoryImage(jsonobject.optString("main_category_image"));
                            // The server flag is written to the model after the choice above, and
                            // isSelected() on the next line decides which tab starts selected.
                            homeSubCategoryModel.setSelected(jsonobject.optString("selected"));
                            homesubCategoryModelArraylist.add(homeSubCategoryModel);
                            // Inserting at index j keeps tab order equal to JSON order, which the
                            // child-tab listener relies on when it looks up ids by position.
                            SubCategoryTabs.addTab(SubCategoryTabs.newTab().setText(homesubCategoryModelArraylist.get(j).getMainCategoryName()), j, homesubCategoryModelArraylist.get(j).isSelected());
                        }
                    } else {
                        // A parent without subcategories gets no child tabs, and searches are
                        // scoped to the parent's own id.
                        categoryID = get_all_cat_info.getJSONObject(i).getString("main_category_id");
                    }
                }
            }
            current = 0;
            // Run after the tabs are rebuilt so that the bold face lands on the tab that is
            // selected now.
            setSubCategoryTypeFace();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on the TabLayout's child 0 being the strip that holds one view group per tab. Text
     * views in the selected tab get the bold Cairo face and all the others get the regular face.
     */
    final void setTypeFace() {
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    AssetManager assetManager = Ced_Home_page_logo.this.getAssets();
                    // Both faces are loaded from assets for every text view visited.
                    // createFromAsset throws if the asset file is missing.
                    Typeface font = Typeface.createFromAsset(assetManager, "fonts/Cairo-Regular.ttf");
                    Typeface font1 = Typeface.createFromAsset(assetManager, "fonts/Cairo-Bold.ttf");
                    if (j == tabs.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(font1);
                    } else {
                        ((TextView) tabViewChild).setTypeface(font);
                    }
                }
            }
        }
    }

    /**
     * Same walk as setTypeFace, applied to the subcategory row and its current selection.
     */
    final void setSubCategoryTypeFace() {
        ViewGroup vg = (ViewGroup) SubCategoryTabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    AssetManager assetManager = Ced_Home_page_logo.this.getAssets();
                    Typeface font = Typeface.createFromAsset(assetManager, "fonts/Cairo-Regular.ttf");
                    Typeface font1 = Typeface.createFromAsset(assetManager, "fonts/Cairo-Bold.ttf");
                    if (j == SubCategoryTabs.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(font1);
                    } else {
                        ((TextView) tabViewChild).setTypeface(font);
                    }
                }
            }
        }
    }

    private void setOnSearchViewMethods() {
        // A blank or whitespace-only query starts nothing, but setToDefault still runs after every
        // click.
        search_icon.setOnClickListener(v -> {
            if (!MageNative_search.getText().toString().trim().equals("")) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                // With the keyboard open, toggling it hides it before the search screen opens.
                if (inputManager != null) inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                Intent searchIntent = new Intent(getApplicationContext(), Ced_Searchview.class);
                // The raw, untrimmed query is sent both as the ID and as the layer name, together
                // with the current categoryID.
                searchIntent.putExtra("ID", MageNative_search.getText().toString());
                searchIntent.putExtra(AppConstant.LAYER_NAME, MageNative_search.getText().toString());
                searchIntent.putExtra("Category_ID", categoryID);
                searchIntent.putExtra("from", "search");
                // CLEAR_TOP reuses an existing search screen in the back stack instead of stacking
                // another copy.
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            setToDefault();
        });
        MageNative_search.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search key even for a blank query. Every other editor
            // action returns false, so the default handling still applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                    if (inputManager != null) inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    Intent searchIntent = new Intent(getApplicationContext(), Ced_Searchview.class);
                    searchIntent.putExtra("ID", MageNative_search.getText().toString());
                    searchIntent.putExtra(AppConstant.LAYER_NAME, MageNative_search.getText().toString());
                    searchIntent.putExtra("Category_ID", categoryID);
                    searchIntent.putExtra("from", "search");
                    searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(searchIntent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    setToDefault();
                }
                return true;
            }
            return false;
        });

        clickOnBackRL.setOnClickListener(v -> setToDefault());

        // An empty box closes the search state. Otherwise only the text is cleared and suggestions
        // are hidden, leaving the search open.
        cancel.setOnClickListener(v -> {
            if (MageNative_search.getText().toString().equals("")) {
                setToDefault();
            } else {
                sugg_recycler.setVisibility(View.GONE);
                MageNative_search.setText("");
            }
            // Runs on every cancel click, passing the current unreadCount field.
            setUnreadCountOne(unreadCount);
        });
    }
}
