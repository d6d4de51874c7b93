/*
 * Runs a card checkout in two network steps. On creation it posts the order details to the store's
 * save-order endpoint. When that answer reports success, it turns the returned order id and the
 * amount extra into a purchase request that goes to PayFortPayment, which reports back through
 * onPaymentRequestResponse. Activity results with request code 222 are passed to the
 * FortCallBackManager. A failed save opens the cancelled-order screen instead. The success branch,
 * the failure branch and an exception while building the save request each send Constants.intent
 * as a local broadcast.
 */
package com.fennetor.ourapp.payfortintegration;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Ced_Pay_Fort extends AppCompatActivity implements IPaymentRequestCallBack  {
    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagement_login;
    public FortCallBackManager fortCallback = null;
    Bundle mBundle;
    String coupan="", paymentMethod="",productJson="", taxAmnt="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ced_pay_fort);
        ced_sessionManagement = new Ced_SessionManagement(Ced_Pay_Fort.this);
        ced_sessionManagement_login = new Ced_SessionManagement_login(Ced_Pay_Fort.this);
        // Must exist before saveOrderRequest starts, since the save answer passes it to
        // PayFortPayment.
        fortCallback = FortCallBackManager.Factory.create();
        saveOrderRequest();

        // These extras are only stored in fields. The save and payment steps read their email and
        // amount extras straight from the intent, so running saveOrderRequest first does not
        // depend on this block.
        mBundle = getIntent().getExtras();
        if (mBundle!=null){
            coupan =  mBundle.getString("coupan");
            paymentMethod = "payfortcc";
            productJson = mBundle.getString("productJson");
            taxAmnt = mBundle.getString("taxAmnt");
        }
    }

    private void saveOrderRequest() {
        try {
            JSONObject Request = new JSONObject();
            String customerEmail = getIntent().getStringExtra("email");
            Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // Cart id and store id are added only when set, and the hashkey and customer id only
            // for a logged-in user, so a guest order carries just email, country and whatever
            // session ids exist.
            Request.put("email", customerEmail);
            if (ced_sessionManagement.getCartId() != null)
                Request.put("cart_id", ced_sessionManagement.getCartId());
            if (ced_sessionManagement_login.isLoggedIn()) {
                Request.put("hashkey", ced_sessionManagement_login.getHahkey());
                Request.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
            if(ced_sessionManagement_login.getStoreId()!=null)
                Request.put("store_id", ced_sessionManagement_login.getStoreId());
            Request.put("country_id", ViewUtils.getCurrentCountryData(Ced_Pay_Fort.this).getCountryCode());

            // The save answer is passed on as text, and the broadcast below is sent only after
            // requestForPayfortPayment returns without throwing.
            Ced_ClientRequestResponseRest clientResponse = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(@NonNull Object output) throws JSONException {
                    requestForPayfortPayment(output.toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            }, Ced_Pay_Fort.this, "POST", Request.toString());
            clientResponse.execute("https://store.example/rest/V1/mobiconnect/checkout/saveorder");
        } catch (Exception e) {
            // A failure while building or starting the request still sends the same broadcast as a
            // completed save.
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }
    private void requestForPayfortPayment(String output) throws JSONException {
        if(Global_Variables.enable_Log)
            Log.i("REpo","output : "+output);
        // The answer must be JSON with a success field; unparsable text or a missing field throws
        // JSONException here, before either branch runs or broadcasts.
        JSONObject jsonObject = new JSONObject(output);

        // Anything other than the text true, including false, counts as a failed save.
        if (jsonObject.getString("success").equals("true")) {
            Map<String, Object> requestMap = new HashMap<String, Object>();
            requestMap.put("command", "PURCHASE");
            // The empty-string prefix turns a missing session value into the text null rather than
            // a null entry; the customer name below works the same way.
            requestMap.put("customer_email", ""+ced_sessionManagement_login.getUserDetails().get("Email"));
            requestMap.put("currency", "SAR");
            // Amount to be used as i.e. amount = 100 SAR , then you will send it as 100 * 100 =  10000.
            //amount = 1 SAR , then you will send it as 1 * 100 =  100.
            String amount =  getIntent().getStringExtra("amount");
            // Strips every character except digits and the decimal point, so "12.50" stays 12.50
            // and is sent as 1250; the dots of a currency sign such as "ر.س" are dropped from
            // either end. An amount with no digits makes the BigDecimal parse throw.
            amount = amount.replaceAll("\\s+","").replaceAll("[^\\d.]", "").replaceAll("^\\.+|\\.+$", "");
            // A value with more than one inner dot, such as "1.2.3", survives the stripping and
            // makes this constructor throw NumberFormatException.
            BigDecimal amount_value = new BigDecimal(amount);
            // Scales to the smallest currency unit: 100 SAR is sent as 10000.
            amount_value = amount_value.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP);
            requestMap.put("amount", amount_value.toPlainString());
            requestMap.put("language", "en");
            requestMap.put("merchant_reference", ""+jsonObject.getString("order_id"));
            requestMap.put("customer_name", ""+ced_sessionManagement.getname());
            // This activity is both the context and the IPaymentRequestCallBack that receives the
            // outcome.
            new PayFortPayment(this, fortCallback, this).requestForPayment(requestMap);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        } else {
            if (jsonObject.has("message"))
                ViewUtils.showToast(Ced_Pay_Fort.this, jsonObject.getString("message"),Toast.LENGTH_LONG);
            // Any message from the store is shown before the cancelled-order screen opens; this
            // activity is not finished and stays on the stack.
            Intent intent = new Intent(Ced_Pay_Fort.this, MageNative_ViewOrder_Cancelled.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 222 go to the callback manager; other codes stop at the
        // superclass.
        if (requestCode == 222) {
            fortCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPaymentRequestResponse(int responseType, PayFortData responseData) {
        // Type 111 and the cancel and failure constants each get their own toast and log line; any
        // other type, whatever its value, is reported as a successful payment.
        if (responseType == 111) {
            Toast.makeText(Ced_Pay_Fort.this, Util.setLabel(getApplicationContext(),getString(R.string.token_not_generated),"token_not_generated"), Toast.LENGTH_SHORT).show();
            Log.i("pay_fort_check", "Token not generated");
        } else if (responseType == PayFortPayment.RESPONSE_PURCHASE_CANCEL) {
            Toast.makeText(Ced_Pay_Fort.this, Util.setLabel(getApplicationContext(),getString(R.string.payment_cancelled),"payment_cancelled"), Toast.LENGTH_SHORT).show();
            Log.i("pay_fort_check", "Payment cancelled");
        } else if (responseType == PayFortPayment.RESPONSE_PURCHASE_FAILURE) {
            Toast.makeText(Ced_Pay_Fort.this, Util.setLabel(getApplicationContext(), getString(R.string.payment_failed),"payment_failed"), Toast.LENGTH_SHORT).show();
            Log.i("pay_fort_check", "Payment failed");
        } else {
            Toast.makeText(Ced_Pay_Fort.this, Util.setLabel(getApplicationContext(), getString(R.string.payfort_payment_successful),"payfort_payment_successful"), Toast.LENGTH_SHORT).show();
            Log.i("pay_fort_check", "Payment successful");
        }
    }
}
