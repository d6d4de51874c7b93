/*
 * Runs a screen where a signed-in customer enters the old and a new password and sends them to the
 * store's customer update endpoint. Two text watchers and two focus listeners restyle the fields
 * and the submit button as the user types; only the new-password listeners enable or disable the
 * button. The click handler checks the fields, builds a JSON body from them and from the profile
 * values passed in the launching Intent, and posts it. The flag field lets only one request run at
 * a time. The reply is stored in result and read by fetchdata, which shows a message, returns to
 * the profile screen, logs the user out, or opens the unauthorized-request screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import com.fennetor.home_page_data.Ced_Home_page_logo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.textfield.TextInputLayout;
import com.fennetor.base.BaseActivity;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_Profile;
import com.fennetor.ourapp.Ced_MageNative_Database.Ced_AddressDataBaseAdapter;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChangePassword is used to allow the user to change his password.
 *
 */


public class ChangePassword extends Ced_NavigationActivity {
    DotProgressBar mProgressBar;
    Activity mActivity;
    Bundle mBundle;
    Ced_SessionManagement_login session;
    TextView txtChangePassword, txtRequiredFields;
    Ced_SessionManagement management;
    private EditText old_pswd, new_pswd;
    private TextView MageNative_change_pswd, correct_pswd, correct_new_pswd;
    private ImageView pswd_error, new_pswd_error;
    private LinearLayout card_pswd, card_new_pswd;
    private TextInputLayout MageNative_oldpswd_layout, MageNative_new_pswd_layout;
    /**
     * Profile values copied from the launching Intent's extras and sent back with the update; a
     * missing extra leaves null here, and Android's JSONObject.put with a null value removes the
     * key instead of storing it.
     */
    String email = "", cstId = "", mobileNo = "", firstName = "", lastName = "", name = "";
    /**
     * Request body that the click handler fills in; it is created once in onCreate and reused for
     * every tap, so keys written by one tap stay in it for the next.
     */
    JSONObject hashMap;
    /**
     * Raw reply text, written by the request callback just before fetchdata parses it.
     */
    String result = "";
    String Url = "";
    /**
     * Cleared while an update request is in flight so a second tap does not send another; set
     * again when the reply is handled.
     */
    boolean flag = true;
    JSONObject jsonObj = null;
    // Keys of the response received from the server.
    static final String KEY_ITEM = "customer"; // parent node
    static final String KEY_STATUS = "status";
    static final String KEY_OBJECT = "data";
    static final String KEY_MESSAGE = "message";
    /**
     * The "customer" array taken from the reply's "data" object; fetchdata reads only its first
     * element.
     */
    JSONArray response = null;

