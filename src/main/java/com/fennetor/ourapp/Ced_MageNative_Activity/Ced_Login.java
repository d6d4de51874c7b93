/*
 * Runs the store's sign-in screen: email and password, Google and Facebook accounts, and phone
 * codes, then stores the customer session and sends the user on to a follow-up screen. Email
 * sign-in runs validation, logIn, a POST to the login endpoint, checklogin, getCartCountData,
 * applyCartdataProcess and finally redirectBaseOnLogin. Google (handleSignInResult) and Facebook
 * (checkFacebookLogin) post to the social endpoint and join that chain at checklogin. The steps
 * share state through fields: checklogin fills status, hash, customer_id, customergroup_id,
 * mobileNo and cart_summary, and the later steps read them, so the order matters. Phone
 * verification goes through either Firebase phone-auth callbacks or the server's OTP endpoints,
 * and both end by posting the number to the save-mobile endpoint.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_Profile;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrder;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Ced_megaNative_Change_number.ChangeNumberActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the navigation activity so it can inflate its own layout into that activity's frame
 * container and hide its toolbar parts. It implements View.OnClickListener for the sign-in button,
 * and GoogleApiClient.OnConnectionFailedListener because enableAutoManage in onCreate takes this
 * activity as its failure listener.
 */
public class Ced_Login extends Ced_NavigationActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Holds the "customer" array from the last login or social-login response; checklogin reads
     * only element 0 of it.
     */
    JSONArray response = null;
    /**
     * Request body for the save-mobile call; both OTP success paths add mobile_numbers,
     * customer_id and store_id to this one shared object before posting it.
     */
    JSONObject login_params;
    JSONObject jsonObj;
    Button Login_button;
    EditText edt_username, edt_password ,old_user_phn,otp;
    TextInputLayout MageNative_email_layout, MageNative_pswd_layout,MageNative_phn_layout;
    LinearLayout card_email, card_pswd,card_phn;
    Ced_FontSetting cedFontSetting;
    Ced_NewLoader ced_newLoader;
    ViewGroup content;
    /**
     * JSON keys for the login response: "data" holds a "customer" array, and each entry carries
     * customer_id, customer_group, hash, cart_summary and, on failure, message.
     */
    static final String KEY_Message = "message", KEY_OBJECT = "data", KEY_CUSTOMER = "customer", KEY_CUSTOMER_ID = "customer_id", KEY_CUSTOMERGROUP_ID = "customer_group", KEY_CART_SUMMARY = "cart_summary", KEY_HASH = "hash";
    /**
     * Endpoint fields stay empty until onCreate assigns them, so no request method may run before
     * onCreate.
     */
    String LOGIN_URL = "";
    String name, outputstring, email, status, firstname, id, genders;
    /**
     * Mobile number that checklogin reads from the server; otpVerify sends it with the dial code
     * in front.
     */
    private String mobileNo = "";
    private String verifyOtp = "";
    private String sendOtp = "";
    /**
     * username is the email that gets saved into the session; logIn, handleSignInResult and
     * checkFacebookLogin set it before checklogin runs, so the stored email always matches the
     * account that was just sent.
     */
    String text, social_url = "", savemobile = "", customergroup_id, hash, customer_id, cart_summary, message, username = "", password;
    TextView Forgot_Password,correct_email,correct_pswd,correct_phn,resend,signupwithustext, headingpassword, headingusername;
    ImageView pswd_correct,email_correct,email_error,pswd_error,phn_error,MageNative_mage;
    ImageButton cancel_button,close;
    Button verify;
    LoginButton facebookBtn;
    CallbackManager callbackManager;
    LinearLayout social_login_linear, social_login_google, orsection;
    private GoogleSignInOptions gso;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to startActivityForResult in signIn; onActivityResult treats a result as
     * Google sign-in only when it carries this code.
     */
    private final int RC_SIGN_IN = 100;
    private SignInButton signInButton;
    DotProgressBar mProgressBar;
    Ced_FunctionalityList cedFunctionalityList;
    Ced_SessionManagement management;
    private FirebaseAuth mAuth;
    AppCompatImageView imgBack;
    /**
     * Firebase phone-verification callbacks, built in onCreate and passed to every
     * verifyPhoneNumber call in send_otp_method.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private String mVerificationId;
    /**
     * Set by onCodeSent; the "resend_otp" case of send_otp_method passes it so Firebase resends
     * the code to the same number.
     */
    PhoneAuthProvider.ForceResendingToken mResendToken;
    RelativeLayout rlEmail,rlPassword;
    private TextView head;
    Ced_SessionManagement_login session;
    /**
     * Stays true until a resend; while true the verify-code layout is inflated, and after a resend
     * the layout already exists and is only reset.
     */
    Boolean resend_flag=true;
    LinearLayout rlLineEn, rlLineAr;
    private TextView signinTV;
    private TextView txtNewToFennetor;
    private TextView txtNewToFennetorAr;
    Activity mActivity;
    /**
     * Read from the launching intent in onCreate. After a successful login the redirect code
     * compares it with "1", "2", "3", "10", "11", "31" and "32" to choose the next screen.
     */
    String loginTag = "";
    String isFrom = "";
    String productID = "";
    /**
     * Stays empty when no deep-link extra arrives, so redirectBaseOnDeepLink then matches none of
     * its cases and opens the home page.
     */
    private String deepLinkType = "";
    private String selectedCategoryId = "";

    /**
     * Builds the whole login screen. It creates the helpers, reads the intent extras, inflates the
     * layout and wires the Google, Facebook and Firebase phone flows, the field-validation
     * listeners and the buttons. Views are looked up only after the inflate call.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        management = new Ced_SessionManagement(getApplicationContext());
        // The loader is shown and dismissed by the Firebase phone flow; the email flow uses
        // mProgressBar instead.
        ced_newLoader = new Ced_NewLoader(this);
        hideBottomBar();
        // The Facebook callback manager must exist before registerCallback below and before
        // onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        cedFontSetting = new Ced_FontSetting();

        // All five endpoints are fixed here; logIn, the social handlers, callSendOtp, otpVerify
        // and the save-mobile calls read these fields.
        LOGIN_URL = "https://shop.example/rest/V1/mobiconnect/customer/login";
        social_url = "https://shop.example/rest/V1/mobiconnect/sociallogin/create";
        savemobile = "https://shop.example/rest/V1/mobiconnect/saveMobile";
        verifyOtp = "https://shop.example/rest/V1/mobiconnect/customer/verifyotp";
        sendOtp = "https://shop.example/rest/V1/mobiconnect/customer/otpdata";
        session = new Ced_SessionManagement_login(this);

        content = findViewById(R.id.MageNative_frame_container);
        // Adds the login layout to the parent's frame container (attach is true); every
        // findViewById below depends on this having run first.
        getLayoutInflater().inflate(R.layout.updated_login_page, content, true);
        mActivity=Ced_Login.this;

        Typeface fontFamily = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Cairo-Regular.ttf");
        Typeface Bold_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Cairo-Regular.ttf");
        ViewUtils.printHashKey(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The category id is read only together with the deep-link type; otherwise both stay empty
        // strings.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);
        }


        // Each extra is copied only when present, so the fields keep their empty default instead
        // of null when the caller leaves them out.
        if (getIntent().hasExtra("isFrom")) {
            isFrom = getIntent().getStringExtra("isFrom");
        }
        if (getIntent().hasExtra("login_tag")) {
            loginTag = getIntent().getStringExtra("login_tag");
        }
        if (getIntent().hasExtra("productID")) {
            productID = getIntent().getStringExtra("productID");
        }
        login_params = new JSONObject();
        // Hides the parent's back button, toolbar image and main layout so only the login layout
        // shows.
        back_btn.setVisibility(View.GONE);
        toolimage.setVisibility(View.GONE);
        mainRL.setVisibility(View.GONE);

        back_btn.setImageDrawable(getResources().getDrawable(R.drawable.bg_grey_btn_back));
        email_correct = findViewById(R.id.email_correct);
        pswd_correct = findViewById(R.id.pswd_correct);
        cancel_button = findViewById(R.id.cancel_button);
        imgBack = findViewById(R.id.imgBack);

        // Both the cancel button and the back arrow just finish the activity, returning to
        // whatever screen started it.
        cancel_button.setOnClickListener(view -> {
            finish();
        });
        imgBack.setOnClickListener(view -> {
            finish();
        });
        // For an Arabic store locale the back arrow is switched to right-to-left and rotated 180
        // degrees so it points the other way; any other locale resets both.
        if (session.getStoreLocale().contains("ar")) {
            imgBack.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            imgBack.setRotation(180);
        } else {
            imgBack.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            imgBack.setRotation(0);
        }

        facebookBtn = findViewById(R.id.facebookBtn);
        social_login_linear = findViewById(R.id.MageNative_social_login_linear);
        // The visible Facebook row only forwards its click to the Facebook LoginButton, so the SDK
        // login and the callback registered below still run.
        social_login_linear.setOnClickListener(view -> facebookBtn.performClick());
        social_login_google = findViewById(R.id.MageNative_social_login_google);
        signupwithustext = findViewById(R.id.MageNative_signupwithustext);
        mProgressBar = findViewById(R.id.progressbar);
        //Initializing firebase method..
        mAuth = FirebaseAuth.getInstance();
        // Firebase reports the three outcomes of a phone verification here: instant or
        // auto-retrieved success, failure, and code sent.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // This callback will be invoked in two situations:
                // 1 - Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verification without
                //     user action.
                Log.d("REpo", "onVerificationCompleted:" + credential);
                // Automatic verification skips code entry and goes straight to the same sign-in
                // step the verify button uses.
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // On failure the loader is dismissed and the Firebase message is shown; the two
                // exception checks below do nothing beyond the test.
                Log.w("REpo", "onVerificationFailed= ", e);
                ced_newLoader.dismiss();
                Toast.makeText(Ced_Login.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                }
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                // The SMS verification code has been sent to the provided phone number, we
                // now need to ask the user to enter the code and then construct a credential
                // by combining the code with a verification ID.
                Log.d("REpo", "onCodeSent:" + verificationId);
                // The loader was shown before the request; it is dismissed once the SMS is on its
                // way.
                ced_newLoader.dismiss();

                // Save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                mResendToken = token;
                // First code: the verify layout is inflated on top of the login layout and its
                // views are looked up. Later codes reuse those views, clearing the field and
                // greying the button.
                if (resend_flag) {
                    View v1 = getLayoutInflater().inflate(R.layout.updated_verify_phn_num, content, true);
                    otp = v1.findViewById(R.id.otp);
                    resend = v1.findViewById(R.id.resend);
                    verify = v1.findViewById(R.id.verify);

                } else {
                    otp.setText("");
                    verify.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    verify.setTextColor(getResources().getColor(R.color.main_color_gray));
                }


                otp.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The button looks active only at exactly six characters; for example
                        // "12345" stays grey and "123456" turns white on the corner background.
                        // Styling is all it changes, since verify still accepts any non-empty
                        // code.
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
                // A resend sets resend_flag to false before the request, so the next onCodeSent
                // resets the existing view instead of inflating another. The number is "+" plus
                // the dial code plus the typed digits, for example "+", "44" and "7000000000" give
                // "+447000000000".
                resend.setOnClickListener(view -> {
                    ced_newLoader.show();
                    resend_flag = false;
                    send_otp_method(
                            "+" +
                                    ViewUtils.getCountryDialCode(Ced_Login.this) +
                                    old_user_phn.getText().toString(),
                            "resend_otp"
                    );
                });

                // An empty code only sets an error on the field; otherwise a credential is built
                // from the stored verification id and the typed code.
                verify.setOnClickListener(view -> {
                    if (otp.getText().toString().isEmpty()) {
                        otp.setError("Enter verification Code.");
                    } else {
                        ced_newLoader.show();
                        verifyPhoneNumberWithCode(mVerificationId, otp.getText().toString());
                    }

                });


            }
        };
        // Asks Google for the account email, which handleSignInResult sends as the login key.
        // enableAutoManage ties the client to this activity's lifecycle.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        social_login_google.setOnClickListener(view -> signIn());

        // When the social-login addon is off, both social rows are hidden and these flows cannot
        // start.
        if (!cedFunctionalityList.getSocialloginAddon()) {
            social_login_linear.setVisibility(View.GONE);
            social_login_google.setVisibility(View.GONE);
        }
        facebookBtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                Profile profile = Profile.getCurrentProfile();
                // The backend lookup starts only once the SDK holds a current access token with a
                // token string; otherwise a successful result does nothing more.
                if (AccessToken.getCurrentAccessToken().getToken() != null) {
                    checkFacebookLogin();
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.loginattemptcancled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException e) {
                // The toast shows the exception's string form.
                Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_LONG).show();
            }
        });
        signupwithustext.setTypeface(Bold_font);
        edt_username = findViewById(R.id.MageNative_user_name);
        edt_username.setTypeface(fontFamily);
        correct_email = findViewById(R.id.correct_email);
        MageNative_email_layout = findViewById(R.id.MageNative_email_layout);
        card_email = findViewById(R.id.card_email);
        email_error = findViewById(R.id.email_error);
        edt_password = findViewById(R.id.MageNative_usr_password);
        edt_password.setTypeface(fontFamily);
        correct_pswd = findViewById(R.id.correct_pswd);
        MageNative_pswd_layout = findViewById(R.id.MageNative_pswd_layout);
        card_pswd = findViewById(R.id.card_pswd);
        pswd_error = findViewById(R.id.pswd_error);
        rlEmail=findViewById(R.id.rlEmail);
        rlPassword=findViewById(R.id.rlPassword);
        // In each branch the second setGravity call replaces the first, so RIGHT or LEFT is the
        // gravity that applies; only the email row gets a layout direction.
        if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
            edt_password.setGravity(Gravity.END);
            edt_password.setGravity(Gravity.RIGHT);
            edt_username.setGravity(Gravity.END);
            edt_username.setGravity(Gravity.RIGHT);
            rlEmail.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            edt_password.setGravity(Gravity.START);
            edt_password.setGravity(Gravity.LEFT);
            edt_username.setGravity(Gravity.START);
            edt_username.setGravity(Gravity.LEFT);
            rlEmail.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        //For edit text view in email
        edt_username.setOnFocusChangeListener((v, hasFocus) -> {
            if (edt_username.getText().toString().isEmpty()) {
                if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                    email_error.setVisibility(View.VISIBLE);
                    email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    rlEmail.setBackground(getResources().getDrawable(R.drawable.white_border));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);
                } else {
                    email_error.setVisibility(View.VISIBLE);
                    email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    rlEmail.setBackground(getResources().getDrawable(R.drawable.white_border));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);
                }
                btn_back();
            }
        });
        edt_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edt_username.getText().toString().isEmpty()) {
                    if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                        email_error.setVisibility(View.VISIBLE);
                        email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        email_error.setColorFilter(getResources().getColor(R.color.white));
                        rlEmail.setBackground(getResources().getDrawable(R.drawable.white_border));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);
                        edt_username.setTextColor(getResources().getColor(R.color.btn_color));

                    } else {
                        email_error.setVisibility(View.VISIBLE);
                        email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        email_error.setColorFilter(getResources().getColor(R.color.white));
                        rlEmail.setBackground(getResources().getDrawable(R.drawable.white_border));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);
                        edt_username.setTextColor(getResources().getColor(R.color.btn_color));

                    }

                } else if (!isValidateEmail(edt_username.getText().toString())) {
                    if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                        email_error.setVisibility(View.VISIBLE);
                        email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        email_error.setColorFilter(getResources().getColor(R.color.white));
                        MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);
                        rlEmail.setBackground(getResources().getDrawable(R.drawable.white_border));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        edt_username.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        email_error.setVisibility(View.VISIBLE);
                        email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        email_error.setColorFilter(getResources().getColor(R.color.white));
                        MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);
                        rlEmail.setBackground(getResources().getDrawable(R.drawable.white_border));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        edt_username.setTextColor(getResources().getColor(R.color.btn_color));

                    }

                } else {
                    // Only changes the button's look; the button is never disabled, and onClick
                    // still runs validation.
                    if (edt_password.getText().toString().length() > 0) {
                        Login_button.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                        Login_button.setTextColor(getResources().getColor(R.color.black));
                    }

                    email_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    rlEmail.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    MageNative_email_layout.setHintTextAppearance(R.style.HintText);
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                    edt_username.setTextColor(getResources().getColor(R.color.white));


                }
                btn_back();
            }
        });
//for edit text view in password
        edt_password.setOnFocusChangeListener((v, hasFocus) -> {
            if (edt_password.getText().toString().isEmpty()) {
                if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                    pswd_error.setVisibility(View.VISIBLE);
                    pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    rlPassword.setBackground(getResources().getDrawable(R.drawable.white_border));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                } else {
                    pswd_error.setVisibility(View.VISIBLE);
                    pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    rlPassword.setBackground(getResources().getDrawable(R.drawable.white_border));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                }

                btn_back();
            }
        });
        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edt_password.getText().toString().isEmpty()) {
                    if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                        pswd_error.setVisibility(View.VISIBLE);
                        rlPassword.setBackground(getResources().getDrawable(R.drawable.white_border));
                        pswd_correct.setColorFilter(getResources().getColor(R.color.red));
                        pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                        edt_password.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        pswd_error.setVisibility(View.VISIBLE);
                        rlPassword.setBackground(getResources().getDrawable(R.drawable.white_border));
                        pswd_correct.setColorFilter(getResources().getColor(R.color.red));
                        pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                        edt_password.setTextColor(getResources().getColor(R.color.btn_color));
                    }


                    btn_back();
                } else if (edt_password.getText().toString().length() < 6) {
                    rlPassword.setBackground(getResources().getDrawable(R.drawable.white_border));
                    if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                        pswd_error.setVisibility(View.VISIBLE);
                        MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                        pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        edt_password.setTextColor(getResources().getColor(R.color.btn_color));
                    } else {
                        pswd_error.setVisibility(View.VISIBLE);
                        MageNative_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                        pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        edt_password.setTextColor(getResources().getColor(R.color.btn_color));

                    }

                    btn_back();
                } else {
                    // Lights the sign-in button only when the email also passes isValidateEmail,
                    // mirroring the check in the email watcher.
                    if (isValidateEmail(edt_username.getText().toString())) {
                        Login_button.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                        Login_button.setTextColor(getResources().getColor(R.color.black));
                    }

                    rlPassword.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    pswd_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                    pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    MageNative_pswd_layout.setHintTextAppearance(R.style.HintText);
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                    edt_password.setTextColor(getResources().getColor(R.color.white));

                    btn_back();

                }
            }
        });

        // Opens registration and passes on the checkout flag (only when it equals
        // "CheckoutModule"), isFrom, productID and login_tag, so registration can route the user
        // the same way a login would.
        signupwithustext.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), Ced_Register.class);

            if (getIntent().getStringExtra("Checkout") != null) {
                if (getIntent().getStringExtra("Checkout").equals("CheckoutModule")) {
                    i.putExtra("isfromcheckout", "true");
                }
            }
            if (isFrom != null && !isFrom.isEmpty()) {
                i.putExtra("isFrom", isFrom);
            }
            if (getIntent().hasExtra("productID")) {
                i.putExtra("productID", getIntent().getStringExtra("productID"));
            }
            i.putExtra("login_tag", loginTag);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        Forgot_Password = findViewById(R.id.MageNative_forgotPassword);
        head = findViewById(R.id.head);
        rlLineEn = findViewById(R.id.rlLineEn);
        rlLineAr = findViewById(R.id.rlLineAr);
        signinTV = findViewById(R.id.signinTV);
        txtNewToFennetor = findViewById(R.id.txtNewToFennetor);
        txtNewToFennetorAr = findViewById(R.id.txtNewToFennetorAr);
        Forgot_Password.setTypeface(fontFamily);
        Forgot_Password.setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), Ced_ForgotPassword.class);
            // The forgot-password screen receives forgot_tag "1".
            i.putExtra("forgot_tag", "1");
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        });


        Login_button = findViewById(R.id.MageNative_Login);
        Login_button.setTypeface(Bold_font);
        // The keyboard's send action calls logIn directly, skipping validation and the progress
        // bar, which the button path in onClick shows first.
        edt_password.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                logIn();
                handled = true;
            }
            return handled;
        });
        Login_button.setOnClickListener(this);

        // Labels are applied once the views are found; the locale check then shows either the
        // Arabic or the English "new here" row and hides the other.
        setLabels();
        if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
            rlLineAr.setVisibility(View.VISIBLE);
            rlLineEn.setVisibility(View.GONE);
        } else {
            rlLineAr.setVisibility(View.GONE);
            rlLineEn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets every visible text through Util.setLabel, which receives the bundled string resource
     * and a label key. The sign-up label gets "!" appended. The underline flag is OR'd into the
     * existing paint flags so other flags survive.
     */
    private void setLabels() {

        head.setText(Util.setLabel(getApplicationContext(), getString(R.string.SignIn), "sign_in"));
        edt_username.setHint(Util.setLabel(getApplicationContext(), getString(R.string.email), "email"));
        edt_password.setHint(Util.setLabel(getApplicationContext(), getString(R.string.Pass), "password"));
        Forgot_Password.setText(Util.setLabel(getApplicationContext(), getString(R.string.ForgotPassword), "forgot_password"));
        Login_button.setText(Util.setLabel(getApplicationContext(), getString(R.string.SignIn), "sign_in"));
        signinTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.SignIn), "sign_in"));
        signupwithustext.setText(Util.setLabel(getApplicationContext(), getString(R.string.signup), "sign_up") + "!");
        txtNewToFennetor.setText(Util.setLabel(getApplicationContext(), getString(R.string.new_to_fennetor_sign_up), "new_to_fennetor_sign_up"));
        txtNewToFennetorAr.setText(Util.setLabel(getApplicationContext(), getString(R.string.new_to_fennetor_sign_up), "new_to_fennetor_sign_up"));
        Forgot_Password.setPaintFlags(Forgot_Password.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        signupwithustext.setPaintFlags(signupwithustext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private boolean isValidateEmail(String email) {
        String emailRegex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pat = Pattern.compile(emailRegex);
        Matcher mat = pat.matcher(email);
        return mat.matches();
    }

    /**
     * Starts Google's account picker; the result comes back through onActivityResult with request
     * code RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    /**
     * Sends the email login. The email and password are copied into fields first so checklogin and
     * the session saving later use the same email. logIn checks the untrimmed email with
     * isValidateEmail and sends nothing if it fails. Store id, cart id and try-it-free cart id are
     * added only when they are not null.
     */
    private void logIn() {
        username = edt_username.getText().toString();

        password = edt_password.getText().toString();
        if (isValidateEmail(username)) {
            // call AsynTask to perform network operation on separate thread
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", username);
                jsonObject.put("password", password);
                if (session.getStoreId() != null) {
                    jsonObject.put("store_id", session.getStoreId());
                }
                if (management.getCartId() != null) {
                    jsonObject.put("cart_id", management.getCartId());
                }
                if (management.getTryItFreeCartId() != null) {
                    jsonObject.put("try_cart_id", management.getTryItFreeCartId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // On reply the progress bar is hidden and the response text is kept in
                // outputstring for checklogin. If the extension addon flag is off, the user is
                // sent to the no-module screen with a cleared task and the shared broadcast is
                // sent.
                new Ced_ClientRequestResponseRest(output -> {
                    outputstring = output.toString();
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        checklogin();
                    } else {
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

                    }
                }, this, "POST", jsonObject.toString()).execute(LOGIN_URL);

            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }

        }
    }

    /**
     * The sign-in button path runs validation first and shows the progress bar only when it
     * passes; logIn then sends the request. The signInButton branch starts Google sign-in instead.
     */
    @Override
    public void onClick(View view) {
        if (view == signInButton) {
            signIn();
        } else if (view == Login_button && validation()) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            logIn();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Every result is passed to the Facebook callback manager first, since the Facebook
     * LoginButton also returns through this method. Only results with request code 100 are read as
     * Google sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        }

    }

    /**
     * Checks in order: an empty email, an email that fails checkEmail on the trimmed text, and an
     * empty password. The first failure focuses that field, shows its toast and returns false, so
     * only one message appears per tap.
     */
    private boolean validation() {
        if (Validator.isEmptyStr(edt_username.getText().toString())) {
            edt_username.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_email), "please_enter_email"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!checkEmail(edt_username.getText().toString().trim())) {
            edt_username.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_valid_email), "please_enter_valid_email"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Validator.isEmptyStr(edt_password.getText().toString())) {
            edt_password.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_password), "please_enter_password"), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false for null and false if matching throws; otherwise the result comes from the
     * registration screen's shared email pattern.
     */
    public static boolean checkEmail(@Nullable String email) {
        try {
            return email != null && Ced_Register.EMAIL_ADDRESS_PATTERN.matcher(email).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On a successful Google result, posts the account email, display name (as firstname), store
     * id and cart id to the social-login endpoint, then hands the reply to checklogin. Unlike
     * logIn, no try-it-free cart id is sent. A failed result only logs and shows the login-failed
     * toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {

            GoogleSignInAccount acct = result.getSignInAccount();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", acct.getEmail());
                jsonObject.put("firstname", acct.getDisplayName());
                username = acct.getEmail();
                if (session.getStoreId() != null) {
                    jsonObject.put("store_id", session.getStoreId());
                }
                if (management.getCartId() != null) {
                    jsonObject.put("cart_id", management.getCartId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    outputstring = output.toString();
                    checklogin();
                }

            }, this, "POST", jsonObject.toString()).execute(social_url);

        } else {
            Log.i("socialloginresult", "result " + result.toString());
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.loginfailed), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Asks the Facebook Graph API for the current user's id, names, email and gender. When an
     * email comes back, it posts email, first name, store id and cart id to the social-login
     * endpoint and continues in checklogin. The lambda's jsonObj parameter is the Graph response
     * and hides the field of the same name.
     */
    private void checkFacebookLogin() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                (jsonObj, response) -> {

                    try {
                        if (jsonObj.has("email")) {

                            email = jsonObj.getString("email");
                            username = email;
                            firstname = jsonObj.getString("first_name");

                            JSONObject jsonObject = new JSONObject();

                            jsonObject.put("email", email);
                            jsonObject.put("firstname", firstname);

                            if (session.getStoreId() != null) {
                                jsonObject.put("store_id", session.getStoreId());
                            }
                            if (management.getCartId() != null) {
                                jsonObject.put("cart_id", management.getCartId());
                            }

                            new Ced_ClientRequestResponseRest(
                                    output -> {
                                        outputstring = output.toString();
                                        checklogin();
                                    }, this, "POST", jsonObject.toString()).execute(social_url);
                        } else {
                            // Without an email the backend cannot look up the account, so the flow
                            // stops at this toast.
                            Toast.makeText(Ced_Login.this, getResources().getString(R.string.noemailfound), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // A parse error in the Graph response only sends the shared broadcast and
                        // logs; no navigation happens.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        e.printStackTrace();
                    }

                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,email,last_name,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Reads the app's signing certificates and runs each through a SHA digest, logging the digest
     * object. If the package lookup fails or the algorithm is missing, it restarts at the main
     * activity with a cleared task.
     */
    private void getFbHash() {
        try {
            @SuppressLint("PackageManagerGetSignatures") PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("hashkey", "" + md);
                Log.i("hashkey", "" + md);
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
        }
    }

    /**
     * Parses outputstring, the reply from the email or social login. An unauthorized header opens
     * the error screen. Otherwise the first customer entry decides the outcome: "success" stores
     * the customer data and continues to getCartCountData, while "exception" shows the
     * wrong-credentials toast. Any other status does nothing but hide the progress bar. A JSON
     * error restarts the app at the main activity.
     */
    private void checklogin() {
        try {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            jsonObj = new JSONObject(outputstring);
            // The header check runs before the customer data is read, so an unauthorized reply
            // never touches the session.
            if (jsonObj.has("header") && jsonObj.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
            } else if (jsonObj == null) {
                edt_username.setError("Incorrect");
                edt_password.setError("Incorrect");

                Toast.makeText(getApplicationContext(), "" + Util.setLabel(mActivity, getResources().getString(R.string.confirmnotmatch), "password_not_match"), Toast.LENGTH_LONG).show();
            } else {

                // Expects a reply shaped like {"data":{"customer":[{...}]}}; a missing key or an
                // empty array throws JSONException and goes to the catch below.
                response = jsonObj.getJSONObject(KEY_OBJECT).getJSONArray(KEY_CUSTOMER);

                JSONObject obj = response.getJSONObject(0);
                status = obj.getString("status");

                if (status.equals("success")) {
                    // Reports the login to analytics as an email login, sending the current
                    // username and the mobileNo known at that moment.
                    MyApplicationClass.callAnalyticsViewLogin("email", username, mobileNo);
                    // Three cases: "NO" stores the hash, cart summary and mobile as well as the
                    // ids and names; any other value stores only ids, gender and names; and a
                    // missing key stores everything and also opens a login session when the mobile
                    // number is not empty.
                    if (obj.has("isConfirmationRequired")) {
                        if (obj.getString("isConfirmationRequired").equals("NO")) {
                            customer_id = obj.getString(KEY_CUSTOMER_ID);
                            customergroup_id = obj.getString(KEY_CUSTOMERGROUP_ID);
                            hash = obj.getString(KEY_HASH);
                            mobileNo = obj.getString("mobile_number");
                            session.saveCustomerId(customer_id);
                            session.saveEmail(username);
                            session.set_customergroup_id(customergroup_id);
                            cart_summary = obj.getString(KEY_CART_SUMMARY);
                            BaseActivity.latestcartcount = cart_summary;
                            management.savegender(obj.getString("gender"));
                            management.saveFullName(obj.getString("name"));
                            management.saveMobilenumber(mobileNo);
                            // Saves only the first word as the short name: "first last" becomes
                            // "first". A name without a space is saved whole.
                            if (obj.getString("name").contains(" ")) {
                                management.savename(obj.getString("name").split(" ")[0]);
                            } else {
                                management.savename(obj.getString("name"));
                            }


                        } else {
                            customer_id = obj.getString(KEY_CUSTOMER_ID);
                            customergroup_id = obj.getString(KEY_CUSTOMERGROUP_ID);
                            management.savegender(obj.getString("gender"));
                            management.saveFullName(obj.getString("name"));
                            if (obj.getString("name").contains(" ")) {
                                management.savename(obj.getString("name").split(" ")[0]);
                            } else {
                                management.savename(obj.getString("name"));
                            }
                            session.saveCustomerId(customer_id);
                            session.saveEmail(username);
                            session.set_customergroup_id(customergroup_id);
                        }


                    } else {
                        mobileNo = obj.getString("mobile_number");
                        hash = obj.getString(KEY_HASH);
                        customer_id = obj.getString(KEY_CUSTOMER_ID);
                        session.saveCustomerId(customer_id);
                        customergroup_id = obj.getString(KEY_CUSTOMERGROUP_ID);
                        cart_summary = obj.getString(KEY_CART_SUMMARY);
                        management.saveFullName(obj.getString("name"));
                        management.savegender(obj.getString("gender"));
                        management.saveMobilenumber(mobileNo);
                        // An empty mobile number creates no session here; redirectBaseOnLogin then
                        // sends such users to the change-number screen.
                        if (!mobileNo.isEmpty()) {
                            ced_sessionManagement_login.createLoginSession(hash, username);
                        }
                        if (obj.getString("name").contains(" ")) {
                            management.savename(obj.getString("name").split(" ")[0]);
                        } else {
                            management.savename(obj.getString("name"));
                        }
                        BaseActivity.latestcartcount = cart_summary;
                    }
                    // The customer entry goes on to getCartCountData, which later passes it to
                    // redirectBaseOnLogin to read isConfirmationRequired and mobile_number again.
                    Pref.setValue(this, "Email", username);
                    getCartCountData(obj);

                } else if (status.equals("exception")) {
                    message = obj.getString(KEY_Message);
                    // Shows the wrong-credentials toast and logs out of Facebook, so the SDK does
                    // not stay signed in after a rejected social login.
                    new Ced_SessionManagement_login(this);

                    Toast.makeText(getApplicationContext(), Util.setLabel(mActivity, getString(R.string.email_or_password_is_incorrect), "email_or_password_is_incorrect"), Toast.LENGTH_LONG).show();
                    FacebookSdk.sdkInitialize(getApplicationContext());
                    LoginManager.getInstance().logOut();

                }

            }

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        }
    }

    /**
     * Builds the cart-count request: hashkey and customer id only when the session says logged in,
     * the cart ids with "0" for a missing cart, and the store id. The reply goes to
     * applyCartdataProcess together with the customer entry from checklogin. When the reply is
     * null nothing happens, so the screen stays where it is.
     */
    private void getCartCountData(final JSONObject jsonObject) {
        try {
            JSONObject jsonObject2 = new JSONObject();
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject2.put("hashkey", ced_sessionManagement_login.getHahkey());
                jsonObject2.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
            if (management.getTryItFreeCartId() != null) {
                jsonObject2.put("try_cart_id", management.getTryItFreeCartId());
            } else {
                jsonObject2.put("try_cart_id", "0");
            }
            if (management.getCartId() != null) {
                jsonObject2.put("cart_id", management.getCartId());
            } else {
                jsonObject2.put("cart_id", "0");
            }
            if (ced_sessionManagement_login.getStoreId() != null) {

                jsonObject2.put("store_id", ced_sessionManagement_login.getStoreId());
            } else {

                // Exact match: a stored locale of "ar" sends store id "2", and any other value
                // sends "1".
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                    jsonObject2.put("store_id", "2");
                } else {
                    jsonObject2.put("store_id", "1");
                }
            }

            // Request and parse failures both restart at the main activity with a cleared task.
            new Ced_ClientRequestResponseRest(o -> {
                if (o != null) {
                    try {

                        Log.d("TAG", "RESP >> " + o.toString());

                        applyCartdataProcess(o.toString(), jsonObject);

                    } catch (JSONException e) {

                        e.printStackTrace();
                        Intent intent = new Intent(this, Ced_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }
                }
            }, this, "POST", jsonObject2.toString(), "Base").execute(cartCountURL);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(this, Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);

        }
    }

    /**
     * Reads the cart, wishlist and try-it-free counts from the cart-count reply, saves them to
     * preferences and refreshes the bottom tab badges. redirectBaseOnLogin is called after the try
     * block, so navigation happens even when the addon is off or the reply fails to parse.
     */
    public void applyCartdataProcess(String output, JSONObject jsonObject) throws JSONException {
        try {
            if (Ced_FunctionalityList.getExtensionAddon()) {
                JSONObject jsonObject2 = new JSONObject(output);
                // An unauthorized response leaves the counts untouched
                if (!jsonObject2.has("header") || !jsonObject2.getString("header").equals("false")) {
                    // With success "true", gender and name are required: if either is missing,
                    // getString throws, and the preference writes and badge refresh below are
                    // skipped. Otherwise they are saved only when gender is present.
                    if (jsonObject2.getString("success").equals("true")) {

                        // A missing items_count gives "0"; the wishlist and try-it-free counts
                        // keep their previous values when their keys are absent.
                        latestcartcount = jsonObject2.optString("items_count", "0");
                        if (jsonObject2.has("wishlist_item_count")) {
                            latestWishCount = jsonObject2.optString("wishlist_item_count", "0");
                        }
                        if (jsonObject2.has("try_free_items_count")) {
                            tryItFreeCount = jsonObject2.optString("try_free_items_count", "0");
                        }
                        management.savegender(jsonObject2.getString("gender").toLowerCase());
                        management.savename(jsonObject2.getString("name").toLowerCase());
                    } else {

                        latestcartcount = jsonObject2.optString("items_count", "0");
                        if (jsonObject2.has("wishlist_item_count")) {
                            latestWishCount = jsonObject2.optString("wishlist_item_count", "0");
                        }
                        if (jsonObject2.has("gender")) {
                            management.savegender(jsonObject2.getString("gender").toLowerCase());
                            management.savename(jsonObject2.getString("name").toLowerCase());
                        }
                        if (jsonObject2.has("try_free_items_count")) {
                            tryItFreeCount = jsonObject2.optString("try_free_items_count", "0");
                        }
                    }
                    // Marks the cart count as loaded and stores all three counts, so other screens
                    // can show them without another request.
                    realmManager.setSetting(AppConstant.IS_CART_COUNT, "1");
                    Pref.setValue(this, AppConstant.CART_COUNT, latestcartcount);
                    Pref.setValue(this, AppConstant.WISH_LIST_COUNT, latestWishCount);
                    Pref.setValue(this, AppConstant.FREE_CART_COUNT, tryItFreeCount);
                    setBottomTABCount();
                }
            } else {
                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        redirectBaseOnLogin(jsonObject);
    }

    /**
     * Chooses where to go after login from status (set by checklogin) and the customer entry. It
     * creates the login session, subscribes to the stored FCM topic, and routes by checkout flag,
     * login_tag or deep link. Any exception is caught at the end and the user stays on this
     * screen.
     */
    private void redirectBaseOnLogin(final JSONObject jsonObject) {
        try {
            if (status.equals("success")) {


                // With isConfirmationRequired present, "NO" finishes the login here. Any other
                // value stores the ids, logs out of Facebook and shows the server's message
                // without creating a session.
                if (jsonObject.has("isConfirmationRequired")) {


                    session.saveCustomerId(customer_id);
                    session.saveEmail(username);

                    if (jsonObject.getString("isConfirmationRequired").equals("NO")) {

                        session.createLoginSession(hash, username);
                        session.saveCustomerId(customer_id);
                        session.saveEmail(username);
                        session.set_customergroup_id(customergroup_id);

                        new Ced_SessionManagement(getApplicationContext());

                        // With a checkout flag, only the value "CheckoutModule" navigates (to the
                        // cart listing, with tab "1"). Any other non-null value shows the success
                        // toast and stays here.
                        if (getIntent().getStringExtra("Checkout") != null) {

                            Toast.makeText(getApplicationContext(), "" + Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();
                            getIntent().getStringExtra("Checkout");
                            if (getIntent().getStringExtra("Checkout").equals("CheckoutModule")) {
                                String checkoutAddressUrl = "https://shop.example/mobiconnectcheckout/onepage/index/customer_id/" + session.getCustomerid();
                                Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                GlobleVariables.SELECTED_TAB = "1";
                                finish();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "" + Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();

                            // Subscribes only when a topic name is stored; an empty setting skips
                            // FCM.
                            if (!realmManager.getSetting(AppConstant.TOPIC_NAME, "").isEmpty()) {
                                SubscribeFcmMethod(realmManager.getSetting(AppConstant.TOPIC_NAME, ""));
                            }
                            // Tag "1" goes to the wishlist and marks that it came from there, "2"
                            // goes to the cart listing, "3" to the product page for productID,
                            // "31" and "32" to the order lists, and anything else to the home page
                            // with call_api "1".
                            if (loginTag != null && loginTag.equals("1")) {
                                Pref.setValue(mActivity, AppConstant.CAME_FROM_WISHLIST, "1");
                                GlobleVariables.SELECTED_TAB = "2";
                                Intent intent = new Intent(getApplicationContext(), Ced_Wishlist_Activity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                finish();
                            } else if (loginTag != null && loginTag.equals("2")) {
                                Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("login_tag", loginTag);
                                // Carries the caller's item position (0 if it has no int value)
                                // and model on to the cart listing so it can pick up where the
                                // user left off.
                                if (getIntent().hasExtra("position")) {
                                    intent.putExtra("position", getIntent().getIntExtra("position",0));
                                }
                                if (getIntent().hasExtra("model")) {
                                    intent.putExtra("model", getIntent().getSerializableExtra("model"));
                                }
                                startActivity(intent);
                                GlobleVariables.SELECTED_TAB = "1";
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                            } else if (loginTag != null && loginTag.equals("3")) {
                                Intent intent = new Intent(getApplicationContext(), Ced_NewProductView.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("product_id", productID);
                                intent.putExtra("login_tag", loginTag);
                                startActivity(intent);
                                GlobleVariables.SELECTED_TAB = "0";
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                            } else if (loginTag != null && loginTag.equals("31")) {
                                redirectToShowOrder();
                            } else if (loginTag != null && loginTag.equals("32")) {
                                redirectToTryHomeOrder();
                            } else {
                                Intent intent1 = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent1.putExtra("call_api","1");
                                startActivity(intent1);

                                Pref.setValue(mActivity,AppConstant.IS_WISH_API,"");
                                GlobleVariables.SELECTED_TAB = "0";
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                            }
                        }


                    } else {


                        // These keys are read from the customer entry; a missing message key
                        // throws, so the catch below swallows it and no toast appears.
                        customer_id = jsonObject.getString(KEY_CUSTOMER_ID);
                        session.saveCustomerId(customer_id);
                        session.saveEmail(username);
                        customergroup_id = jsonObject.getString(KEY_CUSTOMERGROUP_ID);
                        session.set_customergroup_id(customergroup_id);
                        FacebookSdk.sdkInitialize(getApplicationContext());
                        LoginManager.getInstance().logOut();
                        Toast.makeText(getApplicationContext(), jsonObject.getString(KEY_Message), Toast.LENGTH_LONG).show();

                    }
                }
                else {


                    session.saveCustomerId(customer_id);
                    session.saveEmail(username);

                    new Ced_SessionManagement(getApplicationContext());

                    if (getIntent().getStringExtra("Checkout") != null) {

                        session.createLoginSession(hash, username);
                        session.saveCustomerId(customer_id);
                        session.saveEmail(username);
                        session.set_customergroup_id(customergroup_id);

                        Toast.makeText(getApplicationContext(), "" + Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();
                        if (getIntent().getStringExtra("Checkout").equals("CheckoutModule")) {
                            String checkoutAddressUrl = "https://shop.example/mobiconnectcheckout/onepage/index/customer_id/" + session.getCustomerid();
                            Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            GlobleVariables.SELECTED_TAB = "1";
                            finish();
                        }


                    } else {

                        // An empty mobile number sends the user to the change-number screen with
                        // hash, username, customer id and group id, and no login session is
                        // created yet. A non-empty one completes the session and routes by
                        // login_tag.
                        if (jsonObject.has("mobile_number")) {

                            if (jsonObject.getString("mobile_number").isEmpty()) {
                                Intent i = new Intent(getApplicationContext(), ChangeNumberActivity.class);
                                i.putExtra("hash", hash);
                                i.putExtra("username", username);
                                i.putExtra("customer_id", customer_id);
                                i.putExtra("customergroup_id", customergroup_id);
                                i.putExtra("title", Util.setLabel(mActivity, getString(R.string.verify_phn_num), "verify_phone_number"));
                                startActivity(i);
                            } else {

                                session.createLoginSession(hash, username);
                                session.saveCustomerId(customer_id);
                                session.saveEmail(username);
                                session.set_customergroup_id(customergroup_id);
                                session.saveMobileNumber(jsonObject.getString("mobile_number"));
                                management.saveMobilenumber(jsonObject.getString("mobile_number"));
                                Toast.makeText(getApplicationContext(), "" + Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();

                                if (!realmManager.getSetting(AppConstant.TOPIC_NAME, "").isEmpty()) {
                                    SubscribeFcmMethod(realmManager.getSetting(AppConstant.TOPIC_NAME, ""));
                                }
                                if (loginTag != null && loginTag.equals("1")) {
                                    Pref.setValue(mActivity, AppConstant.CAME_FROM_WISHLIST, "1");
                                    GlobleVariables.SELECTED_TAB = "2";
                                    Intent intent = new Intent(getApplicationContext(), Ced_Wishlist_Activity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                    finish();
                                } else if (loginTag != null && loginTag.equals("2")) {
                                    Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("login_tag", loginTag);
                                    if (getIntent().hasExtra("position")) {
                                        intent.putExtra("position", getIntent().getIntExtra("position",0));
                                    }
                                    if (getIntent().hasExtra("model")) {
                                        intent.putExtra("model", getIntent().getSerializableExtra("model"));
                                    }
                                    startActivity(intent);
                                    GlobleVariables.SELECTED_TAB = "1";
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                } else if (loginTag != null && loginTag.equals("3")) {
                                    Intent intent = new Intent(getApplicationContext(), Ced_NewProductView.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("product_id", productID);
                                    intent.putExtra("login_tag", loginTag);
                                    startActivity(intent);
                                    GlobleVariables.SELECTED_TAB = "0";
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                }else if (loginTag != null && loginTag.equals("10")){
                                    Intent i = new Intent(
                                            getApplicationContext(),
                                            MyFreePointsActivity.class);
                                    i.putExtra("isFrom",AppConstant.My_FREE_POINTS);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                    finish();
                                }else if (loginTag != null && loginTag.equals("11")){
                                    if(Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE, "0"), "1")){
                                        Intent i = new Intent(
                                                getApplicationContext(),
                                                IdVerification.class);
                                        i.putExtra("isFrom",AppConstant.My_FREE_POINTS);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                        finish();
                                    }
                                    else if(Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0"), "1")){
                                        Intent i = new Intent(
                                                getApplicationContext(),
                                                InvitationActivity.class);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                        finish();
                                    }
                                    else {redirectBaseOnDeepLink();}

                                }  else if (loginTag != null && loginTag.equals("31")) {
                                    redirectToShowOrder();
                                } else if (loginTag != null && loginTag.equals("32")) {
                                    redirectToTryHomeOrder();
                                } else {
                                    redirectBaseOnDeepLink();
                                }
                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "" + Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();

                            if (!realmManager.getSetting(AppConstant.TOPIC_NAME, "").isEmpty()) {
                                SubscribeFcmMethod(realmManager.getSetting(AppConstant.TOPIC_NAME, ""));
                            }
                            if (loginTag != null && loginTag.equals("1")) {
                                Pref.setValue(mActivity, AppConstant.CAME_FROM_WISHLIST, "1");
                                GlobleVariables.SELECTED_TAB = "2";
                                Intent intent = new Intent(getApplicationContext(), Ced_Wishlist_Activity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                finish();
                            } else if (loginTag != null && loginTag.equals("2")) {
                                Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("login_tag", loginTag);
                                if (getIntent().hasExtra("position")) {
                                    intent.putExtra("position", getIntent().getIntExtra("position",0));
                                }
                                if (getIntent().hasExtra("model")) {
                                    intent.putExtra("model", getIntent().getSerializableExtra("model"));
                                }
                                startActivity(intent);
                                GlobleVariables.SELECTED_TAB = "1";
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                            } else if (loginTag != null && loginTag.equals("3")) {
                                Intent intent = new Intent(getApplicationContext(), Ced_NewProductView.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("product_id", productID);
                                intent.putExtra("login_tag", loginTag);
                                startActivity(intent);
                                GlobleVariables.SELECTED_TAB = "0";
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                            }else if (loginTag != null && loginTag.equals("10")){
                                Intent i = new Intent(
                                        getApplicationContext(),
                                        MyFreePointsActivity.class);
                                i.putExtra("isFrom",AppConstant.My_FREE_POINTS);
                                startActivity(i);
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                finish();
                            }else if (loginTag != null && loginTag.equals("11")){
                                if(Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE, "0"), "1")){
                                    Intent i = new Intent(
                                            getApplicationContext(),
                                            IdVerification.class);
                                    i.putExtra("isFrom",AppConstant.My_FREE_POINTS);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                    finish();
                                }
                                else if(Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0"), "1")){
                                    Intent i = new Intent(
                                            getApplicationContext(),
                                            InvitationActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                    finish();
                                }
                                else {
                                    Intent intent1 = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent1.putExtra("call_api","1");
                                    startActivity(intent1);

                                    Pref.setValue(mActivity,AppConstant.IS_WISH_API,"");
                                    GlobleVariables.SELECTED_TAB = "0";
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                }
                            }  else if (loginTag != null && loginTag.equals("31")) {
                                redirectToShowOrder();
                            } else if (loginTag != null && loginTag.equals("32")) {
                                redirectToTryHomeOrder();
                            } else {
                                Intent intent1 = new Intent(getApplicationContext(),Ced_Wishlist_Activity.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent1.putExtra("call_api","1");
                                startActivity(intent1);
                                Pref.setValue(mActivity,AppConstant.IS_WISH_API,"");
                                GlobleVariables.SELECTED_TAB = "0";
                                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                            }
                        }

                    }

                }
            } else if (status.equals("exception")) {

                Log.d("TAG", "Wish List >>>" + deepLinkType);
                if (deepLinkType.equals(AppConstant.WISH_LIST)) {
                    select_Category();
                    GlobleVariables.SELECTED_TAB = "2";
                    show_sub_cat = "1";
                    startActivity(new Intent(this, Ced_Wishlist_Activity.class));
                    Ced_Home_page_logo.isHomePage = "0";
                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                    finish();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Maps the deep-link type to a destination. Order listing and detail open the order screen
     * with the type and category id. Security opens the profile. Account, gift-card, wishlist and
     * try-order links open the account dashboard on tab "3". Cart opens the cart listing on tab
     * "1". Anything else, including an empty type, opens the home page in a cleared task.
     */
    private void redirectBaseOnDeepLink() {
        if (deepLinkType.equals(AppConstant.ORDER_LISTING) || deepLinkType.equals(AppConstant.ORDER_DETAIL)) {
            Intent intent = new Intent(this, Ced_ShowOrder.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, deepLinkType);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, selectedCategoryId);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        } else if (deepLinkType.equals(AppConstant.SECURITY)) {
            startActivity(new Intent(getApplicationContext(), Ced_User_Profile.class));
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        } else if (deepLinkType.equals(AppConstant.ACCOUNT) || deepLinkType.equals(AppConstant.GIFT_CARD_REDMEE) || deepLinkType.equals(AppConstant.WISH_LIST) || deepLinkType.equals(AppConstant.ACCOUNT_TRY_ORDER)) {
            select_Account();
            GlobleVariables.SELECTED_TAB = "3";
            Intent intent = new Intent(this, Ced_AccountDashboard.class);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, deepLinkType);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, selectedCategoryId);
            startActivity(intent);
            Ced_Home_page_logo.isHomePage = "0";
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        } else if (deepLinkType.equals(AppConstant.CART)) {
            select_Search();
            Intent intent = new Intent(this, CartListingNew.class);
            startActivity(intent);
            Ced_Home_page_logo.isHomePage = "0";
            GlobleVariables.SELECTED_TAB = "1";
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        } else {

            Intent i = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("call_api","1");
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

            Pref.setValue(mActivity,AppConstant.IS_WISH_API,"");
            GlobleVariables.SELECTED_TAB = "0";
            overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
        }
    }

    /**
     * Subscribes to the given FCM topic and logs the outcome.
     *
     * @param topicName
     */
    final void SubscribeFcmMethod(final String topicName) {
        // The message starts as the subscribed text and is replaced with the failure text when the
        // task did not succeed; either way the outcome is only logged.
        FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = Ced_Login.this.getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                            msg = Ced_Login.this.getString(R.string.msg_subscribe_failed);
                        }
                        Log.e("SUBSCRIBE_MSG", "IS === " + msg + " == " + topicName);

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts Firebase phone verification with a 10-second timeout and mCallbacks. "send_otp"
     * starts a fresh request, "resend_otp" passes mResendToken so Firebase resends to the same
     * number, and any other tag is only logged. The number must already include "+" and the dial
     * code.
     */
    private void send_otp_method(String mobileNo, String tag) {
        switch (tag) {
            case "send_otp":
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        mobileNo,
                        10,
                        TimeUnit.SECONDS,
                        Ced_Login.this,
                        mCallbacks);
                break;
            case "resend_otp":
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        mobileNo,
                        10,
                        TimeUnit.SECONDS,
                        Ced_Login.this,
                        mCallbacks,
                        mResendToken);
                break;
            default:
                Log.w("REpo", "Default case for send_otp_method");
                break;
        }

    }

    /**
     * Asks the server to send a code to the dial code plus the typed number, along with the hash,
     * customer id, country code and a store id ("2" for an Arabic locale, else "1").
     * resend_validation "0" shows the sent toast and any other value the resent toast. Response
     * code "1" opens or resets the verify view; anything else shows a generic error.
     */
    public void callSendOtp(String resend_validation) {
        JSONObject object = new JSONObject();
        try {
            object.put("telephone", ViewUtils.getCountryDialCode(Ced_Login.this) + old_user_phn.getText().toString());
            object.put("hashkey", hash);
            object.put("customer_id", customer_id);
            object.put("country_id", ViewUtils.getCurrentCountryData(Ced_Login.this).getCountryCode());
            if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                object.put("store_id", "2");
            } else {
                object.put("store_id", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (output != null) {
                    String resp = output.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        Log.d("TAG", "OTP Data >>. " + jsonObject.toString());

                        String success = jsonObject.getString("code");
                        if (success.equals("1")) {
                            if (resend_validation.equals("0")) {
                                Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.otp_sent_success), "otp_sent_success"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.otp_resend_success), "otp_resend_success"), Toast.LENGTH_SHORT).show();
                            }
                            verifyOTPView();
                        } else {
                            Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
                }
            }
        }, this, "POST", object.toString()).execute(sendOtp);

    }

    /**
     * Shows the server-OTP entry view: on the first call it inflates the verify layout and sets
     * its labels, and after a resend it clears the field and greys the button. It then wires
     * cancel, code styling, resend (which clears resend_flag and calls callSendOtp("1")) and
     * verify (which calls otpVerify).
     */
    public void verifyOTPView() {
        if (resend_flag) {
            View v1 = getLayoutInflater().inflate(R.layout.updated_verify_phn_num, content, true);

            otp = v1.findViewById(R.id.otp);
            resend = v1.findViewById(R.id.resend);
            verify = v1.findViewById(R.id.verify);
            cancel_button = v1.findViewById(R.id.cancel_button);

            AppCompatTextView headVerify = v1.findViewById(R.id.head_verify);
            TextView headVerify2 = v1.findViewById(R.id.head_verify_2);
            Button verifyButton = v1.findViewById(R.id.verify);
            TextView resendView = v1.findViewById(R.id.resend);

            headVerify.setText(Util.setLabel(mActivity, getString(R.string.verify_phn_num), "verify_phone_number"));
            headVerify2.setText(Util.setLabel(mActivity, getString(R.string.a_6_digit_code_was_sent_to_your_phone_number), "a_six_digit_code_was_sent_to_your_phone_number"));
            verifyButton.setText(Util.setLabel(mActivity, getString(R.string.continuee), "continue"));
            resendView.setText(Util.setLabel(mActivity, getString(R.string.re_send), "re_send"));
            otp.setHint(Util.setLabel(mActivity, getString(R.string.otp_6_digit_code), "six_digit_code"));
        } else {
            otp.setText("");
            verify.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
            verify.setTextColor(getResources().getColor(R.color.main_color_gray));
        }
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same six-character styling rule as the Firebase flow; for example "123456" makes
                // the button active.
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
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                resend_flag = false;
                callSendOtp("1");
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otp.getText().toString().isEmpty()) {
                    Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.enter_verification_code), "enter_verification_code"), Toast.LENGTH_SHORT).show();
                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    otpVerify();
                }
            }
        });
    }

    /**
     * Sends the dial code plus mobileNo, the hash, the customer id and the typed code to the
     * verify endpoint. With code "1" it disables the field, posts the number to save-mobile, and
     * in that reply creates the session, subscribes to FCM and routes by login_tag ("1", "2", "3",
     * else the deep-link redirect). Any other code shows the wrong-code toast.
     */
    public void otpVerify() {
        JSONObject object = new JSONObject();
        try {
            object.put("telephone", ViewUtils.getCountryDialCode(Ced_Login.this) + mobileNo);
            object.put("hashkey", hash);
            object.put("customer_id", customer_id);
            object.put("numberotp", otp.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Ced_ClientRequestResponseRest(output -> {
            if (output != null) {

                String resp = output.toString();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(resp);
                    String success = jsonObject.getString("code");
                    if (success.equals("1")) {
                        Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.OTP_verification_successfull), "otp_verification_successful"), Toast.LENGTH_SHORT).show();
                        otp.setEnabled(false);
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        try {
                            // Saves the typed number without dial code and sends the dial code
                            // separately as phonecode, for example "+44".
                            login_params.put("mobile_numbers", old_user_phn.getText().toString());
                            login_params.put("customer_id", session.getCustomerid());
                            login_params.put("store_id", session.getStoreId());
                            login_params.put("phonecode", "+" + ViewUtils.getCountryDialCode(Ced_Login.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new Ced_ClientRequestResponseRest(saved -> {
                                // Redirect based on the login tag
                                session.createLoginSession(hash, username);
                                mProgressBar.setVisibility(View.GONE);
                                if (!realmManager.getSetting(AppConstant.TOPIC_NAME, "").isEmpty()) {
                                    SubscribeFcmMethod(realmManager.getSetting(AppConstant.TOPIC_NAME, ""));
                                }
                                management.saveMobilenumber(old_user_phn.getText().toString());
                                if (loginTag != null && loginTag.equals("1")) {
                                    Pref.setValue(mActivity, AppConstant.CAME_FROM_WISHLIST, "1");
                                    GlobleVariables.SELECTED_TAB = "2";
                                    Intent intent = new Intent(getApplicationContext(), Ced_Wishlist_Activity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                    finish();
                                } else if (loginTag != null && loginTag.equals("2")) {
                                    Intent intent = new Intent(getApplicationContext(), CartListingNew.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("login_tag", loginTag);
                                    if (getIntent().hasExtra("position")) {
                                        intent.putExtra("position", getIntent().getIntExtra("position",0));
                                    }
                                    if (getIntent().hasExtra("model")) {
                                        intent.putExtra("model", getIntent().getSerializableExtra("model"));
                                    }
                                    startActivity(intent);
                                    GlobleVariables.SELECTED_TAB = "1";
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                } else if (loginTag != null && loginTag.equals("3")) {
                                    Intent intent = new Intent(getApplicationContext(), Ced_NewProductView.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("product_id", productID);
                                    intent.putExtra("login_tag", loginTag);
                                    startActivity(intent);
                                    GlobleVariables.SELECTED_TAB = "0";
                                    overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
                                } else {
                                    redirectBaseOnDeepLink();

                                }


                        }, this, "POST", login_params.toString()).execute(savemobile);

                    } else {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, this, "POST", object.toString()).execute(verifyOtp);
    }

    /**
     * Builds a credential from the id saved in onCodeSent and the typed code, then goes through
     * the same sign-in as automatic verification.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    /**
     * Signs in to Firebase with the phone credential. On success it posts the number, customer id
     * and store id to save-mobile and lets Ced_LoginSuccessResponse handle the reply. On failure
     * it hides the loader and progress bar, shows the wrong-code toast and sends the shared
     * broadcast.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d("REpo", "signInWithCredential:success");
                            ced_newLoader.dismiss();
                            Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.OTP_verification_successfull), "otp_verification_successful"), Toast.LENGTH_SHORT).show();

                            task.getResult().getUser();
                            try {
                                login_params.put("mobile_numbers", old_user_phn.getText().toString());
                                login_params.put("customer_id", session.getCustomerid());
                                login_params.put("store_id", session.getStoreId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Ced_AsyncResponse asyncResponse = new Ced_LoginSuccessResponse(Ced_Login.this);
                            String m = login_params.toString();
                            new Ced_ClientRequestResponseRest(asyncResponse, Ced_Login.this, "POST", m).execute(savemobile);

                        } else {
                            // Sign in failed, display a message and update the UI
                            Log.w("REpo", "signInWithCredential:failure", task.getException());
                            ced_newLoader.dismiss();
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(Ced_Login.this, Util.setLabel(mActivity, getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                            }
                        }
                    }
                });
    }

    /**
     * Opens the order list as single-top and closes the login, so back does not return here.
     */
    final void redirectToShowOrder() {
        Intent intent = new Intent(getApplicationContext(), Ced_ShowOrder.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
        finish();
    }

    /**
     * Opens the try-at-home order list and closes the login screen.
     */
    final void redirectToTryHomeOrder() {
        Intent i = new Intent(this,TryAtHomeOrderListActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
        finish();
    }
    /**
     * Has an empty body, so the calls to it from the field listeners have no effect.
     */
    private void btn_back(){
    }
}
