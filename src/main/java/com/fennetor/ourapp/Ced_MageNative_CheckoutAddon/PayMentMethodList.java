/*
 * Shows the checkout payment step: the billing address stored in the session, the grand total, and
 * a list of payment choices built from the server's reply. onCreate posts the cart, store and
 * login details to a lookup endpoint, and the reply passes through shippingProcessdata and
 * createshipmenthods. Those two turn the available method keys into string flags and store-credit
 * state, then createpaymentmethods and setNewPaymentData build the BeanPaymentModel rows and
 * attach a PaymentAdapter. A row tap reaches onItemClick and records the chosen code; the continue
 * button saves that code in the session and posts it with postshippingpaymentinfo, and Processdata
 * opens Checkout_Summary on success. The static isStoreCreditSelected and isSelectAnotherPayment,
 * together with CartListingNew.isStoreCredit, carry store-credit state between this screen and
 * others.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.PaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener of its own PaymentAdapter, so row taps arrive in onItemClick. Its
 * views come from activity_pay_ment_method_list, which onCreate inflates into the base activity's
 * frame container.
 */
public class PayMentMethodList extends Ced_NavigationActivity implements PaymentAdapter.OnItemClickListener {

    /**
     * Holds extra input rows. The continue handler reads only its first child, and expects that
     * child, when present, to be a LinearLayout whose child 1 is a TextView used as a JSON key and
     * whose child 2 is an EditText holding the value.
     */
    LinearLayout additionaldata;
    TextView txtAddress, billingaddresstext;
    private LinearLayoutCompat amount_section;
    TextView continueshipping, txt_store_credit;
    TextView head;
    JSONObject jsonObject;
    HashMap<String, String> tittle_methodcode, tittle_additional;
    HashMap<String, String> tittle_post;
    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    /**
     * Save endpoint used by postshippingpaymentinfo; it stays empty until onCreate assigns it.
     */
    String payment_shippingurl = "";
    /**
     * Set by the store-credit defaults in the list builders. It becomes true only when store
     * credit was not chosen in the cart and the list is short: at most two rows in setPaymentData,
     * at most one in setNewPaymentData.
     */
    public Boolean isFromCartView = false;
    /**
     * Raw store-credit text from the lookup reply, a currency prefix followed by an amount. It is
     * passed to every PaymentAdapter built here and stays empty when the reply has no
     * store_credit.
     */
    String payemntmenthods = "", store_credit = "";
    JSONObject paymentmethods;
    LinearLayout radioGroup;
    RadioButton payuradio;
    CheckBox braintreeradio, pf_check_selection;
    /**
     * Static, so its value outlives this activity. While it is true, a tap on card_payfortradio
     * only shows an alert. It is set from CartListingNew.isStoreCredit when a list is built, and
     * again when a saved payment code is "free".
     */
    public static Boolean isStoreCreditSelected = false;
    /**
     * Static and null until one of the list builders runs. It is true whenever store credit was
     * not preselected in the cart.
     */
    public static Boolean isSelectAnotherPayment;
    /**
     * Amounts parsed from the store-credit and grand-total texts. They stay null unless the lookup
     * reply carries store_credit, and the click listener that unboxes them is only attached in
     * that same case.
     */
    Double store_credit_value, grandtotal_value;
    String subs_GrandTotal;
    /**
     * paymentcode is the code posted on continue. paymentNewCode keeps the last code picked from
     * the list, so that unchecking store credit can restore it. The continue button stops with a
     * prompt only when both are empty.
     */
    String email = "", shippingcode = "", paymentcode = "", paymentNewCode = "", paymentNewMethod = "";
    /**
     * Set true by a tap on card_payfortradio and reset to false by onItemClick. It routes the
     * continue handler to the branch that posts a fixed payment_method value.
     */
    boolean custompayment = false;
    private boolean disableCOD;
    String shippingurl = "", payment_method = "";
    /**
     * Tells whether store credit can be used. createshipmenthods recomputes it from the
     * store_credit text, and it decides whether store_credit_radio gets a click listener.
     */
    boolean flag = true;
    TextView store_crdt_extrainfo;
    CardView card_payfortradio, store_credit_radio;
    private final String isTamaraEnable = "";
    Activity mActivity;
    /**
     * Backing list for the adapter. onCreate creates it empty, and the builders only ever append
     * to it, so each builder call adds its rows after any rows already present.
     */
    ArrayList<BeanPaymentModel> beanPaymentModelArrayList;
    PaymentAdapter paymentAdapter;
    ProgressBar mProgressBar;
    RecyclerView rvPaymentList;
    /**
     * Set to true by cardSelection and by onItemClick, and never reset here. The store-credit
     * click rule uses it to tell whether another method is already chosen.
     */
    Boolean isPaymentSelected = false;
    Boolean checked = false;
    String paymentValue = "", paymentLabel = "";
    /**
     * String flags holding "true", "false" or "" (not yet decided), filled by createshipmenthods.
     * The builders test them with equals, so "" matches neither "true" nor "false".
     */
    private String isPayForEnable = "";
    private String isSTCPayment = "";
    private String isCheckoutEnable = "";
    private String isCODForEnable = "";
    /**
     * Body of the lookup request. createshipmenthods also checks which keys it holds, so the
     * enable markers added here for logged-in users gate two of the flags.
     */
    private JSONObject jsonObjectpayment;
    private boolean ishavingdownloadableonly;
    /**
     * Intent extras that Processdata forwards unchanged to Checkout_Summary. Each one stays ""
     * when its extra is absent.
     */
    private String itemIdArr = "", couponCode = "", coupanAmnt = "";
    private String phoneNumber = "";

    @Override
    public void onBackPressed() {
        // The base back handling runs first. After it, removeStoreCredit from the base activity
        // runs on every back press, including the one that backClick triggers.
        super.onBackPressed();
        removeStoreCredit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        // The layout is inflated into the base frame container instead of being set as the content
        // view, so base views such as bottom_toolbar and back_btn remain available on the next
        // lines.
        getLayoutInflater().inflate(R.layout.activity_pay_ment_method_list, contentFrameLayout, true);
        mActivity = this;
        bottom_toolbar.setVisibility(View.GONE);
        back_btn.setVisibility(View.VISIBLE);

        beanPaymentModelArrayList = new ArrayList<>();
        // Any locale string containing "ar" flips the back arrow. The same test is repeated
        // throughout to right-align text and to choose locale-specific rows in the list builders.
        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
            back_btn.setRotation(180);
        } else {
            back_btn.setRotation(0);
        }
        additionaldata = findViewById(R.id.additionaldata);
        pf_check_selection = findViewById(R.id.pf_check_selection);

        ced_sessionManagement = new Ced_SessionManagement(PayMentMethodList.this);
        ced_sessionManagementlogin = new Ced_SessionManagement_login(PayMentMethodList.this);
        // Lookup endpoint used by postshipping. The save endpoint on the next line is used by
        // postshippingpaymentinfo.
        shippingurl = "https://shop.example/rest/V1/mobiconnect/checkout/getshippingpayament";
        payment_shippingurl = "https://shop.example/rest/V1/mobiconnect/checkout/saveshippingpayament";
        radioGroup = findViewById(R.id.radiogroup);
        continueshipping = findViewById(R.id.continueshipping);
        txt_store_credit = findViewById(R.id.txt_store_credit);
        rvPaymentList = findViewById(R.id.rvPaymentList);
        mProgressBar = findViewById(R.id.mProgressBar);
        store_crdt_extrainfo = findViewById(R.id.store_crdt_extrainfo);
        // Both maps start empty. Only tittle_additional is read again, when createpaymentmethods
        // logs it.
        tittle_methodcode = new HashMap<>();
        tittle_additional = new HashMap<>();
        // This jsonObject field receives the wrapped request body in the custompayment branch. The
        // local jsonObject variables inside the reply handlers are separate objects.
        jsonObject = new JSONObject();

