/*
 * Runs the invite screen. A signed-in customer sends an invitation card to a phone number with a
 * personal message, and a signed-out visitor can first sign in by email. onCreate finds the views,
 * applies locale-dependent labels and layout, wires the listeners, and subscribes to the view
 * model's invitation result before any send can happen. The send button checks the phone length
 * and message, then passes an InvitationParam to FreePointsViewModel; its LiveData answer becomes
 * toasts, an ID-verification dialog or navigation away. Contacts are read once into the shared
 * MyApplicationClass.contactsInfoList and offered in a searchable bottom sheet, and a pick fills
 * the phone field. Signing in posts to the login endpoint, stores the customer in the session
 * classes, registers the FCM token and relaunches the screen.
 */
package com.fennetor.MyFreePoints;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.MyFreePoints.adapter.ContactListAdapter;
import com.fennetor.MyFreePoints.model.ContactsInfo;
import com.fennetor.MyFreePoints.requestParam.InvitationParam;
import com.fennetor.MyFreePoints.viewModel.FreePointsViewModel;
import com.fennetor.base.BaseActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ForgotPassword;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Register;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CMS.CommonWebView;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for most buttons and the contact adapter's item listener. It
 * is also the text watcher for both the phone and message fields, so every edit to either one
 * re-runs checkAllFieldIsFill.
 */
public class InvitationActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, ContactListAdapter.OnItemClickListener {

    /**
     * Log tag used only when fetching the FCM registration token fails.
     */
    private static String TAG = "InvitationActivity";
    private AppCompatImageView imageBackBtn;
    private AppCompatTextView txtHeaderTitle, txtSendInviteCard, txtSendGiftCard, signUpTV, forgotPasswordTV, txtGiftPrice, txtGiftCurrency;
    private AppCompatCheckedTextView termsCT, accpetTermsCT;
    private EditText edtYourMsg, edt_email, edt_pswrd;
    private AppCompatEditText edtContactNo;
    private AppCompatTextView tvPhoneCode, txtMaxCharacters, inviteTopDescription, inviteChooseTV;
    private LinearLayout rlMobileNo, llAfterSignIn, beforeSignInLL;
    private RelativeLayout rlEmail, rlPassword;
    private AppCompatImageView bannerIV, imgContact;
    private AppCompatTextView LoginTV;
    private DotProgressBar dot_progress_bar;
    private FreePointsViewModel freePointsViewModel;
    /**
     * messageLengthLimit is set from the INVITE_CHAR_LIMIT setting in initView. defaultPhoneLimit
     * stays 9 unless the current country supplies a phone number limit, and validation demands
     * exactly that many characters.
     */
    private int messageLengthLimit = 0, defaultPhoneLimit = 9;
    private RealmManager realmManager;
    /**
     * Caller tag read from the "isFrom" intent extra; clearData and onBackPressed use it to decide
     * where to go next. It stays empty when the extra is absent.
     */
    private String isFrom = "";
    /**
     * Contact sheet parts created in openBottomSheet; bottomSheetDialog is dismissed in
     * onItemClick when a contact is picked.
     */
    private RecyclerView contactsRV;
    private ContactListAdapter contactListAdapter;
    private BottomSheetDialog bottomSheetDialog;
    private AppCompatTextView txtNewToFennetorAr;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private Ced_SessionManagement ced_sessionManagement;
    private Ced_FunctionalityList cedFunctionalityList;
    private String Login_URL;

