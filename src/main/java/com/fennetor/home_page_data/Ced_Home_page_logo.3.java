/*
 * Sets up the store's home screen on top of Ced_NavigationActivity. initializeUI binds the views,
 * hides or shows toolbar icons depending on login state, fills labels through Util.setLabel, and
 * then takes one of two paths. If the SHOW_SUBCATEGORY_HOME setting is on, it builds category tabs
 * over a ViewPager2 from a JSON label list. Otherwise it loads one category id taken from
 * settings. The chosen category id is kept in main_category_id and handed to getHomeLayerData, and
 * the static MyApplicationClass.selectedCategory carries the last selected tab across screen
 * openings. The remaining methods send the category request into a LiveData and write reload
 * settings through realmManager.
 */
package com.fennetor.home_page_data;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.fennetor.base.model.BannerList;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.base.model.Model;
import com.fennetor.home_page_data.adapter.HomeLayerAdapter;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.ced_new_homepage_section.ViewPagerIndicator;
import com.fennetor.ourapp.dynamicLink.DeepLinkUtil;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.search.NewSearchActivity;
import com.simmorsal.library.ConcealerNestedScrollView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home activity that also receives scroll callbacks as a ScrollViewListener; the toolbar,
 * realmManager and session fields it uses come from the parent class.
 */
