/*
 * Drives the checkout step where the customer sees the shipping address, the cart items and the
 * shipping option, then picks a payment method and submits. onCreate wires the views and listeners
 * and posts the customer identity to the shipping endpoint. The reply flows through
 * postshippinginfo, Processdata and createshipmenthods, which build the shipping rows and hand the
 * payment block to createpaymentmethods to add one radio button per method. The choice is kept in
 * the shared fields shippingcode, paymentcode and custompayment. The submit button sends them
 * through postshippingpaymentinfo, and Processdata_payments then opens the activity that finishes
 * the payment. setData renders the cart and handles applying or removing a coupon;
 * view_cart_call_method delivers the refreshed cart to a one-shot listener.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_CartListAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.payfortintegration.Ced_Pay_Fort;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Ced_NavigationActivity, which supplies the frame container this screen inflates into. It
 * also supplies back_btn, grand_total and coupon, which are read here but not declared in this
 * class.
 */
public class ShippingPaymentMethod extends Ced_NavigationActivity
{

    public static final String KEY_NAME = "product-name";
    /**
     * Key of the object that setData reads from the cached cart JSON; the product array inside it
     * is read with KEY_SUB_ITEM, so the expected shape is data.products.
     */
    public static final String KEY_ITEM = "data";
    public static final String KEY_SUB_ITEM = "products";
    public static final String Key_Quantity = "quantity";
    public static final String KEY_Image = "product_image";
    public static final String KEY_Price = "sub-total";
    /**
     * Address block on the checkout screen; onCreate hides it when the screen is opened with the
     * from_wallet extra.
     */
    LinearLayout Shipping_Methods_Address;
    public static final String ITEMID = "item_id";
    public static final String KEY_ID = "product_id";
    Ced_FunctionalityList cedFunctionalityList;
    Ced_SessionManagement ced_sessionManagement;
    private Ced_SessionManagement_login ced_sessionManagementlogin;
    private boolean ishavingdownloadableonly;
    CardView Shipping_Methods_card;
    RecyclerView recycler_cartitems;
    /**
     * Cleared when the shipping reply contains not_allow; while it is false the submit button's
     * click handler does nothing at all.
     */
    boolean allow_checkout = true;
    /**
     * When true, postshippingpaymentinfo adds a "remove" flag to every save request it sends.
     */
    boolean remove = false;
    /**
     * Holds the extra views for the selected server payment method. The submit handler reads its
     * first child, and a child with exactly three views is treated as a required input field.
     */
    private LinearLayout additionaldata;
    private HashMap<String, String> configdata;
    /**
     * Only its size is used here: setData picks which Ced_CartListAdapter constructor to call from
     * whether this map and bundledata are empty.
     */
    private HashMap<String, HashMap<String, String>> finalconfigdata;
    private Ced_CartListAdapter listViewAdapter;
    private String shippingurl = "";
    private String merge_shipping_url;
    private String store_details = "";
    private HashMap<String, String> map_store_keys;
    private String view_cart_response = "";
    /**
     * One-shot callback that view_cart_call_method runs after a view-cart reply arrives and then
     * clears; the coupon apply flow sets it before starting the request.
     */
    private Ced_AsyncResponse view_cart_listener;
    private HashMap<String, String> tittle_methodcode;
    /**
     * Maps the text shown on each server payment radio button to the method code sent to the
     * server. The radio listener looks the code up by the button's text, so text and key must
     * match exactly.
     */
    private HashMap<String, String> tittle_methodcode_payments;
    /**
     * Maps a payment button's text to the raw additional_data string. Its first character ({, [ or
     * other) decides which views the radio listener builds in additionaldata.
     */
    private HashMap<String, String> tittle_additional;
    /**
     * The submit handler rejects an empty value here. createshipmenthods overwrites it with each
     * shipping option it reads, so after a reply it holds the last option's value; if no options
     * arrive, this starting value is what gets sent.
     */
    private String shippingcode = "freeshipping_freeshipping";
    /**
     * Incremented once per shipping carrier group that createshipmenthods adds.
     */
    private int shipping_radio_grp_count = 0;
    private ArrayList<Cart_Product_Model> cart_product_models;
    private Cart_Adapter cart_adapter;
    private Gson converter = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic type List<Cart_Product_Model> at runtime,
     * so Gson in setData can build typed list elements instead of plain maps.
     */
    private Type productData = new TypeToken<List<Cart_Product_Model>>()
    {
    }.getType();
    private String payment_shippingurl = "";
    private String dropdown_options_url = "";
    private String date_update_url = "";
    private RelativeLayout parent_layout;
    /**
     * Vendor id to chosen date text, filled by getdate's date listener only when the paired time
     * slot view already has text.
     */
    private HashMap<String, String> datevalidation;
    /**
     * Code of the selected payment method; an empty string means nothing is selected, and submit
     * shows a toast instead of posting.
     */
    private String paymentcode = "";
    /**
     * True when one of the five fixed radio buttons set paymentcode. Submit then sends the generic
     * code "apppayment", and Processdata_payments uses paymentcode afterwards to pick the next
     * activity.
     */
    private boolean custompayment = false;
    private RadioGroup radioGroup;
    private RadioGroup radioGroup_payments;
    /**
     * Coupon text passed in when this screen is relaunched after a coupon is applied; when it is
     * not empty, setData pre-fills the coupon field and switches the button to remove mode.
     */
    private String couponcodedata = "";
    private TextView continueshipping;
    private JSONArray shipping_methods;
    private ArrayList<HashMap<String, String>> ProductData;
    private HashMap<String, ArrayList<String>> bundledata;

    private RadioButton razorypayradio;
    private RadioButton braintreeradio;
    private RadioButton payuradio;
    private RadioButton payfortradio;
    private RadioButton ccavenue;
    TextView discount;
    TextView grandtotal;
    /**
     * Compared with the string "true" in setData to show the inherited coupon as already applied.
     */
    private String is_discount = "";


