/*
 * Shows a category's product listing inside the navigation drawer's frame container and loads more
 * products as the user scrolls. onCreate puts this screen's layout into that container, loads four
 * animations, then hands off to setData. setData reads the category theme, fixes the endpoint
 * addresses and reads the launch extras, then runs the view, sizing, search, toolbar and category
 * setup steps in a fixed order. The activity then listens to scroll changes on the nested scroll
 * view. onScrollChanged pages through results by raising the shared counter current and reusing
 * the shared request body categoryListJson for each call to callCategoryListAPI.
 */
package com.fennetor.new_category;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.base.BaseActivity;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.new_category.adapter.CategoryListAdapter;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.new_category.model.SearchModel;
import com.fennetor.new_category.model.SubCategoryModel;
import com.fennetor.new_category.model.TypeCatModel;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.HomeBannerModel;
import com.fennetor.ourapp.HomeCategoryModel;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.ViewUtils;
import com.simmorsal.library.ConcealerNestedScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnScrollChangedListener lets setData pass the activity itself to the scroll view's
 * ViewTreeObserver, so every scroll of categoryScroll lands in onScrollChanged.
 */
public class NewCategoryActivity extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener, Animation.AnimationListener {
    ConcealerNestedScrollView categoryScroll;
    RecyclerView categoryRV;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout placeDetailsAppBar;
    RecyclerView subCategoryRV;
    AppCompatImageView imgFilter;
    ProgressBar mProgressBar;
    ProgressBar mProgressBarFilter;
    String categoryID = "";
    ArrayList<String> categoeryList;
    private JSONObject categoryListJson;
    private String categoryListURL = "";
    private String theme = "";
    /**
     * Page number sent with the product request. It starts at 1 and onScrollChanged raises it
     * before each follow-on request, so the first request triggered by scrolling asks for page 2.
     */
    int current = 1;
    private ArrayList<CategoryProductListModel.Product> categoryProductList;
    private ArrayList<CategoryProductListModel.Product> categoryProductListScroll;
    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson can turn a JSON
     * array into an ArrayList of Product objects rather than plain maps. level1 and level2 below
     * do the same for the two filter-level lists.
     */
    private final Type type = new TypeToken<ArrayList<CategoryProductListModel.Product>>() {
    }.getType();
    private final Type level1 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel1>>() {
    }.getType();
    private final Type level2 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel2>>() {
    }.getType();
    private final Gson converter = new Gson();
    private LinearLayout llFilterView;
    private String attributeURL = "";
    AppCompatTextView noProductFoundTV;
    private JSONObject filterJson = new JSONObject();
    private String categoryListWithoutAttribute;
    AppCompatTextView filterTV;
    RecyclerView shoesTypeRV;
    SizeTypeModel sizeTypeModel;

    private LinearLayout ll_filter_view;
    AppCompatImageView cancelIV;
    AppCompatTextView applyTV;
    AppCompatTextView resetTV;
    private LinearLayout llSearch;
    ImageView cancel;
    ImageView searchIV;
    ImageView filterIV;
    ImageView search_icon;
    RelativeLayout suggRL;
    private CoordinatorLayout coordinator_layout;
    RelativeLayout relLayout;
    AppCompatImageView title_img;
    AppCompatImageView title_img_One;
    RecyclerView sugg_recycler;
    AutoCompleteTextView MageNative_search;
    RelativeLayout parentRL;
    LinearLayout search_section;
    /**
     * Key names used when reading a search-suggestion response; status and data are the top-level
     * keys.
     */
    static final String KEY_STATUS = "status";
    static final String KEY_ITEM = "data";
    static final String KEY_NAME = "suggestion";
    static final String KEY_PRODUCT_NAME = "product_name";
    static final String KEY_PRODUCT_IMAGE = "product_image";
    String product_name, product_img;
    String Jstring;
    Bundle bundle;
    ArrayList<String> suggestions = new ArrayList<>();
    private SuggestedItemsAdapter adapter;
    boolean autocomplete = true;
    JSONObject searchdata = new JSONObject();
    JSONObject jsonObject = null;
    JSONArray suggestion = null;
    Ced_FunctionalityList cedFunctionalityList;
    private Ced_SessionManagement_login cedSessionManagement_login;
    String AUTO_COMPLETE_SEARCH = "";
    TabLayout SubCategoryTabs;
    JSONArray SubCategoryJsonArray;
    ArrayList<SubCategoryModel> subCategoryModelArrayList;
    private SubCategoryAdapter subCategoryAdapter;
    public Animation slideDown, slideUp, animFadein, animFadeOut;
    private Animation slideInBottom;
    private Animation slideInTop;
    private Animation slideOutBottom;
    private Animation slideOutTop;
    View view1;
    LinearLayout parentLL;

    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;
    CategoryListAdapter categoryListAdapter;

    RelativeLayout clickOnBackRL;


