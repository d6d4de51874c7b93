/*
 * Base activity that applies the stored store locale, fetches the Firebase messaging token and
 * Remote Config, and then either hands a deep link to DynamicDeepLink or loads labels, settings,
 * categories and countries from the REST API. Each API call publishes into a MutableLiveData field
 * observed in handleApi, and those observers save the results in Realm settings and shared
 * preferences. A label response ends by requesting the country list. Category and country results
 * then call callBackLabel, which asks the RedirectInterface to open home while count is still
 * zero. The class also observes the process lifecycle, so a return from background re-runs the
 * Remote Config fetch. A separate cart-count request fills static cart, wishlist and try-free
 * counts.
 */
package com.fennetor.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.fennetor.RedirectInterface;
import com.fennetor.base.model.CategoryParamModel;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.base.model.LabelModel;
import com.fennetor.base.model.LabelParamModel;
import com.fennetor.base.model.Model;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Load_Language;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.dynamicLink.DynamicDeepLink;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Label;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.realmDataBase.BeenGenderDBModel;
import com.fennetor.realmDataBase.FreePointColorDBModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses that reach the non-deep-link path of updateValueFromFireBase must implement
 * RedirectInterface, because that path casts this activity to it and a failed cast throws
 * ClassCastException.
 */
public class BaseActivity extends AppCompatActivity implements LifecycleObserver {
    private static String TAG = BaseActivity.class.getSimpleName();
    /**
     * These counts are shared by every screen through static fields. They read "no_count" until
     * applyCartdata stores a value from a cart-count response. items_count falls back to "0" when
     * the key is missing, while the other two change only when their keys are present.
     */
    public static String latestcartcount = "no_count";
    public static String tryItFreeCount = "no_count";
    public static String latestWishCount = "no_count";
    static BaseActivity baseActivity;
    /**
     * Receives the category response started by callCategoryList. handleApi observes it with this
     * activity as owner, so results are delivered only while the activity is started.
     */
    private final MutableLiveData<ArrayList<GetAllCategoryBase>> getAllCategoriesList = new MutableLiveData<>();
    public Bundle extras = null;
    public AppCompatTextView cartCount, wishlishCountTV;
    public AppCompatTextView txtFilterCount;
    Ced_Load_Language cedLoad_language;
    /**
     * Holds the request parameters of the last category call. callCategoryList replaces it on
     * every call, and the category observer passes it to callErrorEvent when the response reports
     * failure.
     */
    CategoryParamModel model = new CategoryParamModel();
    JSONObject labelparam;
    /**
     * processdata rebuilds this on every call before posting it as the cart-count request body.
     */
    JSONObject getcartcountdata = new JSONObject();
    /**
     * Target of callBackLabel. It is set through the setter or by the cast in
     * updateValueFromFireBase, and that cast overwrites any value set earlier through the setter.
     */
    RedirectInterface redirectInterface;
    /**
     * Counts how many times this instance has seen the app come back from background.
     * callBackLabel redirects only while it is 0, so returns from background never send the user
     * home again.
     */
    int count = 0;
    /****************
     * FireBase Remote Config */
    private FirebaseRemoteConfig fbRemoteConfig;
    /**
     * FireBase Remote Config >>>
     ****************/
    private DynamicDeepLink dynamicDeepLink;
    private Ced_SessionManagement cedSessionManagement;
    private Ced_SessionManagement_login cedSessionManagement_login;
    private MutableLiveData<ArrayList<BeanCountryModel>> getAllCountryList = new MutableLiveData<>();
    /**
     * Receives the label and settings response started by callToGetLabelApi; processToLabelApi
     * handles it.
     */
    private MutableLiveData<ArrayList<LabelModel>> getAllLabelAndSettingsApi = new MutableLiveData<>();
    private RealmManager realmManager;
    private BaseActivity mActivity;
    /**
     * Jstring holds the raw text of the last non-empty cart-count response, which applyCartdata
     * parses. cartCountURL is the target of request.
     */
    private String caturl = "", Jstring = "", cartCountURL = "", mServerTime = "", labelURL = "";
    private String Jlabel = "";
    private String fireBaseToken = "";
    private ArrayList<Label.Result> labelList;
    /**
     * One-shot latch for callBackLabel. Result observers set it true, and callBackLabel clears it
     * whether or not it redirects.
     */
    private boolean isCallFirstTime = false;
    private boolean isBannerApiCall = false;
    private String product_id = "";
    private String ID = "";
    private String link = "";
    /**
     * Set by the process ON_STOP callback and cleared by the next ON_START, so only a real return
     * from background triggers the refetch.
     */
    private boolean userCameFromBg = false;

    /**
     * Returns the last BaseActivity whose onCreate ran. It is null before any instance is created
     * and after that instance is destroyed. An older instance that is still alive is never
     * returned once a newer one exists.
     */
    public static BaseActivity getInstance() {
        return baseActivity;
    }

    public RedirectInterface getRedirectInterface() {
        return redirectInterface;
    }

