/*
 * Initializes process-wide services when the Android process starts, and offers helpers that
 * report each user action to both Firebase Analytics and Adjust. The platform calls
 * attachBaseContext first, which creates the filter maps. onCreate then sets up the Realm
 * database, builds an Adjust configuration with logging listeners, links Adjust's resume and pause
 * to every activity, and stores the Firebase instance. Each tracking method copies its arguments
 * into a Bundle for Firebase and into callback parameters on an AdjustEvent with a fixed token.
 * Static fields serve as a shared in-memory cache for the life of the process.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fennetor.Ced_ClientRequestResponseRest1;
import com.fennetor.MyFreePoints.model.ContactsInfo;
import com.fennetor.base.model.BeenGenderSelection;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Util;
import com.fennetor.ourapp.model.LanguageListModel;
import com.fennetor.ourapp.model.MenuListing;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Extends MultiDexApplication so the app can load more than one dex file. Static fields here
 * outlive any single activity but are lost when the process is killed.
 */
public class MyApplicationClass extends MultiDexApplication {


    /**
     * Nothing in this class writes these flags or cached response strings, so they stay false and
     * empty until other code assigns them.
     */
    public static boolean loadeddeal;
    public static boolean loadedproducts;
    public static String dealResponse = "";
    public static String productresponse = "";
    public static String categoryresponse = "";


    private Context context;
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Both maps stay null until attachBaseContext creates them, and the platform calls that before
     * onCreate, so code running after startup can rely on them being non-null.
     */
    public static HashMap<String, ArrayList<String>> main_filters;
    public static HashMap<String, ArrayList<String>> seller_main_filters;
    public  static ArrayList<GetAllCategoryBase> getAllCategoryBases = new ArrayList<>();
    /**
     * Starts at -1 with an empty id and name until some caller assigns a category.
     */
    public static int SELECTED_CATEGORY = -1;
    public static String SELECTED_CATEGORY_ID = "";
    public static String selectedCategory="";
    public static boolean NoModule = true;
    public static ArrayList<BeenGenderSelection> genderSelectionArrayList = new ArrayList<>();
    public static ArrayList<BeanCountryModel.Country> beanCountryModelArrayList = new ArrayList<>();
    public static ArrayList<LanguageListModel.StoreData> storeDataArrayList = new ArrayList<>();

    public static ArrayList<MenuListing> getMenuListing = new ArrayList<>();

    public static GifDrawable gifDrawable;

    public static ArrayList<ContactsInfo> contactsInfoList = new ArrayList<>();
    /**
     * Assigned at the top of onCreate, so getApplication returns null if called before the
     * application object has been created.
     */
    public static MyApplicationClass application;
    public static boolean isloadLabelAndSetting = false;
    public static boolean isVersionAndPlatformPass = true;
    public static boolean viewCartApiCall = false;
    public static boolean isAppOpen = false;

    public static int checkoutMethodType = 0;

    /**
     * onCreate declares a local variable with this same name, which shadows the field, so this
     * static value is not assigned here and stays null unless other code sets it.
     */
    public static String appToken;

    /**
     * Set to the production environment in onCreate and passed straight into the AdjustConfig
     * constructor.
     */
    public static String environment;


    /**
     * Reload intervals and timestamps are kept as strings, starting at "0", and callers must parse
     * them themselves.
     */
    public static String label_api_call_time = "0";

    public static boolean homecalled=false;

    public static String layer_Optimize_reload_seconds="0";

    public static String get_all_category_reload_time="0";