    private JSONObject attributeJson;
    private JSONObject tagValueJson;
    boolean request = true;
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    private String level_1_code = "";
    private String level_1_filter_code = "";
    private String level_1_filter_value = "";
    private String level_2_code = "";
    private String level_2_filter_code = "";
    private String level_2_filter_value = "";
    private LinearLayoutCompat llTopCategory;

    Ced_SessionManagement_login session;
    JSONArray get_all_cat_info;


    private int bannerImageWidth;
    private int bannerImageHeight;
    private int apiCallCount = 0;
    private Runnable runnable;
    private int height = 0;
    ArrayList<FilterModel.Filter> filterModelArrayList;
    FilterSaveData filterSaveData;
    ArrayList<FilterSaveData> filterSaveDataArrayList;
    boolean isSelectedPrice = false;
    boolean isSelectedSize = false;
    boolean isSelectedBrand = false;
    boolean isSelectedType = false;
    boolean isSelectedGender = false;
    boolean isSelectedColor = false;
    boolean isSelectedCat = false;
    boolean isLevalOneSelcted = false;
    boolean isLevalTwoSelcted = false;
    private boolean isFromFilter;
    private float rightPrice;
    private float leftPrice;
    ArrayList<TypeCatModel> typeCatModelArrayList;
    private TypeCatAdapter typeAdapter;
    private final List<SearchModel> searchModelList = new ArrayList<>();
    TabLayout tabs;
    RtlViewPager viewPager;
    ArrayList<HomeBannerModel.TagModel> tagModelArrayList;
    ArrayList<FilterNewModel.Filter> filterArrayList;
    /**
     * While this is true, onScrollChanged never requests another page, whatever the scroll
     * position.
     */
    boolean noProducts = false;
    private String filterDataUrl = "";
    /**
     * Gson target type for turning a filter list response into FilterNewModel.Filter objects.
     */
    Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>() {
    }.getType();
    private String sizeID = "";
    private String typeID = "";
    private String catLeval2 = "";
    private String dynamicFilter = "";
    private String catLeval2Value = "";
    private String dynamicFilterValue = "";
    private final String genderID = "";
    private String brandID = "";
    private String brandValue = "";
    private final String shoesCategoryID = "";
    private String colorID = "";
    private String colorValue = "";
    private String catValue = "";
    private final Gson gson = new Gson();
    private String catAttributeLevelCode1 = "";
    private String catAttributeLevel1 = "";
    private String catAttributeLevelCode2 = "";
    private String catAttributeLevel2 = "";
    private String typeSection = "";
    private final String shopInShop = "";
    Activity mActivity;
    private BaseActivity baseActivity;

    ArrayList<SizeTypeModel> sizeArrIDList = new ArrayList<>();
    private boolean isFilterPopUpOpen = false;
    /**
     * Both start at -1, which lies outside every valid list index.
     */
    private int level1Pos = -1;
    private int level2Pos = -1;
    private int preSelPos = 0;
    private String typeValue = "";
    private final ArrayList<Model> typeArrayList = new ArrayList<>();
    private final ArrayList<Model> colorArrayList = new ArrayList<>();
    private final ArrayList<Model> brandArrayList = new ArrayList<>();
    private final ArrayList<Model> categoryArrayList = new ArrayList<>();
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    private final ArrayList<Model> dynamicFilterArray = new ArrayList<>();
    private boolean isRemoveCat2 = false;
    private boolean isDynamicFilter = false;
    private boolean isRemoveType = false;
    private boolean isRemoveBrand = false;
    private boolean isRemoveColor = false;
    private boolean isRemoveCategory = false;
    private boolean isRemoveSize = false;
    private boolean isFirstTimeTab = false;
    private int tabCallCount = 0;
    private String deepLinkType = "";
    private String selectedCategoryId = "";
    String selectedSubCategoryId = "";
    private String filterString = "";
    private int viewPagerPos = 0;

    private Toolbar toolbar;

    private boolean isFilterApply;
    private String currentSelectedImageUrl = "";
    private boolean isAnimationStart = false;
    private int previousTabSelection = -1;
    private int currentTabSelection = 0;
    boolean isSubCategoryCall = false;

    int count = 0;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * activity, here the main thread, so posted runnables run on the UI thread.
     */
    private Handler handler = new Handler();


    Ced_SessionManagement management;

    private String catIdFromHomeBanner = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent activity's setup runs first, because the frame container looked up next has
        // to exist already in the layout that setup provides.
        super.onCreate(savedInstanceState);
        ViewGroup group = findViewById(R.id.MageNative_frame_container);
        // attachToRoot is true, so the inflated layout is added straight into the container and
        // the returned view is not needed.
        getLayoutInflater().inflate(R.layout.activity_new_category, group, true);

