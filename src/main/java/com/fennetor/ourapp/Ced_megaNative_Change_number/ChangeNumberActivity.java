/*
 * Lets a customer replace their mobile number on one screen with two panels, phone entry and OTP
 * entry, switched by visibility. A number of exactly the country's length either goes to the OTP
 * send endpoint or, when OTP does not apply to the current country, is saved at once through
 * callSaveProfile. After a correct code, otpVerify saves the number and SaveMobileResponse handles
 * the reply. Both save paths read the hash key, customer id, username and group id that onCreate
 * takes from the stored session and the launching intent. When the intent carries a "title" extra,
 * a successful save creates a login session and opens the home screen; otherwise the profile
 * screen opens.
 */
package com.fennetor.ourapp.Ced_megaNative_Change_number;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chaos.view.PinView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.firebase.auth.PhoneAuthProvider;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewLoader;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_Profile;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNumberActivity extends Ced_NavigationActivity {
    EditText MageNative_new_phn_num;
    TextView MageNative_phn_code;
    Toolbar MageNative_toolbar;
    LinearLayout card_new_phn;
    private Ced_NewLoader ced_newLoader;
    private TextView change_phn_btn;
    TextView head;
    TextView head_2;
    private ImageView img_back_button;
    Bundle mBundle;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    DotProgressBar mProgressBar;
    PhoneAuthProvider.ForceResendingToken mResendToken;
    private String mVerificationId;
    Ced_SessionManagement management;
    private ImageView phn_error;
    private TextView txtToolbar;
    private TextView verify;
    LinearLayout oneLL, twoLL, changePhoneLL, otpLL;
    private TextView resendOtpTV, resendOtpTitleTV;
    AppCompatTextView otpTitleTV;
    PinView pinView;
    View stepView;

    Boolean kite = Boolean.valueOf(true);
    String cst_id = "";
    /**
     * Filled from the stored login session in onCreate, then replaced by the intent's "hash" extra
     * when present. The OTP send and verify bodies send it as "hashkey", and the "title" success
     * path uses it to create the login session.
     */
    String hashkey = "";
    String storeID = "";
    /**
     * Endpoints for the three requests, assigned in onCreate before any listener can fire.
     */
    private String sendOtp = "";
    private String savemobile = "";
    private String verifyOtp = "";
    /**
     * username and customergroup_id come only from intent extras and stay empty otherwise; only
     * the "title" success path uses them.
     */
    String hash = "", username = "", customer_id = "", customergroup_id = "";
    Ced_SessionManagement_login session;
    /**
     * The 9 is only a starting value; onCreate replaces it with the current country's phone-number
     * limit. The input length filter and the exact-length checks both use it, so they always
     * agree.
     */
    private int defaultPhoneLimit = 9;

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout into the navigation activity's frame container, so this screen
        // appears inside the drawer layout; every findViewById below depends on this step running
        // first.
        getLayoutInflater().inflate(R.layout.activity_change_number, (ViewGroup) findViewById(R.id.MageNative_frame_container), true);
        this.ced_newLoader = new Ced_NewLoader(ChangeNumberActivity.this);

        this.sendOtp = "https://store.example/rest/V1/mobiconnect/customer/otpdata";
        this.savemobile = "https://store.example/rest/V1/mobiconnect/saveMobile";
        this.verifyOtp = "https://store.example/rest/V1/mobiconnect/customer/verifyotp";

        card_new_phn = findViewById(R.id.card_new_phn);
        mProgressBar = findViewById(R.id.progressBarMobiconnect);
        MageNative_toolbar = findViewById(R.id.MageNative_toolbar);
        phn_error = findViewById(R.id.phn_error);
        img_back_button = findViewById(R.id.img_back_button);
        ImageView img_Toolbar = findViewById(R.id.img_Toolbar);
        head = findViewById(R.id.head);
        head_2 = findViewById(R.id.head_2);
        MageNative_phn_code = findViewById(R.id.MageNative_phn_code);
        txtToolbar = findViewById(R.id.txtToolbar);
        MageNative_new_phn_num = findViewById(R.id.MageNative_new_phn_num);
        change_phn_btn = findViewById(R.id.MageNative_change_phn);

        //Verification
        oneLL = findViewById(R.id.oneLL);
        twoLL = findViewById(R.id.twoLL);
        twoLL = findViewById(R.id.twoLL);
        changePhoneLL = findViewById(R.id.changePhoneLL);
        otpLL = findViewById(R.id.otpLL);
        verify = findViewById(R.id.verify);

        pinView = findViewById(R.id.pinView);
        stepView = findViewById(R.id.stepView);
        resendOtpTitleTV = findViewById(R.id.resendOtpTitleTV);
        resendOtpTV = findViewById(R.id.resendOtpTV);
        otpTitleTV = findViewById(R.id.otpTitleTV);

        img_back_button = findViewById(R.id.img_back_button);

        session = new Ced_SessionManagement_login(this);
        management = new Ced_SessionManagement(this);
        mBundle = getIntent().getExtras();
        if (session != null) {
            // Session values are read first, so the extras below override them, and a caller's
            // hash key wins over the stored one.
            cst_id = session.getCustomerid();
            hashkey = session.getHahkey();
            storeID = session.getStoreId();
        }
        // Ced_Login passes the token of a log-in that still needs a mobile number
        if (getIntent().hasExtra("hash")) {
            hashkey = getIntent().getStringExtra("hash");
        }
        if (getIntent().hasExtra("customergroup_id")) {
            customergroup_id = getIntent().getStringExtra("customergroup_id");
        }
        if (getIntent().hasExtra("username")) {
            username = getIntent().getStringExtra("username");
        }

        // The field shows the dial code with a leading "+", but the request bodies prepend the
        // dial code without it.
        MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(this));
        // The limit string must be numeric, or parseInt throws and onCreate fails. With a limit of
        // "9", the filter stops input at nine characters.
        defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
        MageNative_new_phn_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});

        // back_btn is not declared in this class, so it comes from Ced_NavigationActivity. The
        // inherited toolbar is hidden, and this screen's own back image handles navigation.
        back_btn.setVisibility(View.VISIBLE);
        MageNative_toolbar.setVisibility(View.GONE);
        img_Toolbar.setImageResource(R.drawable.ic_img_changemobilenumber);

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Highlights the verify button only when every pin box is filled. With six boxes,
                // the fifth digit still leaves it grey and the sixth turns it active; deleting a
                // digit greys it again.
                if (s.length() == pinView.getItemCount()) {
                    verify.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                    verify.setTextColor(getResources().getColor(R.color.black));
                    twoLL.setBackgroundResource(R.drawable.selected_border);
                } else {
                    verify.setBackground(getResources().getDrawable(R.drawable.deselected_border));
                    verify.setTextColor(getResources().getColor(R.color.main_color_gray));
                    twoLL.setBackgroundResource(R.drawable.deselected_border);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only the exact locale string "ar" flips the arrow, while the store_id choices below test
        // whether the locale string contains "ar".
        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).equals("ar")) {
            img_back_button.setRotation(180);
        } else {
            img_back_button.setRotation(0);
        }


        resendOtpTV.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        resendOtpTV.setOnClickListener(v -> {
            // Key "1" only switches the success toast to the resend wording; the request body is
            // the same as for the first send.
            callSendOtp("1");
        });

        img_back_button.setOnClickListener(v -> {
            // Routes through onBackPressed, so on the OTP panel this returns to the phone panel
            // instead of leaving the screen.
            onBackPressed();
        });

        verify.setOnClickListener(v -> {
            // Only emptiness is checked here, so a partly filled code is still sent and the server
            // decides. The progress bar shown here is hidden by otpVerify's callback.
            if (Objects.requireNonNull(pinView.getText()).toString().isEmpty()) {
                Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.enter_verification_code), "enter_verification_code"), Toast.LENGTH_SHORT).show();
            } else {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                otpVerify();
            }
        });

        MageNative_new_phn_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus; an empty field gets the error icon and a
                // greyed button either way.
                if (MageNative_new_phn_num.getText().toString().isEmpty()) {
                    phn_error.setVisibility(View.VISIBLE);
                    phn_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    phn_error.setColorFilter(getResources().getColor(R.color.white));
                    change_phn_btn.setBackground(getResources().getDrawable(R.drawable.deselected_border));
                    change_phn_btn.setTextColor(getResources().getColor(R.color.main_color_gray));
                }
            }
        });

        MageNative_new_phn_num.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // For Saudi numbers, any text not starting with "5" is cleared; typing "0" empties
                // the field at once. setText("") re-enters this watcher with empty text, and that
                // nested pass applies the error styling below.
                if (ViewUtils.getCurrentCountryData(ChangeNumberActivity.this).getCountryCode().equalsIgnoreCase("SA")) {
                    if (s.toString().length() > 0) {
                        if (!s.toString().startsWith("5")) {
                            MageNative_new_phn_num.setText("");
                        }
                    }
                }

                // Three states: empty shows the error, exactly defaultPhoneLimit digits shows the
                // check mark and enables the button, and anything shorter shows the error. Longer
                // input cannot occur because of the length filter.
                if (MageNative_new_phn_num.getText().toString().isEmpty()) {
                    phn_error.setVisibility(View.VISIBLE);
                    card_new_phn.setBackground(getResources().getDrawable(R.drawable.deselected_border));

                    phn_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    phn_error.setColorFilter(getResources().getColor(R.color.white));
                    change_phn_btn.setBackground(getResources().getDrawable(R.drawable.deselected_border));
                    change_phn_btn.setTextColor(getResources().getColor(R.color.main_color_gray));
                } else {
                    // With a limit of 9, "51234567" stays in the error state and "512345678" turns
                    // valid.
                    if (MageNative_new_phn_num.getText().toString().length() == defaultPhoneLimit) {
                        card_new_phn.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        phn_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        change_phn_btn.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                        change_phn_btn.setTextColor(getResources().getColor(R.color.black));
                        oneLL.setBackgroundResource(R.drawable.selected_border);
                    } else {
                        phn_error.setVisibility(View.VISIBLE);
                        card_new_phn.setBackground(getResources().getDrawable(R.drawable.deselected_border));
                        phn_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        phn_error.setColorFilter(getResources().getColor(R.color.white));
                        change_phn_btn.setBackground(getResources().getDrawable(R.drawable.deselected_border));
                        change_phn_btn.setTextColor(getResources().getColor(R.color.main_color_gray));
                        oneLL.setBackgroundResource(R.drawable.deselected_border);
                    }
                }
            }
        });

        // Logs each value and applies the same Saudi leading-"5" check. When the first watcher has
        // already cleared the field, this watcher sees empty text and changes nothing.
        MageNative_new_phn_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("myTag", "ON TEXT CHANGE VALUE IS == " + charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("myTag", "AFTER VALUE IS == " + editable.toString());
                if (ViewUtils.getCurrentCountryData(ChangeNumberActivity.this).getCountryCode().equalsIgnoreCase("SA")) {
                    if (editable.toString().length() > 0) {
                        if (!editable.toString().startsWith("5")) {
                            MageNative_new_phn_num.setText("");
                        }
                    }
                }
            }
        });

        change_phn_btn.setOnClickListener(v -> {

            // An empty field or a wrong length shows a toast and refocuses the field. Only an
            // exact-length number goes on to the OTP or direct-save branches.
            if (Validator.isEmptyStr(MageNative_new_phn_num.getText().toString())) {
                MageNative_new_phn_num.requestFocus();
                Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.please_enter_phone_no), "please_enter_phone_no"), Toast.LENGTH_SHORT).show();
            } else if (MageNative_new_phn_num.getText().toString().length() == defaultPhoneLimit) {
                ViewUtils.hideKeyboard(this, MageNative_new_phn_num);

                // OTP is used when the current country code matches the Saudi code (compared
                // case-insensitively), or when the ALLOW_OTP_NON_SAUDI setting is "1".
                if (ViewUtils.getCountryCode(this).toLowerCase().equals(AppConstant.SAUDI_COUNTRY_CODE.toLowerCase())) {
                    callSendOtp("0");
                } else if (Objects.equals(realmManager.getSetting(AppConstant.ALLOW_OTP_NON_SAUDI, "0"), "1")) {
                    callSendOtp("0");
                } else {
                    if (mProgressBar != null) {
                        // Brought to front so the bar stays above the panels; callSaveProfile's
                        // callback hides it.
                        mProgressBar.bringToFront();
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    try {
                        JSONObject params = new JSONObject();
                        // The dial code and trimmed digits are joined without "+". For example,
                        // dial code 966 and 512345678 give "966512345678".
                        params.put("mobile_numbers", ViewUtils.getCountryDialCode(this) + MageNative_new_phn_num.getText().toString().trim());
                        params.put("customer_id", cst_id);

                        // store_id is "2" when the locale string contains "ar" and "1" otherwise;
                        // the OTP send and the post-OTP save use the same rule.
                        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                            params.put("store_id", "2");
                        } else {
                            params.put("store_id", "1");
                        }

                        callSaveProfile(params);

                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            } else {
                MageNative_new_phn_num.requestFocus();
                Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"), Toast.LENGTH_SHORT).show();

            }
        });
        // Runs last so labels are applied after every view lookup has completed.
        setLabels();
    }

    /**
     * Passes each string resource, together with a label key, to Util.setLabel. A "title" extra
     * replaces the toolbar text.
     */
    private void setLabels() {
        head.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_phone_number), "change_phone_number"));
        if (getIntent().hasExtra("title")) {
            txtToolbar.setText(getIntent().getStringExtra("title"));
        } else {
            txtToolbar.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_phone_number), "change_phone_number"));

        }
        head_2.setText(Util.setLabel(getApplicationContext(), getString(R.string.required_fields), "required_fields"));

        MageNative_new_phn_num.setHint(Util.setLabel(getApplicationContext(), getString(R.string.phone_number_star), "phone_number_star"));

        change_phn_btn.setText(Util.setLabel(getApplicationContext(), getString(R.string.continuee), LabelKey.CONTINUE_BTN_CHANGE_PHONE_NUMBER));

        resendOtpTitleTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.didn_t_receive_otp), "didn_t_receive_otp"));
        resendOtpTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.re_send), "re_send"));
        otpTitleTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.a_6_digit_code_was_sent_to_your_phone_number), "a_six_digit_code_was_sent_to_your_phone_number"));
        verify.setText(Util.setLabel(getApplicationContext(), getString(R.string.continuee), LabelKey.CONTINUE_BTN_CHANGE_PHONE_NUMBER_SUBMIT_OTP));
    }

    /**
     * Shows the progress bar, then posts the telephone (dial code plus field text), hash key,
     * customer id, country code and store id. key "0" marks the first send and "1" a resend; it
     * only chooses the toast text.
     */
    public void callSendOtp(String key) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        final JSONObject params = new JSONObject();

        try {
            params.put("telephone", ViewUtils.getCountryDialCode(this) + MageNative_new_phn_num.getText().toString());
            params.put("hashkey", hashkey);
            params.put("customer_id", cst_id);
            params.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());

            if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                params.put("store_id", "2");
            } else {
                params.put("store_id", "1");
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                // A null output, a reply that is not JSON, a missing "code" or any code other than
                // "1" shows a generic error and leaves the current panel as it is.
                if (output != null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    String responseString = output.toString();
                    JSONObject jsonResponse;
                    try {
                        jsonResponse = new JSONObject(responseString);
                        String code = jsonResponse.getString("code");
                        if (code.equals("1")) {
                            if (key.equals("0")) {
                                Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.otp_sent_success), "otp_sent_success"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.otp_resend_success), "otp_resend_success"), Toast.LENGTH_SHORT).show();
                            }
                            // On a resend the OTP panel is already visible, so this call only
                            // reapplies the same state.
                            showOtpView();
                        } else {
                            Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
                }
            }
        }, ChangeNumberActivity.this, "POST", params.toString()).execute(sendOtp);
    }

    /**
     * Hides the phone panel, shows the OTP panel and marks the step line as reached. The "title"
     * extra, when present, keeps the toolbar title.
     */
    private void showOtpView() {
        changePhoneLL.setVisibility(View.GONE);
        otpLL.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("title")) {
            txtToolbar.setText(getIntent().getStringExtra("title"));
        } else {
            txtToolbar.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_my_num), "change_my_number"));

        }
        stepView.setBackground(getResources().getDrawable(R.drawable.bg_line_selected));
    }

    /**
     * Reverses showOtpView. It also clears the pin, which makes the pin watcher grey the verify
     * button again.
     */
    private void showChangeMobileView() {
        changePhoneLL.setVisibility(View.VISIBLE);
        otpLL.setVisibility(View.GONE);
        if (getIntent().hasExtra("title")) {
            txtToolbar.setText(getIntent().getStringExtra("title"));
        } else {
            txtToolbar.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_my_num), "change_my_number"));

        }
        stepView.setBackground(getResources().getDrawable(R.drawable.bg_line));
        pinView.setText("");
    }

    @Override
    public void onBackPressed() {
        // From the OTP panel, back returns to the phone panel; only from the phone panel does it
        // leave the activity.
        if (otpLL.getVisibility() == View.VISIBLE) {
            showChangeMobileView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds the verify body and is then replaced in the callback with the save body. Each request
     * serialises it with toString() when it is built, so the replacement does not change the
     * verify request already sent.
     */
    JSONObject hashMap = new JSONObject();

    public void otpVerify() {
        try {
            // The telephone is built from the trimmed field text, and numberotp carries the pin's
            // current text.
            hashMap.put("telephone", ViewUtils.getCountryDialCode(this) + MageNative_new_phn_num.getText().toString().trim());
            hashMap.put("hashkey", hashkey);
            hashMap.put("customer_id", cst_id);
            hashMap.put("numberotp", pinView.getText().toString());
        } catch (Exception err) {
            err.printStackTrace();
        }

        new Ced_ClientRequestResponseRest(output -> {
            if (output != null) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                String responseString = output.toString();
                JSONObject jsonResponse;
                try {
                    jsonResponse = new JSONObject(responseString);
                    String code = jsonResponse.getString("code");
                    // Only code "1" counts as a correct OTP. The number is stored locally first,
                    // then the save request is posted.
                    if (code.equals("1")) {
                        Toast.makeText(this, Util.setLabel(getApplicationContext(), getString(R.string.OTP_verification_successfull), "otp_verification_successful"), Toast.LENGTH_SHORT).show();
                        management.saveMobilenumber(MageNative_new_phn_num.getText().toString().trim());

                        try {
                            // A fresh object, so numberotp and telephone are not sent to the save
                            // endpoint.
                            hashMap = new JSONObject();
                            // Unlike callSaveProfile's body, mobile_numbers holds only the local
                            // digits; the dial code goes separately in phonecode, with a leading
                            // "+".
                            hashMap.put("mobile_numbers", MageNative_new_phn_num.getText().toString().trim());
                            hashMap.put("customer_id", cst_id);

                            // ced_sessionManagement_login is inherited. Its hash key is added only
                            // when it reports a logged-in state.
                            if (ced_sessionManagement_login.isLoggedIn()) {
                                hashMap.put("hashkey", ced_sessionManagement_login.getHahkey());
                            }

                            if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                                hashMap.put("store_id", "2");
                            } else {
                                hashMap.put("store_id", "1");
                            }

                            hashMap.put("phonecode", "+" + ViewUtils.getCountryDialCode(this));

                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                        new Ced_ClientRequestResponseRest(new SaveMobileResponse(this), this, "POST", hashMap.toString()).execute(savemobile);

                    } else {
                        // Any other code shows the wrong-code toast and keeps the entered pin, so
                        // the user can edit it.
                        Toast.makeText(this, Util.setLabel(getApplicationContext(), getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or has no code, is only logged, with no toast.
                    e.printStackTrace();
                }

                // Runs for every non-null reply, including wrong codes and replies that fail to
                // parse.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            } else {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // A null output gets the same wrong-code toast as a refused code.
                Toast.makeText(this, Util.setLabel(getApplicationContext(), getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
            }
        }, ChangeNumberActivity.this, "POST", hashMap.toString()).execute(verifyOtp);

    }

    /**
     * Posts the number without an OTP. Only a reply with status "success" leads to navigation; a
     * failed request (null or an empty object) or a refused number shows a generic error and keeps
     * the screen.
     */
    private void callSaveProfile(JSONObject params) {
        new Ced_ClientRequestResponseRest(output -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (!(output instanceof JSONObject) || !"success".equals(((JSONObject) output).optString("status"))) {
                Toast.makeText(ChangeNumberActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
                return;
            }

            // With a "title" extra, the intent values become a full login session and the number
            // is stored locally. The home screen then replaces the whole task, so back cannot
            // return here.
            if (getIntent().hasExtra("title")) {
                session.createLoginSession(hashkey, username);
                session.saveCustomerId(cst_id);
                session.saveEmail(username);
                session.set_customergroup_id(customergroup_id);
                management.saveMobilenumber(MageNative_new_phn_num.getText().toString());
                Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("call_api", "1");
                startActivity(intent);
                // Set after startActivity, before the new screen's lifecycle runs on the main
                // thread, so home opens on tab "0".
                GlobleVariables.SELECTED_TAB = "0";
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

            } else {
                // Without the extra, the profile screen replaces the task.
                Intent home = new Intent(getApplicationContext(),
                        Ced_User_Profile.class);

                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);

                overridePendingTransition(R.anim.anim_fade_in,
                        R.anim.anim_fade_out);
                // Constants.intent is broadcast locally to any receivers registered for it.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        }, ChangeNumberActivity.this, "POST", params.toString()).execute(savemobile);
    }
}
