/*
 * Builds the account tab: a server-driven menu, the store credit amount, sign-in and sign-out
 * controls, a support call row and a collapsible "connect with us" contact form. onCreate binds
 * the views, registers the menu observer, starts the store credit request and wires the form, and
 * it can first forward a deep link to orders, wish list, profile or try-at-home orders. onResume
 * then fills the menu either from the shared MyApplicationClass.getMenuListing cache or by asking
 * SettingsViewModel, whose LiveData result reaches setMenuAdapter through the observer set in
 * handleApi. Menu taps are routed by each item's redirectTo code. Logout either calls doLogout
 * directly or, when cash on delivery is enabled, first posts a fixed shipping and payment choice
 * and calls doLogout from that request's callback.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.MyFreePoints.InvitationActivity;
import com.fennetor.MyFreePoints.MyFreePointsActivity;
import com.fennetor.base.BaseActivity;
import com.fennetor.country_language.CountryAndLanguageActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.new_category.NewDynamicCategory;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_About_Us;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_FAQ;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Privacy_Policy;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Terms_n_Conditions;
import com.fennetor.ourapp.Ced_MageNative_CMS.ReturnWebViewActivity;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_Profile;
import com.fennetor.ourapp.Ced_MageNative_Database.Ced_AddressDataBaseAdapter;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrder;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Ced_Redeem.Ced_Redeem_activity;
import com.fennetor.ourapp.Ced_gift_card.Ced_gift_card;
import com.fennetor.ourapp.HomeBannerModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.MenuListing;
import com.fennetor.ourapp.model.requestModel.MenuParamModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.shop_in_shop.ShopInShop;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.SettingsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account screen built on the navigation activity. Its own layout is inflated into the parent's
 * MageNative_frame_container, and it reuses inherited members such as realmManager, mainRL,
 * mainLogo and the tab bar helpers.
 */
public class Ced_AccountDashboard extends Ced_NavigationActivity {
    /**
     * Login session read for customer id, store id, hash key and login state. The separate session
     * field and ced_sessionManagement_login are other references to login state, and this class
     * reads all three.
     */
    public Ced_SessionManagement_login cedSessionManagement_login;
    /**
     * store_credit shows the fetched amount, while txtStoreCredit holds only its label. The amount
     * is also passed to the redeem screen from menu code "34".
     */
    TextView store_credit;
    /**
     * MageNative_phn_code shows the country dial code in front of the contact form's phone field.
     */
    TextView txtAccount, txtStoreCredit, txtUserName, MageNative_phn_code;
    ProgressBar mProgressAccount;
    EditText edtName, edtEmail, edtContactNo, edtmind;
    RelativeLayout rlEmail, rlName, rlMobileNo;
    TextView txtSubmit;
    Button logout;
    Activity mActivity;
    Ced_FontSetting cedFontSetting;
    Ced_SessionManagement_login session;
    /**
     * Store credit endpoint, assigned in onCreate and posted to by getStoreCredit.
     */
    private String Url = "";
    /**
     * Tracks whether the contact form panel is expanded. The connectWithUsRL click handler flips
     * it and shows or hides llContentView to match.
     */
    private boolean isClicked;
    private LinearLayout llRateUs;
    Ced_Load_Language cedLoad_language;
    Ced_SessionManagement management;
    TextView head_contactus, call_us;
    RelativeLayout connectWithUsRL;
    ImageView imgConnectUs, imgName, imgNo, imgError;
    LinearLayout llContentView;
    AppCompatImageView header;
    private AppCompatButton btnSignIn;
    private AppCompatTextView txtCreateAccount;
    RelativeLayout redeem_layout;
    private RelativeLayout rlCall;
    private DotProgressBar dot_progress_bar;
    private RecyclerView rvMenuView;
    /**
     * Recreated on every setMenuAdapter call and bound to rvMenuView along with its item click
     * dispatcher.
     */
    private AccountMenuAdapter accountMenuAdapter;
    private NestedScrollView nestedScrollView;
    private BaseActivity baseActivity;
    private SettingsViewModel settingsViewModel;
    /**
     * Scratch JSON objects and tag list, rebuilt from scratch by each getTagFilterString call.
     */
    private JSONObject tagParentJson, tagValueJson;
    private ArrayList<HomeBannerModel.TagModel> tagModelArrayList;
    private AppCompatTextView txtWelcome;
    private AppCompatTextView txtHeaderTitle;
    /**
     * Endpoint for saving the shipping and payment method before logout when cash on delivery is
     * enabled.
     */
    private String payment_shippingurl = "";
    private String connectUsURL = "";
    /**
     * Defaults to an empty string so the equals checks in onCreate and getStoreCredit work when
     * the activity starts without deep link extras.
     */
    private String deepLinkType = "";
    private String selectedCategoryId = "";
    /**
     * Exact phone length the contact form requires. It is overwritten in onCreate from the current
     * country data and stays 9 when the country gives no limit.
     */
    private int defaultPhoneLimit = 9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setLayoutDirection(this);
        management = new Ced_SessionManagement(this);
        session = new Ced_SessionManagement_login(this);