        mActivity = this;
        baseActivity = BaseActivity.getInstance();
        // mainLogo is inherited from the parent activity; this screen replaces its image with the
        // gray logo.
        mainLogo.setImageDrawable(getResources().getDrawable(R.drawable.app_logo_gray));
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.view_down_animation);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.view_up_animation);
        // animFadein and animFadeOut hold the slide_down and slide_up animation resources, despite
        // their names.
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down_animation);
        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up_animation);
        // setData runs last, so the animations above are already loaded when it and the steps it
        // calls run.
        setData();
    }


    private void setData() {
        management = new Ced_SessionManagement(NewCategoryActivity.this);
        cedSessionManagement_login = new Ced_SessionManagement_login(NewCategoryActivity.this);
        // The theme string is read once here and kept in the field for later use.
        theme = management.getcategorytheme();
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        homeCategoryModelArrayList = new ArrayList<>();
        homesubCategoryModelArraylist = new ArrayList<>();
        level_1_list = new ArrayList<>();
        level_2_list = new ArrayList<>();

        filterArrayList = new ArrayList<>();

        // These URLs are fixed base addresses. Products can be listed with attributes or without
        // them, and the attribute URL and the search URL are kept alongside them.
        categoryListURL = "https://shop.example/rest/V1/mobiconnect/catalog/productwithattribute/";
        categoryListWithoutAttribute = "https://shop.example/rest/V1/mobiconnect/catalog/productwithoutattribute/";
        attributeURL = "https://shop.example/rest/V1/mobiconnect/catalog/getattributebyid/";
        AUTO_COMPLETE_SEARCH = "https://shop.example/rest/V1/mobiconnect/catalog/productsearch";

        // Deep-link extras take priority. When DEEP_LINK_TYPE is present, any "ID" extra is
        // ignored. getStringExtra returns null for a missing key, so a deep link without the
        // selection or filter extras leaves these fields null instead of their empty defaults.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);
            selectedSubCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_SUB_CATEGORY_ID);
            filterString = getIntent().getStringExtra(AppConstant.FILTER_STRING);
        } else {
            if (getIntent().hasExtra("ID")) {
                catIdFromHomeBanner = getIntent().getStringExtra("ID");

                // The ID is also written to a static field on GlobleVariables. That value outlives
                // this activity and other screens can read it.
                GlobleVariables.CHILD_TAB_SELECTED_ID = catIdFromHomeBanner;
            }
        }

        // View lookup must come first. The steps below, and the listener registration on
        // categoryScroll, use the fields it fills, and would fail on a null view.
        setFindViewByID();

        getHeightWidth();

        setSearchFilterViewData();

        setToolbarData();
        setCategoryData();

        setOnSearchViewMethods();
        // From here on, every scroll of categoryScroll calls onScrollChanged on this activity.
        categoryScroll.getViewTreeObserver().addOnScrollChangedListener(this);

        // Posting waits until bottom_toolbar has been attached and laid out. Only then is the
        // scroll view given it as a footer view.
        bottom_toolbar.post(new Runnable() {
            @Override
            public void run() {
                categoryScroll.setFooterView(bottom_toolbar,0);
            }
        });

    }



    // Loads the next page of products once the list is scrolled to its end.
    @Override
    public void onScrollChanged() {

        // Guards against a scroll callback arriving before the views are set up.
        if (categoryScroll == null) return;
        // The scroll view's last child is its scrolled content, and the bottom edge of that child
        // marks the end of the list.
        View view = categoryScroll.getChildAt(categoryScroll.getChildCount() - 1);
        // diff is how far the content's bottom edge still lies below the visible area. Example:
        // child bottom 2400, scroll view height 800 and scrollY 1600 give diff 0, so the end is
        // reached. At scrollY 1590 diff is 10 and nothing loads.
        int diff = (view.getBottom() - (categoryScroll.getHeight() + categoryScroll.getScrollY()));
        if (!noProducts) {
            // Only an exact diff of 0 counts as reaching the end. A visible mProgressBarFilter
            // serves as the in-flight marker: it is made visible just before the request, and
            // further hits at the bottom are ignored until it is hidden again, so the same page is
            // not requested twice.
            if (diff == 0 && mProgressBarFilter.getVisibility() == View.GONE) {
                current++;
                try {
                    // Page, country, version and platform are rewritten on the same shared request
                    // object each time. Any filter keys already in categoryListJson carry over
                    // unchanged to the next page.
                    if (categoryListJson != null && categoryListJson.has("page")) {
                        categoryListJson.remove("page");
                    }
                    categoryListJson.put("page", current);
                    // The country code is read again for every page, so a change of country shows
                    // up in the next request.
                    categoryListJson.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
                    categoryListJson.put("app_version", "4.8.0");
                    categoryListJson.put("request_platform", "android");
                    if (mProgressBarFilter != null) {
                        mProgressBarFilter.setVisibility(View.VISIBLE);
                    }
                    // The page number is passed both inside the JSON body and as its own argument,
                    // with an empty string as the third argument.
                    callCategoryListAPI(categoryListJson, current, "");

                } catch (JSONException e) {
                    // If building the request throws, the error is only printed. current stays
                    // raised and no request is sent for that page.
                    e.printStackTrace();
                }
            }
        }


    }

}
