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
package com.fennetor.home_page_data;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fennetor.base.BaseActivity;
import com.fennetor.base.model.Model;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.home_page_data.model.HomeSaveDataModel;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Load_Language;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Recycler.Ced_Data_Model;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.HomeCategoryModel;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.ViewUtils;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements ScrollViewListener; scrolling is handled through the lambda on nestedScrollView set
 * at the end of onCreate.
 */
public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {
    public Animation slideDown, slideUp, animFadein, animFadeOut;
    Activity mActivity;
    BroadcastReceiver mRegistrationBroadcastReceiver;
    String selectedCategoryId;
    Ced_SessionManagement_login login;
    Ced_SessionManagement management;
    HomeSaveDataModel homeSaveDataModel;
    Ced_FunctionalityList cedFunctionalityList;
    Ced_Load_Language cedLoad_language;
    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;

    public ArrayList<Ced_Data_Model> arrayListl = new ArrayList<>();
    /**
     * Static reference set to the most recently created instance in onCreate, so other code can
     * reach the live home screen.
     */
    static Ced_Home_page_logo home_page_logo;
    View view1;
    String theme;
    /**
     * Page number for feature products; starts at 1 and is incremented before each
     * bottom-of-scroll request, so the first paged call asks for page 2.
     */
    int current = 1;
    private int minNoOfAppLaunchCount;
    private NestedScrollView nestedScrollView;
    private BaseActivity baseActivity;
    /**
     * Falls back to "2" in onCreate when the login session has no store id.
     */
    private String storeId = "";
    private BeanCountryModel.Country country;
    /**
     * Receives the country list response posted by ApiClient.callApi in getAllCountryList(); the
     * method and this field share a name.
     */
    private final MutableLiveData<ArrayList<BeanCountryModel>> getAllCountryList = new MutableLiveData<>();
    private int appLaunchCount;
    private String isFrom = "";
    private boolean isFirstTimeLayerCall;
    private String deepLinkType;
    private String imageLink, filterString, labelString, selectedSubCategoryId;
    /**
     * Set to true only when onCreate hands the intent to redirectToIntentFromNotification.
     */
    private boolean isRedirectLink;
    /**
     * Gate for paging: the scroll listener requests another page only while this is true and
     * clears it before calling the API.
     */
    private boolean isFeatureProductCall;
    private Ced_SessionManagement cedSessionManagement;
    private Handler listRefreshHandler;
    private Runnable listRefreshRunnable;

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
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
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
                            .setContentTitle("title")
                            .setContentText("content")
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setCategory(message);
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
}