        cedFontSetting = new Ced_FontSetting();
        // All three endpoints are set before any request can be made. getStoreCredit runs later in
        // this method and the other two are used only from click handlers.
        Url = "https://shop.example/rest/V1/mobiconnect/storecredit";
        connectUsURL = "https://shop.example/rest/V1/contactus";
        payment_shippingurl = "https://shop.example/rest/V1/mobiconnect/checkout/saveshippingpayament";
        mActivity = this;
        baseActivity = BaseActivity.getInstance();
        // The view model's getMenuList LiveData is observed in handleApi, and getAllMenuList in
        // getMenuArrayList publishes to it.
        settingsViewModel = new BaseViewModelFactory().create(SettingsViewModel.class);
        ViewGroup frame_first = findViewById(R.id.MageNative_frame_container);
        // attachToRoot is true, so the account layout becomes a child of the frame container and
        // every later findViewById on this activity can reach its views.
        getLayoutInflater().inflate(R.layout.layout_account_view, frame_first, true);
        // The category id is read only together with the deep link type. Without DEEP_LINK_TYPE
        // both fields keep their empty defaults.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            this.deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            this.selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);
        }
        // Order listing, order detail and track-order links all go to Ced_ShowOrder. Try-order,
        // security and wish-list links go to their own screens, and any other value, including an
        // empty one, opens nothing. Setup below continues in every case, so the dashboard is built
        // underneath the screen that was launched.
        if (!deepLinkType.equals(AppConstant.ORDER_LISTING) && !deepLinkType.equals(AppConstant.ORDER_DETAIL) && !deepLinkType.equals(AppConstant.TRACK_ORDER)) {
            if (deepLinkType.equals(AppConstant.ACCOUNT_TRY_ORDER)) {
                Intent intent = new Intent(this, TryAtHomeOrderListActivity.class);
                // SINGLE_TOP reuses an existing instance of the target if it is already at the top
                // of the task instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, deepLinkType);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, selectedCategoryId);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (deepLinkType.equals(AppConstant.SECURITY)) {
                // The security deep link opens the profile screen without forwarding the deep link
                // extras, unlike the other routes here.
                Intent intent = new Intent(getApplicationContext(), Ced_User_Profile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (deepLinkType.equals(AppConstant.WISH_LIST)) {
                Intent intent = new Intent(this, Ced_Wishlist_Activity.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, deepLinkType);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, selectedCategoryId);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else {
            // Both deep link extras are forwarded so the order screen can pick the listing, detail
            // or tracking view itself.
            Intent intent = new Intent(this, Ced_ShowOrder.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, deepLinkType);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, selectedCategoryId);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
        cedSessionManagement_login = new Ced_SessionManagement_login(this);
        cedLoad_language = new Ced_Load_Language();
        // initViewOne must run before ClickListener, the gravity code and the phone filter below,
        // because all of them use the views it binds.
        initViewOne();
        ClickListener();
        // Starts the network fetch for store credit. Until it answers, the value cached in Pref
        // that onResume shows stays on screen.
        getStoreCredit();
        // The observer is registered here, before onResume can call getMenuArrayList, so the first
        // menu response is not missed.
        handleApi();
        // English aligns the form fields to the left and Arabic to the right. Any other locale
        // keeps the layout's own gravity.
        if (ced_sessionManagement_login.getStoreLocale().equals("en")) {
            edtName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edtEmail.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edtmind.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            edtName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edtEmail.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edtmind.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        MageNative_phn_code.setText("+ " + ViewUtils.getCountryDialCode(this));
        // Takes the country's phone limit when it is present and not empty. For example, a limit
        // of "10" gives 10, while a null or "" limit gives 9. A non-numeric value would make
        // parseInt throw here.
        if (ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit() != null && !ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit().equals(""))
            defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
        else
            defaultPhoneLimit = 9;
        // The LengthFilter stops typing past the limit. validation and the phone watcher then
        // require the exact length, so only shorter input can fail the check.
        edtContactNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
        // Attaches the per-field watchers that recolor borders, icons and the submit button as the
        // user types.
        setBackgroundChangeView();
        // Only wires the submit click. The request itself is sent by CallConnectUs once validation
        // passes.
        callConnectUsAPI();
    }

    /**
     * Binds every view this screen uses. The inflate in onCreate must have happened first, and all
     * other methods assume these fields are set.
     */
    private void initViewOne() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        dot_progress_bar = findViewById(R.id.dot_progress_bar);
        header = findViewById(R.id.header);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        txtWelcome = findViewById(R.id.txtWelcome);
        btnSignIn = findViewById(R.id.btnSignIn);
        txtCreateAccount = findViewById(R.id.txtCreateAccount);
        txtAccount = (TextView) findViewById(R.id.txtAccount);
        txtUserName = (TextView) findViewById(R.id.txtUserName);
        txtStoreCredit = (TextView) findViewById(R.id.txtStoreCredit);
        store_credit = (TextView) findViewById(R.id.store_credit);
        rvMenuView = findViewById(R.id.rvMenuView);
        connectWithUsRL = findViewById(R.id.connectWithUsRL);
        head_contactus = findViewById(R.id.head_contactus);
        imgConnectUs = findViewById(R.id.imgConnectUs);
        llContentView = findViewById(R.id.llContentView);
        /**Connect with us Layout Start*/
        rlName = findViewById(R.id.rlName);
        edtName = findViewById(R.id.edtName);
        imgName = findViewById(R.id.imgName);
        rlEmail = findViewById(R.id.rlEmail);
        edtEmail = findViewById(R.id.edtEmail);
        imgError = findViewById(R.id.imgError);
        rlMobileNo = findViewById(R.id.rlMobileNo);
        MageNative_phn_code = findViewById(R.id.MageNative_phn_code);
        edtContactNo = findViewById(R.id.edtContactNo);
        imgNo = findViewById(R.id.imgNo);
        edtmind = findViewById(R.id.edtmind);
        txtSubmit = findViewById(R.id.txtSubmit);
        call_us = (TextView) findViewById(R.id.call_us);

        logout = (Button) findViewById(R.id.btnLogOut);
        rlCall = findViewById(R.id.rlCall);
        // The inherited mainRL is hidden on this screen.
        mainRL.setVisibility(View.GONE);
        /**Connect with us Layout End*/

        head_contactus.setText(Util.setLabel(getApplicationContext(), getString(R.string.connect_with_us), "connect_with_us"));
    }

    /**
     * Menu items actually shown. It is cleared and refilled on every setMenuAdapter call, so
     * repeated onResume calls do not add duplicates.
     */
    public ArrayList<MenuListing.Data> accountMenuTempLists = new ArrayList<>();

    /**
     * The latest menu request parameters, kept in a field so handleApi can attach them to the
     * error event it reports.
     */
    MenuParamModel menuParamModel = new MenuParamModel();

    /**
     * Shows the dot progress bar and asks the view model for the menu. The result arrives
     * asynchronously through the handleApi observer, which hides the progress bar again via
     * setMenuAdapter.
     */
    private void getMenuArrayList() {
        if (dot_progress_bar != null)
            dot_progress_bar.setVisibility(View.VISIBLE);
        menuParamModel = new MenuParamModel();
        // The customer id comes from cedSessionManagement_login and the store id from
        // ced_sessionManagement_login.
        menuParamModel.setCustomerId(cedSessionManagement_login.getCustomerid());
        menuParamModel.setStoreId(ced_sessionManagement_login.getStoreId());
        settingsViewModel.getAllMenuList(menuParamModel);
    }

    private void handleApi() {
        // Fires for each new menu result. The result replaces the shared cache and is rendered at
        // once.
        settingsViewModel.getMenuList.observe(this, menuListing -> {
            // notNullEmpty is checked before get(0), so an empty result skips the error report. A
            // status of "false" reports an error event tagged with the mobile menu endpoint, but
            // the listing is still cached and rendered below.
            if (Util.notNullEmpty(menuListing) && Util.notNullEmpty(menuListing.get(0).getStatus()) && menuListing.get(0).getStatus().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, menuListing.get(0).getMessage(), menuParamModel, Ced_AccountDashboard.class.getSimpleName(), "rest/V1/mobiconnect/checkout/mobileMenu");
            }
            // clear then addAll replaces the application-wide cache. Once it is non-empty,
            // onResume renders from it instead of calling the server again.
            MyApplicationClass.getMenuListing.clear();
            MyApplicationClass.getMenuListing.addAll(menuListing);
            setMenuAdapter(menuListing);
        });
    }

    /**
     * Hides the progress bar and reveals the scroll view even when the listing is empty or has no
     * data. In that case no new adapter is set and the menu keeps whatever it showed before.
     */
    private void setMenuAdapter(ArrayList<MenuListing> menuListings) {
        if (dot_progress_bar != null)
            dot_progress_bar.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        if (Util.notNullEmpty(menuListings) && menuListings.get(0).data != null) {
            // Logged-out users see only items whose is_login is "0". For example, items flagged
            // "0", "1" and "0" leave two entries, in their original order.
            if (!cedSessionManagement_login.isLoggedIn()) {
                accountMenuTempLists.clear();
                for (int i = 0; i < menuListings.get(0).getData().size(); i++) {
                    if (menuListings.get(0).getData().get(i).is_login.equals("0")) {
                        accountMenuTempLists.add(menuListings.get(0).getData().get(i));
                    }
                }
            } else {
                accountMenuTempLists.clear();
                // Logged-in users see every item the server returned.
                accountMenuTempLists.addAll(menuListings.get(0).getData());
            }

            // Sorts ascending by the numeric value of sort, so "2" comes before "10", which a
            // string compare would reverse. If either item has a null or empty sort the comparator
            // returns 0, and because Collections.sort is stable that pair keeps its server order.
            Collections.sort(accountMenuTempLists,
                    (data1, data2) -> {
                        if (data1.sort != null && !data1.sort.equals("") && data2.sort != null && !data2.sort.equals("")) {
                            Integer lvl = Integer.valueOf(Integer.parseInt(data1.sort));
                            Integer referRate = Integer.valueOf(Integer.parseInt(data2.sort));
                            return lvl.compareTo(referRate);
                        } else {
                            return 0;
                        }
                    });
            // The adapter also receives the store locale and login state, read at the moment the
            // adapter is built.
            accountMenuAdapter = new AccountMenuAdapter(this, accountMenuTempLists, cedSessionManagement_login.getStoreLocale(), cedSessionManagement_login.isLoggedIn());
            rvMenuView.setAdapter(accountMenuAdapter);
            // Dispatches on the item's redirectTo code. Codes without a case, such as "5", "8" or
            // "10", do nothing when tapped.
            accountMenuAdapter.SetOnItemClickListener((position, data) -> {
                switch (data.redirectTo) {
                    // "45" opens the app's store listing through RateUsOnGooglePlayStore.
                    case "45":
                        RateUsOnGooglePlayStore();
                        break;

                    case "44":
                        Intent k = new Intent(getApplicationContext(), Ced_FAQ.class);
                        k.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(k);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "43":
                        Intent countryChangeIntent = new Intent(getApplicationContext(), CountryAndLanguageActivity.class);
                        countryChangeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(countryChangeIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "42":
                        Intent privacy_policy = new Intent(getApplicationContext(), Ced_Privacy_Policy.class);
                        startActivity(privacy_policy);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "41":
                        Intent termsIntent = new Intent(getApplicationContext(), Ced_Terms_n_Conditions.class);
                        // send_tag "1" is passed to the terms screen.
                        termsIntent.putExtra("send_tag", "1");
                        startActivity(termsIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "40":
                        Intent aboutUsIntent = new Intent(getApplicationContext(), Ced_About_Us.class);
                        aboutUsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(aboutUsIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "38":
                        Intent wishListIntent = new Intent(this, Ced_Wishlist_Activity.class);
                        // isFromAccount tells the wish list and address screens they were opened
                        // from the account menu.
                        wishListIntent.putExtra("isFromAccount", true);
                        startActivity(wishListIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "37":
                        Intent i = new Intent(getApplicationContext(), AddressListActivity.class);
                        i.putExtra("isFromAccount", true);
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "36":
                        Intent user = new Intent(getApplicationContext(), Ced_User_Profile.class);
                        startActivity(user);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "35":
                        Intent returnIntent = new Intent(getApplicationContext(), ReturnWebViewActivity.class);
                        // Returns are shown in a web view whose page address is fixed here and
                        // passed as WEBSITE_ADDRESS.
                        returnIntent.putExtra("WEBSITE_ADDRESS", "http://shop-net.example/cs/rtn");
                        startActivity(returnIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "34":
                        Intent intent = new Intent(getApplicationContext(), Ced_Redeem_activity.class);
                        // Passes the store credit text currently on screen. This may still be the
                        // Pref value from onResume if getStoreCredit has not answered yet.
                        intent.putExtra("store_credit", store_credit.getText().toString());
                        intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, selectedCategoryId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "33":
                        // Free points need a signed-in user. Otherwise the login screen opens with
                        // login_tag "10".
                        if (ced_sessionManagement_login.isLoggedIn()) {
                            Intent intent1 = new Intent(getApplicationContext(), MyFreePointsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent1);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                        } else {
                            Intent intent1 = new Intent(getApplicationContext(), Ced_Login.class);
                            intent1.putExtra("login_tag", "10");
                            startActivity(intent1);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                        break;

                    case "32":
                        Intent intent1 = new Intent(this, TryAtHomeOrderListActivity.class);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "31":
                        Intent map = new Intent(getApplicationContext(), Ced_ShowOrder.class);
                        map.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(map);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "13":

                        // Both settings default to "0" when absent, so a missing setting counts as
                        // disabled. ID verification takes priority over invitations, and when
                        // neither setting is "1" the tap does nothing.
                        if (Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE, "0"), "1")) {
                            if (ced_sessionManagement_login.isLoggedIn()) {
                                Intent intent2 = new Intent(getApplicationContext(), IdVerification.class);
                                intent2.putExtra("isFrom", AppConstant.HOME_PAGE);
                                startActivity(intent2);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            } else {
                                Intent intent2 = new Intent(this, Ced_Login.class);
                                // A logged-out user goes to login with login_tag "11" and the
                                // home-page origin instead of straight to verification.
                                intent2.putExtra("login_tag", "11");
                                intent2.putExtra("isFrom", AppConstant.HOME_PAGE);
                                startActivity(intent2);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            }
                        } else if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0"), "1")) {
                            Intent intent2 = new Intent(getApplicationContext(), InvitationActivity.class);
                            intent2.putExtra("isFrom", AppConstant.HOME_PAGE);
                            startActivity(intent2);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                        break;

                    case "12":
                        // Switches the selected tab and home flag before opening the free cart
                        // list.
                        GlobleVariables.SELECTED_TAB = "2";
                        Ced_Home_page_logo.isHomePage = "0";
                        Intent intentTry = new Intent(this, FreeCartListActivity.class);
                        startActivity(intentTry);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        show_sub_cat = "1";
                        // finish removes the dashboard, so back from the free cart list does not
                        // return here.
                        finish();
                        break;

                    case "11":
                        Intent intentSearch = new Intent(getApplicationContext(), Ced_Searchview.class);
                        // Opens search scoped to a category banner. The item's category name
                        // serves as both ID and layer name, and its reference id is sent as
                        // CAT_ID. CLEAR_TOP drops any activities above an existing search
                        // instance.
                        intentSearch.putExtra("ID", data.categoryName);
                        intentSearch.putExtra(AppConstant.LAYER_NAME, data.categoryName);
                        intentSearch.putExtra("category_id", "");
                        intentSearch.putExtra("CAT_ID", data.referenceId);
                        intentSearch.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
                        intentSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentSearch);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "9":
                    case "3":
                        // Codes "9" and "3" both open the dynamic category screen for the item's
                        // reference id. They also mark the page as not home, select tab "4",
                        // switch to the gray logo and broadcast Constants.scrollCall.
                        Intent intentCategory = new Intent(mActivity, NewDynamicCategory.class);
                        intentCategory.putExtra("category_id", data.referenceId);
                        startActivity(intentCategory);
                        Ced_Home_page_logo.isHomePage = "0";
                        GlobleVariables.SELECTED_TAB = "4";
                        mainLogo.setImageResource(R.drawable.app_logo_gray);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.scrollCall);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "7":
                        Intent searchIntent = new Intent(getApplicationContext(), Ced_Searchview.class);
                        searchIntent.putExtra("ID", data.categoryName);
                        searchIntent.putExtra(AppConstant.LAYER_NAME, data.categoryName);
                        searchIntent.putExtra("category_id", "");
                        searchIntent.putExtra("CAT_ID", data.referenceId);
                        searchIntent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
                        // Same as code "11" but adds the item's tags as a JSON filter built by
                        // getTagFilterString. That value is null when the item has no tags.
                        searchIntent.putExtra("tag_filter", getTagFilterString(data.tags));
                        searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(searchIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "6":
                        Intent shopInShopIntent = new Intent(this, ShopInShop.class);
                        shopInShopIntent.putExtra("category_id", data.referenceId);
                        // Uses the item's category name as the screen title when present,
                        // otherwise the shop-in-shop label.
                        if (Util.notNullEmpty(data.categoryName)) {
                            shopInShopIntent.putExtra(AppConstant.LAYER_NAME, data.categoryName);
                        } else {
                            shopInShopIntent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(this, getResources().getString(R.string.shop_in_shop), LabelKey.SHOP_IN_SHOP_TITLE));
                        }
                        startActivity(shopInShopIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "4":
                        Intent giftIntent = new Intent(this, Ced_gift_card.class);
                        // Gift card, product and image codes each pass the item's reference id or
                        // image URL as the single extra the target screen reads.
                        giftIntent.putExtra("GIFT_CARD_ID", data.referenceId);
                        startActivity(giftIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "2":
                        Intent productIntent = new Intent(mActivity, Ced_NewProductView.class);
                        productIntent.putExtra("product_id", data.referenceId);
                        startActivity(productIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;

                    case "1":
                        Intent imageIntent = new Intent(this, FullImageView.class);
                        imageIntent.putExtra("full_image", data.imageUrl);
                        startActivity(imageIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        break;
                }
            });
        }
    }

    /*Opens the dialer with the support number label.*/
    private void callUs() {
        // The number comes from the label for FENNETOR_SUPPORT_NUMBER, with the bundled string as
        // its default.
        String phone = Util.setLabel(this, getResources().getString(R.string.fennetor_support_number), LabelKey.FENNETOR_SUPPORT_NUMBER);
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            startActivity(call);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } catch (SecurityException sex) {
            sex.printStackTrace();
        }
    }

    /**
     * Called once from onCreate after initViewOne. It wires the call row, the contact panel
     * toggle, sign-in, create-account and logout.
     */
    private void ClickListener() {
        rlCall.setOnClickListener(v -> callUs());
        connectWithUsRL.setOnClickListener(view -> {
            // Collapsed state: the arrow flips up, the form is shown, and a focus request is
            // passed up from the message field so an enclosing container can move it into view.
            // Tapping again collapses the form and flips the arrow back.
            if (isClicked == false) {
                imgConnectUs.setImageResource(R.drawable.connect_up);
                isClicked = true;
                llContentView.setVisibility(View.VISIBLE);
                View focusView = findViewById(R.id.edtmind);
                focusView.getParent().requestChildFocus(focusView, focusView);
            } else {
                imgConnectUs.setImageResource(R.drawable.connect_down);
                isClicked = false;
                llContentView.setVisibility(View.GONE);
            }
        });

        btnSignIn.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        txtCreateAccount.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), Ced_Register.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        // The COD flag must be exactly "1". An empty or any other value logs out at once without
        // the server call.
        logout.setOnClickListener(view -> {
            // When COD is enabled ("1"), save the shipping/payment method before logging out
            if (Util.notNullEmpty(Pref.getValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "")) && Pref.getValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "").equals("1")) {
                callSaveShippingMethod();
            } else {
                doLogout();
            }
        });
    }

    /**
     * Runs on every onResume, so signing in or out on another screen is reflected when the user
     * returns. The header image and title are visible in both states. Logged-in users get the
     * logout button, and guests get the welcome text with sign-in and create-account.
     */
    private void viewHideShow() {
        if (session.isLoggedIn()) {
            logout.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            txtHeaderTitle.setVisibility(View.VISIBLE);
            txtWelcome.setVisibility(View.GONE);
            btnSignIn.setVisibility(View.GONE);
            txtCreateAccount.setVisibility(View.GONE);
        } else {
            logout.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
            txtWelcome.setVisibility(View.VISIBLE);
            txtHeaderTitle.setVisibility(View.VISIBLE);
            btnSignIn.setVisibility(View.VISIBLE);
            txtCreateAccount.setVisibility(View.VISIBLE);
        }
        header.setImageResource(R.drawable.account_back_new);
    }

    private void RateUsOnGooglePlayStore() {
        // The market scheme with this app's package name opens its store page in an installed
        // market app.
        String str_url = "market://details?id=" + getPackageName();    // For Play Store
        Uri uri = Uri.parse(str_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logout runs in this order. It clears cart ids, the saved coupon and the local address table,
     * then resets the in-memory counts. It signs out of Facebook and the session, then zeroes
     * counts and flags in both Pref and realm settings. It unsubscribes the saved push topic,
     * drops the app-level cached home responses and finally opens the home screen. An exception
     * skips the remaining steps, but the progress bar is still hidden afterwards.
     */
    private void doLogout() {
        try {
            management.clearcartId();
            management.clearTryItFreeCartId();
            //This Method Use For Clear Last Saved Add Coupan Code.
            management.clearCoupanCode();
            new Ced_AddressDataBaseAdapter(getApplicationContext()).deleteEntry();
            // Badge counts held in BaseActivity statics are reset to "0" so other screens stop
            // showing the old user's cart and wish list totals.
            BaseActivity.latestcartcount = "0";
            BaseActivity.latestWishCount = "0";
            GlobleVariables.SELECTED_TAB = "0";
            // This section Use For case of Facebook User Sign Out...
            FacebookSdk.sdkInitialize(getApplicationContext());
            LoginManager.getInstance().logOut();
            session.ClearCustomerId();
            session.logoutUser();
            management.saveaddressjson("");
            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
            realmManager.setSetting(AppConstant.IS_SUBSCRIBE, "");
            realmManager.setSetting(AppConstant.IS_CART_COUNT, "");
            // Each count is zeroed in Pref and again in realm settings, so readers of either store
            // see empty totals.
            Pref.setValue(getApplicationContext(), AppConstant.CART_COUNT, "0");
            Pref.setValue(getApplicationContext(), AppConstant.FREE_CART_COUNT, "0");
            Pref.setValue(getApplicationContext(), AppConstant.WISH_LIST_COUNT, "0");
            realmManager.setSetting(AppConstant.CART_COUNT, "0");
            realmManager.setSetting(AppConstant.FREE_CART_COUNT, "0");
            realmManager.setSetting(AppConstant.WISH_LIST_COUNT, "0");
            // IS_WISH_API is set to "1" after logout.
            Pref.setValue(mActivity, AppConstant.IS_WISH_API, "1");
            // Unsubscribing happens only when a topic name was saved. The call is asynchronous,
            // and the home screen opens without waiting for it.
            if (!realmManager.getSetting(AppConstant.TOPIC_NAME, "").isEmpty())
                UnSubscribeFcmMethod(realmManager.getSetting(AppConstant.TOPIC_NAME, ""));
            // Clear cached home responses in MyApplicationClass.
            MyApplicationClass.productresponse = "";
            MyApplicationClass.categoryresponse = "";
            MyApplicationClass.dealResponse = "";
            MyApplicationClass.loadedproducts = false;
            MyApplicationClass.loadeddeal = false;
            Pref.setValue(getApplicationContext(), AppConstant.CAME_FROM_WISHLIST, "");
            startActivity(new Intent(getApplicationContext(), Ced_Home_page_logo.class));
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mProgressAccount != null) {
            mProgressAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Saves a fixed payment method and free shipping for the current cart before logout. The
     * payment code is stored locally first, and the post's callback performs doLogout. If building
     * the JSON throws, nothing is posted and this path never logs out.
     */
    private void callSaveShippingMethod() {
        if (mProgressAccount != null) {
            mProgressAccount.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Role", "USER");
            // cart_id is read from management here, so it must run before doLogout clears the cart
            // id.
            jsonObject.put("cart_id", management.getCartId());
            jsonObject.put("store_id", cedSessionManagement_login.getStoreId());
            jsonObject.put("hashkey", cedSessionManagement_login.getHahkey());
            jsonObject.put("customer_id", cedSessionManagement_login.getCustomerid());
            jsonObject.put("payment_method", "stcpayment");
            jsonObject.put("shipping_method", "freeshipping_freeshipping");
            management.savepaymentMethodCode("stcpayment");
            management.savepaymentMethod("stcpayment");
            postshippingpaymentinfo(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postshippingpaymentinfo(String request) {
        try {
            // The callback ignores the server response and calls doLogout whenever it runs, so
            // logout does not depend on the save succeeding.
            Ced_ClientRequestResponseRest requestsObject = new Ced_ClientRequestResponseRest(response -> doLogout(), Ced_AccountDashboard.this, "POST", request);
            requestsObject.execute(payment_shippingurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Method for UnSubscribe Current Topic Name.
     */
    private void UnSubscribeFcmMethod(String topic_name) {
        // Completes asynchronously. The listener only logs success or failure along with the topic
        // name, and nothing else waits for it.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic_name)
                .addOnCompleteListener(task -> {
                    String msg = getString(R.string.msg_subscribed);
                    if (!task.isSuccessful())
                        msg = getString(R.string.msg_subscribe_failed);
                    Log.e("SUBSCRIBE_MSG", "IS === " + msg + " == " + topic_name);
                });
    }

    private int findYPositionInView(View parent, View targetChild, int y) {
        if (parent == targetChild) {
            return y;
        }
        if (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                int childY = findYPositionInView(child, targetChild, (int) child.getY() + y);
                if (childY != -1) {
                    return childY;
                }
            }
        }
        return -1;
    }

    /**
     * Connect with us API Start
     */

    private void callConnectUsAPI() {
        // Validation runs first and stops at the first bad field, so CallConnectUs is reached only
        // when all four fields pass.
        txtSubmit.setOnClickListener(view -> {
            if (validation()) {
                CallConnectUs();
            }

        });
    }

    private boolean isValidateEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);

        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Checks name, email presence, email format, phone presence, phone length and message, in that
     * order. The first failure focuses that field, shows its localized toast and returns false.
     * The phone must be exactly defaultPhoneLimit long, so with the default 9, "51234567" fails.
     */
    private boolean validation() {
        if (Validator.isEmptyStr(edtName.getText().toString())) {
            edtName.requestFocus();
            Toast mToast = Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_name), "please_enter_name"), Toast.LENGTH_SHORT);
            mToast.show();
            return false;
        } else if (Validator.isEmptyStr(edtEmail.getText().toString())) {
            edtEmail.requestFocus();
            Toast mToast = Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_email), "please_enter_email"), Toast.LENGTH_SHORT);
            mToast.show();
            return false;
        } else if (!isValidateEmail(edtEmail.getText().toString())) {
            edtEmail.requestFocus();
            Toast mToast = Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_valid_email), "please_enter_valid_email"), Toast.LENGTH_SHORT);
            mToast.show();
            return false;
        } else if (Validator.isEmptyStr(edtContactNo.getText().toString())) {
            edtContactNo.requestFocus();
            Toast mToast = Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_phone_no), "please_enter_phone_no"), Toast.LENGTH_SHORT);
            mToast.show();
            return false;
        } else if (!(edtContactNo.getText().toString().length() == defaultPhoneLimit)) {
            edtContactNo.requestFocus();
            Toast mToast = Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"), Toast.LENGTH_SHORT);
            mToast.show();
            return false;
        } else if (Validator.isEmptyStr(edtmind.getText().toString())) {
            edtmind.requestFocus();
            Toast mToast = Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_whats_in_you_mind), "please_enter_whats_in_you_mind"), Toast.LENGTH_SHORT);
            mToast.show();
            return false;
        }
        return true;
    }

    /**
     * Each watcher restyles its own field with a border, a correct or error icon and a text color,
     * and may restyle the submit button. Submit gets the active background and black text only
     * when the name and message are non-empty, the email matches the pattern and the phone length
     * equals defaultPhoneLimit. Each watcher checks this from its own field's point of view.
     */
    private void setBackgroundChangeView() {
        // The name field takes its input filter from ViewUtils.getEditTextFilterNo.
        edtName.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty name shows the error icon and white border and greys out submit.
                if (edtName.getText().toString().isEmpty()) {
                    rlName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border));
                    imgName.setVisibility(View.VISIBLE);
                    imgName.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.error));
                    imgName.setColorFilter(getResources().getColor(R.color.white));
                    txtSubmit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gift_grey_border));
                    txtSubmit.setTextColor(getResources().getColor(R.color.submit_grey));
                    edtName.setTextColor(getResources().getColor(R.color.btn_color));
                } else if (edtName.getText().toString().length() == 0) {
                    rlName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border));
                    imgName.setVisibility(View.VISIBLE);
                    imgName.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.error));
                    imgName.setColorFilter(getResources().getColor(R.color.white));
                    edtName.setTextColor(getResources().getColor(R.color.btn_color));
                } else {
                    // A non-empty name gets the selected border and correct icon. Submit is
                    // activated only if the other three fields are already valid. Otherwise submit
                    // keeps the style it had.
                    rlName.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.selected_border));
                    imgName.setVisibility(View.VISIBLE);
                    imgName.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.correct));
                    imgName.setColorFilter(getResources().getColor(R.color.white));
                    edtName.setTextColor(getResources().getColor(R.color.white));
                    if (edtmind.getText().toString().length() > 0 && edtContactNo.getText().toString().length() == defaultPhoneLimit && isValidateEmail(edtEmail.getText().toString())) {
                        txtSubmit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_submit_back));
                        txtSubmit.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        });
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty email greys out submit and shows the error icon.
                if (edtEmail.getText().toString().isEmpty()) {
                    rlEmail.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border));
                    imgError.setVisibility(View.VISIBLE);
                    imgError.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.error));
                    imgError.setColorFilter(getResources().getColor(R.color.white));
                    txtSubmit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gift_grey_border));
                    txtSubmit.setTextColor(getResources().getColor(R.color.submit_grey));
                    edtEmail.setTextColor(getResources().getColor(R.color.btn_color));
                } else if (edtEmail.getText().toString().length() == 0) {
                    rlEmail.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.grey_border));
                    imgError.setVisibility(View.VISIBLE);
                    imgError.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.error));
                    imgError.setColorFilter(getResources().getColor(R.color.white));
                    edtEmail.setTextColor(getResources().getColor(R.color.btn_color));
                } else if (isValidateEmail(edtEmail.getText().toString())) {
                    rlEmail.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.selected_border));
                    imgError.setVisibility(View.VISIBLE);
                    imgError.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.correct));
                    imgError.setColorFilter(getResources().getColor(R.color.white));
                    txtSubmit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gift_grey_border));
                    txtSubmit.setTextColor(getResources().getColor(R.color.submit_grey));
                    edtEmail.setTextColor(getResources().getColor(R.color.white));
                    if (edtName.getText().toString().length() > 0 && edtmind.getText().toString().length() > 0 && edtContactNo.getText().toString().length() == defaultPhoneLimit) {
                        txtSubmit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_submit_back));
                        txtSubmit.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    // A non-empty but invalid email shows the error icon, white border and greyed
                    // submit.
                    imgError.setVisibility(View.VISIBLE);
                    imgError.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.error));
                    imgError.setColorFilter(getResources().getColor(R.color.white));
                    rlEmail.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border));
                    txtSubmit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gift_grey_border));
                    txtSubmit.setTextColor(getResources().getColor(R.color.submit_grey));
                    edtEmail.setTextColor(getResources().getColor(R.color.btn_color));
                }
            }

        });

        edtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For Saudi Arabia the first digit must be 5, and any other first digit empties
                // the field. That setText re-enters this watcher at once with empty text. When
                // control returns here, the empty-text branch below runs on the now empty field.
                if (ViewUtils.getCurrentCountryData(Ced_AccountDashboard.this).getCountryCode().equalsIgnoreCase("SA")
                        && editable.toString().length() > 0 && !editable.toString().startsWith("5")) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.white_border));
                    edtContactNo.setText("");
                }
                if (edtContactNo.getText().toString().isEmpty()) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.white_border));
                    imgNo.setVisibility(View.VISIBLE);
                    imgNo.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    imgNo.setColorFilter(getResources().getColor(R.color.white));
                    txtSubmit.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    txtSubmit.setTextColor(getResources().getColor(R.color.submit_grey));
                    edtContactNo.setTextColor(getResources().getColor(R.color.btn_color));
                } else if (!(edtContactNo.getText().toString().length() == defaultPhoneLimit)) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.white_border));
                    txtSubmit.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    txtSubmit.setTextColor(getResources().getColor(R.color.submit_grey));
                    imgNo.setVisibility(View.VISIBLE);
                    imgNo.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    imgNo.setColorFilter(getResources().getColor(R.color.white));
                    edtContactNo.setTextColor(getResources().getColor(R.color.btn_color));
                } else if (edtContactNo.getText().toString().length() == defaultPhoneLimit) {
                    imgNo.setVisibility(View.VISIBLE);
                    imgNo.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                    imgNo.setColorFilter(getResources().getColor(R.color.white));
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    edtContactNo.setTextColor(getResources().getColor(R.color.white));
                    if (edtmind.getText().toString().length() > 0 && edtName.getText().toString().length() > 0 && isValidateEmail(edtEmail.getText().toString())) {
                        txtSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                        txtSubmit.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        });

        edtmind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The message field has no icon. Empty text greys submit and the border, and
                // non-empty text gets the selected border and may activate submit.
                if (edtmind.getText().toString().isEmpty()) {
                    edtmind.setBackground(getResources().getDrawable(R.drawable.grey_border));
                    txtSubmit.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    txtSubmit.setTextColor(getResources().getColor(R.color.submit_grey));
                    edtmind.setTextColor(getResources().getColor(R.color.btn_color));
                } else if (edtmind.getText().toString().length() == 0) {
                    edtmind.setBackground(getResources().getDrawable(R.drawable.grey_border));
                    txtSubmit.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    txtSubmit.setTextColor(getResources().getColor(R.color.submit_grey));
                    edtmind.setTextColor(getResources().getColor(R.color.btn_color));
                } else {
                    edtmind.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    edtmind.setTextColor(getResources().getColor(R.color.white));
                    if (edtmind.getText().toString().length() > 0 && edtName.getText().toString().length() > 0 && isValidateEmail(edtEmail.getText().toString()) && edtContactNo.getText().toString().length() == defaultPhoneLimit) {
                        txtSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                        txtSubmit.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        });
    }

    /**
     * Connect with us API End
     */

    public void showSuccessDialog() {
        // Success popup after the contact form is sent. It uses the slide dialog style, has no
        // title and a transparent background, and slides up into view.
        final Dialog popupDialog = new Dialog(this, R.style.DialogSlideAnim);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.dialog_success_connect);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.getWindow().getDecorView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));

        // Copies the window's current attributes so only width, height and gravity change: full
        // width, content height, centered.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window dialogWindow = popupDialog.getWindow();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        popupDialog.show();
        // Touching outside does not close the popup. The back key can still cancel it, because
        // cancelable is left at its default.
        popupDialog.setCanceledOnTouchOutside(false);
        TextView txtSuccessMsg = popupDialog.findViewById(R.id.txtSuccessMsg);
        TextView txtThankYou = popupDialog.findViewById(R.id.txtThankYou);
        txtSuccessMsg.setText(Util.setLabel(this, getString(R.string.thanks_for_contacting_us), "thanks_for_contacting_us"));

        txtThankYou.setText(Util.setLabel(this, getString(R.string.thank_you), "thank_you"));
        // The Thank You button closes the popup, collapses the contact form and flips its arrow
        // back down.
        txtThankYou.setOnClickListener(view -> {
            popupDialog.dismiss();
            llContentView.setVisibility(View.GONE);
            imgConnectUs.setImageResource(R.drawable.connect_down);
        });
    }

    @SuppressLint("SetTextI18n")
    private void setLabels() {
        if (ced_sessionManagement_login.isLoggedIn())
            txtUserName.setText(management.getname().substring(0, 1).toUpperCase() + management.getname().substring(1) + ',');
        txtWelcome.setText(Util.setLabel(getApplicationContext(), getString(R.string.welcome_to_fennetor), "welcome_to_fennetor"));
        // The account header reuses the welcome label with a trailing comma.
        txtAccount.setText(Util.setLabel(getApplicationContext(), getString(R.string.welcome_to_fennetor), "welcome_to_fennetor") + ',');
        txtStoreCredit.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit), "store_credit_colon"));
        call_us.setText(Util.setLabel(getApplicationContext(), getString(R.string.call_us), "call_us"));
        logout.setText(Util.setLabel(getApplicationContext(), getString(R.string.signout), "sign_out"));
        btnSignIn.setText(Util.setLabel(getApplicationContext(), getString(R.string.SignIn), "sign_in"));
        txtCreateAccount.setText(Util.setLabel(getApplicationContext(), getString(R.string.CreateAccount), "create_account"));
        txtHeaderTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.myaccount), "my_account"));
        // ORs in the underline flag so the text's existing paint flags are kept.
        txtCreateAccount.setPaintFlags(txtCreateAccount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        /** Connect With US Labels Start */
        edtName.setHint(Util.setLabel(getApplicationContext(), getString(R.string.name), "name"));
        edtEmail.setHint(Util.setLabel(getApplicationContext(), getString(R.string.email_star), "email_star"));
        edtContactNo.setHint(Util.setLabel(getApplicationContext(), getString(R.string.PhoneNumber), "phone_number_star"));
        edtmind.setHint(Util.setLabel(getApplicationContext(), getString(R.string.whats_in_your_mind), "whats_in_your_mind"));
        txtSubmit.setText(Util.setLabel(getApplicationContext(), getString(R.string.submit), "submit"));
        /** Connect With US Labels End */
    }

    @Override
    protected void onResume() {
        // Rebuilds the options menu and marks the account tab as selected before the content is
        // refreshed.
        invalidateOptionsMenu();
        tabBarSelection("account");
        // Shows the last store credit saved in Pref at once. getStoreCredit overwrites it when its
        // response arrives.
        store_credit.setText(Pref.getValue(mActivity, AppConstant.STORE_CREDIT, ""));
        // Fetches the menu only while the shared cache is empty. Otherwise it renders the cached
        // listing again, which also re-applies the login filter.
        if (MyApplicationClass.getMenuListing.size() == 0) {
            getMenuArrayList();
        } else {
            setMenuAdapter(MyApplicationClass.getMenuListing);
        }
        setLabels();
        viewHideShow();
        setBottomTABCount();
        // super.onResume is called last, after all the views have been refreshed.
        super.onResume();
    }

    private void getStoreCredit() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request sends the customer, store and current country.
            jsonObject.put("customer_id", session.getCustomerid());
            jsonObject.put("store_id", session.getStoreId());
            jsonObject.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
            Ced_ClientRequestResponseRest requestsObject = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    String jsonOutput = output.toString();
                    try {
                        JSONObject jSONObject = new JSONObject(jsonOutput);
                        // Updates only when data has status "true". Any other status leaves the
                        // screen and Pref unchanged and sends no broadcast.
                        if (jSONObject.getJSONObject("data").has("status") && jSONObject.getJSONObject("data").getString("status").equals("true")) {
                            store_credit.setText(jSONObject.getJSONObject("data").getString("store_credit"));
                            // Saved to Pref so the next onResume, and the redeem screen reached
                            // from here, start from this value.
                            Pref.setValue(mActivity, AppConstant.STORE_CREDIT, jSONObject.getJSONObject("data").getString("store_credit"));
                            // Constants.intent is broadcast locally after a successful update, and
                            // again below when the response cannot be parsed.
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            // redeem_layout is not bound in this screen
                            if (deepLinkType.equals(AppConstant.GIFT_CARD_REDMEE) && redeem_layout != null) {
                                // For the gift card redeem deep link, the redeem row is clicked
                                // programmatically once the credit is known, but only when that
                                // row is bound.
                                redeem_layout.performClick();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }
                }
            }, this, "POST", jsonObject.toString());
            requestsObject.execute(Url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CallConnectUs() {
        JSONObject jsonObject = new JSONObject();
        if (mProgressAccount != null) {
            mProgressAccount.setVisibility(View.VISIBLE);
        }
        try {
            // All form values are trimmed before sending, while validation checked the untrimmed
            // text.
            jsonObject.put("firstname", edtName.getText().toString().trim());
            jsonObject.put("email", edtEmail.getText().toString().trim());
            jsonObject.put("store_id", cedSessionManagement_login.getStoreId());
            jsonObject.put("number", edtContactNo.getText().toString().trim());
            jsonObject.put("reason_text", edtmind.getText().toString().trim());
            Ced_ClientRequestResponseRest requestsObject = new Ced_ClientRequestResponseRest(response -> {
                // A null response only hides the progress bar. The form keeps its contents so the
                // user can send it again.
                if (response == null) {
                    if (mProgressAccount != null) {
                        mProgressAccount.setVisibility(View.GONE);
                    }
                } else {
                    if (mProgressAccount != null) {
                        mProgressAccount.setVisibility(View.GONE);
                    }
                    // A response clears the form before the success popup opens.
                    setToDefault();
                    showSuccessDialog();
                }
            }, Ced_AccountDashboard.this, "POST", jsonObject.toString());
            requestsObject.execute(connectUsURL);
        } catch (Exception e) {
            if (mProgressAccount != null) {
                mProgressAccount.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }

    /**
     * Each setText("") fires that field's watcher, which applies the empty-field styling. The last
     * two lines then set submit's background and text color, replacing what the watchers set.
     */
    private void setToDefault() {
        edtName.setText("");
        edtEmail.setText("");
        edtContactNo.setText("");
        edtmind.setText("");
        txtSubmit.setBackground(getResources().getDrawable(R.drawable.grey_border));
        txtSubmit.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Turns "id/value" pairs separated by commas into {"tag":{id:value,...}}. For example,
     * "5/red,7/blue" gives {"tag":{"5":"red","7":"blue"}}. Null or empty tags return null. A pair
     * without a slash makes tagSplitData[1] throw.
     */
    public String getTagFilterString(String tags) {
        if (Util.notNullEmpty(tags)) {
            tagModelArrayList = new ArrayList<>();
            for (String tag : tags.split(",")) {
                String[] tagSplitData = tag.split("/");
                tagModelArrayList.add(new HomeBannerModel.TagModel(tagSplitData[0], tagSplitData[1]));
            }

            tagParentJson = new JSONObject();
            tagValueJson = new JSONObject();

            for (int i = 0; i < tagModelArrayList.size(); i++) {
                try {
                    // put overwrites existing keys, so with a repeated id such as "5/red,5/blue"
                    // the later value wins: {"5":"blue"}.
                    tagValueJson.put(tagModelArrayList.get(i).getTagId(), tagModelArrayList.get(i).getTagValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                tagParentJson.put("tag", tagValueJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tagParentJson.toString();
        } else {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the parent. This screen releases nothing of its own here.
        super.onDestroy();
    }
}