        head = findViewById(R.id.head);
        txtAddress = findViewById(R.id.txtAddress);
        billingaddresstext = findViewById(R.id.billingaddresstext);
        ishavingdownloadableonly = getIntent().getBooleanExtra("ishavingdownloadableonly", false);


        TextView txtCountry = findViewById(R.id.txt_country);
        TextView txtCity = findViewById(R.id.txt_city);
        TextView txtE_city = findViewById(R.id.txt_neighbour_city);
        TextView txtPhone = findViewById(R.id.txt_phn);
        TextView txtname = (TextView) findViewById(R.id.txt_name);

        // Each optional extra replaces its "" default only when it is present, so the later
        // putExtra calls never receive null.
        if (getIntent().getStringExtra("itemIdArr") != null) {
            itemIdArr = getIntent().getStringExtra("itemIdArr");
        }
        if (getIntent().getStringExtra("phone_number") != null) {
            phoneNumber = getIntent().getStringExtra("phone_number");
        }
        if (getIntent().getStringExtra("coupanCode") != null) {
            couponCode = getIntent().getStringExtra("coupanCode");
        }
        if (getIntent().getStringExtra("coupanAmnt") != null) {
            coupanAmnt = getIntent().getStringExtra("coupanAmnt");
        }
        if (getIntent().getStringExtra("store_credit") != null) {
            coupanAmnt = getIntent().getStringExtra("coupanAmnt");
        }

        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
            txtname.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            txtCity.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            txtE_city.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            txtname.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            txtCity.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            txtE_city.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        // The spinner stays visible until createpaymentmethods hides it. It therefore stays up
        // when the lookup fails or reports no payment methods.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            // The address JSON comes from the session. getString throws for any missing key, and
            // all four reads run before the first setText, so one missing key leaves every address
            // field unset. The catch lets the screen open anyway.
            JSONObject njson = new JSONObject(ced_sessionManagement.getaddressjson());
            String country_name = njson.getString("billingCountry");
            String city = njson.getString("billingCity");
            String e_name = njson.getString("neighbour_name");
            String phone = njson.getString("billingTel");
            txtCountry.setText(country_name);
            txtCity.setText(city);
            txtE_city.setText(e_name);
            txtPhone.setText(phone);

