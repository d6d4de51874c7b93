/*
 * Holds the state of the home-screen activity: views, adapters, cached JSON and Gson types for the
 * home layers, categories, search suggestions, featured products and notifications. The
 * constructor sets up a handler bound to the main looper and a runnable for it. Once posted, the
 * runnable re-reads the cached banner layers every second, removes results whose end date has
 * passed, and pushes the remaining layers to the layer adapter. A static instance reference is
 * exposed through getInstance. apiCallEndpoint fills the endpoint strings, and the
 * featured-products one depends on the current page counter.
 */
package com.fennetor.home_page_data;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fennetor.base.BaseActivity;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.base.model.Model;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.home_page_data.adapter.HomeLayerAdapter;
import com.fennetor.home_page_data.adapter.HomeSubCategoryAdapter;
import com.fennetor.home_page_data.model.FeatureProduct;
import com.fennetor.home_page_data.model.HomeBannerMainModel;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.home_page_data.model.HomeLayerDataParamModel;
import com.fennetor.home_page_data.model.HomeSaveDataModel;
import com.fennetor.new_category.model.SearchModel;
import com.fennetor.notification.NotificationAdapter;
import com.fennetor.notification.NotificationModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Load_Language;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Recycler.Ced_Data_Model;
import com.fennetor.ourapp.Ced_MageNative_Recycler.FeatureProductAdapter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.HomeBannerModel;
import com.fennetor.ourapp.HomeCategoryModel;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.ced_new_homepage_section.ViewPagerIndicator;
import com.fennetor.ourapp.dynamicLink.DeepLinkUtil;
import com.fennetor.ourapp.dynamicLink.DynamicDeepLink;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.ViewUtils;
import com.simmorsal.library.ConcealerNestedScrollView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import java.util.Objects;
import android.view.inputmethod.InputMethodManager;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fennetor.base.model.BannerList;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.search.NewSearchActivity;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import com.fennetor.home_page_data.model.FeatureProductModel;
import com.fennetor.notification.NotificationActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.realmDataBase.CountryDBModel;
import android.view.LayoutInflater;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.FreeCartListActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.FullImageView;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_gift_card.Ced_gift_card;
import com.fennetor.shop_in_shop.ShopInShop;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.MyFreePoints.InvitationActivity;
import com.fennetor.brandScreen.BrandActivity;
import com.fennetor.new_category.NewDynamicCategory;
import com.fennetor.ourapp.RecommandAdapter;
import com.fennetor.ourapp.interfaces.Constants;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import com.fennetor.ourapp.BrandListAdapter;
import com.fennetor.ourapp.ProductListAdapter;
import com.fennetor.ourapp.TextBannerAdapter;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.fennetor.ourapp.BannerAdapter;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import java.util.Collections;
import java.util.TimerTask;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.MenuItem;
import androidx.recyclerview.widget.LinearSmoothScroller;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewExt;
import com.fennetor.ourapp.Ced_MageNative_Recycler.Ced_RecyclerView_Adapter;
import android.annotation.TargetApi;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.inputmethod.EditorInfo;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.CategoryPagerAdapter;
import com.fennetor.ourapp.HomePagerAdapter;
import java.util.Arrays;

/**
 * The navigation-drawer activity for the home page; it also receives scroll callbacks through
 * ScrollViewListener.
 */
