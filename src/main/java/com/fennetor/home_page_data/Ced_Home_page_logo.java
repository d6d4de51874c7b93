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

}
