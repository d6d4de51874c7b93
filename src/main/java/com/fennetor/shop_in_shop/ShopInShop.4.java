package com.fennetor.shop_in_shop;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.CategoryPagerAdapter;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.HomeCategoryModel;
import com.fennetor.ourapp.HomePagerAdapter;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import com.simmorsal.library.ConcealerNestedScrollView;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Category screen that sits on the navigation activity. It builds one tab per category and keeps
 * two filter levels (level 1 list and level 2 list) in step with the values that come back from
 * the filter screen.
 */
public class ShopInShop  extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {
    ImageView cancel, searchIV, filterIV;
    LinearLayout search_section;
    AutoCompleteTextView MageNative_search;
    RelativeLayout suggRL,clickOnBackRL,relLayout;
    ImageView search_icon;
    RecyclerView sugg_recycler;
    SuggestedItemsAdapter adapter;
    private CollapsingToolbarLayout collapsingToolbar;
    private Ced_SessionManagement_login cedSessionManagement_login;
    Ced_SessionManagement management;
    AppCompatTextView noProductFoundTV;
    DotProgressBar mProgressBarFilter;
    RelativeLayout parentRL;
    AppCompatImageView imgSearch;
    private AppCompatImageView imageBackBtn;
    private AppCompatTextView txtHeaderTitle,txtSortCancel,filterOptionTV,sortOptionTV;
    private Toolbar toolbar;
    TabLayout tabs;
    RtlViewPager viewPager;
    private RelativeLayout MageNative_drawer_layout;
    private RelativeLayout filterLL;
    private RelativeLayout sortLL;
    private View sortTouchView,viewSortExtended,filterView,viewFilterApplied,viewSortApplied;
    private RecyclerView sortREC;
    ConcealerNestedScrollView categoryScroll;
    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    AppCompatImageView title_img,title_img_One;
    private String categoryID = "";
    RecyclerView subCategoryRV,shoesTypeRV,categoryRV;
    private LinearLayout llSearch,llFilterView,ll_filter_view;
    View view1;
    private ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    private int current = 1;
    ArrayList<String> categoeryList;
    private boolean isFilterApply,isFromFilter;
    private JSONObject filterJson = new JSONObject();
    private String level_1_code = "";
    private String level_1_filter_code = "";
    private String level_1_filter_value = "";
    private String level_2_code = "";
    private String level_2_filter_code = "";
    private String level_2_filter_value = "";
    private String category_id = "";
    JSONArray SubCategoryJsonArray;
    JSONArray get_all_cat_info;
    private TypeCatAdapter typeAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private String selectedCategoryId = "";
    private int bannerImageHeight, height = 50;
    private Activity mActivity;
    private String selectedImageURL = "";

    /**
     * Binds the views and hides every search and filter control that the base toolbar shows by
     * default. It reads mActivity, so mActivity must be assigned before this is called, and
     * cedSessionManagement_login must be set before the locale check.
     */
    private void setFindViewByID() {
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        searchIV = findViewById(R.id.searchIV);
        imgSearch = findViewById(R.id.imgSearch);
        filterIV = findViewById(R.id.filterIV);
        search_icon = findViewById(R.id.search_icon);
        cancel = findViewById(R.id.cancel);
        search_section = findViewById(R.id.search_section);
        MageNative_search = findViewById(R.id.MageNative_search);
        suggRL = findViewById(R.id.suggRL);
        parentRL = findViewById(R.id.parentRL);
        clickOnBackRL =findViewById(R.id.clickOnBackRL);
        sugg_recycler = findViewById(R.id.sugg_recycler);
        mProgressBarFilter = findViewById(R.id.mProgressBarFilter);
        noProductFoundTV = findViewById(R.id.noProductFoundTV);
        title_img = findViewById(R.id.title_img);
        title_img_One = findViewById(R.id.title_img_One);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        MageNative_drawer_layout = findViewById(R.id.MageNative_drawer_layout);
        // The label comes from Util.setLabel with the string resource as the fallback text.
        noProductFoundTV.setText(Util.setLabel(mActivity,getString(R.string.noproducts_found),"no_product_found"));

        filterIV.setImageResource(R.drawable.filter_circle_icon);
        back_btn.setVisibility(View.VISIBLE);
        filterIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);

