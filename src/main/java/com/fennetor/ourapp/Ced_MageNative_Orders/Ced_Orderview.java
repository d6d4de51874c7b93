/*
 * Shows one customer order. onCreate builds a POST body from the intent's order id and the
 * logged-in session, request() sends it, and fetchdata() fills the screen from the first entry of
 * the reply's data.orderview array. fetchdata() also decides whether the shared track_order button
 * tracks the order, starts a return or is hidden, then starts callGiftRedeemList(), whose reply
 * merges gift-card details into the parsed item list. setupViewPager() runs after the parse and
 * again after the gift reply; it re-derives button visibility and hands the items to the
 * RecyclerView adapter. A confirmation dialog leads to callToCancelOrder(), whose success dialog
 * closes the screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.returnExchange.ReturnOrderListActivity;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail screen drawn inside the navigation activity's frame container. It is registered as
 * the item adapter's listener, so the adapter can call copyCode() with an item.
 */
public class Ced_Orderview extends Ced_NavigationActivity implements OrderDetailItemNewAdapter.OnItemClickListener {
    ImageView img_back_button, paymentMethodIV, imgToolbarBack;

    TextView toolbarTitle, returnPeriodTitleTV, returnPolicyTV, returnPeriodDescTV, value_title, subtotal_label, shipping_label, discount_label, tax_amount_label, total_label, items_title, payment_method_title, txtMyOrders, freepointsAmount, freePoints_label;
    TextView txtDatwView, toolbarTitleAr;
    private LoopingViewPager order_items;

    private TextView order_number, order_date, country_text, state_text, street_city_pin, phone_text, shipto_text, payment_method, subtotal_text, tax_amount_text, cod_fee_label, cod_fee, shipping_text, discount_text, total_text, address_title, store_credit_label, store_credit_text;
    /**
     * Order-detail endpoint, assigned in onCreate before request() uses it.
     */
    String ORDER_VIEW = "";
    private LinearLayout address_section, mainLL, returnTypeElapsedLL;

    private ClipData myClip;
    private ClipboardManager myClipboard;
    Ced_FunctionalityList functionalityList;
    DotProgressBar mProgress;
    /**
     * Order state written by fetchdata() and read later by click handlers and setupViewPager().
     * out holds the raw text of the latest reply and is shared by request() and
     * callToCancelOrder(). order_status starts as the intent extra and is replaced by the reply's
     * order_status_number.
     */
    String order_status, hashkey, cst_id, order_id, track_order_status, out, returned_rma, tracking_id, tracking_url, rma_status, store_credit_deducted;
    /**
     * Defaults to the empty string, so the track screen gets "" rather than null when the reply
     * has no shipment_number. tracking_id and tracking_url have no default and stay null when
     * absent.
     */
    String shipment_number = "";
    JSONObject jsonObject = null;
    Ced_SessionManagement_login session;

    /**
     * POST body for the order-detail request, built once in onCreate.
     */
    JSONObject hashMap;
    /**
     * Keys read from the reply. KEY_ITEM and KEY_NAME locate the order array (data.orderview), and
     * KEY_RETURN_DATA names the return-reason array stored beside it.
     */
    static final String KEY_ORDER_LABEL = "orderlabel";
    static final String KEY_ORDER_DATE = "orderdate";
    static final String KEY_PRODUCT_IMAGE = "product_image";
    static final String KEY_SHIP_TO = "ship_to";
    static final String KEY_PRODUCT_PRICE = "product_price";
    static final String KEY_PRODUCT_NAME = "product_name";
    static final String KEY_SUB_TOTAL = "subtotal";
    static final String KEY_GRAND_TOTAL = "grandtotal";
    static final String KEY_COUNTRY = "country";
    static final String KEY_CITY = "city";
    static final String KEY_STATE = "state";
    static final String KEY_STREET = "street";
    static final String KEY_PINCODE = "pincode";
    static final String KEY_MOBILE = "mobile";
    static final String KEY_VALUE = "option_value";
    static final String KEY_LABEL = "option_title";
    static final String KEY_TAX_AMOUNT = "tax_amount";
    static final String KEY_DISCOUNT = "discount";
    static final String KEY_SHIPPING = "shipping";
    static final String KEY_ROW_SUB_TOTAL = "rowsubtotal";
    static final String KEY_PRODUCT_QTY = "product_qty";
    static final String KEY_NAME = "orderview";
    static final String KEY_ITEM = "data";
    static final String KEY_PRODUCT_TYPE = "product_type";
    static final String KEY_PRODUCT_ID = "product_id";
    static final String KEY_RETURN_DATA = "resaon_arr";
    static final String KEY_METHOD_TITLE = "method_title";
    static final String KEY_METHOD_CODE = "method_code";
    static final String KEY_ORDERED_ITEM = "ordered_items";
    static final String KEY_OPTIONS_SELECTED = "option";

    /**
     * Header views. The order number, date and status are filled from the reply, while
     * tvReturnExchangeBtn only receives its label in setLabels().
     */
    private AppCompatTextView tvReturnExchangeBtn,orderNumberTv,orderDateTv;
    private LinearLayoutCompat llReturnTimePass;

    private RecyclerView ItemRecycleView;
    private AppCompatTextView txtHeaderTitle;
    private AppCompatImageView imageBackBtn;

    private AppCompatTextView orderStatusTv;

