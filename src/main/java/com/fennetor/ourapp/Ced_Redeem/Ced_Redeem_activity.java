/*
 * Shows a voucher-redeem screen inside the navigation activity's frame, lets the user enter and
 * submit a voucher code, then refreshes and displays the customer's store credit. onCreate
 * inflates the layout, reads an optional prefilled code and a starting credit string from the
 * intent, and wires the views in a fixed order. Tapping Apply runs validation and then
 * callAddRedeem; a server code of "1" chains into getStoreCredit, which updates the credit label,
 * a stored preference and a success dialog, while "-1" or "0" opens the failure dialog. Both
 * network replies arrive through Ced_AsyncResponse callbacks that share the progress bar and view
 * fields with the activity.
 */
package com.fennetor.ourapp.Ced_Redeem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener; onClick tells the back image and the Apply text apart by
 * comparing view references.
 */
public class Ced_Redeem_activity  extends Ced_NavigationActivity implements View.OnClickListener {

    Activity mActivity;
    Ced_SessionManagement_login session;

    TextView txtRedeem,txt_redeem_voucher,txt_redeem_voucher_ar,txtApply,txtYourStoreCredit,txtStoreCreditValue;
    LinearLayout rlRedeem,rlRedeemAr;
    EditText edtRedeemVoucher;
    ImageView imgBack;
    /**
     * Starting credit text copied from the "store_credit" intent extra; later refreshes write
     * straight to the label and not to this field.
     */
    String storeCredit = "";
    String addRedeemCode = "";
    /**
     * Filled from the intent before the views are looked up; any non-empty value other than
     * "redeem" becomes the prefilled voucher code.
     */
    private String selectedCategoryId="";
    DotProgressBar mProgress;
    /**
     * Both endpoint strings stay empty until onCreate assigns them, so no request may be started
     * before then.
     */
    String getStoreCrditURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is attached to the parent's frame container rather than set as the
        // content view, which relies on super.onCreate having set a layout that contains that
        // container.
        ViewGroup mainContent = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_ced__redeem_activity, mainContent,true);
        mActivity = Ced_Redeem_activity.this;
        session = new Ced_SessionManagement_login(Ced_Redeem_activity.this);

        // Must be read before setFindViewById, which uses selectedCategoryId to prefill the
        // voucher field.
        if (getIntent().hasExtra(AppConstant.SELECTION_CATEGORY_ID)){
            selectedCategoryId=((getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID)));
        }
        // setFindViewById has to run before setLabels, setBackgroundView, setHideShowArabicView
        // and setOnClickEvents, since each of those dereferences the view fields it assigns.
        setToolbarView();
        setFindViewById();
        setLabels();
        setBackgroundView();
        setHideShowArabicView();
        setOnClickEvents();

        // Looked up separately; both response callbacks null-check it before changing its
        // visibility.
        mProgress = findViewById(R.id.progress);

        addRedeemCode = "https://shop.example/rest/V1/mobiconnect/checkout/redeem";
        getStoreCrditURL = "https://shop.example/rest/V1/mobiconnect/storecredit";

        // The extra is shown as given; without it the label keeps whatever text the layout
        // defines.
        if (getIntent().hasExtra("store_credit")){
            storeCredit = getIntent().getStringExtra("store_credit");
            txtStoreCreditValue.setText(storeCredit);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation.
        setBottomTABCount();
    }

    /**
     * Shows the progress bar, builds a JSON body with customer_id and the trimmed code under the
     * key "redeemecode", and POSTs it to addRedeemCode; the entered code "  AB12 " is sent as
     * "AB12".
     */
    private void callAddRedeem(){
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);

        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", session.getCustomerid());
            jsonObject.put("redeemecode", edtRedeemVoucher.getText().toString().trim());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    output.toString();
                    // Replies with a "code" key branch on its value: "1" starts the store-credit
                    // refresh, "-1" or "0" opens the failure dialog, and any other value only
                    // hides the progress bar; the bar is hidden here even though the chained
                    // request may still be running.
                    if (((JSONObject) output).has("code")) {
                        try {
                            if (((JSONObject) output).getString("code").equals("1")) {
                                getStoreCredit();
                            }
                            else if (((JSONObject) output).getString("code").equals("-1") ||
                                    ((JSONObject) output).getString("code").equals("0")){
                                ShowSuccessFailureView("0");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);

                        }

                    }
                    else {
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);

                        }
                        try {
                            // Without a "code" key the reply's "message" string is toasted; if
                            // that key is missing too, the JSONException is caught and nothing is
                            // shown.
                            Toast.makeText(mActivity, ((JSONObject) output).getString("message"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }}, Ced_Redeem_activity.this, "POST", jsonObject.toString()).execute(addRedeemCode);

        }    catch (Exception e) {

            e.printStackTrace();

            // If building or starting the request throws, the user is sent to Ced_MainActivity in
            // a fresh task, since CLEAR_TASK together with NEW_TASK drops the existing back stack,
            // and Constants.intent is broadcast locally.
            Intent loginactivity = new Intent(getApplicationContext(), Ced_MainActivity.class);
            loginactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginactivity);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    private void setToolbarView() {

        // Both inherited toolbars are hidden, leaving this screen's own back image as the visible
        // way back.
        rlToolBarNew.setVisibility(View.GONE);
        rlToolBar.setVisibility(View.GONE);
    }

    private void setOnClickEvents() {

        // When the locale string contains "ar" the back image is turned 180 degrees so the arrow
        // points the other way.
        if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
            imgBack.setRotation(180);
        } else {
            imgBack.setRotation(0);
        }
        imgBack.setOnClickListener(this);
        txtApply.setOnClickListener(this);
    }

    /**
     * Exactly one of the two heading rows is visible, chosen by the same locale test used for the
     * back image.
     */
    private void setHideShowArabicView() {
        if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
            rlRedeemAr.setVisibility(View.VISIBLE);
            rlRedeem.setVisibility(View.GONE);

        } else {
            rlRedeemAr.setVisibility(View.GONE);
            rlRedeem.setVisibility(View.VISIBLE);

        }
    }

    private void setBackgroundView() {

        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        edtRedeemVoucher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // An empty field gets the black border and any text gets the selected border, so
                // typing "A" switches to the selected style. The watcher is attached after
                // setFindViewById prefills the field, so a prefilled code keeps the layout's
                // background until the next edit.
                if (edtRedeemVoucher.getText().toString().isEmpty()) {
                    edtRedeemVoucher.setBackground(getResources().getDrawable(R.drawable.black_editext_border));
                }
                else {
                    if(edtRedeemVoucher.getText().toString().length() == 0){
                        edtRedeemVoucher.setBackground(getResources().getDrawable(R.drawable.black_editext_border));
                    }else{
                        edtRedeemVoucher.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    }

                }
            }
        });



    }

    private void setFindViewById() {

        imgBack = findViewById(R.id.imgBack);
        txtRedeem = findViewById(R.id.txtRedeem);
        txt_redeem_voucher = findViewById(R.id.txt_redeem_voucher);
        txt_redeem_voucher_ar = findViewById(R.id.txt_redeem_voucher_ar);
        txtApply = findViewById(R.id.txtApply);
        txtYourStoreCredit = findViewById(R.id.txtYourStoreCredit);
        txtStoreCreditValue = findViewById(R.id.txtStoreCreditValue);
        rlRedeem = findViewById(R.id.rlRedeem);
        rlRedeemAr = findViewById(R.id.rlRedeemAr);
        edtRedeemVoucher = findViewById(R.id.edtRedeemVoucher);
        // Prefill rule: an empty id or the literal "redeem" leaves the field blank, while an id
        // such as "ABC123" is placed in the field as the code.
        if (Util.notNullEmpty(selectedCategoryId)){
            if (!selectedCategoryId.equals("redeem")){
                edtRedeemVoucher.setText(selectedCategoryId);
            }
        }
    }
    /**
     * Any argument other than "1" shows the failure icon and text. The dialog is built inside
     * runOnUiThread so it can be opened from network callbacks; exceptions while building it are
     * printed and no dialog appears.
     */
    private void ShowSuccessFailureView(final String isValid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Dialog dialog = new Dialog(Ced_Redeem_activity.this, R.style.DialogSlideAnim);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_gift_card_success_fail);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ViewGroup contentView = (ViewGroup) dialog.getWindow().getDecorView();
                    Animation scale_up = AnimationUtils.loadAnimation(Ced_Redeem_activity.this, R.anim.push_up_in);
                    contentView.startAnimation(scale_up);
                    // Copies the dialog window's current attributes, then widens it to full width
                    // with wrapped height, centred.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(lp);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    ImageView imgSucessFail = dialog.findViewById(R.id.imgSucessFail);
                    TextView txtSuccessFail = dialog.findViewById(R.id.txtSuccessFail);
                    TextView txtStartShopping = dialog.findViewById(R.id.txtStartShopping);
                    TextView txtAddCode = dialog.findViewById(R.id.txtAddCode);

                    if (isValid.equals("1")) {
                        txtSuccessFail.setText(Util.setLabel(mActivity,mActivity.getString(R.string.thanks_your_coucher_code),"thanks_your_coucher_code"));
                        imgSucessFail.setImageResource(R.drawable.right_round_success);
                    } else {
                        imgSucessFail.setImageResource(R.drawable.cancel_icon_redeem);
                        txtSuccessFail.setText(Util.setLabel(mActivity,mActivity.getString(R.string.sorry_the_voucher_code_is_incorrect),"sorry_the_voucher_code_is_incorrect"));

                    }
                    txtStartShopping.setText(Util.setLabel(mActivity,mActivity.getString(R.string.start_shopping),"start_shopping"));
                    txtAddCode.setText(Util.setLabel(mActivity,mActivity.getString(R.string.add_another_code),"add_another_code"));
                    // Start shopping resets GlobleVariables.SELECTED_TAB to "0", opens
                    // Ced_Home_page_logo in a new cleared task with "exceptfromhome" set to
                    // "true", and finishes this screen.
                    txtStartShopping.setOnClickListener(view -> {
                        dialog.dismiss();
                        GlobleVariables.SELECTED_TAB = "0";
                        Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("exceptfromhome", "true");
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        finish();
                    });
                    // Add another code keeps the user here: it closes the dialog and empties the
                    // field for a new attempt, and clearing the text also fires the watcher, which
                    // sets the black border again.
                    txtAddCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            edtRedeemVoucher.setBackground(getResources().getDrawable(R.drawable.black_editext_border));
                            edtRedeemVoucher.setText("");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Called only after a successful redeem; POSTs customer_id, store_id and the current country
     * code, then parses the reply text into a JSONObject.
     */
    private void getStoreCredit() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", session.getCustomerid());
            jsonObject.put("store_id", session.getStoreId());
            jsonObject.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    String jsonString = output.toString();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonString);

                        // The label changes only when data.status is the string "true", but the
                        // preference write and success dialog below run whenever data.store_credit
                        // exists; for {"data":{"status":"false","store_credit":"10"}} the label is
                        // unchanged, "10" is stored and the success dialog opens.
                        if (jsonObject.getJSONObject("data").getString("status").equals("true")){
                            txtStoreCreditValue.setText(jsonObject.getJSONObject("data").getString("store_credit"));
                        }

                        Pref.setValue(mActivity, AppConstant.STORE_CREDIT, jsonObject.getJSONObject("data").getString("store_credit"));
                        ShowSuccessFailureView("1");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    } catch (JSONException e) {
                        // A missing "data" object or "store_credit" key, or unparsable text, lands
                        // here: the failure dialog opens and the same local broadcast is sent as
                        // on success.
                        ShowSuccessFailureView("0");
                        e.printStackTrace();
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }

                }
            }, Ced_Redeem_activity.this, "POST", jsonObject.toString()).execute(getStoreCrditURL);
        } catch (Exception e) {
            // Failures while building the body or starting the request are only printed; no dialog
            // or toast follows.
            e.printStackTrace();
        }

    }

    /**
     * Checks the raw, untrimmed text, while callAddRedeem sends the trimmed text; on failure it
     * focuses the field, toasts a localised prompt and blocks the request.
     */
    private boolean validation() {
        if (Validator.isEmptyStr(edtRedeemVoucher.getText().toString())) {
            edtRedeemVoucher.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity,getString(R.string.please_enter_redeem_voucher_code),"please_enter_redeem_voucher_code"), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Each label comes from Util.setLabel with the bundled string resource and a key; both voucher
     * headings share the key "redeem_voucher_code".
     */
    private void setLabels() {

        txtRedeem.setText(Util.setLabel(mActivity,getString(R.string.redeem),"redeem"));
        txtYourStoreCredit.setText(Util.setLabel(mActivity,getString(R.string.your_store_credit),"your_store_credit"));
        txt_redeem_voucher.setText(Util.setLabel(mActivity,getString(R.string.redeem_voucher_code),"redeem_voucher_code"));
        txt_redeem_voucher_ar.setText(Util.setLabel(mActivity,getString(R.string.redeem_voucher_code),"redeem_voucher_code"));
        txtApply.setText(Util.setLabel(mActivity,getString(R.string.apply),"apply"));
        edtRedeemVoucher.setHint(Util.setLabel(mActivity,getString(R.string.your_redeem_voucher),"your_redeem_voucher"));

    }

    @Override
    public void onClick(View v) {
        // Compares references to the views stored by setFindViewById, so only those two views
        // trigger an action.
        if (v == imgBack) {
            onBackPressed();
        }
        else if (v == txtApply){
            if (validation())
                callAddRedeem();
        }
    }

    @Override
    public void onBackPressed() {
        // finish follows the inherited back handling, so both the back image and the system back
        // key end this screen.
        super.onBackPressed();
        finish();
    }

}
