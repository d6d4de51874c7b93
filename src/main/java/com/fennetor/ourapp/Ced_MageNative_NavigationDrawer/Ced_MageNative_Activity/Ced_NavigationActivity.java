/*
 * Provides a toolbar and bottom tab bar, and sends tab taps to the home page, CartListingNew,
 * NewDynamicCategory, the wishlist or the account dashboard. The static selected value and
 * GlobleVariables.SELECTED_TAB decide which tab is highlighted and which repeated taps are
 * ignored. Cart and wishlist counts go from GetCartCountData through applyCartdata into shared
 * preferences, and setBottomTABCount reads them back into the badges. Checkout calls end in
 * goToAddress, which opens the address list with the cart response and totals as extras. A
 * notify-me dialog sends email and phone through BaseViewViewModel, and the observer that
 * handleApi registers in onCreate reports the outcome.
 */
package com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.new_category.NewDynamicCategory;
import com.fennetor.notification.NotificationActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Load_Language;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Register;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_StoreView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Wishlist_Activity;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Search;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.requestModel.NotifyMeRequestModel;
import com.fennetor.ourapp.payfortintegration.Global_Variables;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.BaseViewViewModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the toolbar, bottom tab bar, count badges and notify-me dialog; many view
 * fields are public so that code holding a reference to it can change them.
 */
public class Ced_NavigationActivity extends AppCompatActivity {
    /**
     * Static flag checked by onBackPressed: when it is non-empty, pressing back clears it and
     * restarts the home page in a fresh task instead of only finishing.
     */
    public static String fromcheckout_trackorder = "";
    /**
     * Static name of the highlighted tab ("home", "logo", "search", "category" or "account"). Each
     * select_ method writes it, so it outlives this activity instance. onCreate passes it to
     * tabBarSelection, which restores the highlight, and "" falls to the logo tab.
     */
    static String selected = "";
    /**
     * Returns the static ced_navigationActivity field as it stands at the time of the call.
     */
    public static Ced_NavigationActivity getInstance() {
        return ced_navigationActivity;
    }
    static Ced_NavigationActivity ced_navigationActivity;
    public FrameLayout MageNative_frame_container;
    public AppCompatImageView toolimage;
    public AppCompatImageView mainLogo;
    public AppCompatImageView back_btn;
    public AppCompatImageView back_btn_new;
    public AppCompatImageView searchIV;
    public AppCompatImageView filterIV;
    public AppCompatImageView notificationToolbarIV;
    public AppCompatImageView dummyIV;
    public AppCompatImageView filterNewIV;
    public AppCompatImageView filterExpandIV;
    public AppCompatImageView filterExpandIVHide;
    public AppCompatImageView filterExpandNew;
    public AppCompatImageView imgSearch;
    public AppCompatImageView imageOne;
    public TextView txtTitle;
    public Toolbar mToolbar;
    public RelativeLayout mainRL;
    /**
     * Gift list filled by callGetGiftList; each response first replaces it with an empty array and
     * keeps the result array only when that array has entries.
     */
    public JSONArray jsonArray;
    public LinearLayout rlLogo;
    public LinearLayout bottom_toolbar;
    /**
     * Callback stored by SetOnItemClickListener; this class keeps the reference and does not call
     * it.
     */
    public OnScrollListener mItemClickListener;
    public LinearLayout llNotificationView;
    public RelativeLayout rlToolBar;
    public AppCompatTextView cartCount;
    public AppCompatTextView txtNotIcon;
    public AppCompatTextView WishListCount;
    public AppCompatTextView txtNotificationCount;
    public AppCompatTextView txtNotificationCountOne;
    public AppCompatTextView txtNotificationCountTwo;
    private FrameLayout frameNotification;
    public AppCompatTextView txtFilterCount;
    public AppCompatTextView txtFilterApply;
    public RelativeLayout rlToolBarNew; public FrameLayout frameNot;
    Ced_Load_Language ced_load_language;
    public Ced_SessionManagement_login ced_sessionManagement_login;
    public RealmManager realmManager;

    TextView txtHome,txt_home,txt_category,txt_profile,txt_search;
    ImageView icon_category,icon_profile,icon_home,icon_search;

    Ced_SessionManagement cedSessionManagement, management;
    Ced_SessionManagement_login session;

    /**
     * Sent to the address screen as the "ishavingdownloadableonly" extra in goToAddress.
     */
    public boolean skipshipping = false;
    public String viewcart_grandtotal = "PayMentMethodList";
    private ConnectionClassManager mConnectionClassManager;
    private ConnectionQuality mConnectionClass = ConnectionQuality.UNKNOWN;
    int TIME_INTERVAL = 2000;
    long mBackPressed;
    /**
     * Both endpoint strings are filled in onCreate; cartCountURL is the target of
     * GetCartCountData.
     */
    public String cartCountURL = "", subscribeFcm = "";
    private String getGiftData = "";
    LinearLayout parentLL;
    RelativeLayout search_bottom_link;
    RelativeLayout account_bottom_link;
    FloatingActionButton andro_aaka;
    View notifCount;
    private JSONObject jsonObj = null;
    /**
     * Raw cart-count response text, written by the GetCartCountData callback just before
     * applyCartdata parses it.
     */
    private String Jstring = "";
    /**
     * Keys that goToAddress uses to require a "data" object holding a "products" array before it
     * opens the address screen.
     */
    public String KEY_ITEM = "data";
    public String KEY_SUB_ITEM = "products";
    private View statusBarBackground;
    private Ced_FragmentDrawer drawerFragment;
    RelativeLayout home_bottom_link, category_bottom_link, rlMainImage;
    private ConnectionChangedListener mListener;
    /**
     * Static badge values shared across instances. "no_count" marks a count never loaded, and
     * setBottomTABCount hides a badge for it just as it does for "0".
     */
    public static String latestcartcount = "no_count", tryItFreeCount = "no_count", latestWishCount = "no_count";

