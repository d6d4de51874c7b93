/*
 * Lets a user confirm a phone number with a 6-digit code, then records that number for their
 * account. The number, customer id, store id and hash key arrive as intent extras. Continue posts
 * the typed code to the verify endpoint. Only response code "1" leads to a second POST that saves
 * the number, followed by a cleared-task jump to the profile screen and a local broadcast. Resend
 * posts to the OTP-send endpoint. A Firebase phone-auth path also exists: its callbacks are built
 * in onCreate and reach the same save-and-navigate step through signInWithPhoneAuthCredential.
 * Both network steps run through Ced_ClientRequestResponseRest, which hands its result back
 * through Ced_AsyncResponse.processFinish.
 */
package com.fennetor.ourapp.Ced_megaNative_Change_number;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_Profile;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOtpActivity extends Ced_NavigationActivity {
    EditText otp;
    Button verify;
    TextView resend;
    TextView head;
    Bundle mBundle;
    Ced_SessionManagement management;
    /**
     * JSON body used only by the Firebase sign-in path for the save-number request. It is created
     * in onCreate, so that path must not run before it.
     */
    JSONObject hashMap;
    String mobileNo = "";
    String cst_id = "";
    String storeId = "";
    /**
     * Starts from the intent extra and is replaced by the verification id Firebase passes to
     * onCodeSent.
     */
    String mVerificationId = "";
    String hashkey = "";
    String savemobile = "";
    private String verifyOtp = "";
    private String sendOtp = "";

    private FirebaseAuth mAuth;
    /**
     * Assigned near the end of onCreate. Any verifyPhoneNumber call through send_otp_method before
     * that would pass null callbacks.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Null until onCodeSent delivers a token. The "resend_otp" branch passes it straight to
     * Firebase.
     */
    PhoneAuthProvider.ForceResendingToken mResendToken;
    TextView head_2;
    ProgressBar mProgressBar;

    @Override
    public void onBackPressed() {
        // finish() after super ends this screen even when the superclass back handling would not.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        // Rebuilds the options menu each time the screen returns to the foreground.
        invalidateOptionsMenu();
        super.onResume();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow closes this screen instead of navigating up.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        // The layout is attached inside the parent activity's frame container, so the inherited
        // drawer and toolbar stay around it.
        getLayoutInflater().inflate(R.layout.activity_verify_otp, contentFrameLayout, true);
        mAuth = FirebaseAuth.getInstance();
        hashMap = new JSONObject();
        otp = (EditText) findViewById(R.id.otp);
        verify = (Button) findViewById(R.id.verify);
        resend = (TextView) findViewById(R.id.resend);
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        savemobile = "https://shop.example/rest/V1/mobiconnect/saveMobile";
        verifyOtp = "https://shop.example/rest/V1/mobiconnect/customer/verifyotp";
        sendOtp = "https://shop.example/rest/V1/mobiconnect/customer/otpdata";
        head = (TextView) findViewById(R.id.resend);
        head_2 = (TextView) findViewById(R.id.head_2);
        // back_btn is inherited from Ced_NavigationActivity and is made visible on this screen.
        back_btn.setVisibility(View.VISIBLE);
        management = new Ced_SessionManagement(VerifyOtpActivity.this);
        mBundle = getIntent().getExtras();
        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 6 characters switches the button to its active style. This is only
                // visual: the click handler does not check the length.
                if (otp.getText().toString().length() == 6) {
                    verify.setBackground(getResources().getDrawable(R.drawable.corner));
                    verify.setTextColor(getResources().getColor(R.color.white));
                } else {
                    verify.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    verify.setTextColor(getResources().getColor(R.color.main_color_gray));
                }
            }
        });
        // Without extras, the fields keep their empty-string defaults. A missing key returns null
        // from getString, and that null is then sent in the request bodies.
        if (mBundle != null) {
            mobileNo = mBundle.getString("mobileNo");
            cst_id = mBundle.getString("cst_id");
            storeId = mBundle.getString("storeId");
            hashkey = mBundle.getString("hashKey");
            mVerificationId = mBundle.getString("mVerificationId");
        }
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected locally. Any other length is sent to the server,
                // which decides whether it is correct.
                if (otp.getText().toString().isEmpty()) {
                    Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.enter_verification_code), "enter_verification_code"), Toast.LENGTH_SHORT).show();
                } else {
                    if (mProgressBar != null) {
                        // The spinner is shown before the request. Every branch of otpVerify's
                        // callback hides it again.
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    otpVerify();

                }
            }
        });
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                // Resend asks the backend endpoint for a new code, not Firebase, so mCallbacks is
                // not involved here.
                callSendOtp();
            }
        });
        //Firebase
        mCallbacks =
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {

                        Log.d("REpo", "onVerificationCompleted:" + credential);
                        // Firebase can complete verification without typed input (instant or
                        // auto-retrieved code). The credential then goes straight to sign-in.
                        signInWithPhoneAuthCredential(credential);

                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {

                        Log.w("REpo", "onVerificationFailed= ", e);
                        // A failed verification hides the spinner and shows Firebase's own error
                        // text. The exception-type branches below take no further action.
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        Toast.makeText(VerifyOtpActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            // Invalid request


                        } else if (e instanceof FirebaseTooManyRequestsException) {
                            // The SMS quota for the project has been exceeded
                        }


                    }

                    @Override
                    public void onCodeSent(String verificationId,
                                           PhoneAuthProvider.ForceResendingToken token) {
                        // Save verification ID and resending token so we can use them later
                        Log.d("REpo", "onCodeSent:" + verificationId);
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.otp_resend_success), "otp_resend_success"), Toast.LENGTH_SHORT).show();


                        // Keeping both values lets a later credential or "resend_otp" request
                        // refer to this code session.
                        mVerificationId = verificationId;
                        mResendToken = token;
                    }
                };
        // Runs after every view is bound, because setLabels writes into head, head_2, otp, verify
        // and resend.
        setLabels();

    }

    /**
     * Each text comes from Util.setLabel, which receives the bundled string resource plus a label
     * key.
     */
    private void setLabels() {
        head.setText(Util.setLabel(getApplicationContext(), getString(R.string.verify_phn_num), "verify_phone_number"));
        head_2.setText(Util.setLabel(getApplicationContext(), getString(R.string.a_6_digit_code_was_sent_to_your_phone_number), "a_six_digit_code_was_sent_to_your_phone_number"));
        otp.setHint(Util.setLabel(getApplicationContext(), getString(R.string.otp_6_digit_code), "six_digit_code"));
        verify.setText(Util.setLabel(getApplicationContext(), getString(R.string.continuee), "continue"));
        resend.setText(Util.setLabel(getApplicationContext(), getString(R.string.re_send), "re_send"));
    }


    /**
     * First POST checks the code. On success a second POST saves the number, and any reply to that
     * second POST leads to the profile screen.
     */
    public void otpVerify() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The telephone value is the dial code from ViewUtils with the stored number appended
            // directly, with no separator.
            jsonObject.put("telephone", ViewUtils.getCountryDialCode(VerifyOtpActivity.this) + mobileNo);
            jsonObject.put("hashkey", hashkey);
            jsonObject.put("customer_id", cst_id);
            jsonObject.put("numberotp", otp.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Ced_AsyncResponse asyncResponse = new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object output) {
                // A null output is treated the same as a wrong code: hide the spinner and ask for
                // the correct OTP.
                if (output != null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    String jsonarry = output.toString();
                    JSONObject jsonObject1;
                    try {
                        jsonObject1 = new JSONObject(jsonarry);
                        // A reply without "code" throws JSONException. That is caught below and
                        // reported to the user with a generic error message.
                        String status = jsonObject1.getString("code");
                        if (status.equals("1")) {
                            Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.OTP_verification_successfull), "otp_verification_successful"), Toast.LENGTH_SHORT).show();
                            management.saveMobilenumber(mobileNo);

                            try {
                                // The same jsonObject is extended rather than rebuilt. The save
                                // request therefore also carries telephone, hashkey and numberotp,
                                // and customer_id is put again with the same value.
                                jsonObject.put("mobile_numbers", mobileNo);
                                jsonObject.put("customer_id", cst_id);
                                jsonObject.put("store_id", storeId);
                                jsonObject.put("phonecode", "+" + ViewUtils.getCountryDialCode(VerifyOtpActivity.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Ced_AsyncResponse verify = new Ced_AsyncResponse() {
                                @Override
                                public void processFinish(Object output) {

                                    Intent intent1 = new Intent(getApplicationContext(), Ced_User_Profile.class);
                                    // CLEAR_TASK with NEW_TASK makes the profile the only activity
                                    // in the task, so back cannot return to this screen.
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    // Notifies in-app receivers registered for Constants.intent
                                    // that the number has changed.
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }
                            };

                            Ced_ClientRequestResponseRest requestArray = new Ced_ClientRequestResponseRest(verify, VerifyOtpActivity.this, "POST", jsonObject.toString());
                            requestArray.execute(savemobile);
                        } else {
                            Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
                    }
                    // Also runs after a JSONException, so the spinner never stays visible on a
                    // malformed reply.
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();

                }
            }
        };

        Ced_ClientRequestResponseRest requestArray = new Ced_ClientRequestResponseRest(asyncResponse, this, "POST", jsonObject.toString());
        requestArray.execute(verifyOtp);

    }

    /**
     * The string argument picks the Firebase request: "send_otp" starts a new verification,
     * "resend_otp" forces a resend. Any other value is only logged. Both use a 10-second timeout
     * and report through mCallbacks.
     */
    private void send_otp_method(String phonenum, String case_type) {
        switch (case_type) {
            case "send_otp":
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        phonenum,        // Phone number to verify
                        10,                 // Timeout duration
                        TimeUnit.SECONDS,   // Unit of timeout
                        VerifyOtpActivity.this,               // Activity (for callback binding)
                        mCallbacks);        // OnVerificationStateChangedCallbacks

                break;
            case "resend_otp":
                // Firebase uses mResendToken to resend within the session from onCodeSent. Before
                // onCodeSent has run, the token is still null.
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        phonenum,        // Phone number to verify
                        10,                 // Timeout duration
                        TimeUnit.SECONDS,   // Unit of timeout
                        VerifyOtpActivity.this,               // Activity (for callback binding)
                        mCallbacks,         // OnVerificationStateChangedCallbacks
                        mResendToken);             // ForceResendingToken from callbacks

                break;
            default:
                Log.w("REpo", "Default case for send_otp_method");

        }

    }

    /**
     * Builds a credential from the session id and the typed code, then uses the same sign-in path
     * as automatic verification.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }


    /**
     * Asks the backend to send a new code. The body identifies the customer, the country from
     * ViewUtils, and a store id chosen by locale.
     */
    public void callSendOtp() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Like otpVerify, this uses ViewUtils' dial code as the prefix.
            jsonObject.put("telephone", ViewUtils.getCountryDialCode(VerifyOtpActivity.this) + mobileNo);
            jsonObject.put("hashkey", hashkey);
            jsonObject.put("customer_id", cst_id);
            jsonObject.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
            // Same substring locale test as elsewhere: an Arabic locale gets store "2", every
            // other locale gets "1".
            if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                jsonObject.put("store_id", "2");
            } else {
                jsonObject.put("store_id", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Ced_AsyncResponse asyncResponse = output -> {
            // The spinner is hidden before output is examined, so it disappears on every outcome.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (output != null) {
                String jsonarry = output.toString();
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(jsonarry);
                    Log.d("TAG", "OTP Data >>. " + jsonObject1.toString());

                    // The success toast appears whenever the reply parses as JSON. Its content is
                    // only logged, not checked.
                    Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.otp_sent_success), "otp_sent_success"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // A null output is the only case that produces the error toast. An unparseable
                // reply just logs the exception.
                Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
            }
        };
        Ced_ClientRequestResponseRest requestArray = new Ced_ClientRequestResponseRest(asyncResponse, this, "POST", jsonObject.toString());
        requestArray.execute(sendOtp);

    }

    /**
     * Signs in to Firebase with the credential. On success it saves the number locally, posts it
     * to the save endpoint, and opens the profile. On failure it shows the wrong-code toast.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(VerifyOtpActivity.this, task -> {
                    if (task.isSuccessful()) {

                        Log.d("REpo", "signInWithCredential:success");


                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.OTP_verification_successfull), "otp_verification_successful"), Toast.LENGTH_SHORT).show();

                        task.getResult().getUser();
                        management.saveMobilenumber(mobileNo);

                        try {
                            // Uses the field hashMap rather than a fresh object, so repeated
                            // successes keep overwriting the same four keys.
                            hashMap.put("mobile_numbers", mobileNo);
                            hashMap.put("customer_id", cst_id);
                            hashMap.put("store_id", storeId);
                            hashMap.put("phonecode", "+" + ViewUtils.getCountryDialCode(VerifyOtpActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Ced_AsyncResponse verify = new Ced_AsyncResponse() {
                            @Override
                            public void processFinish(Object output) {

                                Intent intent1 = new Intent(getApplicationContext(), Ced_User_Profile.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent1);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }
                        };

                        // Inside the lambda, this still refers to VerifyOtpActivity, which is the
                        // context the request needs.
                        Ced_ClientRequestResponseRest requestArray = new Ced_ClientRequestResponseRest(verify, this, "POST", hashMap.toString());
                        requestArray.execute(savemobile);

                    } else {
                        // A failed sign-in only logs the exception and shows the wrong-code toast.
                        // The spinner is not hidden on this branch.
                        Log.w("REpo", "signInWithCredential:failure", task.getException());
                        // Sign in failed, display a message
                        Toast.makeText(VerifyOtpActivity.this, Util.setLabel(getApplicationContext(), getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            // The verification code entered was invalid


                        }
                    }
                });
    }

}
