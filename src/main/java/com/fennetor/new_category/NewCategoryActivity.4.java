/*
 * Builds a category browsing screen from the category JSON that the session management object
 * returns. A top row of parent-category tabs is bound to a view pager, and a second row of tabs
 * shows subcategories. setFindViewByID binds views and icons, and setToolbarData binds the
 * subcategory lists. setCategoryData then turns the JSON into HomeCategoryModel and
 * HomeSubCategoryModel lists, picks the starting page and attaches the tab listeners. The current
 * selection is shared through static fields of GlobleVariables. Each tab click updates those
 * fields and restarts loading by clearing filters, calling resetData, setting the counter to 1 and
 * calling initAttributeAPI. setTypeFace and setSubCategoryTypeFace then make the selected tab's
 * text bold.
 */
package com.fennetor.new_category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.CategoryPagerAdapter;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.HomeCategoryModel;
import com.fennetor.ourapp.HomePagerAdapter;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import com.fennetor.search.NewSearchActivity;
import com.simmorsal.library.ConcealerNestedScrollView;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the category screen; it registers as a scroll-change and animation listener through
 * the two interfaces, and its fields hold view references, the parsed category lists and the
 * current selection state.
 */
public class NewCategoryActivity extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener, Animation.AnimationListener {

    private CoordinatorLayout coordinator_layout;
    private CollapsingToolbarLayout collapsingToolbar;
    private LinearLayoutCompat llTopCategory;
    ImageView searchIV, filterIV, search_icon, cancel;
    RelativeLayout suggRL, parentRL, clickOnBackRL;
    ProgressBar mProgressBarFilter;
    AppCompatTextView noProductFoundTV;
    AppCompatImageView title_img, title_img_One;
    private Toolbar toolbar;

    private SuggestedItemsAdapter adapter;
    TabLayout tabs;
    RtlViewPager viewPager;
    /**
     * Id chosen by the most recent parent or child tab click; it stays empty until a tab is
     * selected.
     */
    String categoryID = "";
    /**
     * Set back to 1 on every tab change, together with resetData and the clearing of
     * filterArrayList, just before initAttributeAPI runs.
     */
    int current = 1;
    /**
     * One model per top-level category, in JSON order, so an index here matches a pager page and a
     * parent tab position; it must be non-null before setCategoryData runs, because that method
     * adds to it directly.
     */
    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    /**
     * Subcategory models; the primary sub-tab listener reads this list by tab position, so its
     * order has to match the tabs that setSubCategoryAdapter builds.
     */
    ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;
    /**
     * Cleared on every tab selection so that filters picked for one category do not carry over to
     * the next.
     */
    ArrayList<FilterNewModel.Filter> filterArrayList;
    /**
     * Holds the pieces of the comma-separated ADMIN_CATEGORY setting, and stays as it was when
     * that setting is empty.
     */
    ArrayList<String> categoeryList;
    AutoCompleteTextView MageNative_search;
    RecyclerView sugg_recycler;

    private LinearLayout llFilterView, ll_filter_view;
    private LinearLayout llSearch;
    LinearLayout search_section;
    /**
     * When non-empty, setCategoryData looks for this id among the parent ids first and then among
     * their subcategory ids; a parent tab click overwrites it.
     */
    private String selectedCategoryId;
    private AppBarLayout placeDetailsAppBar;
    /**
     * Working slot for the subcategories array of the category being processed; both
     * setCategoryData and the fallback sub-tab listener overwrite it.
     */
    JSONArray SubCategoryJsonArray;
    /**
     * Parsed category tree; each element carries main_category_id, main_category_name,
     * main_category_image, selected and an optional subcategories array of the same shape.
     */
    JSONArray get_all_cat_info;
    ConcealerNestedScrollView categoryScroll;
    RecyclerView subCategoryRV, shoesTypeRV, categoryRV;
    TabLayout SubCategoryTabs;
    RelativeLayout relLayout;
    View view1;
    Activity mActivity;
    Ced_SessionManagement management;
    /**
     * When true, setToDefault and setToolbarData show txtNotIcon; they never hide it.
     */
    private boolean isFilterApply;
    /**
     * Reset to false on every parent or child tab selection.
     */
    private boolean isFromFilter;
    /**
     * Page index the pager opens on; it stays 0 (the Java default) when no category id matches
     * during setCategoryData.
     */
    private int viewPagerPos;
    /**
     * Image of the parent that holds the selection, replaced by the chosen subcategory's image in
     * changeImageSubcategorySelction.
     */
    private String currentSelectedImageUrl;
    /**
     * Set true after a parent tab is selected; set false when a sub-tab is selected or when
     * llTopCategory is touched.
     */
    boolean isSubCategoryCall;

