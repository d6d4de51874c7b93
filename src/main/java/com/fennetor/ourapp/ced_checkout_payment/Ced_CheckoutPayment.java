/*
 * Takes card details on a payment form, trades them for a card token, then asks for a 3-D Secure
 * payment and follows its redirect in a web view until the page returns to the success or failure
 * URL. A valid Pay press runs onClick, then setCardJsonData and sendCardDetailInfo, which posts to
 * cardURL with the public key. The token that comes back feeds setRequestpaymentJson and then
 * dopayment, which posts to paymentUrl with the secret key. When the web view reaches a result
 * URL, saveAdditionalinfo reports it to the shop backend and then opens the order view or shows a
 * failure toast. setData reads the mode, keys, URLs and order id from the intent, so they must be
 * set before any request is sent. Each cancel path, including the back button, ends in
 * PaymentFaield.
 */
package com.fennetor.ourapp.ced_checkout_payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.textfield.TextInputLayout;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_Summary;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.CreditCardExpiryInputFilter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Util;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.requestModel.CheckoutCardPaymentParam;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.CheckoutSummaryViewModel;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the parent navigation activity's frame container and listens both for the Pay click and
 * for page events from the advanced web view. Fields such as bottom_toolbar, mToolbar, toolimage,
 * grand_total and ced_sessionManagement_login are not declared here, so they are inherited.
 */
public class Ced_CheckoutPayment extends Ced_NavigationActivity implements View.OnClickListener, AdvancedWebView.Listener {
    EditText MageNative_name_checkout, MageNative_cardNo_checkout, MageNative_expire_checkout, MageNative_cvv_checkout;

    TextInputLayout MageNative_name_layout, MageNative_cardNo_layout, MageNative_expire_layout, MageNative_cvv_layout;
    TextView MageNative_pay_now;
    private AdvancedWebView mWebView;
    DotProgressBar mProgressBar;
    Bundle mBundle;
    /**
     * The value "1" selects the sandbox token and payment endpoints and any other non-null value
     * selects the live ones. A null value leaves cardURL and paymentUrl empty.
     */
    public String mode = "";
    /**
     * isPublicKey goes with the token request and isSecretKey with the payment request.
     * success_url and fail_url are matched against the pages the web view loads, and orderID is
     * both the payment reference and the id sent to the backend.
     */
    public String isSecretKey = "", isPublicKey = "", success_url = "", fail_url = "", orderID = "";
    /**
     * Keeps its "" default unless the intent carries a try_order_id extra. It is passed on in the
     * cancel broadcast and to the order view.
     */
    public String try_order_id = "";