    public void setRedirectInterface(RedirectInterface redirectInterface) {
        this.redirectInterface = redirectInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static instance is always the most recently created BaseActivity subclass, and it is
        // cleared when that activity is destroyed.
        baseActivity = this;
        mActivity = this;
        cedSessionManagement = new Ced_SessionManagement(this);
        cedSessionManagement_login = new Ced_SessionManagement_login(this);
        // Kept for updateValueFromFireBase, which reads the "deeplink" and "deeplink_tag_label"
        // extras from it.
        extras = getIntent().getExtras();
        cedLoad_language = new Ced_Load_Language();
        realmManager = RealmManager.getInstance();
        //*************Firebase
        fbRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of zero lets every fetchAndActivate go to the server instead of
        // reusing a cached fetch. This is why the refetch after a return from background sees
        // current values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build();
        fbRemoteConfig.setConfigSettingsAsync(configSettings);
        /**Local language */
        if (cedSessionManagement_login.getStoreLocale() != null && !cedSessionManagement_login.getStoreLocale().equals("")) {
            // A stored locale containing "ar" anywhere, for example "ar_SA", selects Arabic. Any
            // other non-empty value, for example "en", selects English. With no stored locale,
            // Arabic is applied and "ar" is saved, so the store-id fallbacks elsewhere, which
            // compare the locale with "en", choose store "2".
            if (cedSessionManagement_login.getStoreLocale().contains("ar"))
                ViewUtils.setLocale(this, "ar");
            else ViewUtils.setLocale(this, "en");
        } else {
            ViewUtils.setLocale(this, "ar");
            cedSessionManagement_login.saveStorelocale("ar");
        }

        /**Firebase token*/
        if (Util.nullEmpty(fireBaseToken))
            getFirebaseToken();
        /**deep link*/
        getIntent().getDataString();
        if (getIntent().hasExtra("product_id")) {
            product_id = getIntent().getStringExtra("product_id");
        }
        if (getIntent().hasExtra("ID")) {
            ID = getIntent().getStringExtra("ID");
        }
        // Registers this activity for app-level start and stop events. It is unregistered in
        // onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        /**firebase Dynamic*/
        updateValueFromFireBase();
        // Registers the observers for the label, category and country responses that the Remote
        // Config callback, started just above, goes on to request.
        handleApi();

    }

