package com.fennetor.shop_in_shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.HomeBannerModel;
import com.fennetor.ourapp.HomeCategoryModel;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SortAdapter;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.filter_model.SortModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.ViewUtils;
import com.simmorsal.library.ConcealerNestedScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {

    static final String KEY_ITEM = "data";
    static final String KEY_NAME = "suggestion";
    static final String KEY_PRODUCT_IMAGE = "product_image";
    static final String KEY_PRODUCT_NAME = "product_name";
    static final String KEY_STATUS = "status";

    DotProgressBar mProgressBarFilter;
    private Activity mActivity;
    Ced_SessionManagement management;
    private Ced_SessionManagement_login cedSessionManagement_login;
    Ced_SessionManagement_login session;

    private String category_id = "";
    private String bannerImage = "";
    private String typeValue = "";
    private String genderValue = "";

    private JSONObject categoryListJson;
    private ArrayList<CategoryProductListModel.Product> categoryProductList;
    private ArrayList<CategoryProductListModel.Product> categoryProductListScroll;
    private String selectedCategoryId = "";

    /************************* Filter *************************/
    private Gson converter = new Gson();
    private final ArrayList<Model> dynamicFilterArray = new ArrayList<>();
    private String attributeURL = "";
    private JSONObject filterJson = new JSONObject();

    /************************* Deep Link *************************/
    private String deepLinkType = "";

    /**
     * Gson needs a TypeToken to keep the generic element type when parsing JSON arrays into typed
     * lists.
     */
    private Type type = new TypeToken<ArrayList<CategoryProductListModel.Product>>(){}.getType();

    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private Type level1 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel1>>(){}.getType();
    private Type level2 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel2>>(){}.getType();

    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;

    AutoCompleteTextView MageNative_search;

    ArrayList<FilterNewModel.Filter> filterArrayList;
    ArrayList<SubCategoryModel> subCategoryModelArrayList;
    ArrayList<TypeCatModel> typeCatModelArrayList;
    ArrayList<FilterModel.Filter> filterModelArrayList;
    ArrayList<HomeBannerModel.TagModel> tagModelArrayList;
    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    FilterSaveData filterSaveData;
    ArrayList<FilterSaveData> filterSaveDataArrayList;

    RecyclerView subCategoryRV, categoryRV, shoesTypeRV;
    String product_name, product_img;
    AppCompatImageView title_img, title_img_One;

    // search section
    LinearLayout parentLL;
    RelativeLayout parentRL;
    RelativeLayout suggRL;
    ImageView search_icon, searchIV;
    ImageView cancel;
    LinearLayout search_section;
    ProgressBar mProgressBar;
    AppCompatTextView filterTV;
    AppCompatTextView txtNoData;

    //tab layout
    TabLayout tabs;
    RtlViewPager viewPager;
    AppCompatImageView cancelIV;
    AppCompatTextView resetTV, applyTV;
    ImageView filterIV;
    RecyclerView sugg_recycler;
    View view1;

    AppCompatImageView imgFilter, imgSearch;
    RelativeLayout clickOnBackRL;

    JSONArray SubCategoryJsonArray, get_all_cat_info;
    private boolean isFilterApply, isFromFilter;
    private View viewSortExtended, viewSortApplied;
    CategoryListAdapter categoryListAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private TypeCatAdapter typeAdapter;
    String Jstring;
    private RelativeLayout MageNative_drawer_layout, filterLL, sortLL;
    RelativeLayout relLayout;
    private AppCompatTextView filterOptionTV, sortOptionTV, txtSortCancel;
    private View sortTouchView, filterView;
    private LinearLayout llSearch,llFilterView;
    private AppCompatImageView imageBackBtn;
    ConcealerNestedScrollView categoryScroll;
    private LinearLayout ll_filter_view;

    Bundle bundle = null;
    Ced_FunctionalityList cedFunctionalityList;
    private RecyclerView sortREC;
    private AppCompatTextView txtHeaderTitle;
    AppCompatTextView noProductFoundTV;
    private float leftPrice, rightPrice;

    private SortAdapter sortAdapter;

    RelativeLayout shopRL;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private JSONObject attributeJson;
    private boolean isFilterPopUpOpen = false;
    private int level1Pos = 0, level2Pos = 0;
    private String filterDataUrl = "";
    Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>(){}.getType();
    private int bannerImageWidth, bannerImageHeight;


    private String sizeID = "", typeID = "", genderID = "", brandID = "", brandValue = "", shoesCategoryID="", colorID = "",
            catLeval2="", catLeval2Value = "", colorValue = "";
    private Gson gson = new Gson();

    private String shopInShop = "";
    ArrayList<SizeTypeModel> sizeArrIDList = new ArrayList<>();
    SizeTypeModel sizeTypeModel;
    SuggestedItemsAdapter adapter;
    JSONObject searchdata = new JSONObject();
    JSONArray suggestion = null;
    JSONObject jsonObject = null;
    private ArrayList<Model> genderList = new ArrayList<>();
    private ArrayList<Model> typeArrayList = new ArrayList<>();
    ArrayList<String> categoeryList;
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    boolean isRemoveCat2=false;
    private ArrayList<Model> brandArrayList = new ArrayList<>();
    private ArrayList<Model> colorArrayList = new ArrayList<>();
    private ArrayList<Model> levelOneArraylist = new ArrayList<>();
    private ArrayList<Model> levelTwoArrayList = new ArrayList<>();
    boolean isSelectedPrice = false, isSelectedSize = false, isSelectedBrand = false, isSelectedType = false,
    isSelectedGender = false, isSelectedColor = false, isSelectedCat = false, isDynamicFilter = false,
    isLevalOneSelcted = false, isLevalTwoSelcted = false;
    private boolean isRemoveBrand = false,
    isRemoveColor = false,isRemoveType = false,isRemoveGender = false,isRemoveLevelOne = false,
    isRemoveLevelTwo = false,isRemoveSize = false;


    private final Type tagModelData = new TypeToken<ArrayList<HomeBannerModel.TagModel>>(){}.getType();


    private ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;

    private String levelOneId = "", levelTwoId = "";
    private boolean isFirstTimeTab = false;
    private String levelOneValue = "", levelTwoValue = "";

    private String level_1_code = "", level_1_filter_code = "", level_1_filter_value = "";
    private String level_2_code = "", level_2_filter_code = "", level_2_filter_value = "";
    private List<SearchModel> searchModelList = new ArrayList<>();

    boolean request = true;
    ArrayList<String> suggestions = new ArrayList<>();
    private String dynamicFilter = "";
    private String dynamicFilterValue = "";
    private String categoryID = "";
    /**
     * One-based page number for the product list; it is only ever incremented here, starting at 1.
     */
    private int current =1;
    //Auto Complete Search API Field
    boolean autocomplete = true;
    String AUTO_COMPLETE_SEARCH = "";
    private String selectedImageURL = "";
    private String filterString = "";

    /*****************************Sorting **********************************/
    private ArrayList<SortModel> sortArrayList = new ArrayList<>();
    private Type sortData = new TypeToken<ArrayList<SortModel>>(){}.getType();
    /**
     * Sort type sent with each page request, kept as a string; "1" is the default choice.
     */
    private String sortType = "1";

    private View viewFilterApplied;

    private int height = 50;
    private String LayerName="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentView = findViewById(R.id.MageNative_frame_container);
        // The layout is inflated into the navigation activity's frame container, so the view
        // lookups in setData only work after this line.
        getLayoutInflater().inflate(R.layout.activity_shop_in_shop, contentView, true);
        mActivity = this;
        // The generic "category_id" extra is checked second, so when both extras are present it
        // wins over AppConstant.CATEGORY_ID.
        if (getIntent().hasExtra(AppConstant.CATEGORY_ID)) {
            category_id = getIntent().getStringExtra(AppConstant.CATEGORY_ID);
        }
        if(getIntent().hasExtra("category_id")){
            category_id = getIntent().getStringExtra("category_id");
        }
        if (getIntent().hasExtra("LayerName")) {
            LayerName = getIntent().getStringExtra("LayerName");
        }

        // The selection category and shop filter extras are read only for deep-link launches;
        // otherwise they keep their empty defaults.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            // getStringExtra returns null when this extra is absent, replacing the empty default.
            selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);

            if (getIntent().hasExtra("shop_json_filter"))
                filterString = getIntent().getStringExtra("shop_json_filter");
        }


        // All setup runs from here, after the intent extras above are read, so the request setup
        // can see the category and deep-link values.
        setData();
    }

    /**
     * Builds sessions, lists, request URLs and views, then wires the listeners. The order matters:
     * views must be found before search, toolbar and listener setup touch them, and the URLs must
     * be set before the attribute request starts.
     */
    private void setData() {
        management = new Ced_SessionManagement(this);
        cedSessionManagement_login = new Ced_SessionManagement_login(this);
        theme = management.getcategorytheme();
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        homeCategoryModelArrayList = new ArrayList<>();
        homesubCategoryModelArraylist = new ArrayList<>();
        level_1_list = new ArrayList<>();
        level_2_list = new ArrayList<>();

        filterArrayList = new ArrayList<>();
        categoryListURL = "https://shop.example/rest/V1/mobiconnect/catalog/productwithattribute/";
        categoryListWithoutAttribute = "https://shop.example/rest/V1/mobiconnect/catalog/productwithoutattribute/";
        attributeURL = "https://shop.example/rest/V1/mobiconnect/catalog/getattributebyid/";
        AUTO_COMPLETE_SEARCH = "https://shop.example/rest/V1/mobiconnect/catalog/productsearch";
        setFindViewByID();
        setSearchFilterViewData();
        setToolbarData();

        // Started after the views and toolbar exist so its results have widgets to fill.
        initAttributeAPI();

        setOnSearchViewMethods();

        sortLL.setOnClickListener(v -> {
            sortTouchView.setVisibility(View.VISIBLE);
            viewSortExtended.setVisibility(View.VISIBLE);
        });

        filterLL.setOnClickListener(v -> filterPopUp());
        // Tapping outside the sort panel hides both the overlay and the panel; the cancel button
        // reuses this by simulating the same click.
        sortTouchView.setOnClickListener(v -> {
            sortTouchView.setVisibility(View.GONE);
            viewSortExtended.setVisibility(View.GONE);
        });

        txtSortCancel.setOnClickListener(v -> sortTouchView.performClick());

        // This activity is its own scroll listener; onScrollChanged drives paging.
        categoryScroll.getViewTreeObserver().addOnScrollChangedListener(this);

        // Posted so the footer is attached after the bottom toolbar has been laid out.
        bottom_toolbar.post(() ->
                categoryScroll.setFooterView(bottom_toolbar, 0));

    }

    /**
     * Set when the list has no more products, which stops paging from onScrollChanged.
     */
    boolean noProducts = false;

    // loads the next page of products once the scroll view reaches its bottom
    @Override
    public void onScrollChanged() {
        if (categoryScroll != null) {

            // Distance in pixels between the bottom of the last child and the bottom of the
            // visible area; it is 0 only when the view is scrolled fully to the end. Example:
            // child bottom 2400, view height 800, scrollY 1600 gives 0 and triggers a load, while
            // scrollY 1590 gives 10 and does nothing. Throws if the scroll view has no children.
            int diff = categoryScroll.getChildAt(categoryScroll.getChildCount() - 1).getBottom() -
                    (categoryScroll.getHeight() + categoryScroll.getScrollY());
            // Once noProducts is set, further scrolling never requests another page.
            if (!noProducts) {
                if (diff == 0) {
                    // The visible progress bar doubles as an in-flight flag, so repeated scroll
                    // events at the bottom request each page at most once while a load is running.
                    if (mProgressBarFilter.getVisibility() == View.GONE) {
                        // The page counter is advanced before the request is built; if the request
                        // throws, the counter stays advanced and that page number is skipped next
                        // time.
                        current = current + 1;
                        try {
                            if (categoryListJson != null && categoryListJson.has("page")) {
                                categoryListJson.remove("page");
                            }
                            // categoryListJson is dereferenced here even though the check above
                            // allows it to be null; a scroll to the bottom before the request body
                            // exists throws NullPointerException, which the JSONException handler
                            // does not catch.
                            categoryListJson.put("page", current);
                            categoryListJson.put("country_id", ViewUtils.getCurrentCountryData(
                                    this).getCountryCode());
                            // The sort type is re-read on every page so a sort chosen after the
                            // first page applies to the following pages.
                            categoryListJson.remove("sort_type");
                            categoryListJson.put("sort_type", sortType);
                            categoryListJson.put("app_version", "4.8.0");
                            categoryListJson.put("request_platform", "android");
                            if (mProgressBarFilter != null)
                                mProgressBarFilter.setVisibility(View.VISIBLE);

                            // The same request body is reused for every page; only page, country,
                            // sort and platform fields are refreshed, and all other filter keys
                            // carry over from the earlier request.
                            callCategoryListAPI(categoryListJson, current, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

	private String categoryListURL = "";
	private String categoryListWithoutAttribute = "";
	private String theme = "";
}
