/*
 * Shows the signed-in customer's orders as a paged list loaded by POST requests, and lets the user
 * cancel an order after confirming. onCreate sends a logged-out user to the login screen;
 * otherwise it inflates the page, fills the shared JSON body `hashmap` and calls request(), whose
 * response applydata turns into `orderList` and a fresh adapter. Scrolling to the end bumps
 * `current` and calls callScrollAPI with the same body, and scrolldata appends that page.
 * `isPaginate` and the scroll listener stop paging once the list size equals the server's
 * total_count. A cancel that succeeds shows a dialog whose OK reloads from page 1, and each
 * request callback ends by sending a local broadcast of Constants.intent.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.RecyclerViewScrollListener;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * back_btn, rlToolBarNew, mainRL and ced_sessionManagement_login are not declared here, so they
 * are inherited from Ced_NavigationActivity or a class above it.
 */
public class Ced_ShowOrder extends Ced_NavigationActivity {

    String Url = "";
    String Orderdetail_Url = "";
    RecyclerView order_listing;
    /**
     * Both are overwritten by every list, scroll or cancel response that gets parsed, so they only
     * ever hold the latest reply.
     */
    JSONArray orderdetail = null;
    JSONObject jsonObject = null;
    ArrayList<HashMap<String, String>> Orderinfo;
    ArrayList<String> order_data_list;
    /**
     * Keyed by a map holding order id and date, with a second map of shipping, amount, status and
     * id as the value; only scrolldata fills it, together with order_data_list of order numbers.
     */
    HashMap<HashMap<String, String>, HashMap<String, String>> orderdata;
    OrderListing_Adapter adapter;
    /**
     * Raw text of the latest list or scroll response; applydata and scrolldata parse it.
     */
    String Jstring = "";
    String status;
    CardView view;

    ImageView imgToolbarBack, img_back_button;
    TextView toolbarTitle;

    String cst_id, Email;
    Ced_SessionManagement_login session;
    Button myorderBtn;
    /**
     * Page number written into `hashmap`; request() resets it to 1, and the scroll listener
     * increments it before each callScrollAPI.
     */
    int current = 1;
    private int visible = 1;
    String hashkey;
    /**
     * Request body shared by request() and callScrollAPI, holding hashkey, customer_id, page,
     * country_id and, when the session has one, store_id.
     */
    JSONObject hashmap;

