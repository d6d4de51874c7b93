/*
 * Shows one return request: onCreate inflates the screen into the navigation activity's frame and
 * builds a JSON body with the return id, plus the customer id and store id when the session has
 * them. request() posts that body and passes the reply to fetchdata(), which fills the header
 * texts and adds one row per returned item. Each item's reason key is turned into a label using
 * the return details stored in the session. The shared field result carries the parsed reply from
 * the callback to fetchdata(). Back navigation opens the account dashboard when the screen was
 * reached from the create-return flow.
 */
package com.fennetor.ourapp.Ced_MageNative_RMA;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_CartListAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_RMA_View extends Ced_NavigationActivity {
    TextView rma_id_txt, rma_status_txt, rma_date_txt;
    LinearLayout rma_prods;
    /**
     * result holds the parsed server reply; the request callback sets it before calling
     * fetchdata(), which reads it.
     */
    JSONObject result, result_orderview, rma_view;
    JSONArray rma_order_item;
    String rma_id, rma_status, rma_date;

    Ced_CartListAdapter listViewAdapter;
    String id;

    JSONObject jsonObj;
    private ArrayList<HashMap<String, String>> ProductData;
    /**
     * from_create_rma is the intent extra that picks the back behaviour; it is null when the
     * caller did not set it.
     */
    String Url = "", Url_orderview, from_create_rma = "";

    ImageView prod_img;
    TextView prod_name, rma_reason;
    private HashMap<String, ArrayList<String>> bundledata;

    private HashMap<String, HashMap<String, String>> finalconfigdata;

    Cart_Adapter cart_adapter;
    private Gson converter = new Gson();
    private Type productData = new TypeToken<List<Cart_Product_Model>>() {
    }.getType();
    private List<Cart_Product_Model> cart_product_models;
    RecyclerView recycler_returnitems;

    Ced_FunctionalityList functionalityList;
    Ced_SessionManagement_login session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is attached (true) to the frame container from the parent activity's layout,
        // so the findViewById calls below can find its views.
        final ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.
                updated_rma_view, contentFrameLayout, true);

        back_btn.setVisibility(View.VISIBLE);

        Url = "https://shop.example/rest/V1/mobiconnect/awRmaRequest/view";
        Url_orderview = "https://shop.example/rest/V1/mobiconnect/customer/orderview/";

        rma_prods = (LinearLayout) findViewById(R.id.rma_prods);
        // Clears the item container so that fetchdata() adds its rows to an empty list.
        rma_prods.removeAllViews();

        rma_id_txt = (TextView) findViewById(R.id.rma_id);
        rma_status_txt = (TextView) findViewById(R.id.rma_status);
        rma_date_txt = (TextView) findViewById(R.id.rma_date);

        functionalityList = new Ced_FunctionalityList(getApplicationContext());
        session = new Ced_SessionManagement_login(Ced_RMA_View.this);

        jsonObj = new JSONObject();

        Intent i = getIntent();
        id = i.getStringExtra("id");
        from_create_rma = i.getStringExtra("from_create_rma");

        finalconfigdata = new HashMap<String, HashMap<String, String>>();
        bundledata = new HashMap<String, ArrayList<String>>();

        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The literal is on the left, so a missing extra (null) falls through to finish()
                // instead of throwing.
                if ("from_create_rma".equals(from_create_rma)) {
                    Intent intent = new Intent(Ced_RMA_View.this, Ced_AccountDashboard.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    finish();
                }

            }
        });

        // Builds the POST body, e.g. {"id":"57","customer_id":"9","store_id":"1"}; customer_id is
        // sent only when logged in, and store_id only when the session has one.
        try {
            jsonObj.put("id", id);
            if (session.isLoggedIn()) {
                jsonObj.put("customer_id", session.getCustomerid());
            }

            if (session.getStoreId() != null) {
                jsonObj.put("store_id", session.getStoreId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is sent once per onCreate, after the body is complete.
        request();

    }


    private void request() {

        // The service is given this callback, the activity, the method "POST" and the body;
        // execute(Url) starts it, and processFinish receives the raw reply.
        Ced_ClientRequestResponseRest service = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {

            @Override
            public void processFinish(Object output) throws JSONException {

                // Unless the header is "false", a response without a "data" object, or without
                // "success" in it, throws JSONException out of this callback, and the success path
                // is never reached.
                result = new JSONObject(output.toString());

                // A header of "false" also goes to fetchdata(), which sends it to the unauthorized
                // screen; only a reply with success false reaches the not-found branch.
                if ((result.has("header") && result.getString("header").equals("false")) || result.getJSONObject("data").getBoolean("success")) {
                    result = new JSONObject(output.toString());

                    fetchdata();

                } else {
                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so back cannot
                    // return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // To clean up all activities
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

                }
                // Sent after either branch has run.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        }, Ced_RMA_View.this, "POST", jsonObj.toString());
        service.execute(Url);
    }

    private void fetchdata() {
        try {

            // A header of "false" is treated as an unauthorized request and replaces the whole
            // task with the error screen.
            if (result.has("header") && result.getString("header").equals("false")) {

                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // To clean up all activities
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

            } else {

                // Expects data.rma_view with rma_id, status, date and an order_item array; a
                // missing key throws to the catch below, leaving views set so far in place.
                rma_view = result.getJSONObject("data").getJSONObject("rma_view");

                rma_id = rma_view.getString("rma_id");
                rma_status = rma_view.getString("status");
                rma_date = rma_view.getString("date");

                rma_order_item = rma_view.getJSONArray("order_item");

                // The session holds a JSON array of {key, value} pairs; if it does not parse, the
                // catch is taken and no item rows are added.
                JSONArray return_detail = new JSONArray(session.get_return_detail());
                Log.i("REpo","return_detail= "+return_detail.toString());

                ProductData = new ArrayList<>();

                // With a label "Return" and id 57 this reads "Return #: 57".
                rma_id_txt.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.return_rma), "return") + " #: " + rma_id);
                rma_status_txt.setText(rma_status);
                rma_date_txt.setText(rma_date);

                // Adds one inflated row per entry of order_item, in array order.
                for (int i = 0; i < rma_order_item.length(); i++) {

                    JSONObject rma_prod = new JSONObject(rma_order_item.get(i).toString());
                    Log.i("REpo","rma_prod= "+rma_prod.toString());
                    Log.i("REpo","rma_prod reason= "+rma_prod.getString("reason"));

                    // Inflated without a parent; the row gets its parent when addView adds it
                    // below.
                    View child = View.inflate(this, R.layout.
                            updated_returned_prods, null);
                    prod_img = (ImageView) child.findViewById(R.id.prod_img);
                    prod_name = (TextView) child.findViewById(R.id.prod_name);
                    rma_reason = (TextView) child.findViewById(R.id.rma_reason);
                    prod_name.setText(rma_prod.getString("product_name"));
                    Glide.with(this).load(rma_prod.getString("product_image")).into(prod_img);

                    // map the reason key to its label from the stored return details
                    for (int j = 0 ; j<return_detail.length();j++){
                        // Each matching key overwrites the text, so with duplicate keys the last
                        // one wins; with no match the reason view keeps its layout text.
                        if(return_detail.getJSONObject(j).getString("key").equals(rma_prod.getString("reason"))){
                            Log.i("REpo","rma_prod reason key= "+return_detail.getJSONObject(j).getString("key"));
                            Log.i("REpo","rma_prod reason value= "+return_detail.getJSONObject(j).getString("value"));
                            rma_reason.setText(return_detail.getJSONObject(j).getString("value"));
                        }
                    }

                    rma_prods.addView(child);
                }


                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        } catch (JSONException e) {
            // The same broadcast is sent on a parse failure as on success.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Rebuilds the options menu each time the screen comes back to the front.
        invalidateOptionsMenu();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; then, for the create-return flow, the account
        // dashboard is started.
        super.onBackPressed();
        if ("from_create_rma".equals(from_create_rma)) {
            Intent intent = new Intent(this, Ced_AccountDashboard.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else {
            finish();
        }
    }
}