    /**
     * Builds the screen inside the navigation activity's frame, reads the profile extras and
     * attaches all input listeners; nothing is sent until the button is tapped.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on super.onCreate having already set a layout that contains this container,
        // because findViewById returns null before a content view exists.
        ViewGroup frameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_change_password, frameLayout, true);
        mActivity = this;

        hashMap = new JSONObject();
        mBundle = getIntent().getExtras();
        session = new Ced_SessionManagement_login(ChangePassword.this);
        management = new Ced_SessionManagement(this);
        old_pswd = findViewById(R.id.MageNative_register_password);
        new_pswd = findViewById(R.id.MageNative_new_password);
        pswd_error = findViewById(R.id.pswd_error);
        new_pswd_error = findViewById(R.id.new_pswd_error);
        correct_pswd = findViewById(R.id.correct_pswd);
        correct_new_pswd = findViewById(R.id.correct_new_pswd);
        MageNative_change_pswd = findViewById(R.id.MageNative_change_pswd);
        txtChangePassword = findViewById(R.id.txtChangePassword);
        txtRequiredFields = findViewById(R.id.txtRequiredFields);
        card_pswd = findViewById(R.id.card_oldpswd);
        card_new_pswd = findViewById(R.id.card_new_pswd);
        MageNative_oldpswd_layout = findViewById(R.id.MageNative_oldpswd_layout);
        MageNative_new_pswd_layout = findViewById(R.id.MageNative_new_pswd_layout);
        mProgressBar = findViewById(R.id.progressBar);

        // Endpoint that receives the JSON body as a POST; fetchdata expects its reply in the
        // data/customer/status shape.
        Url = "https://shop.example/rest/V1/mobiconnect/customer/update";


        back_btn.setVisibility(View.VISIBLE);
        // With no extras, the profile strings keep their empty-string defaults instead of being
        // read from the bundle.
        if (mBundle != null) {
            email = mBundle.getString("email");
            cstId = mBundle.getString("cst_id");
            mobileNo = mBundle.getString("saved_mobile_number");
            firstName = mBundle.getString("firstname");
            lastName = mBundle.getString("lastname");
            name = mBundle.getString("name");
        }


        // Runs on both gaining and losing focus, because hasFocus is not checked; an empty old
        // password is marked as an error, and a non-empty one leaves the current styling alone.
        old_pswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (old_pswd.getText().toString().isEmpty()) {
                    pswd_error.setVisibility(View.VISIBLE);
                    card_pswd.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_oldpswd_layout.setHintTextAppearance(R.style.HintText_error);
                    MageNative_change_pswd.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    MageNative_change_pswd.setTextColor(getResources().getColor(R.color.main_color_gray));
                } else return;
            }
        });
        // Restyles after every edit of the old password: empty or shorter than 6 characters shows
        // the error look and greys the button, 6 or more shows the correct icon. It changes only
        // the button's look, never whether it is enabled.
        old_pswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (old_pswd.getText().toString().isEmpty()) {
                    pswd_error.setVisibility(View.VISIBLE);
                    card_pswd.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_oldpswd_layout.setHintTextAppearance(R.style.HintText_error);
                    MageNative_change_pswd.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    MageNative_change_pswd.setTextColor(getResources().getColor(R.color.main_color_gray));
                } else {
                    // Example: "abc12" (5 chars) takes the error branch, "abc123" (6 chars) takes
                    // the correct branch.
                    if (old_pswd.getText().toString().length() >= 6) {
                        card_pswd.setBackground(getResources().getDrawable(R.drawable.text_view_background));
                        MageNative_oldpswd_layout.setHintTextAppearance(R.style.HintText);
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        MageNative_change_pswd.setBackground(getResources().getDrawable(R.drawable.corner));
                        MageNative_change_pswd.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        pswd_error.setVisibility(View.VISIBLE);
                        MageNative_oldpswd_layout.setHintTextAppearance(R.style.HintText_error);
                        card_pswd.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                        pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_change_pswd.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                        MageNative_change_pswd.setTextColor(getResources().getColor(R.color.main_color_gray));
                    }
                }
            }
        });

        // Like the old-password focus listener, but an empty new password also disables the
        // button, so it cannot be tapped until text is typed back in.
        new_pswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (new_pswd.getText().toString().isEmpty()) {
                    new_pswd_error.setVisibility(View.VISIBLE);
                    MageNative_change_pswd.setClickable(false);
                    MageNative_change_pswd.setEnabled(false);
                    card_new_pswd.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                    new_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_new_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                    MageNative_change_pswd.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    MageNative_change_pswd.setTextColor(getResources().getColor(R.color.main_color_gray));
                } else return;
            }
        });

        // The new password alone decides whether the button is enabled: 6 or more characters
        // enables it, fewer disables it. Typing a 6-character new password therefore makes the
        // button tappable even while the old field shows an error.
        new_pswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (new_pswd.getText().toString().isEmpty()) {
                    new_pswd_error.setVisibility(View.VISIBLE);
                    MageNative_change_pswd.setClickable(false);
                    MageNative_change_pswd.setEnabled(false);
                    card_new_pswd.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                    new_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_new_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                    MageNative_change_pswd.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    MageNative_change_pswd.setTextColor(getResources().getColor(R.color.main_color_gray));
                } else {
                    // Same 6-character threshold as the old field; for example "secret" (6)
                    // enables the button and "pass" (4) disables it.
                    if (new_pswd.getText().toString().length() >= 6) {
                        MageNative_change_pswd.setClickable(true);
                        MageNative_change_pswd.setEnabled(true);
                        card_new_pswd.setBackground(getResources().getDrawable(R.drawable.text_view_background));
                        MageNative_new_pswd_layout.setHintTextAppearance(R.style.HintText);
                        new_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        MageNative_change_pswd.setBackground(getResources().getDrawable(R.drawable.corner));
                        MageNative_change_pswd.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        new_pswd_error.setVisibility(View.VISIBLE);
                        MageNative_change_pswd.setClickable(false);
                        MageNative_change_pswd.setEnabled(false);
                        MageNative_new_pswd_layout.setHintTextAppearance(R.style.HintText_error);
                        card_new_pswd.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                        new_pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_change_pswd.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                        MageNative_change_pswd.setTextColor(getResources().getColor(R.color.main_color_gray));
                    }
                }
            }
        });

        // Checks the inputs in order and sends the request only when all checks pass; each failed
        // check moves focus to the field at fault and shows a toast.
        MageNative_change_pswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validator.isEmptyStr(old_pswd.getText().toString())) {
                    old_pswd.requestFocus();
                    Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_old_password), "please_enter_old_password"), Toast.LENGTH_SHORT).show();
                } else if (old_pswd.getText().toString().length() < 6) {
                    old_pswd.requestFocus();
                    Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_old_password), "please_enter_old_password"), Toast.LENGTH_SHORT).show();
                } else if (Validator.isEmptyStr(new_pswd.getText().toString())) {
                    new_pswd.requestFocus();
                    Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_new_password), "please_enter_new_password"), Toast.LENGTH_SHORT).show();
                } else {
                    // The spinner is shown before the request is built; the reply handler and the
                    // catch below are the two places that hide it again.
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.VISIBLE);

                    try {
                        // The body carries the customer's identity, the session hash key, both
                        // passwords (the new one also as confirm_password), the mobile number,
                        // first and last name, and a gender code.
                        hashMap.put("email", email);
                        hashMap.put("customer_id", cstId);
                        hashMap.put("hashkey", session.getHahkey());
                        if (!old_pswd.getText().toString().isEmpty() && !new_pswd.getText().toString().isEmpty()) {
                            hashMap.put("change_password", "1");
                            hashMap.put("old_password", old_pswd.getText().toString());
                            hashMap.put("new_password", new_pswd.getText().toString());
                            hashMap.put("confirm_password", new_pswd.getText().toString());
                            hashMap.put("mobile_numbers", mobileNo);
                        } else
                            hashMap.put("change_password", "0");
                        hashMap.put("firstname", firstName);
                        hashMap.put("lastname", lastName);
                        // The stored name is written locally before any reply arrives, so it
                        // changes even if the update fails. The stored gender is sent unchanged.
                        management.savename(name);
                        // Turns the stored gender into a code, ignoring case: "Male" gives "1",
                        // "female" gives "2", and any other value, including an empty one, gives
                        // "3".
                        hashMap.put("gender", management.getgender().equalsIgnoreCase("male") ? "1" : management.getgender().equalsIgnoreCase("female") ? "2" : "3");
                        // While a request is in flight, flag is false and a tap builds the body
                        // but sends nothing; fetchdata sets it back to true.
                        if (flag) {
                            flag = false;
                            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                                @Override
                                public void processFinish(Object result) throws JSONException {
                                    // The qualified name is needed because the callback parameter
                                    // is also called result and would otherwise hide the field.
                                    ChangePassword.this.result = result.toString();
                                    fetchdata();
                                }
                            }, ChangePassword.this, "POST", hashMap.toString()).execute(Url);
                        }
                    } catch (Exception e) {
                        // Reached if building the body or starting the request throws; re-opening
                        // flag and hiding the spinner lets the user tap again.
                        flag = true;
                        if (mProgressBar != null)
                            mProgressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * Sets the titles, hints and button text through Util.setLabel, passing each bundled string
     * together with its label key.
     */
    private void setLabels() {
        txtChangePassword.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_password), "change_password"));
        txtRequiredFields.setText(Util.setLabel(getApplicationContext(), getString(R.string.required_fields), "required_fields"));
        old_pswd.setHint(Util.setLabel(getApplicationContext(), getString(R.string.oldpass), "old_password"));
        new_pswd.setHint(Util.setLabel(getApplicationContext(), getString(R.string.New_Password), "new_password"));
        MageNative_change_pswd.setText(Util.setLabel(getApplicationContext(), getString(R.string.change_my_password), "change_my_password"));
    }

    /**
     * Handles the reply stored in result. It resets the in-flight flag and spinner first, so even
     * a reply that fails to parse leaves the button usable. Every path, including the
     * parse-failure catch, sends Constants.intent as a local broadcast.
     */
    private void fetchdata() {
        String status, message;
        try {
            flag = true;
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);

            jsonObj = new JSONObject(result);
            // A top-level "header" of "false" sends the user to the unauthorized-request screen in
            // a fresh task, and the rest of the reply is not read.
            if (jsonObj != null && jsonObj.has("header") && jsonObj.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            } else {
                // Expects a shape such as
                // {"data":{"customer":[{"status":"success","message":"..."}]}}. A missing key or
                // an empty array throws JSONException, which lands in the catch below.
                response = jsonObj.getJSONObject(KEY_OBJECT).getJSONArray(KEY_ITEM);
                JSONObject object = response.getJSONObject(0);
                status = object.getString(KEY_STATUS);
                if (status.equals("success")) {
                    message = object.getString(KEY_MESSAGE);
                    // Any default locale string containing "ar" shows a fixed Arabic message
                    // instead of the server's text.
                    if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar"))
                        Toast.makeText(getApplicationContext(), "تم تحديث الملف الشخصي بنجاح", Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    // On success, only this exact message returns to the profile screen, clearing
                    // the activities above it. Any other success message logs the user out
                    // completely and restarts at the home logo screen.
                    if (message.equals("Profile Updated Successfully")) {
                        Intent intent = new Intent(getApplicationContext(), Ced_User_Profile.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else {
                        // The logout clears the session ids and cart id, stored data, saved
                        // addresses, the cart count and the Facebook login, and resets the
                        // selected tab before the home screen opens in a new task.
                        session.ClearCustomerId();
                        session.logoutUser();
                        management.clearcartId();
                        management.clear_data();
                        final Ced_AddressDataBaseAdapter helper = new Ced_AddressDataBaseAdapter(getApplicationContext());
                        helper.deleteEntry();
                        BaseActivity.latestcartcount = "0";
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
                    // For status "error" the server message is read but not shown; the user always
                    // sees the app's invalid-old-password string.
                    message = object.getString(KEY_MESSAGE);
                    Toast.makeText(getApplicationContext(), getString(R.string.invalid_old_password), Toast.LENGTH_LONG).show();
                    Log.d("===>", "dffddf");
                } else if (status.equals("false")) {
                    // Status "false" shows the server's own message; any other status shows
                    // nothing but still sends the broadcast below.
                    message = object.getString(KEY_MESSAGE);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or lacks the expected keys, shows the
            // try-again-later label.
            Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }


}