    /**
     * The order of steps matters. The Realm setup and the static references come first, and every
     * listener is attached to config before Adjust.onCreate receives the finished configuration on
     * the last line.
     */
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getApplication and the instance-level tracking helpers have
        // a target during the rest of startup.
        application = this;
        // Sets the default Realm configuration before any activity can open the default Realm.
        setupRealmDb();
        AppConstant.isAppOpenFirstTime = true;
        AppConstant.isAppLaunch=true;
        isAppOpen = true;
        // This local value, not the static field, is what the Adjust configuration receives.
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        config = new AdjustConfig(this, appToken, environment);
        // These setters run in sequence, so the ERROR level set last is the one config holds when
        // Adjust.onCreate reads it.
        config.setLogLevel(LogLevel.VERBOSE); // enable all logging
        config.setLogLevel(LogLevel.DEBUG);
        config.setLogLevel(LogLevel.ERROR);
        // Activities resume only after Application.onCreate returns, so the first onResume
        // forwarded by these callbacks reaches an Adjust SDK that is already configured.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        Adjust.setEnabled(true);
        // Stored in a static so the static helpers below can use it. Any helper called before this
        // line runs throws NullPointerException on mFirebaseAnalytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
                Log.d("example", "Event success callback called!");
                Log.d("example", "Event success data: " + adjustEventSuccess.toString());
            }
        });

        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
                Log.d("example", "Event failure callback called!");
                Log.d("example", "Event failure data: " + adjustEventFailure.toString());
                // jsonResponse can be null. In that case toString throws inside the try, the
                // exception is caught, error stays "", and the failure is still reported below
                // with an empty error.
                JSONObject jsonObject = adjustEventFailure.jsonResponse;
                String error ="";
                try {
                    // optString returns "" when the response has no "error" key, so a response
                    // such as {"message":"x"} reports an empty error.
                    error = new JSONObject(jsonObject.toString()).optString("error");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reports the failed event's token and extracted error through
                // trackAdjustEventError, which sends one Firebase event and one new Adjust event.
                trackAdjustEventError(error, adjustEventFailure.eventToken);
            }
        });

        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                Log.d("example", "Session success callback called!");
                Log.d("example", "Session success data: " + adjustSessionSuccess.toString());
            }
        });

        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
                Log.d("example", "Session failure callback called!");
                Log.d("example", "Session failure data: " + adjustSessionFailure.toString());
            }
        });

