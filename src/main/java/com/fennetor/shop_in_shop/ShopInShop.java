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
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.fennetor.new_category.model.CategoryProductListModel.FilterDatum;
import com.fennetor.new_category.model.CategoryProductListModel.Filterlevel1;
import com.fennetor.new_category.model.CategoryProductListModel.Filterlevel2;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.HomeBannerModel.TagModel;
import com.fennetor.search.NewSearchActivity;
import com.squareup.picasso.Picasso;
import java.util.Objects;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.CategoryPagerAdapter;
import com.fennetor.ourapp.HomePagerAdapter;
import java.util.Arrays;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;
import com.fennetor.ourapp.util.Pref;
import android.view.LayoutInflater;
import com.fennetor.filter_adapter.BrandAdapter;
import com.fennetor.filter_adapter.SizeAdapter;
import com.fennetor.filter_adapter.TypeAdapter;
import com.fennetor.filter_adapter.ColorAdapter;
import android.annotation.SuppressLint;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Runs inside the navigation activity it extends, whose inherited views (bottom_toolbar,
 * toolimage, filterNewIV, filterExpandIV, filterExpandNew, imageOne, back_btn, rlToolBar,
 * llNotificationView) are shown and hidden throughout this class; as a scroll listener registered
 * on categoryScroll it drives paging from onScrollChanged.
 */
