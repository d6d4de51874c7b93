/*
 * Places an order that needs no in-app payment step. onCreate builds the save-order body from
 * session data and posts it, and Processorderdata handles the reply. A successful reply clears the
 * cart, resets the cart count, opens the order view with the returned order id and date, and
 * finishes this screen. A failed reply only shows the server message. setFinalordercheck reports
 * an outcome the same way the Braintree screen does, and it is called only when back is pressed
 * while load is true.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.base.BaseActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProceesOrder extends Ced_NavigationActivity {

    String saveorderurl = "";
    String email = "";
    String paymentcode = "";
    /**
     * Becomes true only on a successful save, just before this screen finishes. While it is true,
     * back reports a failure instead of leaving.
     */
    boolean load;
    TextView warning;
    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagement_login;
    HashMap<String, ArrayList<String>> bundledata;
    HashMap<String, String> configdata;
    HashMap<String, HashMap<String, String>> finalconfigdata;
    ArrayList<HashMap<String, String>> ProductData;
    JSONObject jsonObject;

    String finalordercheck = "";
    String order_id = "";

    public ProceesOrder() {
        load = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_placed_order_razor_pay, contentFrameLayout, true);
        ced_sessionManagement = new Ced_SessionManagement(ProceesOrder.this);

        ced_sessionManagement_login = new Ced_SessionManagement_login(ProceesOrder.this);
        bundledata = new HashMap<>();
        configdata = new HashMap<>();
        finalconfigdata = new HashMap<>();
        ProductData = new ArrayList<>();

        // The back button is shown and the bottom bar hidden while the order is placed.
        back_btn.setVisibility(View.VISIBLE);
        hideBottomBar();

        // save order
        saveorderurl = "https://shop.example/rest/V1/mobiconnect/checkout/saveorder";

        // check Payment
        finalordercheck = "https://shop.example/rest/V1/mobiconnect/checkout/additionalinfo";

        // getting the values from intent
        paymentcode = getIntent().getStringExtra("paymentcode");

        //xml items
        warning = findViewById(R.id.warning);


        jsonObject = new JSONObject();
        // Holds email, cart_id when set, hashkey and customer_id when logged in, store_id when
        // set, and country_id. A JSONException is only printed, and the partial body is still
        // sent.
        JSONObject serverobject = new JSONObject();
        try {
            serverobject.put("email", email);
            if (ced_sessionManagement.getCartId() != null) {
                serverobject.put("cart_id", ced_sessionManagement.getCartId());
            }

            if (ced_sessionManagement_login.isLoggedIn()) {
                serverobject.put("hashkey", ced_sessionManagement_login.getHahkey());
                serverobject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }

            if (ced_sessionManagement_login.getStoreId() != null) {
                serverobject.put("store_id", ced_sessionManagement_login.getStoreId());
            }

            serverobject.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The save request starts as soon as the screen is created, with no user step before it.
        saveorder(serverobject.toString());

    }

    public void saveorder(String json) {
        try {
            // The reply goes straight to Processorderdata. Errors while building or starting the
            // request are only printed.
            Ced_ClientRequestResponseRest addwishlist = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    Processorderdata(output.toString());
                }
            }, ProceesOrder.this, "POST", json);
            addwishlist.execute(saveorderurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads success, order_id and order_date with getString, so a missing key throws out of
     * processFinish before the broadcast is sent.
     */
    private void Processorderdata(String output) throws JSONException {
        JSONObject jsonObject = new JSONObject(output);
        if (jsonObject.getString("success").equals("true")) {
            ced_sessionManagement.clearcartId();
            load = true;
            BaseActivity.latestcartcount = "0";
            ced_sessionManagement.clearcartId();

            changecount();
            Intent intent = new Intent(ProceesOrder.this, Ced_ViewOrder.class);
            intent.putExtra("order_id", jsonObject.getString("order_id"));
            intent.putExtra("order_date", jsonObject.getString("order_date"));
            ProceesOrder.this.startActivity(intent);
            ProceesOrder.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            // finish removes this screen, so back from the order view does not return here.
            finish();
        } else if (jsonObject.has("message")) {
            ViewUtils.showToast(this, jsonObject.getString("message"), Toast.LENGTH_LONG);

        }

        // Runs after either branch, so listeners hear of every reply that parses this far, whether
        // the save succeeded or not.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
    }

    @Override
    protected void onResume() {
        invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * Rebuilds the options menu right after latestcartcount is reset.
     */
    public void changecount() {
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted only after a successful save has set load. It then reports a failure
        // for order_id instead of leaving.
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

    /**
     * Posts the outcome body to finalordercheck. Either reply resets the cart count to "0", clears
     * the cart id and rebuilds the menu. It then opens the order view for order_id on success, or
     * the home page otherwise. Unlike the Braintree version, it never clears load.
     */
    public void setFinalordercheck(JSONObject jsonObject) {
        try {
            // we check here on other end
            Ced_ClientRequestResponseRest finalcheck = new Ced_ClientRequestResponseRest(output -> {
                Log.i("FinalData", "" + output.toString());
                JSONObject jsonObjectfinal = new JSONObject(output.toString());

                if (jsonObjectfinal.getString("success").equals("true")) {
                    BaseActivity.latestcartcount = "0";
                    ced_sessionManagement.clearcartId();
                    changecount();


                    Intent intent = new Intent(ProceesOrder.this, Ced_ViewOrder.class);
                    intent.putExtra("order_id", order_id);
                    ProceesOrder.this.startActivity(intent);
                    ProceesOrder.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    BaseActivity.latestcartcount = "0";
                    ced_sessionManagement.clearcartId();
                    changecount();
                    Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                    ProceesOrder.this.startActivity(intent);
                    ProceesOrder.this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

            }, this, "POST", jsonObject.toString());

            finalcheck.execute(finalordercheck);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