    /**
     * Set by callGiftRedeemList(). It stays null until a gift reply is parsed, and while it is
     * null setupViewPager() takes its full visibility branch.
     */
    private ArrayList<GiftData> giftList;
    /**
     * orderdetail is the reply's data.orderview array; element 0 is the order shown, and the
     * return button reads its "number". return_detail is the return-reason array that is saved to
     * the session as text.
     */
    JSONArray orderdetail, return_detail;
    private Button track_order, cancel_order, return_order;
    /**
     * Defaults used when the reply omits these fields. With the country flag at "0", every return
     * branch stays off unless the reply sends "1". A return_time_elapsed of "0" means the return
     * period is still open.
     */
    String is_return_enable_for_country = "0";
    String return_time_elapsed = "0";
    /**
     * Gson target types. The anonymous TypeToken subclasses keep the generic element type, so Gson
     * builds OrderItemModel and GiftData objects instead of generic maps.
     */
    private final Gson converter = new Gson();
    private final Type type = new TypeToken<List<OrderItemModel>>() {
    }.getType();
    private final Type giftData = new TypeToken<List<GiftData>>() {
    }.getType();
    private OrderDetailItemNewAdapter orderDetailItemNewAdapter;
    /**
     * Items shown in the RecyclerView. fetchdata() replaces this reference with the parsed list,
     * and the gift callback edits its elements in place.
     */
    private ArrayList<OrderItemModel> orderList = new ArrayList<>();
    private String giftRedeem = "";
    private String CANCEL_ORDER = "";
    private boolean isCancel = false;
    /**
     * A value of 1 marks a completed order, which is one of the conditions for offering a return.
     */
    private int is_order_complete = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout is added as a child of the parent activity's frame container
        // (attachToRoot true), so the inherited navigation views stay in place.
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.updated_magenative_orderview, contentFrameLayout, true);
        // Resets the shared order list each time this screen is created.
        Constants.public_orderList = new ArrayList();
        // Clipboard used by copyCode().
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        back_btn.setVisibility(View.VISIBLE);
        session = new Ced_SessionManagement_login(this);
        // No id is appended to these paths. The order id and the cancel id travel in the POST
        // bodies.
        ORDER_VIEW = "https://store.example/rest/V1/mobiconnect/customer/orderview/";
        giftRedeem = "https://store.example/rest/V1/giftredeem";
        CANCEL_ORDER = "https://store.example/rest/V1/mobiconnect/customer/cancelOrder/";
        functionalityList = new Ced_FunctionalityList(getApplicationContext());
        hashMap = new JSONObject();

        address_section = findViewById(R.id.address_section);
        mainLL = findViewById(R.id.mainLL);
        returnTypeElapsedLL = findViewById(R.id.returnTypeElapsedLL);

        order_items = findViewById(R.id.order_items);
        track_order = findViewById(R.id.track_order);
        return_order = findViewById(R.id.return_order);
        order_number = findViewById(R.id.order_number);
        order_date = findViewById(R.id.order_date);
        country_text = findViewById(R.id.country_text);
        state_text = findViewById(R.id.state_text);
        street_city_pin = findViewById(R.id.street_city_pin);
        phone_text = findViewById(R.id.phone_text);
        shipto_text = findViewById(R.id.shipto_text);
        payment_method = findViewById(R.id.payment_method);
        subtotal_text = findViewById(R.id.subtotal_text);
        tax_amount_text = findViewById(R.id.tax_amount_text);
        cod_fee_label = findViewById(R.id.cod_fee_label);
        cod_fee = findViewById(R.id.cod_fee);
        shipping_text = findViewById(R.id.shipping_text);
        discount_text = findViewById(R.id.discount_text);
        total_text = findViewById(R.id.total_text);
        address_title = findViewById(R.id.address_title);
        store_credit_label = findViewById(R.id.tv_trynow_store_credit_label);
        store_credit_text = findViewById(R.id.store_credit_text);
        imgToolbarBack = findViewById(R.id.imgToolbarBack);
        cancel_order = findViewById(R.id.cancel_order);
        freePoints_label = findViewById(R.id.freePoints_label);
        freepointsAmount = findViewById(R.id.freepointsAmount);
        txtMyOrders = findViewById(R.id.txtMyOrders);
        payment_method_title = findViewById(R.id.payment_method_title);
        items_title = findViewById(R.id.items_title);
        value_title = findViewById(R.id.value_title);
        subtotal_label = findViewById(R.id.subtotal_label);
        shipping_label = findViewById(R.id.shipping_label);
        discount_label = findViewById(R.id.discount_label);
        tax_amount_label = findViewById(R.id.tax_amount_label);
        total_label = findViewById(R.id.total_label);
        returnPeriodTitleTV = findViewById(R.id.returnPeriodTitleTV);
        returnPeriodDescTV = findViewById(R.id.returnPeriodDescTV);
        returnPolicyTV = findViewById(R.id.returnPolicyTV);
        mProgress = findViewById(R.id.progress_bar);

        ItemRecycleView = findViewById(R.id.ItemRecycleView);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        imageBackBtn = findViewById(R.id.imageBackBtn);
        orderNumberTv = findViewById(R.id.orderNumberTv);
        orderDateTv = findViewById(R.id.orderDateTv);
        orderStatusTv = findViewById(R.id.orderStatusTv);
        tvReturnExchangeBtn = findViewById(R.id.tvReturnExchangeBtn);
        llReturnTimePass = findViewById(R.id.llReturnTimePass);
        // The adapter starts on the empty orderList. setupViewPager() later passes it the parsed
        // list through updateArrayList().
        orderDetailItemNewAdapter = new OrderDetailItemNewAdapter(this, orderList);
        ItemRecycleView.setAdapter(orderDetailItemNewAdapter);
        orderDetailItemNewAdapter.SetOnItemClickListener(this);
        Intent mIntent = getIntent();
        // orderid keys the request. order_status here is only a starting value; fetchdata()
        // replaces it with the reply's order_status_number.
        order_id = mIntent.getStringExtra("orderid");
        order_status = mIntent.getStringExtra("order_status");
        // The hashkey sent with the request is the value the session stores under the "Password"
        // key.
        hashkey = session.getUserDetails().get("Password");
        cst_id = session.getCustomerid();
        // If the intent lacks "orderid", JSONObject.put with a null value leaves that key out of
        // the body instead of failing.
        try {
            hashMap.put("order_id", order_id);
            hashMap.put("hashkey", hashkey);
            hashMap.put("customer_id", cst_id);
            hashMap.put("is_try", "false");
            hashMap.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());

            // store_id is sent only when the session holds one.
            if (session.getStoreId() != null)
                hashMap.put("store_id", session.getStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Labels and the views below are set up after the request starts. fetchdata() writes to
        // toolbarTitle, toolbarTitleAr, txtDatwView and paymentMethodIV, so those lookups must be
        // done before the response callback runs.
        request();
        setLabels();
        hideBottomBar();
        imageBackBtn.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
        // img_back_button uses the normal back behaviour, while imageBackBtn above finishes the
        // screen with a fade.
        img_back_button = findViewById(R.id.img_back_button);
        paymentMethodIV = findViewById(R.id.paymentMethodIV);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitleAr = findViewById(R.id.toolbarTitleAr);
        txtDatwView = findViewById(R.id.txtDatwView);
        txtDatwView.setVisibility(View.VISIBLE);
        toolbarTitleAr.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);
        // The content stays hidden until fetchdata() has filled it. A failed parse leaves it
        // hidden.
        mainLL.setVisibility(View.GONE);
        imgToolbarBack.setImageResource(R.drawable.order_back);
        img_back_button.setOnClickListener(v -> onBackPressed());

        // Hides the parent activity's own toolbar, bottom bar and main layout; this screen shows
        // its own header with txtHeaderTitle and imageBackBtn.
        rlToolBarNew.setVisibility(View.GONE);
        rlToolBarNew.setVisibility(View.GONE);
        bottom_toolbar.setVisibility(View.GONE);
        mainRL.setVisibility(View.GONE);

        // For the Arabic store locale, the back arrow is turned 180 degrees and the order number
        // and payment texts align to the end. Other locales reset both, so the result depends only
        // on the current locale.
        if (session.getStoreLocale().equals("ar")) {
            img_back_button.setRotation(180);
            order_number.setGravity(GravityCompat.END);
            payment_method.setGravity(GravityCompat.END);
        } else {
            img_back_button.setRotation(0);
            order_number.setGravity(GravityCompat.START);
            payment_method.setGravity(GravityCompat.START);
        }
        // Cancelling goes through a confirmation dialog first, and only its positive button sends
        // the request.
        cancel_order.setOnClickListener(v -> cancelOrderConformation());
    }



    /**
     * Builds a yes/no dialog whose texts come from Util.setLabel, each given a string resource and
     * a label key. Yes calls callToCancelOrder() with the order id taken from the intent; no only
     * dismisses the dialog.
     */
    @SuppressLint("SetTextI18n")
    private void cancelOrderConformation() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        String confirmation = Util.setLabel(getApplicationContext(), getString(R.string.confirmation), "confirmation");
        String yes = Util.setLabel(getApplicationContext(), getString(R.string.yes), "yes");
        String no = Util.setLabel(getApplicationContext(), getString(R.string.no), "no");
        String alrt = Util.setLabel(getApplicationContext(), getString(R.string.are_you_sure_you_want_to_cancel_ordcer), "are_you_sure_to_cancel_order");
        dialogBuilder.setTitle(confirmation);
        dialogBuilder.setMessage(alrt);
        dialogBuilder.setPositiveButton(yes, (dialog, which) -> {
            callToCancelOrder(order_id);
            dialog.dismiss();
        });
        dialogBuilder.setNegativeButton(no, (dialog, which) -> dialog.dismiss());
        AlertDialog b = dialogBuilder.create();
        b.show();
    }

    /**
     * Shown after a successful cancel. Pressing OK sets the shared AppConstant.isOrderListingCall
     * flag to true and then closes this screen.
     */
    private void SuccessAPI() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        String ok = Util.setLabel(getApplicationContext(), getString(R.string.ok), "ok");
        String msg = Util.setLabel(getApplicationContext(), getString(R.string.order_cancel_sucessfully), "order_cancelled_successfully");
        dialogBuilder.setTitle(getResources().getString(R.string.app_name));
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(ok, (dialog, which) -> {
            AppConstant.isOrderListingCall = true;
            dialog.dismiss();
            finish();
        });
        AlertDialog b = dialogBuilder.create();
        b.show();
    }


    /**
     * Puts localized texts on the static titles and buttons, each taken from Util.setLabel with a
     * string-resource fallback and a label key. It runs once from onCreate. The track_order label
     * depends on the order state, so fetchdata() sets it.
     */
    private void setLabels() {
        txtMyOrders.setText(Util.setLabel(getApplicationContext(), getString(R.string.MyOrders), "my_orders"));
        address_title.setText(Util.setLabel(getApplicationContext(), getString(R.string.address), "address"));
        payment_method_title.setText(Util.setLabel(getApplicationContext(), getString(R.string.paymentmethod), "payment_method"));
        payment_method_title.setText(Util.setLabel(getApplicationContext(), getString(R.string.paymentmethod), "payment_method"));
        items_title.setText(Util.setLabel(getApplicationContext(), getString(R.string.items), "items"));
        value_title.setText(Util.setLabel(getApplicationContext(), getString(R.string.value), "value"));
        subtotal_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal), "subtotal"));
        shipping_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.shipping), "shipping"));
        discount_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.discount), "discount"));
        tax_amount_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.taxprice), "tax_price"));
        total_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.total), "total"));
        store_credit_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit), "store_credit"));
        cod_fee_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.codfee), "cod_fee"));
        cancel_order.setText(Util.setLabel(getApplicationContext(), getString(R.string.cancel), "cancel"));
        returnPeriodTitleTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.return_order), "return_order"));
        returnPeriodDescTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.return_period), "return_period"));
        returnPolicyTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.more_info), "more_info"));
        freePoints_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_free_points), LabelKey.FREE_POINTS));
        return_order.setText(Util.setLabel(getApplicationContext(), getString(R.string.return_order), "return_order"));
        txtHeaderTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.order_detail), LabelKey.ORDER_DETAIL_TITLE));
        tvReturnExchangeBtn.setText(Util.setLabel(getApplicationContext(), getString(R.string.return_exchange), LabelKey.RETURN_EXCHANGE));

        // OR-ing keeps the paint flags already set and adds underlining to the more-info text.
        returnPolicyTV.setPaintFlags(returnPolicyTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Shows the progress bar and POSTs hashMap to the order endpoint. When the addon check passes,
     * the reply text is kept in out and fetchdata() parses it. Otherwise the user is sent to
     * Ced_NoModule in a new task that clears the current one.
     */
    private void request() {
        if (mProgress != null) mProgress.setVisibility(View.VISIBLE);
        Ced_ClientRequestResponseRest client = new Ced_ClientRequestResponseRest(response -> {
            // The addon check is made when the reply arrives, not before the request is sent.
            if (Ced_FunctionalityList.getExtensionAddon()) {
                out = response.toString();
                fetchdata();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }

            // Sent after every reply, in addition to any broadcast made by fetchdata() or by the
            // no-module branch.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        }, Ced_Orderview.this, "POST", hashMap.toString());
        client.execute(ORDER_VIEW);
    }

    /**
     * POSTs {"cancelOrderId": id} to the cancel endpoint. The reply is checked first for an
     * unauthorized header, then for success. The progress bar is hidden on failure, on a null
     * reply and in the no-module branch; on success it stays until SuccessAPI() finishes the
     * screen.
     */
    private void callToCancelOrder(String order_id) {
        if (mProgress != null) mProgress.setVisibility(View.VISIBLE);
        JSONObject cancelOrderParams = new JSONObject();
        try {
            cancelOrderParams.put("cancelOrderId", order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Ced_ClientRequestResponseRest client = new Ced_ClientRequestResponseRest(response -> {
            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (response != null) {
                    out = response.toString();
                    try {
                        jsonObject = new JSONObject(out);
                        // A header of "false" sends the user to the unauthorized-request screen in
                        // a cleared task, and success is not checked.
                        if (jsonObject.has("header") && jsonObject.getString("header").equals("false")) {
                            Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        } else {
                            // Only the literal "true" shows the success dialog. A refused or
                            // failed cancel hides the progress bar and shows the server's reason,
                            // when it gives one.
                            if (jsonObject.optString("success").equals("true")) {
                                SuccessAPI();
                            } else {
                                if (mProgress != null) mProgress.setVisibility(View.GONE);
                                if (jsonObject.has("message"))
                                    Toast.makeText(getApplicationContext(), jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply only prints the error, and the progress bar stays as
                        // it was.
                        e.printStackTrace();
                    }
                } else {
                    // A null reply only hides the progress bar; no message is shown.
                    if (mProgress != null) mProgress.setVisibility(View.GONE);
                }

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                if (mProgress != null) mProgress.setVisibility(View.GONE);
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        }, Ced_Orderview.this, "POST", cancelOrderParams.toString());
        client.execute(CANCEL_ORDER);
    }


    /**
     * Parses out and fills every section. Required values (data, orderview, resaon_arr,
     * rma_status, ordered_items, orderlabel, orderdate, method_title) throw JSONException when
     * missing. That exception skips everything after it, so mainLL stays hidden.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void fetchdata() {
        try {
            // The progress bar is hidden as soon as parsing starts, whatever the outcome.
            if (mProgress != null) mProgress.setVisibility(View.GONE);

            jsonObject = new JSONObject(out);
            if (jsonObject.has("header") && jsonObject.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            } else {

                // The order sits at data.orderview, and the return reasons sit beside it at
                // data.resaon_arr.
                orderdetail = jsonObject.getJSONObject(KEY_ITEM).getJSONArray(KEY_NAME);

                if (Util.notNullEmpty(orderdetail.toString())) {
                    Log.d("TAG", "fetchdata: >>> " + orderdetail.toString());
                }
                return_detail = jsonObject.getJSONObject(KEY_ITEM).getJSONArray(KEY_RETURN_DATA);
                session.set_return_detail(return_detail.toString());
                // The return screen reads the order's items from this reply.
                AppConstant.RETURN_EXCHANGE_ORDER_LIST = new JSONArray().put(jsonObject).toString();

                // Only the first element is displayed. An empty array makes getJSONObject(0)
                // throw, and the screen stays hidden.
                JSONObject objJsonObject = orderdetail.getJSONObject(0);

                // Optional fields are read only when present. Otherwise each field keeps its
                // default or its earlier value.
                if (objJsonObject.has("tracking_id")) {
                    tracking_id = objJsonObject.getString("tracking_id");
                }
                if (objJsonObject.has("tracking_url")) {
                    tracking_url = objJsonObject.getString("tracking_url");
                }

                if (objJsonObject.has("shipment_number")) {
                    shipment_number = objJsonObject.getString("shipment_number");
                }

                if (objJsonObject.has("is_return_enable_for_country")) {
                    is_return_enable_for_country = objJsonObject.getString("is_return_enable_for_country");
                }
                if (objJsonObject.has("return_time_elapsed")) {
                    return_time_elapsed = objJsonObject.getString("return_time_elapsed");
                }
                if (objJsonObject.has("order_status")) {
                    orderStatusTv.setText(objJsonObject.optString("order_status"));
                }
                if (objJsonObject.has("number")) {
                    orderNumberTv.setText(String.format("#%s", objJsonObject.optString("number")));
                }
                if (objJsonObject.has("orderdate")) {
                    orderDateTv.setText(objJsonObject.optString("orderdate"));
                }

                // The store-credit row becomes visible only when the reply carries store_credit.
                if (objJsonObject.has("store_credit")) {
                    store_credit_deducted = objJsonObject.getString("store_credit");
                    store_credit_label.setVisibility(View.VISIBLE);
                    store_credit_text.setVisibility(View.VISIBLE);
                    store_credit_text.setText(store_credit_deducted);
                }
                // An is_cancel of 1 sets isCancel to true and any other value sets it to false;
                // when the key is absent, isCancel is left unchanged.
                if (objJsonObject.has("is_cancel")) {
                    isCancel = objJsonObject.optInt("is_cancel") == 1;
                }

                // is_order_complete must be numeric when it is present, because getInt throws
                // otherwise.
                if (objJsonObject.has("is_order_complete")) {
                    is_order_complete = objJsonObject.getInt("is_order_complete");
                }

                // rma_status is required (getString). order_status_number and returned fall back
                // to "" when absent.
                rma_status = objJsonObject.getString("rma_status");
                order_status = objJsonObject.optString("order_status_number");
                returned_rma = objJsonObject.optString("returned");

                // From here on, status "4" is treated exactly like "0", so both end with the
                // visible track button below.
                if (order_status.equals("4")) {
                    order_status = "0";
                }

                // track_order_status is copied after the mapping. An empty value makes the track
                // button show a please-wait toast instead of opening Ced_TrackOrder.
                track_order_status = order_status;
                // The cancel button is hidden here and again once the page is filled.
                cancel_order.setVisibility(View.GONE);
                // Chooses the label and click action of the shared track_order button. With no RMA
                // status, a status text containing "Paid" gets tracking; otherwise a completed
                // order whose settings and country allow returns gets the return action. With an
                // RMA status, the return check comes first and tracking is the fallback.
                if (rma_status.isEmpty()) {
                    if (objJsonObject.optString("order_status").contains("Paid")) {

                        // Track Order button
                        track_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.trackorder), "track_order"));
                        // The handler reads order_status and the tracking fields when tapped, so
                        // it sees them as fetchdata() left them.
                        track_order.setOnClickListener(v -> {
                            if (track_order_status.isEmpty()) {
                                Toast.makeText(Ced_Orderview.this, getResources().getString(R.string.order_is_being_confirmed), Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(Ced_Orderview.this, Ced_TrackOrder.class);
                                intent.putExtra("order_status", order_status);
                                intent.putExtra("order_number", order_number.getText().toString());
                                intent.putExtra("order_date", order_date.getText().toString());
                                intent.putExtra("track_order_status", track_order_status);
                                intent.putExtra("shipment_number", shipment_number);
                                intent.putExtra("tracking_url", tracking_url);
                                intent.putExtra("tracking_id", tracking_id);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            }
                        });
                    } else if ((is_order_complete == 1) && Objects.equals(realmManager.getSetting(AppConstant.IS_RETURN_ORDER_ALLOW, "0"), "1") && Util.notNullEmpty(is_return_enable_for_country) && is_return_enable_for_country.equalsIgnoreCase("1")) {
                        // "0" (return period not over) keeps the return action clickable. Any
                        // other value shows a greyed return label with no click handler, plus the
                        // elapsed-period notice.
                        if (return_time_elapsed.equals("0")) {
                            track_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.return_rma), "return"));
                            // The return screen receives the order's "number" from the reply, not
                            // the intent's orderid.
                            track_order.setOnClickListener(v -> {
                                try {
                                    Intent intent = new Intent(Ced_Orderview.this, ReturnOrderListActivity.class);
                                    intent.putExtra("order_id", objJsonObject.getString("number"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            track_order.setBackgroundColor(ContextCompat.getColor(Ced_Orderview.this, R.color.reset_back));
                            track_order.setTextColor(ContextCompat.getColor(Ced_Orderview.this, R.color.white));
                            track_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.return_rma), "return"));
                            returnTypeElapsedLL.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Same return rules as in the branch without an RMA status, but without the
                    // "Paid" test. An order that fails them gets tracking.
                    if (is_order_complete == 1 && Objects.equals(realmManager.getSetting(AppConstant.IS_RETURN_ORDER_ALLOW, "0"), "1") && Util.notNullEmpty(is_return_enable_for_country) && is_return_enable_for_country.equalsIgnoreCase("1")) {
                        if (return_time_elapsed.equals("0")) {
                            track_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.return_rma), "return"));
                            track_order.setOnClickListener(v -> {
                                try {
                                    Intent intent = new Intent(Ced_Orderview.this, ReturnOrderListActivity.class);
                                    intent.putExtra("order_id", objJsonObject.getString("number"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            track_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.return_rma), "return"));
                            track_order.setBackgroundColor(ContextCompat.getColor(Ced_Orderview.this, R.color.reset_back));
                            track_order.setTextColor(ContextCompat.getColor(Ced_Orderview.this, R.color.white));
                            returnTypeElapsedLL.setVisibility(View.VISIBLE);
                        }
                    } else {
                        track_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.trackorder), "track_order"));
                        track_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (track_order_status.isEmpty()) {
                                    Toast.makeText(Ced_Orderview.this, getResources().getString(R.string.order_is_being_confirmed), Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(Ced_Orderview.this, Ced_TrackOrder.class);
                                    intent.putExtra("order_status", order_status);
                                    intent.putExtra("order_number", order_number.getText().toString());
                                    intent.putExtra("order_date", order_date.getText().toString());
                                    intent.putExtra("track_order_status", track_order_status);
                                    intent.putExtra("shipment_number", shipment_number);
                                    intent.putExtra("tracking_url", tracking_url);
                                    intent.putExtra("tracking_id", tracking_id);
                                    // orderList is read when the button is tapped, so it carries
                                    // the parsed items and any gift details merged in later. It
                                    // travels as a Serializable extra, which needs OrderItemModel
                                    // to be serializable.
                                    intent.putExtra("order_data", orderList);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                }
                            }
                        });
                    }
                }

                // The button is shown when returned, order status and RMA status are all empty, or
                // when both returned and order status are set. For example, rma_status "pending",
                // returned "" and status "2" match neither case, so the button is hidden.
                if (returned_rma.equals("") && order_status.equals("") && rma_status.equals("")) {
                    track_order.setVisibility(View.VISIBLE);
                } else if (!returned_rma.equals("") && !order_status.equals("")) {
                    track_order.setVisibility(View.VISIBLE);
                } else {
                    track_order.setVisibility(View.GONE);
                }

                // This overwrites only the text chosen above; the click handler attached earlier
                // is kept. An empty rma_status gives the return label, and any other value gives
                // the tracking label.
                if (rma_status.equals("")) {
                    track_order.setText(Util.setLabel(Ced_Orderview.this, getResources().getString(R.string.return_rma), "return"));
                } else {
                    track_order.setText(Util.setLabel(Ced_Orderview.this, getResources().getString(R.string.trackorder), "track_your_order"));
                }
                // Status "0" (including a mapped "4") forces the button visible with the tracking
                // label. Status "3" then hides it, and because that check runs last it wins.
                if (order_status.equals("0")) {
                    track_order.setVisibility(View.VISIBLE);
                    track_order.setText(Util.setLabel(Ced_Orderview.this, getResources().getString(R.string.trackorder), "track_your_order"));
                }

                if (order_status.equals("3")) {
                    track_order.setVisibility(View.GONE);
                }



                // The gift request starts before orderList is replaced below. Its callback reads
                // the orderList field when it fires, so merging into the new list relies on the
                // reply arriving after the assignment.
                callGiftRedeemList();
                orderList.clear();
                // Gson builds a new list from ordered_items, replacing the reference the adapter
                // was created with. setupViewPager() then hands the new list to the adapter.
                orderList = converter.fromJson(
                        objJsonObject.getJSONArray(KEY_ORDERED_ITEM).toString(), type);


                // giftList is still null here unless an earlier gift reply set it, so the full
                // visibility rules run.
                setupViewPager(orderList, rma_status);



                // orderlabel and orderdate fill both the body fields and the toolbar texts.
                order_number.setText(objJsonObject.getString(KEY_ORDER_LABEL));
                order_date.setText(objJsonObject.getString(KEY_ORDER_DATE));
                toolbarTitle.setText(objJsonObject.getString(KEY_ORDER_LABEL));
                toolbarTitleAr.setText(objJsonObject.getString(KEY_ORDER_LABEL));
                txtDatwView.setText(objJsonObject.getString(KEY_ORDER_DATE));

                // Alignment here follows the device-default locale string, while onCreate checks
                // the store locale.
                if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                    country_text.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    state_text.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    street_city_pin.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    shipto_text.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtDatwView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else {
                    country_text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    state_text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    street_city_pin.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    shipto_text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtDatwView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }

                // The address block depends on ship_to; without it, the whole address section and
                // its title are hidden. Once ship_to exists, country and city are required.
                if (objJsonObject.has(KEY_SHIP_TO)) {
                    country_text.setText(objJsonObject.getString(KEY_COUNTRY));
                    state_text.setText(objJsonObject.getString(KEY_CITY));

                    // A JSON null comes back from getString as the text "null". The contains check
                    // therefore hides this line for null and for any value that contains that
                    // word.
                    if (objJsonObject.getString("neighbour_name") != null && !objJsonObject.getString("neighbour_name").contains("null")) {
                        street_city_pin.setText(objJsonObject.getString("neighbour_name"));
                    } else {
                        street_city_pin.setVisibility(View.GONE);
                    }

                    // The mobile number is optional and shows as empty text when absent.
                    phone_text.setText(objJsonObject.has(KEY_MOBILE) ? objJsonObject.getString(KEY_MOBILE) : "");

                    // the ship-to text is cut off before the "gigabyte" marker
                    if (objJsonObject.has(KEY_SHIP_TO)) {
                        if (objJsonObject.getString(KEY_SHIP_TO).contains("gigabyte")) {
                            shipto_text.setText(objJsonObject.getString(KEY_SHIP_TO).substring(0, objJsonObject.getString(KEY_SHIP_TO).indexOf("gigabyte")));
                        } else {
                            shipto_text.setText(objJsonObject.getString(KEY_SHIP_TO));
                        }
                    }

                } else {
                    address_section.setVisibility(View.GONE);
                    address_title.setVisibility(View.GONE);
                }
                // A method_title containing "null" clears the payment text and hides the row.
                if ((objJsonObject.getString(KEY_METHOD_TITLE) != null) && (!objJsonObject.getString(KEY_METHOD_TITLE).contains("null"))) {
                    payment_method.setText(
                            objJsonObject.has(KEY_METHOD_TITLE) ? objJsonObject.getString(KEY_METHOD_TITLE) : "");
                    payment_method.setVisibility(View.VISIBLE);
                } else {
                    payment_method.setText("");
                    payment_method.setVisibility(View.GONE);
                }

                // The icon is chosen by exact method code, and both pay-later codes share one
                // icon. A code outside these five leaves the image from the layout unchanged.
                if (objJsonObject.has(KEY_METHOD_CODE) && objJsonObject.getString(KEY_METHOD_CODE).equals("cashondelivery")) {
                    paymentMethodIV.setImageDrawable(getResources().getDrawable(R.drawable.cod));
                } else if (objJsonObject.has(KEY_METHOD_CODE) && objJsonObject.getString(KEY_METHOD_CODE).equals("checkoutcom_card_payment")) {
                    paymentMethodIV.setImageDrawable(getResources().getDrawable(R.drawable.pay_fort_pay));
                } else if (objJsonObject.has(KEY_METHOD_CODE) && objJsonObject.getString(KEY_METHOD_CODE).equals("free")) {
                    paymentMethodIV.setImageDrawable(getResources().getDrawable(R.drawable.store_credit_pay));
                } else if (objJsonObject.has(KEY_METHOD_CODE) && objJsonObject.getString(KEY_METHOD_CODE).equals("tamara_pay_later")) {
                    paymentMethodIV.setImageDrawable(getResources().getDrawable(R.drawable.tamara_logo));
                } else if (objJsonObject.has(KEY_METHOD_CODE) && objJsonObject.getString(KEY_METHOD_CODE).equals("tamara_pay_by_instalments")) {
                    paymentMethodIV.setImageDrawable(getResources().getDrawable(R.drawable.tamara_logo));
                }
                // The cash-on-delivery fee row appears only when the reply has cod_fee.
                if (objJsonObject.has("cod_fee")) {
                    cod_fee.setVisibility(View.VISIBLE);
                    cod_fee_label.setVisibility(View.VISIBLE);
                    cod_fee.setText(objJsonObject.getString("cod_fee"));
                }

                // Amounts are shown as the server formats them. A missing amount shows as empty
                // text.
                tax_amount_text.setText(objJsonObject.has(KEY_TAX_AMOUNT) ? objJsonObject.getString(KEY_TAX_AMOUNT) : "");
                subtotal_text.setText(objJsonObject.has(KEY_SUB_TOTAL) ? objJsonObject.getString(KEY_SUB_TOTAL) : "");
                shipping_text.setText(objJsonObject.has(KEY_SHIPPING) ? objJsonObject.getString(KEY_SHIPPING) : "");
                discount_text.setText(objJsonObject.has(KEY_DISCOUNT) ? objJsonObject.getString(KEY_DISCOUNT) : "");
                // Without used_reward_points, the points row shows the current country's currency
                // code and "0", in its Arabic or English form depending on the store locale.
                if (objJsonObject.has("used_reward_points")) {
                    freepointsAmount.setText(objJsonObject.has("used_reward_points") ? objJsonObject.getString("used_reward_points") : "0.0");
                } else {
                    if (ced_sessionManagement_login.getStoreLocale().equals("ar"))
                        freepointsAmount.setText(String.format("%s %s", ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr(), "0"));
                    else
                        freepointsAmount.setText(String.format("%s %s", ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn(), "0"));
                }

                total_text.setText(objJsonObject.has(KEY_GRAND_TOTAL) ? objJsonObject.getString(KEY_GRAND_TOTAL) : "");

                // Once everything is filled, the screen broadcasts, reveals the content and keeps
                // the cancel button hidden.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                mainLL.setVisibility(View.VISIBLE);
                cancel_order.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A parse failure still broadcasts, but the content stays hidden.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }

    /**
     * Applies button visibility for the current state and gives the item list to the RecyclerView
     * adapter. It is called from fetchdata() and again from the gift callback. Once giftList is
     * non-null, only the gift-only check runs: a cart of nothing but gift items hides track_order,
     * and otherwise visibility is left as it was.
     */
    private void setupViewPager(ArrayList<OrderItemModel> orderDetailItems, String rma_status) {
        if (giftList != null) {
            if (ViewUtils.isOnlyGiftCart(giftList, orderDetailItems))
                track_order.setVisibility(View.GONE);
        } else {
            // Repeats the visibility and label rules from fetchdata() with the same fields, so the
            // first call leaves the button in the same state.
            if (returned_rma.equals("") && order_status.equals("") && rma_status.equals("")) {
                track_order.setVisibility(View.VISIBLE);
            } else if (!returned_rma.equals("") && !order_status.equals("")) {
                track_order.setVisibility(View.VISIBLE);
            } else {
                track_order.setVisibility(View.GONE);
            }

            if (rma_status.equals("")) {
                track_order.setText(Util.setLabel(Ced_Orderview.this, getResources().getString(R.string.return_rma), "return"));
            } else {
                track_order.setText(Util.setLabel(Ced_Orderview.this, getResources().getString(R.string.trackorder), "track_your_order"));
            }
            if (order_status.equals("0")) {
                track_order.setVisibility(View.VISIBLE);
                track_order.setText(Util.setLabel(Ced_Orderview.this, getResources().getString(R.string.trackorder), "track_your_order"));
            }
            if (order_status.equals("3")) {
                track_order.setVisibility(View.GONE);
            }

            // The return button shows only when returns are allowed in settings, the status is "3"
            // and the order is complete. It is hidden again when the return period is over
            // (return_time_elapsed "1") or the country flag is not "1".
            if (Objects.equals(realmManager.getSetting(AppConstant.IS_RETURN_ORDER_ALLOW, "0"), "1")) {
                if (order_status.equals("3") && is_order_complete == 1) {
                    if (return_time_elapsed.equals("1") || !is_return_enable_for_country.equals("1")) {
                        return_order.setVisibility(View.GONE);
                    } else {
                        return_order.setVisibility(View.VISIBLE);
                        return_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.return_rma), "return"));
                        return_order.setOnClickListener(v -> {
                            try {
                                Intent intent = new Intent(Ced_Orderview.this, ReturnOrderListActivity.class);
                                // The return screen receives the "number" of the first orderview
                                // element.
                                intent.putExtra("order_id", orderdetail.getJSONObject(0).getString("number"));
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } else {
                    return_order.setVisibility(View.GONE);
                }
            } else {
                return_order.setVisibility(View.GONE);
            }
        }

        // Passes the list to the existing adapter, or creates and attaches an adapter if there is
        // none yet.
        if (orderDetailItemNewAdapter != null) {
            orderDetailItemNewAdapter.updateArrayList(orderDetailItems);
        } else {
            orderDetailItemNewAdapter = new OrderDetailItemNewAdapter(this, orderDetailItems);
            ItemRecycleView.setAdapter(orderDetailItemNewAdapter);
            orderDetailItemNewAdapter.SetOnItemClickListener(this);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item closes the screen; other items go to the parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Asks for the options menu to be rebuilt each time the screen returns to the front.
        invalidateOptionsMenu();
        super.onResume();
    }


    /**
     * POSTs the customer id and the intent's order_number extra to the gift-redeem endpoint, and
     * ignores a null reply. A non-empty result array becomes giftList, its entries are matched to
     * ordered items, and setupViewPager() refreshes the list. A reply without result resets
     * giftList to empty and also refreshes. An empty result array only resets giftList.
     */
    public void callGiftRedeemList() {
        JSONObject giftRedeemParams = new JSONObject();
        try {
            giftRedeemParams.put("customer_id", session.getCustomerid());
            giftRedeemParams.put("order_id", getIntent().getStringExtra("order_number"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Ced_ClientRequestResponseRest client = new Ced_ClientRequestResponseRest(response -> {
                if (response == null)
                    return;


                try {
                    giftList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray();
                    if (((JSONObject) response).has("result")) {
                        if (((JSONObject) response).getJSONArray("result") != null && ((JSONObject) response).getJSONArray("result").length() > 0) {
                            jsonArray = ((JSONObject) response).getJSONArray("result");
                            giftList = converter.fromJson(jsonArray.toString(), giftData);

                            if (jsonArray != null && jsonArray.length() > 0) {
                                // copy the gift card details onto the matching ordered items
                                for (int i = 0; i < orderList.size(); i++) {
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        // Every gift entry is compared with every item by
                                        // child_product_id, so an item that matches several
                                        // entries keeps the last one's details. Each matched entry
                                        // must have name, phone, description and redemecode,
                                        // because getString throws otherwise.
                                        if (jsonArray.getJSONObject(j).getString("child_product_id").equals(orderList.get(i).getChildProductId())) {
                                            orderList.get(i).setUserName(jsonArray.getJSONObject(j).getString("name"));
                                            orderList.get(i).setPhoneNo(jsonArray.getJSONObject(j).getString("phone"));
                                            orderList.get(i).setDescription(jsonArray.getJSONObject(j).getString("description"));
                                            orderList.get(i).setReedemCode(jsonArray.getJSONObject(j).getString("redemecode"));
                                        }
                                    }
                                }
                            }
                            // Refreshes so the adapter shows the merged details and the gift-only
                            // check runs.
                            setupViewPager(orderList, rma_status);
                        }
                    } else {
                        setupViewPager(orderList, rma_status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, Ced_Orderview.this, "POST", giftRedeemParams.toString());
            client.execute(giftRedeem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter for an item. It puts the item's redeem code on the clipboard as plain
     * text and confirms with a localized toast.
     */
    @Override
    public void copyCode(int pos, OrderItemModel data) {
        myClip = ClipData.newPlainText("text", data.getReedemCode());
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(Ced_Orderview.this, Util.setLabel(getApplicationContext(), getString(R.string.copied_to_clipboard), "copied_to_clipboard"), Toast.LENGTH_SHORT).show();
    }
}