            // A billingName that contains the marker text is cut just before its first occurrence,
            // so "Namegigabyte1" is shown as "Name". Names without the marker are shown whole.
            if (njson.getString("billingName").contains("gigabyte")) {
                String n_name = njson.getString("billingName").substring(0, njson.getString("billingName").indexOf("gigabyte"));
                txtname.setText(n_name);
            } else {
                String name = njson.getString("billingName");
                txtname.setText(name);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        amount_section = findViewById(R.id.amount_section);
        // The amount block is a separate layout. Its subtotal view is overwritten with grand_total
        // a few lines down, productName keeps the subtotal label, and the payment row is hidden.
        View secondview = View.inflate(this, R.layout.updated_amount_section_layout, null);
        AppCompatTextView subtotalTV = secondview.findViewById(R.id.subtotal);
        LinearLayout paymentRL = secondview.findViewById(R.id.paymentRL);
        AppCompatTextView productName = secondview.findViewById(R.id.product_name);
        subtotalTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal),
                "subtotal"));
        productName.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal),
                "subtotal"));
        paymentRL.setVisibility(View.GONE);
        // grand_total comes from the base activity and must already be set when onCreate reaches
        // this line. createshipmenthods later parses it again as a number.
        subtotalTV.setText((grand_total));
        amount_section.addView(secondview);

        // The lookup body always carries Role USER and store_id. cart_id is added only when the
        // session has one. The login hash, the customer id and both enable markers are added only
        // for logged-in users, so guests never get the two flags that createshipmenthods ties to
        // those markers.
        jsonObjectpayment = new JSONObject();
        try {
            jsonObjectpayment.put("Role", "USER");
            if (ced_sessionManagement.getCartId() != null)
                jsonObjectpayment.put("cart_id", ced_sessionManagement.getCartId());
            jsonObjectpayment.put("store_id", ced_sessionManagementlogin.getStoreId());
            if (ced_sessionManagementlogin.isLoggedIn()) {
                jsonObjectpayment.put("hashkey", ced_sessionManagementlogin.getHahkey());
                jsonObjectpayment.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                jsonObjectpayment.put("Checkout_payment_enabled_for_app", "1");
                jsonObjectpayment.put("Payfort_payment_enabled_for_app", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Starts the lookup. card_payfortradio and store_credit_radio are looked up after this
        // call but used by its reply handler, so the code relies on the reply being handled after
        // onCreate finishes, as an asynchronous callback is.
        postshipping(jsonObjectpayment.toString());

        card_payfortradio = findViewById(R.id.card_payfortradio);
        store_credit_radio = findViewById(R.id.store_credit_radio);

        // Choosing the card row is blocked while store credit is selected. Otherwise the tap sets
        // custompayment, so continue takes the fixed-method branch, and cardSelection stores the
        // code and the localized card label.
        card_payfortradio.setOnClickListener(v -> {
            if (!isStoreCreditSelected) {
                custompayment = true;
                cardSelection(card_payfortradio, "PayFort", getResources().getString(R.string.paywithPayFort));
            } else {
                Log.e("REpo", "1= " + isStoreCreditSelected);
                Toast.makeText(PayMentMethodList.this, Util.setLabel(getApplicationContext(), getResources()
                        .getString(R.string.payment_method_alert_1), "payment_method_alert_1"), Toast.LENGTH_SHORT).show();
            }
        });

        try {
            // The continue button has three paths. If nothing is chosen, it shows a prompt. If
            // custompayment is set, it posts a fixed payment and shipping method. Otherwise it
            // posts the chosen code, plus one extra field when additionaldata holds an input row.
            continueshipping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both codes are checked because toggling store credit can set paymentcode to
                    // "free" without any list tap, while a list tap sets both codes.
                    if (paymentNewCode.isEmpty() && paymentcode.isEmpty()) {
                        Toast.makeText(PayMentMethodList.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.selectpaymentfirst), "please_select_some_payment_method_first"), Toast.LENGTH_LONG).show();
                    } else if (custompayment) {
                        JSONObject final_post = new JSONObject();

                        try {
                            // Logged-in users send their login hash and customer id. Guests send
                            // only Role Guest and the cart.
                            if (ced_sessionManagementlogin.isLoggedIn()) {
                                final_post.put("Role", "USER");
                                final_post.put("cart_id", ced_sessionManagement.getCartId());
                                final_post.put("hashkey", ced_sessionManagementlogin.getHahkey());
                                final_post.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                            } else {
                                final_post.put("Role", "Guest");
                                final_post.put("cart_id", ced_sessionManagement.getCartId());
                            }
                            // Every path of the continue button sends this same fixed shipping
                            // method.
                            final_post.put("payment_method", "apppayment");
                            final_post.put("shipping_method", "freeshipping_freeshipping");
                            // The same body is also nested under "parameters" in the jsonObject
                            // field, but the request sends final_post itself.
                            jsonObject.put("parameters", final_post);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("REpo", "0= " + paymentcode);
                        Log.e("REpo", "0= " + payment_method);
                        // The session is updated before the request is made, so it holds the
                        // choice even if the save call then fails.
                        ced_sessionManagement.savepaymentMethodCode(paymentcode);
                        ced_sessionManagement.savepaymentMethod(payment_method);
                        postshippingpaymentinfo(final_post.toString());
                    } else {
                        JSONObject final_post = new JSONObject();
                        try {
                            // This path always sends Role USER and the login fields, whether or
                            // not a user is logged in.
                            final_post.put("Role", "USER");
                            final_post.put("cart_id", ced_sessionManagement.getCartId());
                            final_post.put("store_id", ced_sessionManagementlogin.getStoreId());
                            final_post.put("hashkey", ced_sessionManagementlogin.getHahkey());
                            final_post.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                            // The type-1 card row's code is sent as the same generic
                            // payment_method value that the custompayment branch uses. Any other
                            // code, including "free" and "cashondelivery", is sent as it is.
                            if (paymentcode.equals("PayFort")) {
                                final_post.put("payment_method", "apppayment");
                            } else {
                                final_post.put("payment_method", paymentcode);

                            }
                            final_post.put("shipping_method", "freeshipping_freeshipping");

                            // An extra input row must have exactly three children: child 1 is the
                            // TextView whose text becomes the JSON key, and child 2 is the
                            // EditText holding its value. For example, key "abc" with text "123"
                            // adds "abc":"123". An empty EditText shows an error and nothing is
                            // sent. Rows of any other shape add nothing.
                            if (additionaldata.getChildCount() > 0) {
                                LinearLayout updates = (LinearLayout) additionaldata.getChildAt(0);
                                if (updates.getChildCount() == 3) {
                                    TextView childde = (TextView) updates.getChildAt(1);
                                    EditText edittext = (EditText) updates.getChildAt(2);
                                    if (edittext.getText().toString().isEmpty()) {

                                        edittext.setError(getResources().getString(R.string.fillsomevaluefirst));
                                        edittext.requestFocus();
                                    } else {
                                        final_post.put(childde.getText().toString(), edittext.getText().toString());
                                        Log.e("REpo", "1= " + paymentcode);
                                        Log.e("REpo", "1= " + payment_method);
                                        ced_sessionManagement.savepaymentMethodCode(paymentcode);
                                        ced_sessionManagement.savepaymentMethod(payment_method);
                                        postshippingpaymentinfo(final_post.toString());
                                    }

                                } else {
                                    Log.e("REpo", "2= " + paymentcode);
                                    Log.e("REpo", "2= " + payment_method);
                                    ced_sessionManagement.savepaymentMethodCode(paymentcode);
                                    ced_sessionManagement.savepaymentMethod(payment_method);
                                    postshippingpaymentinfo(final_post.toString());
                                }
                            } else {
                                Log.e("REpo", "3= " + paymentcode);
                                Log.e("REpo", "3= " + payment_method);
                                ced_sessionManagement.savepaymentMethodCode(paymentcode);
                                ced_sessionManagement.savepaymentMethod(payment_method);
                                postshippingpaymentinfo(final_post.toString());
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        setLabels();
    }

    /**
     * Each header, address, payment-method and button text goes through Util.setLabel with a
     * resource string and a label key, the same pattern used for the toasts and row names.
     */
    private void setLabels() {
        head.setText(Util.setLabel(getApplicationContext(), getString(R.string.checkout), "checkout"));
        txtAddress.setText(Util.setLabel(getApplicationContext(), getString(R.string.address), "address"));
        billingaddresstext.setText(Util.setLabel(getApplicationContext(), getString(R.string.paymentmethods), "payment_method"));
        continueshipping.setText(Util.setLabel(getApplicationContext(), getString(R.string.proceedtopayment), "proceed_to_payment"));
    }

    /**
     * Builds the rows from the four flags through a chain of checks in a fixed order:
     * isPayForEnable "false" first, then isCODForEnable "false", then isCheckoutEnable "false",
     * then the remaining case. Each check has an Arabic and a non-Arabic copy that differ only in
     * a few labels. Afterwards it attaches a new adapter and preselects a row by position when
     * CartListingNew.isStoreCredit is set. isTamaraEnabled is only passed through to the adapter.
     */
    private void setPaymentData(String paymentMethodCode, String paymentMethodTitle, String isPayForEnable,
                                String isCODForEnable, String isCheckoutEnable, String isTamaraEnabled) {
        if (isPayForEnable.equals("false")) {
            //No CC
            if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {

                // With isPayForEnable "false", the rows are: the type-4 card row when
                // isCheckoutEnable is "true", cash on delivery when isCODForEnable is "true", and
                // then store credit, which is always last. For example, checkout "true" and COD
                // "true" give three rows, with store credit at index 2.
                BeanPaymentModel beanPaymentModel4 = new BeanPaymentModel();
                beanPaymentModel4.setId("4 ");
                beanPaymentModel4.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                beanPaymentModel4.setPaymentMethod("Credit card/Mada bank card");
                beanPaymentModel4.setPaymentType("4");
                beanPaymentModel4.setPaymentCode("checkoutcom_card_payment");
                beanPaymentModel4.setImage(R.drawable.pay_fort_pay);
                beanPaymentModel4.setIsEnable(isPayForEnable);

                BeanPaymentModel beanPaymentModel10 = new BeanPaymentModel();
                beanPaymentModel10.setId("2");
                beanPaymentModel10.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
                beanPaymentModel10.setPaymentCode("cashondelivery");
                beanPaymentModel10.setPaymentType("2");
                beanPaymentModel10.setPaymentMethod("cashondelivery");
                beanPaymentModel10.setImage(R.drawable.cod);
                beanPaymentModel10.setIsEnable("");
                BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                beanPaymentModel20.setId("3");
                beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                beanPaymentModel20.setPaymentCode("free");
                beanPaymentModel20.setPaymentType("3");
                beanPaymentModel20.setPaymentMethod("free");
                beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                beanPaymentModel20.setIsEnable("");

                if (isCheckoutEnable.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel4);
                }
                if (isCODForEnable.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel10);
                }
                beanPaymentModelArrayList.add(beanPaymentModel20);

            } else {

                BeanPaymentModel beanPaymentModel4 = new BeanPaymentModel();
                beanPaymentModel4.setId("4 ");
                beanPaymentModel4.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                beanPaymentModel4.setPaymentMethod("Credit card/Mada bank card");
                beanPaymentModel4.setPaymentType("4");
                beanPaymentModel4.setPaymentCode("checkoutcom_card_payment");
                beanPaymentModel4.setImage(R.drawable.pay_fort_pay);
                beanPaymentModel4.setIsEnable(isPayForEnable);

                BeanPaymentModel beanPaymentModel10 = new BeanPaymentModel();
                beanPaymentModel10.setId("2");
                beanPaymentModel10.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
                beanPaymentModel10.setPaymentCode("cashondelivery");
                beanPaymentModel10.setPaymentType("2");
                beanPaymentModel10.setPaymentMethod("cashondelivery");
                beanPaymentModel10.setImage(R.drawable.cod);
                beanPaymentModel10.setIsEnable("");

                BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                beanPaymentModel20.setId("3");
                beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                beanPaymentModel20.setPaymentCode("free");
                beanPaymentModel20.setPaymentType("3");
                beanPaymentModel20.setPaymentMethod("free");
                beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                beanPaymentModel20.setIsEnable("");

                if (isCheckoutEnable.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel4);
                }
                if (isCODForEnable.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel10);
                }
                beanPaymentModelArrayList.add(beanPaymentModel20);
            }

        } else if (isCODForEnable.equals("false")) {
            //Yes CC, No COD
            if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                // The card is enabled but cash on delivery is not, so the rows are the type-1 card
                // row and then store credit. In this Arabic copy, paymentMethod is the localized
                // card label instead of the fixed English text used below.
                BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
                beanPaymentModel1.setId("1");
                beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                beanPaymentModel1.setPaymentMethod(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                beanPaymentModel1.setPaymentType("1");
                beanPaymentModel1.setPaymentCode("PayFort");
                beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
                beanPaymentModel1.setIsEnable(isPayForEnable);
                BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                beanPaymentModel20.setId("3");
                beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                beanPaymentModel20.setPaymentCode("free");
                beanPaymentModel20.setPaymentType("3");
                beanPaymentModel20.setPaymentMethod("free");
                beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                beanPaymentModel20.setIsEnable("");

                beanPaymentModelArrayList.add(beanPaymentModel1);
                beanPaymentModelArrayList.add(beanPaymentModel20);
            } else {
                BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
                beanPaymentModel1.setId("1");
                beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                beanPaymentModel1.setPaymentMethod("Credit card/Mada bank card");
                beanPaymentModel1.setPaymentType("1");
                beanPaymentModel1.setPaymentCode("PayFort");
                beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
                beanPaymentModel1.setIsEnable(isPayForEnable);

                BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                beanPaymentModel20.setId("3");
                beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                beanPaymentModel20.setPaymentCode("free");
                beanPaymentModel20.setPaymentType("3");
                beanPaymentModel20.setPaymentMethod("free");
                beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                beanPaymentModel20.setIsEnable("");
                beanPaymentModelArrayList.add(beanPaymentModel1);
                beanPaymentModelArrayList.add(beanPaymentModel20);
            }

        } else if (isCheckoutEnable.equals("false")) {
            //No checkout
            if (isCODForEnable.equals("false")) {
                if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                    BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
                    beanPaymentModel1.setId("1");
                    beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                    beanPaymentModel1.setPaymentType("1");
                    beanPaymentModel1.setPaymentCode("PayFort");
                    beanPaymentModel1.setPaymentMethod("Credit card/Mada bank card");
                    beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
                    beanPaymentModel1.setIsEnable(isPayForEnable);

                    BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                    beanPaymentModel20.setId("3");
                    beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                    beanPaymentModel20.setPaymentCode("free");
                    beanPaymentModel20.setPaymentType("3");
                    beanPaymentModel20.setPaymentMethod("free");
                    beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                    beanPaymentModel20.setIsEnable("");
                    beanPaymentModelArrayList.add(beanPaymentModel1);
                    beanPaymentModelArrayList.add(beanPaymentModel20);
                } else {
                    BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
                    beanPaymentModel1.setId("1");
                    beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                    beanPaymentModel1.setPaymentType("1");
                    beanPaymentModel1.setPaymentCode("PayFort");
                    beanPaymentModel1.setPaymentMethod("Credit card/Mada bank card");
                    beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
                    beanPaymentModel1.setIsEnable(isPayForEnable);

                    BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                    beanPaymentModel20.setId("3");
                    beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                    beanPaymentModel20.setPaymentCode("free");
                    beanPaymentModel20.setPaymentType("3");
                    beanPaymentModel20.setPaymentMethod("free");
                    beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                    beanPaymentModel20.setIsEnable("");
                    beanPaymentModelArrayList.add(beanPaymentModel1);
                    beanPaymentModelArrayList.add(beanPaymentModel20);
                }
            } else if (isPayForEnable.equals("false")) {
                if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                    BeanPaymentModel beanPaymentModel3 = new BeanPaymentModel();
                    beanPaymentModel3.setId("2");
                    beanPaymentModel3.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
                    beanPaymentModel3.setPaymentCode("cashondelivery");
                    beanPaymentModel3.setPaymentType("2");
                    beanPaymentModel3.setPaymentMethod("cashondelivery");
                    beanPaymentModel3.setImage(R.drawable.cod);
                    beanPaymentModel3.setIsEnable("");
                    BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                    beanPaymentModel20.setId("3");
                    beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                    beanPaymentModel20.setPaymentCode("free");
                    beanPaymentModel20.setPaymentType("3");
                    beanPaymentModel20.setPaymentMethod("free");
                    beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                    beanPaymentModel20.setIsEnable("");
                    beanPaymentModelArrayList.add(beanPaymentModel3);
                    beanPaymentModelArrayList.add(beanPaymentModel20);
                } else {
                    BeanPaymentModel beanPaymentModel3 = new BeanPaymentModel();
                    beanPaymentModel3.setId("2");
                    beanPaymentModel3.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
                    beanPaymentModel3.setPaymentCode("cashondelivery");
                    beanPaymentModel3.setPaymentType("2");
                    beanPaymentModel3.setPaymentMethod("cashondelivery");
                    beanPaymentModel3.setImage(R.drawable.cod);
                    beanPaymentModel3.setIsEnable("");

                    BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                    beanPaymentModel20.setId("3");
                    beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                    beanPaymentModel20.setPaymentCode("free");
                    beanPaymentModel20.setPaymentType("3");
                    beanPaymentModel20.setPaymentMethod("free");
                    beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                    beanPaymentModel20.setIsEnable("");
                    beanPaymentModelArrayList.add(beanPaymentModel3);
                    beanPaymentModelArrayList.add(beanPaymentModel20);
                }
            } else if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                // Only one of the card row, the type-5 row and cash on delivery is added, picked
                // in that order by the else-if chain, followed by store credit. For example,
                // isPayForEnable "true" and isCODForEnable "true" give the card row and store
                // credit, with no cash-on-delivery row. The type-5 row reads the isSTCPayment
                // field, not a parameter.
                BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
                beanPaymentModel1.setId("1");
                beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                beanPaymentModel1.setPaymentType("1");
                beanPaymentModel1.setPaymentCode("PayFort");
                beanPaymentModel1.setPaymentMethod("Credit card/Mada bank card");
                beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
                beanPaymentModel1.setIsEnable(isPayForEnable);

                BeanPaymentModel beanPaymentModel2 = new BeanPaymentModel();
                beanPaymentModel2.setId("2");
                beanPaymentModel2.setName(Util.setLabel(getApplicationContext(), getString(R.string.stc_payment), "stc_payment"));
                beanPaymentModel2.setPaymentCode("stcpayment");
                beanPaymentModel2.setPaymentType("5");
                beanPaymentModel2.setPaymentMethod("stcpayment");
                beanPaymentModel2.setImage(R.drawable.pay_fort_pay);
                beanPaymentModel2.setIsEnable("");

                BeanPaymentModel beanPaymentModel3 = new BeanPaymentModel();
                beanPaymentModel3.setId("3");
                beanPaymentModel3.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
                beanPaymentModel3.setPaymentCode("cashondelivery");
                beanPaymentModel3.setPaymentType("2");
                beanPaymentModel3.setPaymentMethod("cashondelivery");
                beanPaymentModel3.setImage(R.drawable.cod);
                beanPaymentModel3.setIsEnable("");
                BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                beanPaymentModel20.setId("1");
                beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                beanPaymentModel20.setPaymentCode("free");
                beanPaymentModel20.setPaymentType("3");
                beanPaymentModel20.setPaymentMethod("free");
                beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                beanPaymentModel20.setIsEnable("");

                if (isPayForEnable.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel1);
                } else if (isSTCPayment.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel2);
                } else if (isCODForEnable.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel3);
                }
                beanPaymentModelArrayList.add(beanPaymentModel20);

            } else {
                BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
                beanPaymentModel1.setId("1");
                beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
                beanPaymentModel1.setPaymentType("1");
                beanPaymentModel1.setPaymentCode("PayFort");
                beanPaymentModel1.setPaymentMethod("Credit card/Mada bank card");
                beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
                beanPaymentModel1.setIsEnable(isPayForEnable);

                BeanPaymentModel beanPaymentModel2 = new BeanPaymentModel();
                beanPaymentModel2.setId("2");
                beanPaymentModel2.setName(Util.setLabel(getApplicationContext(), getString(R.string.stc_payment), "stc_payment"));
                beanPaymentModel2.setPaymentCode("stcpayment");
                beanPaymentModel2.setPaymentType("5");
                beanPaymentModel2.setPaymentMethod("stcpayment");
                beanPaymentModel2.setImage(R.drawable.pay_fort_pay);
                beanPaymentModel2.setIsEnable("");

                BeanPaymentModel beanPaymentModel3 = new BeanPaymentModel();
                beanPaymentModel3.setId("2");
                beanPaymentModel3.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
                beanPaymentModel3.setPaymentCode("cashondelivery");
                beanPaymentModel3.setPaymentType("2");
                beanPaymentModel3.setPaymentMethod("cashondelivery");
                beanPaymentModel3.setImage(R.drawable.cod);
                beanPaymentModel3.setIsEnable("");
                BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                beanPaymentModel20.setId("1");
                beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                beanPaymentModel20.setPaymentCode("free");
                beanPaymentModel20.setPaymentType("3");
                beanPaymentModel20.setPaymentMethod("free");
                beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                beanPaymentModel20.setIsEnable("");

                if (isPayForEnable.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel1);
                } else if (isSTCPayment.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel2);
                } else if (isCODForEnable.equals("true")) {
                    beanPaymentModelArrayList.add(beanPaymentModel3);
                }
                beanPaymentModelArrayList.add(beanPaymentModel20);
            }

        } else if (isCODForEnable.equals("false") && isPayForEnable.equals("false")) {
            if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                beanPaymentModel20.setId("3");
                beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                beanPaymentModel20.setPaymentCode("free");
                beanPaymentModel20.setPaymentType("3");
                beanPaymentModel20.setPaymentMethod("free");
                beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                beanPaymentModel20.setIsEnable("");
                beanPaymentModelArrayList.add(beanPaymentModel20);
            } else {
                BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
                beanPaymentModel20.setId("3");
                beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
                beanPaymentModel20.setPaymentCode("free");
                beanPaymentModel20.setPaymentType("3");
                beanPaymentModel20.setPaymentMethod("free");
                beanPaymentModel20.setImage(R.drawable.store_credit_pay);
                beanPaymentModel20.setIsEnable("");
                beanPaymentModelArrayList.add(beanPaymentModel20);
            }

        } else if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
            // YES Checkout
            BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
            // Reached when none of the three flags equals "false", for example when all are "true"
            // or still "". This Arabic copy always adds the card row, the type-4 card row, cash on
            // delivery and store credit.
            beanPaymentModel1.setId("1");
            beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
            beanPaymentModel1.setPaymentType("1");
            beanPaymentModel1.setPaymentCode("PayFort");
            beanPaymentModel1.setPaymentMethod("Credit card/Mada bank card");
            beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
            beanPaymentModel1.setIsEnable(isPayForEnable);

            BeanPaymentModel beanPaymentModel4 = new BeanPaymentModel();
            beanPaymentModel4.setId("4 ");
            beanPaymentModel4.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
            beanPaymentModel4.setPaymentType("4");
            beanPaymentModel4.setPaymentCode("checkoutcom_card_payment");
            // A fixed Arabic payment-method text for this row; it is not passed through
            // Util.setLabel.
            beanPaymentModel4.setPaymentMethod("بطاقة ائتمان / بطاقة مدى البنكية");
            beanPaymentModel4.setImage(R.drawable.pay_fort_pay);
            beanPaymentModel4.setIsEnable(isPayForEnable);


            BeanPaymentModel beanPaymentModel3 = new BeanPaymentModel();
            beanPaymentModel3.setId("2");
            beanPaymentModel3.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
            beanPaymentModel3.setPaymentCode("cashondelivery");
            beanPaymentModel3.setPaymentType("2");
            beanPaymentModel3.setPaymentMethod("cashondelivery");
            beanPaymentModel3.setImage(R.drawable.cod);
            beanPaymentModel3.setIsEnable("");
            BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
            beanPaymentModel20.setId("1");
            beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
            beanPaymentModel20.setPaymentCode("free");
            beanPaymentModel20.setPaymentType("3");
            beanPaymentModel20.setPaymentMethod("free");
            beanPaymentModel20.setImage(R.drawable.store_credit_pay);
            beanPaymentModel20.setIsEnable("");
            beanPaymentModelArrayList.add(beanPaymentModel1);
            beanPaymentModelArrayList.add(beanPaymentModel4);
            beanPaymentModelArrayList.add(beanPaymentModel3);
            beanPaymentModelArrayList.add(beanPaymentModel20);
        } else {
            // The non-Arabic copy adds the type-1 card row only when isPayForEnable is "true".
            // With all flags "", it gives three rows: the type-4 card row, cash on delivery and
            // store credit.
            BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
            beanPaymentModel1.setId("1");
            beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
            beanPaymentModel1.setPaymentType("1");
            beanPaymentModel1.setPaymentCode("PayFort");
            beanPaymentModel1.setPaymentMethod("Credit card/Mada bank card");
            beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
            beanPaymentModel1.setIsEnable(isPayForEnable);

            BeanPaymentModel beanPaymentModel4 = new BeanPaymentModel();
            beanPaymentModel4.setId("4 ");
            beanPaymentModel4.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
            beanPaymentModel4.setPaymentType("4");
            beanPaymentModel4.setPaymentCode("checkoutcom_card_payment");
            beanPaymentModel4.setPaymentMethod("Pay by Card with Checkout.com");
            beanPaymentModel4.setImage(R.drawable.pay_fort_pay);
            beanPaymentModel4.setIsEnable(isPayForEnable);


            BeanPaymentModel beanPaymentModel3 = new BeanPaymentModel();
            beanPaymentModel3.setId("2");
            beanPaymentModel3.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
            beanPaymentModel3.setPaymentCode("cashondelivery");
            beanPaymentModel3.setPaymentType("2");
            beanPaymentModel3.setPaymentMethod("cashondelivery");
            beanPaymentModel3.setImage(R.drawable.cod);
            beanPaymentModel3.setIsEnable("");
            BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
            beanPaymentModel20.setId("1");
            beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
            beanPaymentModel20.setPaymentCode("free");
            beanPaymentModel20.setPaymentType("3");
            beanPaymentModel20.setPaymentMethod("free");
            beanPaymentModel20.setImage(R.drawable.store_credit_pay);
            beanPaymentModel20.setIsEnable("");
            if (isPayForEnable.equals("true")) {
                beanPaymentModelArrayList.add(beanPaymentModel1);
            }
            beanPaymentModelArrayList.add(beanPaymentModel4);
            beanPaymentModelArrayList.add(beanPaymentModel3);
            beanPaymentModelArrayList.add(beanPaymentModel20);
        }
        disableCOD = !Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.IS_COD_DISABLE, "")) || !Pref.getValue(mActivity, AppConstant.IS_COD_DISABLE, "").equals("1");
        //============ set Adapter to List ================== //
        paymentAdapter = new PaymentAdapter(mActivity, mActivity, beanPaymentModelArrayList, store_credit, isPayForEnable, isCODForEnable, isCheckoutEnable, disableCOD, isTamaraEnabled, "");
        // Any earlier adapter is replaced. Registering this activity as its listener is what
        // routes row taps to onItemClick.
        rvPaymentList.setAdapter(paymentAdapter);
        paymentAdapter.SetOnItemClickListener(this);

        // Preselection works by position. With more than two rows and store credit chosen in the
        // cart, index 2 is checked; in the three-row example of the first branch, that is the
        // store-credit row. The chosen code goes into the fields and the session at once, so
        // continue works without a tap.
        if (beanPaymentModelArrayList.size() > 2) {
            if (CartListingNew.isStoreCredit) {
                beanPaymentModelArrayList.get(2).setChecked(true);
                isStoreCreditSelected = true;
                isFromCartView = false;
                isSelectAnotherPayment = false;

                paymentcode = paymentAdapter.getList().get(2).getPaymentCode();
                payment_method = paymentAdapter.getList().get(2).getPaymentMethod();
                paymentNewCode = paymentcode;
                paymentNewMethod = payment_method;
                ced_sessionManagement.savepaymentMethodCode(paymentcode);
                ced_sessionManagement.savepaymentMethod(payment_method);
            } else {
                beanPaymentModelArrayList.get(1).setChecked(false);
                isStoreCreditSelected = false;
                isFromCartView = false;
                isSelectAnotherPayment = true;
            }
        } else {
            // With two rows, as in the card-plus-store-credit shapes, index 1 is the store-credit
            // row, and it is preselected in the same way.
            if (CartListingNew.isStoreCredit) {
                beanPaymentModelArrayList.get(1).setChecked(true);
                paymentcode = paymentAdapter.getList().get(1).getPaymentCode();
                payment_method = paymentAdapter.getList().get(1).getPaymentMethod();
                isStoreCreditSelected = true;
                isFromCartView = false;
                isSelectAnotherPayment = false;

                paymentNewCode = paymentcode;
                paymentNewMethod = payment_method;
                ced_sessionManagement.savepaymentMethodCode(paymentcode);
                ced_sessionManagement.savepaymentMethod(payment_method);
            } else {
                beanPaymentModelArrayList.get(1).setChecked(false);

                isStoreCreditSelected = false;
                isFromCartView = true;
                isSelectAnotherPayment = true;
            }
        }
    }

    /**
     * Posts the customer id, store id and login hash to the given URL. It shows the server's
     * message as a toast whether success is true or false, then sends Constants.intent as a local
     * broadcast. A reply without success or message makes processFinish throw JSONException.
     */
    private void sendStoreCredit(String URL) {
        try {
            JSONObject postData = new JSONObject();
            postData.put("customer_id", ced_sessionManagementlogin.getCustomerid());
            postData.put("store_id", ced_sessionManagementlogin.getStoreId());
            postData.put("hashkey", ced_sessionManagementlogin.getHahkey());
            Ced_ClientRequestResponseRest restCall = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    JSONObject object = new JSONObject(output.toString());
                    if (object.getBoolean("success")) {
                        Toast.makeText(PayMentMethodList.this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayMentMethodList.this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            }, PayMentMethodList.this, "POST", postData.toString());
            restCall.execute(URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores method and label as the current choice and marks a payment as selected. The card's
     * first child must be a ViewGroup whose child 3 is a CheckBox.
     */
    private void cardSelection(CardView card_payment, String method, String label) {
        ViewGroup layout = (ViewGroup) card_payment.getChildAt(0);
        CheckBox checkBox = (CheckBox) layout.getChildAt(3);
        // checkBox and c1 read the same view, so in each branch below the second setButtonDrawable
        // call is the one that stays. For the code passed by the card_payfortradio tap, the box
        // ends with pay_check; for "cashondelivery", it ends with pay_uncheck.
        CheckBox c1 = (CheckBox) layout.getChildAt(3);
        paymentcode = method;
        payment_method = label;
        isPaymentSelected = true;


        if (paymentcode.contains("PayFort")) {
            checkBox.setChecked(true);
            c1.setChecked(true);
            c1.setButtonDrawable(getResources().getDrawable(R.drawable.pay_uncheck));
            checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.pay_check));
        } else if (paymentcode.contains("cashondelivery")) {
            c1.setChecked(true);
            checkBox.setChecked(true);
            c1.setButtonDrawable(getResources().getDrawable(R.drawable.pay_check));
            checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.pay_uncheck));
        }

        // The session copy is written at once, before continue is pressed.
        ced_sessionManagement.savepaymentMethodCode(paymentcode);
        ced_sessionManagement.savepaymentMethod(payment_method);
    }

    /**
     * Called by createshipmenthods once the flags are set. The payment text is only checked for
     * validity, because the rows come from the flag fields and not from the text.
     */
    private void createpaymentmethods(String outpust) throws JSONException {
        // throws when the payment methods are not valid JSON
        new JSONObject(outpust);
        // The spinner is hidden only on this path, that is, after a reply that lists payment
        // methods.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        // setNewPaymentData reads isSTCPayment from the field, which here equals the argument
        // passed to it.
        setNewPaymentData(isPayForEnable, isCODForEnable, isCheckoutEnable, isSTCPayment, "");
        Log.i("tittle_additional", "" + tittle_additional);
    }

    /**
     * Adds rows in a fixed order, each only when its flag is exactly "true": the type-1 card row,
     * the type-5 row, then cash on delivery. Unlike setPaymentData, it preselects nothing and
     * leaves paymentcode alone, so continue needs a row tap, a card_payfortradio tap or the
     * store-credit toggle first.
     */
    private void setNewPaymentData(String isPayForEnable, String isCODForEnable, String isCheckoutEnable,
                                   String isSTCPayment, String isTamaraEnable) {

        BeanPaymentModel beanPaymentModel1 = new BeanPaymentModel();
        beanPaymentModel1.setId("1");
        beanPaymentModel1.setName(Util.setLabel(getApplicationContext(), getString(R.string.credit_card), "credit_card_bank"));
        beanPaymentModel1.setPaymentType("1");
        beanPaymentModel1.setPaymentCode("PayFort");
        beanPaymentModel1.setPaymentMethod("Credit card/Mada bank card");
        beanPaymentModel1.setImage(R.drawable.pay_fort_pay);
        beanPaymentModel1.setIsEnable(isPayForEnable);

        BeanPaymentModel beanPaymentModel2 = new BeanPaymentModel();
        beanPaymentModel2.setId("2");
        beanPaymentModel2.setName(Util.setLabel(getApplicationContext(), getString(R.string.stc_payment), "stc_payment"));
        beanPaymentModel2.setPaymentCode("stcpayment");
        beanPaymentModel2.setPaymentType("5");
        beanPaymentModel2.setPaymentMethod("stcpayment");
        beanPaymentModel2.setImage(R.drawable.pay_fort_pay);
        beanPaymentModel2.setIsEnable("");

        BeanPaymentModel beanPaymentModel3 = new BeanPaymentModel();
        beanPaymentModel3.setId("2");
        beanPaymentModel3.setName(Util.setLabel(getApplicationContext(), getString(R.string.cash_on_delivery), "cash_on_delivery"));
        beanPaymentModel3.setPaymentCode("cashondelivery");
        beanPaymentModel3.setPaymentType("2");
        beanPaymentModel3.setPaymentMethod("cashondelivery");
        beanPaymentModel3.setImage(R.drawable.cod);
        beanPaymentModel3.setIsEnable("");

        BeanPaymentModel beanPaymentModel20 = new BeanPaymentModel();
        beanPaymentModel20.setId("3");
        beanPaymentModel20.setName(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head), "store_credit"));
        beanPaymentModel20.setPaymentCode("free");
        beanPaymentModel20.setPaymentType("3");
        beanPaymentModel20.setPaymentMethod("free");
        beanPaymentModel20.setImage(R.drawable.store_credit_pay);
        beanPaymentModel20.setIsEnable("");

        // The card row depends on isCheckoutEnable. isPayForEnable only reaches the row's isEnable
        // value and the adapter. For example, methods that contain only cashondelivery give a
        // single cash-on-delivery row.
        if (isCheckoutEnable.equals("true")) {
            beanPaymentModelArrayList.add(beanPaymentModel1);
        }
        if (this.isSTCPayment.equals("true")) {
            beanPaymentModelArrayList.add(beanPaymentModel2);
        }
        if (isCODForEnable.equals("true")) {
            beanPaymentModelArrayList.add(beanPaymentModel3);
        }


        disableCOD = !Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.IS_COD_DISABLE, "")) || !Pref.getValue(mActivity, AppConstant.IS_COD_DISABLE, "").equals("1");
        // The store-credit statics depend only on CartListingNew.isStoreCredit. The one exception
        // is isFromCartView, which becomes true when at most one row was added and store credit
        // was not chosen, as with cash on delivery alone.
        if (beanPaymentModelArrayList.size() > 1) {
            if (CartListingNew.isStoreCredit) {
                isStoreCreditSelected = true;
                isFromCartView = false;
                isSelectAnotherPayment = false;
            } else {
                isStoreCreditSelected = false;
                isFromCartView = false;
                isSelectAnotherPayment = true;
            }
        } else {
            if (CartListingNew.isStoreCredit) {
                isStoreCreditSelected = true;
                isFromCartView = false;
                isSelectAnotherPayment = false;
            } else {
                isStoreCreditSelected = false;
                isFromCartView = true;
                isSelectAnotherPayment = true;
            }
        }
        // Replaces any earlier adapter, and registers this activity so that row taps reach
        // onItemClick.
        paymentAdapter = new PaymentAdapter(mActivity, mActivity, beanPaymentModelArrayList, store_credit, isPayForEnable, isCODForEnable, isCheckoutEnable, disableCOD, isTamaraEnable, "");
        rvPaymentList.setAdapter(paymentAdapter);
        paymentAdapter.SetOnItemClickListener(this);
    }

    /**
     * Posts the prepared body to payment_shippingurl, which onCreate sets, and hands the reply to
     * Processdata in the callback. Errors raised while setting up the call are only logged, and
     * the screen stays as it is.
     */
    public void postshippingpaymentinfo(final String postdata) {
        try {

            Ced_ClientRequestResponseRest restCall = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    Processdata(output.toString());
                }
            }, PayMentMethodList.this, "POST", postdata);
            restCall.execute(payment_shippingurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads success with getString, so both a JSON boolean true and the string "true" count as
     * success. On success it opens Checkout_Summary with the total and coupon extras, choosing the
     * other extras by the posted code. On failure it shows an alert. Both outcomes send
     * Constants.intent as a local broadcast.
     */
    private void Processdata(String outpust) throws JSONException {

        JSONObject jsonObject = new JSONObject(outpust);
        String suc = jsonObject.getString("success");
        if (suc.equals("true")) {
            // The type-5 code is the only one that also forwards the phone number.
            if (paymentcode.equals("stcpayment")) {
                Intent intent = new Intent(this, Checkout_Summary.class);
                intent.putExtra("email", email);
                intent.putExtra("amounttopay", grand_total);
                intent.putExtra("paymentcode", "stcpayment");
                intent.putExtra("coupanCode", couponCode);
                intent.putExtra("coupanAmnt", coupanAmnt);
                intent.putExtra("phone_number", phoneNumber);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (paymentcode.equals("PayFort")) {
                Intent intent = new Intent(this, Checkout_Summary.class);
                intent.putExtra("email", email);
                intent.putExtra("amounttopay", grand_total);
                intent.putExtra("paymentcode", "payfortcc");
                intent.putExtra("coupanCode", couponCode);
                intent.putExtra("coupanAmnt", coupanAmnt);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                // All other codes, including "free", "cashondelivery" and the type-4 card code, go
                // here without a paymentcode extra. Only this branch forwards a cod_fee from the
                // reply when there is one, and "free" also sets the static store-credit flag.
                if (paymentcode.equals("free")) {
                    isStoreCreditSelected = true;
                }
                Intent intent = new Intent(this, Checkout_Summary.class);
                intent.putExtra("amounttopay", grand_total);
                intent.putExtra("coupanCode", couponCode);
                intent.putExtra("coupanAmnt", coupanAmnt);
                if (jsonObject.has("cod_fee"))
                    intent.putExtra("cod_fee", jsonObject.getString("cod_fee"));
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        } else {
            Toast.makeText(this, Util.setLabel(getApplicationContext(), getResources()
                    .getString(R.string.payment_method_alert_1), "payment_method_alert_1"), Toast.LENGTH_SHORT).show();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }


    }

    /**
     * Runs the back handling, including removeStoreCredit, and then also calls finish.
     */
    public void backClick(View view) {
        onBackPressed();
        finish();
    }

    /**
     * Sends the lookup body built in onCreate; the reply goes to shippingProcessdata in the
     * callback.
     */
    public void postshipping(final String postdata) {
        try {

            Ced_ClientRequestResponseRest restCall = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    shippingProcessdata(output.toString());
                }
            }, PayMentMethodList.this, "POST", postdata);
            restCall.execute(shippingurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is parsed and serialized again before it is passed on, so a reply that is not JSON
     * throws here, before any flag changes.
     */
    private void shippingProcessdata(String outpust) throws JSONException {
        JSONObject jsonObject = new JSONObject(outpust);
        createshipmenthods(jsonObject.toString());
    }

    /**
     * Turns the lookup reply into the flag fields, the store-credit state and finally the rows. A
     * reply whose success is not "true" changes nothing except sending the broadcast.
     */
    private void createshipmenthods(String outpust) throws JSONException {
        JSONObject jsonObject = new JSONObject(outpust);

        String suc = jsonObject.getString("success");
        if (suc.equals("true")) {
            Object payments = jsonObject.get("payments");
            // payments may be a plain message instead of an object. That message skips all flag
            // and row work and leaves the spinner visible; an object never equals the string, so
            // it goes on.
            if (!payments.equals("No Payment Method Availabile.")) {
                paymentmethods = jsonObject.getJSONObject("payments");

                // First pass, over the top-level enable keys. A true key counts only if the
                // request carried the matching marker, which onCreate adds only for logged-in
                // users. A key that is present but false leaves the flag as it was, "" on the
                // first run, while a missing key sets the flag to "false".
                if ((paymentmethods.has("payfort_method_enabled"))) {
                    if (paymentmethods.getBoolean("payfort_method_enabled") && jsonObjectpayment.has("Payfort_payment_enabled_for_app")) {
                        // Only this pass changes the visibility of card_payfortradio; the second
                        // pass can change isPayForEnable without touching it.
                        card_payfortradio.setVisibility(View.VISIBLE);
                        isPayForEnable = String.valueOf(paymentmethods.getBoolean("payfort_method_enabled"));
                    }
                } else {
                    card_payfortradio.setVisibility(View.GONE);
                    isPayForEnable = "false";
                }
                if ((paymentmethods.has("checkoutcom_apple_pay_enabled"))) {
                    if (paymentmethods.getBoolean("checkoutcom_apple_pay_enabled") && jsonObjectpayment.has("Checkout_payment_enabled_for_app")) {
                        isCheckoutEnable = "true";
                    }
                } else {
                    isCheckoutEnable = "false";
                }
                // An empty methods object turns cash on delivery off and a non-empty one turns it
                // on. A missing methods object throws; the exception is logged and the earlier
                // flags are kept.
                try {
                    if (paymentmethods.getJSONObject("methods").length() == 0) {
                        isCODForEnable = "false";
                    } else {
                        isCODForEnable = "true";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Second pass: the four flags are decided from the keys inside methods, overriding
                // the first pass whenever methods is non-empty. For example, methods holding only
                // cashondelivery and stcpayment give isCODForEnable "true", isSTCPayment "true",
                // and "false" for the other two.
                try {
                    if (paymentmethods.getJSONObject("methods").length() == 0) {
                        isCODForEnable = "false";
                    } else {
                        if (paymentmethods.getJSONObject("methods").has("cashondelivery")) {
                            isCODForEnable = "true";
                        } else {
                            isCODForEnable = "false";
                        }
                        if (paymentmethods.getJSONObject("methods").has("checkoutcom_card_payment")) {
                            isCheckoutEnable = "true";
                        } else {
                            isCheckoutEnable = "false";
                        }
                        if (paymentmethods.getJSONObject("methods").has("onlinepayment")) {
                            isPayForEnable = "true";
                        } else {
                            isPayForEnable = "false";
                        }
                        if (paymentmethods.getJSONObject("methods").has("stcpayment")) {
                            isSTCPayment = "true";
                        } else {
                            isSTCPayment = "false";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Store credit is read only when the reply carries it. Otherwise flag and the
                // parsed amounts keep their earlier values, and store_credit_radio gets no
                // listener here.
                if (jsonObject.has("store_credit")) {
                    store_credit = jsonObject.getString("store_credit");
                    store_crdt_extrainfo.setText(" ( " + store_credit + " )");

                    // Takes everything after the first space, or the whole string when there is
                    // none; for "SAR 150.00" this gives "150.00", which parses to 150.0.
                    String store_credit_substrting = store_credit.substring(store_credit.indexOf(' ') + 1);
                    store_credit_value = Double.parseDouble(store_credit_substrting);
                    // Same split on grand_total: "SAR 320.50" yields 320.5. This runs only when
                    // the response carries store_credit, and grand_total must already hold an
                    // amount at that point.
                    subs_GrandTotal = grand_total.substring(grand_total.indexOf(' ') + 1);
                    grandtotal_value = Double.parseDouble(subs_GrandTotal);
                    // Two fixed strings, one of them "SAR 0", disable store credit directly. Any
                    // other text is judged by its parsed amount, so "SAR 0.00" parses to 0.0 and
                    // also sets flag to false.
                    if (store_credit.equalsIgnoreCase("\u0631.\u0633.\u200f 0")) {
                        flag = false;
                    } else if (store_credit.equalsIgnoreCase("SAR 0")) {
                        flag = false;
                    } else {
                        flag = store_credit_value != 0.00;

                    }
                    // If the credit is usable, the texts turn gray and the toggle listener is
                    // attached. If not, the listener is removed and the texts turn a lighter gray.
                    if (flag) {
                        txt_store_credit.setTextColor(getResources().getColor(R.color.main_color_gray));
                        store_crdt_extrainfo.setTextColor(getResources().getColor(R.color.main_color_gray));
                        // The listener reads store_credit_value and grandtotal_value when the row
                        // is tapped, so it uses the amounts from the latest reply that carried
                        // store credit.
                        store_credit_radio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The checkbox is child 3 of the card's first child, the same
                                // layout shape that cardSelection expects.
                                CheckBox checkBox = (CheckBox) ((ViewGroup) store_credit_radio.getChildAt(0)).getChildAt(3);
                                // First rule: if the credit covers the total and no other method
                                // is chosen, the tap switches paymentcode between "free" and
                                // paymentNewCode. Unless a preselection set it, paymentNewCode is
                                // still "" here, so unchecking brings the prompt back on continue.
                                if ((store_credit_value >= grandtotal_value) && !isPaymentSelected) {
                                    if (checkBox.isChecked()) {
                                        checkBox.setChecked(false);
                                        paymentcode = paymentNewCode;
                                        checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.pay_uncheck));
                                        ced_sessionManagementlogin.storeCreditIsSet(false);
                                    } else {
                                        checkBox.setChecked(true);
                                        paymentcode = "free";
                                        checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.pay_check));
                                        ced_sessionManagementlogin.storeCreditIsSet(true);
                                    }
                                } else if ((store_credit_value <= grandtotal_value) && (isPaymentSelected)) {
                                    if (checkBox.isChecked()) {
                                        checkBox.setChecked(false);
                                        checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.pay_uncheck));
                                        ced_sessionManagementlogin.storeCreditIsSet(false);
                                    } else {
                                        checkBox.setChecked(true);
                                        checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.pay_check));
                                        ced_sessionManagementlogin.storeCreditIsSet(true);
                                    }
                                } else {
                                    Toast.makeText(PayMentMethodList.this, getResources().getString(R.string.payment_alert_3), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        // Removing the listener and clickability makes taps on the store-credit
                        // row do nothing.
                        store_credit_radio.setOnClickListener(null);
                        store_credit_radio.setClickable(false);
                        txt_store_credit.setTextColor(getResources().getColor(R.color.gray_light));
                        store_crdt_extrainfo.setTextColor(getResources().getColor(R.color.gray_light));
                    }
                }

                // Carts with only downloadable items set shippingcode to a single space. The
                // bodies built on continue still send the fixed shipping method.
                if (ishavingdownloadableonly) {
                    shippingcode = " ";
                }
                if (paymentmethods != null) {
                    payemntmenthods = paymentmethods.toString();
                    createpaymentmethods(payemntmenthods);
                } else {
                    payemntmenthods = "nopayment";
                }
            }


            // Sent after any reply whose success is "true", whether or not payment methods were
            // listed.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        } else {
            // A failed lookup is only logged. The spinner stays visible and no rows are added.
            Log.i("REpo", "success=false");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);


        }
    }

    /**
     * Unchecks every row, checks the tapped one, and copies its code into both paymentcode and
     * paymentNewCode, so later store-credit toggling restores this choice. Clearing custompayment
     * sends continue through the general branch, and notifyDataSetChanged redraws all rows. The
     * session is not written here; the continue handler does that.
     */
    @Override
    public void onItemClick(int position, BeanPaymentModel item) {
        if (paymentAdapter != null) {
            ArrayList<BeanPaymentModel> mList = paymentAdapter.getList();
            for (int i = 0; i < mList.size(); i++) {
                paymentAdapter.getList().get(i).setChecked(false);
            }
            // position is used directly as an index into getList().
            paymentAdapter.getList().get(position).setChecked(true);
            paymentcode = paymentAdapter.getList().get(position).getPaymentCode();
            paymentNewCode = paymentAdapter.getList().get(position).getPaymentCode();
            payment_method = paymentAdapter.getList().get(position).getPaymentMethod();
            custompayment = false;
            isPaymentSelected = true;
            paymentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInfoClicked(String tamaraExtraInfo, BeanPaymentModel item) {

    }
}