    /**
     * Static checkout totals; goToAddress sends grand_total to the address screen under the
     * "amounttopay" extra.
     */
    public static String amounttopay = "", grand_total = "", tax_amount = "", discount_amount = "", shipping_amount = "0", coupon = "", applied_amout = "";
    public static int countryCheckout = 1;
    /**
     * Set to "1" when the wishlist tab is opened from the bottom bar.
     */
    public static String show_sub_cat = "";
    /**
     * Required phone length for the notify-me form; each popup replaces the default 9 with the
     * current country's limit.
     */
    private int defaultPhoneLimit = 9;
    private BaseViewViewModel baseViewViewModel;
    /**
     * Kept as a field so that the handleApi observer can pass the last request to callErrorEvent
     * when the server answers with success "false".
     */
    NotifyMeRequestModel notifyMeRequestModel = new NotifyMeRequestModel();
    /** The chosen size that a notify-me request names as its child product; null where none is chosen. */
    protected String notifyMeChildProductId;
private DotProgressBar dotProgressBar;
    public static boolean out_of_stock = false;
    public static boolean out_of_stock_free = false;

    @SuppressLint({"RestrictedApi", "UseCompatLoadingForDrawables"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Session, view model and realm helpers are created before setContentView, and the
        // handleApi observer is attached before any click can open the notify-me popup.
        super.onCreate(savedInstanceState);
        ced_sessionManagement_login = new Ced_SessionManagement_login(this);
        baseViewViewModel = new BaseViewModelFactory().create(BaseViewViewModel.class);
        ced_load_language = new Ced_Load_Language();
        management = new Ced_SessionManagement(getApplicationContext());
        realmManager = RealmManager.getInstance();
        // The layout must be set before any findViewById below, or every view lookup returns null.
        setContentView(R.layout.magenative_nav_main);
        // Any "tab_filter" local broadcast reaches broadcastReceiver, which highlights the
        // wishlist tab. onDestroy removes the receiver again so the destroyed activity is not kept
        // alive by it.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver((broadcastReceiver), new IntentFilter("tab_filter"));
        getGiftData = "https://shop.example/rest/V1/mobiconnect/checkout/getgiftdata";
        // The notification base URL comes from a string resource with "/setToken/" appended.
        subscribeFcm = getString(R.string.notification_url) + "/setToken/";
        cartCountURL = "https://shop.example/rest/V1/mobiconnect/checkout/getcartcount";
        dotProgressBar = findViewById(R.id.progress);
        toolimage = (AppCompatImageView) findViewById(R.id.toolimage);
        back_btn = (AppCompatImageView) findViewById(R.id.back_btn);
        mainLogo = (AppCompatImageView) findViewById(R.id.mainLogo);
        filterIV = findViewById(R.id.filterIV);
        searchIV = findViewById(R.id.searchIV);
        dummyIV = findViewById(R.id.dummyIV);
        rlToolBar = findViewById(R.id.rlToolBar);
        txtTitle = findViewById(R.id.txtTitle);
        MageNative_frame_container = (FrameLayout) findViewById(R.id.MageNative_frame_container);
        back_btn_new = findViewById(R.id.back_btn_new);
        filterExpandIV = findViewById(R.id.filterExpandIV);
        filterExpandIVHide = findViewById(R.id.filterExpandIVHide);
        filterExpandNew = findViewById(R.id.filterExpandNew);
        frameNotification = findViewById(R.id.frameNotification);
        txtFilterApply = findViewById(R.id.txtFilterApply);
        txtFilterCount = findViewById(R.id.txtFilterCount);
        llNotificationView = findViewById(R.id.llNotificationView);
       imageOne = findViewById(R.id.notificationToolbarIV1);
        imgSearch = findViewById(R.id.imgSearch);
        txtNotIcon = findViewById(R.id.txtNotIcon);
        frameNot = findViewById(R.id.frame_not);
        filterNewIV = findViewById(R.id.filterNewIV);
        rlToolBarNew = findViewById(R.id.rlToolBarNew);
        rlLogo = findViewById(R.id.rlLogo);
        mainRL = findViewById(R.id.mainRL);
        cartCount = findViewById(R.id.cartCount);
        WishListCount = findViewById(R.id.WishListCount);
        notificationToolbarIV = findViewById(R.id.notificationToolbarIV);
        txtNotificationCount = findViewById(R.id.txtNotificationCount);
        txtNotificationCountOne = findViewById(R.id.txtNotificationCountOne);
        txtNotificationCountTwo = findViewById(R.id.txtNotificationCountTwo);

        // Tab "0" is the logo/home tab and gets the coloured logo; every other tab shows the gray
        // one.
        if (GlobleVariables.SELECTED_TAB.equals("0")) {

            mainLogo.setImageResource(R.drawable.app_logo);
        } else {
            mainLogo.setImageResource(R.drawable.app_logo_gray);
        }
        // For a locale containing "ar", both back arrows are turned 180 degrees so they point the
        // other way in a right-to-left layout; otherwise the rotation is reset to 0.
        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
            back_btn.setRotation(180);
            back_btn_new.setRotation(180);
        } else {
            back_btn.setRotation(0);
            back_btn_new.setRotation(0);
        }
        frameNotification.setOnClickListener(v -> startActivity(new Intent(Ced_NavigationActivity.this, NotificationActivity.class)));
        mToolbar = (Toolbar) findViewById(R.id.MageNative_toolbar);

        // The bandwidth manager is a shared singleton; mListener is only attached between onResume
        // and onPause.
        mConnectionClassManager = ConnectionClassManager.getInstance();
        mListener = new ConnectionChangedListener();
        bottom_toolbar = findViewById(R.id.bottom_toolbar);
        /*bottom toolbar link*/
        home_bottom_link = findViewById(R.id.home_bottom_link);
        search_bottom_link = findViewById(R.id.search_bottom_link);
        account_bottom_link = findViewById(R.id.account_bottom_link);
        category_bottom_link = findViewById(R.id.category_bottom_link);
        rlMainImage = findViewById(R.id.rlMainImage);

        icon_category = findViewById(R.id.icon_category);
        icon_profile = findViewById(R.id.icon_profile);
        icon_search = findViewById(R.id.icon_search);
        icon_home = findViewById(R.id.icon_home);
        txt_category = findViewById(R.id.txt_category);
        txtHome = findViewById(R.id.txtHome);
        txt_home = findViewById(R.id.txt_home);
        txt_search = findViewById(R.id.txt_search);
        txt_profile = findViewById(R.id.txt_profile);
        // handleApi subscribes to notify-me results, setBottomText fills the tab labels, and
        // tabBarSelection then colours the tab named by the static selected value.
        handleApi();
        setBottomText();
        /*back button click*/
        back_btn.setOnClickListener(view -> finish());
        tabBarSelection(selected);
      /*  tab bar selected*/
        search_bottom_link.setOnClickListener(v -> {
                    if (!GlobleVariables.SELECTED_TAB.equals("1")) {
                        select_Search();
                        mainLogo.setImageResource(R.drawable.app_logo_gray);
                        startActivity(new Intent(Ced_NavigationActivity.this, CartListingNew.class));
                        Ced_Home_page_logo.isHomePage = "0";
                        GlobleVariables.SELECTED_TAB = "1";
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }
                }
        );

        // The category link opens NewDynamicCategory, sends Constants.scrollCall and finishes,
        // whether or not it is already selected. Only the not-yet-selected branch also repaints
        // the tab bar through select_Home.
        home_bottom_link.setOnClickListener(v -> {
                    if (!GlobleVariables.SELECTED_TAB.equals("4")) {
                        select_Home();
                        mainLogo.setImageResource(R.drawable.app_logo_gray);
                        startActivity(new Intent(Ced_NavigationActivity.this, NewDynamicCategory.class));
                        Ced_Home_page_logo.isHomePage = "0";
                        GlobleVariables.SELECTED_TAB = "4";
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.scrollCall);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        finish();
                    } else {
                        startActivity(new Intent(Ced_NavigationActivity.this, NewDynamicCategory.class));
                        Ced_Home_page_logo.isHomePage = "0";
                        GlobleVariables.SELECTED_TAB = "4";
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.scrollCall);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        finish();
                    }
                }
        );
        // Logo tap: unless the home tab "0" is already active, highlights it, opens the home page,
        // sends Constants.scrollCall and finishes this screen.
        rlLogo.setOnClickListener(v -> {
                    if (!GlobleVariables.SELECTED_TAB.equals("0")) {
                        select_logo();
                        mainLogo.setImageResource(R.drawable.app_logo);
                        startActivity(new Intent(Ced_NavigationActivity.this, Ced_Home_page_logo.class));
                        Ced_Home_page_logo.isHomePage = "0";
                        GlobleVariables.SELECTED_TAB = "0";
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.scrollCall);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        finish();
                    }
                }
        );

        // The wishlist tab needs a login. Guests are sent to Ced_Login with login_tag "1" and the
        // tab state is left unchanged. Logged-in users open the wishlist unless SELECTED_TAB is
        // already "2".
        category_bottom_link.setOnClickListener(v -> {
                    if (ced_sessionManagement_login.isLoggedIn()) {
                        if (!GlobleVariables.SELECTED_TAB.equals("2")) {
                            mainLogo.setImageResource(R.drawable.app_logo_gray);
                            select_Category();

                            show_sub_cat = "1";
                            GlobleVariables.SELECTED_TAB = "2";

                            Ced_Home_page_logo.isHomePage = "0";
                            startActivity(new Intent(Ced_NavigationActivity.this, Ced_Wishlist_Activity.class));
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                    } else {
                        Intent intent = new Intent(Ced_NavigationActivity.this, Ced_Login.class);
                        intent.putExtra("login_tag", "1");
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }
                }
        );
        // Account tab: unless "3" is already selected, highlights it, opens the account dashboard
        // and finishes this activity.
        account_bottom_link.setOnClickListener(v -> {
                    if (!GlobleVariables.SELECTED_TAB.equals("3")) {
                        select_Account();
                        mainLogo.setImageResource(R.drawable.app_logo_gray);
                        GlobleVariables.SELECTED_TAB = "3";

                        startActivity(new Intent(Ced_NavigationActivity.this, Ced_AccountDashboard.class));
                        Ced_Home_page_logo.isHomePage = "0";
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        finish();
                    }
                }
        );

        // The toolbar becomes the action bar, and its home/up affordances are switched off so the
        // custom back buttons are the only way back.
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDefaultDisplayHomeAsUpEnabled(false);

        }


        /*Move on home click on toolbar*/
        toolimage.setOnClickListener(v -> {
            try {
                // Ignored when the home tab is already active. Otherwise the home page is started
                // in a new task that clears the old one, with "exceptfromhome" set to "true", and
                // this screen finishes.
                if (!GlobleVariables.SELECTED_TAB.equals("0")) {
                    GlobleVariables.SELECTED_TAB = "0";
                     Intent shopAll = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                    shopAll.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shopAll.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    shopAll.putExtra("exceptfromhome", "true");
                    startActivity(shopAll);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // A one-time check at creation; later drops to "POOR" are reported by
        // ConnectionChangedListener while the activity is resumed.
        if (mConnectionClassManager.getCurrentBandwidthQuality().toString().equals("POOR")) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Network_string), Toast.LENGTH_LONG).show();
        }
        // applyCartdata, cedhandlecheckout, removeCoupon, removeStoreCredit and the notify-me
        // popup read these two sessions, so they must be set before any of those run.
        cedSessionManagement = new Ced_SessionManagement(getApplicationContext());
        session = new Ced_SessionManagement_login(getApplicationContext());

        try {
            // The drawer is locked closed and its indicator hidden on this screen; both static
            // drawer references are checked for null first.
            if (null != Ced_FragmentDrawer.mDrawerLayout) {
                Ced_FragmentDrawer.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                Ced_FragmentDrawer.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            }
            if (Ced_FragmentDrawer.mDrawerToggle!=null)
                Ced_FragmentDrawer.mDrawerToggle.setDrawerIndicatorEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Request body reused by GetCartCountData; each call replaces it with a new object.
     */
    JSONObject getcartcountdata = new JSONObject();

    /**
     * Builds the cart-count request from the session and posts it to cartCountURL. A usable
     * response is stored in Jstring and parsed by applyCartdata. A failure while building the
     * request or while parsing the reply restarts Ced_MainActivity in a cleared task.
     */
    public void GetCartCountData() {
        try {

            getcartcountdata = new JSONObject();
            // hashkey and customer_id are sent only for a logged-in user; guests are identified by
            // the cart ids alone.
            if (ced_sessionManagement_login.isLoggedIn()) {
                getcartcountdata.put("hashkey", ced_sessionManagement_login.getHahkey());
                getcartcountdata.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
            // Missing cart ids are sent as "0", so the body always carries both try_cart_id and
            // cart_id.
            if (management.getTryItFreeCartId() != null) {
                getcartcountdata.put("try_cart_id", management.getTryItFreeCartId());
            } else {
                getcartcountdata.put("try_cart_id", "0");

            }
            if (management.getCartId() != null) {
                getcartcountdata.put("cart_id", management.getCartId());
            } else {
                getcartcountdata.put("cart_id", "0");
            }
            // Without a stored store id, the store locale decides it: "ar" sends "2" and any other
            // locale sends "1".
            if (ced_sessionManagement_login.getStoreId() != null) {
                getcartcountdata.put("store_id", ced_sessionManagement_login.getStoreId());
            } else {
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                    getcartcountdata.put("store_id", "2");
                } else {
                    getcartcountdata.put("store_id", "1");
                }
            }
            new Ced_ClientRequestResponseRest(o -> {
                try {
                    // A null reply or an empty object "{}" is ignored, which leaves the badges as
                    // they were.
                    if (o != null && !o.toString().equals("{}")) {
                        Log.d("TAG", "RESP >> " + o.toString());
                        Jstring = o.toString();
                        applyCartdata();
                    }
                } catch (JSONException e) {
                    // A JSONException from applyCartdata, for example a reply without "success",
                    // restarts the app's main activity in a cleared task and sends
                    // Constants.intent.
                    e.printStackTrace();
                    Intent intent = new Intent(Ced_NavigationActivity.this, Ced_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent
                    );
                }
            }, Ced_NavigationActivity.this, "POST", getcartcountdata.toString(), "Base").execute(cartCountURL
            );
        } catch (Exception e) {
            // Errors while building the request also restart the main activity, but here no
            // Constants.intent broadcast is sent.
            e.printStackTrace();
            Intent intent = new Intent(Ced_NavigationActivity.this, Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Parses Jstring into the three static counts and saves them to preferences, then redraws the
     * badges through setBottomTABCount. It throws JSONException when the text is not an object or
     * lacks "success".
     */
    public void applyCartdata() throws JSONException {
        //PARSE JSON DATA
        if (Ced_FunctionalityList.getExtensionAddon()) {
            JSONObject jsonObject = new JSONObject(Jstring);
            // The reply is processed unless it has a "header" field whose value is "false".
            if (!jsonObject.has("header") || !jsonObject.getString("header").equals("false")) {
                // Both branches set the same counts; they differ only in how "gender" and "name"
                // are saved.
                if (jsonObject.getString("success").equals("true")) {
                    latestcartcount = jsonObject.optString("items_count", "0");

                    if (jsonObject.has("wishlist_item_count")) {
                        latestWishCount = jsonObject.optString("wishlist_item_count", "0");
                    }
                    if (jsonObject.has("try_free_items_count")) {
                        tryItFreeCount = jsonObject.optString("try_free_items_count", "0");
                    }
                    // When the cart is empty the cart badge shows the try-free count instead. For
                    // example, items_count "0" and try_free_items_count "3" put "3" on the cart
                    // badge.
                    if (jsonObject.optString("items_count", "0").equals("0")) {
                        latestcartcount = jsonObject.optString("try_free_items_count", "0");
                    }
                    // On the success path "gender" and "name" are each saved only when the
                    // response carries that field.
                    if (jsonObject.has("gender")) cedSessionManagement.savegender(jsonObject.getString("gender").toLowerCase());
                    if (jsonObject.has("name")) cedSessionManagement.savename(jsonObject.getString("name").toLowerCase());

                } else {
                    latestcartcount = jsonObject.optString("items_count", "0");
                    if (jsonObject.has("wishlist_item_count")) {
                        latestWishCount = jsonObject.optString("wishlist_item_count", "0");
                    }
                    if (jsonObject.has("gender")) {
                        cedSessionManagement.savegender(jsonObject.getString("gender").toLowerCase());
                        cedSessionManagement.savename(jsonObject.getString("name").toLowerCase());

                    }
                    if (jsonObject.has("try_free_items_count")) {
                        tryItFreeCount = jsonObject.optString("try_free_items_count", "0");
                    }
                    if (jsonObject.optString("items_count", "0").equals("0")) {
                        latestcartcount = jsonObject.optString("try_free_items_count", "0");
                    }
                }
                // Counts go through preferences because setBottomTABCount reads them back from
                // there, not from the static fields.
                realmManager.setSetting(AppConstant.IS_CART_COUNT, "1");
                Pref.setValue(Ced_NavigationActivity.this, AppConstant.CART_COUNT, latestcartcount);
                Pref.setValue(Ced_NavigationActivity.this, AppConstant.WISH_LIST_COUNT, latestWishCount);
                Pref.setValue(Ced_NavigationActivity.this, AppConstant.FREE_CART_COUNT, tryItFreeCount);
                setBottomTABCount();
            }
        } else {
            // Shown when the extension add-on flag is off.
            Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The gift-list request is sent only when the user is logged in, and a guest call does
     * nothing. The result replaces jsonArray only when "result" has at least one entry; otherwise
     * jsonArray is left empty.
     */
    public void callGetGiftList() {
        // Guests skip the request, so jsonArray keeps whatever it held before.
        if (!ced_sessionManagement_login.isLoggedIn()) {
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customer_id", session.getCustomerid());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new Ced_ClientRequestResponseRest((Object o) -> {
                    if (o != null) {
                        String resp = o.toString();
                        try {
                            // Reset before parsing, so a reply whose "result" is missing or empty
                            // leaves an empty array. getJSONArray throws for a missing key, and
                            // that is only logged.
                            jsonArray = new JSONArray();
                            if (((JSONObject) o).getJSONArray("result") != null) {
                                if (((JSONObject) o).getJSONArray("result").length() > 0) {
                                    jsonArray = ((JSONObject) o).getJSONArray("result");
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("TAG_MSG", "IS == " + e.getMessage());
                        }
                    }
                }, Ced_NavigationActivity.this, "POST", jsonObject.toString()).execute(getGiftData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }


    /**
     * register connection quality listener
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on every resume and removed again on every pause.
        mConnectionClassManager.register(mListener);
    }


    /**
     * Stores the scroll callback; a later call replaces the earlier one.
     */
    public void SetOnItemClickListener(final OnScrollListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @Override
    protected void onPause() {
        // Unregistered before the pause completes, so bandwidth toasts appear only while the
        // screen is in the foreground.
        mConnectionClassManager.remove(mListener);
        super.onPause();
    }

    /**
     * handle toolbar item clicks
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow and the cart, search and store-view actions, each opened with
        // FLAG_ACTIVITY_SINGLE_TOP. Other ids go to the superclass.
        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:
                finish();
                return true;
            case R.id.MageNative_action_cart:
                Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                Ced_NavigationActivity.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                return true;
            case R.id.MageNative_action_search:
                Intent intent1 = new Intent(getApplicationContext(), Ced_Search.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                return true;
            case R.id.MageNative_store_view:
                Intent intent3 = new Intent(getApplicationContext(), Ced_StoreView.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent3);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the session and cart ids with the current country to the view-cart endpoint. Only a
     * reply with success "false" stops the flow, with a snackbar showing the server message. Any
     * other reply is handed to goToAddress with no store credit, COD "0" and no cart model.
     */
    public void cedhandlecheckout(final String methodName, final String jSonString, final List<Cart_Product_Model> list, String
                                          couapnCode, String couanpnAmnt,
                                  String checkoutValue) {
        try {

            JSONObject jsonObject1 = new JSONObject();
            Ced_SessionManagement_login sessionManagementLogin = new Ced_SessionManagement_login(this);
            // Customer id and hashkey are added only for a logged-in user; store_id and cart_id
            // only when stored.
            if (sessionManagementLogin.isLoggedIn()) {
                jsonObject1.put("customer_id", sessionManagementLogin.getCustomerid());
                jsonObject1.put("hashkey", sessionManagementLogin.getHahkey());
            }
            if (sessionManagementLogin.getStoreId() != null) {
                jsonObject1.put("store_id", sessionManagementLogin.getStoreId());
            }
            if (cedSessionManagement.getCartId() != null)
                jsonObject1.put("cart_id", cedSessionManagement.getCartId());

            jsonObject1.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());

            try {
                new Ced_ClientRequestResponseRest(o -> {
                    // The reply text is parsed again as a JSON object; a parse failure throws out
                    // of this callback.
                    String resp = o.toString();
                    JSONObject object = new JSONObject(resp);
                    if (object.has("success")) {
                        // A false success shows the server's "message" on a snackbar in the theme
                        // colour and sends Constants.intent, and no navigation happens.
                        if (object.getString("success").equals("false")) {
                            Snackbar snackbar = Snackbar
                                    .make(findViewById(android.R.id.content), object.getString("message"), Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.AppTheme));
                            snackbar.show();
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent
                            );
                        } else {
                            goToAddress(resp, list, couapnCode, couanpnAmnt, checkoutValue,"", "0",null);
                        }
                    } else {
                        // A reply without "success" still goes to goToAddress. Constants.intent is
                        // then sent once by goToAddress and once more here.
                        goToAddress(resp, list, couapnCode, couanpnAmnt, checkoutValue,"", "0",null);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent
                        );
                    }
                }, this, "POST", jsonObject1.toString()).execute(
                        "https://shop.example/rest/V1/mobiconnect/checkout/viewcart"
                );
            } catch (Exception e) {
                e.printStackTrace();
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent
            );
        }
    }
    /**
     * Skips the view-cart request. methodName must already hold the cart JSON text, because
     * goToAddress parses it as the response.
     */
    public void cedhandlecheckoutCart(final String methodName, final String jSonString, final List<Cart_Product_Model> list, String
            couapnCode, String couanpnAmnt, String checkoutValue, String isStoreCredit, String isCod, CartListModel cartListModel) {
        try {
            goToAddress(methodName,list,couapnCode,couanpnAmnt,checkoutValue,isStoreCredit, isCod, cartListModel);
        } catch (Exception e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Refills all five tab captions through Util.setLabel with a string resource and a label key;
     * every select_ method calls it.
     */
    private void setBottomText() {
        txt_home.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.categories), "category"));
        txt_search.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.my_box), "my_box"));
        txt_category.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.wishlist), "wishlist"));
        txt_profile.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.accountt), "account"));
        txtHome.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.Home), "home"));
    }

    /**
     * Opens AddressListActivity only if methodName parses as JSON with a "data" object holding a
     * "products" array. Any failure skips the screen and only sends Constants.intent.
     */
    private void goToAddress(String methodName, List<Cart_Product_Model> list,
                             String couapnCode, String couanpnAmnt, String checkoutValue,String isStoreCredit,String isCod, CartListModel cartListModel) {
        try {
            JSONObject jsonObject1 = new JSONObject(methodName);
            // throws when the response carries no product list
            jsonObject1.getJSONObject(KEY_ITEM).getJSONArray(KEY_SUB_ITEM);
            Intent intent = new Intent(getApplicationContext(), AddressListActivity.class);
            intent.putExtra("oldCheckOutResponse", methodName);
            intent.putExtra("ishavingdownloadableonly", skipshipping);
            // The total comes from the static grand_total, not from any argument.
            intent.putExtra("amounttopay", grand_total);
            intent.putExtra("coupanCode", couapnCode);
            intent.putExtra("coupanAmnt", couanpnAmnt);
            intent.putExtra("store_credit_tag",isStoreCredit);
            intent.putExtra("isCodSelect",isCod);
            intent.putExtra("checkoutValue",checkoutValue);
            intent.putExtra("cartListModel", cartListModel);
            // Item ids are attached only for a non-empty list; a null or empty list leaves the
            // "itemIdArr" extra out.
            if (list != null && list.size() > 0) {
                intent.putExtra("itemIdArr", Global_Variables.getCommonSeperatedMsgID(list));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            // Sent after the address screen starts, on the success path.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent
            );
        } catch (Exception e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Highlights the category link (icon_home and txt_home) and greys the other four links, then
     * records "home" in the static selected value.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void select_Home() {
        selected = "home";
        mainLogo.setImageResource(R.drawable.app_logo_gray);
        icon_profile.setImageDrawable(getResources().getDrawable(R.drawable.bottom_account_unselected));
        icon_category.setImageResource(R.drawable.bottom_wishlist_unselected);
        icon_search.setImageResource(R.drawable.bottom_my_box_unselected);
        icon_home.setImageResource(R.drawable.bottom_category_selected);
        txt_category.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_home.setTextColor(getResources().getColor(R.color.btn_color));
        txtHome.setTextColor(getResources().getColor(R.color.unselected_text));
        setBottomText();
        txt_search.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_profile.setTextColor(getResources().getColor(R.color.unselected_text));
    }
    /**
     * Highlights the home caption txtHome with the coloured logo; no bottom icon is drawn as
     * selected.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void select_logo() {
        selected = "logo";
        mainLogo.setImageResource(R.drawable.app_logo);
        icon_profile.setImageDrawable(getResources().getDrawable(R.drawable.bottom_account_unselected));
        icon_category.setImageResource(R.drawable.bottom_wishlist_unselected);
        icon_search.setImageResource(R.drawable.bottom_my_box_unselected);
        icon_home.setImageResource(R.drawable.bottom_category_unselected);
        setBottomText();
        txt_category.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_home.setTextColor(getResources().getColor(R.color.unselected_text));
        txtHome.setTextColor(getResources().getColor(R.color.btn_color));
        txt_search.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_profile.setTextColor(getResources().getColor(R.color.unselected_text));
    }

    /**
     * Highlights the "my box" icon and caption; the other links are set to their unselected
     * drawables and colour.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void select_Search() {
        selected = "search";
        mainLogo.setImageResource(R.drawable.app_logo_gray);
        icon_search.setImageResource(R.drawable.bottom_my_box_selected);
        icon_profile.setImageDrawable(getResources().getDrawable(R.drawable.bottom_account_unselected));
        icon_home.setImageResource(R.drawable.bottom_category_unselected);
        icon_category.setImageResource(R.drawable.bottom_wishlist_unselected);
        setBottomText();
        txt_category.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_home.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_search.setTextColor(getResources().getColor(R.color.btn_color));
        txtHome.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_profile.setTextColor(getResources().getColor(R.color.unselected_text));
    }

    /**
     * Highlights the wishlist icon and its caption txt_category. broadcastReceiver also calls this
     * when a "tab_filter" broadcast arrives.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void select_Category() {
        selected = "category";
        mainLogo.setImageResource(R.drawable.app_logo_gray);
        icon_category.setImageResource(R.drawable.bottom_wishlist_selected);
        icon_profile.setImageDrawable(getResources().getDrawable(R.drawable.bottom_account_unselected));
        setBottomText();
        icon_search.setImageResource(R.drawable.bottom_my_box_unselected);
        icon_home.setImageResource(R.drawable.bottom_category_unselected);

        txt_category.setTextColor(getResources().getColor(R.color.btn_color));
        txtHome.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_home.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_search.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_profile.setTextColor(getResources().getColor(R.color.unselected_text));

    }

    /**
     * Highlights the account icon and caption and resets the other four links.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void select_Account() {
        selected = "account";
        mainLogo.setImageResource(R.drawable.app_logo_gray);
        icon_profile.setImageDrawable(getResources().getDrawable(R.drawable.bottom_account_selected));
        icon_category.setImageResource(R.drawable.bottom_wishlist_unselected);
        icon_search.setImageResource(R.drawable.bottom_my_box_unselected);
        icon_home.setImageResource(R.drawable.bottom_category_unselected);
        setBottomText();
        txtHome.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_category.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_home.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_search.setTextColor(getResources().getColor(R.color.unselected_text));
        txt_profile.setTextColor(getResources().getColor(R.color.btn_color));
    }

    /**
     * The layout direction is RTL only when the locale string equals "ar" exactly. Elsewhere in
     * this class a locale merely containing "ar" is enough.
     */
    public void tabBarSelection(String isSelectedTab) {

        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).equals("ar")) {
            bottom_toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            bottom_toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Any unknown name, including the initial "", selects the logo tab.
        switch (isSelectedTab) {
            case "account":
                select_Account();
                break;
            case "home":
                select_Home();
                break;
            case "category":
                select_Category();
                break;
            case "search":
                select_Search();
                break;
            default:
                select_logo();
                break;
        }

    }

    /**
     * Places llNotificationView above the bottom bar with a 20 px right margin. It sits at the
     * parent's start for a store locale containing "ar" and at its end for one containing "en". A
     * locale containing neither changes nothing.
     */
    public void setNotificationSearchAndFilterIconLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.bottom_toolbar);
        // The whole window's layout direction is also switched, which affects every view that
        // inherits it, not just this panel.
        if (ced_sessionManagement_login.getStoreLocale().contains("ar")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp.setMargins(0, 0, 20, 0);
            llNotificationView.setLayoutParams(lp);
        } else if (ced_sessionManagement_login.getStoreLocale().contains("en")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            lp.setMargins(0, 0, 20, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            llNotificationView.setLayoutParams(lp);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first; finish() below still runs in both cases.
        super.onBackPressed();
        // Set when a screen was reached from checkout or order tracking. Back then rebuilds the
        // home page in a new, cleared task and marks it as the home page.
        if (!fromcheckout_trackorder.isEmpty()) {
            fromcheckout_trackorder = "";
            GlobleVariables.SELECTED_TAB = "0";
            Intent shopAll = new Intent(Ced_NavigationActivity.this, Ced_Home_page_logo.class);
            shopAll.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            shopAll.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_SINGLE_TOP is added alongside the two flags above.
            shopAll.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(shopAll);
            Ced_Home_page_logo.isHomePage = "1";
        }
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Uses the system display density. For example, a density of 2.0 turns 8 dp into 16 px, and a
     * fractional result is truncated.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Integer division by density truncates. For example, 15 px at density 2.0 gives 7 dp, not
     * 7.5.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The bottom bar is shown here and removed from layout by hideBottomBar.
     */
    public void showBottomBar() {
        bottom_toolbar.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        bottom_toolbar.setVisibility(View.GONE);
    }

    /**
     * Posts the customer, store, hashkey and country to the store-credit removal endpoint. Any
     * reply, success or not, only sends Constants.intent.
     */
    public void removeStoreCredit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", session.getCustomerid());
            jsonObject.put("store_id", session.getStoreId());
            jsonObject.put("hashkey", session.getHahkey());
            jsonObject.put("country_id",ViewUtils.getCountryCode(this));
            new Ced_ClientRequestResponseRest(o -> {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }, Ced_NavigationActivity.this, "POST", jsonObject.toString()).execute("https://shop.example/rest/V1/mobiconnect/removeStoreCredit"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the applied coupon. Logged-in users are identified by customer id and hashkey,
     * guests by cart id. The response only triggers Constants.intent, whichever value callAPI
     * holds.
     */
    public void removeCoupon(final String callAPI) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (session.isLoggedIn()) {
                jsonObject.put("customer_id", session.getCustomerid());
                jsonObject.put("remove", "1");
                jsonObject.put("hashkey", session.getHahkey());
            } else {
                jsonObject.put("cart_id", cedSessionManagement.getCartId());
                jsonObject.put("remove", "1");
            }
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object obj) throws JSONException {
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    if (callAPI.equals("1")) {

                    } else {

                    }
                }
            }, Ced_NavigationActivity.this, "POST", jsonObject.toString()).execute("https://shop.example/rest/V1/mobiconnect/checkout/coupon"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads all three counts from preferences (default "0") into the static fields. A badge is
     * shown only when its value is neither "0" nor "no_count". For example, "2" shows a "2" badge,
     * while "0" hides it. The free-cart count is reloaded but no badge is drawn for it here.
     */
    public void setBottomTABCount() {
        latestcartcount = Pref.getValue(Ced_NavigationActivity.this, AppConstant.CART_COUNT, "0");
        tryItFreeCount = Pref.getValue(Ced_NavigationActivity.this, AppConstant.FREE_CART_COUNT, "0");
        latestWishCount = Pref.getValue(Ced_NavigationActivity.this, AppConstant.WISH_LIST_COUNT, "0");

        if (!latestcartcount.equals("0") && !latestcartcount.equals("no_count")) {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(latestcartcount);
        } else {
            cartCount.setVisibility(View.GONE);
        }
        if (!latestWishCount.equals("0") && !latestWishCount.equals("no_count")) {
            WishListCount.setVisibility(View.VISIBLE);
            WishListCount.setText(latestWishCount);
        } else {
            WishListCount.setVisibility(View.GONE);
        }
        try {
            // Rebuilding the options menu lets menu items refresh after the counts change.
            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Notify Me popup for OOS product in listing and Normal Product
     *
     * @param isTryProduct
     * @param prodctID
     */
    @SuppressLint("SetTextI18n")
    public void showNotifyMePopup(boolean isTryProduct, String prodctID) {
        // Builds the dialog, widens it to the full screen width and slides it up, then wires the
        // fields. The close button is the only way out, since outside taps do not cancel it.
        Dialog dialog = new Dialog(Ced_NavigationActivity.this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notify_me);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup) dialog.getWindow().getDecorView()).startAnimation(AnimationUtils.loadAnimation(Ced_NavigationActivity.this, R.anim.push_up_in));
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        wlmp.copyFrom(dialog.getWindow().getAttributes());
        wlmp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlmp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlmp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(wlmp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        EditText edEmail = dialog.findViewById(R.id.edtemail);
        TextView txtcode = dialog.findViewById(R.id.MageNative_phn_code);
        TextView notifyMeTV = dialog.findViewById(R.id.notifyMeTV);
        TextView notifyMeDescription = dialog.findViewById(R.id.notifyMeDescriptionTV);
        EditText edContact = dialog.findViewById(R.id.edtContactNo);
        TextView btnSubmit = dialog.findViewById(R.id.txtSubmit);
        AppCompatImageView imageView = dialog.findViewById(R.id.closeIV);
        RelativeLayout rlMobileNo = dialog.findViewById(R.id.rlMobileNo);
        LinearLayout llHeader = dialog.findViewById(R.id.llHeader);

        // The required phone length comes from the current country's data; it sets both the input
        // cap and the exact length that submit checks.
        defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(Ced_NavigationActivity.this).getPhoneNumberLimit());

        // The dial code is shown with a leading "+" beside the phone field.
        txtcode.setText("+" + ViewUtils.getCountryDialCode(Ced_NavigationActivity.this));
        edContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
        notifyMeTV.setText(Util.setLabel(Ced_NavigationActivity.this, getString(R.string.notify_me), "notify_me"));
        // Try-it products get their own description text; other products get the generic "get
        // notified" wording.
        if (isTryProduct)
            notifyMeDescription.setText(Util.setLabel(Ced_NavigationActivity.this, getString(R.string.try_it_get_notified_as_soon_as), LabelKey.TRY_IT_GET_NOTIFIED_AS_SOON_AS));
        else
            notifyMeDescription.setText(Util.setLabel(Ced_NavigationActivity.this, getString(R.string.get_notified_as_soon_as), "get_notified_as_soon_as"));
        btnSubmit.setText(Util.setLabel(Ced_NavigationActivity.this, getString(R.string.submit), "submit"));
        btnSubmit.setPaintFlags(btnSubmit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        edEmail.setHint(Util.setLabel(Ced_NavigationActivity.this, getString(R.string.Email), "email_star"));
        edContact.setHint(Util.setLabel(Ced_NavigationActivity.this, getString(R.string.PhoneNumber), "phone_number_star"));

        // An "ar" locale turns the header RTL and aligns the email text right; other locales align
        // it left.
        if (GlobleVariables.getCurrentDefaultLocaleStr(Ced_NavigationActivity.this).contains("ar")) {
            llHeader.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            edEmail.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            edEmail.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            llHeader.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            edEmail.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            edEmail.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Logged-in users see their saved email and mobile filled in; guests start with empty
        // fields.
        if (ced_sessionManagement_login.isLoggedIn()) {
            edEmail.setText(ced_sessionManagement_login.getCustomerEmail());
            edContact.setText(cedSessionManagement.getMobile());
        }

        imageView.setOnClickListener(view -> {
            dialog.dismiss();
        });
        edContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For country code "SA", any non-empty number that does not start with "5" is
                // wiped. For example, typing "4" clears the field, while "5" is kept.
                if (ViewUtils.getCurrentCountryData(Ced_NavigationActivity.this).getCountryCode().equalsIgnoreCase("SA")) {
                    if (s.toString().length() > 0) {
                        if (!s.toString().startsWith("5")) {
                            edContact.setText("");
                        }
                    }
                }
            }
        });
        // Checks are applied in order and the first failure shows its toast and stops: empty
        // email, email not matching the pattern, empty phone, then wrong phone length.
        btnSubmit.setOnClickListener(view -> {
            if (Validator.isEmptyStr(edEmail.getText().toString())) {
                Toast.makeText(Ced_NavigationActivity.this, Util.setLabel(Ced_NavigationActivity.this, getString(R.string.please_enter_email), "please_enter_email"), Toast.LENGTH_SHORT).show();
            } else if (!checkEmail(edEmail.getText().toString().trim())) {
                Toast.makeText(Ced_NavigationActivity.this, Util.setLabel(Ced_NavigationActivity.this, getString(R.string.please_enter_valid_email), "please_enter_valid_email"), Toast.LENGTH_SHORT).show();
            } else if (Validator.isEmptyStr(edContact.getText().toString())) {
                Toast.makeText(Ced_NavigationActivity.this, Util.setLabel(Ced_NavigationActivity.this, getString(R.string.please_enter_phone_no), "please_enter_phone_no"), Toast.LENGTH_SHORT).show();
            } else if (edContact.getText().toString().length() != defaultPhoneLimit) {
                // The length must match exactly. With a limit of 9, an 8-digit "51234567" is
                // rejected here, and the LengthFilter already stops a tenth digit.
                Toast.makeText(Ced_NavigationActivity.this, Util.setLabel(Ced_NavigationActivity.this, getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"), Toast.LENGTH_SHORT).show();
            } else {
                // Trimmed values are sent and the dialog closes right away; the outcome is
                // reported later by the handleApi observer.
                callNotifyMeApi(edContact.getText().toString().trim(), edEmail.getText().toString().trim(), prodctID, isTryProduct);
                dialog.dismiss();
            }
        });
    }

    //Checking the Email
    private boolean checkEmail(@Nullable String email) {
        // Null and any exception from the matcher both count as invalid; the match uses
        // Ced_Register's email pattern.
        try {
            if (email != null)
                return Ced_Register.EMAIL_ADDRESS_PATTERN.matcher(email).matches();
            else return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * method used to notify me product
     */
    private void callNotifyMeApi(String PoNumber, String Email, String productId, boolean isTryIt) {
        // The progress dots shown here are hidden by the handleApi observer when a result arrives.
        if (dotProgressBar != null) {
            dotProgressBar.setVisibility(View.VISIBLE);
        }
        // A fresh model per request, stored in the field so that the observer can attach it to an
        // error event.
        notifyMeRequestModel = new NotifyMeRequestModel();
        if (ced_sessionManagement_login.isLoggedIn()) {
            notifyMeRequestModel.setCustomerId(ced_sessionManagement_login.getCustomerid());
        } else {
            notifyMeRequestModel.setCustomerId("");
        }
        // Guests send an empty customer id and store id "2"; logged-in users send their session
        // values.
        if (ced_sessionManagement_login.isLoggedIn()) {
            notifyMeRequestModel.setStoreId(ced_sessionManagement_login.getStoreId());
        } else {
            notifyMeRequestModel.setStoreId("2");
        }
        // A try-it request or a null or empty product id sends isTry "true" and no product id.
        // Otherwise only the product id is set.
        if (isTryIt || !Util.notNullEmpty(productId))
            notifyMeRequestModel.setIsTry("true");
        else
            notifyMeRequestModel.setProductId(productId);
        // May be null when no child product was chosen.
        notifyMeRequestModel.setChildProductId(notifyMeChildProductId);
        notifyMeRequestModel.setPoNumber(PoNumber);
        notifyMeRequestModel.setEmail(Email);
        notifyMeRequestModel.setCountryId(ViewUtils.getCurrentCountryData(Ced_NavigationActivity.this).getCountryCode());
        baseViewViewModel.callNotifyMeApi(notifyMeRequestModel);
    }

    /**
     * Registers one observer tied to this activity's lifecycle; each notify-me result hides the
     * progress dots and shows one toast.
     */
    private void handleApi() {
        baseViewViewModel.notifyMeLiveData.observe(this, notifyMeModels -> {
            // A first result with success "false" also raises an error event carrying its message,
            // the last request model, this class name and the notify endpoint path.
            if (Util.notNullEmpty(notifyMeModels) && Util.notNullEmpty(notifyMeModels.get(0).getSuccess()) && notifyMeModels.get(0).getSuccess().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(Ced_NavigationActivity.this, notifyMeModels.get(0).getMessage(), notifyMeRequestModel, Ced_NavigationActivity.class.getSimpleName(), "rest/V1/mobiconnect/checkout/notify");
            }
            if (dotProgressBar != null) {
                dotProgressBar.setVisibility(View.GONE);
            }
            // A null getSuccess on the first entry is treated like any value other than "true".
            if (notifyMeModels == null || notifyMeModels.isEmpty() || !"true".equalsIgnoreCase(notifyMeModels.get(0).getSuccess())) {
                // An empty or null result list takes this branch, as does any success value other
                // than "true" (compared ignoring case).
                Toast.makeText(Ced_NavigationActivity.this, Util.setLabel(Ced_NavigationActivity.this, getString(R.string.notify_user_submited_form_already), "notify_user_submited_form_already"), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Ced_NavigationActivity.this, Util.setLabel(Ced_NavigationActivity.this, getString(R.string.thank_you_for_connecting_with_us_we_will_contact_you_soon), "thank_you_for_connecting_with_us_we_will_contact_you_soon"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Listener that listens to connection class changes.
     */
    private class ConnectionChangedListener implements ConnectionClassManager.ConnectionClassStateChangeListener {

        /**
         * Called by the bandwidth manager with each new quality class. The value is stored in
         * mConnectionClass before the UI step reads it.
         */
        @Override
        public void onBandwidthStateChange(final ConnectionQuality bandwidthState) {
            mConnectionClass = bandwidthState;
            // The toast is posted to the main thread because the bandwidth callback may not arrive
            // on it.
            runOnUiThread(() -> {
                if (mConnectionClass.toString().equals("POOR")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Network_string), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Receives the "tab_filter" broadcast registered in onCreate and only repaints the wishlist
     * tab as selected, with no navigation.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            select_Category();
        }
    };


    /**
     * Interface used as Callback when scrolled till the last
     */
    public interface OnScrollListener {
        /**
         * Callback registered through SetOnItemClickListener; this class stores it without calling
         * onScroll.
         */
        public void onScroll();
    }
}
