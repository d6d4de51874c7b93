/*
 * Shows the home screen's layered banners and a grid of featured products, caching both in shared
 * preferences. On resume it uses category settings and timestamps to choose between refetching all
 * categories and loading home layer data, and it schedules a list refresh that onPause cancels.
 * Layer data sits under a preference key built from the main_category_id field, as a JSON list of
 * HomeBannerMainModel wrapping HomeBaseModel entries tagged with store and main category id; the
 * availability check, render, store and remove methods all share that key and the
 * bannerMainModelArrayTempList buffer. Rendering layers ends by calling
 * callToFeatureProductListAPI, and processFeaturedProducts turns a featured-product response into
 * grid rows.
 */
package com.fennetor.home_page_data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fennetor.home_page_data.adapter.HomeLayerAdapter;
import com.fennetor.home_page_data.model.HomeBannerMainModel;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.home_page_data.model.HomeLayerDataParamModel;
import com.fennetor.home_page_data.model.HomeSaveDataModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_New_home_page;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewExt;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Recycler.Ced_Data_Model;
import com.fennetor.ourapp.Ced_MageNative_Recycler.Ced_RecyclerView_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Recycler.FeatureProductAdapter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {
    public JSONArray jsonArray;
    ArrayList<HomeBaseModel.Result> homeBannerModelArrayList;
    HomeSaveDataModel homeSaveDataModel;
    public ArrayList<HomeBaseModel.Result> tempArrayLayerList;
    public RecyclerView feature_grid;
    Ced_SessionManagement_login login;
    DotProgressBar mProgressBar;
    TextView txtNoDataFound, txtFeatureNameAr, txtFeatureName;
    RelativeLayout rlLineArFeatureProduct, rlLineEnFeatureProduct;
    /**
     * Request parameters for the next featured-product page, rebuilt from scratch each time
     * onScrollChanged sees the view reach the bottom.
     */
    private JSONObject featureProductHashMap;
    HomeLayerDataParamModel model;
    Activity mActivity;
    private FeatureProductAdapter adapter;
    /**
     * Reused by storeModelInPref to hold the single HomeBannerMainModel it writes; it is cleared
     * before each write.
     */
    private final ArrayList<HomeBannerMainModel> bannerMainModelArrayList = new ArrayList<>();
    /*holds the home layer models read back from preferences*/
    private final ArrayList<HomeBaseModel> bannerMainModelArrayTempList = new ArrayList<>();
    /**
     * Page number of featured products; onResume resets it to 1, and it is both saved with the
     * parsed products and sent as "page" in the scroll request.
     */
    int current = 1;
    public ArrayList<Ced_Data_Model> arrayListl = new ArrayList<>();
    private int skipcounter = 0;
    private RecyclerView homeLayerRV;

    JSONObject jsonObject = null;
    Gson converter = new Gson();
    /**
     * Guava's TypeToken captures the generic list type at runtime so that Gson can deserialize
     * into ArrayList of HomeBaseModel.Result instead of raw maps.
     */
    private final Type homeData = new TypeToken<ArrayList<HomeBaseModel.Result>>() {
    }.getType();
    /**
     * Type used to read the cached layer JSON back as a list of HomeBannerMainModel.
     */
    private final Type homeBannerMainModel = new TypeToken<ArrayList<HomeBannerMainModel>>() {
    }.getType();
    private final Gson gson = new Gson();
    private HomeLayerAdapter homeLayerAdapter;
    String selectedCategoryId;
    private String main_category_id;

    /**
     * When true, onRestart clears the selected category and reloads layer data.
     */
    private boolean isRedirectLink;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Handler and runnable must both be assigned before the first onResume, because onResume posts
     * the runnable and onPause removes it without null checks.
     */
    private Handler listRefreshHandler;
    private Runnable listRefreshRunnable;


    /*Parsing feature product list*/
    private void processFeaturedProducts(String mResponse) {
        // Parses a featured-product response into arrayListl, saves it with the current page and
        // binds a new adapter to feature_grid. Every row needs product_name, product_image,
        // product_id, special_price, regular_price and brands_name, and rows without "offer" also
        // need "tag"; a missing key throws, and the catch sends the same broadcast and hides the
        // progress bar.
        try {
            txtNoDataFound.setVisibility(View.GONE);
            // The list is emptied rather than replaced whenever it exists, so each response shows
            // only its own products and never appends to the previous page.
            if (arrayListl == null) {

                arrayListl = new ArrayList<>();
            } else {

                arrayListl.clear();
            }

            // Only the exact locale "ar" shows the Arabic heading and divider; any other locale
            // shows the English ones.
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

            JSONObject jsonObject = new JSONObject(mResponse);
            //check status of featured product
            if (jsonObject.getString("status").equals("enabled")) {

                if (jsonObject.has("featured_products")) {
                    JSONArray mJsonArray = jsonObject.getJSONArray("featured_products");
                    Log.e("JSON_ARR", "IS == " + jsonObject.getJSONArray("featured_products"));
                    for (int i = 0; i < mJsonArray.length(); i++) {
                        JSONObject productObject = mJsonArray.getJSONObject(i);
                        // With an offer, the label is the offer value, a percent sign, a line
                        // break and the localized "off" text, so an offer of "20" gives "20%"
                        // above "off". Without one, the label is the string "false" and the row
                        // also takes its tag.
                        if (productObject.has("offer")) {

                            Ced_Data_Model mData = new Ced_Data_Model(productObject.getString("product_name"),
                                    productObject.getString("product_image"), productObject.getString("product_id"),
                                    productObject.getString("special_price"), productObject.getString("regular_price"),
                                    productObject.getString("offer") + "%" + "\n" +
                                            Util.setLabel(getApplicationContext(), getResources().getString(R.string.off), "off"), "");
                            mData.setBrand_name(productObject.getString("brands_name"));
                            arrayListl.add(mData);
                        } else {
                            Ced_Data_Model mData = new Ced_Data_Model(productObject.getString("product_name"),
                                    productObject.getString("product_image"), productObject.getString("product_id"),
                                    productObject.getString("special_price"), productObject.getString("regular_price"),
                                    "false", "");
                            mData.setBrand_name(productObject.getString("brands_name"));
                            mData.setTag(productObject.getString("tag"));
                            arrayListl.add(mData);
                        }
                    }

                    // Only the page number and the product rows are saved under HOME_DATA_JSON,
                    // overwriting whatever that key held before.
                    homeSaveDataModel = new HomeSaveDataModel();
                    homeSaveDataModel.setPageNo(current);
                    homeSaveDataModel.setFeatureProductModelArrayList(arrayListl);
                    if (homeSaveDataModel != null && homeSaveDataModel.toString().length() > 0) {
                        String json = new Gson().toJson(homeSaveDataModel);
                        Pref.setValue(mActivity, AppConstant.HOME_DATA_JSON, json);
                    }

                    if (feature_grid.getVisibility() == View.GONE) {
                        feature_grid.setVisibility(View.VISIBLE);
                    }

                    // A new adapter is built for every response, using the session's store locale.
                    Ced_RecyclerView_Adapter mAdapter = new Ced_RecyclerView_Adapter(this, mActivity, arrayListl
                            , ced_sessionManagement_login.getStoreLocale());
                    feature_grid.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    // Sent both here and in the catch, so a receiver hears back whether parsing
                    // succeeded or failed.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves fullscreen mode by clearing the system UI flags and the fullscreen window flag, then
     * hides dummyIV.
     */
    void hideView() {
        getWindow().getDecorView().setSystemUiVisibility(0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dummyIV.setVisibility(View.GONE);
        dummyIV.setVisibility(View.GONE);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading only happens when isRedirectLink is set; otherwise a restart leaves the
        // current layers as they were.
        if (isRedirectLink) {
            selectedCategoryId = "";
            HomeCategoryLayerDataNew();
            Log.v("checkingggg", "HomeCategoryLayerData call andar 2787  ");
        }
    }

    /**
     * Chooses how to refresh categories. With no cached CATEGORY_DATA it always fetches all
     * categories. Otherwise it fetches them when the category_reload_seconds setting differs from
     * the value held in MyApplicationClass, refetches on a background thread when that setting is
     * non-zero and enough time has passed, and in every other case loads home layer data. In all
     * cached cases it then records the category call time.
     */
    private void checkCategoryReloadOrNot() {
        if (!Pref.getValue(this, AppConstant.CATEGORY_DATA, "").equals("")) {
            if (Util.notNullEmpty(realmManager.getSetting("category_reload_seconds", "0")) &&
                    !MyApplicationClass.get_all_category_reload_time.equals(realmManager.getSetting("category_reload_seconds", "0"))
            ) {
                getAllCategoryList();
            } else if (Util.notNullEmpty(realmManager.getSetting("category_reload_seconds", "0")) &&
                    !realmManager.getSetting("category_reload_seconds", "0").equals("0")) {

                // Both settings are parsed on the calling thread before the background task
                // starts. The call date defaults to 0 when it was never stored.
                int reloadCategorySeconds = Integer.parseInt(realmManager.getSetting("category_reload_seconds", "0"));
                long apiCallDateLong = Long.parseLong(realmManager.getSetting("category_api_call_date", String.valueOf(0)));
                AsyncTask.execute(() -> {
                    try {
                        // With a reload interval of 300 seconds and a last call made 400 seconds
                        // ago, 400 is greater than 300, so the list is fetched again. In this
                        // branch getAllCategoryList runs on the AsyncTask thread, not the UI
                        // thread.
                        long timeDifference = ViewUtils.givenTwoDatesDifferenceInSecond(apiCallDateLong, System.currentTimeMillis());

                        if (Integer.parseInt(String.valueOf(timeDifference)) > reloadCategorySeconds) {
                            getAllCategoryList();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                });

            } else {
                HomeCategoryLayerDataNew();
                Log.v("checkingggg", "HomeCategoryLayerData call andar 2812  ");

            }

            saveFirebaseCategoryApiCallTimeInDB();

        } else {
            getAllCategoryList();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the refresh posted by onResume so it cannot run while the activity is paused.
        listRefreshHandler.removeCallbacks(listRefreshRunnable);
    }

    @Override
    protected void onResume() {
        // Marks the home tab as active before the menu is rebuilt and the bottom tab bar is reset
        // and selected.
        Ced_New_home_page.isHomePage = "1";
        GlobleVariables.SELECTED_TAB = "0";
        invalidateOptionsMenu();
        checkVersionUpdateView();
        setToDefault();
        tabBarSelection("logo");
        setBottomTABCount();
        // Resets paging so the next featured-product request starts again from page 1.
        current = 1;

        checkCategoryReloadOrNot();

        // The list refresh runs one second after resume, and onPause removes it if the activity
        // leaves first.
        listRefreshHandler.postDelayed(listRefreshRunnable, 1000L);

        super.onResume();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes this activity; other items go to the parent handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the first badge only for a positive count and always hides the other two, so only one
     * badge can be visible; zero or a negative count hides all three.
     */
    private void setUnreadCountOne(int unreadCount) {
        if (unreadCount > 0) {
            txtNotificationCountOne.setVisibility(View.VISIBLE);
            txtNotificationCountOne.setText(String.valueOf(unreadCount));
        } else {
            txtNotificationCountOne.setVisibility(View.GONE);
        }
        txtNotificationCount.setVisibility(View.GONE);
        txtNotificationCountTwo.setVisibility(View.GONE);
    }

    /**
     * Mirror of setUnreadCountOne for the second badge, which also hides the first and the plain
     * badges.
     */
    private void setUnreadCountTwo(int count) {
        if (count > 0) {
            txtNotificationCountTwo.setVisibility(View.VISIBLE);
            txtNotificationCountTwo.setText(String.valueOf(count));
        } else {
            txtNotificationCountTwo.setVisibility(View.GONE);
        }
        txtNotificationCountOne.setVisibility(View.GONE);
        txtNotificationCount.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Cached product, category and deal responses and their loaded flags are cleared so that a
        // later launch fetches fresh data.
        MyApplicationClass.productresponse = "";
        MyApplicationClass.categoryresponse = "";
        MyApplicationClass.dealResponse = "";
        MyApplicationClass.loadedproducts = false;
        MyApplicationClass.loadeddeal = false;

        // finishAffinity closes every activity of this task below this one too, so back leaves the
        // app rather than returning to an earlier screen.
        finishAffinity();
        super.onBackPressed();

    }


    @Override
    public void onScrollChanged(ScrollViewExt scrollView) {
        try {
            // diff is the distance between the last child's bottom and the visible bottom edge.
            // For example, a bottom of 2400 with height 800 and scrollY 1600 gives 0, meaning the
            // view is scrolled to the end.
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
            // Paging is active only when the CALL_FEATURE_API setting is anything other than
            // "false"; a missing setting counts as "false".
            if (!Objects.equals(realmManager.getSetting(AppConstant.CALL_FEATURE_API, "false"), "false")) {
                // Parameters are built only at the exact bottom and while the progress bar is
                // hidden, so scrolling does not trigger a second request during one that is
                // loading.
                if (diff == 0 && mProgressBar.getVisibility() == View.GONE) {
                    try {
                        featureProductHashMap = new JSONObject();
                        featureProductHashMap.put("page", current);
                        featureProductHashMap.put("storeId", ced_sessionManagement_login.getStoreId());
                        featureProductHashMap.put("app_version", "4.8.0");
                        featureProductHashMap.put("request_platform", "android");
                        featureProductHashMap.put("country_id", ViewUtils.getCountryCode(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    skipcounter = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SetTextI18n")
    private void displayFirebaseRegId() {
        // Mode 0 is private mode. The token is only logged, and a missing value is reported as not
        // received.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "ah_firebase", 0);
        String regId = pref.getString("regId", null);

        if (!TextUtils.isEmpty(regId))
            Log.d("test1", "Firebase Reg Id: " + regId);
        else
            Log.d("test1", "Firebase Reg Id is not received yet!");
    }


    /**
     * Returns true when the cached layer list holds an entry for the given store and main
     * category. The key comes from the main_category_id field, not the mainCategoryId argument. An
     * empty string or "[]" returns false without parsing.
     */
    private boolean checkHomeBannerDataISAvailable(String currentStoreId, String mainCategoryId) {
        String homePageJson = AppConstant.HOME_PAGE_BANNER_DATA + main_category_id;
        String savedData = Pref.getValue(mActivity, homePageJson, "");
        if (savedData != null && !savedData.equals("") && !savedData.equals("[]")) {
            Gson gsonData = new GsonBuilder().create();
            ArrayList<HomeBannerMainModel> tempBannerMainModelArrayList = gsonData.fromJson(savedData, homeBannerMainModel);
            bannerMainModelArrayTempList.clear();

            if (tempBannerMainModelArrayList != null && tempBannerMainModelArrayList.size() > 0) {
                for (int i = 0; i < tempBannerMainModelArrayList.size(); i++) {
                    if (tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList() != null && tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList().size() > 0) {
                        for (int j = 0; j < tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList().size(); j++) {
                            bannerMainModelArrayTempList.add(i, tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList().get(j));
                        }
                    }
                }
            }


            if (bannerMainModelArrayTempList.size() > 0) {
                for (int i = 0; i < bannerMainModelArrayTempList.size(); i++) {
                    for (int j = 0; j < bannerMainModelArrayTempList.size(); j++) {
                        HomeBaseModel homeBaseModel = bannerMainModelArrayTempList.get(j);
                        if (homeBaseModel.getStoreId().equals(currentStoreId) && homeBaseModel.getMainCategoryId().equals(mainCategoryId)) {
                            return true;
                        }
                    }
                }

            }
        }
        return false;
    }

    /**
     * Renders cached layers for a store. It flattens the cache into bannerMainModelArrayTempList,
     * drops expired results of the matching store and category entry, then shows the results of
     * the first entry for the store, scrolls to the top, records the call time and requests
     * featured products.
     */
    private void setHomePageLayerData(String storeId, String mainCategoryId) {
        String homePageJson = AppConstant.HOME_PAGE_BANNER_DATA + main_category_id;
        String savedData = Pref.getValue(mActivity, homePageJson, "");


        Gson gsonData = new GsonBuilder().create();
        // An empty saved string makes Gson return null, and the null check below then leaves the
        // buffer empty.
        ArrayList<HomeBannerMainModel> tempBannerMainModelArrayList = gsonData.fromJson(savedData, homeBannerMainModel);
        bannerMainModelArrayTempList.clear();

        if (tempBannerMainModelArrayList != null && tempBannerMainModelArrayList.size() > 0) {
            for (int i = 0; i < tempBannerMainModelArrayList.size(); i++) {
                if (tempBannerMainModelArrayList.get(i) != null
                        && tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList() != null
                        && tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList().size() > 0) {
                    bannerMainModelArrayTempList.addAll(tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList());
                }
            }
        }

        /*Remove Expire Time data*/
        for (int i = 0; i < bannerMainModelArrayTempList.size(); i++) {
            HomeBaseModel homeBaseModel = bannerMainModelArrayTempList.get(i);
            if (homeBaseModel.getStoreId().equals(storeId) && homeBaseModel.getMainCategoryId().equals(mainCategoryId)) {
                for (int k = 0; k < homeBaseModel.getResult().size(); k++) {
                    HomeBaseModel.Result childResult = homeBaseModel.getResult().get(k);
                    try {
                        long timeDifference = 0;
                        // End dates are converted to UTC and parsed. A result whose difference
                        // between end date and now comes out negative is removed, while one that
                        // fails to parse is kept.
                        long feedItemTimeDifference = ViewUtils.convertStringToDate(ViewUtils.getUTCFormatDate(childResult.getEndDate())).getTime();

                        timeDifference = ViewUtils.givenTwoDatesDifference(new Date(feedItemTimeDifference), new Date());

                        if (timeDifference < 0) {
                            bannerMainModelArrayTempList.get(i).getResult().remove(childResult);
                            // stay on this index, the next item moved into it
                            k--;
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (this.homeBannerModelArrayList == null) {
            this.homeBannerModelArrayList = new ArrayList<>();
        } else {
            this.homeBannerModelArrayList.clear();
        }
        tempArrayLayerList.clear();
        // Only the first entry with a matching store id is shown, whatever its main category, and
        // the break stops any later entry for that store from being added.
        for (int i = 0; i < bannerMainModelArrayTempList.size(); i++) {
            HomeBaseModel homeBaseModel = bannerMainModelArrayTempList.get(i);
            if (homeBaseModel.getStoreId().equals(storeId)) {
                this.homeBannerModelArrayList.addAll(homeBaseModel.getResult());

                shimmerFrameLayout.setVisibility(View.GONE);
                homeLayerAdapter.updateData(this.homeBannerModelArrayList);
                // SNAP_TO_START brings item 0 to the top edge of the list instead of just
                // scrolling it into view.
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };

                smoothScroller.setTargetPosition(0);
                Objects.requireNonNull(homeLayerRV.getLayoutManager()).startSmoothScroll(smoothScroller);

                break;
            }
        }

        saveFirebaseHomePageApiCallTimeInDB();
        callToFeatureProductListAPI();

    }

    /**
     * Writes a new cache entry for a store and main category, stamped with the current time and
     * with a reload interval taken from HOME_PAGE_BANNER_RELOAD_TIME, which defaults to
     * MyApplicationClass.layer_Optimize_reload_seconds. Exceptions are printed and the write is
     * skipped.
     */
    private void storeModelInPref(HomeBaseModel homeBaseModel, String storeId, String mainCategoryId) {

        try {
            String homePageJson = AppConstant.HOME_PAGE_BANNER_DATA + main_category_id;

            String savedData = Pref.getValue(mActivity, homePageJson, "");
            if (savedData != null && !savedData.equals("") && !savedData.equals("[]")) {
                Gson gsonData = new GsonBuilder().create();
                ArrayList<HomeBannerMainModel> LocalBannerMainModellArrayList = gsonData.fromJson(savedData, homeBannerMainModel);
                bannerMainModelArrayList.clear();

                if (LocalBannerMainModellArrayList != null && LocalBannerMainModellArrayList.size() > 0) {
                    for (int i = 0; i < LocalBannerMainModellArrayList.size(); i++) {
                        if (LocalBannerMainModellArrayList.get(i) != null
                                && LocalBannerMainModellArrayList.get(i).getHomeBannerModelArrayList() != null
                                && LocalBannerMainModellArrayList.get(i).getHomeBannerModelArrayList().size() > 0) {
                            bannerMainModelArrayTempList.addAll(LocalBannerMainModellArrayList.get(i).getHomeBannerModelArrayList());
                        }
                    }
                }
            }

            // The value written below is a list with one HomeBannerMainModel that wraps only the
            // new entry.
            bannerMainModelArrayList.clear();
            HomeBannerMainModel homeBannerMainModel = new HomeBannerMainModel();
            ArrayList<HomeBaseModel> tempBannerModelArrayList = new ArrayList<>();
            HomeBaseModel saveDataModelHomeBanner = new HomeBaseModel();
            saveDataModelHomeBanner.setStoreId(storeId);
            saveDataModelHomeBanner.setMainCategoryId(mainCategoryId);

            saveDataModelHomeBanner.setStoreResponseTime(new Date());

            saveDataModelHomeBanner.setReloadCategoryTime(realmManager.getSetting(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME, MyApplicationClass.layer_Optimize_reload_seconds));

            Gson gson = new Gson();
            // The results are serialized and parsed back through the homeData type, so the saved
            // entry holds new objects rather than the caller's list.
            String json = gson.toJson(homeBaseModel.getResult());
            saveDataModelHomeBanner.setResult(converter.fromJson(json, homeData));
            tempBannerModelArrayList.add(saveDataModelHomeBanner);


            homeBannerMainModel.setHomeBannerModelArrayList(tempBannerModelArrayList);
            bannerMainModelArrayList.addAll(Collections.singleton(homeBannerMainModel));


            savedData = gson.toJson(bannerMainModelArrayList);

            Pref.setValue(mActivity, homePageJson, savedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the first cached entry that matches the store id and main id, then writes the
     * remaining entries back under the same key. When the cache is empty or unparsable, the
     * preference is left untouched.
     */
    private void removeOldJSonFRomPref(String storeId, String mainId) {
        String homePageJson = AppConstant.HOME_PAGE_BANNER_DATA + main_category_id;
        String json = Pref.getValue(mActivity, homePageJson, "");

        Gson gsonData = new GsonBuilder().create();
        ArrayList<HomeBannerMainModel> tempBannerMainModelArrayList = gsonData.fromJson(json, homeBannerMainModel);
        bannerMainModelArrayTempList.clear();

        if (tempBannerMainModelArrayList != null && tempBannerMainModelArrayList.size() > 0) {
            for (int i = 0; i < tempBannerMainModelArrayList.size(); i++) {
                if (tempBannerMainModelArrayList.get(i) != null && tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList() != null
                        && tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList().size() > 0) {
                    bannerMainModelArrayTempList.addAll(tempBannerMainModelArrayList.get(i).getHomeBannerModelArrayList());
                }
            }
        }


        if (bannerMainModelArrayTempList.size() > 0) {
            // The removal is done on a copy, so the loop can keep reading the buffer while an
            // entry is removed.
            ArrayList<HomeBaseModel> list = new ArrayList<>(bannerMainModelArrayTempList);
            for (int i = 0; i < bannerMainModelArrayTempList.size(); i++) {
                HomeBaseModel homeBaseModel = bannerMainModelArrayTempList.get(i);
                if (homeBaseModel.getStoreId().equals(storeId) && homeBaseModel.getMainCategoryId().equals(mainId)) {
                    list.remove(homeBaseModel);
                    break;
                }
            }

            String listJson = new Gson().toJson(list);
            Pref.setValue(mActivity, homePageJson, listJson);
        }
    }


}