public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {


    /**
     * Shared across the process and returned by getInstance; as a static reference field it stays
     * null until something assigns it.
     */
    static Ced_Home_page_logo home_page_logo;
    private Ced_SessionManagement cedSessionManagement;
    View view1;
    ImageView cancel;
    private String Jstring;
    AutoCompleteTextView MageNative_search;
    private RecyclerView subCategoryRV;
    private TabLayout SubCategoryTabs;
    private FeatureProductAdapter adapter;
    /**
     * The KEY_ constants are JSON field names for suggestion and product data; KEY_ITEM names the
     * parent array node.
     */
    static final String KEY_ITEM = "data"; // parent node
    static final String KEY_NAME = "suggestion";
    static final String KEY_PRODUCT_NAME = "product_name";
    static final String KEY_PRODUCT_IMAGE = "product_image";
    static final String KEY_STATUS = "status";
    /**
     * Static, so one deep link value is shared by every instance of this activity; it starts
     * empty.
     */
    public static String deepLink = "";
    JSONArray banner;
    ArrayList<HomeBaseModel.LayerDatum> bannerList;


    TextView txtFeatureName, txtFeatureNameAr, txtNoDataFound;
    AppCompatTextView txtNoDataFoundNoti;

    ImageView search_icon;

    LinearLayout search_section, parentLL;
    LinearLayout dealsection, bannersection;


    ArrayList<HashMap<String, String>> featured_products;

    JSONArray SubCategoryJsonArray;
    JSONArray get_all_cat_info;

    TabLayout indicator;
    ViewPagerIndicator indicator2;
    RtlViewPager viewPager;

    RecyclerView sugg_recycler;


    ConcealerNestedScrollView parent_home;

    View viewback;

    RelativeLayout homeRL, parentRL;

    ConstraintLayout search_layout;

    RelativeLayout suggRL;

    private String main_category_id;
    private BaseActivity baseActivity;
    String theme;


    RelativeLayout rlLineEnFeatureProduct, rlLineArFeatureProduct;
    private LinearLayoutCompat llFeatureProducts;
    private LinearLayoutCompat llTopCategory;


    public RecyclerView feature_grid;
    String product_img;
    String product_name;

    String featureproduct;
    String FEATURE_PRODUCT_URL;
    private JSONObject featureProductHashMap;

    ViewPager2 viewpagers;

    private SuggestedItemsAdapter searchAdapter;
    private TextView tv_search;


    public Animation slideDown, slideUp;
    public Animation animFadein, animFadeOut;
    Activity mActivity;

    RelativeLayout clickOnBackRL;

    public JSONArray jsonArray;


    private int appLaunchCount;
    private int minNoOfAppLaunchCount;
    private ArrayList<HomeBannerModel.TagModel> tagModelArrayList;
    private JSONObject tagValueJson;
    private JSONObject tagParentJson;

    DeepLinkUtil deepLinkUtil;
    private DynamicDeepLink dynamicDeepLink;
    private TabLayout tabs, tabsItem;


    PendingDynamicLinkData pendingDynamicLinkDataNew;
    private NestedScrollView nestedScrollView;

    AppCompatImageView notificationIV;
    RelativeLayout notificationRL;
    NotificationAdapter notificationAdapter;
    ArrayList<NotificationModel.Result> notificationModelArrayList;


    private RecyclerView homeLayerRV;
    private HomeLayerAdapter homeLayerAdapter;
    ArrayList<HomeBaseModel.Result> homeBannerModelArrayList;
    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;
    HomeSaveDataModel homeSaveDataModel;
    ArrayList<String> categoeryList;


    /**
     * Starts true, so the first back-press check sees a back click as allowed.
     */
    private boolean isBackClick = true;
    private ShimmerFrameLayout shimmerFrameLayout;


    DotProgressBar mProgressBar;
    private BeanCountryModel.Country country;

    Ced_FunctionalityList cedFunctionalityList;
    Ced_Load_Language cedLoad_language;
    Ced_SessionManagement_login login;
    BroadcastReceiver mRegistrationBroadcastReceiver;
    Timer timer;
    private final ArrayList<Timer> bannerTimers = new ArrayList<>();
    private final ArrayList<CountDownTimer> countDownTimers = new ArrayList<>();


    /**
     * Page number appended to the featured-products path in apiCallEndpoint, e.g. 1 gives a path
     * ending in page/1.
     */
    int current = 1;
    int page = 0;

    /*viewpager-scrolling*/
    private float mReleasePosition;
    private float mTouchPosition;
    /*viewpager-scrolling*/
    private double newWidth;
    private double newHeight;
    public static String TAG = Ced_Home_page_logo.class.getSimpleName();
    public static String isHomePage = "1";


    /**
     * Final, so the list object itself is never replaced; only its contents can change.
     */
    private final ArrayList<HomeBannerMainModel> bannerMainModelArrayList = new ArrayList<>();
    /**
     * Scratch list rebuilt on every tick of listRefreshRunnable from the banner data cached in
     * Pref.
     */
    private final ArrayList<HomeBaseModel> bannerMainModelArrayTempList = new ArrayList<>();
    RecyclerView notificationRV;
    TextView txtUpdate;


    /**
     * These endpoint strings start empty and are filled only when apiCallEndpoint runs.
     */
    String unreadCountURL = "";
    String notificationURL = "";
    /**
     * Compared with each cached model's store id in listRefreshRunnable, so only layers for this
     * store are pruned and shown.
     */
    private String storeId = "";

    Ced_SessionManagement management;
    /**
     * LiveData holders for categories, countries and featured products, so observers get the new
     * list when each load finishes.
     */
    private final MutableLiveData<ArrayList<GetAllCategoryBase>> getAllCategoriesList = new MutableLiveData<>();




    private final MutableLiveData<ArrayList<BeanCountryModel>> getAllCountryList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<FeatureProduct>> featureProductsList = new MutableLiveData<>();

    private HomeCategoryAdapter homeCategoryAdapter;
    private HomeSubCategoryAdapter homeSubCategoryAdapter;

    RelativeLayout  llVersionMain;

    public ArrayList<Ced_Data_Model> arrayListl = new ArrayList<>();
    private int skipcounter = 0;
    ArrayList<String> suggestions = new ArrayList<>();
    boolean request = true;
    boolean autocomplete = true;
    JSONObject searchdata = new JSONObject();
    /**
     * Delay for the automatic pager swipe; it starts at zero.
     */
    private int PAGER_SWIP_DELAY_TIME = 0;
    JSONObject jsonObject = null;
    JSONArray suggestion = null;
    private final List<SearchModel> searchModelList = new ArrayList<>();
    String AUTO_COMPLETE_SEARCH = "";
    String layerDataURL = "";
    private JSONObject jsonObj = null;
    private JSONArray homeLayerData = null;
    Gson converter = new Gson();
    /**
     * Each TypeToken keeps the generic element type at runtime, so Gson can build typed lists.
     * homeBannerMainModel is the one listRefreshRunnable uses to read the cached banners.
     */
    private final Type homeData = new TypeToken<ArrayList<HomeBaseModel.Result>>() {}.getType();
    private final Type homeBannerMainModel = new TypeToken<ArrayList<HomeBannerMainModel>>() {}.getType();
    private final Type type = new TypeToken<List<NotificationModel.Result>>() {}.getType();
    private final Type getCategoryData = new TypeToken<ArrayList<GetAllCategoryBase>>() {}.getType();
    String categoryID = "";
    private final Gson gson = new Gson();
    private int unreadCount = 0;
    private String isFrom = "";
    /**
     * These final flags are fixed to false or zero in the constructor and cannot change
     * afterwards.
     */
    private final boolean isFirstTimeTab;
    private final boolean isFirstTimeFirstTab;
    private boolean isFirstTimeLayerCall;
    private String deepLinkType;
    String selectedCategoryId;
    private String selectedSubCategoryId;
    private String imageLink;
    private String filterString;
    private String labelString;
    private boolean isRedirectLink;
    private int viewPagerPos;
    private final boolean isAnimationStart;
    private final Handler handlerPagerTimer;
    boolean isSubCategoryCall;
    private boolean isFeatureProductCall;
    private final int count;
    private String fireBaseToken;
    private int Height;
    private Boolean callinit;
    private ArrayList<FeatureProduct.FeaturedProductData> productArrayList;
    private Handler listRefreshHandler;
    private Runnable listRefreshRunnable;
    public MutableLiveData<ArrayList<HomeBaseModel>> viewHomeLayerLiveData;
    public ArrayList<HomeBaseModel.Result> tempArrayLayerList;
    Model getAllCategoryModel;
    HomeLayerDataParamModel model;

    /**
     * Android creates activities through this no-argument constructor. It runs before any
     * lifecycle callback, so it sets only plain fields and handlers, not views or mActivity.
     */
    public Ced_Home_page_logo() {
        isFirstTimeTab = false;
        isFirstTimeFirstTab = false;
        isFirstTimeLayerCall = false;
        deepLinkType = "";
        selectedCategoryId = "";
        selectedSubCategoryId = "";
        imageLink = "";
        filterString = "";
        labelString = "";
        isRedirectLink = false;
        viewPagerPos = 0;
        isAnimationStart = false;
        // The no-argument Handler binds to the looper of the thread running the constructor.
        handlerPagerTimer = new Handler();
        isSubCategoryCall = false;
        isFeatureProductCall = false;
        count = 0;
        fireBaseToken = "";
        Height = 0;
        callinit = false;
        productArrayList = new ArrayList<>();
        // Bound to the main looper, so the runnable's adapter and view updates run on the UI
        // thread.
        listRefreshHandler = new Handler(Looper.getMainLooper());
        // Every second, drops expired banners from the cached home data and refreshes the layer list
        listRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Until the layer adapter exists the body is skipped, but the runnable still
                // reschedules itself at the end.
                if (homeLayerAdapter != null) {
                    // The cache key is the banner-data constant plus main_category_id, so each
                    // main category has its own stored blob.
                    String key = AppConstant.HOME_PAGE_BANNER_DATA + main_category_id;
                    String value = Pref.getValue(mActivity, key, "");
                    ArrayList<HomeBannerMainModel> list = new GsonBuilder().create()
                            .fromJson(value, homeBannerMainModel);
                    // Cleared before refilling, so the list holds only what was parsed on this
                    // tick.
                    bannerMainModelArrayTempList.clear();
                    // Declared outside the loops because the rebuild loop below uses it as its
                    // counter.
                    int index = 0;
                    // A missing or unparsable cache yields a null list and leaves the scratch list
                    // empty. Null entries and empty inner lists are skipped. Example: two cached
                    // entries holding 2 and 1 models add 3 models.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) != null
                                    && list.get(i).getHomeBannerModelArrayList() != null
                                    && list.get(i).getHomeBannerModelArrayList().size() > 0) {
                                bannerMainModelArrayTempList.addAll(list.get(i).getHomeBannerModelArrayList());
                            }
                        }
                    }
                    // Tracks whether this tick removed anything; only then is the adapter
                    // refreshed.
                    boolean hasExpiredBanner = false;
                    for (int i = 0; i < bannerMainModelArrayTempList.size(); i++) {
                        HomeBaseModel baseModel = bannerMainModelArrayTempList.get(i);
                        // Only models for the current store and main category are checked for
                        // expiry.
                        if (baseModel.getStoreId().equals(storeId)
                                && baseModel.getMainCategoryId().equals(main_category_id)) {
                            for (int j = 0; j < baseModel.getResult().size(); j++) {
                                HomeBaseModel.Result result = baseModel.getResult().get(j);
                                try {
                                    // Each result's end date is converted to UTC format, parsed to
                                    // a Date and compared with now. A difference below zero
                                    // removes the result and sets the flag.
                                    if (ViewUtils.givenTwoDatesDifference(ViewUtils.convertStringToDate(ViewUtils.getUTCFormatDate(result.getEndDate())),
                                            new Date()) < 0L) {
                                        bannerMainModelArrayTempList.get(i).getResult().remove(result);
                                        hasExpiredBanner = true;
                                        j--;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Rebuilding only when something expired keeps the adapter from being reset
                    // every second. The pruned data is not written back to Pref, so each tick
                    // re-reads and re-prunes the stored blob.
                    if (hasExpiredBanner) {
                        // Created on first use or cleared, so stale results never mix with the
                        // rebuilt ones.
                        if (homeBannerModelArrayList == null) {
                            homeBannerModelArrayList = new ArrayList<>();
                        } else {
                            homeBannerModelArrayList.clear();
                        }
                        tempArrayLayerList.clear();
                        // Stops at the first model matching the store and main category, so only
                        // that model's results reach the adapter.
                        for (; index < bannerMainModelArrayTempList.size(); index++) {
                            HomeBaseModel baseModel = bannerMainModelArrayTempList.get(index);
                            if (baseModel.getStoreId().equals(storeId)
                                    && baseModel.getMainCategoryId().equals(main_category_id)) {
                                homeBannerModelArrayList.addAll(baseModel.getResult());
                                // Hides the loading shimmer because real layer content is now
                                // displayed.
                                shimmerFrameLayout.setVisibility(View.GONE);
                                cancelLayerTimers();
                                homeLayerAdapter.updateData(homeBannerModelArrayList);
                                break;
                            }
                        }
                    }
                }
                // Reposts itself after 1000 ms whether or not the adapter exists, so it keeps
                // running until its callbacks are removed from listRefreshHandler.
                listRefreshHandler.postDelayed(this, 1000L);
            }
        };
        viewHomeLayerLiveData = new MutableLiveData<>();
        tempArrayLayerList = new ArrayList<>();
        getAllCategoryModel = new Model();
        model = new HomeLayerDataParamModel();
    }

    /**
     * Returns the shared static reference.
     */
    public static Ced_Home_page_logo getInstance() {
        return home_page_logo;
    }

    /**
     * Rebuilds the endpoint strings. featureproduct embeds current, so it must be called again
     * after current changes to point at the new page.
     */
    private void apiCallEndpoint() {
        featureproduct = "https://shop.example/rest/V1/mobiconnect/home/featured/page/" + current;
        FEATURE_PRODUCT_URL = "https://shop.example/rest/V1/mobiconnect/catalog/homeFeatureProduct";
        layerDataURL = "https://shop.example/rest/V1/layerdataoptimize";
        notificationURL = "https://shop.example/rest/V1/mobiconnect/getnotification";
        unreadCountURL = "https://shop.example/rest/V1/mobiconnect/unreadcount";
    }


    /*
     * Builds the app's home screen inside the navigation-drawer frame and routes the launch intent.
     * onCreate inflates the layout, resolves the store id, loads animations, records an app-update
     * analytics event when the stored version name changes, then reads any deep-link extras: ordinary
     * or section links may show the rating dialog, while other types are handed to
     * redirectToIntentFromNotification. It then resets saved filter choices, reads the launch-count
     * settings, starts the UI and API setup, fetches countries when the local cache is empty, and
     * wires a local broadcast receiver for push events. A scroll listener pages feature products
     * whenever the user scrolls down to the bottom of the content.
     */
    /*
     * Implements ScrollViewListener; scrolling is handled through the lambda on nestedScrollView set
     * at the end of onCreate.
     */

    /*
     * Static reference set to the most recently created instance in onCreate, so other code can
     * reach the live home screen.
     */

    /*
     * Page number for feature products; starts at 1 and is incremented before each
     * bottom-of-scroll request, so the first paged call asks for page 2.
     */

    /*
     * Falls back to "2" in onCreate when the login session has no store id.
     */

    /*
     * Receives the country list response posted by ApiClient.callApi in getAllCountryList(); the
     * method and this field share a name.
     */

    /*
     * Set to true only when onCreate hands the intent to redirectToIntentFromNotification.
     */

    /*
     * Gate for paging: the scroll listener requests another page only while this is true and
     * clears it before calling the API.
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is attached, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Lets the layout extend into display-cutout areas on the short edges on API 28 and
            // above.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Draws content behind the status bar while keeping insets stable as system bars show or
        // hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        // Inflates the home layout into the frame container provided by the parent navigation
        // activity and attaches it directly.
        getLayoutInflater().inflate(R.layout.activity_new_home_page_logo, contentFrameLayout, true);
        cedSessionManagement = new Ced_SessionManagement(getApplicationContext());

        ced_sessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        if (ced_sessionManagement_login.getStoreId() != null) {
            this.storeId = ced_sessionManagement_login.getStoreId();
        } else {
            // Default store id when the session has none.
            this.storeId = "2";
        }
        home_page_logo = this;
        mActivity = this;
        isFirstTimeLayerCall = true;
        baseActivity = BaseActivity.getInstance();
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.view_down_animation);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.view_up_animation);
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_animation);
        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_animation);
        // Runs before the API calls so the version-change event is logged once per launch after an
        // update.
        checkForUpdateAdjustEvent();
        apiCallEndpoint();
        login = new Ced_SessionManagement_login(Ced_Home_page_logo.this);
        management = new Ced_SessionManagement(Ced_Home_page_logo.this);
        country = ViewUtils.getCurrentCountryData(this);
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        theme = management.getcategorytheme();
        arrayListl = new ArrayList<>();
        homeSaveDataModel = new HomeSaveDataModel();
        cedLoad_language = new Ced_Load_Language();
        homeCategoryModelArrayList = new ArrayList<>();
        homesubCategoryModelArraylist = new ArrayList<>();
        // All deep-link fields come from the same intent, and they are read only when a deep-link
        // type extra is present.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);
            selectedSubCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_SUB_CATEGORY_ID);
            imageLink = getIntent().getStringExtra(AppConstant.IMAGE_lINK);
            filterString = getIntent().getStringExtra(AppConstant.FILTER_STRING);
            labelString = getIntent().getStringExtra(AppConstant.LABEL_STRING);
        }
        // Empty, section, section-category and rating-popup types stay on the home screen; any
        // other type is treated as a redirect target.
        if (deepLinkType.equals("")
                || deepLinkType.equals(AppConstant.SECTION)
                || deepLinkType.equals(AppConstant.SECTION_CATEGORY)
                || deepLinkType.equals(AppConstant.RATING_POPUP)) {
            // Shows the rating dialog once the launch count is above the configured minimum; with
            // both at 0 the dialog is not shown.
            if (appLaunchCount > minNoOfAppLaunchCount) {
                ViewUtils.setUpAppRatingDialog(Ced_Home_page_logo.this);
            }
            if (getIntent().hasExtra("isFrom")) {
                isFrom = getIntent().getStringExtra("isFrom");
                //   call rating and review popup
                if (isFrom.equals("order_success")) {
                    ViewUtils.setUpAppRatingDialog(Ced_Home_page_logo.this);
                }
            } else {
                // call rating and review from dialogue box according to status
                if (AppConstant.isFromOrderSuccess) {
                    AppConstant.isFromOrderSuccess = false;
                    ViewUtils.setUpAppRatingDialog(Ced_Home_page_logo.this);
                } else if (deepLinkType.equals(AppConstant.RATING_POPUP)) {
                    ViewUtils.setUpAppRatingDialog(Ced_Home_page_logo.this);
                }
            }
        } else {
            isRedirectLink = true;
            redirectToIntentFromNotification(deepLinkType, selectedCategoryId);
        }
        // Clears saved filter and size selections each time the home screen is created, so listing
        // screens start without old choices.
        Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, "");
        Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, "");

        // The count is stored as text with "0" as the default, so a stored "5" becomes
        // appLaunchCount 5, while an absent or "0" value leaves the field at 0.
        if (!Objects.equals(Pref.getValue(getApplicationContext(), AppConstant.NO_OFF_COUNT_TO_LAUNCH, String.valueOf(0)), "0")) {
            appLaunchCount = Integer.parseInt(Objects.requireNonNull(Pref.getValue(getApplicationContext(), AppConstant.NO_OFF_COUNT_TO_LAUNCH, String.valueOf(0))));
        }
        // An empty setting leaves minNoOfAppLaunchCount at 0; otherwise the stored text is parsed,
        // for example "3" gives 3.
        if (!Objects.equals((realmManager.getSetting(AppConstant.MIN_RATE_VIEW_COUNT, "")), "")) {
            minNoOfAppLaunchCount = Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MIN_RATE_VIEW_COUNT, "")));
        }
        Log.v("Selected_Page", "oncreate called ");
        initializeUI();
        HandleApi();

        // Countries are fetched from the server only when the local country cache is empty.
        if (realmManager.getCountryArrayList().isEmpty()) {
            getAllCountryList();
        }
        // Handles the two local broadcasts: registrationComplete subscribes to the global FCM
        // topic, and pushNotification shows a toast and posts a system notification carrying the
        // message.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            private static final String TAG = "FirebaseMessageService";

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();
                    Log.e(TAG, "displayFirebaseRegId: ");
                } else if (intent.getAction().equals("pushNotification")) {
                    Log.e(TAG, "PUSH_NOTIFICATION: ");
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                    Notification.Builder builder = new Notification.Builder(context);

                    builder.setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setCategory(Notification.CATEGORY_MESSAGE);
                    Log.d(TAG, "message: " + message);
                    Log.e(TAG, "onReceive:PUSH_NOTIFICATION ");
                    builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Always posts with id 0, so each new push notification replaces the previous
                    // one instead of stacking.
                    nm.notify(0, builder.build());
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
        setNotificationSearchAndFilterIconLayout();
        imgSearch.setVisibility(View.GONE);

        llNotificationView.setVisibility(View.GONE);
        // Subscribes to FCM only for a logged-in user when AppConstant.iscallNotificationApi is
        // false; otherwise imageOne is hidden.
        if (ced_sessionManagement_login != null && ced_sessionManagement_login.isLoggedIn()
                && !AppConstant.iscallNotificationApi) {
            callFcmSubscribeMethod();
        } else {
            imageOne.setVisibility(View.GONE);
        }
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = v.getChildAt(v.getChildCount() - 1);
            if (view != null) {
                // diff is how far the content can scroll; for a 3000px child in an 1800px view
                // diff is 1200, so scrollY 1200 means the bottom is reached.
                int diff = (view.getMeasuredHeight() - v.getMeasuredHeight());
                if (scrollY >= diff) {
                    // Only downward movement triggers paging, so scrolling back up at the bottom
                    // does not request another page.
                    if (scrollY > oldScrollY) {
                        if (isFeatureProductCall) {
                            current++;
                            // Cleared before the call so repeated scroll events at the bottom
                            // don't request the same page twice before the flag is set back to
                            // true.
                            isFeatureProductCall = false;
                            callFeatureProductApi();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending refresh runnable so it cannot run against a destroyed activity.
        listRefreshHandler.removeCallbacks(listRefreshRunnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        cancelLayerTimers();
    }

    private void cancelLayerTimers() {
        for (CountDownTimer countDownTimer : countDownTimers) countDownTimer.cancel();
        countDownTimers.clear();
        for (Timer bannerTimer : bannerTimers) bannerTimer.cancel();
        bannerTimers.clear();
    }

    /**
     * Compares the stored version name with "4.8.0": an empty value is simply stored, a different
     * value is stored and fires the app-update analytics event with the store locale, and a
     * matching value does nothing.
     */
    private void checkForUpdateAdjustEvent() {
        if (Objects.requireNonNull(Pref.getValue(this, AppConstant.VERSION_NAME, "")).isEmpty()) {
            Pref.setValue(this, AppConstant.VERSION_NAME, "4.8.0");
        } else if (!Objects.requireNonNull(Pref.getValue(this, AppConstant.VERSION_NAME, "")).equalsIgnoreCase("4.8.0")) {
            Pref.setValue(this, AppConstant.VERSION_NAME, "4.8.0");
            // call update event
            MyApplicationClass.getApplication().callAnalyticsEventForAppUpdate("4.8.0", ced_sessionManagement_login.getStoreLocale());
        }
    }

    /**
     * Builds a request with the session store id, adds app version and platform only when
     * MyApplicationClass.isVersionAndPlatformPass is set, wraps it in BaseRequestModel, and lets
     * ApiClient.callApi deliver the result to the getAllCountryList LiveData field.
     */
    public void getAllCountryList() {
        Model model = new Model();
        model.setStore_id(ced_sessionManagement_login.getStoreId());
        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setAppVersion("4.8.0");
            model.setRequestPlatform("android");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(model);
        ApiClient.callApi(ApiClient.getClient().getAllCountryList(baseRequestModel), getAllCountryList);
    }

    /*
     * Sets up the store's home screen on top of Ced_NavigationActivity. initializeUI binds the views,
     * hides or shows toolbar icons depending on login state, fills labels through Util.setLabel, and
     * then takes one of two paths. If the SHOW_SUBCATEGORY_HOME setting is on, it builds category tabs
     * over a ViewPager2 from a JSON label list. Otherwise it loads one category id taken from
     * settings. The chosen category id is kept in main_category_id and handed to getHomeLayerData, and
     * the static MyApplicationClass.selectedCategory carries the last selected tab across screen
     * openings. The remaining methods send the category request into a LiveData and write reload
     * settings through realmManager.
     */
    /*
     * Home activity that also receives scroll callbacks as a ScrollViewListener; the toolbar,
     * realmManager and session fields it uses come from the parent class.
     */

    /*
     * Cleared whenever llTopCategory is touched; no other code in this class writes or reads it.
     */

    /*
     * Handed to HomeLayerAdapter when the adapter is built in initializeUI, so whatever this field
     * holds at that moment is the adapter's list.
     */

    /*
     * Id of the category whose home layers were last requested; every path that calls
     * getHomeLayerData sets it first.
     */

    /*
     * Receives the response of getAllCategoryList through ApiClient.callApi; observers of this
     * LiveData get the category list when the call completes.
     */


    /**
     * Must run after the layout is set, because every field below comes from findViewById on the
     * current content view.
     */
    private void initializeUI() {
        Log.v("Selected_Page", "init called ");
        shimmerFrameLayout = findViewById(R.id.shimmerFrameLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        llFeatureProducts = findViewById(R.id.llFeatureProducts);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);

        rlLineEnFeatureProduct = findViewById(R.id.rlLineEn);
        rlLineArFeatureProduct = findViewById(R.id.rlLineAr);
        txtFeatureNameAr = findViewById(R.id.txtFeatureNameAr);
        txtFeatureName = findViewById(R.id.txtFeatureName);
        subCategoryRV = findViewById(R.id.subCategoryRV);
        notificationRV = findViewById(R.id.notificationRV);
        txtNoDataFoundNoti = findViewById(R.id.txtNoDataFoundNoti);
        notificationIV = findViewById(R.id.notificationIV);
        notificationRL = findViewById(R.id.notificationRL);
        viewback = findViewById(R.id.viewback);
        homeRL = findViewById(R.id.homeRL);
        search_section = findViewById(R.id.search_section);
        MageNative_search = findViewById(R.id.MageNative_search);
        search_icon = findViewById(R.id.search_icon);
        cancel = findViewById(R.id.cancel);
        sugg_recycler = findViewById(R.id.sugg_recycler);
        suggRL = findViewById(R.id.suggRL);
        clickOnBackRL = findViewById(R.id.clickOnBackRL);
        parentRL = findViewById(R.id.parentRL);
        SubCategoryTabs = findViewById(R.id.SubCategoryTabs);
        tabs = findViewById(R.id.tabs);
        tabsItem = findViewById(R.id.tabs_item);
        viewpagers = findViewById(R.id.view_pagers);
        tv_search = findViewById(R.id.tv_search);
        search_layout = findViewById(R.id.search_layout);
        viewPager = findViewById(R.id.view_pager);
        llVersionMain = findViewById(R.id.llVersionMain);
        txtUpdate = findViewById(R.id.txtUpdate);
        indicator2 = findViewById(R.id.indicator2);
        mProgressBar = findViewById(R.id.progress_bar_circular_dots);
        dealsection = findViewById(R.id.dealsection);
        parent_home = findViewById(R.id.parent_home);
        feature_grid = findViewById(R.id.feature_grid);
        llTopCategory = findViewById(R.id.llTopCategory);
        homeLayerRV = findViewById(R.id.homeLayerRV);
        parentLL = findViewById(R.id.parenLL);

        // The notification area stays visible, but its count badge is hidden from the start.
        llNotificationView.setVisibility(View.VISIBLE);
        txtNotificationCountTwo.setVisibility(View.GONE);

        // The adapter gets the store locale from the session, so layer rows can be laid out per
        // language.
        homeLayerAdapter = new HomeLayerAdapter(Ced_Home_page_logo.this, Ced_Home_page_logo.this, ced_sessionManagement_login.getStoreLocale(), tempArrayLayerList);
        homeLayerRV.setAdapter(homeLayerAdapter);
        homeLayerRV.setLayoutManager(new WrapContentLinearLayoutManager(Ced_Home_page_logo.this));
        homeLayerRV.setHasFixedSize(true);

        deepLinkUtil = new DeepLinkUtil();
        rlToolBar.setVisibility(View.GONE);
        view1 = findViewById(R.id.view1);
        searchIV.setVisibility(View.VISIBLE);
        filterExpandNew.setVisibility(View.GONE);
        // Both branches hide filterIV and filterExpandNew; the only difference is
        // filterExpandIVHide, which keeps its space (INVISIBLE) for logged-in users and collapses
        // (GONE) otherwise.
        if (login.isLoggedIn()) {
            filterIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.INVISIBLE);
        } else {
            filterIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.GONE);
        }

        filterExpandIV.setImageResource(R.drawable.notification_icon);
        filterIV.setImageResource(R.drawable.notification_icon);

        // The search bar only opens NewSearchActivity; typing does not happen on this screen.
        search_layout.setOnClickListener(v -> startActivity(new Intent(Ced_Home_page_logo.this, NewSearchActivity.class)));
        // Each label passes the bundled string resource as the default and a key, and
        // Util.setLabel chooses the text that is shown.
        tv_search.setText(Util.setLabel(this,
                getString(R.string.search_for_product_brands_more),
                LabelKey.SEARCH_FOR_PRODUCT_BRANDS_MORE));
        txtFeatureName.setText(Util.setLabel(mActivity,
                getString(R.string.featuredproducts),
                "featured_products"));
        txtFeatureNameAr.setText(Util.setLabel(mActivity,
                getString(R.string.featuredproducts),
                "featured_products"));
        MageNative_search.setHint(Util.setLabel(mActivity,
                getString(R.string.search),
                "search"));
        txtNoDataFound.setText(Util.setLabel(mActivity,
                getString(R.string.no_data_found),
                "no_data_found"));


        //hide the keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses clickOnBackRL's window token so the keyboard closes for the whole window when the
        // screen opens.
        inputMethodManager.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);

        back_btn.setVisibility(View.INVISIBLE);
        back_btn.setImageResource(R.drawable.notification_icon);
        view1.setVisibility(View.VISIBLE);
        // Returning false leaves the touch unconsumed, so scrolling and clicks inside
        // llTopCategory still work; the listener only resets the flag.
        llTopCategory.setOnTouchListener((v, event) -> {
            isSubCategoryCall = false;
            return false;
        });

        // Posted so it runs after bottom_toolbar has been laid out; parent_home can then use the
        // toolbar as its footer view (the 0 is passed unchanged).
        bottom_toolbar.post(() -> parent_home.setFooterView(bottom_toolbar, 0));

        parentLL.computeScroll();
        allClickListner();
        setOnSearchViewMethods();

        // The setting is compared as the text "1"; the default "0" means a missing setting falls
        // through to the single-category path.
        if (realmManager.getSetting(AppConstant.SHOW_SUBCATEGORY_HOME, "0").equals("1")) {

            String download = Util.setLabel(Ced_Home_page_logo.this,
                    getResources().getString(R.string.banner_list),
                    LabelKey.BANNER_LIST);

            // The banner_list label holds the category list as JSON and is parsed straight into
            // BannerList items; each item supplies an id, a category name and a gender id.
            ArrayList<BannerList.BannerListItem> list = new Gson().fromJson(download, BannerList.class);
            // Defaults to the first category, so the list is expected to hold at least one entry;
            // the selection loops below may overwrite it.
            main_category_id = list.get(0).getId();
            homeCategoryAdapter = new HomeCategoryAdapter(mActivity, getSupportFragmentManager(), getLifecycle(), list);
            viewpagers.setAdapter(homeCategoryAdapter);
            // A limit equal to the number of categories keeps every category page alive instead of
            // rebuilding it when the user swipes back.
            viewpagers.setOffscreenPageLimit(list.size());

            // Tab titles come from the category names in list order, so tab index and page index
            // always point to the same list item.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabsItem, viewpagers,
                    (tab, position) -> tab.setText(list.get(position).getCategory_name())
            );

            tabLayoutMediator.attach();
            String newgender = Pref.getValue(mActivity, AppConstant.SELECTED_GENDER, "");

            // select the tab of the remembered category, or else of the saved gender
            if (!MyApplicationClass.selectedCategory.isEmpty()) {
                // count tracks the list index by hand so the matching tab and page can be
                // selected; each match selects its tab and loads its layers, so with duplicate
                // gender ids the last match is the one left selected.
                int count = 0;
                for (BannerList.BannerListItem item : list) {

                    if (item.getGender_id().equalsIgnoreCase(MyApplicationClass.selectedCategory)) {
                        Log.e("Selected_Page", item.getGender_id() + "category<-------->upar newgender" + newgender + count);
                        tabsItem.getTabAt(count).select();
                        viewpagers.setCurrentItem(count, true);
                        main_category_id = list.get(count).getId();
                        getHomeLayerData(main_category_id);
                    }
                    count++;
                }
            } else {
                Log.v("Selected_Page", list.toString());
                // If no item matches the saved gender, nothing is selected or loaded here, and
                // main_category_id stays at the first item's id.
                int count = 0;
                for (BannerList.BannerListItem item : list) {
                    if (item.getGender_id().equalsIgnoreCase(newgender)) {
                        Log.v("Selected_Page", item.getGender_id() + "category<-------->neeche newgender" + newgender + " " + count);
                        tabsItem.getTabAt(count).select();
                        viewpagers.setCurrentItem(count, true);
                        main_category_id = list.get(count).getId();
                        getHomeLayerData(main_category_id);
                    }
                    count++;
                    Log.v("Selected_Page", "count badha " + count);
                }
            }


            // Registered after the first selection above, so that first setCurrentItem does not
            // reach this callback; the layers for the first tab are loaded only by the loops.
            viewpagers.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each page change loads that category's layers and stores its gender id in
                    // MyApplicationClass.selectedCategory, so the next call to initializeUI
                    // restores this tab through the first branch. For example, swiping to position
                    // 2 loads list.get(2)'s id.
                    main_category_id = list.get(position).getId();
                    getHomeLayerData(list.get(position).getId());
                    MyApplicationClass.selectedCategory = list.get(position).getGender_id();
                    Log.e("Selected_Page", String.valueOf(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
        } else {
            // Without sub-category tabs the tab strip is removed, and the id comes from the
            // LAYER_OPTIMIZATION_CATEGORY_ID setting; when that setting is absent, an empty id is
            // passed on.
            tabsItem.setVisibility(View.GONE);
            main_category_id = realmManager.getSetting(AppConstant.LAYER_OPTIMIZATION_CATEGORY_ID, "");
            getHomeLayerData(main_category_id);
        }
    }

    /**
     * Builds the request body and starts the call; the result is not returned but arrives in
     * getAllCategoriesList.
     */
    public void getAllCategoryList() {
        getAllCategoryModel = new Model();
        // Falls back to store id "2" when the session has no store id.
        if (ced_sessionManagement_login.getStoreId() != null) {
            getAllCategoryModel.setStore_id(ced_sessionManagement_login.getStoreId());
        } else {
            getAllCategoryModel.setStore_id("2");
        }

        // Platform and app version are added only when MyApplicationClass.isVersionAndPlatformPass
        // is set; otherwise the request carries just the store id.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            getAllCategoryModel.setRequestPlatform("android");
            getAllCategoryModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(getAllCategoryModel);
        ApiClient.callApi(ApiClient.getClient().getAllNewCategoryData(baseRequestModel), getAllCategoriesList);
    }

    /**
     * Copies MyApplicationClass.layer_Optimize_reload_seconds into the settings store under
     * HOME_PAGE_BANNER_RELOAD_TIME; no timestamp is saved with it.
     */
    private void saveFirebaseHomePageApiCallTimeInDB() {
        HashMap<String, String> map = new HashMap<>();
        map.put(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME, MyApplicationClass.layer_Optimize_reload_seconds);
        realmManager.storeSettingsInDb(map);
    }

    /**
     * Saves the category reload interval together with the moment of saving, written as epoch
     * milliseconds in decimal text, so both values stay in the settings store as strings.
     */
    private void saveFirebaseCategoryApiCallTimeInDB() {
        HashMap<String, String> map = new HashMap<>();
        map.put("category_reload_seconds", MyApplicationClass.get_all_category_reload_time);
        long time_ms = System.currentTimeMillis();
        map.put("category_api_call_date", String.valueOf(time_ms));
        realmManager.storeSettingsInDb(map);
    }

    /*
     * Drives a home screen activity that reacts to server responses and wires the toolbar, search and
     * notification-panel controls. HandleApi registers observers on LiveData fields for categories,
     * countries, home layers and featured products, and the API calls feed those same fields, so
     * HandleApi must run before any response can be handled. A category response is saved to
     * preferences and then triggers HomeCategoryLayerDataNew. The home-layer observer rebuilds the
     * layout from stored data keyed by storeId and main_category_id. Featured products are fetched
     * page by page using the current counter, and each page is appended to productArrayList.
     */

    /*
     * Starts empty and, together with main_category_id, forms the key used to check, store and
     * render cached home layer data in the home-layer observer.
     */

    /*
     * Each of these LiveData fields holds a list whose first element carries the server response,
     * and the observers in HandleApi read only index 0.
     */

    /*
     * Not initialised here, so it must be assigned before HandleApi runs, otherwise the observe
     * call on it throws a NullPointerException.
     */

    /*
     * Cleared every time a home layer response arrives, so it must already be non-null by then.
     */

    /*
     * Page number sent with the featured products request, starting at 1. Page 1 decides whether
     * the section header is shown, and pages after 1 show the dot progress bar while loading.
     */

    /*
     * Set to true when a page returns 20 or more items, taken as a sign that another page may
     * exist. Nothing shown here resets it.
     */

    /*
     * Collects every featured product page in order. The adapter is built over this same list, so
     * items appended later appear after notifyDataSetChanged. It must be initialised before the
     * first featured response arrives.
     */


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
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
                if (!response.isEmpty() && response.get(0).getCountry() != null && response.get(0).getCountry().size() > 0) {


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
                // main_category_id pair. Each fresh request drops the pair's outdated entry first,
                // so setHomePageLayerData renders this response rather than older data.
                if(!checkHomeBannerDataISAvailable(storeId, main_category_id))
                    storeModelInPref(result.get(0), storeId, main_category_id);

                setHomePageLayerData(storeId, main_category_id);
                txtNoDataFound.setVisibility(View.GONE);
            }
            else if(result !=null && result.size() > 0 && result.get(0).getResult()!=null && result.get(0).getResult().size() == 0){
                cancelLayerTimers();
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
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // Handles one page of featured products. Page 1 sets up the header and empties
        // productArrayList, and every non-empty page is appended to it.
        featureProductsList.observe(this, response -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);

            // Requires the first element to carry featured data. Otherwise, on page 1 the whole
            // featured section is hidden.
            if (!response.toString().equals("null") && response.get(0).getFeaturedProductsData() != null) {
                if(current == 1) {
                    // A refetch of page 1 (another tab, or paging reset by onResume) starts the
                    // list over instead of appending the same products again.
                    productArrayList.clear();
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

    /*
     * Routes notification deep links to the matching screen, picks the selected main category out of
     * cached category JSON, decides whether home-page layer data can come from the local cache or must
     * be requested again, and turns each returned layer into views by its type.
     * redirectToIntentFromNotification falls back to HomeCategoryLayerDataNew for any deep link it
     * does not recognise. getHomeLayerData checks the Pref entry, the reload-time setting and the
     * stored response time, then either renders cached data through setHomePageLayerData or asks for
     * fresh data through callToHomeBanner. Fresh data arrives through viewHomeLayerLiveData, and
     * setHomeLayerDataOne dispatches each layer to a builder such as setCounterView, which appends its
     * view to parentLL. The code reads and writes static state in MyApplicationClass, GlobleVariables
     * and Ced_Home_page_logo, so navigation choices made here change which tab and category other
     * screens see.
     */

    /*
     * Context used for Util.setLabel lookups in the search, product and counter paths, so it must
     * be assigned before those paths run.
     */

    /*
     * Used only by the IMAGE deep link, which rewrites it in place before passing it on.
     */

    /*
     * Main category id chosen by HomeCategoryLayerDataNew and sent as "Category_ID" by the search
     * deep link; it stays unchanged when no cached category is marked selected.
     */

    /*
     * Guava TypeToken captures the generic list type, so Gson builds ArrayList<GetAllCategoryBase>
     * rather than a list of untyped maps.
     */

    /*
     * Filter JSON forwarded unchanged as an extra by the product, shop, search, tag and category
     * deep links.
     */


    /**
     * Chooses a target screen by comparing DEEPLINK with AppConstant values, so DEEPLINK must be
     * non-null. Most branches forward the deep link type and Id as extras so the target screen can
     * continue the navigation. Cart, order, account and try-order links need a session. Without
     * one they open Ced_Login with the same extras instead, and this activity stays open. Branches
     * that switch to a bottom tab also set GlobleVariables.SELECTED_TAB and
     * Ced_Home_page_logo.isHomePage, then finish this activity.
     */
    private void redirectToIntentFromNotification(String DEEPLINK, String Id) {
        if (DEEPLINK.equals(AppConstant.PRODUCT_DETAIL) || DEEPLINK.equals(AppConstant.PRODUCT_DETAIL_VIEW_ID)) {
            Intent intent = new Intent(Ced_Home_page_logo.this, Ced_NewProductView.class);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
            intent.putExtra(AppConstant.FILTER_STRING, filterString);
            startActivity(intent);
        } else if (DEEPLINK.equals(AppConstant.GIFT_CARD) || DEEPLINK.equals(AppConstant.GIFT_CARD_WITH_SELECTION)) {
            Intent intent = new Intent(Ced_Home_page_logo.this, Ced_gift_card.class);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
            startActivity(intent);
        } else if (DEEPLINK.equals(AppConstant.SHOP_DEEP_LINK)) {
            Intent intent = new Intent(Ced_Home_page_logo.this, ShopInShop.class);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
            intent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(this, getResources().getString(R.string.shop_in_shop), LabelKey.SHOP_IN_SHOP_TITLE));
            intent.putExtra("shop_json_filter", filterString);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else if (DEEPLINK.equals(AppConstant.IMAGE)) {
            Intent intent = new Intent(Ced_Home_page_logo.this, FullImageView.class);
            // The check matches "r/image" but the replacement removes "/r/image"; for example
            // "a/r/image/b.jpg" becomes "a/b.jpg", while text with no slash before "r/image"
            // passes through unchanged.
            if (imageLink.contains("r/image")) {
                imageLink = imageLink.replace("/r/image", "");
            }
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
            intent.putExtra("full_image", imageLink);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else if (DEEPLINK.equals(AppConstant.CART)) {
            // Signed-in users are sent to the cart with tab "1" selected; this screen is finished,
            // so Back does not return here.
            if (login.isLoggedIn()) {
                select_Search();
                startActivity(new Intent(Ced_Home_page_logo.this, CartListingNew.class));
                Ced_Home_page_logo.isHomePage = "0";
                GlobleVariables.SELECTED_TAB = "1";
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else if (DEEPLINK.equals(AppConstant.ORDER_LISTING) || DEEPLINK.equals(AppConstant.ORDER_DETAIL) || DEEPLINK.equals(AppConstant.SECURITY) || DEEPLINK.equals(AppConstant.GIFT_CARD_REDMEE) || DEEPLINK.equals(AppConstant.TRACK_ORDER) || DEEPLINK.equals(AppConstant.ACCOUNT) || DEEPLINK.equals(AppConstant.WISH_LIST)) {
            if (login.isLoggedIn()) {
                select_Account();
                GlobleVariables.SELECTED_TAB = "3";
                Intent intent = new Intent(Ced_Home_page_logo.this, Ced_AccountDashboard.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                Ced_Home_page_logo.isHomePage = "0";
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else if (DEEPLINK.equals(AppConstant.SEARCH) || DEEPLINK.equals(AppConstant.TAG_DEEP_LINK)) {
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            // A tag link shows a localised "product listing" label as both ID and title, while a
            // plain search link shows the raw Id as its search text.
            if (DEEPLINK.equals(AppConstant.TAG_DEEP_LINK)) {
                intent.putExtra("ID", Util.setLabel(mActivity, mActivity.getString(R.string.product_listing), "deeplink_tag_label"));
                intent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(mActivity, mActivity.getString(R.string.product_listing), "deeplink_tag_label"));
            } else {
                intent.putExtra("ID", Id);
                intent.putExtra(AppConstant.LAYER_NAME, Id);
            }
            intent.putExtra("Category_ID", categoryID);
            if (DEEPLINK.equals(AppConstant.TAG_DEEP_LINK)) {
                intent.putExtra("tag_filter", filterString);
                intent.putExtra("isFrom", "ProductListing");
            } else {
                if (DEEPLINK.equals(AppConstant.SEARCH)) {
                    intent.putExtra("isFrom", "");
                    intent.putExtra("multi_filter", filterString);
                } else {
                    intent.putExtra("multi_filter", filterString);
                    intent.putExtra("isFrom", "search");
                }
            }
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing Ced_Searchview in the back stack rather
            // than stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else if (DEEPLINK.equals(AppConstant.PRODUCT) || DEEPLINK.equals(AppConstant.PRODUCT_LIST)) {
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            // Category banners reuse the search screen. The category travels in "Category_ID",
            // "category_id" is left blank, and the title comes from the "deeplink_Category_label"
            // label.
            intent.putExtra("ID", Util.setLabel(mActivity, mActivity.getString(R.string.product_layer_deepLink), "deeplink_Category_label"));
            intent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(mActivity, mActivity.getString(R.string.product_layer_deepLink), "deeplink_Category_label"));
            intent.putExtra("category_id", "");
            intent.putExtra("Category_ID", Id);
            intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
            intent.putExtra("multi_filter", filterString);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (DEEPLINK.equals(AppConstant.ACCOUNT_TRY_ORDER)) {
            if (login.isLoggedIn()) {
                select_Account();
                GlobleVariables.SELECTED_TAB = "3";
                Intent intent = new Intent(Ced_Home_page_logo.this, Ced_AccountDashboard.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                Ced_Home_page_logo.isHomePage = "0";
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else if (DEEPLINK.equals(AppConstant.TRY_CART)) {
            GlobleVariables.SELECTED_TAB = "2";
            Ced_Home_page_logo.isHomePage = "0";
            show_sub_cat = "1";
            Intent intent = new Intent(Ced_Home_page_logo.this, FreeCartListActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        } else {
            // Any unmatched link type does not navigate; it only refreshes the selected category
            // from the cache.
            Log.v("checkingggg", "HomeCategoryLayerData call andar 1212  ");
            HomeCategoryLayerDataNew();
        }
    }

    /**
     * Rebuilds the shared category list from JSON stored under CATEGORY_DATA. The old list is
     * cleared first, so any other holder of that list object sees it empty. With no stored value,
     * Gson gets an empty string and returns null, and the size checks skip the scan.
     */
    public void HomeCategoryLayerDataNew() {
        String json = Pref.getValue(Ced_Home_page_logo.this, AppConstant.CATEGORY_DATA, "");
        Gson gson = new Gson();
        if (MyApplicationClass.getAllCategoryBases != null) {
            MyApplicationClass.getAllCategoryBases.clear();
        }
        MyApplicationClass.getAllCategoryBases = gson.fromJson(json, getCategoryData);
        if (MyApplicationClass.getAllCategoryBases != null && MyApplicationClass.getAllCategoryBases.size() > 0  && (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories() != null && MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size() > 0)) {
            if (MyApplicationClass.getAllCategoryBases != null && MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories() != null && MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size() > 0) {
                // Only the first GetAllCategoryBase is scanned, and the first category whose
                // getSelected() is true wins. Its main category id is written both to categoryID
                // and to MyApplicationClass.SELECTED_CATEGORY_ID.
                for (int i = 0; i < MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size(); i++) {
                    if (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getSelected()) {
                        categoryID = MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId();
                        MyApplicationClass.SELECTED_CATEGORY_ID = MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId();
                        break;
                    }
                }
            }
        }
    }
    /*********************************** Api Calling and Caching Code for Home Screen Layer Data*****************************************/


    /**
     * Decides between cached and fresh layer data for one category. The Pref key is
     * HOME_PAGE_BANNER_DATA followed by the category id, so an empty categId looks up the bare
     * constant.
     */
    private void getHomeLayerData(String categId) {
        String id = AppConstant.HOME_PAGE_BANNER_DATA + categId;
        if (!Objects.equals(Pref.getValue(mActivity,id, ""), "")) {
            Log.e("Selected_Page","1323"+id);
            // If the reload-time setting has changed since
            // MyApplicationClass.layer_Optimize_reload_seconds was recorded, the cache is treated
            // as outdated and fresh data is requested.
            if (Util.notNullEmpty(realmManager.getSetting(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME,"0")) && !MyApplicationClass.layer_Optimize_reload_seconds.equals(realmManager.getSetting(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME,"0"))) {
                removeOldJSonFRomPref(storeId,categId);
                callToHomeBanner(categId);
            } else {
                HomeBaseModel getExistingData = getBannerModel(storeId,categId);
                if (getExistingData.getStoreResponseTime() != null) {
                    try {
                        // The reload limit comes from a string setting that defaults to "50". A
                        // value that is not numeric makes Integer.parseInt throw
                        // NumberFormatException, which this catch block does not handle.
                        String mTime = realmManager.getSetting(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME, "50");
                        if (mTime != null && !mTime.equals("")) {
                            int autoFetchTime = Integer.parseInt(mTime);
                            // Example: with mTime "50", a date difference of 60 exceeds the limit,
                            // so the stored JSON is removed and a fresh request is sent. A
                            // difference of 30 falls through to the next check.
                            if (ViewUtils.givenTwoDatesDifferenceOne(getExistingData.getStoreResponseTime(), new Date()) > autoFetchTime) {
                                Log.e("Selected_Page","1336");
                                removeOldJSonFRomPref(storeId,categId);
                                callToHomeBanner(categId);
                            } else if (!getExistingData.getReloadCategoryTime().equals(mTime)) {
                                Log.e("Selected_Page","1341"+getExistingData.getReloadCategoryTime()+" "+mTime);
                                removeOldJSonFRomPref(storeId,categId);
                                callToHomeBanner(categId);
                            } else {
                                setHomePageLayerData(storeId,categId);
                            }

                        } else {
                            removeOldJSonFRomPref(storeId,categId);
                            callToHomeBanner(categId);
                            Log.e("Selected_Page","1349"+id);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Selected_Page","1355"+id);
                    doApiCallOrNot(storeId,categId);
                }
            }
        } else {
            Log.e("Selected_Page","1360"+id);
            doApiCallOrNot(storeId,categId);
        }
    }

    /**
     * Used when no response time is known: renders whatever checkHomeBannerDataISAvailable reports
     * as stored, and otherwise requests fresh data.
     */
    private void doApiCallOrNot(String storeId, String catId) {
        Log.e("Selected_Page","1357");
        if (checkHomeBannerDataISAvailable(storeId, catId)) {
            Log.e("Selected_Page","1361");
            setHomePageLayerData(storeId, catId);
        } else {
            Log.e("Selected_Page","1365");
            Log.v("lolo","1323");
            callToHomeBanner(catId);
        }
    }

    /**
     * Builds the request from the session store id, device country code and saved gender (default
     * "1"). An empty catId falls back to the LAYER_OPTIMIZATION_CATEGORY_ID setting.
     */
    private void callToHomeBanner(String catId) {
        Log.v("Selected page","home ke andar");
        model = new HomeLayerDataParamModel();
        if (catId.isEmpty()) {
            model.setCategoryId(realmManager.getSetting(AppConstant.LAYER_OPTIMIZATION_CATEGORY_ID, ""));
        } else {
            model.setCategoryId(catId);
        }
        model.setStoreId(ced_sessionManagement_login.getStoreId());
        model.setCountryId(ViewUtils.getCountryCode(Ced_Home_page_logo.this));
        model.setGenderId(Pref.getValue(getApplicationContext(), AppConstant.SELECTED_GENDER, "1"));
        // Platform and app version are added to the request only when
        // MyApplicationClass.isVersionAndPlatformPass is set.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setRequestPlatform("android");
            model.setAppVersion("4.8.0");
        }
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setParameters(model);
        // The call does not return data here; ApiClient delivers the result into
        // viewHomeLayerLiveData, so rendering happens in whatever observes that field.
        ApiClient.callApi(ApiClient.getClient().getHomeLayerData(requestModel), viewHomeLayerLiveData);
    }

    /**
     * Dispatches each layer by its layerType string, in response order. Layers with a null type,
     * or a type outside "1" to "5", are skipped without error.
     */
    private void setHomeLayerDataOne(ArrayList<HomeBaseModel.Result> response) {
        for (int i = 0; i < response.size(); i++) {
            if (response.get(i).getLayerType() != null) {
                if (response.get(i).getLayerType().equals("1")) {
                    // A type "1" layer with two or more items goes to setBannerView, and one with
                    // zero or one item goes to setRecommandView. Both also get the layer's
                    // position i.
                    if (response.get(i).getLayerData().size() > 1) {
                        setBannerView(response.get(i), i);
                    } else {
                        setRecommandView(response.get(i), i);
                    }
                }
                if (response.get(i).getLayerType().equals("2")) {
                    setTextView(response.get(i));
                }
                if (response.get(i).getLayerType().equals("3")) {
                    // Type "3" layers with no items are dropped, so no empty brand view is built.
                    if (response.get(i).getLayerData().size() > 0) {
                        setBrandView(response.get(i));
                    }
                }

                if (response.get(i).getLayerType().equals("4")) {
                    setCounterView(response.get(i));
                }
                if (response.get(i).getLayerType().equals("5")) {
                    setProductHorizontalListView(response.get(i));
                }
            }
        }
    }

    /**
     * Builds one countdown layer. It labels the day, hour, minute and second units through
     * Util.setLabel, applies the layer's spacing, then passes the digit views and their containers
     * to setTimer before adding the row to parentLL.
     */
    private void setCounterView(HomeBaseModel.Result modelResult) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent discards the root's XML layout params, which is why spacing
        // is applied to timerLL instead.
        View view = inflater.inflate(R.layout.row_count_down_layer, null);

        LinearLayout timerLL = (LinearLayout) view.findViewById(R.id.timerLL);
        TextView timeReamingTV = (TextView) view.findViewById(R.id.timeReamingTV);
        TextView txtDay = (TextView) view.findViewById(R.id.txtDay);
        TextView txtHours = (TextView) view.findViewById(R.id.txtHours);
        TextView txtMin = (TextView) view.findViewById(R.id.txtMin);
        TextView txtSec = (TextView) view.findViewById(R.id.txtSec);

        TextView dayTitleTV = (TextView) view.findViewById(R.id.dayTitleTV);
        TextView HoursTitleTV = (TextView) view.findViewById(R.id.HoursTitleTV);
        TextView MinTitleTV = (TextView) view.findViewById(R.id.MinTitleTV);
        TextView SecTitleTV = (TextView) view.findViewById(R.id.SecTitleTV);

        RelativeLayout rlDay = (RelativeLayout) view.findViewById(R.id.rlDay);
        RelativeLayout rlHours = (RelativeLayout) view.findViewById(R.id.rlHours);
        RelativeLayout rlMin = (RelativeLayout) view.findViewById(R.id.rlMin);
        RelativeLayout rlSec = (RelativeLayout) view.findViewById(R.id.rlSec);

        dayTitleTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.timer_days), "timer_days"));
        HoursTitleTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.timer_hours), "timer_hours"));
        MinTitleTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.timer_minutes), "timer_minutes"));
        SecTitleTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.timer_seconds), "timer_seconds"));
        timeReamingTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.time_remaining), "time_remaining"));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom spacing come from the layer as strings, read as pixels. For example "12"
        // and "" give a 12 px top margin and 0 px bottom margin. Null or empty values mean 0, and
        // non-numeric values make Integer.parseInt throw.
        layoutParams.setMargins(0, (modelResult.getLayerTopSpace() != null && !modelResult.getLayerTopSpace().equals("")) ? Integer.parseInt(modelResult.getLayerTopSpace()) : 0, 0, (modelResult.getLayerBottomSpace() != null && !modelResult.getLayerBottomSpace().equals("")) ? Integer.parseInt(modelResult.getLayerBottomSpace()) : 0);

        timerLL.setLayoutParams(layoutParams);
        setTimer(modelResult, txtDay, txtHours, txtMin, txtSec, rlDay, rlHours, rlMin, rlSec, timerLL);
        parentLL.addView(view);
    }

    /*
     * Builds parts of a home page and routes banner taps to other screens. setTimer counts down from a
     * server time to an end date, showing days, hours, minutes and seconds. When the countdown ends it
     * removes the banner container from parentLL. setRecommandView inflates a brand row, applies
     * spacing and title or description text, adds the row to parentLL and sends item taps to
     * setOnClickEvents. setOnClickEvents switches on a string option code to start the matching
     * activity. getTagFilterString leaves its parsed tags in fields, and the "7" branch of
     * setOnClickEvents forwards them later, so it must run before that tap to have any effect.
     */
    /*
     * Home-page activity that shares parentLL and mActivity among its builders and click routing; it
     * also implements ScrollViewListener.
     */

    /*
   * Used as the context for RecommandAdapter and for the product and category intents, so it must
   * be set before setRecommandView runs or those taps happen.
   */

    /*
   * Container that receives the rows built here; setTimer's onFinish also removes its banner view
   * from it.
   */


  // ==================== Countdown Timer ====================

  public void setTimer(
      HomeBaseModel.Result banner,
      TextView first,
      TextView sec,
      TextView third,
      TextView forth,
      RelativeLayout topLayerFirst,
      RelativeLayout topLayerSec,
      RelativeLayout topLayerThird,
      RelativeLayout firstLayer,
      LinearLayout main) {

    // Both strings must be non-null, because equals runs before the emptiness check; the literal
    // text "null" is treated the same as an empty value.
    String serverTime = banner.getServerTime();
    String endDate = banner.getEndDate();
    if (!serverTime.equals("null")
        && !TextUtils.isEmpty(serverTime)
        && !endDate.equals("null")
        && !TextUtils.isEmpty(endDate)) {
      // A result of zero or less starts no timer, so the four text views keep whatever text they
      // already had.
      long millisec = ViewUtils.getTimeDifference(serverTime, endDate);
      if (millisec > 0) {
        // Ticks once per second for the whole remaining time; the timer is kept in
        // countDownTimers so it is cancelled when the layers are rebuilt or destroyed.
        countDownTimers.add(new CountDownTimer(millisec, 1000) {
              @Override
              @SuppressLint("SetTextI18n")
              public void onTick(long millisUntilFinished) {
                // Each unit is the remainder after removing the larger units. For example, with
                // 93,784,000 ms left: toHours gives 26 and toDays gives 1, so hours are 26 - 24 =
                // 2. Minutes are 1563 - 26*60 = 3, and seconds are 93784 - 1563*60 = 4, giving 1 d
                // 2 h 3 min 4 s.
                long timeDays =
                    TimeUnit.HOURS.toDays(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)); // getting time
                long timeHours =
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        - TimeUnit.DAYS.toHours(
                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished)); // getting time
                long timeMinutes =
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                // A layer is hidden the first time its unit reads zero; no branch sets these
                // layers visible again. Seconds have no layer to hide.
                if (timeDays == 0) {
                  topLayerFirst.setVisibility(View.GONE);
                }
                if (timeHours == 0) {
                  topLayerSec.setVisibility(View.GONE);
                }
                if (timeMinutes == 0) {
                  topLayerThird.setVisibility(View.GONE);
                }

                // Values below 10 get a leading zero so each field shows two digits. For example,
                // 1 day shows "01" and 12 days shows "12". The expression is recomputed rather
                // than reusing timeDays.
                if (TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                    < 10) {
                  first.setText(
                      "0"
                          + TimeUnit.HOURS.toDays(
                              TimeUnit.MILLISECONDS.toHours(
                                  millisUntilFinished))); // getting time and set
                } else {
                  first.setText(
                      ""
                          + TimeUnit.HOURS.toDays(
                              TimeUnit.MILLISECONDS.toHours(
                                  millisUntilFinished))); // getting time and set
                }

                // Same padding rule for the hours left after whole days, a value from 0 to 23.
                if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        - TimeUnit.DAYS.toHours(
                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
                    < 10) {
                  sec.setText(
                      "0"
                          + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                              - TimeUnit.DAYS.toHours(
                                  TimeUnit.MILLISECONDS.toDays(
                                      millisUntilFinished)))); // getting time and set
                } else {
                  sec.setText(
                      ""
                          + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                              - TimeUnit.DAYS.toHours(
                                  TimeUnit.MILLISECONDS.toDays(
                                      millisUntilFinished)))); // getting time and set
                }

                // Same padding rule for the minutes left after whole hours, a value from 0 to 59.
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                    < 10) {
                  third.setText(
                      "0"
                          + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                              - TimeUnit.HOURS.toMinutes(
                                  TimeUnit.MILLISECONDS.toHours(
                                      millisUntilFinished)))); // getting time and set
                } else {
                  third.setText(
                      ""
                          + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                              - TimeUnit.HOURS.toMinutes(
                                  TimeUnit.MILLISECONDS.toHours(
                                      millisUntilFinished)))); // getting time and set
                }

                // Seconds left after whole minutes, 0 to 59. They are computed only here because
                // no earlier variable holds them.
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    < 10) {
                  forth.setText(
                      "0"
                          + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                              - TimeUnit.MINUTES.toSeconds(
                                  TimeUnit.MILLISECONDS.toMinutes(
                                      millisUntilFinished)))); // getting time and set
                } else {
                  forth.setText(
                      ""
                          + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                              - TimeUnit.MINUTES.toSeconds(
                                  TimeUnit.MILLISECONDS.toMinutes(
                                      millisUntilFinished)))); // getting time and set
                }
              }

              @Override
              public void onFinish() {
                // onFinish forces every field to "00", since the last onTick can still show a
                // nonzero second.
                first.setText("00");
                sec.setText("00");
                third.setText("00");
                forth.setText("00");
                // The banner is removed only when main is non-null; removeView has no effect
                // unless main is a child of parentLL.
                if (main != null) {
                  parentLL.removeView(main);
                }
              }
            }.start());
      }
    }
  }

  // ==================== Recommended Brand View ====================

  public void setRecommandView(HomeBaseModel.Result layer, int position) {
    LayoutInflater inflater7 =
        (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent, so the root's XML layout params are not applied; margins are set in
    // code below on brandREcomandLL instead.
    View view7 = inflater7.inflate(R.layout.row_brand_recomanded_list, null);
    RecyclerView recommandRV = view7.findViewById(R.id.brandRV);
    LinearLayout brandREcomandLL = view7.findViewById(R.id.brandREcomandLL);
    RelativeLayout rlLineEn = view7.findViewById(R.id.rlLineEn);
    RelativeLayout rlLineAr = view7.findViewById(R.id.rlLineAr);
    TextView txtCategoryName = view7.findViewById(R.id.txtCategoryName);
    TextView txtCategoryNameAr = view7.findViewById(R.id.txtCategoryNameAr);

    LinearLayout layerDec = view7.findViewById(R.id.layerDec);
    AppCompatTextView txtTitle = view7.findViewById(R.id.txtLayerTitle);
    AppCompatTextView txtDescription = view7.findViewById(R.id.txtLayerDescription);

    // The same layer name goes to the English and Arabic labels, but both line containers are
    // hidden a few lines below.
    txtCategoryName.setText(layer.getLayerName());
    txtCategoryNameAr.setText(layer.getLayerName());

    // Nested scrolling is turned off, so the vertical list scrolls with the page rather than on
    // its own.
    recommandRV.setNestedScrollingEnabled(false);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Top and bottom spacing come as strings; null or "" gives 0, otherwise the number is parsed
    // and passed to setMargins as pixels. For example, "16" gives a 16 px top margin. A
    // non-numeric value makes Integer.parseInt throw NumberFormatException.
    params.setMargins(
        0,
        layer.getLayerTopSpace() == null || layer.getLayerTopSpace().equals("")
            ? 0
            : Integer.parseInt(layer.getLayerTopSpace()),
        0,
        layer.getLayerBottomSpace() == null
                || layer.getLayerBottomSpace().equals("")
            ? 0
            : Integer.parseInt(layer.getLayerBottomSpace()));
    brandREcomandLL.setLayoutParams(params);
    recommandRV.setLayoutManager(
        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    rlLineAr.setVisibility(View.GONE);
    rlLineEn.setVisibility(View.GONE);

    // The text block is shown only when layer data exists, and then one of four cases applies.
    // Title and description both set shows both; title only or description only shows that one;
    // neither hides layerDec.
    if (layer.getLayerData() != null) {
      if (layer.getLayer_title() != null
          && !layer.getLayer_title().equals("")
          && layer.getLayer_description() != null
          && !layer.getLayer_description().equals("")) {
        txtTitle.setText(layer.getLayer_title());
        txtDescription.setText(layer.getLayer_description());
        txtTitle.setVisibility(View.VISIBLE);
        txtDescription.setVisibility(View.VISIBLE);
        layerDec.setVisibility(View.VISIBLE);
        // For the "ar" store locale the text is aligned to the end and right, otherwise to the
        // start and left. Each view's gravity is set twice, and the second setGravity replaces the
        // first, so RIGHT or LEFT with CENTER_VERTICAL is what stays.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
          txtTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          txtTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
          txtTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
          txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
      } else if (layer.getLayer_title() != null
          && !layer.getLayer_title().equals("")) {
        txtTitle.setText(layer.getLayer_title());
        txtTitle.setVisibility(View.VISIBLE);
        txtDescription.setVisibility(View.GONE);
        layerDec.setVisibility(View.VISIBLE);
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
          txtTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          txtTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        } else {
          txtTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
          txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        }
      } else if (layer.getLayer_description() != null
          && !layer.getLayer_description().equals("")) {
        txtDescription.setText(layer.getLayer_description());
        txtTitle.setVisibility(View.GONE);
        txtDescription.setVisibility(View.VISIBLE);
        layerDec.setVisibility(View.VISIBLE);
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
          txtDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
          txtDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
      } else {
        layerDec.setVisibility(View.GONE);
      }
    } else {
      layerDec.setVisibility(View.GONE);
    }

    // The row is added to parentLL only when the layer has at least one item; otherwise the
    // inflated view is dropped.
    if (layer.getLayerData() != null && layer.getLayerData().size() > 0) {
      RecommandAdapter recommandAdapter =
          new RecommandAdapter(mActivity, mActivity, layer.getLayerData(), layer);
      recommandRV.setAdapter(recommandAdapter);
      // Each item's own layer option is passed, not the callback's layerOption argument. catId is
      // always "" from here, so an option "7" tap from this row sends an empty CAT_ID.
      recommandAdapter.SetOnItemClickListener(
          (itemPosition, dataModel, layerOption, layerName) -> {
            setOnClickEvents(
                itemPosition, dataModel, dataModel.getLayerOption(), layerName, "", layer);
          });

      parentLL.addView(view7);
    }
  }
    // ==================== Tag Filter ====================

    /*
   * Hold the last tag filter built by getTagFilterString. They keep that value across calls, and
   * the "7" branch of setOnClickEvents reads tagParentJson.
   */


  /**
   * Each item's tags string is a comma list of "id/value" pairs. For example, "5/red,7/large"
   * gives tag models (5, red) and (7, large) and the JSON {"tag":{"5":"red","7":"large"}}. Each
   * tagged item replaces both fields, so only the last tagged item's filter is kept.
   */
  public String getTagFilterString(ArrayList<HomeBaseModel.LayerDatum> layerData) {
    for (int j = 0; j < layerData.size(); j++) {
      if (Util.notNullEmpty(layerData.get(j).getTags())) {
        tagModelArrayList = new ArrayList<>();
        String[] tagsArray = layerData.get(j).getTags().split(",");
        for (String tagId : tagsArray) {
          // Every comma-separated piece must contain "/", or reading index 1 throws
          // ArrayIndexOutOfBoundsException. Text after a second "/" is ignored.
          String[] tagIdValue = tagId.split("/");
          tagModelArrayList.add(new HomeBannerModel.TagModel(tagIdValue[0], tagIdValue[1]));
        }
        // The parsed tags are also stored on the item itself, so they outlive the next item's
        // overwrite of tagModelArrayList.
        layerData.get(j).setTagModelArrayList(tagModelArrayList);

        tagParentJson = new JSONObject();
        tagValueJson = new JSONObject();
        for (int k = 0; k < tagModelArrayList.size(); k++) {
          try {
            // JSONObject.put replaces an existing key, so when a tag id repeats, its last value
            // wins.
            tagValueJson.put(
                tagModelArrayList.get(k).getTagId(), tagModelArrayList.get(k).getTagValue());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        try {
          tagParentJson.put("tag", tagValueJson);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Returns null in every case; the results are the item setters and the tag fields above.
    return null;
  }

  // ==================== Click Event Handling ====================

  public void setOnClickEvents(
      int position,
      HomeBaseModel.LayerDatum dataModel,
      String layerOption,
      String layerName,
      String catId,
      HomeBaseModel.Result layer) {
    // A null option on the item falls back to the layer's option; if both are null, the tap does
    // nothing and logs no analytics.
    if (layerOption == null) {
      layerOption = layer.getLayerOption();
    }
    if (layerOption != null) {
      // The analytics event is sent before the switch, so it is recorded for every non-null
      // option, including "8" and unknown codes.
      MyApplicationClass.callAnalyticsOnViewHomeBanner(
          "BannerView",
          layer.getLayerId(),
          layer.getLayer_title(),
          layer.getLayer_description());
      switch (layerOption) {
        case "1":
          // Option "1" opens the item's full image.
          Intent intent = new Intent(Ced_Home_page_logo.this, FullImageView.class);
          intent.putExtra("full_image", dataModel.getFullImage());
          startActivity(intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "2":
          // Option "2" opens product details for the item's product id.
          Intent product_details = new Intent(mActivity, Ced_NewProductView.class);
          product_details.putExtra("product_id", dataModel.getProductId());
          startActivity(product_details);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "3":
        // Options "3" and "9" open the category screen. They also set the static flags isHomePage
        // to "0" and SELECTED_TAB to "4", switch the logo to the gray image and broadcast
        // Constants.scrollCall.
        case "9":
          Intent in = new Intent(mActivity, NewDynamicCategory.class);
          in.putExtra("category_id", dataModel.getCategoryId());
          startActivity(in);
          Ced_Home_page_logo.isHomePage = "0";
          GlobleVariables.SELECTED_TAB = "4";
          mainLogo.setImageResource(R.drawable.app_logo_gray);
          LocalBroadcastManager.getInstance(getApplicationContext())
              .sendBroadcast(Constants.scrollCall);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "4":
          Intent gift_intent = new Intent(Ced_Home_page_logo.this, Ced_gift_card.class);
          // Option "4" passes the item's category value as the gift card id.
          gift_intent.putExtra("GIFT_CARD_ID", dataModel.getCategory());
          startActivity(gift_intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "6":
          Intent shop_in_shop = new Intent(Ced_Home_page_logo.this, ShopInShop.class);
          shop_in_shop.putExtra("category_id", dataModel.getCategory());
          // Option "6" titles the screen with the layer name when it is set. Otherwise it uses a
          // label that Util.setLabel resolves from the shop_in_shop string and SHOP_IN_SHOP_TITLE.
          if (Util.notNullEmpty(layerName)) {
            shop_in_shop.putExtra(AppConstant.LAYER_NAME, layerName );
          } else {
            shop_in_shop.putExtra(AppConstant.LAYER_NAME,
                    Util.setLabel(Ced_Home_page_logo.this, Ced_Home_page_logo.this.getResources().getString(R.string.shop_in_shop),
                            LabelKey.SHOP_IN_SHOP_TITLE));
          }
          startActivity(shop_in_shop);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "7":
          // Option "7" opens search with catId from the caller. The tag filter is added only after
          // getTagFilterString has seen at least one tagged item; FLAG_ACTIVITY_CLEAR_TOP is set
          // on the intent.
          Intent search_intent = new Intent(getApplicationContext(), Ced_Searchview.class);
          search_intent.putExtra("ID", layerName);
          search_intent.putExtra(AppConstant.LAYER_NAME, layerName);
          search_intent.putExtra("category_id", "");
          search_intent.putExtra(
              "CAT_ID", catId);
          search_intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
          if (tagParentJson != null)
            search_intent.putExtra("tag_filter", tagParentJson.toString());
          search_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(search_intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "8":
          // Option "8" is a banner with no target, so only a log line is written.
          Log.d("TAG", "Click no banner");
          break;
        case "11":
          // Option "11" is like "7" except that CAT_ID comes from the item's category id and no
          // tag filter is sent.
          Intent category_search_intent = new Intent(getApplicationContext(), Ced_Searchview.class);
          category_search_intent.putExtra("ID", layerName);
          category_search_intent.putExtra(AppConstant.LAYER_NAME, layerName);
          category_search_intent.putExtra("category_id", "");
          category_search_intent.putExtra("CAT_ID", dataModel.getCategoryId());
          category_search_intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
          category_search_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(category_search_intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "14":
          // Option "14" opens the brand screen with the item's category id, brand and title.
          Intent intentNew = new Intent(getApplicationContext(), BrandActivity.class);
          intentNew.putExtra(AppConstant.CATEGORY_ID, dataModel.getCategoryId());
          intentNew.putExtra(AppConstant.BRAND_ID, dataModel.getLayerBrand());
          intentNew.putExtra(AppConstant.LAYER_NAME, dataModel.getLayer_title());
          startActivity(intentNew);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "12":
          // Option "12" sets the shared flags, opens the free cart list and then calls finish(),
          // so this activity closes. The intent variable declared under case "1" is reused here,
          // which is legal because it is assigned before use.
          show_sub_cat = "1";
          GlobleVariables.SELECTED_TAB = "2";
          Ced_Home_page_logo.isHomePage = "0";
          intent = new Intent(Ced_Home_page_logo.this, FreeCartListActivity.class);
          startActivity(intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          finish();
          break;
        case "13":
          // Option "13": when the verification setting is "1" (default "0") it takes priority. A
          // logged-in user goes to ID verification and anyone else to login with login_tag "11".
          // Otherwise, when the invitation setting is "1", the invitation screen opens; with both
          // settings off, nothing opens.
          if (Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE,"0"), "1")){
            if (ced_sessionManagement_login.isLoggedIn()) {
              intent = new Intent(getApplicationContext(), IdVerification.class);
              intent.putExtra("isFrom", AppConstant.HOME_PAGE);
              startActivity(intent);
              overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
              intent =
                      new Intent(Ced_Home_page_logo.this, Ced_Login.class);
              intent.putExtra("login_tag", "11");
              intent.putExtra("isFrom", AppConstant.HOME_PAGE);
              startActivity(intent);
              overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
          } else if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED,"0"), "1")) {
            intent = new Intent(getApplicationContext(), InvitationActivity.class);
            intent.putExtra("isFrom", AppConstant.HOME_PAGE);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          }
          break;
        // Codes not listed, such as "5" or "10", start nothing after the analytics call.
        default:
          break;
      }
    }
  }

    /*
     * Builds the scrolling home page out of section rows, one row per HomeBaseModel.Result passed to a
     * builder method. Each builder inflates its own row layout, applies top and bottom margins parsed
     * from the result, decides whether a title and description block is shown, attaches a RecyclerView
     * adapter over the result's data, and appends the row to parentLL. Rows appear in the order the
     * builders are called, because each one ends with addView on the same container. parentLL and
     * mActivity are read but never assigned by these builders, so both must be set before any builder
     * runs. Text alignment follows the store locale from ced_sessionManagement_login, except in
     * setTextView, which checks the device locale through GlobleVariables.
     */
    /*
     * Activity that hosts the home-page sections; it inherits the navigation drawer and the
     * ced_sessionManagement_login session from Ced_NavigationActivity.
     */

    /*
     * Container that receives every built row through addView; it must be non-null before any
     * builder is called.
     */

    /*
     * Activity handed to the brand and product adapters as both of their first two arguments;
     * setTextView passes this instead.
     */


    /**
     * Builds one brand section: a RecyclerView of the result's layer data, with an optional title
     * and description block and margins from the result, then appends it to parentLL.
     */
    private void setBrandView(final HomeBaseModel.Result result) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the row stays detached until parentLL.addView at the end of
        // the method.
        View view1 = inflater.inflate(R.layout.row_brand_recomanded_list, null);
        final RecyclerView brandRV = view1.findViewById(R.id.brandRV);
        final LinearLayout brandREcomandLL = view1.findViewById(R.id.brandREcomandLL);
        final RelativeLayout rlLineEn = view1.findViewById(R.id.rlLineEn);
        final RelativeLayout rlLineAr = view1.findViewById(R.id.rlLineAr);
        final TextView txtCategoryName = view1.findViewById(R.id.txtCategoryName);
        final TextView txtCategoryNameAr = view1.findViewById(R.id.txtCategoryNameAr);
        final LinearLayout layerDec = view1.findViewById(R.id.layerDec);
        AppCompatTextView txtLayerTitle = view1.findViewById(R.id.txtLayerTitle);
        AppCompatTextView txtLayerDescription = view1.findViewById(R.id.txtLayerDescription);

        brandRV.setNestedScrollingEnabled(true);

        txtCategoryName.setText(result.getLayerName());
        txtCategoryNameAr.setText(result.getLayerName());
        LinearLayout.LayoutParams lLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Blank or null spacing strings become 0; anything else must parse as an integer, or
        // parseInt throws NumberFormatException and the row is never added. For example, top "16"
        // and bottom "" give margins of 0, 16, 0 and 0 pixels.
        lLParams.setMargins(0,
                (result.getLayerTopSpace() == null || result.getLayerTopSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerTopSpace()),
                0, (result.getLayerBottomSpace() == null || result.getLayerBottomSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerBottomSpace()));
        brandREcomandLL.setLayoutParams(lLParams);

        // The text block depends on the layer data first: with null data it stays hidden even when
        // a title is set. Otherwise there are four cases: title and description both shown, title
        // only, description only, or no block.
        if (result.getLayerData() != null) {
            if (result.getLayer_title() != null && !result.getLayer_title().equals("") && result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerDescription.setText(result.getLayer_description());

                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                layerDec.setVisibility(View.VISIBLE);

                // The locale must equal "ar" exactly. In each pair of setGravity calls the second
                // replaces the first, so the absolute RIGHT or LEFT gravity is the one that takes
                // effect.
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

            } else if (result.getLayer_title() != null && !result.getLayer_title().equals("")) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.GONE);
                layerDec.setVisibility(View.VISIBLE);

                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerDescription.setText(result.getLayer_description());
                txtLayerTitle.setVisibility(View.GONE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                layerDec.setVisibility(View.VISIBLE);
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            } else {
                layerDec.setVisibility(View.GONE);
            }
        } else {
            layerDec.setVisibility(View.GONE);
        }

        // Both divider lines stay hidden for brand rows, whatever the locale.
        rlLineAr.setVisibility(View.GONE);
        rlLineEn.setVisibility(View.GONE);

        final BrandListAdapter adapter = new BrandListAdapter(mActivity, mActivity, result.getLayerData(),result);
        brandRV.setAdapter(adapter);

        // Each click passes the tapped item's layer option together with the section's layer name,
        // category id and the whole result to setOnClickEvents, so that method gets the section
        // context as well as the item.
        adapter.SetOnItemClickListener((position, item) -> setOnClickEvents(position, item, item.getLayerOption(), result.getLayerName(), result.getCategoryId(), result));

        // Appending last means the row only appears once it is fully configured.
        parentLL.addView(view1);

    }

    /**
     * Builds a horizontally scrolling product section with a header name, an optional View All
     * link, the shared title and description block and margins, then appends it to parentLL.
     */
    private void setProductHorizontalListView(final HomeBaseModel.Result result) {
        // Starts empty and is filled only when product data is present, so the adapter always gets
        // a list, even when the result has no products.
        ArrayList<HomeBaseModel.Products> productDetailse = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.row_product_listing_list, null);
        final RecyclerView brandRV = view1.findViewById(R.id.brandRV);
        final LinearLayout brandREcomandLL = view1.findViewById(R.id.brandREcomandLL);
        final LinearLayout layerName = view1.findViewById(R.id.layerName);
        final RelativeLayout rlLineEn = view1.findViewById(R.id.rlLineEn);
        final RelativeLayout rlLineAr = view1.findViewById(R.id.rlLineAr);
        final TextView txtCategoryName = view1.findViewById(R.id.txtCategoryName);
        final TextView txtCategoryNameAr = view1.findViewById(R.id.txtCategoryNameAr);
        final TextView txtProductLayerName = view1.findViewById(R.id.txtProductLayerName);
        final TextView txtViewAll = view1.findViewById(R.id.txtViewAll);
        final LinearLayout layerDec = view1.findViewById(R.id.layerDec);
        AppCompatTextView txtLayerTitle = view1.findViewById(R.id.txtLayerTitle);
        AppCompatTextView txtLayerDescription = view1.findViewById(R.id.txtLayerDescription);

        // The header name is aligned by the store locale, and again only the second, absolute
        // gravity takes effect.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            txtProductLayerName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            txtProductLayerName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            txtProductLayerName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            txtProductLayerName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        layerName.setVisibility(View.VISIBLE);
        txtViewAll.setVisibility(View.GONE);
        // View All appears only when the total count exceeds the limit. A count of 12 with limit
        // "10" shows it, and a count of 10 keeps it hidden. A null or non-numeric limit makes
        // parseInt throw before the row is built.
        if (result.getCount() > Integer.parseInt(result.getLimit())) {
            // The label goes through Util.setLabel with the "view_all" key, with the string
            // resource as the other input.
            txtViewAll.setText(Util.setLabel(this, getString(R.string.view_all),"view_all"));
            txtViewAll.setVisibility(View.VISIBLE);
        }
        txtProductLayerName.setText(result.getLayerName());
        // A horizontal, non-reversed layout makes the products scroll sideways within the row.
        brandRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        txtCategoryName.setText(result.getLayerName());
        txtCategoryNameAr.setText(result.getLayerName());

        LinearLayout.LayoutParams lLParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLParams.setMargins(0,
                (result.getLayerTopSpace() == null || result.getLayerTopSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerTopSpace()),
                0, (result.getLayerBottomSpace() == null || result.getLayerBottomSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerBottomSpace()));
        brandREcomandLL.setLayoutParams(lLParams);

        // Divider lines are hidden here too, so only the header and the optional text block sit
        // above the list.
        rlLineAr.setVisibility(View.GONE);
        rlLineEn.setVisibility(View.GONE);

        // Same four-way title and description rule as the brand section, again gated on layer data
        // and not on product data.
        if (result.getLayerData() != null) {
            if (result.getLayer_title() != null && !result.getLayer_title().equals("") && result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerDescription.setText(result.getLayer_description());

                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                layerDec.setVisibility(View.VISIBLE);

                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

            } else if (result.getLayer_title() != null && !result.getLayer_title().equals("")) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.GONE);
                layerDec.setVisibility(View.VISIBLE);

                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerDescription.setText(result.getLayer_description());
                txtLayerTitle.setVisibility(View.GONE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                layerDec.setVisibility(View.VISIBLE);
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            } else {
                layerDec.setVisibility(View.GONE);
            }
        } else {
            layerDec.setVisibility(View.GONE);
        }

        if (result.getProductData() != null) {
            productDetailse.addAll(result.getProductData());
        }

        // The adapter gets the store locale string along with the products and the result.
        final ProductListAdapter adapter = new ProductListAdapter(mActivity, mActivity, productDetailse, result,ced_sessionManagement_login.getStoreLocale());
        brandRV.setAdapter(adapter);
        adapter.SetOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onBrandNameClick(int position, HomeBaseModel.Products item) {
            }

            @Override
            public void onProductClick(int position, HomeBaseModel.Products item) {
                // Opens the product screen with the product id as the only extra, then fades
                // between the screens.
                Intent i = new Intent(Ced_Home_page_logo.this, Ced_NewProductView.class);
                i.putExtra("product_id", item.getProductId());
                startActivity(i);

                // Called right after startActivity so the fade replaces the default transition for
                // this launch.
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }

            @Override
            public void onMoreClick() {
                // The adapter's more action and the View All link start the same search screen
                // with identical extras. ID and LAYER_NAME both carry the layer name, Category_ID
                // comes from getCatId and not getCategoryId as in the brand click, and isFrom
                // marks the launch as IS_CATEGORY_BANNER.
                Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                intent.putExtra("ID", result.getLayerName());
                intent.putExtra(AppConstant.LAYER_NAME, result.getLayerName());
                intent.putExtra("Category_ID", result.getCatId());
                intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });

        // Reuses the same intent as onMoreClick, so any change to the extras has to be made in
        // both places.
        txtViewAll.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            intent.putExtra("ID", result.getLayerName());
            intent.putExtra(AppConstant.LAYER_NAME, result.getLayerName());
            intent.putExtra("Category_ID", result.getCatId());
            intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
        parentLL.addView(view1);

    }

    /**
     * Builds a text banner section: margins from the result, one locale-dependent divider line,
     * the layer name in both the Arabic and English name views, and a TextBannerAdapter over the
     * layer data.
     */
    private void setTextView(final HomeBaseModel.Result result) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Unlike the other builders, this row has no title and description block, and it sets no
        // layout manager in code.
        View view1 = inflater.inflate(R.layout.row_layer_2_text, null);
        final LinearLayout textLL = view1.findViewById(R.id.textLL);
        final RecyclerView textRV = view1.findViewById(R.id.textRV);
        final RelativeLayout rlLineEn = view1.findViewById(R.id.rlLineEn);
        final RelativeLayout rlLineAr = view1.findViewById(R.id.rlLineAr);
        final TextView txtCategoryName = view1.findViewById(R.id.txtCategoryName);
        final TextView txtCategoryNameAr = view1.findViewById(R.id.txtCategoryNameAr);

        LinearLayout.LayoutParams lLParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLParams.setMargins(0,
                (result.getLayerTopSpace() == null || result.getLayerTopSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerTopSpace()),
                0, (result.getLayerBottomSpace() == null || result.getLayerBottomSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerBottomSpace()));
        textLL.setLayoutParams(lLParams);

        // The device locale string is tested with contains, so a value such as "ar_SA" also
        // selects the Arabic line. Exactly one of the two lines is visible.
        if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
            rlLineAr.setVisibility(View.VISIBLE);
            rlLineEn.setVisibility(View.GONE);
        }else {
            rlLineAr.setVisibility(View.GONE);
            rlLineEn.setVisibility(View.VISIBLE);
        }

        txtCategoryName.setText(result.getLayerName());
        // Both name views get the same text. Which one the user sees depends on the divider line
        // chosen above.
        txtCategoryNameAr.setText(result.getLayerName());

        // The adapter gets this activity as both of its first two arguments and the layer data
        // unchanged, including null.
        final TextBannerAdapter adapter = new TextBannerAdapter(this, this, result.getLayerData(),result);
        textRV.setAdapter(adapter);
        parentLL.addView(view1);

    }

    /*
     * Builds and runs the home screen on top of the navigation activity. setBannerView turns each
     * banner layer from the home data into a sized slider with a title, a description, a page
     * indicator and an optional auto-advance timer, and appends it to parentLL. Other methods close
     * the search UI, block the screen when the stored app version is newer than the installed one,
     * remove a coupon, register the device for push messages, read an incoming dynamic link and fetch
     * featured products page by page. The session objects, parentLL and the featured-product URL and
     * body must be set before these methods run.
     */
    /*
     * Shares one set of fields across all banner layers: newWidth, newHeight, indicator, bannerList
     * and timer are overwritten on every setBannerView call, so after several calls they describe the
     * last layer built.
     */

    /*
     * Pixel size computed for the banner section being built; they start at the full screen size
     * and are narrowed by the layer ratio.
     */

    /*
     * Static, so the last link read by getDeepLink stays readable from other classes and outlives
     * this activity instance; it stays empty until a link arrives.
     */

    /*
     * Featured-product page counter; sendRequest shows the progress bar only when it is above 1
     * and resets it to 0 when a request returns null or "NO_PRODUCTS".
     */

    /*
     * Holds only the timer made by the latest setBannerView call whose layer has more than one
     * banner; each such call replaces the reference.
     */

    /*
     * Starts true and is set false when the forced-update overlay or the update popup is shown.
     */


    /**
     * Builds one banner section from a layer result and appends it to parentLL, so sections stack
     * in call order. It needs parentLL and ced_sessionManagement_login to be set, a non-null layer
     * ratio, and non-null layer data, because the list size is read later without a null check.
     */
    public void setBannerView(final HomeBaseModel.Result result, final int position) {

        if (result.getLayerData() != null && result.getLayerData().size() > 0) {


            // Runs only when the layer has at least one banner item.
            getTagFilterString(result.getLayerData());


        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.banner_slider_layout_view, null);

        final LinearLayout bannersection = view.findViewById(R.id.bannersection);
        final LinearLayout ll_decs = view.findViewById(R.id.layerDec);
        final AppCompatTextView txtLayerTitle = view.findViewById(R.id.txtLayerTitle);
        final AppCompatTextView txtLayerDescription = view.findViewById(R.id.txtLayerDescription);

        bannersection.setOrientation(LinearLayout.VERTICAL);
        // Measures the screen first, so a missing or zero ratio leaves the section at the full
        // screen width and height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double height = displayMetrics.heightPixels;
        double width = displayMetrics.widthPixels;
        newWidth = width;
        newHeight = height;
        // Reads the ratio as "left:right", so it must contain a colon, or indexing [1] throws.
        // With both parts numeric the height is right/left times the screen width: "2:1" on a
        // 1080-pixel screen gives newWidth 2160 and newHeight 540. A left part of 0 skips the
        // division and yields width 0.
        if (!result.getLayerRatio().equals("") && !result.getLayerRatio().equals("0")) {
            String ratio = result.getLayerRatio();
            String layerRatio = ratio.split(":")[0];
            String lray = ratio.split(":")[1];
            if (!layerRatio.contains("*") && !lray.contains("*")) {
                int divideBy = Integer.parseInt(layerRatio);
                Double arr = Double.parseDouble(lray);
                if (divideBy >= 1) {
                    divideBy = Integer.parseInt(layerRatio);
                    arr = (arr / divideBy);
                }
                newWidth = (divideBy * width);
                newHeight = (arr * width);
            } else {
                // A "*" on one side keeps the screen size for that dimension: "*:0.5" on a
                // 1080-pixel screen sets only newHeight to 540 and leaves the width at 1080.
                if (layerRatio.contains("*") && !lray.contains("*")) {
                    Double arr = Double.parseDouble(lray);
                    newHeight = (arr * width);
                } else if (!layerRatio.contains("*") && lray.contains("*")) {
                    newWidth = (Integer.parseInt(layerRatio) * width);
                } else if (layerRatio.contains("*") && lray.contains("*")) {
                    // With "*" on both sides the section keeps the full screen size.
                    newWidth = displayMetrics.widthPixels;
                    newHeight = displayMetrics.heightPixels;
                }
            }


        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins come from the layer spacing strings as raw pixels; a null or
        // empty value gives 0, and a non-numeric value throws NumberFormatException.
        layoutParams.setMargins(0, (result.getLayerTopSpace() != null && !result.getLayerTopSpace().equals("")) ? Integer.parseInt(result.getLayerTopSpace()) : 0, 0, (result.getLayerBottomSpace() != null && !result.getLayerBottomSpace().equals("")) ? Integer.parseInt(result.getLayerBottomSpace()) : 0);
        // Replaces the MATCH_PARENT and WRAP_CONTENT passed to the constructor with the computed
        // size, truncated to whole pixels.
        layoutParams.width = (int) newWidth;
        layoutParams.height = (int) newHeight;

        bannersection.setLayoutParams(layoutParams);


        // Picks one of four layouts: title and description, title only, description only, or the
        // text block hidden when both are missing or empty.
        if (result.getLayerData() != null) {

            if ((result.getLayer_title() != null && !result.getLayer_title().equals("")) &&
                    (result.getLayer_description() != null && !result.getLayer_description().equals(""))) {

                txtLayerTitle.setText(result.getLayer_title());
                txtLayerDescription.setText(result.getLayer_description());

                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                ll_decs.setVisibility(View.VISIBLE);

                // For the "ar" store locale the text is right-aligned. Each second setGravity call
                // replaces the first, so the gravity in effect is RIGHT or LEFT combined with
                // CENTER_VERTICAL.
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }


            } else if ((result.getLayer_title() != null && !result.getLayer_title().equals(""))) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.GONE);

                ll_decs.setVisibility(View.VISIBLE);
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }


            } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerDescription.setText(result.getLayer_description());
                txtLayerTitle.setVisibility(View.GONE);
                txtLayerDescription.setVisibility(View.VISIBLE);

                ll_decs.setVisibility(View.VISIBLE);
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }


            } else {
                ll_decs.setVisibility(View.GONE);
            }
        } else {
            ll_decs.setVisibility(View.GONE);
        }

        final ViewPager bannerViewPager = view.findViewById(R.id.MageNative_homepagebanner);
        indicator = view.findViewById(R.id.indicator);
        bannersection.setVisibility(View.VISIBLE);

        // bannerList points at the result's own layer list, the same list the adapter and the
        // timer task read.
        bannerList = new ArrayList<>();
        bannerList = result.getLayerData();

        // The dot indicator is shown only when there is more than one banner to page through.
        if (bannerList.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            // Rotating the indicator 180 degrees around Y mirrors its dots for the right-to-left
            // layout.
            indicator.setRotationY(180);

        } else {
            indicator.setRotationY(0);
        }
        BannerAdapter bannerAdapter = new BannerAdapter(Ced_Home_page_logo.this, bannerList, result,
                result.getLayerRatio(), position);


        bannerViewPager.setAdapter(bannerAdapter);
        // Every banner click goes to setOnClickEvents with an empty fourth argument and the whole
        // layer result, so the handler can read layer-level settings.
        bannerAdapter.SetOnItemClickListener((v, item, title, redirectUrl) -> {
            setOnClickEvents(v, item, item.getLayerOption(), redirectUrl, "", result);
        });


        // Passing true makes the tabs rebuild when the adapter's data changes.
        indicator.setupWithViewPager(bannerViewPager, true);

        // Auto-advance runs only with at least two banners; a single banner never starts a timer.
        if (bannerList.size() > 1) {
            // One-element arrays let the timer lambda update the page index and the last-advance
            // time, which it could not do with plain captured locals.
            final int[] ViewPagerPosition = {0};
            final long[] currentTimeSeconds = {0};
            final TimerTask update = new TimerTask() {

                @Override
                public void run() {
                    // Timer ticks run on a background thread, so the page change is posted to the
                    // pager's UI thread.
                    bannerViewPager.post(() -> {
                        long miliSecondDifference = 0;
                        try {
                            // The last-advance timestamp starts at 0, so the first tick measures
                            // from that zero value.
                            miliSecondDifference = ViewUtils.givenTwoDatesDifferenceInSecond(currentTimeSeconds[0], System.currentTimeMillis());

                            // With a layer timer of 5, a page turns once the measured difference
                            // reaches 4.
                            if (miliSecondDifference >= (Integer.parseInt(result.getLayerTimer()) - 1)) {
                                currentTimeSeconds[0] = System.currentTimeMillis();
                                // Both locale branches apply the same stepping rule. With 3
                                // banners the index goes 0, 1, 2 and then back to 0, because
                                // reaching size-1 resets it.
                                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                                    if (bannerViewPager.getCurrentItem() == result.getLayerData().size()) {
                                        ViewPagerPosition[0] = ViewPagerPosition[0] - 1;
                                    } else if (result.getLayerData().size() == ViewPagerPosition[0]) {
                                        ViewPagerPosition[0] = 0;
                                    } else if (result.getLayerData().size() - 1 == ViewPagerPosition[0]) {
                                        ViewPagerPosition[0] = 0;
                                    } else {
                                        ViewPagerPosition[0] = ViewPagerPosition[0] + 1;
                                    }
                                } else {
                                    if (bannerViewPager.getCurrentItem() == result.getLayerData().size()) {
                                        ViewPagerPosition[0] = ViewPagerPosition[0] - 1;
                                    } else if (result.getLayerData().size() == ViewPagerPosition[0]) {
                                        ViewPagerPosition[0] = 0;
                                    } else if (result.getLayerData().size() - 1 == ViewPagerPosition[0]) {
                                        ViewPagerPosition[0] = 0;
                                    } else {
                                        ViewPagerPosition[0] = ViewPagerPosition[0] + 1;
                                    }
                                }

                                bannerViewPager.setCurrentItem(ViewPagerPosition[0]);

                            } else {
                                // A tick that arrives before the threshold only resets the
                                // timestamp, so the wait starts over from that tick.
                                currentTimeSeconds[0] = System.currentTimeMillis();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    });
                }
            };
            timer = new Timer();
            // Fires at once and then every layerTimer seconds: 5 gives a 5000 ms period. Timer
            // rejects a period of 0 or below with IllegalArgumentException, and a non-numeric
            // value throws NumberFormatException.
            timer.scheduleAtFixedRate(update, 0, Integer.parseInt(result.getLayerTimer()) * 1000);
            bannerTimers.add(timer);
        }
        parentLL.addView(view);
    }

    /**
     * Sorts the list in place by layer sort order. Pairs where either order is null or empty
     * compare as equal, and Collections.sort is stable, so such entries keep their relative order.
     * Any exception inside the comparison is rethrown wrapped in IllegalArgumentException.
     */
    private void sortArrayByOrder(ArrayList<HomeBannerModel.Result> result) {


        Collections.sort(result, (sortImgPojo1, t1) -> {
            try {
                if (Util.notNullEmpty((sortImgPojo1.getLayerSortOrder())) && Util.notNullEmpty((t1.getLayerSortOrder())))
                    return sortImgPojo1.getLayerSortOrder().compareTo(t1.getLayerSortOrder());
                else
                    return 0;
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        });
    }

    /**
     * Closes the search mode: hides the search bar, suggestions and back overlay, clears the
     * query, hides the keyboard, and brings back the toolbar logo, the bottom toolbar and the
     * search icon. Most of these views are inherited fields that must already be bound.
     */
    private void setToDefault() {
        search_section.setVisibility(View.GONE);
        toolimage.setVisibility(View.VISIBLE);
        filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        filterExpandIVHide.setVisibility(View.GONE);
        notificationToolbarIV.setVisibility(View.GONE);
        sugg_recycler.setVisibility(View.GONE);
        suggRL.setVisibility(View.GONE);
        clickOnBackRL.setVisibility(View.GONE);
        MageNative_search.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to this window supplies a usable token for hiding the keyboard.
        imm.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);
        bottom_toolbar.setVisibility(View.VISIBLE);
        searchIV.setVisibility(View.VISIBLE);
        filterIV.setVisibility(View.GONE);
    }

    /**
     * Shows the blocking update overlay only when the stored version differs from the installed
     * one, the FORCE_UPDATE setting is "1", and the installed number is lower. Versions are
     * compared as integers after removing dots: "1.2.3" gives 123 and "1.3.0" gives 130, so 123 <
     * 130 blocks the screen.
     */
    private void checkVersionUpdateView() {
        try {
            String versionName = getApplicationContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;

            if (management != null && management.getKeyAppVersion() != null &&
                    !management.getKeyAppVersion().equals("")) {


                if (!versionName.equals(management.getKeyAppVersion())) {

                    if (realmManager.getSetting(AppConstant.FORCE_UPDATE, "").equals("1")) {
                        // A version with any non-digit besides dots throws NumberFormatException,
                        // and the catch below handles only NameNotFoundException.
                        int AppVersion = Integer.parseInt(versionName.replace(".", ""));
                        int KeyVersion = Integer.parseInt(management.getKeyAppVersion().replace(".", ""));

                        Log.e("VERSION_TAG", new StringBuilder()
                                .append(" INT IS == ")
                                .append(versionName.replace(".", ""))
                                .append(" === ")
                                .append(
                                        management.getKeyAppVersion().replace(".", "")).append("" + "  === ")
                                .append(AppVersion < KeyVersion).toString());


                        if (AppVersion < KeyVersion) {
                            // Marks back presses as blocked and shows the overlay.
                            isBackClick = false;
                            llVersionMain.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // When the package info cannot be read, the same Constants.intent broadcast that
            // sendRequest sends is sent here.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }

    /**
     * Sends a coupon removal. A logged-in user is identified by customer id and hashkey, a guest
     * by cart id. The response callback only converts the result to a string. If building the JSON
     * fails, the request is still sent with the fields added so far.
     */
    @Override
    public void removeCoupon(String hashkey) {
        JSONObject parameters = new JSONObject();
        try {
            if (login.isLoggedIn()) {


                parameters.put("customer_id", login.getCustomerid());
                parameters.put("remove", "1");
                parameters.put("hashkey", login.getHahkey());
            } else {
                parameters.put("cart_id", management.getCartId());
                parameters.put("remove", "1");
            }
            // The app version and platform fields are added for guests and logged-in users alike.
            parameters.put("app_version", "4.8.0");
            parameters.put("request_platform", "android");
        } catch (Exception eq) {
            eq.printStackTrace();
        }

        new Ced_ClientRequestResponseRest(result -> result.toString(), Ced_Home_page_logo.this, "POST", parameters.toString()).execute("https://shop.example/rest/V1/mobiconnect/checkout/coupon");
    }

    /**
     * Shows a full-width, vertically centred update dialog with a transparent background and a
     * slide-up animation. Touches outside it do not close it, and isBackClick is cleared.
     */
    public void ShowVersionUpdatePopup() {

        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView()
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
        // Copies the window's current attributes first, so only width, height and gravity change
        // and the other values are kept.
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        wlmp.copyFrom(dialog.getWindow().getAttributes());
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlmp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(wlmp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView update = dialog.findViewById(R.id.txtUpdate);
        isBackClick = false;
        update.setOnClickListener(v -> {
            dialog.dismiss();
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                // Opens the store app's listing first and falls back to the web listing when no
                // activity handles the store URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
    }
    /*
     * Filled asynchronously by the token listener in callFcmSubscribeMethod.
     */


    /**
     * Starts an asynchronous token fetch whose result is only stored and logged. The subscribe
     * body is built right away and takes its token from Util.getFireBaseToken(), so it does not
     * wait for that fetch.
     */
    public void callFcmSubscribeMethod() {
        Log.e("SUBSCRIBE_MSG", "LOGIN  IS  == " + ced_sessionManagement_login.isLoggedIn());
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        fireBaseToken = task.getResult();
                        Log.d("newToken", "" + fireBaseToken+"call setToken pehle");

                    }
                });

        // The body carries customer id, token, version, platform, email, mobile, name, store id
        // and language, read from both session objects, which must be set.
        JSONObject subscribeHashMap = new JSONObject();
        try {
            subscribeHashMap.put("customerId", ced_sessionManagement_login.getCustomerid());
            subscribeHashMap.put("token", com.fennetor.ourapp.Util.getFireBaseToken());
            subscribeHashMap.put("version", "4.8.0");
            subscribeHashMap.put("deviceOs", "android");
            subscribeHashMap.put("customerEmail", ced_sessionManagement_login.getUserDetails().get("Email"));
            subscribeHashMap.put("mobileNumber", cedSessionManagement.getMobile());
            subscribeHashMap.put("customerName", cedSessionManagement.getname());
            subscribeHashMap.put("app_version", "4.8.0");
            subscribeHashMap.put("request_platform", "android");
            subscribeHashMap.put("store_id", ced_sessionManagement_login.getStoreId());
            // Any store id containing "2" gives "ar", so both "2" and "12" select Arabic.
            if (ced_sessionManagement_login.getStoreId().contains("2")) {
                subscribeHashMap.put("language", "ar");
            } else {
                subscribeHashMap.put("language", "en");
            }
            subscribeHashMap.put("customerName", cedSessionManagement.getname());

            Log.e("SUBSCRIBE_MSG", "PARMA IS  == " + subscribeHashMap.toString());

            Log.d("newToken", "baad" + fireBaseToken+"call setToken pehle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Ced_ClientRequestResponseRest subscribeApiCall = new Ced_ClientRequestResponseRest(result -> {
                // Acts only on a non-empty result with a stored response. The imageOne badge is
                // shown when status is "true" and the messages array is non-empty, and hidden
                // otherwise. The notification flag is set after any such response.
                if (result != null && !result.equals("{}") && com.fennetor.ourapp.Util.response != null && !new JSONObject(com.fennetor.ourapp.Util.response).equals(null)) {

                    if (new JSONObject(com.fennetor.ourapp.Util.response).getString("status").contentEquals("true") && new JSONObject(com.fennetor.ourapp.Util.response).optJSONArray("messages").length() > 0) {
                        imageOne.setVisibility(View.VISIBLE);

                    } else {
                        imageOne.setVisibility(View.GONE);
                    }
                    AppConstant.iscallNotificationApi = true;
                }
            }, Ced_Home_page_logo.this, "POST", subscribeHashMap.toString());
            Log.d("newToken", "sabse" + fireBaseToken+"call setToken pehle");
            // The request is posted to the inherited subscribeFcm address.
            subscribeApiCall.execute(subscribeFcm);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a dynamic link from the launching intent. On success with data, it stores the link
     * text in the static deepLink and hands it to a new DynamicDeepLink. Listeners registered with
     * the activity are removed when the activity stops, and null data means no link was present.
     */
    public void getDeepLink() {
        //get and save deep link data
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        pendingDynamicLinkDataNew = pendingDynamicLinkData;
                        Uri deepDeepData = pendingDynamicLinkDataNew.getLink();
                        deepLink = Objects.requireNonNull(deepDeepData).toString();
                        dynamicDeepLink = new DynamicDeepLink(getApplicationContext(), Ced_Home_page_logo.this, deepLink, "", "", "", false);
                    }
                })
                .addOnFailureListener(this, e -> Log.w("getDynamic:onFailure", e));
    }

    /**
     * Posts featureProductHashMap to FEATURE_PRODUCT_URL and passes any result other than
     * "NO_PRODUCTS" to processFeaturedProducts. Both must be set first; if the body is null, the
     * exception is caught below and only the broadcast is sent.
     */
    private void sendRequest() {
        if (current > 1) {
            if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            new Ced_ClientRequestResponseRest(result -> {
                // A null result hides the progress bar, resets the counter and returns without
                // sending the broadcast.
                if (result == null) {
                    if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                    current = 0;
                    return;
                }

                if (!result.toString().equals("NO_PRODUCTS")) {
                    processFeaturedProducts(result.toString());
                } else {
                    current = 0;
                    if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                }

                // Sent after every non-null result, whether or not products came back.
                LocalBroadcastManager.getInstance(getApplicationContext())
                        .sendBroadcast(Constants.intent);
            }, Ced_Home_page_logo.this, "POST", featureProductHashMap.toString()).execute(FEATURE_PRODUCT_URL);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure path sends the same broadcast, so listeners hear about the request even
            // when it could not be made.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(Constants.intent);

        }
    }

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

    /*
     * Request parameters for the next featured-product page, rebuilt from scratch each time
     * onScrollChanged sees the view reach the bottom.
     */

    /*
     * Reused by storeModelInPref to hold the single HomeBannerMainModel it writes; it is cleared
     * before each write.
     */

    /*holds the home layer models read back from preferences*/

    /*
     * Page number of featured products; onResume resets it to 1, and it is both saved with the
     * parsed products and sent as "page" in the scroll request.
     */

    /*
     * Guava's TypeToken captures the generic list type at runtime so that Gson can deserialize
     * into ArrayList of HomeBaseModel.Result instead of raw maps.
     */

    /*
     * Type used to read the cached layer JSON back as a list of HomeBannerMainModel.
     */

    /*
     * When true, onRestart clears the selected category and reloads layer data.
     */

    /*
     * Handler and runnable must both be assigned before the first onResume, because onResume posts
     * the runnable and onPause removes it without null checks.
     */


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
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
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
        Ced_Home_page_logo.isHomePage = "1";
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
        // The token is only logged, and a missing value is reported as not received.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "ah_firebase", Context.MODE_PRIVATE);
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
                cancelLayerTimers();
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

    /*
     * Runs the home screen: it shows parent category tabs bound to a view pager, a second row of
     * subcategory tabs, a search box and a countdown text. HomeCategoryLayerData parses the session's
     * category JSON into models, picks the starting tab, attaches the pager adapter and then calls
     * setSubCategoryAdapter, which rebuilds the child tabs and restyles them through
     * setSubCategoryTypeFace. The chosen parent and child tabs are kept in static GlobleVariables
     * fields, so they carry over between calls and screens. categoryID, set while building the
     * subcategory tabs, is the category the search box sends to Ced_Searchview.
     */

    /*
     * Read only as the suffix of the banner preference key in getBannerModel.
     */

    /*
     * Scratch list reused by getBannerModel; it is a field, so each call clears it before
     * refilling.
     */


    // Looks up the cached banner of the given store and main category; an empty model when none matches
    private HomeBaseModel getBannerModel(String store_id, String main_cat_id) {
        // The key is built from the main_category_id field, not the main_cat_id argument; the
        // argument is used only when matching entries further down.
        String tmpKey = AppConstant.HOME_PAGE_BANNER_DATA + main_category_id;
        String storeStr = Pref.getValue(mActivity, tmpKey, "");
        // A missing, empty or empty-array cache returns a blank model without running Gson at all.
        if (storeStr == null || (storeStr.equals("") || storeStr.equals("[]"))) {
            return new HomeBaseModel();
        }
        // The homeBannerMainModel Type token is a field initialised at construction, so it is
        // ready before this method can run.
        ArrayList<HomeBannerMainModel> homeBannerMainModelList = (ArrayList<HomeBannerMainModel>) (new GsonBuilder().create().fromJson(storeStr, homeBannerMainModel));
        // Cleared first so entries from an earlier call are never matched again.
        bannerMainModelArrayTempList.clear();
        for (int i = 0; i < homeBannerMainModelList.size(); i++) {
            if (homeBannerMainModelList.get(i) == null) {
                continue;
            }
            ArrayList<HomeBaseModel> homeBaseModelList = homeBannerMainModelList.get(i).getHomeBannerModelArrayList();
            if (homeBaseModelList == null || homeBaseModelList.size() <= 0) {
                continue;
            }
            for (int j = 0; j < homeBaseModelList.size(); j++) {
                // Only base models whose result list has at least one entry are kept. For example,
                // two cached groups holding {A(2 results), B(0)} and {C(1)} leave [A, C] as
                // candidates.
                if ((homeBaseModelList.get(j) == null) || (homeBaseModelList.get(j).getResult().size() <= 0)) {
                    continue;
                }
                bannerMainModelArrayTempList.add(homeBaseModelList.get(j));
            }
        }
        // The first candidate whose store id and main category id both equal the arguments wins;
        // later duplicates are ignored.
        if (bannerMainModelArrayTempList.size() > 0) {
            for (int i = 0; i < bannerMainModelArrayTempList.size(); i++) {
                HomeBaseModel bannerModel = bannerMainModelArrayTempList.get(i);
                if ((bannerModel.getStoreId().equals(store_id)) && (bannerModel.getMainCategoryId().equals(main_cat_id))) {
                    return bannerModel;
                }
            }
        }
        // Reached when the cache parsed but no candidate matched both ids.
        return new HomeBaseModel();
    }
    /*
     * Set to 0 each time setSubCategoryAdapter finishes rebuilding the child tabs.
     */

    /*
     * Anonymous TypeToken subclass that captures the generic list type, so Gson builds a list of
     * HomeBannerMainModel rather than untyped maps.
     */

    /*
     * Category sent with every search: the selected subcategory's id, or the parent's id when the
     * parent has no subcategories.
     */


    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public class CounterClass extends CountDownTimer {

        /**
         * Target text view, written on every tick and once more when the timer finishes.
         */
        TextView counter;

        public CounterClass(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.counter = textView;
        }

        @Override
        public void onFinish() {
            // The finished text has three fields, while onTick writes four.
            counter.setText("00:00:00");
        }

        @SuppressLint({"NewApi", "DefaultLocale"})
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onTick(long millisuntilFinished) {

            // Each unit is the total in that unit minus whole larger units already shown. For
            // example, 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, so the text is
            // "01:01:01:01".
            String hms = String.format("%02d:%02d:%02d:%02d", TimeUnit.MILLISECONDS.toDays(millisuntilFinished),
                    TimeUnit.MILLISECONDS.toHours(millisuntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisuntilFinished)),
                    TimeUnit.MILLISECONDS.toMinutes(millisuntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisuntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisuntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisuntilFinished)));
            counter.setText(hms);
        }
    }
    /*
     * Parent category id requested for this screen; when non-empty it outranks the id kept in
     * GlobleVariables.
     */

    /*
     * Subcategory id requested for this screen; when non-empty it outranks every other way of
     * choosing the child tab.
     */

    /*
     * Index of the starting parent tab. It is an index into get_all_cat_info, which only works
     * because exactly one model is added per JSON entry, in order.
     */

    /*
     * Set to true on entry to setSubCategoryAdapter, and reset to false by the parent-tab
     * listeners before they rebuild the child tabs.
     */


    public void HomeCategoryLayerData() {
        Log.v("checkingggg", "HomeCategoryLayerData call andar 3176  ");
        Log.d("Tag", "HomeCategoryLayerData call ");
        // Old tabs are removed first, so a failure further down leaves the row empty rather than
        // stale.
        tabs.removeAllTabs();
        try {
            // The admin setting is a comma-separated list of ids, so "3,7,9" becomes ["3", "7",
            // "9"]. A failure here is logged and the rest of the setup still runs.
            if (Util.notNullEmpty(realmManager.getSetting(AppConstant.ADMIN_CATEGORY, ""))) {
                categoeryList = new ArrayList<>();
                categoeryList = new ArrayList<>(Arrays.asList(realmManager.getSetting(AppConstant.ADMIN_CATEGORY, "").split(",")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("checkingggg", "HomeCategoryLayerData call andar 3192  ");
        try {
            // Everything below depends on this parse. Invalid JSON jumps to the outer catch, which
            // only logs, so no pager or listeners are attached.
            get_all_cat_info = new JSONArray((management.getCategories()));
            Log.v("checkingggg", "HomeCategoryLayerData call andar 3196 call andar  ");
            // Cleared so a repeated call does not append a second copy of every category.
            homeCategoryModelArrayList.clear();
            // First case: an explicit category was passed in. getString throws on a missing key,
            // which aborts the whole setup through the outer catch, whereas the other cases use
            // optString and fall back to "".
            if (selectedCategoryId != null && !selectedCategoryId.equals("")) {
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                    homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).getString("main_category_id"));
                    homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).getString("main_category_name"));
                    homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).getString("main_category_image"));
                    homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).getString("selected"));
                    if (selectedCategoryId != null && selectedCategoryId.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                        // Saving the explicit id globally lets later calls without an explicit id
                        // land on the same parent tab.
                        GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = selectedCategoryId;
                        viewPagerPos = i;
                    }
                    homeCategoryModelArrayList.add(homeCategoryModel);
                }
            } else if (!GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals("")) {
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                    homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).optString("main_category_id"));
                    homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).optString("main_category_name"));
                    homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).optString("main_category_image"));
                    homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).optString("selected"));
                    if (GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).optString("main_category_id"))) {
                        viewPagerPos = i;
                    }
                    homeCategoryModelArrayList.add(homeCategoryModel);
                }
                // With a remembered child id, this list is prefilled from the remembered parent's
                // subcategories. setSubCategoryAdapter clears and rebuilds the same list further
                // down.
                if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                    homesubCategoryModelArraylist.clear();
                    for (int i = 0; i < get_all_cat_info.length(); i++) {
                        if (!GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                            continue;
                        }
                        SubCategoryJsonArray = get_all_cat_info.getJSONObject(i).optJSONArray("subcategories");
                        for (int j = 0; j < SubCategoryJsonArray.length(); j++) {
                            JSONObject jsonobject = (JSONObject) SubCategoryJsonArray.get(j);
                            HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();
                            homeSubCategoryModel.setMainCategoryId(jsonobject.optString("main_category_id"));
                            homeSubCategoryModel.setMainCategoryName(jsonobject.optString("main_category_name"));
                            homeSubCategoryModel.setMainCategoryImage(jsonobject.optString("main_category_image"));
                            homeSubCategoryModel.setSelected(jsonobject.optString("selected"));
                            homesubCategoryModelArraylist.add(homeSubCategoryModel);
                        }
                    }
                }
            } else if (GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals("")) {
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    HomeCategoryModel homeCategoryModel = new HomeCategoryModel();
                    homeCategoryModel.setMainCategoryId(get_all_cat_info.getJSONObject(i).optString("main_category_id"));
                    homeCategoryModel.setMainCategoryName(get_all_cat_info.getJSONObject(i).optString("main_category_name"));
                    homeCategoryModel.setMainCategoryImage(get_all_cat_info.getJSONObject(i).optString("main_category_image"));
                    homeCategoryModel.setSelected(get_all_cat_info.getJSONObject(i).optString("selected"));
                    if (AppConstant.isAppLaunch) {
                        if (get_all_cat_info.getJSONObject(i).optString("selected").equals("true")) {
                            GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = get_all_cat_info.getJSONObject(i).optString("main_category_id");
                            viewPagerPos = i;
                            // Cleared as soon as a flagged entry is found, so only the first
                            // launch takes the server's choice; later passes fall back to
                            // selectedCategoryId.
                            AppConstant.isAppLaunch = false;
                        }
                    } else if (selectedCategoryId != null && selectedCategoryId.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                        viewPagerPos = i;
                    }
                    homeCategoryModelArrayList.add(homeCategoryModel);
                }
                if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                    homesubCategoryModelArraylist.clear();
                    for (int i = 0; i < get_all_cat_info.length(); i++) {
                        if (!GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                            continue;
                        }
                        SubCategoryJsonArray = get_all_cat_info.getJSONObject(i).optJSONArray("subcategories");
                        for (int j = 0; j < SubCategoryJsonArray.length(); j++) {
                            JSONObject jsonobject = (JSONObject) SubCategoryJsonArray.get(j);
                            HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();
                            homeSubCategoryModel.setMainCategoryId(jsonobject.optString("main_category_id"));
                            homeSubCategoryModel.setMainCategoryName(jsonobject.optString("main_category_name"));
                            homeSubCategoryModel.setMainCategoryImage(jsonobject.optString("main_category_image"));
                            homeSubCategoryModel.setSelected(jsonobject.optString("selected"));
                            homesubCategoryModelArraylist.add(homeSubCategoryModel);
                        }
                    }
                }
            }

            // HomePagerAdapter is used only when categories exist and a parent id was chosen.
            // Otherwise the else branch shows CategoryPagerAdapter at position 0.
            if (Util.notNullEmpty(homeCategoryModelArrayList) && !GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID.equals("")) {
                HomePagerAdapter homeFragmenyPagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager(), homeCategoryModelArrayList);
                viewPager.setAdapter(homeFragmenyPagerAdapter);
                // The global position is recorded before the pager moves, because the child-tab
                // listener reads it to find the parent's JSON entry.
                GlobleVariables.PARENT_TAB_SELECTION_POS = viewPagerPos;
                viewPager.setCurrentItem(viewPagerPos);
                tabs.setupWithViewPager(viewPager);
                // Child tabs are built for the starting parent right away, since the tab listener
                // added below is not told about this first selection.
                setSubCategoryAdapter(get_all_cat_info.getJSONObject(viewPagerPos).getString("main_category_id"));
                // Adding the listener in a post defers it until after the current UI pass, so the
                // selection made by setupWithViewPager does not reach it.
                tabs.post(() -> tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        super.onTabSelected(tab);
                        GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
                        try {
                            setSubCategoryAdapter(get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        super.onTabReselected(tab);
                        GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
                        try {
                            setSubCategoryAdapter(get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));

            } else {
                CategoryPagerAdapter madepoPagerAdapter = new CategoryPagerAdapter(this, getSupportFragmentManager());
                viewPager.setAdapter(madepoPagerAdapter);
                viewPager.setCurrentItem(0);
                tabs.setupWithViewPager(viewPager);
                // Fallback: the first JSON category becomes the remembered parent. An empty array
                // throws here and ends in the outer catch.
                GlobleVariables.PARENT_TAB_SELECTED_CATEGORY_ID = get_all_cat_info.getJSONObject(0).getString("main_category_id");
                setSubCategoryAdapter(get_all_cat_info.getJSONObject(0).getString("main_category_id"));
                tabs.post(() -> tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        super.onTabSelected(tab);
                        GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
                        try {
                            isSubCategoryCall = false;
                            setSubCategoryAdapter(get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        super.onTabReselected(tab);
                        GlobleVariables.PARENT_TAB_SELECTION_POS = tab.getPosition();
                        try {
                            isSubCategoryCall = false;
                            setSubCategoryAdapter(get_all_cat_info.getJSONObject(tab.getPosition()).getString("main_category_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
            // Records the child selection globally. The id is read from the parent at
            // PARENT_TAB_SELECTION_POS, at the same index as the tab, which relies on
            // setSubCategoryAdapter inserting child tab j at position j.
            SubCategoryTabs.post(() -> SubCategoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    GlobleVariables.CHILD_TAB_SELECTION_POS = tab.getPosition();
                    try {
                        // A parent without a "subcategories" array makes getJSONArray throw; the
                        // exception is logged and the remembered child id stays as it was.
                        SubCategoryJsonArray = get_all_cat_info.getJSONObject(GlobleVariables.PARENT_TAB_SELECTION_POS).getJSONArray("subcategories");
                        GlobleVariables.CHILD_TAB_SELECTED_ID = SubCategoryJsonArray.getJSONObject(tab.getPosition()).getString("main_category_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            }));
        } catch (Exception e) {
            Log.v("checkingggg", "exception ");
            e.printStackTrace();
        }

        Log.v("checkingggg", "bahar ");
    }

    /**
     * Rebuilds the child tab row for the given parent id and decides which child is selected. In
     * the same pass it updates categoryID and the remembered child id in GlobleVariables.
     */
    final void setSubCategoryAdapter(String category_id) {
        isSubCategoryCall = true;
        try {
            for (int i = 0; i < get_all_cat_info.length(); i++) {
                // Every entry is scanned, so if ids repeat, the last matching entry decides the
                // final tabs.
                if (category_id.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                    homesubCategoryModelArraylist.clear();
                    SubCategoryTabs.removeAllTabs();
                    JSONArray subarray = get_all_cat_info.optJSONObject(i).optJSONArray("subcategories");
                    if (subarray != null && subarray.length() > 0) {
                        for (int j = 0; j < subarray.length(); j++) {
                            JSONObject jsonobject = (JSONObject) subarray.get(j);
                            HomeSubCategoryModel homeSubCategoryModel = new HomeSubCategoryModel();

                            // Java binds && before ||, so this path runs after a deep-link launch,
                            // or once launch handling is done while the launch-subcategory flag is
                            // still set.
                            if ((!AppConstant.isAppLaunch) && AppConstant.isAppLaunchSubCategorySelected || AppConstant.isApplaunchFromDeepLink) {

                                // Order of precedence on this path: the explicit
                                // selectedSubCategoryId first, then the server's "selected" flag.
                                if (selectedSubCategoryId != null && !selectedSubCategoryId.equals("")) {
                                    if (selectedSubCategoryId.equals(jsonobject.optString("main_category_id"))) {
                                        homeSubCategoryModel.setSelected(true);
                                        categoryID = jsonobject.optString("main_category_id");
                                        GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                    }
                                } else if (jsonobject.optString("selected").equals("true")) {
                                    homeSubCategoryModel.setSelected(true);
                                    categoryID = jsonobject.optString("main_category_id");
                                    GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                    // Cleared so the server's flag is followed once; later
                                    // rebuilds take the else path below.
                                    AppConstant.isAppLaunchSubCategorySelected = false;
                                }
                            } else {

                                // Order of precedence on this path: the explicit id, then the
                                // child id remembered in GlobleVariables, then the server flag.
                                // With remembered id "12" and no explicit id, only the child whose
                                // id is "12" is marked.
                                if (selectedSubCategoryId != null && !selectedSubCategoryId.equals("")) {
                                    if (selectedSubCategoryId.equals(jsonobject.optString("main_category_id"))) {
                                        homeSubCategoryModel.setSelected(true);
                                        categoryID = jsonobject.optString("main_category_id");
                                        GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                    }
                                } else if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                                    if (jsonobject.optString("main_category_id").equals(GlobleVariables.CHILD_TAB_SELECTED_ID)) {
                                        homeSubCategoryModel.setSelected(true);
                                        categoryID = jsonobject.optString("main_category_id");
                                        GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                    }
                                } else if (jsonobject.optString("selected").equals("true")) {
                                    homeSubCategoryModel.setSelected(true);
                                    categoryID = jsonobject.optString("main_category_id");
                                    GlobleVariables.CHILD_TAB_SELECTED_ID = jsonobject.optString("main_category_id");
                                }
                            }

                            homeSubCategoryModel.setMainCategoryId(jsonobject.optString("main_category_id"));
                            homeSubCategoryModel.setMainCategoryName(jsonobject.optString("main_category_name"));
                            homeSubCategoryModel.setMainCategoryImage(jsonobject.optString("main_category_image"));
                            // The server flag is written to the model after the choice above, and
                            // isSelected() on the next line decides which tab starts selected.
                            homeSubCategoryModel.setSelected(jsonobject.optString("selected"));
                            homesubCategoryModelArraylist.add(homeSubCategoryModel);
                            // Inserting at index j keeps tab order equal to JSON order, which the
                            // child-tab listener relies on when it looks up ids by position.
                            SubCategoryTabs.addTab(SubCategoryTabs.newTab().setText(homesubCategoryModelArraylist.get(j).getMainCategoryName()), j, homesubCategoryModelArraylist.get(j).isSelected());
                        }
                    } else {
                        // A parent without subcategories gets no child tabs, and searches are
                        // scoped to the parent's own id.
                        categoryID = get_all_cat_info.getJSONObject(i).getString("main_category_id");
                    }
                }
            }
            current = 0;
            // Run after the tabs are rebuilt so that the bold face lands on the tab that is
            // selected now.
            setSubCategoryTypeFace();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on the TabLayout's child 0 being the strip that holds one view group per tab. Text
     * views in the selected tab get the bold Cairo face and all the others get the regular face.
     */
    final void setTypeFace() {
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    AssetManager assetManager = Ced_Home_page_logo.this.getAssets();
                    // Both faces are loaded from assets for every text view visited.
                    // createFromAsset throws if the asset file is missing.
                    Typeface font = Typeface.createFromAsset(assetManager, "fonts/Cairo-Regular.ttf");
                    Typeface font1 = Typeface.createFromAsset(assetManager, "fonts/Cairo-Bold.ttf");
                    if (j == tabs.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(font1);
                    } else {
                        ((TextView) tabViewChild).setTypeface(font);
                    }
                }
            }
        }
    }

    /**
     * Same walk as setTypeFace, applied to the subcategory row and its current selection.
     */
    final void setSubCategoryTypeFace() {
        ViewGroup vg = (ViewGroup) SubCategoryTabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    AssetManager assetManager = Ced_Home_page_logo.this.getAssets();
                    Typeface font = Typeface.createFromAsset(assetManager, "fonts/Cairo-Regular.ttf");
                    Typeface font1 = Typeface.createFromAsset(assetManager, "fonts/Cairo-Bold.ttf");
                    if (j == SubCategoryTabs.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(font1);
                    } else {
                        ((TextView) tabViewChild).setTypeface(font);
                    }
                }
            }
        }
    }

    private void setOnSearchViewMethods() {
        // A blank or whitespace-only query starts nothing, but setToDefault still runs after every
        // click.
        search_icon.setOnClickListener(v -> {
            if (!MageNative_search.getText().toString().trim().equals("")) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                // With the keyboard open, toggling it hides it before the search screen opens.
                if (inputManager != null) inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                Intent searchIntent = new Intent(getApplicationContext(), Ced_Searchview.class);
                // The raw, untrimmed query is sent both as the ID and as the layer name, together
                // with the current categoryID.
                searchIntent.putExtra("ID", MageNative_search.getText().toString());
                searchIntent.putExtra(AppConstant.LAYER_NAME, MageNative_search.getText().toString());
                searchIntent.putExtra("Category_ID", categoryID);
                searchIntent.putExtra("from", "search");
                // CLEAR_TOP reuses an existing search screen in the back stack instead of stacking
                // another copy.
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            setToDefault();
        });
        MageNative_search.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search key even for a blank query. Every other editor
            // action returns false, so the default handling still applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                    if (inputManager != null) inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    Intent searchIntent = new Intent(getApplicationContext(), Ced_Searchview.class);
                    searchIntent.putExtra("ID", MageNative_search.getText().toString());
                    searchIntent.putExtra(AppConstant.LAYER_NAME, MageNative_search.getText().toString());
                    searchIntent.putExtra("Category_ID", categoryID);
                    searchIntent.putExtra("from", "search");
                    searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(searchIntent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    setToDefault();
                }
                return true;
            }
            return false;
        });

        clickOnBackRL.setOnClickListener(v -> setToDefault());

        // An empty box closes the search state. Otherwise only the text is cleared and suggestions
        // are hidden, leaving the search open.
        cancel.setOnClickListener(v -> {
            if (MageNative_search.getText().toString().equals("")) {
                setToDefault();
            } else {
                sugg_recycler.setVisibility(View.GONE);
                MageNative_search.setText("");
            }
            // Runs on every cancel click, passing the current unreadCount field.
            setUnreadCountOne(unreadCount);
        });
    }
}