    /**
     * Keys into the customer object of the login response that checkLogin parses; KEY_OBJECT names
     * the top-level "data" wrapper around the customer array.
     */
    static final String KEY_STATUS = "status";
    static final String KEY_CUSTOMER = "customer";
    static final String KEY_Message = "message";
    static final String KEY_CUSTOMERGROUP_ID = "customer_group";
    private String customergroup_id;
    static final String KEY_CUSTOMER_ID = "customer_id";
    private String customer_id;
    private ImageView email_error, pswd_error;
    static final String KEY_HASH = "hash";
    private String hash;
    static final String KEY_OBJECT = "data";
    /**
     * outPutString carries the raw login response text from the callLoginApi callback to
     * checkLogin, which parses it.
     */
    private String message, outPutString, cart_summary;
    static final String KEY_CART_SUMMARY = "cart_summary";
    private String SUBSCRIBE_FCM;
    /**
     * Written by the asynchronous FCM token request in callFcmSubscribeMethod; starts empty.
     */
    private String fireBaseToken = "";
    private String id, firstname, genders, email;
    private NestedScrollView nestedScrollView;
    private View viewInviteOne, viewInviteTwo, viewInviteThree, viewInviteFour, viewFive, viewSix;
    /**
     * Holds the last invitation request so handelApi can pass it to the error event when the
     * server answers "false". callToSendInvite replaces it on every send.
     */
    InvitationParam invitationParam = new InvitationParam();
    /**
     * Mobile number from the login response. callFcmSubscribeMethod uses it when the session has
     * no stored mobile number.
     */
    private String mobileNo = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send_invitation_view);
        // The session helpers must exist before initView runs, because initView reads the store
        // locale from cedSessionManagementLogin.
        cedSessionManagementLogin = new Ced_SessionManagement_login(getApplicationContext());
        ced_sessionManagement =  new Ced_SessionManagement(getApplicationContext());
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        // View model obtained from BaseViewModelFactory. handelApi observes its invitationLiveData
        // and callToSendInvite triggers the request.
        freePointsViewModel = new BaseViewModelFactory().create(FreePointsViewModel.class);
        // Settings store that initView reads for the invite amount and type, the banner images and
        // the message character limit.
        realmManager = RealmManager.getInstance();
        Login_URL = "https://shop.example/rest/V1/mobiconnect/customer/login";
        // Endpoint for registering the FCM token: the notification_url string resource with
        // "/setToken/" appended.
        SUBSCRIBE_FCM = getString(R.string.notification_url) + "/setToken/";
       if (getIntent().hasExtra("isFrom")) {
           isFrom = getIntent().getStringExtra("isFrom");
       }
        // Order matters. initView must assign every view before setLabels and setClickListener
        // touch them, and handelApi registers the result observer before the user can press send.
        initView();
        setLabels();
        setClickListener();
        handelApi();
        // Records that the invite screen was opened, tagged with the stored customer id.
        MyApplicationClass.getApplication().trackAdjustEventForInvitationScreenInvite(cedSessionManagementLogin.getCustomerid());
    }

    /**
     * Binds all views, then applies store settings and locale. This covers the gift amount and
     * currency, the banner image, mirrored borders and text gravity for Arabic, the phone length
     * filter, the dial code, and the message length limit with its remaining-character counter.
     */
    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    private void initView() {
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        edtContactNo = findViewById(R.id.edtContactNo);
        tvPhoneCode = findViewById(R.id.tvPhoneCode);
        edtYourMsg = findViewById(R.id.edtYourMsg);
        termsCT = findViewById(R.id.termsCT);
        bannerIV = findViewById(R.id.bannerIV);
        txtGiftPrice = findViewById(R.id.txtGiftPrice);
        txtGiftCurrency = findViewById(R.id.txtGiftCurrency);
        txtSendInviteCard = findViewById(R.id.txtSendInviteCard);
        txtMaxCharacters = findViewById(R.id.txtMaxCharacters);
        accpetTermsCT = findViewById(R.id.accpetTermsCT);
        rlMobileNo = findViewById(R.id.rlMobileNo);
        dot_progress_bar = findViewById(R.id.dot_progress_bar);
        txtSendGiftCard = findViewById(R.id.txtSendGiftCard);
        imgContact = findViewById(R.id.imgContact);
        edt_email = findViewById(R.id.edt_email);
        edt_pswrd = findViewById(R.id.edt_pswrd);
        LoginTV = findViewById(R.id.LoginTV);
        beforeSignInLL = findViewById(R.id.beforeSignInLL);
        llAfterSignIn = findViewById(R.id.llAfterSignIn);
        forgotPasswordTV = findViewById(R.id.forgotPasswordTV);
        signUpTV = findViewById(R.id.signUpTV);
        rlEmail = findViewById(R.id.rlEmail);
        email_error = findViewById(R.id.email_error);
        pswd_error = findViewById(R.id.pswd_error);
        rlPassword = findViewById(R.id.rlPassword);
        inviteTopDescription = findViewById(R.id.inviteTopDescription);
        inviteChooseTV = findViewById(R.id.inviteChooseTV);
        txtNewToFennetorAr = findViewById(R.id.txtNewToFennetorAr);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        viewInviteOne = findViewById(R.id.viewInviteOne);
        viewInviteTwo = findViewById(R.id.viewInviteTwo);
        viewInviteThree = findViewById(R.id.viewInviteThree);
        viewInviteFour = findViewById(R.id.viewInviteFour);
        viewFive = findViewById(R.id.viewFive);
        viewSix = findViewById(R.id.viewSix);
        // Posted so the scroll reset runs after the first layout pass, which opens the screen at
        // the top.
        nestedScrollView.post(() ->  nestedScrollView.scrollTo(0, 0));
        // When the invitation type is by percent, the amount stands alone and the currency view is
        // hidden. Otherwise the current country's currency code is shown in Arabic or English
        // depending on the store locale.
        if (realmManager.getSetting(AppConstant.INVITATION_TYPE, "").equals(AppConstant.BY_PERCENT)) {
            txtGiftPrice.setText(realmManager.getSetting(AppConstant.INVITE_AMOUNT, ""
            ));
            txtGiftCurrency.setVisibility(View.GONE);
        } else {
            txtGiftPrice.setText(realmManager.getSetting(AppConstant.INVITE_AMOUNT, ""
            ));
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                txtGiftCurrency.setText(ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr());
            } else {
                txtGiftCurrency.setText(ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn());
            }
            txtGiftCurrency.setVisibility(View.VISIBLE);
        }
        // Arabic layout: loads the Arabic banner only when one is configured, swaps the left and
        // right border drawables on the invite dividers, and aligns the input fields to the right.
        // If loading fails, the placeholder image stays.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            if(!realmManager.getSetting(AppConstant.INVITE_CARD_SEND_IMAGE_AR, "").isEmpty()) {
                Picasso.get().load(realmManager.getSetting(AppConstant.INVITE_CARD_SEND_IMAGE_AR, "")).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(bannerIV);
            }
            viewInviteOne.setBackground(getResources().getDrawable(R.drawable.left_border_black));
            viewInviteTwo.setBackground(getResources().getDrawable(R.drawable.right_border_grey));
            viewInviteThree.setBackground(getResources().getDrawable(R.drawable.left_border_black));
            viewInviteFour.setBackground(getResources().getDrawable(R.drawable.right_border_grey));
            viewFive.setBackground(getResources().getDrawable(R.drawable.left_login_border));
            viewSix.setBackground(getResources().getDrawable(R.drawable.right_login_border));
            edtYourMsg.setGravity(Gravity.TOP | Gravity.END);
            edtYourMsg.setGravity(Gravity.TOP | Gravity.RIGHT);
            edtContactNo.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            edtContactNo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            edt_email.setGravity(Gravity.TOP | Gravity.END);
            edt_email.setGravity(Gravity.TOP | Gravity.RIGHT);
            edt_pswrd.setGravity(Gravity.TOP | Gravity.END);
            edt_pswrd.setGravity(Gravity.TOP | Gravity.RIGHT);
        } else {
            // Non-Arabic layout mirrors the Arabic branch: the English banner, the opposite border
            // drawables and left-aligned fields.
            if(!realmManager.getSetting(AppConstant.INVITE_CARD_SEND_IMAGE_EN, "").isEmpty()) {
                Picasso.get().load(realmManager.getSetting(AppConstant.INVITE_CARD_SEND_IMAGE_EN, "")).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(bannerIV);
            }
            viewInviteOne.setBackground(getResources().getDrawable(R.drawable.right_border_grey));
            viewInviteTwo.setBackground(getResources().getDrawable(R.drawable.left_border_black));
            viewInviteThree.setBackground(getResources().getDrawable(R.drawable.right_border_grey));
            viewInviteFour.setBackground(getResources().getDrawable(R.drawable.left_border_black));
            viewFive.setBackground(getResources().getDrawable(R.drawable.left_login_border));
            viewSix.setBackground(getResources().getDrawable(R.drawable.right_login_border));
            edtYourMsg.setGravity(Gravity.TOP | Gravity.START);
            edtYourMsg.setGravity(Gravity.TOP | Gravity.LEFT);
            edtContactNo.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            edtContactNo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            edt_email.setGravity(Gravity.TOP | Gravity.START);
            edt_email.setGravity(Gravity.TOP | Gravity.LEFT);
            edt_pswrd.setGravity(Gravity.TOP | Gravity.START);
            edt_pswrd.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        // While the message box has focus, it stops the parent scroll view from intercepting
        // touches, so the multi-line text can scroll inside the box. A scroll action hands
        // interception back and consumes the event. Returning false in all other cases lets the
        // EditText handle the touch as usual.
        edtYourMsg.setOnTouchListener((v, event) -> {
            if (edtYourMsg.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            }
            return false;
        });
        // When the country data supplies a phone limit, it replaces the default of 9 and caps the
        // input length. For example, a limit of "10" lets at most ten characters be typed, and
        // validation then requires exactly ten.
        if (Util.notNullEmpty(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit())) {
            defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
            edtContactNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
        }
        // Dial code shown before the number field, for example 966 is shown as "+966".
        tvPhoneCode.setText(String.format("+%s", ViewUtils.getCountryDialCode(this)));
        // The limit comes from the INVITE_CHAR_LIMIT setting, with "200" as the fallback. It
        // becomes a LengthFilter, so typing stops at the limit.
        messageLengthLimit = Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.INVITE_CHAR_LIMIT, String.valueOf(200))));
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(messageLengthLimit);
        edtYourMsg.setFilters(FilterArray);
        // The counter shows the characters left. With a limit of 200, an empty box shows 200 and
        // 35 typed characters show 165. checkAllFieldIsFill repeats this calculation after every
        // edit.
        if(Objects.requireNonNull(edtYourMsg.getText()).toString().length() == 0) {
            txtMaxCharacters.setText(String.valueOf(messageLengthLimit));
        } else {
            txtMaxCharacters.setText(String.valueOf(messageLengthLimit - edtYourMsg.getText().toString().length()));
        }
        // The back arrow is mirrored for Arabic, and the message gravity is applied again to match
        // the locale.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            imageBackBtn.setRotationY(180);
            edtYourMsg.setGravity(Gravity.TOP | Gravity.END);
            edtYourMsg.setGravity(Gravity.TOP | Gravity.RIGHT);
        } else {
            imageBackBtn.setRotationY(0);
            edtYourMsg.setGravity(Gravity.TOP | Gravity.START);
            edtYourMsg.setGravity(Gravity.TOP | Gravity.LEFT);
        }
    }

    /**
     * Runs on every return to the screen, so coming back from the register or forgot-password
     * screens shows the current login state. Signed in shows the invite form; signed out shows the
     * email sign-in form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cedSessionManagementLogin.isLoggedIn()) {
            llAfterSignIn.setVisibility(View.VISIBLE);
            beforeSignInLL.setVisibility(View.GONE);
        } else {
            beforeSignInLL.setVisibility(View.VISIBLE);
            llAfterSignIn.setVisibility(View.GONE);
        }
    }

    /**
     * Every visible text comes from Util.setLabel, given the bundled string resource and a label
     * key. The phone and message hints are upper-cased.
     */
    private void setLabels() {
        edtContactNo.setHint(Util.setLabel(getApplicationContext(),getString(R.string.invite_phone_number), LabelKey.INVITE_PHONE_NUMBER).toUpperCase());
        edtYourMsg.setHint(Util.setLabel(getApplicationContext(),getString(R.string.invite_your_message), LabelKey.INVITE_MESSAGE).toUpperCase());
        edt_email.setHint(Util.setLabel(getApplicationContext(),getString(R.string.email), "email"));
        edt_pswrd.setHint(Util.setLabel(getApplicationContext(),getString(R.string.Password), "password"));
        txtHeaderTitle.setText(Util.setLabel(this,getResources().getString(R.string.invite_card), LabelKey.INVITE_CARD));
        txtSendInviteCard.setText(Util.setLabel(this,getResources().getString(R.string.send_invite_card), LabelKey.SEND_INVITE_CARD));
        termsCT.setText(Util.setLabel(getApplicationContext(),getString(R.string.terms_and_conditions), "terms_and_conditions"));
        accpetTermsCT.setText(Util.setLabel(getApplicationContext(),getString(R.string.invite_i_accept), LabelKey.INVITE_I_ACCEPT));
        txtSendGiftCard.setText(Util.setLabel(getApplicationContext(), getString(R.string.send_invite_card), LabelKey.SEND_INVITE_CARD));
        LoginTV.setText(Util.setLabel(getApplicationContext(),getString(R.string.signin_drawer), "sign_in"));
        signUpTV.setText(Util.setLabel(getApplicationContext(),getString(R.string.signup), "sign_up"));
        forgotPasswordTV.setText(Util.setLabel(getApplicationContext(),getString(R.string.forgot_password), "forgot_password"));
        inviteTopDescription.setText(Util.setLabel(getApplicationContext(), getString(R.string.invite_top_description), LabelKey.INVITE_TOP_DESCRIPTION));
        inviteChooseTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.invite_choose_invite_text), LabelKey.INVITE_CHOOSE_INVITE_TEXT));
        txtNewToFennetorAr.setText(Util.setLabel(getApplicationContext(), getString(R.string.new_to_fennetor_sign_up), "new_to_fennetor_sign_up"));
        // Both links take termsCT's current paint flags plus the underline flag, so they are
        // painted like it but underlined.
        signUpTV.setPaintFlags(termsCT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        forgotPasswordTV.setPaintFlags(termsCT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setClickListener() {
        imageBackBtn.setOnClickListener(this);
        txtSendInviteCard.setOnClickListener(this);
        termsCT.setOnClickListener(this);
        accpetTermsCT.setOnClickListener(this);
        edtContactNo.addTextChangedListener(this);
        edtYourMsg.addTextChangedListener(this);
        imgContact.setOnClickListener(this);
        LoginTV.setOnClickListener(this);
        forgotPasswordTV.setOnClickListener(this);
        signUpTV.setOnClickListener(this);
        //Email field
        edt_email.setOnFocusChangeListener((v, hasFocus) -> {
            // On any focus change, an empty email field is marked with the error icon and the red
            // border.
            if (edt_email.getText().toString().isEmpty()) {
                email_error.setVisibility(View.VISIBLE);
                email_error.setColorFilter(getResources().getColor(R.color.greyText));
                rlEmail.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
            }
        });

        edt_email.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            public void afterTextChanged(Editable s) {
                // Each edit leaves one of three states. Empty and invalid input both show the red
                // border and error icon; an address accepted by ViewUtils.isValidateEmail shows
                // the selected border and the correct icon.
                if (edt_email.getText().toString().isEmpty()) {
                    email_error.setVisibility(View.VISIBLE);
                    email_error.setColorFilter(getResources().getColor(R.color.greyText));
                    rlEmail.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                } else if (ViewUtils.isValidateEmail(edt_email.getText().toString())) {
                    email_error.setColorFilter(getResources().getColor(R.color.greyText));
                    rlEmail.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                } else {
                    email_error.setVisibility(View.VISIBLE);
                    email_error.setColorFilter(getResources().getColor(R.color.greyText));
                    rlEmail.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Password field
        edt_pswrd.setOnFocusChangeListener((v, hasFocus) -> {
            // Same empty-field marking as the email field, run on each focus change.
            if (edt_pswrd.getText().toString().isEmpty()) {
                pswd_error.setVisibility(View.VISIBLE);
                pswd_error.setColorFilter(getResources().getColor(R.color.greyText));
                rlPassword.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
            }
        });

        edt_pswrd.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            public void afterTextChanged(Editable s) {
                // A password of 6 or more characters gets the correct icon and the active login
                // button background. For example, 5 characters still shows the error icon and the
                // grey button. Sign-in itself only requires a non-empty password.
                if (edt_pswrd.getText().toString().isEmpty()) {
                    pswd_error.setVisibility(View.VISIBLE);
                    rlPassword.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                } else {
                    if (edt_pswrd.getText().toString().length() >= 6) {
                        rlPassword.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        pswd_error.setColorFilter(getResources().getColor(R.color.greyText));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        LoginTV.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                    } else {
                        pswd_error.setVisibility(View.VISIBLE);
                        pswd_error.setColorFilter(getResources().getColor(R.color.greyText));
                        rlPassword.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        LoginTV.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    }
                    LoginTV.setTextColor(getResources().getColor(R.color.black));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Builds a fresh InvitationParam from the session (customer id, hash key, store and email),
     * the country code and the trimmed phone and message, then hands it to the view model. The
     * progress bar stays visible until handelApi receives the answer. It is only called after
     * validation passes.
     */
    private void callToSendInvite() {
        if (dot_progress_bar != null)
            dot_progress_bar.setVisibility(View.VISIBLE);
        invitationParam = new InvitationParam();
        invitationParam.setCountryId(ViewUtils.getCountryCode(this));
        invitationParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        invitationParam.setHashkey(cedSessionManagementLogin.getHahkey());
        invitationParam.setStoreId(cedSessionManagementLogin.getStoreId());
        invitationParam.setEmail(cedSessionManagementLogin.getCustomerEmail());
        invitationParam.setPoNumber(Objects.requireNonNull(edtContactNo.getText()).toString().trim());
        invitationParam.setMessage(Objects.requireNonNull(edtYourMsg.getText()).toString().trim());
        freePointsViewModel.callToSendInvitation(invitationParam);
    }

    /**
     * Observes the view model's invitation result for as long as this activity's lifecycle allows.
     * Only the first list element is read, and its success string selects the reaction. A null or
     * empty list, or an empty success value, ends in the generic error toast.
     */
    private void handelApi() {
        freePointsViewModel.invitationLiveData.observe(this, success -> {
            // A "false" answer is first reported through callErrorEvent together with the request
            // that caused it, then handled again by the switch below.
            if (Util.notNullEmpty(success) && Util.notNullEmpty(success.get(0).getSuccess()) &&
                    success.get(0).getSuccess().equals("false")){
                com.fennetor.ourapp.Util.callErrorEvent(this, success.get(0).getMessage(),invitationParam, InvitationActivity.class.getSimpleName(),"rest/V1/mobiconnect/checkout/sendInvite");
            }

            if (dot_progress_bar != null)
                dot_progress_bar.setVisibility(View.GONE);
            if (success != null && success.size() > 0 && !success.get(0).success.isEmpty()) {
                switch (success.get(0).success) {
                    // On success, the invite is recorded with the typed number. clearData then
                    // empties the fields and leaves the screen, so the number has to be read
                    // before clearData runs.
                    case "true":
                        ViewUtils.showToast(this,
                                Util.setLabel(this, getResources().getString(R.string.successfully_invited), LabelKey.SUCCESSFULLY_INVITED), Toast.LENGTH_LONG);
                        MyApplicationClass.getApplication().trackAdjustEventForInvitation(cedSessionManagementLogin.getCustomerid(),edtContactNo.getText().toString().trim());
                        clearData();
                        break;
                    // A "false" answer shows two toasts in a row, first the server message and
                    // then the localized not-available text, and records an error event with that
                    // message.
                    case "false":
                        ViewUtils.showToast(this, success.get(0).message, Toast.LENGTH_LONG);
                        ViewUtils.showToast(this,
                                Util.setLabel(this, getResources().getString(R.string.invite_function_not_available), LabelKey.INVITE_FUNCTION_NOT_AVAILABLE), Toast.LENGTH_LONG);
                        MyApplicationClass.getApplication().trackAdjustEventForInvitationError(cedSessionManagementLogin.getCustomerid(), edtContactNo.getText().toString().trim(),success.get(0).message);
                        break;
                    // These server codes each map to a fixed localized toast and take no further
                    // action.
                    case "person_already_invited":
                        ViewUtils.showToast(this,
                                Util.setLabel(this, getResources().getString(R.string.person_already_invited), LabelKey.PERSON_ALREADY_INVITED), Toast.LENGTH_LONG);
                        break;
                    case "daily_limit_over":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.daily_limit_over), LabelKey.DAILY_LIMIT_OVER), Toast.LENGTH_LONG);
                        break;
                    case "same_phone_number_not_allow":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.same_phone_number_not_allow), LabelKey.SAME_PHONE_NUMBER_NOT_ALLOW), Toast.LENGTH_LONG);
                        break;
                    // Unverified users get a dialog instead of a toast; its OK button leads to ID
                    // verification.
                    case "user_not_verified":
                        showMessage(Util.setLabel(this, getResources().getString(R.string.user_id_verification_required_for_invite), LabelKey.USER_ID_VERIFICATION_REQUIRED_FOR_INVITE));
                        break;
                    case "nationalid_blacklisted":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_is_blocked_by_admin), LabelKey.ID_IS_BLOCKED_BY_ADMIN), Toast.LENGTH_LONG);
                        break;
                    case "user_already_verified":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.invite_user_already_verified), LabelKey.INVITE_USER_ALREADY_VERIFIED), Toast.LENGTH_LONG);
                        break;
                    // Unknown codes show the server message when there is one and otherwise stay
                    // silent.
                    default:
                        if (success.get(0).message != null && !success.get(0).message.isEmpty())
                            ViewUtils.showToast(this, success.get(0).message, Toast.LENGTH_LONG);
                        break;
                }
            } else {
                ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Reuses the delete-popup layout as a one-button alert. The cancel button is hidden, tapping
     * outside does not close the dialog, and OK closes it and opens IdVerification tagged with
     * USER_NOT_VERIFIED.
     */
    private void showMessage(String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The current window attributes are copied first so other settings are kept; then the size
        // wraps the content and the dialog is centred.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = dialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txtCancel);
        txtCancel.setVisibility(View.GONE);
        txtTitle.setText(message);
        txtRemove.setText(Util.setLabel(InvitationActivity.this,getResources().getString(R.string.ok), "ok"));
        txtRemove.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, IdVerification.class);
            intent.putExtra("isFrom", AppConstant.USER_NOT_VERIFIED);
            startActivity(intent);
        });
    }

    /**
     * Called after a successful invite. The fields are emptied first. A caller from My Free Points
     * is returned to through onBackPressed, which finishes this screen. Any other caller is sent
     * to MyFreePointsActivity with its isFrom tag passed along, and this screen finishes.
     */
    private void clearData() {
        edtContactNo.setText("");
        edtYourMsg.setText("");
        if (isFrom.equals(AppConstant.My_FREE_POINTS)) {
            onBackPressed();
        } else {
            Intent intent = new Intent(this, MyFreePointsActivity.class);
            if (isFrom != null && !isFrom.isEmpty()) {
                intent.putExtra("isFrom", isFrom);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches by view id. Sending requires validation to pass. The contact icon checks
        // runtime permissions on Android M and later and reads contacts directly on older
        // versions. Sign-in requires validationLogin and shows the progress bar before the login
        // call.
        switch (v.getId()) {
            case R.id.imageBackBtn:
                onBackPressed();
                break;
            case R.id.txtSendInviteCard:
                if (validation()) {
                    callToSendInvite();
                }
                break;
            case R.id.termsCT:
                // The terms open in CommonWebView with a CMS page id chosen by the store locale.
                Intent intent = new Intent(getApplicationContext(), CommonWebView.class);
                if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                    intent.putExtra("CMS_ID", "terms-and-conditions-invitation-ar");
                } else {
                    intent.putExtra("CMS_ID", "terms-and-conditions-invitation-en");
                }
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                break;
            case R.id.imgContact:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                } else {
                    readContacts();
                }
                break;
            case R.id.LoginTV:
                if (validationLogin()) {
                    if (dot_progress_bar != null)
                        dot_progress_bar.setVisibility(View.VISIBLE);
                    callLoginApi();
                }
                break;
            case R.id.forgotPasswordTV:
                // forgot_tag and gift_tag are passed as "1" to the next screens.
                Intent intentF = new Intent(getApplicationContext(), Ced_ForgotPassword.class);
                intentF.putExtra("forgot_tag", "1");
                startActivity(intentF);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                break;
            case R.id.signUpTV:
                Intent intentR = new Intent(getApplicationContext(), Ced_Register.class);
                intentR.putExtra("gift_tag", "1");
                startActivity(intentR);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                break;
        }
    }

    /**
     * Posts the email, password and store id to Login_URL, plus the app version and platform. The
     * shopping cart id and try-it-free cart id are added only when the session holds them. The
     * callback stores the response text for checkLogin; a null response only hides the progress
     * bar.
     */
    private void callLoginApi() {
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("email", edt_email.getText().toString().trim());
            parmas.put("password", edt_pswrd.getText().toString().trim());
            parmas.put("store_id", cedSessionManagementLogin.getStoreId());
            if (ced_sessionManagement.getCartId() != null) {
                parmas.put("cart_id", ced_sessionManagement.getCartId());
            }
            if (ced_sessionManagement.getTryItFreeCartId() != null) {
                parmas.put("try_cart_id", ced_sessionManagement.getTryItFreeCartId());
            }
            parmas.put("app_version", "4.8.0");
            parmas.put("request_platform", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Ced_ClientRequestResponseRest(response -> {
                if (response == null) {
                    if (dot_progress_bar != null)
                        dot_progress_bar.setVisibility(View.GONE);
                    return;
                }
                outPutString = response.toString();
                // The login response is processed only when
                // Ced_FunctionalityList.getExtensionAddon() is true. Otherwise the user sees a
                // toast and is sent to Ced_NoModule in a new task, with the old task cleared.
                if (Ced_FunctionalityList.getExtensionAddon()) {
                    checkLogin();
                } else {
                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    // Constants.intent is broadcast locally after the redirect.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }

            }, this, "POST", parmas.toString()).execute(this.Login_URL);

        } catch (Exception e) {
            // If the request cannot be started, the app restarts at Ced_MainActivity with a
            // cleared task and the same local broadcast.
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Checks in order and stops at the first failure, focusing that field and showing a toast. The
     * checks are: email present, trimmed email valid per ViewUtils.isValidateEmail, password
     * present. Password length is not checked here.
     */
    private boolean validationLogin(){
        if (Validator.isEmptyStr(edt_email.getText().toString())) {
            edt_email.requestFocus();
            Toast.makeText(this, Util.setLabel(this, getString(R.string.please_enter_email), "please_enter_email"), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(!ViewUtils.isValidateEmail(edt_email.getText().toString().trim())){
            edt_email.requestFocus();
            Toast.makeText(this, Util.setLabel(this,getString(R.string.please_enter_valid_email), "please_enter_valid_email"), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (Validator.isEmptyStr(edt_pswrd.getText().toString())) {
            edt_pswrd.requestFocus();
            Toast.makeText(this, Util.setLabel(this,getString(R.string.please_enter_password), "please_enter_password"), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Inflates the contact sheet. The adapter is created only when the shared contact list has
     * entries. Typing in the search box filters through the adapter's Filter. The clear icon
     * empties the search, which re-runs the filter with an empty query, and the close icon
     * dismisses the sheet.
     */
    private void openBottomSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_contacts_list, null, false);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        AppCompatTextView txtTitle = bottomSheetDialog.findViewById(R.id.txtTitle);
        AppCompatImageView imgCancel = bottomSheetDialog.findViewById(R.id.imgDialogCancel);
        AppCompatEditText txtSearch = bottomSheetDialog.findViewById(R.id.txtSearch);
        AppCompatImageView imgSearchCancel = bottomSheetDialog.findViewById(R.id.imgCancel);
        contactsRV = bottomSheetDialog.findViewById(R.id.rvContacts);
        txtTitle.setText(Util.setLabel(this, getString(R.string.contact_list), LabelKey.CONTACT_LIST));
        if (MyApplicationClass.contactsInfoList != null && MyApplicationClass.contactsInfoList.size() > 0) {
            contactListAdapter = new ContactListAdapter(this, MyApplicationClass.contactsInfoList);
            contactsRV.setAdapter(contactListAdapter);
            contactListAdapter.SetOnItemClickListener(this);
        }
        imgCancel.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        imgSearchCancel.setOnClickListener(v -> {
            txtSearch.setText("");
        });
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (contactListAdapter != null) {
                    contactListAdapter.getFilter().filter(s);
                }
            }
        });
    }

    /**
     * The contact list in MyApplicationClass is a static, process-wide cache. The first call loads
     * it in the background through ContactSync, which opens the sheet when done. Later calls open
     * the sheet at once with the cached entries.
     */
    private void readContacts() {
        if (MyApplicationClass.contactsInfoList.size() == 0) {
            new ContactSync().execute("");
        } else {
            openBottomSheet();
        }
    }

    /**
     * Loads device contacts into MyApplicationClass.contactsInfoList off the main thread. The
     * progress bar shows during the load, and the bottom sheet opens afterwards.
     */
    private class ContactSync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            if (dot_progress_bar != null)
                dot_progress_bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Checks the cache again, so an already filled list is never appended to a second
            // time.
            if (MyApplicationClass.contactsInfoList.size() <= 0) {
                getContentResolver();
                // Queries all contacts sorted by display name. Only those whose HAS_PHONE_NUMBER
                // value is above 0 are kept.
                Cursor cur = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name ASC");
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            ContactsInfo contacts = new ContactsInfo();
                            String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                            String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            contacts.setContactId(id);
                            contacts.setContactName(name);
                            // Only the first phone row of each contact is used, with "+" and
                            // spaces removed; for example "+1 555 0100" becomes "15550100".
                            Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            if (pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                contacts.setContactNo(phoneNo.replace("+", "").replace(" ", ""));
                            }
                            // Each phone cursor is closed per contact. A contact whose phone query
                            // returns no row is still added, without a number.
                            pCur.close();
                            MyApplicationClass.contactsInfoList.add(contacts);
                        }
                    }
                }
                cur.close();
            }
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {

            if (dot_progress_bar != null)
                dot_progress_bar.setVisibility(View.GONE);
            openBottomSheet();
        }
    }

    /**
     * Same first-failure pattern as validationLogin. The checks are: phone present, phone length
     * exactly defaultPhoneLimit measured on the untrimmed text, message present. With a limit of
     * 9, "51234567" has 8 characters and fails as invalid.
     */
    private boolean validation() {
        if (Validator.isEmptyStr(Objects.requireNonNull(edtContactNo.getText()).toString())) {
            edtContactNo.requestFocus();
            Toast.makeText(this, Util.setLabel(this, getString(R.string.invite_please_enter_phone_no), LabelKey.INVITE_PLEASE_ENTER_PHONE_NO), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!(edtContactNo.getText().toString().length() == defaultPhoneLimit)) {
            edtContactNo.requestFocus();
            Toast.makeText(this, Util.setLabel(this, getString(R.string.invite_please_enter_valid_phone_no), LabelKey.INVITE_PLEASE_ENTER_VALID_PHONE_NO), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Validator.isEmptyStr(Objects.requireNonNull(edtYourMsg.getText()).toString())) {
            edtYourMsg.requestFocus();
            Toast.makeText(this, Util.setLabel(this, getString(R.string.invite_please_enter_your_message), LabelKey.INVITE_PLEASE_ENTER_YOUR_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void checkAllFieldIsFill() {
        if(Objects.requireNonNull(edtYourMsg.getText()).toString().length() == 0) {
            txtMaxCharacters.setText(String.valueOf(messageLengthLimit));
        } else {
            txtMaxCharacters.setText(String.valueOf(messageLengthLimit - edtYourMsg.getText().toString().length()));
        }
        if (Objects.requireNonNull(edtContactNo.getText()).toString().trim().length() > 0) {
            if (Objects.requireNonNull(edtContactNo.getText()).toString().trim().length() == defaultPhoneLimit) {
                rlMobileNo.setBackground(getResources().getDrawable(R.drawable.selected_border));
                if (Objects.requireNonNull(edtYourMsg.getText()).toString().trim().length() > 0) {
                    edtYourMsg.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    txtSendInviteCard.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                    txtSendInviteCard.setTextColor(getResources().getColor(R.color.black));
                } else {
                    edtYourMsg.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    txtSendInviteCard.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }
            } else {
                rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
            }
        } else {
            txtSendInviteCard.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
        }
        txtSendInviteCard.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Navigation depends on isFrom. Callers from My Free Points, registration or order view just
     * finish. The home page caller reopens Ced_Home_page_logo in a fresh task with tab "0"
     * selected. Any other caller is sent to MyFreePointsActivity with SINGLE_TOP. The fade
     * transition is applied at the end in every branch.
     */
    @Override
    public void onBackPressed() {
        if (isFrom != null && (isFrom.equals(AppConstant.My_FREE_POINTS) || isFrom.equals(AppConstant.REGISTER_SCREEN) || isFrom.equals(AppConstant.CED_VIEW_ORDER))) {
            finish();
        } else if(isFrom != null && isFrom.equals(AppConstant.HOME_PAGE)) {
            GlobleVariables.SELECTED_TAB = "0";
            Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isFrom.equals(AppConstant.CED_VIEW_ORDER)) {
                intent.putExtra("isFrom", "order_success");
            }
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), MyFreePointsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared by the phone and message fields; both only recompute the form state.
        checkAllFieldIsFill();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkPermission() {
        // Checks both contact permissions at once. PERMISSION_GRANTED is 0 and PERMISSION_DENIED
        // is -1, so the sum differs from granted whenever either permission is missing; in that
        // case both are requested with code 1001. With both granted, contacts are read directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) +
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 1001);
        } else {
            readContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Contacts are read only when request 1001 comes back with both permissions granted. Any
        // denial leaves the screen unchanged.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        }

    }

    @Override
    public void onItemClick(int position, ContactsInfo contactsInfo) {
        // Closes the sheet, removes "+" and spaces from the picked number and fits it to the
        // country length. Numbers up to the limit go in whole; longer ones keep only their last
        // digits.
        bottomSheetDialog.dismiss();
        String mobileNo = contactsInfo.getContactNo().trim().replace("+", "").trim().replace(" ", "").trim();
        if (mobileNo.trim().length() <= defaultPhoneLimit) {
            edtContactNo.setText(mobileNo);
        } else {
            // keep only the trailing digits that fit the country's phone number length
            int startIndex =  mobileNo.trim().length() - defaultPhoneLimit;
            // For example, "966512345678" has 12 digits. With a limit of 9 the start index is 12 -
            // 9 = 3, so "512345678" is inserted and the leading country digits are dropped.
            edtContactNo.setText(mobileNo.trim().substring(startIndex));
        }
    }

    /**
     * Parses outPutString from the login call. A "header" of "false" opens the unauthorized
     * screen. Otherwise the first entry of data.customer decides the outcome: "success" saves the
     * customer and starts FCM registration, while "exception" shows the incorrect-credentials
     * toast and logs out of Facebook. A second pass over "success" then creates the login session
     * and switches the panels. Any JSON error restarts the app at Ced_MainActivity with a cleared
     * task.
     */
    private void checkLogin() {
        try {
            JSONObject parentObject = new JSONObject(outPutString);
            if (parentObject.has("header") && parentObject.getString("header").equals("false")) {
                Intent i = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                JSONObject childObject = parentObject.getJSONObject(KEY_OBJECT);
                JSONObject object = childObject.getJSONArray(KEY_CUSTOMER).getJSONObject(0);
                String token = object.getString(KEY_STATUS);
                if (token.equals("success")) {
                    // With isConfirmationRequired set to "NO", the hash, mobile number and cart
                    // summary are read as well. With any other value only the id, group, gender
                    // and name are kept, and no session is created for that account below.
                    if (object.has("isConfirmationRequired")) {
                        if (object.getString("isConfirmationRequired").equals("NO")) {
                            customer_id = object.getString(KEY_CUSTOMER_ID);
                            customergroup_id = object.getString(KEY_CUSTOMERGROUP_ID);
                            hash = object.getString(KEY_HASH);
                            mobileNo = object.getString("mobile_number");
                            cedSessionManagementLogin.saveCustomerId(customer_id);
                            cedSessionManagementLogin.saveEmail(edt_email.getText().toString().trim());
                            cedSessionManagementLogin.set_customergroup_id(customergroup_id);
                            cart_summary = object.getString(KEY_CART_SUMMARY);
                            BaseActivity.latestcartcount = cart_summary;
                            ced_sessionManagement.savegender(object.getString("gender"));
                            // Only the first word of the name is saved; for example "First Last"
                            // is saved as "First".
                            if (object.getString("name").contains(" ")) {
                                ced_sessionManagement.savename(object.getString("name").split(" ")[0]);
                            } else {
                                ced_sessionManagement.savename(object.getString("name"));
                            }
                        } else {
                            customer_id = object.getString(KEY_CUSTOMER_ID);
                            customergroup_id = object.getString(KEY_CUSTOMERGROUP_ID);
                            ced_sessionManagement.savegender(object.getString("gender"));
                            if (object.getString("name").contains(" ")) {
                                ced_sessionManagement.savename(object.getString("name").split(" ")[0]);
                            } else {
                                ced_sessionManagement.savename(object.getString("name"));
                            }
                            cedSessionManagementLogin.saveCustomerId(customer_id);
                            cedSessionManagementLogin.saveEmail(edt_email.getText().toString().trim());
                            cedSessionManagementLogin.set_customergroup_id(customergroup_id);
                        }

                    } else {
                        // Without the confirmation key, the hash, ids, cart summary, gender and
                        // name are read. Nothing is written to cedSessionManagementLogin until the
                        // second pass below.
                        mobileNo = object.optString("mobile_number");
                        hash = object.getString(KEY_HASH);
                        customer_id = object.getString(KEY_CUSTOMER_ID);
                        customergroup_id = object.getString(KEY_CUSTOMERGROUP_ID);
                        cart_summary = object.getString(KEY_CART_SUMMARY);
                        ced_sessionManagement.savegender(object.getString("gender"));
                        if (object.getString("name").contains(" ")) {
                            ced_sessionManagement.savename(object.getString("name").split(" ")[0]);
                        } else {
                            ced_sessionManagement.savename(object.getString("name"));
                        }
                        BaseActivity.latestcartcount = cart_summary;
                    }
                    // The analytics login event and the email preference are written before
                    // callFcmSubscribeMethod, which reads the email back from Pref.
                    MyApplicationClass.callAnalyticsViewLogin("email", edt_email.getText().toString(), mobileNo);
                    Pref.setValue(this, "Email", edt_email.getText().toString().trim());
                    callFcmSubscribeMethod(object);
                } else if (token.equals("exception")) {
                    message = object.getString(KEY_Message);

                    new Ced_SessionManagement_login(this);

                    Toast.makeText(getApplicationContext(), Util.setLabel(this, getString(R.string.email_or_password_is_incorrect), "email_or_password_is_incorrect"), Toast.LENGTH_LONG).show();
                    FacebookSdk.sdkInitialize(getApplicationContext());
                    LoginManager.getInstance().logOut();

                }
                // Second pass over a successful login. Only the confirmation-free paths call
                // createLoginSession with the hash; after that, panel visibility follows
                // isLoggedIn.
                if (token.equals("success")) {
                    if (object.has("isConfirmationRequired")) {
                        cedSessionManagementLogin.saveCustomerId(customer_id);
                        cedSessionManagementLogin.saveEmail(edt_email.getText().toString().trim());
                        if (object.getString("isConfirmationRequired").equals("NO")) {
                            cedSessionManagementLogin.createLoginSession(hash, edt_email.getText().toString().trim());
                            cedSessionManagementLogin.saveCustomerId(customer_id);
                            cedSessionManagementLogin.saveEmail(edt_email.getText().toString().trim());
                            cedSessionManagementLogin.set_customergroup_id(customergroup_id);
                            Toast.makeText(getApplicationContext(), Util.setLabel(this, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();
                            if (cedSessionManagementLogin.isLoggedIn()) {
                                llAfterSignIn.setVisibility(View.VISIBLE);
                                beforeSignInLL.setVisibility(View.GONE);
                            } else {
                                llAfterSignIn.setVisibility(View.GONE);
                                beforeSignInLL.setVisibility(View.VISIBLE);
                            }
                        } else {
                            customer_id = object.getString(KEY_CUSTOMER_ID);
                            cedSessionManagementLogin.saveCustomerId(customer_id);
                            cedSessionManagementLogin.saveEmail(edt_email.getText().toString().trim());
                            customergroup_id = object.getString(KEY_CUSTOMERGROUP_ID);
                            cedSessionManagementLogin.set_customergroup_id(customergroup_id);
                            FacebookSdk.sdkInitialize(getApplicationContext());
                            LoginManager.getInstance().logOut();
                            Toast.makeText(getApplicationContext(), object.getString(KEY_Message), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        cedSessionManagementLogin.saveCustomerId(customer_id);
                        cedSessionManagementLogin.saveEmail(edt_email.getText().toString().trim());
                        new Ced_SessionManagement(getApplicationContext());
                        // Without the confirmation key, a session is created only when the
                        // response carries a mobile number, which is saved too. Otherwise only the
                        // success toast and the panel update happen.
                        if (object.has("mobile_number")) {
                            cedSessionManagementLogin.createLoginSession(hash, edt_email.getText().toString().trim());
                            cedSessionManagementLogin.saveCustomerId(customer_id);
                            cedSessionManagementLogin.saveEmail(edt_email.getText().toString().trim());
                            cedSessionManagementLogin.set_customergroup_id(customergroup_id);
                            ced_sessionManagement.saveMobilenumber(object.getString("mobile_number"));
                            Toast.makeText(getApplicationContext(), Util.setLabel(this, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();
                            if (cedSessionManagementLogin.isLoggedIn()) {
                                llAfterSignIn.setVisibility(View.VISIBLE);
                                beforeSignInLL.setVisibility(View.GONE);
                            } else {
                                llAfterSignIn.setVisibility(View.GONE);
                                beforeSignInLL.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Util.setLabel(this, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();
                            if (cedSessionManagementLogin.isLoggedIn()) {
                                llAfterSignIn.setVisibility(View.VISIBLE);
                                beforeSignInLL.setVisibility(View.GONE);
                            } else {
                                llAfterSignIn.setVisibility(View.GONE);
                                beforeSignInLL.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // Broadcast after every parsed response, including the unauthorized and exception
            // cases.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        } catch (JSONException e) {
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Requests the FCM token asynchronously, then builds the registration body. The body holds the
     * customer id from the session or the login response, the value in fireBaseToken, the email
     * from Pref, the mobile number from the session or the login response, the name and the
     * language. The response callback updates the home-page notification icon flag and then
     * restarts this activity.
     */
    public void callFcmSubscribeMethod(JSONObject object) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        } else {
                            // Get new FCM registration token
                            fireBaseToken = task.getResult();
                        }
                        // The registration waits for the token request to finish.
                        sendFcmSubscribe();
                    }
                });
    }

    private void sendFcmSubscribe() {
        // The progress bar shows during registration and is hidden again in the response callback.
        if (dot_progress_bar != null)
            dot_progress_bar.setVisibility(View.VISIBLE);


        JSONObject parmas = new JSONObject();
        try {
            // Session values take priority over the ones just parsed from the login response
            // whenever they are present.
            if (cedSessionManagementLogin.getCustomerid() != null) {
                parmas.put("customerId", cedSessionManagementLogin.getCustomerid());
            } else {
                parmas.put("customerId", customer_id);
            }
            parmas.put("token", fireBaseToken);
            parmas.put("version", "4.8.0");
            parmas.put("deviceOs", "android");
            parmas.put("customerEmail", Pref.getValue(this, "Email", ""));
            if (ced_sessionManagement.getMobile() != null) {
                parmas.put("mobileNumber", ced_sessionManagement.getMobile());
            } else {
                parmas.put("mobileNumber", mobileNo);
            }
            parmas.put("customerName", ced_sessionManagement.getname());


            // The language follows the store id. Any id containing the digit 2, for example "2",
            // sends "ar"; others, such as "1", send "en".
            if (cedSessionManagementLogin.getStoreId().contains("2")) {
                parmas.put("language", "ar");
            } else {
                parmas.put("language", "en");
            }

            parmas.put("customerName", ced_sessionManagement.getname());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Ced_ClientRequestResponseRest(response -> {

                if (dot_progress_bar != null)
                    dot_progress_bar.setVisibility(View.GONE);

                // A null or "{}" response skips the flag update but still restarts the screen.
                if (!(response == null || response.toString().equals("{}"))) {

                    // The body is parsed from the text in com.fennetor.ourapp.Util.response, not
                    // from the callback argument. A "true" status with at least one message turns
                    // the home-page notification icon flag on; any other answer turns it off.
                    JSONObject jObject = new JSONObject(com.fennetor.ourapp.Util.response);
                    if (jObject.getString("status").contentEquals("true") && jObject.optJSONArray("messages").length() > 0) {
                        Pref.setValue(InvitationActivity.this, AppConstant.HOME_PAGE_NOTIFICATION_ICON, "true");
                    } else {
                        Pref.setValue(InvitationActivity.this, AppConstant.HOME_PAGE_NOTIFICATION_ICON, "false");
                    }
                }
                // Finishing and restarting with the same intent, with animations suppressed,
                // rebuilds the screen so that onResume shows the panel for the new login state.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);

            }, this, "POST", parmas.toString()).execute(SUBSCRIBE_FCM);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