    /**
     * Requests the FCM token asynchronously. On success the token is stored in this instance and
     * in the app-wide Util. On failure the method only logs, and the field stays empty. The
     * Crashlytics user id is set immediately from the saved customer id and does not wait for the
     * token result.
     */
    private void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }
                fireBaseToken = task.getResult();
                com.fennetor.ourapp.Util.setFireBaseToken(fireBaseToken);
                Log.d("newToken", "token received Base");
            }
        });
        if (Util.notNullEmpty(cedSessionManagement_login.getCustomerid())){
            FirebaseCrashlytics.getInstance().setUserId(cedSessionManagement_login.getCustomerid());
        }

    }

    /**
     * for the observe the changed value of Label api call time, category re load time , category api call time
     */
    public void updateValueFromFireBase() {
        // Runs on every creation and on every return from background. If the fetch fails, the
        // method only logs: no label or category request is made, so no redirect follows from this
        // call.
        fbRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "updateValueFromFireBase:  >>>  " + fbRemoteConfig.getString("label_api_call_time"));
                        Log.d(TAG, "updateValueFromFireBase:  >>>  " + fbRemoteConfig.getString("category_reload_seconds"));
                        Log.d(TAG, "updateValueFromFireBase:  >>>  " + fbRemoteConfig.getString("get_all_category_reload_time"));
                        // The three values are copied as strings into MyApplicationClass statics.
                        // callGetAllLabel later parses label_api_call_time as an int and compares
                        // it with the elapsed value from givenTwoDatesDifferenceInSecond.
                        MyApplicationClass.label_api_call_time = fbRemoteConfig.getString("label_api_call_time");
                        MyApplicationClass.layer_Optimize_reload_seconds = fbRemoteConfig.getString("category_reload_seconds");
                        MyApplicationClass.get_all_category_reload_time = fbRemoteConfig.getString("get_all_category_reload_time");
                        link = getIntent().getDataString();
                        // The normal load runs only when both the intent data string and the
                        // "deeplink" extra are null or empty. A link in either place skips the
                        // label and category calls here and passes control to DynamicDeepLink
                        // instead.
                        if ((link == null || link.equals(""))
                                && (extras == null || extras.getString("deeplink") == null || extras.getString("deeplink").equals(""))) {
                            Log.e("oloy", "fetch activate else 226");
                            // The cart-count URL is assigned only on this path. Until then,
                            // request posts to cartCountURL while it still holds its initial empty
                            // string.
                            cartCountURL = "https://shop.example/rest/V1/mobiconnect/checkout/getcartcount";
                            caturl = "https://shop.example/rest/V1/mobiconnectadvcart/category/getallcategorieslist/";
                            labelURL = "https://shop.example/rest/V1/getlabel";
                            redirectInterface = (RedirectInterface) this;
                            //Todo call Label api
                            callGetAllLabel();
                            //Todo call Category api
                            callCategoryList();
                        } else {
                            Log.e("oloy", "fetch activate 213");
                            // Marks labels and settings as still to be loaded. processToLabelApi
                            // clears this flag when a label response arrives.
                            MyApplicationClass.isloadLabelAndSetting = true;
                            String deepLinkTagLabelName = "";
                            if (extras != null && extras.containsKey("deeplink_tag_label")) {
                                deepLinkTagLabelName = extras.getString("deeplink_tag_label");
                            }
                            // The "deeplink" extra takes precedence over the intent data string
                            // when both are present. The optional "deeplink_tag_label" extra is
                            // passed along in either case.
                            if (extras != null && extras.getString("deeplink") != null && !extras.getString("deeplink").equals("")) {
                                dynamicDeepLink = new DynamicDeepLink(this, this, extras.getString("deeplink"), deepLinkTagLabelName, "", "", false);
                            } else {
                                dynamicDeepLink = new DynamicDeepLink(this, this, link, deepLinkTagLabelName, "", "", false);
                            }
                        }
                    } else {
                        Log.d(TAG, "onCreate:  Fetch failed>> ");
                    }
                });
    }

    /**
     * Decides whether labels must be fetched again or the stored ones can be kept. The stored
     * label_api_reload_time is compared with the Remote Config value, and the elapsed time since
     * label_api_call_date is compared with that value.
     */
    public void callGetAllLabel() {
        // A missing stored reload time or a stored "0" means labels were never loaded under a
        // known reload time, so the else branch below always calls the API.
        if (Util.notNullEmpty(realmManager.getSetting("label_api_reload_time", "0")) && !realmManager.getSetting("label_api_reload_time", "0").equals("0")) {
            // If the stored reload time differs from the current Remote Config value, the
            // configuration has changed, so the labels are reloaded at once without checking the
            // elapsed time.
            if (!realmManager.getSetting("label_api_reload_time", "0").equals(MyApplicationClass.label_api_call_time)) {
                //Todo call Label Api
                callToGetLabelApi();
                Log.e("oloy","************* ur cherkhani");
            } else {
                Log.e("oloy","249 else cherkhani");
                // An empty Remote Config value leaves reloadTime at 0, so any positive elapsed
                // value triggers a reload.
                int reloadTime = 0;
                if (Util.notNullEmpty(MyApplicationClass.label_api_call_time)) {
                    reloadTime = Integer.parseInt(MyApplicationClass.label_api_call_time);
                }
                // label_api_call_date is written by processToLabelApi as
                // System.currentTimeMillis(). A missing value is read as 0.
                long dbStoreTime = Long.parseLong(realmManager.getSetting("label_api_call_date", String.valueOf(0)));

                try {
                    Log.d(TAG, "callGetAllLabel: >>>" + ViewUtils.givenTwoDatesDifferenceInSecond(dbStoreTime, System.currentTimeMillis()));
                    Log.d(TAG, "reloadTime: >>>" + reloadTime);
                    // For example, with label_api_call_time "3600" and a difference of 4000, 4000
                    // > 3600, so the API is called. With a difference of 600, the stored labels
                    // are kept.
                    if (ViewUtils.givenTwoDatesDifferenceInSecond(dbStoreTime, System.currentTimeMillis()) > reloadTime) {
                        //Todo call Label Api
                        callToGetLabelApi();
                        Log.e("oloy","call label 261 else cherkhani");
                    } else {
                        // Within the reload window, isCallFirstTime is set false before
                        // callBackLabel is called, so this branch never redirects. The redirect
                        // then depends on the other result observers.
                        saveCallTimeDataInDatabase();
                        isBannerApiCall = false;
                        isCallFirstTime = false;
                        callBackLabel();
                        Log.e("oloy","call label 269 else cherkhani");
                    }
                } catch (Exception e) {
                    // If the elapsed-time check throws, the reload time is still saved and
                    // isCallFirstTime is set true. callBackLabel may then redirect to home without
                    // a new label request.
                    saveCallTimeDataInDatabase();
                    e.printStackTrace();
                    isCallFirstTime = true;
                    isBannerApiCall = false;
                    callBackLabel();
                    Log.e("oloy","call back label 277 else cherkhani");
                }
            }
        } else {
            Log.e("oloy","276 sabka else cherkhani");
            callToGetLabelApi();
        }

    }

    /**
     * Saves the current Remote Config value as the stored reload time. Later calls to
     * callGetAllLabel find the two equal and use the elapsed-time check until Remote Config
     * changes.
     */
    private void saveCallTimeDataInDatabase() {
        HashMap<String, String> settingsData = new HashMap<>();
        settingsData.put("label_api_reload_time", MyApplicationClass.label_api_call_time);
        realmManager.storeSettingsInDb(settingsData);
    }

    /**
     * Requests the country list for the saved store id. Without a saved id, it uses store "1" for
     * locale "en" and "2" for any other locale. The response goes to the getAllCountryList
     * LiveData handled in handleApi. processToLabelApi calls this method at the end of each label
     * response.
     */
    public void getAllCountryList() {
        Model model = new Model();
        if (cedSessionManagement_login.getStoreId() != null) {
            model.setStore_id(cedSessionManagement_login.getStoreId());
        } else {
            if (cedSessionManagement_login.getStoreLocale().equals("en"))
                model.setStore_id("1");
            else
                model.setStore_id("2");
        }
        // The app version and platform are added only when
        // MyApplicationClass.isVersionAndPlatformPass is set.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setAppVersion("4.8.0");
            model.setRequestPlatform("android");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(model);
        ApiClient.callApi(ApiClient.getClient().getAllCountryList(baseRequestModel), getAllCountryList);
    }

    /**
     * Registers the three response observers. Call it once per instance: each call adds new
     * observer instances, and every result would then be processed once per registration.
     */
    private void handleApi() {

        // The label observer is bound to the process lifecycle, not to this activity, so it keeps
        // receiving results as long as any activity of the app is started, until it is removed
        // when this activity is destroyed.
        getAllLabelAndSettingsApi.observe(ProcessLifecycleOwner.get(), this::processToLabelApi);

        getAllCategoriesList.observe(this, list -> {
            // A first item whose success is "false" is reported through callErrorEvent with the
            // request model and endpoint path. Processing still continues below, so the list is
            // cached and the redirect still runs.
            if (Util.notNullEmpty(list) && Util.notNullEmpty(list.get(0).getSuccess()) && list.get(0).getSuccess().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, list.get(0).getMessage(), model, BaseActivity.class.getSimpleName(), "rest/V1/mobiconnectadvcart/category/getallcategorieslistnew");
            }

            if (!list.isEmpty() && list.get(0).getSuccess() != null && !list.get(0).getSuccess().equals("")) {
                // An "invalid_country" response wipes all preferences and restarts at the main
                // activity with a cleared task. Nothing below runs for this same result.
                if (list.get(0).getSuccess().equals("invalid_country")) {
                    Pref.clearAllData(this);
                    Log.e("oloy","************* main activity call line 341");
                    Intent i = new Intent(this, Ced_MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                    return;
                }
            }
            // Records when categories were last fetched and caches the whole list as JSON under
            // CATEGORY_DATA, replacing the previous copy.
            HashMap<String, String> settingsData = new HashMap<>();
            settingsData.put("category_api_call_date", String.valueOf(System.currentTimeMillis()));
            realmManager.storeSettingsInDb(settingsData);
            String getCategoryDataResponse = new Gson().toJson(list);
            Pref.setValue(mActivity, AppConstant.CATEGORY_DATA, getCategoryDataResponse);

            // The category response can carry its own call time. When that time differs from the
            // stored label_api_reload_time, labels are requested again, in addition to any request
            // callGetAllLabel has already started.
            if (Util.notNullEmpty(list) && Util.notNullEmpty(list.get(0).getCallApiTime()) && !realmManager.getSetting("label_api_reload_time", "0").equals(list.get(0).getCallApiTime())) {
                callToGetLabelApi();
            }

            // Sets the latch so a category result redirects to home while count is 0.
            isCallFirstTime = true;
            callBackLabel();
        });

        getAllCountryList.observe(this, list -> {
            // The app-wide country list is cleared first. An empty or country-less response
            // therefore leaves it empty, but it still reaches callBackLabel below.
            MyApplicationClass.beanCountryModelArrayList.clear();
            if (list != null && list.size() > 0) {
                if (list.get(0).getCountry() != null && list.get(0).getCountry().size() > 0) {
                    MyApplicationClass.beanCountryModelArrayList.addAll(list.get(0).getCountry());
                    BeanCountryModel.Country selectedCountry = new BeanCountryModel.Country();
                    // When no selected country is stored, an empty Country is written as JSON
                    // before the current country is read back.
                    if (realmManager.getSetting(AppConstant.SELECTED_COUNTRY_OBJECT, "").equals("")) {
                        String selectedCountryObject2 = new Gson().toJson(selectedCountry);
                        realmManager.setSetting(AppConstant.SELECTED_COUNTRY_OBJECT, selectedCountryObject2);
                    }

                    BeanCountryModel.Country getSelectedCountry = ViewUtils.getCurrentCountryData(this);

                    // If the current selection has no country code, the entry coded "SA" is
                    // chosen; otherwise the entry with the same code is chosen. The first match
                    // stores its COD limit and extra-fee minimum in preferences and ends the loop.
                    // Without a match, selectedCountry stays the empty instance created above.
                    for (int i = 0; i < MyApplicationClass.beanCountryModelArrayList.size(); i++) {
                        if (getSelectedCountry.getCountryCode() == null) {
                            if (MyApplicationClass.beanCountryModelArrayList.get(i).getCountryCode().equals("SA")) {
                                selectedCountry = MyApplicationClass.beanCountryModelArrayList.get(i);
                                Pref.setValue(mActivity, AppConstant.COD_DISABLE_AFTER_TOTAL, selectedCountry.getCODDisableAfterTotal());
                                Pref.setValue(mActivity, AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, selectedCountry.getExtrafeeMinimumOrderAmount());
                                break;
                            }
                        } else {
                            if (getSelectedCountry.getCountryCode().equals(MyApplicationClass.beanCountryModelArrayList.get(i).getCountryCode())) {
                                selectedCountry = MyApplicationClass.beanCountryModelArrayList.get(i);
                                Pref.setValue(mActivity, AppConstant.COD_DISABLE_AFTER_TOTAL, selectedCountry.getCODDisableAfterTotal());
                                Pref.setValue(mActivity, AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, selectedCountry.getExtrafeeMinimumOrderAmount());
                                break;
                            }
                        }
                    }

                    // Only a country whose label is non-null is saved as the selected country
                    // object.
                    if (selectedCountry.getLabel() != null) {
                        String selectedCountryObject2 = new Gson().toJson(selectedCountry);
                        realmManager.setSetting(AppConstant.SELECTED_COUNTRY_OBJECT, selectedCountryObject2);
                    }
                }
            }
            // Every country result, including an empty one, sets the latch and calls
            // callBackLabel.
            isCallFirstTime = true;
            callBackLabel();
        });
    }

    /**
     * Handles each label and settings response. It collects the first item's settings into one map
     * and stores them in Realm, then replaces the stored gender and point-color lists, then stores
     * or merges the label texts, and finally requests the country list. It sets isCallFirstTime
     * but does not call callBackLabel itself; the redirect comes from the category or country
     * observer.
     */
    private void processToLabelApi(ArrayList<LabelModel> list) {
        isCallFirstTime = true;
        Log.e("oloy", "************* process to label api");
        HashMap<String, String> settingsData = new HashMap<>();
        // Values are only collected in settingsData until the single storeSettingsInDb call. An
        // exception raised before that call, such as from an empty list or a null inviteAmount,
        // stores no settings at all. An exception raised after it keeps the settings but skips the
        // remaining lists.
        try {
            if (Util.notNullEmpty(list.get(0).discountTags)) {
                settingsData.put(AppConstant.DISCOUNT_TAG, list.get(0).discountTags);
            } else {
                // An empty discount tag is stored as "1".
                settingsData.put(AppConstant.DISCOUNT_TAG, "1");
            }
            if (Util.notNullEmpty(list.get(0).androidAppVersion)) {
                cedSessionManagement.saveAppVersion(list.get(0).androidAppVersion);
            }
            if (Util.notNullEmpty(list.get(0).extrafeeMinimumOrderAmount)) {
                settingsData.put(AppConstant.SHIPPING_RANGE_CHARGE, list.get(0).extrafeeMinimumOrderAmount);
            }

            if (Util.notNullEmpty(list.get(0).extrafeeStatus)) {
                settingsData.put(AppConstant.IS_SHIPPING_ENABLE, list.get(0).extrafeeStatus);
            }
            if (Util.notNullEmpty(list.get(0).extrafeeAmount)) {
                settingsData.put(AppConstant.EXTRAFEE_AMOUNT, list.get(0).extrafeeAmount);
            }

            // IS_CART_COUNT is reset to empty on every label response. applyCartdata sets it to
            // "1" after a cart-count response.
            settingsData.put(AppConstant.IS_CART_COUNT, "");
            settingsData.put(AppConstant.IS_SUBSCRIBE, "");
            settingsData.put(AppConstant.CALL_FEATURE_API, list.get(0).homeFeaturedProduct);

            settingsData.put(AppConstant.FORCE_UPDATE, list.get(0).androidForceUpdate);
            settingsData.put(AppConstant.ADMIN_CATEGORY, list.get(0).homeFeaturedCategory);
            settingsData.put(AppConstant.MIN_RATE_VIEW_COUNT, list.get(0).minimumReviewActionCount);
            settingsData.put(AppConstant.AUTO_APPLY_STORE_CREDIT, list.get(0).autoApplyStorecredit);
            settingsData.put(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME, list.get(0).categoryReloadSeconds);
            settingsData.put(AppConstant.GIFT_MESSAGE_CHAR_LIMIT, list.get(0).smsCharLimit);

            settingsData.put(AppConstant.MAX_QTY_ALL_PRODUCTS, list.get(0).maxQtyAllProducts);
            settingsData.put(AppConstant.DYNAMIC_CATEGORY_BACKGROUND_COLOR_CODE, list.get(0).colorCode);
            settingsData.put(AppConstant.GENDER_BACKGROUND_GIF_URL, list.get(0).genderGifUrl);
            settingsData.put(AppConstant.ALLOW_SIZE_SELECTION_IN_CART, list.get(0).allowSizeSelectionIncart);
            settingsData.put(AppConstant.SHOW_SUBCATEGORY_HOME, list.get(0).showSubcategoryHome);

            settingsData.put(AppConstant.LAYER_OPTIMIZATION_CATEGORY_ID, list.get(0).homeLayerCategoryId);

            //last changed call time
            settingsData.put("label_api_call_date", String.valueOf(System.currentTimeMillis()));

            //Closet cart icon urls
            settingsData.put("fennetor_closet_cart_icon_url_en", list.get(0).fennetorClosetCartIconUrlEn);
            settingsData.put("fennetor_closet_cart_icon_url_ar", list.get(0).fennetorClosetCartIconUrlAr);

            settingsData.put("is_enable_buynow_button", list.get(0).isEnableBuyNowButton);
            // A missing or empty buy-now flag is stored as "3" instead of empty.
            if (!Util.notNullEmpty(list.get(0).isEnableBuyNowButton)) {
                settingsData.put("is_enable_buynow_button", "3");
            }
            settingsData.put("first_order_restriction_amount", list.get(0).firstOrderRestrictionAmount);
            if (Util.notNullEmpty(list.get(0).isCountrySelectionAllow)) {
                settingsData.put(AppConstant.IS_COUNTRY_SELECTION_ALLOW, list.get(0).isCountrySelectionAllow);
            }
            if (Util.notNullEmpty(list.get(0).allowOtpNonSaudi)) {
                settingsData.put(AppConstant.ALLOW_OTP_NON_SAUDI, list.get(0).allowOtpNonSaudi);
            }

            if (Util.notNullEmpty(list.get(0).isReturnOrderAllow)) {
                settingsData.put(AppConstant.IS_RETURN_ORDER_ALLOW, list.get(0).isReturnOrderAllow);
            }


            //Try it Free start
            if (Util.notNullEmpty(list.get(0).tryFreeIsActive)) {
                settingsData.put(AppConstant.TRY_FREE_ISACTIVE, list.get(0).tryFreeIsActive);
            }

            if (Util.notNullEmpty(list.get(0).tryFreeInfoImageEn)) {
                settingsData.put(AppConstant.TRY_FREE_INFO_IMAGE_EN, list.get(0).tryFreeInfoImageEn);
            }
            settingsData.put(AppConstant.FENNETOR_CLOSET_ICON_URL_AR, list.get(0).fennetorClosetIconUrlAr);
            settingsData.put(AppConstant.FENNETOR_CLOSET_ICON_URL_EN, list.get(0).fennetorClosetIconUrlEn);
            settingsData.put(AppConstant.NORMAL_ORDER_ICON_URL, list.get(0).normalOrderIconUrl);

            settingsData.put(AppConstant.FENNETOR_CLOSET_ORDERLIST_ICON_URL_EN, list.get(0).fennetorClosetOrderlistIconUrlEn);
            settingsData.put(AppConstant.FENNETOR_CLOSET_ORDERLIST_ICON_URL_AR, list.get(0).fennetorClosetOrderlistIconUrlAr);


            settingsData.put(AppConstant.TRY_FREE_INFO_IMAGE_AR, list.get(0).tryFreeInfoImageAr);
            settingsData.put(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, list.get(0).maximumTryFreeCartProductCount);
            settingsData.put(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, list.get(0).maximumTryFreeAmountLimit);
            settingsData.put(AppConstant.TOTAL_TRY_FREE_COUNT, list.get(0).totalTryFreeCount);
            settingsData.put(AppConstant.VERIFICATION_ID_COUNT_LIMIT, list.get(0).verificationIdCountLimit);
            settingsData.put(AppConstant.TRY_FREE_ADDTOCART_LIMIT, list.get(0).tryFreeAddtocartLimit);
            settingsData.put(AppConstant.DO_CALCULATION_FROM_APP_SIDE, list.get(0).doCalculationFromAppSide);
            settingsData.put(AppConstant.IS_SHOW_TRY_FREE_PROGRESS_VIEW, list.get(0).tryfreeProgressview);
            settingsData.put(AppConstant.IS_SHOW_HANGER_TRY_VIEW, list.get(0).tryfreeShowHanger);
            settingsData.put(AppConstant.EXTRA_TIME_TO_EXTEND_TRAILEND, list.get(0).extraTimeToExtendTrailend);

            // REFERRALE CODE
            settingsData.put(AppConstant.IS_INVITATION_SEND_ENABLED, list.get(0).isInvitationEnabled);
            settingsData.put(AppConstant.INVITATION_POPUP_IMAGE_EN, list.get(0).invitationPopupImageEn);
            settingsData.put(AppConstant.INVITATION_POPUP_IMAGE_AR, list.get(0).invitationPopupImageAr);
            settingsData.put(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE, list.get(0).isVerificationForInviteEnable);
            settingsData.put(AppConstant.AMOUNT_FOR_INVITATION_EARN, list.get(0).amountForInvitationEarn);
            settingsData.put(AppConstant.AMOUNT_FOR_INVITATION_EARN_EACH_ONE, list.get(0).amountForInvitationEarnEachOne);
            settingsData.put(AppConstant.POINT_USE_IN_CART_CHECKOUT, list.get(0).pointUseInCartCheckoutNormalOrder);
            settingsData.put(AppConstant.INVITE_CARD_SEND_IMAGE_EN, list.get(0).inviteCardSendImageEn);
            settingsData.put(AppConstant.INVITE_CARD_SEND_IMAGE_AR, list.get(0).inviteCardSendImageAr);
            settingsData.put(AppConstant.INVITE_CHAR_LIMIT, list.get(0).inviteCharLimit);

            settingsData.put(AppConstant.POINT_USE_IN_CART_CHECKOUT_NORMAL_ORDER, list.get(0).pointUseInCartCheckoutNormalOrder);
            settingsData.put(AppConstant.POINT_USE_IN_CART_CHECKOUT_SECOND_ORDER, list.get(0).pointUseInCartCheckoutSecondOrder);

            settingsData.put(AppConstant.POINT_CONVERSATION, list.get(0).pointConversation);
            settingsData.put(AppConstant.INVITATION_TYPE, list.get(0).inviteAmount.type);
            // A null inviteAmount throws at this point, which discards every setting collected for
            // this response.
            settingsData.put(AppConstant.INVITE_AMOUNT, list.get(0).inviteAmount.amount);

            // SELECTED_COUNTRY_OBJECT is stored as empty on every label response, whatever value
            // isCountrySelectionAllow holds.
            settingsData.put(AppConstant.SELECTED_COUNTRY_OBJECT, "");
            if ("0".equals(list.get(0).isCountrySelectionAllow)) {
                settingsData.put(AppConstant.SELECTED_COUNTRY_OBJECT, "");
            }

            if (Util.notNullEmpty(list.get(0).topicId)) {
                settingsData.put(AppConstant.TOPIC_ID, list.get(0).topicId);
            }
            if (Util.notNullEmpty(list.get(0).topicName)) {
                settingsData.put(AppConstant.TOPIC_NAME, list.get(0).topicName);
            }
            // Stores the current Remote Config value. The next callGetAllLabel then finds the two
            // equal and moves on to the elapsed-time check.
            settingsData.put("label_api_reload_time", MyApplicationClass.label_api_call_time);

            Log.e("oloy","************* settings data ->"+settingsData.toString());
            realmManager.storeSettingsInDb(settingsData);
            Thread.sleep(1000);

            // Gender and point-color lists are stored only when present and non-empty. When a list
            // is absent, the store method is not called, and the earlier stored data is left as it
            // was.
            if (list.get(0).genderList != null && list.get(0).genderList.size() > 0) {
                ArrayList<BeenGenderDBModel> genderList = new ArrayList<>();
                for (int i = 0; i < list.get(0).genderList.size(); i++) {
                    BeenGenderDBModel beenGenderDBModel = new BeenGenderDBModel();
                    beenGenderDBModel.setId(list.get(0).genderList.get(i).id);
                    beenGenderDBModel.setTitle(list.get(0).genderList.get(i).title);
                    beenGenderDBModel.setTitle_ar(list.get(0).genderList.get(i).titleAr);
                    genderList.add(beenGenderDBModel);
                }
                realmManager.storeGenderSelection(genderList);
            }

            if (list.get(0).pointWiseColorcode != null && list.get(0).pointWiseColorcode.size() > 0) {
                ArrayList<FreePointColorDBModel> freePointColorDBModels = new ArrayList<>();
                for (int i = 0; i < list.get(0).pointWiseColorcode.size(); i++) {
                    FreePointColorDBModel freePointColorDBModel = new FreePointColorDBModel();
                    freePointColorDBModel.setEarned_color(list.get(0).pointWiseColorcode.get(i).earnedColor);
                    freePointColorDBModel.setExpired_color(list.get(0).pointWiseColorcode.get(i).expiredColor);
                    freePointColorDBModel.setInvite_color(list.get(0).pointWiseColorcode.get(i).inviteColor);
                    freePointColorDBModel.setPending_color(list.get(0).pointWiseColorcode.get(i).pendingColor);
                    freePointColorDBModel.setUsed_color(list.get(0).pointWiseColorcode.get(i).usedColor);
                    freePointColorDBModels.add(freePointColorDBModel);
                }
                realmManager.storeFreePointsColorCode(freePointColorDBModels);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            HashMap<String, String> hashMapEnglish = new HashMap<>();
            HashMap<String, String> hashMapArabic = new HashMap<>();
            // Labels are processed only when code is "1". On the first load, when no server time
            // is stored, complete English and Arabic key maps are written as JSON. On later loads,
            // only the returned entries are merged through Pref.updateLabels. Null keys and texts
            // pass through Util.checkNull in both cases.
            if (list.get(0).code.equals("1")) {
                String mStoredServerTime = Pref.getValue(getApplicationContext(), AppConstant.PREF_SERVER_TIME, "");
                if (mStoredServerTime.equals("")) {
                    if (list.get(0).result != null && list.get(0).result.size() > 0) {
                        for (int i = 0; i < list.get(0).result.size(); i++) {
                            LabelModel.Result appStrModel = list.get(0).result.get(i);
                            hashMapEnglish.put(Util.checkNull(appStrModel.key), Util.checkNull(appStrModel.en));
                            hashMapArabic.put(Util.checkNull(appStrModel.key), Util.checkNull(appStrModel.ar));
                        }
                        Gson gson = new Gson();
                        String labelsJsonEnglish = gson.toJson(hashMapEnglish);
                        String labelsJsonArabic = gson.toJson(hashMapArabic);
                        // The Arabic map is written under two preference keys, both with the same
                        // content.
                        Pref.setLabelValue(getApplicationContext(), AppConstant.PREF_LABELS_ENGLISH, labelsJsonEnglish);
                        Pref.setLabelValue(getApplicationContext(), AppConstant.PREF_LABELS_ARABIC, labelsJsonArabic);
                        Pref.setLabelValue(getApplicationContext(), AppConstant.PREF_LABELS_ARABIC_NEW, labelsJsonArabic);
                    }

                } else {
                    if (Util.notNullEmpty(list.get(0).result) && list.get(0).result.size() > 0) {
                        labelList = new ArrayList<>();
                        for (int i = 0; i < list.get(0).result.size(); i++) {
                            LabelModel.Result appStrModel = list.get(0).result.get(i);
                            Label.Result appStrModel1 = new Label.Result();
                            appStrModel1.setKey(Util.checkNull(appStrModel.key));
                            appStrModel1.setEn(Util.checkNull(appStrModel.en));
                            appStrModel1.setAr(Util.checkNull(appStrModel.ar));
                            labelList.add(appStrModel1);
                        }
                        if (labelList != null && labelList.size() > 0) {
                            Pref.updateLabels(getApplicationContext(), labelList);
                        }
                    }
                }
                if (MyApplicationClass.isloadLabelAndSetting) MyApplicationClass.isloadLabelAndSetting = false;

                // The server's updatedDatetime becomes the stored server time. callToGetLabelApi
                // sends it back as updatedDateTime, and a non-empty value selects the merge branch
                // on the next response.
                Pref.setValue(getApplicationContext(), AppConstant.PREF_SERVER_TIME, list.get(0).updatedDatetime);
                realmManager.storeLabelInDb(list.get(0).result);
            } else {
                if (MyApplicationClass.isloadLabelAndSetting) MyApplicationClass.isloadLabelAndSetting = false;
            }
            // Requesting countries here chains the country load after every label response,
            // whatever its code. An exception earlier in this block skips it.
            getAllCountryList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new CategoryParamModel on each call, so the hash key and store id always reflect
     * the current session. The response goes to getAllCategoriesList.
     */
    public void callCategoryList() {
        model = new CategoryParamModel();
        if (cedSessionManagement_login.getStoreId() != null) {
            // The hash key is read from the login session only in this branch, before the request
            // is sent.
            model.setStoreId(cedSessionManagement_login.getStoreId());
            // The hash key is sent only when a store id is saved. It is the customer hash key
            // saved in the login session.
            model.setHashkey(cedSessionManagement_login.getHahkey());
        } else {
            if (cedSessionManagement_login.getStoreLocale().equals("en"))
                model.setStoreId("1");
            else
                model.setStoreId("2");
        }
        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setRequestPlatform("android");
            model.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(model);
        ApiClient.callApi(ApiClient.getClient().getAllNewCategoryData(baseRequestModel), getAllCategoriesList);

    }

    /**
     * Parses a categories response string. With the extension add-on disabled, it finishes this
     * activity and opens Ced_NoModule in a new cleared task. With it enabled, a "header" of
     * "false" opens Ced_UnAuthourizedRequestError in a new cleared task. A "status" of "success"
     * replaces the saved categories. Any other status only sends Constants.intent as a local
     * broadcast. Malformed JSON or a missing key throws JSONException to the caller.
     */
    public void getcategories(String s) throws JSONException {
        if (Ced_FunctionalityList.getExtensionAddon()) {
            JSONObject Jobject = new JSONObject(s);
            if (Jobject.has("header") && Jobject.getString("header").equals("false")) {
                Intent i = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                overridePendingTransition(
                        R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            } else {
                if (Jobject.getString("status").equals("success")) {
                    JSONObject data = Jobject.getJSONObject("data");
                    JSONArray categories = data.getJSONArray("categories");
                    // The saved categories are emptied first and then written with the text of the
                    // data.categories array.
                    cedSessionManagement.savecategories("");
                    cedSessionManagement.savecategories(categories.toString());
                } else {
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            }

        } else {
            Intent i = new Intent(getApplicationContext(), Ced_NoModule.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            finish();
            startActivity(i);
            overridePendingTransition(
                    R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Builds the cart count request. Missing cart ids are sent as "0", and the store id falls back
     * by locale, with "en" giving 1 and anything else 2.
     */
    public void processdata() {
        getcartcountdata = new JSONObject();
        try {
            // hashkey and customer_id are added only for a logged-in session; guests send only the
            // cart ids and store data.
            if (cedSessionManagement_login.isLoggedIn()) {
                getcartcountdata.put("hashkey", cedSessionManagement_login.getHahkey());
                getcartcountdata.put("customer_id", cedSessionManagement_login.getCustomerid());
            }
            if (cedSessionManagement.getCartId() != null) getcartcountdata.put("cart_id", cedSessionManagement.getCartId());
            else getcartcountdata.put("cart_id", "0");

            if (cedSessionManagement.getTryItFreeCartId() != null) getcartcountdata.put("try_cart_id", cedSessionManagement.getTryItFreeCartId());
            else getcartcountdata.put("try_cart_id", "0");

            if (cedSessionManagement_login.getStoreId() != null) {
                getcartcountdata.put("store_id", cedSessionManagement_login.getStoreId());
            } else {
                if (cedSessionManagement_login.getStoreLocale().equals("en"))
                    getcartcountdata.put("store_id", "1");
                else
                    getcartcountdata.put("store_id", "2");
            }
            // Platform and version are always sent here. The Retrofit requests add them only when
            // isVersionAndPlatformPass is set.
            getcartcountdata.put("request_platform", "android");
            getcartcountdata.put("app_version", "4.8.0");
            request(getcartcountdata);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON body to cartCountURL with Ced_ClientRequestResponseRest. A non-null response
     * other than "{}" is saved in Jstring and parsed by applyCartdata. A JSONException from that
     * parse, or any exception while creating or starting the request, restarts the app at
     * Ced_MainActivity in a new cleared task. Only the parse failure also sends Constants.intent.
     */
    public void request(JSONObject jobject) {
        try {
            Ced_ClientRequestResponseRest ser = new Ced_ClientRequestResponseRest(obj -> {
                try {
                    if (obj != null && !obj.equals("{}")) {
                        Jstring = obj.toString();
                        applyCartdata();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Intent i = new Intent(BaseActivity.this, Ced_MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(
                            R.anim.anim_fade_in, R.anim.anim_fade_out);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            }, BaseActivity.this, "POST", jobject.toString(), "Base");
            ser.execute(cartCountURL);
        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(BaseActivity.this, Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(
                    R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Parses the cart-count response saved in Jstring. A "header" of "false" skips everything,
     * including the counts. The "success" key is read with getString, so a response without it
     * throws JSONException, which request handles. With the add-on disabled, the method only shows
     * a toast.
     */
    public void applyCartdata() throws JSONException {
        if (Ced_FunctionalityList.getExtensionAddon()) {
            JSONObject Jobject = new JSONObject(Jstring);
            if (!Jobject.has("header") || !Jobject.getString("header").equals("false")) {
                // On success, gender and name are each saved lowercased whenever their own key is
                // present.
                if (Jobject.getString("success").equals("true")) {
                    latestcartcount = Jobject.optString("items_count", "0");
                    if (Jobject.has("wishlist_item_count")) {
                        latestWishCount = Jobject.optString("wishlist_item_count", "0");
                    }
                    if (Jobject.has("try_free_items_count")) {
                        tryItFreeCount = Jobject.optString("try_free_items_count", "0");
                    }
                    if (Jobject.has("gender")) cedSessionManagement.savegender(Jobject.getString("gender").toLowerCase());
                    if (Jobject.has("name")) cedSessionManagement.savename(Jobject.getString("name").toLowerCase());
                } else {
                    latestcartcount = Jobject.optString("items_count", "0");
                    if (Jobject.has("wishlist_item_count")) {
                        latestWishCount = Jobject.optString("wishlist_item_count", "0");
                    }
                    if (Jobject.has("gender")) {
                        cedSessionManagement.savegender(Jobject.getString("gender").toLowerCase());
                        cedSessionManagement.savename(Jobject.getString("name").toLowerCase());
                    }
                    if (Jobject.has("try_free_items_count")) {
                        tryItFreeCount = Jobject.optString("try_free_items_count", "0");
                    }
                }
                // Marks that a cart count has been received. Then it asks the navigation activity,
                // if an instance exists, to refresh its bottom tab counts.
                realmManager.setSetting(AppConstant.IS_CART_COUNT, "1");
                Ced_NavigationActivity ced_navigationActivity = Ced_NavigationActivity.getInstance();
                if (ced_navigationActivity != null) ced_navigationActivity.setBottomTABCount();
            }
        } else {
            Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Requests labels and settings with an empty language id and the stored server time, which is
     * empty on the first load. The result goes to getAllLabelAndSettingsApi. Because that observer
     * is bound to the process, processToLabelApi handles it even while this activity is stopped,
     * as long as the app is in foreground.
     */
    public void callToGetLabelApi() {
        LabelParamModel labelParamModel = new LabelParamModel();
        labelParamModel.setLanguageId("");
        labelParamModel.setUpdatedDateTime(Pref.getValue(getApplicationContext(), AppConstant.PREF_SERVER_TIME, ""));
        // Without a saved store id, the store falls back by locale: "en" gives "1" and anything
        // else "2".
        if (cedSessionManagement_login.getStoreId() != null) {
            labelParamModel.setStoreId(cedSessionManagement_login.getStoreId());
        } else {
            if (cedSessionManagement_login.getStoreLocale().equals("en"))
                labelParamModel.setStoreId("1");
            else
                labelParamModel.setStoreId("2");
        }
        if (MyApplicationClass.isVersionAndPlatformPass) {
            labelParamModel.setAppVersion("4.8.0");
            labelParamModel.setRequestPlatform("android");
        }
        Log.e("oloy","************* api call");
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(labelParamModel);
        ApiClient.callApi(ApiClient.getClient().getAllLabelAndSettings(baseRequestModel), getAllLabelAndSettingsApi);
    }

    /**
     * Acts only when isCallFirstTime is set, and always clears it afterwards. The redirect also
     * needs a non-null redirectInterface and count still at 0. Once this instance has seen a
     * return from background, later results update data without sending the user home.
     */
    private void callBackLabel() {
        if (isCallFirstTime) {
            if (redirectInterface != null && count == 0) {
                redirectInterface.redirectToHome();
            }
            isCallFirstTime = false;
        }
    }

    /**
     * True while any activity of the app is at least started, as tracked by ProcessLifecycleOwner.
     * The answer does not depend on which instance asks.
     */
    public static Boolean isInForeground() {
        Log.e("oloy","************* foregrounded"+ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * ProcessLifecycleOwner dispatches ON_STOP only after the last activity of the app stops, with
     * a short delay. A configuration change therefore does not mark the app as backgrounded.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    void onAppBackgrounded() {
        userCameFromBg = true;
        Log.e("oloy","************* backgrounded"+userCameFromBg);
        Log.e("oloy","************* ${isInbg()}");
    }

    /**
     * The first ON_START this observer receives, whether replayed on registration or sent when the
     * app starts, finds userCameFromBg false and only logs. After a real return from background,
     * it refetches Remote Config, which may restart the label and category loads. It also
     * increments count, which blocks further redirects, and sets the Crashlytics user id again.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    void onAppForegrounded() {
        if (userCameFromBg) {
            updateValueFromFireBase();
            count = count + 1;
            if (cedSessionManagement_login != null && Util.notNullEmpty(cedSessionManagement_login.getCustomerid())) {
                FirebaseCrashlytics.getInstance().setUserId(cedSessionManagement_login.getCustomerid());
            }
            Log.e("oloy","************* isme logic call hogi");
            userCameFromBg = false;
        }
        Log.e("oloy","************* foregrounded"+userCameFromBg + "count" + count);
        Log.e("oloy","************* ${isInForeground()}");
    }

    /**
     * Unregisters this instance from ProcessLifecycleOwner, which outlives the activity and would
     * otherwise keep calling it. It also drops the label observer bound to the process owner. The
     * category and country observers are bound to this activity, so LiveData removes them when it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        getAllLabelAndSettingsApi.removeObservers(ProcessLifecycleOwner.get());
        // The static instance is cleared only if no newer BaseActivity has replaced it.
        if (baseActivity == this) baseActivity = null;
        super.onDestroy();
    }


}
