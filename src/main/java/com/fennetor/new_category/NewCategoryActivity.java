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
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.interfaces.Constants;
import android.content.Context;
import android.os.Build;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;
import java.util.Objects;
import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.CategoryPagerAdapter;
import com.fennetor.ourapp.HomePagerAdapter;
import com.fennetor.search.NewSearchActivity;
import java.util.Arrays;
import com.fennetor.ourapp.util.Pref;
import android.view.LayoutInflater;
import com.fennetor.filter_adapter.SizeAdapter;
import com.fennetor.filter_adapter.BrandAdapter;
import com.fennetor.filter_adapter.TypeAdapter;
import com.fennetor.filter_adapter.ColorAdapter;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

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
    TextView segregation;
    View btShoesType;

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


    /*
     * Shows one category's product list and a search box with autocomplete suggestions on top of
     * Ced_NavigationActivity. Loading runs in a chain: initAttributeAPI calls callNewCategoryAPI,
     * which picks the filter string; intiCategoryAPI builds the request JSON; callCategoryListAPI
     * POSTs it; ParseData fills the list or shows the empty state. Page number, filter state, product
     * lists and URLs are fields shared by these steps, so `current` and the URLs must be set before
     * the chain starts. Separately, a TextWatcher on the search box POSTs the typed text and fills
     * searchModelList. addautocomplete then shows or hides the suggestion panel.
     */

    /*
	 * Product list from the first page. It is null until a first page parses, which ParseData
	 * checks in its NO_PRODUCTS branch.
	 */

    /*
     * Holds only the products of the most recent page after the first. It is rebuilt on each such
     * page before being passed to the adapter.
     */

    /*
     * While true, ParseData keeps the current filterArrayList instead of replacing it from the
     * response. Closing the filter panel also shows txtNotIcon.
     */

    /*
     * Endpoint the autocomplete POST is executed against; it is empty as initialised here.
     */

    /*
     * One request body reused for every autocomplete call; each put overwrites the previous keys
     * rather than adding new ones.
     */

    /*
     * Set to true when a page answers NO_PRODUCTS and back to false when a page returns products.
     */

    /*
     * Gson target type for parsing the "filter" array of the first page into filterArrayList.
     */

    /*
     * request allows one autocomplete call per typing session: it is cleared when a call is sent
     * and set again only when the box becomes empty. autocomplete turns false for good once a
     * response has a status other than "enabled" or "empty".
     */


    private void setOnSearchViewMethods() {

        // The search only starts when the trimmed text is not blank. setToDefault runs on every
        // tap, even with an empty box.
        search_icon.setOnClickListener(v -> {if (!MageNative_search.getText().toString().trim().equals("")) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            intent.putExtra("ID", MageNative_search.getText().toString());
            intent.putExtra("Category_ID", categoryID);
            intent.putExtra("from", "search");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out); }
            setToDefault();
        });

        // Only the IME search action is consumed; it returns true even when the box is blank, so
        // the keyboard action is swallowed without starting a search.
        MageNative_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                    intent.putExtra("ID", MageNative_search.getText().toString());
                    intent.putExtra("Category_ID", categoryID);
                    intent.putExtra("from", "search");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    setToDefault();
                }
                return true;
            }
            return false;
        });
        clickOnBackRL.setOnClickListener(v -> setToDefault());

        // With text present, clearing it fires onTextChanged with length 0. That empties
        // searchModelList and re-arms request, so the next typing can query again. A second tap on
        // the now-empty box calls setToDefault.
        cancel.setOnClickListener(v -> {
            if (MageNative_search.getText().toString().equals(""))
                setToDefault();
            else {
                sugg_recycler.setVisibility(View.GONE);
                MageNative_search.setText("");
            }
        });
        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The suggestion container is made visible on every keystroke; addautocomplete
                // hides it again when there is nothing to show.
                suggRL.setVisibility(View.VISIBLE);
                Log.d("TAG", "s lenght :" + s.length());

                // Emptying the box resets the suggestions and re-enables sending, which is the
                // only place request becomes true again.
                if (s.length() == 0 || s.equals("")) {
                    searchModelList.clear();
                    addautocomplete();
                    request = true;
                }
                // Queries start at three characters. Example: typing "s", "sh" sends nothing;
                // "sho" sends q="sho" and clears request. "shoe" then sends nothing until the box
                // is emptied.
                if (!s.equals("") && s.length() >= 3) {
                    if (autocomplete && request) {
                        request = false;
                        try {
                            // The page is fixed at "1" and "autosearch" at "yes", so the endpoint
                            // returns one page of suggestions for the typed text.
                            searchdata.put("page","1");
                            searchdata.put("q", s.toString());
                            searchdata.put("autosearch", "yes");
                            searchdata.put("app_version", "4.8.0");
                            searchdata.put("request_platform", "android");
                            searchdata.put("store_id", cedSessionManagement_login.getStoreId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(mProgressBarFilter != null) {
                            mProgressBarFilter.setVisibility(View.VISIBLE);
                        }
                        // The "Noloader" argument is passed with the POST body; the progress bar
                        // shown above is hidden again at the start of the callback.
                        new Ced_ClientRequestResponseRest(o -> {
                            mProgressBarFilter.setVisibility(View.GONE);
                            Jstring = o.toString();
                            // When Ced_FunctionalityList reports no extension addon, the response
                            // is not parsed and the user is sent to Ced_NoModule with a fresh
                            // task.
                            if(Ced_FunctionalityList.getExtensionAddon()) {
                                try {
                                    jsonObject = new JSONObject(Jstring);
                                    // Only a data.status of "enabled" fills suggestions. "empty"
                                    // restores the bottom bar; any other status disables
                                    // autocomplete for the rest of this activity's life, as does
                                    // a reply without a "data" object.
                                    JSONObject dataObject = jsonObject.optJSONObject("data");
                                    if (dataObject != null && dataObject.optString("status").equals("enabled")) {
                                        autocomplete = true;
                                        JSONObject response = jsonObject.getJSONObject("data");
                                        MyApplicationClass.callAnalyticsForSearchResult(s.toString());

                                        if (response != null) {
                                            hideBottomBar();
                                            // The previous suggestions are cleared before the new
                                            // array is copied in, so results never mix across
                                            // queries.
                                            JSONArray suggestion = response.getJSONArray("suggestion");
                                            searchModelList.clear();
                                            if (suggestion.length() > 0) {
                                                for (int i = 0; i < suggestion.length(); i++) {
                                                    SearchModel model = new SearchModel();
                                                    JSONObject suggestp = suggestion.getJSONObject(i);
                                                    // optLong and optString fall back to 0 and "" when a
                                                    // suggestion object lacks a key, so partial entries
                                                    // are still listed.
                                                    model.product_id = suggestp.optLong("product_id");
                                                    model.product_name = suggestp.optString("product_name");
                                                    model.product_image = suggestp.optString("product_image");
                                                    searchModelList.add(model);
                                                }
                                            }
                                            addautocomplete();
                                        } else if (jsonObject.getJSONObject("data").getString("status").equals("empty")) {
                                            showBottomBar();
                                        }

                                    } else if (dataObject != null && dataObject.optString("status").equals("empty")) {
                                        showBottomBar();
                                    } else {
                                        autocomplete = false;
                                    }
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A response that is not the expected JSON restarts the app at
                                    // Ced_MainActivity with a cleared task.
                                    Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }
                            }
                            else{
                                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }, NewCategoryActivity.this,"POST",searchdata.toString(),"Noloader")
                                .execute(AUTO_COMPLETE_SEARCH);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Taps on ll_filter_view are only logged; they do not close or change the filter panel.
        ll_filter_view.setOnClickListener(v -> Log.d("tag","click this"));
        // Closes the filter panel and restores the toolbar icons; filterPopUpClose runs first,
        // then the search and filter views are set individually.
        llFilterView.setOnClickListener(v -> {
            filterPopUpClose();
            search_section.setVisibility(View.GONE);
            filterExpandIV.setVisibility(View.INVISIBLE);
            filterExpandNew.setVisibility(View.GONE);
            txtFilterApply.setVisibility(View.GONE);
            llFilterView.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            suggRL.setVisibility(View.VISIBLE);
            filterNewIV.setVisibility(View.VISIBLE);
            searchIV.setVisibility(View.VISIBLE);
            toolimage.setVisibility(View.VISIBLE);
            if(isFilterApply){
                txtNotIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Resets isFilterPopUpOpen and hides every filter and search panel while keeping the filter
     * icon visible. The applied-filter marker reappears only when isFilterApply is set.
     */
    private void filterPopUpClose() {
        isFilterPopUpOpen = false;
        suggRL.setVisibility(View.GONE);
        llFilterView.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.VISIBLE);
        if(isFilterApply){
            txtNotIcon.setVisibility(View.VISIBLE);
        }
        filterExpandNew.setVisibility(View.GONE);
        txtFilterApply.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the suggestion area depending on whether searchModelList has entries, and
     * refreshes the adapter only when it does. It is called after the list is cleared or refilled.
     */
    public void addautocomplete() {

        if (searchModelList.size() > 0) {
            suggRL.setVisibility(View.VISIBLE);
            sugg_recycler.setVisibility(View.VISIBLE);
            filterExpandNew.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.GONE);
            txtFilterApply.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

        } else {
            suggRL.setVisibility(View.GONE);
            sugg_recycler.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            txtFilterApply.setVisibility(View.GONE);
        }
    }
    /*
     * Adapter for the suggestion RecyclerView; addautocomplete notifies it after searchModelList
     * changes.
     */

    /*
     * URL used for pages after the first; callCategoryListAPI uses categoryListURL only when
     * current is 1.
     */


    /**
     * Builds attributeJson with the category id, adding store_id only when management is set and a
     * store id exists. It then starts the category request chain.
     */
    final void initAttributeAPI() {
        attributeJson = new JSONObject();
        try {
            attributeJson.put("id", categoryID);
            if (management != null && cedSessionManagement_login.getStoreId() != null) {
                attributeJson.put("store_id", cedSessionManagement_login.getStoreId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callNewCategoryAPI();
    }

    private void callNewCategoryAPI() {
        // When a tag_filter extra is present, each tag's id and value become a key/value pair. A
        // repeated tag id keeps the last value. The whole object is stored as a string under "tag"
        // in filterJson.
        if( getIntent().hasExtra("tag_filter") && getIntent().getStringExtra("tag_filter") != null && !getIntent().getStringExtra("tag_filter").isEmpty()){
            tagModelArrayList = (ArrayList<HomeBannerModel.TagModel>) getIntent().getSerializableExtra("tag_filter");
            JSONObject tagJsonObject = new JSONObject();
            for(int i = 0; i < tagModelArrayList.size(); i++){
                try {
                    tagJsonObject.put(tagModelArrayList.get(i).getTagId(),tagModelArrayList.get(i).getTagValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                filterJson.put("tag",tagJsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A non-empty filterString takes precedence over filterJson. Example: no tags and no
        // filterString gives filterJson "{}", which intiCategoryAPI turns into an empty
        // multi_filter.
        if(this.filterString != null && !this.filterString.equals("")) {
            intiCategoryAPI(this.filterString);
        }else{
            intiCategoryAPI(filterJson.toString());
        }

    }

    /**
     * Shows the progress bar only if it is currently GONE, then rebuilds categoryListJson from
     * scratch for page `current`.
     */
    private void intiCategoryAPI(String filter) {
        if(mProgressBarFilter != null && mProgressBarFilter.getVisibility() == View.GONE) {
            mProgressBarFilter.setVisibility(View.VISIBLE);
        }
        categoryListJson = new JSONObject();
        try {
            // An empty filter object "{}" is sent as an empty string; any other filter string is
            // sent unchanged as multi_filter.
            if(filter.equals("{}")) {
                categoryListJson.put("multi_filter", "");
            }else{
                categoryListJson.put("multi_filter", filter);
            }
            categoryListJson.put("id", categoryID);
            categoryListJson.put("page", current);


            if (management != null) {
                if (cedSessionManagement_login.getStoreId() != null) {
                    categoryListJson.put("store_id", cedSessionManagement_login.getStoreId());
                }
                // Customer id and hashkey are only added for a logged-in session, so guest
                // requests carry no customer fields.
                if (cedSessionManagement_login.isLoggedIn()) {
                    categoryListJson.put("customer_id", cedSessionManagement_login.getCustomerid());
                    categoryListJson.put("hashkey", cedSessionManagement_login.getHahkey());
                }
            }
            categoryListJson.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
            categoryListJson.put("app_version", "4.8.0");
            categoryListJson.put("request_platform", "android");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callCategoryListAPI(categoryListJson, current,filter);
    }

    /**
     * Clicks are disabled for the whole request and re-enabled in the callback whether or not a
     * response arrived. The loader argument is 0 for later pages and 6 for the first.
     */
    private void callCategoryListAPI(JSONObject searchInputJson, int currentPage, String filter) {
        ViewUtils.disableClick(this);
        isSubCategoryCall = false;
        Ced_ClientRequestResponseRest rest;
        rest = new Ced_ClientRequestResponseRest(o -> 	{
			// A null response hides the product list and progress bar without changing the page or
			// the product lists.
			if (o != null) {
				ParseData(o,filter);
			} else {
				categoryRV.setVisibility(View.GONE);
				if(mProgressBarFilter != null) {
					mProgressBarFilter.setVisibility(View.GONE);
				}
			}
			ViewUtils.enableClick(NewCategoryActivity.this);
        }, NewCategoryActivity.this, "POST", searchInputJson.toString(), current > 1 ? 0 : 6);
        // The first page goes to the URL with attributes, later pages to the one without
        if (current == 1) {
            rest.execute(categoryListURL);

        } else if (current > 1) {
            rest.execute(categoryListWithoutAttribute);
        }

    }

    /**
     * The first-page response is a JSON array: element 0 holds data.products, element 1 holds an
     * array whose first object carries "filter" and "required_cat_image". Later pages are a single
     * object with data.products. Any parse failure ends in the catch, which only hides the
     * progress bar.
     */
    private void ParseData(Object o,String filter) {
        try {
            coordinator_layout.setVisibility(View.VISIBLE);
            JSONArray productArray;
            // A NO_PRODUCTS marker on page 1 with no products loaded yet replaces the whole screen
            // with noProductFoundTV. On a later page it only sets noProducts and leaves the shown
            // list in place.
            if (o.toString().contains("NO_PRODUCTS")) {
                if (categoryProductList == null || !o.toString().contains("products")
                        || categoryProductList.size() <= 0) {
                    if (current == 1 && o.toString().contains("NO_PRODUCTS")) {
                        categoryRV.setVisibility(View.GONE);
                        noProductFoundTV.setVisibility(View.VISIBLE);
                        noProducts = true;
                        subCategoryRV.setVisibility(View.GONE);
                        shoesTypeRV.setVisibility(View.GONE);
                        toolbar.setVisibility(View.GONE);
                        collapsingToolbar.setVisibility(View.GONE);

                    } else if (current > 1 && o.toString().contains("NO_PRODUCTS")) {
                        noProducts = true;
                    } else {
                        categoryRV.setVisibility(View.VISIBLE);
                    }
                }
                // The banner is reloaded on every NO_PRODUCTS response, whatever page it came
                // from.
                loadBannerImage();
            } else {
                categoryRV.setVisibility(View.VISIBLE);
                noProductFoundTV.setVisibility(View.GONE);
                noProducts = false;
                if (current == 1) {
                    categoryProductList = new ArrayList<>();
                    // setCategoryLevelArrays gets the raw first-page response and the filter
                    // string before the products are extracted.
                    setCategoryLevelArrays(o,filter);
                    final JSONArray productListDisplayArray = new JSONArray(o.toString());
                    final JSONObject productListDisplayJson = productListDisplayArray.getJSONObject(0);
                    JSONArray productFilterArray = productListDisplayArray.optJSONArray(1);

                    JSONObject productJsonObject = productListDisplayJson.getJSONObject("data");
                    productArray = productJsonObject.getJSONArray("products");
                    JSONObject filterDataJSON = productFilterArray.getJSONObject(0);
                    // With a filter applied, the filter list from the response is ignored, so the
                    // user's current filter options stay as they are.
                    if(!isFilterApply) {
                        filterArrayList.clear();
                        filterArrayList = converter.fromJson(filterDataJSON.optJSONArray("filter").toString(), filterData);
                    }



                    // The banner URL is replaced and reloaded only when the response names a
                    // non-empty required_cat_image.
                    if(filterDataJSON.has("required_cat_image")&& !filterDataJSON.optString("required_cat_image").equals("")){
                        currentSelectedImageUrl = filterDataJSON.optString("required_cat_image");;
                        loadBannerImage();
                    }

                } else {
                    JSONObject productJsonObject = new JSONObject(o.toString()).getJSONObject("data");
                    productArray = productJsonObject.getJSONArray("products");
                }
                // Pages after the first are converted on their own and handed to
                // categoryListAdapter.updateArrayList. Page 1 replaces categoryProductList and
                // scrolls the list back to the top.
                if (current > 1
                        ) {
                    categoryProductListScroll = new ArrayList<>();
                    categoryProductListScroll = converter.fromJson(productArray.toString(), type);
                    categoryListAdapter.updateArrayList(categoryProductListScroll);

                }else {
                        categoryProductList = new ArrayList<>();
                        categoryProductList = converter.fromJson(productArray.toString(), type);
                        categoryListAdapter = new CategoryListAdapter(mActivity, mActivity, categoryProductList, false, new JSONArray(o.toString()).getJSONObject(0).getJSONObject("data").optString("fennetor_closet_icon_text_show", "0"), cedSessionManagement_login.getStoreLocale());
                        categoryRV.setAdapter(categoryListAdapter);
                        categoryRV.setItemViewCacheSize(20);
                        categoryRV.setDrawingCacheEnabled(true);
                        categoryRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        scrollBottomToTop();
                }

                // After either branch, the list smooth-scrolls toward the adapter's current item
                // count.
                categoryRV.getLayoutManager().smoothScrollToPosition(categoryRV, new RecyclerView.State(), categoryRV.getAdapter().getItemCount());

            }
            if(mProgressBarFilter != null) {
                mProgressBarFilter.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(mProgressBarFilter != null) {
                mProgressBarFilter.setVisibility(View.GONE);
            }
        }
    }
    /*
	 * Adapter of the product RecyclerView; later pages reach it through updateArrayList.
	 */

    /*
	 * Gson target type for converting a "products" JSON array into Product objects.
	 */

    /*
	 * Request body for the category list; rebuilt on every intiCategoryAPI call.
	 */

    /*
	 * URL for the first page; it is empty as initialised here and is used only when current is 1.
	 */

    /*
	 * Page number sent as "page". It also selects the URL, the loader argument and whether
	 * ParseData replaces or extends the list. No request runs while it is 0 or below.
	 */

    /*
	 * Sent as "id" in every category and attribute request and as Category_ID to the search
	 * screen.
	 */

    /*
	 * Filter string that, when non-empty, replaces filterJson in callNewCategoryAPI.
	 */

    /*
	 * Banner URL taken from the first page's required_cat_image before loadBannerImage runs.
	 */

    /*
     * Shows a category screen whose header holds up to two horizontal rows of category filter chips
     * and a banner image, and reloads the product list whenever a chip is tapped. A category response
     * is parsed in setCategoryLevelArrays, which pulls the "categoryLevel1" and "categoryLevel2"
     * filter groups into level_1_list and level_2_list and then chooses the header layout. Each row's
     * adapter is built only while that level has no chosen filter code, so a reload after a tap keeps
     * the rows the user is working with. Chip taps update filterJson, the level_1_* and level_2_*
     * fields and the pop-up filter state, then reset paging to page 1 and call callNewCategoryAPI.
     * loadBannerImage picks the header picture from the tapped chip, then the child tab, then the
     * parent tab.
     */
    /*
     * Also registered as a scroll-change and animation listener, so the activity itself receives those
     * callbacks.
     */

    /*
     * Page number for the product request. Every chip tap sets it back to 1, and the filter rows
     * are rebuilt only when it is 1.
     */

    /*
     * Gson target types, so that one response object parses into a list of Filterlevel1 or
     * Filterlevel2.
     */

    /*
     * Filter body built from chip taps, keyed by the attribute code with a nested {filterCode:
     * filterValue} object. Taps replace it with a fresh object when a level is cleared.
     */

    /*
     * The chosen code and value for each level. An empty string means nothing is chosen at that
     * level, and setCategoryLevelArrays checks exactly that before rebuilding a row.
     */

    /*
     * Index of the last tapped chip in each row. A level-1 tap sets level2Pos to -1 because the
     * level-2 choice no longer applies.
     */


    /**
     * The scroll is posted so that it runs after the pending layout pass, when the content height
     * is known. The app bar is expanded at the same time so the banner and rows come back into
     * view.
     */
    private void scrollBottomToTop() {
        categoryScroll.post(() -> categoryScroll.fullScroll(View.FOCUS_UP));
        placeDetailsAppBar.setExpanded(true);


    }
    /**
     * Requires that both filter lists are non-null, and that the tab index is valid for whichever
     * tab list is used.
     */
    final void loadBannerImage() {
        // With no filter rows the standalone image title_img_One is the visible header, otherwise
        // the collapsing banner title_img is. Each target gets the same three-step choice of URL.
        if (level_1_list.size() == 0 && level_2_list.size() == 0) {

            // First choice is the image of the last tapped level-1 chip. An empty or null URL
            // falls through to the tab images.
            if (currentSelectedImageUrl != null && !currentSelectedImageUrl.equals("")) {
                Picasso.get().load(currentSelectedImageUrl).fit().into(title_img_One);
            } else if (homesubCategoryModelArraylist != null && homesubCategoryModelArraylist.size() > 0) {
                // Second choice is the selected child tab's image, used when a child tab list
                // exists and is not empty.
                Picasso.get().load(homesubCategoryModelArraylist.get(GlobleVariables.CHILD_TAB_SELECTION_POS).getMainCategoryImage()).fit().into(title_img_One);
            } else {
                Picasso.get().load(homeCategoryModelArrayList.get(GlobleVariables.PARENT_TAB_SELECTION_POS).getMainCategoryImage()).fit().into(title_img_One);
            }

        } else {
            // Same order as above, drawn into the collapsing banner. For example, if no chip has
            // been tapped and homesubCategoryModelArraylist is empty, the parent tab at
            // PARENT_TAB_SELECTION_POS supplies the picture.
            if (currentSelectedImageUrl != null && !currentSelectedImageUrl.equals(""))
                Picasso.get().load(currentSelectedImageUrl).fit().into(title_img);
            else if (homesubCategoryModelArraylist != null && homesubCategoryModelArraylist.size() > 0) {
                Picasso.get().load(homesubCategoryModelArraylist.get(GlobleVariables.CHILD_TAB_SELECTION_POS).getMainCategoryImage()).fit().into(title_img);
            } else
                Picasso.get().load(homeCategoryModelArrayList.get(GlobleVariables.PARENT_TAB_SELECTION_POS).getMainCategoryImage()).fit().into(title_img);
        }

    }

    /**
     * Builds the second chip row from the first level-2 group. When that list is null or empty the
     * row is left untouched.
     */
    private void setLevel2Adapter() {
        if (level_2_list != null && level_2_list.size() > 0) {
            typeAdapter = new TypeCatAdapter(mActivity, mActivity, level_2_list.get(0).getFilterData(), level_2_list.get(0).getAttCode());
            shoesTypeRV.setAdapter(typeAdapter);
            shoesTypeRV.setVisibility(View.VISIBLE);
            // Tap handler for a level-2 chip. Here level_2_code is the code the adapter passes
            // back and it hides the field of the same name, so the field is written as
            // this.level_2_code.
            typeAdapter.SetOnItemClickListener((i, datum, level_2_code) -> {
                ArrayList<CategoryProductListModel.FilterDatum> list = typeAdapter.getList();
                // Toggles only the tapped chip and clears all others. For example, with [A="1",
                // B="0"] a tap on B gives [A="0", B="1"], a second tap on B gives [A="0", B="0"],
                // and a null flag becomes "0".
                for (int j = 0; j < list.size(); j++) {
                    if (datum.getFilterCode().equals(list.get(j).getFilterCode())) {
                        if (datum.getIsSelected() != null) {
                            if (datum.getIsSelected().equals("0"))
                                list.get(j).setIsSelected("1");
                            else
                                list.get(j).setIsSelected("0");
                        } else
                            list.get(j).setIsSelected("0");


                    } else
                        list.get(j).setIsSelected("0");
                }

                if (typeAdapter != null)
                    typeAdapter.notifyDataSetChanged();

                // Tapping the chip that is already stored as the level-2 choice counts as a
                // deselect. It clears the level-2 state and filterJson.
                if (level_2_filter_code.equals(datum.getFilterCode())) {

                    filterJson = new JSONObject();
                    this.level_2_code = "";
                    catLeval2 = "";
                    level_2_filter_code = "";
                    level_2_filter_value = "";
                    isLevalTwoSelcted = false;
                    filterJson.remove(level_2_code);
                    clearLevelTwoSelction();
                    // The filter badge stays visible only while a level-1 choice remains.
                    if (Util.notNullEmpty(level_1_filter_code)) {
                        txtFilterCount.setVisibility(View.VISIBLE);

                    } else {
                        txtFilterCount.setVisibility(View.GONE);
                    }


                } else {
                    // Otherwise the chip at the tapped position is forced to selected, whatever
                    // the toggle loop above left it as.
                    for (int j = 0; j < list.size(); j++) {
                        if (j == i) {
                            level2Pos = j;
                            list.get(j).setIsSelected("1");
                            try {

                                // A filter code of "2" is not stored as a filter. Instead both
                                // rows are reset to their first chip and the level-2 choice is
                                // cleared.
                                if (list.get(j).getFilterCode().equals("2")) {

                                    filterJson = new JSONObject();

                                    // Both loops require that level_1_list and level_2_list each
                                    // hold a first group; only the inner chip lists are checked
                                    // for emptiness.
                                    if (level_2_list.get(0).getFilterData().size() > 0) {
                                        for (int k = 0; k < level_2_list.get(0).getFilterData().size(); k++) {
                                            level_2_list.get(0).getFilterData().get(k).setIsSelected("0");
                                        }
                                        level_2_list.get(0).getFilterData().get(0).setIsSelected("1");
                                        if (typeAdapter != null) {
                                            typeAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (level_1_list.get(0).getFilterData().size() > 0) {
                                        for (int k = 0; k < level_1_list.get(0).getFilterData().size(); k++) {
                                            level_1_list.get(0).getFilterData().get(k).setIsSelected("0");
                                        }
                                        level_1_list.get(0).getFilterData().get(0).setIsSelected("1");
                                        if (subCategoryAdapter != null) {
                                            subCategoryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    this.level_2_code = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    clearLevelTwoSelction();


                                } else {
                                    // Records the choice in filterJson, for example {"<code>":
                                    // {"<filterCode>": "<filterValue>"}}, and mirrors it into the
                                    // pop-up filter fields before the pop-up selection is synced.
                                    filterJson.put(level_2_code, new JSONObject().put(list.get(j).getFilterCode(), list.get(j).getFilterValue()));
                                    isLevalTwoSelcted = true;
                                    this.level_2_code = level_2_code;
                                    level_2_filter_code = list.get(j).getFilterCode();
                                    level_2_filter_value = list.get(j).getFilterValue();
                                    catAttributeLevel2 = list.get(j).getFilterValue();
                                    catAttributeLevelCode2 = list.get(j).getFilterCode();
                                     txtFilterCount.setVisibility(View.VISIBLE);
                                    selectLevelTwoPopUpFilter();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
                // Each tap restarts paging and refetches. Because the level-2 code is now set, the
                // reload does not rebuild this row.
                current = 1;
                callNewCategoryAPI();

            });

        }
    }

    /**
     * Builds the first chip row and switches the header to the collapsing banner layout.
     */
    private void setLevel1Adapter() {
        if (level_1_list != null && level_1_list.size() > 0) {
            subCategoryAdapter = new SubCategoryAdapter(mActivity, mActivity, level_1_list.get(0).getFilterData(), level_1_list.get(0).getAttCode());
            subCategoryRV.setAdapter(subCategoryAdapter);
            subCategoryRV.setVisibility(View.VISIBLE);
            // Scrolls back to the top only when the child tab has changed since preSelPos was
            // recorded, so a reload on the same tab keeps the scroll position.
            if (preSelPos != GlobleVariables.CHILD_TAB_SELECTION_POS) scrollBottomToTop();
            title_img.setVisibility(View.VISIBLE);
            title_img_One.setVisibility(View.GONE);
            placeDetailsAppBar.setVisibility(View.VISIBLE);
            // Tap handler for a level-1 chip. A level-1 change always invalidates the level-2
            // choice, so every branch below clears level-2 state.
            subCategoryAdapter.SetOnItemClickListener((i, datum, level_1_code) -> {
                level2Pos = -1;
                ArrayList<CategoryProductListModel.FilterDatum> list = subCategoryAdapter.getList();
                for (int j = 0; j < list.size(); j++) {
                    if (datum.getFilterCode().equals(list.get(j).getFilterCode())) {
                        if (datum.getIsSelected() != null) {
                            if (datum.getIsSelected().equals("0"))
                                list.get(j).setIsSelected("1");
                            else
                                list.get(j).setIsSelected("0");
                        } else
                            list.get(j).setIsSelected("0");


                    } else
                        list.get(j).setIsSelected("0");
                    // This refresh runs once per chip inside the loop, so a row of n chips
                    // notifies n times.
                    if (subCategoryAdapter != null)
                        subCategoryAdapter.notifyDataSetChanged();
                }
                // Tapping the chip that is already stored as the level-1 choice clears both
                // levels, the filter lists, filterJson and the badge, so the next load is
                // unfiltered.
                if (level_1_filter_code.equals(datum.getFilterCode())) {
                    level_2_code = "";
                    level_2_filter_code = "";
                    level_2_filter_value = "";
                    catLeval2 = "";
                    this.level_1_code = "";
                    level_1_filter_code = "";
                    level_1_filter_value = "";
                    isFilterApply = false;
                    isLevalOneSelcted = false;
                    isLevalTwoSelcted = false;
                    catAttributeLevelCode1 = "";
                    categoryArrayList.clear();
                    categoryLevalTwoArrayList.clear();
                    filterJson = new JSONObject();
                    filterArrayList.clear();
                    txtFilterCount.setVisibility(View.GONE);


                } else {
                    // Only the tapped position is handled. Its image becomes the banner right
                    // away, before the refetch finishes.
                    for (int j = 0; j < list.size(); j++) {
                        if (j == i) {
                            level1Pos = j;
                            list.get(j).setIsSelected("1");
                            currentSelectedImageUrl = list.get(j).getFilterImg();
                            loadBannerImage();
                            try {
                                // A filter code of "1" clears both levels and filterJson but keeps
                                // the tapped chip shown as selected, so the list reloads without a
                                // category filter.
                                if (list.get(j).getFilterCode().equals("1")) {
                                    filterJson = new JSONObject();

                                    if (level_1_list.get(0).getFilterData().size() > 0) {
                                        for (int k = 0; k < level_1_list.get(0).getFilterData().size(); k++) {
                                            level_1_list.get(0).getFilterData().get(k).setIsSelected("0");
                                        }
                                        // Unlike the level-2 reset, this keeps the tapped index i
                                        // selected rather than index 0.
                                        level_1_list.get(0).getFilterData().get(i).setIsSelected("1");
                                        if (subCategoryAdapter != null) {
                                            subCategoryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    level_2_code = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    this.level_1_code = "";
                                    level_1_filter_code = "";
                                    level_1_filter_value = "";

                                } else {
                                    // The field takes the adapter's code, and the nested object is
                                    // stored under that same key in filterJson.
                                    this.level_1_code = level_1_code;
                                    level_1_filter_code = list.get(j).getFilterCode();
                                    level_1_filter_value = list.get(j).getFilterValue();
                                    catAttributeLevelCode1 = list.get(j).getFilterCode();
                                    catAttributeLevel1 = list.get(j).getFilterValue();

                                    // Any stored level-2 entry is removed first so that the new
                                    // level-1 filter is not combined with a level-2 chip from the
                                    // old category.
                                    if (filterJson.toString().contains(level_2_code)) {
                                        filterJson.remove(level_2_code);
                                    }

                                    filterJson.put(level_1_code, new JSONObject().put(list.get(j).getFilterCode(), list.get(j).getFilterValue()));

                                    isLevalOneSelcted = true;
                                    isLevalTwoSelcted = false;

                                    // Syncs the pop-up filter to the new level-1 choice, then
                                    // clears level 2 in both the row and the pop-up. isFilterApply
                                    // marks that a filter is now in force.
                                    selectLevelOnePopUpFilter();
                                    clearLevelTwoSelction();
                                    clearLevelTwoSelctionFromFilter();
                                    catLeval2 = "";
                                    level_2_code = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    isFilterApply = true;
                                    txtFilterCount.setVisibility(View.VISIBLE);
                                    categoryLevalTwoArrayList.clear();


                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Resets the list request body and paging so the refetch starts from page 1 with
                // the new filter state.
                categoryListJson = new JSONObject();
                current = 1;
                callNewCategoryAPI();

            });
            // Redraws the row once after the listener is attached, so the selection flags already
            // on the data are shown.
            if (subCategoryAdapter != null) {
                subCategoryAdapter.notifyDataSetChanged();
            }

        }
    }
    /*
     * Filter models for the two levels. Both are cleared when a level-1 chip is deselected, and
     * the level-two list also when a new level-1 chip is chosen.
     */

    /*
     * Image of the last tapped level-1 chip. loadBannerImage prefers it over the tab images.
     */


    /**
     * Refreshes the bottom tab count and marks the home tab as selected before the superclass
     * resumes.
     */
    @Override
    protected void onResume() {
        this.setBottomTABCount();
        tabBarSelection("home");
        this.setBottomTABCount();
        toolimage.setPadding(35, 35, 35, 35);
        super.onResume();
    }

    /**
     * Wires the toolbar search and filter buttons and the scroll listener. Call it after the views
     * are bound, because every view here is dereferenced.
     */
    private void setSearchFilterViewData() {
        setOnSearchViewMethods();

        // Switching to search closes the filter pop-up, hides the filter and toolbar controls and
        // shows the search bar and back area. It then focuses the search field and forces the soft
        // keyboard open.
        searchIV.setOnClickListener(v -> {
            filterPopUpClose();
            llSearch.setVisibility(View.VISIBLE);
            llFilterView.setVisibility(View.GONE);
            search_section.setVisibility(View.VISIBLE);
            filterExpandIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            toolimage.setVisibility(View.GONE);
            suggRL.setVisibility(View.VISIBLE);
            searchIV.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.GONE);
            frameNot.setVisibility(View.GONE);
            filterIV.setVisibility(View.GONE);
            filterNewIV.setVisibility(View.GONE);
            txtFilterApply.setVisibility(View.GONE);
            clickOnBackRL.setVisibility(View.VISIBLE);
            MageNative_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }

        });
        // Both filter buttons open the pop-up only when filter options have been loaded. imageOne
        // opens it without that check.
        filterNewIV.setOnClickListener(v -> {
            if (filterArrayList.size()>0)
            filterPopUp();
        });
        filterExpandNew.setOnClickListener(v -> {
            if (filterArrayList.size()>0)
                filterPopUp();
        });
        imageOne.setOnClickListener(v -> filterPopUp());

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // hook.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On every scroll change, a new Runnable is created, removeCallbacks is called with
            // that new instance, and it is then posted 500 ms later.
            categoryScroll.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                runnable = () -> {
                };
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 500);
            });
        }


    }
    /*
     * Request body for the product list. A level-1 tap resets it to an empty object.
     */


    /**
     * Parses one category response. On the first page it extracts the level-1 and level-2 filter
     * groups, and on every page it then lays out the header and rows from whatever lists are
     * current.
     */
    private void setCategoryLevelArrays(Object response, String tabName) {
        try {
            if (!response.equals("NO_PRODUCTS") || !response.toString().toLowerCase().contains("null")) {
                // Filter rows are rebuilt only from page 1. Later pages keep the lists from the
                // first page.
                if (current == 1) {
                    JSONArray mainArr = new JSONArray(response.toString());
                    // The response is expected to be a JSON array whose element 1 is an array
                    // whose first object carries a "filter" array. A missing part surfaces as a
                    // null pointer here.
                    JSONObject mainObjWrap = mainArr.optJSONArray(1).optJSONObject(0);
                    // Pick the level 1 / level 2 category filters out of the response
                    JSONObject obj = null;
                    JSONObject obj2 = null;
                    try {

                        // If "filter" is absent, requireNonNull throws, the catch below swallows
                        // it, and obj and obj2 stay null, so the previous lists are kept.
                        for (int i = 0; i < Objects.requireNonNull(mainObjWrap.optJSONArray("filter")).length(); i++) {
                            JSONObject jsonObject = Objects.requireNonNull(mainObjWrap.optJSONArray("filter")).getJSONObject(i);


                            // A group is taken only while its level has no chosen code, so an
                            // active selection keeps its current row data. If a group repeats, the
                            // last match wins.
                            if (jsonObject.optString("att_code").equals("categoryLevel1")) {
                                if (level_1_filter_code.equals(""))
                                    obj = jsonObject;
                            }
                            if (jsonObject.optString("att_code").equals("categoryLevel2")) {
                                if (level_2_filter_code.equals(""))
                                    obj2 = jsonObject;

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Wraps the single group in an array because the Gson type expects a list.
                    // Level 1 therefore ends up holding at most one group, read as get(0)
                    // elsewhere.
                    if (obj != null) {
                        JSONArray level1Array = new JSONArray();
                        level1Array.put(obj);
                        level_1_list = converter.fromJson(level1Array.toString(), level1);
                    }
                    if (obj2 != null) {
                        JSONArray level2Array = new JSONArray();
                        level2Array.put(obj2);
                        level_2_list = converter.fromJson(level2Array.toString(), level2);

                    }
                }
            }
            // Relies on both lists being non-null here. With no filter groups, the toolbar,
            // collapsing header and rows are hidden and only the standalone image shows.
            if (level_1_list.size() == 0 && level_2_list.size() == 0) {
                subCategoryRV.setVisibility(View.GONE);
                shoesTypeRV.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                collapsingToolbar.setVisibility(View.GONE);
                title_img_One.setVisibility(View.VISIBLE);
            } else {
                title_img_One.setVisibility(View.GONE);
                // Width MATCH_PARENT and height WRAP_CONTENT, but each use below then overrides
                // the height with bannerImageHeight.
                CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(
                        CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                        CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT);

                collapsingToolbar.setVisibility(View.VISIBLE);
                if (level_1_list.size() > 0) {
                    subCategoryRV.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    // Pushes the banner down by height so that it sits below the level-1 row.
                    layoutParams.setMargins(0, height, 0, 0);

                    title_img.setLayoutParams(layoutParams);
                    title_img.getLayoutParams().height = bannerImageHeight;
                    // The adapter is rebuilt only when no level-1 chip is chosen, so a refetch
                    // triggered by a level-1 tap keeps the existing row and its selection.
                    if (level_1_filter_code.equals("")) {
                        setLevel1Adapter();
                    }
                } else {
                    subCategoryRV.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    title_img.setVisibility(View.VISIBLE);
                    // With only level-2 data, the collapsing header gets SCROLL_FLAG_SCROLL alone,
                    // so it scrolls away with the content instead of snapping or staying pinned.
                    AppBarLayout.LayoutParams params =
                            (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    collapsingToolbar.setLayoutParams(params);
                    title_img.setLayoutParams(layoutParams);
                    title_img.getLayoutParams().height = bannerImageHeight;
                }
                if (level_2_list.size() > 0) {
                    shoesTypeRV.setVisibility(View.VISIBLE);
                    // Same rule as level 1: the row is rebuilt only while no level-2 chip is
                    // chosen.
                    if (level_2_filter_code.equals("")) {
                        setLevel2Adapter();
                    }
                } else {
                    shoesTypeRV.setVisibility(View.GONE);
                }
            }
            // Runs after the lists are final, because the lists decide which image view receives
            // the banner.
            loadBannerImage();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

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
    /*
     * Activity for the category screen; it registers as a scroll-change and animation listener through
     * the two interfaces, and its fields hold view references, the parsed category lists and the
     * current selection state.
     */

    /*
     * Id chosen by the most recent parent or child tab click; it stays empty until a tab is
     * selected.
     */

    /*
     * Set back to 1 on every tab change, together with resetData and the clearing of
     * filterArrayList, just before initAttributeAPI runs.
     */

    /*
     * One model per top-level category, in JSON order, so an index here matches a pager page and a
     * parent tab position; it must be non-null before setCategoryData runs, because that method
     * adds to it directly.
     */

    /*
     * Subcategory models; the primary sub-tab listener reads this list by tab position, so its
     * order has to match the tabs that setSubCategoryAdapter builds.
     */

    /*
     * Cleared on every tab selection so that filters picked for one category do not carry over to
     * the next.
     */

    /*
     * Holds the pieces of the comma-separated ADMIN_CATEGORY setting, and stays as it was when
     * that setting is empty.
     */

    /*
     * When non-empty, setCategoryData looks for this id among the parent ids first and then among
     * their subcategory ids; a parent tab click overwrites it.
     */

    /*
     * Working slot for the subcategories array of the category being processed; both
     * setCategoryData and the fallback sub-tab listener overwrite it.
     */

    /*
     * Parsed category tree; each element carries main_category_id, main_category_name,
     * main_category_image, selected and an optional subcategories array of the same shape.
     */

    /*
     * When true, setToDefault and setToolbarData show txtNotIcon; they never hide it.
     */

    /*
     * Reset to false on every parent or child tab selection.
     */

    /*
     * Page index the pager opens on; it stays 0 (the Java default) when no category id matches
     * during setCategoryData.
     */

    /*
     * Image of the parent that holds the selection, replaced by the chosen subcategory's image in
     * changeImageSubcategorySelction.
     */

    /*
     * Set true after a parent tab is selected; set false when a sub-tab is selected or when
     * llTopCategory is touched.
     */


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
        adapter = new SuggestedItemsAdapter(this, searchModelList, cedSessionManagement_login.getStoreLocale());
        sugg_recycler.setAdapter(adapter);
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
        segregation = findViewById(R.id.segregation);
        btShoesType = findViewById(R.id.btShoesType);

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
     * Fills shoesTypeRV with the third-level categories of the chosen sub-tab; tapping one lists
     * that category's products from page 1.
     */
    final void filterCategoryAdapter(JSONArray jsonArray) {
        ArrayList<CategoryProductListModel.FilterDatum> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            CategoryProductListModel.FilterDatum datum = new CategoryProductListModel.FilterDatum();
            datum.setFilterCode(object.optString("main_category_id"));
            datum.setFilterValue(object.optString("main_category_name"));
            datum.setFilterImg(object.optString("main_category_image"));
            datum.setIsSelected("0");
            list.add(datum);
        }
        typeAdapter = new TypeCatAdapter(mActivity, mActivity, list, "");
        shoesTypeRV.setAdapter(typeAdapter);
        typeAdapter.SetOnItemClickListener((i, datum, code) -> {
            for (CategoryProductListModel.FilterDatum item : list) {
                item.setIsSelected(item == datum ? "1" : "0");
            }
            typeAdapter.notifyDataSetChanged();
            categoryID = datum.getFilterCode();
            filterArrayList.clear();
            resetData();
            current = 1;
            initAttributeAPI();
        });
    }

    /**
     * Scrolls the child tab strip so that the selected sub-tab is in view.
     */
    final void autoSlideChildCategoryTabs() {
        SubCategoryTabs.post(() -> SubCategoryTabs.setScrollPosition(SubCategoryTabs.getSelectedTabPosition(), 0f, true));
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

    /*
     * Drives a category listing screen: it turns a JSON tree of main categories into sub-category
     * tabs, picks which tab starts selected, shows that tab's banner image, and then starts the
     * attribute and listing requests for the chosen category. It also hides and shows the bottom
     * toolbar and the top category strip with paired animations, and it opens a filter panel. That
     * panel rebuilds its rows, saves the chosen options as JSON in preferences and passes them to
     * setFilter. categoryID, the page counter current, the level code pairs, filterJson and
     * GlobleVariables.CHILD_TAB_SELECTED_ID are shared across these paths, so each path resets the
     * page to 1 before it reloads.
     */
    /*
     * Implements the animation listener so that onAnimationEnd can set the final visibility of the
     * toolbar and the category strip once each hide or show animation ends.
     */

    /*
     * Page counter for the listing; every path that starts a fresh load (a tab rebuild, reset, or
     * an apply with nothing selected) sets it back to 1 first.
     */

    /*
     * Id of the sub-category tab that is currently selected; setSubCategoryAdapter sets it, and
     * getFilterData and setFilter receive it.
     */

    /*
     * True while the views are hidden or being hidden; the hide and show methods check it so
     * repeated calls do not restart an animation that is already running.
     */

    /*
     * When non-empty, this has the highest precedence in choosing which sub-category tab starts
     * selected.
     */

    /*
     * Holds {levelCode: {filterCode: filterValue}}; filterPopUp rebuilds it and the apply handler
     * sends its string form to setFilter.
     */

    /*
     * Only element 0 of this list and of level_2_list is read; its filter data is what the level
     * adapters display.
     */

    /*
     * Selected codes for level one; the apply handler matches each entry's filter code against the
     * string form of this list by substring.
     */

    /*
     * Each level is stored as a code plus a filter code and filter value, which become one entry
     * of filterJson.
     */

    /*
     * isSelectedPrice gates whether leftPrice and rightPrice are written into the saved filter
     * snapshot.
     */

    /*
     * Set to true on apply once at least one option is selected; the filter badge is made visible
     * at the same moment.
     */

    /*
     * Size selections; the apply handler writes them to SIZE_SAVE_LIST and setFilterDataModel
     * reads them back.
     */

    /*
     * Serializes the filter snapshot and size list into preference strings and parses them back.
     */

    /*
     * One model per tab, added in the same loop as the tab, so list index j and tab position j
     * always refer to the same sub-category.
     */

    /*
     * Array of main categories, each with main_category_id and a subcategories array; it must be
     * set before setSubCategoryAdapter runs, because if it is null the loop throws, the exception
     * is caught, and neither tabs nor the attribute call happen.
     */


    /**
     * Finds the entry whose id equals mainCategoryId, rebuilds the tabs from its subcategories,
     * marks the selected one, loads its image, resets the page and calls initAttributeAPI. For
     * example, with entries "12" and "15" and mainCategoryId "15", only the subcategories of "15"
     * become tabs. If no entry matches, the old tabs stay in place and initAttributeAPI still runs
     * with the previous categoryID.
     */
    final void setSubCategoryAdapter(String mainCategoryId) {
        int i = 0;
        isSubCategoryCall = true;

        try {

            for (i = 0; i < get_all_cat_info.length(); i++) {

                String mMainId = mainCategoryId;

                if (mMainId.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                    // The list and the tabs are cleared together so that their indices stay
                    // aligned when the new tabs are added by position.
                    homesubCategoryModelArraylist.clear();
                    SubCategoryTabs.removeAllTabs();


                    JSONArray jSubCatArrayList = get_all_cat_info.getJSONObject(i).getJSONArray("subcategories");

                    // An empty subcategories array leaves the screen with no tabs, while
                    // categoryID keeps its earlier value.
                    if (jSubCatArrayList.length() > 0) {
                        for (int j = 0; j < jSubCatArrayList.length(); j++) {
                            JSONObject jsonObject = (JSONObject) jSubCatArrayList.get(j);
                            HomeSubCategoryModel subCategoryModel = new HomeSubCategoryModel();

                            // Selected tab: explicit selection, then home banner id, then remembered tab, then server flag
                            if (Util.notNullEmpty(selectedSubCategoryId)) {
                                // Only an exact id match selects a tab. The matching tab's id is
                                // also written to CHILD_TAB_SELECTED_ID, so a later rebuild with
                                // no explicit or banner id falls back to the same tab.
                                if (selectedSubCategoryId.equals(jsonObject.optString("main_category_id"))) {
                                    subCategoryModel.setSelected(true);
                                    categoryID = jsonObject.optString("main_category_id");
                                    GlobleVariables.CHILD_TAB_SELECTED_ID = jsonObject.optString("main_category_id");
                                    currentSelectedImageUrl = jsonObject.optString("main_category_image");
                                }
                            } else {
                                if (catIdFromHomeBanner != null && !catIdFromHomeBanner.equals("")) {
                                    if (catIdFromHomeBanner.equals(jsonObject.optString("main_category_id"))) {
                                        subCategoryModel.setSelected(true);
                                        categoryID = jsonObject.optString("main_category_id");
                                        GlobleVariables.CHILD_TAB_SELECTED_ID = jsonObject.optString("main_category_id");
                                        currentSelectedImageUrl = jsonObject.optString("main_category_image");
                                    }
                                } else {
                                    if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                                        if (jsonObject.optString("main_category_id").equals(GlobleVariables.CHILD_TAB_SELECTED_ID)) {
                                            subCategoryModel.setSelected(true);
                                            categoryID = jsonObject.optString("main_category_id");
                                            GlobleVariables.CHILD_TAB_SELECTED_ID = jsonObject.optString("main_category_id");
                                            currentSelectedImageUrl = jsonObject.optString("main_category_image");
                                        }
                                    } else {
                                        // The server flag is compared as the string "true", so a
                                        // JSON boolean true also matches through optString.
                                        if (jsonObject.optString("selected").equals("true")) {
                                            subCategoryModel.setSelected(true);
                                            categoryID = jsonObject.optString("main_category_id");
                                            GlobleVariables.CHILD_TAB_SELECTED_ID = jsonObject.optString("main_category_id");
                                            currentSelectedImageUrl = jsonObject.optString("main_category_image");
                                        }
                                    }
                                }
                            }
                            subCategoryModel.setMainCategoryId(jsonObject.optString("main_category_id"));
                            subCategoryModel.setMainCategoryName(jsonObject.optString("main_category_name"));
                            subCategoryModel.setMainCategoryImage(jsonObject.optString("main_category_image"));

                            homesubCategoryModelArraylist.add(subCategoryModel);

                            // The third argument selects the tab as it is inserted at position j,
                            // using the flag set above for this same item.
                            SubCategoryTabs.addTab(SubCategoryTabs.newTab().setText(homesubCategoryModelArraylist.get(j).getMainCategoryName()), j, homesubCategoryModelArraylist.get(j).isSelected());

                        }

                    }
                }
            }

            // currentSelectedImageUrl is a field, so when no tab matched in this call, the URL
            // from an earlier call is loaded again.
            if (currentSelectedImageUrl != null && !currentSelectedImageUrl.equals("")) {
                loadImage(currentSelectedImageUrl);
            }


            Log.d("TAG", "Cat id >>>" + categoryID);
            // The page is reset before the attribute request so the listing it triggers starts at
            // the first page.
            current = 1;
            initAttributeAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * fit() scales the image to the bounds of title_img, and the banner placeholder is shown both
     * while loading and when loading fails.
     */
    private void loadImage(String url) {

        Picasso.get()
                .load(url)
                .fit()
                .placeholder(R.drawable.bannerplaceholder)
                .error(R.drawable.bannerplaceholder)
                .into(title_img);
    }

    /**
     * Runs only while the views are hidden; the flag is cleared first so that repeated scroll
     * callbacks cannot start the show animation again. onAnimationEnd makes the views visible once
     * animFadein ends.
     */
    private void showBottomAndTopView() {
        if (isAnimationStart) {
            isAnimationStart = false;
            animFadein.setAnimationListener(this);
            bottom_toolbar.startAnimation(slideUp);
            llTopCategory.startAnimation(animFadein);
        }
    }

    /**
     * Both hide animations get this listener so that onAnimationEnd can set the views to GONE;
     * without that step they would reappear when the animation finishes.
     */
    private void HideBottomAndTopView() {
        if (!isAnimationStart) {
            animFadeOut.setAnimationListener(this);
            slideDown.setAnimationListener(this);
            bottom_toolbar.startAnimation(slideDown);
            llTopCategory.startAnimation(animFadeOut);
            isAnimationStart=true;
        }
    }

    /**
     * Animations only move pixels, so this sets the real visibility: fade-in and slide-up leave
     * both views VISIBLE, while fade-out and slide-down leave them GONE.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        if (animation == animFadein) {
            bottom_toolbar.setVisibility(View.VISIBLE);
            llTopCategory.setVisibility(View.VISIBLE);
        }
        if (animation == animFadeOut) {
            bottom_toolbar.setVisibility(View.GONE);
            llTopCategory.setVisibility(View.GONE);
        }
        if (animation == slideDown) {
            bottom_toolbar.setVisibility(View.GONE);
            llTopCategory.setVisibility(View.GONE);
        }
        if (animation == slideUp) {
            bottom_toolbar.setVisibility(View.VISIBLE);
            llTopCategory.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the filter panel and hides the search and filter icons. It then binds the panel views
     * and fills the rows from the cached list, or fetches them for categoryID. Finally it rebuilds
     * filterJson from the level codes, wires cancel, reset and apply, and restores the saved
     * selections.
     */
    private void filterPopUp() {
        isFilterPopUpOpen = true;
        suggRL.setVisibility(View.VISIBLE);
        llFilterView.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        txtFilterApply.setVisibility(View.GONE);

        // Fresh lists are made on every open, so entries kept in memory from the previous opening
        // are dropped.
        filterModelArrayList = new ArrayList<>();
        session = new Ced_SessionManagement_login(NewCategoryActivity.this);
        parentLL = findViewById(R.id.parentLL);

        filterTV = findViewById(R.id.filterTV);
        cancelIV = findViewById(R.id.cancelIV);
        imgFilter = findViewById(R.id.imgFilter);
        resetTV = findViewById(R.id.resetTV);
        applyTV = findViewById(R.id.applyTV);
        mProgressBar = findViewById(R.id.mProgressBarFilter);
        filterSaveDataArrayList = new ArrayList<>();

        imgFilter.setVisibility(View.VISIBLE);
        filterTV.setText(Util.setLabel(mActivity, getString(R.string.filter), "filter"));
        resetTV.setText(Util.setLabel(mActivity, getString(R.string.reset_all), "reset all"));
        applyTV.setText(Util.setLabel(mActivity, getString(R.string.apply), "apply"));

        // Old rows are removed before setFilterDataList or getFilterData adds the current ones.
        parentLL.removeAllViews();

        filterDataUrl = "https://shop.example/rest/V1/mobiconnect/catalog/productattributelist";


        // A cached, non-empty filter list is reused so that reopening the panel does not fetch the
        // list again.
        if (filterArrayList != null && filterArrayList.size() > 0) {
            setFilterDataList(filterArrayList);
        } else {
            getFilterData(categoryID);
        }

        // Example: with level_1_code "cat", filter code "c1" and value "Shoes", filterJson becomes
        // {"cat":{"c1":"Shoes"}}.
        if (level_1_code != null && !level_1_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                filterJson.put(level_1_code, new JSONObject().put(level_1_filter_code, level_1_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This block starts a new object only when there is no level-one code, so when both level
        // codes are non-empty, both entries remain in filterJson.
        if (level_2_code != null && !level_2_code.isEmpty()) {
            try {
                if (level_1_code == null || level_1_code.isEmpty()) {
                    filterJson = new JSONObject();
                }
                filterJson.put(level_2_code, new JSONObject().put(level_2_filter_code, level_2_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Cancel closes the whole activity with the slide-out-top transition, not just the panel.
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });
        // Reset closes the panel, clears the selections, returns to page 1 and reloads the listing
        // with no filter.
        resetTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterPopUpClose();
                resetData();
                current = 1;
                intiCategoryAPI("");
            }
        });
        applyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pending level selections are copied into the level filter codes before the
                // check below, so the check and setFilter see the same values.
                level_1_filter_code = catAttributeLevelCode1;
                level_2_filter_code = catLeval2;
                // Any selected price, size, type, brand, colour, level or dynamic option counts as
                // an active filter; otherwise the else branch clears everything.
                if (isSelectedPrice || Util.notNullEmpty(sizeID) || Util.notNullEmpty(typeID) || Util.notNullEmpty("") || Util.notNullEmpty(brandID) || Util.notNullEmpty(colorID) || Util.notNullEmpty(catAttributeLevelCode1) || Util.notNullEmpty(catLeval2) || Util.notNullEmpty(dynamicFilter)) {

                    isFilterApply = true;
                    txtNotIcon.setVisibility(View.VISIBLE);
                    // An empty level code clears that level's selection, so options chosen earlier
                    // are not left marked.
                    if (level_1_filter_code.equals("")) {
                        clearLevelOneSelctionFromFilter();
                    }
                    if (level_2_filter_code.equals("")) {
                        clearLevelTwoSelctionFromFilter();
                    }


                    // Snapshot saved for the next opening. Price fields are filled only when a
                    // price was chosen, and each list holds exactly one entry, which may be null
                    // or empty.
                    filterSaveData = new FilterSaveData();
                    if(isSelectedPrice) {
                        filterSaveData.setSelectedMinPrice(String.valueOf(leftPrice));
                        filterSaveData.setSelectedMaxPrice(String.valueOf(rightPrice));
                        filterSaveData.setMinValue(String.valueOf(leftPrice));
                        filterSaveData.setMaxValue(String.valueOf(rightPrice));
                    }


                    ArrayList<String> sizeArr = new ArrayList<>();
                    sizeArr.add(sizeID);
                    filterSaveData.setSizeValues(sizeArr);

                    ArrayList<String> shoesTypArr = new ArrayList<>();
                    shoesTypArr.add(typeID);
                    filterSaveData.setShoesTypes(shoesTypArr);


                    ArrayList<String> gender = new ArrayList<>();
                    gender.add("");
                    filterSaveData.setGender(gender);


                    ArrayList<String> brand = new ArrayList<>();
                    brand.add(brandID);
                    filterSaveData.setBrandList(brand);


                    ArrayList<String> color = new ArrayList<>();
                    color.add(colorID);
                    filterSaveData.setColorList(color);


                    ArrayList<String> catArr = new ArrayList<>();
                    catArr.add("");
                    filterSaveData.setCategoryList(catArr);

                    String value = gson.toJson(filterSaveData);
                    // Stored under FILTER_SAVE_LIST; setFilterDataModel parses it back when the
                    // panel is built again.
                    Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, value);

                    String sizeArraylist = gson.toJson(sizeArrIDList);
                    Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, sizeArraylist);



                    String selectedCategoryId = categoryID;

                    // Marks each level-one entry "1" or "0" depending on whether its code is an id
                    // in categoryArrayList; get(0) requires level_1_list to hold at least one
                    // element.
                    if (level_1_list != null && categoryArrayList.size() > 0) {


                        for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                            if (Model.containsId(categoryArrayList, level_1_list.get(0).getFilterData().get(i).getFilterCode())) {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("1");
                            } else {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }

                        if (subCategoryAdapter != null) {
                            subCategoryAdapter.updateArrayList(level_1_list.get(0).getFilterData());
                        }
                    }


                    // The first pass sets every level-two flag that is null, "0" or "1" to "0".
                    // The second pass sets "1" for each code that is an id in
                    // categoryLevalTwoArrayList. For example, with ids 21 and 34 and codes "21" and
                    // "50", the flags become "1" and "0".
                    if (level_2_list != null) {
                        if (categoryLevalTwoArrayList.size() > 0 && level_2_list.size() > 0) {

                            for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                                if (level_2_list.get(0).getFilterData().get(i).getIsSelected() == null
                                        || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("0")
                                        || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("1")) {
                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                }
                            }

                        }
                        if (categoryLevalTwoArrayList.size() > 0 && level_2_list.size() > 0) {

                            for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                                if (level_2_list.get(0).getFilterData().get(i).getFilterCode() == null || level_2_list.get(0).getFilterData().get(i).getFilterCode().equals("1")) {
                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                }
                                if (Model.containsId(categoryLevalTwoArrayList, level_2_list.get(0).getFilterData().get(i).getFilterCode())) {
                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("1");
                                } else {
                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                }
                            }

                            // The adapter receives the updated list only if it already exists;
                            // otherwise the new flags are simply kept in level_2_list.
                            if (typeAdapter != null) {
                                typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
                            }
                        }
                    }

                    // setFilter receives the JSON string, the captured category id, an empty
                    // argument, typeID, and both level code and value pairs.
                    setFilter(filterJson.toString(), selectedCategoryId, "", typeID, level_1_filter_code, level_1_filter_value, level_2_filter_code, level_2_filter_value);

                } else {

                    // Nothing selected: clear the filter and reload the plain listing
                    clearLevelTwoSelctionFromFilter();
                    clearLevelOneSelctionFromFilter();
                    filterPopUpClose();
                    resetData();
                    current = 1;

                    intiCategoryAPI("");
                }
            }


        });

        // Runs after the listeners are set, and rebuilds the local filter groups and the saved
        // selections for this opening.
        setFilterDataModel();

    }

    /**
     * Builds the fixed filter groups in order: price, size, brand, type, gender, colour and
     * category. It then restores the saved snapshot and size list from preferences. Gson returns
     * null for an empty string, so filterSaveData is null when nothing has been saved yet.
     */
    private void setFilterDataModel() {

        filterModelArrayList = new ArrayList<>();
        setPriceData();
        setSizeData();
        setBrandData();
        setTypeData();
        setGenderData();
        setColorData();
        setCategoryDataOne();

        String filterList = Pref.getValue(mActivity, AppConstant.FILTER_SAVE_LIST, "");
        filterSaveData = gson.fromJson(filterList, FilterSaveData.class);


        sizeArrIDList = new ArrayList<>();
        // The size list is parsed only when a value is stored; otherwise the empty list created
        // above stays in place.
        if (Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""))) {
            String sizeArrayList = Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, "");
            // TypeToken keeps the generic element type, which a plain class literal cannot
            // express, so that the elements are built as SizeTypeModel objects.
            sizeArrIDList = gson.fromJson(sizeArrayList, new TypeToken<ArrayList<SizeTypeModel>>() {
            }.getType());
        }


    }

    /**
     * The price group has a single entry whose code and value strings carry the range bounds, and
     * it uses filter type "1".
     */
    private void setPriceData() {
        ArrayList<FilterModel.FilterDatum> datumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterData = new FilterModel.FilterDatum();
        filterData.setFilterCode("5f");
        filterData.setFilterValue("3000f");

        datumArrayList.add(filterData);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("price");
        filter.setFilterType("1");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.price), "price"));
        filter.setFilterData(datumArrayList);
        filterModelArrayList.add(filter);
    }

    /**
     * The size group uses filter type "2" and starts with every entry unselected; display order
     * follows the order of the add calls below, not the variable numbering.
     */
    private void setSizeData() {
        ArrayList<FilterModel.FilterDatum> datumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterData1 = new FilterModel.FilterDatum();
        filterData1.setFilterCode("1");
        filterData1.setFilterValue("30");
        filterData1.setIsSelected("0");


        FilterModel.FilterDatum filterData2 = new FilterModel.FilterDatum();
        filterData2.setFilterCode("2");
        filterData2.setFilterValue("32");
        filterData2.setIsSelected("0");

        FilterModel.FilterDatum filterData3 = new FilterModel.FilterDatum();
        filterData3.setFilterCode("3");
        filterData3.setFilterValue("34");
        filterData3.setIsSelected("0");

        FilterModel.FilterDatum filterData4 = new FilterModel.FilterDatum();
        filterData4.setFilterCode("4");
        filterData4.setFilterValue("36");
        filterData4.setIsSelected("0");

        FilterModel.FilterDatum filterData5 = new FilterModel.FilterDatum();
        filterData5.setFilterCode("4");
        filterData5.setFilterValue("38");
        filterData5.setIsSelected("0");

        FilterModel.FilterDatum filterData6 = new FilterModel.FilterDatum();
        filterData6.setFilterCode("5");
        filterData6.setFilterValue("40");
        filterData6.setIsSelected("0");

        FilterModel.FilterDatum filterData7 = new FilterModel.FilterDatum();
        filterData7.setFilterCode("6");
        filterData7.setFilterValue("42");
        filterData7.setIsSelected("0");

        FilterModel.FilterDatum filterData11 = new FilterModel.FilterDatum();
        filterData11.setFilterCode("6");
        filterData11.setFilterValue("42");
        filterData11.setIsSelected("0");

        FilterModel.FilterDatum filterData8 = new FilterModel.FilterDatum();
        filterData8.setFilterCode("7");
        filterData8.setFilterValue("44");
        filterData8.setIsSelected("0");

        FilterModel.FilterDatum filterData9 = new FilterModel.FilterDatum();
        filterData9.setFilterCode("8");
        filterData9.setFilterValue("46");
        filterData9.setIsSelected("0");

        FilterModel.FilterDatum filterData10 = new FilterModel.FilterDatum();
        filterData10.setFilterCode("9");
        filterData10.setFilterValue("48");
        filterData10.setIsSelected("0");

        FilterModel.FilterDatum filterData12 = new FilterModel.FilterDatum();
        filterData12.setFilterCode("10");
        filterData12.setFilterValue("50");
        filterData12.setIsSelected("0");

        datumArrayList.add(filterData1);
        datumArrayList.add(filterData2);
        datumArrayList.add(filterData3);
        datumArrayList.add(filterData4);
        datumArrayList.add(filterData5);
        datumArrayList.add(filterData6);
        datumArrayList.add(filterData7);
        datumArrayList.add(filterData11);
        datumArrayList.add(filterData8);
        datumArrayList.add(filterData9);
        datumArrayList.add(filterData10);
        datumArrayList.add(filterData12);
        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("size");
        filter.setFilterType("2");
        // The label comes from Util.setLabel with "size" as its key, the same way the other labels
        // on this panel are set.
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.size), "size"));
        filter.setFilterData(datumArrayList);
        filterModelArrayList.add(filter);
    }

    /*
     * Builds the filter sections of a category screen and records what the user picks. The setXData
     * methods each build one hard-coded group of unselected entries and append it, with its label and
     * type code, to filterModelArrayList. setFilterDataList sends each server filter to a builder
     * chosen by its filter type string, then hides the progress bar. setSizeDataList inflates a
     * collapsible size section into parentLL and keeps the selected sizes in sizeArrIDList, sizeID and
     * filterJson, so those fields outlive any one section. mActivity, parentLL and
     * filterModelArrayList are used without null checks, so they must be assigned before any builder
     * runs.
     */

    /*
     * Context handed to Util.setLabel and to SizeAdapter; every builder reads it, so it must be
     * set before they run.
     */

    /*
     * Hidden once setFilterDataList has routed every filter; it is null-checked, so a screen
     * without one still works.
     */

    /*
     * Container that receives each inflated size section, one child per setSizeDataList call.
     */

    /*
     * Chosen filter values keyed by attribute code, each holding an object that maps filter code
     * to filter value, e.g. attribute "S" with sizes "40" and "42" picked gives
     * {"S":{"40":v40,"42":v42}}.
     */

    /*
     * The hard-coded builders append to this list in call order and never create it, so it must be
     * non-null before the first one runs.
     */

    /*
     * Whether the size list is expanded; the header click flips it, and a non-empty sizeID forces
     * it true when the section is built.
     */

    /*
     * Filter code of the last tapped size, set even when that tap deselects; empty means no size
     * is chosen, and it is reset to "" when the last size is removed.
     */

    /*
     * Ids of the selected sizes, used to re-mark rows when the size section is rebuilt; the tap
     * handler adds and removes ids without a null check, so it must exist before a size is tapped.
     */

    /*
     * Set by the tap handler so its JSON step knows whether the tap removed a size or added one.
     */


    /**
     * Builds seven brand entries, each with a code, a logo address as its value, the unselected
     * flag "0" and a drawable, and appends them as one section of filter type "3".
     */
    private void setBrandData() {

        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("1");
        filterDatum1.setFilterValue("https://files.example/brand/logo-1");
        filterDatum1.setIsSelected("0");
        filterDatum1.setBrandImg(R.drawable.nike);

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("https://files.example/brand/logo-2");
        filterDatum2.setIsSelected("0");
        filterDatum2.setBrandImg(R.drawable.puma);

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("https://files.example/brand/logo-3");
        filterDatum3.setIsSelected("0");
        filterDatum3.setBrandImg(R.drawable.asics);

        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("https://files.example/brand/logo-4");
        filterDatum4.setIsSelected("0");
        filterDatum4.setBrandImg(R.drawable.addi);


        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("https://files.example/brand/logo-5");
        filterDatum5.setIsSelected("0");
        filterDatum5.setBrandImg(R.drawable.fila);


        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("https://files.example/brand/logo-6");
        filterDatum6.setIsSelected("0");
        filterDatum6.setBrandImg(R.drawable.converse);


        FilterModel.FilterDatum filterDatum7 = new FilterModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("https://files.example/brand/logo-7");
        filterDatum7.setIsSelected("0");
        filterDatum7.setBrandImg(R.drawable.reebok);


        // Insertion order here is the order the entries take in the section's filter data.
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);
        brandList.add(filterDatum3);
        brandList.add(filterDatum4);
        brandList.add(filterDatum5);
        brandList.add(filterDatum6);
        brandList.add(filterDatum7);


        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("brand");
        brandModel.setFilterType("3");
        // The label comes from Util.setLabel, given the brand string resource and the key "brand".
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.brand), "brand"));
        brandModel.setFilterData(brandList);

        filterModelArrayList.add(brandModel);

    }

    /**
     * Builds six sport-type entries whose values are upper-case display text, and appends them as
     * attribute "TYPE" with filter type "4".
     */
    private void setTypeData() {
        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("BASKETBALL");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("FASHION");
        filterDatum1.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("3");
        filterDatum2.setFilterValue("RUNNING");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("4");
        filterDatum3.setFilterValue("TRAINNING");
        filterDatum3.setIsSelected("0");


        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("SKATEBOARDING");
        filterDatum4.setIsSelected("0");

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("5");
        filterDatum5.setFilterValue("CASUAL");
        filterDatum5.setIsSelected("0");


        brandList.add(filterDatum);
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);
        brandList.add(filterDatum3);
        brandList.add(filterDatum4);
        brandList.add(filterDatum5);


        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("TYPE");
        brandModel.setFilterType("4");
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.type), "type"));
        brandModel.setFilterData(brandList);
        filterModelArrayList.add(brandModel);
    }

    /**
     * Builds four gender entries and appends them as attribute "Gender" with filter type "5";
     * every entry starts unselected.
     */
    private void setGenderData() {
        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("WOMEN");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("MEN");
        filterDatum1.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("3");
        filterDatum2.setFilterValue("BOYS");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("4");
        filterDatum3.setFilterValue("GIRLS");
        filterDatum3.setIsSelected("0");

        brandList.add(filterDatum);
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);
        brandList.add(filterDatum3);

        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("Gender");
        brandModel.setFilterType("5");
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.gender), "gender"));
        brandModel.setFilterData(brandList);
        filterModelArrayList.add(brandModel);
    }

    /**
     * Builds eleven colour entries whose values are hex colour strings, and appends them as
     * attribute "color" with filter type "6".
     */
    private void setColorData() {
        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("#AC2828");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("#AC6528");
        filterDatum1.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("3");
        filterDatum2.setFilterValue("#98AC28");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("4");
        filterDatum3.setFilterValue("#7DB573");
        filterDatum3.setIsSelected("0");


        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("#FFC440");
        filterDatum4.setIsSelected("0");

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("5");
        filterDatum5.setFilterValue("#5D5D5D");
        filterDatum5.setIsSelected("0");


        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("6");
        filterDatum6.setFilterValue("#000000");
        filterDatum6.setIsSelected("0");


        FilterModel.FilterDatum filterDatum7 = new FilterModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("#28AC9D");
        filterDatum7.setIsSelected("0");


        FilterModel.FilterDatum filterDatum8 = new FilterModel.FilterDatum();
        filterDatum8.setFilterCode("7");
        filterDatum8.setFilterValue("#D066AB");
        filterDatum8.setIsSelected("0");


        FilterModel.FilterDatum filterDatum9 = new FilterModel.FilterDatum();
        filterDatum9.setFilterCode("8");
        filterDatum9.setFilterValue("#6F28AC");
        filterDatum9.setIsSelected("0");


        FilterModel.FilterDatum filterDatum10 = new FilterModel.FilterDatum();
        filterDatum10.setFilterCode("9");
        filterDatum10.setFilterValue("#571515");
        filterDatum10.setIsSelected("0");


        brandList.add(filterDatum);
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);
        brandList.add(filterDatum3);
        brandList.add(filterDatum4);
        brandList.add(filterDatum5);
        brandList.add(filterDatum6);
        brandList.add(filterDatum7);
        brandList.add(filterDatum8);
        brandList.add(filterDatum9);
        brandList.add(filterDatum10);

        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("color");
        brandModel.setFilterType("6");
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.color_label), "color"));
        brandModel.setFilterData(brandList);
        filterModelArrayList.add(brandModel);
    }

    /**
     * Builds three category entries and appends them with filter type "7"; setFilterDataList has
     * no "7" branch, so a server filter of that type goes to setDynamicFilter instead.
     */
    private void setCategoryDataOne() {

        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("NEW ARRIVALS");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("LIMITED EDITION");
        filterDatum1.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("3");
        filterDatum2.setFilterValue("SALE");
        filterDatum2.setIsSelected("0");


        brandList.add(filterDatum);
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);

        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("CATEGORY");
        brandModel.setFilterType("7");
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.Category), "category"));
        brandModel.setFilterData(brandList);

        filterModelArrayList.add(brandModel);

    }

    // Routes each server filter to the section builder for its filter type
    private void setFilterDataList(ArrayList<FilterNewModel.Filter> rawArr) {

        // When this check fails, no section is built, but the progress bar below is still hidden.
        if (Util.notNullEmpty(rawArr)) {

            for (int i = 0; i < rawArr.size(); i++) {
                // Each branch calls equals on getFilterType, so a filter with a null type throws a
                // NullPointerException here; types "5", "7", "8" and "9", or any other value, go
                // to setDynamicFilter, e.g. "11" goes to the second-level category builder with
                // "11" passed along.
                if (rawArr.get(i).getFilterType().equals("1")) {
                    setPriceRangeData(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("2")) {
                    setSizeDataList(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("3")) {
                    setBrandListData(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("4")) {
                    setTypeListData(rawArr.get(i), "4");

                } else if (rawArr.get(i).getFilterType().equals("6")) {
                    setColorListData(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("10")) {
                    setCategoryListData(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("11")) {
                    setCategoryLevalTwoListData(rawArr.get(i), "11");

                } else {
                    setDynamicFilter(rawArr.get(i));
                }


            }
        }

        // Runs after the loop, including for a null or empty list, so the spinner never stays up
        // after routing.
        if (null != mProgressBar)
            mProgressBar.setVisibility(View.GONE);


    }

    /**
     * Inflates one size section, restores earlier selections from sizeArrIDList, opens the section
     * if a size was chosen before, wires tap and header listeners, then appends the view to
     * parentLL.
     */
    private void setSizeDataList(FilterNewModel.Filter model) {

        // The view is inflated with no parent and attached only at the end through
        // parentLL.addView.
        LayoutInflater inflanter = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View convertView = inflanter.inflate(R.layout.size_selection_view, null);
        AppCompatTextView sizeTitleTV = (AppCompatTextView) convertView.findViewById(R.id.sizeTitleTV);
        AppCompatImageView sizeDownIV = (AppCompatImageView) convertView.findViewById(R.id.sizeDownIV);
        RelativeLayout rlSize = convertView.findViewById(R.id.rlSize);
        RecyclerView sizeRV = convertView.findViewById(R.id.sizeRV);
        // The tap handler reads rows from sizeAdapter.getList() but indexes model.getFilterData()
        // with the same position, so both lists must stay in the same order.
        SizeAdapter sizeAdapter = new SizeAdapter(mActivity, mActivity, model.getFilterData());
        sizeRV.setAdapter(sizeAdapter);

        sizeTitleTV.setText(model.getAttLabel());


        // Mark sizes chosen earlier as selected and put them back into the filter
        if (sizeArrIDList != null && sizeArrIDList.size() > 0) {
            // Compares every row with every saved id; for rows "38", "40", "42" and saved ids "40"
            // and "42", rows 1 and 2 get flag "1" and filterJson[attCode] becomes
            // {"40":v40,"42":v42}.
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < model.getFilterData().size(); i++) {
                for (int z = 0; z < sizeArrIDList.size(); z++) {
                    if (model.getFilterData().get(i).getFilterCode().equals(sizeArrIDList.get(z).getId())) {
                        model.getFilterData().get(i).setIsSelected("1");
                        try {
                            jsonObject.put(model.getFilterData().get(i).getFilterCode(), model.getFilterData().get(i).getFilterValue());
                            // The same object is put again for each match, so after the loop the
                            // attribute holds every restored size.
                            filterJson.put(model.getAttCode(), jsonObject);
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // A non-empty sizeID means a size was tapped earlier, so the section opens expanded with
        // the up arrow.
        if (sizeID != null && !sizeID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            sizeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedSize = true;
        }

        // Shared by every tap in this section and captured by the listener; it starts empty, so
        // restored sizes enter it only when a later tap re-puts them through the other-rows
        // branch.
        JSONObject jsonObject = new JSONObject();

        // Walks the whole list on each tap: the tapped row is toggled, and every other selected
        // row is put into jsonObject again, so jsonObject ends up holding all rows flagged "1".
        sizeAdapter.SetOnItemClickListener((position, model1) -> {
            ArrayList<FilterNewModel.FilterDatum> sizeArrList = sizeAdapter.getList();


            for (int i = 0; i < sizeArrList.size(); i++) {
                if (i == position) {
                    // Recorded before the toggle, so sizeID holds the tapped code whether the tap
                    // selects or deselects.
                    sizeID = sizeArrList.get(position).getFilterCode();

                    // A row flagged "1" is being deselected: clear its flag, drop its id from
                    // sizeArrIDList, and remove its code from jsonObject.
                    if (sizeArrList.get(i).getIsSelected() != null && sizeArrList.get(i).getIsSelected().equals("1")) {
                        sizeArrList.get(i).setIsSelected("0");

                        // Removes every saved id equal to the tapped code.
                        for (int j = 0; j < sizeArrIDList.size(); j++) {
                            if (sizeArrIDList.get(j).getId().equals(sizeID)) {
                                sizeArrIDList.remove(sizeArrIDList.get(j));
                            }
                        }

                        jsonObject.remove(model.getFilterData().get(i).getFilterCode());
                        isRemoveSize = true;
                    } else {
                        // An unselected row is being picked: flag it and record its id so a
                        // rebuilt section can restore it.
                        sizeArrList.get(i).setIsSelected("1");
                        sizeArrIDList.add(new SizeTypeModel(sizeID));
                        isRemoveSize = false;

                    }


                    try {
                        // The add path stores the tapped code and value and writes jsonObject
                        // under the attribute code.
                        if (!isRemoveSize) {
                            jsonObject.put(model.getFilterData().get(i).getFilterCode(), model.getFilterData().get(i).getFilterValue());
                            Log.e("PRICE_VALUE", "SIZE IS == " + jsonObject);
                            filterJson.put(model.getAttCode(), jsonObject);
                        } else {
                            // Drop the size filter once no size is left selected
                            if (jsonObject.toString().equals("{}")) {
                                // An empty JSONObject prints as "{}", so the attribute leaves
                                // filterJson and sizeID is cleared only when jsonObject holds no
                                // code at that moment; selected rows later in the loop can put the
                                // attribute back.
                                filterJson.remove(model.getAttCode());
                                sizeID = "";
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Rows other than the tapped one are re-put only if already selected, which
                    // keeps filterJson in step with the flags.
                    if (sizeArrList.get(i).getIsSelected() != null && sizeArrList.get(i).getIsSelected().equals("1")) {

                        try {
                            jsonObject.put(model.getFilterData().get(i).getFilterCode(), model.getFilterData().get(i).getFilterValue());
                            filterJson.put(model.getAttCode(), jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Logs the whole filterJson once for each row in the list.
                Log.e("PRICE_VALUE", "IS == " + filterJson);

            }
            // Redraws the list so the changed flags show in the rows.
            sizeAdapter.notifyDataSetChanged();
        });

        // Header click flips between the collapsed state (list gone, down arrow) and the expanded
        // state (list shown, up arrow), with isSelectedSize tracking which one is current.
        rlSize.setOnClickListener(v -> {
            if (isSelectedSize) {
                sizeRV.setVisibility(View.GONE);
                sizeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedSize = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                sizeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedSize = true;
            }
        });

        // Each call appends a new section, so calling this twice shows two size sections, both
        // sharing sizeID and sizeArrIDList.
        parentLL.addView(convertView);

    }

    /*
     * Builds collapsible brand, type and category filter sections inside parentLL and keeps filterJson
     * in step with what the user taps. Each set…Data method inflates a row and re-marks entries whose
     * codes are held in the matching ArrayList of Model ids. It then attaches an adapter whose click
     * listener flips the tapped entry's isSelected flag between "1" and "0", updates the id list and
     * rebuilds that filter's object in filterJson. The id lists, the last-tapped code fields and the
     * expand flags are fields, so a section rebuilt later shows earlier choices. parentLL and
     * mActivity must be set before these methods run, since every row is added to parentLL and
     * mActivity is handed to each adapter.
     */

    /*
	 * Accumulated selection: each key is a filter's attribute code and each value an object
	 * mapping selected filter codes to filter values; it stays empty until something is selected.
	 */

    /*
	 * Expand state of the brand, type and category sections; each is flipped by its header click
	 * and set true when a section is built while a code is remembered.
	 */

    /*
	 * Starts empty so the key "4" check in setTypeListData leaves the section collapsed until a
	 * type has been tapped.
	 */

    /*
	 * Selected filter codes per section, kept as Model ids; entries built later whose code is
	 * found here are marked "1".
	 */

    /*
	 * True when the last tap deselected an entry, which stops that code from being put back into
	 * the section's JSON object.
	 */


	/**
	 * Adds a multi-select brand section: taps add or remove codes in brandArrayList and in a
	 * per-row JSON object, which is written into filterJson under the filter's attribute code.
	 */
	private void setBrandListData(FilterNewModel.Filter filter) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.brand_filter_view, null);
		AppCompatTextView brandTV = rowView.findViewById(R.id.brandTitleTV);
		AppCompatImageView brandDImg = rowView.findViewById(R.id.brandDownIV);
		RelativeLayout rlBrand = rowView.findViewById(R.id.rlBrand);
		RecyclerView brandRV = rowView.findViewById(R.id.brandRV);

		brandTV.setText(filter.getAttLabel());

		final BrandAdapter brandAdapter = new BrandAdapter(mActivity, mActivity, filter.getFilterData());
		brandRV.setAdapter(brandAdapter);

		// Captured by the click listener, so it lives as long as the row and collects this
		// section's selected code-to-value pairs across taps.
		JSONObject filteredDataJSON = new JSONObject();

		brandAdapter.SetOnItemClickListener((position, item) -> {
			ArrayList<FilterNewModel.FilterDatum> newList = brandAdapter.getList();
			for (int i = 0; i < newList.size(); i++) {
				if (i == position) {
					brandID = newList.get(i).getFilterCode();
					// A null flag counts as unselected, so the first tap on a fresh entry selects
					// it.
					if (newList.get(i).getIsSelected() != null) {
						if (newList.get(i).getIsSelected().equals("1")) {
							newList.get(i).setIsSelected("0");
							isRemoveBrand = true;
							// Removes only the first Model whose id matches, then stops.
							for (int j = 0; j < brandArrayList.size(); j++) {
								if (brandArrayList.get(j).getId().equals(brandID)) {
									brandArrayList.remove(brandArrayList.get(j));
									break;
								}
							}
							// Removes the whole attribute entry; the check below puts it back if
							// other brands are still in filteredDataJSON.
							filteredDataJSON.remove(filter.getFilterData().get(i).getFilterCode());
							filterJson.remove(filter.getAttCode());
						} else if (newList.get(i).getIsSelected().equals("0")) {
							newList.get(i).setIsSelected("1");
							brandID = newList.get(i).getFilterCode();
							brandArrayList.add(new Model(brandID));
							brandValue = newList.get(i).getFilterValue();
							isRemoveBrand = false;
						}
					} else {
						newList.get(i).setIsSelected("1");
						brandID = newList.get(i).getFilterCode();
						brandArrayList.add(new Model(brandID));
						brandValue = newList.get(i).getFilterValue();
						isRemoveBrand = false;
					}
					try {
						// Removes top-level filterJson keys named after the other selected brand
						// codes, keeping the one just tapped.
						for (int j = 0; j < brandArrayList.size(); j++) {
							if (!brandArrayList.get(j).getId().equals(brandID))
								filterJson.remove(brandArrayList.get(j).getId());
						}
						if(!isRemoveBrand)
							filteredDataJSON.put(brandID, brandValue);
						// An empty object prints as "{}". Example: tap brand A with a null flag:
						// brandArrayList becomes [A] and filterJson becomes {att:{A:vA}}. Tap A
						// again: the flag becomes "0", the object is empty, att is removed and
						// brandID is cleared, so a rebuilt section starts collapsed.
						if(!filteredDataJSON.toString().equals("{}")) {
							filterJson.put(filter.getAttCode(), filteredDataJSON);
						}else {
							filterJson.remove(filter.getAttCode());
							brandID = "";
						}
						Log.e("TYPE_VALUE", "IS == " + ">>>>>>>>>> " + filterJson.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Entries the user did not tap that are still marked "1" are written again, so
					// the section object and filterJson keep every selected brand.
					if (newList.get(i).getIsSelected() != null) {
						if (newList.get(i).getIsSelected().equals("1")) {
							try {
								filteredDataJSON.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
								filterJson.put(filter.getAttCode(), filteredDataJSON);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			// Redraws the list after flags changed on the shared FilterDatum objects.
			brandAdapter.notifyDataSetChanged();
		});

		// Restores earlier choices. All matches go into one object under the attribute code, so
		// with codes [A,B] both in the list filterJson ends as {att:{A:vA,B:vB}}.
		if (brandArrayList != null && brandArrayList.size() > 0 && !(filter.getFilterData().size() <= 0)) {
			JSONObject filteredDataJSON1 = new JSONObject();
			for (int i = 0; i < filter.getFilterData().size(); i++) {
				for (int j = 0; j < brandArrayList.size(); j++) {
					if (filter.getFilterData().get(i).getFilterCode().equals(brandArrayList.get(j).getId())) {
						filter.getFilterData().get(i).setIsSelected("1");
						try {
							filteredDataJSON1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
							filterJson.put(filter.getAttCode(), filteredDataJSON1);
							Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Opens the list when a brand code is still remembered from an earlier tap.
		if (brandID != null && !brandID.isEmpty()) {
			brandRV.setVisibility(View.VISIBLE);
			brandDImg.setImageResource(R.drawable.up_new_arrow);
			isSelectedBrand = true;
		}

		// Header tap toggles the list and arrow icon, using isSelectedBrand as the current state.
		rlBrand.setOnClickListener(v -> {
			if (isSelectedBrand) {
				brandRV.setVisibility(View.GONE);
				brandDImg.setImageResource(R.drawable.down_new_arrow);
				isSelectedBrand = false;
			} else {
				brandRV.setVisibility(View.VISIBLE);
				brandDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedBrand = true;
			}
		});

		// Rows appear in parentLL in the order these methods are called.
		parentLL.addView(rowView);
	}

	/**
	 * Adds a multi-select type section that works like the brand section but uses typeArrayList,
	 * typeID and typeValue; key only picks which field decides whether the section starts
	 * expanded.
	 */
	private void setTypeListData(FilterNewModel.Filter filter, String key) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.type_filter_view, null);
		AppCompatTextView typeTV = rowView.findViewById(R.id.typeTitleTV);
		AppCompatImageView typeDImg = rowView.findViewById(R.id.typeDownIV);
		RelativeLayout rlType = rowView.findViewById(R.id.rlType);
		RecyclerView typeRV = rowView.findViewById(R.id.typeRV);

		typeTV.setText(filter.getAttLabel());

		if (key.equals("4")) {
			String typeSection = this.typeSection;
		} else if (key.equals("11")) {
			String catAttributeLevelCode2 = this.catAttributeLevelCode2;
		}

		// Runs before the adapter is created, so the adapter receives entries already marked "1".
		if (typeArrayList != null && typeArrayList.size() > 0 && !(filter.getFilterData().size() <= 0)) {
			JSONObject filteredDataJSON1 = new JSONObject();
			for (int i = 0; i < filter.getFilterData().size(); i++) {
				for (int j = 0; j < typeArrayList.size(); j++) {
					if (filter.getFilterData().get(i).getFilterCode().equals(typeArrayList.get(j).getId())) {
						filter.getFilterData().get(i).setIsSelected("1");
						try {
							filteredDataJSON1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
							filterJson.put(filter.getAttCode(), filteredDataJSON1);
							Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Per-row object of selected type codes, captured by the listener below.
		JSONObject filteredDataJSON = new JSONObject();
		final TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity,  filter.getFilterData());
		typeRV.setAdapter(typeAdapter);

		// Same toggle steps as the brand listener: flip the tapped entry, update typeArrayList,
		// then rebuild this attribute's object in filterJson.
		typeAdapter.SetOnItemClickListener((position, item) -> {
			ArrayList<FilterNewModel.FilterDatum> newList = typeAdapter.getList();
			for (int i = 0; i < newList.size(); i++) {
				if (i == position) {
					typeID = newList.get(i).getFilterCode();
					if (newList.get(i).getIsSelected() != null) {

						if (newList.get(i).getIsSelected().equals("1")) {
							newList.get(i).setIsSelected("0");
							isRemoveType = true;
							for (int j = 0; j < typeArrayList.size(); j++) {
								if (typeArrayList.get(j).getId().equals(typeID)) {
									typeArrayList.remove(typeArrayList.get(j));
									break;
								}
							}
							filteredDataJSON.remove(filter.getFilterData().get(i).getFilterCode());
							filterJson.remove(filter.getAttCode());
						} else if (newList.get(i).getIsSelected().equals("0")) {
							newList.get(i).setIsSelected("1");
							typeID = newList.get(i).getFilterCode();
							typeArrayList.add(new Model(typeID));
							typeValue = newList.get(i).getFilterValue();
							isRemoveType = false;
						}
					} else {
						// A null flag is treated as unselected.
						newList.get(i).setIsSelected("1");
						typeID = newList.get(i).getFilterCode();
						typeArrayList.add(new Model(typeID));
						typeValue = newList.get(i).getFilterValue();
						isRemoveType = false;
					}
					try {
						for (int j = 0; j < typeArrayList.size(); j++) {
							if (!typeArrayList.get(j).getId().equals(typeID))
								filterJson.remove(typeArrayList.get(j).getId());
						}
						if(!isRemoveType)
							filteredDataJSON.put(typeID, typeValue);

						// An empty object removes the attribute from filterJson and clears typeID,
						// which decides the start state for key "4".
						if(!filteredDataJSON.toString().equals("{}")) {
							filterJson.put(filter.getAttCode(), filteredDataJSON);
						}else {
							filterJson.remove(filter.getAttCode());
							typeID = "";
						}
						Log.e("TYPE_VALUE", "IS == " + ">>>>>>>>>> " + filterJson.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Still-selected entries that were not tapped are written back into the
					// section object.
					if (newList.get(i).getIsSelected() != null) {
						if (newList.get(i).getIsSelected().equals("1")) {
							try {
								filteredDataJSON.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
								filterJson.put(filter.getAttCode(), filteredDataJSON);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			typeAdapter.notifyDataSetChanged();
		});


		// For key "4" the section opens when typeID is non-empty; for any other key it opens when
		// catAttributeLevelCode2 is non-empty.
		if (key.equals("4")) {
			if (Util.notNullEmpty(typeID)) {
				typeRV.setVisibility(View.VISIBLE);
				typeDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedType = true;
			}
		}
		else {
			if (Util.notNullEmpty(catAttributeLevelCode2)) {
				typeRV.setVisibility(View.VISIBLE);
				typeDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedType =  true;
			}
		}

		// isSelectedType is a single field shared by every section this method builds, so one
		// header's toggle changes the state the others read.
		rlType.setOnClickListener(v -> {
			if (isSelectedType) {
				typeRV.setVisibility(View.GONE);
				typeDImg.setImageResource(R.drawable.down_new_arrow);
				isSelectedType = false;
			} else {
				typeRV.setVisibility(View.VISIBLE);
				typeDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedType = true;
			}
		});
		parentLL.addView(rowView);
	}

	/**
	 * Adds a single-choice category section using the type layout: a tap selects or deselects one
	 * entry and clears every other entry, so at most one category code stays in filterJson.
	 */
	private void setCategoryListData(FilterNewModel.Filter filter) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.type_filter_view, null);
		AppCompatTextView typeTV = rowView.findViewById(R.id.typeTitleTV);
		AppCompatImageView typeDImg = rowView.findViewById(R.id.typeDownIV);
		RelativeLayout rlType = rowView.findViewById(R.id.rlType);
		RecyclerView typeRV = rowView.findViewById(R.id.typeRV);

		// Restores earlier choices before the adapter is built, in the same way as the brand
		// section.
		if (categoryArrayList != null && categoryArrayList.size() > 0 && !(filter.getFilterData().size() <= 0)) {
			JSONObject filteredDataJSON1 = new JSONObject();
			for (int i = 0; i < filter.getFilterData().size(); i++) {
				for (int j = 0; j < categoryArrayList.size(); j++) {
					if (filter.getFilterData().get(i).getFilterCode().equals(categoryArrayList.get(j).getId())) {
						filter.getFilterData().get(i).setIsSelected("1");
						try {
							filteredDataJSON1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
							filterJson.put(filter.getAttCode(), filteredDataJSON1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		typeTV.setText(filter.getAttLabel());
		final TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());
		typeRV.setAdapter(typeAdapter);

		// Per-row object holding the selected category pair, captured by the listener.
		JSONObject filteredDataJSON = new JSONObject();

		// The JSON step in the try block runs once per entry inside the loop, not once after it,
		// so the last pass sets the final filterJson.
		typeAdapter.SetOnItemClickListener((position, item) -> {
			ArrayList<FilterNewModel.FilterDatum> newList = typeAdapter.getList();
			for (int i = 0; i < newList.size(); i++) {
				if (i == position) {
					catAttributeLevelCode1 = newList.get(i).getFilterCode();
					if (newList.get(i).getIsSelected() != null) {
						if (newList.get(i).getIsSelected().equals("1")) {
							newList.get(i).setIsSelected("0");
							filteredDataJSON.remove(filter.getFilterData().get(i).getFilterCode());
							isRemoveCategory = true;
							// Removes a top-level key named by this code when that code appears
							// anywhere in the printed filterJson.
							if (filterJson.toString().contains(newList.get(i).getFilterCode())) {
								filterJson.remove(catAttributeLevelCode1);
							}
							for (int j = 0; j < categoryArrayList.size(); j++) {
								if (categoryArrayList.get(j).getId().equals(newList.get(i).getFilterCode())) {
									categoryArrayList.remove(categoryArrayList.get(j));
									break;
								}
							}
						} else if (newList.get(i).getIsSelected().equals("0")) {
							newList.get(i).setIsSelected("1");
							categoryArrayList.add(new Model(newList.get(i).getFilterCode()));
							catValue = newList.get(i).getFilterValue();
							isRemoveCategory = false;
						}
					} else {
						newList.get(i).setIsSelected("1");
						categoryArrayList.add(new Model(newList.get(i).getFilterCode()));
						catValue = newList.get(i).getFilterValue();
						isRemoveCategory = false;
					}
				} else {
					// only one category may stay selected: clear every other entry
					newList.get(i).setIsSelected("0");
					// Example: entries [X,Y] with X selected and Y tapped. At i=0, X is cleared,
					// att is removed and isRemoveCategory is set, so nothing is put. At i=1, Y is
					// selected, catAttributeLevelCode1 becomes Y and filterJson becomes
					// {att:{Y:vY}}.
					if (Util.notNullEmpty(filteredDataJSON.toString()) && filteredDataJSON.toString().contains(newList.get(i).getFilterCode())) {
						filteredDataJSON.remove(newList.get(i).getFilterCode());
						if (filterJson.toString().contains(filter.getAttCode())) {
							filterJson.remove(filter.getAttCode());
						}
						isRemoveCategory = true;
					}
					// This loop does not stop at the first match, so every Model with the code is
					// removed.
					if (categoryArrayList.size() > 0) {
						for (int j = 0; j < categoryArrayList.size(); j++) {
							if (categoryArrayList.get(j).getId().equals(newList.get(i).getFilterCode())) {
								categoryArrayList.remove(categoryArrayList.get(j));
							}
						}
					}
				}
				try {
					for (int j = 0; j < categoryArrayList.size(); j++) {
						if (!categoryArrayList.get(j).getId().equals(catAttributeLevelCode1))
							filterJson.remove(categoryArrayList.get(j).getId());

					}
					// Skipped after a deselect, so the tapped code is not added back.
					if(!isRemoveCategory)
						filteredDataJSON.put(catAttributeLevelCode1, catValue);

					// An empty section object removes the attribute and clears
					// catAttributeLevelCode1, so a rebuilt section starts collapsed.
					if(!filteredDataJSON.toString().equals("{}")) {
						filterJson.put(filter.getAttCode(), filteredDataJSON);
					}else {
						filterJson.remove(filter.getAttCode());
						catAttributeLevelCode1 = "";
					}
					Log.e("CAT_VALUE", "IS == " + ">>>>>>>>>> " + filterJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			typeAdapter.notifyDataSetChanged();
		});

		// Opens the list when a category code is still remembered from an earlier tap.
		if (Util.notNullEmpty(catAttributeLevelCode1)) {
			typeRV.setVisibility(View.VISIBLE);
			typeDImg.setImageResource(R.drawable.up_new_arrow);
			isSelectedCat = true;
		}

		// Header tap toggles the category list and arrow using isSelectedCat.
		rlType.setOnClickListener(v -> {
			if (isSelectedCat) {
				typeRV.setVisibility(View.GONE);
				typeDImg.setImageResource(R.drawable.down_new_arrow);
				isSelectedCat = false;
			} else {
				typeRV.setVisibility(View.VISIBLE);
				typeDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedCat = true;
			}
		});
		parentLL.addView(rowView);

	}

    /*
     * Builds three kinds of collapsible filter sections (a category-level-two list, a generic
     * attribute list and a color list) and appends each to parentLL. Each section inflates a header,
     * an arrow and a RecyclerView, then binds the model's FilterDatum entries to an adapter. Clicks
     * flip each entry's isSelected string between "1" and "0" and rebuild that attribute's entry in
     * the shared filterJson, keyed by attribute code and holding filterCode to filterValue pairs. The
     * Model lists keep chosen ids across rebuilds, so a section built again pre-marks those entries.
     * mActivity and parentLL must be assigned before any builder runs.
     */
    /*
     * All three builders write into the same filterJson and Model lists, so a section built later sees
     * selections made in earlier sections.
     */

    /*
     * Passed twice to TypeAdapter by the category and dynamic builders; a null value here reaches
     * the adapter unchanged.
     */

    /*
     * Shape is {attCode: {filterCode: filterValue, ...}}; for example, picking code "12" with
     * value "Shoes" under attribute "cat" gives {"cat":{"12":"Shoes"}}.
     */

    /*
     * Every builder ends with parentLL.addView, so sections appear in the order the builders are
     * called, and a null parentLL fails there with a NullPointerException.
     */

    /*
     * isSelectedType is shared by both type_filter_view sections, so expanding or collapsing
     * either header changes the flag the other header reads on its next click.
     */

    /*
     * Last tapped type code; the apply handler saves it and passes it to setFilter.
     */

    /*
     * Holds the last clicked category code; an empty value means nothing is selected, and the
     * builder uses it to decide whether the list starts expanded.
     */

    /*
     * Starts as null rather than "", which is why the color builder checks both null and empty.
     */

    /*
     * These lists persist across rebuilds and are compared with filter codes to decide which
     * entries to pre-mark as selected.
     */

    /*
     * Set to true when the last click deselected an entry; while true, the current code and value
     * are not written back into the section's JSON.
     */


    /**
     * The click handler keeps at most one entry selected: the clicked row toggles and every other
     * row is forced to "0".
     */
    private void setCategoryLevalTwoListData(FilterNewModel.Filter categoryFilterObjNew, String idNew) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout relativeLayout = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(categoryFilterObjNew.getAttLabel());

        // Mark previously chosen entries as selected and restore them in the filter JSON
        if (categoryLevalTwoArrayList != null && categoryLevalTwoArrayList.size() > 0) {
            // Nested loops compare each datum with each remembered id, so the cost grows with both
            // list sizes.
            if (categoryFilterObjNew.getFilterData().size() > 0) {
                for (int i = 0; i < categoryFilterObjNew.getFilterData().size(); i++) {
                    for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                        if (categoryFilterObjNew.getFilterData().get(i).getFilterCode().equals(categoryLevalTwoArrayList.get(j).getId())) {
                            categoryFilterObjNew.getFilterData().get(i).setIsSelected("1");

                            // A fresh object is created per match, so the attribute's entry in
                            // filterJson is replaced each time and ends up holding only the last
                            // matching code.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(categoryFilterObjNew.getFilterData().get(i).getFilterCode(),
                                        categoryFilterObjNew.getFilterData().get(i).getFilterValue());
                                filterJson.put(categoryFilterObjNew.getAttCode(), jsonObject);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

        // Captured by the click lambda and kept for the life of the listener; it starts empty even
        // when the restore step above put entries into filterJson.
        JSONObject jsonObjectCat2 = new JSONObject();
        TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, categoryFilterObjNew.getFilterData());
        typeRV.setAdapter(typeAdapter);

        // The try block below sits inside the loop and runs once per index, not once per click.
        // For example, with A at index 0 selected and a click on B at index 1: index 0 clears A,
        // empties jsonObjectCat2 and drops the attribute. Index 1 then selects B and puts {"B":
        // value} back under the attribute code.
        typeAdapter.SetOnItemClickListener((position, oModel) -> {
            ArrayList<FilterNewModel.FilterDatum> arrayList = typeAdapter.getList();
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == position) {
                    // Assigned before branching so the deselect path can use it as the key removed
                    // from filterJson.
                    catLeval2 = arrayList.get(i).getFilterCode();
                    if (arrayList.get(i).getIsSelected() != null) {
                        if (arrayList.get(i).getIsSelected().equals("1")) {
                            arrayList.get(i).setIsSelected("0");

                            jsonObjectCat2.remove(categoryFilterObjNew.getFilterData().get(i).getFilterCode());
                            isRemoveCat2 = true;

                            // The check matches against the JSON text, and the removal targets a
                            // top-level key equal to the code, not the attribute's nested entry.
                            if (filterJson.toString().contains(arrayList.get(i).getFilterCode())) {
                                filterJson.remove(catLeval2);
                            }

                            // Removes the first remembered id equal to this code, and the break
                            // stops the loop right after the list shifts.
                            for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                                if (categoryLevalTwoArrayList.get(j).getId().equals(arrayList.get(i).getFilterCode())) {
                                    categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (arrayList.get(i).getIsSelected().equals("0")) {

                            arrayList.get(i).setIsSelected("1");
                            catLeval2 = arrayList.get(i).getFilterCode();
                            categoryLevalTwoArrayList.add(new Model(catLeval2));
                            catLeval2Value = arrayList.get(i).getFilterValue();

                            isRemoveCat2 = false;
                        }
                    } else {
                        arrayList.get(i).setIsSelected("1");
                        catLeval2 = arrayList.get(i).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));
                        catLeval2Value = arrayList.get(i).getFilterValue();

                        isRemoveCat2 = false;
                    }

                } else {
                    // Every other row is cleared. If its code was in this section's JSON, the
                    // whole attribute is dropped from filterJson, and the steps below add it back
                    // when something is still selected.
                    arrayList.get(i).setIsSelected("0");
                    if (Util.notNullEmpty(jsonObjectCat2.toString()) && jsonObjectCat2.toString().contains(arrayList.get(i).getFilterCode())) {
                        jsonObjectCat2.remove(arrayList.get(i).getFilterCode());

                        if (filterJson.toString().contains(categoryFilterObjNew.getAttCode())) {
                            filterJson.remove(categoryFilterObjNew.getAttCode());
                        }
                        isRemoveCat2 = true;
                    }

                    // Remembered ids for non-clicked rows are forgotten as well, so a rebuild
                    // restores only the row that is currently clicked.
                    if (categoryLevalTwoArrayList.size() > 0) {
                        for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                            if (categoryLevalTwoArrayList.get(j).getId().equals(arrayList.get(i).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(j));
                            }
                        }
                    }

                }

                try {
                    for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                        if (!categoryLevalTwoArrayList.get(j).getId().equals(catLeval2)) {
                            filterJson.remove(categoryLevalTwoArrayList.get(j).getId());
                        }
                    }

                    // The put is skipped after a deselect, so toggling the only selected row off
                    // leaves jsonObjectCat2 empty.
                    if (!isRemoveCat2) {
                        jsonObjectCat2.put(catLeval2, catLeval2Value);
                    }

                    // "{}" is the text of an empty JSONObject. In that case the attribute key is
                    // removed and catLeval2 is reset, so a later rebuild starts collapsed.
                    if (!jsonObjectCat2.toString().equals("{}")) {
                        filterJson.put(categoryFilterObjNew.getAttCode(), jsonObjectCat2);
                    } else {
                        filterJson.remove(categoryFilterObjNew.getAttCode());
                        catLeval2 = "";
                    }

                    Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // One refresh after the loop redraws every row, because many isSelected flags may have
            // changed in a single click.
            typeAdapter.notifyDataSetChanged();

        });

        // catLeval2 is a field that outlives this view, so a section rebuilt after a selection
        // opens expanded.
        if (Util.notNullEmpty(catLeval2)) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        // The header click flips the list between GONE and VISIBLE and swaps the arrow to match
        // the shared flag.
        relativeLayout.setOnClickListener(v -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;

            } else {
                typeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });
        parentLL.addView(view);

    }

    /**
     * Unlike the category list, clicking one row here leaves the other rows' flags alone, so
     * several rows can be selected at once. Rows still marked "1" are written back into the
     * attribute's JSON on every click.
     */
    private void setDynamicFilter(FilterNewModel.Filter dynamicFilterObj) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout relativeLayout = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(dynamicFilterObj.getAttLabel());

        // Mark previously chosen entries as selected and restore them in the filter JSON
        if (dynamicFilterArray.size() > 0) {
            if (dynamicFilterObj.getFilterData().size() > 0) {
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < dynamicFilterObj.getFilterData().size(); i++) {
                    for (int j = 0; j < dynamicFilterArray.size(); j++) {
                        if (dynamicFilterObj.getFilterData().get(i).getFilterCode().equals(dynamicFilterArray.get(j).getId())) {
                            dynamicFilterObj.getFilterData().get(i).setIsSelected("1");

                            try {
                                jsonObject.put(dynamicFilterObj.getFilterData().get(i).getFilterCode(),
                                        dynamicFilterObj.getFilterData().get(i).getFilterValue());
                                filterJson.put(dynamicFilterObj.getAttCode(), jsonObject);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

        // Shared by all clicks on this section; it collects the code and value pairs of every row
        // currently selected.
        JSONObject jsonObject = new JSONObject();
        TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, dynamicFilterObj.getFilterData());
        typeRV.setAdapter(typeAdapter);

        // Rows before and after the clicked position go through the else branch, which writes back
        // any row still marked "1".
        typeAdapter.SetOnItemClickListener((position, oModel) -> {

            ArrayList<FilterNewModel.FilterDatum> arrayList = typeAdapter.getList();

            for (int i = 0; i < arrayList.size(); i++) {
                if (i == position) {
                    dynamicFilter = arrayList.get(i).getFilterCode();
                    if (arrayList.get(i).getIsSelected() != null) {
                        if (arrayList.get(i).getIsSelected().equals("1")) {
                            arrayList.get(i).setIsSelected("0");

                            isDynamicFilter = true;

                            for (int j = 0; j < dynamicFilterArray.size(); j++) {
                                if (dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
                                    dynamicFilterArray.remove(dynamicFilterArray.get(j));
                                    break;
                                }
                            }
                            // The attribute key is dropped from filterJson here. The try block
                            // below puts it back when other selections keep jsonObject non-empty.
                            jsonObject.remove(dynamicFilterObj.getFilterData().get(i).getFilterCode());
                            filterJson.remove(dynamicFilterObj.getAttCode());

                        } else if (arrayList.get(i).getIsSelected().equals("0")) {

                            arrayList.get(i).setIsSelected("1");
                            dynamicFilter = arrayList.get(i).getFilterCode();
                            // The Model added here uses the clicked code as its id, which the
                            // removal loop above compares ids with.
                            dynamicFilterArray.add(new Model(dynamicFilter));
                            dynamicFilterValue = arrayList.get(i).getFilterValue();

                            isDynamicFilter = false;
                        }
                    } else {
                        arrayList.get(i).setIsSelected("1");
                        dynamicFilter = arrayList.get(i).getFilterCode();
                        dynamicFilterArray.add(new Model(dynamicFilter));
                        dynamicFilterValue = arrayList.get(i).getFilterValue();
                        isDynamicFilter = false;
                    }

                    try {
                        // Removes top-level keys of filterJson that equal remembered ids other
                        // than the current code; the attribute's nested entry is not touched here.
                        for (int j = 0; j < dynamicFilterArray.size(); j++) {
                            if (!dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
                                filterJson.remove(dynamicFilterArray.get(j).getId());
                            }
                        }

                        if (!isDynamicFilter) {
                            jsonObject.put(dynamicFilter, dynamicFilterValue);
                        }

                        // When jsonObject ends up empty, the attribute is removed and
                        // dynamicFilter is reset, so a later rebuild starts collapsed.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(dynamicFilterObj.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(dynamicFilterObj.getAttCode());
                            dynamicFilter = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null isSelected counts as unselected here, so such rows are never written
                    // back.
                    if (arrayList.get(i).getIsSelected() != null && arrayList.get(i).getIsSelected().equals("1")) {
                        try {
                            jsonObject.put(dynamicFilterObj.getFilterData().get(i).getFilterCode(), dynamicFilterObj.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicFilterObj.getAttCode(), jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();

        });
        // Reads the same isSelectedType flag as the category section, so building this section
        // expanded also sets the flag that section's header uses.
        if (Util.notNullEmpty(dynamicFilter)) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        relativeLayout.setOnClickListener(v -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;

            } else {
                typeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });
        parentLL.addView(view);

    }

    /**
     * Only the clicked row is touched, so colors allow several selections. The section's JSON
     * accumulates one pair per selected color until each one is clicked off.
     */
    private void setColorListData(FilterNewModel.Filter colorFilter) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.size_selection_view, null);
        AppCompatTextView sizeTitleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout relativeLayout = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);

        // Takes the activity itself as both context arguments, unlike the type sections, which
        // pass mActivity.
        ColorAdapter colorAdapter = new ColorAdapter(this, this, colorFilter.getFilterData());
        sizeRV.setAdapter(colorAdapter);
        sizeTitleTV.setText(colorFilter.getAttLabel());

        // Captured by the click lambda; it holds code and value pairs for every selected color
        // across clicks.
        JSONObject jsonObject = new JSONObject();

        colorAdapter.SetOnItemClickListener((position, oModel) -> {

            ArrayList<FilterNewModel.FilterDatum> arrayList = colorAdapter.getList();

            for (int i = 0; i < arrayList.size(); i++) {
                if (i == position) {
                    colorID = arrayList.get(i).getFilterCode();
                    if (arrayList.get(i).getIsSelected() != null) {
                        if (arrayList.get(i).getIsSelected().equals("1")) {
                            arrayList.get(i).setIsSelected("0");

                            // Deselecting removes only this color's pair; other selected colors
                            // stay in jsonObject.
                            jsonObject.remove(colorID);
                            isRemoveColor = true;

                            for (int j = 0; j < colorArrayList.size(); j++) {
                                if (colorArrayList.get(j).getId().equals(colorID)) {
                                    colorArrayList.remove(colorArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (arrayList.get(i).getIsSelected().equals("0")) {

                            arrayList.get(i).setIsSelected("1");
                            colorID = arrayList.get(i).getFilterCode();
                            colorArrayList.add(new Model(colorID));
                            colorValue = arrayList.get(i).getFilterValue();

                            isRemoveColor = false;
                        }
                    } else {
                        arrayList.get(i).setIsSelected("1");
                        colorID = arrayList.get(i).getFilterCode();
                        colorArrayList.add(new Model(colorID));
                        colorValue = arrayList.get(i).getFilterValue();
                        isRemoveColor = false;
                    }

                    try {
                        // Removes top-level keys of filterJson that equal remembered ids other
                        // than the current color code; the attribute's nested entry is not touched
                        // here.
                        for (int j = 0; j < colorArrayList.size(); j++) {
                            if (!colorArrayList.get(j).getId().equals(colorID)) {
                                filterJson.remove(colorArrayList.get(j).getId());
                            }
                        }

                        if (!isRemoveColor) {
                            jsonObject.put(colorID, colorValue);
                        }

                        // With no colors left, the attribute is removed and colorID is reset to
                        // "", which the expansion check below treats as nothing selected.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(colorFilter.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(colorFilter.getAttCode());
                            colorID = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // One refresh after the loop redraws the clicked row's new state.
            colorAdapter.notifyDataSetChanged();

        });

        // Mark previously chosen colors as selected and restore them in the filter JSON
        if (colorArrayList != null && colorArrayList.size() > 0) {
            if (colorFilter.getFilterData().size() > 0) {
                for (int i = 0; i < colorFilter.getFilterData().size(); i++) {
                    for (int j = 0; j < colorArrayList.size(); j++) {
                        if (colorFilter.getFilterData().get(i).getFilterCode().equals(colorArrayList.get(j).getId())) {
                            colorFilter.getFilterData().get(i).setIsSelected("1");

                            // Each match is added to the section's own object, so filterJson
                            // holds every remembered color and later clicks keep them.
                            try {
                                jsonObject.put(colorFilter.getFilterData().get(i).getFilterCode(),
                                        colorFilter.getFilterData().get(i).getFilterValue());
                                filterJson.put(colorFilter.getAttCode(), jsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // colorID is null until the first click, so the null check keeps a freshly built section
        // collapsed.
        if (colorID != null && !colorID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedColor = true;
        }

        // Uses its own isSelectedColor flag, so toggling the color header never affects the type
        // sections.
        relativeLayout.setOnClickListener(v -> {
            if (isSelectedColor) {
                sizeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedColor = false;

            } else {
                sizeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedColor = true;
            }
        });

        // The color section goes after any sections already in parentLL, so its position depends
        // on when this builder is called.
        parentLL.addView(view);

    }

    /*
     * Builds and manages the filter panel of a category product listing. It inflates a price range
     * slider into parentLL, keeps level-one and level-two category selections in step with the fetched
     * filter list, and clears all filter state on reset. Filter choices are collected in filterJson,
     * in several ID strings and in Model lists. The price panel's open state is also stored in Pref
     * under IS_PRICE_FILTER_SELECTED, so it carries over when the panel is rebuilt; onDestroy and
     * resetData clear it. setFilter stores the chosen level codes, then closes the popup and reloads
     * the category with current set to 1.
     */

    /*
     * Collects the chosen filter values, keyed by attribute code. The price entry maps the fixed
     * key "0.0-0.0" to a rounded "min-max" string, for example {"<attCode>":{"0.0-0.0":"10-250"}}.
     * resetData replaces it with a new empty object.
     */

    /*
     * Currently selected price bounds. setPriceRangeData and the slider listener both write them.
     */

    /*
     * resetData sets both to -1.
     */

    /*
     * Toolbar height measured in getHeightWidth; it stays 0 until the first layout pass completes.
     */

    /*
     * Measured size of the title_img banner, captured once in getHeightWidth.
     */

    /*
     * Two writers share this flag. The slider listener sets it true when either thumb is away from
     * the full bounds. The price header click flips it along with the panel visibility.
     */

    /*
     * setFilter resets this to 1 before reloading the category.
     */

    /*
     * Endpoint that getFilterData posts to; it is empty by default.
     */

    /*
     * Selected filter IDs; resetData clears each of them to an empty string.
     */

    /*
     * These are final, so resetArrayList clears them in place rather than reassigning them.
     */


    /**
     * Inflates the price view, works out the slider bounds and current selection, wires the
     * listeners and appends the view to parentLL. When a saved filter is applied (filterSaveData
     * is non-null and isFilterApply is true), it uses the saved min/max unless either is empty or
     * "0.0", and it seeds filterJson. Otherwise it uses the full bounds from the first filter data
     * entry. Without a saved filter, the slider covers and selects the full range, and filterJson
     * is untouched until the user moves a thumb.
     */
    private void setPriceRangeData(FilterNewModel.Filter filter) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // The view is inflated with no parent, so its layout params come from parentLL when it is
        // added at the end of this method.
        View priceView = inflater.inflate(R.layout.price_seekbar_view, null);
        AppCompatTextView priceTitleTV = priceView.findViewById(R.id.priceTitleTV);
        AppCompatImageView priceDownIv = priceView.findViewById(R.id.priceDownIV);
        AppCompatTextView startPriceTV = priceView.findViewById(R.id.startPriceTV);
        AppCompatTextView toTV = priceView.findViewById(R.id.toTV);
        AppCompatTextView endPriceTV = priceView.findViewById(R.id.endPriceTV);
        LinearLayout llPrice = priceView.findViewById(R.id.llPrice);
        RangeSeekBar priceRangeSeekBar = priceView.findViewById(R.id.rangeSeekBar);
        RelativeLayout rlPrice = priceView.findViewById(R.id.rlPrice);

        priceTitleTV.setText(filter.getAttLabel());

        toTV.setText(Util.setLabel(mActivity, getString(R.string.to_without_colon), "to_without_colon"));

        if (filterSaveData != null && isFilterApply) {

            // The value is "true" only after the user has moved the slider; any other value,
            // including an empty one, keeps the panel collapsed.
            String isApply = Pref.getValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "");

            if (Util.notNullEmpty(isApply) && isApply.equals("true")) {
                priceRangeSeekBar.setVisibility(View.VISIBLE);
                priceDownIv.setImageResource(R.drawable.up_new_arrow);
                llPrice.setVisibility(View.VISIBLE);
            } else {
                priceRangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                priceDownIv.setImageResource(R.drawable.down_new_arrow);

            }

            // Here "0.0" counts as unset, so a saved 0.0 bound falls back to the server bounds.
            if (Util.notNullEmpty(filterSaveData.getSelectedMinPrice()) && Util.notNullEmpty(filterSaveData.getSelectedMaxPrice()) && !filterSaveData.getSelectedMinPrice().equals("0.0") && !filterSaveData.getSelectedMaxPrice().equals("0.0")) {

                leftPrice = Float.parseFloat(filterSaveData.getSelectedMinPrice());
                rightPrice = Float.parseFloat(filterSaveData.getSelectedMaxPrice());

            } else {

                leftPrice = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
                rightPrice = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());

            }

            // Equal bounds are widened by one so the displayed range is never empty. For example,
            // 50 and 50 become 50 to 51, and the labels read "50" and "51".
            if (leftPrice == rightPrice) {
                rightPrice += 1;
            }

            // Labels show the rounded value followed by the localized currency label; Math.round
            // on a float gives an int, so 49.6 is shown as 50.
            startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
            endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));


            // The slider range always spans the server's full bounds, while the progress is the
            // saved or default selection. When min equals max, the range becomes min to max+1 and
            // the progress is left unset.
            float min = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
            float max = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());

            if (min == max) {
                priceRangeSeekBar.setRange(min, max + 1);
            } else {
                priceRangeSeekBar.setRange(min, max);
                priceRangeSeekBar.setProgress(leftPrice, rightPrice);
            }

            try {
                Log.d("TAG", "Code :" + filter.getAttCode());
                // Seeds filterJson with the restored selection, so an applied price filter is
                // still present even if the user never touches the slider.
                filterJson.put(filter.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            leftPrice = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
            rightPrice = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());

            if (leftPrice == rightPrice) {
                rightPrice += 1;
            }

            startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
            endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));

            priceRangeSeekBar.setRange(leftPrice, rightPrice);
            priceRangeSeekBar.setProgress(leftPrice, rightPrice);

        }

        // Each move replaces the price entry in filterJson and refreshes both labels.
        priceRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                // Exact float comparison: the selection counts as custom if either thumb differs
                // from the full bounds. With bounds 0 to 500, thumbs at 0 and 400 set the flag to
                // true.
                if (Float.parseFloat(filter.getFilterData().get(0).getMinPrice()) == leftValue && Float.parseFloat(filter.getFilterData().get(0).getMaxPrice()) == rightValue) {
                    isSelectedPrice = false;
                } else {
                    isSelectedPrice = true;
                }

                leftPrice = leftValue;
                rightPrice = rightValue;

                try {
                    filterJson.put(filter.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
                    startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
                    endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));

                    // Stored whenever the range changes, even when it is moved back to the full
                    // bounds. The panel therefore opens expanded the next time setPriceRangeData
                    // restores an applied filter.
                    Pref.setValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "true");

                    Log.e("PRICE_VALUE", "IS == " + String.valueOf(filterJson));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
            }

        });


        // The header toggles the slider and its labels together and swaps the arrow icon to match.
        rlPrice.setOnClickListener(v -> {

            if (llPrice.getVisibility() == View.VISIBLE) {
                priceRangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                priceDownIv.setImageResource(R.drawable.down_new_arrow);
            } else {
                priceRangeSeekBar.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.VISIBLE);
                priceDownIv.setImageResource(R.drawable.up_new_arrow);
            }

        });


        // The view is appended after any views already in parentLL, so the order of calls decides
        // where the price section appears.
        parentLL.addView(priceView);

    }

    /**
     * Builds a JSON body with the id, store id, app version and platform, then POSTs it to
     * filterDataUrl through Ced_ClientRequestResponseRest. When the reply's status is "true", the
     * callback reads the reply's filter list into filterArrayList and passes it to
     * setFilterDataList.
     */
    private void getFilterData(String id) {

        JSONObject param = new JSONObject();

        // A failed put is only logged; the request is still sent with whatever fields were added.
        try {
            param.put("id", id);
            param.put("store_id", ced_sessionManagement_login.getStoreId());
            param.put("app_version", "4.8.0");
            param.put("request_platform", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(obj -> {

                try {
                    // getString throws JSONException when there is no status key; that is caught
                    // and logged, and nothing else happens.
                    if (((JSONObject) obj).getString("status").equals("true")) {
                        filterArrayList = converter.fromJson(((JSONObject) obj).getJSONArray("filter").toString(), filterData);
                        setFilterDataList(filterArrayList);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, this, "POST", param.toString()).execute(filterDataUrl);

        } catch (Exception e) {
            e.printStackTrace();

            // If starting the request throws, the user goes to Ced_MainActivity. CLEAR_TASK
            // together with NEW_TASK removes the existing back stack, a fade transition is
            // applied, and Constants.intent is broadcast locally.
            Intent home = new Intent(getApplicationContext(), Ced_MainActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            overridePendingTransition(com.fennetor.ourapp.R.anim.anim_fade_in, com.fennetor.ourapp.R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }
    /*
     * setFilter sets this and resetData clears it.
     */


    /**
     * The label parameters are stored in level_1_code and level_2_code, while the code and value
     * parameters go into the *_filter_code and *_filter_value fields. All fields are assigned
     * before the popup is closed and intiCategoryAPI(pid) runs, and current is reset to 1 first.
     */
    private void setFilter(String pid, String cat_type, String level_1_lable, String level_2_lable, String level_1_code, String level_1_value, String level_2_code, String level_2_value) {

        this.level_1_code = level_1_lable;
        this.level_2_code = level_2_lable;

        this.level_1_filter_code = level_1_code;
        this.level_1_filter_value = level_1_value;

        this.level_2_filter_code = level_2_code;
        this.level_2_filter_value = level_2_value;

        isFromFilter = true;

        filterPopUpClose();
        current = 1;
        intiCategoryAPI(pid);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here means the next instance does not see "true" and starts with the
        // price panel collapsed.
        Pref.setValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "");

    }

    /**
     * Returns every filter selection to empty. It clears the ID strings, flags and lists, blanks
     * the three filter Pref keys, replaces filterJson and hides txtNotIcon. It also sets level1Pos
     * and level2Pos to -1.
     */
    final void resetData() {

        level1Pos = -1;
        level2Pos = -1;
        level_1_code = "";
        level_2_code = "";
        isLevalOneSelcted = false;
        isLevalTwoSelcted = false;
        typeSection = "";

        catAttributeLevel1 = "";
        catAttributeLevel2 = "";

        level_1_filter_code = "";
        level_2_filter_code = "";

        catAttributeLevelCode1 = "";
        catAttributeLevelCode2 = "";

        sizeID = "";
        typeID = "";
        brandID = "";
        colorID = "";
        catLeval2 = "";
        dynamicFilter = "";

        isFromFilter = false;
        isFilterApply = false;

        resetArrayList();

        Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, "");
        Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, "");
        Pref.setValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "");

        filterJson = new JSONObject();

        txtNotIcon.setVisibility(View.GONE);

    }

    /**
     * Clears every selection list in place. level_1_list, level_2_list and sizeArrIDList must be
     * non-null before this runs.
     */
    private void resetArrayList() {
        level_1_list.clear();
        level_2_list.clear();
        categoryArrayList.clear();
        colorArrayList.clear();
        typeArrayList.clear();
        sizeArrIDList.clear();
        brandArrayList.clear();
        categoryLevalTwoArrayList.clear();
        dynamicFilterArray.clear();
    }

    /**
     * Scans filter groups of type "10". The entry whose code equals level_1_filter_code is marked
     * "1" and its code is added to categoryArrayList. Every other entry is marked "0", and list
     * items with its code are removed. The null check just before the "1" assignment is always
     * overwritten.
     */
    private void selectLevelOnePopUpFilter() {

        for (int pos = 0; pos < filterArrayList.size(); pos++) {

            if (filterArrayList.get(pos).getFilterType().equals("10")) {

                for (int pos_one = 0; pos_one < filterArrayList.get(pos).getFilterData().size(); pos_one++) {

                    if (filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode().equals(level_1_filter_code)) {
                        if (filterArrayList.get(pos).getFilterData().get(pos_one).getIsSelected() == null) {
                            filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("0");
                        }

                        filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("1");

                        // catValue ends up holding the last matching code.
                        catValue = filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode();

                        categoryArrayList.add(new Model(catValue));


                    } else {
                        filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("0");


                        if (categoryArrayList.size() > 0) {
                            for (int pos_two = 0; pos_two < categoryArrayList.size(); pos_two++) {

                                if (categoryArrayList.get(pos_two).getId().equals(filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode())) {
                                    categoryArrayList.remove(categoryArrayList.get(pos_two));
                                }

                            }
                        }

                    }

                }

            }

        }

    }

    /**
     * Mirrors selectLevelOnePopUpFilter for groups of type "11", matching level_2_filter_code and
     * updating catLeval2 and categoryLevalTwoArrayList. Removal stops after the first matching
     * list item for each unselected entry.
     */
    private void selectLevelTwoPopUpFilter() {

        for (int pos = 0; pos < filterArrayList.size(); pos++) {

            if (filterArrayList.get(pos).getFilterType().equals("11")) {

                for (int pos_one = 0; pos_one < filterArrayList.get(pos).getFilterData().size(); pos_one++) {

                    if (filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode().equals(level_2_filter_code)) {

                        if (filterArrayList.get(pos).getFilterData().get(pos_one).getIsSelected() == null) {
                            filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("0");
                        }

                        filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("1");

                        catLeval2 = filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode();

                        categoryLevalTwoArrayList.add(new Model(catLeval2));

                    } else {

                        filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("0");

                        for (int pos_three = 0; pos_three < categoryLevalTwoArrayList.size(); pos_three++) {

                            if (categoryLevalTwoArrayList.get(pos_three).getId().equals(filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(pos_three));
                                break;
                            }

                        }
                    }

                }

            }


        }

    }

    /**
     * Marks every entry in groups of type "11" as "0", clears catLeval2 and the level-two list,
     * and refreshes typeAdapter if it exists.
     */
    private void clearLevelTwoSelction() {

        catLeval2 = "";

        for (int pos = 0; pos < filterArrayList.size(); pos++) {

            if (filterArrayList.get(pos).getFilterType().equals("11")) {
                for (int pos_two = 0; pos_two < filterArrayList.get(pos).getFilterData().size(); pos_two++) {
                    if (filterArrayList.get(pos).getFilterData().get(pos_two).getIsSelected() == null) {
                        filterArrayList.get(pos).getFilterData().get(pos_two).setIsSelected("0");
                    }
                    filterArrayList.get(pos).getFilterData().get(pos_two).setIsSelected("0");
                }
            }

        }

        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
        categoryLevalTwoArrayList.clear();

    }

    /**
     * Only the first element of level_1_list is touched. Both branches set "0", so every entry
     * ends unselected whether or not it was null before, and then subCategoryAdapter is notified.
     */
    private void clearLevelOneSelctionFromFilter() {

        if (level_1_list != null && level_1_list.size() > 0) {

            for (int pos_one = 0; pos_one < level_1_list.get(0).getFilterData().size(); pos_one++) {

                if (level_1_list.get(0).getFilterData().get(pos_one).getIsSelected() != null) {
                    level_1_list.get(0).getFilterData().get(pos_one).setIsSelected("0");
                } else {
                    level_1_list.get(0).getFilterData().get(pos_one).setIsSelected("0");
                }
            }

            if (subCategoryAdapter != null) {
                subCategoryAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Like the level-one reset, but the data is pushed to typeAdapter through updateArrayList
     * rather than notifyDataSetChanged. categoryLevalTwoArrayList is cleared only when
     * level_2_list is non-empty.
     */
    private void clearLevelTwoSelctionFromFilter() {

        if (level_2_list != null && level_2_list.size() > 0) {

            for (int pos_one = 0; pos_one < level_2_list.get(0).getFilterData().size(); pos_one++) {

                if (level_2_list.get(0).getFilterData().get(pos_one).getIsSelected() != null) {
                    level_2_list.get(0).getFilterData().get(pos_one).setIsSelected("0");
                } else {
                    level_2_list.get(0).getFilterData().get(pos_one).setIsSelected("0");
                }

                Log.d("TAG", "is slected : " + level_2_list.get(0).getFilterData().get(pos_one).getIsSelected());

            }

            if (typeAdapter != null) {
                typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
            }
            categoryLevalTwoArrayList.clear();
        }

    }

    /**
     * Registers one-shot global layout listeners, so sizes are read after measurement rather than
     * at call time, when they would still be 0. Until the callbacks fire, the fields keep their
     * previous values.
     */
    private void getHeightWidth() {

        AppCompatImageView layout = findViewById(R.id.title_img);

        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not overwrite the
                // captured size.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                bannerImageWidth = layout.getMeasuredWidth();
                bannerImageHeight = layout.getMeasuredHeight();

            }
        });

        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = toolbar.getMeasuredHeight();

                Log.d("TAG", "height 1 >>>>>" + height);

            }
        });

    }

    /**
     * AnimationListener requires these callbacks; both are empty.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