    /**
     * Binds the layout views to fields and sets the first icon states; other methods dereference
     * these fields, so this must run before them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setFindViewByID() {
        coordinator_layout = findViewById(R.id.coordinator_layout);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        llTopCategory = findViewById(R.id.llTopCategory);
        searchIV = findViewById(R.id.searchIV);
        filterIV = findViewById(R.id.filterIV);
        categoryRV = findViewById(R.id.categoryRV);
        search_icon = findViewById(R.id.search_icon);
        cancel = findViewById(R.id.cancel);
        search_section = findViewById(R.id.search_section);
        MageNative_search = findViewById(R.id.MageNative_search);
        suggRL = findViewById(R.id.suggRL);
        parentRL = findViewById(R.id.parentRL);
        clickOnBackRL = findViewById(R.id.clickOnBackRL);
        sugg_recycler = findViewById(R.id.sugg_recycler);
        mProgressBarFilter = findViewById(R.id.mProgressBarFilter);
        noProductFoundTV = findViewById(R.id.noProductFoundTV);
        title_img = findViewById(R.id.title_img);
        title_img_One = findViewById(R.id.title_img_One);
        // The label comes from Util.setLabel with the key "no_product_found", and the string
        // resource is passed as the fallback.
        noProductFoundTV.setText(Util.setLabel(mActivity, getString(R.string.noproducts_found), "no_product_found"));
        filterIV.setImageResource(R.drawable.filter_circle_icon);
        // All filter icons start hidden; setToDefault and setToolbarData later show filterNewIV
        // again.
        filterIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        filterNewIV.setImageResource(R.drawable.filter_circle_icon);
        filterExpandNew.setImageResource(R.drawable.filter_circle_icon);
        filterExpandIV.setImageResource(R.drawable.filter_circle_icon);
        categoryScroll = findViewById(R.id.categoryScroll);
        llSearch = findViewById(R.id.llSearch);
        llFilterView = findViewById(R.id.llFilterView);
        ll_filter_view = findViewById(R.id.ll_filter_view);
        relLayout = findViewById(R.id.relLayout);

        toolbar = findViewById(R.id.toolbar);
        placeDetailsAppBar = findViewById(R.id.placeDetailsAppBar);
        tabs = findViewById(R.id.tabs);
        SubCategoryTabs = findViewById(R.id.SubCategoryTabs);

        // Hides rlToolBar, shows imageOne with the filter drawable and shows the notification
        // view.
        rlToolBar.setVisibility(View.GONE);
        imageOne.setVisibility(View.VISIBLE);
        imageOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_new));
        llNotificationView.setVisibility(View.VISIBLE);
        // Returning false leaves the touch unconsumed, so the children of llTopCategory still get
        // it; the only effect here is clearing isSubCategoryCall.
        llTopCategory.setOnTouchListener((view, motionEvent) -> {
            isSubCategoryCall = false;
            return false;
        });

        // Search opens NewSearchActivity instead of the inline search section.
        imgSearch.setOnClickListener(view -> {
            startActivity(new Intent(NewCategoryActivity.this, NewSearchActivity.class));
        });
        // Runs after the icon visibilities above have been set.
        setNotificationSearchAndFilterIconLayout();

    }
    /**
     * Only hands the result to the superclass; this screen does no handling of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Leaves inline search mode: hides the search section and suggestions, clears the query,
     * closes the keyboard and shows the bottom toolbar and the search and filter icons again.
     */
    private void setToDefault() {
        search_section.setVisibility(View.GONE);
        toolimage.setVisibility(View.VISIBLE);
        filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        txtFilterApply.setVisibility(View.GONE);
        sugg_recycler.setVisibility(View.GONE);
        suggRL.setVisibility(View.GONE);
        clickOnBackRL.setVisibility(View.GONE);
        // The query is cleared so the search box comes back empty the next time it is shown.
        MageNative_search.setText("");
        // hideSoftInputFromWindow needs the window token of an attached view, which clickOnBackRL
        // provides; flag 0 means no extra hide conditions.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);
        bottom_toolbar.setVisibility(View.VISIBLE);
        searchIV.setVisibility(View.VISIBLE);
        filterIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.VISIBLE);
        imageOne.setVisibility(View.VISIBLE);
        // The badge is only turned on here; when isFilterApply is false, txtNotIcon keeps whatever
        // visibility it had.
        if (isFilterApply) {
            txtNotIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds subCategoryRV, shoesTypeRV and view1 and resets the toolbar icons; the fallback tab
     * listeners in setCategoryData use shoesTypeRV, so this has to run first.
     */
    private void setToolbarData() {
        subCategoryRV = findViewById(R.id.subCategoryRV);
        shoesTypeRV = findViewById(R.id.shoesTypeRV);
        view1 = findViewById(R.id.view1);
        view1.setVisibility(View.VISIBLE);
        searchIV.setVisibility(View.VISIBLE);
        filterIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.VISIBLE);
        if (isFilterApply) {
            txtNotIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the category lists from management.getCategories(), picks viewPagerPos, sets up the
     * pager and both tab rows, and attaches the listeners. The selection comes from one of three
     * routes: selectedCategoryId; otherwise the parent id remembered in GlobleVariables;
     * otherwise, on first launch, the JSON "selected" flag.
     */
    private void setCategoryData() {
        // A failure while reading ADMIN_CATEGORY is only printed, so category parsing still goes
        // ahead.
        try {
            //For ADMIN CATEGORY
            if (Util.notNullEmpty(realmManager.getSetting(AppConstant.ADMIN_CATEGORY, ""))) {
                categoeryList = new ArrayList<>();
                // For example, "12,15,20" gives three strings; the pieces are not trimmed, so "12,
                // 15" yields " 15", and split drops trailing empty strings.
                categoeryList = new ArrayList<>(Arrays.asList(realmManager.getSetting(AppConstant.ADMIN_CATEGORY, "").split(",")));
                Log.e("CAT_LIST", "IS == " + categoeryList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the stored text is not a JSON array, the exception jumps to the outer catch and
            // no pager, tabs or listeners get set up.
            get_all_cat_info = new JSONArray((management.getCategories()));
            // First route: an explicit id was given. Every parent becomes a model, and the id is
            // tested against each parent id and then against that parent's subcategory ids.
            if (selectedCategoryId != null && !selectedCategoryId.equals("")) {
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                    // getString throws when a key is missing, which aborts the whole method
                    // through the outer catch; the other two routes use optString, which gives an
                    // empty string instead.
                    homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).getString("main_category_id"));
                    homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).getString("main_category_name"));
                    homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).getString("main_category_image"));
                    homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).getString("selected"));
                    // On a parent match, the parent id, the page index and the parent image are
                    // recorded; the subcategories of that matched parent are not added to the
                    // subcategory list on this route.
                    if (selectedCategoryId != null && selectedCategoryId.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                        GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = selectedCategoryId;
                        viewPagerPos = i;
                        currentSelectedImageUrl = get_all_cat_info.getJSONObject(i).getString("main_category_image");
                    } else {
                        // Each non-matching parent appends all of its subcategories. Example:
                        // parents A with subcategories a1 and a2, and B with b1, selected id b1:
                        // the list becomes [a1, a2, b1], the parent id becomes B's, the child id
                        // becomes b1 and viewPagerPos becomes 1.
                        SubCategoryJsonArray = get_all_cat_info.getJSONObject(i).optJSONArray("subcategories");
                        if (SubCategoryJsonArray != null && SubCategoryJsonArray.length() > 0) {
                            for (int j = 0; j < SubCategoryJsonArray.length(); j++) {
                                JSONObject getCatId = (JSONObject) SubCategoryJsonArray.get(j);
                                HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();
                                if (selectedCategoryId != null && selectedCategoryId.equals(getCatId.optString("main_category_id"))) {
                                    GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = get_all_cat_info.getJSONObject(i).getString("main_category_id");
                                    GlobleVariables.CHILD_TAB_SELECTED_ID = selectedCategoryId;
                                    viewPagerPos = i;
                                    currentSelectedImageUrl = get_all_cat_info.getJSONObject(i).getString("main_category_image");
                                }
                                homeSubCategoryModel.setMainCategoryId(getCatId.optString("main_category_id"));
                                homeSubCategoryModel.setMainCategoryName(getCatId.optString("main_category_name"));
                                homeSubCategoryModel.setMainCategoryImage(getCatId.optString("main_category_image"));
                                homeSubCategoryModel.setSelected(getCatId.optString("selected"));
                                homesubCategoryModelArraylist.add(homeSubCategoryModel);

                            }
                        }
                    }
                    // This route adds every parent without clearing homeCategoryModelArrayList
                    // first, so the list keeps anything it already held.
                    homeCategoryModelArrayList.add(homeCategoryModel);
                }
            } else {
                // Second route: no explicit id, but a parent id remains from an earlier selection,
                // so the parent list is rebuilt from scratch and the page of that parent is found.
                if (!GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals("")) {
                    homeCategoryModelArrayList.clear();
                    for (int i = 0; i < get_all_cat_info.length(); i++) {
                        HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                        homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).optString("main_category_id"));
                        homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).optString("main_category_name"));
                        homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).optString("main_category_image"));
                        homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).optString("selected"));
                        // If no parent id matches, viewPagerPos keeps whatever value it had
                        // before.
                        if (GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).optString("main_category_id")))
                            viewPagerPos = i;
                        homeCategoryModelArrayList.add(homeCategoryModel);
                    }
                    // Subcategories are rebuilt only when a child id was also remembered, and only
                    // from the remembered parent.
                    if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                        homesubCategoryModelArraylist.clear();
                        for (int i = 0; i < get_all_cat_info.length(); i++) {
                            if (GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                                SubCategoryJsonArray = get_all_cat_info.getJSONObject(i).optJSONArray("subcategories");
                                for (int j = 0; j < SubCategoryJsonArray.length(); j++) {
                                    JSONObject getCatId = (JSONObject) SubCategoryJsonArray.get(j);
                                    HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();
                                    homeSubCategoryModel.setMainCategoryId(getCatId.optString("main_category_id"));
                                    homeSubCategoryModel.setMainCategoryName(getCatId.optString("main_category_name"));
                                    homeSubCategoryModel.setMainCategoryImage(getCatId.optString("main_category_image"));
                                    homeSubCategoryModel.setSelected(getCatId.optString("selected"));
                                    homesubCategoryModelArraylist.add(homeSubCategoryModel);
                                }

                            }
                        }
                    }
                } else {
                    if (GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals("")) {
                        homeCategoryModelArrayList.clear();
                        for (int i = 0; i < get_all_cat_info.length(); i++) {
                            HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                            homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).optString("main_category_id"));
                            homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).optString("main_category_name"));
                            homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).optString("main_category_image"));
                            homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).optString("selected"));
                            // On first launch, the page becomes the first parent whose "selected"
                            // value is the string "true", and the flag is cleared at that match.
                            // Example: the values false, true, true give viewPagerPos 1, and later
                            // entries go to the else branch.
                            if (AppConstant.isAppLaunch) {
                                if (get_all_cat_info.getJSONObject(i).optString("selected").equals("true")) {
                                    GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = get_all_cat_info.getJSONObject(i).optString("main_category_id");
                                    viewPagerPos = i;
                                    AppConstant.isAppLaunch = false;
                                }
                            } else {
                                if (selectedCategoryId != null && selectedCategoryId.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                                    viewPagerPos = i;
                                }
                            }
                            homeCategoryModelArrayList.add(homeCategoryModel);
                        }
                        // The child list is rebuilt only if a child id is remembered and a parent
                        // id was found just above.
                        if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                            homesubCategoryModelArraylist.clear();
                            for (int i = 0; i < get_all_cat_info.length(); i++) {
                                if (GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                                    SubCategoryJsonArray = get_all_cat_info.getJSONObject(i).optJSONArray("subcategories");
                                    for (int j = 0; j < SubCategoryJsonArray.length(); j++) {
                                        JSONObject getCatId = (JSONObject) SubCategoryJsonArray.get(j);
                                        HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();
                                        homeSubCategoryModel.setMainCategoryId(getCatId.optString("main_category_id"));
                                        homeSubCategoryModel.setMainCategoryName(getCatId.optString("main_category_name"));
                                        homeSubCategoryModel.setMainCategoryImage(getCatId.optString("main_category_image"));
                                        homeSubCategoryModel.setSelected(getCatId.optString("selected"));
                                        homesubCategoryModelArraylist.add(homeSubCategoryModel);
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // With at least one parent model, the pager uses HomePagerAdapter over that list;
            // otherwise the CategoryPagerAdapter fallback below is used.
            if (Util.notNullEmpty(homeCategoryModelArrayList)) {
                HomePagerAdapter homePagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager(), homeCategoryModelArrayList);
                viewPager = (RtlViewPager) findViewById(R.id.view_pager);
                viewPager.setAdapter(homePagerAdapter);

                // The current item is set before linking, because setupWithViewPager selects the
                // tab that matches the pager's current page.
                viewPager.setCurrentItem(viewPagerPos);

                tabs.setupWithViewPager(viewPager);
                // Fonts are applied only after linking, because the tab views do not exist until
                // setupWithViewPager creates them.
                setTypeFace();
                // viewPagerPos must be a valid index into the list; its default of 0 is valid
                // whenever the list is non-empty.
                setSubCategoryAdapter(homeCategoryModelArrayList.get(viewPagerPos).getMainCategoryId());
                setSubCategoryTypeFace();

                // The listener is attached inside post(), so the tab selection made by the setup
                // above runs before it exists and does not trigger a second reload.
                tabs.post(() -> {
                    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tab positions beyond the model list are ignored, so a stray tab
                            // cannot cause an index error.
                            if (homeCategoryModelArrayList.size() > tab.getPosition()) {
                                isSubCategoryCall = true;
                                segregation.setText("-- " + homeCategoryModelArrayList.get(tab.getPosition()).getMainCategoryName());
                                // CATEGORY_POSITION_CURRENT still holds the previous tab here, so
                                // this clears the "selected" flag of the category being left.
                                if (homeCategoryModelArrayList.size() > GlobleVariables.CATEGORY_POSITION_CURRENT) {
                                    homeCategoryModelArrayList.get(GlobleVariables.CATEGORY_POSITION_CURRENT).setSelected("false");
                                }
                                title_img.setVisibility(View.VISIBLE);
                                categoryRV.setVisibility(View.VISIBLE);
                                categoryRV.removeAllViews();
                                if (homeCategoryModelArrayList.size() > tab.getPosition()) {
                                    // Stores the new parent as the shared selection and clears the
                                    // child id, so a later setCategoryData call does not restore
                                    // an old subcategory.
                                    GlobleVariables.CATEGORY_POSITION_CURRENT = tab.getPosition();
                                    btShoesType.setVisibility(View.GONE);
                                    categoryID = homeCategoryModelArrayList.get(GlobleVariables.CATEGORY_POSITION_CURRENT).getMainCategoryId();
                                    selectedCategoryId = categoryID;
                                    GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = selectedCategoryId;
                                    GlobleVariables.CHILD_TAB_SELECTED_ID = "";
                                    GlobleVariables.CATEGORY_POSITION = GlobleVariables.CATEGORY_POSITION_CURRENT;
                                    // Reload sequence: drop filters, reset the data, start the
                                    // counter at 1, fetch attributes, then rebuild the sub-tabs
                                    // for the new parent and restyle them.
                                    isFromFilter = false;
                                    filterArrayList.clear();
                                    resetData();
                                    current = 1;
                                    initAttributeAPI();
                                    setSubCategoryAdapter(homeCategoryModelArrayList.get(tab.getPosition()).getMainCategoryId());

                                    setSubCategoryTypeFace();
                                }

                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                });

                // This listener is attached directly rather than posted. It reads
                // homesubCategoryModelArraylist at the tab position, so that list must line up
                // with the sub-tabs that setSubCategoryAdapter created.
                SubCategoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        isSubCategoryCall = false;
                        GlobleVariables.CHILD_TAB_SELECTION_POS = tab.getPosition();
                        title_img.setVisibility(View.GONE);
                        categoryRV.setVisibility(View.GONE);
                        categoryID = homesubCategoryModelArraylist.get(GlobleVariables.CHILD_TAB_SELECTION_POS).getMainCategoryId();
                        GlobleVariables.CHILD_TAB_SELECTED_ID = categoryID;
                        // Runs after CHILD_TAB_SELECTED_ID is updated, because the image lookup
                        // searches for that id.
                        changeImageSubcategorySelction();
                        isFromFilter = false;
                        filterArrayList.clear();
                        resetData();
                        current = 1;
                        initAttributeAPI();
                        setSubCategoryTypeFace();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

            } else {
                // Fallback when no parent models were built: pager page 0, sub-tabs for the first
                // JSON entry. An empty JSON array makes getJSONObject(0) throw, which ends the
                // method in the outer catch.
                CategoryPagerAdapter adapter = new CategoryPagerAdapter(this, getSupportFragmentManager());
                viewPager = (RtlViewPager) findViewById(R.id.view_pager);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(0);

                tabs.setupWithViewPager(viewPager);
                setSubCategoryAdapter(get_all_cat_info.getJSONObject(0).getString("main_category_id"));
                setTypeFace();
                setSubCategoryTypeFace();
                tabs.post(() -> tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // In the fallback, the branch is chosen from the "subcategories" of entry
                        // 0, not of the clicked tab. An empty result hides btShoesType; otherwise
                        // shoesTypeRV is hidden and AppConstant.USER_CATEGORY_ID is set. Both
                        // branches take categoryID from the clicked position.
                        isSubCategoryCall = true;
                        title_img.setVisibility(View.VISIBLE);
                        categoryRV.setVisibility(View.VISIBLE);
                        String data = "";
                        // A missing key throws, and data stays empty, which leads to the first
                        // branch below.
                        try {
                            data = get_all_cat_info.getJSONObject(0).getString("subcategories");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (data.equals("")) {
                                categoryID = get_all_cat_info.getJSONObject(tab.getPosition()).optString("main_category_id");
                                btShoesType.setVisibility(View.GONE);
                            } else {
                                shoesTypeRV.setVisibility(View.GONE);
                                categoryID = get_all_cat_info.getJSONObject(tab.getPosition()).optString("main_category_id");
                                AppConstant.USER_CATEGORY_ID = categoryID;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Same reload sequence as the primary parent listener, but the sub-tabs
                        // are not rebuilt here.
                        isFromFilter = false;
                        filterArrayList.clear();
                        resetData();
                        current = 1;
                        initAttributeAPI();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                }));

                // Fallback sub-tab listener: the parent is found through
                // GlobleVariables.CATEGORY_POSITION, and the clicked tab position indexes into
                // that parent's subcategories.
                SubCategoryTabs.post(() -> SubCategoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        isSubCategoryCall = false;
                        title_img.setVisibility(View.GONE);
                        categoryRV.setVisibility(View.GONE);
                        String data = "";
                        try {
                            data = get_all_cat_info.getJSONObject(GlobleVariables.CATEGORY_POSITION).getString("subcategories");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (data.equals("")) {
                            try {
                                categoryID = get_all_cat_info.getJSONObject(GlobleVariables.CATEGORY_POSITION).optString("main_category_id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            shoesTypeRV.setVisibility(View.GONE);
                        } else {
                            try {
                                SubCategoryJsonArray = get_all_cat_info.getJSONObject(GlobleVariables.CATEGORY_POSITION).optJSONArray("subcategories");
                                // A null result means the clicked subcategory has no third level:
                                // the "selected" flags are rewritten so only the clicked entry is
                                // true, and the sub-tabs are rebuilt for that entry.
                                JSONArray jsonArray = SubCategoryJsonArray.getJSONObject(tab.getPosition()).optJSONArray("subcategories");
                                if (jsonArray == null) {
                                    for (int i = 0; i < SubCategoryJsonArray.length(); i++) {
                                        if (tab.getPosition() == i) {
                                            // put changes the in-memory get_all_cat_info, so later
                                            // reads in this activity see the new flags; the string
                                            // it was parsed from stays unchanged.
                                            SubCategoryJsonArray.getJSONObject(i).put("selected", true);
                                        } else {
                                            SubCategoryJsonArray.getJSONObject(i).put("selected", false);
                                        }
                                    }
                                    setSubCategoryAdapter(SubCategoryJsonArray.getJSONObject(tab.getPosition()).getString("main_category_id"));
                                    setSubCategoryTypeFace();
                                } else {
                                    // With a third level, shoesTypeRV is shown and filled when a
                                    // subcategory id equals the id of the top-level entry at the
                                    // clicked tab position.
                                    for (int i = 0; i < SubCategoryJsonArray.length(); i++) {
                                        JSONObject getCatId = (JSONObject) SubCategoryJsonArray.get(i);
                                        if (get_all_cat_info.getJSONObject(tab.getPosition()).optString("main_category_id").equals(getCatId.optString("main_category_id"))) {
                                            shoesTypeRV.setVisibility(View.VISIBLE);
                                            filterCategoryAdapter(jsonArray);
                                        }
                                    }

                                }
                                // In both cases, categoryID becomes the id of the clicked
                                // subcategory.
                                categoryID = SubCategoryJsonArray.getJSONObject(tab.getPosition()).optString("main_category_id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Scrolls the child tab strip through autoSlideChildCategoryTabs before
                        // the usual reset and reload.
                        autoSlideChildCategoryTabs();
                        isFromFilter = false;
                        filterArrayList.clear();
                        resetData();
                        current = 1;
                        initAttributeAPI();

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }));
            }
            // Runs only when the locale string has no "ar" substring: "en_US" triggers the call,
            // "ar_SA" does not.
            if (!GlobleVariables.getCurrentDefaultLocaleStr(this).contains("ar")) {
                //SETFILTER DATA
                initAttributeAPI();
            }
        } catch (Exception e) {
            // Any failure in the parsing or setup above ends the method here with only a printed
            // stack trace, leaving setup partly done.
            e.printStackTrace();
        }
    }

    /**
     * Linear search for the first subcategory whose id equals CHILD_TAB_SELECTED_ID; if none
     * matches, currentSelectedImageUrl keeps its old value.
     */
    final void changeImageSubcategorySelction() {
        for (int i = 0; i < homesubCategoryModelArraylist.size(); i++) {
            if (GlobleVariables.CHILD_TAB_SELECTED_ID.equals(homesubCategoryModelArraylist.get(i).getMainCategoryId())) {
                currentSelectedImageUrl = homesubCategoryModelArraylist.get(i).getMainCategoryImage();
                break;
            }
        }
    }

    /**
     * Walks the parent TabLayout's first child, which holds the tab views, and each tab's
     * children, giving TextViews a bold font for the selected index and a regular one otherwise;
     * with no selection (-1), every tab gets the regular font.
     */
    final void setTypeFace() {
        ViewGroup vg = (ViewGroup) (tabs.getChildAt(0));
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    AssetManager mngr = getAssets();
                    // Both asset fonts are loaded again for each TextView found, on every call.
                    Typeface tp = Typeface.createFromAsset(mngr, "fonts/Cairo-Regular.ttf");
                    Typeface tp1 = Typeface.createFromAsset(mngr, "fonts/Cairo-Bold.ttf");

                    // Comparing the loop index j with the selected position works because the
                    // strip's children follow tab order.
                    if (j == tabs.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(tp1);
                    } else {
                        ((TextView) tabViewChild).setTypeface(tp);
                    }
                }
            }
        }
    }

    /**
     * Same styling pass for SubCategoryTabs; it is called again after each sub-tab rebuild or
     * selection so the bold tab follows the current choice.
     */
    final void setSubCategoryTypeFace() {
        ViewGroup vg = (ViewGroup) (SubCategoryTabs.getChildAt(0));
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    AssetManager mngr = getAssets();
                    Typeface tp = Typeface.createFromAsset(mngr, "fonts/Cairo-Regular.ttf");
                    Typeface tp1 = Typeface.createFromAsset(mngr, "fonts/Cairo-Bold.ttf");

                    // With no selected sub-tab (-1), every sub-tab gets the regular font.
                    if (j == SubCategoryTabs.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(tp1);
                    } else {
                        ((TextView) tabViewChild).setTypeface(tp);
                    }
                }
            }
        }
    }
}
