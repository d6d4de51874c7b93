/*
 * Runs the password-reset screen: it inflates its form into the navigation activity's content
 * frame, restyles the email field after every edit depending on whether the text is empty,
 * well-formed or malformed, and on Send posts the address, plus the stored store id when one
 * exists, as a JSON body through Ced_ClientRequestResponseRest. The reply string reaches the out
 * field through the Ced_AsyncResponse callback, and applydata parses it from there, so out must be
 * set before applydata runs. A success reply clears the local login state, then either finishes or
 * restarts at the logo home page depending on the forgot_tag extra.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Database.Ced_AddressDataBaseAdapter;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_ForgotPassword extends Ced_NavigationActivity {

    /**
     * Bound to the same view as edt_email; the click handler reads the address from this field,
     * while validation and styling use edt_email.
     */
    EditText edt_Email;
    Button send_button;
    ImageView cancel_button;
    Ced_SessionManagement_login session;
    String email;
    EditText edt_email;
    TextView head, head_2,forgotTV;
    /**
     * Request endpoint, assigned in onCreate and handed to execute when Send is pressed.
     */
    String Url = "";
    /**
     * Keys applydata uses to walk the reply: data, then the customer array inside it, then status
     * and message in each array entry.
     */
    static final String KEY_OBJECT = "data";
    static final String KEY_ITEM = "customer";
    static final String KEY_STATUS = "status";
    static final String KEY_MESSAGE = "message";
    /**
     * Raw reply text set by the request callback; applydata takes no argument and parses this
     * field, so the callback must fill it first.
     */
    String out;
    JSONObject jsonObj = null;
    JSONArray response = null;
    Ced_SessionManagement management;
    ProgressBar mProgressBar;
    LinearLayout card_email;
    Ced_FunctionalityList cedFunctionalityList;
    ImageView correct_email, email_error,imgBack;
    /**
     * Read from the forgot_tag extra; the value 1 makes a successful reset simply finish instead
     * of opening the home page. It stays empty when the extra is absent.
     */
    String forgotTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is attached to the parent activity's frame container, so super.onCreate must
        // run first for that container to exist.
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        LayoutInflater inflater = getLayoutInflater();
        View navigationlayout = inflater.inflate(R.layout.updated_forgot_password, contentFrameLayout, true);
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        management = new Ced_SessionManagement(getApplicationContext());
        // The font is loaded from app assets each time the screen is created and is applied only
        // to the email field and the Send button.
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Cairo-Regular.ttf");
        session = new Ced_SessionManagement_login(getApplicationContext());
        edt_Email = (EditText) findViewById(R.id.MageNative_getEmail);

        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        cancel_button = (ImageView) findViewById(R.id.cancel_button);
        send_button = (Button) findViewById(R.id.MageNative_Send);
        forgotTV = (TextView) findViewById(R.id.forgotTV);

        edt_Email.setTypeface(tf);
        send_button.setTypeface(tf);
        // mainRL and hideBottomBar come from Ced_NavigationActivity; hiding them leaves only the
        // reset form on screen.
        mainRL.setVisibility(View.GONE);
        hideBottomBar();
        cancel_button.setVisibility(View.GONE);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This cast requires the running application object to be MyApplicationClass; the instance
        // serves as the context for the validation toasts.
        final MyApplicationClass application = ((MyApplicationClass) getApplication());
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.left_arrow);
        Url = "https://store.example/rest/V1/mobiconnect/customer/forgotpassword/";
        head = (TextView) findViewById(R.id.head);
        head_2 = (TextView) findViewById(R.id.head_2);
        edt_email = (EditText) findViewById(R.id.MageNative_getEmail);
        email_error = findViewById(R.id.email_error);
        correct_email = findViewById(R.id.correct_email);
        imgBack = findViewById(R.id.imgBack);
        card_email = findViewById(R.id.card_email);


        if (getIntent().hasExtra("forgot_tag")) {
            forgotTag = getIntent().getStringExtra("forgot_tag");
        }
        imgBack.setOnClickListener(v -> {
            finish();
        });
        // For the Arabic locale the back arrow is turned 180 degrees so it points the right way in
        // right-to-left reading; every other locale resets it to 0.
        if(GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).equals("ar")){
            imgBack.setRotation(180);
        }else{
            imgBack.setRotation(0);
        }

        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and picks one of three states: empty gives the error icon
                // and a grey Send button, a match of isValidateEmail gives the tick, the selected
                // border and the active button, and anything else gives the red error styling.
                // Send stays clickable in all three states; the grey look is only visual.
                if(edt_email.getText().toString().isEmpty()){
                    email_error.setVisibility(View.VISIBLE);
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    correct_email.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    //change background of card_email
                    card_email.setBackground(getResources().getDrawable(R.drawable.white_border));
                    //change background of send_button
                    send_button.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    send_button.setTextColor(getResources().getColor(R.color.main_color_gray));
                    edt_email.setTextColor(getResources().getColor(R.color.btn_color));
                }else if(isValidateEmail(edt_email.getText().toString())){
                    //change background of correct_email
                    correct_email.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                    // In the valid state the email_error view switches to the correct drawable, so
                    // this one view shows both the error and the tick.
                    correct_email.setColorFilter(getResources().getColor(R.color.btn_color));
                    card_email.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    email_error.setVisibility(View.VISIBLE);
                    //edit the color of email_error
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    //change src of email_error
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                    //change background of send_button
                    send_button.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                    send_button.setTextColor(getResources().getColor(R.color.black));
                    edt_email.setTextColor(getResources().getColor(R.color.white));
                }
                else{
                    email_error.setVisibility(View.VISIBLE);
                    //change background of correct_email
                    correct_email.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    // Unlike the empty case, a malformed address tints correct_email red.
                    correct_email.setColorFilter(getResources().getColor(R.color.red));
                    //change background of card_email
                    card_email.setBackground(getResources().getDrawable(R.drawable.white_border));
                    email_error.setVisibility(View.VISIBLE);
                    //edit the color of email_error
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    //change src of email_error
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    //change background of send_button
                    send_button.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    send_button.setTextColor(getResources().getColor(R.color.main_color_gray));
                    edt_email.setTextColor(getResources().getColor(R.color.btn_color));
                }
            }
        });


        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click repeats the watcher's checks because the watcher never disables the
                // button: empty and malformed addresses each get their own toast, and no request
                // is sent.
                if (edt_email.getText().toString().equals("")) {
                    email_error.setVisibility(View.VISIBLE);
                    email_error.setColorFilter(getResources().getColor(R.color.white));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    Toast.makeText(application, Util.setLabel(Ced_ForgotPassword.this, getString(R.string.please_enter_email), "please_enter_email"), Toast.LENGTH_SHORT).show();
                } else {
                    if (!isValidateEmail(edt_email.getText().toString())) {
                        email_error.setVisibility(View.VISIBLE);
                        email_error.setColorFilter(getResources().getColor(R.color.white));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        Toast.makeText(application, Util.setLabel(Ced_ForgotPassword.this, getString(R.string.please_enter_valid_email), "please_enter_valid_email"), Toast.LENGTH_SHORT).show();
                    } else {
                        // The progress bar is shown before the request and hidden again as the
                        // first step of the callback.
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        // Read from edt_Email, which is the same input view that edt_email
                        // validated.
                        email = edt_Email.getText().toString();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("email", email);
                            Context context = getApplicationContext();
                            Ced_SessionManagement_login session_login = new Ced_SessionManagement_login(context);
                            // store_id is added only when the session holds one; otherwise the
                            // body carries the email field alone.
                            if (session_login.getStoreId() != null) {
                                jsonObject.put("store_id", session_login.getStoreId());
                            }
                        } catch (Exception e) {
                            // A failed put is only logged; the request still goes out with
                            // whatever fields were added before the failure.
                            e.printStackTrace();
                        }
                        Ced_AsyncResponse asyncResponse = new Ced_AsyncResponse() {
                            @Override
                            public void processFinish(Object output) {
                                // The result is stored as text in out so that applydata can parse
                                // it.
                                out = output.toString();
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                                // When getExtensionAddon is false the reply is ignored and
                                // Ced_NoModule is opened; CLEAR_TASK together with NEW_TASK
                                // empties the back stack, so the user cannot return here.
                                if (cedFunctionalityList.getExtensionAddon()) {
                                    applydata();
                                } else {
                                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }
                            }
                        };
                        String output = jsonObject.toString();
                        // The request object gets the callback, this activity, the POST method and
                        // the JSON body; execute then targets Url.
                        Ced_ClientRequestResponseRest mainAPI = new Ced_ClientRequestResponseRest(asyncResponse, Ced_ForgotPassword.this, "POST", output);
                        mainAPI.execute(Url);
                    }
                }
            }
        });
        // Labels are applied last, after every view they touch has been looked up.
        setLabels();
    }

    /**
     * Replaces the layout's texts with values from Util.setLabel, giving each call a bundled
     * string resource and a key name.
     */
    private void setLabels() {
        head.setText(Util.setLabel(getApplicationContext(), getString(R.string.pswd_reset), "password_reset"));
        head_2.setText(Util.setLabel(getApplicationContext(), getString(R.string.forgot_pswd_txt), "please_enter_your_email_so_we_can_send_you_the_password_reset_steps"));
        edt_email.setHint(Util.setLabel(getApplicationContext(), getString(R.string.email), "email"));
        send_button.setText(Util.setLabel(getApplicationContext(), getString(R.string.Send), "send"));
        forgotTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.password_reset), "password_reset"));
    }

    private boolean isValidateEmail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return pattern.matcher(email).matches();
    }

    private void applydata() {
        // A header field equal to the string false sends the user to Ced_UnAuthourizedRequestError
        // with the task cleared; otherwise the method expects data.customer as an array and reacts
        // to each entry's status.
        try {
            jsonObj = new JSONObject(out);
            if (jsonObj.has("header") && jsonObj.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            } else {
                // A reply without data or customer throws JSONException; the catch logs it and
                // still sends the broadcast.
                response = jsonObj.getJSONObject(KEY_OBJECT).getJSONArray(KEY_ITEM);
                for (int i = 0; i < response.length(); i++) {
                    JSONObject c = response.getJSONObject(i);
                    String status = c.getString(KEY_STATUS);
                    // Statuses other than success and error produce no toast and change nothing.
                    if (status.equals("success")) {
                        String message = c.getString(KEY_MESSAGE);
                        // The success toast places the entered address between two labels, so the
                        // wording holds whether or not an account exists.
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.if_there_is_account_associated), "if_there_is_account_associated") + " " + edt_Email.getText().toString() + " " + Util.setLabel(getApplicationContext(), getString(R.string.you_will_get_email), "you_will_get_email"), Toast.LENGTH_LONG).show();

                        // On success the customer id, the login session, other session data,
                        // stored addresses and the selected tab are all reset, and any Facebook
                        // login is ended, so the user comes back signed out.
                        session.ClearCustomerId();
                        session.logoutUser();
                        management.clear_data();

                        Ced_AddressDataBaseAdapter mAddressDataBaseAdapter 	= new Ced_AddressDataBaseAdapter(getApplicationContext());
                        mAddressDataBaseAdapter.deleteEntry();
                        GlobleVariables.SELECTED_TAB = "0";

                        // The SDK is initialised before LoginManager is used for the logout.
                        FacebookSdk.sdkInitialize(getApplicationContext());
                        LoginManager.getInstance().logOut();
                        // forgot_tag 1 returns to the previous screen; any other value, or none,
                        // restarts at Ced_Home_page_logo with the back stack cleared.
                        if (forgotTag != null && forgotTag.equals("1")) {
                            finish();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                    } else if (status.equals("error")) {
                        String message = c.getString(KEY_MESSAGE);
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.this_email_address_not_found), "this_email_address_not_found"), Toast.LENGTH_LONG).show();
                    }
                }
                // Sent once per reply after the loop, however many entries the array held.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen, like the back image does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
