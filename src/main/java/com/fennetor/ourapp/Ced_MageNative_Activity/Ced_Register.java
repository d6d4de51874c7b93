/*
 * Runs a two-step customer sign-up screen: a form collects name, email, phone and password, and a
 * one-time code then confirms the phone. Field listeners recolour each input as it is typed and
 * call btn_back, which styles the submit button as active only when the whole form would pass. The
 * submit button runs validation, then register_action posts the email to a check endpoint and the
 * form to the register endpoint. register and checklogin parse the replies, log the new customer
 * in and keep hash, customer_id and status in fields for later requests. When the country code
 * equals SAUDI_COUNTRY_CODE, or a setting allows it, callSendOtp shows the code step and otpVerify
 * checks the code before navigating on the login_tag, gift_tag and isfromcheckout extras;
 * otherwise checklogin navigates at once. A Firebase phone-auth path that shares hashMap can also
 * submit the register request.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chaos.view.PinView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.MyFreePoints.InvitationActivity;
import com.fennetor.MyFreePoints.MyFreePointsActivity;
import com.fennetor.base.BaseActivity;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Terms_n_Conditions;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_Register extends Ced_NavigationActivity implements View.OnClickListener {

    public static String strPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Compiled once when the class loads, so checkEmail reuses the same Pattern on every call
     * instead of compiling it again each time as isValidateEmail does.
     */
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile(strPattern);
    /**
     * Keys for reading the register, login and email-check replies, which all nest their records
     * as data.customer[], an array of objects read with these names. KEY_Message and KEY_MESSAGE
     * hold the same string. The code-send and code-check replies are read with a plain 'code' key
     * instead.
     */
    static final String KEY_STATUS = "status";
    static final String KEY_Message = "message";
    static final String KEY_OBJECT = "data";
    static final String KEY_CUSTOMER = "customer";
    static final String KEY_MESSAGE = "message";
    static final String KEY_CUSTOMER_ID = "customer_id";
    static final String KEY_CUSTOMERGROUP_ID = "customer_group";
    static final String KEY_HASH = "hash";
    static final String KEY_IS_CONFIRMATION_REQUIRED = "isConfirmationRequired";
    static final String KEY_CART_SUMMARY = "cart_summary";
    /**
     * Phone digits, login hash and customer ids are written by register_action and checklogin and
     * read later by callSendOtp and otpVerify to build their requests. Until those steps run,
     * phn_num is empty and the others are null.
     */
    String phn_num = "", hash, customer_id, customergroup_id;
    /**
     * Endpoint fields filled in onCreate: Url receives the full register form, LoginUrl the
     * follow-up login with email and password, and registerUrl the email-exists check that
     * register_action posts before anything else.
     */
    String Url = "", LoginUrl = "", registerUrl = "";
    JSONObject jsonObj = null;
    JSONArray response = null;
    /**
     * status is shared between steps. register writes it from the register reply, checklogin
     * overwrites it from the login reply, and otpVerify completes the login only when it still
     * reads 'success'.
     */
    String lastname, message, outputstring, isConfirmationRequired, cart_summary, status;

    String firstname;
    Dialog dialog;
    String email;
    String password;
    String cnf_password;
    Button edt_register_button;
    /**
     * Raw register reply. The callback in register_action stores it here just before calling
     * register(), which takes no parameter, so this field is the only way the text reaches the
     * parser.
     */
    String jstring;
    Ced_NewLoader ced_newLoader;
    RelativeLayout card_phn;
    /**
     * Register request body. It is created once in onCreate and refilled by register_action, where
     * put replaces existing keys, so a second attempt overwrites the fields instead of adding to
     * them. signInWithPhoneAuthCredential posts the same object, so it must be filled before that
     * path runs.
     */
    JSONObject hashMap;
    Activity mActivity;
    Bundle bundle;
    DotProgressBar mProgressBar;
    ImageButton cancel_button;
    EditText edt_firstname, edt_lastname, MageNative_phn_num, edt_email, MageNative_taxvat, edt_password, edt_cnf_password, MageNative_midllename;
    TextView account, correct_phn, middlename, suffixname, taxvatname, correct_pswd, correct_con_pswd, prefixlabel, middlenamelabel, suffixlabel,
            dobname, prefixname, correct_name, correct_email, head, MageNative_phn_code, doblabel, taxvatlabel, prefixoptions, suffixoptions;

    EditText dob;
    EditText otp;
    TextView resend;
    Button verify;
    Button sendotp;
    CheckBox newsletter;
    LinearLayout otp_section;
    ImageView pswd_error, con_pswd_error, email_error, phn_error, pswd_correct, con_pswd_correct, email_correct,
            phn_correct, name_correct, name_correct_last, error, error_last;
    RadioGroup prefix, suffix;
    LinearLayout card_name, card_name_last, card_pswd, card_con_pswd, card_email, dobsection, prefixsection, middlenamesection, suffixsection, taxvatsection;

    TextInputLayout MageNative_pswd_layout, MageNative_con_pswd_layout, MageNative_FirstName_layout,
            MageNative_lastName_layout, MageNative_email_layout, MageNative_phn_layout;
    ViewGroup content;
    boolean male = false, female = false;

    String requiredfieldurl = "";
    boolean prefixflag = false, suffixflag = false, dobflag = false, taxvatflag = false, middlenamevatflag = false;

    String prefixvalue = "", suffixvalue = "";
    /**
     * Gates both register posts, the one after the email check and the one after phone sign-in.
     * Nothing in this class assigns it after its initial true.
     */
    boolean flag = true;

    Ced_FunctionalityList cedFunctionalityList;

    String phoneNumber = "+966 500000000";

    /**
     * Set in onCreate whenever the isfromcheckout extra is present with any string value, even
     * 'false'. When set, the final navigation in checklogin and otpVerify goes to the cart with a
     * cleared task instead of following loginTag.
     */
    boolean isfromcheckout = false;
    private String isFrom = "";
    private String productID = "";

    /**
     * onCodeSent saves mVerificationId so verifyPhoneNumberWithCode can build a credential from
     * it. sendOtp holds the endpoint that callSendOtp posts to, although it is declared next to
     * the Firebase fields.
     */
    private String mVerificationId, sendOtp;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Token stored by onCodeSent. The resend branch of send_otp_method passes it to request a new
     * code for the same number, so it is null until a first code has been sent.
     */
    PhoneAuthProvider.ForceResendingToken mResendToken;
    private FirebaseAuth mAuth;
    /**
     * True until the resend link in the verify layout is tapped. verifyOTPView inflates its layout
     * only while this is true; afterwards it resets and reuses the views found on the first pass.
     */
    private boolean flag_resend = true;
    /**
     * Holds the code-check endpoint that otpVerify posts to, not a code. It stays empty until
     * onCreate fills it.
     */
    private String verifyOTP = "";
    /**
     * Destination after sign-up, taken from the login_tag extra: '1' is the wishlist, '2' the
     * cart, '3' a product page (otpVerify only), '10' free points, and '11' the verification or
     * invitation flow. Any other value falls through to the gift_tag test and then to the home
     * page.
     */
    private String loginTag = "";
    /**
     * From the gift_tag extra. A value of '1' makes the final step simply finish this screen,
     * returning to whatever opened it, but only when loginTag matched none of its handled values.
     */
    private String giftTag = "";
    LinearLayout llAlready, llAlreadyAr;
    LinearLayout twoLL, oneLL, llSignUp, otpLL;
    AppCompatCheckedTextView termsCT, termsConditionCT, accpetTermsCT;
    RelativeLayout rlTermsCondition;
    TextView txtAlready, txtAlreadyAr, txtSignUp;
    View stepView;
    AppCompatTextView resendOtpTV, resendOtpTitleTV, verifyTV, otpTitleTV;
    PinView pinView;
    ImageView imgBack;
    /**
     * Exact digit count a phone number must have for btn_back, the phone watcher and validation.
     * It is 9 unless the country supplies a limit; with a limit of '10', '512345678' (9 digits) is
     * rejected and typing stops at 10 digits.
     */
    private int defaultPhoneLimit = 9;

    Ced_SessionManagement_login session;
    Ced_SessionManagement management;
    /**
     * Filled asynchronously by getFirebaseToken and sent by callFcmSubscribeMethod; it is null
     * until the token task completes successfully.
     */
    private String fireBaseToken;

    /**
     * Country read once in onCreate. Its code drives the leading-5 rule and its phone limit drives
     * defaultPhoneLimit. register_action and callSendOtp read the current country again instead of
     * using this copy.
     */
    private BeanCountryModel.Country country;

    /**
     * Builds the form and wires every listener. The views are all found before any listener or
     * setLabels touches them, and mAuth and mCallbacks are created before any phone verification
     * can start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());

        // session keeps the login hash and customer ids written after sign-in. management keeps
        // cart ids, name, gender and mobile. register, checklogin and otpVerify read or write
        // both.
        session = new Ced_SessionManagement_login(Ced_Register.this);
        management = new Ced_SessionManagement(this);

        ced_newLoader = new Ced_NewLoader(Ced_Register.this);
        Url = "https://shop.example/rest/V1/mobiconnect/customer/register";
        LoginUrl = "https://shop.example/rest/V1/mobiconnect/customer/login";
        registerUrl = "https://shop.example/rest/V1/mobiconnect/customer/verifyEmail";
        verifyOTP = "https://shop.example/rest/V1/mobiconnect/customer/verifyotp";
        sendOtp = "https://shop.example/rest/V1/mobiconnect/customer/otpdata";
        requiredfieldurl = "https://shop.example/rest/V1/mobiconnect/customer/getRequiredFields";

        // Started early because the token arrives asynchronously and nothing here waits for it.
        getFirebaseToken();

        if (getIntent().hasExtra("isFrom")) {
            isFrom = getIntent().getStringExtra("isFrom");
        }

        // The base activity supplies the frame container, and the sign-up layout is inflated into
        // it with attachToRoot true. The findViewById calls below therefore search that inflated
        // tree together with the base layout.
        content = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.updated_registration_page, content, true);
        mActivity = Ced_Register.this;
        country = ViewUtils.getCurrentCountryData(this);
        hideBottomBar();
        // back_btn belongs to the base activity. It is given a cancel icon here, while the base
        // toolbars are hidden further down.
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setImageDrawable(getResources().getDrawable(R.drawable.cancel_button));
        if (getIntent().hasExtra("productID")) {
            productID = getIntent().getStringExtra("productID");
        }
        if (getIntent().getStringExtra("isfromcheckout") != null) {
            isfromcheckout = true;
        }
        // Typeface.createFromAsset throws if the asset is missing, so this path must match a font
        // packaged under assets.
        Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Cairo-Regular.ttf");
        edt_firstname = findViewById(R.id.MageNative_FirstName);
        edt_lastname = findViewById(R.id.MageNative_lastName);
        rlTermsCondition = findViewById(R.id.rlTermsCondition);
        termsConditionCT = findViewById(R.id.termsConditionCT);
        accpetTermsCT = findViewById(R.id.accpetTermsCT);
        termsCT = findViewById(R.id.termsCT);
        imgBack = findViewById(R.id.imgBack);
        llAlready = findViewById(R.id.llAlready);
        llAlreadyAr = findViewById(R.id.llAlreadyAr);
        txtAlready = findViewById(R.id.txtAlready);
        txtAlreadyAr = findViewById(R.id.txtAlreadyAr);
        oneLL = findViewById(R.id.oneLL);
        twoLL = findViewById(R.id.twoLL);
        llSignUp = findViewById(R.id.llSignUp);
        otpLL = findViewById(R.id.otpLL);
        stepView = findViewById(R.id.stepView);
        pinView = findViewById(R.id.pinView);
        resendOtpTitleTV = findViewById(R.id.resendOtpTitleTV);
        resendOtpTV = findViewById(R.id.resendOtpTV);
        verifyTV = findViewById(R.id.verifyTV);
        otpTitleTV = findViewById(R.id.otpTitleTV);

        // The header arrow goes through onBackPressed, so on the code step it returns to the form
        // instead of closing the screen.
        imgBack.setOnClickListener(view -> onBackPressed());

        edt_email = findViewById(R.id.MageNative_Email);
        mProgressBar = findViewById(R.id.dot_loader);
        account = findViewById(R.id.MageNative_account);
        prefixsection = findViewById(R.id.prefixsection);
        middlenamesection = findViewById(R.id.middlenamesection);
        suffixsection = findViewById(R.id.suffixsection);
        taxvatsection = findViewById(R.id.taxvatsection);
        prefixlabel = findViewById(R.id.prefixlabel);
        head = findViewById(R.id.head);
        middlenamelabel = findViewById(R.id.middlenamelabel);
        suffixlabel = findViewById(R.id.suffixlabel);
        prefix = findViewById(R.id.prefix);
        suffix = findViewById(R.id.suffix);

        prefixname = findViewById(R.id.prefixname);
        suffixname = findViewById(R.id.suffixname);
        taxvatname = findViewById(R.id.taxvatname);
        middlename = findViewById(R.id.midllenamename);
        prefixoptions = findViewById(R.id.prefixoptions);
        suffixoptions = findViewById(R.id.suffixoptions);

        correct_name = findViewById(R.id.correct_name);
        correct_pswd = findViewById(R.id.correct_pswd);
        correct_email = findViewById(R.id.correct_email);
        txtSignUp = findViewById(R.id.txtSignUp);
        correct_con_pswd = findViewById(R.id.correct_con_pswd);
        MageNative_midllename = findViewById(R.id.MageNative_midllename);
        MageNative_taxvat = findViewById(R.id.MageNative_taxvat);
        error = findViewById(R.id.error);
        error_last = findViewById(R.id.last_error);
        pswd_error = findViewById(R.id.pswd_error);
        con_pswd_error = findViewById(R.id.con_pswd_error);
        email_error = findViewById(R.id.email_error);
        phn_error = findViewById(R.id.phn_error);
        name_correct = findViewById(R.id.name_correct);
        name_correct_last = findViewById(R.id.name_last_correct);
        email_correct = findViewById(R.id.email_correct);
        phn_correct = findViewById(R.id.phn_correct);
        pswd_correct = findViewById(R.id.pswd_correct);
        con_pswd_correct = findViewById(R.id.con_pswd_correct);
        card_name = findViewById(R.id.card_name);
        card_name_last = findViewById(R.id.card_name_last);
        card_pswd = findViewById(R.id.card_pswd);
        card_con_pswd = findViewById(R.id.card_con_pswd);
        card_email = findViewById(R.id.card_email);
        card_phn = findViewById(R.id.card_phn);
        MageNative_pswd_layout = findViewById(R.id.MageNative_pswd_layout);
        MageNative_con_pswd_layout = findViewById(R.id.MageNative_con_pswd_layout);
        MageNative_FirstName_layout = findViewById(R.id.MageNative_FirstName_layout);
        MageNative_lastName_layout = findViewById(R.id.MageNative_LastName_layout);
        MageNative_email_layout = findViewById(R.id.MageNative_email_layout);
        MageNative_phn_layout = findViewById(R.id.MageNative_phn_layout);

        // The base activity's toolbars are hidden, which leaves imgBack and head in the inflated
        // layout as the visible header. The title set on txtTitle just below belongs to the hidden
        // toolbar.
        rlToolBarNew.setVisibility(View.GONE);
        rlToolBar.setVisibility(View.GONE);
        back_btn_new.setVisibility(View.GONE);
        txtTitle.setText(Util.setLabel(mActivity, getString(R.string.gift_card), "gift_card"));
        back_btn_new.setOnClickListener(view -> onBackPressed());

        if (getIntent().hasExtra("login_tag")) {
            loginTag = getIntent().getStringExtra("login_tag");
        }

        if (getIntent().hasExtra("gift_tag")) {
            giftTag = getIntent().getStringExtra("gift_tag");
        }

        // Tapping anywhere on the terms row flips the checkbox. btn_back is called in both
        // branches because the checkbox is one of the conditions that decides how the submit
        // button looks.
        rlTermsCondition.setOnClickListener(v -> {
            if (termsConditionCT.isChecked()) {
                termsConditionCT.setChecked(false);
                btn_back();
            } else {
                termsConditionCT.setChecked(true);
                btn_back();
            }
        });

        // Opens the terms page on top of this screen. This activity is not finished, so the typed
        // form is still there when the user comes back.
        termsCT.setOnClickListener(v -> {
            Intent intent1 = new Intent(getApplicationContext(), Ced_Terms_n_Conditions.class);
            intent1.putExtra("send_tag", "1");
            startActivity(intent1);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        edt_password = findViewById(R.id.MageNative_register_password);
        edt_cnf_password = findViewById(R.id.MageNative_cnf_password);
        MageNative_phn_num = findViewById(R.id.MageNative_phn_num);
        MageNative_phn_code = findViewById(R.id.MageNative_phn_code);
        edt_register_button = findViewById(R.id.MageNative_register_btn);

        edt_firstname.setTypeface(custom_font);
        edt_lastname.setTypeface(custom_font);
        edt_email.setTypeface(custom_font);
        edt_password.setTypeface(custom_font);
        edt_cnf_password.setTypeface(custom_font);
        MageNative_phn_num.setTypeface(custom_font);
        edt_register_button.setTypeface(custom_font);

        // A locale string containing 'ar' right-aligns the fields and mirrors the back arrow by
        // rotating it 180 degrees. The else branch sets both explicitly, so the views end in a
        // defined state whichever locale is active.
        if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
            imgBack.setRotation(180);
            edt_firstname.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edt_lastname.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edt_email.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edt_password.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edt_cnf_password.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            edt_firstname.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edt_lastname.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edt_email.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edt_password.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edt_cnf_password.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            imgBack.setRotation(0);
        }

        // The '+' appears only in this label. otpVerify and callSendOtp send the dial code without
        // it, directly followed by the digits; for example '966' and '512345678' become
        // '966512345678'.
        MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(Ced_Register.this));
        // A country phone limit replaces the default of 9. Integer.parseInt would throw
        // NumberFormatException out of onCreate if the limit is not a plain number.
        if (Util.notNullEmpty(country.getPhoneNumberLimit())) {
            defaultPhoneLimit = Integer.parseInt(country.getPhoneNumberLimit());
        }

        // In either arm the cap equals defaultPhoneLimit, because the default is 9 when the
        // country gives no limit. The filter stops typing or pasting past the cap, while the
        // watcher below and validation also require exactly that many digits.
        MageNative_phn_num.setFilters(new InputFilter[]{
                Util.notNullEmpty(country.getPhoneNumberLimit()) ? new InputFilter.LengthFilter(defaultPhoneLimit)
                        : new InputFilter.LengthFilter(9)});

        // Numbers for Saudi Arabia (or an unknown country) must start with 5
        MageNative_phn_num.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // setText("") re-enters this method with empty text, which the length test skips, so
            // clearing does not loop. The validation watcher added below also sees the empty text
            // and marks the field red. For example, typing '4' first leaves the field empty, while
            // a leading '5' is kept.
            public void afterTextChanged(Editable s) {
                if (country.getCountryCode().equals("")
                        || country.getCountryCode().toLowerCase().equals("sa")) {
                    if (s.toString().length() > 0) {
                        if (!s.toString().startsWith("5")) {
                            MageNative_phn_num.setText("");
                        }
                    }
                }
            }
        });

        edt_cnf_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's send action on the confirm field calls register_action directly.
                // That skips validation() and its toasts, leaving only register_action's own
                // checks on this path. Returning false for other actions lets the default editor
                // handling run.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    register_action();
                    return true;
                }
                return false;
            }
        });

        // hasFocus is not read, so this runs on both gaining and losing focus. Empty text shows
        // the error icon. Text with any digit, such as 'Ann2', is styled as an error; anything
        // else gets the accepted border and a tick.
        edt_firstname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edt_firstname.getText().toString().isEmpty()) {
                    error.setVisibility(View.VISIBLE);
                    name_correct.setBackground(getResources().getDrawable(R.drawable.white_border));
                    name_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_name.setBackground(getResources().getDrawable(R.drawable.white_border));
                    error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    error.setColorFilter(getResources().getColor(R.color.white));
                    edt_firstname.setTextColor(getResources().getColor(R.color.btn_color));
                    btn_back();
                } else {
                    // matches must cover the whole string, so this pattern amounts to 'contains at
                    // least one digit': 'A1' and '7' match, 'Ann' does not.
                    if (edt_firstname.getText().toString().matches(".*\\d+.*")) {
                        error.setVisibility(View.VISIBLE);
                        name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        name_correct.setColorFilter(getResources().getColor(R.color.red));
                        card_name.setBackground(getResources().getDrawable(R.drawable.white_border));
                        error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        error.setColorFilter(getResources().getColor(R.color.white));
                        edt_firstname.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                        name_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                        card_name.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        name_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                        error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        error.setColorFilter(getResources().getColor(R.color.white));
                        edt_firstname.setTextColor(getResources().getColor(R.color.white));
                    }
                    btn_back();
                }
            }
        });

        // Same three states as the first name, but here btn_back runs once after the branches.
        // btn_back does not look at the last name; only validation() requires it.
        edt_lastname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edt_lastname.getText().toString().isEmpty()) {
                    error_last.setVisibility(View.VISIBLE);
                    name_correct_last.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    name_correct_last.setColorFilter(getResources().getColor(R.color.red));
                    card_name_last.setBackground(getResources().getDrawable(R.drawable.white_border));
                    error_last.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    error_last.setColorFilter(getResources().getColor(R.color.white));
                    edt_lastname.setTextColor(getResources().getColor(R.color.btn_color));
                } else {
                    if (edt_lastname.getText().toString().matches(".*\\d+.*")) {
                        error_last.setVisibility(View.VISIBLE);
                        name_correct_last.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        name_correct_last.setColorFilter(getResources().getColor(R.color.red));
                        card_name_last.setBackground(getResources().getDrawable(R.drawable.white_border));
                        error_last.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        error_last.setColorFilter(getResources().getColor(R.color.white));
                        edt_lastname.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        name_correct_last.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                        name_correct_last.setColorFilter(getResources().getColor(R.color.btn_color));
                        card_name_last.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        error_last.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        error_last.setColorFilter(getResources().getColor(R.color.white));
                        edt_lastname.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                btn_back();
            }
        });

        // On focus change only the empty case is styled. Valid and invalid styling comes from the
        // text watcher below, which runs on every edit.
        edt_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edt_email.getText().toString().isEmpty()) {
                    email_error.setVisibility(View.VISIBLE);
                    email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    email_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_email.setBackground(getResources().getDrawable(R.drawable.white_border));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    edt_email.setTextColor(getResources().getColor(R.color.btn_color));
                    btn_back();
                }
            }
        });

        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edt_email.getText().toString().isEmpty()) {
                    email_error.setVisibility(View.VISIBLE);
                    email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    email_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_email.setBackground(getResources().getDrawable(R.drawable.white_border));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    edt_email.setTextColor(getResources().getColor(R.color.btn_color));
                } else {
                    if (isValidateEmail(edt_email.getText().toString())) {
                        email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                        email_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                        card_email.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        email_error.setColorFilter(getResources().getColor(R.color.white));
                        edt_email.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        email_error.setVisibility(View.VISIBLE);
                        email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        email_correct.setColorFilter(getResources().getColor(R.color.red));
                        card_email.setBackground(getResources().getDrawable(R.drawable.white_border));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        email_error.setColorFilter(getResources().getColor(R.color.white));
                        edt_email.setTextColor(getResources().getColor(R.color.btn_color));
                    }
                }
                btn_back();
            }
        });

        // On focus change only the empty case is styled. The length test lives in the watcher
        // below.
        MageNative_phn_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (MageNative_phn_num.getText().toString().isEmpty()) {
                    phn_error.setVisibility(View.VISIBLE);
                    phn_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    phn_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_phn.setBackground(getResources().getDrawable(R.drawable.white_border));
                    phn_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    phn_error.setColorFilter(getResources().getColor(R.color.white));
                    MageNative_phn_num.setTextColor(getResources().getColor(R.color.btn_color));
                    btn_back();
                }
            }
        });

        MageNative_phn_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Valid only at exactly defaultPhoneLimit digits. With a limit of 9, '51234567' (8
                // digits) stays red and '512345678' turns green. The length filter keeps the text
                // from growing past the limit.
                if (MageNative_phn_num.getText().toString().isEmpty()) {
                    phn_error.setVisibility(View.VISIBLE);
                    phn_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    phn_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_phn.setBackground(getResources().getDrawable(R.drawable.white_border));
                    phn_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    phn_error.setColorFilter(getResources().getColor(R.color.white));
                    MageNative_phn_num.setTextColor(getResources().getColor(R.color.btn_color));
                } else {
                    if (MageNative_phn_num.getText().toString().length() != defaultPhoneLimit) {
                        phn_error.setVisibility(View.VISIBLE);
                        phn_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        phn_correct.setColorFilter(getResources().getColor(R.color.red));
                        card_phn.setBackground(getResources().getDrawable(R.drawable.white_border));
                        phn_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        phn_error.setColorFilter(getResources().getColor(R.color.white));
                        MageNative_phn_num.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        phn_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                        phn_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                        card_phn.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        phn_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        phn_error.setColorFilter(getResources().getColor(R.color.white));
                        MageNative_phn_num.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                btn_back();
            }
        });

        // On focus change only the empty case is styled, including the error hint style on the
        // TextInputLayout. Length is judged by the watcher below.
        edt_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edt_password.getText().toString().isEmpty()) {
                    pswd_error.setVisibility(View.VISIBLE);
                    pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    pswd_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    edt_password.setTextColor(getResources().getColor(R.color.btn_color));
                    MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                    btn_back();
                }
            }
        });

        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fewer than 6 characters, such as 'abc12', is an error, while 'abc123' is
                // accepted. Besides the colours, the hint style switches between HintText_error
                // and HintText, and only the accepted branch restores HintText.
                if (edt_password.getText().toString().isEmpty()) {
                    pswd_error.setVisibility(View.VISIBLE);
                    pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    pswd_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    edt_password.setTextColor(getResources().getColor(R.color.btn_color));
                    MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                } else {
                    if (edt_password.getText().toString().length() < 6) {
                        pswd_error.setVisibility(View.VISIBLE);
                        pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        pswd_correct.setColorFilter(getResources().getColor(R.color.red));
                        MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                        card_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        edt_password.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                        pswd_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                        card_pswd.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        MageNative_pswd_layout.setHintTextAppearance(R.style.HintText);
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        edt_password.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                btn_back();
            }
        });

        edt_cnf_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus change only the empty case is styled. The match with the password is
                // judged by the watcher below.
                if (edt_cnf_password.getText().toString().isEmpty()) {
                    con_pswd_error.setVisibility(View.VISIBLE);
                    con_pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    con_pswd_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_con_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                    con_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    con_pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    edt_cnf_password.setTextColor(getResources().getColor(R.color.btn_color));
                    MageNative_con_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                    btn_back();
                }
            }
        });

        edt_cnf_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirmation is compared with the password's current text only when this
                // field changes. Editing the password afterwards does not restyle this field, but
                // btn_back and validation compare both values again.
                if (edt_cnf_password.getText().toString().isEmpty()) {
                    con_pswd_error.setVisibility(View.VISIBLE);
                    con_pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    con_pswd_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_con_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                    con_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    con_pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    edt_cnf_password.setTextColor(getResources().getColor(R.color.btn_color));
                    MageNative_con_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                } else {
                    if (!edt_cnf_password.getText().toString().equals(edt_password.getText().toString())) {
                        con_pswd_error.setVisibility(View.VISIBLE);
                        con_pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        con_pswd_correct.setColorFilter(getResources().getColor(R.color.red));
                        MageNative_con_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                        card_con_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                        con_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        con_pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        edt_cnf_password.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        con_pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                        con_pswd_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                        card_con_pswd.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        MageNative_con_pswd_layout.setHintTextAppearance(R.style.HintText);
                        con_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        con_pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        edt_cnf_password.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                btn_back();
            }
        });

        account.setTypeface(custom_font);

        hashMap = new JSONObject();

        // mAuth is used only by signInWithPhoneAuthCredential; it must exist before any credential
        // reaches that method.
        mAuth = FirebaseAuth.getInstance();

        // onClick tells the submit button and the sign-in link apart by view identity, so both
        // share this activity as their listener.
        edt_register_button.setOnClickListener(this);

        // Phone verification callbacks; a completed verification signs in directly with the credential.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // Firebase calls this when the number is verified without the user typing the code.
            // The credential goes straight to sign-in, which then posts the register form.
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d("REpo", "onVerificationCompleted:" + credential);
                signInWithPhoneAuthCredential(credential);
            }

            // Hides the loader and shows the exception's own message as a toast.
            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w("REpo", "onVerificationFailed= ", e);
                ced_newLoader.dismiss();
                Toast.makeText(Ced_Register.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                } else if (e instanceof FirebaseTooManyRequestsException) {
                }
            }

            // Stores the verification id and resend token, which verifyPhoneNumberWithCode and the
            // resend branch of send_otp_method need, then shows the code-entry layout.
            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                Log.d("REpo", "onCodeSent:" + verificationId);
                ced_newLoader.dismiss();
                mVerificationId = verificationId;
                mResendToken = token;

                verifyOTPView();
            }
        };

        account.setOnClickListener(this);

        // Both calls run after every view has been found. setLabels also replaces the name fields'
        // input filters, so any filters declared in the layout no longer apply.
        setLabels();
        setOnClickView();

        // Only one of the two 'already have an account' rows is shown. The choice uses the same
        // 'ar' locale test that set the text alignment.
        if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
            llAlreadyAr.setVisibility(View.VISIBLE);
            llAlready.setVisibility(View.GONE);
        } else {
            llAlreadyAr.setVisibility(View.GONE);
            llAlready.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the code step of the sign-up layout. Resend asks for a new code with tag '1', verify
     * checks the pin length before otpVerify, and the pin watcher highlights the button and step
     * box once the pin is full.
     */
    private void setOnClickView() {
        // Tag '1' makes callSendOtp show the progress dots before posting and pick the 'resent'
        // toast.
        resendOtpTV.setOnClickListener(view -> callSendOtp("1"));

        // An empty pin and a short pin get different messages; with '12345' the second toast
        // appears and nothing is sent. The minimum length is fixed at 6, whatever pinView's item
        // count is.
        verifyTV.setOnClickListener(view -> {
            if (pinView.getText().toString().length() == 0) {
                Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.enter_verification_code), "enter_verification_code"), Toast.LENGTH_SHORT).show();
            } else if (pinView.getText().toString().length() < 6) {
                Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
            } else {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                otpVerify();
            }
        });

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Compared with pinView's own item count, so the highlight follows the number of
                // boxes in the layout, while the verify handler still requires 6 characters.
                if (charSequence.length() == pinView.getItemCount()) {
                    verifyTV.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                    verifyTV.setTextColor(getResources().getColor(R.color.black));
                    twoLL.setBackgroundResource(R.drawable.selected_border);
                } else {
                    verifyTV.setBackground(getResources().getDrawable(R.drawable.deselected_border));
                    verifyTV.setTextColor(getResources().getColor(R.color.main_color_gray));
                    twoLL.setBackgroundResource(R.drawable.deselected_border);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Swaps the form for the code step and marks step one as done. Its only caller is a successful
     * callSendOtp reply.
     */
    private void showOtpView() {
        llSignUp.setVisibility(View.GONE);
        otpLL.setVisibility(View.VISIBLE);
        oneLL.setBackgroundResource(R.drawable.selected_border);
        stepView.setBackground(getResources().getDrawable(R.drawable.bg_line_selected));
    }

    /**
     * Reverses showOtpView and is used by onBackPressed. Clearing the pin means a user who comes
     * back to the code step starts the code over. oneLL keeps its selected border.
     */
    private void showChangeMobileView() {
        llSignUp.setVisibility(View.VISIBLE);
        otpLL.setVisibility(View.GONE);
        stepView.setBackground(getResources().getDrawable(R.drawable.bg_line));
        pinView.setText("");
    }

    /**
     * Util.setLabel receives a bundled string and a key for each text. Every visible label is set
     * here, so a new text view needs its own line.
     */
    private void setLabels() {
        head.setText(Util.setLabel(getApplicationContext(), getString(R.string.signup), "sign_up"));
        edt_firstname.setHint(Util.setLabel(getApplicationContext(), getString(R.string.firstname), "firstname_star"));
        edt_lastname.setHint(Util.setLabel(getApplicationContext(), getString(R.string.lastname), "lastname"));
        edt_email.setHint(Util.setLabel(getApplicationContext(), getString(R.string.email), "email_star"));

        MageNative_phn_num.setHint(Util.setLabel(getApplicationContext(), getString(R.string.PhoneNumber), "phone_number_star"));
        edt_password.setHint(Util.setLabel(getApplicationContext(), getString(R.string.Pass), "password_star"));
        edt_cnf_password.setHint(Util.setLabel(getApplicationContext(), getString(R.string.Confirm_Password), "confirm_password_star"));
        edt_register_button.setText(Util.setLabel(getApplicationContext(), getString(R.string.signup), "sign_up"));
        accpetTermsCT.setText(Util.setLabel(getApplicationContext(), getString(R.string.accept_terms_condition), "accept_terms_condition"));
        termsCT.setText(Util.setLabel(getApplicationContext(), getString(R.string.terms_and_conditions), "terms_and_conditions"));
        account.setText(Util.setLabel(getApplicationContext(), getString(R.string.SignIn), "sign_in"));
        account.setPaintFlags(account.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtSignUp.setText(Util.setLabel(getApplicationContext(), getString(R.string.signup), "sign_up"));
        txtAlready.setText(Util.setLabel(getApplicationContext(), getString(R.string.already_have_an_account), "already_have_an_account"));
        txtAlreadyAr.setText(Util.setLabel(getApplicationContext(), getString(R.string.already_have_an_account), "already_have_an_account"));
        termsCT.setPaintFlags(termsCT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resendOtpTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.re_send), "re_send"));
        resendOtpTitleTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.didn_t_receive_otp), "didn_t_receive_otp"));
        verifyTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.continuee), "continue"));
        otpTitleTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.a_6_digit_code_was_sent_to_your_phone_number), "a_six_digit_code_was_sent_to_your_phone_number"));
        // Unlike the lines above, this sets the paint flags to the underline flag alone instead of
        // adding it to the existing flags.
        resendOtpTV.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // setFilters replaces any filters the layout declared for the two name fields with the
        // single filter from ViewUtils.
        edt_firstname.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});
        edt_lastname.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});
    }

    /**
     * Shows the code layout used by the Firebase path and is reached from onCodeSent. On the first
     * call it inflates the layout into content; with attachToRoot true, inflate returns content
     * itself, so the lookups search the whole container. After a resend, flag_resend is false and
     * the existing views are cleared and reused instead.
     */
    public void verifyOTPView() {
        if (flag_resend) {
            View rowView = getLayoutInflater().inflate(R.layout.updated_verify_phn_num, content, true);
            otp = rowView.findViewById(R.id.otp);
            resend = rowView.findViewById(R.id.resend);
            verify = rowView.findViewById(R.id.verify);
        } else {
            otp.setText("");
            verify.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
            verify.setTextColor(getResources().getColor(R.color.main_color_gray));
        }
        // The verify button is highlighted at exactly 6 characters; '12345' or '1234567' leaves it
        // grey.
        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (otp.getText().toString().length() == 6) {
                    verify.setBackground(getResources().getDrawable(R.drawable.corner));
                    verify.setTextColor(getResources().getColor(R.color.white));
                } else {
                    verify.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    verify.setTextColor(getResources().getColor(R.color.main_color_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Setting flag_resend to false makes the next verifyOTPView reuse these views. The new
        // code is requested through callSendOtp with tag '1'.
        resend.setOnClickListener(view -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            flag_resend = false;
            callSendOtp("1");
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input puts an error on the field itself, not a toast.
                if (otp.getText().toString().isEmpty()) {
                    otp.setError(Util.setLabel(mActivity, getString(R.string.enter_verification_code), "enter_verification_code"));
                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Compiles its pattern on every call; strPattern explains how this pattern differs from the
     * one checkEmail uses. Pattern.matcher throws NullPointerException on null, so callers pass
     * text read from fields.
     */
    private boolean isValidateEmail(String email) {
        String ePattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Posts the typed pin with the phone, hash and customer id saved by register_action and
     * checklogin, so it only makes sense after checklogin has run. A reply code of '1' accepts the
     * pin; the login is then stored, and navigation follows the same tags as checklogin plus '3'
     * for a product page.
     */
    public void otpVerify() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject object_each = new JSONObject();
        try {
            // The dial code without '+' followed by the digits, the same telephone value
            // callSendOtp sent, so the code is checked against the number it was sent to.
            object_each.put("telephone", ViewUtils.getCountryDialCode(Ced_Register.this) + phn_num);
            // hash and customer_id come from the login reply parsed in checklogin; before that
            // they are still null.
            object_each.put("hashkey", hash);
            object_each.put("customer_id", customer_id);
            object_each.put("numberotp", pinView.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Ced_AsyncResponse asyncResponse = new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object output) {

                // A null output is treated like a rejected code: the loaders are hidden and the
                // wrong-code message is shown.
                if (output != null) {
                    String strResult = output.toString();
                    try {
                        JSONObject jsonObject1 = new JSONObject(strResult);
                        // getString turns a numeric 1 into '1', so either form passes. A missing
                        // 'code' key throws JSONException into the catch below, which only prints
                        // it and leaves the progress dots showing.
                        if (jsonObject1.getString("code").equals("1")) {
                            Toast.makeText(Ced_Register.this, Util.setLabel(mActivity, getString(R.string.OTP_verification_successfull), "otp_verification_successful"), Toast.LENGTH_SHORT).show();
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            ced_newLoader.dismiss();
                            // status still holds checklogin's value. On 'success' the session is
                            // saved again with the same hash and ids that checklogin stored.
                            if (status.equals("success")) {
                                Toast.makeText(getApplicationContext(),
                                        Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"),
                                        Toast.LENGTH_LONG).show();

                                session.createLoginSession(hash, email);
                                session.saveCustomerId(customer_id);
                                session.set_customergroup_id(customergroup_id);

                                // From checkout the cart opens with a cleared task, so back does
                                // not return to sign-up, and the selected tab is set to '1'.
                                if (isfromcheckout) {
                                    String uri = "https://shop.example/mobiconnectcheckout/onepage/index/customer_id/" + session.getCustomerid();
                                    Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                    GlobleVariables.SELECTED_TAB = "1";
                                } else {

                                    if (loginTag != null && loginTag.equals("1")) {
                                        GlobleVariables.SELECTED_TAB = "2";
                                        Intent intent1 = new Intent(getApplicationContext(), Ced_Wishlist_Activity.class);
                                        startActivity(intent1);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    }
                                    // Destination chain: '2' and '3' clear the task, '3' forwards
                                    // productID and the tag to the product page, '10' finishes
                                    // this screen after opening free points, and '11' depends on
                                    // two settings.
                                    if (loginTag != null && loginTag.equals("1")) {
                                        GlobleVariables.SELECTED_TAB = "2";
                                        Intent intent1 = new Intent(getApplicationContext(), Ced_Wishlist_Activity.class);
                                        startActivity(intent1);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    } else if (loginTag != null && loginTag.equals("2")) {
                                        Intent intent1 = new Intent(getApplicationContext(), CartListingNew.class);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent1);
                                        GlobleVariables.SELECTED_TAB = "1";
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    } else if (loginTag != null && loginTag.equals("3")) {
                                        Intent intent1 = new Intent(getApplicationContext(), Ced_NewProductView.class);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent1.putExtra("product_id", productID);
                                        intent1.putExtra("login_tag", loginTag);
                                        startActivity(intent1);
                                        GlobleVariables.SELECTED_TAB = "0";
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    } else if (loginTag != null && loginTag.equals("10")) {
                                        Intent intent = new Intent(getApplicationContext(), MyFreePointsActivity.class);
                                        intent.putExtra("isFrom", AppConstant.My_FREE_POINTS);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                        finish();
                                    } else if (loginTag != null && loginTag.equals("11")) {
                                        // '11' checks two settings in order. ID verification wins
                                        // when both are '1'; when neither is '1' the user lands on
                                        // the home page as in the default branch.
                                        if (Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE, "0"), "1")) {
                                            Intent intent = new Intent(getApplicationContext(), IdVerification.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("isFrom", AppConstant.REGISTER_SCREEN);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                            finish();
                                        } else if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0"), "1")) {
                                            Intent intent = new Intent(getApplicationContext(), InvitationActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("isFrom", AppConstant.REGISTER_SCREEN);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                            finish();
                                        } else {
                                            GlobleVariables.SELECTED_TAB = "0";
                                            Intent intent1 = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent1.putExtra("call_api", "1");
                                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent1);
                                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                        }
                                    } else if (giftTag != null && giftTag.equals("1")) {
                                        finish();
                                    } else {
                                        GlobleVariables.SELECTED_TAB = "0";
                                        Intent intent1 = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent1.putExtra("call_api", "1");
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent1);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    }
                                }
                            }

                        } else {
                            // Any code other than '1' hides the dots and shows the wrong-code
                            // message; the user stays on the code step to try again.
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            Toast.makeText(getApplicationContext(), Util.setLabel(mActivity, getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ced_newLoader.dismiss();
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(getApplicationContext(), Util.setLabel(mActivity, getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                }
            }
        };

        new Ced_ClientRequestResponseRest(asyncResponse, Ced_Register.this, "POST", object_each.toString()).execute(verifyOTP);
    }

    /**
     * Parses the register reply left in jstring. A status of 'success' with isConfirmationRequired
     * exactly 'NO' logs in at once with the same email and password and hands that reply to
     * checklogin. Success with any other value opens the login screen, and any other status shows
     * the account-exists dialog.
     */
    public void register() {

        try {
            // Parsing happens only while MyApplicationClass.NoModule is true; otherwise the user
            // is sent to Ced_NoModule with a toast.
            if (MyApplicationClass.NoModule) {
                jsonObj = new JSONObject(jstring);

                // A 'header' value of 'false' opens the unauthorised-request screen and skips all
                // parsing.
                if (jsonObj.has("header") && jsonObj.getString("header").equals("false")) {
                    Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    response = jsonObj.getJSONObject(KEY_OBJECT).getJSONArray(KEY_CUSTOMER);
                    // Each entry overwrites status and message, so when there are several entries
                    // the last one decides. isConfirmationRequired is read only from entries whose
                    // status is 'success'.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.getJSONObject(i);
                        status = object.getString(KEY_STATUS);
                        if (status.equals("success")) {
                            isConfirmationRequired = object.getString(KEY_IS_CONFIRMATION_REQUIRED);
                            message = object.getString(KEY_Message);
                        } else {
                            message = object.getString(KEY_Message);
                        }
                    }
                    if (status.equals("success")) {

                        // The comparison is exact, so 'no' or 'No' take the login-screen branch.
                        if (isConfirmationRequired.equals("NO")) {

                            JSONObject jsonObject = new JSONObject();

                            jsonObject.put("email", email);
                            Log.v("eseses", "1166");
                            // The email is kept in Pref because callFcmSubscribeMethod reads it
                            // back as customerEmail.
                            Pref.setValue(Ced_Register.this, "Email", email);
                            jsonObject.put("password", password);
                            // The cart ids are added only when management holds them, so the login
                            // request carries them only if carts exist.
                            if (management.getCartId() != null) {
                                jsonObject.put("cart_id", management.getCartId());
                            }
                            if (management.getTryItFreeCartId() != null) {
                                jsonObject.put("try_cart_id", management.getTryItFreeCartId());
                            }
                            try {
                                Ced_AsyncResponse asyncResponse = new Ced_AsyncResponse() {
                                    @Override
                                    public void processFinish(Object output) {
                                        // The reply goes into outputstring, the field that
                                        // checklogin parses, before the analytics call and
                                        // checklogin run.
                                        outputstring = output.toString();
                                        Log.v("eseses", "1178");
                                        MyApplicationClass.callAnalyticsCategoryViewRegister("email", email, phn_num);
                                        checklogin();
                                    }
                                };
                                new Ced_ClientRequestResponseRest(asyncResponse, Ced_Register.this, "POST", jsonObject.toString()).execute(LoginUrl);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // If building or sending the login request throws, the user is
                                // sent to the main screen with a cleared task.
                                Intent intent1 = new Intent(getApplicationContext(), Ced_MainActivity.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent1);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }
                        } else {
                            // When the server asks for confirmation, the user goes to the login
                            // screen with the isHavingdownloadable and Checkout extras, and this
                            // activity is not finished.
                            Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("isHavingdownloadable", true);
                            intent.putExtra("Checkout", "CheckoutModule");
                            startActivity(intent);
                            Log.v("eseses", "1202");
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                    } else {

                        // The dialog shows the bundled sign_in_exists text, not the message read
                        // from the reply. Its sign-in button clears the task and calls
                        // finishAffinity, closing this screen and those below it in the task,
                        // while cancel only dismisses it.
                        Ced_Register.this.runOnUiThread(new Runnable() {
                            public void run() {
                                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                View lay = inflater.inflate(R.layout.updated_address_delete_dialog, null, false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(Ced_Register.this);
                                builder.setView(lay);
                                Dialog email_exists_dialog = builder.create();
                                TextView msg = (TextView) lay.findViewById(R.id.msg);

                                msg.setText(getResources().getString(R.string.sign_in_exists));
                                Button btn_deleteAddress = (Button) lay.findViewById(R.id.del);
                                Button cancel = (Button) lay.findViewById(R.id.cancel);
                                Log.v("eseses", "1220");
                                btn_deleteAddress.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.signin_drawer), "sign_in"));

                                btn_deleteAddress.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        email_exists_dialog.dismiss();
                                        Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                        finishAffinity();
                                    }
                                });

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        email_exists_dialog.dismiss();
                                    }
                                });

                                email_exists_dialog.setCancelable(true);
                                email_exists_dialog.show();


                            }
                        });

                    }
                }
                // Sent after both the header branch and the parsing branch, so listeners get the
                // broadcast whichever way the reply went.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            } else {
                Log.v("eseses", "1254");
                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        } catch (JSONException e1) {
            // Malformed JSON or a missing key lands here and sends the user to the main screen
            // with a cleared task.
            e1.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.v("eseses", "1271");
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Parses the login reply saved in outputstring and stores the session and profile for each
     * successful entry. It then either starts the phone code step or navigates. The decision after
     * the loop does not depend on the statuses the entries carried.
     */
    private void checklogin() {
        try {
            if (MyApplicationClass.NoModule) {
                jsonObj = new JSONObject(outputstring);

                if (jsonObj.has("header") && jsonObj.getString("header").equals("false")) {
                    Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Log.v("eseses", "1275");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    response = jsonObj.getJSONObject(KEY_OBJECT).getJSONArray(KEY_CUSTOMER);
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.getJSONObject(i);
                        status = object.getString(KEY_STATUS);
                        if (status.equals("success")) {
                            Log.v("eseses", "1286");
                            Toast.makeText(getApplicationContext(),
                                    Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"),
                                    Toast.LENGTH_LONG).show();

                            // customer_id, customergroup_id and hash are kept in fields because
                            // callSendOtp and otpVerify send them later.
                            customer_id = object.getString(KEY_CUSTOMER_ID);
                            customergroup_id = object.getString(KEY_CUSTOMERGROUP_ID);
                            hash = object.getString(KEY_HASH);
                            management.savegender(object.getString("gender"));

                            session.createLoginSession(hash, email);
                            session.saveCustomerId(customer_id);
                            session.set_customergroup_id(customergroup_id);

                            // Only the first word is saved as the name: 'Mary Ann Lee' saves
                            // 'Mary', and a single word is saved as it is.
                            String name = object.getString("name");
                            if (name.contains(" ")) {
                                String firstName = name.split(" ")[0];
                                management.savename(firstName);
                            } else {
                                management.savename(object.getString("name"));
                            }
                            // The cart summary is copied into BaseActivity's static
                            // latestcartcount, where other screens can read it.
                            cart_summary = object.getString(KEY_CART_SUMMARY);
                            BaseActivity.latestcartcount = cart_summary;

                            MyApplicationClass.callAnalyticsViewLogin("email", edt_email.getText().toString(), MageNative_phn_num.getText().toString().trim());

                        } else if (status.equals("exception")) {
                            message = object.getString(KEY_Message);
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    // When the country code equals AppConstant.SAUDI_COUNTRY_CODE, ignoring case,
                    // a code is always requested with tag '0'. Other countries get one only when
                    // the ALLOW_OTP_NON_SAUDI setting is '1'; otherwise navigation happens here
                    // without a code.
                    if (ViewUtils.getCountryCode(Ced_Register.this).toLowerCase().equals(AppConstant.SAUDI_COUNTRY_CODE.toLowerCase())) {
                        callSendOtp("0");
                        Log.v("eseses", "1325");
                    } else {
                        Log.v("eseses", "1327");
                        if (Objects.equals(realmManager.getSetting(AppConstant.ALLOW_OTP_NON_SAUDI, "0"), "1")) {
                            callSendOtp("0");
                            Log.v("eseses", "1332");
                        } else {

                            // Same checkout handling as otpVerify: the cart opens with a cleared
                            // task and tab '1'.
                            if (isfromcheckout) {
                                Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                GlobleVariables.SELECTED_TAB = "1";
                            } else {

                                if (loginTag != null && loginTag.equals("1")) {
                                    GlobleVariables.SELECTED_TAB = "2";
                                    Intent intent1 = new Intent(getApplicationContext(), Ced_Wishlist_Activity.class);
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                } else if (loginTag != null && loginTag.equals("2")) {
                                    Intent intent1 = new Intent(getApplicationContext(), CartListingNew.class);
                                    startActivity(intent1);
                                    GlobleVariables.SELECTED_TAB = "1";
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                } else if (loginTag != null && loginTag.equals("10")) {
                                    Intent intent1 = new Intent(getApplicationContext(), MyFreePointsActivity.class);
                                    intent1.putExtra("isFrom", AppConstant.My_FREE_POINTS);
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    finish();
                                } else if (loginTag != null && loginTag.equals("11")) {
                                    if (Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE, "0"), "1")) {
                                        Intent intent = new Intent(getApplicationContext(), IdVerification.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("isFrom", AppConstant.REGISTER_SCREEN);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                        finish();
                                    } else if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0"), "1")) {
                                        Intent intent = new Intent(getApplicationContext(), InvitationActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("isFrom", AppConstant.REGISTER_SCREEN);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                        finish();
                                    } else {
                                        GlobleVariables.SELECTED_TAB = "0";
                                        Intent intent1 = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent1.putExtra("call_api", "1");
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent1);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    }
                                } else if (giftTag != null && giftTag.equals("1")) {
                                    finish();
                                } else {
                                    GlobleVariables.SELECTED_TAB = "0";
                                    Intent intent1 = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent1.putExtra("call_api", "1");
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                }

                            }
                        }
                    }
                }
            } else {
                // Reached when MyApplicationClass.NoModule is false: a toast is shown, the
                // no-module screen opens and the broadcast is sent.
                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        } catch (JSONException e1) {
            // A malformed reply or missing key sends the user to the main screen with a cleared
            // task.
            e1.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Registers the FCM token for this customer. customerId comes from the base class's login
     * session, or from the customer_id field when that is null. mobileNumber prefers management's
     * saved mobile over phn_num, and a store id containing '2' selects the 'ar' language.
     */
    public void callFcmSubscribeMethod() {
        Log.e("SUBSCRIBE_MSG", "LOGIN  IS  == " + ced_sessionManagement_login.isLoggedIn());
        JSONObject fcmSubscribeJson = new JSONObject();
        try {
            if (ced_sessionManagement_login.getCustomerid() != null) {
                fcmSubscribeJson.put("customerId", ced_sessionManagement_login.getCustomerid());
            } else {
                fcmSubscribeJson.put("customerId", customer_id);
            }
            // fireBaseToken is still null if getFirebaseToken has not completed successfully.
            fcmSubscribeJson.put("token", fireBaseToken);
            fcmSubscribeJson.put("version", "4.8.0");
            fcmSubscribeJson.put("deviceOs", "android");
            fcmSubscribeJson.put("customerEmail", Pref.getValue(Ced_Register.this, "Email", ""));
            if (management.getMobile() != null && !management.getMobile().equals("")) {
                fcmSubscribeJson.put("mobileNumber", management.getMobile());
            } else {
                fcmSubscribeJson.put("mobileNumber", phn_num);
            }
            fcmSubscribeJson.put("customerName", management.getname());
            if (ced_sessionManagement_login.getStoreId().contains("2")) {
                fcmSubscribeJson.put("language", "ar");
            } else {
                fcmSubscribeJson.put("language", "en");
            }
            fcmSubscribeJson.put("customerName", management.getname());

            Log.e("SUBSCRIBE_MSG", "PARMA IS  == " + fcmSubscribeJson.names());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Ced_AsyncResponse asyncResponse = new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    // The status is read from the shared com.fennetor.ourapp.Util.response string.
                    // 'true' sets HOME_PAGE_NOTIFICATION_ICON to 'true', and any other value sets
                    // it to 'false'.
                    if (output != null) {
                        JSONObject fcmSubscribeObject = null;
                        try {
                            fcmSubscribeObject = new JSONObject(com.fennetor.ourapp.Util.response);
                            String status = fcmSubscribeObject.getString("status");
                            if (status.contentEquals("true")) {
                                Pref.setValue(Ced_Register.this, AppConstant.HOME_PAGE_NOTIFICATION_ICON, "true");
                            } else {
                                Pref.setValue(Ced_Register.this, AppConstant.HOME_PAGE_NOTIFICATION_ICON, "false");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
            };
            new Ced_ClientRequestResponseRest(asyncResponse, Ced_Register.this, "POST", fcmSubscribeJson.toString()).execute(subscribeFcm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the method returns and fireBaseToken keeps its previous
                        // value.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        fireBaseToken = task.getResult();
                        Log.d("newToken", "token received " + "Ced_Register");

                    }
                });
    }

    /**
     * While the code step is visible, back returns to the form and clears the pin; otherwise the
     * normal back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (otpLL.getVisibility() == View.VISIBLE)
            showChangeMobileView();
        else
            super.onBackPressed();
    }

    /**
     * Starts Firebase phone verification with a 10-second timeout and reports to mCallbacks.
     * 'resend_otp' also passes mResendToken, which onCodeSent sets, and any other value is only
     * logged.
     */
    private void send_otp_method(String arg_phone_number, String arg_from) {
        switch (arg_from) {
            case "send_otp":
                PhoneAuthProvider.getInstance().verifyPhoneNumber(arg_phone_number, 10, TimeUnit.SECONDS, Ced_Register.this, mCallbacks);
                break;
            case "resend_otp":
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        arg_phone_number,   // Phone number to verify
                        10,                 // Timeout duration
                        TimeUnit.SECONDS,   // Unit of timeout
                        Ced_Register.this,               // Activity (for callback binding)
                        mCallbacks,         // OnVerificationStateChangedCallbacks
                        mResendToken);             // ForceResendingToken from callbacks
                break;
            default:
                Log.w("REpo", "Default case for send_otp_method");
                break;
        }
    }

    /**
     * Builds a credential from the id saved by onCodeSent and the code the user typed, then signs
     * in with it like an automatic verification.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }


    /**
     * On success it disables the otp field found by verifyOTPView, so that layout must already be
     * inflated, then posts hashMap to the register endpoint with Ced_RegisterResponse handling the
     * reply. On failure it shows the wrong-code message.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("REpo", "signInWithCredential:success");
                            otp.setEnabled(false);
                            ced_newLoader.dismiss();
                            Toast.makeText(getApplicationContext(), Util.setLabel(mActivity, getString(R.string.OTP_verification_successfull), "otp_verification_successful"), Toast.LENGTH_SHORT).show();
                            task.getResult().getUser();
                            if (flag) {
                                Ced_AsyncResponse asyncResponse = new Ced_RegisterResponse(Ced_Register.this);
                                new Ced_ClientRequestResponseRest(asyncResponse, Ced_Register.this, "POST", hashMap.toString()).execute(Url);
                            }
                        } else {
                            Log.w("REpo", "signInWithCredential:failure", task.getException());
                            ced_newLoader.dismiss();
                            Toast.makeText(getApplicationContext(), Util.setLabel(mActivity, getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            }
                        }
                    }
                });
    }

    /**
     * Changes styling only. The button looks active when there is a first name, an email that
     * checkEmail accepts, a phone of exactly defaultPhoneLimit digits, a password of at least 6, a
     * matching confirmation and a ticked terms box. Clicks are never disabled, so validation()
     * still guards submission, and the last name is not part of this test.
     */
    private void btn_back() {
        if (!edt_firstname.getText().toString().isEmpty()
                && !edt_email.getText().toString().isEmpty()
                && checkEmail(edt_email.getText().toString().trim())
                && !MageNative_phn_num.getText().toString().isEmpty()
                && MageNative_phn_num.getText().toString().length() == defaultPhoneLimit
                && !edt_password.getText().toString().isEmpty()
                && edt_password.getText().toString().length() >= 6
                && !edt_cnf_password.getText().toString().isEmpty()
                && edt_cnf_password.getText().toString().length() >= 6
                && edt_cnf_password.getText().toString().equals(edt_password.getText().toString())
                && termsConditionCT.isChecked()) {
            // Step one is marked as done when the form passes. The else branch leaves these
            // markers as they were.
            oneLL.setBackgroundResource(R.drawable.selected_border);
            stepView.setBackground(getResources().getDrawable(R.drawable.bg_line_selected));
            edt_register_button.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
            edt_register_button.setTextColor(getResources().getColor(R.color.black));
        } else {
            edt_register_button.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
            edt_register_button.setTextColor(getResources().getColor(R.color.main_color_gray));
        }
    }

    /**
     * A null address returns false, and any exception from matching is caught and also yields
     * false.
     */
    public static boolean checkEmail(@Nullable String email) {
        if (email != null) {
            try {
                return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Copies the fields into instance state and checks them again in its own order: first name,
     * email with isValidateEmail, password, confirmation, then phone. It then fills hashMap and
     * posts only the email to registerUrl, and that reply decides whether the form goes to Url and
     * on to register. A failed check marks one field and sends nothing; any exception is printed
     * and the progress dots stay as they were.
     */
    private void register_action() {
        try {
            String fullname = edt_firstname.getText().toString().trim();
            lastname = edt_lastname.getText().toString().trim();
            email = edt_email.getText().toString().trim();
            password = edt_password.getText().toString();
            cnf_password = edt_cnf_password.getText().toString();
            phn_num = MageNative_phn_num.getText().toString();

            String[] splitup = fullname.split("\\w+");

            if (splitup.length > 1) {
                // The last name has its own field, so a first name of several words ("Mary Ann")
                // or with a hyphen ("Jean-Luc") is sent whole as the first name.
                firstname = fullname;
            } else {
                firstname = fullname;
            }
            // Only the first failing check is reported. Depending on the check that means an error
            // icon or setError with a drawable. Here the phone only has to be non-empty; the
            // exact-length rule is enforced in validation().
            if (firstname.length() == 0) {
                error.setVisibility(View.VISIBLE);
            } else if (!isValidateEmail(email)) {
                email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
            } else if (password.length() < 6) {
                edt_password.setError(Util.setLabel(mActivity, getString(R.string.minimum_8_character), "minimum_six_character"), getResources().getDrawable(R.drawable.error));
            } else if (!cnf_password.equals(password)) {
                edt_cnf_password.setError(Util.setLabel(mActivity, getString(R.string.confirmnotmatch), "password_not_match"), getResources().getDrawable(R.drawable.error));
            } else if (phn_num.length() == 0) {
                MageNative_phn_num.setError(Util.setLabel(mActivity, getString(R.string.empty), "please_enter_some_value"), getResources().getDrawable(R.drawable.error));
            } else {
                // mobile_numbers holds the digits without the dial code. store_id is added only
                // when the session has one, while callSendOtp picks its store id from the locale
                // instead.
                Pref.setValue(Ced_Register.this, "Email", email);
                hashMap.put("firstname", firstname);
                hashMap.put("lastname", lastname);
                hashMap.put("email", email);
                hashMap.put("password", password);
                hashMap.put("mobile_numbers", phn_num);
                hashMap.put("country_id", ViewUtils.getCurrentCountryData(Ced_Register.this).getCountryCode());
                if (session.getStoreId() != null) {
                    hashMap.put("store_id", session.getStoreId());
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("email", email);

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                Ced_AsyncResponse asyncResponse = new Ced_AsyncResponse() {
                    @Override
                    public void processFinish(Object output) {
                        try {

                            // A null reply only hides the dots; no message is shown and nothing
                            // else is sent.
                            if (output == null) {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            } else {
                                // This local shadows the jstring field and feeds only the
                                // email-check parse.
                                String jstring = output.toString();
                                JSONObject lastline = new JSONObject(jstring);
                                JSONArray response = lastline.getJSONObject(KEY_OBJECT).getJSONArray(KEY_CUSTOMER);
                                // Only the first entry is read. An empty array makes
                                // getJSONObject(0) throw JSONException, which the catch below
                                // handles.
                                JSONObject object1 = response.getJSONObject(0);
                                String status = object1.getString(KEY_STATUS);

                                // "true" means an account with this email already exists
                                if (status.equals("true")) {
                                    if (mProgressBar != null) {
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                    Ced_Register.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View lay = inflater.inflate(R.layout.updated_address_delete_dialog, null, false);
                                            AlertDialog.Builder builder = new AlertDialog.Builder(Ced_Register.this);
                                            builder.setView(lay);
                                            final Dialog email_exists_dialog = builder.create();

                                            TextView msg = lay.findViewById(R.id.msg);
                                            TextView head = lay.findViewById(R.id.head);

                                            msg.setText(Util.setLabel(mActivity, getResources().getString(R.string.sign_in_exists), "looks_like_an_account_with_the_entered_email_already_exists"));
                                            getResources().getString(R.string.sign_in_exists);
                                            Button btn_deleteAddress = lay.findViewById(R.id.del);
                                            btn_deleteAddress.setText(Util.setLabel(mActivity, getResources().getString(R.string.signin_drawer), "sign_in"));

                                            head.setText(Util.setLabel(mActivity, getResources().getString(R.string.notice), "notice"));
                                            Button cancel = lay.findViewById(R.id.cancel);
                                            cancel.setText(Util.setLabel(mActivity, getResources().getString(R.string.cancel), "cancel"));

                                            // Opens the login screen on top without finishing this
                                            // one, unlike the sign-in button in register's dialog.
                                            btn_deleteAddress.setOnClickListener(view -> {
                                                email_exists_dialog.dismiss();
                                                Intent i = new Intent(getApplicationContext(), Ced_Login.class);
                                                startActivity(i);
                                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                            });

                                            cancel.setOnClickListener(view -> {
                                                email_exists_dialog.dismiss();

                                            });
                                            email_exists_dialog.setCancelable(true);
                                            email_exists_dialog.show();

                                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

                                        }
                                    });
                                } else {
                                    // Any status other than 'true' goes on to the register post;
                                    // the broadcast is sent before that post starts.
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                    if (flag) {
                                        Ced_AsyncResponse asyncResponse1 = new Ced_AsyncResponse() {
                                            @Override
                                            public void processFinish(Object output) {
                                                if (output == null) {
                                                    if (mProgressBar != null) {
                                                        mProgressBar.setVisibility(View.GONE);
                                                    }
                                                    ced_newLoader.dismiss();
                                                } else {
                                                    if (mProgressBar != null) {
                                                        mProgressBar.setVisibility(View.GONE);
                                                    }
                                                    // Assigned to the activity's field, not the local of
                                                    // the same name above, because register() reads the
                                                    // field.
                                                    Ced_Register.this.jstring = output.toString();
                                                    register();
                                                    ced_newLoader.dismiss();

                                                }
                                            }
                                        };
                                        new Ced_ClientRequestResponseRest(asyncResponse1, Ced_Register.this, "POST", hashMap.toString()).execute(Url);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            // A malformed check reply sends the broadcast, hides the dots and
                            // dismisses the loader, leaving the user on the form.
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            e.printStackTrace();
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            ced_newLoader.dismiss();
                        }
                    }
                };
                // The email check goes out first; the full form is posted only from its reply
                // handler.
                new Ced_ClientRequestResponseRest(asyncResponse, this, "POST", jsonObject.toString()).execute(registerUrl);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to send a code to the dial code plus phn_num. Tag '0' is the first send from
     * checklogin and gives the 'sent' toast; tag '1' is a resend that shows the progress dots
     * before posting and gives the 'resent' toast. Reply code '1' opens the code step through
     * showOtpView, and any other code shows a generic error and keeps the form.
     */
    public void callSendOtp(String tag) {
        if (tag.equals("1")) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        final JSONObject object_each = new JSONObject();
        try {
            object_each.put("telephone", ViewUtils.getCountryDialCode(Ced_Register.this) + phn_num);
            object_each.put("hashkey", hash);
            object_each.put("customer_id", customer_id);
            object_each.put("country_id", ViewUtils.getCurrentCountryData(Ced_Register.this).getCountryCode());

            // store_id is '2' for an 'ar' locale and '1' otherwise, chosen from the locale rather
            // than from the session.
            if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                object_each.put("store_id", "2");
            } else {
                object_each.put("store_id", "1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Ced_AsyncResponse asyncResponse = new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object output) {

                // A null reply only hides the loaders, with no message.
                if (output != null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    ced_newLoader.dismiss();
                    String strResult = output.toString();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(strResult);
                        Log.d("TAG", "OTP Data >>. " + jsonObject.toString());
                        if (jsonObject.getString("code").equals("1")) {
                            if (tag.equals("0")) {
                                Toast.makeText(Ced_Register.this, Util.setLabel(getApplicationContext(), getString(R.string.otp_sent_success), "otp_sent_success"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Ced_Register.this, Util.setLabel(getApplicationContext(), getString(R.string.otp_resend_success), "otp_resend_success"), Toast.LENGTH_SHORT).show();
                            }
                            Log.v("eseses", "1824");
                            showOtpView();
                        } else {
                            Log.v("eseses", "1828");
                            Toast.makeText(getApplicationContext(), Util.setLabel(mActivity, getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    ced_newLoader.dismiss();
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        };

        new Ced_ClientRequestResponseRest(asyncResponse, Ced_Register.this, "POST", object_each.toString()).execute(sendOtp);
    }

    @Override
    public void onClick(View v) {
        if (v == edt_register_button) {
            if (validation()) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                register_action();
            }
        } else if (v == account) {
            // Opens the login screen on top without finishing this one, so back returns to the
            // form.
            startActivity(new Intent(getApplicationContext(), Ced_Login.class));
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Checks the fields in display order and stops at the first failure, focusing that field and
     * showing a toast; only the terms check has no field to focus. With a 9-digit limit,
     * '51234567' passes the empty check but fails the length check. Unlike btn_back, it also
     * requires a last name.
     */
    private boolean validation() {

        if (Validator.isEmptyStr(edt_firstname.getText().toString())) {
            edt_firstname.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_first_name), "please_enter_first_name"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Validator.isEmptyStr(edt_lastname.getText().toString())) {
            edt_lastname.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_last_name), "please_enter_last_name"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Validator.isEmptyStr(edt_email.getText().toString())) {
            edt_email.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_email), "please_enter_email"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkEmail(edt_email.getText().toString().trim())) {
            edt_email.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_valid_email), "please_enter_valid_email"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Validator.isEmptyStr(MageNative_phn_num.getText().toString())) {
            MageNative_phn_num.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_phone_no), "please_enter_phone_no"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (MageNative_phn_num.getText().toString().length() != defaultPhoneLimit) {
            MageNative_phn_num.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Validator.isEmptyStr(edt_password.getText().toString())) {
            edt_password.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_password), "please_enter_password"), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Exactly 6 characters pass: 'abc123' is accepted and 'abc12' is not.
        if (edt_password.getText().toString().length() < 6) {
            edt_password.requestFocus();
            Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.password_must_contain_more_than_6_digit), "password_must_contain_more_than_6_digit"), Toast.LENGTH_SHORT).show();
            return false;

        }

        if (Validator.isEmptyStr(edt_cnf_password.getText().toString())) {
            edt_cnf_password.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_cnfrm_password), "please_enter_cnfrm_password"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!edt_cnf_password.getText().toString().equals(edt_password.getText().toString())) {
            edt_cnf_password.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.confirmnotmatch), "password_not_match"), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The terms box must be ticked, the same condition btn_back uses for the button's active
        // style.
        if (!termsConditionCT.isChecked()) {
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_accept_terms_conditions), "please_accept_terms_conditions"), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
