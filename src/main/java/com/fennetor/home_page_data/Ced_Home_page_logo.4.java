/*
 * Drives a home screen activity that reacts to server responses and wires the toolbar, search and
 * notification-panel controls. HandleApi registers observers on LiveData fields for categories,
 * countries, home layers and featured products, and the API calls feed those same fields, so
 * HandleApi must run before any response can be handled. A category response is saved to
 * preferences and then triggers HomeCategoryLayerDataNew. The home-layer observer rebuilds the
 * layout from stored data keyed by storeId and main_category_id. Featured products are fetched
 * page by page using the current counter, and each page is appended to productArrayList.
 */
package com.fennetor.home_page_data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.base.model.Model;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.home_page_data.adapter.HomeLayerAdapter;
import com.fennetor.home_page_data.model.FeatureProduct;
import com.fennetor.home_page_data.model.FeatureProductModel;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.home_page_data.model.HomeLayerDataParamModel;
import com.fennetor.network.ApiClient;
import com.fennetor.notification.NotificationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Recycler.FeatureProductAdapter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.realmDataBase.CountryDBModel;
import com.fennetor.search.NewSearchActivity;
import java.util.ArrayList;
import java.util.Objects;

public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {

    View viewback;
    AutoCompleteTextView MageNative_search;
    Activity mActivity;
    RelativeLayout suggRL;
    DotProgressBar mProgressBar;
    /**
     * Starts empty and, together with main_category_id, forms the key used to check, store and
     * render cached home layer data in the home-layer observer.
     */
    private String storeId="";
    /**
     * Each of these LiveData fields holds a list whose first element carries the server response,
     * and the observers in HandleApi read only index 0.
     */
    private final MutableLiveData<ArrayList<GetAllCategoryBase>> getAllCategoriesList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<BeanCountryModel>> getAllCountryList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<FeatureProduct>> featureProductsList = new MutableLiveData<>();
    Ced_SessionManagement_login login;
    /**
     * Not initialised here, so it must be assigned before HandleApi runs, otherwise the observe
     * call on it throws a NullPointerException.
     */
    public MutableLiveData<ArrayList<HomeBaseModel>> viewHomeLayerLiveData;
    private HomeLayerAdapter homeLayerAdapter;
    /**
     * Cleared every time a home layer response arrives, so it must already be non-null by then.
     */
    public ArrayList<HomeBaseModel.Result> tempArrayLayerList;
    LinearLayout search_section;
    RelativeLayout notificationRL;
    AppCompatImageView notificationIV;
    private ShimmerFrameLayout shimmerFrameLayout;
    TextView txtNoDataFound;

    /**
     * Page number sent with the featured products request, starting at 1. Page 1 decides whether
     * the section header is shown, and pages after 1 show the dot progress bar while loading.
     */
    int current=1;
    public RecyclerView feature_grid;
    private LinearLayoutCompat llFeatureProducts;
    LinearLayout parentLL;
    RelativeLayout clickOnBackRL;
    Model getAllCategoryModel;
    TextView txtUpdate;
    RelativeLayout llVersionMain;
    TextView txtFeatureNameAr,txtFeatureName;
    RelativeLayout rlLineEnFeatureProduct,rlLineArFeatureProduct;
    private String main_category_id;
    private int unreadCount=0;
    HomeLayerDataParamModel model;
    private FeatureProductAdapter adapter;
    /**
     * Set to true when a page returns 20 or more items, taken as a sign that another page may
     * exist. Nothing shown here resets it.
     */
    private boolean isFeatureProductCall;
    /**
     * Collects every featured product page in order. The adapter is built over this same list, so
     * items appended later appear after notifyDataSetChanged. It must be initialised before the
     * first featured response arrives.
     */
    private ArrayList<FeatureProduct.FeaturedProductData> productArrayList;

    /**
     * Registers all four response observers with this activity as lifecycle owner, so each
     * callback runs on the main thread and only while the activity is active.
     */
    private void HandleApi() {

        getAllCategoriesList.observe(this, response -> {
            // A status of "false" reports an error event, passing the request model and endpoint
            // path. Processing still continues below.
            if (Util.notNullEmpty(response) &&
                    Util.notNullEmpty(response.get(0).getStatus()) &&
                    response.get(0).getStatus().equals("false")) {

                com.fennetor.ourapp.Util.callErrorEvent(this, response.get(0).getMessage(), getAllCategoryModel, Ced_Home_page_logo.class.getSimpleName(), "rest/V1/mobiconnectadvcart/category/getallcategorieslistnew");
            }
            // A success value of "invalid_country" wipes every stored preference and restarts the
            // main activity in a cleared task. finish() keeps the back button from returning here.
            if (Util.notNullEmpty(response) && response.get(0).getSuccess()!=null){
                if (!response.get(0).getSuccess().equals("")) {
                    if (response.get(0).getSuccess().equals("invalid_country")) {
                        Pref.clearAllData(this);
                        Intent intent = new Intent(this, Ced_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            // The response is saved as JSON even when it is null (Gson writes "null"), so
            // CATEGORY_DATA is overwritten on every response.
            String obj = new Gson().toJson(response);
            Pref.setValue(mActivity, AppConstant.CATEGORY_DATA, obj);
            saveFirebaseCategoryApiCallTimeInDB();

            // Home layer data is requested only after category data has been stored, so every
            // category response starts a new home layer load.
            HomeCategoryLayerDataNew();
            Log.v("checkingggg", "HomeCategoryLayerData call 787  ");

        });

        // Copies each country from the first response element into a CountryDBModel, hands the
        // list to realmManager, and then reads the "SA" entry back to store order limits in
        // preferences.
        getAllCountryList.observe(this, response -> {
            if (response != null) {
                if (response.get(0).getCountry() != null && response.get(0).getCountry().size() > 0) {


                    ArrayList<CountryDBModel> arrayList = new ArrayList<>();
                    for (int i = 0; i < response.get(0).getCountry().size(); i++) {
                        CountryDBModel countryDBModel = new CountryDBModel();
                        countryDBModel.setLabel(response.get(0).getCountry().get(i).getLabel());
                        countryDBModel.setLabelAr(response.get(0).getCountry().get(i).getLabelAr());
                        countryDBModel.setValue(response.get(0).getCountry().get(i).getValue());
                        countryDBModel.setPhoneCode(response.get(0).getCountry().get(i).getPhoneCode());
                        countryDBModel.setCurrencyCodeEn(response.get(0).getCountry().get(i).getCurrencyCodeEn());
                        countryDBModel.setCurrencyCodeAr(response.get(0).getCountry().get(i).getCurrencyCodeAr());
                        countryDBModel.setCountryCode(response.get(0).getCountry().get(i).getCountryCode());
                        countryDBModel.setPhoneNumberLimit(response.get(0).getCountry().get(i).getPhoneNumberLimit());
                        countryDBModel.setCountryFlagImage(response.get(0).getCountry().get(i).getCountryFlagImage());
                        countryDBModel.setExtrafeeMinimumOrderAmount(response.get(0).getCountry().get(i).getExtrafeeMinimumOrderAmount());
                        countryDBModel.setCODDisableAfterTotal(response.get(0).getCountry().get(i).getCODDisableAfterTotal());
                        countryDBModel.setSelected(response.get(0).getCountry().get(i).isSelected());
                        arrayList.add(countryDBModel);
                    }
                    realmManager.storeCountryData(arrayList);

                    // Take the order limits from the Saudi Arabia entry
                    CountryDBModel model = new CountryDBModel();
                    // Reads the list held by realmManager, not the response, so the match depends
                    // on what storeCountryData kept.
                    for (int i = 0; i < realmManager.getCountryArrayList().size(); i++) {
                        if (realmManager.getCountryArrayList().get(i).getCountryCode().equals("SA")) {
                            model = realmManager.getCountryArrayList().get(i);
                            Pref.setValue(getApplicationContext(), AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, model.getExtrafeeMinimumOrderAmount());
                            Pref.setValue(getApplicationContext(), AppConstant.COD_DISABLE_AFTER_TOTAL, model.getCODDisableAfterTotal());
                            break;
                        }
                    }
                    // Only an entry found in the loop is expected to carry a label, so this guards
                    // against updating with the empty placeholder.
                    if (model.getLabel() != null) {
                        realmManager.updateCountryArrayList(model);
                    }
                }
            }

        });
        // Runs for every home layer response, whether it failed or not. The UI is reset first and
        // then refilled from the cached data.
        viewHomeLayerLiveData.observe(Ced_Home_page_logo.this, result -> {
            if (Util.notNullEmpty(result) &&
                    Util.notNullEmpty(result.get(0).getSuccess()) &&
                    result.get(0).getSuccess().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, result.get(0).getMessage(), model, Ced_Home_page_logo.class.getSimpleName(), "rest/V1/layerdataoptimize");
            }

            // Hides the loading shimmer and clears the previous layers. removeAllViews keeps a new
            // response from stacking duplicate layer views in parentLL.
            saveFirebaseHomePageApiCallTimeInDB();
            shimmerFrameLayout.setVisibility(View.GONE);
            tempArrayLayerList.clear();
            feature_grid.setVisibility(View.VISIBLE);
            txtFeatureNameAr.setVisibility(View.VISIBLE);
            txtFeatureName.setVisibility(View.VISIBLE);

            parentLL.removeAllViews();
            if(mProgressBar!=null)
                mProgressBar.setVisibility(View.GONE);
            // There are three outcomes. A non-empty result is cached and then rendered. An empty
            // result list clears the adapter and shows the no-data text. A null or missing result
            // skips both and only calls hideView.
            if(result !=null && result.size() > 0 && result.get(0).getResult()!=null && result.get(0).getResult().size() > 0) {

                // The cache is written only when nothing is stored yet for this storeId and
                // main_category_id pair. setHomePageLayerData then renders whatever is stored,
                // which may be older data rather than this response.
                if(!checkHomeBannerDataISAvailable(storeId, main_category_id))
                    storeModelInPref(result.get(0), storeId, main_category_id);

                setHomePageLayerData(storeId, main_category_id);
                txtNoDataFound.setVisibility(View.GONE);
            }
            else if(result !=null && result.size() > 0 && result.get(0).getResult()!=null && result.get(0).getResult().size() == 0){
                homeLayerAdapter.updateData(new ArrayList<>());
                txtNoDataFound.setVisibility(View.VISIBLE);
            }
            hideView();

            // Same invalid_country handling as the category observer: clear preferences, restart
            // the main activity in a cleared task, and finish.
            if (result != null && result.size() > 0 && result.get(0).getSuccess() !=null){
                if (!result.get(0).getSuccess().equals("")) {
                    if (result.get(0).getSuccess().equals("invalid_country")) {
                        Pref.clearAllData(this);
                        Intent intent = new Intent(this, Ced_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // Handles one page of featured products. The header setup happens on page 1 only, and
        // every non-empty page is appended to productArrayList.
        featureProductsList.observe(this, response -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);

            // Requires the first element to carry featured data. Otherwise, on page 1 the whole
            // featured section is hidden.
            if (!response.toString().equals("null") && response.get(0).getFeaturedProductsData() != null) {
                if(current == 1) {
                    feature_grid.setVisibility(View.VISIBLE);
                    llFeatureProducts.setVisibility(View.VISIBLE);
                    // The "ar" store locale shows the Arabic title and divider line. Any other
                    // locale shows the English pair.
                    if (login.getStoreLocale().equals("ar")) {

                        rlLineArFeatureProduct.setVisibility(View.VISIBLE);
                        rlLineEnFeatureProduct.setVisibility(View.GONE);
                        txtFeatureNameAr.setVisibility(View.VISIBLE);
                        txtFeatureName.setVisibility(View.GONE);
                    } else {

                        rlLineArFeatureProduct.setVisibility(View.GONE);
                        rlLineEnFeatureProduct.setVisibility(View.VISIBLE);
                        txtFeatureNameAr.setVisibility(View.GONE);
                        txtFeatureName.setVisibility(View.VISIBLE);
                    }
                }
      if(response.get(0).getFeaturedProductsData().size()>0){
                    // A full page may mean more pages follow
                    if (response.get(0).getFeaturedProductsData().size() >= 20)
                        isFeatureProductCall=true;
                    productArrayList.addAll(response.get(0).getFeaturedProductsData());

                    // The first non-empty page creates a two-column grid and the adapter over
                    // productArrayList. Later pages only notify the adapter, because the list is
                    // shared with it.
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                    else {
                        feature_grid.setLayoutManager(new GridLayoutManager(this,2));
                        feature_grid.hasFixedSize();
                        feature_grid.setItemViewCacheSize(20);
                        feature_grid.setDrawingCacheEnabled(true);
                        feature_grid.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
                        adapter = new FeatureProductAdapter(this, mActivity,
                                productArrayList,  ced_sessionManagement_login.getStoreLocale());
                        feature_grid.setAdapter(adapter);
                    }
                    llFeatureProducts.setVisibility(View.VISIBLE);
                }else {
                    // An empty page after page 1 keeps the items already shown. Only an empty
                    // first page hides the section.
                    if (current == 1)
                        llFeatureProducts.setVisibility(View.GONE);
                }

            }else {
                if(current == 1)
                    llFeatureProducts.setVisibility(View.GONE);
            }

        });
    }


    /**
     * Fetches featured products unless the CALL_FEATURE_API setting is "false". A missing setting
     * defaults to "false" and hides the section, while a value such as "true" triggers the call.
     */
    private void callToFeatureProductListAPI() {
        if (!Objects.equals(realmManager.getSetting(AppConstant.CALL_FEATURE_API, "false"), "false"))
            callFeatureProductApi();
        else
            llFeatureProducts.setVisibility(View.GONE);
    }


    /**
     * Builds the paged request for featured products from the current page, the country code and
     * the store id.
     */
    private void callFeatureProductApi() {
        // Page 1 shows no progress bar here. Only follow-up pages show the dot indicator.
        if(current > 1) {
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.VISIBLE);
        }
        FeatureProductModel model = new FeatureProductModel();
        // Version and platform fields are sent only when the application-wide flag allows it.
        if(MyApplicationClass.isVersionAndPlatformPass) {
            model.setApp_version("4.8.0");
            model.setRequest_platform("android");
        }
        model.setCountry_id(ViewUtils.getCountryCode(this));
        model.setPage(String.valueOf(current));
        // Uses the session store id when present. If it is null, the id falls back by locale: "ar"
        // gives "2" and anything else gives "1".
        if(ced_sessionManagement_login.getStoreId() != null){
            model.setStoreId(ced_sessionManagement_login.getStoreId());
        }else if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            model.setStoreId("2");
        } else {
            model.setStoreId("1");
        }

        BaseRequestModel request = new BaseRequestModel();
        request.setParameters(model);

        // featureProductsList is handed to callApi, and it is the LiveData that the featured
        // observer in HandleApi watches. That observer therefore has to be registered first.
        ApiClient.callApi(ApiClient.getClient().getFeatureProducts(request), featureProductsList);

    }


    /**
     * Fetches the gift list only when the launching intent carries call_api equal to "1" and the
     * user is logged in.
     */
    private void callHomeScreenAPI() {
        if (getIntent().hasExtra("call_api") && getIntent().getStringExtra("call_api").equals("1")) {
            if (ced_sessionManagement_login.isLoggedIn()) {
                callGetGiftList();
            }

        }

        // If cached home JSON exists, the loading views are hidden straight away. Otherwise the
        // window is switched to fullscreen.
        if(Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.HOME_DATA_JSON, "")))
            hideView();
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Wires the toolbar, search, notification panel, update link and shortcut icons.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void allClickListner() {
        // Switches the toolbar into search mode. The filter icons shown depend on login state, and
        // a logged-in user also gets the unread count refreshed.
        searchIV.setOnClickListener(v -> {
            if (login.isLoggedIn()) {
                filterExpandIV.setVisibility(View.VISIBLE);
                filterExpandNew.setVisibility(View.GONE);
                filterIV.setVisibility(View.GONE);
                filterExpandIVHide.setVisibility(View.INVISIBLE);
                setUnreadCountTwo(unreadCount);
            } else {
                filterExpandIV.setVisibility(View.GONE);
                filterExpandNew.setVisibility(View.GONE);
                filterIV.setVisibility(View.GONE);
                filterExpandIVHide.setVisibility(View.GONE);
            }
            search_section.setVisibility(View.VISIBLE);
            frameNot.setVisibility(View.GONE);
            toolimage.setVisibility(View.GONE);
            suggRL.setVisibility(View.VISIBLE);
            notificationToolbarIV.setVisibility(View.GONE);
            searchIV.setVisibility(View.GONE);
            clickOnBackRL.setVisibility(View.VISIBLE);
            // Focus is requested before the keyboard is toggled, so the input goes to the search
            // field.
            MageNative_search.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null)
                keyboard.toggleSoftInput(2, 0);
        });

        // Opens the notification panel after hiding the keyboard. A default locale containing "ar"
        // uses the right-side animations, and any other locale uses the left-side ones.
        filterIV.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);

            if ((GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext())).contains("ar")) {
                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_out_right_ar);
                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.view_anim_from_right);
                notificationRL.startAnimation(animation1);
                viewback.startAnimation(animation2);
                notificationRL.setVisibility(View.VISIBLE);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_from_left);
                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.view_anim_from_left);
                notificationRL.startAnimation(animation);
                viewback.startAnimation(animation2);
                notificationRL.setVisibility(View.VISIBLE);
            }
        });

        // Only hides the keyboard and makes no other view change.
        filterExpandIV.setOnClickListener(view -> {
            InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);
        });

        // Closes the notification panel. For "ar" locales the back view is animated as well, while
        // other locales animate only the panel.
        notificationIV.setOnClickListener(view -> {
            if ((GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext())).contains("ar")) {
                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_out_left_ar);
                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.view_anim_from_left);
                notificationRL.startAnimation(animation1);
                viewback.startAnimation(animation2);
                notificationRL.setVisibility(View.GONE);
            } else {
                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_out_from_right);
                notificationRL.startAnimation(animation1);
                notificationRL.setVisibility(View.GONE);
            }
        });
       // Opens the panel in the same way as filterIV, but without hiding the keyboard first.
       notificationToolbarIV.setOnClickListener(view -> {
            if ((GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext())).contains("ar")) {
                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_out_right_ar);
                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.view_anim_from_right);
                notificationRL.startAnimation(animation1);
                viewback.startAnimation(animation2);
                notificationRL.setVisibility(View.VISIBLE);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_from_left);
                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.view_anim_from_left);


                notificationRL.startAnimation(animation);
                viewback.startAnimation(animation2);
                notificationRL.setVisibility(View.VISIBLE);
            }
        });


        // Opens this app's store listing through the market scheme. If no activity handles that
        // scheme, the ActivityNotFoundException is caught and the web store page is opened
        // instead.
        txtUpdate.setOnClickListener(view -> {
            llVersionMain.setVisibility(View.VISIBLE);
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        // Opens the notification list screen.
        imageOne.setOnClickListener(view -> {
            startActivity(new Intent(Ced_Home_page_logo.this, NotificationActivity.class));
        });
        // Opens the separate search screen, unlike searchIV, which expands the search field in
        // place.
        imgSearch.setOnClickListener(view -> {
            startActivity(new Intent(Ced_Home_page_logo.this, NewSearchActivity.class));
        });


    }
}