//Deferred deeplink
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                Log.d("example", "Deferred deep link callback called!");
                Log.d("example", "Deep link URL: " + deeplink);
                // Returning true lets the Adjust SDK open the deferred deep link itself. Returning
                // false would leave the link to the app.
                return true;
            }
        });
        // Hands the completed configuration to the SDK. A listener set on config after this call
        // would be missed by that startup.
        Adjust.onCreate(config);
    }

    /**
     * Static so the configuration built in onCreate stays reachable. It is null until onCreate
     * assigns it.
     */
    public static AdjustConfig config;
    /**
     * Opens a database file with schema version 1. Because of deleteRealmIfMigrationNeeded, when
     * the stored schema no longer matches the model classes, Realm deletes the file and starts
     * empty instead of demanding a migration, so locally stored data is lost after a model change.
     */
    private void setupRealmDb() {
        Realm.init(getApplicationContext());
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("Fennetor.db")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(configuration);

    }

    /**
     * Returns the instance stored in onCreate. Callers use it to reach the non-static tracking
     * methods and callApi.
     */
    public static MyApplicationClass getApplication() {
        return application;
    }

    /**
     * Only resume and pause reach Adjust, which uses them to track sessions. The stop callback
     * only logs, and the other callbacks do nothing.
     */
    private final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
            Log.v("werd", "resumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
            Log.v("werd", "paus");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.v("werd", "stop");
        }



        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }
    }

    /**
     * Runs before onCreate. The filter maps are created here so they exist before any other
     * startup code, and MultiDex.install follows super.attachBaseContext so the base context is
     * already attached.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        main_filters=new HashMap<>();
        seller_main_filters=new HashMap<>();
        MultiDex.install(this);
    }

    /**
     * Called by the event-failure listener. It logs "EventError" to Firebase and then tracks a
     * separate Adjust event, both carrying the failed event's token and the error text, which may
     * be "".
     */
    public void trackAdjustEventError(String error, String eventToken) {
        Bundle bundle = new Bundle();
        bundle.putString("token", eventToken);
        bundle.putString("error", error);
        mFirebaseAnalytics.logEvent("EventError", bundle);
        AdjustEvent event = new AdjustEvent("eitjmv");
        event.addCallbackParameter("token", eventToken);
        event.addCallbackParameter("error", error);
        Adjust.trackEvent(event);
    }

    /**
     * The customer_id argument is stored under the key "payment_method" and product under "items",
     * in both the Firebase bundle and the Adjust parameters.
     */
    public static void callFirebasePurchaseEvent(String coupon, String currency, String customer_id,
                                                 String product, String tax, String value, String transaction_id,
                                                 String isTryEnable) {
        Bundle param = new Bundle();
        param.putString("coupon", coupon);
        param.putString("currency", currency);
        param.putString("payment_method", customer_id);
        param.putString("items", product);
        param.putString("tax", tax);
        param.putString("value", value);
        param.putString("transaction_id", transaction_id);
        AdjustEvent event;
        // Only the exact string "true" selects the try path, so "TRUE" or "yes" fall to the normal
        // purchase branch, and a null isTryEnable throws NullPointerException.
        if (isTryEnable.equals("true")) {
            mFirebaseAnalytics.logEvent("try_purchase", param);
            event = new AdjustEvent("u0wvlp");
        } else {
            mFirebaseAnalytics.logEvent("purchase", param);
            event = new AdjustEvent("jrytiy");
        }
        event.addCallbackParameter("coupon", coupon);
        event.addCallbackParameter("currency", currency);
        event.addCallbackParameter("payment_method", customer_id);
        event.addCallbackParameter("items", product);
        event.addCallbackParameter("tax", tax);
        event.addCallbackParameter("value", value);
        event.addCallbackParameter("transaction_id", transaction_id);
        // The revenue comes from value. For example, "49.5" with "USD" records 49.5 USD. A
        // non-numeric value throws NumberFormatException and a null value throws
        // NullPointerException, and either way the Adjust event is not sent, although Firebase has
        // already logged.
        event.setRevenue(Double.parseDouble(value), currency);
        Adjust.trackEvent(event);
    }

    /**
     * Sends the same four fields to both back ends with no branching on a try flag.
     */
    public static void callFirebaseEventForFailCheckout(String coupon, String currency, String product, String value) {
        Bundle param = new Bundle();
        param.putString("coupon", coupon);
        param.putString("currency", currency);
        param.putString("items", product);
        param.putString("value", value);
        mFirebaseAnalytics.logEvent("failed_checkout", param);
        AdjustEvent event = new AdjustEvent("nszra8");
        event.addCallbackParameter("coupon", coupon);
        event.addCallbackParameter("currency", currency);
        event.addCallbackParameter("items", product);
        event.addCallbackParameter("value", value);
        Adjust.trackEvent(event);
    }

    /**
     * In the non-try branch, Firebase receives the event name "purchase", the same name
     * callFirebasePurchaseEvent uses, while Adjust gets its own token for this step.
     */
    public static void callFirebaseEventForBeforeCheckOut(String coupon, String currency, String product, String value, String isTryEnable) {
        Bundle param = new Bundle();
        param.putString("coupon", coupon);
        param.putString("currency", currency);
        param.putString("items", product);
        param.putString("value", value);
        AdjustEvent event;

        if (isTryEnable.equals("true")) {
            mFirebaseAnalytics.logEvent("try_begin_checkout", param);
            event = new AdjustEvent("fi70lh");

        } else {
            mFirebaseAnalytics.logEvent("purchase", param);
            event = new AdjustEvent("x09lrl");

        }
        /*before checkout*/
        event.addCallbackParameter("coupon", coupon);
        event.addCallbackParameter("currency", currency);
        event.addCallbackParameter("items", product);
        event.addCallbackParameter("value", value);
        Adjust.trackEvent(event);

    }

    /**
     * categoryId is reported under "item_id", and price and quantity are passed as strings without
     * parsing. A null isTryEnable throws before either back end is called.
     */
    public static void callFirebaseEventForAddToCartProcess
            (String currency, String categoryName, String categoryId, String productName, String productPrice,
             String product_id, String quantity, String isTryEnable) {
        Bundle param = new Bundle();
        param.putString("currency", currency);
        param.putString("item_category", categoryName);
        param.putString("item_id", categoryId);
        param.putString("item_name", productName);
        param.putString("price", productPrice);
        param.putString("quantity", quantity);
        AdjustEvent event;
        if (isTryEnable.equals("true")) {
            mFirebaseAnalytics.logEvent("add_to_cart_try_free", param);
            event = new AdjustEvent("413yfq");
        } else {
            mFirebaseAnalytics.logEvent("add_to_cart", param);
            event = new AdjustEvent("anw8ha");
        }
        event.addCallbackParameter("currency", currency);
        event.addCallbackParameter("item_category", categoryName);
        event.addCallbackParameter("item_id", categoryId);
        event.addCallbackParameter("item_name", productName);
        event.addCallbackParameter("price", productPrice);
        event.addCallbackParameter("quantity", quantity);
        Adjust.trackEvent(event);


    }

    /**
     * Firebase gets the query under "search_term" while Adjust gets it under "search".
     * category_type goes under "customer_id" and result_type_name under "result_count".
     */
    public static void callAnalyticsForQuickSearchResult(String query, String
            category_type, String result_type_name) {
        Bundle param = new Bundle();
        param.putString("search_term", query);
        param.putString("customer_id", category_type);
        param.putString("result_count", result_type_name);
        mFirebaseAnalytics.logEvent("search", param);

        // Uses the same Adjust token as callAnalyticsForSearchResult, so Adjust counts both
        // helpers under one event.
        AdjustEvent event = new AdjustEvent("2co073");
        event.addCallbackParameter("search", query);
        event.addCallbackParameter("customer_id", category_type);
        event.addCallbackParameter("result_count", result_type_name);
        Adjust.trackEvent(event);
    }

    /**
     * A reduced form of the quick-search helper that sends only the query, under the same Firebase
     * name and Adjust token.
     */
    public static void callAnalyticsForSearchResult(String query) {
        Bundle param = new Bundle();
        param.putString("search_term", query);
        mFirebaseAnalytics.logEvent("search", param);

        AdjustEvent event = new AdjustEvent("2co073");
        event.addCallbackParameter("search", query);
        Adjust.trackEvent(event);
    }

    public static void callAnalyticsForViewItemList(String categoryName) {
        Bundle param = new Bundle();
        param.putString("item_category", categoryName);
        mFirebaseAnalytics.logEvent("view_item_list", param);

        AdjustEvent event = new AdjustEvent("bqhoog");
        event.addCallbackParameter("item_category", categoryName);
        Adjust.trackEvent(event);
    }

    /**
     * category_id is sent as "item_id", category_name as "location_id" and price as "value".
     */
    public static void callAnalyticsForViewItem(String currency, String category_id, String category_name, String price) {
        Bundle param = new Bundle();
        param.putString("currency", currency);
        param.putString("item_id", category_id);
        param.putString("location_id", category_name);
        param.putString("value", price);
        mFirebaseAnalytics.logEvent("view_item", param);

        AdjustEvent event = new AdjustEvent("ssrvds");
        event.addCallbackParameter("currency", currency);
        event.addCallbackParameter("item_id", category_id);
        event.addCallbackParameter("location_id", category_name);
        event.addCallbackParameter("value", price);
        Adjust.trackEvent(event);
    }

    /**
     * Firebase receives categoryName as "content_type", while the Adjust parameter key is
     * "SelectContent".
     */
    public static void callAnalyticsEventForSelectContent(String categoryName, String category_type) {
        Bundle param = new Bundle();
        param.putString("content_type", categoryName);
        param.putString("item_id", category_type);
        mFirebaseAnalytics.logEvent("select_item", param);

        AdjustEvent event = new AdjustEvent("apsqdz");
        event.addCallbackParameter("SelectContent", categoryName);
        event.addCallbackParameter("item_id", category_type);
        Adjust.trackEvent(event);
    }

    /**
     * productDescription is reported under the key "value" in both back ends.
     */
    public static void callAnalyticsEventAddToWishList(String currency, String categoryName, String categoryId,
                                                       String productName, String productPrice, String quantity,
                                                       String productDescription) {
        Bundle param = new Bundle();
        param.putString("currency", currency);
        param.putString("item_category", categoryName);
        param.putString("item_id", categoryId);
        param.putString("item_name", productName);
        param.putString("price", productPrice);
        param.putString("quantity", quantity);
        param.putString("value", productDescription);
        mFirebaseAnalytics.logEvent("add_to_wishlist", param);

        AdjustEvent event = new AdjustEvent("xqhh1h");
        event.addCallbackParameter("currency", currency);
        event.addCallbackParameter("item_category", categoryName);
        event.addCallbackParameter("item_id", categoryId);
        event.addCallbackParameter("item_name", productName);
        event.addCallbackParameter("price", productPrice);
        event.addCallbackParameter("quantity", quantity);
        event.addCallbackParameter("value", productDescription);
        Adjust.trackEvent(event);
    }

    /**
     * Sends the method, email and phone number to both back ends under the Firebase name
     * "sign_up".
     */
    public static void callAnalyticsCategoryViewRegister(String method, String EMAIL, String PHONE_NUMBER) {
        Bundle param = new Bundle();
        param.putString("method", method);
        param.putString("EMAIL", EMAIL);
        param.putString("PHONE_NUMBER", PHONE_NUMBER);
        mFirebaseAnalytics.logEvent("sign_up", param);

        AdjustEvent event = new AdjustEvent("o8oqi3");
        event.addCallbackParameter("method", method);
        event.addCallbackParameter("EMAIL", EMAIL);
        event.addCallbackParameter("PHONE_NUMBER", PHONE_NUMBER);
        Adjust.trackEvent(event);
    }

    /**
     * Same fields as the sign-up helper, logged under the Firebase name "login" with its own
     * Adjust token.
     */
    public static void callAnalyticsViewLogin(String method, String EMAIL, String PHONE_NUMBER) {
        Bundle param = new Bundle();
        param.putString("method", method);
        param.putString("EMAIL", EMAIL);
        param.putString("PHONE_NUMBER", PHONE_NUMBER);
        mFirebaseAnalytics.logEvent("login", param);

        AdjustEvent event = new AdjustEvent("cfzpn8");
        event.addCallbackParameter("method", method);
        event.addCallbackParameter("EMAIL", EMAIL);
        event.addCallbackParameter("PHONE_NUMBER", PHONE_NUMBER);
        Adjust.trackEvent(event);
    }

    /**
     * method goes only to Firebase. The Adjust event carries just the three layer fields.
     */
    public static void callAnalyticsOnViewHomeBanner(String method, String LayerId, String LayerName,
                                                     String LayerDescription) {
        Bundle param = new Bundle();
        param.putString("method", method);
        param.putString("LayerId", LayerId);
        param.putString("LayerName", LayerName);
        param.putString("LayerDescription", LayerDescription);
        mFirebaseAnalytics.logEvent("BannerView", param);

        AdjustEvent event = new AdjustEvent("5h63oq");
        event.addCallbackParameter("LayerId", LayerId);
        event.addCallbackParameter("LayerName", LayerName);
        event.addCallbackParameter("LayerDescription", LayerDescription);
        Adjust.trackEvent(event);
    }

    /**
     * Firebase uses the key "category_id" while Adjust uses "CATEGORY_ID". The platform value is
     * fixed at "android" under the key "PLATEFORM".
     */
    public static void callAnalyticsCategoryView(String CATEGORY_ID, String customer_id, String VERSION, String LANGUAGE) {
        Bundle param = new Bundle();
        param.putString("category_id", CATEGORY_ID);
        param.putString("customer_id", customer_id);
        param.putString("VERSION", VERSION);
        param.putString("LANGUAGE", LANGUAGE);
        param.putString("PLATEFORM", "android");
        mFirebaseAnalytics.logEvent("CategoryView", param);

        AdjustEvent event = new AdjustEvent("praxvx");
        event.addCallbackParameter("CATEGORY_ID", CATEGORY_ID);
        event.addCallbackParameter("customer_id", customer_id);
        event.addCallbackParameter("VERSION", VERSION);
        event.addCallbackParameter("LANGUAGE", LANGUAGE);
        event.addCallbackParameter("PLATEFORM", "android");
        Adjust.trackEvent(event);
    }

    //deep link click
    public static void callAnalyticsDeepLinkClick(String category_type) {
        // Sends the single category_type argument under the key "value".
        Bundle param = new Bundle();
        param.putString("value", category_type);
        mFirebaseAnalytics.logEvent("deep_link_clicked", param);

        AdjustEvent event = new AdjustEvent("qph09n");
        event.addCallbackParameter("value", category_type);
        Adjust.trackEvent(event);
    }

    /**
     * An instance method, so callers reach it through getApplication(), which is null before
     * onCreate.
     */
    public void callAnalyticsEventForAppUpdate(String VERSION, String LANGUAGE) {
        Bundle param = new Bundle();
        param.putString("VERSION", VERSION);
        param.putString("LANGUAGE", LANGUAGE);
        param.putString("PLATEFORM", "android");
        mFirebaseAnalytics.logEvent("App_update", param);

        AdjustEvent event = new AdjustEvent("7kd73a");

        event.addCallbackParameter("VERSION", VERSION);
        event.addCallbackParameter("LANGUAGE", LANGUAGE);
        event.addCallbackParameter("PLATEFORM", "android");


        Adjust.trackEvent(event);
    }

    /**
     * price and the value without currency are sent side by side, both as strings.
     */
    public void callAnalyticsEventForOpenCart(String price, String PriceWithoutCurrency) {
        Bundle param = new Bundle();
        param.putString("price", price);
        param.putString("PriceWithoutCurrency", PriceWithoutCurrency);
        mFirebaseAnalytics.logEvent("open_cart", param);

        AdjustEvent event = new AdjustEvent("2qinnw");

        event.addCallbackParameter("price", price);
        event.addCallbackParameter("PriceWithoutCurrency", PriceWithoutCurrency);


        Adjust.trackEvent(event);
    }

    /**
     * Mirrors callAnalyticsEventForOpenCart with try-specific event names and token.
     */
    public void trackAdjustEventForTryOpenCart(String price, String PriceWithoutCurrency) {
        Bundle param = new Bundle();
        param.putString("price", price);
        param.putString("PriceWithoutCurrency", PriceWithoutCurrency);

        mFirebaseAnalytics.logEvent("try_open_cart", param);

        AdjustEvent event = new AdjustEvent("k0nkph");

        event.addCallbackParameter("price", price);
        event.addCallbackParameter("PriceWithoutCurrency", PriceWithoutCurrency);


        Adjust.trackEvent(event);
    }

    /**
     * Same three fields as trackAdjustEventForSearchViewResult, but with a different Firebase name
     * and Adjust token, so search views and result views are counted apart.
     */
    public void trackAdjustEventForSearchView(String customer_id, String search_keyword, String result_count) {
        Bundle param = new Bundle();
        param.putString("customer_id", customer_id);
        param.putString("search_keyword", search_keyword);
        param.putString("result_count", result_count);
        mFirebaseAnalytics.logEvent("SearchView", param);

        AdjustEvent event = new AdjustEvent("6watgu");

        event.addCallbackParameter("customer_id", customer_id);
        event.addCallbackParameter("search_keyword", search_keyword);
        event.addCallbackParameter("result_count", result_count);

        Adjust.trackEvent(event);
    }

    public void trackAdjustEventForSearchViewResult(String customer_id, String search_keyword, String result_count) {
        Bundle param = new Bundle();
        param.putString("customer_id", customer_id);
        param.putString("search_keyword", search_keyword);
        param.putString("result_count", result_count);

        mFirebaseAnalytics.logEvent("ViewSearchResult", param);

        AdjustEvent event = new AdjustEvent("nfhjgi");

        event.addCallbackParameter("customer_id", customer_id);
        event.addCallbackParameter("search_keyword", search_keyword);
        event.addCallbackParameter("result_count", result_count);

        Adjust.trackEvent(event);
    }

    /**
     * Sends an Adjust event with no parameters and logs nothing to Firebase.
     */
    public void trackAdjustEventDeepLinkOpen() {
        AdjustEvent event = new AdjustEvent("s37nki");
        Adjust.trackEvent(event);

    }

    /**
     * Firebase gets the id under "customer_id", while Adjust uses the key "try_info".
     */
    public void trackAdjustEventForTryInfo(String customer_id) {
        Bundle param = new Bundle();
        param.putString("customer_id", customer_id);

        mFirebaseAnalytics.logEvent("try_info", param);

        AdjustEvent event = new AdjustEvent("nv4u12");

        event.addCallbackParameter("try_info", customer_id);

        Adjust.trackEvent(event);
    }

    /**
     * The phone number is keyed "invitee_phone_number" for Firebase and "phone_number" for Adjust.
     */
    public void trackAdjustEventForInvitation(String customer_id, String phoneNumber) {
        Bundle param = new Bundle();
        param.putString("customer_id", customer_id);
        param.putString("invitee_phone_number", phoneNumber);
        mFirebaseAnalytics.logEvent("invite_sent", param);

        AdjustEvent event = new AdjustEvent("j4d0v5");

        event.addCallbackParameter("customer_id", customer_id);
        event.addCallbackParameter("phone_number", phoneNumber);

        Adjust.trackEvent(event);
    }

    /**
     * Logs under the Firebase name "invite_error" with the same Adjust token as
     * trackAdjustEventForInvitationError, so both back ends group these with invitation errors.
     */
    public void trackAdjustEventForError(String customer_id,
                                         String ErrorMessage,
                                         String ExtraDetails,
                                         String ScreenName,
                                         String ApiName,
                                         String Language) {
        Bundle param = new Bundle();
        param.putString("customer_id", customer_id);
        param.putString("ErrorMessage", ErrorMessage);
        param.putString("ExtraDetails", ExtraDetails);
        param.putString("Language", Language);
        param.putString("ApiName", ApiName);
        param.putString("ScreenName", ScreenName);
        mFirebaseAnalytics.logEvent("invite_error", param);

        AdjustEvent event = new AdjustEvent("5sh3al");

        event.addCallbackParameter("customer_id", customer_id);
        event.addCallbackParameter("ErrorMessage", ErrorMessage);
        event.addCallbackParameter("ExtraDetails", ExtraDetails);
        event.addCallbackParameter("Language", Language);
        event.addCallbackParameter("ApiName", ApiName);
        event.addCallbackParameter("ScreenName", ScreenName);

        Adjust.trackEvent(event);
    }

    /**
     * Shares the Firebase name and Adjust token with trackAdjustEventForError, and the two are
     * told apart only by their parameter keys.
     */
    public void trackAdjustEventForInvitationError(String customer_id, String phoneNumber, String error) {
        Bundle param = new Bundle();
        param.putString("customer_id", customer_id);
        param.putString("invitee_phone_number", phoneNumber);
        param.putString("error", error);

        mFirebaseAnalytics.logEvent("invite_error", param);

        AdjustEvent event = new AdjustEvent("5sh3al");

        event.addCallbackParameter("customer_id", customer_id);
        event.addCallbackParameter("phone_number", phoneNumber);
        event.addCallbackParameter("error", error);

        Adjust.trackEvent(event);
    }

    /**
     * Records a view of the invite screen, keyed only by customer id.
     */
    public void trackAdjustEventForInvitationScreenInvite(String customer_id) {
        Bundle param = new Bundle();
        param.putString("customer_id", customer_id);
        mFirebaseAnalytics.logEvent("screen_invite", param);

        AdjustEvent event = new AdjustEvent("qpcfda");

        event.addCallbackParameter("customer_id", customer_id);

        Adjust.trackEvent(event);
    }

    /**
     * Records a view of the balance screen, keyed only by customer id.
     */
    public void trackAdjustEventForMyBalanceScreen(String customer_id) {
        Bundle param = new Bundle();
        param.putString("customer_id", customer_id);
        mFirebaseAnalytics.logEvent("screen_my_balance", param);

        AdjustEvent event = new AdjustEvent("jnxxls");
        event.addCallbackParameter("customer_id", customer_id);

        Adjust.trackEvent(event);
    }


    /**
     * Sends the stored FCM token and the logged-in customer id in a POST request. If building the
     * JSON fails part way, the request still goes out with whatever keys were added before the
     * exception.
     */
    public void callApi()
    {
        Ced_SessionManagement_login session =new Ced_SessionManagement_login(MyApplicationClass.this);
        JSONObject parms=new JSONObject();
        try {
            // Falls back to "" when no FCM token has been saved in preferences.
            parms.put("token", Pref.getValue(getApplicationContext(), AppConstant.FCM_TOKEN, ""));
            parms.put("customerId",session.getCustomerid());
            Log.e("SUBSCRIBE_MSG","PARMA IS  == "+parms.toString());
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            // The callback checks only its argument for null, then parses Util.response rather
            // than that argument. Any exception thrown while the request is built or executed is
            // caught and printed by the outer try.
            Ced_ClientRequestResponseRest1 requestResponse = new Ced_ClientRequestResponseRest1(response -> {
                if (response != null) {
                    JSONObject obj=new JSONObject(Util.response);
                    String status = obj.getString("status");
                    // the status is read but no action follows
                    if (status.contentEquals("true")) {

                    }
                }
            }, "POST",parms.toString());
            // Starts the request with an empty string argument. The POST body is the params JSON
            // passed to the constructor above.
            requestResponse.execute("");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
