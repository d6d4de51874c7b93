/*
 * Sets up app-wide analytics when the process starts, and holds static caches that other screens
 * read and write. Android calls attachBaseContext first, which creates the two filter maps and
 * installs MultiDex. onCreate then marks the app as freshly launched, builds the Adjust config
 * with its logging listeners, registers lifecycle callbacks that pass resume and pause on to
 * Adjust, gets the Firebase instance and finally hands the config to Adjust. The static
 * logFirebase methods pack string arguments into a Bundle and send one named Firebase event, so
 * they need onCreate to have run first. Each trackAdjustEvent method sends one Adjust event under
 * a fixed token, and a few also attach an order id and revenue.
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
import com.fennetor.base.model.FreePointColorModel;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Util;
import com.fennetor.ourapp.model.LanguageListModel;
import com.fennetor.ourapp.model.MenuListing;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AnalyticsApplication extends MultiDexApplication {
	/**
	 * Set in onCreate, so getApplication returns null if it is called before the process has
	 * created the Application.
	 */
	public static AnalyticsApplication application;
	/**
	 * These response strings and loaded flags are shared between screens through static fields.
	 * They last as long as the process and only go back to these defaults when a new process
	 * starts.
	 */
	public static String categoryresponse = "";
	public static String dealResponse = "";

	public static String SELECTED_CATEGORY_ID = "";


	/**
	 * Null until attachBaseContext runs. After that, both filter maps are new and empty on each
	 * process start.
	 */
	public static HashMap<String, ArrayList<String>> main_filters;
	public static String productresponse = "";

	public static HashMap<String, ArrayList<String>> seller_main_filters;
	public static boolean loadeddeal = false;
	public static boolean loadedproducts = false;

	public static String appToken;
	public static String environment;
	public static boolean NoModule = true;
	public static ArrayList<GetAllCategoryBase> getAllCategoryBases = new ArrayList<>();
	public static ArrayList<BeenGenderSelection> genderSelectionArrayList = new ArrayList<>();
	public static ArrayList<FreePointColorModel> myFreePointsColorArrayList = new ArrayList<>();
	public static ArrayList<BeanCountryModel.Country> beanCountryModelArrayList = new ArrayList<>();
	public static ArrayList<LanguageListModel.StoreData> storeDataArrayList = new ArrayList<>();
	public static ArrayList<MenuListing> getMenuListing = new ArrayList<>();
	public static ArrayList<ContactsInfo> contactsInfoList = new ArrayList<>();
	/**
	 * Starts at -1, which is outside any list index.
	 */
	public static int SELECTED_CATEGORY = -1;
	private Context context;
	public static GifDrawable gifDrawable;

	public static AdjustConfig config;

	/**
	 * Assigned in onCreate. Each static logFirebase method dereferences it, so calling one earlier
	 * throws a NullPointerException.
	 */
	private static FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * The order matters here: the listeners must be set on config before Adjust.onCreate(config)
	 * reads it, which is why that call comes last.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		// Both flags are set to true on every process start. Other screens can clear them once the
		// first launch has been handled.
		AppConstant.isAppOpenFirstTime = true;
		AppConstant.isAppLaunch = true;
		String appToken = "YOUR_ADJUST_APP_TOKEN";

		// Events go to the production environment, not the sandbox.
		environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
		config = new AdjustConfig(this, appToken, environment);


		// Each setLogLevel call replaces the level set before it, so the config ends at
		// LogLevel.ERROR.
		config.setLogLevel(LogLevel.VERBOSE);
		config.setLogLevel(LogLevel.DEBUG);
		config.setLogLevel(LogLevel.ERROR);


		// Registered in onCreate, before any activity resumes, so the first onActivityResumed
		// already reaches Adjust.
		registerActivityLifecycleCallbacks(new AnalyticsApplication.AdjustLifecycleCallbacks());

		Adjust.setEnabled(true);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);



		// Each listener only writes the SDK's response object to the debug log and changes no app
		// state.
		config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
			@Override
			public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
				Log.d("example", "Event success callback called!");
				Log.d("example", "Event success data: " + eventSuccessResponseData.toString());
			}
		});
		config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
			@Override
			public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
				Log.d("example", "Event failure callback called!");
				Log.d("example", "Event failure data: " + eventFailureResponseData.toString());
			}
		});
		config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
			@Override
			public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
				Log.d("example", "Session success callback called!");
				Log.d("example", "Session success data: " + sessionSuccessResponseData.toString());
			}
		});
		config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
			@Override
			public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
				Log.d("example", "Session failure callback called!");
				Log.d("example", "Session failure data: " + sessionFailureResponseData.toString());
			}
		});
		// Returning true tells Adjust to open the deferred deep link itself after the callback
		// runs.
		config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
			@Override
			public boolean launchReceivedDeeplink(Uri deeplink) {
				Log.d("example", "Deferred deep link callback called!");
				Log.d("example", "Deep link URL: " + deeplink);
				return true;
			}
		});


		Adjust.onCreate(config);

	}


	public static AnalyticsApplication getApplication() {
		return application;
	}

	/**
	 * Only resume and pause are passed on, because Adjust tracks sessions from those two calls.
	 * The other callbacks are left empty on purpose.
	 */
	private final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}
		@Override
		public void onActivityStarted(Activity activity) {
		}
		@Override
		public void onActivityResumed(Activity activity) {
			Adjust.onResume();
		}
		@Override
		public void onActivityPaused(Activity activity) {
			Adjust.onPause();
		}
		@Override
		public void onActivityStopped(Activity activity) {
		}
		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		}
		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}

	/**
	 * attachBaseContext runs before onCreate, so the filter maps exist before any activity or
	 * fragment can touch them.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		main_filters = new HashMap<>();
		seller_main_filters = new HashMap<>();

		MultiDex.install(this);
	}


	//Event Triggers

	public static void logFirebaseEventforBeginCheckOut(String coupon, String currency, String item_id, String quantity, String price, String item_name, String value) {
		Bundle bundle = new Bundle();
		bundle.putString("currency", currency);
		bundle.putString("coupon", coupon);
		bundle.putString("item_id", item_id);
		bundle.putString("quantity", quantity);
		bundle.putString("price", price);
		bundle.putString("item_name", item_name);
		bundle.putString("value", value);
		mFirebaseAnalytics.logEvent("begin_checkout", bundle);
	}

	/**
	 * Sends the "purchase" event with the payment method, tax and transaction id alongside the
	 * coupon, currency and value.
	 */
	public static void logFirebaseEventforOrderSuccess(String coupon, String currency, String method, String item_id, String tax, String value, String transaction_id) {
		Bundle bundle = new Bundle();
		bundle.putString("coupon", coupon);
		bundle.putString("currency", currency);
		bundle.putString("method", method);
		bundle.putString("item_id", item_id);
		bundle.putString("tax", tax);
		bundle.putString("value", value);
		bundle.putString("transaction_id", transaction_id);

		mFirebaseAnalytics.logEvent("purchase", bundle);
	}

	/**
	 * Sends the same "purchase" event name as logFirebaseEventforOrderSuccess, with only coupon,
	 * currency, item id and value.
	 */
	public static void logFirebaseEventforOrderFailed(String coupon, String currency, String item_id, String value) {
		Bundle bundle = new Bundle();
		bundle.putString("coupon", coupon);
		bundle.putString("currency", currency);
		bundle.putString("item_id", item_id);
		bundle.putString("value", value);

		mFirebaseAnalytics.logEvent("purchase", bundle);
	}

	public static void logFirebaseEventforAddToCart(String currency, String item_category, String item_id, String item_name, String price, String value, String quantity) {
		Bundle bundle = new Bundle();
		bundle.putString("currency", currency);
		bundle.putString("item_category", item_category);
		bundle.putString("item_id", item_id);
		bundle.putString("item_name", item_name);
		bundle.putString("price", price);
		bundle.putString("value", value);
		bundle.putString("quantity", quantity);

		mFirebaseAnalytics.logEvent("add_to_cart", bundle);
	}

	/**
	 * Logged under the event name "select_item", with the content type and item id as its only
	 * parameters.
	 */
	public static void logFirebaseEventforSelectContent(String content_type, String item_id) {
		Bundle bundle = new Bundle();
		bundle.putString("content_type", content_type);
		bundle.putString("item_id", item_id);


		mFirebaseAnalytics.logEvent("select_item", bundle);
	}

	public static void logFirebaseEventAddToWishlist(String currency, String item_category, String item_id, String item_name, String price, String quantity, String value){
		Bundle bundle = new Bundle();
		bundle.putString("currency", currency);
		bundle.putString("item_category", item_category);
		bundle.putString("item_id", item_id);
		bundle.putString("item_name", item_name);
		bundle.putString("price", price);
		bundle.putString("quantity", quantity);
		bundle.putString("value", value);

		mFirebaseAnalytics.logEvent("add_to_wishlist", bundle);
	}


	/**
	 * The location argument is stored under the key "location_id", not "item_location_id".
	 */
	public static void logFirebaseEventforViewItem(String currency, String item_id, String item_location_id, String value) {
		Bundle bundle = new Bundle();
		bundle.putString("currency", currency);
		bundle.putString("item_id", item_id);
		bundle.putString("location_id", item_location_id);
		bundle.putString("value", value);


		mFirebaseAnalytics.logEvent("view_item", bundle);
	}

	public static void logFirebaseEventforViewItemList(String item_category) {
		Bundle bundle = new Bundle();
		bundle.putString("item_category", item_category);

		mFirebaseAnalytics.logEvent("view_item_list", bundle);
	}

	public static void logFirebaseEventforViewSearchResult(String search_term) {
		Bundle bundle = new Bundle();
		bundle.putString("search_term", search_term);

		mFirebaseAnalytics.logEvent("search", bundle);
	}

	/**
	 * Sends the sign-up method together with the email and phone number, under the upper-case keys
	 * "EMAIL" and "PHONE_NUMBER".
	 */
	public static void logFirebaseEventforViewRegister(String Method, String EMAIL, String PHONE_NUMBER) {
		Bundle bundle = new Bundle();
		bundle.putString("method", Method);
		bundle.putString("EMAIL", EMAIL);
		bundle.putString("PHONE_NUMBER", PHONE_NUMBER);

		mFirebaseAnalytics.logEvent("sign_up", bundle);
	}

	public static void logFirebaseEventforViewLogin(String Method, String EMAIL, String PHONE_NUMBER) {
		Bundle bundle = new Bundle();
		bundle.putString("method", Method);
		bundle.putString("EMAIL", EMAIL);
		bundle.putString("PHONE_NUMBER", PHONE_NUMBER);

		mFirebaseAnalytics.logEvent("login", bundle);
	}


	/**
	 * Posts the saved FCM token and the customer id through Ced_ClientRequestResponseRest1. If no
	 * token is stored, Pref returns the empty-string default. The callback parses the shared
	 * Util.response string and checks for status "true", but it takes no action either way.
	 */
	public void callApi(){

		Ced_SessionManagement_login ced_sessionManagement_login =new Ced_SessionManagement_login(this);

		JSONObject parmas =new JSONObject();
		try {

			parmas.put("token", Pref.getValue(getApplicationContext(), AppConstant.FCM_TOKEN,""));
			parmas.put("customerId",ced_sessionManagement_login.getCustomerid());
			// The push token is left out of the log
			Log.e("SUBSCRIBE_MSG","PARMA IS  == "+parmas.optString("customerId"));
		}catch (Exception e){e.printStackTrace();}

		// Any exception thrown while building or starting the request is printed and swallowed, so
		// the caller never sees a failure.
		try {
			new Ced_ClientRequestResponseRest1(response -> {
				if (response != null) {
					JSONObject jsonObject = new JSONObject(Util.response);
					if (jsonObject.getString("status").contentEquals("true")) {

					}
				}
			}, "POST", parmas.toString()).execute("");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each parameterless tracker creates a new AdjustEvent under its fixed token and sends it at
	 * once. Nothing about the event is stored in the app.
	 */
	public void trackAdjustEventDeepLinkOpen(){
		AdjustEvent adjustEvent_s37nki = new AdjustEvent("s37nki");
		Adjust.trackEvent(adjustEvent_s37nki);
	}

	public void trackAdjustEventForAppUpdate(){
		AdjustEvent adjustEvent_7kd73a= new AdjustEvent("7kd73a");
		Adjust.trackEvent(adjustEvent_7kd73a);
	}

	public void trackAdjustEventForCheckoutFailure() {
		AdjustEvent adjustEvent_nszra8 = new AdjustEvent("nszra8");
		Adjust.trackEvent(adjustEvent_nszra8);
	}

	public void trackAdjustEventForPurchase() {
		AdjustEvent adjustEvent_jrytiy = new AdjustEvent("jrytiy");
		Adjust.trackEvent(adjustEvent_jrytiy);
	}

	public void trackAdjustEventForTryPurchase() {
		AdjustEvent adjustEvent_u0wvlp = new AdjustEvent("u0wvlp");
		Adjust.trackEvent(adjustEvent_u0wvlp);
	}



	public void trackAdjustEventForLogin(){
		AdjustEvent adjustEvent_cfzpn8= new AdjustEvent("cfzpn8");
		Adjust.trackEvent(adjustEvent_cfzpn8);
	}

	public void trackAdjustEventForOpenCart(){
		AdjustEvent adjustEvent_2qinnw = new AdjustEvent("2qinnw");
		Adjust.trackEvent(adjustEvent_2qinnw);
	}

	public void trackAdjustEventForTryOpenCart(){
		AdjustEvent adjustEvent_k0nkph = new AdjustEvent("k0nkph");
		Adjust.trackEvent(adjustEvent_k0nkph);
	}

	public void trackAdjustEventForSearch() {
		AdjustEvent adjustEvent_2co073 = new AdjustEvent("2co073");
		Adjust.trackEvent(adjustEvent_2co073);
	}

	public void trackAdjustEventForSearchResult() {
		AdjustEvent adjustEvent_nfhjgi = new AdjustEvent("nfhjgi");
		Adjust.trackEvent(adjustEvent_nfhjgi);
	}

	public void trackAdjustEventForItemList(){
		AdjustEvent adjustEvent_bqhoog = new AdjustEvent("bqhoog");
		Adjust.trackEvent(adjustEvent_bqhoog);
	}

	public void trackAdjustEventForViewItem(){
		AdjustEvent adjustEvent_ssrvds= new AdjustEvent("ssrvds");
		Adjust.trackEvent(adjustEvent_ssrvds);
	}

	public void trackAdjustEventForTryInfo(){
		AdjustEvent adjustEvent_nv4u12= new AdjustEvent("nv4u12");
		Adjust.trackEvent(adjustEvent_nv4u12);
	}

	/**
	 * Attaches the order id and the revenue in the given currency. For example, amount 25.0 with
	 * "USD" is sent as 25.0 USD on the event.
	 */
	public void trackAdjustEventForAddToCart(String orderid,double amount,String currency){
		AdjustEvent adjustEvent_anw8ha= new AdjustEvent("anw8ha");
		adjustEvent_anw8ha.setOrderId(orderid);
		adjustEvent_anw8ha.setRevenue(amount,currency);
		Adjust.trackEvent(adjustEvent_anw8ha);
	}

	public void trackAdjustEventForTryAddToCart(String orderid,double amount,String currency){
		AdjustEvent adjustEvent_413yfq= new AdjustEvent("413yfq");
		adjustEvent_413yfq.setOrderId(orderid);
		adjustEvent_413yfq.setRevenue(amount,currency);
		Adjust.trackEvent(adjustEvent_413yfq);
	}

	public void trackAdjustEventForAddToWishlist(String orderid,double amount,String currency){
		AdjustEvent adjustEvent_xqhh1h = new AdjustEvent("xqhh1h");
		adjustEvent_xqhh1h.setOrderId(orderid);
		adjustEvent_xqhh1h.setRevenue(amount,currency);
		Adjust.trackEvent(adjustEvent_xqhh1h);
	}




	public void trackAdjustEventForTryBeginCheckOut(){
		AdjustEvent adjustEvent_fi70lh= new AdjustEvent("fi70lh");
		Adjust.trackEvent(adjustEvent_fi70lh);
	}

	public void trackAdjustEventForBeginCheckOut(){
		AdjustEvent adjustEvent_x09lrl= new AdjustEvent("x09lrl");
		Adjust.trackEvent(adjustEvent_x09lrl);
	}

	public void trackAdjustEventForTryAppPurchase() {
		AdjustEvent adjustEvent_u0wvlp = new AdjustEvent("u0wvlp");
		Adjust.trackEvent(adjustEvent_u0wvlp);
	}

	public void trackAdjustEventForInvitation(){
		AdjustEvent adjustEvent_j4d0v5= new AdjustEvent("j4d0v5");
		Adjust.trackEvent(adjustEvent_j4d0v5);
	}

	public void trackAdjustEventForInvitationError(){
		AdjustEvent adjustEvent_5sh3al= new AdjustEvent("5sh3al");
		Adjust.trackEvent(adjustEvent_5sh3al);
	}

	public void trackAdjustEventForInvitationScreenInvite(){
		AdjustEvent adjustEvent_qpcfda= new AdjustEvent("qpcfda");
		Adjust.trackEvent(adjustEvent_qpcfda);
	}

	public void trackAdjustEventForMyBalanceScreen() {
		AdjustEvent adjustEvent_jnxxls = new AdjustEvent("jnxxls");
		Adjust.trackEvent(adjustEvent_jnxxls);
	}



}
