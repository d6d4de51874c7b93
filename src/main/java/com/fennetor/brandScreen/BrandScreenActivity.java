/*
 * Shows one brand's header (name, image, short and long descriptions) above a two-column grid of
 * its products, with a sort panel, a filter panel and page-by-page loading as the user scrolls.
 * onCreate reads a brand id and a category id from the intent. The brand id drives a view-model
 * request whose result handleApi renders. The category id drives CallGetProductWithAttribute,
 * which builds a JSON body and hands it to callCategoryListAPI; the first page's reply also
 * carries the filter and sort definitions, cached in filterArrayList and sortArrayList. The filter
 * panel builds one collapsible section per definition, and each section's taps edit the shared
 * filterJson object. Apply, reset, sort choice and scroll-to-bottom all reload through the same
 * request path, sharing page, sortType and filterJson.
 */
package com.fennetor.brandScreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandScreenActivity extends Ced_NavigationActivity {

    /**
     * Log tag, used for the debug line that prints the first object of a first-page reply.
     */
    private static String TAG = "BrandScreenActivity";
    /**
     * Grid adapter. setBrandAdapter builds a new one on every first-page reply, and later pages
     * pass the grown list back through updateArrayList.
     */
    private BrandListAdapter brandAdapter;
    /**
     * View model for the brand header: callGetBrandDetail starts its request and handleApi
     * observes its brandDetailList for the result.
     */
    private BrandViewModel brandViewModel;
    private AppCompatImageView imageBackBtn;
    public AppCompatTextView txtHeaderTitle, noProductFoundTV, txtSortCancel;
    private RecyclerView productGridRv;
    private RelativeLayout parentRL, suggRL, sortLL, filterLL, clickOnBackRL;
    /**
     * categoryId keys the product request and the filter-definition request, and brandId keys the
     * brand detail request. Either may be absent from the intent, and onCreate then skips that
     * request.
     */
    private String categoryId, brandId;
    /**
     * Progress dots, shown when each request starts and hidden by its reply handler. Every use is
     * null-checked, so a layout without the view still works.
     */
    private DotProgressBar dotProgressBar;
    /**
     * This activity, kept as the Context for labels, preferences and the filter adapters.
     */
    private Activity mActivity;
    /**
     * filterView is the filter entry area, sortTouchView a full-screen catcher that closes the
     * sort panel when tapped, viewSortApplied the marker for a non-default sort and
     * viewSortExtended the sort panel itself.
     */
    private View filterView, sortTouchView, viewSortApplied, viewSortExtended;
    /**
     * Built once by setSortData and kept for later calls.
     */
    private BrandSortAdapter sortAdapter;
    private RecyclerView sortREC;
    public AppCompatTextView tvBrandShortDescription, tvBrandName, tvBrandLongDescription;
    private AppCompatImageView brandMainImage;
    /**
     * One-based page counter. Page 1 selects the first endpoint and its array-shaped reply, and
     * any higher page appends to the grid. Sort, Apply and reset set it back to 1, and the scroll
     * listener increments it.
     */
    private int page = 1;
    /**
     * Id of the chosen sort option, sent as sort_type with every page request. It starts at 1 and
     * changes only when the user picks an option.
     */
    private int sortType = 1;
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    public AppCompatTextView brandDescriptionTVMore;
    private LinearLayoutCompat llBrandInfoView;
    /**
     * Set to true when an empty state is shown for a reply without products. This class only ever
     * sets it to true.
     */
    public boolean noProducts = false;
    /**
     * Tracks which description the next tap on the read more link shows. It starts false, so the
     * first tap shows the short text.
     */
    public boolean nextTapShowsLongDescription = false;
    /**
     * Armed when a page returns 20 or more products and cleared just before each scroll-triggered
     * request. This prevents one scroll gesture from requesting the same page twice.
     */
    public boolean isProductLoadMore = false;

    /**
     * Products parsed from the most recent later page, before they are appended to
     * brandProductList.
     */
    private ArrayList<BrandListModel.Product> brandProductListTemp;
    /**
     * Cached filter definitions from the first-page reply or from getFilterData. While the list is
     * empty, the next first page parses fresh definitions and the panel fetches them. The
     * FilterDatum objects inside also hold the selection flags the sections set.
     */
    private ArrayList<BrandListModel.Filter> filterArrayList = new ArrayList<>();
    /**
     * Sort options from the first-page reply, read by the sort click handler when an option is
     * tapped.
     */
    private ArrayList<BrandListModel.SortType> sortArrayList = new ArrayList<>();
    private LinearLayout parentLL;
    /**
     * Attribute code, filter code and value for two category levels. filterPopUp writes them back
     * into filterJson each time the panel opens, and resetFilterData clears them. Apply overwrites
     * level_2_filter_code with catLeval2.
     */
    private String level_1_code = "", level_1_filter_code = "", level_1_filter_value = "", level_2_code = "", level_2_filter_code = "", level_2_filter_value = "";
    /**
     * The multi-filter being edited. Each top-level key is an attribute code whose value maps
     * filter codes to filter values; the price entry instead uses one fixed key with a "min-max"
     * value. It is sent as text in multi_filter.
     */
    private JSONObject filterJson = new JSONObject();
    /**
     * isSelectedPrice records whether the price thumbs were moved off the definition's bounds. The
     * other flags are the expanded states of section bodies, and isSelectedType is shared by the
     * type, level, second-level category and dynamic sections.
     */
    private boolean isSelectedPrice = false, isSelectedSize = false, isSelectedBrand = false, isSelectedType = false,
            isSelectedGender = false, isSelectedColor = false, isSelectedCat = false, isDynamicFilter = false;
    /**
     * Recreated empty each time the panel opens.
     */
    private ArrayList<FilterSaveData> filterSaveDataArrayList;
    /**
     * Set by Apply when something was chosen and cleared by reset. It keeps the applied marker
     * visible when the panel closes and enables the saved-price restore in setPriceRangeData.
     */
    private boolean isFilterApply = false;
    /**
     * Summary saved by Apply, read back from preferences by setFilterDataModel. It is null when
     * the stored text is empty.
     */
    private FilterSaveData filterSaveData;
    /**
     * Last tapped code per section (and value where one is kept); "" means nothing is chosen
     * there. Apply decides whether anything is selected from these strings, not from the lists.
     */
    private String sizeID = "", typeID = "", genderID = "", brandID = "", brandValue = "",
            shoesCategoryID = "", colorID = "", catLeval2 = "", catLeval2Value = "", dynamicFilterValue = "";
    private String colorValue = "", levelOneId = "", levelTwoId = "", levelOneValue = "", levelTwoValue = "", dynamicFilter = "", typeValue = "", genderValue = "";
    /**
     * Gson used for the saved filter summary and the saved size list in preferences.
     */
    private Gson gson = new Gson();
    /**
     * Size codes currently chosen, kept across panel rebuilds. Apply saves it to preferences and
     * setFilterDataModel reads it back.
     */
    private ArrayList<SizeTypeModel> sizeArrIDList = new ArrayList<>();

    /**
     * Codes currently selected in each section, used to restore item flags and filterJson entries
     * when the panel is rebuilt. All of them are emptied by resetFilterData.
     */
    private ArrayList<Model> genderList = new ArrayList<>();
    private ArrayList<Model> typeArrayList = new ArrayList<>();
    private ArrayList<Model> brandArrayList = new ArrayList<>();
    private ArrayList<Model> colorArrayList = new ArrayList<>();
    private ArrayList<Model> levelOneArraylist = new ArrayList<>();
    private ArrayList<Model> levelTwoArrayList = new ArrayList<>();
    private final ArrayList<Model> dynamicFilterArray = new ArrayList<>();
    /**
     * True when the latest tap in that section removed a selection, which makes the section's put
     * step skip adding a pair.
     */
    private boolean isRemoveBrand = false, isRemoveColor = false, isRemoveType = false, isRemoveGender = false,
            isRemoveLevelOne = false, isRemoveLevelTwo = false, isRemoveSize = false, isRemoveCat2 = false;
    /**
     * Selected second-level category codes. Apply uses them to set flags in level_2_list.
     */
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    /**
     * First-level and second-level category definitions. Both start empty in filterViewInit, and
     * Apply and the clear methods only read their first element after checking the size.
     */
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    /**
     * Adapter refreshed from level_2_list when it is set. The local adapters in the section
     * builders shadow this name.
     */
    private TypeCatAdapter typeAdapter;
    /**
     * All products shown so far: replaced on each first page and appended to on later pages. The
     * adapter receives the same list.
     */
    private ArrayList<BrandListModel.Product> brandProductList;
    /**
     * Display flag handed to the grid adapter. It starts as "1" and each first-page reply replaces
     * it with the reply's value, or "0" when the key is missing.
     */
    private String fennetorClosetIconTextShow = "1";
    /**
     * Gson used to parse products, filters and sort options from replies.
     */
    private Gson converter = new Gson();
    /**
     * Gson needs these TypeTokens to build lists of the nested model types, because a plain class
     * literal cannot carry a list's element type.
     */
    private Type filterData = new TypeToken<ArrayList<BrandListModel.Filter>>() {
    }.getType();

    private Type sortData = new TypeToken<ArrayList<BrandListModel.SortType>>() {
    }.getType();

    private Type type = new TypeToken<ArrayList<BrandListModel.Product>>() {
    }.getType();
    /**
     * Session helper supplying the login state, customer id, hash key, store id and store locale
     * for requests and display.
     */
    private Ced_SessionManagement_login cedSessionManagementLogin;

    /**
     * Inflates the brand layout into the parent activity's frame container and wires the views
     * before any data arrives. initView must run before filterViewInit and both before the
     * requests, because the reply handlers touch the progress dots, grid and filter views. Each
     * request is skipped when its intent extra is missing or empty, so a screen opened with only a
     * brand id shows the header and no grid. handleApi registers the header observer last.
     */
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressLint("InflateParams")
        ViewGroup contentFrameLayout = findViewById(
                R.id.MageNative_frame_container);

        // attachToRoot is true, so the inflated views become children of the container and the
        // activity's findViewById calls below can reach them.
        getLayoutInflater().inflate(R.layout.layout_brand,
                contentFrameLayout, true);
        mActivity = this;
        cedSessionManagementLogin = new Ced_SessionManagement_login(getApplicationContext());
        brandViewModel = new BaseViewModelFactory().create(BrandViewModel.class);
        categoryId = getIntent().getStringExtra(AppConstant.CATEGORY_ID);
        brandId = getIntent().getStringExtra(AppConstant.BRAND_ID);
        initView();
        filterViewInit();
        // Only requested when a brand id came with the intent.
        if (Util.notNullEmpty(brandId)) {
            callGetBrandDetail();
        }
        if (Util.notNullEmpty(categoryId)) {
            // An empty string sends no multi_filter. page and sortType are still at their starting
            // value of 1.
            CallGetProductWithAttribute("");
        }
        handleApi();
    }

    /**
     * Binds the header, sort and grid views and attaches their click handlers. setLabels runs last
     * because it writes into the views bound here.
     */
    private void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        brandMainImage = findViewById(R.id.brandMainImage);
        tvBrandName = findViewById(R.id.tvBrandName);
        tvBrandShortDescription = findViewById(R.id.tvBrandShortDescription);
        tvBrandLongDescription = findViewById(R.id.tvBrandLongDescription);
        sortLL = findViewById(R.id.sortLL);
        filterLL = findViewById(R.id.filterLL);
        productGridRv = findViewById(R.id.productGridRv);
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        dotProgressBar = findViewById(R.id.grow);
        noProductFoundTV = findViewById(R.id.noProductFoundTV);
        filterView = findViewById(R.id.filterView);
        sortTouchView = findViewById(R.id.sortTouchView);
        viewSortExtended = findViewById(R.id.viewSortExtended);
        sortREC = findViewById(R.id.sortREC);
        viewSortApplied = findViewById(R.id.viewSortApplied);
        llBrandInfoView = findViewById(R.id.llBrandInfoView);
        brandDescriptionTVMore = findViewById(R.id.brandDescriptionTVMore);
        txtSortCancel = findViewById(R.id.txtSortCancel);
        brandDescriptionTVMore.setOnClickListener(v -> {

            // Two-state toggle. From the starting false, the first tap hides the long text, shows
            // the short one with the read more label and sets the flag. The second tap shows the
            // long text with the read less label and clears the flag again.
            if (!nextTapShowsLongDescription) {
                //read more description

                brandDescriptionTVMore.setText(Util.setLabel(BrandScreenActivity.this, getString(R.string.read_more), LabelKey.BRAND_DESC_VIEW_MORE));
                tvBrandLongDescription.setVisibility(View.GONE);
                tvBrandShortDescription.setVisibility(View.VISIBLE);
                nextTapShowsLongDescription = true;
            } else {
                //read less description

                brandDescriptionTVMore.setText(Util.setLabel(BrandScreenActivity.this, getString(R.string.read_less), LabelKey.BRAND_DESC_VIEW_LESS));
                tvBrandLongDescription.setVisibility(View.VISIBLE);
                tvBrandShortDescription.setVisibility(View.GONE);
                nextTapShowsLongDescription = false;
            }


        });
        // OR-ing keeps the link's existing paint flags and only adds the underline.
        brandDescriptionTVMore.setPaintFlags(brandDescriptionTVMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The header back button takes the same path as the system back key.
        imageBackBtn.setOnClickListener(v -> onBackPressed());

        // Opening sort shows the touch catcher and the panel together; every handler here shows or
        // hides both as a pair.
        sortLL.setOnClickListener(v -> {

            sortTouchView.setVisibility(View.VISIBLE);
            viewSortExtended.setVisibility(View.VISIBLE);
        });

        // A tap anywhere on the catcher closes the sort panel.
        sortTouchView.setOnClickListener(v -> {
            sortTouchView.setVisibility(View.GONE);
            viewSortExtended.setVisibility(View.GONE);
        });

        // Cancel reuses the catcher's click handler, so the closing steps live in one place; a
        // sort choice closes the panel the same way.
        txtSortCancel.setOnClickListener(v -> sortTouchView.performClick());

        // Opens the filter panel, which rebuilds every section on each open.
        filterLL.setOnClickListener(v -> filterPopUp());

        setLabels();


    }

    /**
     * Sets the header title and the description link text through Util.setLabel, each from a
     * string resource and a key. The link text set here matches the state the first tap of the
     * initView toggle leaves behind.
     */
    private void setLabels() {


        txtHeaderTitle.setText(Util.setLabel(BrandScreenActivity.this, getResources().getString(R.string.brand), "brand"));
        brandDescriptionTVMore.setText(Util.setLabel(BrandScreenActivity.this, getString(R.string.read_more), LabelKey.BRAND_DESC_VIEW_MORE));


    }

    /**
     * Shows the progress dots and sends a BrandDetailRequestModel through the view model. The
     * result comes back through the observer in handleApi, which hides the dots again.
     */
    public void callGetBrandDetail() {

        if (dotProgressBar != null)
            dotProgressBar.setVisibility(View.VISIBLE);


        BrandDetailRequestModel model = new BrandDetailRequestModel();
        model.setBrandId(brandId);

        // Customer id and hash key are only added for a logged-in session; the store id below is
        // sent either way.
        if (cedSessionManagementLogin.isLoggedIn()) {
            model.setCustomerId(cedSessionManagementLogin.getCustomerid());
            model.setHashkey(cedSessionManagementLogin.getHahkey());
        }
        model.setStore_id(cedSessionManagementLogin.getStoreId());


        brandViewModel.callBrandDetail(model);

    }


    /**
     * Builds the POST body for one product page from page, sortType, the store and the session,
     * then passes it to callCategoryListAPI. Callers set page first: 1 for the first load, sort,
     * Apply and reset, or the incremented value from the scroll listener. The filter travels as
     * JSON text inside a string value, not as a nested object.
     */
    public void CallGetProductWithAttribute(String multiFilterJson) {
        if (dotProgressBar != null)
            dotProgressBar.setVisibility(View.VISIBLE);

        try {
            JSONObject object = new JSONObject();
            object.put("id", categoryId);
            object.put("page", String.valueOf(page));
            object.put("store_id", cedSessionManagementLogin.getStoreId());
            // "" and "{}" both mean no filter and send an empty string. Because equals is called
            // on the argument, a null argument throws here and is caught below without a request
            // being sent.
            if (!multiFilterJson.equals("") && !multiFilterJson.equals("{}")) {
                object.put("multi_filter", multiFilterJson);
            } else {
                object.put("multi_filter", "");
            }
            // Logged-in sessions add customer id and hash key, which the reply may use for
            // customer-specific data.
            if (cedSessionManagementLogin.isLoggedIn()) {
                object.put("customer_id", cedSessionManagementLogin.getCustomerid());
                object.put("hashkey", cedSessionManagementLogin.getHahkey());
            }
            object.remove("sort_type");
            object.put("sort_type", sortType);
            // The country code, a fixed app version string and the platform name go with every
            // page request.
            object.put("country_id", ViewUtils.getCountryCode(this));
            object.put("app_version", "4.8.0");
            object.put("request_platform", "android");
            callCategoryListAPI(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the body and handles the reply in the callback, which chooses among an empty state, a
     * fresh first page and an appended later page. The reply is classified by substring tests on
     * its text: "NO_PRODUCTS" or an exact "{}" means no new items, and anything else is parsed as
     * product data. First and later pages use different endpoints and reply shapes, so parsing
     * also branches on page.
     */
    private void callCategoryListAPI(JSONObject object) {
        Ced_ClientRequestResponseRest jsonObjectRequest = new Ced_ClientRequestResponseRest(response -> {
            // Clicks are re-enabled first, so every reply path restores them.
            ViewUtils.enableClick(BrandScreenActivity.this);
            if (response != null) {
                if (response.toString().contains("NO_PRODUCTS") || response.toString().equals("{}")) {
                    // An exact "{}" reply also hides the filter entry, so the user cannot filter
                    // from this state.
                    if (response.toString().equals("{}")) {

                        noProductFoundTV.setVisibility(View.VISIBLE);
                        filterView.setVisibility(View.GONE);
                    } else {
                        // When the grid already holds items and the text contains "products",
                        // nothing on screen changes and isProductLoadMore is not touched. After a
                        // scroll-triggered request, which cleared that flag, no further pages are
                        // requested.
                        if (brandProductList != null && response.toString().contains("products") && brandProductList.size() > 0) {
                        } else {
                            // The reply mentions products but the grid has none, so the empty
                            // state is shown with the filter entry kept, letting the user change
                            // the filter.
                            if (response.toString().contains("products")) {
                                if (brandProductList == null || brandProductList.size() == 0) {
                                    productGridRv.setVisibility(View.GONE);
                                    noProductFoundTV.setVisibility(View.VISIBLE);
                                    filterView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Without "products" in the text, the empty state is shown for an
                                // existing empty list or for a first-page request. A later page
                                // with items already on screen changes nothing.
                                if (brandProductList != null && brandProductList.size() == 0) {
                                    productGridRv.setVisibility(View.GONE);
                                    noProducts = true;
                                    noProductFoundTV.setVisibility(View.VISIBLE);
                                    filterView.setVisibility(View.VISIBLE);
                                } else {
                                    if (response.toString().contains("NO_PRODUCTS") && page == 1) {
                                        productGridRv.setVisibility(View.GONE);
                                        noProducts = true;
                                        noProductFoundTV.setVisibility(View.VISIBLE);
                                        filterView.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }
                    }
                } else {
                    // A reply with products always shows the grid and the filter entry and hides
                    // the empty text before parsing.
                    noProductFoundTV.setVisibility(View.GONE);
                    productGridRv.setVisibility(View.VISIBLE);
                    filterView.setVisibility(View.VISIBLE);
                    JSONArray jsonArrayMainProDuct = null;
                    // The first page arrives as a JSON array. Element 0 holds data.products plus a
                    // display flag, and element 1 is an array whose first object holds the filter
                    // and sort_type definitions. A missing data or products key throws
                    // JSONException here.
                    if (page == 1) {
                        JSONArray jsonArray = new JSONArray(response.toString());
                        JSONObject jobj = jsonArray.getJSONObject(0);

                        Log.d(TAG, "callCategoryListAPI:  >> " + jobj.toString());
                        JSONArray jsonArraySort = jsonArray.optJSONArray(1);
                        jsonArrayMainProDuct = jobj.getJSONObject("data").getJSONArray("products");
                        // The flag must be read before setBrandAdapter below, which hands it to
                        // the new adapter.
                        fennetorClosetIconTextShow = jobj.getJSONObject("data").optString("fennetor_closet_icon_text_show", "0");


                        // Filter and sort definitions are parsed only while filterArrayList is
                        // empty. Selection flags already stored in the cached FilterDatum objects
                        // therefore survive sort and filter reloads. resetFilterData empties the
                        // list, so the next first page refreshes both.
                        if (filterArrayList.size() == 0) {
                            filterArrayList = new ArrayList<BrandListModel.Filter>();
                            JSONObject jsonObject = jsonArraySort.getJSONObject(0);
                            JSONArray jsonArray1 = jsonObject.optJSONArray("filter");
                            // Gson builds the typed list from the text of the filter array, using
                            // the TypeToken held in filterData.
                            filterArrayList = converter.fromJson(jsonArray1.toString(), filterData);

                            JSONArray jsonArraySort1 = jsonObject.optJSONArray("sort_type");
                            sortArrayList = converter.fromJson(jsonArraySort1.toString(), sortData);

                            // Runs after sortArrayList was replaced, so the sort click handler
                            // reads the new options.
                            setSortData();
                        }

                    } else {
                        // Later pages arrive as a single object with data.products, without
                        // filters or sort types.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArrayProducts = data.getJSONArray("products");
                        jsonArrayMainProDuct = jsonArrayProducts;
                    }
                    // A later page is appended to the list the adapter already holds and passed
                    // back through updateArrayList. Load-more is armed again only for a page of 20
                    // or more: a later page of 20 keeps paging, one of 12 stops it.
                    if (page > 1) { // when page greater than one
                        brandProductListTemp = new ArrayList<>();
                        brandProductListTemp = converter.fromJson(jsonArrayMainProDuct.toString(), type);
                        brandProductList.addAll(brandProductListTemp);
                        brandAdapter.updateArrayList(brandProductList);

                        if (brandProductListTemp.size() >= 20) {
                            isProductLoadMore = true;
                        }

                    } else { //when page equals to one
                        // A first page replaces the list and builds a new adapter and scroll
                        // listener. A first page of 25 arms load-more; one of 8 leaves the flag as
                        // it was, because this code only ever sets it to true.
                        brandProductList = new ArrayList<BrandListModel.Product>();
                        brandProductList = converter.fromJson(jsonArrayMainProDuct.toString(), type);

                        setBrandAdapter(brandProductList);
                        if (brandProductList.size() >= 20) {
                            isProductLoadMore = true;
                        }
                    }
                }


            } else { //response is null
                // A null reply shows the empty state but keeps the filter entry reachable.
                productGridRv.setVisibility(View.GONE);
                noProductFoundTV.setVisibility(View.VISIBLE);
                filterView.setVisibility(View.VISIBLE);
            }


            // The dots are hidden after whichever branch handled the reply.
            if (dotProgressBar != null)
                dotProgressBar.setVisibility(View.GONE);


        }, BrandScreenActivity.this, "POST", object.toString(), page > 1 ? 0 : 6);


        // Page 1 goes to the with-attribute endpoint, whose reply also carries filters and sort
        // types; later pages go to the without-attribute endpoint. page never drops below 1 in
        // this class, so one of the two requests always runs.
        if (page == 1) {
            jsonObjectRequest.execute("https://shop.example/rest/V1/mobiconnect/catalog/productwithattribute/");
        } else if (page > 1) {
            jsonObjectRequest.execute("https://shop.example/rest/V1/mobiconnect/catalog/productwithoutattribute/");
        }

    }

    /**
     * Sets up the two-column grid inside the nested scroll view and installs the scroll listener
     * that drives paging. Nested scrolling is turned off so that the outer NestedScrollView does
     * the scrolling, which is why the bottom test uses the scroll view's sizes. The listener is
     * replaced on each first page, and it reads page, isProductLoadMore and filterJson when it
     * fires, not when it is installed.
     */
    private void setBrandAdapter(ArrayList<BrandListModel.Product> brandArrayList) {
        productGridRv.setNestedScrollingEnabled(false);
        productGridRv.setHasFixedSize(true);
        productGridRv.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets the product list, the display flag from the first page and the store
        // locale.
        brandAdapter = new BrandListAdapter(BrandScreenActivity.this, BrandScreenActivity.this, brandArrayList, false, fennetorClosetIconTextShow, cedSessionManagementLogin.getStoreLocale());
        productGridRv.setAdapter(brandAdapter);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The bottom is reached when scrollY is at least the content height minus the
                    // viewport height. With content 3200 px tall and a viewport of 1900 px, any
                    // scrollY of 1300 or more counts.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) {

                        // Only downward movement triggers paging, and only while a full page has
                        // armed the flag.
                        if (scrollY > oldScrollY) {
                            if (isProductLoadMore) {
                                // The counter is advanced before the request, which then goes
                                // to the later-page endpoint with the applied filter.
                                page++;
                                // Clearing the flag before the request stops further scroll events
                                // from requesting the same page again; only a full reply arms it
                                // again.
                                isProductLoadMore = false;
                                CallGetProductWithAttribute(filterJson.toString());

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the sort options parsed from the first page and handles a choice. The adapter is built
     * only on the first call, but the click handler is installed again on every call and reads
     * sortArrayList when tapped. Choosing option 0 hides the applied marker, and any other option
     * shows it.
     */
    private void setSortData() {
        sortREC.setLayoutManager(new LinearLayoutManager(BrandScreenActivity.this));
        if (sortAdapter == null) {
            sortAdapter = new BrandSortAdapter(BrandScreenActivity.this, sortArrayList);
            sortREC.setAdapter(sortAdapter);
        }
        sortAdapter.SetOnItemClickListener(position -> {
            if (position == 0) {
                viewSortApplied.setVisibility(View.GONE);
            } else {

                viewSortApplied.setVisibility(View.VISIBLE);
            }
            sortTouchView.performClick();
            // The option id must be numeric text, or Integer.parseInt throws
            // NumberFormatException. An option with id "3" sends sort_type 3 on the reload below.
            BrandScreenActivity.this.sortType = Integer.parseInt(sortArrayList.get(position).getId());
            // Sorting reloads the first page with the applied filter, which filterJson holds.
            page = 1;
            CallGetProductWithAttribute(filterJson.toString());
        });
    }

    /**
     * Observes brandDetailList with this activity as lifecycle owner. Each emission hides the
     * progress dots shown by callGetBrandDetail, including null or empty ones.
     */
    private void handleApi() {

        // Only the first element of the result list is read. An empty list is treated like a null
        // result.
        brandViewModel.brandDetailList.observe(this, result -> {
            if (dotProgressBar != null)
                dotProgressBar.setVisibility(View.GONE);

            if (result != null && !result.isEmpty()) {
                // A first element without a brand leaves the header as the layout drew it.
                if (result.get(0).brand != null)
                    setBrandData(result.get(0).getBrand());

            }
        });

    }

    /**
     * Fills the header texts from the brand. Glide.with(this) ties the image load to this
     * activity's lifecycle.
     */
    private void setBrandData(BrandInfoModel.Brand brand) {
        tvBrandShortDescription.setText(brand.getShortDescription());
        tvBrandLongDescription.setText(brand.getBrandDescription());
        tvBrandName.setText(brand.getBrandName());

        Glide.with(this)
                .load(brand.getBrandImage())
                .into(brandMainImage);
    }


    /**
     * Only delegates to super; the header back button also routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Filter panel views bound in filterViewInit. llSearch and search_section are hidden each time
     * the panel opens or closes.
     */
    private LinearLayout llSearch, llFilterView;

    private AppCompatImageView cancelIV, imgFilter, imgSearch;

    /**
     * Marker on the filter entry. It is shown while a filter is applied and hidden only by
     * resetFilterData.
     */
    private View viewFilterApplied;

    private AppCompatTextView resetTV, applyTV, filterTV;

    private LinearLayout search_section;

    /**
     * Current price thumbs. They are written by setPriceRangeData and its range listener and saved
     * by Apply when isSelectedPrice is true.
     */
    private float leftPrice, rightPrice;

    /**
     * Hides the inherited toolbar row and binds the filter panel views. The two level lists start
     * empty here, and later code checks their size before touching their first element.
     */
    private void filterViewInit() {
        rlToolBar.setVisibility(View.GONE);
        llSearch = findViewById(R.id.llSearch);
        llFilterView = findViewById(R.id.llFilterView);
        suggRL = findViewById(R.id.suggRL);
        search_section = findViewById(R.id.search_section);
        parentLL = findViewById(R.id.parentLL);
        filterTV = findViewById(R.id.filterTV);
        cancelIV = findViewById(R.id.cancelIV);
        imgFilter = findViewById(R.id.imgFilter);
        resetTV = findViewById(R.id.resetTV);
        applyTV = findViewById(R.id.applyTV);
        viewFilterApplied = findViewById(R.id.viewFilterApplied);
        level_1_list = new ArrayList<>();
        level_2_list = new ArrayList<>();


    }

    /**
     * Hides every part of the panel. It only ever shows the applied marker and never hides it, so
     * clearing the marker is left to resetFilterData.
     */
    private void filterPopUpClose() {
        suggRL.setVisibility(View.GONE);
        llFilterView.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        if (isFilterApply)
            viewFilterApplied.setVisibility(View.VISIBLE);
        filterExpandNew.setVisibility(View.GONE);
    }

    /**
     * Opens the panel and rebuilds every section from scratch; parentLL is emptied first so
     * reopening does not stack duplicate sections. Cached definitions are used when present,
     * otherwise getFilterData fetches them and the sections appear when its reply arrives. The
     * three panel buttons get fresh listeners on every open, and setFilterDataModel runs last.
     */
    private void filterPopUp() {
        suggRL.setVisibility(View.VISIBLE);
        llFilterView.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        filterModelArrayList = new ArrayList<>();
        filterSaveDataArrayList = new ArrayList<>();
        imgFilter.setVisibility(View.VISIBLE);
        filterTV.setText(Util.setLabel(mActivity, getString(R.string.filter), "filter"));
        resetTV.setText(Util.setLabel(mActivity, getString(R.string.reset_all), "reset all"));
        applyTV.setText(Util.setLabel(mActivity, getString(R.string.apply), "apply"));
        parentLL.removeAllViews();
        if (filterArrayList != null && filterArrayList.size() > 0) {
            setFilterDataList(filterArrayList);
        } else {
            // The fetch is asynchronous, so those sections and their writes to filterJson come
            // after the level blocks below have already run.
            getFilterData(categoryId);
        }

        // The level 2 block runs second and makes a fresh object only when there is no level 1
        // code, so when both codes are set both entries stay in filterJson.
        if (level_1_code != null && !level_1_code.isEmpty()) {

            // With cached definitions these blocks run after the sections were built, so a
            // non-empty level_1_code replaces whatever entries the sections just put back into
            // filterJson. Level code "cat", filter code "12" and value "Shoes" give
            // {"cat":{"12":"Shoes"}}.
            try {
                filterJson = new JSONObject();
                filterJson.put(level_1_code, new JSONObject().put(level_1_filter_code, level_1_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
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


        // The close icon finishes the whole activity with a slide-out animation, not just the
        // panel.
        cancelIV.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
        });
        // Reset clears every selection and the saved preferences, closes the panel and reloads
        // page 1 with no filter.
        resetTV.setOnClickListener(v -> {
            resetFilterData();
            page = 1;
            CallGetProductWithAttribute("");

        });
        // Apply first copies the last tapped second-level category code into level_2_filter_code.
        // It then checks whether anything is chosen: a moved price, or a last-tapped code in any
        // section. With a selection it saves a summary, syncs the level lists and calls setFilter;
        // with none it does what reset does.
        applyTV.setOnClickListener(v -> {
            level_2_filter_code = catLeval2;
            if (isSelectedPrice || Util.notNullEmpty(sizeID) || Util.notNullEmpty(typeID) || Util.notNullEmpty(genderID)
                    || Util.notNullEmpty(brandID) || Util.notNullEmpty(colorID) || Util.notNullEmpty(levelOneId) || Util.notNullEmpty(dynamicFilter)
                    || Util.notNullEmpty(levelTwoId) || Util.notNullEmpty(catLeval2)) {
                // When a level filter code is empty, the selections in that level list are cleared
                // before anything is saved.
                if (level_1_filter_code.equals("")) {
                    clearLevelOneSelctionFromFilter();
                }
                if (level_2_filter_code.equals("")) {
                    clearLevelTwoSelctionFromFilter();
                }
                isFilterApply = true;
                viewFilterApplied.setVisibility(View.VISIBLE);
                // Each saved list holds exactly one entry: the section's last tapped code, which
                // is "" when nothing was tapped. Sizes are also saved in full through
                // SIZE_SAVE_LIST. Tapping size codes 7 then 9 saves sizeValues ["9"] while
                // sizeArrIDList holds both.
                filterSaveData = new FilterSaveData();
                if (isSelectedPrice) {
                    // String.valueOf on a float gives text such as "150.0"; setPriceRangeData
                    // treats "0.0" as no saved price.
                    filterSaveData.setSelectedMinPrice(String.valueOf(leftPrice));
                    filterSaveData.setSelectedMaxPrice(String.valueOf(rightPrice));
                }
                ArrayList<String> sizeItem = new ArrayList<>();
                sizeItem.add(sizeID);
                filterSaveData.setSizeValues(sizeItem);
                ArrayList<String> typeItem = new ArrayList<>();
                typeItem.add(typeID);
                filterSaveData.setShoesTypes(typeItem);
                ArrayList<String> genderItem = new ArrayList<>();
                genderItem.add(genderID);
                filterSaveData.setGender(genderItem);
                ArrayList<String> brandItem = new ArrayList<>();
                brandItem.add(brandID);
                filterSaveData.setBrandList(brandItem);
                ArrayList<String> colorItem = new ArrayList<>();
                colorItem.add(colorID);
                filterSaveData.setColorList(colorItem);
                ArrayList<String> selectedCategoryID = new ArrayList<>();
                selectedCategoryID.add(shoesCategoryID);
                filterSaveData.setCategoryList(selectedCategoryID);

                String filterJson1 = gson.toJson(filterSaveData);
                // Both preference entries are read back by setFilterDataModel on the next panel
                // open.
                Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, filterJson1);


                String sizeTypeJson = gson.toJson(sizeArrIDList);
                Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, sizeTypeJson);


                // Level-one flags are set to "1" for codes found in levelOneArraylist and "0" for
                // the rest; nothing changes when that list is empty.
                if (level_1_list != null && level_1_list.size() > 0) {
                    if (levelOneArraylist.size() > 0) {
                        // Matching compares each saved id with the code exactly.
                        for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                            if (Model.containsId(levelOneArraylist, level_1_list.get(0).getFilterData().get(i).getFilterCode())) {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("1");
                            } else {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }

                }

                if (level_2_list != null && level_2_list.size() > 0) {
                    // This reset pass only runs when both the second-level category list and the
                    // level-two list hold entries.
                    if (categoryLevalTwoArrayList.size() > 0 && levelTwoArrayList.size() > 0) {
                        for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                            if (level_2_list.get(0).getFilterData().get(i).getIsSelected() == null
                                    || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("0")
                                    || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("1")) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }
                    // The first pass resets every flag to "0", and this pass sets "1" only for
                    // codes found in categoryLevalTwoArrayList, using the same exact match.
                    if (categoryLevalTwoArrayList.size() > 0 && levelTwoArrayList.size() > 0) {
                        for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                            if (level_2_list.get(0).getFilterData().get(i).getFilterCode() == null
                                    || level_2_list.get(0).getFilterData().get(i).getFilterCode().equals("1")) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }

                            if (Model.containsId(categoryLevalTwoArrayList, level_2_list.get(0).getFilterData().get(i).getFilterCode())) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("1");
                            } else {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }
                    // Refreshes the TypeCatAdapter field, not the section adapters; it is skipped
                    // while the field is null.
                    if (typeAdapter != null) {
                        typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
                    }
                }
                // Apply passes the current level fields, so setFilter stores the same values back
                // and reloads page 1 with filterJson as multi_filter.
                setFilter(filterJson.toString(), categoryId, level_1_code, level_2_code,
                        level_1_filter_code, level_1_filter_value, level_2_filter_code, level_2_filter_value

                );
            } else {
                // Nothing chosen: Apply closes the panel and clears everything, just as reset
                // does.
                filterPopUpClose();
                resetFilterData();
                page = 1;
                CallGetProductWithAttribute("");
            }

        });
        // Runs after the sections were built; what it loads affects sections built later.
        setFilterDataModel();
    }

    /**
     * Fixed filter definitions built by setFilterDataModel; the list is recreated each time the
     * panel opens.
     */
    private ArrayList<BrandListModel.Filter> filterModelArrayList;

    /**
     * Rebuilds filterModelArrayList from fixed definitions in a set order (price, size, brand,
     * type, gender, color, category), then reloads saved state from preferences. Gson returns null
     * for an empty stored string, so filterSaveData is null when nothing was applied, a case
     * setPriceRangeData checks. Because this runs after the cached sections were built, the
     * restored values take effect in sections built later, such as when a getFilterData reply
     * arrives or on the next open.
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

        filterSaveData = gson.fromJson(Pref.getValue(mActivity, AppConstant.FILTER_SAVE_LIST, ""), FilterSaveData.class);

        sizeArrIDList = new ArrayList<>();
        // Parsed only when something is stored; otherwise an empty list is left.
        if (Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, "")))
            sizeArrIDList = gson.fromJson(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""),
                    new TypeToken<ArrayList<SizeTypeModel>>() {
                    }.getType());
    }

    /**
     * Adds one price definition of type "1" whose single datum carries fixed code and value
     * strings rather than min and max prices.
     */
    private void setPriceData() {
        ArrayList<BrandListModel.FilterDatum> priceArr = new ArrayList<>();
        BrandListModel.FilterDatum filterDatum2 = new BrandListModel.FilterDatum();
        filterDatum2.setFilterCode("5f");
        filterDatum2.setFilterValue("3000f");
        priceArr.add(filterDatum2);
        BrandListModel.Filter filter = new BrandListModel.Filter();
        filter.setAttCode("price");
        filter.setFilterType("1");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.price), "price"));
        filter.setFilterData(priceArr);
        filterModelArrayList.add(filter);
    }

    /**
     * Adds a fixed size definition of type "2" with twelve entries, all starting unselected and
     * added in the order listed below.
     */
    private void setSizeData() {
        ArrayList<BrandListModel.FilterDatum> sizeArray = new ArrayList<>();

        BrandListModel.FilterDatum filterDatum = new BrandListModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("30");
        filterDatum.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum1 = new BrandListModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("32");
        filterDatum1.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum3 = new BrandListModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("34");
        filterDatum3.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum4 = new BrandListModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("36");
        filterDatum4.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum5 = new BrandListModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("38");
        filterDatum5.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum6 = new BrandListModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("40");
        filterDatum6.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum7 = new BrandListModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("42");
        filterDatum7.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum8 = new BrandListModel.FilterDatum();
        filterDatum8.setFilterCode("6");
        filterDatum8.setFilterValue("42");
        filterDatum8.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum9 = new BrandListModel.FilterDatum();
        filterDatum9.setFilterCode("7");
        filterDatum9.setFilterValue("44");
        filterDatum9.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum10 = new BrandListModel.FilterDatum();
        filterDatum10.setFilterCode("8");
        filterDatum10.setFilterValue("46");
        filterDatum10.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum11 = new BrandListModel.FilterDatum();
        filterDatum11.setFilterCode("9");
        filterDatum11.setFilterValue("48");
        filterDatum11.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum12 = new BrandListModel.FilterDatum();
        filterDatum12.setFilterCode("10");
        filterDatum12.setFilterValue("50");
        filterDatum12.setIsSelected("0");

        sizeArray.add(filterDatum);
        sizeArray.add(filterDatum1);
        sizeArray.add(filterDatum3);
        sizeArray.add(filterDatum4);
        sizeArray.add(filterDatum5);
        sizeArray.add(filterDatum6);
        sizeArray.add(filterDatum7);
        sizeArray.add(filterDatum8);
        sizeArray.add(filterDatum9);
        sizeArray.add(filterDatum10);
        sizeArray.add(filterDatum11);
        sizeArray.add(filterDatum12);
        BrandListModel.Filter filter = new BrandListModel.Filter();
        filter.setAttCode("size");
        filter.setFilterType("2");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.size), "size"));
        filter.setFilterData(sizeArray);
        filterModelArrayList.add(filter);
    }

    /**
     * Adds a fixed brand definition of type "3" with seven entries, each pairing a code with a
     * link string as value and a drawable for its image.
     */
    private void setBrandData() {
        ArrayList<BrandListModel.FilterDatum> brandArray = new ArrayList<>();


        BrandListModel.FilterDatum filterDatum = new BrandListModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("https://drive.google.com/file/d/16sZ3cuo04tZQo7PFOYzCUJsFQ6GgCO4L/view?usp=sharing");
        filterDatum.setIsSelected("0");
        filterDatum.setBrandImg(R.drawable.nike);


        BrandListModel.FilterDatum filterDatum1 = new BrandListModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("https://drive.google.com/file/d/1pvvLlTmBw1VKuagVRYTKqfGLF9PmFklk/view?usp=sharing");
        filterDatum1.setIsSelected("0");
        filterDatum1.setBrandImg(R.drawable.puma);

        BrandListModel.FilterDatum filterDatum3 = new BrandListModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("https://drive.google.com/file/d/1KNKG2DZNT_sRsQAfoT2u7ROsJ_El5Rmy/view?usp=sharing");
        filterDatum3.setIsSelected("0");
        filterDatum3.setBrandImg(R.drawable.asics);

        BrandListModel.FilterDatum filterDatum4 = new BrandListModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("https://drive.google.com/file/d/1INS6-kV_98r3WBce9ZmEaCKd6GgBf_36/view?usp=sharing");
        filterDatum4.setIsSelected("0");
        filterDatum4.setBrandImg(R.drawable.addi);

        BrandListModel.FilterDatum filterDatum5 = new BrandListModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("https://drive.google.com/file/d/1r5SgZQQzw_mCwp5J3-NMQ4AGBnJEcqqo/view?usp=sharing");
        filterDatum5.setIsSelected("0");
        filterDatum5.setBrandImg(R.drawable.fila);

        BrandListModel.FilterDatum filterDatum6 = new BrandListModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("https://drive.google.com/file/d/1eFpeiEflsdo_H45Iq6-a2vbaBQtJSFw5/view?usp=sharing");
        filterDatum6.setIsSelected("0");
        filterDatum6.setBrandImg(R.drawable.converse);

        BrandListModel.FilterDatum filterDatum7 = new BrandListModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("https://drive.google.com/file/d/19THRxxr3QZPDCRNjP9cgBBilk0ML9XsI/view?usp=sharing");
        filterDatum7.setIsSelected("0");
        filterDatum7.setBrandImg(R.drawable.reebok);


        brandArray.add(filterDatum);
        brandArray.add(filterDatum1);
        brandArray.add(filterDatum3);
        brandArray.add(filterDatum4);
        brandArray.add(filterDatum5);
        brandArray.add(filterDatum6);
        brandArray.add(filterDatum7);

        BrandListModel.Filter filter = new BrandListModel.Filter();
        filter.setAttCode("brand");
        filter.setFilterType("3");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.brand), "brand"));
        filter.setFilterData(brandArray);
        filterModelArrayList.add(filter);
    }

    /**
     * Adds a fixed type definition with attribute code "TYPE" and filter type "4", holding six
     * entries that all start unselected.
     */
    private void setTypeData() {
        ArrayList<BrandListModel.FilterDatum> brandArray = new ArrayList<>();
        BrandListModel.FilterDatum filterDatum = new BrandListModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("BASKETBALL");
        filterDatum.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum1 = new BrandListModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("FASHION");
        filterDatum1.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum3 = new BrandListModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("RUNNING");
        filterDatum3.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum4 = new BrandListModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("TRAINNING");
        filterDatum4.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum5 = new BrandListModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("SKATEBOARDING");
        filterDatum5.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum6 = new BrandListModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("CASUAL");
        filterDatum6.setIsSelected("0");


        brandArray.add(filterDatum);
        brandArray.add(filterDatum1);
        brandArray.add(filterDatum3);
        brandArray.add(filterDatum4);
        brandArray.add(filterDatum5);
        brandArray.add(filterDatum6);
        BrandListModel.Filter filter = new BrandListModel.Filter();
        filter.setAttCode("TYPE");
        filter.setFilterType("4");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.type), "type"));
        filter.setFilterData(brandArray);
        filterModelArrayList.add(filter);
    }

    /**
     * Adds a fixed gender definition of type "5" with four entries, all unselected.
     */
    private void setGenderData() {
        ArrayList<BrandListModel.FilterDatum> genderArray = new ArrayList<>();
        BrandListModel.FilterDatum filterDatum = new BrandListModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("WOMEN");
        filterDatum.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum1 = new BrandListModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("MEN");
        filterDatum1.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum3 = new BrandListModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("BOYS");
        filterDatum3.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum4 = new BrandListModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("GIRLS");
        filterDatum4.setIsSelected("0");

        genderArray.add(filterDatum);
        genderArray.add(filterDatum1);
        genderArray.add(filterDatum3);
        genderArray.add(filterDatum4);

        BrandListModel.Filter filter = new BrandListModel.Filter();
        filter.setAttCode("Gender");
        filter.setFilterType("5");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.gender), "gender"));
        filter.setFilterData(genderArray);
        filterModelArrayList.add(filter);
    }

    /**
     * Adds a fixed color definition of type "6" with eleven entries whose values are color strings
     * in #RRGGBB form.
     */
    private void setColorData() {
        ArrayList<BrandListModel.FilterDatum> colorArray = new ArrayList<>();
        BrandListModel.FilterDatum filterDatum = new BrandListModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("#AC2828");
        filterDatum.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum1 = new BrandListModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("#AC6528");
        filterDatum1.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum3 = new BrandListModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("#98AC28");
        filterDatum3.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum4 = new BrandListModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("#7DB573");
        filterDatum4.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum5 = new BrandListModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("#FFC440");
        filterDatum5.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum6 = new BrandListModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("#5D5D5D");
        filterDatum6.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum7 = new BrandListModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("#000000");
        filterDatum7.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum8 = new BrandListModel.FilterDatum();
        filterDatum8.setFilterCode("6");
        filterDatum8.setFilterValue("#28AC9D");
        filterDatum8.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum9 = new BrandListModel.FilterDatum();
        filterDatum9.setFilterCode("7");
        filterDatum9.setFilterValue("#D066AB");
        filterDatum9.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum10 = new BrandListModel.FilterDatum();
        filterDatum10.setFilterCode("8");
        filterDatum10.setFilterValue("#6F28AC");
        filterDatum10.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum11 = new BrandListModel.FilterDatum();
        filterDatum11.setFilterCode("9");
        filterDatum11.setFilterValue("#571515");
        filterDatum11.setIsSelected("0");


        colorArray.add(filterDatum);
        colorArray.add(filterDatum1);
        colorArray.add(filterDatum3);
        colorArray.add(filterDatum4);
        colorArray.add(filterDatum5);
        colorArray.add(filterDatum6);
        colorArray.add(filterDatum7);
        colorArray.add(filterDatum8);
        colorArray.add(filterDatum9);
        colorArray.add(filterDatum10);
        colorArray.add(filterDatum11);

        BrandListModel.Filter filter = new BrandListModel.Filter();
        filter.setAttCode("color");
        filter.setFilterType("6");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.color_label), "color"));
        filter.setFilterData(colorArray);
        filterModelArrayList.add(filter);

    }

    /**
     * Adds a fixed category definition of type "7" with three entries, all unselected.
     */
    private void setCategoryDataOne() {
        ArrayList<BrandListModel.FilterDatum> catArr2 = new ArrayList<>();
        BrandListModel.FilterDatum filterDatum = new BrandListModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("NEW ARRIVALS");
        filterDatum.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum1 = new BrandListModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("LIMITED EDITION");
        filterDatum1.setIsSelected("0");

        BrandListModel.FilterDatum filterDatum3 = new BrandListModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("SALE");
        filterDatum3.setIsSelected("0");

        catArr2.add(filterDatum);
        catArr2.add(filterDatum1);
        catArr2.add(filterDatum3);
        BrandListModel.Filter filter = new BrandListModel.Filter();
        filter.setAttCode("CATEGORY");
        filter.setFilterType("7");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.Category), "category"));
        filter.setFilterData(catArr2);
        filterModelArrayList.add(filter);
    }


    /**
     * Builds one panel section per definition, in list order, by dispatching on the filter type
     * text. Types "1" to "6" and "8" to "11" have dedicated builders; any other type, "7"
     * included, gets the generic dynamic section. getFilterType must not be null, since equals is
     * called on it. Sections use the definitions' own data lists, so flags set in a section stay
     * in filterArrayList across panel opens.
     */
    private void setFilterDataList(ArrayList<BrandListModel.Filter> filterArray) {


        if (Util.notNullEmpty(filterArray)) {
            for (int i = 0; i < filterArray.size(); i++) {
                if (filterArray.get(i).getFilterType().equals("1")) {
                    setPriceRangeData(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("2")) {
                    setSizeDataList(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("3")) {
                    setBrandListData(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("4")) {
                    Log.d("TAG", "i >>" + i);
                    setTypeListData(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("8")) {
                    Log.d("TAG", "i >>" + i);
                    setLevalOneListData(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("9")) {
                    Log.d("TAG", "i >>" + i);
                    setLevalTwoListData(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("5")) {
                    setGenderListData(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("6")) {
                    setColorListData(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("10")) { //cat 1

                    setCategoryListData(filterArray.get(i));
                } else if (filterArray.get(i).getFilterType().equals("11")) { //cat 2

                    setCategoryLevalTwoListData(filterArray.get(i), "11");
                } else {
                    //set Dynamic Filter
                    setDynamicFilter(filterArray.get(i));
                }
            }
        }

    }

    /**
     * Builds the size section. It first restores saved sizes from sizeArrIDList into the item
     * flags and filterJson, then handles taps as a multi-select toggle. filterJson ends up mapping
     * the attribute code to one code-to-value pair per selected size. The click handler's object
     * is stored in filterJson by reference, so later removals from it show there too.
     */
    private void setSizeDataList(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.size_selection_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout llSize = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);
        BrandFilterSizeAdapter sizeAdapter = new BrandFilterSizeAdapter(mActivity, mActivity, bean.getFilterData());
        sizeRV.setAdapter(sizeAdapter);
        titleTV.setText(bean.getAttLabel());
        // Every match goes into one object. Saved codes 7 and 9 matching entries valued 40 and 44
        // leave filterJson mapping the attribute code to {"7":"40","9":"44"}.
        if (sizeArrIDList != null && sizeArrIDList.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            for (int j = 0; j < bean.getFilterData().size(); j++) {
                for (int k = 0; k < sizeArrIDList.size(); k++) {
                    if (bean.getFilterData().get(j).getFilterCode().equals(sizeArrIDList.get(k).getId())) {
                        bean.getFilterData().get(j).setIsSelected("1");
                        try {
                            jsonObject.put(bean.getFilterData().get(j).getFilterCode(), bean.getFilterData().get(j).getFilterValue());
                            filterJson.put(bean.getAttCode(), jsonObject);
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
        // The body opens expanded when a size code was the last one tapped.
        if (sizeID != null && !sizeID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedSize = true;
        }
        // Shared by every tap in this section. Restored sizes were written to another object
        // above, so the loop below re-puts every selected item on the first tap.
        JSONObject jsonObject = new JSONObject();
        sizeAdapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> brandDataArr = sizeAdapter.getList();
            for (int i = 0; i < brandDataArr.size(); i++) {
                if (i == position) {
                    sizeID = brandDataArr.get(i).getFilterCode();
                    // Tapping a selected size turns it off and drops its code from sizeArrIDList
                    // and the object; any other tap turns it on and records the code.
                    if (brandDataArr.get(i).getIsSelected() != null && brandDataArr.get(i).getIsSelected().equals("1")) {
                        brandDataArr.get(i).setIsSelected("0");
                        for (int k = 0; k < sizeArrIDList.size(); k++) {
                            if (sizeArrIDList.get(k).getId().equals(sizeID)) {
                                sizeArrIDList.remove(sizeArrIDList.get(k));
                            }
                        }
                        jsonObject.remove(bean.getFilterData().get(i).getFilterCode());
                        isRemoveSize = true;
                    } else {
                        brandDataArr.get(i).setIsSelected("1");
                        sizeArrIDList.add(new SizeTypeModel(sizeID));
                        isRemoveSize = false;
                    }
                    try {
                        if (!isRemoveSize) {
                            jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                            Log.e("PRICE_VALUE", "SIZE IS == " + jsonObject);
                            filterJson.put(bean.getAttCode(), jsonObject);
                        } else {
                            // When the last size is turned off, the attribute leaves filterJson
                            // and sizeID is cleared, which is how Apply sees no size choice.
                            if (jsonObject.toString().equals("{}")) {
                                filterJson.remove(bean.getAttCode());
                                sizeID = "";
                            }
                        }


                        Log.e("PRICE_VALUE", "IS == " + filterJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {

                    // Other selected sizes are written back into the shared object, keeping it
                    // complete even for sizes restored earlier.
                    if (brandDataArr.get(i).getIsSelected() != null) {
                        if (brandDataArr.get(i).getIsSelected().equals("1")) {
                            try {
                                jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
            // Redraws every item so the flags changed in this pass show.
            sizeAdapter.notifyDataSetChanged();
        });

        // The header only expands or collapses the body; it does not change selections.
        llSize.setOnClickListener(v -> {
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


        parentLL.addView(view);
    }

    /**
     * Builds the brand section, a multi-select toggle whose chosen codes live in brandArrayList.
     * Unlike the size section, the restore runs after the click listener is set and writes its own
     * object. That object stays in filterJson until the first tap replaces it with the handler's
     * object.
     */
    private void setBrandListData(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.brand_filter_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.brandTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.brandDownIV);
        RelativeLayout llBrand = view.findViewById(R.id.rlBrand);
        RecyclerView brandRV = view.findViewById(R.id.brandRV);
        titleTV.setText(bean.getAttLabel());
        BrandFilterBrandAdapter adapter = new BrandFilterBrandAdapter(mActivity, mActivity, bean.getFilterData());
        brandRV.setAdapter(adapter);
        JSONObject jsonObject = new JSONObject();
        adapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> brandDataArr = adapter.getList();
            for (int i = 0; i < brandDataArr.size(); i++) {
                if (i == position) {
                    brandID = brandDataArr.get(i).getFilterCode();
                    // A null flag counts as unselected, so the first tap on a fresh item selects
                    // it.
                    if (brandDataArr.get(i).getIsSelected() != null) {
                        if (brandDataArr.get(i).getIsSelected().equals("1")) {
                            brandDataArr.get(i).setIsSelected("0");
                            isRemoveBrand = true;
                            jsonObject.remove(brandID);
                            for (int k = 0; k < brandArrayList.size(); k++) {
                                if (brandArrayList.get(k).getId().equals(brandID)) {
                                    brandArrayList.remove(brandArrayList.get(k));
                                    break;
                                }
                            }

                        } else if (brandDataArr.get(i).getIsSelected().equals("0")) {
                            brandDataArr.get(i).setIsSelected("1");
                            brandID = brandDataArr.get(i).getFilterCode();
                            brandArrayList.add(new Model(brandID));
                            brandValue = brandDataArr.get(i).getFilterValue();
                            isRemoveBrand = false;
                        }
                    } else {
                        brandDataArr.get(i).setIsSelected("1");
                        brandID = brandDataArr.get(i).getFilterCode();
                        brandArrayList.add(new Model(brandID));
                        brandValue = brandDataArr.get(i).getFilterValue();
                        isRemoveBrand = false;
                    }
                    try {
                        for (int k = 0; k < brandArrayList.size(); k++) {
                            if (!brandArrayList.get(k).getId().equals(brandID)) {
                                filterJson.remove(brandArrayList.get(k).getId());
                            }
                        }
                        if (!isRemoveBrand) {
                            jsonObject.put(brandID, brandValue);
                        }
                        // An empty object removes the brand attribute and clears brandID, so Apply
                        // no longer counts brand as chosen.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(bean.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(bean.getAttCode());
                            brandID = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other selected brands are written back into the handler's object, so
                    // restored selections join it on the first tap.
                    if (brandDataArr.get(i).getIsSelected() != null) {
                        if (brandDataArr.get(i).getIsSelected().equals("1")) {
                            try {
                                jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }
            }
            adapter.notifyDataSetChanged();
        });
        // Restores saved brands by matching each item code against brandArrayList, marking matches
        // and collecting them into one object.
        if (brandArrayList != null && brandArrayList.size() > 0) {
            if (bean.getFilterData().size() > 0) {
                JSONObject jsonObject1 = new JSONObject();
                for (int i = 0; i < bean.getFilterData().size(); i++) {
                    for (int k = 0; k < brandArrayList.size(); k++) {
                        if (bean.getFilterData().get(i).getFilterCode().equals(brandArrayList.get(k).getId())) {
                            bean.getFilterData().get(i).setIsSelected("1");
                            try {
                                jsonObject1.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject1);
                                Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

        // Opens expanded when a brand code was the last one tapped.
        if (brandID != null && !brandID.isEmpty()) {
            brandRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedBrand = true;
        }
        llBrand.setOnClickListener(v -> {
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
        parentLL.addView(view);
    }

    /**
     * Builds the type section, a multi-select toggle over typeArrayList. When several saved types
     * match, each match writes a fresh object, so filterJson holds only the last pair until the
     * first tap re-adds every selected item.
     */
    private void setTypeListData(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);
        titleTV.setText(bean.getAttLabel());
        if (typeArrayList != null && typeArrayList.size() > 0) {
            if (bean.getFilterData().size() > 0) {
                for (int i = 0; i < bean.getFilterData().size(); i++) {
                    for (int k = 0; k < typeArrayList.size(); k++) {
                        if (bean.getFilterData().get(i).getFilterCode().equals(typeArrayList.get(k).getId())) {
                            bean.getFilterData().get(i).setIsSelected("1");
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject);
                                Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }
        // This local adapter shadows the typeAdapter field.
        TypeBrandFilterAdapter typeAdapter = new TypeBrandFilterAdapter(BrandScreenActivity.this, BrandScreenActivity.this, bean.getFilterData());
        typeRV.setAdapter(typeAdapter);
        JSONObject jsonObjectType = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> typeDataArr = typeAdapter.getList();
            for (int i = 0; i < typeDataArr.size(); i++) {
                if (i == position) {
                    typeID = typeDataArr.get(i).getFilterCode();
                    if (typeDataArr.get(i).getIsSelected() != null) {
                        // Turning a type off removes the whole attribute at once; it is put back
                        // below while other types remain in the object.
                        if (typeDataArr.get(i).getIsSelected().equals("1")) {
                            typeDataArr.get(i).setIsSelected("0");
                            isRemoveType = true;
                            for (int k = 0; k < typeArrayList.size(); k++) {
                                if (typeArrayList.get(k).getId().equals(typeID)) {
                                    typeArrayList.remove(typeArrayList.get(k));
                                    break;
                                }
                            }
                            jsonObjectType.remove(bean.getFilterData().get(i).getFilterCode());
                            filterJson.remove(bean.getAttCode());
                        } else if (typeDataArr.get(i).getIsSelected().equals("0")) {
                            typeDataArr.get(i).setIsSelected("1");
                            typeID = typeDataArr.get(i).getFilterCode();
                            typeArrayList.add(new Model(typeID));
                            typeValue = typeDataArr.get(i).getFilterValue();
                            isRemoveType = false;
                        }
                    } else {
                        typeDataArr.get(i).setIsSelected("1");
                        typeID = typeDataArr.get(i).getFilterCode();
                        typeArrayList.add(new Model(typeID));
                        typeValue = typeDataArr.get(i).getFilterValue();
                        isRemoveType = false;
                    }
                    try {
                        for (int k = 0; k < typeArrayList.size(); k++) {
                            if (!typeArrayList.get(k).getId().equals(typeID)) {
                                filterJson.remove(typeArrayList.get(k).getId());
                            }
                        }
                        if (!isRemoveType) {
                            jsonObjectType.put(typeID, typeValue);
                        }
                        // An empty object leaves the attribute out of filterJson and clears
                        // typeID.
                        if (!jsonObjectType.toString().equals("{}")) {
                            filterJson.put(bean.getAttCode(), jsonObjectType);
                        } else {
                            filterJson.remove(bean.getAttCode());
                            typeID = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Selected items other than the tapped one are re-put, keeping the object in
                    // line with the flags.
                    if (typeDataArr.get(i).getIsSelected() != null) {
                        if (typeDataArr.get(i).getIsSelected().equals("1")) {
                            try {
                                jsonObjectType.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObjectType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        });


        // The expanded state lives in isSelectedType, which the level, second-level category and
        // dynamic sections also read and write.
        if (typeID != null && !typeID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }
        llType.setOnClickListener(v -> {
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
     * Builds the level-one section, a single choice: a tap selects the tapped item and clears
     * every other item's flag, object entry and list entry. Saved choices in levelOneArraylist are
     * restored first, each into a fresh object.
     */
    private void setLevalOneListData(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);
        titleTV.setText(bean.getAttLabel());
        if (levelOneArraylist != null && levelOneArraylist.size() > 0) {
            if (bean.getFilterData().size() > 0) {
                for (int i = 0; i < bean.getFilterData().size(); i++) {
                    for (int k = 0; k < levelOneArraylist.size(); k++) {
                        if (bean.getFilterData().get(i).getFilterCode().equals(levelOneArraylist.get(k).getId())) {
                            bean.getFilterData().get(i).setIsSelected("1");
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }
        TypeBrandFilterAdapter typeAdapter = new TypeBrandFilterAdapter(mActivity, mActivity, bean.getFilterData());
        typeRV.setAdapter(typeAdapter);
        JSONObject jsonObjectType = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> typeDataArr = typeAdapter.getList();
            for (int i = 0; i < typeDataArr.size(); i++) {
                if (i == position) {
                    // levelOneId is set to the tapped code even when the tap turns it off; it is
                    // cleared further down only once the object is empty.
                    levelOneId = typeDataArr.get(i).getFilterCode();
                    if (typeDataArr.get(i).getIsSelected() != null) {
                        if (typeDataArr.get(i).getIsSelected().equals("1")) {
                            typeDataArr.get(i).setIsSelected("0");
                            jsonObjectType.remove(bean.getFilterData().get(i).getFilterCode());
                            isRemoveLevelOne = true;
                            if (filterJson.toString().contains(typeDataArr.get(i).getFilterCode())) {
                                filterJson.remove(levelOneId);
                            }
                            for (int k = 0; k < levelOneArraylist.size(); k++) {
                                if (levelOneArraylist.get(k).getId().equals(typeDataArr.get(i).getFilterCode())) {
                                    levelOneArraylist.remove(levelOneArraylist.get(k));
                                    break;
                                }
                            }
                        } else if (typeDataArr.get(i).getIsSelected().equals("0")) {
                            typeDataArr.get(i).setIsSelected("1");
                            levelOneArraylist.add(new Model(typeDataArr.get(i).getFilterCode()));
                            levelOneValue = typeDataArr.get(i).getFilterValue();
                            isRemoveLevelOne = false;
                        }
                    } else {
                        typeDataArr.get(i).setIsSelected("1");
                        levelOneArraylist.add(new Model(typeDataArr.get(i).getFilterCode()));
                        levelOneValue = typeDataArr.get(i).getFilterValue();
                        isRemoveLevelOne = false;
                    }
                } else {
                    // Every other item is forced off, which makes this section single-choice.
                    typeDataArr.get(i).setIsSelected("0");
                    if (Util.notNullEmpty(jsonObjectType.toString())) {
                        if (jsonObjectType.toString().contains(typeDataArr.get(i).getFilterCode())) {
                            jsonObjectType.remove(typeDataArr.get(i).getFilterCode());
                            if (filterJson.toString().contains(bean.getAttCode())) {
                                filterJson.remove(bean.getAttCode());
                            }

                            isRemoveLevelOne = true;

                        }
                    }
                    // Drops the forced-off item's code from the selected list.
                    if (levelOneArraylist.size() > 0) {
                        for (int k = 0; k < levelOneArraylist.size(); k++) {
                            if (levelOneArraylist.get(k).getId().equals(typeDataArr.get(i).getFilterCode())) {
                                levelOneArraylist.remove(levelOneArraylist.get(k));
                            }
                        }
                    }


                }
                // This step sits inside the item loop, so it runs for every item on each tap,
                // using the levelOneId and isRemoveLevelOne values current at that iteration. What
                // filterJson holds afterwards is the outcome of the final iteration.
                try {
                    for (int k = 0; k < levelOneArraylist.size(); k++) {
                        if (!levelOneArraylist.get(k).getId().equals(levelOneId)) {
                            filterJson.remove(levelOneArraylist.get(k).getId());
                        }
                    }
                    if (!isRemoveLevelOne) {
                        jsonObjectType.put(levelOneId, levelOneValue);
                    }
                    if (!jsonObjectType.toString().equals("{}")) {
                        filterJson.put(bean.getAttCode(), jsonObjectType);
                    } else {
                        filterJson.remove(bean.getAttCode());
                        levelOneId = "";
                    }

                    Log.e("LEVAL_VALUE_1", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            typeAdapter.notifyDataSetChanged();
        });


        // Opens expanded when a level-one code is recorded; the state is shared through
        // isSelectedType.
        if (levelOneId != null && !levelOneId.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }
        llType.setOnClickListener(v -> {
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
     * Builds the level-two section, which follows the level-one pattern: a single choice over
     * levelTwoArrayList, levelTwoId and levelTwoValue, with saved codes restored first into fresh
     * objects.
     */
    private void setLevalTwoListData(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);
        titleTV.setText(bean.getAttLabel());
        if (levelTwoArrayList != null && levelTwoArrayList.size() > 0) {
            if (bean.getFilterData().size() > 0) {
                for (int i = 0; i < bean.getFilterData().size(); i++) {
                    for (int k = 0; k < levelTwoArrayList.size(); k++) {
                        if (bean.getFilterData().get(i).getFilterCode().equals(levelTwoArrayList.get(k).getId())) {
                            bean.getFilterData().get(i).setIsSelected("1");
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject);
                                Log.e("leval 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

        TypeBrandFilterAdapter typeAdapter = new TypeBrandFilterAdapter(mActivity, mActivity, bean.getFilterData());
        typeRV.setAdapter(typeAdapter);
        JSONObject jsonObjectType = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> typeDataArr = typeAdapter.getList();
            for (int i = 0; i < typeDataArr.size(); i++) {
                if (i == position) {
                    // Records the tapped code before toggling, as the level-one section does.
                    levelTwoId = typeDataArr.get(i).getFilterCode();
                    if (typeDataArr.get(i).getIsSelected() != null) {
                        if (typeDataArr.get(i).getIsSelected().equals("1")) {
                            typeDataArr.get(i).setIsSelected("0");
                            jsonObjectType.remove(bean.getFilterData().get(i).getFilterCode());
                            isRemoveLevelTwo = true;
                            if (filterJson.toString().contains(typeDataArr.get(i).getFilterCode())) {
                                filterJson.remove(levelTwoId);
                            }
                            for (int k = 0; k < levelTwoArrayList.size(); k++) {
                                if (levelTwoArrayList.get(k).getId().equals(typeDataArr.get(i).getFilterCode())) {
                                    levelTwoArrayList.remove(levelTwoArrayList.get(k));
                                    break;
                                }
                            }
                        } else if (typeDataArr.get(i).getIsSelected().equals("0")) {
                            typeDataArr.get(i).setIsSelected("1");
                            levelTwoId = typeDataArr.get(i).getFilterCode();
                            levelTwoArrayList.add(new Model(levelTwoId));
                            levelTwoValue = typeDataArr.get(i).getFilterValue();
                            isRemoveLevelTwo = false;
                        }
                    } else {
                        typeDataArr.get(i).setIsSelected("1");
                        levelTwoId = typeDataArr.get(i).getFilterCode();
                        levelTwoArrayList.add(new Model(levelTwoId));
                        levelTwoValue = typeDataArr.get(i).getFilterValue();
                        isRemoveLevelTwo = false;
                    }

                } else {
                    // Untapped items are forced off and removed from the list and object, keeping
                    // at most one choice.
                    typeDataArr.get(i).setIsSelected("0");
                    if (Util.notNullEmpty(jsonObjectType.toString())) {
                        if (jsonObjectType.toString().contains(typeDataArr.get(i).getFilterCode())) {
                            jsonObjectType.remove(typeDataArr.get(i).getFilterCode());
                            if (filterJson.toString().contains(bean.getAttCode())) {
                                filterJson.remove(bean.getAttCode());
                            }
                            isRemoveLevelTwo = true;

                        }
                    }
                    if (levelTwoArrayList.size() > 0) {
                        for (int k = 0; k < levelTwoArrayList.size(); k++) {
                            if (levelTwoArrayList.get(k).getId().equals(typeDataArr.get(i).getFilterCode())) {
                                levelTwoArrayList.remove(levelTwoArrayList.get(k));
                            }
                        }
                    }


                }
                // Like the level-one step, this put-or-remove runs once per item inside the loop.
                try {
                    for (int k = 0; k < levelTwoArrayList.size(); k++) {
                        if (!levelTwoArrayList.get(k).getId().equals(levelTwoId)) {
                            filterJson.remove(levelTwoArrayList.get(k).getId());
                        }
                    }
                    if (!isRemoveLevelTwo) {
                        jsonObjectType.put(levelTwoId, levelTwoValue);
                    }
                    if (!jsonObjectType.toString().equals("{}")) {
                        filterJson.put(bean.getAttCode(), jsonObjectType);
                    } else {
                        filterJson.remove(bean.getAttCode());
                        levelTwoId = "";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            typeAdapter.notifyDataSetChanged();
        });


        // Opens expanded when a level-two code is recorded, through the shared isSelectedType
        // flag.
        if (levelTwoId != null && !levelTwoId.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }
        llType.setOnClickListener(v -> {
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
     * Builds the gender section, a multi-select toggle over genderList that makes no pass over
     * untapped items. After a tap, filterJson's gender entry is the handler's object, which holds
     * only codes tapped since this section was built. Restored genders are written after the
     * listener is set, each in a fresh object.
     */
    private void setGenderListData(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);
        titleTV.setText(bean.getAttLabel());
        TypeBrandFilterAdapter typeAdapter = new TypeBrandFilterAdapter(this, this, bean.getFilterData());
        typeRV.setAdapter(typeAdapter);
        JSONObject jsonObjectType = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> typeDataArr = typeAdapter.getList();
            for (int i = 0; i < typeDataArr.size(); i++) {
                if (i == position) {
                    genderID = typeDataArr.get(i).getFilterCode();
                    if (typeDataArr.get(i).getIsSelected() != null) {
                        // Turning a gender off drops it from the object and from genderList;
                        // turning it on adds it to both.
                        if (typeDataArr.get(i).getIsSelected().equals("1")) {
                            typeDataArr.get(i).setIsSelected("0");
                            jsonObjectType.remove(genderID);
                            isRemoveGender = true;
                            for (int k = 0; k < genderList.size(); k++) {
                                if (genderList.get(k).getId().equals(genderID)) {
                                    genderList.remove(genderList.get(k));
                                    break;
                                }
                            }
                        } else if (typeDataArr.get(i).getIsSelected().equals("0")) {
                            typeDataArr.get(i).setIsSelected("1");
                            genderID = typeDataArr.get(i).getFilterCode();
                            genderList.add(new Model(genderID));
                            genderValue = typeDataArr.get(i).getFilterValue();
                            isRemoveGender = false;
                        }
                    } else {
                        typeDataArr.get(i).setIsSelected("1");
                        genderID = typeDataArr.get(i).getFilterCode();
                        genderValue = typeDataArr.get(i).getFilterValue();
                        genderList.add(new Model(genderID));
                        isRemoveGender = false;
                    }
                    try {
                        for (int k = 0; k < genderList.size(); k++) {
                            if (!genderList.get(k).getId().equals(genderID)) {
                                filterJson.remove(genderList.get(k).getId());
                            }
                        }
                        if (!isRemoveGender) {
                            jsonObjectType.put(genderID, genderValue);
                        }
                        // An empty object removes the attribute and clears genderID for Apply's
                        // check.
                        if (!jsonObjectType.toString().equals("{}")) {
                            filterJson.put(bean.getAttCode(), jsonObjectType);
                        } else {
                            filterJson.remove(bean.getAttCode());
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
        // Restore marks every saved gender, but each match replaces the previous object in
        // filterJson.
        if (genderList != null && genderList.size() > 0) {
            if (bean.getFilterData().size() > 0) {
                for (int i = 0; i < bean.getFilterData().size(); i++) {
                    for (int k = 0; k < genderList.size(); k++) {
                        if (bean.getFilterData().get(i).getFilterCode().equals(genderList.get(k).getId())) {
                            bean.getFilterData().get(i).setIsSelected("1");
                            JSONObject jsonObject1 = new JSONObject();
                            try {
                                jsonObject1.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

        // Opens expanded when a gender code is recorded.
        if (genderID != null && !genderID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedGender = true;
        }
        llType.setOnClickListener(v -> {
            if (isSelectedGender) {
                typeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedGender = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedGender = true;
            }
        });

        parentLL.addView(view);

    }

    /**
     * Builds the type "10" category section: exactly one choice, which tapping cannot clear. The
     * item whose code equals level_1_filter_code is preselected (first match only) and written to
     * filterJson. A tap clears every flag, selects the tapped item and replaces the attribute's
     * object with that single pair.
     */
    private void setCategoryListData(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        if (bean.getFilterData().size() > 0) {
            for (int i = 0; i < bean.getFilterData().size(); i++) {
                // Item codes must not be null, since equals is called on them.
                if (bean.getFilterData().get(i).getFilterCode().equals(level_1_filter_code)) {
                    bean.getFilterData().get(i).setIsSelected("1");
                    shoesCategoryID = bean.getFilterData().get(i).getFilterCode();
                    try {
                        filterJson.put(bean.getAttCode(), new JSONObject().put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        titleTV.setText(bean.getAttLabel());
        TypeBrandFilterAdapter typeAdapter = new TypeBrandFilterAdapter(mActivity, mActivity, bean.getFilterData());
        typeRV.setAdapter(typeAdapter);
        typeAdapter.SetOnItemClickListener(new TypeBrandFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BrandListModel.FilterDatum filterData) {
                ArrayList<BrandListModel.FilterDatum> typeDataArr = typeAdapter.getList();
                for (int i = 0; i < typeDataArr.size(); i++) {
                    typeDataArr.get(i).setIsSelected("0");
                    if (i == position) {
                        typeDataArr.get(i).setIsSelected("1");
                        // shoesCategoryID feeds the category list saved by Apply.
                        shoesCategoryID = typeDataArr.get(i).getFilterCode();
                        try {
                            filterJson.put(bean.getAttCode(), new JSONObject().put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue()));
                            Log.e("PRICE_VALUE", "IS == " + String.valueOf(filterJson));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        });


        // Opens expanded whenever a category is preselected or tapped.
        if (shoesCategoryID != null && !shoesCategoryID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedCat = true;
        }
        llType.setOnClickListener(v -> {
            if (isSelectedCat) {
                typeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedCat = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedCat = true;
            }
        });

        parentLL.addView(view);

    }

    /**
     * Builds the type "11" section, a single choice in the same pattern as the level sections,
     * tracking catLeval2 and categoryLevalTwoArrayList. Apply copies catLeval2 into
     * level_2_filter_code and uses categoryLevalTwoArrayList to set the flags in level_2_list.
     */
    private void setCategoryLevalTwoListData(BrandListModel.Filter bean, String filterType) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);
        titleTV.setText(bean.getAttLabel());

        // Saved second-level codes are restored into flags and filterJson, each match in a fresh
        // object.
        if (categoryLevalTwoArrayList != null && categoryLevalTwoArrayList.size() > 0) {
            if (bean.getFilterData().size() > 0) {
                for (int i = 0; i < bean.getFilterData().size(); i++) {
                    for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                        if (bean.getFilterData().get(i).getFilterCode().equals(categoryLevalTwoArrayList.get(k).getId())) {
                            bean.getFilterData().get(i).setIsSelected("1");
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }

            }
        }


        JSONObject jsonObjectType = new JSONObject();

        TypeBrandFilterAdapter typeAdapter = new TypeBrandFilterAdapter(mActivity, mActivity, bean.getFilterData());
        typeRV.setAdapter(typeAdapter);
        typeAdapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> typeDataArr = typeAdapter.getList();
            for (int i = 0; i < typeDataArr.size(); i++) {
                if (i == position) {
                    // catLeval2 takes the tapped code before the toggle.
                    catLeval2 = typeDataArr.get(i).getFilterCode();

                    if (typeDataArr.get(i).getIsSelected() != null) {
                        if (typeDataArr.get(i).getIsSelected().equals("1")) {
                            typeDataArr.get(i).setIsSelected("0");
                            jsonObjectType.remove(bean.getFilterData().get(i).getFilterCode());
                            isRemoveCat2 = true;
                            if (filterJson.toString().contains(typeDataArr.get(i).getFilterCode())) {
                                filterJson.remove(catLeval2);
                            }
                            for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                                if (categoryLevalTwoArrayList.get(k).getId().equals(typeDataArr.get(i).getFilterCode())) {
                                    categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(k));
                                    break;
                                }
                            }

                        } else if (typeDataArr.get(i).getIsSelected().equals("0")) {
                            typeDataArr.get(i).setIsSelected("1");
                            catLeval2 = typeDataArr.get(i).getFilterCode();
                            categoryLevalTwoArrayList.add(new Model(catLeval2));
                            catLeval2Value = typeDataArr.get(i).getFilterValue();
                            isRemoveCat2 = false;
                        }

                    } else {
                        typeDataArr.get(i).setIsSelected("1");
                        catLeval2 = typeDataArr.get(i).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));
                        catLeval2Value = typeDataArr.get(i).getFilterValue();
                        isRemoveCat2 = false;
                    }
                } else {
                    // Every other item is switched off and dropped from the list, keeping one
                    // choice.
                    typeDataArr.get(i).setIsSelected("0");
                    if (Util.notNullEmpty(jsonObjectType.toString())) {
                        if (jsonObjectType.toString().contains(typeDataArr.get(i).getFilterCode())) {
                            jsonObjectType.remove(typeDataArr.get(i).getFilterCode());
                            if (filterJson.toString().contains(bean.getAttCode())) {
                                filterJson.remove(bean.getAttCode());
                            }

                            isRemoveCat2 = true;

                        }
                    }
                    if (categoryLevalTwoArrayList.size() > 0) {
                        for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                            if (categoryLevalTwoArrayList.get(k).getId().equals(typeDataArr.get(i).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(k));
                            }
                        }
                    }


                }
                // Runs once per item inside the loop, like the level sections, ending with the
                // attribute present only while the object has entries.
                try {
                    for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                        if (!categoryLevalTwoArrayList.get(k).getId().equals(catLeval2)) {
                            filterJson.remove(categoryLevalTwoArrayList.get(k).getId());
                        }
                    }
                    if (!isRemoveCat2) {
                        jsonObjectType.put(catLeval2, catLeval2Value);
                    }
                    if (!jsonObjectType.toString().equals("{}")) {
                        filterJson.put(bean.getAttCode(), jsonObjectType);
                    } else {
                        filterJson.remove(bean.getAttCode());
                        catLeval2 = "";
                    }

                    Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            typeAdapter.notifyDataSetChanged();
        });


        // Opens expanded when a second-level category code is recorded, using the shared
        // isSelectedType flag.
        if (Util.notNullEmpty(catLeval2)) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }
        llType.setOnClickListener(v -> {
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
     * Builds the color section, using the size layout, as a multi-select toggle over
     * colorArrayList. Unlike the gender section, the restore writes into the same object the click
     * handler uses. Restored and newly tapped colors therefore stay together in filterJson.
     */
    private void setColorListData(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.size_selection_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout llSize = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);
        ColorBrandFilterAdapter colorAdapter = new ColorBrandFilterAdapter(mActivity, mActivity, bean.getFilterData());
        sizeRV.setAdapter(colorAdapter);
        titleTV.setText(bean.getAttLabel());
        JSONObject jsonObject = new JSONObject();
        colorAdapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> brandDataArr = colorAdapter.getList();
            for (int i = 0; i < brandDataArr.size(); i++) {
                if (i == position) {
                    // colorID takes the tapped code and is cleared only when no color is left in
                    // the object.
                    colorID = brandDataArr.get(i).getFilterCode();
                    if (brandDataArr.get(i).getIsSelected() != null) {
                        if (brandDataArr.get(i).getIsSelected().equals("1")) {
                            brandDataArr.get(i).setIsSelected("0");
                            jsonObject.remove(colorID);
                            isRemoveColor = true;
                            for (int k = 0; k < colorArrayList.size(); k++) {
                                if (colorArrayList.get(k).getId().equals(colorID)) {
                                    colorArrayList.remove(colorArrayList.get(k));
                                    break;
                                }
                            }
                        } else if (brandDataArr.get(i).getIsSelected().equals("0")) {
                            brandDataArr.get(i).setIsSelected("1");
                            colorID = brandDataArr.get(i).getFilterCode();
                            colorArrayList.add(new Model(colorID));
                            colorValue = brandDataArr.get(i).getFilterValue();
                            isRemoveColor = false;
                        }
                    } else {
                        brandDataArr.get(i).setIsSelected("1");
                        colorID = brandDataArr.get(i).getFilterCode();
                        colorArrayList.add(new Model(colorID));
                        colorValue = brandDataArr.get(i).getFilterValue();
                        isRemoveColor = false;
                    }
                    try {
                        for (int k = 0; k < colorArrayList.size(); k++) {
                            if (!colorArrayList.get(k).getId().equals(colorID)) {
                                filterJson.remove(colorArrayList.get(k).getId());
                            }
                        }
                        if (!isRemoveColor) {
                            jsonObject.put(colorID, colorValue);
                        }
                        // An empty object removes the color attribute so Apply's check no longer
                        // sees a color.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(bean.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(bean.getAttCode());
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
        // Restored colors go into the handler's object, so later taps add to them rather than
        // replacing them.
        if (colorArrayList != null && colorArrayList.size() > 0) {
            if (bean.getFilterData().size() > 0) {
                for (int i = 0; i < bean.getFilterData().size(); i++) {
                    for (int k = 0; k < colorArrayList.size(); k++) {
                        if (bean.getFilterData().get(i).getFilterCode().equals(colorArrayList.get(k).getId())) {
                            bean.getFilterData().get(i).setIsSelected("1");
                            try {
                                jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

        // Opens expanded when a color code is recorded.
        if (colorID != null && !colorID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedColor = true;
        }
        llSize.setOnClickListener(v -> {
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

        parentLL.addView(view);

    }

    /**
     * Builds the generic section for any filter type without a dedicated builder, as a
     * multi-select toggle over dynamicFilterArray in the same pattern as the type section.
     * dynamicFilter keeps the last tapped code and is what Apply checks, so a dynamic choice alone
     * is enough to apply.
     */
    private void setDynamicFilter(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView titleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llType = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);
        titleTV.setText(bean.getAttLabel());

        if (dynamicFilterArray != null && dynamicFilterArray.size() > 0) {
            if (bean.getFilterData().size() > 0) {
                // Restore collects every saved match into one object under the definition's
                // attribute code.
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < bean.getFilterData().size(); i++) {
                    for (int k = 0; k < dynamicFilterArray.size(); k++) {
                        if (bean.getFilterData().get(i).getFilterCode().equals(dynamicFilterArray.get(k).getId())) {
                            bean.getFilterData().get(i).setIsSelected("1");
                            try {
                                jsonObject.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObject);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }

            }
        }


        JSONObject jsonObjectType = new JSONObject();

        TypeBrandFilterAdapter typeAdapter = new TypeBrandFilterAdapter(BrandScreenActivity.this, BrandScreenActivity.this, bean.getFilterData());
        typeRV.setAdapter(typeAdapter);
        typeAdapter.SetOnItemClickListener((position, filterData) -> {
            ArrayList<BrandListModel.FilterDatum> typeDataArr = typeAdapter.getList();
            for (int i = 0; i < typeDataArr.size(); i++) {
                if (i == position) {
                    dynamicFilter = typeDataArr.get(i).getFilterCode();
                    if (typeDataArr.get(i).getIsSelected() != null) {
                        // Turning an item off removes the whole attribute at once; it is put back
                        // below while other items remain.
                        if (typeDataArr.get(i).getIsSelected().equals("1")) {
                            typeDataArr.get(i).setIsSelected("0");
                            isDynamicFilter = true;

                            for (int k = 0; k < dynamicFilterArray.size(); k++) {
                                if (dynamicFilterArray.get(k).getId().equals(dynamicFilter)) {
                                    dynamicFilterArray.remove(dynamicFilterArray.get(k));
                                    break;
                                }
                            }
                            jsonObjectType.remove(bean.getFilterData().get(i).getFilterCode());
                            filterJson.remove(bean.getAttCode());

                        } else if (typeDataArr.get(i).getIsSelected().equals("0")) {
                            typeDataArr.get(i).setIsSelected("1");
                            dynamicFilter = typeDataArr.get(i).getFilterCode();
                            dynamicFilterArray.add(new Model(dynamicFilter));
                            dynamicFilterValue = typeDataArr.get(i).getFilterValue();
                            isDynamicFilter = false;
                        }


                    } else {
                        typeDataArr.get(i).setIsSelected("1");
                        dynamicFilter = typeDataArr.get(i).getFilterCode();
                        dynamicFilterArray.add(new Model(dynamicFilter));
                        dynamicFilterValue = typeDataArr.get(i).getFilterValue();
                        isDynamicFilter = false;
                    }
                    try {
                        for (int k = 0; k < dynamicFilterArray.size(); k++) {
                            if (!dynamicFilterArray.get(k).getId().equals(dynamicFilter)) {
                                filterJson.remove(dynamicFilterArray.get(k).getId());
                            }
                        }
                        if (!isDynamicFilter) {
                            jsonObjectType.put(dynamicFilter, dynamicFilterValue);
                        }
                        // An empty object removes the attribute and clears dynamicFilter.
                        if (!jsonObjectType.toString().equals("{}")) {
                            filterJson.put(bean.getAttCode(), jsonObjectType);
                        } else {
                            filterJson.remove(bean.getAttCode());
                            dynamicFilter = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Other selected items are written back, keeping the object complete.
                    if (typeDataArr.get(i).getIsSelected() != null) {
                        if (typeDataArr.get(i).getIsSelected().equals("1")) {
                            try {
                                jsonObjectType.put(bean.getFilterData().get(i).getFilterCode(), bean.getFilterData().get(i).getFilterValue());
                                filterJson.put(bean.getAttCode(), jsonObjectType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        });


        // Opens expanded when a dynamic code is recorded, through the shared isSelectedType flag.
        if (Util.notNullEmpty(dynamicFilter)) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }
        llType.setOnClickListener(v -> {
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
     * Builds the price section with a two-thumb range bar. Bounds come from the first datum's min
     * and max price text through Float.parseFloat, so a definition without that text fails here.
     * After an applied and saved filter, the saved thumbs are restored and the price entry goes
     * back into filterJson. Otherwise the thumbs start at the full range and nothing is written
     * until the user drags.
     */
    @SuppressLint("SetTextI18n")
    private void setPriceRangeData(BrandListModel.Filter bean) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.price_seekbar_view, null);
        LinearLayout priceLL = view.findViewById(R.id.priceLL);
        AppCompatTextView priceTitleTV = view.findViewById(R.id.priceTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.priceDownIV);
        AppCompatTextView startPriceTV = view.findViewById(R.id.startPriceTV);
        AppCompatTextView toTV = view.findViewById(R.id.toTV);
        AppCompatTextView endPriceTV = view.findViewById(R.id.endPriceTV);
        LinearLayout llPrice = view.findViewById(R.id.llPrice);
        RangeSeekBar rangeSeekBar = view.findViewById(R.id.rangeSeekBar);
        RelativeLayout rlPrice = view.findViewById(R.id.rlPrice);
        priceTitleTV.setText(bean.getAttLabel());
        toTV.setText(Util.setLabel(mActivity, getString(R.string.to_without_colon), "to_without_colon"));

        // An "ar" store locale lays the whole price row out right to left.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            priceLL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rangeSeekBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llPrice.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        } else {
            priceLL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            rangeSeekBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llPrice.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }


        // Restore path, taken only when a summary was loaded and a filter is applied.
        if (filterSaveData != null && isFilterApply) {
            String isPriceFilterSelected = Pref.getValue(BrandScreenActivity.this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
            // The preference flag sets the first visibility, but the isSelectedPrice block further
            // down runs later and has the final say.
            if (Util.notNullEmpty(isPriceFilterSelected) && isPriceFilterSelected.equals("true")) {
                rangeSeekBar.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                llPrice.setVisibility(View.VISIBLE);
            } else {
                rangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
            }

            // Saved prices are used unless either one is empty or exactly "0.0", the text
            // String.valueOf gives for 0f.
            if (Util.notNullEmpty(filterSaveData.getSelectedMinPrice()) && Util.notNullEmpty(filterSaveData.getSelectedMaxPrice())
                    && !filterSaveData.getSelectedMinPrice().equals("0.0") && !filterSaveData.getSelectedMaxPrice().equals("0.0")) {
                leftPrice = Float.parseFloat(filterSaveData.getSelectedMinPrice());
                rightPrice = Float.parseFloat(filterSaveData.getSelectedMaxPrice());

            } else {
                leftPrice = Float.parseFloat(bean.getFilterData().get(0).getMinPrice());
                rightPrice = Float.parseFloat(bean.getFilterData().get(0).getMaxPrice());
            }
            // Equal thumbs are moved one apart so the bar has a span: 500 and 500 become 500 and
            // 501.
            if (leftPrice == rightPrice) {
                rightPrice += 1;
            }
            // Math.round on a float gives an int, so 149.5 shows as 150.
            startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
            endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
            float min = Float.parseFloat(bean.getFilterData().get(0).getMinPrice());
            float max = Float.parseFloat(bean.getFilterData().get(0).getMaxPrice());
            // Equal bounds widen the maximum by one and skip setProgress on the bar.
            if (min == max) {
                max += 1;
                rangeSeekBar.setRange(min, max);
            } else {
                rangeSeekBar.setRange(min, max);
                rangeSeekBar.setProgress(leftPrice, rightPrice);
            }

            try {
                // The price entry always uses the fixed key "0.0-0.0" with rounded "min-max" text
                // as its value: thumbs at 149.6 and 899.2 give {"0.0-0.0":"150-899"}.
                filterJson.put(bean.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Fresh path: both thumbs sit at the definition's bounds, and isSelectedPrice is left
            // unchanged.
            leftPrice = Float.parseFloat(bean.getFilterData().get(0).getMinPrice());
            rightPrice = Float.parseFloat(bean.getFilterData().get(0).getMaxPrice());
            if (leftPrice == rightPrice) {
                rightPrice += 1;
            }

            startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
            endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
            rangeSeekBar.setRange(leftPrice, rightPrice);
            rangeSeekBar.setProgress(leftPrice, rightPrice);
        }
        // Attached after the initial setRange and setProgress calls above.
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                leftPrice = leftValue;
                rightPrice = rightValue;
                // Exact float comparison against the definition's bounds. With bounds 0 and 1000,
                // dragging the right thumb to 800 sets the flag, and returning it exactly to 1000
                // clears it again. The preference flag below is set to "true" on every change,
                // even back at the bounds.
                isSelectedPrice = Float.parseFloat(bean.getFilterData().get(0).getMinPrice()) != leftPrice || Float.parseFloat(bean.getFilterData().get(0).getMaxPrice()) != rightPrice;
                try {
                    filterJson.put(bean.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
                    startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
                    endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
                    Pref.setValue(BrandScreenActivity.this, AppConstant.IS_PRICE_FILTER_SELECTED, "true");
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


        // The section opens expanded when a price is chosen. The header tap only expands or
        // collapses it, so price counts for Apply only when the thumbs were moved.
        if (isSelectedPrice) {
            rangeSeekBar.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
        } else {
            rangeSeekBar.setVisibility(View.GONE);
            llPrice.setVisibility(View.GONE);
            downIV.setImageResource(R.drawable.down_new_arrow);
        }
        // The header tap reads the current visibility instead of a flag, so it always toggles the
        // shown state.
        rlPrice.setOnClickListener(v -> {
            if (llPrice.getVisibility() == View.VISIBLE) {
                rangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
            } else {
                rangeSeekBar.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
            }

        });

        parentLL.addView(view);

    }

    /**
     * Fetches filter definitions for a category when none are cached, posting id and store_id to
     * the with-attribute endpoint, then builds the panel sections from the reply. Only a reply
     * whose status is the text "true" is used; it replaces filterArrayList and calls
     * setFilterDataList. The sections therefore appear after the panel has already opened.
     */
    private void getFilterData(String catId) {
        if (dotProgressBar != null)
            dotProgressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", catId);
            if (cedSessionManagementLogin.getStoreId() != null) {
                jsonObject.put("store_id", cedSessionManagementLogin.getStoreId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Ced_ClientRequestResponseRest jsonObjectRequest = new Ced_ClientRequestResponseRest(response -> {
                if (dotProgressBar != null)
                    dotProgressBar.setVisibility(View.GONE);
                try {
                    // The reply is cast to JSONObject. A missing status or filter key throws
                    // JSONException, which is printed and leaves the panel without sections.
                    if (((JSONObject) response).getString("status").equals("true")) {
                        filterArrayList = new ArrayList<BrandListModel.Filter>();
                        JSONArray jsonArray1 = ((JSONObject) response).getJSONArray("filter");
                        filterArrayList = converter.fromJson(jsonArray1.toString(), filterData);
                        setFilterDataList(filterArrayList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (dotProgressBar != null)
                    dotProgressBar.setVisibility(View.GONE);

            }, BrandScreenActivity.this, "POST", jsonObject.toString());
            jsonObjectRequest.execute("https://shop.example/rest/V1/mobiconnect/catalog/productwithattribute/");
        } catch (Exception e) {
            // If building or starting the request throws, the app goes to its main activity on a
            // cleared task with a fade, then sends the shared broadcast intent.
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(),
                    Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }

    /**
     * multiFilterJson is parsed only to log bad JSON; the raw string is sent either way.
     * The level 1 and level 2 attribute codes, with their filter codes and values, are the
     * entries that the next filterPopUp puts back into filterJson.
     */
    private void setFilter(String multiFilterJson, String categoryId, String level_1_code, String level_2_code, String level_1_filter_code, String level_1_filter_value, String level_2_filter_code, String level_2_filter_value) {
        // Stores the six level fields, closes the panel and reloads page 1. The level fields set
        // here are what the next filterPopUp writes back into filterJson.
        try {
            new JSONObject(multiFilterJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.level_1_code = level_1_code;
        this.level_2_code = level_2_code;
        this.level_1_filter_code = level_1_filter_code;
        this.level_1_filter_value = level_1_filter_value;
        this.level_2_filter_code = level_2_filter_code;
        this.level_2_filter_value = level_2_filter_value;
        filterPopUpClose();
        page = 1;
        CallGetProductWithAttribute(multiFilterJson);
    }

    /**
     * Returns the filter state to nothing chosen. It clears the three preference entries,
     * filterJson, the last-tapped codes, the level fields and every selected-code list, then
     * closes the panel. filterArrayList is emptied too, so the next panel open fetches definitions
     * through getFilterData and the next first page parses filters and sort types again.
     * filterSaveData becomes an empty object rather than null.
     */
    private void resetFilterData() {
        Pref.setValue(BrandScreenActivity.this, AppConstant.FILTER_SAVE_LIST, "");
        Pref.setValue(BrandScreenActivity.this, AppConstant.SIZE_SAVE_LIST, "");
        Pref.setValue(BrandScreenActivity.this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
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
        // The level lists are emptied in place; the same list objects stay in use.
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
        filterArrayList.clear();
        filterSaveData = new FilterSaveData();
    }

    /**
     * Marks the type "8" entry whose code equals level_1_filter_code and adds its code to
     * levelOneArraylist. Every other type "8" entry is set to "0" and its first matching id is
     * removed from the list. Running it twice adds the matching code twice, because add does not
     * check for duplicates.
     */
    private void selectLevelOnePopUpFilter() {
        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("8")) {
                for (int k = 0; k < filterArrayList.get(i).getFilterData().size(); k++) {
                    if (filterArrayList.get(i).getFilterData().get(k).getFilterCode().equals(level_1_filter_code)) {
                        if (filterArrayList.get(i).getFilterData().get(k).getIsSelected() == null) {
                            filterArrayList.get(i).getFilterData().get(k).setIsSelected("0");
                        }
                        filterArrayList.get(i).getFilterData().get(k).setIsSelected("1");
                        levelOneValue = filterArrayList.get(i).getFilterData().get(k).getFilterCode();
                        levelOneArraylist.add(new Model(levelOneValue));
                    } else {
                        filterArrayList.get(i).getFilterData().get(k).setIsSelected("0");
                        if (filterArrayList.size() > 0) {
                            for (int m = 0; m < levelOneArraylist.size(); m++) {
                                if (levelOneArraylist.get(m).getId().equals(filterArrayList.get(i).getFilterData().get(k).getFilterCode())) {
                                    levelOneArraylist.remove(levelOneArraylist.get(m));
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * For the type "9" definition, marks the entry whose code equals level_2_filter_code. It
     * records that code in levelTwoId and catLeval2 and adds it to both levelTwoArrayList and
     * categoryLevalTwoArrayList. Every other entry is set to "0" and dropped once from the
     * category list.
     */
    private void selectLevelTwoPopUpFilter() {
        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("9")) {
                for (int k = 0; k < filterArrayList.get(i).getFilterData().size(); k++) {
                    if (!filterArrayList.get(i).getFilterData().get(k).getFilterCode().equals(level_2_filter_code)) {
                        filterArrayList.get(i).getFilterData().get(k).setIsSelected("0");
                        for (int m = 0; m < categoryLevalTwoArrayList.size(); m++) {
                            if (categoryLevalTwoArrayList.get(m).getId().equals(filterArrayList.get(i).getFilterData().get(k).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(m));
                                break;
                            }
                        }
                    } else {
                        if (filterArrayList.get(i).getFilterData().get(k).getIsSelected() == null) {
                            filterArrayList.get(i).getFilterData().get(k).setIsSelected("0");
                        }
                        filterArrayList.get(i).getFilterData().get(k).setIsSelected("1");
                        levelTwoId = filterArrayList.get(i).getFilterData().get(k).getFilterCode();
                        levelTwoArrayList.add(new Model(levelTwoId));
                        catLeval2 = filterArrayList.get(i).getFilterData().get(k).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));
                    }
                }

            }
        }
    }

    /**
     * Clears levelTwoValue and turns off every entry of each type "9" definition in the cached
     * filters.
     */
    private void clearLevelTwoSelction() {
        levelTwoValue = "";
        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("9")) {
                for (int k = 0; k < filterArrayList.get(i).getFilterData().size(); k++) {
                    filterArrayList.get(i).getFilterData().get(k).setIsSelected("0");
                }

            }
        }
    }

    /**
     * Sets every entry of the first level-one definition to "0"; with a null or empty list it does
     * nothing.
     */
    private void clearLevelOneSelctionFromFilter() {
        if (level_1_list != null) {
            if (level_1_list.size() > 0) {
                for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                    if (level_1_list.get(0).getFilterData().get(i).getIsSelected() != null) {
                        level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                    } else {
                        level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                    }
                }
            }

        }

    }

    /**
     * Sets every entry of the first level-two definition to "0", refreshes the TypeCatAdapter
     * field when set and empties categoryLevalTwoArrayList. With a null or empty list none of this
     * happens, and the category list keeps its codes.
     */
    private void clearLevelTwoSelctionFromFilter() {
        if (level_2_list != null) {
            if (level_2_list.size() > 0) {
                for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                    if (level_2_list.get(0).getFilterData().get(i).getIsSelected() != null) {
                        level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                    } else {
                        level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                    }
                    Log.d("TAG", "is slected : " + level_2_list.get(0).getFilterData().get(i).getIsSelected());
                }
                if (typeAdapter != null) {
                    typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
                }
                categoryLevalTwoArrayList.clear();
            }

        }

    }

}
