/*
 * Shows a product grid for a search term, a category or a banner, inflated into the navigation
 * parent's frame. onCreate reads intent extras into fields and builds the shared request body
 * dataforproductlist. It then picks one of three loaders by isFrom; each loader posts that body
 * and passes the reply to applydata, which parses filter and sort data and hands off to sortData
 * and createproductgrid, which append rows to gridviewdata. Scrolling to the end raises current
 * and reruns the same loader, while sort, reset and filter changes set current back to 1 and clear
 * the rows first. The filter popup builds one section per filter type into parentLL; every section
 * edits the shared filterJson, which Apply sends as multi_filter, and a separate autocomplete
 * request fills the suggestion list while the search bar is open.
 */
package com.fennetor.ourapp.Ced_MageNative_Search_Section;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.fennetor.filter_adapter.BrandAdapter;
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
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SortAdapter;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.filter_model.SortModel;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.search.NewSearchActivity;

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

/**
 * Views such as toolimage, back_btn, filterNewIV, filterExpandNew, filterExpandIV, imageOne,
 * txtFilterCount, txtFilterApply, frameNot, rlToolBar and bottom_toolbar are used here without
 * being declared, so they come from Ced_NavigationActivity and exist only after its onCreate has
 * run.
 */
public class Ced_Searchview extends Ced_NavigationActivity {

    TextView section_name, MageNative_linebelowsorting, search_filter, explore;

    AutoCompleteTextView search_area;
    private AutoCompleteTextView MageNative_search;
    ImageView changeview, cart_icon1, cancel;
    RelativeLayout main, sortsection, filtersection, changeviewsection, filterLL, sortLL;
    DotProgressBar mProgressBar;
    LinearLayout MageNative_sortingsection;
    Dialog listDialog;
    GridView gridView;
    LinearLayout header_section;
    /**
     * Endpoint strings set in prepareArrayListAndDataClassAndURL; each loader sends page one to
     * one endpoint and later pages to another, choosing by current.
     */
    String PRODUCT_WITH_SEARCH, SEARCH_WITHOUT_ATTRIBUTE, PRODUCT_WITHOUT_FILTER;
    /**
     * Collects the part of a chosen sort label that comes before ':' in showdialog; the result
     * becomes the order extra of the relaunch.
     */
    String order2 = "", SearchURL;

    /**
     * One string map per product, appended page after page by createproductgrid and read by the
     * grid adapter; sort, reset and Apply clear it before asking again for page one, so old rows
     * are not mixed with new ones.
     */
    ArrayList<HashMap<String, String>> gridviewdata;
    MageNative_GridViewAdapter mageNative_gridViewAdapter;

    private ConstraintLayout emptyView;
    private TextView no_match;
    private RecyclerView categoryRV;
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    private final ArrayList<Model> dynamicFilterArray = new ArrayList<>();

    Ced_SessionManagement_login login;
    /**
     * Static, so the last chosen sort order and direction outlive this instance and reach the
     * instance started by the sort dialog; onBackPressed sets them to empty strings when the
     * screen is left.
     */
    static String dir = "", order = "", selectedorder = " ", selecteddir = " ";
    String theme = "";
    /**
     * Page number sent as "page". Value 1 selects the first-page endpoint and makes
     * createproductgrid build a new adapter; values above 1 select the follow-up endpoint and
     * append to the current adapter.
     */
    public int current = 1;
    private TypeCatAdapter typeAdapter;
    private AppCompatTextView filterOptionTV, sortOptionTV;
    String category_id;
    private String CategoryID = "";
    private TextView txtNoDataFound;
    /**
     * One single-entry map per sort choice, such as {price: asc}; sortData refills it from each
     * reply, showdialog lists it, and the sort relaunch passes it on as an extra.
     */
    ArrayList<HashMap<String, String>> keyvalsort2;
    /**
     * "request" blocks a second autocomplete call while one is in flight. "autocomplete" turns
     * false for good once the server reports the feature disabled. "listLayout" is passed to a new
     * grid adapter only when page one is built.
     */
    boolean list = false, grid = true, filteravailable = false, listLayout = false, request = true, autocomplete = true;
    /**
     * Autocomplete endpoint used by getSearchResult.
     */
    String url ="";
    boolean isRemoveCat2 = false;
    private String dynamicFilter = "";
    private String dynamicFilterValue = "";
    /**
     * Paging gate: the scroll listener sets it false when it asks for the next page, and
     * createproductgrid sets it true once that page is in the grid, so a scroll cannot ask for the
     * same page twice.
     */
    private boolean load = true;
    /**
     * Records the first visible grid position at the moment the next page is requested.
     */
    private int visible = 1;
    Ced_SortAdapter cedSortAdapter;
    static final String KEY_STATUS = "status";
    static final String KEY_ITEM = "data";
    private LinearLayout search_section;
    private RelativeLayout suggRL;
    private RecyclerView sugg_recycler;
    private SuggestedItemsAdapter searchAdapter;
    /**
     * Shared by reference with searchAdapter; getSearchResult clears and refills this same list,
     * so the adapter sees new suggestions without being rebuilt.
     */
    private List<SearchModel> searchModelList = new ArrayList<>();
    /**
     * Autocomplete request body; its keys are overwritten on each request rather than rebuilt.
     */
    private JSONObject searchdata = new JSONObject();
    Ced_FunctionalityList cedFunctionalityList;
    Ced_FontSetting cedFontSetting;
    Ced_SessionManagement_login cedSessionManagement_login;
    Ced_SessionManagement ced_sessionManagement;
    TextView search_key;
    private TextView txtLblKey;
    private JSONArray get_all_cat_info;

    /**
     * Request body for every product loader. It carries page, sort_type, q, id, multi_filter,
     * store and customer fields; sort, filter and scroll handlers change single keys and then
     * rerun a loader that posts the whole object.
     */
    JSONObject dataforproductlist;
    /**
     * Raw text of the last product reply; sortData parses it again and showdialog forwards it as
     * the "json" extra.
     */
    String Output;
    private ImageView search_icon;
    private LinearLayout llSearch;
    private View view1;
    private AppCompatImageView imgFilter, imgSearch;
    private AppCompatTextView txtHeaderTitle, resetTV, applyTV;
    /**
     * True while the search bar is open; taps on the main area or on a grid item then close the
     * search instead of acting.
     */
    private boolean isSearchVisible;
    /**
     * Set by Apply when something is selected and cleared by resetData; it decides whether the
     * filter-applied marker is shown and whether the price section restores saved bounds.
     */
    private boolean isFilterApply;
    private boolean isFromFilter;
    private RelativeLayout clickOnBackRL;

    private LinearLayout parentLL, ll_filter_view;
    private AppCompatTextView filterTV;
    private AppCompatImageView cancelIV;
    /**
     * Set when the filter popup opens.
     */
    private boolean isFilterPopUpOpen = false;
    private View sortTouchView, viewSortExtended, filterView, viewFilterApplied, viewSortApplied;
    private RecyclerView sortREC;
    private SortAdapter sortAdapter;
    private ArrayList<SortModel> sortArrayList = new ArrayList<>();
    private AppCompatTextView txtSortCancel;
    /**
     * Ids chosen in each filter section, kept across popup rebuilds so a section can mark its rows
     * selected again when it is rebuilt; resetData clears them all.
     */
    private ArrayList<Model> typeArrayList = new ArrayList<>();
    private ArrayList<Model> brandArrayList = new ArrayList<>();
    private ArrayList<Model> colorArrayList = new ArrayList<>();
    private ArrayList<Model> genderList = new ArrayList<>();
    /**
     * Size codes chosen in the size section; setFilterDataModel loads it from preferences, and
     * Apply stores it back as JSON.
     */
    private ArrayList<SizeTypeModel> sizeArrIDList;
    private RelativeLayout relLayout;
    private ImageView filterIV, searchIV, imageBackBtn;
    private LinearLayout llFilterView;
    /**
     * Sort id sent as sort_type; starts as "1" and is replaced by the id of the SortModel the user
     * taps.
     */
    private String sortType = "1", tag_filter;
    /**
     * Expanded state of each filter section's header. isSelectedPrice also counts as a price
     * choice in the Apply check, so an open price section is enough to apply filters.
     */
    private boolean isSelectedPrice = false, isSelectedSize = false, isSelectedBrand = false, isSelectedType = false,
            isSelectedGender = false, isSelectedColor = false, isSelectedCat = false, isDynamicFilter = false;
    private Category_ViewModel pageViewModel;
    private SubCategoryAdapter subCategoryAdapter;
    private ArrayList<CategoryProductListModel.Product> categoryProductList;
    private ArrayList<CategoryProductListModel.Product> categoryProductListScroll;
    private CategoryListAdapter categoryListAdapter;
    /**
     * Filter definitions parsed from the first page reply or from getFilterData; when it holds
     * entries, filterPopUp builds sections from it without another request.
     */
    private ArrayList<FilterNewModel.Filter> filterArrayList;
    private AppCompatTextView noProductFoundTV;
    /**
     * When level_1_code or level_2_code is non-empty, filterPopUp seeds filterJson from them;
     * setCategoryListData preselects the row whose code equals level_1_filter_code.
     */
    private String filterDataUrl = "", level_1_code = "", level_1_filter_code = "", level_1_filter_value = "";
    private String level_2_code = "", level_2_filter_code = "", level_2_filter_value = "";
    /**
     * Selected filters as {attribute code: {filter code: value}}, written by every section's click
     * handler and sent as multi_filter when Apply is pressed.
     */
    private JSONObject filterJson = new JSONObject();
    /**
     * Current price bounds; the range listener updates them and Apply stores them as strings in
     * FilterSaveData.
     */
    private float leftPrice = 0, rightPrice = 0;
    /**
     * Code last touched in each section. A non-empty value makes that section open expanded and
     * lets Apply go ahead; the handlers set it back to "" once the section has nothing selected.
     */
    private String sizeID = "", typeID = "", typeValue = "", genderID = "";
    private boolean isRemoveGender = false, isRemoveType = false;
    private boolean isRemoveBrand = false, isRemoveColor = false, isRemoveSize = false;
    private String genderValue = "";
    private String brandID = "", shoesCategoryID = "";
    private String brandValue = "";
    private String colorID = "";
    private String colorValue = "";
    private ArrayList<FilterModel.Filter> filterModelArrayList;
    /**
     * Selections saved by Apply under FILTER_SAVE_LIST; setFilterDataModel reads it back, and it
     * stays null when nothing has been saved.
     */
    private FilterSaveData filterSaveData;
    private ArrayList<FilterSaveData> filterSaveDataArrayList;
    /**
     * Two Gson instances: gson writes and reads the saved filter state, converter parses filter
     * and sort lists from replies.
     */
    private Gson gson = new Gson(), converter = new Gson();
    /**
     * Gson needs these TypeTokens to keep the element type of generic lists, which erasure would
     * otherwise drop when parsing JSON arrays.
     */
    private Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>() {
    }.getType();
    private Type sortData = new TypeToken<ArrayList<SortModel>>() {
    }.getType();
    private Type level1 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel1>>() {
    }.getType();
    private Type level2 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel2>>() {
    }.getType();
    private RecyclerView subCategoryRV;
    private Type type = new TypeToken<ArrayList<CategoryProductListModel.Product>>() {
    }.getType();
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    private int level1Pos = 0, level2Pos = 0;
    private String categoryID = "";
    private RecyclerView shoesTypeRV;
    private String LayerName = "";
    private String Jstring;
    private String isFrom = "";
    /**
     * Frame of the parent layout into which this screen's layout is inflated in onCreate.
     */
    private ViewGroup content = null;
    private Ced_SessionManagement management;
    /**
     * Deep-link extras, read together in getIntentData only when DEEP_LINK_TYPE is present.
     */
    private String deepLinkType = "", selectedCategoryId = "", filterString = "";

    /**
     * Sets endpoint strings and creates session helpers and empty collections. It must run before
     * getIntentData and prepareJsonData, because both write into dataforproductlist and read from
     * the session helpers made here.
     */
    private void prepareArrayListAndDataClassAndURL() {
        // The search loader sends page one here and later pages to SEARCH_WITHOUT_ATTRIBUTE.
        SearchURL = "https://shop.example/rest/V1/mobiconnect/catalog/productsearchwithfilter";
        // Page-one endpoint for callProductWithFilterApi and callProductList;
        // callProductWithFilterApi sends later pages to PRODUCT_WITHOUT_FILTER and callProductList
        // to SEARCH_WITHOUT_ATTRIBUTE.
        PRODUCT_WITH_SEARCH = "https://shop.example/rest/V1/mobiconnect/catalog/productwithattribute";
        SEARCH_WITHOUT_ATTRIBUTE = "https://shop.example/rest/V1/mobiconnect/catalog/productsearch";
        PRODUCT_WITHOUT_FILTER = "https://shop.example/rest/V1/mobiconnect/catalog/productwithoutattribute";
        url = "https://shop.example/rest/V1/mobiconnectadvcart/search/autocomplete";

        dataforproductlist = new JSONObject();
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        cedFontSetting = new Ced_FontSetting();
        cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        ced_sessionManagement = new Ced_SessionManagement(getApplicationContext());
        keyvalsort2 = new ArrayList<>();
        // Category theme read from the session.
        theme = ced_sessionManagement.getcategorytheme();
        gridviewdata = new ArrayList<>();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate has to run first because it supplies the layout that holds
        // MageNative_frame_container, which is looked up on the next line.
        super.onCreate(savedInstanceState);
        content = findViewById(R.id.MageNative_frame_container);
        // attachToRoot true adds the listing layout into the frame, and every findViewById in
        // initView depends on those views being present.
        getLayoutInflater().inflate(R.layout.updated_new_product_listing, content, true);
        login = new Ced_SessionManagement_login(this);
        management = new Ced_SessionManagement(this);
        // Activity-scoped ViewModel; applydata stores the filter_label, filter and sort arrays
        // here, and the search_filter click copies them out before opening the filter screen.
        pageViewModel = ViewModelProviders.of(this).get(Category_ViewModel.class);

        // The order of these four calls matters: the first creates dataforproductlist, the second
        // sets isFrom and category_id, initView binds search_key, and prepareJsonData fills the
        // body and writes that label.
        prepareArrayListAndDataClassAndURL();
        getIntentData();
        initView();
        prepareJsonData();

        // Loader choice: "ProductListing" uses callProductList; banner, product detail and dynamic
        // category use callProductWithFilterApi; any other isFrom, including the empty default
        // from a plain search, uses callSearchListView. Scroll, sort, reset and setFilter repeat
        // this same three-way choice.
        if (isFrom.equals("ProductListing")) {
            callProductList();
        } else if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
            callProductWithFilterApi();
        } else {
            callSearchListView();
        }

