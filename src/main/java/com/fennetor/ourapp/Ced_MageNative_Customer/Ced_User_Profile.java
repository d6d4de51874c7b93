/*
 * Profile screen for a signed-in customer that loads the customer's name, email and phone into a
 * form, checks each field as it is typed, and posts changes to a REST update endpoint. onCreate
 * does all setup inside its logged-in branch: it inflates the layout into the navigation frame,
 * starts get_the_fields to fill the form from the server, attaches focus and text listeners, and
 * sets the update handlers. Those handlers build the shared hashMap body and pass the reply text
 * to fetchdata through the result field. fetchdata either shows a toast or, after a password
 * change, wipes the local session and restarts at the home screen. A Firebase phone-verification
 * path runs through mCallbacks, send_otp_method, verifyPhoneNumberWithCode and
 * signInWithPhoneAuthCredential, and ends by posting the verified number to the save-mobile
 * endpoint. When no one is logged in, onCreate forwards to the login screen and returns before any
 * view is looked up.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.fennetor.base.BaseActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewLoader;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Database.Ced_AddressDataBaseAdapter;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Ced_megaNative_Change_number.ChangeNumberActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on members of Ced_NavigationActivity such as rlToolBar, back_btn,
 * ced_sessionManagement_login and setBottomTABCount. The profile layout is placed inside that
 * parent's frame container rather than set as the content view.
 */
public class Ced_User_Profile extends Ced_NavigationActivity {
    /**
     * The old-password field drives the update handler: any text in it selects the password-change
     * validation path, while an empty field selects the profile-only path.
     */
    EditText mageNative_Old_Password, mageNative_New_Password, mageNative_Confirm_Password;
    EditText edt_email;
    /**
     * Signed-in email read from the session's user details under the key Email. It is shown in a
     * disabled field and sent back with each update.
     */
    String Email;
    EditText MageNative_FirstName, MageNative_LastName;
    /**
     * OTP entry field. It exists only after the first onCodeSent has inflated the verification
     * layout, together with resend and verify.
     */
    EditText otp;
    private FirebaseAuth mAuth;
    /**
     * Verification id handed over by Firebase in onCodeSent and passed to
     * verifyPhoneNumberWithCode. It stays null until a code has been sent.
     */
    private String mVerificationId;
    /**
     * Callback set built once in onCreate and passed to every verifyPhoneNumber call in
     * send_otp_method, so the results of every send and resend arrive here.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Token from the latest onCodeSent. Only the resend_otp case of send_otp_method passes it back
     * to Firebase.
     */
    PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Keys that fetchdata reads from the update reply. The first element of data.customer must
     * carry status, and for the success, error and false statuses also message.
     */
    static final String KEY_ITEM = "customer";
    static final String KEY_STATUS = "status";
    static final String KEY_MESSAGE = "message";
    static final String KEY_OBJECT = "data";
    /**
     * Login session: the source of the logged-in check, customer id, hash key, store id and the
     * stored email and password details.
     */
    Ced_SessionManagement_login session;
    TextView correct_name, correct_email;
    TextView correct_new_pswd, correct_phn, correct_pswd;
    TextView chngphn;
    TextView txtChangePhoneNumber;
    TextView MageNative_change_pswd, change_phn_btn;
    /**
     * Blocking loader shown before an OTP send or verification. It is dismissed in
     * onVerificationFailed, in onCodeSent and in the sign-in completion listener.
     */
    Ced_NewLoader ced_newLoader;
    LinearLayout card_name, card_lastname, card_email, card_pswd;
    ImageView error, lastname_error, name_correct, lastname_correct, email_error, phn_error;
    /**
     * Gender flags set from the stored gender in onCreate. The update handlers turn them into the
     * codes 1 for male, 2 for female and 3 otherwise.
     */
    boolean Male = true;
    boolean Female = false;
    TextInputLayout MageNative_FirstName_layout, MageNative_LastName_layout, MageNative_email_layout,
            MageNative_phn_layout, MageNative_oldpswd_layout, MageNative_new_pswd_layout,
            MageNative_con_pswd_layout;
    LinearLayout card_oldpswd, card_new_pswd, card_confirm_pass;
    ImageView pswd_error, new_pswd_error, confirm_pswd_error;
    EditText old_pswd, new_pswd;
    CheckBox box;
    TextView chngpswd, txtPersonalInfo, txtMyProfile, txtUpdateMyProfile,
            txtRequiredFields, txtPswrdSecurity, txtWeadvice;
    Button change_pass;
    /**
     * Endpoints for the profile update and for saving a verified number. Both are assigned in
     * onCreate before any request can use them.
     */
    String Url = "", savemobile = "";
    /**
     * Last update reply parsed by fetchdata, together with its data.customer array.
     */
    JSONObject jsonObj = null;
    JSONArray response = null;
    ImageView img_back_button, img_Toolbar;
    EditText MageNative_midllename, MageNative_taxvat;
    TextView prefixname, suffixname, taxvatname, middlename, prefixoptions, suffixoptions;
    TextView txtToolbarText;
    Ced_SessionManagement management;
    TextView middlenamelabel, suffixlabel, taxvatlabel;
    TextView prefixlabel, MageNative_phn_code;
    /**
     * Required-fields endpoint. onCreate appends the customer id to it before get_the_fields uses
     * it.
     */
    String requiredfieldurl = "";
    /**
     * Optional-field flags. get_the_fields sets prefixflag and middlenamevatflag to true when the
     * server marks the prefix or middle-name entry as enabled.
     */
    boolean prefixflag = false, suffixflag = false, dobflag = false, taxvatflag = false, middlenamevatflag = false;
    /**
     * prefixvalue holds the option code mapped to the checked prefix radio button, not the label
     * shown on the button.
     */
    String prefixvalue = "", suffixvalue = "";
    /**
     * Gate checked before each update request. No code in this class assigns it after this
     * initialiser, so requests are sent whenever validation passes.
     */
    boolean flag = true;
    TextView doblabel;
    LinearLayout prefixsection, middlenamesection, suffixsection, taxvatsection, dobsection;
    RadioGroup prefix, suffix;
    String name = "";
    EditText MageNative_new_phn_num;
    /**
     * Mobile number last read from the required-fields reply. The change_pass handler sends it, so
     * it is the empty string until get_the_fields has filled it.
     */
    String saved_mobile_number = "";
    TextView resend;
    Button verify;
    /**
     * True until the resend link is tapped. onCodeSent uses it to choose between inflating the
     * verification layout and resetting the one already shown.
     */
    Boolean firstOtpRequest = true;
    ConstraintLayout mainView;
    /**
     * Frame container from the parent layout. Both the profile page and the OTP page are inflated
     * into it and attached at once.
     */
    ViewGroup content;
    View view;
    EditText MageNative_phn_num;
    String email = "";
    /**
     * One JSON body shared by the update, change_pass and save-mobile requests. Each request puts
     * its own keys, and put replaces an existing value. Keys that a request does not set keep
     * whatever an earlier request left there.
     */
    JSONObject hashMap;
    String cst_id;
    /**
     * Value stored under the Password key of the session's user details. The request bodies use
     * session.getHahkey() instead.
     */
    String hashkey;
    View viewMain;
    String cstId = "", mobileNo = "", firstName = "", lastName = "",
            password = "";
    String gender;
    Ced_FunctionalityList cedFunctionalityList;