        filterNewIV.setImageResource(R.drawable.filter_circle_icon);
        filterExpandNew.setImageResource(R.drawable.filter_circle_icon);
        filterExpandIV.setImageResource(R.drawable.filter_circle_icon);
        categoryScroll  = findViewById(R.id.categoryScroll);
        llSearch = findViewById(R.id.llSearch);
        llFilterView = findViewById(R.id.llFilterView);
        ll_filter_view = findViewById(R.id.ll_filter_view);
        relLayout = findViewById(R.id.relLayout);
        toolbar = findViewById(R.id.toolbar);
        // The search and filter rows stay hidden on this screen. Only the notification area set up
        // below stays visible.
        bottom_toolbar.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        llFilterView.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);

        /*Filter XML*/
        filterLL = findViewById(R.id.filterLL);
        sortLL = findViewById(R.id.sortLL);
        txtSortCancel = findViewById(R.id.txtSortCancel);
        sortTouchView = findViewById(R.id.sortTouchView);
        viewSortExtended = findViewById(R.id.viewSortExtended);
        filterView = findViewById(R.id.filterView);
        sortREC = findViewById(R.id.sortREC);
        filterOptionTV = findViewById(R.id.filterOptionTV);
        sortOptionTV = findViewById(R.id.sortOptionTV);
        viewFilterApplied = findViewById(R.id.viewFilterApplied);
        viewSortApplied = findViewById(R.id.viewSortApplied);

        filterOptionTV.setText(Util.setLabel(this,getString(R.string.filter),"filter"));
        sortOptionTV.setText(Util.setLabel(this,getString(R.string.sort),"sort"));
        txtSortCancel.setText(Util.setLabel(this,getString(R.string.cancel),"cancel"));

        // The bitwise OR adds underlining and keeps any paint flags that are already set.
        txtSortCancel.setPaintFlags(txtSortCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // For the "ar" store locale, both back buttons are mirrored so they point the right way in
        // a right-to-left layout. Any other locale resets them to 0, which matters if the locale
        // changed while the activity was alive.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            back_btn.setRotationY(180);
            imageBackBtn.setRotationY(180);
        } else {
            back_btn.setRotationY(0);
            imageBackBtn.setRotationY(0);
        }

        imageOne.setVisibility(View.GONE);
        imageOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_new));

        llNotificationView.setVisibility(View.VISIBLE);
        setNotificationSearchAndFilterIconLayout();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100 && resultCode == RESULT_OK && data !=null){
            String filter_data = data.getStringExtra("filter_data");
            try {
                // This parse only checks the JSON. The parsed object is thrown away, and a parse
                // failure does not stop the steps below. The raw filter_data string is what gets
                // passed on to intiCategoryAPI.
                JSONObject jsonObject = new JSONObject(filter_data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.getStringExtra("category_id");
            // Each getStringExtra returns null when the key is missing. That is why the code codes
            // are tested with Util.notNullEmpty further down before any comparison.
            level_1_code = data.getStringExtra("level_1_code");
            level_2_code = data.getStringExtra("level_2_code");
            level_1_filter_code = data.getStringExtra("level_1_filter_code");
            level_1_filter_value = data.getStringExtra("level_1_filter_value");
            level_2_filter_code = data.getStringExtra("level_2_filter_code");
            level_2_filter_value = data.getStringExtra("level_2_filter_value");
            isFromFilter = true;

            // The selection is cleared before the new one is applied. Without this, a chip chosen
            // earlier would stay marked next to the new one. Only the first level 2 group, get(0),
            // is handled.
            if (level_2_list.size() > 0) {
                if (level_2_list.get(0).getFilterData().size() > 0) {
                    for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                        level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                    }
                    if (typeAdapter != null) {
                        typeAdapter.notifyDataSetChanged();
                    }
                }
            }

            // At most one level 2 entry is marked "1". The loop stops at the first entry whose
            // filter code equals level_2_code. If no code matches, nothing is left selected.
            if (Util.notNullEmpty(level_2_code)) {
                if (level_2_list.size() > 0) {
                    if (level_2_list.get(0).getFilterData().size() > 0) {
                        for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                            if (level_2_list.get(0).getFilterData().get(i).getFilterCode().equals(level_2_code)) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("1");
                                break;
                            }
                        }
                        if (typeAdapter != null) {
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }


            // The same clear-then-select order is used for level 1. Its adapter is notified
            // separately because it is a different list.
            if (level_1_list.size() > 0) {
                if (level_1_list.get(0).getFilterData().size() > 0) {
                    for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                        level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                    }
                    if (subCategoryAdapter != null) {
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                }
            }


            // Only the first matching level 1 entry is selected. An empty or null level_1_code
            // leaves every entry set to "0".
            if (Util.notNullEmpty(level_1_code)) {
                if (level_1_list.size() > 0) {
                    if (level_1_list.get(0).getFilterData().size() > 0) {
                        for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                            if (level_1_list.get(0).getFilterData().get(i).getFilterCode().equals(level_1_code)) {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("1");
                                break;
                            }
                        }
                        if (subCategoryAdapter != null) {
                            subCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // The page counter goes back to 1 so that the refreshed results start from the first
            // page instead of adding to the old pages.
            current = 1;
            intiCategoryAPI(filter_data);
        }


    }

    /**
     * Restores the toolbar after search. It clears the query, hides the suggestion overlay and the
     * keyboard, and shows the filter-applied marker again when a filter is active.
     */
    private void setToDefault() {
        rlToolBar.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        toolimage.setVisibility(View.VISIBLE);
        filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);

        sugg_recycler.setVisibility(View.GONE);
        suggRL.setVisibility(View.GONE);
        clickOnBackRL.setVisibility(View.GONE);
        MageNative_search.setText("");
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of clickOnBackRL is used to hide the keyboard. A view from this window
        // is needed for hideSoftInputFromWindow.
        imm.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);
        bottom_toolbar.setVisibility(View.GONE);
        searchIV.setVisibility(View.GONE);
        filterIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);


        if (isFilterApply){
            viewFilterApplied.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets up the header for this screen. The title comes from the "LayerName" extra when it is
     * present. Otherwise the title from the layout stays.
     */
    private void setToolbarData() {

        rlToolBar.setVisibility(View.GONE);

        subCategoryRV = findViewById(R.id.subCategoryRV);
        shoesTypeRV = findViewById(R.id.shoesTypeRV);
        categoryRV = findViewById(R.id.categoryRV);
        view1 = findViewById(R.id.view1);

        view1.setVisibility(View.VISIBLE);


        // INVISIBLE, not GONE, so the search icon still takes up space and the toolbar layout does
        // not shift.
        searchIV.setVisibility(View.INVISIBLE);
        filterIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);

        if (isFilterApply) {
            viewFilterApplied.setVisibility(View.GONE);
        }



        if (getIntent().hasExtra("LayerName")){
            txtHeaderTitle.setText(getIntent().getStringExtra("LayerName"));
        }

        imageBackBtn.setOnClickListener(view -> onBackPressed());

        MageNative_drawer_layout.setFitsSystemWindows(true);
    }

    /**
     * Builds the category tabs from the cached category JSON. If the list has entries,
     * HomePagerAdapter is used and the pager is driven by GlobleVariables.CHILD_TAB_SELECTION_POS.
     * If the list is empty, it falls back to CategoryPagerAdapter and reads category ids straight
     * from get_all_cat_info. Both paths end by calling initAttributeAPI.
     */
    private void setCategoryData() {
        try {
            if (Util.notNullEmpty(realmManager.getSetting(AppConstant.ADMIN_CATEGORY,""))){
                categoeryList = new ArrayList<>();
                // ADMIN_CATEGORY is a comma-separated list of ids. For example, "3,7" becomes
                // ["3","7"]. If the setting is empty, categoeryList keeps its earlier value, which
                // may be null.
                categoeryList = new ArrayList<>(Arrays.asList(realmManager.getSetting(AppConstant.ADMIN_CATEGORY,"").split(",")));
                Log.e("CAT_LIST", "IS == "+categoeryList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            get_all_cat_info = new JSONArray(management.getCategories());
            if (Util.notNullEmpty(categoeryList)){
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    for (int j = 0; j < categoeryList.size(); j++) {
                        // getString throws if a key is missing. That exception jumps to the outer
                        // catch and skips all of the tab setup.
                        if (categoeryList.get(j).equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))){
                            HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                            homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).getString("main_category_id"));
                            homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).getString("main_category_name"));
                            homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).getString("main_category_image"));
                            homeCategoryModelArrayList.add(homeCategoryModel);
                        }
                    }
                }
            }

            // The list is cleared here, so anything the filtered loop above added is thrown away.
            // The tabs always list every category in get_all_cat_info, in the order of the JSON.
            homeCategoryModelArrayList.clear();
            for (int i = 0; i < get_all_cat_info.length(); i++) {
                HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).optString("main_category_id"));
                homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).optString("main_category_name"));
                homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).optString("main_category_image"));
                // optString returns "" for a missing key, so a missing field does not throw here,
                // unlike the getString calls above.
                homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).optString("selected"));
                homeCategoryModelArrayList.add(homeCategoryModel);
            }

            homesubCategoryModelArraylist.clear();
            for (int i = 0; i < get_all_cat_info.length(); i++) {
                SubCategoryJsonArray = get_all_cat_info.getJSONObject(i).optJSONArray("subcategories");
                if (SubCategoryJsonArray != null) {

                    for (int i1 = 0; i1 < SubCategoryJsonArray.length(); i1++) {
                        JSONObject jsonObject =  (JSONObject) SubCategoryJsonArray.get(i1);
                        HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();
                        homeSubCategoryModel.setMainCategoryId(jsonObject.optString("main_category_id"));
                        homeSubCategoryModel.setMainCategoryName(jsonObject.optString("main_category_name"));
                        homeSubCategoryModel.setMainCategoryImage(jsonObject.optString("main_category_image"));
                        homeSubCategoryModel.setSelected(jsonObject.optString("selected"));

                        // selectedCategoryId takes priority over category_id when choosing the
                        // banner image. Only a match on category_id also moves the tab position.
                        if (selectedCategoryId.equals(jsonObject.optString("main_category_id"))){
                            selectedImageURL = jsonObject.optString("main_category_image");
                        }else if (jsonObject.optString("main_category_id").equals(category_id)){
                            selectedImageURL = jsonObject.optString("main_category_image");
                            // The stored position is the index of the parent category (i), not of
                            // the subcategory, because tabs are built one per parent category.
                            GlobleVariables.CHILD_TAB_SELECTION_POS = i;
                        }
                        homesubCategoryModelArraylist.add(homeSubCategoryModel);
                    }
                }
            }

            Log.e("MY_TAG_LIST", "IS == "+homeCategoryModelArrayList.size());
            if (Util.notNullEmpty(homeCategoryModelArrayList)){
                HomePagerAdapter mAdapter = new HomePagerAdapter(ShopInShop.this, getSupportFragmentManager(), homeCategoryModelArrayList);
                viewPager = (RtlViewPager) findViewById(R.id.view_pager);
                viewPager.setAdapter(mAdapter);

                // The tab position is kept in a static field, so it outlives this activity. It
                // must stay below the size of homeCategoryModelArrayList, or the get() call below
                // throws.
                viewPager.setCurrentItem(GlobleVariables.CHILD_TAB_SELECTION_POS);
                tabs = (TabLayout) findViewById(R.id.tabs);

                tabs.setupWithViewPager(viewPager);


                // categoryID is replaced only when it already holds a non-empty value. An empty
                // categoryID stays empty.
                if (categoryID!=null && !categoryID.equals("")){
                    categoryID = homeCategoryModelArrayList.get(GlobleVariables.CHILD_TAB_SELECTION_POS).getMainCategoryId();
                }

                setTypeFace();
                // bannerImageHeight is in dp and is converted to pixels. For example, 50 dp at
                // density 2.0 gives 100 px.
                title_img.getLayoutParams().height = dpToPx(bannerImageHeight);

                tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Changing tabs drops any filter selection and restarts paging, so a
                        // filter is never carried over to a different category.
                        resetFilterData();
                        setTypeFace();
                        current = 1;
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });



                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The static position is updated first so other screens that read it see
                        // the new tab. The category id is then taken from the same list that built
                        // the tabs.
                        GlobleVariables.CHILD_TAB_SELECTION_POS = position;
                        categoryID = homeCategoryModelArrayList.get(position).getMainCategoryId();
                        isFromFilter = false;
                        resetFilterData();

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.e("TAG_POS", "IS == "+state);
                    }
                });
            }else {
                CategoryPagerAdapter mAdapter = new CategoryPagerAdapter(ShopInShop.this, getSupportFragmentManager());
                viewPager = (RtlViewPager) findViewById(R.id.view_pager);
                viewPager.setAdapter(mAdapter);
                viewPager.setCurrentItem(0);
                tabs = (TabLayout) findViewById(R.id.tabs);

                tabs.setupWithViewPager(viewPager);

                setTypeFace();

                tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        setTypeFace();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });



                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            // In this fallback the position is assumed to match the index in
                            // get_all_cat_info. The filters are reset and the attributes are
                            // loaded again for the new category.
                            categoryID = get_all_cat_info.getJSONObject(position).getString("main_category_id");
                            Log.e("CAT_ID", "IS == "+categoryID);
                            isFromFilter = false;
                            filterJson = new JSONObject();
                            initAttributeAPI();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.e("TAG_POS", "IS == "+state);

                    }
                });
            }

            // Runs once after the pager is built, to load the attributes for the starting
            // category.
            initAttributeAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