    //Wallet Addon
    private RadioButton store_credit;
    CheckBox wallet_chk;
    private CardView wallet_additinal;
    private TextView grand_total_wallet;
    private TextView amount_in_wallet;
    private TextView amount_left_for_pay;
    /**
     * Copied from the wallet method's wallet_amount_is_greater flag. When true, checking the
     * wallet clears the other payment choices, and checking another payment option unchecks the
     * wallet.
     */
    boolean wallet_greater;
    boolean store_credit_greater;
    CheckBox store_credit_chk;
    LinearLayout amount_section;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The frame container is looked up right after super.onCreate, so the base class must
        // already have set its content view; the inflate call with attachToRoot true places this
        // screen's layout inside that container.
        super.onCreate(savedInstanceState);
        ViewGroup view = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_shipping_payment_method, view, true);
        back_btn.setVisibility(View.VISIBLE);
        Shipping_Methods_Address=(LinearLayout)findViewById(R.id.Shipping_Methods_Address);
        // seesion for login
        ced_sessionManagementlogin = new Ced_SessionManagement_login(ShippingPaymentMethod.this);
        cedFunctionalityList = new Ced_FunctionalityList(this);
        //shipping_url
        shippingurl = "https://shop.example/rest/V1/mobiconnect/checkout/getshippingpayament";



        // When true the shipping card is hidden, and submit skips the shipping check and sends a
        // blank shipping method.
        ishavingdownloadableonly = getIntent().getBooleanExtra("ishavingdownloadableonly", false);
        // Identity body for the shipping and payment lookup. It is built and posted before most
        // views and maps below are assigned, so the reply handler depends on arriving after
        // onCreate has finished.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Role", "USER");
            jsonObject.put("hashkey", ced_sessionManagementlogin.getHahkey());
            jsonObject.put("customer_id", ced_sessionManagementlogin.getCustomerid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The wallet views are found before the request starts, because createpaymentmethods fills
        // them from the wallet method in the reply.
        wallet_additinal=(CardView)findViewById(R.id.wallet_additinal);
        grand_total_wallet=(TextView)findViewById(R.id.grand_total_wallet);
        amount_in_wallet=(TextView)findViewById(R.id.amount_in_wallet);
        amount_left_for_pay=(TextView)findViewById(R.id.amount_left_for_pay);
        wallet_chk=(CheckBox)findViewById(R.id.wallet_chk);
        postshippinginfo(jsonObject.toString());
        radioGroup= findViewById(R.id.radiogroup);
        continueshipping=(TextView)findViewById(R.id.continueshipping);
        Shipping_Methods_card=(CardView)findViewById(R.id.Shipping_Methods_card);


        recycler_cartitems=(RecyclerView)findViewById(R.id.recycler_cartitems);
        // This extra is set when the coupon flow in setData relaunches this activity, so the
        // applied code survives the restart.
        if(getIntent().hasExtra("couponcode"))
        {
            couponcodedata=getIntent().getStringExtra("couponcode");
        }
        recycler_cartitems.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        // These maps and the JSON array are created after postshippinginfo has already been
        // called. The reply handlers use tittle_methodcode, tittle_methodcode_payments and
        // tittle_additional, so they rely on the callback running later on the main thread.
        tittle_methodcode = new HashMap<>();
        shipping_methods=new JSONArray();
        map_store_keys=new HashMap<>();
        bundledata = new HashMap<String, ArrayList<String>>();
        configdata=new HashMap<>();
        finalconfigdata = new HashMap<String, HashMap<String, String>>();
        datevalidation=new HashMap<>();

        additionaldata=findViewById(R.id.additionaldata);

        razorypayradio = (RadioButton)findViewById(R.id.razorypayradio);
        braintreeradio = (RadioButton)findViewById(R.id.braintreeradio);
        payuradio = (RadioButton)findViewById(R.id.payuradio);
        payfortradio = (RadioButton)findViewById(R.id.payfortradio);
        ccavenue = (RadioButton)findViewById(R.id.ccavenue);

        store_credit=(RadioButton)findViewById(R.id.store_credit);

        amount_section=(LinearLayout)findViewById(R.id.amount_section);

        // Looks up a framework drawable by name through the system Resources; if the name is not
        // found, getIdentifier returns 0. The same id is reused for the fixed payment radios and
        // the store credit radio.
        int id = getResources().getSystem().getIdentifier("btn_check_holo_light", "drawable", "android");
        razorypayradio.setButtonDrawable(id);
        braintreeradio.setButtonDrawable(id);
        payuradio.setButtonDrawable(id);
        ccavenue.setButtonDrawable(id);

        store_credit.setButtonDrawable(id);

        grandtotal = (TextView)findViewById(R.id.grand_total);
        discount = (TextView)findViewById(R.id.discount);

        // ced_sessionManagement supplies the saved address JSON, the cached cart data and the cart
        // id used by the coupon and view-cart requests.
        ced_sessionManagement = new Ced_SessionManagement(ShippingPaymentMethod.this);
        ced_sessionManagementlogin = new Ced_SessionManagement_login(ShippingPaymentMethod.this);
        payment_shippingurl = "https://shop.example/rest/V1/mobiconnect/checkout/saveshippingpayament";
        parent_layout =findViewById(R.id.parent_layout);
        radioGroup_payments= findViewById(R.id.radiogroup_payments);
        tittle_methodcode_payments = new HashMap<>();
        tittle_additional=new HashMap<>();
        final JSONObject finaljsonobject1 = new JSONObject();
        final TextView txt_name = (TextView)findViewById(R.id.txt_name);
        final TextView txt_phn = (TextView)findViewById(R.id.txt_phn);
        final TextView txt_country = (TextView)findViewById(R.id.txt_country);
        final TextView txt_city = (TextView)findViewById(R.id.txt_city);
        final TextView txt_neighbour_city = (TextView)findViewById(R.id.txt_neighbour_city);
        // The discount and amount extras come from the coupon relaunch in setData. Without
        // amounttopay, the grand total falls back to the inherited grand_total.
        if(getIntent().hasExtra("is_discount"))
        {
            is_discount=getIntent().getStringExtra("is_discount");
        }
        if(getIntent().hasExtra("discount_amount"))
        {
            discount.setText(getIntent().getStringExtra("discount_amount"));
        }
        if(getIntent().hasExtra("amounttopay"))
        {
            grandtotal.setText(getIntent().getStringExtra("amounttopay"));
        }else{
            grandtotal.setText(grand_total);
        }

        // The button label always uses the inherited grand_total, even when amounttopay was passed
        // in for the grand total view.
        continueshipping.setText(getResources().getString(R.string.submit)+" ("+grand_total+")");
        try {
            // The address fields are set one at a time, in order. A missing key makes getString
            // throw, and every later field stays blank: with no billingCity, the city, neighbour,
            // phone and name views are all left unset.
            JSONObject shipping_address = new JSONObject(ced_sessionManagement.getaddressjson());
            txt_country.setText(shipping_address.getString("billingCountry"));
            txt_city.setText(shipping_address.getString("billingCity"));
            txt_neighbour_city.setText(shipping_address.getString("neighbour_name"));
            txt_phn.setText(shipping_address.getString("billingTel"));
            txt_name.setText(shipping_address.getString("billingName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            // The five fixed payment radios exclude each other by hand: checking one unchecks the
            // other four. Those calls fire their listeners with b false, which do nothing.
            ccavenue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if(b)
                    {
                        // The wallet is unchecked before paymentcode is assigned. The wallet
                        // listener's uncheck branch resets paymentcode to empty, and this order
                        // lets the code set below win.
                        if(wallet_greater)
                        {
                            wallet_chk.setChecked(false);
                        }
                        additionaldata.removeAllViews();
                        paymentcode = "ccavenuepay";
                        custompayment = true;
                        braintreeradio.setChecked(false);
                        payuradio.setChecked(false);
                        payfortradio.setChecked(false);
                        razorypayradio.setChecked(false);
                    }
                }

            });

            // Same exclusion as the other fixed radios, but this listener does not touch
            // wallet_chk.
            razorypayradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if(b)
                    {
                        additionaldata.removeAllViews();
                        paymentcode = "razorpay";
                        custompayment = true;
                        braintreeradio.setChecked(false);
                        payfortradio.setChecked(false);
                        ccavenue.setChecked(false);
                        payuradio.setChecked(false);
                    }
                }

            });

            braintreeradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if(b)
                    {
                        additionaldata.removeAllViews();
                        paymentcode = "Braintree";
                        custompayment = true;
                        razorypayradio.setChecked(false);
                        payfortradio.setChecked(false);
                        payuradio.setChecked(false);
                        ccavenue.setChecked(false);
                    }
                }

            });

            // Besides the shared exclusion, this radio relabels the submit button with the
            // place-order text. The other fixed radios leave the label unchanged.
            payfortradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (b) {

                        continueshipping.setText(Util.setLabel(getApplicationContext(),getResources().getString(R.string.PLACE_ORDER),"place_order"));
                        additionaldata.removeAllViews();
                        paymentcode = "PayFort";
                        custompayment = true;
                        razorypayradio.setChecked(false);
                        braintreeradio.setChecked(false);
                        payuradio.setChecked(false);
                        ccavenue.setChecked(false);
                    }
                }

            });

            payuradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if(b)
                    {
                        additionaldata.removeAllViews();
                        paymentcode = "PayU";
                        custompayment = true;
                        razorypayradio.setChecked(false);
                        braintreeradio.setChecked(false);
                        ccavenue.setChecked(false);
                        payfortradio.setChecked(false);
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Submit handler. It disables the button at once so a second tap cannot post twice.
            // The button is re-enabled when validation fails or when postshippingpaymentinfo's
            // reply arrives.
            continueshipping.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(allow_checkout)
                    {
                        continueshipping.setEnabled(false);
                        // Only the payment check applies here. The shipping method is sent as a
                        // single space, and identity fields are added only for a logged-in user.
                        if(ishavingdownloadableonly){
                            JSONObject finaljsonobject = new JSONObject();
                            try {
                                if(paymentcode.isEmpty())
                                {
                                    Toast.makeText(ShippingPaymentMethod.this, "" + getResources().getString(R.string.selectpaymentfirst), Toast.LENGTH_SHORT).show();
                                    continueshipping.setEnabled(true);
                                }else{
                                    if (ced_sessionManagementlogin.isLoggedIn()) {
                                        finaljsonobject.put("Role", "USER");
                                        finaljsonobject.put("hashkey", ced_sessionManagementlogin.getHahkey());
                                        finaljsonobject.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                                    }
                                    finaljsonobject.put("payment_method", paymentcode);
                                    finaljsonobject.put("shipping_method", " ");
                                    finaljsonobject1.put("parameters", finaljsonobject);
                                    postshippingpaymentinfo(finaljsonobject.toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Shipping is checked before payment, so when both are missing the
                            // user sees only the shipping toast.
                            if (shippingcode.isEmpty()) {
                                Toast.makeText(ShippingPaymentMethod.this, "" + getResources().getString(R.string.selectshippinfmethodfirst), Toast.LENGTH_SHORT).show();
                                continueshipping.setEnabled(true);
                            } else if (paymentcode.isEmpty()) {
                                Toast.makeText(ShippingPaymentMethod.this, "" + getResources().getString(R.string.selectpaymentfirst), Toast.LENGTH_SHORT).show();
                                continueshipping.setEnabled(true);
                            } else {
                                // One of the fixed radios was chosen. The server receives the
                                // generic "apppayment" code with the shipping code, and guests are
                                // sent with Role "Guest" and no identity fields.
                                if (custompayment) {
                                    JSONObject finaljsonobject = new JSONObject();
                                    try {
                                        if (ced_sessionManagementlogin.isLoggedIn()) {
                                            finaljsonobject.put("Role", "USER");
                                            finaljsonobject.put("hashkey", ced_sessionManagementlogin.getHahkey());
                                            finaljsonobject.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                                        } else {
                                            finaljsonobject.put("Role", "Guest");
                                        }
                                        finaljsonobject.put("payment_method", "apppayment");
                                        finaljsonobject.put("shipping_method", shippingcode);
                                        finaljsonobject1.put("parameters", finaljsonobject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    postshippingpaymentinfo(finaljsonobject.toString());
                                } else {
                                    // Server-listed method. This body always carries Role USER and
                                    // the session's hashkey and customer id, whether or not the
                                    // user is logged in.
                                    JSONObject jsonObject = new JSONObject();
                                    try {

                                        jsonObject.put("Role", "USER");
                                        jsonObject.put("hashkey", ced_sessionManagementlogin.getHahkey());
                                        jsonObject.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                                        jsonObject.put("payment_method", paymentcode);
                                        jsonObject.put("shipping_method", shippingcode);

                                        // A first child with three views is the input form built
                                        // from an array-shaped additional_data: label, hidden
                                        // name, then EditText. For
                                        // {"label":"Reference","name":"ref"} the request gets
                                        // "ref" mapped to the typed text, and empty input blocks
                                        // submit with an error. Only the first child is checked.
                                        if (additionaldata.getChildCount() > 0) {
                                            LinearLayout linearlayoutparent = (LinearLayout) additionaldata.getChildAt(0);
                                            if (linearlayoutparent.getChildCount() == 3) {
                                                TextView tablechildkey = (TextView) linearlayoutparent.getChildAt(1);
                                                EditText tablechildvalue = (EditText) linearlayoutparent.getChildAt(2);
                                                if (tablechildvalue.getText().toString().isEmpty()) {
                                                    tablechildvalue.setError(getResources().getString(R.string.fillsomevaluefirst));
                                                    tablechildvalue.requestFocus();
                                                    continueshipping.setEnabled(true);
                                                } else {
                                                    jsonObject.put(tablechildkey.getText().toString(), tablechildvalue.getText().toString());
                                                    postshippingpaymentinfo(jsonObject.toString());
                                                }
                                            } else {
                                                postshippingpaymentinfo(jsonObject.toString());
                                            }
                                        } else {
                                            postshippingpaymentinfo(jsonObject.toString());
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Opened from the wallet flow: the amount section becomes INVISIBLE, so it keeps its
        // space, and the address block is removed from layout with GONE.
        if(getIntent().hasExtra("from_wallet"))
        {
            amount_section.setVisibility(View.INVISIBLE);
            Shipping_Methods_Address.setVisibility(View.GONE);
        }

        // The cart list is drawn only when the session has cached cart data. setData's own failure
        // path sends the user to the main activity.
        if(ced_sessionManagement.getCartData() != null){
            setData(ced_sessionManagement.getCartData());
        }
    }


    /**
     * Finds the position of an element in a JSON array.
     *
     * @param jsonArray JsonArry to search in.
     * @param str       Element to look for
     * @return position of the element, or -1 if it is not present
     */
    private int removeFromJsonArray(JSONArray jsonArray, String str) {
        // Linear, case-insensitive scan that returns the first match. For ["a","B"] and "b" it
        // returns 1. An exception while reading an element is logged and treated as not found.
        try {
            int pos;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getString(i).equalsIgnoreCase(str)) {
                    pos = i;
                    return pos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Get Shipping Methods
     */


    private void postshippinginfo(String jsonObject) {
        // Posts the identity body to shippingurl, and the reply string goes to Processdata. A
        // failure while starting the request is only logged, and then parent_layout is never made
        // visible by createpaymentmethods.
        try {
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    Processdata(output.toString());
                }
            }, this, "POST", jsonObject).execute(shippingurl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parsing here makes a non-JSON reply throw before any view is built. The object is turned
     * back into text because createshipmenthods parses its own input.
     */
    private void Processdata(String output) throws JSONException {
        JSONObject jsonObject = new JSONObject(output);
        createshipmenthods(jsonObject.toString());

    }


    /**
     * Builds the checkout choices from the lookup reply. The payment block is always built first,
     * then the shipping rows unless the cart is downloadable only; a not_allow key is handled
     * last, whether or not success was true.
     */
    private void createshipmenthods(String output) throws JSONException {
        JSONObject jsonObject = new JSONObject(output);
        // getString turns a JSON boolean true into "true", so both a boolean and a string success
        // value pass this check.
        if(jsonObject.getString("success").equals("true")) {
            //Wallet Addon
            if(jsonObject.has("store_credit"))
            {
                store_credit.setText("Use Store Credit ( "+jsonObject.getString("store_credit")+" )");
            }
            // When success is true, the payments object is required; if it is missing,
            // getJSONObject throws and nothing below runs.
            JSONObject payment_methods=jsonObject.getJSONObject("payments");
            //payments
            if (ishavingdownloadableonly) {
                Shipping_Methods_card.setVisibility(View.GONE);
                createpaymentmethods(payment_methods.toString());
                //shipment start
            } else {
                createpaymentmethods(payment_methods.toString());
                // The shipping value is either this exact message string or an object with a
                // methods map. For an object, equals is false and the else branch reads the
                // methods.
                if(jsonObject.get("shipping").equals("No Quotes Availabile."))
                {
                    TextView noquotes= new TextView(ShippingPaymentMethod.this);
                    noquotes.setTextColor(getResources().getColor(R.color.AppTheme));
                    noquotes.setText(getResources().getString(R.string.noquotes));
                    radioGroup.addView(noquotes);
                }else {
                    JSONObject shipping_methods = jsonObject.getJSONObject("shipping").getJSONObject("methods");
                    if (shipping_methods.length() > 0) {

                        if (tittle_methodcode.size() > 0) {
                            tittle_methodcode.clear();
                        }
                        // Each carrier name maps to an array of options. Every option becomes a
                        // checked, disabled radio button, so the user cannot change it, and
                        // shippingcode takes each option's value in turn. For carriers giving
                        // values "a_a" then "b_b", shippingcode ends as "b_b", in the order
                        // names() returns them.
                        for (int i = 0; i < shipping_methods.names().length(); i++) {
                            shipping_radio_grp_count++;
                            TextView tittle = new TextView(ShippingPaymentMethod.this);
                            tittle.setAllCaps(true);
                            tittle.setTypeface(tittle.getTypeface(), Typeface.BOLD);
                            tittle.setText(shipping_methods.names().getString(i));
                            // The carrier's value is read as text and parsed again as an array, so
                            // a carrier whose value is not an array throws here.
                            JSONArray child = new JSONArray(shipping_methods.getString(shipping_methods.names().getString(i)));
                            RadioGroup radiogroup = new RadioGroup(ShippingPaymentMethod.this);
                            radiogroup.setOrientation(RadioGroup.VERTICAL);
                            // The carrier title is hidden but is still added to radioGroup ahead
                            // of its options.
                            tittle.setVisibility(View.GONE);
                            for (int j = 0; j < child.length(); j++) {
                                JSONObject object = child.getJSONObject(j);
                                Log.d("object-2", object + "");
                                Log.d("object-2-1", child + "");
                                RadioButton radioButton = new RadioButton(this);
                                int id = getResources().getSystem().getIdentifier("btn_check_holo_light", "drawable", "android");
                                radioButton.setButtonDrawable(id);
                                radioButton.setChecked(true);
                                radioButton.setEnabled(false);
                                radioButton.setText(object.getString("label"));
                                shippingcode = object.getString("value");
                                radiogroup.addView(radioButton);
                            }
                            radioGroup.addView(tittle);
                            radioGroup.addView(radiogroup);
                        }
                    }
                }
            }
            //shipping End
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
        // This key blocks checkout whatever the success flag was. allow_checkout is cleared before
        // the dialog so the submit button stops working at once.
        if(jsonObject.has("not_allow"))
        {
            allow_checkout=false;
            showNonDeliverableProducts(jsonObject.getString("not_allow"));
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }


    /**
     * Parses the body again only so the remove flag can be added before posting to
     * payment_shippingurl. The reply first re-enables the submit button, so the button comes back
     * even if Processdata_payments throws.
     */
    private void postshippingpaymentinfo(String shippinginfo) {

        try {
            JSONObject finaljsonobject = new JSONObject(shippinginfo);
            if (remove) {
                finaljsonobject.put("remove", remove);
            }
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    continueshipping.setEnabled(true);
                    Processdata_payments(output.toString());
                }
            }, this, "POST", finaljsonobject.toString()).execute(payment_shippingurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The lint suppression covers setSupportButtonTintList, a support-library call marked
     * restricted. Each method named under payments.methods becomes an AppCompatRadioButton in
     * radioGroup_payments, which keeps one server method checked at a time; the wallet method
     * fills the wallet card instead.
     */
    @SuppressLint("RestrictedApi")
    private void createpaymentmethods(String payment)  throws JSONException {
        JSONObject jsonObject = new JSONObject(payment);
        JSONObject payments = jsonObject.getJSONObject("methods");
        if (payments.names().length() > 0) {
            RadioGroup radioGroup = new RadioGroup(this);
            radioGroup.setOrientation(RadioGroup.VERTICAL);
            if (tittle_methodcode_payments.size() > 0) {
                tittle_methodcode_payments.clear();
                tittle_additional.clear();
            }

            // A single-state tint list: every enabled radio button is drawn in black.
            ColorStateList colorStateList_selected = new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_enabled}},
                    new int[]{getResources().getColor(R.color.black)}
            );
            for (int i = 0; i < payments.length(); i++) {
                // The method object and the button are final because the listeners below capture
                // them and read them later, when the user taps.
                final JSONObject object = payments.getJSONObject(String.valueOf(payments.names().get(i)));
                final AppCompatRadioButton rdbtn = new AppCompatRadioButton(ShippingPaymentMethod.this);
                rdbtn.setSupportButtonTintList(colorStateList_selected);
                rdbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                    {
                        if (b) {
                            try {
                                // The wallet is unchecked before paymentcode is assigned. The
                                // wallet listener's uncheck branch empties paymentcode, and this
                                // order lets the method's code stand afterwards.
                                if(wallet_greater)
                                {
                                    wallet_chk.setChecked(false);
                                }
                                custompayment = false;
                                // The code is looked up by the button's current text. For a
                                // renamed duplicate this is the "_new" key, which was stored with
                                // the same text.
                                paymentcode = tittle_methodcode_payments.get(rdbtn.getText().toString());
                                if (tittle_additional.containsKey(rdbtn.getText().toString())) {
                                    if (additionaldata.getChildCount() > 0) {
                                        additionaldata.removeAllViews();
                                    }
                                    String additionadata = tittle_additional.get(rdbtn.getText().toString());
                                    // An object-shaped additional_data shows one read-only "key:"
                                    // and value pair per entry. For {"Bank":"X"} the label reads
                                    // "Bank:" and the value reads "X".
                                    if (additionadata.startsWith("{")) {
                                        JSONObject jsonobjectll = new JSONObject(additionadata);
                                        JSONArray jsonArray = jsonobjectll.names();
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            LinearLayout linearLayout = new LinearLayout(ShippingPaymentMethod.this);
                                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                                            TextView key = new TextView(ShippingPaymentMethod.this);
                                            key.setText(jsonArray.getString(j) + ":");
                                            key.setTextColor(getResources().getColor(R.color.AppTheme));
                                            TextView value = new TextView(ShippingPaymentMethod.this);
                                            value.setText(jsonobjectll.getString(jsonArray.getString(j)));
                                            linearLayout.addView(key, 0);
                                            linearLayout.addView(value, 1);
                                            additionaldata.addView(linearLayout);
                                        }
                                    } else if (additionadata.startsWith("[")) {
                                        JSONArray jsonArrayl = new JSONArray(additionadata);
                                        JSONObject jsonObjectl = jsonArrayl.getJSONObject(0);
                                        LinearLayout linearLayout = new LinearLayout(ShippingPaymentMethod.this);
                                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                                        TextView key = new TextView(ShippingPaymentMethod.this);
                                        key.setText(jsonObjectl.getString("label"));
                                        key.setTextColor(getResources().getColor(R.color.AppTheme));
                                        TextView value = new TextView(ShippingPaymentMethod.this);
                                        value.setText(jsonObjectl.getString("name"));
                                        value.setVisibility(View.GONE);
                                        EditText editText = new EditText(ShippingPaymentMethod.this);
                                        linearLayout.addView(key, 0);
                                        linearLayout.addView(value, 1);
                                        linearLayout.addView(editText, 2);
                                        additionaldata.addView(linearLayout);
                                    } else {
                                        LinearLayout linearLayout = new LinearLayout(ShippingPaymentMethod.this);
                                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                                        TextView key = new TextView(ShippingPaymentMethod.this);
                                        key.setText(additionadata);
                                        key.setTextColor(getResources().getColor(R.color.AppTheme));
                                        linearLayout.addView(key, 0);
                                        additionaldata.addView(linearLayout);
                                    }
                                } else {
                                    // Methods without additional_data clear the panel, so extra
                                    // fields from a previously selected method do not stay on
                                    // screen.
                                    additionaldata.removeAllViews();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // A label already in the map is stored again under label plus "_new", so two
                // methods both labelled "Cash" become "Cash" and "Cash_new". A third duplicate
                // would overwrite the "Cash_new" entries.
                if (tittle_methodcode_payments.containsKey(object.getString("label"))) {
                    if (object.has("additional_data")) {
                        tittle_additional.put(object.getString("label") + "_new", object.get("additional_data").toString());
                    }
                    tittle_methodcode_payments.put(object.getString("label") + "_new", object.getString("value"));
                    rdbtn.setText(object.getString("label") + "_new");
                } else {
                    if (object.has("additional_data")) {
                        tittle_additional.put(object.getString("label"), object.get("additional_data").toString());
                    }
                    //Wallet Addon
                    if(object.getString("label").equalsIgnoreCase("Wallet System"))
                    {
                        wallet_additinal.setVisibility(View.VISIBLE);
                        if(object.has("grandTotal"))
                        {
                            grand_total_wallet.setText("Grand Total amount in wallet : "+object.getString("grandTotal"));
                            // The grand total line is filled but then hidden; only the wallet
                            // amount and the amount left to pay stay visible.
                            grand_total_wallet.setVisibility(View.GONE);
                        }
                        if(object.has("amount_in_wallet"))
                        {
                            amount_in_wallet.setText("Total amount in wallet : "+object.getString("amount_in_wallet"));
                        }
                        if(object.has("amount_left_for_pay"))
                        {
                            amount_left_for_pay.setText("Total amount left for pay : "+object.getString("amount_left_for_pay"));
                        }
                        if(object.has("wallet_amount_is_greater"))
                        {
                            wallet_greater=object.getBoolean("wallet_amount_is_greater");
                        }
                        // The listener is replaced each time a reply is processed, and it captures
                        // this method object. Checking the wallet takes its code only when
                        // wallet_greater is true; unchecking always empties paymentcode and drops
                        // the wallet label from the map.
                        wallet_chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                            {
                                if(b)
                                {
                                    if(wallet_greater)
                                    {
                                        // Clearing the group's selection calls the radio listeners
                                        // only with b false, so paymentcode set just below is not
                                        // overwritten.
                                        radioGroup_payments.clearCheck();
                                        try {
                                            paymentcode = object.getString("value");
                                            tittle_methodcode_payments.put(object.getString("label"), object.getString("value"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }else
                                {
                                    try {
                                        paymentcode = "";
                                        tittle_methodcode_payments.remove(object.getString("label"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    // Every non-wallet method with a new label is registered and added to
                    // radioGroup_payments.
                    if(!object.getString("label").equalsIgnoreCase("Wallet System"))
                    {
                        tittle_methodcode_payments.put(object.getString("label"), object.getString("value"));
                        rdbtn.setText(object.getString("label"));
                        radioGroup_payments.addView(rdbtn);
                    }
                }
            }
            Log.i("tittle_additional", "" + tittle_additional);
        }
        // The whole checkout block becomes visible even when the methods map is empty.
        parent_layout.setVisibility(View.VISIBLE);
    }

    /**
     * After a successful save, paymentcode picks the next screen. The code set by braintreeradio
     * opens PlaceOrderBraintree, the one set by payfortradio opens Ced_Pay_Fort, and every other
     * code, including server methods, opens ProceesOrder with paymentcode. This activity is not
     * finished, so it stays on the back stack.
     */
    private void Processdata_payments(String payment_response) throws JSONException {

        JSONObject response_info = new JSONObject(payment_response);
        String successflag = response_info.getString("success");
        if (successflag.equals("true")) {
            if (paymentcode.equals("Braintree")) {
                Intent intent = new Intent(ShippingPaymentMethod.this, PlaceOrderBraintree.class);
                intent.putExtra("email", ced_sessionManagementlogin.getUserDetails().get("Email"));
                intent.putExtra("paymentcode", "apppayment");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (paymentcode.equals("PayFort")) {
                Intent intent = new Intent(ShippingPaymentMethod.this, Ced_Pay_Fort.class);
                intent.putExtra("email", ced_sessionManagementlogin.getUserDetails().get("Email"));
                intent.putExtra("paymentcode", "payfortcc");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                Intent intent = new Intent(ShippingPaymentMethod.this, ProceesOrder.class);
                intent.putExtra("paymentcode", paymentcode);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        } else {
            Toast.makeText(ShippingPaymentMethod.this, "" + getResources().getString(R.string.somethingbadhappended), Toast.LENGTH_LONG).show();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }


    /**
     * Opens a date picker starting at today. Past days are blocked by setMinDate, and
     * setCancelable(false) stops back or outside taps from closing it.
     */
    private void getdate(Context mcontext, final EditText edittext, final LinearLayout linearLayout, final String vendor_id) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(mcontext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Display Selected date in Edit Text
                edittext.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                linearLayout.setVisibility(View.VISIBLE);
                // The date is recorded for vendor_id only if the second child of linearLayout, a
                // TextView, already has text; otherwise the date is only shown in the field.
                TextView time_slot = (TextView) linearLayout.getChildAt(1);
                if (!time_slot.getText().toString().equalsIgnoreCase("")) {
                    datevalidation.put(vendor_id, edittext.getText().toString());
                }
                Log.i("date-test", datevalidation.toString());
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    private Float remove_currency(String IntString) {
        // Drops the first and last characters and parses the rest: "x12.50y" gives 12.5. Input
        // shorter than two characters makes substring throw, and exactly two characters leave an
        // empty string that Float.valueOf rejects.
        IntString = IntString.substring(1, IntString.length() - 1);
        return  Float.valueOf(IntString);
    }
    /**
     * Modal dialog for items that cannot be delivered. The positive button opens CartListingNew
     * with NEW_TASK and CLEAR_TOP, and the negative button finishes this screen so the user can
     * change the address.
     */
    public void showNonDeliverableProducts(String products) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ShippingPaymentMethod.this);

            // Setting Dialog Title
            alertDialog.setTitle("Non Deliverable Products In Your Cart.");

            // Setting Dialog Message
            alertDialog.setMessage("These items " + products + " are not deliverable at your shipping address. Please Remove It or Change Address.");
            alertDialog.setCancelable(false);

            // On pressing remove button, go back to the cart
            alertDialog.setPositiveButton("Remove Products From Cart", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                    Intent intent = new Intent(ShippingPaymentMethod.this, CartListingNew.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            });

            // On pressing change address button, close this screen
            alertDialog.setNegativeButton("Change Address", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    ShippingPaymentMethod.this.finish();
                }
            });

            // Showing Alert Message
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads data.products from the cart JSON into Cart_Product_Model items for recycler_cartitems,
     * then sets up the coupon field and its apply or remove button. Any exception here sends the
     * user to Ced_MainActivity with the task cleared.
     */
    public void setData(String dataResponse) {
        try {
            JSONArray cartProducts = null;
            JSONObject jsonObject = new JSONObject(dataResponse);
            JSONObject jsonObject1 = jsonObject.getJSONObject(KEY_ITEM);
            cartProducts = jsonObject1.getJSONArray(KEY_SUB_ITEM);
            cart_product_models = converter.fromJson(cartProducts.toString(), productData);
            cart_adapter = new Cart_Adapter(ShippingPaymentMethod.this, cart_product_models,true, "0");
            recycler_cartitems.setAdapter(cart_adapter);
            recycler_cartitems.setNestedScrollingEnabled(false);
            // Four cases: only configurable data, only bundle data, both, or neither, each using
            // the matching Ced_CartListAdapter constructor.
            if (finalconfigdata.size() > 0 && bundledata.size() <= 0) {
                Log.i("ProductData", "In");
                Log.i("ProductData", "In" + finalconfigdata);
                listViewAdapter = new Ced_CartListAdapter(ShippingPaymentMethod.this, ProductData, finalconfigdata);
            } else if (bundledata.size() > 0 && finalconfigdata.size() <= 0) {
                Log.i("ProductData", "In2");
                listViewAdapter = new Ced_CartListAdapter(ShippingPaymentMethod.this, ProductData, bundledata, "Bundle");
            } else if (bundledata.size() > 0 && finalconfigdata.size() > 0) {
                Log.i("ProductData", "In3");
                listViewAdapter = new Ced_CartListAdapter(ShippingPaymentMethod.this, ProductData, bundledata, finalconfigdata);
            } else {
                Log.i("ProductData", "In4");
                listViewAdapter = new Ced_CartListAdapter(ShippingPaymentMethod.this, ProductData);
            }
            final EditText couponcode=(EditText)findViewById(R.id.MageNative_applycoupantag);
            final TextView couponcodeapply=(TextView)findViewById(R.id.MageNative_applycoupan);
            if(!couponcodedata.isEmpty())
            {
                couponcode.setText(couponcodedata);
                couponcodeapply.setText(getResources().getString(R.string.removecoupon));
            }
            // When is_discount is "true", the inherited coupon text replaces whatever
            // couponcodedata filled in, and the button is put in remove mode.
            if(is_discount.equals("true"))
            {
                couponcode.setText(coupon);
                couponcodeapply.setText(getResources().getString(R.string.removecoupon));
            }
            couponcodeapply.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    couponcode.requestFocus();
                    // The button's visible label is its state: the apply text sends the code, and
                    // the remove-coupon text removes it. Any other label does nothing on tap.
                    if(couponcodeapply.getText().toString().equals(getResources().getString(R.string.apply)))
                    {
                        if(couponcode.getText().toString().isEmpty())
                        {
                            couponcode.setError(getResources().getString(R.string.empty));
                        }
                        else
                        {
                            JSONObject finaljsonobject=new JSONObject();
                            try {

                                // Logged-in users are identified by customer id and hashkey;
                                // guests by the session's cart id.
                                if(ced_sessionManagementlogin.isLoggedIn())
                                {
                                    finaljsonobject.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                                    finaljsonobject.put("coupon_code",couponcode.getText().toString());
                                    finaljsonobject.put("hashkey", ced_sessionManagementlogin.getHahkey());
                                }else {
                                    finaljsonobject.put("cart_id",ced_sessionManagement.getCartId());
                                    finaljsonobject.put("coupon_code",couponcode.getText().toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                                @Override
                                public void processFinish(Object output) throws JSONException {
                                    String response = output.toString();
                                    // When getExtensionAddon is false, the reply is not parsed.
                                    // The user sees a toast and is sent to Ced_NoModule with the
                                    // task cleared.
                                    if (cedFunctionalityList.getExtensionAddon()) {
                                        JSONObject apply_coupon = new JSONObject(response);
                                        // The coupon result is nested under a "cart_id" object
                                        // holding success and message.
                                        JSONObject object = apply_coupon.getJSONObject("cart_id");
                                        if (object.getString("success").equals("true"))
                                        {
                                            Toast.makeText(getApplicationContext(), "" + object.getString("message"), Toast.LENGTH_LONG).show();
                                            // The cart totals are read once the view-cart reply
                                            // has arrived.
                                            view_cart_listener = new Ced_AsyncResponse() {
                                                @Override
                                                public void processFinish(Object cart_output) throws JSONException {
                                                    JSONObject cart_page = new JSONObject(cart_output.toString());
                                                    /*******************************Calculation*****************************/
                                                    String G_T=cart_page.getJSONObject("data").getString("grandtotal");
                                                    String is_discount=cart_page.getJSONObject("data").getString("is_discount");
                                                    String coupon="";
                                                    if(cart_page.getJSONObject("data").has("coupon"))
                                                    {
                                                        coupon=cart_page.getJSONObject("data").getString("coupon");
                                                    }
                                                    String discount_amount=cart_page.getJSONObject("data").getJSONArray("total").getJSONObject(0).getString("discount_amount");
                                                    String amounttopay=cart_page.getJSONObject("data").getJSONArray("total").getJSONObject(0).getString("amounttopay");
                                                    Intent intent5 = new Intent(getApplicationContext(), ShippingPaymentMethod.class);
                                                    intent5.putExtra("couponcode", couponcode.getText().toString());
                                                    intent5.putExtra("coupon", coupon);
                                                    intent5.putExtra("GT", G_T);
                                                    intent5.putExtra("is_discount", is_discount);
                                                    intent5.putExtra("discount_amount",discount_amount);
                                                    intent5.putExtra("amounttopay",amounttopay);
                                                    intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent5);
                                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                                }
                                            };
                                            view_cart_call_method();
                                        } else if (object.getString("success").equals("false")) {
                                            Toast.makeText(getApplicationContext(), "" + object.getString("message"), Toast.LENGTH_LONG).show();
                                        }
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                                        Intent x = new Intent(getApplicationContext(), Ced_NoModule.class);
                                        x.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        x.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(x);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                    }
                                }
                            }, ShippingPaymentMethod.this, "POST", finaljsonobject.toString()).execute("https://shop.example/rest/V1/mobiconnect/checkout/coupon");
                        }
                    }
                    else if(couponcodeapply.getText().toString().equals(getResources().getString(R.string.removecoupon)))
                    {
                        // Removal sends "remove":"1" with the same identity fields as apply. On
                        // success the user returns to CartListingNew.
                        JSONObject finaljsonobject=new JSONObject();
                        try {

                            if(ced_sessionManagementlogin.isLoggedIn())
                            {
                                finaljsonobject.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                                finaljsonobject.put("remove","1");
                                finaljsonobject.put("hashkey", ced_sessionManagementlogin.getHahkey());
                            }else {
                                finaljsonobject.put("cart_id",ced_sessionManagement.getCartId());
                                finaljsonobject.put("remove","1");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                            @Override
                            public void processFinish(Object output) throws JSONException {
                                String response = output.toString();
                                if (cedFunctionalityList.getExtensionAddon()) {
                                    JSONObject apply_coupon = new JSONObject(response);
                                    JSONObject object = apply_coupon.getJSONObject("cart_id");
                                    if (object.getString("success").equals("true")) {
                                        Toast.makeText(getApplicationContext(), "" + object.getString("message"), Toast.LENGTH_LONG).show();
                                        Intent intent5 = new Intent(getApplicationContext(), CartListingNew.class);
                                        intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent5);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    } else if (object.getString("success").equals("false")) {
                                        Toast.makeText(getApplicationContext(), "" + object.getString("message"), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                                    Intent x = new Intent(getApplicationContext(), Ced_NoModule.class);
                                    x.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    x.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(x);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                }
                            }
                        }, ShippingPaymentMethod.this, "POST", finaljsonobject.toString()).execute("https://shop.example/rest/V1/mobiconnect/checkout/coupon");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Posts to the view-cart endpoint. Only a logged-in user gets identity, store, cart and
     * country fields; a guest's request body is an empty object. ProductData is reset to an empty
     * list in the logged-in case.
     */
    private void view_cart_call_method() {
        JSONObject finaljsonobject = new JSONObject();
        try {
            if (ced_sessionManagementlogin.isLoggedIn()) {
                finaljsonobject.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                finaljsonobject.put("hashkey", ced_sessionManagementlogin.getHahkey());
                if (ced_sessionManagementlogin.getStoreId() != null) {
                    finaljsonobject.put("store_id", ced_sessionManagementlogin.getStoreId());
                }
                if (ced_sessionManagement.getCartId() != null) {
                    finaljsonobject.put("cart_id", ced_sessionManagement.getCartId());
                }
                finaljsonobject.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
                ProductData = new ArrayList<>();
            }
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    view_cart_response = output.toString();
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    // The listener is copied and the field cleared before it is called, so a later
                    // view-cart reply cannot run the same coupon relaunch a second time.
                    if (view_cart_listener != null) {
                        Ced_AsyncResponse listener = view_cart_listener;
                        view_cart_listener = null;
                        listener.processFinish(output);
                    }
                }
            }, ShippingPaymentMethod.this, "POST", finaljsonobject.toString()).execute("https://shop.example/rest/V1/mobiconnect/checkout/viewcart");

        } catch (Exception e) {

        }
    }

}