public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {

    static final String KEY_ITEM = "data";
    static final String KEY_NAME = "suggestion";
    static final String KEY_PRODUCT_IMAGE = "product_image";
    static final String KEY_PRODUCT_NAME = "product_name";
    static final String KEY_STATUS = "status";

    /**
     * Its visibility doubles as the in-flight marker for product requests: onScrollChanged only
     * asks for another page while it is GONE, and every category reply hides it again, so a
     * visible bar blocks further page loads.
     */
    ProgressBar mProgressBarFilter;
    private Activity mActivity;
    Ced_SessionManagement management;
    private Ced_SessionManagement_login cedSessionManagement_login;
    /**
     * Created again each time filterPopUp opens; getFilterData reads the store id from it, so
     * getFilterData only works after filterPopUp has assigned it.
     */
    Ced_SessionManagement_login session;

    /**
     * Category shown when no deep-link selection id is given; intiCategoryAPI then also sends it
     * as "required_cat_image" so the first reply can carry a banner URL.
     */
    private String category_id = "";
    private String bannerImage = "";
    private String typeValue = "";
    private String genderValue = "";

    /**
     * Request body for the product list. intiCategoryAPI builds a fresh one for every first page,
     * while onScrollChanged and the sort sheet edit this same object in place, so paging and
     * sorting keep the id, filter and customer fields already in it.
     */
    private JSONObject categoryListJson;
    /**
     * Holds the products of page one only; later pages are parsed into categoryProductListScroll
     * and passed to the adapter's updateArrayList, so the size checks in callCategoryListAPI look
     * at page one.
     */
    private ArrayList<CategoryProductListModel.Product> categoryProductList;
    private ArrayList<CategoryProductListModel.Product> categoryProductListScroll;
    /**
     * Filled only for deep links; when non-empty it replaces category_id as the "id" of the
     * product request and also decides categoryID in onCreate.
     */
    private String selectedCategoryId = "";

    /************************* Filter *************************/
    private Gson converter = new Gson();
    /**
     * Ids tapped in rows built by setDynamicFilter; kept across popup rebuilds so those rows can
     * mark them again, and cleared by resetFilterData.
     */
    private final ArrayList<Model> dynamicFilterArray = new ArrayList<>();
    private String attributeURL = "";
    /**
     * The shared multi_filter object. Each key is a filter's attribute code and each value an
     * object from picked filter codes to their values; for example tapping code "12" with value
     * "X" in the level-one strip, whose attribute code is "level1", gives {"level1":{"12":"X"}}.
     * The "tag" key set by callNewCategoryAPI holds a string instead. Its string form is what
     * callNewCategoryAPI and the Apply button send.
     */
    private JSONObject filterJson = new JSONObject();

    /************************* Deep Link *************************/
    private String deepLinkType = "";

    /**
     * Gson type token used to turn each "products" JSON array into a list of
     * CategoryProductListModel.Product.
     */
    private Type type = new TypeToken<ArrayList<CategoryProductListModel.Product>>(){}.getType();

    /**
     * Holds at most one entry: setCategoryLevelArrays wraps the single "level1" definition in a
     * one-element array before parsing, which is why callers read get(0) after a size check.
     */
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private Type level1 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel1>>(){}.getType();
    private Type level2 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel2>>(){}.getType();

    /**
     * Same shape as level_1_list, built from the definition whose att_code is "level2" and shown
     * in shoesTypeRV.
     */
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

    /**
     * subCategoryRV shows the level-one strip, shoesTypeRV the level-two strip and categoryRV the
     * product grid.
     */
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
    /**
     * isFilterApply is set when Apply finds a selection and cleared by resetFilterData; while it
     * is true, callCategoryListAPI skips setCategoryLevelArrays so a filtered reply does not
     * rebuild the strips, and the applied marker is shown whenever the popup or search closes.
     */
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
    /**
     * Current ends of the price slider; set from saved or server bounds when the price row is
     * built, updated on every slider move and stored in FilterSaveData by Apply.
     */
    private float leftPrice, rightPrice;

    private SortAdapter sortAdapter;

    RelativeLayout shopRL;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private JSONObject attributeJson;
    private boolean isFilterPopUpOpen = false;
    /**
     * Positions of the last tapped strip items; a tap on a reset code ("1" for level one, "2" for
     * level two) moves them back to 0.
     */
    private int level1Pos = 0, level2Pos = 0;
    private String filterDataUrl = "";
    /**
     * Gson type token for the "filter" definition array, used both for the first-page reply and
     * for the getFilterData reply.
     */
    Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>(){}.getType();
    private int bannerImageWidth, bannerImageHeight;


    /**
     * Last picked code per popup row. Apply treats any non-empty one, or a moved price slider, as
     * a selection, and each row empties its id again when its last pick is removed. catLeval2 is
     * copied into level_2_filter_code when Apply is pressed.
     */
    private String sizeID = "", typeID = "", genderID = "", brandID = "", brandValue = "", shoesCategoryID="", colorID = "",
            catLeval2="", catLeval2Value = "", colorValue = "";
    private Gson gson = new Gson();

    private String shopInShop = "";
    /**
     * Sizes picked in the size row; Apply stores them as JSON under AppConstant.SIZE_SAVE_LIST and
     * setFilterDataModel reads them back, so size picks survive a rebuilt popup.
     */
    ArrayList<SizeTypeModel> sizeArrIDList = new ArrayList<>();
    SizeTypeModel sizeTypeModel;
    SuggestedItemsAdapter adapter;
    JSONObject searchdata = new JSONObject();
    JSONArray suggestion = null;
    JSONObject jsonObject = null;
    /**
     * Per-row lists of picked ids, one Model per id, used to mark choices again whenever the popup
     * rows are rebuilt; resetFilterData clears each of them.
     */
    private ArrayList<Model> genderList = new ArrayList<>();
    private ArrayList<Model> typeArrayList = new ArrayList<>();
    ArrayList<String> categoeryList;
    /**
     * Ids picked in the second-level category row; Apply uses it to mark the level-two strip, and
     * the strip handlers and selectLevelTwoPopUpFilter add to or clear it.
     */
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    boolean isRemoveCat2=false;
    private ArrayList<Model> brandArrayList = new ArrayList<>();
    private ArrayList<Model> colorArrayList = new ArrayList<>();
    private ArrayList<Model> levelOneArraylist = new ArrayList<>();
    private ArrayList<Model> levelTwoArrayList = new ArrayList<>();
    /**
     * isSelectedSize, isSelectedBrand, isSelectedGender, isSelectedColor and isSelectedCat record
     * whether that row is expanded. isSelectedType is shared by the type, level, second-level
     * category and dynamic rows, so toggling one of them flips the flag the others read.
     * isSelectedPrice instead means the slider differs from the server bounds and counts as a
     * selection for Apply.
     */
    boolean isSelectedPrice = false, isSelectedSize = false, isSelectedBrand = false, isSelectedType = false,
    isSelectedGender = false, isSelectedColor = false, isSelectedCat = false, isDynamicFilter = false,
    isLevalOneSelcted = false, isLevalTwoSelcted = false;
    /**
     * Set when the latest tap in that row removed a pick, so the row does not put the value back
     * into its object during the same tap.
     */
    private boolean isRemoveBrand = false,
    isRemoveColor = false,isRemoveType = false,isRemoveGender = false,isRemoveLevelOne = false,
    isRemoveLevelTwo = false,isRemoveSize = false;


    private final Type tagModelData = new TypeToken<ArrayList<HomeBannerModel.TagModel>>(){}.getType();


    private ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;

    /**
     * Last code picked for level one and level two, whether in the popup or through a strip; Apply
     * counts a non-empty one as a selection.
     */
    private String levelOneId = "", levelTwoId = "";
    private boolean isFirstTimeTab = false;
    private String levelOneValue = "", levelTwoValue = "";

    /**
     * level_1_code is the attribute code used as the filterJson key, level_1_filter_code the
     * chosen item's code and level_1_filter_value its value. filterPopUp rebuilds filterJson from
     * this trio, and an empty level_1_code tells setCategoryLevelArrays that no level-one item is
     * active.
     */
    private String level_1_code = "", level_1_filter_code = "", level_1_filter_value = "";
    /**
     * Same trio for level two; an empty level_2_code lets setCategoryLevelArrays replace
     * level_2_list from a new reply.
     */
    private String level_2_code = "", level_2_filter_code = "", level_2_filter_value = "";
    private List<SearchModel> searchModelList = new ArrayList<>();

    /**
     * Gate for autocomplete: cleared while a suggestion request is in flight and set again when
     * its reply arrives or the field is emptied, so at most one suggestion request runs at a time.
     */
    boolean request = true;
    ArrayList<String> suggestions = new ArrayList<>();
    private String dynamicFilter = "";
    private String dynamicFilterValue = "";
    private String categoryID = "";
    /**
     * Page number sent as "page". The value 1 means a fresh list posted to categoryListURL and
     * parsed as the array-shaped reply; higher values append products and use
     * categoryListWithoutAttribute.
     */
    private int current =1;
    //Auto Complete Search API Field
    boolean autocomplete = true;
    /**
     * Suggestion endpoint, assigned in setData and passed to execute in the TextWatcher.
     */
    String AUTO_COMPLETE_SEARCH = "";
    /**
     * Banner URL, taken from "required_cat_image" in the first-page reply or from sub-category
     * data in setCategoryData; loadBannerImage skips loading when it is empty or the literal
     * "false" in the layout without strips.
     */
    private String selectedImageURL = "";
    /**
     * Deep-link filter string from the "shop_json_filter" extra; when non-empty,
     * callNewCategoryAPI sends it instead of filterJson.
     */
    private String filterString = "";

    /*****************************Sorting **********************************/
    private ArrayList<SortModel> sortArrayList = new ArrayList<>();
    private Type sortData = new TypeToken<ArrayList<SortModel>>(){}.getType();
    /**
     * Id of the chosen sort option, "1" until the sort sheet changes it; every product and
     * suggestion request carries it as "sort_type".
     */
    private String sortType = "1";

    /**
     * Small marker shown while isFilterApply is true and hidden by resetFilterData.
     */
    private View viewFilterApplied;

    /**
     * Toolbar height in pixels, replaced by the measured value once getHeightWidth's layout
     * listener fires.
     */
    private int height = 50;
    private String LayerName="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent's layout supplies MageNative_frame_container, so super.onCreate has to run
        // first; this screen's layout is then inflated into that container.
        ViewGroup contentView = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_shop_in_shop, contentView, true);
        mActivity = this;
        if (getIntent().hasExtra(AppConstant.CATEGORY_ID)) {
            category_id = getIntent().getStringExtra(AppConstant.CATEGORY_ID);
        }
        // Checked after the AppConstant key, so this extra wins when both are sent.
        if(getIntent().hasExtra("category_id")){
            category_id = getIntent().getStringExtra("category_id");
        }
        // The same extra also becomes the header title in setToolbarData.
        if (getIntent().hasExtra("LayerName")) {
            LayerName = getIntent().getStringExtra("LayerName");
        }

        // The selection id and the filter string are read only for deep links; the filter string
        // then becomes the multi_filter of every request built through callNewCategoryAPI.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);

            if (getIntent().hasExtra("shop_json_filter"))
                filterString = getIntent().getStringExtra("shop_json_filter");
        }
        // The filters are asked for the category the list shows (see intiCategoryAPI).
        categoryID = Util.notNullEmpty(selectedCategoryId) ? selectedCategoryId : category_id;


        setData();
    }

    private void setData() {
        // Order matters here: the sessions come first because setFindViewByID reads the store
        // locale from cedSessionManagement_login, views are looked up before any listener or
        // visibility call uses them, and initAttributeAPI starts the first product request once
        // views exist.
        management = new Ced_SessionManagement(this);
        cedSessionManagement_login = new Ced_SessionManagement_login(this);
        // Category theme read from the session and kept in the theme field.
        theme = management.getcategorytheme();
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        homeCategoryModelArrayList = new ArrayList<>();
        homesubCategoryModelArraylist = new ArrayList<>();
        level_1_list = new ArrayList<>();
        level_2_list = new ArrayList<>();

        filterArrayList = new ArrayList<>();
        // Page one goes to categoryListURL and later pages to categoryListWithoutAttribute, as
        // chosen in callCategoryListAPI; the suggestion endpoint is used by the TextWatcher.
        categoryListURL = "https://shop.example/rest/V1/mobiconnect/catalog/productwithattribute/";
        categoryListWithoutAttribute = "https://shop.example/rest/V1/mobiconnect/catalog/productwithoutattribute/";
        attributeURL = "https://shop.example/rest/V1/mobiconnect/catalog/getattributebyid/";
        AUTO_COMPLETE_SEARCH = "https://shop.example/rest/V1/mobiconnect/catalog/productsearch";
        setFindViewByID();
        setSearchFilterViewData();
        setToolbarData();

        initAttributeAPI();

        setOnSearchViewMethods();

        // The sort button shows a full-screen touch layer and the sort sheet together; tapping
        // that layer hides both, and the cancel text and every sort pick reuse it through
        // performClick.
        sortLL.setOnClickListener(v -> {
            sortTouchView.setVisibility(View.VISIBLE);
            viewSortExtended.setVisibility(View.VISIBLE);
        });

        // Opens the popup; imageOne's click in setSearchFilterViewData opens the same popup.
        filterLL.setOnClickListener(v -> filterPopUp());
        sortTouchView.setOnClickListener(v -> {
            sortTouchView.setVisibility(View.GONE);
            viewSortExtended.setVisibility(View.GONE);
        });

        txtSortCancel.setOnClickListener(v -> sortTouchView.performClick());

        // Registers this activity so each scroll of categoryScroll calls onScrollChanged.
        categoryScroll.getViewTreeObserver().addOnScrollChangedListener(this);

        // Deferred with post so the footer is handed to the scroll view from the UI queue after
        // the current work; the offset 0 is passed as is.
        bottom_toolbar.post(() ->
                categoryScroll.setFooterView(bottom_toolbar, 0));

    }

    /**
     * Set when a later page comes back without products, which stops onScrollChanged from
     * requesting more; a successful first page sets it false again.
     */
    boolean noProducts = false;

    // loads the next page of products once the scroll view reaches its bottom
    @Override
    public void onScrollChanged() {
        if (categoryScroll != null) {

            // Distance in pixels between the bottom of the scroll view's last child and the bottom
            // of the visible area; for a 2400 px child shown 800 px high at scrollY 1600 it is 0,
            // which triggers the next page, while stopping even 1 px short gives 1 and does not.
            int diff = categoryScroll.getChildAt(categoryScroll.getChildCount() - 1).getBottom() -
                    (categoryScroll.getHeight() + categoryScroll.getScrollY());
            if (!noProducts) {
                if (diff == 0) {
                    // Skips while a request is in flight (progress bar visible), so one scroll to
                    // the bottom does not send the same page twice.
                    if (mProgressBarFilter.getVisibility() == View.GONE) {
                        // current is raised before the call because callCategoryListAPI reads this
                        // field, not its parameter, to pick the endpoint and to append rather than
                        // replace.
                        current = current + 1;
                        try {
                            if (categoryListJson != null && categoryListJson.has("page")) {
                                categoryListJson.remove("page");
                            }
                            categoryListJson.put("page", current);
                            categoryListJson.put("country_id", ViewUtils.getCurrentCountryData(
                                    this).getCountryCode());
                            // The sort type is written again so a sort chosen after page one also
                            // applies to later pages.
                            categoryListJson.remove("sort_type");
                            categoryListJson.put("sort_type", sortType);
                            categoryListJson.put("app_version", "4.8.0");
                            categoryListJson.put("request_platform", "android");
                            if (mProgressBarFilter != null)
                                mProgressBarFilter.setVisibility(View.VISIBLE);

                            // Passes an empty filter parameter; for pages above 1
                            // setCategoryLevelArrays, if reached, skips its parsing because it
                            // checks current == 1.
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


    // Current page

    // find type of array list

    // declare GSON

    // Product List

    // Product List Scroll


    private void setOnSearchViewMethods() {

        // A non-blank query opens Ced_Searchview with the text under "ID" and "from" set to
        // "search", clearing activities above it; blank queries only close search mode, since
        // setToDefault runs in both cases.
        search_icon.setOnClickListener(v -> {
            if (!MageNative_search.getText().toString().trim().equals("")) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state rather than hiding it outright; a
                // null manager simply skips it.
                if (imm != null)
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                intent.putExtra("ID", MageNative_search.getText().toString());
                intent.putExtra("from", "search");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            setToDefault();

        });
        //on search action perform search
        MageNative_search.setOnEditorActionListener((f, i, k) -> {
            // Mirrors the search icon for the keyboard's search action; only that action is
            // consumed with true, other actions return false and keep their default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    Intent intent1 = new Intent(getApplicationContext(), Ced_Searchview.class);
                    intent1.putExtra("ID", MageNative_search.getText().toString());
                    intent1.putExtra("from", "search");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
                setToDefault();
                return true;
            }
            return false;
        });

        // Tapping the overlay outside the field closes search mode.
        clickOnBackRL.setOnClickListener(view1 -> setToDefault());

        cancel.setOnClickListener(v -> {

            // Two-step cancel: a non-empty field is cleared first, which also hides suggestions
            // through the TextWatcher, and a tap on an already empty field closes search mode.
            if (MageNative_search.getText().toString().equals("")) {
                setToDefault();
            } else {
                sugg_recycler.setVisibility(View.GONE);
                MageNative_search.setText("");
            }

        });

        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The suggestion container is shown on every change, even below three characters.
                suggRL.setVisibility(View.VISIBLE);
                Log.i("currentLenght:", charSequence.length() + "");
                // An empty field clears the list and reopens the gate, so newly typed text can
                // send a request even while an older reply is pending.
                if (charSequence.length() == 0) {
                    searchModelList.clear();
                    sugg_recycler.setVisibility(View.GONE);
                    request = true;
                }
                // Requests start at three characters: typing "abc" sends one request, "abcd" typed
                // before that reply is skipped because request is false, and nothing is sent for
                // "abcd" after the reply unless the text changes again.
                if (charSequence.length() >= 3 && autocomplete) {
                    if (request) {
                        request = false;
                        try {
                            // Body fields: page "1" as a string, the query, autosearch "yes", the
                            // current sort type, the app version, the platform and the store id;
                            // searchdata is a field, so each request overwrites the previous
                            // request's values.
                            searchdata.put("page", "1");
                            searchdata.put("q", charSequence.toString());
                            searchdata.put("autosearch", "yes");

                            searchdata.remove("sort_type");
                            searchdata.put("sort_type", sortType);

                            searchdata.put("app_version", "4.8.0");
                            searchdata.put("request_platform", "android");
                            searchdata.put("store_id", cedSessionManagement_login.getStoreId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mProgressBarFilter != null) {
                            mProgressBarFilter.setVisibility(View.VISIBLE);
                        }

                        // Runs when the suggestion reply arrives: hides progress, keeps the raw
                        // text in Jstring and reopens the gate before any parsing, so a parse
                        // failure does not leave the gate closed.
                        Ced_AsyncResponse asyncResponse = output -> {

                            mProgressBarFilter.setVisibility(View.GONE);
                            Jstring = output.toString();
                            request = true;
                            // When Ced_FunctionalityList reports the extension add-on off, the
                            // user is sent to Ced_NoModule with the task cleared instead of seeing
                            // suggestions.
                            if (cedFunctionalityList.getExtensionAddon()) {
                                try {
                                    jsonObject = new JSONObject(Jstring);
                                    // A reply without a "data" object counts as not enabled.
                                    JSONObject dataObject = jsonObject.optJSONObject("data");
                                    boolean status = dataObject != null && dataObject.optString("status").equals("enabled");
                                    if (!status) {
                                        // Once this is false no further requests are sent, and
                                        // only a reply to a request can set it back, so
                                        // autocomplete stays off for the rest of this activity.
                                        autocomplete = false;
                                    } else {
                                        autocomplete = true;
                                        MyApplicationClass.callAnalyticsForSearchResult(charSequence.toString());
                                        // getJSONObject throws rather than returning null when
                                        // "data" is missing, so such a reply ends in the catch
                                        // block below.
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        if (jsonObject1 != null) {
                                            hideBottomBar();
                                            // Each suggestion becomes a SearchModel with id
                                            // (optLong gives 0 when absent), name and image; the
                                            // list is cleared first so replies replace earlier
                                            // suggestions instead of adding to them.
                                            JSONArray jsonArray = jsonObject1.getJSONArray("suggestion");
                                            searchModelList.clear();
                                            if (jsonArray.length() > 0) {
                                                for (int k = 0; k < jsonArray.length(); k++) {
                                                    SearchModel sr = new SearchModel();
                                                    JSONObject jsonObject2 = jsonArray.getJSONObject(k);
                                                    sr.product_id = jsonObject2.optLong("product_id");
                                                    sr.product_name = jsonObject2.optString("product_name");
                                                    sr.product_image = jsonObject2.optString("product_image");
                                                    searchModelList.add(sr);
                                                }
                                            }
                                            // addautocomplete decides from the list size whether
                                            // the suggestions are shown.
                                            addautocomplete();
                                        } else if (jsonObject.getJSONObject("data").getString("status").equals("empty")) {
                                            showBottomBar();
                                        }
                                    }

                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A reply that is not valid JSON or lacks "data" or
                                    // "suggestion" restarts at Ced_MainActivity with the task
                                    // cleared.
                                    Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }
                            } else {
                                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        };

                        // finalURl carries the serialized request body; the endpoint is the
                        // argument to execute, and "Noloader" is passed as the constructor's fifth
                        // argument.
                        String finalURl = searchdata.toString();
                        new Ced_ClientRequestResponseRest(asyncResponse,
                                ShopInShop.this,
                                "POST", finalURl, "Noloader").execute(AUTO_COMPLETE_SEARCH);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // Tapping the dimmed area around the popup closes it and brings back the toolbar image;
        // the search icon is set INVISIBLE rather than GONE, so its layout space stays reserved.
        llFilterView.setOnClickListener(view -> {

            filterPopUpClose();
            search_section.setVisibility(View.GONE);
            filterExpandIV.setVisibility(View.INVISIBLE);
            filterExpandNew.setVisibility(View.GONE);
            llFilterView.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            suggRL.setVisibility(View.VISIBLE);
            filterNewIV.setVisibility(View.GONE);
            if (isFilterApply) {
                viewFilterApplied.setVisibility(View.VISIBLE);
            }
            searchIV.setVisibility(View.INVISIBLE);
            toolimage.setVisibility(View.VISIBLE);

        });


    }

    //Hide Filter Bar
    private void filterPopUpClose() {
        // Clears the open flag and hides the popup, search and filter icons; the applied marker is
        // only shown here when a filter is active, never hidden.
        isFilterPopUpOpen = false;
        suggRL.setVisibility(View.GONE);
        llFilterView.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        if (isFilterApply) {
            viewFilterApplied.setVisibility(View.VISIBLE);
        }
        filterExpandNew.setVisibility(View.GONE);
    }

    /**
     * Shows the suggestion list only when it has entries; otherwise it hides the recycler and the
     * expanded filter icon but leaves suggRL as it was.
     */
    public void addautocomplete() {
        Log.e("text_tag", "IS == " + searchModelList.size());
        if (searchModelList.size() > 0) {
            suggRL.setVisibility(View.VISIBLE);
            sugg_recycler.setVisibility(View.VISIBLE);
            filterExpandNew.setVisibility(View.VISIBLE);
            filterExpandIVHide.setVisibility(View.INVISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            sugg_recycler.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);

        }
    }

    private void initAttributeAPI() {/// Attribute Api Init
        // Builds attributeJson from categoryID and the store id, then starts the product fetch
        // through callNewCategoryAPI; the store id is added only when the session holds one.
        attributeJson = new JSONObject();
        try {
            attributeJson.put("id", categoryID);/// Put Category Id
            if (management != null) {/// Put Store id if not null
                if (cedSessionManagement_login.getStoreId() != null) {/// Put Store id if not null
                    attributeJson.put("store_id", cedSessionManagement_login.getStoreId());
                }
            }
        } catch (JSONException e) {/// Catch Json Exception
            e.printStackTrace();
        }
        callNewCategoryAPI();
    }

    // Init Api
    private void intiCategoryAPI(String multiFilter) {/// Category Api Init

        // Shows progress only if it is hidden, which also makes onScrollChanged hold off until the
        // reply.
        if (mProgressBarFilter != null && mProgressBarFilter.getVisibility() == View.GONE) {
            mProgressBarFilter.setVisibility(View.VISIBLE);
        }

        // A fresh body on every call, so keys added by paging or sorting do not carry over; "page"
        // comes from the current field, so callers set current = 1 first.
        categoryListJson = new JSONObject();
        try {
            // The string "{}" from an empty filterJson is sent as an empty multi_filter; resetTV
            // passes "" which is also sent as "", while a value such as {"level1":{"12":"X"}} is
            // sent verbatim as a string.
            if (multiFilter.equals("{}")) {
                categoryListJson.put("multi_filter", "");
            } else {
                categoryListJson.put("multi_filter", multiFilter);
            }
            // A deep-link selection id wins; otherwise category_id is sent both as "id" and as
            // "required_cat_image", which asks the first reply for a banner URL.
            if (Util.notNullEmpty(selectedCategoryId)) {
                categoryListJson.put("id", selectedCategoryId);
            } else {
                categoryListJson.put("id", category_id);
                categoryListJson.put("required_cat_image", category_id);
            }
            categoryListJson.put("page", current);/// Put page number
            if (management != null) {/// Put Store id if not null
                if (cedSessionManagement_login.getStoreId() != null) {/// Put Store id if not null
                    categoryListJson.put("store_id", cedSessionManagement_login.getStoreId());
                }
                // Customer id and hash key are added only for a logged-in session.
                if (cedSessionManagement_login.isLoggedIn()) {/// Put customer data if logged in
                    categoryListJson.put("customer_id", cedSessionManagement_login.getCustomerid());
                    categoryListJson.put("hashkey", cedSessionManagement_login.getHahkey());
                }
            }
            categoryListJson.remove("sort_type");
            categoryListJson.put("sort_type", sortType);

            categoryListJson.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
            categoryListJson.put("app_version", "4.8.0");
            categoryListJson.put("request_platform", "android");

            // Analytics for the list view fire only when a non-empty id was sent.
            if (categoryListJson.has("id") && !categoryListJson.getString("id").equals("")) {
                MyApplicationClass.callAnalyticsForViewItemList(categoryListJson.getString("id"));
            }
        } catch (JSONException e) {/// Catch Json Exception
            e.printStackTrace();
        }
        // The filter string is also passed on so setCategoryLevelArrays receives it with the
        // reply.
        callCategoryListAPI(categoryListJson, current, multiFilter);///Category List Api Call
    }

    private void callCategoryListAPI(JSONObject categoryListJson, int current, String filterDataParam) {/// Category List Api Call
        // Reply shapes: a first page is a JSON array whose element 0 holds data.products and whose
        // element 1 is a one-element array holding "filter", "sort_type" and an optional
        // "required_cat_image"; later pages are a single object with data.products. All branches
        // below test the field this.current, not the current parameter.
        Ced_ClientRequestResponseRest rest_categoryListAPI = new Ced_ClientRequestResponseRest(output -> {/// Category List Api Response
            if (mProgressBarFilter != null) {/// Hide Progress Bar
                mProgressBarFilter.setVisibility(View.GONE);/// Hide Progress Bar
            }
            if (output != null) {/// Response not null
                // A product reply is one that contains "NO_PRODUCTS" nowhere in its text and is
                // not exactly "{}".
                if (!output.toString().contains("NO_PRODUCTS") && !output.toString().equals("{}")) {/// Products found
                    // Filtered replies leave the strips as they are; only unfiltered ones rebuild
                    // them.
                    if (!isFilterApply) {
                        setCategoryLevelArrays(output, filterDataParam);
                    }
                    categoryRV.setVisibility(View.VISIBLE); /// Show Product List
                    noProductFoundTV.setVisibility(View.GONE); /// Hide No Product
                    filterView.setVisibility(View.VISIBLE); /// Show Filter View
                    JSONArray productArray = null;
                    String closetIconText = "";
                    if (this.current == 1) {
                        // A fresh first page re-enables paging, so scrolling works again after a
                        // new filter or sort.
                        noProducts = false;
                        categoryProductList = new ArrayList<>();
                        JSONArray mainArray = new JSONArray(output.toString());
                        JSONObject jsonObject = mainArray.getJSONObject(0);
                        JSONArray filterJSON = mainArray.optJSONArray(1);
                        productArray = jsonObject.getJSONObject("data").getJSONArray("products");
                        // The closet icon flag defaults to "0" when absent and is handed to the
                        // new adapter.
                        closetIconText = jsonObject.getJSONObject("data").optString("fennetor_closet_icon_text_show", "0");
                        // Filter and sort definitions are parsed only while filterArrayList is
                        // empty, that is on first load or after resetFilterData or a level-one
                        // deselect cleared it; later first pages keep the earlier definitions.
                        if (filterArrayList.size() == 0) {
                            filterArrayList = new ArrayList<>();
                            JSONObject filterObject = filterJSON.getJSONObject(0);
                            filterArrayList = converter.fromJson(filterObject.optJSONArray("filter").toString(), filterData);
                            sortArrayList = converter.fromJson(filterObject.optJSONArray("sort_type").toString(), sortData);
                            if (filterObject.has("required_cat_image") && !filterObject.optString("required_cat_image").equals("")) {
                                selectedImageURL = filterObject.optString("required_cat_image");
                                // A banner URL in the definitions replaces selectedImageURL and is
                                // loaded at once.
                                loadBannerImage();
                            }
                            // The sort sheet is built from the freshly parsed sort options.
                            setSortData();
                        }
                    } else {
                        productArray = new JSONObject(output.toString()).getJSONObject("data").getJSONArray("products");
                    }

                    // Later pages are handed to the existing adapter; page one always gets a new
                    // adapter, so scrolled pages are dropped whenever the list restarts.
                    if (this.current > 1) {/// Scroll Current Greater then 1
                        categoryProductListScroll = new ArrayList<>();
                        categoryProductListScroll = converter.fromJson(productArray.toString(), type);
                        categoryListAdapter.updateArrayList(categoryProductListScroll);
                    } else {/// First page
                        categoryProductList = new ArrayList<>();
                        categoryProductList = converter.fromJson(productArray.toString(), type);
                        // The store locale is passed to the adapter together with the product list
                        // and the closet flag.
                        categoryListAdapter = new CategoryListAdapter(mActivity, mActivity, categoryProductList, true, closetIconText, cedSessionManagement_login.getStoreLocale());/// Set Adapter
                        // Product taps go to ShopInShopItemClickListener, which receives this
                        // activity.
                        categoryListAdapter.SetOnItemClickListener(new ShopInShopItemClickListener(ShopInShop.this));
                        categoryRV.setAdapter(categoryListAdapter);/// Set Adapter
                    }
                } else if (output.toString().equals("{}")) {
                    noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                    filterView.setVisibility(View.GONE); /// Hide Filter View
                } else if (categoryProductList == null || !output.toString().contains("products") || categoryProductList.size() <= 0) {/// No products to keep showing
                    // A later page with nothing in it sets noProducts, so onScrollChanged stops
                    // asking until a new first page succeeds.
                    if (this.current > 1) noProducts = true;/// No more pages
                    if (isLevalOneSelcted || output.toString().contains("products")) {
                        if (categoryProductList.size() == 0) {
                            categoryRV.setVisibility(View.GONE); /// Hide Product List
                            noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                            filterView.setVisibility(View.VISIBLE); /// Show Filter View
                        }
                    } else if (categoryProductList != null && categoryProductList.size() == 0) {/// Check If Category Product Array Not Null and its size 0
                        categoryRV.setVisibility(View.GONE); /// Hide Product List
                        noProducts = true;/// Set If No Product Exixt
                        noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                        filterView.setVisibility(View.VISIBLE); /// Show Filter View
                    } else if (this.current == 1 && output.toString().contains("NO_PRODUCTS")) {/// First page without products
                        noProducts = true;/// Set If No Product Exixt
                        noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                        filterView.setVisibility(View.VISIBLE); /// Show Filter View
                        subCategoryRV.setVisibility(View.GONE);/// hide Category View
                        shoesTypeRV.setVisibility(View.GONE);/// hide shoes View
                        toolbar.setVisibility(View.GONE);/// Hide Main ToolBar
                    }
                }
            } else {/// Response is null
                // A null reply hides the list and shows the no-product text while keeping the
                // filter bar, so filters can still be changed.
                if (mProgressBarFilter != null) {
                    mProgressBarFilter.setVisibility(View.GONE);
                }
                categoryRV.setVisibility(View.GONE); /// Hide Product List
                noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                filterView.setVisibility(View.VISIBLE); /// Show Filter View
            }
            // Hide Progressbar
            if (mProgressBarFilter != null) {
                mProgressBarFilter.setVisibility(View.GONE);
            }
        }, this, "POST", categoryListJson.toString()
                , this.current > 1 ? 0 : 6);/// Category List Api Call
        // The endpoint follows the same field: page one uses categoryListURL and later pages
        // categoryListWithoutAttribute; the constructor's last argument above is 6 for page one
        // and 0 otherwise.
        if (this.current == 1) {
            rest_categoryListAPI.execute(categoryListURL);/// Category List Api Call
        } else if (this.current > 1) {
            rest_categoryListAPI.execute(categoryListWithoutAttribute);/// Category List Api Call
        }
    }



    private void setCategoryLevelArrays(Object responseObject, String requestName) {
        // Finds the "level1" and "level2" definitions in a first-page reply, stores them in
        // level_1_list and level_2_list, and shows, hides and fills the two strips from them.
        JSONObject level_1_obj = null, level_2_obj = null;
        try {
            if (!responseObject.equals("NO_PRODUCTS") || !responseObject.toString().toLowerCase().contains("null")) {
                if (current == 1) {
                    // Element 1 of the reply array is the list wrapping the definition object that
                    // callCategoryListAPI reads at index 0.
                    JSONObject json = new JSONArray(responseObject.toString()).optJSONArray(1).optJSONObject(0);
                    try {
                        for (int j = 0; j < Objects.requireNonNull(json.optJSONArray("filter")).length(); j++) {
                            JSONObject jsonObject = Objects.requireNonNull(json.optJSONArray("filter")).getJSONObject(j);
                            // A definition is taken only while no item of that level is active
                            // (its code is empty), so an active strip keeps its list and selection
                            // across the refetch it started.
                            if (jsonObject.optString("att_code").equals("level1")) {
                                if (level_1_code.equals("")) {
                                    level_1_obj = jsonObject;
                                }
                            } else if (jsonObject.optString("att_code").equals("level2")) {
                                if (level_2_code.equals("")) {
                                    level_2_obj = jsonObject;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    // Each found object is wrapped in a one-element array so the list type tokens
                    // can parse it, giving lists of exactly one definition.
                    JSONArray level1ArrayList, level2ArrayList;
                    if (level_1_obj != null) {
                        level1ArrayList = new JSONArray();
                        level1ArrayList.put(level_1_obj);
                        level_1_list = converter.fromJson(level1ArrayList.toString(), level1);
                    }
                    if (level_2_obj != null) {
                        level2ArrayList = new JSONArray();
                        level2ArrayList.put(level_2_obj);
                        level_2_list = converter.fromJson(level2ArrayList.toString(), level2);
                    }
                }
            }
            // With neither level present, both strips, the toolbar and the collapsing toolbar are
            // hidden, and loadBannerImage switches to the second banner view.
            if (level_1_list.size() == 0 && level_2_list.size() == 0) {
                subCategoryRV.setVisibility(View.GONE);
                shoesTypeRV.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                collapsingToolbar.setVisibility(View.GONE);
            } else {
                CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // A 50 dp top margin keeps the banner clear of the toolbar when a strip is shown.
                params.setMargins(0, dpToPx(50), 0, 0);
                collapsingToolbar.setVisibility(View.VISIBLE);
                if (level_1_list.size() > 0) {
                    subCategoryRV.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    title_img.setLayoutParams(params);
                    // The level-one adapter is rebuilt only while no level-one item is chosen, so
                    // the strip a user just tapped keeps its state when the reply arrives.
                    if (level_1_filter_code.equals(""))
                        setLevel1Adapter();
                } else {
                    subCategoryRV.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    // Without a level-one strip the collapsing toolbar gets only the SCROLL flag.
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    collapsingToolbar.setLayoutParams(layoutParams);
                    title_img.setLayoutParams(params);
                }
                if (level_2_list.size() > 0) {
                    shoesTypeRV.setVisibility(View.VISIBLE);
                    // Likewise the level-two adapter is rebuilt only while no level-two item is
                    // chosen.
                    if (level_2_filter_code.equals("")) {

                        setLevel2Adapter();
                    }
                } else {
                    shoesTypeRV.setVisibility(View.GONE);
                }
            }
            // The banner is refreshed after each pass, whichever layout was chosen.
            loadBannerImage();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadBannerImage() {
        // Without strips the second banner view is used at 200 dp; an empty URL or the literal
        // "false" skips loading and leaves the view's current content.
        if (level_1_list.size() == 0 && level_2_list.size() == 0) {
            title_img_One.setVisibility(View.VISIBLE);
            title_img.setVisibility(View.GONE);
            title_img_One.getLayoutParams().height = dpToPx(200);

            if (selectedImageURL != null && !selectedImageURL.equals("") && !selectedImageURL.equals("false")) {
                Picasso.get().load(selectedImageURL).fit()
                        .placeholder(R.drawable.bannerplaceholder)
                        .error(R.drawable.bannerplaceholder)
                        .into(title_img_One);
            }
        } else {
            title_img_One.setVisibility(View.GONE);
            title_img.setVisibility(View.VISIBLE);
            title_img.getLayoutParams().height = dpToPx(200);

            // Fall back to the image of the selected child tab's main category
            if (selectedImageURL == null || selectedImageURL.equals("") || !selectedImageURL.equals("false")) {
                if (homesubCategoryModelArraylist != null && homesubCategoryModelArraylist.size() > 0) {
                    // GlobleVariables.CHILD_TAB_SELECTION_POS is a shared static, set in
                    // setCategoryData and whenever the pager changes page.
                    HomeSubCategoryModel datum = homesubCategoryModelArraylist.get(GlobleVariables.CHILD_TAB_SELECTION_POS);
                    selectedImageURL = datum.getMainCategoryImage();
                }
            }

            if (selectedImageURL != null && !selectedImageURL.equals("")) {
                Picasso.get().load(selectedImageURL).fit()
                        .placeholder(R.drawable.bannerplaceholder)
                        .error(R.drawable.bannerplaceholder)
                        .into(title_img);
            }
        }
    }

    private void setLevel1Adapter() {
        if (level_1_list != null && level_1_list.size() > 0) {
            // The adapter gets the items and the attribute code of the single level-one
            // definition; the code comes back as level_one_code in each click.
            subCategoryAdapter = new SubCategoryAdapter(mActivity, mActivity, level_1_list.get(0).getFilterData(), level_1_list.get(0).getAttCode());
            subCategoryRV.setAdapter(subCategoryAdapter);
            subCategoryRV.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);

            // view is the tapped position and level_one_code the attribute code. The first loop
            // flips the tapped item's flag and clears every other item, notifying the adapter on
            // each step.
            subCategoryAdapter.SetOnItemClickListener((view, datum, level_one_code) -> {
                ArrayList<FilterDatum> list = subCategoryAdapter.getList();
                for (int j = 0; j < list.size(); j++) {
                    if (datum.getFilterCode().equals(list.get(j).getFilterCode())) {
                        if (datum.getIsSelected() != null) {
                            if (datum.getIsSelected().equals("0")) {
                                list.get(j).setIsSelected("1");
                            } else {
                                list.get(j).setIsSelected("0");
                            }
                        } else {
                            list.get(j).setIsSelected("0");
                        }
                    } else {
                        list.get(j).setIsSelected("0");
                    }
                    if (subCategoryAdapter != null)
                        subCategoryAdapter.notifyDataSetChanged();
                }
                // Tapping the already selected item clears every level filter
                if (level_1_filter_code.equals(datum.getFilterCode())) {
                    level_2_code = "";
                    levelTwoId = "";
                    level_2_filter_code = "";
                    level_2_filter_value = "";
                    level_1_code = "";
                    level_1_filter_code = "";
                    level_1_filter_value = "";
                    levelOneId = "";
                    levelTwoId = "";
                    catLeval2 = "";
                    isLevalOneSelcted = false;
                    isLevalTwoSelcted = false;
                    levelOneArraylist.clear();
                    levelTwoArrayList.clear();
                    categoryLevalTwoArrayList.clear();
                    // Clearing filterArrayList makes the next first-page reply parse the filter
                    // and sort definitions again, as callCategoryListAPI only does that for an
                    // empty list.
                    filterJson = new JSONObject();
                    filterArrayList.clear();

                } else {
                    for (int j = 0; j < list.size(); j++) {
                        if (j == (view)) {
                            // Only the item at the tapped position is acted on; its image becomes
                            // the banner through Glide with the banner placeholder.
                            level1Pos = j;
                            list.get(j).setIsSelected("1");
                            Glide.with(mActivity)
                                    .asBitmap()
                                    .load(list.get(j).getFilterImg())
                                    .placeholder(R.drawable.bannerplaceholder)
                                    .error(R.drawable.bannerplaceholder)
                                    .into(title_img);

                            try {
                                // A filter code of "1" resets the strip to its first item and
                                // clears filterJson and all level fields, so the refetch below is
                                // unfiltered apart from tags.
                                if (list.get(j).getFilterCode().equals("1")) {
                                    filterJson = new JSONObject();
                                    if (level_1_list.get(0).getFilterData().size() > 0) {
                                        for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                                            level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                                        }
                                        level_1_list.get(0).getFilterData().get(0).setIsSelected("1");
                                        level1Pos = 0;
                                        if (subCategoryAdapter != null)
                                            subCategoryAdapter.notifyDataSetChanged();
                                    }
                                    level_2_code = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    level_1_code = "";
                                    level_1_filter_code = "";
                                    level_1_filter_value = "";
                                } else {
                                    // The attribute entry is replaced with a one-item object, so
                                    // one level-one pick is sent at a time; level-two fields,
                                    // lists and strip marks are cleared together with it.
                                    filterJson.put(level_one_code, new JSONObject()
                                            .put(list.get(j).getFilterCode(), list.get(j).getFilterValue()));
                                    isLevalOneSelcted = true;
                                    level_1_code = level_one_code;
                                    level_1_filter_code = list.get(j).getFilterCode();
                                    level_1_filter_value = list.get(j).getFilterValue();
                                    levelOneId = list.get(j).getFilterCode();
                                    isLevalTwoSelcted = false;
                                    level_2_code = "";
                                    levelTwoId = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    catLeval2 = "";
                                    levelTwoArrayList.clear();
                                    categoryLevalTwoArrayList.clear();

                                    // selectLevelOnePopUpFilter marks the same code in the popup
                                    // definitions; the two clear calls unmark level two in the
                                    // popup definitions and in the level-two strip.
                                    selectLevelOnePopUpFilter();
                                    clearLevelTwoSelction();
                                    clearLevelTwoSelctionFromFilter();
                                    if (level_2_list != null && level_2_list.size() > 0)
                                        if (level_2_list.get(0).getFilterData().size() > 0) {
                                            for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                                                // Each level-two item ends up "0"; the null check
                                                // only matters before that second assignment.
                                                if (level_2_list.get(0).getFilterData().get(i).getIsSelected() == null)
                                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");

                                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                            }
                                            if (typeAdapter != null) {
                                                typeAdapter.notifyDataSetChanged();
                                            }
                                        }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (subCategoryAdapter != null)
                    subCategoryAdapter.notifyDataSetChanged();
                // A fresh body and page 1 before callNewCategoryAPI, which builds the request
                // again through intiCategoryAPI from filterJson.
                categoryListJson = new JSONObject();
                current = 1;
                callNewCategoryAPI();
            });


        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    private void setLevel2Adapter() {
        // Relies on level_2_list having an entry; setCategoryLevelArrays calls it only after its
        // size check.
        typeAdapter = new TypeCatAdapter(mActivity, mActivity, level_2_list.get(0).getFilterData(), level_2_list.get(0).getAttCode());
        shoesTypeRV.setAdapter(typeAdapter);
        // view is the tapped position and level_two_code the attribute code; the first loop
        // toggles the tapped item and clears the others.
        typeAdapter.SetOnItemClickListener((view, datum, level_two_code) -> {
            ArrayList<FilterDatum> list = typeAdapter.getList();
            for (int j = 0; j < list.size(); j++) {
                if (datum.getFilterCode().equals(list.get(j).getFilterCode())) {
                    if (datum.getIsSelected() != null) {
                        if (datum.getIsSelected().equals("0")) {
                            datum.setIsSelected("1");
                        } else {
                            datum.setIsSelected("0");
                        }
                    } else {
                        list.get(j).setIsSelected("0");
                    }
                } else {
                    list.get(j).setIsSelected("0");
                }
                if (typeAdapter != null)
                    typeAdapter.notifyDataSetChanged();
            }
            // Tapping the active level-two item again removes only the level-two attribute from
            // filterJson, so a level-one pick stays applied.
            if (level_2_filter_code.equals(datum.getFilterCode())) {
                level_2_code = "";
                level_2_filter_code = "";
                level_2_filter_value = "";
                levelTwoId = "";
                isLevalTwoSelcted = false;
                filterJson.remove(level_two_code);
            } else {

                for (int j = 0; j < list.size(); j++) {
                    if (j == (view)) {
                        level2Pos = j;
                        list.get(j).setIsSelected("1");
                        try {
                            // A filter code of "2" resets both strips to their first item, empties
                            // filterJson and clears the level-two fields; the level-one code
                            // fields are not cleared here.
                            if (list.get(j).getFilterCode().equals("2")) {
                                filterJson = new JSONObject();
                                if (level_2_list.get(0).getFilterData().size() > 0) {
                                    for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                                        level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                    }
                                    level_2_list.get(0).getFilterData().get(0).setIsSelected("1");
                                    level2Pos = 0;
                                    if (typeAdapter != null) {
                                        typeAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (level_1_list.get(0).getFilterData().size() > 0) {
                                    for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                                        level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                                    }
                                    level_1_list.get(0).getFilterData().get(0).setIsSelected("1");
                                    level1Pos = 0;
                                    if (subCategoryAdapter != null)
                                        subCategoryAdapter.notifyDataSetChanged();
                                }
                                level_2_code = "";
                                level_2_filter_code = "";
                                level_2_filter_value = "";
                            } else {
                                // One level-two pick is sent at a time under the level-two
                                // attribute code, next to any level-one entry.
                                filterJson.put(level_two_code, new JSONObject().put(list.get(j).getFilterCode(), list.get(j).getFilterValue()));
                                isLevalTwoSelcted = true;
                                level_2_code = level_two_code;
                                level_2_filter_code = list.get(j).getFilterCode();
                                level_2_filter_value = list.get(j).getFilterValue();
                                levelTwoId = list.get(j).getFilterCode();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Every tap ends with a page-1 refetch using filterJson as it now stands.
            current = 1;
            callNewCategoryAPI();
            this.typeAdapter.notifyDataSetChanged();

            // The popup definitions are synced after the request starts; its reply arrives later
            // through the callback.
            selectLevelTwoPopUpFilter();
        });

    }
    private void callNewCategoryAPI() {
        // The extra is a serializable list of tags, read through getSerializableExtra.
        if (getIntent().hasExtra("tag_filter") && getIntent().getSerializableExtra("tag_filter") instanceof ArrayList) {
            tagModelArrayList = (ArrayList<TagModel>) getIntent().getSerializableExtra("tag_filter");
            JSONObject tagJson = new JSONObject();
            if (tagModelArrayList.size() > 0) {
                for (int i = 0; i < tagModelArrayList.size(); i++) {
                    try {
                        tagJson.put(tagModelArrayList.get(i).getTagId(), tagModelArrayList.get(i).getTagValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    filterJson.put("tag", tagJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // When filterString is non-empty it is sent on every call instead of filterJson, since
        // nothing in this class clears it.
        if (filterString != null && !filterString.equals("")) {
            intiCategoryAPI(filterString);
        } else {
            intiCategoryAPI(filterJson.toString());
        }
    }

    @Override
    protected void onResume() {
        // Calls the inherited tabBarSelection with "home" and pads toolimage by 35 px on each side
        // before super.onResume.
        tabBarSelection("home");
        toolimage.setPadding(35,35,35,35);
        super.onResume();
    }

    private void setSearchFilterViewData() {
        // Also attaches the search listeners through setOnSearchViewMethods before wiring the
        // icons below.
        setOnSearchViewMethods();
        // Enters search mode: closes the popup, hides the filter and search icons and the toolbar
        // image, shows the suggestion container and the back overlay, then focuses the field and
        // forces the keyboard open.
        searchIV.setOnClickListener(view -> {
            filterPopUpClose();
            llSearch.setVisibility(View.GONE);
            llFilterView.setVisibility(View.GONE);
            search_section.setVisibility(View.GONE);
            filterExpandIV.setVisibility(View.GONE);
            filterNewIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            toolimage.setVisibility(View.GONE);

            suggRL.setVisibility(View.VISIBLE);
            searchIV.setVisibility(View.GONE);
            filterIV.setVisibility(View.GONE);
            clickOnBackRL.setVisibility(View.VISIBLE);
            MageNative_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        // imageOne opens the same popup as the filter button, and imgSearch starts
        // NewSearchActivity instead of the inline search.
        imageOne.setOnClickListener(view -> filterPopUp()
        );
        imgSearch.setOnClickListener(view -> startActivity(new Intent(this, NewSearchActivity.class)));
    }



    private void setFindViewByID() {
        // Looks up this screen's views and sets their first visibility; it must run after
        // cedSessionManagement_login exists because it reads the store locale below.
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
        // Labels go through Util.setLabel with a key and a string resource as fallback, here and
        // for the filter, sort and cancel texts.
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
        // The inherited bottom bar starts hidden along with the search and filter rows.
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

        // Adds the underline flag while keeping the existing paint flags.
        txtSortCancel.setPaintFlags(txtSortCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // For the "ar" locale both back arrows are mirrored by a 180° rotation around the Y axis.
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
        // Lays out the inherited notification, search and filter icons.
        setNotificationSearchAndFilterIconLayout();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100 with an OK result and a data intent.
        if (requestCode==100 && resultCode == RESULT_OK && data !=null){
            String filter_data = data.getStringExtra("filter_data");
            try {
                // Parsing here only logs malformed JSON; the raw string is what is sent as
                // multi_filter below.
                JSONObject jsonObject = new JSONObject(filter_data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.getStringExtra("category_id");
            level_1_code = data.getStringExtra("level_1_code");
            level_2_code = data.getStringExtra("level_2_code");
            level_1_filter_code = data.getStringExtra("level_1_filter_code");
            level_1_filter_value = data.getStringExtra("level_1_filter_value");
            level_2_filter_code = data.getStringExtra("level_2_filter_code");
            level_2_filter_value = data.getStringExtra("level_2_filter_value");
            isFromFilter = true;

            // All level-two strip items are unmarked first, so at most one is marked afterwards.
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

            if (Util.notNullEmpty(level_2_code)) {
                if (level_2_list.size() > 0) {
                    if (level_2_list.get(0).getFilterData().size() > 0) {
                        for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                            // Marks the first item whose filter code equals level_2_code and stops
                            // there.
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


            // The level-one strip is handled the same way, matching filter codes against
            // level_1_code.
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
            // A page-1 refetch with the returned filter string as multi_filter.
            current = 1;
            intiCategoryAPI(filter_data);
        }


    }

    private void setToDefault() {
        // Leaves search mode: hides the search row and suggestions and brings back the toolbar
        // image.
        rlToolBar.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        toolimage.setVisibility(View.VISIBLE);
        filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);

        sugg_recycler.setVisibility(View.GONE);
        suggRL.setVisibility(View.GONE);
        clickOnBackRL.setVisibility(View.GONE);
        // Clearing the text fires the TextWatcher with length 0, which empties the suggestion list
        // and reopens the request gate.
        MageNative_search.setText("");
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of clickOnBackRL.
        imm.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);
        bottom_toolbar.setVisibility(View.GONE);
        searchIV.setVisibility(View.GONE);
        filterIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);


        if (isFilterApply){
            viewFilterApplied.setVisibility(View.VISIBLE);
        }
    }

    private void setToolbarData() {

        rlToolBar.setVisibility(View.GONE);

        // The strips and the product grid are looked up here rather than in setFindViewByID, so
        // setToolbarData has to run before any request reply uses them.
        subCategoryRV = findViewById(R.id.subCategoryRV);
        shoesTypeRV = findViewById(R.id.shoesTypeRV);
        categoryRV = findViewById(R.id.categoryRV);
        view1 = findViewById(R.id.view1);

        view1.setVisibility(View.VISIBLE);


        searchIV.setVisibility(View.INVISIBLE);
        filterIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);

        if (isFilterApply) {
            viewFilterApplied.setVisibility(View.GONE);
        }



        if (getIntent().hasExtra("LayerName")){
            // The LayerName extra becomes the header title when present.
            txtHeaderTitle.setText(getIntent().getStringExtra("LayerName"));
        }

        imageBackBtn.setOnClickListener(view -> onBackPressed());

        // fitsSystemWindows is turned on here and turned off again in onDestroy.
        MageNative_drawer_layout.setFitsSystemWindows(true);
    }

    private void setCategoryData() {
        try {
            // Reads a comma-separated list of main category ids from the inherited realmManager
            // settings.
            if (Util.notNullEmpty(realmManager.getSetting(AppConstant.ADMIN_CATEGORY,""))){
                categoeryList = new ArrayList<>();
                categoeryList = new ArrayList<>(Arrays.asList(realmManager.getSetting(AppConstant.ADMIN_CATEGORY,"").split(",")));
                Log.e("CAT_LIST", "IS == "+categoeryList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Stored categories from the session, as a JSON array of main categories with nested
            // "subcategories".
            get_all_cat_info = new JSONArray(management.getCategories());
            if (Util.notNullEmpty(categoeryList)){
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    for (int j = 0; j < categoeryList.size(); j++) {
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

            // The list is cleared and refilled from every stored entry, so it ends up with all
            // main categories in stored order together with their "selected" flags.
            homeCategoryModelArrayList.clear();
            for (int i = 0; i < get_all_cat_info.length(); i++) {
                HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).optString("main_category_id"));
                homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).optString("main_category_name"));
                homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).optString("main_category_image"));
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

                        // A sub-category matching the deep-link selection id wins; otherwise one
                        // matching category_id also sets CHILD_TAB_SELECTION_POS to i, the index
                        // of its parent main category.
                        if (selectedCategoryId.equals(jsonObject.optString("main_category_id"))){
                            selectedImageURL = jsonObject.optString("main_category_image");
                        }else if (jsonObject.optString("main_category_id").equals(category_id)){
                            selectedImageURL = jsonObject.optString("main_category_image");
                            GlobleVariables.CHILD_TAB_SELECTION_POS = i;
                        }
                        homesubCategoryModelArraylist.add(homeSubCategoryModel);
                    }
                }
            }

            Log.e("MY_TAG_LIST", "IS == "+homeCategoryModelArrayList.size());
            if (Util.notNullEmpty(homeCategoryModelArrayList)){
                // Main categories become pager pages with tabs, starting at the saved tab
                // position.
                HomePagerAdapter mAdapter = new HomePagerAdapter(ShopInShop.this, getSupportFragmentManager(), homeCategoryModelArrayList);
                viewPager = (RtlViewPager) findViewById(R.id.view_pager);
                viewPager.setAdapter(mAdapter);

                viewPager.setCurrentItem(GlobleVariables.CHILD_TAB_SELECTION_POS);
                tabs = (TabLayout) findViewById(R.id.tabs);

                tabs.setupWithViewPager(viewPager);


                // A non-empty categoryID is replaced by the main category at the saved position.
                if (categoryID!=null && !categoryID.equals("")){
                    categoryID = homeCategoryModelArrayList.get(GlobleVariables.CHILD_TAB_SELECTION_POS).getMainCategoryId();
                }

                setTypeFace();
                // bannerImageHeight is zero until getHeightWidth has measured the banner.
                title_img.getLayoutParams().height = dpToPx(bannerImageHeight);

                tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // A tab selection resets all filters and the page counter but starts no
                        // request itself.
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
                        // A page change stores the position in the shared static, switches
                        // categoryID to that main category and resets all filters.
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
                // Without main categories a CategoryPagerAdapter is used and the first page is
                // shown.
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
                            // Here the category id is read from the stored JSON by page position,
                            // filterJson is emptied and the product list is fetched again.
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

            // Starts the product request for the category chosen above.
            initAttributeAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Filter

    //search Filter View


    // Bold font for the selected tab's text, regular font for the others
    private void setTypeFace() {
        // The tab layout's first child is the strip holding one ViewGroup per tab; the TextView of
        // the selected tab gets the bold asset font and the others the regular one, both loaded
        // from assets for each TextView found.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    AssetManager am = getAssets();
                    Typeface tf = Typeface.createFromAsset(am, "fonts/Cairo-Regular.ttf");
                    Typeface typeface = Typeface.createFromAsset(am, "fonts/Cairo-Bold.ttf");
                    if (j == tabs.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(typeface);
                    } else {
                        ((TextView) tabViewChild).setTypeface(tf);
                    }
                }
            }
        }
    }
    /*********************************************************** Filter Popup ************************************************************/


    private void filterPopUp() {
        // Opens the popup: marks it open, shows the popup container and hides the search and
        // filter icons.
        isFilterPopUpOpen = true;
        suggRL.setVisibility(View.VISIBLE);
        llFilterView.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        filterModelArrayList = new ArrayList<>();

        session = new Ced_SessionManagement_login(this);
        parentLL = findViewById(R.id.parentLL);
        filterTV = findViewById(R.id.filterTV);
        cancelIV = findViewById(R.id.cancelIV);
        imgFilter = findViewById(R.id.imgFilter);
        resetTV = findViewById(R.id.resetTV);
        applyTV = findViewById(R.id.applyTV);
        // mProgressBar is the same view as mProgressBarFilter, so popup loading and product
        // loading share one bar.
        mProgressBar = findViewById(R.id.mProgressBarFilter);

        filterSaveDataArrayList = new ArrayList<>();

        imgFilter.setVisibility(View.VISIBLE);
        filterTV.setText(Util.setLabel(mActivity, getString(R.string.filter), "filter"));
        resetTV.setText(Util.setLabel(mActivity, getString(R.string.reset_all), "reset all"));
        applyTV.setText(Util.setLabel(mActivity, getString(R.string.apply), "apply"));

        // Existing rows are removed first so rebuilding the popup does not stack duplicate rows.
        parentLL.removeAllViews();

        filterDataUrl = "https://store.example/rest/V1/mobiconnect/catalog/productattributelist";
        // With cached definitions the rows are built at once; otherwise getFilterData builds them
        // when its reply arrives, after the rest of this method has run.
        if (filterArrayList != null && filterArrayList.size() > 0) {
            setFilterDataList(filterArrayList);
        } else {
            getFilterData(categoryID);
        }

        // filterJson restarts from the level-one trio when a level-one code is set.
        if (level_1_code != null && !level_1_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                filterJson.put(level_1_code, new JSONObject().put(level_1_filter_code, level_1_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A fresh object is built here only when there is no level-one code, so when both level
        // codes are set, filterJson keeps both pairs.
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

        //cancel filter
        cancelIV.setOnClickListener(view -> {
            // The close icon finishes the whole activity with a slide animation.
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
        });

        //reset all
        resetTV.setOnClickListener(v -> {
            // Reset all clears every filter and fetches page one unfiltered, with an empty
            // multi_filter.
            resetFilterData();
            current = 1;
            intiCategoryAPI("");
        });

        applyTV.setOnClickListener(v -> {
            // catLeval2 is copied first so the checks below see the popup's second-level category
            // pick.
            level_2_filter_code = catLeval2;
            // Any picked id or a moved price slider counts as a selection; with none, the else
            // branch clears everything instead.
            if (isSelectedPrice || Util.notNullEmpty(sizeID) || Util.notNullEmpty(typeID) || Util.notNullEmpty(genderID) ||
                    Util.notNullEmpty(brandID) || Util.notNullEmpty(colorID) || Util.notNullEmpty(levelOneId) || Util.notNullEmpty(dynamicFilter) || Util.notNullEmpty(levelTwoId) || Util.notNullEmpty(catLeval2)) {
                // Strip marks of a level without a chosen code are cleared so the strips match the
                // popup.
                if (level_1_filter_code.equals("")) clearLevelOneSelctionFromFilter();
                if (level_2_filter_code.equals("")) clearLevelTwoSelctionFromFilter();

                isFilterApply = true;
                viewFilterApplied.setVisibility(View.VISIBLE);
                filterSaveData = new FilterSaveData();

                if (isSelectedPrice) {
                    filterSaveData.setSelectedMinPrice(String.valueOf(leftPrice));
                    filterSaveData.setSelectedMaxPrice(String.valueOf(rightPrice));
                }

                // Each row's id is stored as a one-element list, holding an empty string when that
                // row has no pick.
                ArrayList<String> sizeArrID = new ArrayList<>();
                sizeArrID.add(sizeID);
                filterSaveData.setSizeValues(sizeArrID);

                ArrayList<String> typeArrID = new ArrayList<>();
                typeArrID.add(typeID);
                filterSaveData.setShoesTypes(typeArrID);

                ArrayList<String> genderArrID = new ArrayList<>();
                genderArrID.add(genderID);
                filterSaveData.setGender(genderArrID);

                ArrayList<String> brandArrID = new ArrayList<>();
                brandArrID.add(brandID);
                filterSaveData.setBrandList(brandArrID);

                ArrayList<String> colorArrID = new ArrayList<>();
                colorArrID.add(colorID);
                filterSaveData.setColorList(colorArrID);

                ArrayList<String> categoryArrID = new ArrayList<>();
                categoryArrID.add(shoesCategoryID);
                filterSaveData.setCategoryList(categoryArrID);


                String json = gson.toJson(filterSaveData);
                // Stored in preferences so setFilterDataModel can restore it and setPriceRangeData
                // can reuse the saved prices next time.
                Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, json);


                String size = gson.toJson(sizeArrIDList);
                Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, size);

                if (level_1_list != null) {
                    if (levelOneArraylist.size() > 0) {
                        // Level-one strip items are marked exactly when their code appears in
                        // levelOneArraylist.
                        for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                            // The match compares each saved id with the code exactly.
                            if (Model.containsId(levelOneArraylist, level_1_list.get(0).getFilterData().get(i).getFilterCode())) {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("1");
                            } else {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }
                    if (subCategoryAdapter != null) {
                        subCategoryAdapter.updateArrayList(level_1_list.get(0).getFilterData());
                    }
                }
                if (level_2_list != null) {
                    // Every level-two strip item is set to "0" first, as null, "0" and "1" all
                    // pass the check.
                    if (categoryLevalTwoArrayList.size() > 0 && levelTwoArrayList.size() > 0) {
                        for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                            if (level_2_list.get(0).getFilterData().get(i).getIsSelected() == null || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("0") || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("1")) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }

                    if (categoryLevalTwoArrayList.size() > 0 && levelTwoArrayList.size() > 0) {
                        for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                            if (level_2_list.get(0).getFilterData().get(i).getFilterCode() == null || level_2_list.get(0).getFilterData().get(i).getFilterCode().equals("1")) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                            // Selection follows an exact match against
                            // categoryLevalTwoArrayList, just as for level one.
                            if (Model.containsId(categoryLevalTwoArrayList, level_2_list.get(0).getFilterData().get(i).getFilterCode())) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("1");
                            } else {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }


                    if (typeAdapter != null) {
                        typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
                    }
                }

                // Hands the current filterJson and level trios to setFilter, which closes the
                // popup and fetches page one.
                setFilter(filterJson.toString(), categoryID, level_1_code, level_2_code, level_1_filter_code, level_1_filter_value, level_2_filter_code, level_2_filter_value);
            } else {
                // Nothing chosen: the popup closes, all state is reset and page one is fetched
                // unfiltered.
                filterPopUpClose();
                resetFilterData();
                current = 1;
                intiCategoryAPI("");
            }
        });

        // Builds the local filter models and reads the saved picks back from preferences.
        setFilterDataModel();
    }

    private void setFilterDataModel() {
        // Builds filterModelArrayList from the local lists below, then restores FilterSaveData and
        // the saved sizes.
        filterModelArrayList = new ArrayList<>();
        setPriceData();
        setSizeData();
        setBrandData();
        setTypeData();
        setGenderData();
        setColorData();
        setCategoryDataOne();
        // Gson gives null for an empty stored string, which setPriceRangeData checks before using
        // saved prices.
        filterSaveData = gson.fromJson(Pref.getValue(mActivity, AppConstant.FILTER_SAVE_LIST, ""), FilterSaveData.class);
        sizeArrIDList = new ArrayList<>();
        // Saved sizes are read only when the stored string is non-empty; otherwise the list stays
        // empty.
        if (Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""))) {
            sizeArrIDList = gson.fromJson(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""), new TypeToken<ArrayList<SizeTypeModel>>() {
            }.getType());
        }
    }

    private void setPriceData() {

        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatumModel = new FilterModel.FilterDatum();
        filterDatumModel.setFilterCode("5f");
        filterDatumModel.setFilterValue("3000f");
        filterDatumArrayList.add(filterDatumModel);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("price");
        filter.setFilterType("1");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.price), "price"));
        filter.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filter);

    }

    private void setSizeData() {

        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterDatumModel = new FilterModel.FilterDatum();
        filterDatumModel.setFilterCode("1");
        filterDatumModel.setFilterValue("30");
        filterDatumModel.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel1 = new FilterModel.FilterDatum();
        filterDatumModel1.setFilterCode("2");
        filterDatumModel1.setFilterValue("32");
        filterDatumModel1.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel2 = new FilterModel.FilterDatum();
        filterDatumModel2.setFilterCode("3");
        filterDatumModel2.setFilterValue("34");
        filterDatumModel2.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel3 = new FilterModel.FilterDatum();
        filterDatumModel3.setFilterCode("4");
        filterDatumModel3.setFilterValue("36");
        filterDatumModel3.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel4 = new FilterModel.FilterDatum();
        filterDatumModel4.setFilterCode("4");
        filterDatumModel4.setFilterValue("38");
        filterDatumModel4.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel5 = new FilterModel.FilterDatum();
        filterDatumModel5.setFilterCode("5");
        filterDatumModel5.setFilterValue("40");
        filterDatumModel5.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel6 = new FilterModel.FilterDatum();
        filterDatumModel6.setFilterCode("6");
        filterDatumModel6.setFilterValue("42");
        filterDatumModel6.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel7 = new FilterModel.FilterDatum();
        filterDatumModel7.setFilterCode("6");
        filterDatumModel7.setFilterValue("42");
        filterDatumModel7.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel8 = new FilterModel.FilterDatum();
        filterDatumModel8.setFilterCode("7");
        filterDatumModel8.setFilterValue("44");
        filterDatumModel8.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel9 = new FilterModel.FilterDatum();
        filterDatumModel9.setFilterCode("8");
        filterDatumModel9.setFilterValue("46");
        filterDatumModel9.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel10 = new FilterModel.FilterDatum();
        filterDatumModel10.setFilterCode("9");
        filterDatumModel10.setFilterValue("48");
        filterDatumModel10.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel11 = new FilterModel.FilterDatum();
        filterDatumModel11.setFilterCode("10");
        filterDatumModel11.setFilterValue("50");
        filterDatumModel11.setIsSelected("0");

        filterDatumArrayList.add(filterDatumModel);
        filterDatumArrayList.add(filterDatumModel1);
        filterDatumArrayList.add(filterDatumModel2);
        filterDatumArrayList.add(filterDatumModel3);
        filterDatumArrayList.add(filterDatumModel4);
        filterDatumArrayList.add(filterDatumModel5);
        filterDatumArrayList.add(filterDatumModel6);
        filterDatumArrayList.add(filterDatumModel7);
        filterDatumArrayList.add(filterDatumModel8);
        filterDatumArrayList.add(filterDatumModel9);
        filterDatumArrayList.add(filterDatumModel10);
        filterDatumArrayList.add(filterDatumModel11);


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("size");
        filter.setFilterType("2");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.size), "size"));
        filter.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filter);

    }

    private void setBrandData() {

        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterDatumModel = new FilterModel.FilterDatum();
        filterDatumModel.setFilterCode("1");
        filterDatumModel.setFilterValue("https://drive.google.com/file/d/16sZ3cuo04tZQo7PFOYzCUJsFQ6GgCO4L/view?usp=sharing");
        filterDatumModel.setIsSelected("0");
        filterDatumModel.setBrandImg(R.drawable.nike);

        FilterModel.FilterDatum filterDatumModel1 = new FilterModel.FilterDatum();
        filterDatumModel1.setFilterCode("2");
        filterDatumModel1.setFilterValue("https://drive.google.com/file/d/1pvvLlTmBw1VKuagVRYTKqfGLF9PmFklk/view?usp=sharing");
        filterDatumModel1.setIsSelected("0");
        filterDatumModel1.setBrandImg(R.drawable.puma);

        FilterModel.FilterDatum filterDatumModel2 = new FilterModel.FilterDatum();
        filterDatumModel2.setFilterCode("3");
        filterDatumModel2.setFilterValue("https://drive.google.com/file/d/1KNKG2DZNT_sRsQAfoT2u7ROsJ_El5Rmy/view?usp=sharing");
        filterDatumModel2.setIsSelected("0");
        filterDatumModel2.setBrandImg(R.drawable.asics);

        FilterModel.FilterDatum filterDatumModel3 = new FilterModel.FilterDatum();
        filterDatumModel3.setFilterCode("4");
        filterDatumModel3.setFilterValue("https://drive.google.com/file/d/1INS6-kV_98r3WBce9ZmEaCKd6GgBf_36/view?usp=sharing");
        filterDatumModel3.setIsSelected("0");
        filterDatumModel3.setBrandImg(R.drawable.addi);

        FilterModel.FilterDatum filterDatumModel4 = new FilterModel.FilterDatum();
        filterDatumModel4.setFilterCode("4");
        filterDatumModel4.setFilterValue("https://drive.google.com/file/d/1r5SgZQQzw_mCwp5J3-NMQ4AGBnJEcqqo/view?usp=sharing");
        filterDatumModel4.setIsSelected("0");
        filterDatumModel4.setBrandImg(R.drawable.fila);

        FilterModel.FilterDatum filterDatumModel5 = new FilterModel.FilterDatum();
        filterDatumModel5.setFilterCode("5");
        filterDatumModel5.setFilterValue("https://drive.google.com/file/d/1eFpeiEflsdo_H45Iq6-a2vbaBQtJSFw5/view?usp=sharing");
        filterDatumModel5.setIsSelected("0");
        filterDatumModel5.setBrandImg(R.drawable.converse);

        FilterModel.FilterDatum filterDatumModel6 = new FilterModel.FilterDatum();
        filterDatumModel6.setFilterCode("6");
        filterDatumModel6.setFilterValue("https://drive.google.com/file/d/19THRxxr3QZPDCRNjP9cgBBilk0ML9XsI/view?usp=sharing");
        filterDatumModel6.setIsSelected("0");
        filterDatumModel6.setBrandImg(R.drawable.reebok);


        filterDatumArrayList.add(filterDatumModel);
        filterDatumArrayList.add(filterDatumModel1);
        filterDatumArrayList.add(filterDatumModel2);
        filterDatumArrayList.add(filterDatumModel3);
        filterDatumArrayList.add(filterDatumModel4);
        filterDatumArrayList.add(filterDatumModel5);
        filterDatumArrayList.add(filterDatumModel6);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("brand");
        filter.setFilterType("3");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.brand), "brand"));
        filter.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filter);

    }



    private void setTypeData() {
        // Builds a local type entry with filter type "4" and appends it to filterModelArrayList.
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("BASKETBALL");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("FASHION");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("RUNNING");
        filterDatum3.setIsSelected("0");

        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("TRAINNING");
        filterDatum4.setIsSelected("0");

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("SKATEBOARDING");
        filterDatum5.setIsSelected("0");

        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("CASUAL");
        filterDatum6.setIsSelected("0");

        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);
        filterDatumArrayList.add(filterDatum4);
        filterDatumArrayList.add(filterDatum5);
        filterDatumArrayList.add(filterDatum6);


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("TYPE");

        filter.setFilterType("4");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.type), "type"));
        filter.setFilterData(filterDatumArrayList);
        this.filterModelArrayList.add(filter);
    }

    private void setGenderData() {
        // Builds a local gender entry with filter type "5" and appends it to filterModelArrayList.
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("WOMEN");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("MEN");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("BOYS");
        filterDatum3.setIsSelected("0");

        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("GIRLS");
        filterDatum4.setIsSelected("0");

        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);
        filterDatumArrayList.add(filterDatum4);


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("Gender");
        filter.setFilterType("5");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.gender), "gender"));
        filter.setFilterData(filterDatumArrayList);
        this.filterModelArrayList.add(filter);

    }

    private void setColorData() {
        // Builds a local color entry with filter type "6" whose values are hex color strings.
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("#AC2828");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("#AC6528");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("#98AC28");
        filterDatum3.setIsSelected("0");

        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("#7DB573");
        filterDatum4.setIsSelected("0");

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("#FFC440");
        filterDatum5.setIsSelected("0");

        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("#5D5D5D");
        filterDatum6.setIsSelected("0");

        FilterModel.FilterDatum filterDatum7 = new FilterModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("#000000");
        filterDatum7.setIsSelected("0");

        FilterModel.FilterDatum filterDatum8 = new FilterModel.FilterDatum();
        filterDatum8.setFilterCode("6");
        filterDatum8.setFilterValue("#28AC9D");
        filterDatum8.setIsSelected("0");

        FilterModel.FilterDatum filterDatum9 = new FilterModel.FilterDatum();
        filterDatum9.setFilterCode("7");
        filterDatum9.setFilterValue("#D066AB");
        filterDatum9.setIsSelected("0");

        FilterModel.FilterDatum filterDatum10 = new FilterModel.FilterDatum();
        filterDatum10.setFilterCode("8");
        filterDatum10.setFilterValue("#6F28AC");
        filterDatum10.setIsSelected("0");

        FilterModel.FilterDatum filterDatum11 = new FilterModel.FilterDatum();
        filterDatum11.setFilterCode("9");
        filterDatum11.setFilterValue("#571515");
        filterDatum11.setIsSelected("0");


        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);
        filterDatumArrayList.add(filterDatum4);
        filterDatumArrayList.add(filterDatum5);
        filterDatumArrayList.add(filterDatum6);
        filterDatumArrayList.add(filterDatum7);
        filterDatumArrayList.add(filterDatum8);
        filterDatumArrayList.add(filterDatum9);
        filterDatumArrayList.add(filterDatum10);
        filterDatumArrayList.add(filterDatum11);


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("color");

        filter.setFilterType("6");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.color_label), "color"));
        filter.setFilterData(filterDatumArrayList);
        this.filterModelArrayList.add(filter);
    }

    private void setCategoryDataOne() {
        // Builds a local category entry with filter type "7" and appends it to
        // filterModelArrayList.
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("NEW ARRIVALS");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("LIMITED EDITION");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("SALE");
        filterDatum3.setIsSelected("0");

        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("CATEGORY");
        filter.setFilterType("7");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.Category), "category"));
        filter.setFilterData(filterDatumArrayList);
        this.filterModelArrayList.add(filter);

    }

    private void setFilterDataList(ArrayList<FilterNewModel.Filter> dataArrayList) {

        // Dispatches each server definition by filter type: "1" price, "2" size, "3" brand, "4"
        // type, "8" level one, "9" level two, "5" gender, "6" color, "10" category, "11"
        // second-level category, and any other type to setDynamicFilter; rows are appended to
        // parentLL in list order.
        if (Util.notNullEmpty(dataArrayList)) {
            for (int i = 0; i < dataArrayList.size(); i++) {
              if (dataArrayList.get(i).getFilterType().equals("1")){
                  setPriceRangeData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("2")){
                  setSizeDataList(dataArrayList.get(i));
              }  else if (dataArrayList.get(i).getFilterType().equals("3")) {
                  setBrandListData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("4")){
                Log.d("TAG","i >>"+i);
                setTypeListData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("8")){
                  Log.d("TAG","i >>"+i);
                  setLevalOneListData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("9")){
                  Log.d("TAG","i >>"+i);
                  setLevalTwoListData(dataArrayList.get(i));
              }else  if (dataArrayList.get(i).getFilterType().equals("5")){
                  setGenderListData(dataArrayList.get(i));
              } else if (dataArrayList.get(i).getFilterType().equals("6")){
                  setColorListData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("10")){
                    setCategoryListData(dataArrayList.get(i));
                }
                else if (dataArrayList.get(i).getFilterType().equals("11")){
                    setCategoryLevalTwoListData(dataArrayList.get(i),dataArrayList.get(i).getFilterType());
                }
                else {
                    setDynamicFilter(dataArrayList.get(i));
                }
        }

      }
    }

    private void setSizeDataList(FilterNewModel.Filter dynamicData) {
        // Builds the size row: restores saved sizes, wires the toggle handler and the expand
        // arrow, then appends the row to the popup.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View internationalView = inflater.inflate(R.layout.size_selection_view, null);

        final AppCompatTextView sizeTitleTV = internationalView.findViewById(R.id.sizeTitleTV);
        final AppCompatImageView downIV = internationalView.findViewById(R.id.sizeDownIV);
        final RelativeLayout rlSize = internationalView.findViewById(R.id.rlSize);

        final RecyclerView sizeRV = internationalView.findViewById(R.id.sizeRV);
        final SizeAdapter sizeAdapter = new SizeAdapter(mActivity, mActivity,dynamicData.getFilterData());
        sizeRV.setAdapter(sizeAdapter);
        sizeTitleTV.setText(dynamicData.getAttLabel());


        // Items whose code is in sizeArrIDList are marked again and written into filterJson under
        // the size attribute; one object collects every match, so all saved sizes are kept.
        if (sizeArrIDList!=null && sizeArrIDList.size() > 0) {
            JSONObject sizeJSON = new JSONObject();
            for (int i = 0; i < dynamicData.getFilterData().size(); i++) {
                for (int j = 0; j < sizeArrIDList.size(); j++) {
                    if (dynamicData.getFilterData().get(i).getFilterCode().equals(sizeArrIDList.get(j).getId())) {
                        dynamicData.getFilterData().get(i).setIsSelected("1");
                        try {
                            sizeJSON.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicData.getAttCode(), sizeJSON);
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The row opens expanded when a size was picked earlier.
        if (sizeID != null && !sizeID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedSize = true;
        }
        // Shared by every tap in this row; it starts empty, and the loop below re-puts each item
        // still marked "1", which is how restored picks reach it.
        JSONObject sizeJSON = new JSONObject();
        sizeAdapter.SetOnItemClickListener((position, item) -> {
            ArrayList<FilterNewModel.FilterDatum> sizeModelArrayList = sizeAdapter.getList();

            for (int i = 0; i < sizeModelArrayList.size(); i++) {
                if (i == position) {
                    sizeID = sizeModelArrayList.get(i).getFilterCode();
                    if (sizeModelArrayList.get(i).getIsSelected() != null) {
                        if (sizeModelArrayList.get(i).getIsSelected().equals("1")) {
                            sizeModelArrayList.get(i).setIsSelected("0");
                            // Saved entries with the tapped code are removed from sizeArrIDList so
                            // Apply stores the new set.
                            for (int j = 0; j < sizeArrIDList.size(); j++) {
                                if (sizeArrIDList.get(j).getId().equals(sizeID)) {
                                    sizeArrIDList.remove(sizeArrIDList.get(j));
                                }
                            }
                            sizeJSON.remove(dynamicData.getFilterData().get(i).getFilterCode());
                            isRemoveSize = true;

                        } else {
                            sizeModelArrayList.get(i).setIsSelected("1");
                            sizeArrIDList.add(new SizeTypeModel(sizeID));
                            isRemoveSize = false;
                        }
                    } else {
                        sizeModelArrayList.get(i).setIsSelected("1");
                        sizeArrIDList.add(new SizeTypeModel(sizeID));
                        isRemoveSize = false;
                    }
                    try {

                        // A new pick is written under the size attribute; if a removal left the
                        // object empty, the attribute is dropped and sizeID cleared. For example
                        // picking codes a then b gives two entries, and tapping a again leaves
                        // only b.
                        if (!isRemoveSize){
                            sizeJSON.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            Log.e("PRICE_VALUE", "SIZE IS == " + sizeJSON);
                            filterJson.put(dynamicData.getAttCode(), sizeJSON);
                        }
                        else if (sizeJSON.toString().equals("{}")) {
                            filterJson.remove(dynamicData.getAttCode());
                            sizeID = "";
                        }
                        Log.e("PRICE_VALUE", "IS == " + filterJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (sizeModelArrayList.get(i).getIsSelected() != null) {
                    if (sizeModelArrayList.get(i).getIsSelected().equals("1")) {
                        try {
                            sizeJSON.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicData.getAttCode(), sizeJSON);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            //setting data on list
            sizeAdapter.notifyDataSetChanged();
        });

        // The header toggles the list open or closed and swaps the arrow icon to match.
        rlSize.setOnClickListener(v -> {
            if (isSelectedSize) {
                sizeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedSize = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedSize = true;
            }

        });

        parentLL.addView(internationalView);
    }

    private void setBrandListData(FilterNewModel.Filter dynamicData) {
        // Builds the brand row: wires the toggle handler, restores earlier picks from
        // brandArrayList, then appends the row.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View brandView = inflater.inflate(R.layout.brand_filter_view, null);
        final AppCompatTextView brandTitleTV = brandView.findViewById(R.id.brandTitleTV);
        final AppCompatImageView downIV = brandView.findViewById(R.id.brandDownIV);
        final RelativeLayout rlBrand = brandView.findViewById(R.id.rlBrand);

        final RecyclerView brandRV = brandView.findViewById(R.id.brandRV);
        brandTitleTV.setText(dynamicData.getAttLabel());

        final BrandAdapter typeAdapter = new BrandAdapter(mActivity, mActivity, dynamicData.getFilterData());
        brandRV.setAdapter(typeAdapter);

        // Shared across taps in this row; picks are added to and removed from it, and it is
        // written under the brand attribute while non-empty.
        JSONObject typeJSON = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, item) -> {
            ArrayList<FilterNewModel.FilterDatum> typeModelArrayList = typeAdapter.getList();

            for (int i = 0; i < typeModelArrayList.size(); i++) {
                if (i == position) {
                    brandID = typeModelArrayList.get(i).getFilterCode();
                    if (typeModelArrayList.get(i).getIsSelected() != null) {
                        if (typeModelArrayList.get(i).getIsSelected().equals("1")) {
                            typeModelArrayList.get(i).setIsSelected("0");
                            isRemoveBrand = true;
                            typeJSON.remove(brandID);
                            for (int j =0;j<brandArrayList.size();j++){
                                if (brandArrayList.get(j).getId().equals(brandID)){
                                    brandArrayList.remove(brandArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (typeModelArrayList.get(i).getIsSelected().equals("0")) {
                            typeModelArrayList.get(i).setIsSelected("1");
                            brandID = typeModelArrayList.get(i).getFilterCode();
                            brandArrayList.add(new Model(brandID));
                            brandValue = typeModelArrayList.get(i).getFilterValue();
                            isRemoveBrand = false;
                        }
                    } else {
                        typeModelArrayList.get(i).setIsSelected("1");
                        brandID = typeModelArrayList.get(i).getFilterCode();
                        brandArrayList.add(new Model(brandID));
                        brandValue = typeModelArrayList.get(i).getFilterValue();
                        isRemoveBrand = false;
                    }
                    try {
                        // Only top-level keys of filterJson that equal other remembered brand ids
                        // are removed; the brand attribute's nested entry is rebuilt below.
                        for (int j =0; j<brandArrayList.size();j++){
                            if (!brandArrayList.get(j).getId().equals(brandID)){
                                filterJson.remove(brandArrayList.get(j).getId());
                            }
                        }
                        if (!isRemoveBrand) {
                            typeJSON.put(brandID, brandValue);
                        }
                        // A non-empty object is stored under the brand attribute; an empty one
                        // drops the attribute and clears brandID.
                        if (!typeJSON.toString().equals("{}")) {
                            filterJson.put(dynamicData.getAttCode(), typeJSON);

                        } else{
                            filterJson.remove(dynamicData.getAttCode());
                            brandID = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (typeModelArrayList.get(i).getIsSelected() != null) {
                    if (typeModelArrayList.get(i).getIsSelected().equals("1")) {
                        try {
                            typeJSON.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicData.getAttCode(), typeJSON);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        });

        //restoring earlier brand selection
        if ( brandArrayList != null && brandArrayList.size() > 0 &&
                dynamicData.getFilterData().size() > 0) {

            // Each matching saved brand writes a fresh one-entry object, so with several matches
            // filterJson holds only the last one for this attribute until a tap re-puts the
            // others.
            for (int i = 0; i < dynamicData.getFilterData().size(); i++) {
                for (int j = 0; j < brandArrayList.size(); j++) {
                    if (dynamicData.getFilterData().get(i).getFilterCode().equals(brandArrayList.get(j).getId())) {
                        dynamicData.getFilterData().get(i).setIsSelected("1");

                        JSONObject typeJSONObject = new JSONObject();
                        try {
                            typeJSONObject.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicData.getAttCode(), typeJSONObject);
                            Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        // The row opens expanded when a brand id is still set.
        if (brandID != null && !brandID.isEmpty()) {
            brandRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedBrand = true;
        }

        rlBrand.setOnClickListener(v -> {
            if (isSelectedBrand) {
                brandRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedBrand = false;
            } else {
                brandRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedBrand = true;
            }

        });
        parentLL.addView(brandView);
    }



    private void setTypeListData(FilterNewModel.Filter filter) {
        // Builds the type row from a server definition: restores picks from the typeArrayList
        // field, wires the toggle handler and the expand arrow, then appends the row.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewList = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = viewList.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = viewList.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = viewList.findViewById(R.id.rlType);
        RecyclerView typeRV = viewList.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());

        // As with brands, each match writes a fresh one-entry object under the type attribute.
        if (typeArrayList != null && typeArrayList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int j = 0; j < typeArrayList.size(); j++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(typeArrayList.get(j).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                                Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }


        TypeAdapter adapter = new TypeAdapter(this, this, filter.getFilterData());

        typeRV.setAdapter(adapter);

        JSONObject object = new JSONObject();
        adapter.SetOnItemClickListener((position, type) -> {
            // This local list shadows the typeArrayList field, which the handler reaches through
            // this.typeArrayList.
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = adapter.getList();

            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    typeID = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {

                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            isRemoveType = true;
                            for (int j = 0; j < this.typeArrayList.size(); j++) {
                                if (this.typeArrayList.get(j).getId().equals(typeID)) {
                                    this.typeArrayList.remove(this.typeArrayList.get(j));
                                    break;
                                }
                            }
                            object.remove(filter.getFilterData().get(i).getFilterCode());
                            // Deselecting drops the type attribute at once; the block below stores
                            // it again if other picks remain.
                            filterJson.remove(filter.getAttCode());

                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            typeID = typeArrayList.get(i).getFilterCode();
                            this.typeArrayList.add(new Model(typeID));
                            typeValue = typeArrayList.get(i).getFilterValue();
                            isRemoveType = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        typeID = typeArrayList.get(i).getFilterCode();
                        this.typeArrayList.add(new Model(typeID));
                        typeValue = typeArrayList.get(i).getFilterValue();
                        isRemoveType = false;
                    }
                    try {
                        for (int j = 0; j < this.typeArrayList.size(); j++) {
                            if (!this.typeArrayList.get(j).getId().equals(typeID)) {
                                filterJson.remove(this.typeArrayList.get(j).getId());
                            }
                        }
                        if (!isRemoveType) {
                            object.put(typeID, typeValue);
                        }

                        // A non-empty object is stored under the type attribute; an empty one
                        // drops it and clears typeID.
                        if (!object.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), object);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            typeID = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Other marked types are re-put on each tap so the object stays in step with
                    // the marks.
                    if (typeArrayList.get(i).getIsSelected() != null) {
                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            adapter.notifyDataSetChanged();
        });

        if (typeID != null && !typeID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        typeRL.setOnClickListener(view -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });

        parentLL.addView(viewList);
    }

    private void setLevalOneListData(FilterNewModel.Filter filter) {
        // Builds the popup's level-one row from a definition of filter type "8"; unlike the strip,
        // it restores picks from levelOneArraylist.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewList = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = viewList.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = viewList.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = viewList.findViewById(R.id.rlType);
        RecyclerView typeRV = viewList.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());

        // Saved level-one ids are marked again and written into filterJson, one fresh object per
        // match.
        if (levelOneArraylist != null && levelOneArraylist.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int j = 0; j < levelOneArraylist.size(); j++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(levelOneArraylist.get(j).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }


        TypeAdapter adapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());

        typeRV.setAdapter(adapter);

        JSONObject object = new JSONObject();
        adapter.SetOnItemClickListener((position, type) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = adapter.getList();

            // Single-pick row: the tapped item toggles while every other item is unmarked and
            // removed from levelOneArraylist and from this row's object.
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    levelOneId = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {

                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            object.remove(filter.getFilterData().get(i).getFilterCode());
                            isRemoveLevelOne = true;
                            if (filterJson.toString().contains(typeArrayList.get(i).getFilterCode())) {
                                filterJson.remove(levelOneId);
                            }
                            for (int j = 0; j < levelOneArraylist.size(); j++) {
                                if (levelOneArraylist.get(j).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                    levelOneArraylist.remove(levelOneArraylist.get(j));
                                    break;
                                }
                            }
                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            levelOneArraylist.add(new Model(typeArrayList.get(i).getFilterCode()));
                                levelOneValue = typeArrayList.get(i).getFilterValue();
                            isRemoveLevelOne = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        levelOneArraylist.add(new Model(typeArrayList.get(i).getFilterCode()));
                            levelOneValue = typeArrayList.get(i).getFilterValue();
                        isRemoveLevelOne = false;
                    }
                } else {
                    typeArrayList.get(i).setIsSelected("0");

                    // The string check finds the other item's code anywhere in the object's text;
                    // a hit removes that code and drops the attribute so it is stored again below.
                    if (Util.notNullEmpty(object.toString()) && object.toString().contains(typeArrayList.get(i).getFilterCode())) {
                        object.remove(typeArrayList.get(i).getFilterCode());
                        if (filterJson.toString().contains(filter.getAttCode())) {
                            filterJson.remove(filter.getAttCode());
                        }
                        isRemoveLevelOne = true;
                    }

                    if (levelOneArraylist.size() > 0) {
                        for (int j = 0; j < levelOneArraylist.size(); j++) {
                            if (levelOneArraylist.get(j).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                levelOneArraylist.remove(levelOneArraylist.get(j));
                            }
                        }

                    }

                }
                // This block runs once per item of the loop, not only for the tapped one, so
                // filterJson is updated after each item.
                try {
                    for (int j = 0; j < levelOneArraylist.size(); j++) {
                        if (!levelOneArraylist.get(j).getId().equals(levelOneId)) {
                            filterJson.remove(levelOneArraylist.get(j).getId());
                        }
                    }
                    // A new pick is stored under the level-one attribute; an empty object drops
                    // the attribute and clears levelOneId.
                    if (!isRemoveLevelOne) {
                            object.put(levelOneId, levelOneValue);
                    }

                    if (!object.toString().equals("{}")) {
                        filterJson.put(filter.getAttCode(), object);
                    } else {
                        filterJson.remove(filter.getAttCode());
                        levelOneId = "";
                    }
                    Log.e("LEVAL_VALUE_1", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();

        });

        // The row opens expanded when a level-one id is set.
        if (levelOneId != null && !levelOneId.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        typeRL.setOnClickListener(view -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });

        parentLL.addView(viewList);
    }

    private void setLevalTwoListData(FilterNewModel.Filter filter) {
        // Builds the popup's level-two row from a definition of filter type "9", with the same
        // single-pick rules as the level-one row.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewList = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = viewList.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = viewList.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = viewList.findViewById(R.id.rlType);
        RecyclerView typeRV = viewList.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());


        // Saved level-two ids are marked again and written into filterJson, one fresh object per
        // match.
        if (levelTwoArrayList != null && levelTwoArrayList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int j = 0; j < levelTwoArrayList.size(); j++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(levelTwoArrayList.get(j).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                                Log.e("leval 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }


        TypeAdapter adapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());

        typeRV.setAdapter(adapter);
        JSONObject object = new JSONObject();
        adapter.SetOnItemClickListener((position, type) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = adapter.getList();

            // The tapped item toggles and is added to or removed from levelTwoArrayList; other
            // items are unmarked and removed.
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    levelTwoId = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {

                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            object.remove(filter.getFilterData().get(i).getFilterCode());
                            isRemoveLevelTwo = true;
                            if (filterJson.toString().contains(typeArrayList.get(i).getFilterCode())) {
                                filterJson.remove(levelTwoId);
                            }
                            for (int j = 0; j < levelTwoArrayList.size(); j++) {
                                if (levelTwoArrayList.get(j).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                    levelTwoArrayList.remove(levelTwoArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            levelTwoId = typeArrayList.get(i).getFilterCode();
                            levelTwoArrayList.add(new Model(levelTwoId));
                                levelTwoValue = typeArrayList.get(i).getFilterValue();
                            isRemoveLevelTwo = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        levelTwoId = typeArrayList.get(i).getFilterCode();
                        levelTwoArrayList.add(new Model(levelTwoId));
                            levelTwoValue = typeArrayList.get(i).getFilterValue();
                        isRemoveLevelTwo = false;
                    }
                } else {
                    typeArrayList.get(i).setIsSelected("0");

                    if (Util.notNullEmpty(object.toString()) && object.toString().contains(typeArrayList.get(i).getFilterCode())) {
                        object.remove(typeArrayList.get(i).getFilterCode());
                        if (filterJson.toString().contains(filter.getAttCode())) {
                            filterJson.remove(filter.getAttCode());
                        }
                        isRemoveLevelTwo = true;
                    }

                    if (levelTwoArrayList.size() > 0) {
                        for (int j = 0; j < levelTwoArrayList.size(); j++) {
                            if (levelTwoArrayList.get(j).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                levelTwoArrayList.remove(levelTwoArrayList.get(j));
                            }
                        }
                    }
                }

                // Like the level-one row, this update runs for every item of the loop.
                try {
                    for (int j = 0; j < levelTwoArrayList.size(); j++) {
                        if (!levelTwoArrayList.get(j).getId().equals(levelTwoId)) {
                            filterJson.remove(levelTwoArrayList.get(j).getId());
                        }
                    }
                    if (!isRemoveLevelTwo) {
                            object.put(levelTwoId, levelTwoValue);
                    }

                    // A non-empty object goes under the level-two attribute; an empty one drops it
                    // and clears levelTwoId.
                    if (!object.toString().equals("{}")) {
                        filterJson.put(filter.getAttCode(), object);
                    } else {
                        filterJson.remove(filter.getAttCode());
                        levelTwoId = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            adapter.notifyDataSetChanged();

        });

        // The row opens expanded when a level-two id is set.
        if (levelTwoId != null && !levelTwoId.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        typeRL.setOnClickListener(view -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });

        parentLL.addView(viewList);
    }



    private void setGenderListData(FilterNewModel.Filter filter) {
        // Builds the gender row: a multi-pick list whose picks are kept in genderList and mirrored
        // into filterJson under the gender attribute.
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);

        AppCompatTextView sizetitle_tv = (AppCompatTextView) view.findViewById(R.id.typeTitleTV);
        AppCompatImageView mDownIV = (AppCompatImageView) view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType =  (RelativeLayout) view.findViewById(R.id.rlType);
        RecyclerView sizeRV = (RecyclerView) view.findViewById(R.id.typeRV);
        sizetitle_tv.setText(filter.getAttLabel());
        TypeAdapter typeAdapter = new TypeAdapter(ShopInShop.this,ShopInShop.this, filter.getFilterData());
        sizeRV.setAdapter(typeAdapter);
        JSONObject objectgender = new JSONObject();

        // Toggles the tapped gender and mirrors the selection into filterJson
        typeAdapter.SetOnItemClickListener((position, item) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    genderID = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {
                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            objectgender.remove(genderID);
                            isRemoveGender = true;
                            for (int k = 0; k < genderList.size(); k++) {
                                if (genderList.get(k).getId().equals(genderID)) {
                                    genderList.remove(genderList.get(k));
                                    break;
                                }

                            }

                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            genderID = typeArrayList.get(i).getFilterCode();
                            genderList.add(new Model(genderID));
                            genderValue = typeArrayList.get(i).getFilterValue();
                            isRemoveGender = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        genderID = typeArrayList.get(i).getFilterCode();
                        genderValue = typeArrayList.get(i).getFilterValue();
                        genderList.add(new Model(genderID));
                        isRemoveGender = false;
                    }

                    try {
                        // Top-level keys that equal other remembered gender ids are removed; the
                        // attribute entry is written below.
                        for (int k = 0; k < genderList.size(); k++) {
                            if (!genderList.get(k).getId().equals(genderID)) {
                                filterJson.remove(genderList.get(k).getId());
                            }

                        }
                        if (!isRemoveGender) {
                            objectgender.put(genderID, genderValue);
                        }
                        // The shared object goes under the gender attribute while it has entries;
                        // when the last pick is removed the attribute is dropped and genderID
                        // cleared.
                        if (!objectgender.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), objectgender);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            genderID = "";
                        }

                        Log.e("Gender_VALUE", "IS == >>" + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            typeAdapter.notifyDataSetChanged();
        });
        // Restoring runs after the listener is set; each match writes a fresh one-entry object
        // under the attribute.
        if (genderList != null && genderList.size()>0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int k = 0; k < genderList.size(); k++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(genderList.get(k).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                }
            }
        }
        // The row opens expanded when a gender id is set.
        if (genderID!=null && !genderID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            mDownIV.setImageResource(R.drawable.up_new_arrow);

            isSelectedGender = true;
        }

        rlType.setOnClickListener(v -> {

            if (isSelectedGender) {
                sizeRV.setVisibility(View.GONE);
                mDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedGender = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                mDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedGender = true;
            }
        });

        parentLL.addView(view);
    }

    private void setCategoryListData(FilterNewModel.Filter filter) {
        // Builds the category row (filter type "10"): single pick, preselecting the item whose
        // code equals level_1_filter_code.
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = (AppCompatTextView) view.findViewById(R.id.typeTitleTV);
        AppCompatImageView mDownIV = (AppCompatImageView) view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType =  (RelativeLayout) view.findViewById(R.id.rlType);
        RecyclerView typeRV = (RecyclerView) view.findViewById(R.id.typeRV);
        // Preselects the first-level category this screen was opened with
        if (filter.getFilterData().size() > 0) {
            // The first item matching level_1_filter_code is marked, stored as shoesCategoryID and
            // written into filterJson, then the search stops.
            for (int i = 0; i < filter.getFilterData().size(); i++) {
                if (filter.getFilterData().get(i).getFilterCode().equals(level_1_filter_code)) {
                    filter.getFilterData().get(i).setIsSelected("1");
                    shoesCategoryID = filter.getFilterData().get(i).getFilterCode();
                    try {
                        JSONObject objectsubtype = new JSONObject();
                        objectsubtype.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                        filterJson.put(filter.getAttCode(), objectsubtype);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                }
            }
        }

        typeTitleTV.setText(filter.getAttLabel());
        TypeAdapter typeAdapter = new TypeAdapter(mActivity,mActivity, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);

        typeAdapter.SetOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, FilterNewModel.FilterDatum item) {

                // Every item is unmarked and only the tapped one marked again, so repeat taps keep
                // one pick instead of toggling it off.
                ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
                for (int i = 0; i < typeArrayList.size(); i++) {
                    typeArrayList.get(i).setIsSelected("0");
                    if (i == position) {
                        typeArrayList.get(i).setIsSelected("1");
                        shoesCategoryID = typeArrayList.get(i).getFilterCode();
                        try {
                            // A fresh one-entry object replaces the attribute's value on each tap.
                            JSONObject object = new JSONObject();
                            object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                            filterJson.put(filter.getAttCode(), object);
                            Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                }

                typeAdapter.notifyDataSetChanged();
            }
        });
        // The row opens expanded when a category id is set.
        if (shoesCategoryID!=null && !shoesCategoryID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            mDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedCat = true;
        }
        rlType.setOnClickListener(v -> {

            if (isSelectedCat) {
                typeRV.setVisibility(View.GONE);
                mDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedCat = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                mDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedCat = true;
            }
        });

        parentLL.addView(view);
    }

    private void setCategoryLevalTwoListData(FilterNewModel.Filter filter, String subtitle) {
        // Builds the second-level category row (filter type "11"); picks are tracked in
        // categoryLevalTwoArrayList, and catLeval2 feeds level_2_filter_code on Apply.
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = (AppCompatTextView) view.findViewById(R.id.typeTitleTV);
        AppCompatImageView mDownIV = (AppCompatImageView) view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType =  (RelativeLayout) view.findViewById(R.id.rlType);
        RecyclerView typeRV = (RecyclerView) view.findViewById(R.id.typeRV);
        typeTitleTV.setText(filter.getAttLabel());
        // Saved picks are marked again, each match writing a fresh one-entry object under the
        // attribute.
        if (categoryLevalTwoArrayList!=null && categoryLevalTwoArrayList.size()>0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(categoryLevalTwoArrayList.get(k).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                }
            }
        }

        JSONObject object = new JSONObject();

        TypeAdapter typeAdapter = new TypeAdapter(mActivity,mActivity, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);

        typeAdapter.SetOnItemClickListener((position, item) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    // The tapped item toggles; a removal also deletes its entry from
                    // categoryLevalTwoArrayList.
                    catLeval2 = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {
                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            object.remove(filter.getFilterData().get(i).getFilterCode());
                            isRemoveCat2 = true;
                            if (filterJson.toString().contains(typeArrayList.get(i).getFilterCode())) {
                                filterJson.remove(catLeval2);
                            }


                            for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                                if (categoryLevalTwoArrayList.get(k).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                    categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(k));
                                    break;
                                }

                            }
                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            catLeval2 = typeArrayList.get(i).getFilterCode();
                            categoryLevalTwoArrayList.add(new Model(catLeval2));
                            catLeval2Value = typeArrayList.get(i).getFilterValue();
                            isRemoveCat2 = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        catLeval2 = typeArrayList.get(i).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));
                        catLeval2Value = typeArrayList.get(i).getFilterValue();
                        isRemoveCat2 = false;
                    }
                } else {
                    // Only one second-level category stays selected at a time
                    typeArrayList.get(i).setIsSelected("0");
                    if (Util.notNullEmpty(object.toString()))
                        if (object.toString().contains(typeArrayList.get(i).getFilterCode())) {
                            object.remove(typeArrayList.get(i).getFilterCode());

                            if (filterJson.toString().contains(filter.getAttCode())) {
                                filterJson.remove(filter.getAttCode());
                            }
                            isRemoveCat2 = true;
                        }

                    if (categoryLevalTwoArrayList.size() > 0) {
                        for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                            if (categoryLevalTwoArrayList.get(k).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(k));
                            }

                        }
                    }
                }

                // As in the level rows, this update runs once per item of the loop.
                try {

                    for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                        if (!categoryLevalTwoArrayList.get(k).getId().equals(catLeval2)) {
                            filterJson.remove(categoryLevalTwoArrayList.get(k).getId());
                        }

                    }
                    if (!isRemoveCat2) {
                        object.put(catLeval2, catLeval2Value);
                    }
                    // A non-empty object goes under the attribute; an empty one drops it and
                    // clears catLeval2.
                    if (!object.toString().equals("{}")) {
                        filterJson.put(filter.getAttCode(), object);
                    } else {
                        filterJson.remove(filter.getAttCode());
                        catLeval2 = "";
                    }
                    Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            typeAdapter.notifyDataSetChanged();
        });
        // The row opens expanded when catLeval2 is set.
        if (Util.notNullEmpty(catLeval2)) {
            typeRV.setVisibility(View.VISIBLE);
            mDownIV.setImageResource(R.drawable.up_new_arrow);

            isSelectedType = true;
        }

        rlType.setOnClickListener(v -> {

            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                mDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                mDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });

        parentLL.addView(view);
    }

    private void setColorListData(FilterNewModel.Filter filter) {
        // Builds the color row on the size-row layout: a multi-pick list whose picks are kept in
        // colorArrayList.
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.size_selection_view, null);

        AppCompatTextView sizetitle_tv = (AppCompatTextView) view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView mDownIV = (AppCompatImageView) view.findViewById(R.id.sizeDownIV);
        RelativeLayout rlSize =  (RelativeLayout) view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = (RecyclerView) view.findViewById(R.id.sizeRV);
        ColorAdapter colorAdapter = new ColorAdapter(mActivity,mActivity,filter.getFilterData());
        sizeRV.setAdapter(colorAdapter);
        sizetitle_tv.setText(filter.getAttLabel());
        JSONObject object = new JSONObject();

        // The tapped color toggles; picks go into the shared object, and when it becomes empty the
        // attribute is dropped and colorID cleared.
        colorAdapter.SetOnItemClickListener((position, item) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = colorAdapter.getList();
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    colorID = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {
                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            object.remove(colorID);

                            isRemoveColor = true;
                            for (int k = 0; k < colorArrayList.size(); k++) {
                                if (colorArrayList.get(k).getId().equals(colorID)) {
                                    colorArrayList.remove(colorArrayList.get(k));
                                    break;
                                }

                            }


                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            colorID = typeArrayList.get(i).getFilterCode();
                            colorArrayList.add(new Model(colorID));
                            colorValue = typeArrayList.get(i).getFilterValue();
                            isRemoveColor = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        colorID = typeArrayList.get(i).getFilterCode();
                        colorArrayList.add(new Model(colorID));
                        colorValue = typeArrayList.get(i).getFilterValue();
                        isRemoveColor = false;
                    }

                    try {
                        // Top-level keys that equal other remembered color ids are removed before
                        // the attribute is written.
                        for (int k = 0; k < colorArrayList.size(); k++) {
                            if (!colorArrayList.get(k).getId().equals(colorID)) {
                                filterJson.remove(colorArrayList.get(k).getId());
                            }

                        }
                        if (!isRemoveColor) {
                            object.put(colorID, colorValue);
                        }
                        if (!object.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), object);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            colorID = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            colorAdapter.notifyDataSetChanged();
        });
        // Restoring runs after the listener is set; each match writes a fresh one-entry object
        // under the color attribute.
        if (colorArrayList != null && colorArrayList.size()>0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int k = 0; k < colorArrayList.size(); k++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(colorArrayList.get(k).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object1 = new JSONObject();
                            try {
                                object1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                }
            }
        }

        // The row opens expanded when a color id is set.
        if (colorID!=null && !colorID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            mDownIV.setImageResource(R.drawable.up_new_arrow);

            isSelectedColor = true;
        }

        rlSize.setOnClickListener(v -> {

            if (isSelectedColor) {
                sizeRV.setVisibility(View.GONE);
                mDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedColor = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                mDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedColor = true;
            }
        });

        parentLL.addView(view);
    }



	private void setDynamicFilter(FilterNewModel.Filter filterData) {
		// Builds a row for any filter type not handled elsewhere, from the definition's label and
		// items.
		LayoutInflater dynamicInflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View viewForm = dynamicInflate.inflate(R.layout.type_filter_view, null);
		AppCompatTextView typeTitleTV = viewForm.findViewById(R.id.typeTitleTV);
		AppCompatImageView typeDownIV = viewForm.findViewById(R.id.typeDownIV);
		RelativeLayout rlType = viewForm.findViewById(R.id.rlType);
		RecyclerView typeRV = viewForm.findViewById(R.id.typeRV);
		typeTitleTV.setText(filterData.getAttLabel());

		// Restores selections from dynamicFilterArray: every filter item whose code matches a
		// stored id is marked "1" and written into filterJson under this attribute's code. All
		// matches go into one object, so every restored code per attribute is kept.
		if (dynamicFilterArray.size() > 0 && filterData.getFilterData().size() > 0) {
			JSONObject filterObject = new JSONObject();
			for (int i = 0; i < filterData.getFilterData().size(); i++) {
				for (int j = 0; j < dynamicFilterArray.size(); j++) {
					if (filterData.getFilterData().get(i).getFilterCode().equals(dynamicFilterArray.get(j).getId())) {
						filterData.getFilterData().get(i).setIsSelected("1");
						try {
							filterObject.put(filterData.getFilterData().get(i).getFilterCode(), filterData.getFilterData().get(i).getFilterValue());
							filterJson.put(filterData.getAttCode(), filterObject);
							Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}
		JSONObject jsonObjectTypes = new JSONObject();


		TypeAdapter adapter = new TypeAdapter(ShopInShop.this, this, filterData.getFilterData());
		typeRV.setAdapter(adapter);
		// The tapped item toggles and is added to or removed from dynamicFilterArray; other marked
		// items are re-put on each tap.
		adapter.SetOnItemClickListener((position, item) -> {
			ArrayList<FilterNewModel.FilterDatum> aList = adapter.getList();
			for (int i = 0; i < aList.size(); i++) {
				if (i == position) {
					dynamicFilter = aList.get(i).getFilterCode();
					if (aList.get(i).getIsSelected() != null) {

						if (aList.get(i).getIsSelected().equals("1")) {
							aList.get(i).setIsSelected("0");
							isDynamicFilter = true;
							for (int j = 0; j < dynamicFilterArray.size(); j++) {
								if (dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
									dynamicFilterArray.remove(dynamicFilterArray.get(j));
									break;
								}
							}

							jsonObjectTypes.remove(filterData.getFilterData().get(i).getFilterCode());
							// Deselecting drops the attribute at once; the block below stores it
							// again if other picks remain in the object.
							filterJson.remove(filterData.getAttCode());

						} else if (aList.get(i).getIsSelected().equals("0")) {
							aList.get(i).setIsSelected("1");
							dynamicFilter = aList.get(i).getFilterCode();
							dynamicFilterArray.add(new Model(dynamicFilter));
							dynamicFilterValue = aList.get(i).getFilterValue();
							isDynamicFilter = false;
						}
					} else {
						aList.get(i).setIsSelected("1");
						dynamicFilter = aList.get(i).getFilterCode();
						dynamicFilterArray.add(new Model(dynamicFilter));
						dynamicFilterValue = aList.get(i).getFilterValue();
						isDynamicFilter = false;
					}

					try {
						// Top-level keys of filterJson that equal remembered ids other than the
						// tapped one are removed; the attribute's nested entry is not touched here.
						for (int j = 0; j < dynamicFilterArray.size(); j++) {
							if (!dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
								filterJson.remove(dynamicFilterArray.get(j).getId());
							}
						}
						if (!isDynamicFilter) {
							jsonObjectTypes.put(dynamicFilter, dynamicFilterValue);
						}
						// A non-empty object is stored under the attribute; an empty one drops it
						// and clears dynamicFilter.
						if (!jsonObjectTypes.toString().equals("{}")) {
							filterJson.put(filterData.getAttCode(), jsonObjectTypes);
						} else {
							filterJson.remove(filterData.getAttCode());
							dynamicFilter = "";
						}
						Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {

					if (aList.get(i).getIsSelected() != null) {
						if (aList.get(i).getIsSelected().equals("1")) {
							try {
								jsonObjectTypes.put(filterData.getFilterData().get(i).getFilterCode(), filterData.getFilterData().get(i).getFilterValue());
								filterJson.put(filterData.getAttCode(), jsonObjectTypes);
							} catch (Exception e) {
								e.printStackTrace();
							}


						}
					}

				}
			}
			adapter.notifyDataSetChanged();
		});


		// The row opens expanded when dynamicFilter is set; the expand flag is the shared
		// isSelectedType.
		if (Util.notNullEmpty(dynamicFilter)) {
			typeRV.setVisibility(View.VISIBLE);
			typeDownIV.setImageResource(R.drawable.up_new_arrow);
			isSelectedType = true;
		}
		rlType.setOnClickListener(v -> {
			if (isSelectedType) {
				typeRV.setVisibility(View.GONE);
				typeDownIV.setImageResource(R.drawable.down_new_arrow);
				isSelectedType = false;
			} else {
				typeRV.setVisibility(View.VISIBLE);
				typeDownIV.setImageResource(R.drawable.up_new_arrow);
				isSelectedType = true;
			}

		});


		parentLL.addView(viewForm);
	}

	@SuppressLint("SetTextI18n")
	private void setPriceRangeData(FilterNewModel.Filter filterData) {
		LayoutInflater dynamicInflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View viewForm = dynamicInflate.inflate(R.layout.price_seekbar_view, null);
		LinearLayout priceLayout = viewForm.findViewById(R.id.priceLL);
		AppCompatTextView priceTitleTV = viewForm.findViewById(R.id.priceTitleTV);
		AppCompatImageView priceDownIV = viewForm.findViewById(R.id.priceDownIV);
		AppCompatTextView startPriceTV = viewForm.findViewById(R.id.startPriceTV);
		AppCompatTextView toTV = viewForm.findViewById(R.id.toTV);
		AppCompatTextView endPriceTV = viewForm.findViewById(R.id.endPriceTV);
		LinearLayout priceLL = viewForm.findViewById(R.id.llPrice);
		RangeSeekBar rangeSeekBar = viewForm.findViewById(R.id.rangeSeekBar);
		RelativeLayout rlPrice = viewForm.findViewById(R.id.rlPrice);

		priceTitleTV.setText(filterData.getAttLabel());
		toTV.setText(Util.setLabel(mActivity, getString(R.string.to_without_colon), "to_without_colon"));
		// The "ar" locale lays out the row and slider right to left.
		if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
			priceLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			rangeSeekBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			priceLL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		} else {
			priceLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
			rangeSeekBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
			priceLL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}

		// Restores only when saved data exists and a filter is applied; the preference flag
		// decides whether the slider starts expanded.
		if (filterSaveData != null && isFilterApply) {
			String isPriceFilterSelected = Pref.getValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
			if (Util.notNullEmpty(isPriceFilterSelected) && isPriceFilterSelected.equals("true")) {
				rangeSeekBar.setVisibility(View.VISIBLE);
				priceDownIV.setImageResource(R.drawable.up_new_arrow);
				priceLL.setVisibility(View.VISIBLE);
			} else {
				rangeSeekBar.setVisibility(View.GONE);
				priceLL.setVisibility(View.GONE);
				priceDownIV.setImageResource(R.drawable.down_new_arrow);
			}
			// Saved prices are used unless missing or "0.0"; otherwise the server's bounds from
			// the first item are used.
			if (Util.notNullEmpty(filterSaveData.getSelectedMinPrice()) &&
					Util.notNullEmpty(filterSaveData.getSelectedMaxPrice()) &&
					!filterSaveData.getSelectedMinPrice().equals("0.0") &&
					!filterSaveData.getSelectedMaxPrice().equals("0.0")) {
				leftPrice = Float.parseFloat(filterSaveData.getSelectedMinPrice());
				rightPrice = Float.parseFloat(filterSaveData.getSelectedMaxPrice());
			} else {
				leftPrice = Float.parseFloat(filterData.getFilterData().get(0).getMinPrice());
				rightPrice = Float.parseFloat(filterData.getFilterData().get(0).getMaxPrice());
			}
			// Equal ends are widened by one, e.g. 500 and 500 become 500 and 501, so the slider
			// gets a non-empty range.
			if (leftPrice == rightPrice)
				rightPrice = rightPrice + 1;
			startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
			endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));


			// The slider's range always comes from the server bounds; the saved ends only set the
			// progress, and only when the bounds differ.
			float min = Float.parseFloat(filterData.getFilterData().get(0).getMinPrice());
			float max = Float.parseFloat(filterData.getFilterData().get(0).getMaxPrice());
			if (min == max) {
				rangeSeekBar.setRange(min, max + 1);
			} else {
				rangeSeekBar.setRange(min, max);

				rangeSeekBar.setProgress(leftPrice, rightPrice);
			}
			try {
				// Restoring writes the rounded range under the fixed key "0.0-0.0", e.g. 120.4 and
				// 899.6 become "120-900".
				filterJson.put(filterData.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Without saved data the slider spans and selects the server's full range and writes
			// nothing to filterJson.
			leftPrice = Float.parseFloat(filterData.getFilterData().get(0).getMinPrice());
			rightPrice = Float.parseFloat(filterData.getFilterData().get(0).getMaxPrice());
			if (leftPrice == rightPrice)
				rightPrice = rightPrice + 1;
			startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
			endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));


			rangeSeekBar.setRange(leftPrice, rightPrice);
			rangeSeekBar.setProgress(leftPrice, rightPrice);
		}
		rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
			@Override
			public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
				leftPrice = leftValue;
				rightPrice = rightValue;
				// The price counts as selected once either end differs from the server bounds;
				// moving both back to the bounds clears it.
				isSelectedPrice = Float.parseFloat(filterData.getFilterData().get(0).getMinPrice()) != leftValue ||
						Float.parseFloat(filterData.getFilterData().get(0).getMaxPrice()) != rightValue;
				try {
					filterJson.put(filterData.getAttCode(), new JSONObject().put("0.0-0.0",
							Math.round(leftPrice) + "-" + Math.round(rightPrice)));
					startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
					endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
					// Marks the price row in preferences so it opens expanded next time; onDestroy
					// and resetFilterData clear the mark.
					Pref.setValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "true");
					Log.e("PRICE_VALUE", "IS == " + filterJson);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

			}

			@Override
			public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

			}
		});


		// The row starts expanded only when the price counts as selected.
		if (isSelectedPrice) {
			rangeSeekBar.setVisibility(View.VISIBLE);
			priceLL.setVisibility(View.VISIBLE);
			priceDownIV.setImageResource(R.drawable.up_new_arrow);
		} else {
			rangeSeekBar.setVisibility(View.GONE);
			priceLL.setVisibility(View.GONE);
			priceDownIV.setImageResource(R.drawable.down_new_arrow);
		}
		// The header toggles by reading the row's current visibility, not a flag.
		rlPrice.setOnClickListener(v -> {
			if (priceLL.getVisibility() == View.VISIBLE) {
				rangeSeekBar.setVisibility(View.GONE);
				priceLL.setVisibility(View.GONE);
				priceDownIV.setImageResource(R.drawable.down_new_arrow);
			} else {
				rangeSeekBar.setVisibility(View.VISIBLE);
				priceLL.setVisibility(View.VISIBLE);
				priceDownIV.setImageResource(R.drawable.up_new_arrow);
			}

		});


		parentLL.addView(viewForm);
	}

	private void getFilterData(String categoryId) {
		// Posts the category id and store id to filterDataUrl; on a "true" status the definitions
		// replace filterArrayList and the popup rows are built from them. filterPopUp sets session
		// and filterDataUrl before calling this.
		ProgressBar mProgressBar = this.mProgressBar;
		if (mProgressBar != null)
			mProgressBar.setVisibility(View.VISIBLE);
		JSONObject filterCodeObject = new JSONObject();
		try {
			filterCodeObject.put("id", categoryId);
			if (session.getStoreId() != null)
				filterCodeObject.put("store_id", session.getStoreId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Ced_ClientRequestResponseRest getDashboardData = new Ced_ClientRequestResponseRest(result -> {
				ProgressBar mProgressBar1 = this.mProgressBar;
				if (mProgressBar1 != null)
					mProgressBar1.setVisibility(View.GONE);
				try {
					// Only status "true" builds rows; other replies leave the popup empty.
					if (((JSONObject) result).getString("status").equals("true")) {
						filterArrayList = new ArrayList<>();

						filterArrayList = converter.fromJson(((JSONObject) result).getJSONArray("filter").toString(), filterData);


						setFilterDataList(filterArrayList);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ProgressBar mProgressBar2 = this.mProgressBar;
				if (mProgressBar2 != null)
					mProgressBar2.setVisibility(View.GONE);

			}, this, "POST", filterCodeObject.toString());

			getDashboardData.execute(filterDataUrl);
		} catch (Exception e) {
			// A failure while building or starting the request restarts at Ced_MainActivity with
			// the task cleared.
			e.printStackTrace();
			{
				Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);

				// Closing all the Activities

				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

				// Add new Flag to start new Activity

				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(i);
				overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(Constants.intent);
			}

		}

	}

	private void setFilter(String url, String categoryId, String level_1_code, String level_2_code,
						   String level_1_filter_code, String level_1_filter_value,
						   String level_2_filter_code, String level_2_filter_value) {

		try {
			// Parsing only logs a malformed string; the string is sent as given either way.
			new JSONObject(url);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The parameters shadow the fields of the same names, so this. is needed to store them.
		this.level_1_code = level_1_code;
		this.level_2_code = level_2_code;
		this.level_1_filter_code = level_1_filter_code;
		this.level_1_filter_value = level_1_filter_value;
		this.level_2_filter_code = level_2_filter_code;
		this.level_2_filter_value = level_2_filter_value;
		isFromFilter = true;
		filterPopUpClose();
		current = 1;
		intiCategoryAPI(url);
	}

	private void resetFilterData() {
		// Clears the saved picks, the price flag and every in-memory selection, then closes the
		// popup; it starts no request, so callers refetch afterwards.
		Pref.setValue(this, AppConstant.FILTER_SAVE_LIST, "");
		Pref.setValue(this, AppConstant.SIZE_SAVE_LIST, "");
		Pref.setValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
		viewFilterApplied.setVisibility(View.GONE);
		isFilterApply = false;
		filterJson = new JSONObject();
		sizeID = "";
		genderID = "";
		typeID = "";
		brandID = "";
		colorID = "";
		levelOneId = "";
		levelTwoId = "";
		levelOneValue = "";
		levelTwoValue = "";
		level_2_filter_code = "";
		level_2_code = "";
		level_2_filter_value = "";
		dynamicFilter = "";
		level_1_code = "";
		level_1_filter_code = "";
		level_1_filter_value = "";
		catLeval2 = "";
		// Emptying the level lists lets the next first page fill them again in
		// setCategoryLevelArrays.
		level_1_list.clear();
		level_2_list.clear();
		levelTwoArrayList.clear();
		levelOneArraylist.clear();
		colorArrayList.clear();
		sizeArrIDList.clear();
		typeArrayList.clear();
		genderList.clear();
		brandArrayList.clear();
		dynamicFilterArray.clear();
		categoryLevalTwoArrayList.clear();
		filterPopUpClose();
		// Emptying the definitions makes the next first-page reply parse filter and sort
		// definitions again.
		filterArrayList.clear();
		filterSaveData = new FilterSaveData();

	}




    private void selectLevelOnePopUpFilter() {
        // filter type "8" holds the level-one filters
        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("8")) {
                for (int j = 0; j < filterArrayList.get(i).getFilterData().size(); j++) {
                    if (filterArrayList.get(i).getFilterData().get(j).getFilterCode().equals(level_1_filter_code)) {
                        if(filterArrayList.get(i).getFilterData().get(j).getIsSelected() == null) {
                            filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");
                        }
                        filterArrayList.get(i).getFilterData().get(j).setIsSelected("1");
                        levelOneValue = (filterArrayList.get(i).getFilterData().get(j).getFilterCode());

                        levelOneArraylist.add(new Model(levelOneValue));

                    } else {
                        filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");

                        if (filterArrayList.size() > 0) {
                            for (int b = 0; b < levelOneArraylist.size(); b++) {
                                if (levelOneArraylist.get(b).getId().equals(filterArrayList.get(i).getFilterData().get(j).getFilterCode())) {
                                    levelOneArraylist.remove(levelOneArraylist.get(b));
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    private void selectLevelTwoPopUpFilter() {
        // filter type "9" holds the level-two filters
        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("9")) {
                for (int j = 0; j < filterArrayList.get(i).getFilterData().size(); j++) {
                    if (!filterArrayList.get(i).getFilterData().get(j).getFilterCode().equals(level_2_filter_code)) {
                        filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");
                        for (int b = 0; b < categoryLevalTwoArrayList.size(); b++) {
                            if (categoryLevalTwoArrayList.get(b).getId().equals(filterArrayList.get(i).getFilterData().get(j).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(b));
                                break;
                            }
                        }
                    } else {
                        if(filterArrayList.get(i).getFilterData().get(j).getIsSelected() == null){
                            filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");
                        }
                        filterArrayList.get(i).getFilterData().get(j).setIsSelected("1");
                        levelTwoId = filterArrayList.get(i).getFilterData().get(j).getFilterCode();
                        levelTwoArrayList.add(new Model(levelTwoId));
                        catLeval2 = filterArrayList.get(i).getFilterData().get(j).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));

                    }


                }

            }

        }

    }

    private void clearLevelTwoSelction() {
        // Empties levelTwoValue and unmarks every item of the type "9" definitions.
        levelTwoValue = "";

        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("9")) {
                for (int j = 0; j < filterArrayList.get(i).getFilterData().size(); j++) {
                    filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");
                }

            }

        }
    }

    private void clearLevelOneSelctionFromFilter() {
        // Unmarks every level-one strip item and refreshes the strip.
        if (level_1_list != null && level_1_list.size() > 0) {
            for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                if (level_1_list.get(0).getFilterData().get(i).getIsSelected() != null) {
                    level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                } else {
                    level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                }
            }

            if (subCategoryAdapter != null) {
                subCategoryAdapter.notifyDataSetChanged();
            }
        }

    }

    private void clearLevelTwoSelctionFromFilter() {
        // Unmarks every level-two strip item, hands the list to the strip adapter and empties
        // categoryLevalTwoArrayList.
        if (level_2_list != null && level_2_list.size() > 0) {
            for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                if (level_2_list.get(0).getFilterData().get(i).getIsSelected() != null) {
                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                } else {
                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                }
                Log.d("TAG","is slected : "+level_2_list.get(0).getFilterData().get(i).getIsSelected());
            }
            if (typeAdapter != null) {
                typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
            }
            categoryLevalTwoArrayList.clear();
        }
    }

    private void getHeightWidth() {
        // Measures the banner and the toolbar after layout; each listener removes itself on its
        // first call, so the sizes are read once.
        AppCompatImageView imageView = findViewById(R.id.title_img);

        ViewTreeObserver observer = imageView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerImageWidth = imageView.getMeasuredWidth();
                bannerImageHeight = imageView.getMeasuredHeight();
                Log.d("TAG", "bannerImageHeight >> " + bannerImageHeight);
            }
        });

        ViewTreeObserver observer2 = toolbar.getViewTreeObserver();
        observer2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = toolbar.getMeasuredHeight();
                Log.d("TAG", "height 1 >>>>>" + height);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen uses the fade animation pair.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onDestroy() {
        // Undoes the fitsSystemWindows set in setToolbarData and clears the price preference flag
        // before the activity goes.
        MageNative_drawer_layout.setFitsSystemWindows(false);
        Pref.setValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
        super.onDestroy();


    }

    private void setSortData() {
        // Builds the sort sheet; the adapter is created once and keeps the list it was given,
        // while each tap reads the id from the current sortArrayList.
        sortREC.setLayoutManager(new LinearLayoutManager(this));

        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(this, sortArrayList);
        }
        sortAdapter.SetOnItemClickListener(position -> {
            // Position 0 hides the sort-applied marker and any other position shows it.
            if (position == 0) {
                viewSortApplied.setVisibility(View.GONE);

            } else {
                viewSortApplied.setVisibility(View.VISIBLE);
            }
            // Closes the sort sheet through the touch layer before starting the request.
            sortTouchView.performClick();
            sortType = sortArrayList.get(position).getId();
            // A sort change restarts at page one, so callCategoryListAPI replaces the list and
            // uses the first-page endpoint.
            current = 1;
            categoryListJson.remove("sort_type");
            try {
                categoryListJson.put("sort_type", sortType);
                categoryListJson.put("app_version", "4.8.0");
                categoryListJson.put("request_platform", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mProgressBarFilter != null) {
                mProgressBarFilter.setVisibility(View.VISIBLE);
            }
            // Reuses the existing request body with the new sort and passes filterJson as the
            // filter parameter.
            callCategoryListAPI(categoryListJson, current, filterJson.toString());

        });
        sortREC.setAdapter(sortAdapter);

    }
}
