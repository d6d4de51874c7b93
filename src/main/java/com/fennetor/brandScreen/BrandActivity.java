/*
 * Shows one brand's page: an optional header with the brand's image, name and descriptions, then a
 * paged two-column grid of the brand's products, with sort, filter and autocomplete search
 * overlays in the toolbar. onCreate reads the intent extras and binds the views, then either asks
 * BrandViewModel for the brand details, whose observer fills the header and then loads products,
 * or loads products straight away. CallGetProductWithAttribute builds the request body,
 * callSearchListView posts it, and applydata parses the response. applydata hands off to sortData,
 * which collects the sort options and passes the parsed object to createproductgrid, which appends
 * the products to the grid. Scrolling to the end requests the next page. The filter popup builds
 * one section per filter definition, and every section edits the shared filterJson; applying
 * copies it into filterString and reloads from page one.
 */
package com.fennetor.brandScreen;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.fennetor.filter_adapter.ColorAdapter;
import com.fennetor.filter_adapter.SizeAdapter;
import com.fennetor.filter_adapter.TypeAdapter;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.new_category.adapter.CategoryListAdapter;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.new_category.model.SearchModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_SortAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_Activity.MageNative_GridViewAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.Category_ViewModel;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Search_Filter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SortAdapter;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.filter_model.SortModel;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.search.NewSearchActivity;
import com.fennetor.viewmodel.BaseViewModelFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandActivity extends Ced_NavigationActivity {

    /**
     * Adapter for the sort dialog's list, rebuilt by showdialog each time over keyvalsort2 and the
     * previously chosen order and direction.
     */
    Ced_SortAdapter cedSortAdapter;
    /**
     * Sort options from the latest product response, one single-entry map per option (sort field
     * name to one option label). sortData clears and refills it on each response, and showdialog
     * passes it to the next BrandActivity as an extra.
     */
    ArrayList<HashMap<String, String>> keyvalsort2;
    Dialog listDialog;
    /**
     * JSON key names used to read the "data" object of a response and the "status" string inside
     * it.
     */
    static final String KEY_STATUS = "status";
    static final String KEY_ITEM = "data";
    MageNative_GridViewAdapter mageNative_gridViewAdapter;
    RelativeLayout main;
    /**
     * Raw text of the latest product response. sortData reparses it, and showdialog forwards it to
     * the next screen as the "json" extra.
     */
    String Output;
    DotProgressBar mProgressBar;
    TextView explore, section_name;
    private TextView no_match, txtNoDataFound;
    ImageView changeview;
    TextView MageNative_linebelowsorting;
    /**
     * Raw text of the latest autocomplete response, parsed again into jsonObject inside the
     * response callback.
     */
    private String Jstring;
    /**
     * View-mode flags flipped together by changeviewsection; after each tap exactly one of them is
     * true.
     */
    boolean list = false, grid = true;
    private AutoCompleteTextView MageNative_search;
    LinearLayout MageNative_sortingsection, header_section;
    TextView search_key, search_filter;
    private TextView txtLblKey;
    private RecyclerView sugg_recycler, shoesTypeRV, subCategoryRV;
    AutoCompleteTextView search_area;
    RelativeLayout changeviewsection, filtersection, sortsection;
    private RelativeLayout suggRL, relLayout, clickOnBackRL;
    private View view1, filterView, viewSortApplied, viewFilterApplied;
    private View sortTouchView, viewSortExtended;
    RelativeLayout filterLL, sortLL;
    private AppCompatImageView cancelIV;
    private ImageView searchIV, imageBackBtn;
    private RecyclerView categoryRV, sortREC;
    private LinearLayout parentLL, search_section;
    private AppCompatTextView txtHeaderTitle, txtSortCancel;
    RecyclerView productGridRv;
    /**
     * Collects the part of a sort label before the ':' character; showdialog copies it into the
     * static order.
     */
    String order2 = "";
    private AppCompatImageView brandMainImage;
    private AppCompatTextView tvBrandShortDescription, tvBrandLongDescription, tvBrandName, brandDescriptionTVMore;
    private AppBarLayout appBarLayout;
    private NestedScrollView nestedScrollView;
    private CategoryListAdapter categoryListAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private BrandListAdapter brandAdapter;
    /**
     * True while the search bar opened from searchIV is showing; a tap on the main layout closes
     * search only in that state.
     */
    private boolean isSearchVisible;
    /**
     * Products from every page loaded so far, in arrival order. createproductgrid appends to it,
     * and a sort change, an applied filter or a reset clears it so the list starts again at page
     * one.
     */
    private ArrayList<BrandListModel.Product> brandListMode;
    private ArrayList<CategoryProductListModel.Product> categoryProductList;
    private ArrayList<CategoryProductListModel.Product> categoryProductListScroll;
    /**
     * Sort options parsed from the first page's "sort_type" array. applydata fills it only while
     * it is empty, so the first response that carries options decides the list.
     */
    private ArrayList<SortModel> sortArrayList = new ArrayList<>();
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    private TypeCatAdapter typeAdapter;
    private AppCompatTextView filterTV, filterOptionTV, sortOptionTV, applyTV, resetTV, noProductFoundTV;
    String PRODUCT_WITH_SEARCH;
    String PRODUCT_WITHOUT_FILTER;
    String SEARCH_WITHOUT_ATTRIBUTE;
    String SearchURL;
    private AppCompatImageView imgSearch, imgFilter;
    private LinearLayout llSearch, llFilterView, ll_filter_view;
    private ImageView filterIV;
    private SortAdapter sortAdapter;
    private ImageView search_icon;
    ImageView cancel, cart_icon1;
    /**
     * Static, so the chosen sort order and direction outlive this instance and reach the
     * BrandActivity that showdialog starts. onBackPressed resets them when the screen is left.
     */
    static String dir = "", order = "";
    static String selecteddir = " ", selectedorder = " ";
    private JSONArray get_all_cat_info;
    /**
     * isProductLoadMore gates scroll paging. It is set false when a page is requested and when the
     * server reports no more products, and set true again when a page with products arrives.
     */
    boolean filteravailable = false, listLayout = false, isProductLoadMore = true;
    private boolean load = true;
    /**
     * One-based page number sent as "page". Page one uses a different endpoint and a different
     * response shape from later pages.
     */
    public int current = 1;
    /**
     * Not read by the visible paths of this screen; starts at one.
     */
    private int visible = 1;
    private List<SearchModel> searchModelList = new ArrayList<>();
    private SuggestedItemsAdapter searchAdapter;
    /**
     * request blocks a second autocomplete call while one is pending. autocomplete turns false
     * once the server reports autocomplete disabled, and from then on no further suggestion
     * requests are sent by this instance.
     */
    boolean request = true, autocomplete = true;
    /**
     * Body reused for every autocomplete request; each call overwrites its four keys rather than
     * building a new object.
     */
    private JSONObject searchdata = new JSONObject();
    private JSONObject jsonObject = null;
    String url = "";
    /**
     * catLeval2 and catLeval2Value hold the code and value last picked in the filter section of
     * type "11"; catLeval2 is emptied when that section has no selection left.
     */
    private String categoryID = "", catLeval2 = "", catLeval2Value = "";
    /**
     * Codes selected in the type "11" section. It survives closing the popup so the section can
     * mark them again when it is rebuilt.
     */
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    boolean isRemoveCat2 = false;
    private boolean isFilterPopUpOpen = false;
    private String tag_filter;

    /**
     * Expansion state of each filter section (true means its list is shown). isSelectedPrice also
     * tells the apply button to save the price range, and isDynamicFilter is instead set true when
     * a dynamic option is being deselected.
     */
    private boolean isSelectedPrice = false, isSelectedSize = false, isSelectedBrand = false, isSelectedType = false,
            isSelectedGender = false, isSelectedColor = false, isSelectedCat = false, isDynamicFilter = false;
    private boolean isFromFilter;
    /**
     * Set true by the apply button when at least one selection exists and false by reset. It keeps
     * the applied-filter marker visible and lets the price section restore the saved range.
     */
    private boolean isFilterApply;
    private boolean nextTapShowsLongDescription = true;
    /**
     * When a level code is non-empty, filterPopUp starts filterJson with a single entry of the
     * form {code: {filter_code: filter_value}}; level_1_filter_code also decides the preselected
     * row of a single-choice category section.
     */
    private String filterDataUrl = "", level_1_code = "", level_1_filter_code = "", level_1_filter_value = "",
            level_2_code = "", level_2_filter_code = "", level_2_filter_value = "";
    /**
     * Working filter state edited by the popup sections, shaped {attribute code: {option code:
     * option value}}, for example {"color":{"12":"Red"}}. The price section stores one entry keyed
     * "0.0-0.0" with a "min-max" value. Applying copies its text into filterString.
     */
    private JSONObject filterJson = new JSONObject();
    /**
     * Selected price bounds in store currency, set from the range bar, the saved filter or the
     * filter's own min and max.
     */
    private float leftPrice = 0, rightPrice = 0;
    /**
     * Code last tapped in each section. Each is emptied when its section ends with no selection,
     * and the apply button sends a request only if one of them (or the price) is set.
     */
    private String sizeID = "", typeID = "", typeValue = "", genderID = "";
    private boolean isRemoveGender = false, isRemoveType = false;
    private String genderValue = "";
    private String brandID = "";
    private String shoesCategoryID = "";
    private String colorID = "";
    private String colorValue = "";
    /**
     * Selected type and gender codes wrapped in Model objects. They survive closing the popup so
     * the rebuilt sections can mark them and refill filterJson.
     */
    private ArrayList<Model> typeArrayList = new ArrayList<>();
    private ArrayList<Model> genderList = new ArrayList<>();
    /**
     * gson writes and reads the saved filter in preferences; converter turns server JSON arrays
     * into model lists.
     */
    private Gson gson = new Gson(), converter = new Gson();
    /**
     * Gson needs these TypeTokens to keep the element types of the generic lists it deserializes.
     */
    private Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>() {}.getType();
    private Type sortData = new TypeToken<ArrayList<SortModel>>() {}.getType();
    private Type level1 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel1>>() {}.getType();
    private Type level2 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel2>>() {}.getType();
    private Type type = new TypeToken<ArrayList<CategoryProductListModel.Product>>() {}.getType();
    private ArrayList<FilterSaveData> filterSaveDataArrayList;
    /**
     * Snapshot of the applied selections. It is written to the FILTER_SAVE_LIST preference by the
     * apply button and read back in setFilterDataModel, and the price section uses it to restore
     * the saved range.
     */
    private FilterSaveData filterSaveData;
    private ArrayList<FilterModel.Filter> filterModelArrayList;
    private int level1Pos = 0, level2Pos = 0;
    /**
     * Filter definitions from the first page's response or from getFilterData. They are cached so
     * reopening the popup builds the sections without another request; resetData clears them.
     */
    private ArrayList<FilterNewModel.Filter> filterArrayList;
    private int tvBrandLongDescriptionLineCount = 0;
    /**
     * Same CATEGORY_ID extra as category_id. This copy is sent with searches and used to fetch
     * filter definitions.
     */
    private String CategoryID = "";
    private String LayerName = "";
    /**
     * Chooses how page-one responses are parsed in applydata and sortData: empty means the
     * response is a JSON array, certain AppConstant values also mean an array in sortData, and any
     * other value means a single object.
     */
    private String isFrom = "";
    /**
     * Brand id and name sent in every product request as brands_name {id: name}. setBrandData
     * replaces both with the server's values.
     */
    private String brandId = "";
    private String brandName = "";
    /**
     * Option codes selected in sections whose filter type has no dedicated handler.
     */
    private final ArrayList<Model> dynamicFilterArray = new ArrayList<>();
    /**
     * Frame of the parent layout into which the brand layout is inflated.
     */
    private ViewGroup content = null;
    private ArrayList<Model> brandArrayList = new ArrayList<>();
    private boolean isRemoveBrand = false, isRemoveColor = false;
    private String brandValue = "";
    private ArrayList<Model> colorArrayList = new ArrayList<>();
    private String deepLinkType = "";
    private String selectedCategoryId = "";
    private boolean isRemoveSize = false;
    /**
     * Selected size codes, saved as the SIZE_SAVE_LIST preference on apply and restored in
     * setFilterDataModel.
     */
    private ArrayList<SizeTypeModel> sizeArrIDList;
    private String dynamicFilter = "";
    private String dynamicFilterValue = "";
    /**
     * Text of the last applied filterJson. Later pages and sort changes send it so their results
     * keep the same filter; reset sets it to empty.
     */
    private String filterString = "";
    /**
     * Id of the chosen sort option sent as "sort_type"; "1" until the user picks one from the sort
     * panel.
     */
    private String sortType = "1";
    String category_id;
    private BrandViewModel brandViewModel;

    Ced_SessionManagement ced_sessionManagement;
    Ced_FontSetting cedFontSetting;
    Ced_SessionManagement_login cedSessionManagement_login;
    Ced_FunctionalityList cedFunctionalityList;
    Ced_SessionManagement_login login;
    private Ced_SessionManagement management;
    /**
     * Holds the filter_label, filter and sort arrays of the latest product response so the
     * search-filter screen can be fed from them.
     */
    private Category_ViewModel pageViewModel;
    /**
     * Body of the latest product request, rebuilt by each CallGetProductWithAttribute call; a sort
     * change also edits its sort_type before the rebuild.
     */
    JSONObject dataforproductlist;
    String theme = "";

    /**
     * Sets the endpoint addresses and creates the session helpers and lists. It must run before
     * initView, which reads the store locale from cedSessionManagement_login, and before any
     * product request, which appends to brandListMode.
     */
    private void prepareArrayListAndDataClassAndURL() {
        SearchURL = "https://store.example/rest/V1/mobiconnect/catalog/productsearchwithfilter/";
        PRODUCT_WITH_SEARCH = "https://store.example/rest/V1/mobiconnect/catalog/productwithattribute/";
        SEARCH_WITHOUT_ATTRIBUTE = "https://store.example/rest/V1/mobiconnect/catalog/productsearch";
        PRODUCT_WITHOUT_FILTER = "https://store.example/rest/V1/mobiconnect/catalog/productwithoutattribute";
        url = "https://store.example/rest/V1/mobiconnectadvcart/search/autocomplete";
        dataforproductlist = new JSONObject();
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        cedFontSetting = new Ced_FontSetting();
        cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        ced_sessionManagement = new Ced_SessionManagement(getApplicationContext());
        keyvalsort2 = new ArrayList<>();
        theme = ced_sessionManagement.getcategorytheme();
        brandListMode = new ArrayList<>();
    }

    /**
     * Inflates the brand layout into the navigation frame, then runs setup in a fixed order:
     * session objects and view models, endpoints and helpers, intent extras, then views, and only
     * then the first request. After that it wires every toolbar, search, sort and filter control.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with attach set to true puts the brand views inside the parent frame, so the
        // later findViewById calls in initView find them.
        content = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.brand_product_listing, content, true);

        login = new Ced_SessionManagement_login(this);
        management = new Ced_SessionManagement(this);

        pageViewModel = new BaseViewModelFactory().create(Category_ViewModel.class);
        brandViewModel = new BaseViewModelFactory().create(BrandViewModel.class);

        // getIntentData must come before the brand check below, since brandId is only filled from
        // the intent there.
        prepareArrayListAndDataClassAndURL();
        getIntentData();
        initView();
        bottom_toolbar.setVisibility(View.VISIBLE);

        // The brand details are requested only when a brand id came in the intent. Without one,
        // products are requested directly, without the brand header.
        if (Util.notNullEmpty(brandId))
            callGetBrandDetail();
        else
            CallGetProductWithAttribute("");

        // Registers the observer that receives the brand details requested just above; that
        // observer also triggers the product load.
        handleAPI();

        // Goes through onBackPressed, so an open sort panel is closed first instead of leaving the
        // screen.
        imageBackBtn.setOnClickListener(view -> {
            onBackPressed();
        });

        main.setOnClickListener(view -> {
            if (isSearchVisible) {
                clearSearch();
                setToDefault();
            }
        });

        // Opens search mode: closes the filter popup, shows the search bar and its suggestion
        // area, hides the toolbar and filter icons, empties and focuses the field, and forces the
        // soft keyboard up.
        searchIV.setOnClickListener(view -> {
            isSearchVisible = true;
            filterPopUpClose();
            llSearch.setVisibility(View.VISIBLE);
            suggRL.setVisibility(View.VISIBLE);
            search_section.setVisibility(View.VISIBLE);
            clickOnBackRL.setVisibility(View.VISIBLE);

            llFilterView.setVisibility(View.GONE);
            filterExpandIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            toolimage.setVisibility(View.GONE);
            searchIV.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.GONE);
            frameNot.setVisibility(View.GONE);
            filterIV.setVisibility(View.GONE);
            filterNewIV.setVisibility(View.GONE);
            txtFilterCount.setVisibility(View.GONE);
            MageNative_search.setText("");
            MageNative_search.requestFocus();
            txtFilterApply.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });

        // A tap on the open filter panel collapses it and returns to the plain toolbar with the
        // toolbar image visible.
        llFilterView.setOnClickListener(view -> {
            filterPopUpClose();

            search_section.setVisibility(View.GONE);
            filterExpandIV.setVisibility(View.INVISIBLE);
            filterExpandNew.setVisibility(View.GONE);
            llFilterView.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            suggRL.setVisibility(View.VISIBLE);

            filterNewIV.setVisibility(View.INVISIBLE);
            searchIV.setVisibility(View.INVISIBLE);
            toolimage.setVisibility(View.VISIBLE);
        });

        imageOne.setOnClickListener(view -> {
            filterPopUp();
        });

        // Full search lives in a separate screen; this icon only launches it.
        imgSearch.setOnClickListener(view -> {
            startActivity(new Intent(BrandActivity.this, NewSearchActivity.class));
        });

        // The first tap with text in the field clears it and hides suggestions; a tap on an
        // already empty field leaves search mode through setToDefault.
        cancel.setOnClickListener(view -> {
            ViewUtils.hideKeyboard(this, cancel);
            if (MageNative_search.getText().toString().equals("")) {
                setToDefault();
            } else {
                sugg_recycler.setVisibility(View.GONE);
                MageNative_search.setText("");
            }
        });

        brandDescriptionTVMore.setOnClickListener(view -> {
            // nextTapShowsLongDescription is true while the short text shows and the link offers
            // "read more". Each tap swaps both texts, the link label and the flag.
            if (!nextTapShowsLongDescription) {
                tvBrandShortDescription.setVisibility(View.VISIBLE);
                tvBrandLongDescription.setVisibility(View.GONE);
                String label = Util.setLabel(getApplicationContext(), getResources().getString(R.string.read_more), LabelKey.BRAND_DESC_VIEW_MORE);
                SpannableString content = new SpannableString(label);
                content.setSpan(new UnderlineSpan(), 0, label.length(), 0);
                brandDescriptionTVMore.setText(content);
                nextTapShowsLongDescription = true;
            } else {
                String label = Util.setLabel(getApplicationContext(), getResources().getString(R.string.read_less), LabelKey.BRAND_DESC_VIEW_LESS);
                SpannableString content = new SpannableString(label);
                content.setSpan(new UnderlineSpan(), 0, label.length(), 0);
                brandDescriptionTVMore.setText(content);
                tvBrandShortDescription.setVisibility(View.GONE);
                tvBrandLongDescription.setVisibility(View.VISIBLE);
                nextTapShowsLongDescription = false;
            }
        });


        // Every edit goes to getSearchResult, which ignores text shorter than three characters and
        // any change made while a request is pending.
        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getSearchResult(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard's search action with non-blank text starts a fresh BrandActivity with the
        // typed text as "ID" and from set to "search", which hides the sort and header rows in
        // initView. CLEAR_TOP removes activities above an existing instance of this class in the
        // task. Blank text only resets the toolbar.
        MageNative_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(MageNative_search.getWindowToken(), 0);
                    }
                    Intent intent = new Intent(getApplicationContext(), BrandActivity.class);
                    intent.putExtra("ID", MageNative_search.getText().toString());
                    intent.putExtra("Category_ID", CategoryID);
                    intent.putExtra("from", "search");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
                setToDefault();
                return true;
            }
            return false;
        });
        // Same launch as the keyboard search action, for a tap on the search icon.
        search_icon.setOnClickListener(v -> {
            if (!MageNative_search.getText().toString().trim().equals("")) {
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(search_icon.getWindowToken(), 0);

                Intent intent = new Intent(getApplicationContext(), BrandActivity.class);
                intent.putExtra("ID", MageNative_search.getText().toString());
                intent.putExtra("Category_ID", CategoryID);
                intent.putExtra("from", "search");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            setToDefault();
        });

        // Ced_Search_Filter is fed through static GlobleVariables, so the latest filter_label,
        // filter and sort arrays are copied from the view model just before it starts.
        search_filter.setOnClickListener(v -> {
            GlobleVariables.filter_label = pageViewModel.getfilter_label();
            GlobleVariables.filter = pageViewModel.getfilter();
            GlobleVariables.sort = pageViewModel.getsort();
            Intent intent1 = new Intent(this, Ced_Search_Filter.class);
            intent1.putExtra("ID", category_id);
            startActivity(intent1);
        });
        // This section only reports that no filter is available; filtering on this screen goes
        // through filterLL and the popup.
        filtersection.setOnClickListener(v -> {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.nofilteravailables), Toast.LENGTH_LONG).show();
        });
        sortsection.setOnClickListener(v -> {
            showdialog();
        });
        // Flips the view-mode icon with a 500 ms Y-axis rotation and swaps the list and grid flags
        // together.
        changeviewsection.setOnClickListener(v -> {
            if (list == true) {
                listLayout = false;
                changeview.setImageResource(R.drawable.list_icon);
                list = false;
                grid = true;
                ObjectAnimator anim = ObjectAnimator.ofFloat(changeview, "rotationY", 0.0f, 180.0f);
                anim.setDuration(500);
                anim.setRepeatCount(0);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.start();
            } else {
                listLayout = true;
                changeview.setImageResource(R.drawable.grid_icon);
                grid = false;
                list = true;
                ObjectAnimator anim = ObjectAnimator.ofFloat(changeview, "rotationY", 0.0f, 180.0f);
                anim.setDuration(500);
                anim.setRepeatCount(0);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.start();
            }
        });

        // Collapses the app bar first, then shows the sort panel and its full-screen touch catcher
        // 100 ms later, so the panel appears after the collapse has begun.
        sortLL.setOnClickListener(view -> {
            appBarLayout.setExpanded(false);
            new Handler().postDelayed(() -> {
                sortTouchView.setVisibility(View.VISIBLE);
                viewSortExtended.setVisibility(View.VISIBLE);
            }, 100);
        });

        // Same collapse-then-delay order as the sort button, opening the filter popup instead.
        filterLL.setOnClickListener(view -> {
            appBarLayout.setExpanded(false);
            new Handler().postDelayed(() -> filterPopUp(), 100);
        });

        // Touch catcher behind the sort panel; a tap outside the panel hides both views.
        sortTouchView.setOnClickListener(view -> {
            sortTouchView.setVisibility(View.GONE);
            viewSortExtended.setVisibility(View.GONE);
        });

        // Reuses the touch catcher's click so cancel and tapping outside close the panel the same
        // way.
        txtSortCancel.setOnClickListener(view -> {
            sortTouchView.performClick();
        });
    }

    /**
     * Starts the brand-details request through BrandViewModel; the result arrives in the
     * brandDetailList observer set up in handleAPI. Customer id and hash key are added only for a
     * logged-in session, while the store id is always sent.
     */
    public void callGetBrandDetail() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        BrandDetailRequestModel brandDetailRequestModel = new BrandDetailRequestModel();

        brandDetailRequestModel.setBrandId(brandId);

        if (cedSessionManagement_login.isLoggedIn()) {
            brandDetailRequestModel.setCustomerId(cedSessionManagement_login.getCustomerid());
            brandDetailRequestModel.setHashkey(cedSessionManagement_login.getHahkey());
        }

        brandDetailRequestModel.setStore_id(cedSessionManagement_login.getStoreId());
        brandViewModel.callBrandDetail(brandDetailRequestModel);
    }

    /**
     * Handles each brand-details result. The spinner is hidden, a result whose first element
     * carries a brand fills the header (which then loads products), and anything else loads
     * products without the header, so each result leads to exactly one product request.
     */
    private void handleAPI() {
        brandViewModel.brandDetailList.observe(this, aPIResponseModel -> {
            if (mProgressBar != null) {
                if (mProgressBar.isShown()) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            // An empty list is treated like a null response.
            if (aPIResponseModel != null && !aPIResponseModel.isEmpty() && aPIResponseModel.get(0).brand != null) {
                BrandInfoModel.Brand brand = aPIResponseModel.get(0).getBrand();
                setBrandData(brand);
            } else {
                CallGetProductWithAttribute("");
            }
        });
    }

    /**
     * Fills the brand header and makes it visible; the app bar stays hidden from initView until
     * this point. The brand name goes to the toolbar title while its own text view stays hidden.
     * brandName and brandId are replaced with the server's values so the product request that
     * follows filters by them.
     */
    private void setBrandData(BrandInfoModel.Brand brand) {
        tvBrandShortDescription.setText(brand.getShortDescription());
        tvBrandLongDescription.setText(brand.getBrandDescription());
        tvBrandName.setText(brand.getBrandName());
        tvBrandName.setVisibility(View.GONE);
        txtHeaderTitle.setText(brand.getBrandName());
        brandName = brand.getBrandName();
        brandId = brand.getBrandId();
        brandDescriptionTVMore.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously and shows the placeholder until it arrives.
        Glide.with(this)
                .load(brand.getBrandImage())
                .placeholder(R.drawable.bannerplaceholder)
                .into(brandMainImage);

        CallGetProductWithAttribute("");
    }

    /**
     * Builds dataforproductlist for the current page and sends it. The brand filter is always
     * present: for brandId "12" and name "X", an empty argument gives multi_filter
     * {"brands_name":{"12":"X"}}. A filter such as {"size":{"3":"34"}} gets brands_name added
     * beside size. multi_filter is stored as a JSON string, not a nested object. Malformed filter
     * text throws, is logged, and no request is sent.
     */
    public void CallGetProductWithAttribute(String addedfilters) {
        if (!(mProgressBar == null)) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            dataforproductlist = new JSONObject();

            JSONObject multi_filter = new JSONObject();
            JSONObject brands_name = new JSONObject();
            brands_name.put(brandId, brandName);
            multi_filter.put("brands_name", brands_name);

            // When the CATEGORY_ID extra is absent, getStringExtra returns null and org.json's put
            // with a null value stores no "id" key.
            dataforproductlist.put("id", getIntent().getStringExtra(AppConstant.CATEGORY_ID));
            dataforproductlist.put("page", String.valueOf(current));
            dataforproductlist.put("store_id", cedSessionManagement_login.getStoreId());

            // "" and "{}" both mean no user filter, so only the brand entry is sent.
            if (addedfilters.equals("") || addedfilters.equals("{}")) {
                dataforproductlist.put("multi_filter", multi_filter.toString());
            } else {
                JSONObject addedfiltersJson = new JSONObject(addedfilters);
                // optString returns "" for a missing key, so brands_name is added only when the
                // applied filter does not already carry one.
                if (!Util.notNullEmpty(addedfiltersJson.optString("brands_name")))
                    addedfiltersJson.put("brands_name", brands_name);

                dataforproductlist.put("multi_filter", addedfiltersJson.toString());
            }

            if (cedSessionManagement_login.isLoggedIn()) {
                dataforproductlist.put("customer_id", cedSessionManagement_login.getCustomerid());
                dataforproductlist.put("hashkey", cedSessionManagement_login.getHahkey());
            }

            // The sort type, country code, fixed app version and platform go into every request.
            dataforproductlist.put("sort_type", sortType);
            dataforproductlist.put("country_id", ViewUtils.getCountryCode(this));
            dataforproductlist.put("app_version", "4.8.0");
            dataforproductlist.put("request_platform", "android");

            callSearchListView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the optional extras into fields; an absent extra leaves its field at its default (""
     * for most, null for category_id). Any exception is logged and the remaining extras are
     * skipped.
     */
    private void getIntentData() {
        try {
            if (getIntent().hasExtra(AppConstant.CATEGORY_ID)) {
                category_id = getIntent().getStringExtra(AppConstant.CATEGORY_ID);
            }

            if (getIntent().hasExtra(AppConstant.CATEGORY_ID)) {
                CategoryID = getIntent().getStringExtra(AppConstant.CATEGORY_ID);
            }

            if (getIntent().hasExtra(AppConstant.BRAND_ID)) {
                brandId = getIntent().getStringExtra(AppConstant.BRAND_ID);
            }

            if (getIntent().hasExtra(AppConstant.LAYER_NAME)) {
                LayerName = getIntent().getStringExtra(AppConstant.LAYER_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and sets their starting state. The header, scroll area and no-data text stay
     * hidden until data arrives, labels come from Util.setLabel with a resource fallback, and the
     * search and filter overlays start closed. The grid always starts with two columns.
     */
    private void initView() {
        changeviewsection = findViewById(R.id.MageNative_changeviewsection);
        changeview = findViewById(R.id.MageNative_changeview);

        brandMainImage = findViewById(R.id.brandMainImage);
        tvBrandName = findViewById(R.id.tvBrandName);
        tvBrandShortDescription = findViewById(R.id.tvBrandShortDescription);
        tvBrandLongDescription = findViewById(R.id.tvBrandLongDescription);
        brandDescriptionTVMore = findViewById(R.id.brandDescriptionTVMore);
        main = findViewById(R.id.MageNative_main);
        sortsection = findViewById(R.id.MageNative_sortsection);
        filtersection = findViewById(R.id.MageNative_filtersection);
        productGridRv = findViewById(R.id.productGridRv);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        header_section = findViewById(R.id.header_section);
        filterLL = findViewById(R.id.filterLL);
        sortLL = findViewById(R.id.sortLL);
        txtSortCancel = findViewById(R.id.txtSortCancel);
        mProgressBar = findViewById(R.id.MagenativeHomeTabProgressBar);
        section_name = findViewById(R.id.section_name);
        cancel = findViewById(R.id.cancel);
        search_key = findViewById(R.id.search_key);
        search_filter = findViewById(R.id.search_filter);
        search_filter.setText(Util.setLabel(getApplicationContext(), getString(R.string.filter), "filter"));

        MageNative_linebelowsorting = findViewById(R.id.MageNative_linebelowsorting);
        MageNative_sortingsection = findViewById(R.id.MageNative_sortingsection);
        explore = findViewById(R.id.explore);
        search_area = findViewById(R.id.search_area);
        cart_icon1 = findViewById(R.id.cart_icon);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        appBarLayout = findViewById(R.id.appBarLayout);
        // Hidden until setBrandData shows the brand header; without brand details the page shows
        // no header.
        appBarLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        txtNoDataFound.setVisibility(View.GONE);
        imgSearch = findViewById(R.id.imgSearch);
        txtLblKey = findViewById(R.id.txtLblKey);
        filterIV = findViewById(R.id.filterIV);
        searchIV = findViewById(R.id.searchIV);
        search_section = findViewById(R.id.search_section);
        suggRL = findViewById(R.id.suggRL);
        relLayout = findViewById(R.id.relLayout);
        llSearch = findViewById(R.id.llSearch);
        llFilterView = findViewById(R.id.llFilterView);
        ll_filter_view = findViewById(R.id.ll_filter_view);
        clickOnBackRL = findViewById(R.id.clickOnBackRL);
        MageNative_search = findViewById(R.id.MageNative_search);
        view1 = findViewById(R.id.view1);
        sortTouchView = findViewById(R.id.sortTouchView);
        viewSortExtended = findViewById(R.id.viewSortExtended);
        filterView = findViewById(R.id.filterView);
        viewFilterApplied = findViewById(R.id.viewFilterApplied);
        viewSortApplied = findViewById(R.id.viewSortApplied);
        sugg_recycler = findViewById(R.id.sugg_recycler);
        searchAdapter = new SuggestedItemsAdapter(this, searchModelList, cedSessionManagement_login.getStoreLocale());
        search_icon = findViewById(R.id.search_icon);
        categoryRV = findViewById(R.id.categoryRV);
        shoesTypeRV = findViewById(R.id.shoesTypeRV);
        no_match = findViewById(R.id.no_match);
        sortREC = findViewById(R.id.sortREC);

        filterNewIV.setImageResource(R.drawable.filter_circle_icon);

        filterExpandNew.setImageResource(R.drawable.filter_circle_icon);
        filterExpandIV.setImageResource(R.drawable.filter_circle_icon);

        filterExpandNew.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        llFilterView.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        imgSearch.setVisibility(View.GONE);

        filterOptionTV = findViewById(R.id.filterOptionTV);
        sortOptionTV = findViewById(R.id.sortOptionTV);
        filterOptionTV.setText(Util.setLabel(this, getString(R.string.filter), "filter"));
        sortOptionTV.setText(Util.setLabel(this, getString(R.string.sort), "sort"));
        txtSortCancel.setText(Util.setLabel(this, getString(R.string.cancel), "cancel"));
        txtSortCancel.setPaintFlags(txtSortCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtLblKey.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.search_results), "search_results"));
        String label = Util.setLabel(getApplicationContext(), getResources().getString(R.string.read_more), LabelKey.BRAND_DESC_VIEW_MORE);
        SpannableString content = new SpannableString(label);
        content.setSpan(new UnderlineSpan(), 0, label.length(), 0);
        brandDescriptionTVMore.setText(content);

        // The "ar" store locale gets right-aligned search text and the mirrored back icon; every
        // other locale gets left alignment.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            search_key.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            search_key.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            imageBackBtn.setImageResource(R.drawable.icon_back_white_round_rtl);
        } else {
            search_key.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            search_key.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            imageBackBtn.setImageResource(R.drawable.icon_back_white);
        }

        // Screens opened from a search hide the sorting strip and the header section.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("search")) {
            MageNative_linebelowsorting.setVisibility(View.GONE);
            MageNative_sortingsection.setVisibility(View.GONE);
            header_section.setVisibility(View.GONE);
        }


        productGridRv.setLayoutManager(new GridLayoutManager(this, 2));

        // Starts in the default toolbar state, with search and filter overlays closed.
        setToDefault();
        hideBottomBar();
        // A layer name from the intent replaces the "search results" label.
        if (Util.notNullEmpty(LayerName))
            txtLblKey.setText(LayerName);

        imageOne.setVisibility(View.GONE);
        imageOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_new));
        llNotificationView.setVisibility(View.VISIBLE);

        setNotificationSearchAndFilterIconLayout();
    }

    /**
     * Empties the suggestion list, refreshes its adapter when one exists, and clears the search
     * field.
     */
    private void clearSearch() {
        searchModelList.clear();
        if (searchAdapter != null)
            searchAdapter.notifyDataSetChanged();
        MageNative_search.setText("");
    }

    /**
     * Restores the plain toolbar after search or filter mode: hides the search bar, suggestions
     * and filter icons and shows the back button and toolbar image. The applied-filter marker is
     * shown again only when a filter is applied.
     */
    private void setToDefault() {
        rlToolBar.setVisibility(View.GONE);
        isSearchVisible = false;
        searchIV.setVisibility(View.INVISIBLE);
        suggRL.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        if (isFilterApply)
            viewFilterApplied.setVisibility(View.VISIBLE);
        filterIV.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        view1.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.VISIBLE);
        search_section.setVisibility(View.GONE);
        toolimage.setVisibility(View.VISIBLE);
    }

    /**
     * An empty query clears suggestions and re-arms requests. Queries of 3 or more characters send
     * at most one request at a time: request stays false until a response arrives.
     */
    private void getSearchResult(String result) {
        if (result.length() == 0) {
            searchModelList.clear();
            sugg_recycler.setVisibility(View.GONE);
            request = true;
        }
        // Example: typing "sho" sends one request and sets request false; typing "shoe" before the
        // answer arrives sends nothing, because request is still false.
        if (result.length() >= 3 && autocomplete && request) {
            request = false;
            try {
                // searchdata is reused, so these puts overwrite the previous query's values.
                searchdata.put("keyword", result);
                searchdata.put("app_version", "4.8.0");
                searchdata.put("request_platform", "android");
                searchdata.put("store_id", cedSessionManagement_login.getStoreId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!(mProgressBar == null)) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            new Ced_ClientRequestResponseRest(s -> {
                // Every response, including a null or "{}" one, hides the spinner and re-arms
                // request.
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                request = true;
                if ((s != null && !s.toString().equals("{}"))) {
                    mProgressBar.setVisibility(View.GONE);
                    Jstring = s.toString();
                    request = true;
                    // Without the extension add-on the user is sent to Ced_NoModule in a new task
                    // that replaces the current one.
                    if (Ced_FunctionalityList.getExtensionAddon()) {

                        try {
                            jsonObject = new JSONObject(Jstring);
                            // Suggestions are used only when data.enabled is "true"; any other
                            // value turns autocomplete off for this screen.
                            if (jsonObject.getJSONObject("data").getString("enabled").equals("true")) {
                                autocomplete = true;
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // A status of "" or "empty" returns before the suggestion list is
                                // touched, so earlier suggestions stay on screen.
                                if ((jsonObject1.getString(KEY_STATUS).equals("")) || (jsonObject1.getString(KEY_STATUS).equals("empty"))) {
                                    return;
                                }
                                if (jsonObject1 != null) {

                                    hideBottomBar();
                                    // The list is rebuilt from scratch on each response; a missing
                                    // product_id reads as 0 and missing text fields as "".
                                    searchModelList.clear();
                                    if (jsonObject1.has("suggestion")) {
                                        JSONArray jsonArray = jsonObject1.getJSONArray("suggestion");
                                        if (jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                SearchModel searchModel = new SearchModel();
                                                JSONObject jsonObject4 = jsonArray.getJSONObject(i);
                                                searchModel.product_id = jsonObject4.optLong("product_id");
                                                searchModel.product_name = jsonObject4.optString("product_name");
                                                searchModel.product_image = jsonObject4.optString("product_image");
                                                searchModelList.add(searchModel);
                                            }
                                        }
                                    }
                                    // Shows the suggestions or hides the panel when the rebuilt
                                    // list is empty.
                                    addautocomplete();

                                } else if ((jsonObject.getJSONObject("data").getString(KEY_STATUS).equals("empty"))) {
                                    showBottomBar();
                                }


                            } else {
                                autocomplete = false;
                            }

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

                        } catch (JSONException e) {
                            // A response that is not valid JSON or lacks "data" sends the user
                            // back to Ced_MainActivity in a fresh task.
                            e.printStackTrace();
                            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(), Ced_NoModule.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }, this, "POST", searchdata.toString(), "Noloader").execute(url);
        }
    }

    /**
     * The adapter shares searchModelList, so setting it again shows the list that was just
     * rebuilt; an empty list hides the suggestions and the extra filter icon instead.
     */
    private void addautocomplete() {
        if (searchModelList.size() > 0) {
            suggRL.setVisibility(View.VISIBLE);
            sugg_recycler.setVisibility(View.VISIBLE);
            filterExpandNew.setVisibility(View.VISIBLE);
            filterExpandIVHide.setVisibility(View.GONE);
            sugg_recycler.setAdapter(searchAdapter);
        } else {
            sugg_recycler.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every search and filter overlay and shows the back button; the applied-filter marker
     * is kept when a filter is active.
     */
    private void filterPopUpClose() {
        back_btn.setVisibility(View.VISIBLE);
        filterNewIV.setVisibility(View.GONE);
        if (isFilterApply)
            viewFilterApplied.setVisibility(View.VISIBLE);
        suggRL.setVisibility(View.GONE);
        llFilterView.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
    }


    /**
     * Posts dataforproductlist for the page in current. Each response hides the spinner, and a
     * response with products goes on to applydata. An exception while building or starting the
     * request sends the user to Ced_MainActivity in a fresh task.
     */
    private void callSearchListView() {
        try {

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.bringToFront();
            Ced_ClientRequestResponseRest requestResponseRest = new Ced_ClientRequestResponseRest(s -> {
                if (!(mProgressBar == null)) {
                    if (mProgressBar.isShown()) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                // null, "{}" and "[]" all end paging: isProductLoadMore stays false, so scrolling
                // requests no further pages.
                if ((s != null && !s.toString().equals("{}") && !s.toString().equals("[]"))) {
                    Output = s.toString();
                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        // NO_PRODUCTS with nothing loaded shows the empty view. With products
                        // already loaded it takes the else branch: for example, page 3 after 40
                        // items sets isProductLoadMore true, then applydata sees NO_PRODUCTS and
                        // sets it false again.
                        if ((Output.contains("NO_PRODUCTS")) && (brandListMode.size() == 0)) {
                            setEmptyView();
                            isProductLoadMore = false;
                        } else {

                            isProductLoadMore = true;
                            txtNoDataFound.setVisibility(View.GONE);
                            main.setVisibility(View.VISIBLE);
                            applydata(Output);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(getApplicationContext(), Ced_NoModule.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }
                } else {
                    isProductLoadMore = false;
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }, this, "POST", dataforproductlist.toString(), (current > 1 ? 0 : 6));

            // Page one goes to the PRODUCT_WITH_SEARCH endpoint, whose response carries filter and
            // sort metadata; later pages go to the productwithoutattribute endpoint.
            if (current == 1)
                requestResponseRest.execute(PRODUCT_WITH_SEARCH);
            else if (current > 1) {
                requestResponseRest.execute("https://store.example/rest/V1/mobiconnect/catalog/productwithoutattribute/");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * The no-products message replaces the grid only on page one; an empty later page leaves the
     * loaded products in place.
     */
    private void setEmptyView() {
        if (current == 1) {
            txtNoDataFound.setVisibility(View.VISIBLE);
            filterView.setVisibility(View.VISIBLE);
            productGridRv.setVisibility(View.GONE);
            txtNoDataFound.setText(Util.setLabel(BrandActivity.this, getString(R.string.noproducts_found), "no_product_found"));
        }
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Rebuilds keyvalsort2 from data.sort in the raw response, then builds the grid from the
     * already parsed jsonObject. Each sort entry maps a field to a JSON array text of labels,
     * which Gson turns into a list; each label becomes its own map. For example
     * {"price":["Low","High"]} gives [{price=Low},{price=High}].
     */
    public void sortData(String sbuilder, JSONObject jsonObject) {
        try {
            if (keyvalsort2.size() > 0) {
                keyvalsort2.clear();
            }

            JSONObject jsonObject1;
            // Page one is a JSON array whose first element holds "data" when isFrom is empty or
            // one of three AppConstant values; every other case is a single JSON object.
            if (current == 1) {
                if (isFrom.equals("")) {
                    JSONArray jsonArray = new JSONArray(sbuilder);
                    jsonObject1 = jsonArray.optJSONObject(0);
                } else if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                    JSONArray jsonArray = new JSONArray(sbuilder);
                    jsonObject1 = jsonArray.optJSONObject(0);
                } else {
                    jsonObject1 = new JSONObject(sbuilder);
                }
            } else {
                jsonObject1 = new JSONObject(sbuilder);
            }

            // A response without a "data" object throws here; the catch below logs it and no
            // products are added.
            if (Objects.requireNonNull(jsonObject1.optJSONObject("data")).has("sort")) {
                JSONArray jsonArraysort = Objects.requireNonNull(jsonObject1.optJSONObject("data")).optJSONArray("sort");
                if (jsonArraysort != null)
                    if (jsonArraysort.length() > 0) {

                        for (int j = 0; j < jsonArraysort.length(); j++) {

                            JSONObject c = jsonArraysort.getJSONObject(j);
                            JSONArray k = c.names();
                            JSONArray v = c.toJSONArray(k);
                            for (int i1 = 0; i1 < v.length(); i1++) {
                                String key = k.getString(i1);
                                String att_value = v.getString(i1);
                                List<String> key_value = new Gson().<List<String>>fromJson(att_value,
                                        new TypeToken<List<String>>() {
                                        }.getType());
                                for (String items : key_value.toArray(new String[0])) {
                                    HashMap<String, String> keyvalsort = new HashMap<>();

                                    keyvalsort.put(key, items);


                                    keyvalsort2.add(keyvalsort);

                                }

                            }

                        }

                    }
            }

            createproductgrid(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * Show SortList
     * */
    private void showdialog() {
        // The dialog colors a view it reaches as the second child of the decor view's first child,
        // so this line depends on the dialog's internal view hierarchy.
        listDialog = new Dialog(this, R.style.PauseDialog);
        ((ViewGroup) ((ViewGroup) listDialog.getWindow().getDecorView())
                .getChildAt(0)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.BLACK_444));
        listDialog.setTitle(Html.fromHtml("<center><font color='#444444'>" + getResources().getString(R.string.sortbyitems) + "</font></center>"));
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.magenative_sortitemlist, null, false);
        listDialog.setContentView(view);
        listDialog.setCancelable(true);
        final ListView listView = listDialog.findViewById(R.id.MageNative_sortlistview);
        // Choosing a row reads its label and direction texts, keeps them as the static selected
        // values, derives order from the label, and starts a new BrandActivity with the sort and
        // filter state as extras.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            JSONObject jsonObject = new JSONObject();
            TextView tv = view1.findViewById(R.id.MageNative_sortDirection);
            TextView tv1 = view1.findViewById(R.id.MageNative_SortLabel);
            selectedorder = tv1.getText().toString();
            selecteddir = tv.getText().toString();

            char[] dir1 = tv1.getText().toString().toCharArray();
            // For a label "price:Low" with one colon, the inner loop appends "price" to order2,
            // which then becomes order.
            for (int i = 0; i < dir1.length; i++) {
                if (dir1[i] == ':') {
                    for (int i1 = 0; i1 < i; i1++) {
                        order2 = order2 + dir1[i1];

                    }
                }
            }
            order = order2;

            dir = tv.getText().toString();

            Intent i = new Intent(getApplicationContext(), BrandActivity.class);
            i.putExtra(AppConstant.BRAND_ID, brandId);


            // MyApplicationClass.main_filters maps each filter key to a list of "code#value"
            // strings. When it holds entries, they are turned into the multifilter JSON extra;
            // otherwise that extra is left out.
            if (MyApplicationClass.main_filters.size() > 0) {
                for (Map.Entry<String, ArrayList<String>> entry : MyApplicationClass.main_filters.entrySet()) {
                    // each filter entry becomes key -> {code: value}
                    String filterkey = String.valueOf(entry.getKey());
                    ArrayList<String> filter_value = entry.getValue();
                    Iterator<String> v = filter_value.iterator();
                    JSONObject filter_valueObj = new JSONObject();
                    while (v.hasNext()) {
                        String g = String.valueOf(v.next());
                        // For "12#Red" under key "color", the split gives ["12","Red"] and the
                        // filter becomes {"color":{"12":"Red"}}.
                        String[] filtersplit = g.split("#");
                        try {
                            filter_valueObj.put(filtersplit[0], filtersplit[1]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    try {
                        jsonObject.put(filterkey, filter_valueObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                i = i.putExtra("order", order);
                i = i.putExtra("dir", dir);

                i = i.putExtra("ID", category_id);
                i = i.putExtra("keyvalsort2", keyvalsort2);

                i = i.putExtra("json", Output);
                i = i.putExtra("multifilter", jsonObject.toString());
                i = i.putExtra("filteravailable", true);

            } else {
                i = i.putExtra("order", order);
                i = i.putExtra("dir", dir);
                i = i.putExtra("ID", category_id);
                i = i.putExtra("keyvalsort2", keyvalsort2);
                i = i.putExtra("json", Output);
                i = i.putExtra("filteravailable", true);

            }
            i.putExtra("SORTURL", "SORT");
            listDialog.dismiss();
            // CLEAR_TOP removes activities above an existing instance of this class in the task
            // when the new screen starts.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);


        });

        // The last chosen order and direction are passed in so the adapter can mark the current
        // choice.
        cedSortAdapter = new Ced_SortAdapter(this, keyvalsort2, selectedorder, selecteddir);
        listView.setAdapter(cedSortAdapter);
        listDialog.show();
    }

    /**
     * Turns a product response into screen state. It stops paging on NO_PRODUCTS or "{}", picks
     * the object to read by page and isFrom, sends unauthorized responses to an error screen, and
     * hands successful ones to sortData. It also publishes the filter and sort arrays to
     * GlobleVariables and the view model. Any exception hides the spinner and is logged.
     */
    public void applydata(String output) {
        try {
            if ((output.contains("NO_PRODUCTS")) || (output.equals("{}"))) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                isProductLoadMore = false;
                return;
            }


            if (filterArrayList == null)
                filterArrayList = new ArrayList<>();
            Log.e("TAG", "applydata: >>>>>> " + output);
            JSONObject jsonObject;

            // Page one with empty isFrom is an array: element 0 is the main object, and element 1
            // is an array whose first object holds the "filter" and "sort_type" arrays.
            if (current == 1) {
                if (isFrom.equals("")) {
                    JSONArray jsonArray = new JSONArray(output);
                    jsonObject = jsonArray.optJSONObject(0);
                    JSONArray jsonArray1 = jsonArray.optJSONArray(1);
                    JSONArray jsonArrayCat = jsonArray1.optJSONArray(0);
                    JSONObject jsonObject2 = jsonArray1.getJSONObject(0);

                    // Filter definitions and sort options are taken only while their lists are
                    // empty, so later pages never replace them.
                    if (filterArrayList.size() == 0) {
                        filterArrayList = converter.fromJson(jsonObject2.optJSONArray("filter").toString(),
                                filterData);
                    }
                    if (sortArrayList.size() == 0) {
                        sortArrayList = converter.fromJson(jsonObject2.optJSONArray("sort_type").toString(),
                                sortData);
                    }
                    setSortData();
                } else {
                    jsonObject = new JSONObject(output);
                }

            } else {
                jsonObject = new JSONObject(output);
            }
            // A header of "false" sends the user to Ced_UnAuthourizedRequestError in a fresh task
            // instead of showing products.
            if ((jsonObject.has("header")) && (jsonObject.optString("header").equals("false"))) {
                Intent i = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                final String success = Objects.requireNonNull(jsonObject.optJSONObject(KEY_ITEM)).optString(KEY_STATUS);
                // Both "success" and "enabled" count as success. Any other status shows the server
                // message and, when a redirect_url is present, opens it with ACTION_VIEW and
                // closes this screen.
                if (success.equals("success") || success.equals("enabled")) {
                    sortData(Output, jsonObject);
                } else {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(this, jsonObject.getJSONObject("data").optString("message"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getJSONObject("data").has("redirect_url")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((jsonObject.getJSONObject("data").getString("redirect_url")))));
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        finish();
                    }
                }

                // Runs for every non-unauthorized response, whatever its status, so the
                // search-filter screen always receives the latest arrays.
                GlobleVariables.filter_label = jsonObject.optJSONObject(KEY_ITEM).optJSONArray("filter_label");
                GlobleVariables.filter = jsonObject.optJSONObject(KEY_ITEM).optJSONArray("filter");
                GlobleVariables.sort = jsonObject.optJSONObject(KEY_ITEM).optJSONArray("sort");

                pageViewModel.setfilter_label(jsonObject.optJSONObject(KEY_ITEM).optJSONArray("filter_label"));
                pageViewModel.setfilter(jsonObject.optJSONObject(KEY_ITEM).optJSONArray("filter"));
                pageViewModel.setsort(jsonObject.optJSONObject(KEY_ITEM).optJSONArray("sort"));
            }
        } catch (Exception e) {
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Shows the sort options in the sort panel. The adapter is created once and only refreshed
     * later, while the click listener is set again on each call. Choosing an option closes the
     * panel, sends its id as sort_type, and reloads from page one with the applied filter kept.
     */
    private void setSortData() {
        sortREC.setLayoutManager(new LinearLayoutManager(this));
        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(this, sortArrayList);
            sortREC.setAdapter(sortAdapter);
        } else
            sortAdapter.notifyDataSetChanged();

        sortAdapter.SetOnItemClickListener((position) -> {
            // Row 0 counts as the default sort, so choosing it hides the sort-applied marker; any
            // other row shows it.
            if (position == 0) {
                viewSortApplied.setVisibility(View.GONE);
            } else {
                viewSortApplied.setVisibility(View.VISIBLE);
            }

            sortTouchView.performClick();
            sortType = sortArrayList.get(position).getId();
            dataforproductlist.remove("sort_type");
            try {
                dataforproductlist.put("sort_type", sortType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Going back to page one and clearing the list stops the new order from being appended
            // to products loaded under the old order.
            current = 1;
            brandListMode.clear();
            if (brandAdapter != null)
                brandAdapter.notifyDataSetChanged();
            CallGetProductWithAttribute(filterString);
        });
    }

    /**
     * Copies each object of data.products into a BrandListModel.Product and appends it to
     * brandListMode. Missing text fields become "", while isTryFreeEligible and offer are set only
     * when their keys exist. Page one creates the adapter, and later pages pass the whole
     * accumulated list to the existing adapter. A missing products array throws inside the try, so
     * nothing is added.
     */
    private void createproductgrid(JSONObject jsonObject) {
        main.setVisibility(View.VISIBLE);
        JSONArray jsonArray;

        try {
            jsonArray = jsonObject.optJSONObject(KEY_ITEM).optJSONArray("products");
            // Defaults to "0" when the response has no fennetor_closet_icon_text_show value; the
            // adapter receives it as given.
            String showIconTextViewStatus = jsonObject.optJSONObject(KEY_ITEM).optString("fennetor_closet_icon_text_show", "0");
            for (int i = 0; i < jsonArray.length(); i++) {
                BrandListModel.Product brandListModel = new BrandListModel.Product();

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                brandListModel.setProductId(jsonObject1.optString("product_id"));
                brandListModel.setBrandsName(jsonObject1.optString("brands_name"));
                brandListModel.setBrandsId(jsonObject1.optString("brandsId"));
                brandListModel.setType(jsonObject1.optString("type"));
                brandListModel.setProductName(jsonObject1.optString("product_name"));
                brandListModel.setProductImage(jsonObject1.optString("product_image"));
                brandListModel.setSpecialPrice(jsonObject1.optString("special_price"));
                brandListModel.setRegularPrice(jsonObject1.optString("regular_price"));
                brandListModel.setInwishlist(jsonObject1.optString("Inwishlist"));
                brandListModel.setWishlistItemId(jsonObject1.optString("wishlist_item_id"));
                if (jsonObject1.has("isTryFreeEligible")) {
                    String isTryFreeEligible = jsonObject1.optString("isTryFreeEligible", "0");
                    brandListModel.setIsTryFreeEligible(isTryFreeEligible);
                }
                brandListModel.setTag(jsonObject1.optString("tag", ""));
                if (jsonObject1.has("offer")) {
                    brandListModel.setOffer(jsonObject1.optString("offer"));
                }
                brandListMode.add(brandListModel);
            }
            if (!(mProgressBar == null)) {
                mProgressBar.setVisibility(View.GONE);
            }
            // Later pages hand the full accumulated list to updateArrayList; page one creates a
            // new adapter and hides the no-data text.
            if (current > 1) {
                if (brandListMode != null) {
                    brandAdapter.updateArrayList(brandListMode);
                } else {
                    setBrandAdapter(brandListMode, showIconTextViewStatus);
                }
            } else {
                txtNoDataFound.setVisibility(View.GONE);
                setBrandAdapter(brandListMode, showIconTextViewStatus);
            }

            // For screens opened from a search that found products, an analytics event is sent
            // with the customer id, category id and number of products loaded so far.
            if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("search") && Util.notNullEmpty(brandListMode)) {
                MyApplicationClass.getApplication().trackAdjustEventForSearchViewResult(cedSessionManagement_login.getCustomerid(), category_id, String.valueOf(brandListMode.size()));
            }
            load = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a new BrandListAdapter to the two-column grid and shows it. Nested scrolling is turned
     * off on the grid so the surrounding NestedScrollView does the scrolling; its scroll listener
     * then drives paging. Item taps open the product view, and brand taps open another
     * BrandActivity for that brand id.
     */
    private void setBrandAdapter(ArrayList<BrandListModel.Product> aPIResponseModel, String showIconTextViewStatus) {
        // Expanding the app bar brings the brand header back into view for a fresh first page.
        appBarLayout.setExpanded(true);
        productGridRv.setNestedScrollingEnabled(false);
        productGridRv.setHasFixedSize(true);
        productGridRv.setLayoutManager(new GridLayoutManager(this, 2));
        brandAdapter = new BrandListAdapter(this, this, aPIResponseModel, false, showIconTextViewStatus, cedSessionManagement_login.getStoreLocale());
        productGridRv.setAdapter(brandAdapter);
        productGridRv.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);
        brandAdapter.SetOnItemClickListener(new BrandListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BrandListModel.Product product) {
                Intent intent = new Intent(BrandActivity.this, Ced_NewProductView.class);
                intent.putExtra("product_id", product.getProductId());
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }

            @Override
            public void onBrandClick(int position, BrandListModel.Product brandDetailResponseModel) {
                Intent intent = new Intent(getApplicationContext(), BrandActivity.class);
                intent.putExtra(AppConstant.BRAND_ID, brandDetailResponseModel.getBrandsId());
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int scrollY, int oldX, int oldY) {
                // load the next page once scrolled down to the end of the content
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                // Example: last child 3000 px tall in a 1200 px scroll view fires at scrollY 1800
                // or more, only while moving down and only when isProductLoadMore allows it.
                if (view != null
                        && scrollY >= view.getMeasuredHeight() - scrollView.getMeasuredHeight()
                        && scrollY > oldY && isProductLoadMore) {
                    // Cleared before the request so further scroll events at the bottom cannot
                    // request the same page twice; the next successful page sets it true again.
                    isProductLoadMore = false;
                    current++;
                    // Later pages send filterString, the last applied filter state, so they match
                    // the first page.
                    CallGetProductWithAttribute(filterString);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The options menu is rebuilt each time the screen returns to the foreground.
        invalidateOptionsMenu();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears the saved price-expanded flag so the next screen's price section does not open
     * expanded from this one's choice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Pref.setValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
    }

    /**
     * The first back press only closes an open sort panel. Otherwise the global main_filters map
     * and the static sort order, direction and selections are cleared before the screen closes, so
     * a later BrandActivity starts unsorted and unfiltered.
     */
    @Override
    public void onBackPressed() {
        if (viewSortExtended.getVisibility() == View.VISIBLE) {
            viewSortExtended.setVisibility(View.GONE);
        } else {
            MyApplicationClass.main_filters.clear();
            order = "";
            dir = "";
            selecteddir = "";
            selectedorder = "";
            finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Public hook that rebuilds the options menu.
     */
    public void setcount() {
        invalidateOptionsMenu();
    }

    /**
     * Opens the filter panel under the toolbar and rebuilds all its sections from scratch, since
     * parentLL is emptied on each open. It uses cached definitions when present and fetches them
     * otherwise; in that case the sections are built in the response callback, after
     * setFilterDataModel below has run. It then wires close, reset and apply.
     */
    private void filterPopUp() {
        mProgressBar.setVisibility(View.GONE);
        isFilterPopUpOpen = true;
        suggRL.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llFilterView.getLayoutParams();
        // Margins are in pixels: 5 left and 80 top, placing the panel below the toolbar.
        layoutParams.setMargins(5, 80, 0, 0);
        llFilterView.setLayoutParams(layoutParams);
        llFilterView.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);

        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        back_btn.setVisibility(View.GONE);
        txtFilterCount.setVisibility(View.GONE);
        filterModelArrayList = new ArrayList<>();

        parentLL = findViewById(R.id.parentLL);
        filterTV = findViewById(R.id.filterTV);
        cancelIV = findViewById(R.id.cancelIV);
        imgFilter = findViewById(R.id.imgFilter);
        resetTV = findViewById(R.id.resetTV);
        applyTV = findViewById(R.id.applyTV);

        filterSaveDataArrayList = new ArrayList<>();

        imgFilter.setVisibility(View.VISIBLE);
        applyTV.setText(Util.setLabel(this, getString(R.string.apply), "apply"));
        filterTV.setText(Util.setLabel(this, getString(R.string.filter), "filter"));
        resetTV.setText(Util.setLabel(this, getString(R.string.reset), "reset"));

        parentLL.removeAllViews();

        filterDataUrl = "https://store.example/rest/V1/mobiconnect/catalog/productattributelist";

        if (filterArrayList != null && filterArrayList.size() > 0) {
            setFilterDataList(filterArrayList);
        } else {
            getFilterData(CategoryID);
        }
        // Each block starts a new filterJson with a single entry, so when both level codes are set
        // only the level-two entry remains.
        if (level_1_code != null && !level_1_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                JSONObject jsonObject = new JSONObject().put(level_1_filter_code, level_1_filter_value);
                filterJson.put(level_1_code, jsonObject);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        if (level_2_code != null && !level_2_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                JSONObject jsonObject = new JSONObject().put(level_2_filter_code, level_2_filter_value);
                filterJson.put(level_2_code, jsonObject);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        // The close icon finishes the whole activity, not just the panel, with a slide-out
        // animation.
        cancelIV.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
        });
        // Reset clears every saved and working selection, then reloads page one with no filter.
        resetTV.setOnClickListener(view -> {
            resetData();
            current = 1;
            filterString = "";
            CallGetProductWithAttribute(filterString);
        });
        // Apply requires a price choice or at least one non-empty section code; otherwise it only
        // hides the applied-filter marker. Each saved list holds just the last code tapped in its
        // section, for example sizes ["5"], while the complete size selection is saved separately
        // as SIZE_SAVE_LIST.
        applyTV.setOnClickListener(view -> {
            if (isSelectedPrice || Util.notNullEmpty(sizeID) || Util.notNullEmpty(typeID) || Util.notNullEmpty(genderID)
                    || Util.notNullEmpty(brandID) || Util.notNullEmpty(colorID) || Util.notNullEmpty(dynamicFilter) || Util.notNullEmpty(catLeval2)) {
                isFilterApply = true;
                filterSaveData = new FilterSaveData();
                if (isSelectedPrice) {
                    filterSaveData.setSelectedMinPrice(String.valueOf(leftPrice));
                    filterSaveData.setSelectedMaxPrice(String.valueOf(rightPrice));

                }
                ArrayList<String> sizesList = new ArrayList<>();
                sizesList.add(sizeID);
                filterSaveData.setSizeValues(sizesList);

                ArrayList<String> shoesTypeList = new ArrayList<>();
                shoesTypeList.add(typeID);
                filterSaveData.setShoesTypes(shoesTypeList);

                ArrayList<String> genderList = new ArrayList<>();
                genderList.add(genderID);
                filterSaveData.setGender(genderList);

                ArrayList<String> brandList = new ArrayList<>();
                brandList.add(brandID);
                filterSaveData.setBrandList(brandList);

                ArrayList<String> colorList = new ArrayList<>();
                colorList.add(colorID);
                filterSaveData.setColorList(colorList);

                ArrayList<String> categoryList = new ArrayList<>();
                categoryList.add(shoesCategoryID);
                filterSaveData.setCategoryList(categoryList);

                String json = gson.toJson(filterSaveData);
                Pref.setValue(this, AppConstant.FILTER_SAVE_LIST, json);

                String jsonIds = gson.toJson(sizeArrIDList);
                Pref.setValue(this, AppConstant.SIZE_SAVE_LIST, jsonIds);
                // The request uses the complete filterJson; the saved lists only restore the popup
                // state.
                setFilter(filterJson.toString(), category_id, shoesCategoryID, typeID, level_1_filter_code,
                        level_1_filter_value, level_2_filter_code, level_2_filter_value);
            } else {
                viewFilterApplied.setVisibility(View.GONE);
            }
        });

        setFilterDataModel();
    }

    /**
     * Only the filter text drives the reload: it becomes filterString, paging restarts at one, the
     * loaded products are cleared, the panel closes and page one is requested.
     */
    private void setFilter(String filter, String categoryId, String shoesCategoryId, String shoesTypeId, String level1Code,
                           String level1FilterValue, String level2Code, String level2FilterValue) {
        filterString = filter;
        current = 1;
        brandListMode.clear();
        if (brandAdapter != null)
            brandAdapter.notifyDataSetChanged();
        filterPopUpClose();
        CallGetProductWithAttribute(filterString);
    }

    /**
     * Builds a local list of fixed sections (price, size, brand, type, gender, colour, category),
     * then restores filterSaveData and the size selection from preferences. An empty
     * FILTER_SAVE_LIST makes Gson return null for filterSaveData, and an empty SIZE_SAVE_LIST
     * leaves sizeArrIDList as a new empty list.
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

        filterSaveData = gson.fromJson(Pref.getValue(this, AppConstant.FILTER_SAVE_LIST, ""), FilterSaveData.class);
        sizeArrIDList = new ArrayList<>();
        if (Util.notNullEmpty(Pref.getValue(this, AppConstant.SIZE_SAVE_LIST, ""))) {
            sizeArrIDList = gson.fromJson(Pref.getValue(this, AppConstant.SIZE_SAVE_LIST, ""), new TypeToken<ArrayList<SizeTypeModel>>() {}.getType());
        }
    }

    /**
     * A single price datum with filter type "1", the code filterModelArrayList uses for price.
     */
    private void setPriceData() {
        ArrayList<FilterModel.FilterDatum> list = new ArrayList<>();

        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5f");
        filterDatum6.setFilterValue("3000f");

        list.add(filterDatum6);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("price");
        filter.setFilterType("1");
        filter.setAttLabel(Util.setLabel(this, getString(R.string.price), "price"));
        filter.setFilterData(list);
        filterModelArrayList.add(filter);
    }

    /**
     * Twelve size entries with filter type "2", each starting unselected.
     */
    private void setSizeData() {
        ArrayList<FilterModel.FilterDatum> list = new ArrayList<>();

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

        FilterModel.FilterDatum filterData4_1 = new FilterModel.FilterDatum();
        filterData4_1.setFilterCode("4");
        filterData4_1.setFilterValue("38");
        filterData4_1.setIsSelected("0");

        FilterModel.FilterDatum filterData5 = new FilterModel.FilterDatum();
        filterData5.setFilterCode("5");
        filterData5.setFilterValue("40");
        filterData5.setIsSelected("0");

        FilterModel.FilterDatum filterData6 = new FilterModel.FilterDatum();
        filterData6.setFilterCode("6");
        filterData6.setFilterValue("42");
        filterData6.setIsSelected("0");

        FilterModel.FilterDatum filterData6_1 = new FilterModel.FilterDatum();
        filterData6_1.setFilterCode("6");
        filterData6_1.setFilterValue("42");
        filterData6_1.setIsSelected("0");


        FilterModel.FilterDatum filterData7 = new FilterModel.FilterDatum();
        filterData7.setFilterCode("7");
        filterData7.setFilterValue("44");
        filterData7.setIsSelected("0");


        FilterModel.FilterDatum filterData8 = new FilterModel.FilterDatum();
        filterData8.setFilterCode("8");
        filterData8.setFilterValue("46");
        filterData8.setIsSelected("0");

        FilterModel.FilterDatum filterData9 = new FilterModel.FilterDatum();
        filterData9.setFilterCode("9");
        filterData9.setFilterValue("48");
        filterData9.setIsSelected("0");

        FilterModel.FilterDatum filterData10 = new FilterModel.FilterDatum();
        filterData10.setFilterCode("10");
        filterData10.setFilterValue("50");
        filterData10.setIsSelected("0");

        list.add(filterData1);
        list.add(filterData2);
        list.add(filterData3);
        list.add(filterData4);
        list.add(filterData4_1);
        list.add(filterData5);
        list.add(filterData6);
        list.add(filterData6_1);
        list.add(filterData7);
        list.add(filterData8);
        list.add(filterData9);
        list.add(filterData10);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("size");
        filter.setFilterType("2");
        filter.setAttLabel(Util.setLabel(this, getString(R.string.size), "size"));
        filter.setFilterData(list);
        filterModelArrayList.add(filter);
    }

    /**
     * No-argument overload, separate from setBrandData(BrandInfoModel.Brand), which fills the
     * header. It adds seven brand entries with filter type "3", each with a drawable image and a
     * value string.
     */
    private void setBrandData() {
        ArrayList<FilterModel.FilterDatum> list = new ArrayList<>();

        FilterModel.FilterDatum filterData1 = new FilterModel.FilterDatum();
        filterData1.setFilterCode("1");
        filterData1.setFilterValue("https://drive.google.com/file/d/16sZ3cuo04tZQo7PFOYzCUJsFQ6GgCO4L/view?usp=sharing");
        filterData1.setIsSelected("0");
        filterData1.setBrandImg(R.drawable.nike);

        FilterModel.FilterDatum filterData2 = new FilterModel.FilterDatum();
        filterData2.setFilterCode("2");
        filterData2.setFilterValue("https://drive.google.com/file/d/1pvvLlTmBw1VKuagVRYTKqfGLF9PmFklk/view?usp=sharing");
        filterData2.setIsSelected("0");
        filterData2.setBrandImg(R.drawable.puma);

        FilterModel.FilterDatum filterData3 = new FilterModel.FilterDatum();
        filterData3.setFilterCode("3");
        filterData3.setFilterValue("https://drive.google.com/file/d/1KNKG2DZNT_sRsQAfoT2u7ROsJ_El5Rmy/view?usp=sharing");
        filterData3.setIsSelected("0");
        filterData3.setBrandImg(R.drawable.asics);

        FilterModel.FilterDatum filterData4 = new FilterModel.FilterDatum();
        filterData4.setFilterCode("4");
        filterData4.setFilterValue("https://drive.google.com/file/d/1INS6-kV_98r3WBce9ZmEaCKd6GgBf_36/view?usp=sharing");
        filterData4.setIsSelected("0");
        filterData4.setBrandImg(R.drawable.addi);

        FilterModel.FilterDatum filterData4_1 = new FilterModel.FilterDatum();
        filterData4_1.setFilterCode("4");
        filterData4_1.setFilterValue("https://drive.google.com/file/d/1r5SgZQQzw_mCwp5J3-NMQ4AGBnJEcqqo/view?usp=sharing");
        filterData4_1.setIsSelected("0");
        filterData4_1.setBrandImg(R.drawable.fila);

        FilterModel.FilterDatum filterData5 = new FilterModel.FilterDatum();
        filterData5.setFilterCode("5");
        filterData5.setFilterValue("https://drive.google.com/file/d/1eFpeiEflsdo_H45Iq6-a2vbaBQtJSFw5/view?usp=sharing");
        filterData5.setIsSelected("0");
        filterData5.setBrandImg(R.drawable.converse);

        FilterModel.FilterDatum filterData6 = new FilterModel.FilterDatum();
        filterData6.setFilterCode("6");
        filterData6.setFilterValue("https://drive.google.com/file/d/19THRxxr3QZPDCRNjP9cgBBilk0ML9XsI/view?usp=sharing");
        filterData6.setIsSelected("0");
        filterData6.setBrandImg(R.drawable.reebok);

        list.add(filterData1);
        list.add(filterData2);
        list.add(filterData3);
        list.add(filterData4);
        list.add(filterData4_1);
        list.add(filterData5);
        list.add(filterData6);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("brand");
        filter.setFilterType("3");
        filter.setAttLabel(Util.setLabel(this, getString(R.string.brand), "brand"));
        filter.setFilterData(list);
        filterModelArrayList.add(filter);
    }

    /**
     * Six type entries with filter type "4" and attribute code "TYPE", each starting unselected.
     */
    private void setTypeData() {
        ArrayList<FilterModel.FilterDatum> list = new ArrayList<>();

        FilterModel.FilterDatum filterData1 = new FilterModel.FilterDatum();
        filterData1.setFilterCode("1");
        filterData1.setFilterValue("BASKETBALL");
        filterData1.setIsSelected("0");

        FilterModel.FilterDatum filterData2 = new FilterModel.FilterDatum();
        filterData2.setFilterCode("2");
        filterData2.setFilterValue("FASHION");
        filterData2.setIsSelected("0");

        FilterModel.FilterDatum filterData3 = new FilterModel.FilterDatum();
        filterData3.setFilterCode("3");
        filterData3.setFilterValue("RUNNING");
        filterData3.setIsSelected("0");

        FilterModel.FilterDatum filterData4 = new FilterModel.FilterDatum();
        filterData4.setFilterCode("4");
        filterData4.setFilterValue("TRAINNING");
        filterData4.setIsSelected("0");

        FilterModel.FilterDatum filterData4_1 = new FilterModel.FilterDatum();
        filterData4_1.setFilterCode("4");
        filterData4_1.setFilterValue("SKATEBOARDING");
        filterData4_1.setIsSelected("0");

        FilterModel.FilterDatum filterData5 = new FilterModel.FilterDatum();
        filterData5.setFilterCode("5");
        filterData5.setFilterValue("CASUAL");
        filterData5.setIsSelected("0");

        list.add(filterData1);
        list.add(filterData2);
        list.add(filterData3);
        list.add(filterData4);
        list.add(filterData4_1);
        list.add(filterData5);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("TYPE");
        filter.setFilterType("4");
        filter.setAttLabel(Util.setLabel(this, getString(R.string.type), "type"));
        filter.setFilterData(list);
        filterModelArrayList.add(filter);
    }

    /**
     * Four gender entries with filter type "5" and attribute code "Gender".
     */
    private void setGenderData() {
        ArrayList<FilterModel.FilterDatum> list = new ArrayList<>();

        FilterModel.FilterDatum filterData1 = new FilterModel.FilterDatum();
        filterData1.setFilterCode("1");
        filterData1.setFilterValue("WOMEN");
        filterData1.setIsSelected("0");

        FilterModel.FilterDatum filterData2 = new FilterModel.FilterDatum();
        filterData2.setFilterCode("2");
        filterData2.setFilterValue("MEN");
        filterData2.setIsSelected("0");

        FilterModel.FilterDatum filterData3 = new FilterModel.FilterDatum();
        filterData3.setFilterCode("3");
        filterData3.setFilterValue("BOYS");
        filterData3.setIsSelected("0");

        FilterModel.FilterDatum filterData4 = new FilterModel.FilterDatum();
        filterData4.setFilterCode("4");
        filterData4.setFilterValue("GIRLS");
        filterData4.setIsSelected("0");

        list.add(filterData1);
        list.add(filterData2);
        list.add(filterData3);
        list.add(filterData4);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("Gender");
        filter.setFilterType("5");
        filter.setAttLabel(Util.setLabel(this, getString(R.string.gender), "gender"));
        filter.setFilterData(list);
        filterModelArrayList.add(filter);
    }

    /**
     * Eleven colour entries whose values are hex colour strings, with filter type "6".
     */
    private void setColorData() {
        ArrayList<FilterModel.FilterDatum> list = new ArrayList<>();

        FilterModel.FilterDatum filterData1 = new FilterModel.FilterDatum();
        filterData1.setFilterCode("1");
        filterData1.setFilterValue("#AC2828");
        filterData1.setIsSelected("0");

        FilterModel.FilterDatum filterData2 = new FilterModel.FilterDatum();
        filterData2.setFilterCode("2");
        filterData2.setFilterValue("#AC6528");
        filterData2.setIsSelected("0");

        FilterModel.FilterDatum filterData3 = new FilterModel.FilterDatum();
        filterData3.setFilterCode("3");
        filterData3.setFilterValue("#98AC28");
        filterData3.setIsSelected("0");

        FilterModel.FilterDatum filterData4 = new FilterModel.FilterDatum();
        filterData4.setFilterCode("4");
        filterData4.setFilterValue("#7DB573");
        filterData4.setIsSelected("0");

        FilterModel.FilterDatum filterData4_1 = new FilterModel.FilterDatum();
        filterData4_1.setFilterCode("4");
        filterData4_1.setFilterValue("#FFC440");
        filterData4_1.setIsSelected("0");

        FilterModel.FilterDatum filterData5 = new FilterModel.FilterDatum();
        filterData5.setFilterCode("5");
        filterData5.setFilterValue("#5D5D5D");
        filterData5.setIsSelected("0");

        FilterModel.FilterDatum filterData6 = new FilterModel.FilterDatum();
        filterData6.setFilterCode("6");
        filterData6.setFilterValue("#000000");
        filterData6.setIsSelected("0");

        FilterModel.FilterDatum filterData6_1 = new FilterModel.FilterDatum();
        filterData6_1.setFilterCode("6");
        filterData6_1.setFilterValue("#28AC9D");
        filterData6_1.setIsSelected("0");


        FilterModel.FilterDatum filterData7 = new FilterModel.FilterDatum();
        filterData7.setFilterCode("7");
        filterData7.setFilterValue("#D066AB");
        filterData7.setIsSelected("0");


        FilterModel.FilterDatum filterData8 = new FilterModel.FilterDatum();
        filterData8.setFilterCode("8");
        filterData8.setFilterValue("#6F28AC");
        filterData8.setIsSelected("0");

        FilterModel.FilterDatum filterData9 = new FilterModel.FilterDatum();
        filterData9.setFilterCode("9");
        filterData9.setFilterValue("#571515");
        filterData9.setIsSelected("0");

        list.add(filterData1);
        list.add(filterData2);
        list.add(filterData3);
        list.add(filterData4);
        list.add(filterData4_1);
        list.add(filterData5);
        list.add(filterData6);
        list.add(filterData6_1);
        list.add(filterData7);
        list.add(filterData8);
        list.add(filterData9);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("color");
        filter.setFilterType("6");
        filter.setAttLabel(Util.setLabel(this, getString(R.string.color_label), "color"));
        filter.setFilterData(list);
        filterModelArrayList.add(filter);
    }

    /**
     * Three category entries with filter type "7" and attribute code "CATEGORY".
     */
    private void setCategoryDataOne() {
        ArrayList<FilterModel.FilterDatum> list = new ArrayList<>();

        FilterModel.FilterDatum filterData1 = new FilterModel.FilterDatum();
        filterData1.setFilterCode("1");
        filterData1.setFilterValue("NEW ARRIVALS");
        filterData1.setIsSelected("0");

        FilterModel.FilterDatum filterData2 = new FilterModel.FilterDatum();
        filterData2.setFilterCode("2");
        filterData2.setFilterValue("LIMITED EDITION");
        filterData2.setIsSelected("0");

        FilterModel.FilterDatum filterData3 = new FilterModel.FilterDatum();
        filterData3.setFilterCode("3");
        filterData3.setFilterValue("SALE");
        filterData3.setIsSelected("0");

        list.add(filterData1);
        list.add(filterData2);
        list.add(filterData3);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("CATEGORY");
        filter.setFilterType("7");
        filter.setAttLabel(Util.setLabel(this, getString(R.string.Category), "category"));
        filter.setFilterData(list);
        filterModelArrayList.add(filter);
    }

    /**
     * Adds one section to parentLL per definition, in list order, choosing the builder by filter
     * type. "1" is price, "2" size, "3" brand, "4" and "9" type, "5" gender and "6" colour. "8"
     * and "10" are single-choice categories, "11" is category level two, and every other type, "7"
     * included, is a dynamic section.
     */
    private void setFilterDataList(ArrayList<FilterNewModel.Filter> filterArrayList) {
        if (Util.notNullEmpty(filterArrayList)) {
            for (int i = 0; i < filterArrayList.size(); i++) {

                if (filterArrayList.get(i).getFilterType().equals("1")) {
                    setPriceRangeData(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("2")) {
                    setSizeDataList(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("3")) {
                    setBrandListData(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("4")) {
                    setTypeListData(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("9")) {
                    setTypeListData(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("5")) {
                    setGenderListData(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("6")) {
                    setColorListData(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("8")) {
                    setCategoryListData(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("10")) {
                    setCategoryListData(filterArrayList.get(i));
                } else if (filterArrayList.get(i).getFilterType().equals("11")) {
                    setCategoryLevalTwoListData(filterArrayList.get(i), "11");
                } else {
                    setDynamicFilter(filterArrayList.get(i));
                }
            }
        }
    }

    /**
     * Multi-select size section. On build, codes in sizeArrIDList are marked and copied into
     * filterJson. Each tap toggles one code and rebuilds the section object from the rows still
     * selected. Example: with "3"→"34" and "5"→"40" selected, filterJson.size is
     * {"3":"34","5":"40"}; tapping "3" leaves {"5":"40"} and sizeID becomes "5".
     */
    private void setSizeDataList(@NotNull FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.size_selection_view, null);
        AppCompatTextView sizeTitleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView sizeDownIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout rlSize = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);

        SizeAdapter sizeAdapter = new SizeAdapter(this, this, filter.getFilterData());
        sizeRV.setAdapter(sizeAdapter);

        sizeTitleTV.setText(filter.getAttLabel());
        if (sizeArrIDList != null && sizeArrIDList.size() > 0) {
            JSONObject jsonObject1 = new JSONObject();
            for (int i = 0; i < filter.getFilterData().size(); i++) {
                for (int j = 0; j < sizeArrIDList.size(); j++) {
                    if (filter.getFilterData().get(i).getFilterCode().equals(sizeArrIDList.get(j).getId())) {
                        filter.getFilterData().get(i).setIsSelected("1");

                        try {
                            jsonObject1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                            filterJson.put(filter.getAttCode(), jsonObject1);
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // One section object per built view, kept by the click listener, so selections add up
        // across taps until the popup is rebuilt.
        JSONObject jsonObject = new JSONObject();
        sizeAdapter.SetOnItemClickListener((position, datum) -> {
            ArrayList<FilterNewModel.FilterDatum> dataList = sizeAdapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    sizeID = dataList.get(i).getFilterCode();

                    if (dataList.get(i).getIsSelected() != null && dataList.get(i).getIsSelected().equals("1")) {
                        dataList.get(i).setIsSelected("0");

                        for (int j = 0; j < sizeArrIDList.size(); j++) {
                            if (sizeArrIDList.get(j).getId().equals(sizeID)) {
                                sizeArrIDList.remove(sizeArrIDList.get(j));
                            }
                        }
                        jsonObject.remove(filter.getFilterData().get(i).getFilterCode());
                        isRemoveSize = true;

                    } else {
                        dataList.get(i).setIsSelected("1");
                        // The code is also added to sizeArrIDList so the selection is saved on
                        // apply and restored on the next open.
                        sizeArrIDList.add(new SizeTypeModel(sizeID));
                        isRemoveSize = false;
                    }

                    try {
                        if (!isRemoveSize) {
                            jsonObject.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                            filterJson.put(filter.getAttCode(), jsonObject);
                        } else if (jsonObject.length() > 0) {
                            // Deselecting a size keeps the entry for the sizes still selected.
                            filterJson.put(filter.getAttCode(), jsonObject);
                            sizeID = jsonObject.keys().next();
                        } else {
                            filterJson.remove(filter.getAttCode());
                            sizeID = "";
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                } else if (dataList.get(i).getIsSelected() != null
                        && dataList.get(i).getIsSelected().equals("1")) {
                    try {
                        jsonObject.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                        filterJson.put(filter.getAttCode(), jsonObject);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            sizeAdapter.notifyDataSetChanged();
        });

        // A section whose last tapped code is still set opens expanded with the up arrow.
        if (sizeID != null && !sizeID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            sizeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedSize = true;
        }

        // The header toggles the list between shown and hidden and keeps the arrow and flag in
        // step.
        rlSize.setOnClickListener(view1 -> {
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

        parentLL.addView(view);
    }

    /**
     * Multi-select brand section. A tap toggles one code, keeps brandArrayList in step, and
     * rewrites filterJson's entry from the section object. Example: with A and B selected, tapping
     * A removes A and drops the entry, then re-adds it as {B}, because the section object still
     * holds B.
     */
    private void setBrandListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.brand_filter_view, null);
        AppCompatTextView brandTitleTV = view.findViewById(R.id.brandTitleTV);
        AppCompatImageView brandDownIV = view.findViewById(R.id.brandDownIV);
        RelativeLayout rlBrand = view.findViewById(R.id.rlBrand);
        RecyclerView brandRV = view.findViewById(R.id.brandRV);

        brandTitleTV.setText(filter.getAttLabel());
        com.fennetor.filter_adapter.BrandAdapter brandAdapter = new com.fennetor.filter_adapter.BrandAdapter(this, this, filter.getFilterData());
        brandRV.setAdapter(brandAdapter);
        JSONObject jsonObject = new JSONObject();
        brandAdapter.SetOnItemClickListener((position, datum) -> {
            ArrayList<FilterNewModel.FilterDatum> dataList = brandAdapter.getList();

            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    brandID = dataList.get(i).getFilterCode();

                    if (dataList.get(i).getIsSelected() != null) {
                        if (dataList.get(i).getIsSelected().equals("1")) {
                            dataList.get(i).setIsSelected("0");
                            isRemoveBrand = true;
                            for (int j = 0; j < brandArrayList.size(); j++) {
                                if (brandArrayList.get(j).getId().equals(brandID)) {
                                    brandArrayList.remove(brandArrayList.get(j));
                                    break;
                                }
                            }
                            jsonObject.remove(dataList.get(i).getFilterCode());
                            filterJson.remove(filter.getAttCode());
                        } else if (dataList.get(i).getIsSelected().equals("0")) {
                            dataList.get(i).setIsSelected("1");
                            brandID = dataList.get(i).getFilterCode();
                            brandArrayList.add(new Model(brandID));
                            brandValue = dataList.get(i).getFilterValue();
                            isRemoveBrand = false;
                        }
                    } else {
                        dataList.get(i).setIsSelected("1");
                        brandID = dataList.get(i).getFilterCode();
                        brandArrayList.add(new Model(brandID));
                        brandValue = dataList.get(i).getFilterValue();
                        isRemoveBrand = false;
                    }

                    try {
                        for (int j = 0; j < brandArrayList.size(); j++) {
                            if (!brandArrayList.get(j).getId().equals(brandID)) {
                                filterJson.remove(brandArrayList.get(j).getId());
                            }
                        }

                        if (!isRemoveBrand) {
                            jsonObject.put(brandID, brandValue);
                        }
                        // An empty section object removes the attribute from filterJson and clears
                        // brandID, so apply does not count this section.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            brandID = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                } else if (dataList.get(i).getIsSelected() != null
                        && dataList.get(i).getIsSelected().equals("1")) {
                    try {
                        jsonObject.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                        filterJson.put(filter.getAttCode(), jsonObject);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            brandAdapter.notifyDataSetChanged();
        });

        // Brand codes chosen in an earlier open are marked again and copied into filterJson when
        // the section is rebuilt.
        if (brandArrayList != null && brandArrayList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                JSONObject jsonObject1 = new JSONObject();
                for (int j = 0; j < filter.getFilterData().size(); j++) {
                    for (int i = 0; i < brandArrayList.size(); i++) {
                        if (filter.getFilterData().get(j).getFilterCode().equals(brandArrayList.get(i).getId())) {
                            filter.getFilterData().get(j).setIsSelected("1");
                            try {
                                jsonObject1.put(filter.getFilterData().get(j).getFilterCode(), filter.getFilterData().get(j).getFilterValue());
                                filterJson.put(filter.getAttCode(), jsonObject1);
                                Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        if (brandID != null && !brandID.isEmpty()) {
            brandRV.setVisibility(View.VISIBLE);
            brandDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedBrand = true;
        }

        rlBrand.setOnClickListener(view1 -> {
            if (isSelectedBrand) {
                brandRV.setVisibility(View.GONE);
                brandDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedBrand = false;
            } else {
                brandRV.setVisibility(View.VISIBLE);
                brandDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedBrand = true;
            }
        });

        parentLL.addView(view);

    }

    /**
     * Multi-select section for filter types "4" and "9". Earlier selections in typeArrayList are
     * marked and copied into filterJson before the adapter is created, and each tap toggles one
     * code and rewrites the attribute's entry.
     */
    private void setTypeListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());

        if (typeArrayList != null && typeArrayList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                JSONObject jsonObject1 = new JSONObject();
                for (int j = 0; j < filter.getFilterData().size(); j++) {
                    for (int i = 0; i < typeArrayList.size(); i++) {
                        if (filter.getFilterData().get(j).getFilterCode().equals(typeArrayList.get(i).getId())) {
                            filter.getFilterData().get(j).setIsSelected("1");
                            try {
                                jsonObject1.put(filter.getFilterData().get(j).getFilterCode(), filter.getFilterData().get(j).getFilterValue());
                                filterJson.put(filter.getAttCode(), jsonObject1);
                                Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);
        JSONObject jsonObject = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, datum) -> {
            ArrayList<FilterNewModel.FilterDatum> dataList = typeAdapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    typeID = dataList.get(i).getFilterCode();

                    if (dataList.get(i).getIsSelected() != null) {
                        if (dataList.get(i).getIsSelected().equals("1")) {
                            dataList.get(i).setIsSelected("0");
                            isRemoveType = true;
                            jsonObject.remove(typeID);
                            for (int j = 0; j < typeArrayList.size(); j++) {
                                if (typeArrayList.get(j).getId().equals(typeID)) {
                                    typeArrayList.remove(typeArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (dataList.get(i).getIsSelected().equals("0")) {
                            dataList.get(i).setIsSelected("1");
                            typeID = dataList.get(i).getFilterCode();
                            typeArrayList.add(new Model(typeID));
                            typeValue = dataList.get(i).getFilterValue();
                            isRemoveType = false;
                        }
                    } else {
                        dataList.get(i).setIsSelected("1");
                        typeID = dataList.get(i).getFilterCode();
                        typeArrayList.add(new Model(typeID));
                        typeValue = dataList.get(i).getFilterValue();
                        isRemoveType = false;
                    }

                    try {
                        for (int j = 0; j < typeArrayList.size(); j++) {
                            if (!typeArrayList.get(j).getId().equals(typeID)) {
                                filterJson.remove(typeArrayList.get(j).getId());
                            }
                        }

                        if (!isRemoveType) {
                            jsonObject.put(typeID, typeValue);
                        }
                        // Once the last type is deselected the attribute is removed and typeID
                        // cleared, so the section no longer counts for apply.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            typeID = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                } else if (dataList.get(i).getIsSelected() != null
                        && dataList.get(i).getIsSelected().equals("1")) {
                    try {
                        jsonObject.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                        filterJson.put(filter.getAttCode(), jsonObject);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        });

        if (typeID != null && !typeID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        rlType.setOnClickListener(view1 -> {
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
        parentLL.addView(view);
    }

    /**
     * Gender section built from the type layout and adapter. Taps toggle one code, keep genderList
     * in step, and rebuild the attribute's entry from the codes collected in the section object,
     * which also removes the attribute when it empties.
     */
    private void setGenderListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());

        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);
        JSONObject jsonObject = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, datum) -> {
            ArrayList<FilterNewModel.FilterDatum> dataList = typeAdapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    genderID = dataList.get(i).getFilterCode();
                    if (dataList.get(i).getIsSelected() != null) {
                        if (dataList.get(i).getIsSelected().equals("1")) {
                            dataList.get(i).setIsSelected("0");
                            jsonObject.remove(genderID);
                            isRemoveGender = true;
                            for (int j = 0; j < genderList.size(); j++) {
                                if (genderList.get(j).getId().equals(genderID)) {
                                    genderList.remove(genderList.get(j));
                                    break;
                                }
                            }
                        } else if (dataList.get(i).getIsSelected().equals("0")) {
                            dataList.get(i).setIsSelected("1");
                            genderID = dataList.get(i).getFilterCode();
                            genderList.add(new Model(genderID));
                            genderValue = dataList.get(i).getFilterValue();
                            isRemoveGender = false;
                        }
                    } else {
                        dataList.get(i).setIsSelected("1");
                        genderID = dataList.get(i).getFilterCode();
                        genderValue = dataList.get(i).getFilterValue();
                        genderList.add(new Model(genderID));
                        isRemoveGender = false;
                    }

                    try {
                        for (int j = 0; j < genderList.size(); j++) {
                            if (!genderList.get(j).getId().equals(genderID)) {
                                filterJson.remove(genderList.get(j).getId());
                            }
                        }

                        if (!isRemoveGender) {
                            jsonObject.put(genderID, genderValue);
                        }
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            genderID = "";
                        }
                        Log.e("Gender_VALUE", "IS == >>" + filterJson.toString());
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        });

        // Genders chosen in an earlier open are marked again and written to filterJson.
        if (genderList != null && genderList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                JSONObject jsonObject1 = new JSONObject();
                for (int j = 0; j < filter.getFilterData().size(); j++) {
                    for (int i = 0; i < genderList.size(); i++) {
                        if (filter.getFilterData().get(j).getFilterCode().equals(genderList.get(i).getId())) {
                            filter.getFilterData().get(j).setIsSelected("1");
                            try {
                                jsonObject1.put(filter.getFilterData().get(j).getFilterCode(), filter.getFilterData().get(j).getFilterValue());
                                filterJson.put(filter.getAttCode(), jsonObject1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        if (genderID != null && !genderID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedGender = true;
        }

        rlType.setOnClickListener(view1 -> {
            if (isSelectedGender) {
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedGender = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedGender = true;
            }
        });
        parentLL.addView(view);
    }

    /**
     * Single-choice category section for filter types "8" and "10". The row whose code equals
     * level_1_filter_code starts selected. A tap clears every row, selects the tapped one, and
     * replaces the attribute's entry with that single code, for example {"8":"Sale"} replaced by
     * {"9":"New"}.
     */
    private void setCategoryListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        if (filter.getFilterData().size() > 0) {
            for (int i = 0; i < filter.getFilterData().size(); i++) {
                if (filter.getFilterData().get(i).getFilterCode().equals(level_1_filter_code)) {
                    filter.getFilterData().get(i).setIsSelected("1");
                    shoesCategoryID = filter.getFilterData().get(i).getFilterCode();
                    try {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                        filterJson.put(filter.getAttCode(), jsonObject1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

        typeTitleTV.setText(filter.getAttLabel());

        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);
        typeAdapter.SetOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FilterNewModel.FilterDatum datum) {
                ArrayList<FilterNewModel.FilterDatum> dataList = typeAdapter.getList();

                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setIsSelected("0");
                    if (i == position) {
                        dataList.get(i).setIsSelected("1");
                        shoesCategoryID = dataList.get(i).getFilterCode();

                        try {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                            filterJson.put(filter.getAttCode(), jsonObject1);
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

        // shoesCategoryID is also saved by the apply button as the category list.
        if (shoesCategoryID != null && !shoesCategoryID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedCat = true;
        }

        rlType.setOnClickListener(view1 -> {
            if (isSelectedCat) {
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedCat = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedCat = true;
            }
        });
        parentLL.addView(view);
    }

    /**
     * Section for filter type "11", which behaves as single choice: tapping a row unselects every
     * other row and drops its code from the section object and from categoryLevalTwoArrayList, so
     * afterwards the attribute holds only the tapped code, or nothing if it was deselected.
     */
    private void setCategoryLevalTwoListData(FilterNewModel.Filter filter, String type) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view,
                null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());

        // Codes kept from an earlier open are marked again, and filterJson is rewritten for each
        // one found.
        if (categoryLevalTwoArrayList != null && categoryLevalTwoArrayList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                for (int j = 0; j < filter.getFilterData().size(); j++) {
                    for (int i = 0; i < categoryLevalTwoArrayList.size(); i++) {
                        if (filter.getFilterData().get(j).getFilterCode().equals(categoryLevalTwoArrayList.get(i).getId())) {
                            filter.getFilterData().get(j).setIsSelected("1");
                            JSONObject jsonObject1 = new JSONObject();
                            try {
                                jsonObject1.put(filter.getFilterData().get(j).getFilterCode(), filter.getFilterData().get(j).getFilterValue());
                                filterJson.put(filter.getAttCode(), jsonObject1);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        JSONObject jsonObject = new JSONObject();
        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);

        typeAdapter.SetOnItemClickListener((position, datum) -> {
            ArrayList<FilterNewModel.FilterDatum> dataList = typeAdapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    catLeval2 = dataList.get(i).getFilterCode();
                    if (dataList.get(i).getIsSelected() != null) {
                        if (dataList.get(i).getIsSelected().equals("1")) {
                            dataList.get(i).setIsSelected("0");
                            jsonObject.remove(filter.getFilterData().get(i).getFilterCode());
                            isRemoveCat2 = true;

                            if (filterJson.toString().contains(dataList.get(i).getFilterCode())) {
                                filterJson.remove(catLeval2);
                            }
                            for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                                if (categoryLevalTwoArrayList.get(j).getId().equals(dataList.get(i).getFilterCode())) {
                                    categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (dataList.get(i).getIsSelected().equals("0")) {
                            dataList.get(i).setIsSelected("1");
                            catLeval2 = dataList.get(i).getFilterCode();
                            categoryLevalTwoArrayList.add(new Model(catLeval2));
                            catLeval2Value = dataList.get(i).getFilterValue();
                            isRemoveCat2 = false;
                        }
                    } else {
                        dataList.get(i).setIsSelected("1");
                        catLeval2 = dataList.get(i).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));
                        catLeval2Value = dataList.get(i).getFilterValue();
                        isRemoveCat2 = false;
                    }
                } else {
                    dataList.get(i).setIsSelected("0");

                    if (Util.notNullEmpty(jsonObject.toString()) && jsonObject.toString().contains(dataList.get(i).getFilterCode())) {
                        jsonObject.remove(dataList.get(i).getFilterCode());
                        if (filterJson.toString().contains(filter.getAttCode())) {
                            filterJson.remove(filter.getAttCode());
                        }
                        isRemoveCat2 = true;
                    }

                    if (categoryLevalTwoArrayList.size() > 0) {
                        for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                            if (categoryLevalTwoArrayList.get(j).getId().equals(dataList.get(i).getFilterCode())) {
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

                    if (!isRemoveCat2) {
                        jsonObject.put(catLeval2, catLeval2Value);
                    }
                    // An empty section object removes the attribute and clears catLeval2, so apply
                    // ignores this section.
                    if (!jsonObject.toString().equals("{}")) {
                        filterJson.put(filter.getAttCode(), jsonObject);
                    } else {
                        filterJson.remove(filter.getAttCode());
                        catLeval2 = "";
                    }

                    Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            typeAdapter.notifyDataSetChanged();
        });

        if (Util.notNullEmpty(catLeval2)) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        rlType.setOnClickListener(view1 -> {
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
        parentLL.addView(view);
    }

    /**
     * Multi-select section for filter types without a dedicated builder, keyed by the definition's
     * own attribute code. Earlier picks in dynamicFilterArray are restored on build, and taps
     * toggle codes exactly as in the brand section.
     */
    private void setDynamicFilter(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view,
                null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());

        if (dynamicFilterArray.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                JSONObject jsonObject1 = new JSONObject();
                for (int j = 0; j < filter.getFilterData().size(); j++) {
                    for (int i = 0; i < dynamicFilterArray.size(); i++) {
                        if (filter.getFilterData().get(j).getFilterCode().equals(dynamicFilterArray.get(i).getId())) {
                            filter.getFilterData().get(j).setIsSelected("1");
                            try {
                                jsonObject1.put(filter.getFilterData().get(j).getFilterCode(), filter.getFilterData().get(j).getFilterValue());
                                filterJson.put(filter.getAttCode(), jsonObject1);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        JSONObject jsonObject = new JSONObject();
        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);

        typeAdapter.SetOnItemClickListener((position, datum) -> {
            ArrayList<FilterNewModel.FilterDatum> dataList = typeAdapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    dynamicFilter = dataList.get(i).getFilterCode();
                    if (dataList.get(i).getIsSelected() != null) {
                        if (dataList.get(i).getIsSelected().equals("1")) {
                            dataList.get(i).setIsSelected("0");
                            isDynamicFilter = true;
                            for (int j = 0; j < dynamicFilterArray.size(); j++) {
                                if (dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
                                    dynamicFilterArray.remove(dynamicFilterArray.get(j));
                                    break;
                                }
                            }
                            jsonObject.remove(filter.getFilterData().get(i).getFilterCode());
                            filterJson.remove(filter.getAttCode());
                        } else if (dataList.get(i).getIsSelected().equals("0")) {
                            dataList.get(i).setIsSelected("1");
                            dynamicFilter = dataList.get(i).getFilterCode();
                            dynamicFilterArray.add(new Model(dynamicFilter));
                            dynamicFilterValue = dataList.get(i).getFilterValue();
                            isDynamicFilter = false;
                        }
                    } else {
                        dataList.get(i).setIsSelected("1");
                        dynamicFilter = dataList.get(i).getFilterCode();
                        dynamicFilterArray.add(new Model(dynamicFilter));
                        dynamicFilterValue = dataList.get(i).getFilterValue();
                        isDynamicFilter = false;
                    }

                    try {
                        for (int j = 0; j < dynamicFilterArray.size(); j++) {
                            if (!dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
                                filterJson.remove(dynamicFilterArray.get(j).getId());
                            }
                        }

                        if (!isDynamicFilter) {
                            jsonObject.put(dynamicFilter, dynamicFilterValue);
                        }
                        // When no dynamic option is left, the attribute is removed and
                        // dynamicFilter cleared, so apply ignores it.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            dynamicFilter = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                } else if (dataList.get(i).getIsSelected() != null
                        && dataList.get(i).getIsSelected().equals("1")) {
                    try {
                        jsonObject.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                        filterJson.put(filter.getAttCode(), jsonObject);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        });

        if (Util.notNullEmpty(dynamicFilter)) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        rlType.setOnClickListener(view1 -> {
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
        parentLL.addView(view);
    }

    /**
     * Multi-select colour section built from the size layout with a ColorAdapter. Each tap toggles
     * one code, keeps colorArrayList in step, and writes the section object back under the
     * attribute code. Colours picked in an earlier open are restored after the listener is set.
     */
    private void setColorListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.size_selection_view, null);
        AppCompatTextView sizeTitleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView sizeDownIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout rlSize = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);

        ColorAdapter colorAdapter = new ColorAdapter(this, this, filter.getFilterData());
        sizeRV.setAdapter(colorAdapter);

        sizeTitleTV.setText(filter.getAttLabel());
        JSONObject jsonObject = new JSONObject();
        colorAdapter.SetOnItemClickListener((position, datum) -> {
            ArrayList<FilterNewModel.FilterDatum> dataList = colorAdapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    colorID = dataList.get(i).getFilterCode();
                    if (dataList.get(i).getIsSelected() != null) {
                        if (dataList.get(i).getIsSelected().equals("1")) {
                            dataList.get(i).setIsSelected("0");
                            jsonObject.remove(colorID);
                            isRemoveColor = true;
                            for (int j = 0; j < colorArrayList.size(); j++) {
                                if (colorArrayList.get(j).getId().equals(colorID)) {
                                    colorArrayList.remove(colorArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (dataList.get(i).getIsSelected().equals("0")) {
                            dataList.get(i).setIsSelected("1");
                            colorID = dataList.get(i).getFilterCode();
                            colorArrayList.add(new Model(colorID));
                            colorValue = dataList.get(i).getFilterValue();
                            isRemoveColor = false;
                        }
                    } else {
                        dataList.get(i).setIsSelected("1");
                        colorID = dataList.get(i).getFilterCode();
                        colorArrayList.add(new Model(colorID));
                        colorValue = dataList.get(i).getFilterValue();
                        isRemoveColor = false;
                    }

                    try {
                        for (int j = 0; j < colorArrayList.size(); j++) {
                            if (!colorArrayList.get(j).getId().equals(colorID)) {
                                filterJson.remove(colorArrayList.get(j).getId());
                            }
                        }

                        if (!isRemoveColor) {
                            jsonObject.put(colorID, colorValue);
                        }
                        filterJson.put(filter.getAttCode(), jsonObject);
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            }
            colorAdapter.notifyDataSetChanged();
        });

        if (colorArrayList != null && colorArrayList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                for (int j = 0; j < filter.getFilterData().size(); j++) {
                    for (int i = 0; i < colorArrayList.size(); i++) {
                        if (filter.getFilterData().get(j).getFilterCode().equals(colorArrayList.get(i).getId())) {
                            filter.getFilterData().get(j).setIsSelected("1");
                            try {
                                jsonObject.put(filter.getFilterData().get(j).getFilterCode(), filter.getFilterData().get(j).getFilterValue());
                                filterJson.put(filter.getAttCode(), jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        if (colorID != null && !colorID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            sizeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedColor = true;
        }

        rlSize.setOnClickListener(view1 -> {
            if (isSelectedColor) {
                sizeRV.setVisibility(View.GONE);
                sizeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedColor = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                sizeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedColor = true;
            }
        });
        parentLL.addView(view);
    }

    /**
     * Price range section. It mirrors the bar for the "ar" locale, starts from the saved range
     * after an apply or from the filter's own min and max otherwise, and stores the choice in
     * filterJson. For a range 149.6 to 900.2 the entry is {"0.0-0.0":"150-900"}.
     */
    private void setPriceRangeData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.price_seekbar_view, null);
        AppCompatTextView priceTitleTV = view.findViewById(R.id.priceTitleTV);
        AppCompatImageView priceDownIV = view.findViewById(R.id.priceDownIV);
        AppCompatTextView startPriceTV = view.findViewById(R.id.startPriceTV);
        AppCompatTextView toTV = view.findViewById(R.id.toTV);
        AppCompatTextView endPriceTV = view.findViewById(R.id.endPriceTV);
        LinearLayout llPrice = view.findViewById(R.id.llPrice);
        RangeSeekBar rangeSeekBar = view.findViewById(R.id.rangeSeekBar);
        RelativeLayout rlPrice = view.findViewById(R.id.rlPrice);

        priceTitleTV.setText(filter.getAttLabel());
        toTV.setText(Util.setLabel(this, getString(R.string.to_without_colon), "to_without_colon"));

        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            rangeSeekBar.setRotationY(180);
            llPrice.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            rangeSeekBar.setRotationY(0);
            llPrice.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // After an apply, the saved preference decides whether the price range starts expanded.
        // A saved min and max, when present, set the selected range within the filter's range.
        if (filterSaveData != null && isFilterApply) {
            String getSavedPriceRangeStatus = Pref.getValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
            if (Util.notNullEmpty(getSavedPriceRangeStatus) && getSavedPriceRangeStatus.equals("true")) {
                rangeSeekBar.setVisibility(View.VISIBLE);
                priceDownIV.setImageResource(R.drawable.up_new_arrow);
                llPrice.setVisibility(View.VISIBLE);
            } else {
                rangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                priceDownIV.setImageResource(R.drawable.down_new_arrow);
            }
            isSelectedPrice = true;

            // A saved "0.0" bound counts as unset, and the filter's own range is used instead.
            if (Util.notNullEmpty(filterSaveData.getSelectedMinPrice()) && Util.notNullEmpty(filterSaveData.getSelectedMaxPrice())
                    && !filterSaveData.getSelectedMinPrice().equals("0.0") && !filterSaveData.getSelectedMaxPrice().equals("0.0")) {
                leftPrice = Float.parseFloat(filterSaveData.getSelectedMinPrice());
                rightPrice = Float.parseFloat(filterSaveData.getSelectedMaxPrice());
            } else {
                leftPrice = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
                rightPrice = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());
            }

            if (leftPrice == rightPrice)
                rightPrice = rightPrice + 1;
            startPriceTV.setText(String.valueOf(Math.round(leftPrice)) + " " + Util.setLabel(this, getString(R.string.sar), "sar"));
            endPriceTV.setText(String.valueOf(Math.round(rightPrice) + " " + Util.setLabel(this, getString(R.string.sar), "sar")));

            float min = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
            float max = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());
            // When the filter's min equals its max, the range is widened and no progress is set,
            // so the thumbs stay at the bar's defaults.
            if (min == max) {
                max = max + 1;
                rangeSeekBar.setRange(min, max);//configure seekbar range manually
            } else {
                rangeSeekBar.setRange(min, max);//configure seekbar range manually
                rangeSeekBar.setProgress(leftPrice, rightPrice);
            }

            // After an apply the restored range goes straight into filterJson, so re-applying
            // keeps the price without moving the bar.
            try {
                JSONObject jsonObject = new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice));
                filterJson.put(filter.getAttCode(), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without an applied filter, filterJson gets a price entry only after the bar is
            // moved.
            leftPrice = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
            rightPrice = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());

            if (leftPrice == rightPrice)
                rightPrice = rightPrice + 1;
            startPriceTV.setText(String.valueOf(Math.round(leftPrice) + " " + Util.setLabel(this, getString(R.string.sar), "sar")));
            endPriceTV.setText(String.valueOf(Math.round(rightPrice) + " " + Util.setLabel(this, getString(R.string.sar), "sar")));

            rangeSeekBar.setRange(leftPrice, rightPrice);//configure seekbar range manually
            rangeSeekBar.setProgress(leftPrice, rightPrice);
        }

        // The listener is attached after the initial setRange and setProgress calls, so those
        // calls cannot trigger it. Moving the bar records the preference that makes the section
        // open expanded next time.
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float minValue, float maxValue, boolean isFromUser) {
                leftPrice = minValue;
                rightPrice = maxValue;
                try {
                    JSONObject jsonObject = new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice));

                    filterJson.put(filter.getAttCode(), jsonObject);
                    startPriceTV.setText(String.valueOf(Math.round(leftPrice)) + " " +
                            Util.setLabel(BrandActivity.this, getString(R.string.sar), "sar"));
                    endPriceTV.setText(String.valueOf(Math.round(rightPrice)) + " " +
                            Util.setLabel(BrandActivity.this, getString(R.string.sar), "sar"));
                    Pref.setValue(BrandActivity.this, AppConstant.IS_PRICE_FILTER_SELECTED, "true");
                    Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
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

        // Collapsing the section also sets isSelectedPrice false, which the apply button reads as
        // no price choice.
        rlPrice.setOnClickListener(view1 -> {
            if (isSelectedPrice) {
                rangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                priceDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedPrice = false;
            } else {
                rangeSeekBar.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.VISIBLE);
                priceDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedPrice = true;
            }
        });

        parentLL.addView(view);
    }

    /**
     * Fetches filter definitions for a category when none are cached. It posts the category id,
     * plus the store id when present, to the attribute-list endpoint; a status of "true" replaces
     * filterArrayList and builds the sections. Malformed JSON is logged, and a failure to start
     * the request sends the user to Ced_MainActivity in a fresh task.
     */
    private void getFilterData(String id) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        JSONObject jsonObjectForFilter = new JSONObject();
        try {
            jsonObjectForFilter.put("id", id);
            if (login.getStoreId() != null) {
                jsonObjectForFilter.put("store_id", login.getStoreId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Ced_ClientRequestResponseRest requestResponseRest = new Ced_ClientRequestResponseRest(o -> {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                try {
                    if (((JSONObject) o).getString("status").equals("true")) {
                        filterArrayList = new ArrayList<>();
                        filterArrayList = converter.fromJson(((JSONObject) o).getJSONArray("filter").toString(), filterData);
                        setFilterDataList(filterArrayList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
            }, this, "POST", jsonObjectForFilter.toString());
            requestResponseRest.execute(filterDataUrl);
        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Clears the three filter preferences, the working filterJson, every section's code and
     * selection list, and the loaded products, then closes the panel. filterArrayList is emptied
     * too, so the next popup open fetches the definitions again.
     */
    private void resetData() {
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
        dynamicFilter = "";
        catLeval2 = "";
        colorArrayList.clear();
        brandArrayList.clear();
        sizeArrIDList.clear();
        typeArrayList.clear();
        genderList.clear();
        brandListMode.clear();
        dynamicFilterArray.clear();
        categoryLevalTwoArrayList.clear();
        filterPopUpClose();
        filterArrayList.clear();
        filterSaveData = new FilterSaveData();
    }
}