    String out;
    /**
     * Raw reply text of the latest update request. Each handler sets it immediately before calling
     * fetchdata, which reads it.
     */
    String result;
    ImageView male, female;
    EditText dob;
    TextView dobname;
    /**
     * Phone length limit. It is the maximum typed length and, in the profile-only update path,
     * also the minimum accepted length. onCreate replaces the default 9 with the current country's
     * limit.
     */
    private int phoneNumberLimit = 9;
    /**
     * Optional dot progress bar. Every use checks it for null first.
     */
    DotProgressBar mProgressBar;

    /**
     * Closes the screen with a fade transition instead of the default back animation. The toolbar
     * back image calls this too, so both exits look the same.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Builds the screen only for a signed-in session. It looks up every view, fills what it can
     * from the session, starts the required-fields request, attaches the field listeners and the
     * Firebase callbacks, and sets the two update handlers. Without a session it opens the login
     * screen and returns early, so setLabels and the change_pass setup never touch views that were
     * not looked up. The annotation marks the method as needing API level 26 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast to the app's Application subclass. It is used as the toast context in the
        // profile-only update path.
        MyApplicationClass application = (MyApplicationClass) getApplication();
      session = new Ced_SessionManagement_login(Ced_User_Profile.this);
        management = new Ced_SessionManagement(Ced_User_Profile.this);
        // The screen has no gender choice, so every update sends the stored gender.
        Male = management.getgender().equalsIgnoreCase("male");
        // When the stored gender is neither male nor female, both flags end up false. The update
        // handlers then send gender code 3 and save no gender locally.
        Female = management.getgender().equalsIgnoreCase("female");
        // Created once per activity instance and reused by every request body built later.
        hashMap = new JSONObject();
        Url = "https://shop.example/rest/V1/mobiconnect/customer/update";

        savemobile = "https://shop.example/rest/V1/mobiconnect/saveMobile";
        // The trailing slash lets onCreate append the customer id directly as the final path
        // segment.
        requiredfieldurl = "https://shop.example/rest/V1/mobiconnect/customer/getRequiredFields/";

        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        ced_newLoader = new Ced_NewLoader(Ced_User_Profile.this);

        // All view setup lives in this branch; the else branch leaves for the login screen.
        if (session.isLoggedIn()) {
            content = (ViewGroup) this.findViewById(R.id.MageNative_frame_container);
            // With attachToRoot true, the page is added to content immediately. That is why the
            // findViewById calls below, which search the whole window, find its views.
            viewMain = getLayoutInflater().inflate(R.layout.updated_magenative_new_profile_page, content, true);
            change_pass = (Button) this.findViewById(R.id.MageNative_change_pass);
            MageNative_FirstName = (EditText) this.findViewById(R.id.MageNative_FirstName);
            MageNative_LastName = (EditText) this.findViewById(R.id.MageNative_LastName);
            MageNative_phn_num = (EditText) Ced_User_Profile.this.findViewById(R.id.MageNative_phn_num);
            MageNative_phn_code = (TextView) Ced_User_Profile.this.findViewById(R.id.MageNative_phn_code);

            // Prefills the phone from local storage so the field is not empty while get_the_fields
            // waits for the server. The server reply may overwrite it.
            if (management.getMobile() != null) {
                MageNative_phn_num.setText(management.getMobile());
            }
            MageNative_FirstName_layout = (TextInputLayout) findViewById(R.id.MageNative_FirstName_layout);
            MageNative_LastName_layout = (TextInputLayout) findViewById(R.id.MageNative_LastName_layout);
            MageNative_email_layout = (TextInputLayout) findViewById(R.id.MageNative_email_layout);


            error = (ImageView) findViewById(R.id.error);
            lastname_error = (ImageView) findViewById(R.id.lastname_error);
            name_correct = (ImageView) findViewById(R.id.name_correct);
            lastname_correct = (ImageView) findViewById(R.id.lastname_correct);
            email_error = (ImageView) findViewById(R.id.email_error);
            card_name = findViewById(R.id.card_name);
            card_lastname = findViewById(R.id.card_lastname);
            card_email = findViewById(R.id.card_email);
            correct_name = (TextView) findViewById(R.id.correct_name);
            correct_email = (TextView) findViewById(R.id.correct_email);
            chngpswd = (TextView) findViewById(R.id.chngpswd);
            chngphn = (TextView) findViewById(R.id.chngphn);
            txtPersonalInfo = (TextView) findViewById(R.id.txtPersonalInfo);
            txtMyProfile = (TextView) findViewById(R.id.txtMyProfile);
            txtRequiredFields = (TextView) findViewById(R.id.txtRequiredFields);
            txtPswrdSecurity = (TextView) findViewById(R.id.txtPswrdSecurity);
            txtWeadvice = (TextView) findViewById(R.id.txtWeadvice);
            prefixsection = (LinearLayout) findViewById(R.id.prefixsection);
            middlenamesection = (LinearLayout) findViewById(R.id.middlenamesection);
            suffixsection = (LinearLayout) findViewById(R.id.suffixsection);
            taxvatsection = (LinearLayout) findViewById(R.id.taxvatsection);
            prefixlabel = (TextView) findViewById(R.id.prefixlabel);
            middlenamelabel = (TextView) findViewById(R.id.middlenamelabel);
            suffixlabel = (TextView) findViewById(R.id.suffixlabel);
            prefix = (RadioGroup) findViewById(R.id.prefix);
            suffix = (RadioGroup) findViewById(R.id.suffix);
            prefixname = (TextView) findViewById(R.id.prefixname);
            suffixname = (TextView) findViewById(R.id.suffixname);
            taxvatname = (TextView) findViewById(R.id.taxvatname);
            middlename = (TextView) findViewById(R.id.midllenamename);
            prefixoptions = (TextView) findViewById(R.id.prefixoptions);
            suffixoptions = (TextView) findViewById(R.id.suffixoptions);
            mainView = (ConstraintLayout) findViewById(R.id.mainView);
            MageNative_midllename = (EditText) findViewById(R.id.MageNative_midllename);
            MageNative_taxvat = (EditText) findViewById(R.id.MageNative_taxvat);
            img_back_button = (ImageView) findViewById(R.id.img_back_button);
            img_Toolbar = (ImageView) findViewById(R.id.img_Toolbar);
            txtToolbarText = (TextView) findViewById(R.id.txtToolbar);
            txtChangePhoneNumber = (TextView) findViewById(R.id.txtChangePhoneNumber);
            txtUpdateMyProfile = (TextView) findViewById(R.id.txtUpdateMyProfile);


            mageNative_Old_Password = (EditText) Ced_User_Profile.this.findViewById(R.id.mageNative_Old_Password);
            mageNative_New_Password = (EditText) Ced_User_Profile.this.findViewById(R.id.mageNative_New_Password);
            mageNative_Confirm_Password = (EditText) Ced_User_Profile.this.findViewById(R.id.mageNative_Confirm_Password);
            card_oldpswd = findViewById(R.id.card_oldpswd);
            card_new_pswd = findViewById(R.id.card_new_pswd);
            card_confirm_pass = findViewById(R.id.card_confirm_pass);
            pswd_error = (ImageView) findViewById(R.id.pswd_error);
            new_pswd_error = (ImageView) findViewById(R.id.new_pswd_error);
            confirm_pswd_error = (ImageView) findViewById(R.id.confirm_pswd_error);

            mProgressBar = (DotProgressBar) findViewById(R.id.dotProgressBar);
            edt_email = (EditText) findViewById(R.id.MageNative_user_email);
            // The country limit arrives as text and must be a decimal integer. Otherwise parseInt
            // throws NumberFormatException and onCreate stops here.
            phoneNumberLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
            // setFilters replaces any filters from the layout. With a limit of 9, a tenth typed
            // digit is dropped.
            MageNative_phn_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneNumberLimit)});

            // The inherited toolbar is hidden because this layout carries its own toolbar image,
            // title and back button.
            rlToolBar.setVisibility(View.GONE);
            img_Toolbar.setImageDrawable(getResources().getDrawable(R.drawable.ic_img_profile_toolbar));
            txtToolbarText.setText(Util.setLabel(getApplicationContext(), getString(R.string.profile), "profile"));
            img_back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // OR-ing the underline flag into the current paint flags keeps any flags that are
            // already set.
            txtChangePhoneNumber.setPaintFlags(txtChangePhoneNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txtChangePhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number is changed on a separate screen; the phone field here stays
                    // disabled.
                    Intent intent=new Intent(getApplicationContext(), ChangeNumberActivity.class);
                    startActivity(intent);

                }
            });
            // For the ar store locale, the back arrow is flipped by rotating it 180 degrees and
            // text is aligned to the right. Each field gets two setGravity calls and the second
            // replaces the first. The final gravity is therefore END with vertical centring, which
            // follows layout direction.
            if (ced_sessionManagement_login.getStoreLocale().equals("ar")){
                img_back_button.setRotation(180);
                MageNative_FirstName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                MageNative_FirstName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                MageNative_LastName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                MageNative_LastName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                edt_email.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                edt_email.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                mageNative_Old_Password.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mageNative_Old_Password.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                mageNative_New_Password.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mageNative_New_Password.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                mageNative_Confirm_Password.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mageNative_Confirm_Password.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }else {
                img_back_button.setRotation(0);
                MageNative_FirstName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                MageNative_FirstName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                MageNative_LastName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                MageNative_LastName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                edt_email.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                edt_email.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                mageNative_Old_Password.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mageNative_Old_Password.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                mageNative_New_Password.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mageNative_New_Password.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                mageNative_Confirm_Password.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mageNative_Confirm_Password.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }

            back_btn.setVisibility(View.VISIBLE);
            // User details stored at login; Email and Password are the keys read here.
            HashMap<String, String> user = session.getUserDetails();
            Email = user.get("Email");
            hashkey = user.get("Password");
            cst_id = session.getCustomerid();
            // With customer id 42, the required-fields path ends in getRequiredFields/42.
            requiredfieldurl += cst_id;
            edt_email.setText(Email);
            // Email and phone are display-only here, but the request bodies still send their text.
            edt_email.setEnabled(false);
            MageNative_phn_num.setEnabled(false);
            // This call is asynchronous. Names, phone, phone code, prefix and middle name appear
            // only when the reply arrives, after onCreate has returned.
            get_the_fields();

            // Stops the soft keyboard from opening when the screen appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Used later by signInWithPhoneAuthCredential.
            mAuth = FirebaseAuth.getInstance();
            // Runs both when the field gains focus and when it loses it. A blank or
            // whitespace-only first name switches the field to its error look. In either case the
            // change_pass button stays hidden.
            MageNative_FirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (MageNative_FirstName.getText().toString().trim().isEmpty()) {
                        error.setVisibility(View.VISIBLE);
                        name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        name_correct.setColorFilter(getResources().getColor(R.color.red));
                        card_name.setBackground(getResources().getDrawable(R.drawable.white_border));

                        error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        error.setColorFilter(getResources().getColor(R.color.white));
                        MageNative_FirstName_layout.setHintTextAppearance(R.style.HintText_error);
                        change_pass.setVisibility(View.GONE);
                    } else {

                        change_pass.setVisibility(View.GONE);
                    }
                }
            });
            // Same as the first-name focus check, except the text is not trimmed. A last name made
            // only of spaces therefore does not show the error here.
            MageNative_LastName.setOnFocusChangeListener((v, hasFocus) -> {
                if (MageNative_LastName.getText().toString().isEmpty()) {
                    lastname_error.setVisibility(View.VISIBLE);
                    lastname_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    lastname_correct.setColorFilter(getResources().getColor(R.color.white));
                    card_lastname.setBackground(getResources().getDrawable(R.drawable.white_border));
                    MageNative_LastName_layout.setHintTextAppearance(R.style.HintText_error);
                    lastname_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    lastname_error.setColorFilter(getResources().getColor(R.color.white));
                    change_pass.setVisibility(View.GONE);
                } else {
                    change_pass.setVisibility(View.GONE);
                }
            });


            // Live first-name check on the trimmed text, with three outcomes. Blank shows the
            // error icon, any digit shows the error icon, and anything else shows the correct icon
            // and highlighted border. For example, Ann passes and Ann2 fails. change_pass stays
            // hidden in every case.
            MageNative_FirstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (MageNative_FirstName.getText().toString().trim().isEmpty()) {
                        error.setVisibility(View.VISIBLE);
                        name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        error.setColorFilter(getResources().getColor(R.color.white));
                        card_name.setBackground(getResources().getDrawable(R.drawable.white_border));
                        MageNative_FirstName_layout.setHintTextAppearance(R.style.HintText_error);
                        error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        change_pass.setVisibility(View.GONE);
                    } else {
                        // matches requires the whole string to match, and the .* on both sides let
                        // the digit sit anywhere. One digit at any position is enough to fail.
                        if (!MageNative_FirstName.getText().toString().trim().matches(".*\\d+.*")) {
                            name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                            name_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                            card_name.setBackground(getResources().getDrawable(R.drawable.selected_border));
                            MageNative_FirstName_layout.setHintTextAppearance(R.style.HintText);
                            error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                            error.setColorFilter(getResources().getColor(R.color.btn_color));
                            change_pass.setVisibility(View.GONE);
                        } else {
                            error.setVisibility(View.VISIBLE);
                            name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                            name_correct.setColorFilter(getResources().getColor(R.color.red));
                            card_name.setBackground(getResources().getDrawable(R.drawable.white_border));
                            MageNative_FirstName_layout.setHintTextAppearance(R.style.HintText_error);
                            error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                            error.setColorFilter(getResources().getColor(R.color.white));
                            change_pass.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Mirrors the first-name watcher without trimming, so a space-only last name counts as
            // filled and shows the correct icon. The digit case here uses the
            // text_error_background border.
            MageNative_LastName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (MageNative_LastName.getText().toString().isEmpty()) {
                        lastname_error.setVisibility(View.VISIBLE);
                        lastname_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        lastname_correct.setColorFilter(getResources().getColor(R.color.white));
                        card_lastname.setBackground(getResources().getDrawable(R.drawable.white_border));
                        MageNative_LastName_layout.setHintTextAppearance(R.style.HintText_error);
                        lastname_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        lastname_error.setColorFilter(getResources().getColor(R.color.white));
                        change_pass.setVisibility(View.GONE);
                    } else {

                        if (!MageNative_LastName.getText().toString().matches(".*\\d+.*")) {
                            lastname_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                            lastname_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                            card_lastname.setBackground(getResources().getDrawable(R.drawable.selected_border));
                            MageNative_LastName_layout.setHintTextAppearance(R.style.HintText);
                            lastname_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                            lastname_error.setColorFilter(getResources().getColor(R.color.btn_color));
                            change_pass.setVisibility(View.GONE);
                        } else {
                            lastname_error.setVisibility(View.VISIBLE);
                            lastname_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                            lastname_correct.setColorFilter(getResources().getColor(R.color.white));
                            card_lastname.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                            MageNative_LastName_layout.setHintTextAppearance(R.style.HintText_error);
                            lastname_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                            lastname_error.setColorFilter(getResources().getColor(R.color.white));
                            change_pass.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Marks the email card as an error when the field is empty on any focus change. A
            // filled field is left as it is.
            edt_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (edt_email.getText().toString().isEmpty()) {
                        email_error.setVisibility(View.VISIBLE);
                        card_email.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);

                    }
                }
            });
            // Re-checks the email after each change. An empty value or one that fails
            // isValidateEmail shows the error icon and border; a match shows the correct icon. The
            // listener is attached after onCreate has set the session email, so that initial text
            // is never checked here.
            edt_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (edt_email.getText().toString().isEmpty()) {
                        email_error.setVisibility(View.VISIBLE);
                        card_email.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);
                    } else {
                        if (isValidateEmail(edt_email.getText().toString())) {
                            card_email.setBackground(getResources().getDrawable(R.drawable.text_view_background));
                            MageNative_email_layout.setHintTextAppearance(R.style.HintText);
                            email_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        } else {
                            email_error.setVisibility(View.VISIBLE);
                            MageNative_email_layout.setHintTextAppearance(R.style.HintText_error);
                            card_email.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                            email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        }
                    }
                }
            });


            // setFilters drops any filters declared in the layout and keeps only the ViewUtils
            // name filter.
            MageNative_FirstName.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});
            MageNative_LastName.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});


            // Firebase phone-verification callbacks. send_otp_method passes this object on each
            // verifyPhoneNumber call, and the activity argument there binds the callbacks to this
            // screen's lifecycle.
            mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                @Override
                public void onVerificationCompleted(PhoneAuthCredential credential) {
                    Log.d("REpo", "onVerificationCompleted");
                    signInWithPhoneAuthCredential(credential);
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {
                    Log.w("REpo", "onVerificationFailed= ", e);
                    ced_newLoader.dismiss();
                    Toast.makeText(Ced_User_Profile.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    if (e instanceof FirebaseAuthInvalidCredentialsException) {
                        // Invalid request
                    } else if (e instanceof FirebaseTooManyRequestsException) {
                        // The SMS quota for the project has been exceeded
                    }


                }

                @Override
                public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                    Log.d("REpo", "onCodeSent:" + verificationId);
                    ced_newLoader.dismiss();
                    mVerificationId = verificationId;
                    mResendToken = token;

                    // The first code sent inflates the OTP layout into content and looks up its
                    // views. After a resend, firstOtpRequest is false, so the existing views are reused and
                    // the code field is cleared.
                    if (firstOtpRequest) {
                        View view = getLayoutInflater().inflate(R.layout.updated_verify_new_phn_num, content, true);
                        otp = (EditText) view.findViewById(R.id.otp);
                        resend = (TextView) view.findViewById(R.id.resend);
                        verify = (Button) view.findViewById(R.id.verify);
                    } else {
                        otp.setText("");
                        verify.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                        verify.setTextColor(getResources().getColor(R.color.main_color_gray));
                    }
                    // Local copy of the current button, captured by the watcher below.
                    final Button finalVerify1 = verify;
                    // The verify button takes its active look only when the code is exactly 6
                    // characters; 5 or 7 characters show the grey outline. This look does not
                    // block the click, because the verify handler only rejects an empty code. Each
                    // onCodeSent adds one more watcher like this.
                    otp.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (otp.getText().toString().length() == 6) {
                                finalVerify1.setBackground(getResources().getDrawable(R.drawable.corner));
                                finalVerify1.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                finalVerify1.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                                finalVerify1.setTextColor(getResources().getColor(R.color.main_color_gray));
                            }
                        }
                    });
                    // Resend sets firstOtpRequest to false so that the next onCodeSent reuses the
                    // page. It then requests a new code through the send_otp case, which does not
                    // pass mResendToken.
                    resend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ced_newLoader.show();
                            firstOtpRequest = false;
                            // The full number is + followed by the device country's dial code and
                            // the new-number text, with no separator between them.
                            send_otp_method("+" + ViewUtils.getCountryDialCode(Ced_User_Profile.this) + MageNative_new_phn_num.getText().toString(), "send_otp");
                        }
                    });


                    // An empty code gets an inline error. Any other input shows the loader and
                    // builds a credential from mVerificationId and the typed text.
                    verify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (otp.getText().toString().isEmpty()) {
                                otp.setError("Enter verification Code.");
                            } else {
                                ced_newLoader.show();
                                verifyPhoneNumberWithCode(mVerificationId, otp.getText().toString());
                            }
                        }
                    });

                }

            };


            // Marks the old-password card as an error when the field is empty on any focus change.
            mageNative_Old_Password.setOnFocusChangeListener((v, hasFocus) -> {
                if (mageNative_Old_Password.getText().toString().isEmpty()) {
                    pswd_error.setVisibility(View.VISIBLE);
                    card_oldpswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    pswd_error.setColorFilter(getResources().getColor(R.color.white));
                }
            });
            // Old-password strength hint. Empty text or fewer than 6 characters shows the error
            // icon; 6 or more shows the correct icon, so abc12 fails and abc123 passes. It only
            // changes the look; the update handler repeats the length check.
            mageNative_Old_Password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mageNative_Old_Password.getText().toString().isEmpty()) {
                        pswd_error.setVisibility(View.VISIBLE);
                        card_oldpswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    } else {
                        if (mageNative_Old_Password.getText().toString().length() >= 6) {
                            pswd_error.setVisibility(View.VISIBLE);
                            card_oldpswd.setBackground(getResources().getDrawable(R.drawable.selected_border));
                            pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                            pswd_error.setColorFilter(getResources().getColor(R.color.btn_color));

                        } else {
                            pswd_error.setVisibility(View.VISIBLE);
                            card_oldpswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                            pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                            pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Same empty-field focus check, applied to the new password.
            mageNative_New_Password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mageNative_New_Password.getText().toString().isEmpty()) {
                        new_pswd_error.setVisibility(View.VISIBLE);
                        card_new_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                        new_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        new_pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    }
                }
            });

            // Same 6-character threshold as the old password, applied to the new password's card
            // and icon.
            mageNative_New_Password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mageNative_New_Password.getText().toString().isEmpty()) {
                        new_pswd_error.setVisibility(View.VISIBLE);
                        card_new_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                        new_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        new_pswd_error.setColorFilter(getResources().getColor(R.color.white));

                    } else {
                        if (mageNative_New_Password.getText().toString().length() >= 6) {
                            new_pswd_error.setVisibility(View.VISIBLE);
                            card_new_pswd.setBackground(getResources().getDrawable(R.drawable.selected_border));
                            new_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                            new_pswd_error.setColorFilter(getResources().getColor(R.color.btn_color));
                        } else {
                            new_pswd_error.setVisibility(View.VISIBLE);
                            card_new_pswd.setBackground(getResources().getDrawable(R.drawable.white_border));
                            new_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                            new_pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Same empty-field focus check, applied to the confirmation.
            mageNative_Confirm_Password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mageNative_Confirm_Password.getText().toString().isEmpty()) {
                        confirm_pswd_error.setVisibility(View.VISIBLE);
                        card_confirm_pass.setBackground(getResources().getDrawable(R.drawable.white_border));
                        confirm_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        confirm_pswd_error.setColorFilter(getResources().getColor(R.color.white));
                    }
                }
            });
            // Same 6-character threshold, applied to the confirmation. Whether it equals the new
            // password is checked only when the update is submitted.
            mageNative_Confirm_Password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mageNative_Confirm_Password.getText().toString().isEmpty()) {
                        confirm_pswd_error.setVisibility(View.VISIBLE);
                        card_confirm_pass.setBackground(getResources().getDrawable(R.drawable.white_border));
                        confirm_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        confirm_pswd_error.setColorFilter(getResources().getColor(R.color.white));

                    } else {
                        if (mageNative_Confirm_Password.getText().toString().length() >= 6) {


                            confirm_pswd_error.setVisibility(View.VISIBLE);
                            card_confirm_pass.setBackground(getResources().getDrawable(R.drawable.selected_border));
                            confirm_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                            confirm_pswd_error.setColorFilter(getResources().getColor(R.color.btn_color));
                        } else {

                            confirm_pswd_error.setVisibility(View.VISIBLE);
                            card_confirm_pass.setBackground(getResources().getDrawable(R.drawable.white_border));
                            confirm_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                            confirm_pswd_error.setColorFilter(getResources().getColor(R.color.white));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Submit handler. Text in the old-password field picks the password path, which checks
            // the three password fields and the first name before building the body. An empty
            // old-password field picks the profile path, which checks first name, last name and
            // phone instead. Both paths save the phone and name locally before the request is
            // sent.
            txtUpdateMyProfile.setOnClickListener(v -> {
                if (mageNative_Old_Password.getText().toString().length() > 0) {
                    if (Validator.isEmptyStr(mageNative_Old_Password.getText().toString())) {
                        mageNative_Old_Password.requestFocus();
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.please_enter_old_password), "please_enter_old_password"), Toast.LENGTH_SHORT).show();
                    } else if (mageNative_Old_Password.getText().toString().length() < 6) {
                        mageNative_Old_Password.requestFocus();
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.password_must_contain_more_than_6_digit), "password_must_contain_more_than_6_digit"), Toast.LENGTH_SHORT).show();
                    } else if (Validator.isEmptyStr(mageNative_New_Password.getText().toString())) {
                        mageNative_New_Password.requestFocus();
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.please_enter_new_password), "please_enter_new_password"), Toast.LENGTH_SHORT).show();
                    } else if (mageNative_New_Password.getText().toString().length() < 6) {
                        mageNative_New_Password.requestFocus();
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.password_must_contain_more_than_6_digit), "password_must_contain_more_than_6_digit"), Toast.LENGTH_SHORT).show();
                    } else if (Validator.isEmptyStr(mageNative_Confirm_Password.getText().toString())) {
                        mageNative_Confirm_Password.requestFocus();
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.please_enter_confirm_password), "please_enter_confirm_password"), Toast.LENGTH_SHORT).show();
                    } else if (mageNative_Confirm_Password.getText().toString().length() < 6) {
                        mageNative_Confirm_Password.requestFocus();
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.confirm_password_must_contain_more_than_six_digit), "confirm_password_must_contain_more_than_six_digit"), Toast.LENGTH_SHORT).show();
                    } else if (MageNative_FirstName.getText().toString().trim().length() == 0) {
                        MageNative_FirstName.requestFocus();
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.please_enter_first_name), "please_enter_first_name"), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The confirmation must equal the new password exactly, including case. A
                        // mismatch shows a toast and sends nothing.
                        if (mageNative_New_Password.getText().toString().equals(mageNative_Confirm_Password.getText().toString())) {
                            // Values are trimmed before they go into the body and local storage.
                            email = edt_email.getText().toString().trim();
                            firstName = MageNative_FirstName.getText().toString().trim();
                            lastName = MageNative_LastName.getText().toString().trim();
                            mobileNo = MageNative_phn_num.getText().toString().trim();
                            // Saved locally before the request is sent, so the number stays saved
                            // even if the server rejects the update.
                            management.saveMobilenumber(mobileNo);
                            try {
                                hashMap.put("email", email);
                                hashMap.put("customer_id", session.getCustomerid());
                                hashMap.put("hashkey", session.getHahkey());
                                // On this path both fields have already passed the non-empty
                                // checks above. The else branch therefore always runs, and
                                // change_password is 1 with the three password values.
                                if (mageNative_New_Password.getText().toString().isEmpty() ||
                                        mageNative_Confirm_Password.getText().toString().isEmpty()) {
                                    hashMap.put("mobile_numbers", mobileNo);
                                    hashMap.put("change_password", "0");
                                } else {
                                    hashMap.put("change_password", "1");
                                    hashMap.put("old_password", mageNative_Old_Password.getText().toString());
                                    hashMap.put("new_password", mageNative_New_Password.getText().toString());
                                    hashMap.put("confirm_password", mageNative_Confirm_Password.getText().toString());
                                    hashMap.put("mobile_numbers", mobileNo);
                                }
                                hashMap.put("firstname", firstName);
                                hashMap.put("lastname", lastName);
                                management.savename(firstName);
                                // Gender code from the flags: male gives 1, female gives 2, and
                                // any other stored value gives 3. Only the first two are written
                                // back to local storage.
                                if (Male == true) {
                                    hashMap.put("gender", "1");
                                    management.savegender("male");
                                } else if (Female == true) {
                                    hashMap.put("gender", "2");
                                    management.savegender("female");
                                } else {
                                    hashMap.put("gender", "3");
                                }


                                // Shows the progress bar for the life of the request; the reply
                                // callback hides it again.
                                if (flag) {
                                    if (mProgressBar != null) {
                                        mProgressBar.setVisibility(View.VISIBLE);
                                    }
                                    new Ced_ClientRequestResponseRest(output -> {
                                        // A null reply hides the bar and returns without any
                                        // message. Otherwise the text is passed to fetchdata
                                        // through result.
                                        if (output == null) {
                                            if (mProgressBar != null) {
                                                mProgressBar.setVisibility(View.GONE);
                                            }
                                            return;
                                        } else {
                                            if (mProgressBar != null) {
                                                mProgressBar.setVisibility(View.GONE);
                                            }
                                            result = output.toString();
                                            fetchdata();
                                        }
                                    }, Ced_User_Profile.this, "POST", hashMap.toString()).execute(Url);
                                }
                            } catch (Exception e) {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.confirmnotmatch), "Confirm Password and Password do not match"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (MageNative_FirstName.getText().toString().trim().isEmpty()) {
                    Toast.makeText(application, Util.setLabel(getApplicationContext(), getString(R.string.please_enter_first_name), "please_enter_first_name"), Toast.LENGTH_SHORT).show();
                } else if (MageNative_LastName.getText().toString().trim().isEmpty()) {
                    Toast.makeText(application, Util.setLabel(getApplicationContext(), getString(R.string.please_enter_last_name), "please_enter_last_name"), Toast.LENGTH_SHORT).show();
                } else if (MageNative_phn_num.getText().toString().trim().isEmpty()) {
                    Toast.makeText(application, Util.setLabel(getApplicationContext(), getString(R.string.please_enter_phone_no), "please_enter_phone_no"), Toast.LENGTH_SHORT).show();
                } else if (MageNative_phn_num.getText().toString().trim().length() < phoneNumberLimit) {
                    Toast.makeText(application, Util.setLabel(getApplicationContext(), getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"), Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike the password path, the email is taken without trimming.
                    email = edt_email.getText().toString();
                    firstName = MageNative_FirstName.getText().toString().trim();
                    lastName = MageNative_LastName.getText().toString().trim();
                    mobileNo = MageNative_phn_num.getText().toString().trim();
                    management.saveMobilenumber(mobileNo);
                    try {
                        hashMap.put("email", email);
                        hashMap.put("customer_id", session.getCustomerid());
                        hashMap.put("hashkey", session.getHahkey());
                        // change_password is 1 only when both the new-password and confirmation
                        // fields hold text. Otherwise the body carries 0 together with the mobile
                        // number.
                        if (mageNative_New_Password.getText().toString().isEmpty() ||
                                mageNative_Confirm_Password.getText().toString().isEmpty()) {
                            hashMap.put("mobile_numbers", mobileNo);
                            hashMap.put("change_password", "0");
                        } else {
                            hashMap.put("change_password", "1");
                            hashMap.put("old_password", mageNative_Old_Password.getText().toString());
                            hashMap.put("new_password", mageNative_New_Password.getText().toString());
                            hashMap.put("confirm_password", mageNative_Confirm_Password.getText().toString());
                            hashMap.put("mobile_numbers", mobileNo);
                        }
                        hashMap.put("firstname", firstName);
                        hashMap.put("lastname", lastName);
                        management.savename(firstName);
                        if (Male == true) {
                            hashMap.put("gender", "1");
                            management.savegender("male");
                        } else if (Female == true) {
                            hashMap.put("gender", "2");
                            management.savegender("female");
                        } else {
                            hashMap.put("gender", "3");
                        }


                        // This path shows no progress bar; the reply text goes straight to
                        // fetchdata.
                        if (flag) {
                            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                                @Override
                                public void processFinish(Object output) throws JSONException {
                                    result = output.toString();
                                    fetchdata();

                                }
                            }, Ced_User_Profile.this, "POST", hashMap.toString()).execute(Url);
                        }
                    } catch (Exception e) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                    }
                }
            });
        } else {

            // NO_HISTORY keeps the login screen out of the back stack once the user leaves it, and
            // CLEAR_TOP removes activities above an existing login instance. finish runs first, so
            // this profile screen is never returned to.
            Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            // Returning here skips setLabels and the change_pass setup, which would otherwise act
            // on views that were never looked up.
            return;
        }
        // Compares the display name of the device language, so this applies only when the default
        // locale displays as English.
        if (Locale.getDefault().getDisplayLanguage().equals("English")) {
            MageNative_phn_num.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        // Profile-only update with no password checks. Every field listener hides this button. It
        // sends saved_mobile_number from get_the_fields rather than the phone field's text.
        change_pass.setOnClickListener(v -> {
            try{
                if (MageNative_FirstName_layout.getEditText().getText().toString().contentEquals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.enter_first_name), Toast.LENGTH_SHORT).show();
                } else if (MageNative_LastName_layout.getEditText().getText().toString().contentEquals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_enter_last_name), Toast.LENGTH_SHORT).show();
                } else {
                    // The email is sent untrimmed; the names below are trimmed.
                    hashMap.put("email", edt_email.getText().toString());


                    hashMap.put("customer_id", cst_id);
                    hashMap.put("hashkey", session.getHahkey());
                    hashMap.put("mobile_numbers", saved_mobile_number);
                    hashMap.put("change_password", "0");
                    hashMap.put("firstname", MageNative_FirstName.getText().toString().trim());
                    hashMap.put("lastname", MageNative_LastName.getText().toString().trim());
                    management.savename(MageNative_FirstName.getText().toString().trim());
                    if (Male == true) {
                        hashMap.put("gender", "1");
                        management.savegender("male");
                    } else if (Female == true) {
                        hashMap.put("gender", "2");
                        management.savegender("female");
                    } else {
                        hashMap.put("gender", "3");
                    }

                    // The reply text goes to fetchdata through result, as in the other update
                    // paths.
                    if (flag) {
                        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                            @Override
                            public void processFinish(Object output) throws JSONException {
                                result = output.toString();
                                fetchdata();

                            }
                        }, Ced_User_Profile.this, "POST", hashMap.toString()).execute(Url);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }


        });


        // Runs only on the logged-in path, after every label view has been looked up.
        setLabels();
    }

    /**
     * Sets each visible label and hint through Util.setLabel. Each call passes the built-in
     * resource string together with a key name, and the returned text is shown.
     */
    private void setLabels() {
        txtMyProfile.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_profile), "my_profile"));
        txtRequiredFields.setText(Util.setLabel(getApplicationContext(), getString(R.string.required_fields), "required_fields"));
        chngpswd.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_password), "change_password"));
        chngphn.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_phn_num), "change_phone_number"));
        MageNative_FirstName.setHint(Util.setLabel(getApplicationContext(), getString(R.string.firstname), "first_name"));
        MageNative_LastName.setHint(Util.setLabel(getApplicationContext(), getString(R.string.lastname), "lastname"));
        edt_email.setHint(Util.setLabel(getApplicationContext(), getString(R.string.email), "email"));
        txtPswrdSecurity.setText(Util.setLabel(getApplicationContext(), getString(R.string.pswdNsecurity), "password_and_security"));
        txtWeadvice.setText(Util.setLabel(getApplicationContext(), getString(R.string.we_advice_you_to_change_your_password_every_month_for_more_security), "we_advice_you_to_change_your_password_every_month_for_more_security"));
        txtPersonalInfo.setText(Util.setLabel(getApplicationContext(), getString(R.string.personal_info), "personal_info"));
        txtUpdateMyProfile.setText(Util.setLabel(getApplicationContext(), getString(R.string.update_my_profile), "update_my_profile"));
        txtChangePhoneNumber.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_phn_num), "change_phone_number"));
        mageNative_Old_Password.setHint(Util.setLabel(getApplicationContext(), getString(R.string.oldpass), "old_password"));
        mageNative_New_Password.setHint(Util.setLabel(getApplicationContext(), getString(R.string.New_Password), "new_password"));
        mageNative_Confirm_Password.setHint(Util.setLabel(getApplicationContext(), getString(R.string.Confirm_Password), "confirm_password_star"));
    }

    /**
     * Loads the customer's stored fields from requiredfieldurl and fills the form; a null reply is
     * ignored. Only a success value of true fills anything. Firstname and lastname go straight
     * into their fields. Each entry of the data array is then checked for mobile number, phone
     * code, prefix and middle name.
     */
    private void get_the_fields() {
        new Ced_ClientRequestResponseRest(output -> {
            if (output == null) {
                return;
            } else {
                final String out = output.toString();
                // Malformed reply text throws JSONException out of this callback, as does a
                // missing success key.
                JSONObject jsonObject = new JSONObject(out);
                String status = jsonObject.getString("success");
                if (status.equals("true")) {
                    if (jsonObject.has("firstname")) {
                        // The first name is also kept in name. Unlike the last name, it is not
                        // saved to local storage here.
                        name = jsonObject.getString("firstname");
                        MageNative_FirstName.setText(jsonObject.getString("firstname"));
                    }
                    if (jsonObject.has("lastname")) {
                        MageNative_LastName.setText(jsonObject.getString("lastname"));
                        management.savelastname(jsonObject.getString("lastname"));
                    }
                    // getJSONArray throws when data is missing or is not an array.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject temp = jsonArray.getJSONObject(i);

                            // Only entries that carry a mobile_numbers key are read for the phone
                            // number.
                            if (!temp.has("mobile_numbers")) {
                                // not the mobile number field
                            } else {
                                if (temp.has("value")) {
                                    // getString never returns null, so the test that matters is
                                    // the second: a value that reads as the text null is skipped.
                                    // Both branches below then do the same thing. The entry's
                                    // label must be exactly Mobile Number for its value to fill
                                    // the phone field and saved_mobile_number.
                                    if (temp.getString("value") != null && !temp.getString("value").equals("null")) {
                                        if (temp.getString("value").startsWith(ViewUtils.getCountryDialCode(Ced_User_Profile.this))) {
                                            if (temp.getString("label").equals("Mobile Number")) {
                                                MageNative_phn_num.setText(temp.getString("value"));
                                                saved_mobile_number = temp.getString("value");
                                            }
                                        } else {
                                            if (temp.getString("label").equals("Mobile Number")) {
                                                MageNative_phn_num.setText(temp.getString("value"));
                                                saved_mobile_number = temp.getString("value");
                                            }
                                        }
                                    }
                                }
                            }

                            // This check runs for every entry, so after the loop the code text
                            // comes from the last entry. That is the entry's value when it has
                            // phone_code and a usable value; otherwise it is + followed by the
                            // device country's dial code.
                            if (!temp.has("phone_code")) {
                                MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(Ced_User_Profile.this));
                            } else {
                                if (temp.has("value")) {
                                    if (temp.getString("value") != null && !temp.getString("value").equals("null")) {
                                        MageNative_phn_code.setText(temp.getString("value"));
                                    } else { MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(Ced_User_Profile.this)); }
                                } else { MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(Ced_User_Profile.this)); }
                            }

                            // An enabled prefix entry shows its section and builds one vertical
                            // group of radio buttons, one for each key of prefix_options. The
                            // value of each key is the code that gets stored in prefixvalue.
                            if (temp.has("prefix") && temp.getString("prefix").equals("true")) {
                                prefixflag = true;
                                prefixsection.setVisibility(View.VISIBLE);
                                prefixlabel.setText(temp.getString("label"));
                                prefixname.setText(temp.getString("name"));
                                RadioGroup prefixGroup = new RadioGroup(Ced_User_Profile.this);
                                prefixGroup.setOrientation(LinearLayout.VERTICAL);
                                JSONObject get_prefix = temp.getJSONObject("prefix_options");
                                prefixoptions.setText(get_prefix.toString());
                                // A separate object parsed from the same text, read by the button
                                // listeners.
                                final JSONObject prefixvalues = new JSONObject(prefixoptions.getText().toString());
                                // names() returns null for an empty object, so prefix_options
                                // needs at least one key or this line throws.
                                if (get_prefix.names().length() > 0) {
                                    for (int k = 0; k < get_prefix.names().length(); k++) {
                                        // Order matters here: the listener is attached, then the
                                        // text is set, then setChecked may run. The initial check
                                        // therefore already fires the listener with the right text
                                        // and sets prefixvalue. With Mr mapped to mr, Ms mapped to
                                        // ms and a stored value of ms, the Ms button starts
                                        // checked and prefixvalue becomes ms.
                                        RadioButton radioButton = new RadioButton(Ced_User_Profile.this);
                                        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                if (isChecked) {
                                                    try {
                                                        prefixvalue = prefixvalues.getString(radioButton.getText().toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                        radioButton.setText((CharSequence) get_prefix.names().get(k));
                                        // The entry must have a value key, or getString throws.
                                        // The button starts checked when its mapped code equals
                                        // that value.
                                        if (temp.getString("value").equals(prefixvalues.getString(radioButton.getText().toString()))) {
                                            radioButton.setChecked(true);
                                        }
                                        prefixGroup.addView(radioButton);
                                    }
                                }
                                // Each enabled prefix entry adds another group to the layout's
                                // prefix RadioGroup.
                                prefix.addView(prefixGroup);
                            }

                            // An enabled middle-name entry shows its section and fills the label,
                            // name and current value. getString throws if any of those three keys
                            // is missing.
                            if (temp.has("middlename") && temp.getString("middlename").equals("true")) {
                                middlenamevatflag = true;
                                middlenamesection.setVisibility(View.VISIBLE);
                                middlenamelabel.setText(temp.getString("label"));
                                middlename.setText(temp.getString("name"));
                                MageNative_midllename.setText(temp.getString("value"));
                            }
                        }
                    }
                }
                // Sent after every non-null reply, whether or not success was true.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        }, Ced_User_Profile.this).execute(requiredfieldurl);
    }

    /**
     * Interprets the update reply stored in result. A header of false opens the
     * unauthorised-request screen in a fresh task. Otherwise it reads the status of
     * data.customer[0]: success either shows a toast or, when the password fields were filled,
     * signs the user out; error shows the invalid-old-password toast; false shows the server's
     * message. Any other status is ignored, and a broadcast follows in every case, including a
     * parse failure.
     */
    final void fetchdata() {
        try {
            jsonObj = new JSONObject(result);
            if (jsonObj.has("header") && jsonObj.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                // A missing data or customer key, or an empty customer array, throws JSONException
                // here; the catch below handles it.
                response = jsonObj.getJSONObject("data").getJSONArray(KEY_ITEM);
                JSONObject c = response.getJSONObject(0);
                String status = c.getString(KEY_STATUS);
                if (status.equals("success")) {
                    String msg = c.getString(KEY_MESSAGE);
                    // The choice follows what the fields contain when the reply arrives, not what
                    // was sent. An empty new-password or confirmation field means a plain profile
                    // update.
                    if (mageNative_New_Password.getText().toString().isEmpty() ||
                            mageNative_Confirm_Password.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.profile_updated_successfully), "profile_updated_successfully"), Toast.LENGTH_LONG).show();
                    } else {
                        // After a successful password change the user is signed out. The session,
                        // customer id, cart id, local data, saved addresses, cart badge count,
                        // Facebook login and selected tab are all reset before the home screen
                        // opens in a cleared task.
                        session.ClearCustomerId();
                        session.logoutUser();
                        management.clearcartId();
                        management.clear_data();
                        new Ced_AddressDataBaseAdapter(getApplicationContext()).deleteEntry();
                        BaseActivity.latestcartcount = "0";
                        // The Facebook SDK is initialised before LoginManager is used for the
                        // logout.
                        FacebookSdk.sdkInitialize(getApplicationContext());
                        LoginManager.getInstance().logOut();
                        GlobleVariables.SELECTED_TAB = "0";
                        Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }
                } else if (status.equals("error")) {
                    // The server's message is read, but the toast always shows the fixed
                    // invalid-old-password text.
                    String msg = c.getString(KEY_MESSAGE);
                    Toast.makeText(getApplicationContext(), getString(R.string.invalid_old_password), Toast.LENGTH_LONG).show();
                    Log.d("===>", "dffddf");

                } else if (status.equals("false")) {
                    String msg = c.getString(KEY_MESSAGE);
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
            // The same broadcast is sent after a handled reply and after a parse failure.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        } catch (JSONException e) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }


    /**
     * The action-bar home button closes the screen without the fade that onBackPressed uses.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The local part allows letters, digits, underscore and hyphen, with plus also allowed before
     * the first dot. After the @ comes a domain of dotted segments whose final segment has at
     * least two letters. A domain that ends in a one-letter segment, or has no dot at all, fails.
     * The pattern is compiled on every call.
     */
    private boolean isValidateEmail(String hex) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(hex);
        return matcher.matches();
    }

    /**
     * Starts Firebase phone verification for a number that already carries + and the dial code.
     * send_otp requests a fresh code, and resend_otp also passes mResendToken so Firebase treats
     * it as a resend; any other case string only logs a warning. The 10-second value is how long
     * Firebase waits for automatic code retrieval, and the results arrive through mCallbacks.
     */
    private void send_otp_method(String phonenumber, String caseString) {
        switch (caseString) {
            case "send_otp":
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        phonenumber,
                        10,
                        TimeUnit.SECONDS,
                        this,
                        mCallbacks);
                break;
            case "resend_otp":
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        phonenumber,
                        10,
                        TimeUnit.SECONDS,
                        this,
                        mCallbacks,
                        mResendToken);
                break;
            default:
                Log.w("REpo", "Default case for send_otp_method");
        }
    }

    /**
     * Pairs the id from onCodeSent with the typed code. A wrong code is reported later by the
     * sign-in listener, not here.
     */
    private void verifyPhoneNumberWithCode(String mVerificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    /**
     * Signs in to Firebase with the credential. On success it saves the new number locally, adds
     * mobile_numbers, customer_id, store_id and phonecode to the shared body, and posts it to the
     * save-mobile endpoint. When that reply arrives, whatever it contains, the screen is reopened
     * in a cleared task, and the new instance's onCreate reloads the fields. On failure it
     * dismisses the loader and asks for the correct code.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("REpo", "signInWithCredential:success");
                            ced_newLoader.dismiss();
                            Toast.makeText(Ced_User_Profile.this, getResources().getString(R.string.OTP_verification_successfull), Toast.LENGTH_SHORT).show();

                            FirebaseUser user = task.getResult().getUser();
                            management.saveMobilenumber(MageNative_new_phn_num.getText().toString());
                            try {
                                hashMap.put("mobile_numbers", MageNative_new_phn_num.getText().toString());
                                hashMap.put("customer_id", cst_id);
                                // The shared body may still hold keys from an earlier update, and
                                // these are sent along with the four set here.
                                hashMap.put("store_id", session.getStoreId());
                                hashMap.put("phonecode", "+" + ViewUtils.getCountryDialCode(Ced_User_Profile.this));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                                @Override
                                public void processFinish(Object output) {
                                    Intent intent = new Intent(getApplicationContext(), Ced_User_Profile.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }
                            }, Ced_User_Profile.this, "POST", hashMap.toString()).execute(savemobile);
                        } else {

                            Log.w("REpo", "signInWithCredential:failure", task.getException());
                            ced_newLoader.dismiss();
                            Toast.makeText(Ced_User_Profile.this, getString(R.string.enter_correct_otp), Toast.LENGTH_SHORT).show();
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                            }
                        }
                    }
                });
    }

    /**
     * Each time the screen returns to the foreground, refreshes the options menu and the inherited
     * bottom tab count before calling the parent's onResume.
     */
    @Override
    protected void onResume() {
        invalidateOptionsMenu();
        setBottomTABCount();
        super.onResume();
    }
}