    private Gson converter = new Gson();
    /**
     * Gson target type, so the whole order JSON array becomes a List of Order_Data_Model in one
     * fromJson call.
     */
    private Type type = new TypeToken<List<Order_Data_Model>>() {
    }.getType();
    /**
     * List handed to the adapter; each full load replaces it, and scrolldata appends to it.
     */
    private ArrayList<Order_Data_Model> orderList;
    private ArrayList<Order_Data_Model> scrollOrderList;
    private TextView txtMyOrder;
    private String CANCEL_ORDER;
    /**
     * KEY_NAME is the array name inside "data" in list responses, and some of the other keys name
     * entries in the maps scrolldata builds.
     */
    static final String KEY_NAME = "orderdata";
    static final String KEY_DATE = "date";
    static final String KEY_SHIP_TO = "ship_to";
    static final String KEY_STATUS = "status";
    static final String KEY_TOTAL_AMOUNT = "total_amount";
    static final String KEY_ORDER_STATUS = "order_status";
    static final String KEY_ID = "order_id";
    static final String KEY_ORDER_ID = "number";
    static final String KEY_ITEM = "data";
    Ced_FunctionalityList functionalityList;
    DotProgressBar mProgressBar;
    AppCompatTextView txtNoDataFound;
    RecyclerViewScrollListener scrollListener;
    /**
     * Gate that lets only one page load run at a time: cleared just before callScrollAPI, and set
     * again by applydata or scrolldata only when more orders remain.
     */
    boolean isPaginate;
    int mPage = 1;
    /**
     * Parsed from the response's total_count and compared with orderList.size() to decide whether
     * paging continues.
     */
    int mTotalCount = 0;
    /**
     * The empty defaults keep both non-null when the intent carries no deep-link extra, so the
     * checks in onCreate can call equals on them.
     */
    private String deepLinkType = "";
    private String selectedCategoryId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new Ced_SessionManagement_login(this);
        hashmap = new JSONObject();
        functionalityList = new Ced_FunctionalityList(getApplicationContext());
        Orderinfo = new ArrayList<HashMap<String, String>>();
        orderdata = new HashMap<HashMap<String, String>, HashMap<String, String>>();
        order_data_list = new ArrayList<String>();
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);
        }
        // Only a numeric id combined with the order-detail or track-order type opens
        // Ced_Orderview; this activity is not finished, so the list still loads behind that
        // screen.
        if (selectedCategoryId != null && !selectedCategoryId.equals("") && ViewUtils.isInteger(selectedCategoryId) && (deepLinkType.equals(AppConstant.ORDER_DETAIL) || deepLinkType.equals(AppConstant.TRACK_ORDER))) {
            Intent intent = new Intent(Ced_ShowOrder.this, Ced_Orderview.class);
            intent.putExtra("orderid", selectedCategoryId);
            startActivity(intent);
        }

        if (session.isLoggedIn()) {
            ViewGroup viewGroup = findViewById(R.id.MageNative_frame_container);
            // Puts the order page into the navigation frame container; every findViewById below
            // depends on this layout being inflated first.
            getLayoutInflater().inflate(R.layout.updated_magenative_showorder_page, viewGroup, true);
            CANCEL_ORDER = "https://shop.example/rest/V1/mobiconnect/customer/cancelOrder/";
            Url = "https://shop.example/rest/V1/mobiconnect/customer/order/";
            order_listing = (RecyclerView) findViewById(R.id.order_listing);
            mProgressBar = findViewById(R.id.dot_progress);
            txtNoDataFound = findViewById(R.id.txtNoDataFound);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            order_listing.setLayoutManager(linearLayoutManager);
            back_btn.setVisibility(View.VISIBLE);
            img_back_button = findViewById(R.id.img_back_button);
            imgToolbarBack = findViewById(R.id.imgToolbarBack);
            toolbarTitle = findViewById(R.id.toolbarTitle);
            imgToolbarBack.setImageResource(R.drawable.order_list_back);
            toolbarTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_orders), "my_orders"));
            img_back_button.setOnClickListener(view1 -> onBackPressed());

            // For the Arabic locale the back arrow is turned 180 degrees so that it points the
            // other way.
            if (session.getStoreLocale().equals("ar")) {
                img_back_button.setRotation(180f);
            } else {
                img_back_button.setRotation(0f);
            }

            // Hides the inherited toolbar and main layout so only this page's own toolbar and list
            // are shown.
            rlToolBarNew.setVisibility(View.GONE);
            rlToolBarNew.setVisibility(View.GONE);
            mainRL.setVisibility(View.GONE);

            back_btn.setOnClickListener(view -> finish());

            txtMyOrder = (TextView) findViewById(R.id.txtMyOrder);
            session.getUserDetails();
            // If any put throws, the keys after it are left out, yet request() still sends
            // whatever the body holds.
            try {
                cst_id = session.getCustomerid();
                hashmap.put("hashkey", ced_sessionManagement_login.getHahkey());
                hashmap.put("customer_id", cst_id);
                hashmap.put("page", current);
                hashmap.put("country_id", ViewUtils.getCountryCode(this));

                // store_id is sent only when the session has one stored.
                if (session.getStoreId() != null) {
                    hashmap.put("store_id", ced_sessionManagement_login.getStoreId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            request();
        } else {
            Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            return;
        }
        // Needs txtMyOrder and txtNoDataFound, which only exist after the layout above was
        // inflated.
        setLabels();

        // Loads the next page once the list is scrolled to its end
        scrollListener = new RecyclerViewScrollListener() {
            @Override
            public void onEndOfScrollReached(RecyclerView scrollView) {
                // Clearing the flag first stops repeated end-of-scroll events during a load from
                // requesting the same page again; applydata or scrolldata set it back when more
                // orders remain.
                if (isPaginate) {
                    isPaginate = false;
                    current++;
                    callScrollAPI();
                }
            }
        };
        // applydata and scrolldata call enable or disable on this listener, so it must be assigned
        // before a response is handled.
        order_listing.addOnScrollListener(scrollListener);

    }

    /**
     * Each text is set through Util.setLabel with the string resource as the first value and a
     * label key as the last.
     */
    private void setLabels() {

            txtMyOrder.setText(Util.setLabel(getApplicationContext(), getString(R.string.MyOrder), "my_orders"));
            txtNoDataFound.setText(Util.setLabel(getApplicationContext(), getString(R.string.noorder), "you_have_no_orders"));

    }

    /**
     * Runs a full load of page 1 and hands the reply to applydata when the extension add-on is
     * enabled. It is used for the first load, after a successful cancel, and from onRestart.
     */
    private void request() {

        // Every full load starts again at page 1, also after pages were added by scrolling.
        current = 1;
        try {
            hashmap.put("page", current);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress bar stays visible until the callback runs or creating the request throws.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
        try {

            Ced_ClientRequestResponseRest mHttpUtils = new Ced_ClientRequestResponseRest(result -> {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                // When the add-on is off, the list is never parsed: the user sees a toast and
                // Ced_NoModule starts as a new task that clears this one.
                if (functionalityList.getExtensionAddon()) {

                    Jstring = result.toString();
                    applydata();

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                }
                // Sent on both branches, so whatever receives it learns that the request ended
                // either way.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);


            }, Ced_ShowOrder.this, "POST", hashmap.toString());
            mHttpUtils.execute(Url);
        } catch (Exception e) {
            // A failure while building or starting the request still hides the bar and sends the
            // same broadcast as a finished request.
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }

    /**
     * Turns the full-load reply into the visible list or the empty message. A header value of
     * "false" opens the unauthorized-request screen in a cleared task instead.
     */
    private void applydata() {
        try {

            jsonObject = new JSONObject(Jstring);

            if (jsonObject.has("header") && jsonObject.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {

                // A status of "no_order" shows only the empty-list text; the adapter and paging
                // flags are left as they were.
                if (jsonObject.getJSONObject("data").getString("status").equals("no_order")) {
                    txtNoDataFound.setVisibility(View.VISIBLE);
                    order_listing.setVisibility(View.GONE);
                } else {
                    txtNoDataFound.setVisibility(View.GONE);
                    order_listing.setVisibility(View.VISIBLE);
                    orderdetail = jsonObject.getJSONObject("data").getJSONArray(KEY_NAME);
                    mTotalCount = Integer.parseInt(jsonObject.getJSONObject("data").getString("total_count"));
                    orderList = converter.fromJson(orderdetail.toString(),
                            type);
                    // A new adapter on every full load means a reload after a cancel shows page 1
                    // only, even if more pages had been scrolled in.
                    adapter = new OrderListing_Adapter(Ced_ShowOrder.this, orderList, order_listing);
                    // The adapter reports a row position. Confirming cancels the order at that
                    // position in orderList, and declining just closes the dialog.
                    adapter.setOnClickListener(position -> {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Ced_ShowOrder.this);
                        String confirmation = Util.setLabel(getApplicationContext(), getString(R.string.confirmation), "confirmation");
                        String yes = Util.setLabel(getApplicationContext(), getString(R.string.yes), "yes");
                        String no = Util.setLabel(getApplicationContext(), getString(R.string.no), "no");
                        String deleted_msg = Util.setLabel(getApplicationContext(), getString(R.string.are_you_sure_you_want_to_cancel_ordcer), "are_you_sure_to_cancel_order");
                        alertDialogBuilder.setTitle(confirmation);
                        alertDialogBuilder.setMessage(deleted_msg);
                        alertDialogBuilder.setPositiveButton(yes, (dialog, which) -> {
                            callToCancelOrder(orderList.get(position).getOrder_id());
                            dialog.dismiss();
                        });
                        alertDialogBuilder.setNegativeButton(no, (arg0, arg1) -> arg0.dismiss());
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    });
                    order_listing.setAdapter(adapter);
                    if (orderList != null) {
                        // Example: total_count 25 with 10 orders received gives 10 ≠ 25, so paging
                        // is enabled; once scrolling has brought the size to 25, it is disabled.
                        if (orderList.size() == mTotalCount) {
                            isPaginate = false;
                            scrollListener.disableScrollListener();
                        } else {
                            isPaginate = true;
                            scrollListener.enableScrollListener();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Posts a body holding only cancelOrderId to the cancel endpoint, then routes the reply to the
     * unauthorized screen, the success dialog or a failure toast.
     */
    private void callToCancelOrder(String orderId) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("cancelOrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Ced_ClientRequestResponseRest mHttpUtils = new Ced_ClientRequestResponseRest(result -> {

            if (Ced_FunctionalityList.getExtensionAddon()) {

                // A null result only hides the progress bar, with no message to the user.
                if (result != null) {
                    jsonObject = new JSONObject(result.toString());

                    if (jsonObject.has("header") && jsonObject.getString("header").equals("false")) {
                        Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

                    } else if (jsonObject.optString("success").equals("true")) {
                        SuccessAPI();
                    } else {
                        // A refused or failed cancel hides the progress bar and shows the server's
                        // reason, when it gives one.
                        if (mProgressBar != null)
                            mProgressBar.setVisibility(View.GONE);
                        if (jsonObject.has("message"))
                            Toast.makeText(getApplicationContext(), jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
            }
            // Runs after every branch, including the ones that already broadcast above.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }, Ced_ShowOrder.this, "POST", requestObject.toString());
        mHttpUtils.execute(CANCEL_ORDER);
    }

    /**
     * Confirms the cancel; pressing OK sets the static AppConstant.isOrderListingCall flag and
     * reloads at once. The flag stays true until onRestart clears it, so the next restart of this
     * activity reloads the list again.
     */
    private void SuccessAPI() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Ced_ShowOrder.this);
        String ok = Util.setLabel(getApplicationContext(), getString(R.string.ok), "ok");
        String delete_msg = Util.setLabel(getApplicationContext(), getString(R.string.order_cancel_sucessfully), "order_cancelled_successfully");
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage(delete_msg);
        alertDialogBuilder.setPositiveButton(ok, (dialog, which) -> {
            AppConstant.isOrderListingCall = true;
            dialog.dismiss();
            request();
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


    /**
     * Requests the page held in `current` with the shared body and hands the reply to scrolldata.
     */
    private void callScrollAPI() {

        try {
            // hashmap is also the body that request() sends; request() sets page 1 again.
            hashmap.put("page", current);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
        Ced_ClientRequestResponseRest mHttpUtils = new Ced_ClientRequestResponseRest(result -> {
            Jstring = result.toString();
            if (functionalityList.getExtensionAddon()) {
                // A reply that is exactly "NO_ORDER" only hides the bar; isPaginate was cleared
                // before this call, so scrolling triggers no more loads.
                if (Jstring.equals("NO_ORDER")) {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                } else {
                    // Started empty here; scrolldata then replaces it with the parsed page.
                    scrollOrderList = new ArrayList<>();
                    scrolldata();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        }, Ced_ShowOrder.this, "POST", hashmap.toString());
        mHttpUtils.execute(Url);
    }

    /**
     * Adds a scrolled page to the list and the adapter. It hides the progress bar before parsing,
     * so the bar is hidden even when parsing fails.
     */
    private void scrolldata() {
        try {

            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);

            jsonObject = new JSONObject(Jstring);
            // isPaginate stays false after "no_order", so no more page loads follow this toast.
            if (jsonObject.getJSONObject("data").getString("status").equals("no_order")) {
                Toast.makeText(this, "No more orders", Toast.LENGTH_SHORT).show();
            } else {
                orderdetail = jsonObject.getJSONObject("data").getJSONArray(KEY_NAME);
                mTotalCount = Integer.parseInt(jsonObject.getJSONObject("data").getString("total_count"));
                // Each order also goes into the orderdata and order_data_list maps, which are kept
                // apart from orderList and the adapter.
                for (int i = 0; i < orderdetail.length(); i++) {
                    HashMap<String, String> hm1 = new HashMap<String, String>();
                    HashMap<String, String> hm2 = new HashMap<String, String>();
                    JSONObject objE = orderdetail.getJSONObject(i);
                    String total_amount = objE.getString("total_amount");
                    String date = objE.getString("date");
                    String ship_to = objE.getString("ship_to");
                    String number = objE.getString("number");
                    String order_status = objE.getString("order_status");

                    hm1.put(KEY_ID, number);
                    hm1.put(KEY_DATE, date);
                    hm2.put(KEY_SHIP_TO, ship_to);
                    hm2.put(KEY_TOTAL_AMOUNT, total_amount);
                    hm2.put(KEY_ORDER_STATUS, order_status);
                    hm2.put("qty_ordered", number);
                    hm2.put(KEY_ID, objE.getString("order_id"));
                    order_data_list.add(number);
                    orderdata.put(hm1, hm2);
                }
                scrollOrderList = converter.fromJson(orderdetail.toString(),
                        type);
                // The page is appended to the same list the adapter holds, and updateArrayList
                // then refreshes the adapter with it.
                orderList.addAll(scrollOrderList);
                adapter.updateArrayList(orderList);
                // The same size check as in applydata: 20 of 25 keeps paging on, and 25 of 25
                // stops it.
                if (orderList.size() == mTotalCount) {
                    isPaginate = false;
                    scrollListener.disableScrollListener();
                } else {
                    isPaginate = true;
                    scrollListener.enableScrollListener();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        if (AppConstant.isOrderListingCall) {
            AppConstant.isOrderListingCall = false;
            request();

        }

    }

    @Override
    protected void onResume() {
        invalidateOptionsMenu();
        setBottomTABCount();
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }
}
