/*
 * Builds a store home screen inside the navigation activity's frame: a category tab pager, a
 * rotating banner, deal groups and a paged grid of featured products. onCreate starts three REST
 * requests, and sendRequest routes each response by its origin tag to processBannerSlider,
 * processDeals or processFeaturedProducts, which parse the JSON and build views. Scrolling the
 * outer scroll view to the bottom asks for the next featured page through the shared current,
 * featuredLoading and featuredEnd fields. onResume rechecks the app version and handles a new
 * dynamic-link intent once. The banner Timer and every deal countdown are held in fields so that
 * onDestroy can cancel them.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fennetor.ourapp.Ced_MageNative_Categories.Ced_Tabbed_Category_Section;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.CategoryPagerAdapter;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Recycler.Ced_Data_Model;
import com.fennetor.ourapp.Ced_MageNative_Recycler.Ced_RecyclerView_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.ced_new_homepage_section.Banner_Adapter;
import com.fennetor.ourapp.ced_new_homepage_section.Deal_Adapter;
import com.fennetor.ourapp.ced_new_homepage_section.ViewPagerIndicator;
import com.fennetor.ourapp.dynamicLink.DeepLinkUtil;
import com.fennetor.ourapp.interfaces.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_New_home_page_old extends Ced_NavigationActivity implements ScrollViewListener {

    /**
     * Home-feed endpoint; onCreate appends the stored store id, so the value is complete only
     * after onCreate has run.
     */
    String URL;
    String dealurl;
    /**
     * Featured-products endpoint for page current; onScrollChanged rebuilds it from scratch for
     * each new page.
     */
    String featureproduct;
    String theme;
    /**
     * Banner pager whose visible page is advanced by RemindTask on the UI thread.
     */
    ViewPager MageNative_homepagebanner;
    /**
     * At most one banner timer is live at a time, because pageSwitcher cancels the old one before
     * replacing it and onDestroy cancels the last one.
     */
    Timer timer;
    /**
     * Featured page number. It starts at 1, only onScrollChanged increments it, and nothing here
     * resets it.
     */
    int current = 1;
    Ced_SessionManagement_login login;
    /**
     * Banner entries from the last enabled home response. RemindTask reads its length, and
     * pageSwitcher is called only after this field is assigned.
     */
    JSONArray banner;
    /**
     * Index that RemindTask will show on its next tick.
     */
    int page = 0;
    public RecyclerView feature_grid;
    ArrayList<HashMap<String, String>> featured_products;
    ScrollViewExt parent_home;
    /**
     * Holds every inflated deal group view, in response order; processDeals makes it visible when
     * at least one group arrives.
     */
    LinearLayout dealsection;
    RelativeLayout bannersection;
    ViewPagerIndicator indicator;
    //-----------------version update view-----------------
    RelativeLayout llVersionMain;
    TextView txtUpdate;
    //-----------------end---------------
    ProgressBar mProgressBar;
    /**
     * Registered in onResume for two actions and unregistered in onPause, so it only receives
     * while the activity is resumed.
     */
    BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Stored categories parsed in onCreate; getDeepLink searches it for a matching
     * main_category_id.
     */
    JSONArray get_all_cat_info;
    ViewPagerIndicator indicator2;
    /**
     * Counts consecutive bottom-of-scroll events; with a threshold of 1 it is reset on the same
     * event that loads a page.
     */
    private int skipcounter = 0;
    /**
     * True keeps normal back navigation. It turns false when a version mismatch is detected or the
     * update popup opens, and then back closes the whole task.
     */
    private boolean isBackClick = true;
    /**
     * Last received dynamic link data
     */
    PendingDynamicLinkData pendingDynamicLinkDataNew;

    /**
     * Featured products from every page loaded so far; each page appends to it and the grid
     * adapter is rebuilt over the whole list.
     */
    public ArrayList<Ced_Data_Model> arrayListl;
    /**
     * Static, so the last dynamic link string is shared by all instances of this activity.
     */
    public static String deepLink = "";
    View view1;
    Ced_SessionManagement management;
    RtlViewPager viewPager;
    DeepLinkUtil deepLinkUtil;
    public static String isHomePage = "1";
    /**
     * Every CounterClass adds itself here in its constructor, so onDestroy can cancel all
     * countdowns.
     */
    ArrayList<CounterClass> counters = new ArrayList<>();
    /**
     * True from the moment a featured request is sent until its response arrives; while true,
     * onScrollChanged sends no further page request.
     */
    boolean featuredLoading = false;
    /**
     * Set once the server answers NO_PRODUCTS. After that, scrolling never requests another page.
     */
    boolean featuredEnd = false;
    /**
     * The last intent whose dynamic link was checked, so onResume checks each new intent only
     * once.
     */
    Intent deepLinkIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup container = findViewById(R.id.MageNative_frame_container);
        // The third argument true attaches the home layout to the frame container, so the
        // activity's findViewById calls below can reach its views.
        getLayoutInflater().inflate(R.layout.magenative_home_page_2, container, true);

        // Base URLs; the store id suffix is added further down, once the login session has been
        // read.
        URL = "https://shop.example/rest/V1/mobiconnect/module/gethomepage/1/";
        dealurl = "https://shop.example/rest/V1/mobiconnectdeals/getdealgroup/";
        // current is still 1 here, so the first request fetches page 1.
        featureproduct = "https://shop.example/rest/V1/mobiconnect/home/featured/page/" + current;

        login = new Ced_SessionManagement_login(this);
        management = new Ced_SessionManagement(this);
        theme = management.getcategorytheme();

        theme = management.getcategorytheme();
        MageNative_homepagebanner = findViewById(R.id.MageNative_homepagebanner);
        indicator = findViewById(R.id.indicator);
        llVersionMain = findViewById(R.id.llVersionMain);
        txtUpdate = findViewById(R.id.txtUpdate);
        indicator2 = findViewById(R.id.indicator2);
        bannersection = findViewById(R.id.bannersection);
        mProgressBar = findViewById(R.id.mProgressBar);
        dealsection = findViewById(R.id.dealsection);
        parent_home = findViewById(R.id.parent_home);

        feature_grid = findViewById(R.id.feature_grid);
        // Two columns of products; paging is driven by the outer scroll view, not by this list.
        feature_grid.setLayoutManager(new GridLayoutManager(this, 2));
        feature_grid.hasFixedSize();
        // With nested scrolling off, the outer scroll view does the scrolling, and its scroll
        // callbacks drive paging in onScrollChanged.
        feature_grid.setNestedScrollingEnabled(false);
        feature_grid.setItemViewCacheSize(20);
        feature_grid.setDrawingCacheEnabled(true);
        feature_grid.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);


        deepLinkUtil = new DeepLinkUtil();
        view1 = findViewById(R.id.view1);
        view1.setVisibility(View.GONE);

        // Category tab setup sits in its own try, so a bad stored category string or missing views
        // only skip the tabs and the rest of onCreate still runs.
        try {
            get_all_cat_info = new JSONArray(management.getCategories());
            Log.i("tabbed", "get_all_cat get_all_cat_info= " + get_all_cat_info.toString());
            final CategoryPagerAdapter adapter = new CategoryPagerAdapter(this,
                    getSupportFragmentManager());
            viewPager = (RtlViewPager) findViewById(R.id.view_pager);
            // Keeps one page on each side of the current tab alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            // Builds the tabs from the adapter's pages and keeps tab selection and pager position
            // in sync.
            tabLayout.setupWithViewPager(viewPager);

        }catch (Exception e){
            e.printStackTrace();
        }

        /* open the store listing to update the app */
        txtUpdate.setOnClickListener(view -> {
            // Tapping update opens the store listing: first the market scheme, and if no app
            // handles it, the web listing URL in the catch.
            llVersionMain.setVisibility(View.VISIBLE);
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        // Even an empty listener makes the view clickable, so taps on it are consumed by it rather
        // than passing to views behind it.
        llVersionMain.setOnClickListener(v -> {

        });
         /* Register broadcast receiver.*/
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, new IntentFilter("scroll_view"));


        // The list must exist before any featured response arrives, so it is created before any
        // sendRequest call below.
        arrayListl = new ArrayList<>();
        // For example, store id "2" gives endpoints ending in gethomepage/1/2, getdealgroup/2 and
        // featured/page/1/store/2.
        if (login.getStoreId() != null) {
            URL = URL + login.getStoreId();
            dealurl = dealurl + login.getStoreId();
            featureproduct = featureproduct + "/store/" + login.getStoreId();
        }
        // From here on, scroll events reach onScrollChanged, which loads further featured pages.
        parent_home.setScrollViewListener(this);
        //----------------------------------------------FIREBASE CODE---------------------------------
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            private static final String TAG = "FirebaseMessageService";

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // successfully registered
                    // now subscribe to `global` topic to receive app wide
                    // notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();
                    Log.e(TAG, "displayFirebaseRegId: ");


                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    Log.e(TAG, "PUSH_NOTIFICATION: ");

                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();


                    //---------------------------SETTING UP NOTIFICATION -----------------------

                    Notification.Builder notificationBuilder = new Notification.Builder(context)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setCategory(Notification.CATEGORY_MESSAGE);

                    Log.d(TAG, "message: " + message);
                    Log.e(TAG, "onReceive:PUSH_NOTIFICATION ");
                    notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);

                    NotificationManager notificationManager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Notifications are posted with the fixed id 0, so each push replaces the
                    // previous one instead of stacking.
                    notificationManager.notify(0, notificationBuilder.build());

                }
            }
        };

        // Feeds load here only when no server version is stored or the stored one equals the
        // installed versionName. On a mismatch nothing is requested, and onResume's version check
        // shows the update view instead.
        if (management != null && management.getKeyAppVersion() != null && !management.getKeyAppVersion().equals("")) {
            try {
                String appKey = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                if (management != null && !management.getKeyAppVersion().equals("") && appKey.equals(management.getKeyAppVersion())) {
                    isBackClick = true;
                    if (management != null) {
                        Log.e("CODE_TAG", "IS == " + management.getAppliedCoupan());
                        // A coupon still recorded in the session is removed on the server before
                        // the home feeds load.
                        if (management.getAppliedCoupan() != null && !management.getAppliedCoupan().equals("")) {
                            removeCoupon("0");
                        }
                    }
                    // Three requests are started one after another; each response is handled on
                    // its own, according to its origin tag.
                    sendRequest(URL, "category");
                    sendRequest(dealurl, "deals");
                    sendRequest(featureproduct, "featureproduct");

                }
            } catch (PackageManager.NameNotFoundException e) {
                // Constants.intent is broadcast here, as at the end of every request path in this
                // class.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                e.printStackTrace();
            }
        } else {
            // No stored server version, so the feeds load without any version or coupon check.
            sendRequest(URL, "category");
            sendRequest(dealurl, "deals");
            sendRequest(featureproduct, "featureproduct");
        }

    }

    /**
     * Compares the installed versionName with the stored server version. Only a non-empty stored
     * version that differs shows llVersionMain and sets isBackClick to false; the method never
     * hides the view or sets the flag back.
     */
    private void checkVersionUpdateView() {
        try {
            String appKey = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            // These log lines parse the versions with the dots stripped, for example "1.2.3"
            // becomes 123. A non-numeric or missing version only skips these log lines.
            try {
                Log.e("INT_VERSION", "IS == " + appKey.replace(".", "") + " SERVRE VERSION == " + management.getKeyAppVersion().replace(".", ""));
                Log.e("INT_VERSION", "INT VERSION IS == " + Integer.parseInt(appKey.replace(".", "")) + " ::: " + Integer.parseInt(management.getKeyAppVersion().replace(".", "")));
            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
            }
            // The comparison is an exact string match, so "1.2" against "1.2.0" counts as a
            // mismatch.
            if (management != null && management.getKeyAppVersion() != null && !management.getKeyAppVersion().equals("")) {
                if (!appKey.equals(management.getKeyAppVersion())) {
                    isBackClick = false;
                    llVersionMain.setVisibility(View.VISIBLE);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }

    /**
     * Posts a coupon-removal body: customer id, remove flag and hash key for a logged-in user, or
     * cart id and remove flag for a guest.
     */
    @Override
    public  void removeCoupon(String code) {
        JSONObject data = new JSONObject();
        try {
            if (login.isLoggedIn()) {
                data.put("customer_id", login.getCustomerid());
                data.put("remove", "1");
                data.put("hashkey", login.getHahkey());
            } else {
                data.put("cart_id", management.getCartId());
                data.put("remove", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is only turned into a string; no state in this class changes on completion.
        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object response) throws JSONException {
                response.toString();
            }
        }, this, "POST", data.toString()).execute("https://shop.example/rest/V1/mobiconnect/checkout/coupon");
    }

    /**
     * Shows a full-width dialog centred on screen that an outside tap cannot dismiss, and sets
     * isBackClick to false so back then closes the task.
     */
    public void ShowVersionUpdatePopup() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        (dialog.getWindow().getDecorView())
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only width, height and gravity are
        // changed.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(wmlp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView updateButton = dialog.findViewById(R.id.txtUpdate);
        isBackClick = false;
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog, then opens the store listing using the same
                // market-then-web fallback as the update text.
                dialog.dismiss();
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
    }

    /**
     * Deeplink
     *
     */
    public void getDeepLink() {

        // Reads any dynamic link attached to the activity's current intent. The success callback
        // may receive null when the intent carries no link.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            pendingDynamicLinkDataNew = pendingDynamicLinkData;

                            deepLink = pendingDynamicLinkData.getLink().toString();
                            HashMap<String, String> params = new HashMap<String, String>();
                            // get the url parameters map
                            params = deepLinkUtil.getQueryString(deepLink);


                            // The substring checks run in order, so a link containing both
                            // "category" and "product" takes the category branch.
                            if (deepLink.contains("category")) {
                                // The id is the text after the last slash; for example a link
                                // ending in /category/15 gives "15", and a link ending with a
                                // slash gives an empty id.
                                String id = deepLink.substring(deepLink.lastIndexOf("/") + 1);
                                for (int i = 0; i < get_all_cat_info.length(); i++) {
                                    try {
                                        // The category screen opens only when the id equals some
                                        // stored main_category_id; otherwise nothing opens for a
                                        // category link.
                                        if (id.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                                            GlobleVariables.SELECTED_TAB = "2";
                                            startActivity(new Intent(getApplicationContext(), Ced_Tabbed_Category_Section.class).putExtra("ID", id));
                                            // Finishing this activity and breaking out of the loop
                                            // means only the first matching category is opened.
                                            finish();
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (deepLink.contains("product")) {
                                String id = deepLink.substring(deepLink.lastIndexOf("/") + 1);
                                // Unlike the category branch, this activity stays open under the
                                // product view.
                                startActivity(new Intent(getApplicationContext(), Ced_NewProductView.class).putExtra("product_id", id));
                            } else if (deepLink.contains("catalogsearch")) {
                                // The search screen receives the "q" query parameter, which is
                                // null when the link has no such parameter.
                                startActivity(new Intent(getApplicationContext(), Ced_Searchview.class).putExtra("ID", params.get("q")));
                            }


                            Log.e("deeplink", "onCreate:" + deepLink.toString());

                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failures are only logged and no screen is opened.
                        Log.w("getDynamic:onFailure", e);
                    }
                });
    }


    private void sendRequest(final String url, final String origin) {
        // The progress bar is made visible only when the current default locale string contains
        // "ar".
        if (mProgressBar != null && (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar"))) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            if (origin.equals("featureproduct")) {
                // Set before the request starts, so a scroll event during the request cannot start
                // a duplicate page load.
                featuredLoading = true;
            }
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object o) throws JSONException {
                    if (origin.equals("category")) {

                        processBannerSlider(o.toString());
                    }
                    if (origin.equals("deals")) {
                        processDeals(o.toString());
                    }
                    if (origin.equals("featureproduct")) {
                        // Cleared on every featured response, whether it holds products or
                        // NO_PRODUCTS, so paging can continue or stop.
                        featuredLoading = false;
                        // The literal NO_PRODUCTS response marks the last page and hides the
                        // progress bar.
                        if (!o.toString().equals("NO_PRODUCTS")) {
                            processFeaturedProducts(o.toString());
                        } else {
                            featuredEnd = true;
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Sent after every response, whichever origin it had.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            }, this).execute(url);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while starting the request still sends the same broadcast as a completed
            // one.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /*---------------------------------------------Handle Responses------------------------------------------------------*/

    private void processFeaturedProducts(String o) {
        try {
            // Hidden before parsing, so a response with any status still clears the progress bar.
            mProgressBar.setVisibility(View.GONE);
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(o);
            // Only status "enabled" adds products; any other status leaves the grid unchanged.
            if (jsonObject.getString("status").equals("enabled")) {
                if (jsonObject.has("featured_products")) {
                    JSONArray featuredproducts = jsonObject.getJSONArray("featured_products");
                    Log.e("JSON_ARR", "IS == " + jsonObject.getJSONArray("featured_products"));
                    // A missing key in any product throws a JSONException that the outer catch
                    // handles. Products appended before it stay in the list, but the adapter is
                    // not rebuilt for that page.
                    for (int i = 0; i < featuredproducts.length(); i++) {
                        JSONObject temporyobject = featuredproducts.getJSONObject(i);
                        if (temporyobject.has("offer")) {
                            // With an offer of "20", the offer text is "20" followed by the
                            // percent string resource; products without an offer get "false" in
                            // that slot instead.
                            arrayListl.add(new Ced_Data_Model(temporyobject.getString("product_name"), temporyobject.getString("product_image"), temporyobject.getString("product_id"), temporyobject.getString("special_price"), temporyobject.getString("regular_price"), temporyobject.getString("offer") + (getResources().getString(R.string.percent)), ""));
                            // The brand is set on the item just appended, which is the last one in
                            // the list.
                            arrayListl.get(arrayListl.size() - 1).setBrand_name(temporyobject.getString("brands_name"));
                        } else {
                            arrayListl.add(new Ced_Data_Model(temporyobject.getString("product_name"), temporyobject.getString("product_image"), temporyobject.getString("product_id"), temporyobject.getString("special_price"), temporyobject.getString("regular_price"), "false", ""));
                            arrayListl.get(arrayListl.size() - 1).setBrand_name(temporyobject.getString("brands_name"));
                        }
                    }

                    // A new adapter over the whole accumulated list replaces the old one, so the
                    // grid shows every page loaded so far.
                    final Ced_RecyclerView_Adapter adapter = new Ced_RecyclerView_Adapter(this, this, arrayListl, ced_sessionManagement_login.getStoreLocale());
                    feature_grid.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);


                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void processDeals(String o) {

        try {
            JSONArray deal_group;
            JSONObject jsonObject = new JSONObject(o);
            if (jsonObject.getBoolean("success")) {
                // deal_products must be a JSON array; any other value type skips all deal
                // rendering.
                if (jsonObject.getJSONObject("data").get("deal_products") instanceof JSONArray) {
                    deal_group = jsonObject.getJSONObject("data").getJSONArray("deal_products");
                    if (deal_group.length() > 0) {
                        dealsection.setVisibility(View.VISIBLE);
                    }
                    // Design numbers cycle 1, 2, 3, 1, …: the check runs before the increment, so
                    // groups 0 to 3 get 1, 2, 3 and then 0 followed by increment to 1.
                    int dealdesignnumber = 0;
                    for (int i = 0; i < deal_group.length(); i++) {
                        if (dealdesignnumber == 3) {
                            dealdesignnumber = 0;
                        }
                        dealdesignnumber++;
                        processDealGroup(dealdesignnumber, deal_group.getJSONObject(i));
                    }
                }
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        } catch (Exception e) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }

    }

    /**
     * Picks a layout by design number and renders it in its own try, so one bad group does not
     * stop the remaining groups; any other number renders nothing.
     */
    private void processDealGroup(int i, JSONObject deal_data) {
        switch (i) {
            case 1:
                try {
                    designDealGroupOne(deal_data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    designDealGroupTwo(deal_data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    designDealGroupThree(deal_data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    /**
     * Renders a titled grid of deal tiles. Each tile carries its deal type and link id in hidden
     * text views that its click handler reads back.
     */
    private void designDealGroupOne(JSONObject jsonObject) {
        try {

            View view = View.inflate(this, R.layout.deal_design_one, null);
            TextView groupname = view.findViewById(R.id.dealgrouptittle);
            TextView counter = view.findViewById(R.id.dealgrouptimer);
            GridLayout layout = view.findViewById(R.id.dealdata);

            groupname.setText(jsonObject.getString("title"));
            if (jsonObject.getString("timer_status").equals("1")) {
                counter.setVisibility(View.VISIBLE);
                // deal_duration is used as milliseconds, counted down once per second; the
                // constructor also records the timer for cancellation in onDestroy.
                new CounterClass(jsonObject.getLong("deal_duration"), 1000, counter).start();
            }
            for (int i = 0; i < jsonObject.getJSONArray("content").length(); i++) {
                // Each deal gets its own tile view, which shadows the field of the same name.
                @SuppressLint("NewApi") final View view1 = View.inflate(this, R.layout.deal, null);
                final ImageView imageView = view1.findViewById(R.id.staticdeal);
                final TextView dealtype = view1.findViewById(R.id.dealtype);
                final TextView dealid = view1.findViewById(R.id.dealid);
                final TextView dealofferview = view1.findViewById(R.id.dealoffertext);
                // Deal type 1 stores the product link, type 2 the category link and type 3 the
                // static link; any other type leaves the id text empty and the click does nothing.
                if (jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_type").equals("1")) {
                    dealid.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("product_link"));
                }
                if (jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_type").equals("2")) {
                    dealid.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("category_link"));
                }
                if (jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_type").equals("3")) {
                    dealid.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("static_link"));
                }
                // Glide.with throws for a destroyed activity, so the image load is skipped when
                // the activity has been destroyed.
                if (!this.isDestroyed()) {
                    Glide.with(this).load(jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_image_name")).override(150, 150).dontAnimate().into(imageView);
                }
                Log.i("DealText", "" + jsonObject.getJSONArray("content").getJSONObject(i).getString("offer_text"));
                dealtype.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_type"));
                dealofferview.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("offer_text"));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image's parent is the tile itself, so the type and id read here
                        // belong to the tapped tile.
                        RelativeLayout relativeLayout = (RelativeLayout) imageView.getParent();
                        // child 1 holds the deal type, child 2 the linked id
                        TextView type = (TextView) relativeLayout.getChildAt(1);
                        TextView id = (TextView) relativeLayout.getChildAt(2);
                        // Type 1 opens the product view, type 2 the product listing with the id as
                        // "ID", and type 3 the web view with the id as "link".
                        if (type.getText().toString().equals("1")) {

                            Intent product = new Intent(Ced_New_home_page_old.this, Ced_NewProductView.class);
                            product.putExtra("product_id", id.getText().toString());
                            startActivity(product);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                        }
                        if (type.getText().toString().equals("2")) {
                            Intent i = new Intent(Ced_New_home_page_old.this, Ced_New_Product_Listing.class);
                            i.putExtra("ID", id.getText().toString());
                            startActivity(i);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                        if (type.getText().toString().equals("3")) {
                            Intent i = new Intent(Ced_New_home_page_old.this, Ced_Weblink.class);
                            i.putExtra("link", id.getText().toString());
                            startActivity(i);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                    }
                });
                layout.addView(view1);
            }
            // The group is added to the deal section only after all its tiles are built, so a
            // failure midway leaves the group out entirely.
            dealsection.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a deal group as a paged slider driven by Deal_Adapter over the group's content, with
     * the first indicator bound to it.
     */
    private void designDealGroupTwo(JSONObject jsonObject) {
        try {
            View view = View.inflate(this, R.layout.deal_design_two, null);
            TextView groupname = view.findViewById(R.id.dealgrouptittle);
            TextView counter = view.findViewById(R.id.dealgrouptimer);
            ViewPager dealbannerinner = view.findViewById(R.id.dealdata2);
            ViewPagerIndicator indicator = view.findViewById(R.id.indicator);
            ViewPagerIndicator indicator2 = view.findViewById(R.id.indicator2);
            groupname.setText(jsonObject.getString("title"));
            if (jsonObject.getString("timer_status").equals("1")) {
                counter.setVisibility(View.VISIBLE);
                // Same countdown handling as the first design.
                new CounterClass(jsonObject.getLong("deal_duration"), 1000, counter).start();
            }
            Deal_Adapter adapter = new Deal_Adapter(getSupportFragmentManager(), Ced_New_home_page_old.this, jsonObject.getJSONArray("content"));
            dealbannerinner.setAdapter(adapter);
            indicator.setViewPager(dealbannerinner);
            // Added after the pager and indicator are set up, so the group appears complete.
            dealsection.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a deal group as a vertical list of full-width tiles that use the same hidden type
     * and id click routing as the grid design, without offer text.
     */
    private void designDealGroupThree(JSONObject jsonObject) {
        try {
            View view = View.inflate(this, R.layout.deal_design_three, null);
            TextView groupname = view.findViewById(R.id.dealgrouptittle);
            TextView counter = view.findViewById(R.id.dealgrouptimer);
            LinearLayout layout = view.findViewById(R.id.dealdata3);

            groupname.setText(jsonObject.getString("title"));
            if (jsonObject.getString("timer_status").equals("1")) {
                counter.setVisibility(View.VISIBLE);
                new CounterClass(jsonObject.getLong("deal_duration"), 1000, counter).start();
            }
            for (int i = 0; i < jsonObject.getJSONArray("content").length(); i++) {
                // Uses the full-width tile layout, which has no offer text view.
                final View view1 = View.inflate(this, R.layout.dealfull, null);
                final ImageView imageView = view1.findViewById(R.id.staticdeal);
                final TextView dealtype = view1.findViewById(R.id.dealtype);
                final TextView dealid = view1.findViewById(R.id.dealid);
                if (jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_type").equals("1")) {
                    dealid.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("product_link"));
                }
                if (jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_type").equals("2")) {
                    dealid.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("category_link"));
                }
                if (jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_type").equals("3")) {
                    dealid.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("static_link"));
                }
                if (!Ced_New_home_page_old.this.isDestroyed()) {
                    Glide.with(Ced_New_home_page_old.this).load(jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_image_name")).override(150, 150).dontAnimate().into(imageView);
                }
                Log.i("DealText", "" + jsonObject.getJSONArray("content").getJSONObject(i).getString("offer_text"));
                dealtype.setText(jsonObject.getJSONArray("content").getJSONObject(i).getString("deal_type"));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RelativeLayout relativeLayout = (RelativeLayout) imageView.getParent();
                        // child 1 holds the deal type, child 2 the linked id
                        TextView type = (TextView) relativeLayout.getChildAt(1);
                        TextView id = (TextView) relativeLayout.getChildAt(2);
                        if (type.getText().toString().equals("1")) {

                            Intent product = new Intent(Ced_New_home_page_old.this, Ced_NewProductView.class);
                            product.putExtra("product_id", id.getText().toString());
                            startActivity(product);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                        }
                        if (type.getText().toString().equals("2")) {
                            Intent i = new Intent(Ced_New_home_page_old.this, Ced_New_Product_Listing.class);
                            i.putExtra("ID", id.getText().toString());
                            startActivity(i);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                        if (type.getText().toString().equals("3")) {
                            Intent i = new Intent(Ced_New_home_page_old.this, Ced_Weblink.class);
                            i.putExtra("link", id.getText().toString());
                            startActivity(i);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                    }
                });
                // Tiles are appended in content order.
                layout.addView(view1);
            }
            dealsection.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the banner section only when data.status is "enabled". It then stores the banners,
     * installs the pager adapter, starts the slide timer and binds the indicator.
     */
    private void processBannerSlider(String jsonobject) {
        try {
            JSONObject object = new JSONObject(jsonobject);
            if (String.valueOf(object.getJSONObject("data").getString("status")).equals("enabled")) {
                bannersection.setVisibility(View.VISIBLE);
                banner = object.getJSONObject("data").getJSONArray("banner");
                // The indicator shows only with two or more banners; a single banner hides it.
                if (banner.length() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.GONE);
                }
                Banner_Adapter banner_adapter = new Banner_Adapter(getSupportFragmentManager(), Ced_New_home_page_old.this, banner);
                MageNative_homepagebanner.setAdapter(banner_adapter);

                // This runs each time a "category" response is processed. Each run replaces any
                // earlier 25-second slide timer.
                pageSwitcher(25);

                // The indicator is bound after the adapter is set, so it sees the final page
                // count.
                indicator.setViewPager(MageNative_homepagebanner);
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        } catch (Exception e) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }

    /*---------------------------------------------Handle Override Methods----------------------------------------------------*/


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {

        // Rebuilds the options menu each time the screen returns to the front.
        invalidateOptionsMenu();

        //--------------------- Check For version Update view-------------------------------
        checkVersionUpdateView();
        // Marks the home tab as selected in the tab bar.
        tabBarSelection("home");


        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));


        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        //check for deeplink
        if (getIntent() != deepLinkIntent) {
            deepLinkIntent = getIntent();
            getDeepLink();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unregistering the receiver removes both registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the scroll receiver, the banner timer thread and every deal countdown so none of
        // them runs against the destroyed activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        if (timer != null) {
            timer.cancel();
        }
        for (CounterClass c : counters) {
            c.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button

            case android.R.id.home:

                // The action-bar home button finishes this screen.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Scrolls back to the top only when at least one featured product has loaded.
            if (parent_home != null && feature_grid != null && (arrayListl!=null && arrayListl.size()>0) ) {
                parent_home.scrollTo(0, 0);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // When isBackClick is false, back closes every activity in the task; otherwise normal back
        // runs and the cached home responses in MyApplicationClass are cleared.
        if (!isBackClick) {
            finishAffinity();
            this.finish();
        } else {
            super.onBackPressed();
            MyApplicationClass.productresponse = "";
            MyApplicationClass.categoryresponse = "";
            MyApplicationClass.dealResponse = "";
            MyApplicationClass.loadedproducts = false;
            MyApplicationClass.loadeddeal = false;
        }

    }


    /**
     * seconds must be positive, because scheduleAtFixedRate throws IllegalArgumentException for a
     * period of zero or less.
     */
    public void pageSwitcher(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(); // At this line a new Thread will be created
        // Fires immediately, then every seconds*1000 ms. For pageSwitcher(25) that is every 25000
        // ms. Each call cancels the previous Timer before creating a new one.
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000); // period in milliseconds
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView) {
        try {
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            // A diff of 0 means the last child's bottom edge is level with the bottom of the
            // visible area, i.e. the view is scrolled fully to the end. Any other diff, a page
            // still loading, or the last page reached, resets the counter below.
            int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

            // For example, with page 1 shown and the bottom reached, current becomes 2 and page 2
            // is requested; featuredLoading then blocks further requests until its response
            // arrives.
            if (diff == 0 && !featuredLoading && !featuredEnd) {
                skipcounter++;
                if (skipcounter == 1) {
                    skipcounter = 0;
                    current++;
                    // Rebuilt from the base URL each time, so the store suffix is added exactly
                    // once.
                    featureproduct = "https://shop.example/rest/V1/mobiconnect/home/featured/page/" + current;
                    if (login.getStoreId() != null) {
                        featureproduct = featureproduct + "/store/" + login.getStoreId();
                    }
                    sendRequest(featureproduct, "featureproduct");
                }
            } else {
                skipcounter = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Method to display the firebase id
     */
    @SuppressLint("SetTextI18n")
    private void displayFirebaseRegId() {

        // Reads the registration id from the "ah_firebase" preferences and only logs it; no view
        // changes.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e("test1", "Firebase reg id: " + regId);

        if (!TextUtils.isEmpty(regId)) {

            Log.d("test1", "Firebase Reg Id: " + regId);

        } else {
            Log.d("test1", "Firebase Reg Id is not received yet!");

        }
    }


    /**
     * Advances the banner pager by one page per timer tick, wrapping at the end of the banner
     * list.
     */
    class RemindTask extends TimerTask {

        @Override
        public void run() {

            // As the TimerTask run on a seprate thread from UI thread we have
            // to call runOnUiThread to do work on UI thread.
            if (Ced_New_home_page_old.this == null) {
                return;
            }
            Ced_New_home_page_old.this.runOnUiThread(new Runnable() {
                public void run() {

                    // Runs on the UI thread every pageSwitcher period. The check is "page >=
                    // banner.length()", so page wraps to 0 once it reaches banner.length().
                    // With 3 banners, setCurrentItem receives 0,1,2, then 0 again. After the
                    // wrap, page++ leaves page at 1, so the next tick shows item 1.
                    if (page >= banner.length()) {
                        page = 0;
                        MageNative_homepagebanner.setCurrentItem(page++);
                    } else {
                        MageNative_homepagebanner.setCurrentItem(page++);
                    }
                }
            });

        }
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    // Countdown timer shown on deal groups
    public class CounterClass extends CountDownTimer {
        TextView counter;

        public CounterClass(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            this.counter = view;
            counters.add(this);
        }

        @Override
        public void onFinish() {
            // On expiry the text is set to a fixed zero time.
            counter.setText("" + "00:00:00");
        }

        @SuppressLint("NewApi")
        @TargetApi(9)
        @Override
        public void onTick(long millisUntilFinished) {
            long millis = millisUntilFinished;
            // Each field is the remainder after the larger units are removed; for example 90061000
            // ms is 1 day, 1 hour, 1 minute and 1 second, shown as "01:01:01:01".
            @SuppressLint("DefaultLocale") String hms = String.format("%02d:%02d:%02d:%02d", TimeUnit.MILLISECONDS.toDays(millis), TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            counter.setText("" + hms);
        }
    }
}