public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {

    private LinearLayoutCompat llFeatureProducts;
    Activity mActivity;
    private NestedScrollView nestedScrollView;
    TextView txtFeatureName;
    TextView txtFeatureNameAr;
    TextView txtNoDataFound;
    RelativeLayout rlLineEnFeatureProduct;
    RelativeLayout rlLineArFeatureProduct;
    private RecyclerView subCategoryRV;
    RecyclerView notificationRV;
    AppCompatTextView txtNoDataFoundNoti;
    AppCompatImageView notificationIV;
    RelativeLayout notificationRL;
    Ced_SessionManagement_login login;
    RelativeLayout homeRL;
    LinearLayout search_section;
    AutoCompleteTextView MageNative_search;
    RelativeLayout suggRL;
    RecyclerView sugg_recycler;
    ImageView search_icon;
    ImageView cancel;
    RelativeLayout parentRL, clickOnBackRL;
    View viewback;
    RelativeLayout llVersionMain;
    TextView txtUpdate;
    Model getAllCategoryModel;
    public RecyclerView feature_grid;
    LinearLayout dealsection;
    ConcealerNestedScrollView parent_home;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TabLayout tabs;
    private TabLayout tabsItem;
    private TabLayout SubCategoryTabs;
    ViewPager2 viewpagers;
    RtlViewPager viewPager;
    ViewPagerIndicator indicator2;
    LinearLayout parentLL;
    View view1;
    /**
     * Cleared whenever llTopCategory is touched; no other code in this class writes or reads it.
     */
    boolean isSubCategoryCall;
    private LinearLayoutCompat llTopCategory;
    private TextView tv_search;
    ConstraintLayout search_layout;
    /**
     * Handed to HomeLayerAdapter when the adapter is built in initializeUI, so whatever this field
     * holds at that moment is the adapter's list.
     */
    public ArrayList<HomeBaseModel.Result> tempArrayLayerList;
    private HomeLayerAdapter homeLayerAdapter;
    private HomeCategoryAdapter homeCategoryAdapter;
    private RecyclerView homeLayerRV;
    /**
     * Id of the category whose home layers were last requested; every path that calls
     * getHomeLayerData sets it first.
     */
    private String main_category_id;
    DotProgressBar mProgressBar;
    DeepLinkUtil deepLinkUtil;
    /**
     * Receives the response of getAllCategoryList through ApiClient.callApi; observers of this
     * LiveData get the category list when the call completes.
     */
    private final MutableLiveData<ArrayList<GetAllCategoryBase>> getAllCategoriesList = new MutableLiveData<>();

    /**
     * Must run after the layout is set, because every field below comes from findViewById on the
     * current content view.
     */
    private void initializeUI() {
        Log.v("Selected_Page", "init called ");
        shimmerFrameLayout = findViewById(R.id.shimmerFrameLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        llFeatureProducts = findViewById(R.id.llFeatureProducts);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);

        rlLineEnFeatureProduct = findViewById(R.id.rlLineEn);
        rlLineArFeatureProduct = findViewById(R.id.rlLineAr);
        txtFeatureNameAr = findViewById(R.id.txtFeatureNameAr);
        txtFeatureName = findViewById(R.id.txtFeatureName);
        subCategoryRV = findViewById(R.id.subCategoryRV);
        notificationRV = findViewById(R.id.notificationRV);
        txtNoDataFoundNoti = findViewById(R.id.txtNoDataFoundNoti);
        notificationIV = findViewById(R.id.notificationIV);
        notificationRL = findViewById(R.id.notificationRL);
        viewback = findViewById(R.id.viewback);
        homeRL = findViewById(R.id.homeRL);
        search_section = findViewById(R.id.search_section);
        MageNative_search = findViewById(R.id.MageNative_search);
        search_icon = findViewById(R.id.search_icon);
        cancel = findViewById(R.id.cancel);
        sugg_recycler = findViewById(R.id.sugg_recycler);
        suggRL = findViewById(R.id.suggRL);
        clickOnBackRL = findViewById(R.id.clickOnBackRL);
        parentRL = findViewById(R.id.parentRL);
        SubCategoryTabs = findViewById(R.id.SubCategoryTabs);
        tabs = findViewById(R.id.tabs);
        tabsItem = findViewById(R.id.tabs_item);
        viewpagers = findViewById(R.id.view_pagers);
        tv_search = findViewById(R.id.tv_search);
        search_layout = findViewById(R.id.search_layout);
        viewPager = findViewById(R.id.view_pager);
        llVersionMain = findViewById(R.id.llVersionMain);
        txtUpdate = findViewById(R.id.txtUpdate);
        indicator2 = findViewById(R.id.indicator2);
        mProgressBar = findViewById(R.id.progress_bar_circular_dots);
        dealsection = findViewById(R.id.dealsection);
        parent_home = findViewById(R.id.parent_home);
        feature_grid = findViewById(R.id.feature_grid);
        llTopCategory = findViewById(R.id.llTopCategory);
        homeLayerRV = findViewById(R.id.homeLayerRV);
        parentLL = findViewById(R.id.parenLL);

        // The notification area stays visible, but its count badge is hidden from the start.
        llNotificationView.setVisibility(View.VISIBLE);
        txtNotificationCountTwo.setVisibility(View.GONE);

        // The adapter gets the store locale from the session, so layer rows can be laid out per
        // language.
        homeLayerAdapter = new HomeLayerAdapter(Ced_Home_page_logo.this, Ced_Home_page_logo.this, ced_sessionManagement_login.getStoreLocale(), tempArrayLayerList);
        homeLayerRV.setAdapter(homeLayerAdapter);
        homeLayerRV.setLayoutManager(new WrapContentLinearLayoutManager(Ced_Home_page_logo.this));
        homeLayerRV.setHasFixedSize(true);

        deepLinkUtil = new DeepLinkUtil();
        rlToolBar.setVisibility(View.GONE);
        view1 = findViewById(R.id.view1);
        searchIV.setVisibility(View.VISIBLE);
        filterExpandNew.setVisibility(View.GONE);
        // Both branches hide filterIV and filterExpandNew; the only difference is
        // filterExpandIVHide, which keeps its space (INVISIBLE) for logged-in users and collapses
        // (GONE) otherwise.
        if (login.isLoggedIn()) {
            filterIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.INVISIBLE);
        } else {
            filterIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.GONE);
        }

        filterExpandIV.setImageResource(R.drawable.notification_icon);
        filterIV.setImageResource(R.drawable.notification_icon);

        // The search bar only opens NewSearchActivity; typing does not happen on this screen.
        search_layout.setOnClickListener(v -> startActivity(new Intent(Ced_Home_page_logo.this, NewSearchActivity.class)));
        // Each label passes the bundled string resource as the default and a key, and
        // Util.setLabel chooses the text that is shown.
        tv_search.setText(Util.setLabel(this,
                getString(R.string.search_for_product_brands_more),
                LabelKey.SEARCH_FOR_PRODUCT_BRANDS_MORE));
        txtFeatureName.setText(Util.setLabel(mActivity,
                getString(R.string.featuredproducts),
                "featured_products"));
        txtFeatureNameAr.setText(Util.setLabel(mActivity,
                getString(R.string.featuredproducts),
                "featured_products"));
        MageNative_search.setHint(Util.setLabel(mActivity,
                getString(R.string.search),
                "search"));
        txtNoDataFound.setText(Util.setLabel(mActivity,
                getString(R.string.no_data_found),
                "no_data_found"));


        //hide the keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses clickOnBackRL's window token so the keyboard closes for the whole window when the
        // screen opens.
        inputMethodManager.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);

        back_btn.setVisibility(View.INVISIBLE);
        back_btn.setImageResource(R.drawable.notification_icon);
        view1.setVisibility(View.VISIBLE);
        // Returning false leaves the touch unconsumed, so scrolling and clicks inside
        // llTopCategory still work; the listener only resets the flag.
        llTopCategory.setOnTouchListener((v, event) -> {
            isSubCategoryCall = false;
            return false;
        });

        // Posted so it runs after bottom_toolbar has been laid out; parent_home can then use the
        // toolbar as its footer view (the 0 is passed unchanged).
        bottom_toolbar.post(() -> parent_home.setFooterView(bottom_toolbar, 0));

        parentLL.computeScroll();
        allClickListner();
        setOnSearchViewMethods();

        // The setting is compared as the text "1"; the default "0" means a missing setting falls
        // through to the single-category path.
        if (realmManager.getSetting(AppConstant.SHOW_SUBCATEGORY_HOME, "0").equals("1")) {

            String download = Util.setLabel(Ced_Home_page_logo.this,
                    getResources().getString(R.string.banner_list),
                    LabelKey.BANNER_LIST);

            // The banner_list label holds the category list as JSON and is parsed straight into
            // BannerList items; each item supplies an id, a category name and a gender id.
            ArrayList<BannerList.BannerListItem> list = new Gson().fromJson(download, BannerList.class);
            // Defaults to the first category, so the list is expected to hold at least one entry;
            // the selection loops below may overwrite it.
            main_category_id = list.get(0).getId();
            homeCategoryAdapter = new HomeCategoryAdapter(mActivity, getSupportFragmentManager(), getLifecycle(), list);
            viewpagers.setAdapter(homeCategoryAdapter);
            // A limit equal to the number of categories keeps every category page alive instead of
            // rebuilding it when the user swipes back.
            viewpagers.setOffscreenPageLimit(list.size());

            // Tab titles come from the category names in list order, so tab index and page index
            // always point to the same list item.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabsItem, viewpagers,
                    (tab, position) -> tab.setText(list.get(position).getCategory_name())
            );

            tabLayoutMediator.attach();
            String newgender = Pref.getValue(mActivity, AppConstant.SELECTED_GENDER, "");

            // select the tab of the remembered category, or else of the saved gender
            if (!MyApplicationClass.selectedCategory.isEmpty()) {
                // count tracks the list index by hand so the matching tab and page can be
                // selected; each match selects its tab and loads its layers, so with duplicate
                // gender ids the last match is the one left selected.
                int count = 0;
                for (BannerList.BannerListItem item : list) {

                    if (item.getGender_id().equalsIgnoreCase(MyApplicationClass.selectedCategory)) {
                        Log.e("Selected_Page", item.getGender_id() + "category<-------->upar newgender" + newgender + count);
                        tabsItem.getTabAt(count).select();
                        viewpagers.setCurrentItem(count, true);
                        main_category_id = list.get(count).getId();
                        getHomeLayerData(main_category_id);
                    }
                    count++;
                }
            } else {
                Log.v("Selected_Page", list.toString());
                // If no item matches the saved gender, nothing is selected or loaded here, and
                // main_category_id stays at the first item's id.
                int count = 0;
                for (BannerList.BannerListItem item : list) {
                    if (item.getGender_id().equalsIgnoreCase(newgender)) {
                        Log.v("Selected_Page", item.getGender_id() + "category<-------->neeche newgender" + newgender + " " + count);
                        tabsItem.getTabAt(count).select();
                        viewpagers.setCurrentItem(count, true);
                        main_category_id = list.get(count).getId();
                        getHomeLayerData(main_category_id);
                    }
                    count++;
                    Log.v("Selected_Page", "count badha " + count);
                }
            }


            // Registered after the first selection above, so that first setCurrentItem does not
            // reach this callback; the layers for the first tab are loaded only by the loops.
            viewpagers.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each page change loads that category's layers and stores its gender id in
                    // MyApplicationClass.selectedCategory, so the next call to initializeUI
                    // restores this tab through the first branch. For example, swiping to position
                    // 2 loads list.get(2)'s id.
                    main_category_id = list.get(position).getId();
                    getHomeLayerData(list.get(position).getId());
                    MyApplicationClass.selectedCategory = list.get(position).getGender_id();
                    Log.e("Selected_Page", String.valueOf(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
        } else {
            // Without sub-category tabs the tab strip is removed, and the id comes from the
            // LAYER_OPTIMIZATION_CATEGORY_ID setting; when that setting is absent, an empty id is
            // passed on.
            tabsItem.setVisibility(View.GONE);
            main_category_id = realmManager.getSetting(AppConstant.LAYER_OPTIMIZATION_CATEGORY_ID, "");
            getHomeLayerData(main_category_id);
        }
    }


    /**
     * Builds the request body and starts the call; the result is not returned but arrives in
     * getAllCategoriesList.
     */
    public void getAllCategoryList() {
        getAllCategoryModel = new Model();
        // Falls back to store id "2" when the session has no store id.
        if (ced_sessionManagement_login.getStoreId() != null) {
            getAllCategoryModel.setStore_id(ced_sessionManagement_login.getStoreId());
        } else {
            getAllCategoryModel.setStore_id("2");
        }

        // Platform and app version are added only when MyApplicationClass.isVersionAndPlatformPass
        // is set; otherwise the request carries just the store id.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            getAllCategoryModel.setRequestPlatform("android");
            getAllCategoryModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(getAllCategoryModel);
        ApiClient.callApi(ApiClient.getClient().getAllNewCategoryData(baseRequestModel), getAllCategoriesList);
    }

    /**
     * Copies MyApplicationClass.layer_Optimize_reload_seconds into the settings store under
     * HOME_PAGE_BANNER_RELOAD_TIME; no timestamp is saved with it.
     */
    private void saveFirebaseHomePageApiCallTimeInDB() {
        HashMap<String, String> map = new HashMap<>();
        map.put(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME, MyApplicationClass.layer_Optimize_reload_seconds);
        realmManager.storeSettingsInDb(map);
    }

    /**
     * Saves the category reload interval together with the moment of saving, written as epoch
     * milliseconds in decimal text, so both values stay in the settings store as strings.
     */
    private void saveFirebaseCategoryApiCallTimeInDB() {
        HashMap<String, String> map = new HashMap<>();
        map.put("category_reload_seconds", MyApplicationClass.get_all_category_reload_time);
        long time_ms = System.currentTimeMillis();
        map.put("category_api_call_date", String.valueOf(time_ms));
        realmManager.storeSettingsInDb(map);
    }

}