        // "id" is in the body when the CAT_ID extra was given, or when callProductWithFilterApi
        // put it there just above; product detail puts an empty id, so no analytics event is sent
        // for it.
        try {
            if (dataforproductlist.has("id") && !dataforproductlist.getString("id").equals("")) {
                MyApplicationClass.callAnalyticsForViewItemList(dataforproductlist.getString("id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Banner and dynamic category screens hide the "search results" label.
        if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
            txtLblKey.setVisibility(View.GONE);
        }

        imageBackBtn.setOnClickListener(view -> onBackPressed());

        // Tapping the main area while the search bar is open clears the text and suggestions and
        // then collapses the bar.
        main.setOnClickListener(view -> {
            if (isSearchVisible) {
                clearSearch();
                setToDefault();
            }
        });

        // Opens the search bar: the filter popup is closed first so the two do not overlap,
        // toolbar and filter icons are hidden, the text is cleared and focused, and the keyboard
        // is forced up.
        searchIV.setOnClickListener(view -> {

            isSearchVisible = true;
            filterPopUpClose();
            this.llSearch.setVisibility(View.VISIBLE);
            this.suggRL.setVisibility(View.VISIBLE);
            this.search_section.setVisibility(View.VISIBLE);
            clickOnBackRL.setVisibility(View.VISIBLE);
            llFilterView.setVisibility(View.GONE);
            this.filterExpandIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            toolimage.setVisibility(View.GONE);
            searchIV.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.GONE);
            frameNot.setVisibility(View.GONE);
            filterIV.setVisibility(View.GONE);
            filterNewIV.setVisibility(View.GONE);
            txtFilterCount.setVisibility(View.GONE);
            // Setting empty text triggers onTextChanged with "", which clears suggestions and
            // re-arms the autocomplete request flag.
            MageNative_search.setText("");
            MageNative_search.requestFocus();
            txtFilterApply.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        // Swallows taps on the popup body so they do not reach the views behind it.
        ll_filter_view.setOnClickListener(v -> Log.d("tag", "click this"));
        // Tapping the filter view hides the popup and the search row and shows the toolbar image
        // again.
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
        // imageOne belongs to the parent's toolbar and opens the filter popup.
        imageOne.setOnClickListener(v -> filterPopUp());

        // Opens the separate search screen rather than the inline search bar.
        imgSearch.setOnClickListener(v -> startActivity(new Intent(Ced_Searchview.this, NewSearchActivity.class)));
        // With empty text the cancel button collapses the bar; otherwise it only clears the text
        // and hides the suggestions, so the bar stays open for a new query.
        cancel.setOnClickListener(view -> {
            ViewUtils.hideKeyboard(Ced_Searchview.this, cancel);
            if (MageNative_search.getText().toString().equals("")) {
                setToDefault();
            } else {
                sugg_recycler.setVisibility(View.GONE);
                MageNative_search.setText("");
            }
        });
        MageNative_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit is passed on; getSearchResult ignores text shorter than three
                // characters and resets its state when the text becomes empty.
                getSearchResult(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // With non-blank text, the IME search action relaunches this activity with the text as ID
        // and "from"=search. CLEAR_TOP removes any activities above an existing instance in the
        // task; under the default launch mode that instance is also recreated with the new extras.
        MageNative_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    if ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MageNative_search.getWindowToken(), 0);
                    }
                    Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                    intent.putExtra("ID", MageNative_search.getText().toString());
                    intent.putExtra("Category_ID", CategoryID);
                    intent.putExtra("from", "search");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
                // Runs even for blank text, so a blank search only collapses the bar; returning
                // true tells the editor the action was handled.
                setToDefault();
                return true;
            }
            return false;
        });

        // Same relaunch as the keyboard's search action, started from the search icon.
        search_icon.setOnClickListener(view -> {
            if (!MageNative_search.getText().toString().trim().equals("")) {
                if ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(search_icon.getWindowToken(), 0);
                }
                Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                intent.putExtra("ID", MageNative_search.getText().toString());
                intent.putExtra("Category_ID", CategoryID);
                intent.putExtra("from", "search");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            setToDefault();
        });

