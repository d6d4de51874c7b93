/*
 * Fetches the logged-in customer's return requests from the server and shows them in a vertical
 * RecyclerView. onCreate builds the request body from the session's customer id and store id, then
 * calls request, which POSTs that body. When the extension check passes, the reply text is kept in
 * Jstring and applydata parses it. applydata picks one of three outcomes: an unauthorized-request
 * screen, a message page when the server reports no success, or the list bound through
 * OrderListing_Adapter. Each of these outcomes also sends the Constants.intent local broadcast.
 */
package com.fennetor.ourapp.Ced_MageNative_RMA;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Orders.OrderListing_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Orders.Order_Data_Model;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_RMA_Listing extends Ced_NavigationActivity {

    RecyclerView order_listing;
    Ced_SessionManagement_login ced_sessionManagement_login;
    JSONObject rma_list_data;
    Ced_FunctionalityList functionalityList;
    String Jstring = "", Url = "";
    JSONArray orderdetail;
    JSONObject jsonObject;
    TextView head;
    private ArrayList<Order_Data_Model> orderList;
    private Gson converter = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic List<Order_Data_Model> type at runtime.
     * Gson needs it so that it builds the list elements as Order_Data_Model objects rather than
     * maps.
     */
    private Type type = new TypeToken<List<Order_Data_Model>>() {
    }.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // All setup sits in one try, so an exception anywhere here is only logged and request() is
        // never called.
        try {
            super.onCreate(savedInstanceState);
            ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
            getLayoutInflater().inflate(R.layout.updated_magenative_showorder_page, contentFrameLayout, true);
            back_btn.setVisibility(View.VISIBLE);
            functionalityList = new Ced_FunctionalityList(getApplicationContext());
            ced_sessionManagement_login = new Ced_SessionManagement_login(this);
            Url = "https://store.example/rest/V1/mobiconnect/awRmaRequest/getlist";
            rma_list_data = new JSONObject();
            converter = new Gson();
            head = (TextView) findViewById(R.id.head);
            head.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.my_returns), "my_returns"));
            order_listing = findViewById(R.id.order_listing);
            order_listing.setLayoutManager(new LinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL, false));

            rma_list_data.put("customer_id", ced_sessionManagement_login.getCustomerid());
            // store_id is added only when the session holds one, while customer_id is always sent
            // with whatever value the session holds.
            if (ced_sessionManagement_login.getStoreId() != null) {
                rma_list_data.put("store_id", ced_sessionManagement_login.getStoreId());
            }
            request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void request() {

        try {
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    // The reply is used only when Ced_FunctionalityList reports the extension
                    // addon. Otherwise the task is cleared and Ced_NoModule replaces this screen.
                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        Jstring = output.toString();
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
                    // Runs after both branches, so the else branch sends the broadcast twice.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            }, Ced_RMA_Listing.this, "POST", rma_list_data.toString()).execute(Url);
        } catch (Exception e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    private void applydata() {
        try {
            jsonObject = new JSONObject(Jstring);
            // A header of "false" is checked before data. It sends the user to
            // Ced_UnAuthourizedRequestError with the task cleared.
            if (jsonObject.has("header") && jsonObject.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            } else if (jsonObject.getJSONObject("data").getString("success").equals("false")) {
                ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
                // The noorder layout is added into the same container on top of the list page, not
                // in place of it. Its continue view only finishes the activity.
                getLayoutInflater().inflate(R.layout.noorder, contentFrameLayout, true);

                TextView cart = findViewById(R.id.cart);
                TextView conti = findViewById(R.id.conti);
                cart.setText(jsonObject.getJSONObject("data").getString("message"));
                conti.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            } else {
                // Gson fills each Order_Data_Model from one rma_list entry by field name, so entry
                // names that don't match the model are left unset.
                orderdetail = jsonObject.getJSONObject("data").getJSONArray("rma_list");
                orderList = converter.fromJson(orderdetail.toString(), type);
                // The orders adapter is reused for return requests and is given this activity and
                // the RecyclerView.
                OrderListing_Adapter adapter = new OrderListing_Adapter((Ced_RMA_Listing.this), orderList, order_listing);
                order_listing.setAdapter(adapter);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    @Override
    protected void onResume() {
        // Rebuilds the options menu each time the screen comes back to the foreground.
        invalidateOptionsMenu();
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean isFocused) {
        super.onWindowFocusChanged(isFocused);
    }
}