    /**
     * The token endpoint, chosen from mode in setData and in callToSaveCardDetails.
     */
    String cardURL = "";
    Ced_SessionManagement_login session;
    public String order_date;
    TextView head, head_2;
    LinearLayout llExpiremain, llHeading;
    private LinearLayout llToolbar;
    private AppCompatImageView backButtonNew;
    LinearLayout cvv_LL;
    LinearLayout expire_date;
    private LinearLayout card_name;
    private LinearLayout card_number;
    private BeanCountryModel.Country country;
    private Ced_SessionManagement cedSessionManagement;
    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    /**
     * The payment endpoint that dopayment posts to. It is chosen together with cardURL.
     */
    String paymentUrl = "";
    /**
     * Not read here. It is handed back in the cancel broadcast that PaymentFaield sends.
     */
    String oldCheckOutResponse = "";
    private ArrayList<Cart_Product_Model> order_cart_data;
    /**
     * Filled from the token response in sendCardDetailInfo and sent as the payment source in
     * setRequestpaymentJson.
     */
    private String token = "";
    private boolean isSend = false;
    /**
     * The amount in minor units, set by setRequestpaymentJson and later reported by
     * callAnalyticsMethod. It stays 0 until a payment request has been built.
     */
    private int price;
    /**
     * Set in the card-number watcher's onTextChanged and read in its afterTextChanged. It tells
     * whether to add a space or remove one.
     */
    private boolean isDelete = false;
    /**
     * Compared with "true" to pick the try-checkout paths. saveAdditionalinfo clears it once
     * try_order_id has been sent.
     */
    private String isTryFree = "";
    private String isFrom = "";
    private String couponCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup viewGroup = findViewById(R.id.MageNative_frame_container);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_ced__checkout_payment, viewGroup, true);
        country = ViewUtils.getCurrentCountryData(this);
        checkoutSummaryViewModel = new BaseViewModelFactory().create(CheckoutSummaryViewModel.class);
        // The coupon is taken only from this extra and is used only in the purchase analytics
        // event.
        if(getIntent().hasExtra("couponCode")) {
            couponCode = getIntent().getStringExtra("couponCode");
        }
        setData();
        handleApi();
    }

    /**
     * Reads the intent extras and wires the form. The view lookups in setFindfViewID must come
     * before the listeners and labels, since those use the fields it assigns.
     */
    private void setData() {
        session = new Ced_SessionManagement_login(Ced_CheckoutPayment.this);
        cedSessionManagement = new Ced_SessionManagement(Ced_CheckoutPayment.this);

        bottom_toolbar.setVisibility(View.GONE);
        setFindfViewID();
        // The CVV listeners attached here decide when the Pay button becomes usable.
        setEnableDisbableButtonEvent();
        // Pay starts disabled. Only the CVV watcher turns it on.
        setOnClick();
        setLabelValue();
        mBundle = getIntent().getExtras();
        // With no extras at all, mode stays "" and both endpoint URLs stay empty.
        if (mBundle != null) {
            this.mode = mBundle.getString("mode");
            this.orderID = mBundle.getString("orderID");
            if (getIntent().hasExtra("try_order_id")) {
                this.try_order_id = mBundle.getString("try_order_id");
            }
            this.success_url = mBundle.getString("success_url");
            this.fail_url = mBundle.getString("fail_url");
            this.isSecretKey = mBundle.getString("isSecretKey");
            this.isPublicKey = mBundle.getString("isPublicKey");
            this.order_date = mBundle.getString("order_date");
            this.oldCheckOutResponse = getIntent().getStringExtra("oldCheckOutResponse");

            isFrom = getIntent().getStringExtra("isFrom");
            isTryFree = getIntent().getStringExtra("key_is_try_true");

            // For example, mode "1" gives the sandbox token URL with
            // AppConstant.PAYMENT_SANDBOX_URL, and mode "2" gives the live pair.
            if (mode != null) {
                if (mode.equals("1")) {
                    cardURL = "https://api.sandbox.checkout.com/tokens";
                    paymentUrl = AppConstant.PAYMENT_SANDBOX_URL;
                } else {
                    cardURL = "https://api.checkout.com/tokens";
                    paymentUrl = AppConstant.PAYMENT_LIVE_URL;
                }
            }
        }
        // The cart list is forwarded unchanged to the order view after a successful payment.
        if (getIntent().hasExtra("order_cart_data")) {
            order_cart_data = new ArrayList<>();
            order_cart_data = (ArrayList<Cart_Product_Model>) getIntent().getSerializableExtra("order_cart_data");
        }
        // CreditCardExpiryInputFilter shapes what can be typed into the expiry field. onClick
        // later requires it to be five characters long.
        MageNative_expire_checkout.setFilters(new InputFilter[]{new CreditCardExpiryInputFilter()});
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // This check uses contains("ar"), so any locale string holding "ar" turns the toolbar
        // right-to-left. setFindfViewID uses an exact match instead.
        if (session.getStoreLocale().contains("ar")) {
            mToolbar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            mToolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // The custom back button goes through onBackPressed, which cancels the payment instead of
        // just closing the screen.
        backButtonNew.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Disabled and not clickable at first. The CVV watcher turns it on once three characters are
     * entered.
     */
    private void setOnClick() {
        MageNative_pay_now.setClickable(false);
        MageNative_pay_now.setEnabled(false);
        MageNative_pay_now.setOnClickListener(this);
    }

    /**
     * Builds the token request body from the form. For example, "1234 5678 9012 3456" with expiry
     * "08/27" gives number "1234567890123456", expiry_month "08" and expiry_year "27". onClick has
     * already checked that the expiry is five characters before calling this.
     */
    private void setCardJsonData() {
        mProgressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "card");
            jsonObject.put("name", MageNative_name_checkout.getText().toString());
            jsonObject.put("number", MageNative_cardNo_checkout.getText().toString().replaceAll(" ", ""));
            String[] args = MageNative_expire_checkout.getText().toString().split("/");
            jsonObject.put("expiry_month", args[0]);
            jsonObject.put("expiry_year", args[1]);
            jsonObject.put("cvv", MageNative_cvv_checkout.getText().toString());
            // Sending the JSON starts the token, payment and web view chain. The progress bar
            // shown above is hidden in the response callback.
            sendCardDetailInfo(jsonObject.toString());
            Util.hideKeyboardFrom(Ced_CheckoutPayment.this, getCurrentFocus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same card fields as a typed parameter object and sends them through the view
     * model, choosing the sandbox or live call from mode just as setData does. The result reaches
     * the observer registered in handleApi.
     */
    private void callToSaveCardDetails() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        CheckoutCardPaymentParam checkoutCardPaymentParam = new CheckoutCardPaymentParam();
        checkoutCardPaymentParam.setType("card");
        checkoutCardPaymentParam.setName(MageNative_name_checkout.getText().toString());
        checkoutCardPaymentParam.setCardNumber(MageNative_cardNo_checkout.getText().toString().trim().replaceAll(" ", ""));
        String[] args = MageNative_expire_checkout.getText().toString().split("/");
        checkoutCardPaymentParam.setExpiryMonth(args[0]);
        checkoutCardPaymentParam.setExpiryYear(args[1]);
        checkoutCardPaymentParam.setCvv(MageNative_cvv_checkout.getText().toString());
        if (mode != null) {
            if (mode.equals("1")) {
                cardURL = "https://api.sandbox.checkout.com/tokens";
                paymentUrl = AppConstant.PAYMENT_SANDBOX_URL;
                checkoutSummaryViewModel.CallTOCardSaveSandBox(checkoutCardPaymentParam);
            } else {
                cardURL = "https://api.checkout.com/tokens";
                paymentUrl = AppConstant.PAYMENT_LIVE_URL;
                checkoutSummaryViewModel.CallTOCardSaveLive(checkoutCardPaymentParam);
            }
        }
    }

    /**
     * Observes saveCardLiveData for this activity's lifecycle. Each emission only hides the
     * progress bar and logs the result.
     */
    private void handleApi() {
        checkoutSummaryViewModel.saveCardLiveData.observe(this, res -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            Log.d("TAG", "JSON String" + res);
        });
    }

    /**
     * Binds the form views, hides the parent's toolbar parts, aligns the text by locale, and
     * attaches focus and text watchers that restyle each field's border.
     */
    private void setFindfViewID() {
        toolimage.setVisibility(View.GONE);
        MageNative_cvv_layout = findViewById(R.id.MageNative_cvv_layout);
        MageNative_name_layout = findViewById(R.id.MageNative_name_layout);
        MageNative_cardNo_layout = findViewById(R.id.MageNative_cardNo_layout);
        MageNative_expire_layout = findViewById(R.id.MageNative_expire_layout);
        backButtonNew = findViewById(R.id.backButtonNew);
        llToolbar = findViewById(R.id.llToolbar);
        card_name = findViewById(R.id.card_name);
        card_number = findViewById(R.id.card_number);
        cvv_LL = findViewById(R.id.cvv_LL);
        MageNative_name_checkout = findViewById(R.id.MageNative_name_checkout);
        MageNative_cardNo_checkout = findViewById(R.id.MageNative_cardNo_checkout);
        MageNative_expire_checkout = findViewById(R.id.MageNative_expire_checkout);
        MageNative_cvv_checkout = findViewById(R.id.MageNative_cvv_checkout);
        MageNative_pay_now = findViewById(R.id.MageNative_pay_now);
        head_2 = findViewById(R.id.head_2);
        mProgressBar = findViewById(R.id.mProgressBar_payment);
        cvv_LL = findViewById(R.id.cvv_LL);
        expire_date = findViewById(R.id.expire_date);
        llExpiremain = findViewById(R.id.llExpiremain);
        llHeading = findViewById(R.id.llHeading);
        head = findViewById(R.id.head);

        // Hiding the parent's toolbar and main layout leaves llToolbar, with its own back button,
        // as the visible header.
        rlToolBarNew.setVisibility(View.GONE);
        mainRL.setVisibility(View.GONE);
        // An exact "ar" locale aligns every field to the right and uses the right-to-left back
        // icon and toolbar direction. Every other locale aligns left.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            MageNative_name_checkout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            MageNative_name_checkout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            MageNative_cardNo_checkout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            MageNative_cardNo_checkout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            MageNative_expire_checkout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            MageNative_expire_checkout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            MageNative_cvv_checkout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            MageNative_cvv_checkout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            backButtonNew.setImageResource(R.drawable.icon_back_white_round_rtl);
            llToolbar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {

            MageNative_name_checkout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            MageNative_name_checkout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            MageNative_cardNo_checkout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            MageNative_cardNo_checkout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            MageNative_expire_checkout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            MageNative_expire_checkout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            MageNative_cvv_checkout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            MageNative_cvv_checkout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            backButtonNew.setImageResource(R.drawable.icon_back_white);
            llToolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Runs on both gaining and losing focus. A field with text gets the filled background and
        // an empty one gets the plain border.
        MageNative_name_checkout.setOnFocusChangeListener((view, hasFocus) -> {
            if (com.fennetor.ourapp.util.Util.notNullEmpty(MageNative_name_checkout.getText().toString().trim())) {
                card_name.setBackgroundResource(R.drawable.text_view_background);
            } else {
                card_name.setBackgroundResource(R.drawable.black_editext_border);
            }
        });

        MageNative_cardNo_checkout.setOnFocusChangeListener((view, hasFocus) -> {
            if (com.fennetor.ourapp.util.Util.notNullEmpty(MageNative_cardNo_checkout.getText().toString().trim())) {
                card_number.setBackgroundResource(R.drawable.text_view_background);
            } else {
                card_number.setBackgroundResource(R.drawable.black_editext_border);
            }
        });

        MageNative_expire_checkout.setOnFocusChangeListener((view, hasFocus) -> {
            if (com.fennetor.ourapp.util.Util.notNullEmpty(MageNative_expire_checkout.getText().toString().trim())) {
                expire_date.setBackgroundResource(R.drawable.text_view_background);
            } else {
                expire_date.setBackgroundResource(R.drawable.black_editext_border);
            }
        });

        MageNative_cvv_checkout.setOnFocusChangeListener((view, hasFocus) -> {
            if (com.fennetor.ourapp.util.Util.notNullEmpty(MageNative_cvv_checkout.getText().toString().trim())) {
                cvv_LL.setBackgroundResource(R.drawable.text_view_background);
            } else {
                cvv_LL.setBackgroundResource(R.drawable.black_editext_border);
            }
        });

        // Groups digits as they are typed. onTextChanged records whether the edit removed
        // characters, and afterTextChanged adds or removes a space at every fifth position.
        MageNative_cardNo_checkout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 19 characters means 16 digits plus 3 separating spaces, the same length onClick
                // requires.
                if (s.toString().length() == 19) {
                    card_number.setBackgroundResource(R.drawable.text_view_background);
                } else {
                    card_number.setBackgroundResource(R.drawable.black_editext_border);
                }

                if (s.toString().length() >= 4 || s.toString().length() >= 8
                        || s.toString().length() >= 12) {
                    String spaced = s + " ";
                }
                // A non-zero before means characters were replaced or removed, which is treated as
                // a deletion.
                if (before == 0) {
                    isDelete = false;
                } else {
                    isDelete = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String source = editable.toString();

                int len = source.length();

                StringBuilder builder;
                builder = new StringBuilder();
                builder.append(source);

                // Groups the card number in blocks of four separated by a space
                if (len > 0) {

                    // Typing "12345" gives length 5, so a space goes in at index 4 and the text
                    // becomes "1234 5". Deleting the "5" from "1234 5" leaves "1234 " of length 5,
                    // and the trailing space is removed to give "1234".
                    if ((len % 5) == 0) {
                        if (isDelete) {
                            builder.deleteCharAt(len - 1);
                        } else {
                            builder.insert(len - 1, " ");
                        }
                        // setText runs this watcher again, but the new length (6 or 4 in the
                        // examples) is not a multiple of 5, so it does not repeat.
                        MageNative_cardNo_checkout.setText(builder);
                        // setText moves the cursor back to the start, so it is placed at the end
                        // again.
                        MageNative_cardNo_checkout.setSelection(MageNative_cardNo_checkout.getText().length());
                    }
                }
            }
        });

        // In MM/YY format, a change that starts at index 4 is the last character, so the field
        // shows as complete. Any other edit shows the plain border.
        MageNative_expire_checkout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start_cc_details, int before, int i2) {

                if (start_cc_details == 4) {
                    expire_date.setBackgroundResource(R.drawable.text_view_background);
                } else {
                    expire_date.setBackgroundResource(R.drawable.black_editext_border);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each hint comes from Util.setLabel, which is given the string resource and the matching
     * LabelKey.
     */
    private void setLabelValue() {

        head.setHint(com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.card_detail), LabelKey.CARD_DETAIL));
        head_2.setHint(com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.required_fields), LabelKey.CARD_REQUIRED_FIELDS));
        MageNative_pay_now.setHint(com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.pay_now), LabelKey.PAY_NOW));

        MageNative_name_checkout.setHint(com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.holder), LabelKey.CARD_HOLDER_NAME));
        MageNative_cardNo_checkout.setHint(com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.card_number), LabelKey.CARD_NUMBER));
        MageNative_expire_checkout.setHint(com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.expire_date), LabelKey.CARD_EXPIRY_DATE));
        MageNative_cvv_checkout.setHint(com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.enter_cvv), LabelKey.CARD_CVV));
    }

    /**
     * Controls the Pay button from the CVV field. It is enabled only when the CVV has at least
     * three characters, and onClick still rejects any length other than exactly three.
     */
    private void setEnableDisbableButtonEvent() {
        // Focusing or leaving an empty CVV field marks it as an error and disables Pay.
        MageNative_cvv_checkout.setOnFocusChangeListener((view, hasFocus) -> {
            if (MageNative_cvv_checkout.getText().toString().isEmpty()) {
                MageNative_pay_now.setClickable(false);
                MageNative_pay_now.setEnabled(false);
                cvv_LL.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                MageNative_cvv_layout.setHintTextAppearance(R.style.HintText_error);
                MageNative_pay_now.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                MageNative_pay_now.setTextColor(getResources().getColor(R.color.main_color_gray));
            }
        });

        MageNative_cvv_checkout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three cases: "" or "12" show the error styling and disable Pay, while "123"
                // restores the normal styling and enables it.
                if (MageNative_cvv_checkout.getText().toString().isEmpty()) {
                    cvv_LL.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                    MageNative_cvv_layout.setHintTextAppearance(R.style.HintText_error);
                    MageNative_pay_now.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    MageNative_pay_now.setTextColor(getResources().getColor(R.color.main_color_gray));
                    MageNative_pay_now.setEnabled(false);
                    MageNative_pay_now.setClickable(false);
                } else if (MageNative_cvv_checkout.getText().toString().length() >= 3) {
                    cvv_LL.setBackground(getResources().getDrawable(R.drawable.text_view_background));
                    MageNative_cvv_layout.setHintTextAppearance(R.style.HintText);
                    MageNative_pay_now.setBackground(getResources().getDrawable(R.drawable.corner));
                    MageNative_pay_now.setTextColor(getResources().getColor(R.color.white));
                    MageNative_pay_now.setEnabled(true);
                    MageNative_pay_now.setClickable(true);
                } else {
                    MageNative_cvv_layout.setHintTextAppearance(R.style.HintText_error);
                    cvv_LL.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                    MageNative_pay_now.setEnabled(false);
                    MageNative_pay_now.setClickable(false);
                    MageNative_pay_now.setBackground(getResources().getDrawable(R.drawable.btn_dark_background_outline));
                    MageNative_pay_now.setTextColor(getResources().getColor(R.color.main_color_gray));
                }
            }
        });
    }

    /**
     * Posts the card JSON to cardURL with the public key. A "422" reply, or a successresponse
     * whose token is empty, cancels the payment. A non-empty token is stored and the payment
     * request is built. A null reply, or one without successresponse, re-enables Pay so the user
     * can try again.
     */
    public void sendCardDetailInfo(String json) {
        try {
            new Ced_ClientRequestResponseRest(isPublicKey, new Ced_AsyncResponse() {

                @Override
                public void processFinish(Object res) throws JSONException {
                    mProgressBar.setVisibility(View.GONE);
                    if (res != null) {
                        Object successResponse = null;
                        // Compares the raw reply object with the string "422" before trying to
                        // parse it as JSON.
                        if (res.equals("422")) {
                            PaymentFaield();
                        } else if (new JSONObject(res.toString()).has("successresponse")) {
                            successResponse = new JSONObject(res.toString()).get("successresponse");
                            if (new JSONObject(successResponse.toString()).getString("token") != null && !new JSONObject(successResponse.toString()).getString("token").equals("")) {
                                token = (new JSONObject(successResponse.toString()).getString("token"));
                                setRequestpaymentJson();
                            } else {
                                PaymentFaield();
                            }
                        } else {
                            MageNative_pay_now.setEnabled(true);
                        }
                    } else {
                        MageNative_pay_now.setEnabled(true);
                    }
                }
            }, Ced_CheckoutPayment.this, "POST", json).execute(cardURL);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports the payment outcome to the shop backend. failure is "false" after a success URL and
     * "true" after a failure URL, and it decides between the order view and a failure toast.
     */
    private void saveAdditionalinfo(String orderId, String url, String failure) {
        mProgressBar.setVisibility(View.VISIBLE);
        Ced_SessionManagement_login ced_sessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        JSONObject jsonobject = new JSONObject();
        try {
            // A try checkout that came from "try_free_check_out" sends try_order_id and then
            // clears isTryFree. Every other case sends is_try with the current flag, which may be
            // "".
            if (isFrom != null) {
                if (isTryFree.equals("true")) {
                    if (isFrom.equals("try_free_check_out")){
                        jsonobject.put("try_order_id", try_order_id);
                        isTryFree = "";
                    }else {
                        jsonobject.put("is_try", isTryFree);
                    }
                }else {
                    jsonobject.put("is_try", isTryFree);
                }
            }else {
                jsonobject.put("is_try", isTryFree);
            }

            // The order id, store id, a fixed payment-method tag and the failure flag are always
            // added after the try fields.
            jsonobject.put("order_id", orderId);
            jsonobject.put("store_id", ced_sessionManagement_login.getStoreId());
            jsonobject.put("additional_information", "checkoutcom_card_payment");
            jsonobject.put("failure", failure);
            Log.d("TAG", "additonal Params >> " + jsonobject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        Ced_ClientRequestResponseRest request = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object response) throws JSONException {
                mProgressBar.setVisibility(View.GONE);
                Log.i("REpo", "output : " + response);
                // A null reply, "{}" or the text "null" counts as no answer and shows the generic
                // error toast.
                if (response == null || response.equals("{}") || response.toString().equals("null")) {
                    ViewUtils.showToast(Ced_CheckoutPayment.this, com.fennetor.ourapp.util.Util.setLabel(Ced_CheckoutPayment.this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_LONG);
                } else {
                    // Only success "true" counts as accepted. Both the accepted and the rejected
                    // paths clear the COD-disable preference.
                    if (new JSONObject(response.toString()).getString("success").equals("true")) {
                        Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                        callGetGiftList();
                        // On a paid order, the analytics event is sent, the saved coupon is
                        // cleared and the order view is opened as a new task. Clearing the task
                        // means back navigation cannot return to checkout.
                        if (failure.equals("false")) {
                            callAnalyticsMethod();
                            cedSessionManagement.clearCoupanCode();
                            Intent i = new Intent(getApplicationContext(), Ced_ViewOrder.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("order_id", orderId);
                            i.putExtra("order_status", "Paid");
                            i.putExtra("order_date", order_date);
                            i.putExtra("order_cart_data", order_cart_data);
                            i.putExtra("try_order_id", try_order_id);
                            i.putExtra("key_is_try_true", isTryFree);
                            startActivity(i);
                            finish();
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        } else {
                            // The backend answered but the payment failed, so the failure
                            // analytics event is sent and a toast is shown without leaving this
                            // screen.
                            callAnalyticsEventCheckoutFailed();
                            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                            Toast.makeText(Ced_CheckoutPayment.this, com.fennetor.ourapp.util.Util.setLabel(Ced_CheckoutPayment.this, getResources().getString(R.string.order_payment_failure), LabelKey.ORDER_PAYMENT_FAILURE), Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        callAnalyticsEventCheckoutFailed();
                        Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                        Toast.makeText(Ced_CheckoutPayment.this, com.fennetor.ourapp.util.Util.setLabel(Ced_CheckoutPayment.this, getResources().getString(R.string.order_payment_failure), LabelKey.ORDER_PAYMENT_FAILURE), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, Ced_CheckoutPayment.this, "POST", jsonobject.toString());
        // A static flag on the request class, set just before this request runs.
        Ced_ClientRequestResponseRest.isPassResponse = true;
        request.execute("https://shop.example/rest/V1/mobiconnect/checkout/additionalinfo");
    }

    /**
     * Sends the purchase event with the locale's currency code in upper case. The tax is the
     * second space-separated token of Checkout_Summary.taxamount, so "SAR 5.00" gives "5.00".
     * price is the minor-unit amount from setRequestpaymentJson.
     */
    public void callAnalyticsMethod() {
        String currencyCode="";
        if(ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currencyCode = country.getCurrencyCodeAr().toUpperCase();
        }else {
            currencyCode = country.getCurrencyCodeEn().toUpperCase();
        }
        MyApplicationClass.callFirebasePurchaseEvent(couponCode, currencyCode, Checkout_Summary.paymentcode
                , Checkout_Summary.json, Checkout_Summary.taxamount.getText().toString().split(" ")[1], String.valueOf(price), orderID, isTryFree);
    }

    /**
     * The amount is the second token of grand_total when it contains a space, so "SAR 45.00" gives
     * "45.00". Text without a space is used whole, and empty text gives "". The coupon comes from
     * CartListingNew's static field when that field is set.
     */
    private void callAnalyticsEventCheckoutFailed() {

        String currencyCode = "";
        String amount = "";

        if(ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currencyCode = country.getCurrencyCodeAr();
        }else {
            currencyCode = country.getCurrencyCodeEn();
        }

        if (com.fennetor.ourapp.util.Util.notNullEmpty(grand_total)) {
            amount = grand_total.contains(" ") ? grand_total.split(" ")[1] : grand_total;
        }

        MyApplicationClass.callFirebaseEventForFailCheckout(CartListingNew.couponcode != null ? CartListingNew.couponcode.getText().toString() : "", currencyCode
                , Checkout_Summary.json, amount);
    }

    /**
     * Posts the payment JSON to paymentUrl with the secret key. A reply holding a customer object
     * hides the card form and loads the redirect link in the web view. A web view client then
     * watches each page start for the success or failure URL.
     */
    public void dopayment(String json) {

        mWebView = findViewById(R.id.webVIew);
        try {
            new Ced_ClientRequestResponseRest(isSecretKey, new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object res) throws JSONException {
                    // No reply hides the progress bar and re-enables Pay, so the user can try
                    // again.
                    if (res == null) {
                        mProgressBar.setVisibility(View.GONE);
                        MageNative_pay_now.setEnabled(true);
                    } else {
                        Log.d("===>", res.toString());
                        mWebView.setVisibility(View.VISIBLE);
                        Object successResponse = null;
                        successResponse = new JSONObject(res.toString()).get("successresponse");
                        if (new JSONObject(successResponse.toString()).getJSONObject("customer") != null) {
                            findViewById(R.id.cardVIew).setVisibility(View.GONE);
                            mWebView.setListener(Ced_CheckoutPayment.this, Ced_CheckoutPayment.this);
                            // A reply without a redirect link cannot continue, so the payment is
                            // cancelled.
                            if (new JSONObject(successResponse.toString()).getJSONObject("_links").has("redirect")) {
                                mWebView.loadUrl(new JSONObject(successResponse.toString()).getJSONObject("_links").getJSONObject("redirect").get("href").toString());
                            } else {
                                PaymentFaield();
                            }
                            // Detects the 3DS redirect back to the success or failure URL
                            mWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    // Shows progress on every navigation. It is hidden again once
                                    // a result URL is matched or a page finishes.
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    // For try checkouts, backslashes are removed first, so escaped
                                    // slashes like \/ become /, and the match ignores case. The
                                    // failure URL is checked first, so only one report is sent.
                                    if (isTryFree.equals("true")) {
                                        String replaceUrl = url.replaceAll("\\\\", "");
                                        if (replaceUrl.toLowerCase().contains(success_url.toLowerCase()) || replaceUrl.toLowerCase().contains(fail_url.toLowerCase())) {
                                            mWebView.setVisibility(View.GONE);
                                            mProgressBar.setVisibility(View.GONE);
                                            if (replaceUrl.toLowerCase().contains(fail_url.toLowerCase())) {
                                                saveAdditionalinfo(orderID, fail_url, "true");
                                            } else if (replaceUrl.toLowerCase().contains(success_url.toLowerCase())) {
                                                saveAdditionalinfo(orderID, success_url, "false");
                                            }
                                        }
                                    } else {
                                        // For other checkouts the match is case-sensitive and
                                        // checks the raw URL.
                                        if (url.contains(success_url) || url.contains(fail_url)) {
                                            mWebView.setVisibility(View.GONE);
                                            mProgressBar.setVisibility(View.GONE);
                                            if (url.contains(success_url)) {
                                                saveAdditionalinfo(orderID, success_url, "false");
                                            }
                                            if (url.contains(fail_url)) {
                                                saveAdditionalinfo(orderID, fail_url, "true");
                                            }

                                        }
                                    }
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    // Returns the default decision, so the web view itself loads
                                    // every redirect.
                                    return super.shouldOverrideUrlLoading(view, request);
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {

                                    // A finished page whose URL contains "complete" keeps the
                                    // progress bar visible. Any other page hides it.
                                    if (url.contains("complete")) {
                                        mProgressBar.setVisibility(View.VISIBLE);
                                    } else {
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            PaymentFaield();
                        }
                    }
                }
            }, Ced_CheckoutPayment.this, "POST", json).execute(paymentUrl);
        } catch (Exception e) {
            e.printStackTrace();
            PaymentFaield();
        }
    }

    /**
     * Sends a local broadcast with action Constants.intentCancelPayment. It carries the order id,
     * try id, failure "1", the earlier checkout response and the try flag, and then this screen
     * finishes.
     */
    private void PaymentFaield() {
        Intent CancelPayment = new Intent(Constants.intentCancelPayment);
        CancelPayment.putExtra("order_id", orderID);
        CancelPayment.putExtra("try_order_id", try_order_id);
        CancelPayment.putExtra("failure", "1");
        CancelPayment.putExtra("oldCheckOutResponse", oldCheckOutResponse);
        CancelPayment.putExtra("key_is_try_true", isTryFree);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(CancelPayment);
        finish();
    }

    @Override
    public void onBackPressed() {
        PaymentFaield();
    }

    /**
     * Builds the payment body: a token source, 3-D Secure enabled, the customer's name and email,
     * the amount in minor units, the English currency code, the order reference, and both result
     * URLs. It then hands the body to dopayment.
     */
    private void setRequestpaymentJson() {
        JSONObject source = new JSONObject();
        JSONObject threeDs = new JSONObject();
        JSONObject customer = new JSONObject();
        JSONObject payment = new JSONObject();
        try {
            source.put("type", "token");
            source.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            threeDs.put("enabled", "true");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            customer.put("name", MageNative_name_checkout.getText().toString());
            customer.put("email", ced_sessionManagement_login.getCustomerEmail());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            payment.put("source", source);
            payment.put("3ds", threeDs);
            payment.put("customer", customer);
            // Amount in minor units; these countries use three decimal places
            String countryCode = ViewUtils.getCountryCode(Ced_CheckoutPayment.this);
            // These three countries multiply by 1000, so amount_pay "12.5" gives 12500.
            if (countryCode.equals("KW") || countryCode.equals("OM") || countryCode.equals("BH")) {
                String str = String.valueOf(Double.parseDouble(mBundle.getString("amount_pay")) * 1000);
                price = (int) Math.round(Double.parseDouble(str));
            } else {
                // An amount text holding "SAR" is split on the space, so "SAR 45.50" gives 45.50 ×
                // 100 = 4550.
                if (mBundle.getString("amount_pay").contains("SAR")){
                    price = (int) Math.round(Double.parseDouble((mBundle.getString("amount_pay")).split(" ")[1]) * 100);
                }else {
                    // A bare number is multiplied by 100. Math.round absorbs floating error, for
                    // example 19.99 × 100 = 1998.9999999999998, which rounds to 1999.
                    String str = String.valueOf(Double.parseDouble(mBundle.getString("amount_pay")) * 100);
                    price = (int) Math.round(Double.parseDouble(str));
                }
            }

            payment.put("amount", String.valueOf(price));
            payment.put("email", session.getCustomerEmail());
            // The currency is always the English code, whatever the store locale.
            payment.put("currency", country.getCurrencyCodeEn());
            payment.put("reference",orderID);

            payment.put("success_url", success_url);
            payment.put("failure_url", fail_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dopayment(payment.toString());
    }

    @Override
    public void onClick(View view) {
        if (view == MageNative_pay_now) {

            if (Validator.isEmptyStr(MageNative_name_checkout.getText().toString().trim())) {
                MageNative_name_checkout.requestFocus();
                Toast.makeText(getApplicationContext(), com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.enter_name), LabelKey.ENTER_CARD_HOLDER_NAME), Toast.LENGTH_SHORT).show();
            } else if (Validator.isEmptyStr(MageNative_cardNo_checkout.getText().toString().trim())) {
                MageNative_cardNo_checkout.requestFocus();
                Toast.makeText(getApplicationContext(), com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.enter_card_number), LabelKey.ENTER_CARD_NUMBER), Toast.LENGTH_SHORT).show();
            } else if (!(MageNative_cardNo_checkout.getText().toString().trim().length() == 19)) {
                MageNative_cardNo_checkout.requestFocus();
                Toast.makeText(getApplicationContext(), com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.enter_valid_card_numberr), LabelKey.ENTER_VALID_CARD_NUMBER), Toast.LENGTH_SHORT).show();
            } else if (Validator.isEmptyStr(MageNative_expire_checkout.getText().toString().trim())) {
                MageNative_expire_checkout.requestFocus();
                Toast.makeText(getApplicationContext(), com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.enter_expire_date), LabelKey.ENTER_EXPIRY_DATE), Toast.LENGTH_SHORT).show();
            } else if (!(MageNative_expire_checkout.getText().toString().trim().length() == 5)) {
                MageNative_expire_checkout.requestFocus();
                Toast.makeText(getApplicationContext(), com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.enter_valid_expiry), LabelKey.ENTER_VALID_EXPIRY_DATE), Toast.LENGTH_SHORT).show();
            } else if (Validator.isEmptyStr(MageNative_cvv_checkout.getText().toString().trim())) {
                MageNative_cvv_checkout.requestFocus();
                Toast.makeText(getApplicationContext(), com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.enter_cvv), LabelKey.ENTER_CVV_NUMBER), Toast.LENGTH_SHORT).show();
            } else if (!(MageNative_cvv_checkout.getText().toString().trim().length() == 3)) {
                Toast.makeText(getApplicationContext(), com.fennetor.ourapp.util.Util.setLabel(this, getResources().getString(R.string.enter_valid_CVV), LabelKey.ENTER_VALID_CVV_NUMBER), Toast.LENGTH_SHORT).show();
            } else {
                MageNative_pay_now.setEnabled(false);
                setCardJsonData();
            }
        }
    }

    @Override
    public void onPageStarted(String s, Bitmap bitmap) {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String s) {

    }

    @Override
    public void onDownloadRequested(String s, String s1, String s2, long l, String s3, String s4) {

    }

    @Override
    public void onExternalPageRequest(String s) {

    }

    @Override
    public void onPageError(int i, String s, String s1) {

    }
}