        // Endless paging: when the last grid cell becomes visible, the next page is requested with
        // the same body and loader.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 14, visible count 6, total 20 gives 20 == 20 and triggers
                // a request. An empty grid has a sum of 0 and is skipped, so no page is requested
                // before page one has arrived.
                if (visibleItemCount + firstVisibleItem != 0 && (visibleItemCount + firstVisibleItem == totalItemCount)) {

                    // load turns true again only in createproductgrid, so further scroll events
                    // are ignored until the requested page has been appended.
                    if (load) {
                        current++;
                        load = false;
                        visible = firstVisibleItem;
                        // Only "page" changes; the loaders post the whole body, so sort_type, q
                        // and multi_filter stay as they were for the earlier pages.
                        dataforproductlist.remove("page");
                        try {
                            dataforproductlist.put("page", current);

                            if (isFrom.equals("ProductListing")) {
                                callProductList();
                            } else if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                                callProductWithFilterApi();
                            } else {
                                callSearchListView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Copies the ViewModel's filter data into GlobleVariables static fields and opens
        // Ced_Search_Filter with category_id as ID.
        search_filter.setOnClickListener(view -> {
            GlobleVariables.filter_label = pageViewModel.getfilter_label();
            GlobleVariables.filter = pageViewModel.getfilter();
            GlobleVariables.sort = pageViewModel.getsort();
            Intent intent = new Intent(Ced_Searchview.this, Ced_Search_Filter.class);
            intent.putExtra("ID", category_id);
            startActivity(intent);
        });

        // This section only shows a "no filters available" toast.
        filtersection.setOnClickListener(v -> Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.nofilteravailables), Toast.LENGTH_LONG).show());

        sortsection.setOnClickListener(v -> showdialog());

        changeviewsection.setOnClickListener(view -> {

            // Switches between two grid columns and one column. Only listLayout reaches a new
            // adapter, built on page one.
            if (list) {
                listLayout = false;
                gridView.setNumColumns(2);
                changeview.setImageResource(R.drawable.list_icon);
                list = false;
                grid = true;
                ObjectAnimator oa = ObjectAnimator.ofFloat(changeview, "rotationY", 0.0f, 180.0f);
                oa.setDuration(500);
                oa.setRepeatCount(0);
                oa.setInterpolator(new AccelerateDecelerateInterpolator());
                oa.start();
            } else {
                listLayout = true;
                gridView.setNumColumns(1);
                changeview.setImageResource(R.drawable.grid_icon);
                grid = false;
                list = true;
                ObjectAnimator oa = ObjectAnimator.ofFloat(changeview, "rotationY", 0.0f, 180.0f);
                oa.setDuration(500);
                oa.setRepeatCount(0);
                oa.setInterpolator(new AccelerateDecelerateInterpolator());
                oa.start();
            }
        });

        // Shows the sort panel together with the full-screen touch catcher behind it; tapping the
        // catcher hides both.
        sortLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortTouchView.setVisibility(View.VISIBLE);
                viewSortExtended.setVisibility(View.VISIBLE);
            }
        });

        filterLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopUp();
            }
        });

        sortTouchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortTouchView.setVisibility(View.GONE);
                viewSortExtended.setVisibility(View.GONE);
            }
        });

        // Reuses the touch catcher's handler so that cancel and an outside tap close the sort
        // panel the same way.
        txtSortCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortTouchView.performClick();
            }
        });

        // The parent's bottom toolbar is shown after all listeners are set.
        bottom_toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Fills dataforproductlist from the intent extras and session. It assumes getIntentData has
     * set isFrom and category_id and that initView has bound search_key.
     */
    private void prepareJsonData() {
        try {
            Bundle data = getIntent().getExtras();
            // A plain search (empty isFrom) starts with an empty multi_filter, so the key is
            // present even before any filter is chosen.
            if (isFrom.equals("")) {
                dataforproductlist.put("multi_filter", "");
            }
            // SORTURL is present only when showdialog relaunched this screen; it then carries the
            // sort choices and the chosen order and direction.
            if (data.getString("SORTURL") != null) {
                keyvalsort2 = (ArrayList<HashMap<String, String>>) data.get("keyvalsort2");
                dataforproductlist.put("order", data.getString("order"));
                dataforproductlist.put("dir", data.getString("dir"));
            }

            // The multi_filter extra from a sort relaunch replaces the empty default with the
            // filters that were active when sorting.
            if (getIntent().hasExtra("multi_filter")) {
                dataforproductlist.put("multi_filter", data.getString("multi_filter"));
            }

            // A tag_filter extra goes into multi_filter and q is left unset; without it, every
            // screen except a category banner searches by category_id through q.
            if (getIntent().hasExtra("tag_filter")) {
                dataforproductlist.put("multi_filter", getIntent().getSerializableExtra("tag_filter"));
            } else if (!isFrom.equals(AppConstant.IS_CATEGORY_BANNER)) {
                dataforproductlist.put("q", category_id);
            }

            // CAT_ID wins over Category_ID, and only CAT_ID also writes "id" into the body;
            // Category_ID only fills categoryID, which the filter loaders use later.
            if (getIntent().hasExtra("CAT_ID")) {
                categoryID = getIntent().getStringExtra("CAT_ID");
                dataforproductlist.put("id", categoryID);
            } else if (getIntent().hasExtra("Category_ID")) {
                categoryID = getIntent().getStringExtra("Category_ID");
            }

            // The key is saved to the session and read back for the label, except on dynamic
            // category screens, which show LayerName when it is given.
            ced_sessionManagement.save_search_key(category_id);

            if (isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                if (LayerName != null && !LayerName.equals("")) {
                    search_key.setText(LayerName);
                }
            } else {
                search_key.setText(ced_sessionManagement.get_search_key());
            }

            // Each first request starts at page 1 with the current sort_type, which is "1" unless
            // a sort was chosen.
            dataforproductlist.put("page", current);
            dataforproductlist.put("sort_type", sortType);

            // Store id, and customer id and hash key when logged in, are added so the server can
            // answer for that store and customer.
            if (cedSessionManagement_login.getStoreId() != null) {
                dataforproductlist.put("store_id", cedSessionManagement_login.getStoreId());
            }
            if (cedSessionManagement_login.isLoggedIn()) {
                dataforproductlist.put("customer_id", cedSessionManagement_login.getCustomerid());
                dataforproductlist.put("hashkey", cedSessionManagement_login.getHahkey());
            }

            // A fixed app version, the platform and the current country code go with every product
            // request.
            dataforproductlist.put("app_version", "4.8.0");
            dataforproductlist.put("request_platform", "android");
            dataforproductlist.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Function To get data from intent
     * */
    private void getIntentData() {

        try {

            if (getIntent().hasExtra("isFrom")) {
                this.isFrom = getIntent().getStringExtra("isFrom");
            }

            if (getIntent().hasExtra("ID")) {
                this.category_id = getIntent().getStringExtra("ID");
            }
            if (getIntent().hasExtra("Category_ID")) {
                this.CategoryID = getIntent().getStringExtra("Category_ID");
            }

            if (getIntent().hasExtra("LayerName")) {
                LayerName = getIntent().getStringExtra("LayerName");
            }

            // The three deep-link values are read only when DEEP_LINK_TYPE is present.
            if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
                this.deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
                this.selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);
                this.filterString = getIntent().getStringExtra(AppConstant.FILTER_STRING);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds views and sets labels and the first visibility state. Several views used here come
     * from the parent, and the labels go through Util.setLabel with a resource default and a key.
     */
    private void initView() {
        changeviewsection = findViewById(R.id.MageNative_changeviewsection);
        changeview = findViewById(R.id.MageNative_changeview);
        main = findViewById(R.id.MageNative_main);
        sortsection = findViewById(R.id.MageNative_sortsection);
        filtersection = findViewById(R.id.MageNative_filtersection);
        gridView = findViewById(R.id.gridview);
        header_section = findViewById(R.id.header_section);
        filterLL = findViewById(R.id.filterLL);
        sortLL = findViewById(R.id.sortLL);
        txtSortCancel = findViewById(R.id.txtSortCancel);
        mProgressBar = findViewById(R.id.progress);
        section_name = findViewById(R.id.section_name);
        cancel = findViewById(R.id.cancel);
        search_key = findViewById(R.id.search_key);
        search_filter = findViewById(R.id.search_filter);
        search_filter.setText(Util.setLabel(getApplicationContext(), getString(R.string.filter), "filter"));
        MageNative_linebelowsorting = (TextView) findViewById(R.id.MageNative_linebelowsorting);
        MageNative_sortingsection = (LinearLayout) findViewById(R.id.MageNative_sortingsection);
        search_area = (AutoCompleteTextView) findViewById(R.id.search_area);
        explore = (TextView) findViewById(R.id.explore);
        txtNoDataFound = (TextView) findViewById(R.id.txtNoDataFound);
        cart_icon1 = findViewById(R.id.cart_icon);
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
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
        // The adapter is given the same searchModelList instance that getSearchResult refills,
        // plus the store locale.
        searchAdapter = new SuggestedItemsAdapter(this, searchModelList, cedSessionManagement_login.getStoreLocale());
        search_icon = findViewById(R.id.search_icon);
        categoryRV = findViewById(R.id.categoryRV);
        shoesTypeRV = findViewById(R.id.shoesTypeRV);
        emptyView = findViewById(R.id.emptyView);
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
        filterOptionTV = findViewById(R.id.filterOptionTV);
        sortOptionTV = findViewById(R.id.sortOptionTV);

        filterOptionTV.setText(Util.setLabel(this, getString(R.string.filter), "filter"));
        sortOptionTV.setText(Util.setLabel(this, getString(R.string.sort), "sort"));
        txtSortCancel.setText(Util.setLabel(this, getString(R.string.cancel), "cancel"));
        // OR-ing the underline flag into the existing paint flags keeps the flags already set.
        txtSortCancel.setPaintFlags(txtSortCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtLblKey.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.search_results), "search_results"));
        // For the "ar" locale the search key is right-aligned and the back icon is the
        // right-to-left variant; other locales get left alignment and the normal icon.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            search_key.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            search_key.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            imageBackBtn.setImageResource(R.drawable.icon_back_white_round_rtl);
        } else {
            search_key.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            search_key.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            imageBackBtn.setImageResource(R.drawable.icon_back_white);
        }
        // A screen opened from the search bar hides the sorting row, the line under it and the
        // header.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("search")) {
            MageNative_linebelowsorting.setVisibility(View.GONE);
            MageNative_sortingsection.setVisibility(View.GONE);
            header_section.setVisibility(View.GONE);
        }
        // Starts in the collapsed search state, then the parent's bottom bar is hidden.
        setToDefault();
        hideBottomBar();

        // LayerName, when given, replaces both the result label and the title; otherwise the title
        // shows category_id if it is non-empty.
        if (Util.notNullEmpty(LayerName)) {
            txtLblKey.setText(LayerName);
        }

        if (Util.notNullEmpty(LayerName)) {
            txtHeaderTitle.setText(LayerName);
        } else if (Util.notNullEmpty(category_id)) {
            txtHeaderTitle.setText(category_id);
        }

        // imageOne is hidden but still gets its filter icon, and its click handler is set in
        // onCreate.
        imageOne.setVisibility(View.GONE);
        imageOne.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_new));
        llNotificationView.setVisibility(View.VISIBLE);
        setNotificationSearchAndFilterIconLayout();
    }

    /**
     * Empties the suggestion list, refreshes the adapter and clears the text, which in turn passes
     * "" to getSearchResult.
     */
    private void clearSearch() {
        searchModelList.clear();
        searchAdapter.notifyDataSetChanged();
        MageNative_search.setText("");
    }

    /**
     * Returns the toolbar area to its normal look with search closed, showing the filter-applied
     * marker again when isFilterApply is set.
     */
    private void setToDefault() {

        rlToolBar.setVisibility(View.GONE);
        isSearchVisible = false;
        searchIV.setVisibility(View.INVISIBLE);
        suggRL.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        if (isFilterApply) {
            viewFilterApplied.setVisibility(View.VISIBLE);
        }
        filterIV.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        view1.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.VISIBLE);
        search_section.setVisibility(View.GONE);
        toolimage.setVisibility(View.VISIBLE);
    }

    private JSONObject jsonObject = null;

    /**
     * Autocomplete: sends the text once it has at least three characters and no request is in
     * flight. Example: typing "s", "sh", "sho" sends only "sho"; if "shoe" is typed before that
     * reply arrives, the reply is dropped and "shoe" is sent.
     */
    private void getSearchResult(String keyword) {
        // Empty text clears the suggestions and re-arms the request flag, so the next typing can
        // send at once.
        if (keyword.length() == 0) {
            searchModelList.clear();
            sugg_recycler.setVisibility(View.GONE);
            request = true;
        }

        // Three gates: a minimum of three characters, autocomplete not switched off by an earlier
        // reply, and no request already pending.
        if ((keyword.length() >= 3) && (autocomplete) && (request)) {

            // Set before the call and cleared when any response arrives, including a null or "{}"
            // one.
            request = false;
            try {
                searchdata.put("keyword", keyword);
                searchdata.put("app_version", "4.8.0");
                searchdata.put("request_platform", "android");
                // The store id is sent so that suggestions come from the current store.
                searchdata.put("store_id", cedSessionManagement_login.getStoreId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.VISIBLE);

            Ced_ClientRequestResponseRest advanced_SearchRequestResponseRest = new Ced_ClientRequestResponseRest(response -> {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                request = true;
                // A reply for an older text is not shown; the current text is asked for instead.
                if (!MageNative_search.getText().toString().equals(keyword)) {
                    getSearchResult(MageNative_search.getText().toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    return;
                }
                // The suggestions are parsed only for a non-empty reply; for a null or "{}" reply
                // only the flags reset above and the final broadcast happen.
                if (response != null && !response.toString().equals("{}")) {
                    mProgressBar.setVisibility(View.GONE);
                    Jstring = response.toString();
                    request = true;
                    // If the extension add-on is not active, the task is cleared and the no-module
                    // screen is started instead of showing suggestions.
                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        try {
                            jsonObject = new JSONObject(Jstring);
                            // When the server reports "enabled" as anything but "true",
                            // autocomplete is set false, and no further requests go out for as
                            // long as this instance lives.
                            if (jsonObject.getJSONObject("data").getString("enabled").equals("true")) {
                                autocomplete = true;
                                JSONObject data = jsonObject.getJSONObject("data");
                                // A status of "" or "empty" returns early, so the old suggestions
                                // stay on screen and the broadcast at the end of the callback is
                                // skipped.
                                if (data.getString("status").equals("") || data.getString("status").equals("empty")) {
                                    return;
                                } else if (data != null) {
                                    hideBottomBar();
                                    searchModelList.clear();
                                    if (data.has("suggestion")) {
                                        JSONArray array = data.getJSONArray("suggestion");
                                        if (array.length() > 0) {
                                            // optLong and optString give 0 and "" for missing
                                            // fields, so an incomplete suggestion still becomes a
                                            // row.
                                            for (int i = 0; i < array.length(); i++) {
                                                SearchModel model = new SearchModel();
                                                JSONObject other_data = array.getJSONObject(i);
                                                model.product_id = other_data.optLong("product_id");
                                                model.product_name = other_data.optString("product_name");
                                                model.product_image = other_data.optString("product_image");
                                                searchModelList.add(model);
                                            }
                                        }
                                    }
                                    // Shows or hides the suggestion list according to how many
                                    // models were parsed.
                                    addautocomplete();
                                } else {
                                    if (jsonObject.getJSONObject("data").getString("status").equals("empty")) {
                                        showBottomBar();
                                    }
                                }
                            } else {
                                autocomplete = false;
                            }
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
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
                }
                // Constants.intent is broadcast at the end of each reply that gets this far; the
                // branches above also send it, so one reply can broadcast more than once.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }, this, "POST", searchdata.toString(), "Noloader");
            // The request runs asynchronously; everything above inside the lambda happens only
            // when the reply arrives.
            advanced_SearchRequestResponseRest.execute(url);
        }
    }

    /**
     * With suggestions, the list and the expanded filter icon are shown and the adapter is
     * attached again; with none, both are hidden.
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
     * Hides every popup and search view and shows the back button; the filter-applied marker stays
     * visible while a filter is applied.
     */
    private void filterPopUpClose() {
        back_btn.setVisibility(View.VISIBLE);
        filterNewIV.setVisibility(View.GONE);
        if (isFilterApply) {
            viewFilterApplied.setVisibility(View.VISIBLE);
        }
        this.suggRL.setVisibility(View.GONE);
        this.llFilterView.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        this.filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
    }

    /**
     * Loader for banner, product detail and dynamic category screens. Product detail sends an
     * empty id and the other two send categoryID; the rest of the body stays as prepared.
     */
    private void callProductWithFilterApi() {
        try {
            if (isFrom.equals(AppConstant.IS_PRODUCT_DETAIL)) {
                dataforproductlist.put("id", "");
            } else if (isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                dataforproductlist.put("id", categoryID);
            } else {
                dataforproductlist.put("id", categoryID);
            }

            mProgressBar.setVisibility(View.VISIBLE);
            // Brings the progress dots in front of the grid so they are not covered.
            mProgressBar.bringToFront();
            Ced_ClientRequestResponseRest datarequest;

            datarequest = new Ced_ClientRequestResponseRest(response -> {
                if (response != null && !response.equals("{}")) {
                    Output = response.toString();
                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        // "NO_PRODUCTS" with no rows yet shows the empty view; on later pages that
                        // reply goes to applydata, which only hides the progress dots, so the rows
                        // already shown stay.
                        if (Output.contains("NO_PRODUCTS") && gridviewdata.size() == 0) {
                            setEmptyView();
                        } else {
                            txtNoDataFound.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            main.setVisibility(View.VISIBLE);
                            applydata(Output);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                } else {
                    setEmptyView();
                }
            }, Ced_Searchview.this, "POST", dataforproductlist.toString(), (current > 1) ? 0 : 6);
            // Page one goes to the endpoint with search attributes, later pages to the one without
            // filters.
            if (current == 1) {
                datarequest.execute(PRODUCT_WITH_SEARCH);
            } else {
                datarequest.execute(PRODUCT_WITHOUT_FILTER);
            }

        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Loader for plain searches: q is refreshed from category_id when it is not null, and the
     * reply goes through the same checks as the other loaders.
     */
    private void callSearchListView() {
        try {
            if (category_id != null)
                dataforproductlist.put("q", category_id);

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.bringToFront();

            Ced_ClientRequestResponseRest datarequest = new Ced_ClientRequestResponseRest(response -> {

                if (mProgressBar != null && mProgressBar.isShown())
                    mProgressBar.setVisibility(View.GONE);

                // Unlike the other loaders this one also treats "[]" as no data; in that case
                // nothing changes on screen beyond hiding the progress dots.
                if (response != null && !response.toString().equals("{}") && !response.toString().equals("[]")) {
                    Output = response.toString();

                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        if (Output.contains("NO_PRODUCTS") && gridviewdata.size() == 0) {
                            setEmptyView();
                        } else {
                            txtNoDataFound.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            main.setVisibility(View.VISIBLE);
                            applydata(Output);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }, Ced_Searchview.this, "POST", dataforproductlist.toString());
            // Page one uses the search endpoint with filters, later pages the plain search
            // endpoint.
            if (current == 1) {
                datarequest.execute(SearchURL);
            } else {
                datarequest.execute(SEARCH_WITHOUT_ATTRIBUTE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }

    /**
     * Loader for "ProductListing" screens; page one goes to PRODUCT_WITH_SEARCH and later pages to
     * SEARCH_WITHOUT_ATTRIBUTE.
     */
    private void callProductList() {
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.bringToFront();

            Ced_ClientRequestResponseRest datarequest = new Ced_ClientRequestResponseRest(response -> {
                // The reply's text is used directly; there is no empty-reply branch here, unlike
                // the other two loaders.
                Output = response.toString();

                if (Ced_FunctionalityList.getExtensionAddon()) {
                    if (Output.contains("NO_PRODUCTS") && gridviewdata.size() == 0) {
                        setEmptyView();
                    } else {
                        emptyView.setVisibility(View.GONE);
                        main.setVisibility(View.VISIBLE);
                        applydata(Output);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }, Ced_Searchview.this, "POST", dataforproductlist.toString());
            if (current == 1) {
                datarequest.execute(PRODUCT_WITH_SEARCH);
            } else {
                datarequest.execute(SEARCH_WITHOUT_ATTRIBUTE);
            }

        } catch (Exception e) {
            e.printStackTrace();

            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }

    /**
     * Only page one shows the "no products" text and the filter view; on later pages only the
     * progress dots are hidden, so the rows already in the grid stay visible.
     */
    private void setEmptyView() {
        if (current == 1) {
            txtNoDataFound.setVisibility(View.VISIBLE);
            filterView.setVisibility(View.VISIBLE);
            txtNoDataFound.setText(Util.setLabel(Ced_Searchview.this, getString(R.string.noproducts_found), "no_product_found"));
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

    }


    /**
     * Fills keyvalsort2 from the reply's sort options, then builds the grid from the already
     * parsed jsonObject. Example: a sort entry {"price":["asc","desc"]} gives two maps,
     * {price:asc} and {price:desc}.
     */
    public void sortData(String res, JSONObject jsonObject) {
        try {

            // The list is cleared first so that each page's reply replaces the choices instead of
            // adding duplicates.
            if (keyvalsort2.size() > 0) {
                keyvalsort2.clear();
            }
            JSONObject jdata;
            // The reply layout matches applydata's: on page one, plain search and banner, detail
            // or dynamic replies are arrays whose first element is the result object; other
            // replies and later pages are single objects.
            if (current == 1) {
                if (isFrom.equals("")) {
                    jdata = new JSONArray(res).optJSONObject(0);
                } else if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                    jdata = new JSONArray(res).optJSONObject(0);
                } else {
                    jdata = new JSONObject(res);
                }
            } else {
                jdata = new JSONObject(res);
            }
            // requireNonNull throws when "data" is missing; the catch below then logs the error
            // and the grid is not built for this reply.
            if (Objects.requireNonNull(jdata.optJSONObject("data")).has("sort")) {
                JSONArray sortOptions = Objects.requireNonNull(jdata.optJSONObject("data")).optJSONArray("sort");
                if (sortOptions != null && sortOptions.length() > 0) {
                    for (int j = 0; j < sortOptions.length(); j++) {
                        JSONObject objSort = sortOptions.getJSONObject(j);
                        JSONArray nameArray = objSort.names();
                        // toJSONArray returns the values in the same order as names, so index k
                        // pairs each option name with its list of directions.
                        JSONArray valArray = objSort.toJSONArray(nameArray);
                        String stringNameArray = null;
                        String stringValArray = null;
                        for (int k = 0; k < valArray.length(); k++) {
                            stringNameArray = nameArray.getString(k);
                            stringValArray = valArray.getString(k);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            // Each value is read as a JSON list of strings, and each string
                            // becomes its own map so that the dialog lists one row per direction.
                            List<String> dirOptions = gson.fromJson(stringValArray, type);
                            for (String strOption : dirOptions.toArray(new String[]{})) {
                                HashMap<String, String> sortvalues = new HashMap<>();
                                sortvalues.put(stringNameArray, strOption);
                                keyvalsort2.add(sortvalues);
                            }
                        }
                    }
                }
            }
            // jsonObject is the object applydata already parsed, so its products are read without
            // parsing again.
            createproductgrid(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the sort dialog from keyvalsort2; picking a row relaunches this screen with the
     * chosen order and direction and any active filters.
     */
    private void showdialog() {
        listDialog = new Dialog(Ced_Searchview.this,R.style.PauseDialog);
        ((ViewGroup) ((ViewGroup) listDialog.getWindow().getDecorView())
                .getChildAt(0)).getChildAt(1)
                .setBackgroundColor(getResources().getColor(R.color.BLACK_444));
        listDialog.setTitle(Html.fromHtml("<center><font color='#444444'>" + getResources().getString(R.string.sortbyitems) + "</font></center>"));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.magenative_sortitemlist, null, false);
        listDialog.setContentView(layout);
        listDialog.setCancelable(true);
        ListView listView = (ListView) listDialog.findViewById(R.id.MageNative_sortlistview);
        // The row's label and direction views give the chosen sort; these are stored in the static
        // selection fields so the next dialog can show them.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            JSONObject filter = new JSONObject();
            TextView dirView = view.findViewById(R.id.MageNative_sortDirection);
            TextView orderView = view.findViewById(R.id.MageNative_SortLabel);
            selectedorder = orderView.getText().toString();
            selecteddir = dirView.getText().toString();
            // Copies the characters before the first ':' into order2. Example: the label
            // "price:Price" gives "price".
            char[] ch = orderView.getText().toString().toCharArray();
            for (int k = 0; k < ch.length; k++) {
                if (ch[k] == ':') {
                    int c = 0;
                    while (c < k) {
                        order2 = order2 + ch[c];
                        c++;
                    }
                }
            }
            order = order2;
            dir = dirView.getText().toString();
            Intent apply = new Intent(getApplicationContext(), Ced_Searchview.class);
            // MyApplicationClass.main_filters is an app-wide map; when it is empty only the sort
            // is passed on, and otherwise its entries are turned into one filter object.
            if (MyApplicationClass.main_filters.size() <= 0) {
                apply.putExtra("order", order);
                apply.putExtra("dir", dir);
                apply.putExtra("ID", category_id);
                apply.putExtra("keyvalsort2", keyvalsort2);
                apply.putExtra("json", Output);
                apply.putExtra("filteravailable", true);
            } else {
                for (Map.Entry<String, ArrayList<String>> post : MyApplicationClass.main_filters.entrySet()) {
                    String key = String.valueOf(post.getKey());
                    JSONObject f = new JSONObject();
                    for (Iterator<String> it = post.getValue().iterator(); it.hasNext(); ) {
                        // Each stored value is "code#value". Example: key "color" with ["12#Red"]
                        // becomes {"color":{"12":"Red"}}; a value without '#' has no val[1], and
                        // the resulting exception escapes this loop's JSONException catch.
                        String[] val = it.next().split("#");
                        try {
                            f.put(val[0], val[1]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        filter.put(key, f);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                apply.putExtra("order", order);
                apply.putExtra("dir", dir);
                apply.putExtra("ID", category_id);
                apply.putExtra("keyvalsort2", keyvalsort2);
                apply.putExtra("json", Output);
                // The filters go under "multi_filter", which prepareJsonData reads.
                apply.putExtra("multi_filter", filter.toString());
                apply.putExtra("filteravailable", true);
            }
            // This marker makes prepareJsonData read order, dir and keyvalsort2 in the new
            // instance.
            apply.putExtra("SORTURL", "SORT");
            listDialog.dismiss();
            apply.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(apply);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
        // The adapter gets the options and the current static selection.
        cedSortAdapter = new Ced_SortAdapter(Ced_Searchview.this, keyvalsort2, selectedorder, selecteddir);
        listView.setAdapter(cedSortAdapter);
        listDialog.show();
    }

    /**
     * Parses a product reply and routes it on: a success goes to sortData and then to the grid, an
     * error shows a message, and any failure only hides the progress dots. On page one it also
     * keeps the filter and sort lists for the popup and the sort panel.
     */
    public void applydata(final String json) {

        try {
            if (!json.contains("NO_PRODUCTS")) {
                if (!json.equals("{}")) {
                    // Created lazily so the size checks below work even before any filter data has
                    // arrived.
                    if (filterArrayList == null) {
                        filterArrayList = new ArrayList<>();
                    }
                    JSONObject jdata;
                    Log.e("TAG", "applydata: >>>>>> " + json);
                    // Page-one layouts: plain search is [result, [filter object], sort array];
                    // banner, detail and dynamic are [result, [filter object, sort array]]. Other
                    // screens and later pages send only the result object.
                    if (current == 1) {
                        if (isFrom.equals("")) {
                            JSONArray mArray = new JSONArray(json);
                            jdata = mArray.optJSONObject(0);

                            JSONArray filterData = mArray.optJSONArray(1);
                            JSONArray sortData = mArray.optJSONArray(2);
                            JSONObject jsonObject = filterData.getJSONObject(0);

                            // Filters are parsed once and kept, so isSelected marks set on those
                            // objects in the popup survive later pages; resetData clears the list,
                            // so the next popup fetches again.
                            if (filterArrayList.size() == 0) {
                                filterArrayList = converter.fromJson(jsonObject.optJSONArray("filter").toString(), this.filterData);
                            }
                            // For a plain search the sort choices come from the reply's third
                            // element.
                            if (sortArrayList.size() == 0) {
                                if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                                    sortArrayList = converter.fromJson(jsonObject.optJSONArray("sort_type").toString(), this.sortData);
                                } else {
                                    sortArrayList = converter.fromJson(sortData.toString(), this.sortData);
                                }
                            }
                            setSortData();
                        } else if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                            JSONArray mArray = new JSONArray(json);
                            jdata = mArray.optJSONObject(0);

                            JSONArray data = mArray.optJSONArray(1);
                            JSONArray sortData = data.optJSONArray(1);

                            if (filterArrayList.size() == 0) {
                                filterArrayList = converter.fromJson(data.getJSONObject(0).optJSONArray("filter").toString(), filterData);
                            }
                            if (sortArrayList.size() == 0) {
                                if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                                    // For these screens the sort choices come from the filter
                                    // object's "sort_type".
                                    sortArrayList = converter.fromJson(data.getJSONObject(0).optJSONArray("sort_type").toString(), this.sortData);
                                } else {
                                    sortArrayList = converter.fromJson(sortData.toString(), this.sortData);
                                }
                            }
                            // When "sort_type" gave no choices, the second element of the inner
                            // array is used instead.
                            if (sortArrayList.size() == 0 && sortData != null && !mArray.equals("[]")) {
                                sortArrayList = converter.fromJson(sortData.toString(), this.sortData);
                            }
                            setSortData();
                        } else {
                            jdata = new JSONObject(json);
                        }
                    } else {
                        jdata = new JSONObject(json);
                    }

                    // A "header" of "false" clears the task and opens the unauthorized-request
                    // screen.
                    if (jdata.has("header") && jdata.optString("header").equals("false")) {

                        Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                    } else {

                        // Both "success" and "enabled" count as a good reply; sortData is given
                        // the raw Output string and parses its own copy for the sort choices.
                        String responce = jdata.optJSONObject("data").optString("status");
                        if (responce.equals("success") || responce.equals("enabled")) {
                            sortData(Output, jdata);
                        } else {
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            // Any other status shows the server's message; when a redirect_url is
                            // present, it opens in a viewer and this screen finishes.
                            Toast toast = Toast.makeText(Ced_Searchview.this, jdata.getJSONObject("data").optString("message"), Toast.LENGTH_LONG);
                            toast.show();

                            if (jdata.getJSONObject("data").has("redirect_url")) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jdata.getJSONObject("data").getString("redirect_url")));
                                startActivity(browserIntent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                finish();
                            }
                        }

                        // The filter_label, filter and sort arrays are kept both in
                        // GlobleVariables and in the ViewModel, where the search_filter click
                        // reads them before opening the filter screen.
                        GlobleVariables.filter_label = jdata.optJSONObject("data").optJSONArray("filter_label");
                        GlobleVariables.filter = jdata.optJSONObject("data").optJSONArray("filter");
                        GlobleVariables.sort = jdata.optJSONObject("data").optJSONArray("sort");
                        pageViewModel.setfilter_label(jdata.optJSONObject("data").optJSONArray("filter_label"));
                        pageViewModel.setfilter(jdata.optJSONObject("data").optJSONArray("filter"));
                        pageViewModel.setsort(jdata.optJSONObject("data").optJSONArray("sort"));

                    }
                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            } else {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }

    }

    /**
     * Attaches the sort list. The adapter is created once and later only notified, but the click
     * listener is set again on every call.
     */
    private void setSortData() {
        sortREC.setLayoutManager(new LinearLayoutManager(this));
        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(this, sortArrayList);
            sortREC.setAdapter(sortAdapter);
        } else {
            sortAdapter.notifyDataSetChanged();
        }

        sortAdapter.SetOnItemClickListener((pos) -> {
            // Position 0 is taken as the default sort, so the sort-applied marker is hidden for it
            // and shown for any other choice.
            if (pos == 0) {
                viewSortApplied.setVisibility(View.GONE);
            } else {
                viewSortApplied.setVisibility(View.VISIBLE);
            }
            // Closes the sort panel through the touch catcher's click handler.
            sortTouchView.performClick();
            // The chosen id becomes sort_type, page goes back to 1 and the rows are cleared, so
            // the rerun builds a new adapter in the new order.
            sortType = sortArrayList.get(pos).getId();
            dataforproductlist.remove("sort_type");
            try {
                dataforproductlist.put("sort_type", sortType);
                dataforproductlist.put("page", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            current = 1;
            gridviewdata.clear();
            if (isFrom.equals("ProductListing")) {
                callProductList();
            } else if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                callProductWithFilterApi();
            } else {
                callSearchListView();
            }
        });
    }

    /**
     * Turns each product into a string map appended to gridviewdata, then either creates the
     * adapter (page one) or hands it the longer list (later pages), and finally re-enables paging.
     */
    private void createproductgrid(JSONObject jsonObject) {
        main.setVisibility(View.VISIBLE);
        try {
            JSONArray products = jsonObject.optJSONObject("data").optJSONArray("products");
            // The data object's icon-text flag defaults to "0" when absent and is handed to the
            // adapter on page one.
            String fennetor_closet_icon_text_show = jsonObject.optJSONObject("data").optString("fennetor_closet_icon_text_show", "0");
            for (int i = 0; i < products.length(); i++) {
                HashMap<String, String> map = new HashMap<>();

                JSONObject product = products.getJSONObject(i);
                map.put("product_id", product.optString("product_id"));
                map.put("brands_name", product.optString("brands_name"));
                map.put("type", product.optString("type"));
                map.put("product_image", product.optString("product_image"));
                map.put("product_name", product.optString("product_name"));
                map.put("special_price", product.optString("special_price"));
                map.put("regular_price", product.optString("regular_price"));
                map.put("Inwishlist", product.optString("Inwishlist"));
                map.put("wishlist_item_id", product.optString("wishlist_item_id"));
                // optString returns "" for missing tag and brandsId, so those keys are always
                // present in the map.
                map.put("tag", product.optString("tag", ""));
                map.put("brandsId", product.optString("brandsId", ""));

                // isTryFreeEligible is added only when the product has it, so the adapter may find
                // it missing.
                if (product.has("isTryFreeEligible")) {
                    map.put("isTryFreeEligible", product.optString("isTryFreeEligible","0"));
                }

                // A missing review is stored as "No_Review" and a missing offer as "0", so the
                // adapter always gets a string for both.
                if (product.has("review")) {
                    map.put("review", product.optString("review"));
                } else {
                    map.put("review", "No_Review");
                }

                if (product.has("offer")) {
                    map.put("offer", product.optString("offer"));
                } else {
                    map.put("offer", "0");
                }

                gridviewdata.add(map);
            }

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            // Later pages pass the whole list to the existing adapter; page one builds a new
            // adapter with the current listLayout, which is how the list/grid switch reaches the
            // adapter.
            if (current > 1) {
                if (gridviewdata != null) {
                    try {
                        mageNative_gridViewAdapter.updateArrayList(gridviewdata);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                txtNoDataFound.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mageNative_gridViewAdapter = new MageNative_GridViewAdapter(Ced_Searchview.this, gridviewdata, listLayout, fennetor_closet_icon_text_show, ced_sessionManagement_login.getStoreLocale());
                gridView.setAdapter(mageNative_gridViewAdapter);
            }

            // For a screen opened from the search bar, a tracking event gets the customer id, the
            // search key and the number of rows shown.
            if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("search")) {
                if (Util.notNullEmpty(gridviewdata)) {
                    MyApplicationClass.getApplication().trackAdjustEventForSearchViewResult(cedSessionManagement_login.getCustomerid(), category_id, String.valueOf(gridviewdata.size()));
                }
            }

            gridView.setVisibility(View.VISIBLE);
            // While the search bar is open a tap only closes it; otherwise the product id is read
            // from the row's hidden id view and the product screen opens.
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                if (isSearchVisible) {
                    setToDefault();
                } else {
                    TextView productid = view.findViewById(R.id.product_id1);
                    Intent intent = new Intent(getApplicationContext(), Ced_NewProductView.class);
                    intent.putExtra("product_id",
                            productid.getText().toString());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            });
            // Re-enables paging for the scroll listener now that this page is in the grid.
            load = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        invalidateOptionsMenu();
        // The toolbar image gets 35-pixel padding on each side every time the screen resumes.
        toolimage.setPadding(35, 35, 35, 35);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the price-selected flag so the next filter popup does not reopen the price slider
        // as if a price had been chosen.
        Pref.setValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sort panel; only a second press leaves the screen.
        if(viewSortExtended.getVisibility() == View.VISIBLE){
            sortTouchView.setVisibility(View.GONE);
            viewSortExtended.setVisibility(View.GONE);
        }else {
            // Leaving clears the app-wide filters and the static sort fields so the next screen
            // starts unsorted and unfiltered.
            MyApplicationClass.main_filters.clear();
            order = "";
            dir = "";
            selecteddir = "";
            selectedorder = "";
            this.finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    public void setcount() {
        invalidateOptionsMenu();
    }

    /**
     * Opens the filter popup and rebuilds its sections. They come from cached filterArrayList when
     * present and otherwise from getFilterData for CategoryID; the header buttons are bound each
     * time the popup opens.
     */
    private void filterPopUp() {
        mProgressBar.setVisibility(View.GONE);
        isFilterPopUpOpen = true;
        suggRL.setVisibility(View.VISIBLE);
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

        // All old sections are removed so that sections are not added twice on reopen.
        parentLL.removeAllViews();
        filterDataUrl = "https://shop.example/rest/V1/mobiconnect/catalog/productattributelist";
        if (filterArrayList != null && filterArrayList.size() > 0) {
            setFilterDataList(filterArrayList);
        } else {
            getFilterData(CategoryID);
        }
        // When both level codes are set, the second block replaces filterJson, so only the
        // second-level entry remains.
        if (level_1_code != null && !level_1_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                filterJson.put(level_1_code, new JSONObject().put(level_1_filter_code, level_1_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (level_2_code != null && !level_2_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                filterJson.put(level_2_code, new JSONObject().put(level_2_filter_code, level_2_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The close icon finishes the whole activity rather than only hiding the popup.
        cancelIV.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
        });

        // Reset clears every selection and saved filter, then reloads page one with q set to
        // category_id and an empty multi_filter.
        resetTV.setOnClickListener(v -> {
            resetData();
            try {
                current = 1;
                dataforproductlist.put("q", category_id);
                dataforproductlist.put("multi_filter", "");
                dataforproductlist.put("page", current);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (isFrom.equals("ProductListing")) {
                callProductList();
            } else if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
                callProductWithFilterApi();
            } else {
                callSearchListView();
            }

        });

        applyTV.setOnClickListener(v -> {

            // Apply goes ahead when the price section is open or any section has a code; otherwise
            // it only hides the filter-applied marker.
            if (isSelectedPrice || Util.notNullEmpty(sizeID) || Util.notNullEmpty(typeID) || Util.notNullEmpty(genderID) || Util.notNullEmpty(brandID)
                    || Util.notNullEmpty(colorID) || Util.notNullEmpty(dynamicFilter) || Util.notNullEmpty(catLeval2)
            ) {
                isFilterApply = true;
                filterSaveData = new FilterSaveData();
                if (isSelectedPrice) {
                    filterSaveData.setSelectedMinPrice(String.valueOf(leftPrice));
                    filterSaveData.setSelectedMaxPrice(String.valueOf(rightPrice));
                }

                // Each saved list holds the one last-touched code for its section; the full size
                // list is saved separately below.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(sizeID);
                filterSaveData.setSizeValues(arrayList);

                arrayList = new ArrayList<>();
                arrayList.add(typeID);
                filterSaveData.setShoesTypes(arrayList);

                arrayList = new ArrayList<>();
                arrayList.add(genderID);
                filterSaveData.setGender(arrayList);

                arrayList = new ArrayList<>();
                arrayList.add(brandID);
                filterSaveData.setBrandList(arrayList);

                arrayList = new ArrayList<>();
                arrayList.add(colorID);
                filterSaveData.setColorList(arrayList);

                arrayList = new ArrayList<>();
                arrayList.add(shoesCategoryID);
                filterSaveData.setCategoryList(arrayList);

                // The saved state goes to preferences as JSON and is read back by
                // setFilterDataModel the next time the popup opens.
                String filterdata = gson.toJson(filterSaveData);
                Pref.setValue(this, AppConstant.FILTER_SAVE_LIST, filterdata);

                filterdata = gson.toJson(sizeArrIDList);
                Pref.setValue(this, AppConstant.SIZE_SAVE_LIST, filterdata);

                // Only filterJson and category_id affect the request; setFilter puts filterJson
                // into multi_filter and reloads page one.
                setFilter(filterJson.toString(), category_id, shoesCategoryID, typeID, level_1_filter_code, level_1_filter_value, level_2_filter_code, level_2_filter_value);
            } else {
                viewFilterApplied.setVisibility(View.GONE);
            }
        });

        // This runs after the sections above. Sections built at once from cached filterArrayList
        // see filterSaveData and sizeArrIDList from before this reload; sections built from a
        // later getFilterData reply see the reloaded values.
        setFilterDataModel();

    }

    /**
     * Applies a filter string: page goes to 1, q and multi_filter are set, the grid is hidden and
     * cleared, the popup closes and a loader reruns; createproductgrid shows the grid again.
     */
    private void setFilter(String filter, String catId, String level1, String level2, String filterCode1, String filterCode2, String filterCode3, String filterCode4) {
        try {
            // The string is only parsed here; a malformed one is logged and the request below
            // still goes out with it.
            JSONObject mainFilter = new JSONObject(filter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            current = 1;
            dataforproductlist.put("q", catId);
            dataforproductlist.put("multi_filter", filter);
            dataforproductlist.put("page", current);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        gridView.setVisibility(View.GONE);
        gridviewdata.clear();
        filterPopUpClose();

        if (isFrom.equals("ProductListing")) {
            callProductList();
        } else if (isFrom.equals(AppConstant.IS_CATEGORY_BANNER) || isFrom.equals(AppConstant.IS_PRODUCT_DETAIL) || isFrom.equals(AppConstant.IS_DYNAMIC_CATEGORY)) {
            callProductWithFilterApi();
        } else {
            callSearchListView();
        }

    }

    /**
     * Builds filterModelArrayList from seven fixed local sections, then restores the saved filter
     * state and size list from preferences.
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
        // Gson returns null for an empty string, so filterSaveData stays null when nothing was
        // saved, and setPriceRangeData checks for that.
        filterSaveData = gson.fromJson(Pref.getValue(this, AppConstant.FILTER_SAVE_LIST, ""), FilterSaveData.class);
        sizeArrIDList = new ArrayList<>();
        // sizeArrIDList stays an empty list when no size list was saved, so the size handler can
        // add to it.
        if (Util.notNullEmpty(Pref.getValue(this, AppConstant.SIZE_SAVE_LIST, ""))) {
            sizeArrIDList = gson.fromJson(Pref.getValue(this, AppConstant.SIZE_SAVE_LIST, ""), new TypeToken<ArrayList<SizeTypeModel>>() {
            }.getType());
        }
    }

    /**
     * Fixed price section with filter type "1" and one datum holding code and value strings.
     */
    private void setPriceData() {
        ArrayList<FilterModel.FilterDatum> filterDataArrayList = new ArrayList<>();
        FilterModel.FilterDatum data = new FilterModel.FilterDatum();
        data.setFilterCode("5f");
        data.setFilterValue("3000f");
        filterDataArrayList.add(data);
        FilterModel.Filter priceFilter = new FilterModel.Filter();
        priceFilter.setAttCode("price");
        priceFilter.setFilterType("1");
        priceFilter.setAttLabel(Util.setLabel(this, getString(R.string.price), "price"));
        priceFilter.setFilterData(filterDataArrayList);
        filterModelArrayList.add(priceFilter);

    }

    /**
     * Fixed size section, filter type "2", with twelve data built here and none selected.
     */
    private void setSizeData() {
        ArrayList<FilterModel.FilterDatum> sizeDataArrayList = new ArrayList<>();
        FilterModel.FilterDatum data = new FilterModel.FilterDatum();
        data.setFilterCode("1");
        data.setFilterValue("30");
        data.setIsSelected("0");

        FilterModel.FilterDatum data1 = new FilterModel.FilterDatum();
        data1.setFilterCode("2");
        data1.setFilterValue("32");
        data1.setIsSelected("0");

        FilterModel.FilterDatum data2 = new FilterModel.FilterDatum();
        data2.setFilterCode("3");
        data2.setFilterValue("34");
        data2.setIsSelected("0");

        FilterModel.FilterDatum data3 = new FilterModel.FilterDatum();
        data3.setFilterCode("4");
        data3.setFilterValue("36");
        data3.setIsSelected("0");

        FilterModel.FilterDatum data4 = new FilterModel.FilterDatum();
        data4.setFilterCode("4");
        data4.setFilterValue("38");
        data4.setIsSelected("0");

        FilterModel.FilterDatum data5 = new FilterModel.FilterDatum();
        data5.setFilterCode("5");
        data5.setFilterValue("40");
        data5.setIsSelected("0");

        FilterModel.FilterDatum data6 = new FilterModel.FilterDatum();
        data6.setFilterCode("6");
        data6.setFilterValue("42");
        data6.setIsSelected("0");

        FilterModel.FilterDatum data7 = new FilterModel.FilterDatum();
        data7.setFilterCode("6");
        data7.setFilterValue("42");
        data7.setIsSelected("0");

        FilterModel.FilterDatum data8 = new FilterModel.FilterDatum();
        data8.setFilterCode("7");
        data8.setFilterValue("44");
        data8.setIsSelected("0");

        FilterModel.FilterDatum data9 = new FilterModel.FilterDatum();
        data9.setFilterCode("8");
        data9.setFilterValue("46");
        data9.setIsSelected("0");

        FilterModel.FilterDatum data10 = new FilterModel.FilterDatum();
        data10.setFilterCode("9");
        data10.setFilterValue("48");
        data10.setIsSelected("0");

        FilterModel.FilterDatum data11 = new FilterModel.FilterDatum();
        data11.setFilterCode("10");
        data11.setFilterValue("50");
        data11.setIsSelected("0");

        sizeDataArrayList.add(data);
        sizeDataArrayList.add(data1);
        sizeDataArrayList.add(data2);
        sizeDataArrayList.add(data3);
        sizeDataArrayList.add(data4);
        sizeDataArrayList.add(data5);
        sizeDataArrayList.add(data6);
        sizeDataArrayList.add(data7);
        sizeDataArrayList.add(data8);
        sizeDataArrayList.add(data9);
        sizeDataArrayList.add(data10);
        sizeDataArrayList.add(data11);
        FilterModel.Filter sizeFilter = new FilterModel.Filter();
        sizeFilter.setAttCode("size");
        sizeFilter.setFilterType("2");
        sizeFilter.setAttLabel(Util.setLabel(this, getString(R.string.size), "size"));
        sizeFilter.setFilterData(sizeDataArrayList);
        filterModelArrayList.add(sizeFilter);
    }

    /**
     * Fixed brand section, filter type "3"; each datum pairs a code and a value string with a
     * local drawable for its image.
     */
    private void setBrandData() {
        ArrayList<FilterModel.FilterDatum> sizeDataArrayList = new ArrayList<>();

        FilterModel.FilterDatum data = new FilterModel.FilterDatum();
        data.setFilterCode("1");
        data.setFilterValue("https://drive.google.com/file/d/16sZ3cuo04tZQo7PFOYzCUJsFQ6GgCO4L/view?usp=sharing");
        data.setIsSelected("0");
        data.setBrandImg(R.drawable.nike);

        FilterModel.FilterDatum data1 = new FilterModel.FilterDatum();
        data1.setFilterCode("2");
        data1.setFilterValue("https://drive.google.com/file/d/1pvvLlTmBw1VKuagVRYTKqfGLF9PmFklk/view?usp=sharing");
        data1.setIsSelected("0");
        data1.setBrandImg(R.drawable.puma);

        FilterModel.FilterDatum data2 = new FilterModel.FilterDatum();
        data2.setFilterCode("3");
        data2.setFilterValue("https://drive.google.com/file/d/1KNKG2DZNT_sRsQAfoT2u7ROsJ_El5Rmy/view?usp=sharing");
        data2.setIsSelected("0");
        data2.setBrandImg(R.drawable.asics);

        FilterModel.FilterDatum data3 = new FilterModel.FilterDatum();
        data3.setFilterCode("4");
        data3.setFilterValue("https://drive.google.com/file/d/1INS6-kV_98r3WBce9ZmEaCKd6GgBf_36/view?usp=sharing");
        data3.setIsSelected("0");
        data3.setBrandImg(R.drawable.addi);

        FilterModel.FilterDatum data4 = new FilterModel.FilterDatum();
        data4.setFilterCode("4");
        data4.setFilterValue("https://drive.google.com/file/d/1r5SgZQQzw_mCwp5J3-NMQ4AGBnJEcqqo/view?usp=sharing");
        data4.setIsSelected("0");
        data4.setBrandImg(R.drawable.fila);

        FilterModel.FilterDatum data5 = new FilterModel.FilterDatum();
        data5.setFilterCode("5");
        data5.setFilterValue("https://drive.google.com/file/d/1eFpeiEflsdo_H45Iq6-a2vbaBQtJSFw5/view?usp=sharing");
        data5.setIsSelected("0");
        data5.setBrandImg(R.drawable.converse);

        FilterModel.FilterDatum data6 = new FilterModel.FilterDatum();
        data6.setFilterCode("6");
        data6.setFilterValue("https://drive.google.com/file/d/19THRxxr3QZPDCRNjP9cgBBilk0ML9XsI/view?usp=sharing");
        data6.setIsSelected("0");
        data6.setBrandImg(R.drawable.reebok);

        sizeDataArrayList.add(data);
        sizeDataArrayList.add(data1);
        sizeDataArrayList.add(data2);
        sizeDataArrayList.add(data3);
        sizeDataArrayList.add(data4);
        sizeDataArrayList.add(data5);
        sizeDataArrayList.add(data6);

        FilterModel.Filter brandfilter = new FilterModel.Filter();
        brandfilter.setAttCode("brand");
        brandfilter.setFilterType("3");
        brandfilter.setAttLabel(Util.setLabel(this, getString(R.string.brand), "brand"));
        brandfilter.setFilterData(sizeDataArrayList);
        filterModelArrayList.add(brandfilter);

    }

    /**
     * Fixed type section, filter type "4", six named data, none selected.
     */
    private void setTypeData() {
        ArrayList<FilterModel.FilterDatum> sizeDataArrayList = new ArrayList<>();

        FilterModel.FilterDatum data = new FilterModel.FilterDatum();
        data.setFilterCode("1");
        data.setFilterValue("BASKETBALL");
        data.setIsSelected("0");

        FilterModel.FilterDatum data1 = new FilterModel.FilterDatum();
        data1.setFilterCode("2");
        data1.setFilterValue("FASHION");
        data1.setIsSelected("0");

        FilterModel.FilterDatum data2 = new FilterModel.FilterDatum();
        data2.setFilterCode("3");
        data2.setFilterValue("RUNNING");
        data2.setIsSelected("0");

        FilterModel.FilterDatum data3 = new FilterModel.FilterDatum();
        data3.setFilterCode("4");
        data3.setFilterValue("TRAINNING");
        data3.setIsSelected("0");

        FilterModel.FilterDatum data4 = new FilterModel.FilterDatum();
        data4.setFilterCode("4");
        data4.setFilterValue("SKATEBOARDING");
        data4.setIsSelected("0");

        FilterModel.FilterDatum data5 = new FilterModel.FilterDatum();
        data5.setFilterCode("5");
        data5.setFilterValue("CASUAL");
        data5.setIsSelected("0");


        sizeDataArrayList.add(data);
        sizeDataArrayList.add(data1);
        sizeDataArrayList.add(data2);
        sizeDataArrayList.add(data3);
        sizeDataArrayList.add(data4);
        sizeDataArrayList.add(data5);

        FilterModel.Filter brandfilter = new FilterModel.Filter();
        brandfilter.setAttCode("TYPE");
        brandfilter.setFilterType("4");
        brandfilter.setAttLabel(Util.setLabel(this, getString(R.string.type), "type"));
        brandfilter.setFilterData(sizeDataArrayList);
        filterModelArrayList.add(brandfilter);


    }

    /**
     * Fixed gender section, filter type "5", four data, none selected.
     */
    private void setGenderData() {
        ArrayList<FilterModel.FilterDatum> sizeDataArrayList = new ArrayList<>();

        FilterModel.FilterDatum data = new FilterModel.FilterDatum();
        data.setFilterCode("1");
        data.setFilterValue("WOMEN");
        data.setIsSelected("0");

        FilterModel.FilterDatum data1 = new FilterModel.FilterDatum();
        data1.setFilterCode("2");
        data1.setFilterValue("MEN");
        data1.setIsSelected("0");

        FilterModel.FilterDatum data2 = new FilterModel.FilterDatum();
        data2.setFilterCode("3");
        data2.setFilterValue("BOYS");
        data2.setIsSelected("0");

        FilterModel.FilterDatum data3 = new FilterModel.FilterDatum();
        data3.setFilterCode("4");
        data3.setFilterValue("GIRLS");
        data3.setIsSelected("0");

        sizeDataArrayList.add(data);
        sizeDataArrayList.add(data1);
        sizeDataArrayList.add(data2);
        sizeDataArrayList.add(data3);

        FilterModel.Filter genderFilter = new FilterModel.Filter();
        genderFilter.setAttCode("Gender");
        genderFilter.setFilterType("5");
        genderFilter.setAttLabel(Util.setLabel(this, getString(R.string.gender), "gender"));
        genderFilter.setFilterData(sizeDataArrayList);
        filterModelArrayList.add(genderFilter);

    }

    /**
     * Fixed color section, filter type "6"; each value is a "#RRGGBB" color string.
     */
    private void setColorData() {
        ArrayList<FilterModel.FilterDatum> sizeDataArrayList = new ArrayList<>();

        FilterModel.FilterDatum data = new FilterModel.FilterDatum();
        data.setFilterCode("1");
        data.setFilterValue("#AC2828");
        data.setIsSelected("0");

        FilterModel.FilterDatum data1 = new FilterModel.FilterDatum();
        data1.setFilterCode("2");
        data1.setFilterValue("#AC6528");
        data1.setIsSelected("0");

        FilterModel.FilterDatum data2 = new FilterModel.FilterDatum();
        data2.setFilterCode("3");
        data2.setFilterValue("#98AC28");
        data2.setIsSelected("0");

        FilterModel.FilterDatum data3 = new FilterModel.FilterDatum();
        data3.setFilterCode("4");
        data3.setFilterValue("#7DB573");
        data3.setIsSelected("0");

        FilterModel.FilterDatum data4 = new FilterModel.FilterDatum();
        data4.setFilterCode("4");
        data4.setFilterValue("#FFC440");
        data4.setIsSelected("0");

        FilterModel.FilterDatum data5 = new FilterModel.FilterDatum();
        data5.setFilterCode("5");
        data5.setFilterValue("#5D5D5D");
        data5.setIsSelected("0");

        FilterModel.FilterDatum data6 = new FilterModel.FilterDatum();
        data6.setFilterCode("6");
        data6.setFilterValue("#000000");
        data6.setIsSelected("0");

        FilterModel.FilterDatum data7 = new FilterModel.FilterDatum();
        data7.setFilterCode("6");
        data7.setFilterValue("#28AC9D");
        data7.setIsSelected("0");

        FilterModel.FilterDatum data8 = new FilterModel.FilterDatum();
        data8.setFilterCode("7");
        data8.setFilterValue("#D066AB");
        data8.setIsSelected("0");

        FilterModel.FilterDatum data9 = new FilterModel.FilterDatum();
        data9.setFilterCode("8");
        data9.setFilterValue("#6F28AC");
        data9.setIsSelected("0");

        FilterModel.FilterDatum data10 = new FilterModel.FilterDatum();
        data10.setFilterCode("9");
        data10.setFilterValue("#571515");
        data10.setIsSelected("0");


        sizeDataArrayList.add(data);
        sizeDataArrayList.add(data1);
        sizeDataArrayList.add(data2);
        sizeDataArrayList.add(data3);
        sizeDataArrayList.add(data4);
        sizeDataArrayList.add(data5);
        sizeDataArrayList.add(data6);
        sizeDataArrayList.add(data7);
        sizeDataArrayList.add(data8);
        sizeDataArrayList.add(data9);
        sizeDataArrayList.add(data10);

        FilterModel.Filter brandfilter = new FilterModel.Filter();
        brandfilter.setAttCode("color");
        brandfilter.setFilterType("6");
        brandfilter.setAttLabel(Util.setLabel(this, getString(R.string.color_label), "color"));
        brandfilter.setFilterData(sizeDataArrayList);
        filterModelArrayList.add(brandfilter);

    }

    /**
     * Fixed category section, filter type "7", three named data, none selected.
     */
    private void setCategoryDataOne() {
        ArrayList<FilterModel.FilterDatum> sizeDataArrayList = new ArrayList<>();

        FilterModel.FilterDatum data = new FilterModel.FilterDatum();
        data.setFilterCode("1");
        data.setFilterValue("NEW ARRIVALS");
        data.setIsSelected("0");

        FilterModel.FilterDatum data1 = new FilterModel.FilterDatum();
        data1.setFilterCode("2");
        data1.setFilterValue("LIMITED EDITION");
        data1.setIsSelected("0");

        FilterModel.FilterDatum data2 = new FilterModel.FilterDatum();
        data2.setFilterCode("3");
        data2.setFilterValue("SALE");
        data2.setIsSelected("0");


        sizeDataArrayList.add(data);
        sizeDataArrayList.add(data1);
        sizeDataArrayList.add(data2);

        FilterModel.Filter brandfilter = new FilterModel.Filter();
        brandfilter.setAttCode("CATEGORY");
        brandfilter.setFilterType("7");
        brandfilter.setAttLabel(Util.setLabel(this, getString(R.string.Category), "category"));
        brandfilter.setFilterData(sizeDataArrayList);
        filterModelArrayList.add(brandfilter);

    }

    /**
     * Builds one popup section per server filter in server order. Types: 1 price, 2 size, 3 brand,
     * 4 and 9 type list, 5 gender, 6 color, 8 and 10 category, 11 second-level category; any other
     * type becomes a generic multi-choice section.
     */
    private void setFilterDataList(ArrayList<FilterNewModel.Filter> filters) {

        if (Util.notNullEmpty(filters)) {
            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i).getFilterType().equals("1")) {
                    setPriceRangeData(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("2")) {
                    setSizeDataList(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("3")) {
                    setBrandListData(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("4")) {
                    setTypeListData(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("9")) {
                    setTypeListData(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("5")) {
                    setGenderListData(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("6")) {
                    setColorListData(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("8")) {
                    setCategoryListData(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("10")) {
                    setCategoryListData(filters.get(i));
                } else if (filters.get(i).getFilterType().equals("11")) {
                    setCategoryLevalTwoListData(filters.get(i), "11");
                } else {
                    setDynamicFilter(filters.get(i));
                }
            }
        }
    }

    /**
     * Size section: restores saved sizes, then toggles a size on each tap, keeping
     * filterJson[attribute code] as a map of every selected size code to its value.
     */
    private void setSizeDataList(@NotNull FilterNewModel.Filter filter1) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.size_selection_view, null);
        AppCompatTextView sizeTitleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView sizeDownIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout sizeRL = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);

        SizeAdapter sizeAdapter = new SizeAdapter(this, this, filter1.getFilterData());
        sizeRV.setAdapter(sizeAdapter);

        sizeTitleTV.setText(filter1.getAttLabel());

        // Saved size codes mark their rows selected and are written into filterJson at once, so a
        // reopened popup sends the same sizes without a tap.
        if (sizeArrIDList != null && sizeArrIDList.size() > 0) {
            JSONObject typeJsonObj = new JSONObject();
            for (int i = 0; i < filter1.getFilterData().size(); i++) {
                for (int j = 0; j < sizeArrIDList.size(); j++) {
                    if (filter1.getFilterData().get(i).getFilterCode().equals(sizeArrIDList.get(j).getId())) {
                        filter1.getFilterData().get(i).setIsSelected("1");
                        try {
                            typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                            filterJson.put(filter1.getAttCode(), typeJsonObj);
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // The tap handler has its own map, which starts empty. Its branch for the other rows adds
        // back every row still marked selected, so after the first tap it holds all selections,
        // including restored ones.
        JSONObject typeJsonObj = new JSONObject();
        sizeAdapter.SetOnItemClickListener((position, obj) -> {
            ArrayList<FilterNewModel.FilterDatum> dataArrayList = sizeAdapter.getList();
            for (int i = 0; i < dataArrayList.size(); i++) {
                if (i == position) {
                    // Example: after choosing "3" and "5" the map is {"3":…,"5":…}; tapping "3"
                    // again removes it, and sizeID becomes the first remaining key, "5".
                    sizeID = dataArrayList.get(i).getFilterCode();
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            dataArrayList.get(i).setIsSelected("0");
                            isRemoveSize = true;
                            for (int j = 0; j < sizeArrIDList.size(); j++) {
                                if (sizeArrIDList.get(j).getId().equals(sizeID)) {
                                    sizeArrIDList.remove(sizeArrIDList.get(j));
                                }
                            }
                            typeJsonObj.remove(filter1.getFilterData().get(i).getFilterCode());
                        } else {
                            dataArrayList.get(i).setIsSelected("1");
                            sizeID = dataArrayList.get(i).getFilterCode();
                            isRemoveSize = false;
                            sizeArrIDList.add(new SizeTypeModel(sizeID));
                        }
                    } else {
                        dataArrayList.get(i).setIsSelected("1");
                        sizeID = dataArrayList.get(i).getFilterCode();
                        isRemoveSize = false;
                        sizeArrIDList.add(new SizeTypeModel(sizeID));
                    }
                    try {
                        if (!isRemoveSize) {
                            typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                            filterJson.put(filter1.getAttCode(), typeJsonObj);
                        } else if (typeJsonObj.length() > 0) {
                            // Deselecting a size keeps the entry for the sizes still selected.
                            filterJson.put(filter1.getAttCode(), typeJsonObj);
                            sizeID = typeJsonObj.keys().next();
                        } else {
                            filterJson.remove(filter1.getAttCode());
                            sizeID = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            try {
                                typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            sizeAdapter.notifyDataSetChanged();
        });

        // The section opens expanded when a size code is already set from earlier use.
        if (sizeID != null && !sizeID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            sizeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedSize = true;
        }
        // The header toggles the list, and isSelectedSize tracks whether it is shown.
        sizeRL.setOnClickListener(v -> {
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
     * Brand section: a multi-choice list whose chosen codes go to filterJson under the attribute
     * code, with brandArrayList remembering them across popup rebuilds.
     */
    private void setBrandListData(FilterNewModel.Filter filter1) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.brand_filter_view, null);
        AppCompatTextView sizeTitleTV = view.findViewById(R.id.brandTitleTV);
        AppCompatImageView sizeDownIV = view.findViewById(R.id.brandDownIV);
        RelativeLayout sizeRL = view.findViewById(R.id.rlBrand);
        RecyclerView sizeRV = view.findViewById(R.id.brandRV);

        sizeTitleTV.setText(filter1.getAttLabel());

        BrandAdapter sizeAdapter = new BrandAdapter(this, this, filter1.getFilterData());
        sizeRV.setAdapter(sizeAdapter);

        JSONObject typeJsonObj = new JSONObject();
        sizeAdapter.SetOnItemClickListener((position, obj) -> {
            ArrayList<FilterNewModel.FilterDatum> dataArrayList = sizeAdapter.getList();
            for (int i = 0; i < dataArrayList.size(); i++) {
                if (i == position) {
                    brandID = dataArrayList.get(i).getFilterCode();
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            dataArrayList.get(i).setIsSelected("0");
                            isRemoveBrand = true;
                            for (int j = 0; j < brandArrayList.size(); j++) {
                                if (brandArrayList.get(j).getId().equals(brandID)) {
                                    brandArrayList.remove(brandArrayList.get(j));
                                    break;
                                }
                            }
                            // Deselecting removes the whole brand entry from filterJson; it is
                            // written back below if other brands are still selected.
                            typeJsonObj.remove(dataArrayList.get(i).getFilterCode());
                            filterJson.remove(filter1.getAttCode());
                        } else if (dataArrayList.get(i).getIsSelected().equals("0")) {
                            dataArrayList.get(i).setIsSelected("1");
                            brandID = dataArrayList.get(i).getFilterCode();
                            brandArrayList.add(new Model(brandID));
                            brandValue = dataArrayList.get(i).getFilterValue();
                            isRemoveBrand = false;
                        }
                    } else {
                        dataArrayList.get(i).setIsSelected("1");
                        brandID = dataArrayList.get(i).getFilterCode();
                        brandArrayList.add(new Model(brandID));
                        brandValue = dataArrayList.get(i).getFilterValue();
                        isRemoveBrand = false;
                    }
                    try {
                        for (int j = 0; j < brandArrayList.size(); j++) {
                            if (!brandArrayList.get(j).getId().equals(brandID)) {
                                filterJson.remove(brandArrayList.get(j).getId());
                            }
                        }
                        // Only a new selection adds the tapped code and its value; a non-empty map
                        // is stored, and an empty one removes the entry and clears brandID.
                        if (!isRemoveBrand) {
                            typeJsonObj.put(brandID, brandValue);
                        }
                        if (!typeJsonObj.toString().equals("{}")) {
                            filterJson.put(filter1.getAttCode(), typeJsonObj);
                        } else {
                            filterJson.remove(filter1.getAttCode());
                            brandID = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other rows still selected are written into the same map, so filterJson lists
                    // every brand chosen in this section.
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            try {
                                typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            sizeAdapter.notifyDataSetChanged();
        });
        // Restore runs after the listener is set: rows whose codes are in brandArrayList are
        // marked selected and written to filterJson.
        if (brandArrayList != null && brandArrayList.size() > 0) {
            if (filter1.getFilterData().size() > 0) {
                for (int i = 0; i < filter1.getFilterData().size(); i++) {
                    for (int j = 0; j < brandArrayList.size(); j++) {
                        if (filter1.getFilterData().get(i).getFilterCode().equals(brandArrayList.get(j).getId())) {
                            filter1.getFilterData().get(i).setIsSelected("1");
                            JSONObject typeJsonObj1 = new JSONObject();
                            try {
                                typeJsonObj1.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj1);
                                Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }

        // The brand list opens expanded when brandID is set from earlier use.
        if (brandID != null && !brandID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            sizeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedBrand = true;
        }
        sizeRL.setOnClickListener(v -> {
            if (isSelectedBrand) {
                sizeRV.setVisibility(View.GONE);
                sizeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedBrand = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                sizeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedBrand = true;
            }
        });

        parentLL.addView(view);
    }

    /**
     * Type section, used for filter types 4 and 9: restores saved types first, then toggles types
     * on tap in the same way as the brand section.
     */
    private void setTypeListData(FilterNewModel.Filter filter1) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter1.getAttLabel());
        // Saved type ids mark matching rows and write them to filterJson before the adapter is
        // built, so the rows appear already selected.
        if (typeArrayList != null && typeArrayList.size() > 0) {
            if (filter1.getFilterData().size() > 0) {
                for (int i = 0; i < filter1.getFilterData().size(); i++) {
                    for (int j = 0; j < typeArrayList.size(); j++) {
                        if (filter1.getFilterData().get(i).getFilterCode().equals(typeArrayList.get(j).getId())) {
                            filter1.getFilterData().get(i).setIsSelected("1");
                            JSONObject typeJsonObj = new JSONObject();
                            try {
                                typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj);
                                Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }

        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter1.getFilterData());
        typeRV.setAdapter(typeAdapter);

        JSONObject typeJsonObj = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, obj) -> {
            ArrayList<FilterNewModel.FilterDatum> dataArrayList = typeAdapter.getList();
            for (int i = 0; i < dataArrayList.size(); i++) {
                if (i == position) {
                    typeID = dataArrayList.get(i).getFilterCode();
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            dataArrayList.get(i).setIsSelected("0");
                            isRemoveType = true;
                            // Deselecting drops the code from this section's map and from
                            // typeArrayList; the filterJson entry is rebuilt below from what
                            // remains.
                            typeJsonObj.remove(typeID);
                            for (int j = 0; j < typeArrayList.size(); j++) {
                                if (typeArrayList.get(j).getId().equals(typeID)) {
                                    typeArrayList.remove(typeArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (dataArrayList.get(i).getIsSelected().equals("0")) {
                            dataArrayList.get(i).setIsSelected("1");
                            typeID = dataArrayList.get(i).getFilterCode();
                            typeArrayList.add(new Model(typeID));
                            typeValue = dataArrayList.get(i).getFilterValue();
                            isRemoveType = false;
                        }
                    } else {
                        dataArrayList.get(i).setIsSelected("1");
                        typeID = dataArrayList.get(i).getFilterCode();
                        typeArrayList.add(new Model(typeID));
                        typeValue = dataArrayList.get(i).getFilterValue();
                        isRemoveType = false;
                    }
                    try {
                        for (int j = 0; j < typeArrayList.size(); j++) {
                            if (!typeArrayList.get(j).getId().equals(typeID)) {
                                filterJson.remove(typeArrayList.get(j).getId());
                            }
                        }
                        if (!isRemoveType) {
                            typeJsonObj.put(typeID, typeValue);
                        }
                        // An empty map removes the attribute from filterJson and clears typeID, so
                        // Apply no longer counts a type selection.
                        if (!typeJsonObj.toString().equals("{}")) {
                            filterJson.put(filter1.getAttCode(), typeJsonObj);
                        } else {
                            filterJson.remove(filter1.getAttCode());
                            typeID = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            try {
                                typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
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
        typeRL.setOnClickListener(v -> {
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
     * Gender section: multi-choice toggle, restoring saved genders after the listener is set.
     */
    private void setGenderListData(FilterNewModel.Filter filter1) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter1.getAttLabel());

        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter1.getFilterData());
        typeRV.setAdapter(typeAdapter);

        JSONObject typeJsonObj = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, obj) -> {
            ArrayList<FilterNewModel.FilterDatum> dataArrayList = typeAdapter.getList();
            // Only the tapped row is handled, so the map holds just the rows tapped since this
            // section was built, plus any restored below.
            for (int i = 0; i < dataArrayList.size(); i++) {
                if (i == position) {
                    genderID = dataArrayList.get(i).getFilterCode();

                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            dataArrayList.get(i).setIsSelected("0");

                            typeJsonObj.remove(genderID);
                            isRemoveGender = true;
                            for (int j = 0; j < genderList.size(); j++) {
                                if (genderList.get(j).getId().equals(genderID)) {
                                    genderList.remove(genderList.get(j));
                                    break;
                                }
                            }
                        } else if (dataArrayList.get(i).getIsSelected().equals("0")) {
                            dataArrayList.get(i).setIsSelected("1");
                            genderID = dataArrayList.get(i).getFilterCode();
                            genderList.add(new Model(genderID));
                            genderValue = dataArrayList.get(i).getFilterValue();
                            isRemoveGender = false;
                        }
                    } else {
                        dataArrayList.get(i).setIsSelected("1");
                        genderID = dataArrayList.get(i).getFilterCode();
                        genderValue = dataArrayList.get(i).getFilterValue();
                        genderList.add(new Model(genderID));
                        isRemoveGender = false;
                    }
                    try {
                        for (int j = 0; j < genderList.size(); j++) {
                            if (!genderList.get(j).getId().equals(genderID)) {
                                filterJson.remove(genderList.get(j).getId());
                            }
                        }
                        // A new selection adds the tapped code; an empty map removes the attribute
                        // from filterJson and clears genderID.
                        if (!isRemoveGender) {

                            typeJsonObj.put(genderID, genderValue);
                        }
                        if (!typeJsonObj.toString().equals("{}")) {
                            filterJson.put(filter1.getAttCode(), typeJsonObj);
                        } else {
                            filterJson.remove(filter1.getAttCode());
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
        // Saved gender ids mark matching rows and write them into filterJson.
        if (genderList != null && genderList.size() > 0) {
            if (filter1.getFilterData().size() > 0) {
                for (int i = 0; i < filter1.getFilterData().size(); i++) {
                    for (int j = 0; j < genderList.size(); j++) {
                        if (filter1.getFilterData().get(i).getFilterCode().equals(genderList.get(j).getId())) {
                            filter1.getFilterData().get(i).setIsSelected("1");
                            JSONObject typeJsonObj1 = new JSONObject();
                            try {
                                typeJsonObj1.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj1);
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
        typeRL.setOnClickListener(v -> {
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
     * Category section: single choice. The row matching level_1_filter_code is preselected, and
     * each tap marks only the tapped row and replaces the filterJson entry with that one code.
     */
    private void setCategoryListData(FilterNewModel.Filter filter1) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);
        if (filter1.getFilterData().size() > 0) {
            for (int i = 0; i < filter1.getFilterData().size(); i++) {
                if (filter1.getFilterData().get(i).getFilterCode().equals(level_1_filter_code)) {
                    filter1.getFilterData().get(i).setIsSelected("1");
                    // shoesCategoryID holds the chosen code; Apply saves it as the category list,
                    // and a non-empty value opens the section expanded.
                    shoesCategoryID = filter1.getFilterData().get(i).getFilterCode();
                    try {
                        filterJson.put(filter1.getAttCode(), new JSONObject().put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        typeTitleTV.setText(filter1.getAttLabel());

        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter1.getFilterData());
        typeRV.setAdapter(typeAdapter);
        typeAdapter.SetOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FilterNewModel.FilterDatum obj) {
                ArrayList<FilterNewModel.FilterDatum> dataArrayList = typeAdapter.getList();
                for (int i = 0; i < dataArrayList.size(); i++) {
                    // Every row is cleared before the tapped one is marked, which keeps the choice
                    // single.
                    dataArrayList.get(i).setIsSelected("0");
                    if (i == position) {
                        dataArrayList.get(i).setIsSelected("1");
                        shoesCategoryID = dataArrayList.get(i).getFilterCode();
                        try {
                            filterJson.put(filter1.getAttCode(), new JSONObject().put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue()));
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

        // Any category code set earlier, by preselection or a tap, opens the section expanded.
        if (shoesCategoryID != null && !shoesCategoryID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedCat = true;
        }
        typeRL.setOnClickListener(v -> {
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
     * Second-level category choice; a non-empty value counts as a selection in the Apply check.
     */
    private String catLeval2 = "";
    private String catLeval2Value = "";

    /**
     * Second-level category section: tapping a row selects it and deselects the others, and
     * tapping the selected row clears it.
     */
    private void setCategoryLevalTwoListData(FilterNewModel.Filter filter1, String filterType) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter1.getAttLabel());
        // Saved second-level ids mark matching rows and write them to filterJson before the
        // adapter is built.
        if (categoryLevalTwoArrayList != null && categoryLevalTwoArrayList.size() > 0) {
            if (filter1.getFilterData().size() > 0) {
                for (int i = 0; i < filter1.getFilterData().size(); i++) {
                    for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                        if (filter1.getFilterData().get(i).getFilterCode().equals(categoryLevalTwoArrayList.get(j).getId())) {
                            filter1.getFilterData().get(i).setIsSelected("1");
                            JSONObject typeJsonObj = new JSONObject();
                            try {
                                typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        JSONObject typeJsonObj = new JSONObject();
        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter1.getFilterData());
        typeRV.setAdapter(typeAdapter);

        typeAdapter.SetOnItemClickListener((position, obj) -> {
            ArrayList<FilterNewModel.FilterDatum> dataArrayList = typeAdapter.getList();
            for (int i = 0; i < dataArrayList.size(); i++) {
                if (i == position) {
                    catLeval2 = dataArrayList.get(i).getFilterCode();
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        // Tapping the selected row deselects it and drops it from the map and from
                        // categoryLevalTwoArrayList.
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            dataArrayList.get(i).setIsSelected("0");
                            typeJsonObj.remove(filter1.getFilterData().get(i).getFilterCode());
                            isRemoveCat2 = true;
                            if (filterJson.toString().contains(dataArrayList.get(i).getFilterCode())) {
                                filterJson.remove(catLeval2);
                            }
                            for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                                if (categoryLevalTwoArrayList.get(j).getId().equals(dataArrayList.get(i).getFilterCode())) {
                                    categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (dataArrayList.get(i).getIsSelected().equals("0")) {
                            dataArrayList.get(i).setIsSelected("1");
                            catLeval2 = dataArrayList.get(i).getFilterCode();
                            categoryLevalTwoArrayList.add(new Model(catLeval2));
                            catLeval2Value = dataArrayList.get(i).getFilterValue();
                            isRemoveCat2 = false;
                        }
                    } else {
                        dataArrayList.get(i).setIsSelected("1");
                        catLeval2 = dataArrayList.get(i).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));
                        catLeval2Value = dataArrayList.get(i).getFilterValue();
                        isRemoveCat2 = false;
                    }
                } else {
                    // Every other row is set unselected and removed from the map and from the
                    // list, which keeps at most one second-level category.
                    dataArrayList.get(i).setIsSelected("0");
                    if (Util.notNullEmpty(typeJsonObj.toString()) && typeJsonObj.toString().contains(dataArrayList.get(i).getFilterCode())) {
                        typeJsonObj.remove(dataArrayList.get(i).getFilterCode());
                        if (filterJson.toString().contains(filter1.getAttCode())) {
                            filterJson.remove(filter1.getAttCode());
                        }
                        isRemoveCat2 = true;
                    }
                    if (categoryLevalTwoArrayList.size() > 0) {
                        for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                            if (categoryLevalTwoArrayList.get(j).getId().equals(dataArrayList.get(i).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(j));
                            }
                        }
                    }
                }
                // This block runs once for each row, so filterJson holds the final map after the
                // last row has been handled.
                try {
                    for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                        if (!categoryLevalTwoArrayList.get(j).getId().equals(catLeval2)) {
                            filterJson.remove(categoryLevalTwoArrayList.get(j).getId());
                        }
                    }
                    if (!isRemoveCat2) {
                        typeJsonObj.put(catLeval2, catLeval2Value);
                    }
                    if (!typeJsonObj.toString().equals("{}")) {
                        filterJson.put(filter1.getAttCode(), typeJsonObj);
                    } else {
                        filterJson.remove(filter1.getAttCode());
                        catLeval2 = "";
                    }
                    Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            typeAdapter.notifyDataSetChanged();
        });
        // The expand state is kept in isSelectedType.
        if (Util.notNullEmpty(catLeval2)) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }
        typeRL.setOnClickListener(v -> {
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
     * Generic section for any unlisted filter type: multi-choice toggle keyed by the filter's
     * attribute code, with dynamicFilterArray remembering choices across popup rebuilds.
     */
    private void setDynamicFilter(FilterNewModel.Filter filter1) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter1.getAttLabel());
        // Saved dynamic ids mark matching rows and go into one shared map, so every restored value
        // sits under the attribute code.
        if (dynamicFilterArray != null && dynamicFilterArray.size() > 0) {
            if (filter1.getFilterData().size() > 0) {
                JSONObject typeJsonObj = new JSONObject();
                for (int i = 0; i < filter1.getFilterData().size(); i++) {
                    for (int j = 0; j < dynamicFilterArray.size(); j++) {
                        if (filter1.getFilterData().get(i).getFilterCode().equals(dynamicFilterArray.get(j).getId())) {
                            filter1.getFilterData().get(i).setIsSelected("1");
                            try {
                                typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        JSONObject typeJsonObj = new JSONObject();
        TypeAdapter typeAdapter = new TypeAdapter(this, this, filter1.getFilterData());
        typeRV.setAdapter(typeAdapter);

        typeAdapter.SetOnItemClickListener((position, obj) -> {
            ArrayList<FilterNewModel.FilterDatum> dataArrayList = typeAdapter.getList();
            for (int i = 0; i < dataArrayList.size(); i++) {
                if (i == position) {
                    dynamicFilter = dataArrayList.get(i).getFilterCode();
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            dataArrayList.get(i).setIsSelected("0");
                            isDynamicFilter = true;
                            for (int j = 0; j < dynamicFilterArray.size(); j++) {
                                if (dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
                                    dynamicFilterArray.remove(dynamicFilterArray.get(j));
                                    break;
                                }
                            }
                            typeJsonObj.remove(filter1.getFilterData().get(i).getFilterCode());
                            // Deselecting removes the attribute from filterJson; it is written
                            // back below while other rows remain selected.
                            filterJson.remove(filter1.getAttCode());
                        } else if (dataArrayList.get(i).getIsSelected().equals("0")) {
                            dataArrayList.get(i).setIsSelected("1");
                            dynamicFilter = dataArrayList.get(i).getFilterCode();
                            dynamicFilterArray.add(new Model(dynamicFilter));
                            dynamicFilterValue = dataArrayList.get(i).getFilterValue();
                            isDynamicFilter = false;
                        }
                    } else {
                        dataArrayList.get(i).setIsSelected("1");
                        dynamicFilter = dataArrayList.get(i).getFilterCode();
                        dynamicFilterArray.add(new Model(dynamicFilter));
                        dynamicFilterValue = dataArrayList.get(i).getFilterValue();
                        isDynamicFilter = false;
                    }
                    try {
                        for (int j = 0; j < dynamicFilterArray.size(); j++) {
                            if (!dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
                                filterJson.remove(dynamicFilterArray.get(j).getId());
                            }
                        }
                        if (!isDynamicFilter) {
                            typeJsonObj.put(dynamicFilter, dynamicFilterValue);
                        }
                        if (!typeJsonObj.toString().equals("{}")) {
                            filterJson.put(filter1.getAttCode(), typeJsonObj);
                        } else {
                            filterJson.remove(filter1.getAttCode());
                            dynamicFilter = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            try {
                                typeJsonObj.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        });
        // A non-empty dynamicFilter opens this section expanded, using the shared isSelectedType
        // flag.
        if (Util.notNullEmpty(dynamicFilter)) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }
        typeRL.setOnClickListener(v -> {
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
     * Color section: multi-choice toggle that keeps filterJson[attribute code] in step with the
     * tapped colors.
     */
    private void setColorListData(FilterNewModel.Filter filter1) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.size_selection_view, null);
        AppCompatTextView colorTitleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView colorDownIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout colorRL = view.findViewById(R.id.rlSize);
        RecyclerView colorRV = view.findViewById(R.id.sizeRV);

        ColorAdapter colorAdapter = new ColorAdapter(this, this, filter1.getFilterData());
        colorRV.setAdapter(colorAdapter);
        colorTitleTV.setText(filter1.getAttLabel());

        JSONObject typeJsonObj = new JSONObject();
        colorAdapter.SetOnItemClickListener((pos, obj) -> {

            ArrayList<FilterNewModel.FilterDatum> dataArrayList = colorAdapter.getList();
            for (int i = 0; i < dataArrayList.size(); i++) {
                if (i == pos) {
                    colorID = dataArrayList.get(i).getFilterCode();

                    if (dataArrayList.get(i).getIsSelected() != null) {
                        if (dataArrayList.get(i).getIsSelected().equals("1")) {
                            dataArrayList.get(i).setIsSelected("0");
                            // Deselecting drops the color from the map and from colorArrayList.
                            typeJsonObj.remove(colorID);
                            isRemoveColor = true;
                            for (int j = 0; j < colorArrayList.size(); j++) {
                                if (colorArrayList.get(j).getId().equals(colorID)) {
                                    colorArrayList.remove(colorArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (dataArrayList.get(i).getIsSelected().equals("0")) {
                            dataArrayList.get(i).setIsSelected("1");
                            colorID = dataArrayList.get(i).getFilterCode();
                            colorArrayList.add(new Model(colorID));
                            colorValue = dataArrayList.get(i).getFilterValue();
                            isRemoveColor = false;
                        }
                    } else {
                        dataArrayList.get(i).setIsSelected("1");
                        colorID = dataArrayList.get(i).getFilterCode();
                        colorArrayList.add(new Model(colorID));
                        colorValue = dataArrayList.get(i).getFilterValue();
                        isRemoveColor = false;
                    }
                    try {
                        for (int j = 0; j < colorArrayList.size(); j++) {
                            if (!colorArrayList.get(j).getId().equals(colorID)) {
                                filterJson.remove(colorArrayList.get(j).getId());
                            }
                        }
                        // Unlike the brand and type sections, the entry is written even when the
                        // map is empty, so deselecting the last color leaves {} under the
                        // attribute code.
                        if (!isRemoveColor) {
                            typeJsonObj.put(colorID, colorValue);
                        }
                        filterJson.put(filter1.getAttCode(), typeJsonObj);
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            colorAdapter.notifyDataSetChanged();
        });

        // Restore runs after the listener is set; saved color ids mark rows selected and are
        // written to filterJson.
        if (colorArrayList != null && colorArrayList.size() > 0) {
            if (filter1.getFilterData().size() > 0) {
                for (int i = 0; i < filter1.getFilterData().size(); i++) {
                    for (int j = 0; j < colorArrayList.size(); j++) {
                        if (filter1.getFilterData().get(i).getFilterCode().equals(colorArrayList.get(j).getId())) {
                            filter1.getFilterData().get(i).setIsSelected("1");
                            JSONObject typeJsonObj1 = new JSONObject();
                            try {
                                typeJsonObj1.put(filter1.getFilterData().get(i).getFilterCode(), filter1.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter1.getAttCode(), typeJsonObj1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }

        if (colorID != null && !colorID.isEmpty()) {
            colorRV.setVisibility(View.VISIBLE);
            colorDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedColor = true;
        }
        colorRL.setOnClickListener(v -> {
            if (isSelectedColor) {
                colorRV.setVisibility(View.GONE);
                colorDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedColor = false;
            } else {
                colorRV.setVisibility(View.VISIBLE);
                colorDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedColor = true;
            }
        });

        parentLL.addView(view);
    }

    /**
     * Price section: a range slider whose bounds come from saved state or from the server's min
     * and max, and whose changes rewrite the price entry in filterJson.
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
        // For the "ar" locale the slider is mirrored and the price row is laid out right to left.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            rangeSeekBar.setRotationY(180);
            llPrice.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
        } else {
            rangeSeekBar.setRotationY(0);
            llPrice.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        }

        // Saved bounds are restored only when a filter was applied in this instance and saved data
        // exists; otherwise the slider covers the full range.
        if (filterSaveData != null && isFilterApply) {
            String appliedFilter = Pref.getValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
            // The slider opens expanded only when the range listener has set the preference to
            // "true".
            if (Util.notNullEmpty(appliedFilter) && appliedFilter.equals("true")) {
                rangeSeekBar.setVisibility(View.VISIBLE);
                priceDownIV.setImageResource(R.drawable.up_new_arrow);
                llPrice.setVisibility(View.VISIBLE);
            } else {
                rangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                priceDownIV.setImageResource(R.drawable.down_new_arrow);
            }
            // Restoring marks the price as chosen, which the Apply check counts as a selection.
            isSelectedPrice = true;

            // A saved "0.0" bound means no saved price, so the server's min and max from the first
            // datum are used instead.
            if (Util.notNullEmpty(filterSaveData.getSelectedMinPrice()) && Util.notNullEmpty(filterSaveData.getSelectedMaxPrice()) &&
                    !filterSaveData.getSelectedMinPrice().equals("0.0") && !filterSaveData.getSelectedMaxPrice().equals("0.0")) {
                leftPrice = Float.parseFloat(filterSaveData.getSelectedMinPrice());
                rightPrice = Float.parseFloat(filterSaveData.getSelectedMaxPrice());
            } else {
                leftPrice = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
                rightPrice = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());

            }
            // Equal bounds get one added to the upper one, so the slider never has a zero span;
            // for example, 100 and 100 become 100 and 101.
            if (leftPrice == rightPrice) {
                rightPrice = rightPrice + 1;
            }
            startPriceTV.setText(String.valueOf(Math.round(leftPrice)) + " " + Util.setLabel(Ced_Searchview.this, getString(R.string.sar), "sar"));
            endPriceTV.setText(String.valueOf(Math.round(rightPrice)) + " " + Util.setLabel(Ced_Searchview.this, getString(R.string.sar), "sar"));
            float startRange = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
            float endRange = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());
            // When the server range collapses, the span is widened by one and the progress is not
            // set, so the handles keep their defaults.
            if (startRange == endRange) {
                endRange = endRange + 1;
                rangeSeekBar.setRange(startRange, endRange);
            } else {
                rangeSeekBar.setRange(startRange, endRange);
                rangeSeekBar.setProgress(leftPrice, rightPrice);
            }
            try {
                // Restores the saved bounds into filterJson under the placeholder key "0.0-0.0".
                // For example, min 49.6 and max 1200 give "50-1200".
                filterJson.put(filter.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without applied filters the slider spans the server range with both handles at the
            // ends.
            leftPrice = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
            rightPrice = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());
            if (leftPrice == rightPrice) {
                rightPrice = rightPrice + 1;
            }
            startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(Ced_Searchview.this, getString(R.string.sar), "sar"));
            endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(Ced_Searchview.this, getString(R.string.sar), "sar"));
            rangeSeekBar.setRange(leftPrice, rightPrice);
            rangeSeekBar.setProgress(leftPrice, rightPrice);
        }

        // Each move rewrites filterJson's price entry with rounded bounds and sets the
        // price-selected preference. Example: 250.4 and 999.5 give "250-1000".
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                leftPrice = leftValue;
                rightPrice = rightValue;

                try {
                    filterJson.put(filter.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
                    startPriceTV.setText(String.valueOf(Math.round(leftPrice)) + " " + Util.setLabel(Ced_Searchview.this, getString(R.string.sar), "sar"));
                    endPriceTV.setText(String.valueOf(Math.round(rightPrice)) + " " + Util.setLabel(Ced_Searchview.this, getString(R.string.sar), "sar"));
                    Pref.setValue(Ced_Searchview.this, AppConstant.IS_PRICE_FILTER_SELECTED, "true");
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
        // The header toggles the slider, and isSelectedPrice records whether it is shown.
        rlPrice.setOnClickListener(v -> {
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
     * Fetches filter definitions for a category id when none are cached; a reply with status
     * "true" replaces filterArrayList and builds the sections.
     */
    private void getFilterData(String catId) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject map = new JSONObject();
        try {

            map.put("id", catId);
            // The store id is added only when the session has one.
            if (login.getStoreId() != null) {
                map.put("store_id", login.getStoreId());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            Ced_ClientRequestResponseRest requestResponseRest = new Ced_ClientRequestResponseRest(response -> {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                try {
                    if (!response.toString().isEmpty()) {
                        // The reply is treated as a JSONObject; a status other than "true" leaves
                        // the popup without sections.
                        if (((JSONObject) response).getString("status").equals("true")) {
                            filterArrayList = new ArrayList<>();
                            filterArrayList = converter.fromJson(((JSONObject) response).getJSONArray("filter").toString(), filterData);
                            setFilterDataList(filterArrayList);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

            }, Ced_Searchview.this, "POST", map.toString());
            // filterDataUrl is set by filterPopUp before this is called, so the request goes to
            // the attribute list endpoint.
            requestResponseRest.execute(filterDataUrl);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Clears saved preferences, filterJson, every section's codes and lists, and the grid rows,
     * then closes the popup. The caller reloads page one after this.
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
        gridviewdata.clear();
        dynamicFilterArray.clear();
        categoryLevalTwoArrayList.clear();
        gridView.setVisibility(View.GONE);
        filterPopUpClose();
        // Clearing the cached filters makes the next popup fetch them again through getFilterData.
        if (Util.notNullEmpty(filterArrayList)) {
            filterArrayList.clear();
        }
        // A fresh empty FilterSaveData replaces the old one, so a reopened price section finds no
        // saved bounds.
        filterSaveData = new FilterSaveData();
    }

}
