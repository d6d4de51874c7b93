/*
 * Runs a Braintree card or PayPal payment for an order that it first saves on the shop server.
 * onCreate builds the save-order body and calls saveorder, and Processorderdata keeps the returned
 * order id and grand total and then asks for a client token. createclienttoken lists any saved
 * cards and PayPal accounts as tappable rows, or opens the drop-in screen at once. Each chosen
 * method reaches postNonceToServer. Its result, like the failure and error paths, ends in
 * setFinalordercheck, which reports success or failure for order_id and then opens the order view
 * or the home page.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.bumptech.glide.Glide;
import com.fennetor.base.BaseActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrderBraintree extends Ced_NavigationActivity {

    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagement_login;
    String saveorderurl = "";
    String email = "";
    String paymentcode = "";
    /**
     * Starts true. createclienttoken clears it when the token response has a creditCards or
     * paypalAccounts key, even an empty one. The drop-in screen opens without a tap only while
     * this is still true.
     */
    boolean fisttime;
    /**
     * True while an order exists on the server and its payment outcome has not been reported.
     * While it is true, onBackPressed reports a failure through setFinalordercheck instead of
     * leaving. The final-check response sets it back to false.
     */
    boolean load;
    TextView warning;
    TextView add;
    LinearLayout paymentmethod;

    String finalordercheck = "";

    /**
     * Set from the save-order response. Every payment and outcome body sends this value, so it
     * must be filled before createclienttoken runs.
     */
    String order_id = "";
    /**
     * Grand total string from the save-order response, sent unchanged as pay_amt.
     */
    String amountrazorpay;
    // Braintree
    String clienttoken = "";
    String transactionurl = "";
    /**
     * Braintree client token taken from the token response's message field. The add button reads
     * it only when tapped, so a tap before that response sends the initial value.
     */
    String token = "";

    public PlaceOrderBraintree() {
        fisttime = true;
        load = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.braintreepayments, contentFrameLayout, true);

        ced_sessionManagement = new Ced_SessionManagement(PlaceOrderBraintree.this);
        paymentmethod = (LinearLayout) findViewById(R.id.paymentmethod);
        ced_sessionManagement_login = new Ced_SessionManagement_login(PlaceOrderBraintree.this);

        // Url that saves the order
        saveorderurl = "https://shop.example/rest/V1/mobiconnect/checkout/saveorder";

        // Url that finalizes the order with the payment outcome
        finalordercheck = "https://shop.example/rest/V1/mobiconnect/checkout/additionalinfo";

        // Getting the client Token Url
        clienttoken = "https://shop.example/rest/V1/mobiconnect/mobibrain/generatetokenpost";

        // Getting the transaction url post
        transactionurl = "https://shop.example/rest/V1/mobiconnect/mobibrain/transaction";

        // Getting the email from the intent
        email = getIntent().getStringExtra("email");
        paymentcode = getIntent().getStringExtra("paymentcode");

        //Using xml items
        add = findViewById(R.id.add);
        warning = findViewById(R.id.warning);

        // Request body for saving the order
        JSONObject jsonParam = new JSONObject();
        // A JSONException here is only printed, so the save-order request still goes out with
        // whatever keys were added before the failure.
        try {
            jsonParam.put("email", email);
            // cart_id, store_id and the logged-in hashkey and customer_id pair are sent only when
            // present; country_id is always added last.
            if (ced_sessionManagement.getCartId() != null) {
                jsonParam.put("cart_id", ced_sessionManagement.getCartId());
            }

            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonParam.put("hashkey", ced_sessionManagement_login.getHahkey());
                jsonParam.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }

            if (ced_sessionManagement_login.getStoreId() != null) {
                jsonParam.put("store_id", ced_sessionManagement_login.getStoreId());
            }

            jsonParam.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The add button opens the drop-in with request code 1 and Android Pay disabled, and
        // onActivityResult handles the outcome.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DropInRequest dropInRequest = new DropInRequest()
                        .clientToken(token)
                        .collectDeviceData(true);
                dropInRequest.disableAndroidPay();
                startActivityForResult(dropInRequest.getIntent(PlaceOrderBraintree.this), 1);

            }
        });


        // Saving is the first network step, and the rest of the payment flow chains off its
        // response.
        saveorder(jsonParam.toString());

    }

    /**
     * Posts customer_id, or "0" for a guest, to clienttoken. On success it stores the token and
     * adds one row per saved card or PayPal account to paymentmethod. It then opens the drop-in at
     * once if no saved-method key was present, or just shows the add button. Any other success
     * value shows a cancel toast and reports failure for order_id.
     */
    public void createclienttoken() {

        try {
            JSONObject jsonObject = new JSONObject();
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            } else {
                jsonObject.put("customer_id", "0");
            }

            Ced_ClientRequestResponseRest addwishlist = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    JSONObject jsonObject = new JSONObject(output.toString());
                    Log.i("Jsonobject", "" + jsonObject.optString("success"));

                    // A missing success key makes getString throw a JSONException out of
                    // processFinish before any row is built.
                    if (jsonObject.getString("success").equals("true")) {
                        token = jsonObject.getString("message");


                        // using card tokens
                        if (jsonObject.has("creditCards")) {
                            // For example, two cards and one PayPal account give three rows and
                            // leave the drop-in closed until add is tapped.
                            fisttime = false;
                            for (int i = 0; i < jsonObject.getJSONArray("creditCards").length(); i++) {
                                final JSONObject creditcard = jsonObject.getJSONArray("creditCards").getJSONObject(i);

                                View viewnew = View.inflate(getApplicationContext(), R.layout.paymentmethod, null);
                                final RelativeLayout relativeLayout = viewnew.findViewById(R.id.main);
                                // This local named token shadows the field only inside the loop;
                                // the DropInRequest after both loops reads the field.
                                final TextView token = viewnew.findViewById(R.id.token);
                                final TextView masked_id = viewnew.findViewById(R.id.masked_id);
                                ImageView image_view = viewnew.findViewById(R.id.image);

                                token.setText(creditcard.getString("token"));
                                masked_id.setText(creditcard.getString("maskedNumber"));


                                Glide.with(PlaceOrderBraintree.this)
                                        .asBitmap()
                                        .load(creditcard.getString("imageUrl"))
                                        .into(image_view);


                                relativeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Reads the saved token back from the row. The cast
                                        // assumes the row's first child is a RelativeLayout whose
                                        // first child is the token TextView, so reordering the
                                        // paymentmethod layout breaks it.
                                        TextView tokennonce = (TextView) ((RelativeLayout) relativeLayout.getChildAt(0)).getChildAt(0);
                                        String nonce = tokennonce.getText().toString();
                                        // Saved methods are sent with the PaymentOption tag, which
                                        // postNonceToServer turns into a token key rather than a
                                        // nonce.
                                        postNonceToServer(nonce, "PaymentOption");
                                    }
                                });

                                paymentmethod.addView(viewnew);
                            }

                        }

                        // using paypal accounts
                        if (jsonObject.has("paypalAccounts")) {
                            fisttime = false;
                            for (int i = 0; i < jsonObject.getJSONArray("paypalAccounts").length(); i++) {
                                final JSONObject paypalAccount = jsonObject.getJSONArray("paypalAccounts").getJSONObject(i);

                                View viewnew = View.inflate(getApplicationContext(), R.layout.paymentmethod, null);
                                final RelativeLayout relativeLayout = viewnew.findViewById(R.id.main);
                                final TextView token = viewnew.findViewById(R.id.token);
                                final TextView masked_id = viewnew.findViewById(R.id.masked_id);
                                ImageView image_view = viewnew.findViewById(R.id.image);

                                token.setText(paypalAccount.getString("token"));
                                // Same row as for cards, except that the subtitle shows the
                                // account email instead of a masked number.
                                masked_id.setText(paypalAccount.getString("email"));


                                Glide.with(PlaceOrderBraintree.this)
                                        .asBitmap()
                                        .load(paypalAccount.getString("imageUrl"))
                                        .into(image_view);

                                relativeLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        TextView tokennonce = (TextView) ((RelativeLayout) relativeLayout.getChildAt(0)).getChildAt(0);
                                        String nonce = tokennonce.getText().toString();
                                        postNonceToServer(nonce, "PaymentOption");
                                    }
                                });

                                paymentmethod.addView(viewnew);
                            }

                        }


                        // Unlike the add button's request, this automatic launch leaves Android
                        // Pay enabled.
                        if (fisttime) {

                            DropInRequest dropInRequest = new DropInRequest()
                                    .clientToken(token)
                                    .collectDeviceData(true);
                            startActivityForResult(dropInRequest.getIntent(PlaceOrderBraintree.this), 1);
                            add.setVisibility(View.VISIBLE);
                        } else {
                            add.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A failed token request is treated as a cancelled payment, and the order
                        // is reported as failed right away.
                        Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.transactioncanceled), Toast.LENGTH_LONG).show();
                        JSONObject FinalJsonObject = new JSONObject();
                        FinalJsonObject.put("order_id", order_id);
                        FinalJsonObject.put("failure", "true");
                        setFinalordercheck(FinalJsonObject);
                    }
                }
            }, PlaceOrderBraintree.this, "POST", jsonObject.toString());
            addwishlist.execute(clienttoken);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra is read by its literal key string, which must match the key the
                // drop-in library uses for its result.
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                Log.i("devicedata", "" + result.getDeviceData());
                String nonce = result.getPaymentMethodNonce().getNonce();
                postNonceToServer(nonce, "DropIn");

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // the user canceled
                try {
                    // Cancelling leaves the order unpaid; with load true, the next back press
                    // reports it as failed.
                    load = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // handle errors here, an exception may be available in error
                Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", order_id);
                    jsonObject.put("failure", "true");
                    setFinalordercheck(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Posts the order body to saveorderurl, the shop's checkout/saveorder.
     */
    public void saveorder(String json) {
        // The response goes straight to Processorderdata. Errors while building or starting the
        // request are only printed.
        try {
            Ced_ClientRequestResponseRest addwishlist = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    Processorderdata(output.toString());
                }
            }, PlaceOrderBraintree.this, "POST", json);
            addwishlist.execute(saveorderurl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On success it clears the local cart id, keeps the order id and grand total, shows the
     * warning text and only then requests the client token, since later failure reports need
     * order_id. On failure it shows the server message if there is one and otherwise does nothing.
     * load then stays false, so back simply leaves.
     */
    private void Processorderdata(String output) throws JSONException {
        JSONObject jsonObject = new JSONObject(output);
        if (jsonObject.getString("success").equals("true")) {
            load = true;
            ced_sessionManagement.clearcartId();

            order_id = jsonObject.getString("order_id");
            amountrazorpay = jsonObject.getString("grandtotal");
            warning.setVisibility(View.VISIBLE);
            createclienttoken();

        } else if (jsonObject.has("message")) {
            ViewUtils.showToast(PlaceOrderBraintree.this, jsonObject.getString("message"), Toast.LENGTH_LONG);
        }

    }

    @Override
    protected void onResume() {
        // The options menu is rebuilt on every resume, before the superclass call.
        invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * Rebuilds the options menu; callers run it right after latestcartcount is reset.
     */
    public void changecount() {
        invalidateOptionsMenu();
    }

    /**
     * Builds the transaction body with either payment_method_nonce (from DropIn) or token (from
     * PaymentOption), plus pay_amt, order_id and, when logged in, customer_id. It posts this body
     * to transactionurl. A from value that matches neither tag sends no payment key at all.
     */
    void postNonceToServer(String nonce, String from) {
        JSONObject jsonobject = new JSONObject();
        try {
            if (from.equals("DropIn")) {
                jsonobject.put("payment_method_nonce", nonce);
            }
            if (from.equals("PaymentOption")) {
                jsonobject.put("token", nonce);
            }
            // we have here order id and amount
            jsonobject.put("pay_amt", amountrazorpay);
            jsonobject.put("order_id", order_id);
            if (ced_sessionManagement_login.isLoggedIn()) {

                jsonobject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Ced_ClientRequestResponseRest addwishlist = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object output) throws JSONException {
                // The constructor runs before the static getExtensionAddon check reads its flag.
                new Ced_FunctionalityList(PlaceOrderBraintree.this);
                String res = output.toString();


                boolean isExtensionPresent = Ced_FunctionalityList.getExtensionAddon();
                if (isExtensionPresent) {
                    try {
                        JSONObject response = new JSONObject(res);
                        // On success the whole raw transaction response is sent as
                        // additional_information with failure false. Otherwise the server message
                        // is shown and failure true is reported.
                        if (response.getString("success").equals("true")) {
                            Toast.makeText(PlaceOrderBraintree.this, getResources().getString(R.string.payment_successful_process), Toast.LENGTH_SHORT).show();
                            JSONObject FinalJsonObject = new JSONObject();
                            FinalJsonObject.put("additional_information", res);
                            FinalJsonObject.put("order_id", order_id);
                            FinalJsonObject.put("failure", "false");
                            setFinalordercheck(FinalJsonObject);

                        } else {
                            Toast.makeText(PlaceOrderBraintree.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                            JSONObject FinalJsonObject = new JSONObject();
                            FinalJsonObject.put("order_id", order_id);
                            FinalJsonObject.put("failure", "true");
                            setFinalordercheck(FinalJsonObject);
                        }
                    } catch (Exception e) {
                        // A parse error here is only logged, so no outcome is reported and load
                        // keeps its value.
                        Log.e("Exception", "Exception in onPaymentSuccess", e);
                    }

                } else {

                    // Without the addon, the task is cleared and replaced by the no-module screen,
                    // and no outcome is reported for this order.
                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

            }
        }, this, "POST", jsonobject.toString());
        addwishlist.execute(transactionurl);
    }

    /**
     * Posts the outcome body to finalordercheck and clears load as soon as the reply arrives.
     * Whatever the reply, the cart count is reset to "0", the cart id is cleared and the menu is
     * rebuilt. Success then opens the order view for order_id, and any other answer opens the home
     * page.
     */
    public void setFinalordercheck(JSONObject jsonObject) {
        try {
            // we check here on other end
            Ced_ClientRequestResponseRest finalcheck = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    Log.i("FinalData", "" + output.toString());
                    load = false;
                    JSONObject jsonObjectfinal = new JSONObject(output.toString());

                    if (jsonObjectfinal.getString("success").equals("true")) {
                        BaseActivity.latestcartcount = "0";
                        ced_sessionManagement.clearcartId();
                        changecount();
                        Log.i("REpo", "PlaceOrderBraintree");

                        Intent intent = new Intent(PlaceOrderBraintree.this, Ced_ViewOrder.class);
                        intent.putExtra("order_id", order_id);
                        PlaceOrderBraintree.this.startActivity(intent);
                        PlaceOrderBraintree.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else {
                        BaseActivity.latestcartcount = "0";
                        ced_sessionManagement.clearcartId();
                        changecount();

                        Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                        PlaceOrderBraintree.this.startActivity(intent);
                        PlaceOrderBraintree.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }

                }
            }, this, "POST", jsonObject.toString());

            finalcheck.execute(finalordercheck);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While an order is waiting for its outcome, back sends a failure report instead of normal
        // navigation, and setFinalordercheck then moves to another screen.
        if (load) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("order_id", order_id);
                jsonObject.put("failure", "true");
                setFinalordercheck(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();

        }


    }
}
