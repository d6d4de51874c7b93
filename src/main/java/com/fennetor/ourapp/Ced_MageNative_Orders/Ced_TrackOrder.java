/*
 * Shows one order's progress as a four-stage timeline (received, processing, shipped, delivered),
 * built only from Intent extras. onCreate reads the extras and may fill a looping pager with order
 * items or cart products through setupViewPager. It then sets default texts with setLabels and
 * recolors the icons, dividers and headings for the stage in track_order_status. In the shipped
 * stage a button opens the tracking URL in Ced_Weblink. onBackPressed either just closes the
 * screen or, when it was opened from checkout, restarts the home page in a new task.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.gson.Gson;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Weblink;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import com.fennetor.track_order.TrackOrderAdapter;

import java.util.ArrayList;

/**
 * Extends the navigation activity so it can reuse that activity's frame container, toolbars and
 * back button, which onCreate fills, hides or rewires.
 */
public class Ced_TrackOrder extends Ced_NavigationActivity {
    ImageView img_back_button, imgToolbarBack;
    CardView shipped;
    String order_number, order_date;
    AppCompatTextView track_no, shipped_head_1, delivered_head_1, processing_head_1, received_head_1;
    TextView toolbarTitle;
    TextView processing_order_id, shipped_order_id, delivered_order_id, shipped_tracking_num;
    TextView txtDatwView, shipped_tracking_head, shipped_track_website;
    /**
     * Stage code as a string: "0" or "" is received, "1" processing, "2" shipped, "3" delivered,
     * and "4" is received-stage coloring with processing texts; any other value keeps only the
     * setLabels defaults and base colors.
     */
    String track_order_status = "";
    Button track_order;
    /**
     * order_status is only checked for "Paid"; tracking_url and shipment_number are only read in
     * the shipped stage.
     */
    String order_status = "", tracking_url, shipment_number;

    private LoopingViewPager order_items;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private ArrayList<OrderItemModel> orderList;
    private ArrayList<Cart_Product_Model> order_cart_data;
    private final Gson gson = new Gson();
    AppCompatTextView txtTrackOrder, received_order_id, received_order_date;
    FrameLayout.LayoutParams layoutParams;
    View divider1, divider2, divider3;
    AppCompatImageView progress_1, progress_2, progress_3, progress_4;
    Ced_SessionManagement_login cedSessionManagement_login;
    /**
     * Stays "" unless the extra is present, and is forwarded to the home page when back is pressed
     * after checkout.
     */
    private String isFrom = "";
    private LinearLayout linTrackNo;

    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs super.onCreate to have run first, because the container being inflated into
        // belongs to the base activity's layout.
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.updated_new_track_order, contentFrameLayout);
        cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());

        back_btn.setVisibility(View.VISIBLE);
        order_items = findViewById(R.id.order_items);

        // Used only by the cart-product click handler in setupViewPager.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        final Intent intent = getIntent();
        order_status = intent.getStringExtra("order_status");
        if (intent.hasExtra("isFrom")) {
            isFrom = intent.getStringExtra("isFrom");
            // The global AppConstant.isFromOrderSuccess flag is set here but never cleared in this
            // class.
            if (isFrom.equals("order_success")) {
                AppConstant.isFromOrderSuccess = true;
            }
        }
        order_number = intent.getStringExtra("order_number");
        order_date = intent.getStringExtra("order_date");
        // A status containing "Paid" anywhere, for example "Paid - Pending", forces stage "0" and
        // ignores any track_order_status extra.
        if (order_status.contains("Paid")) {
            track_order_status = "0";
        } else if (intent.hasExtra("track_order_status")) {
            track_order_status = intent.getStringExtra("track_order_status");
        }
        tracking_url = intent.getStringExtra("tracking_url");
        shipment_number = intent.getStringExtra("shipment_number");

        // Stored as "" when the extra is absent, so that onBackPressed can test it with isEmpty.
        if (intent.hasExtra("fromcheckout")) {
            fromcheckout_trackorder = intent.getStringExtra("fromcheckout");
        } else {
            fromcheckout_trackorder = "";
        }

        orderList = new ArrayList<>();
        order_cart_data = new ArrayList<>();

        if (intent.hasExtra("order_data")) {
            orderList = (ArrayList<OrderItemModel>) getIntent().getSerializableExtra("order_data");
            if (orderList.size() > 0) {
                order_items.setVisibility(View.VISIBLE);
                setupViewPager(orderList, "", order_cart_data);
            } else {
                order_items.setVisibility(View.GONE);
            }
        }

        // setupViewPager prefers orderList whenever it has items, so this second call still shows
        // order items. For example, 2 order items and 3 cart products give the order-item adapter;
        // only an empty orderList lets the cart adapter and its copy-on-click run.
        if (intent.hasExtra("order_cart_data")) {
            order_cart_data = (ArrayList<Cart_Product_Model>) getIntent().getSerializableExtra("order_cart_data");

            if (order_cart_data.size() > 0) {
                order_items.setVisibility(View.VISIBLE);
                setupViewPager(orderList, "", order_cart_data);
            } else {
                order_items.setVisibility(View.GONE);
            }
        }

        // This button finishes directly and skips the checkout redirect in onBackPressed, while
        // img_back_button below goes through it.
        back_btn.setOnClickListener(view -> finish());
        img_back_button = (ImageView) findViewById(R.id.img_back_button);
        linTrackNo = findViewById(R.id.linTrackNo);
        track_order = (Button) findViewById(R.id.track_order);
        txtDatwView = (TextView) findViewById(R.id.txtDatwView);
        imgToolbarBack = findViewById(R.id.imgToolbarBack);
        toolbarTitle = findViewById(R.id.toolbarTitle);

        imgToolbarBack.setImageResource(R.drawable.track_order_back);
        toolbarTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.trackorder), "track_order"));
        img_back_button.setOnClickListener(view -> {
            onBackPressed();
        });

        // Hides the base activity's toolbars and bottom bar because this layout brings its own
        // toolbar title and back image.
        rlToolBarNew.setVisibility(View.GONE);
        mainRL.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the view still takes up its space in the layout.
        txtDatwView.setVisibility(View.INVISIBLE);
        bottom_toolbar.setVisibility(View.GONE);

        progress_1 = (AppCompatImageView) findViewById(R.id.progress_1);
        progress_2 = (AppCompatImageView) findViewById(R.id.progress_2);
        progress_3 = (AppCompatImageView) findViewById(R.id.progress_3);
        progress_4 = (AppCompatImageView) findViewById(R.id.progress_4);


        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        divider3 = findViewById(R.id.divider3);
        txtTrackOrder = findViewById(R.id.txtTrackOrder);
        track_no = (AppCompatTextView) findViewById(R.id.track_no);
        received_head_1 = (AppCompatTextView) findViewById(R.id.received_head_1);
        processing_head_1 = (AppCompatTextView) findViewById(R.id.processing_head_1);
        shipped_head_1 = (AppCompatTextView) findViewById(R.id.shipped_head_1);
        delivered_head_1 = (AppCompatTextView) findViewById(R.id.delivered_head_1);
        processing_order_id = findViewById(R.id.processing_order_id);
        shipped_order_id = findViewById(R.id.shipped_order_id);
        delivered_order_id = findViewById(R.id.delivered_order_id);
        shipped_tracking_num = findViewById(R.id.shipped_tracking_num);
        shipped_tracking_head = findViewById(R.id.shipped_tracking_head);
        shipped_track_website = findViewById(R.id.shipped_track_website);
        received_order_id = findViewById(R.id.received_order_id);
        received_order_date = findViewById(R.id.received_order_date);

        // For the "ar" store locale the back arrows are turned 180 degrees to point the other way,
        // and the received texts are aligned to the end.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            img_back_button.setRotation(180f);
            back_btn.setRotation(180f);

            received_order_id.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            received_order_date.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            back_btn.setRotation(000f);
            img_back_button.setRotation(000f);

            received_order_id.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            received_order_date.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        received_order_id.setText(order_number);
        received_order_date.setText(order_date);
        // Must run before the stage branches so that their stage-specific texts overwrite these
        // defaults; calling it afterwards would reset them.
        setLabels();
        // Colors follow one pattern: btn_color marks reached stages, main_color_gray the next
        // stage, and gray_light later ones. For example, "1" lights progress_1, progress_2,
        // divider1 and divider2, and leaves the rest light gray.
        if (track_order_status.equals("0") || track_order_status.equals("")) {
            received_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            processing_head_1.setTextColor(getResources().getColor(R.color.main_color_gray));
            shipped_head_1.setTextColor(getResources().getColor(R.color.gray_light));
            processing_order_id.setTextColor(getResources().getColor(R.color.gray_light));
            delivered_head_1.setTextColor(getResources().getColor(R.color.gray_light));
            progress_1.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_2.setColorFilter(getResources().getColor(R.color.gray_light));
            progress_3.setColorFilter(getResources().getColor(R.color.gray_light));
            progress_4.setColorFilter(getResources().getColor(R.color.gray_light));
            divider1.setBackgroundColor(getResources().getColor(R.color.btn_color));
            divider2.setBackgroundColor(getResources().getColor(R.color.gray_light));
            divider3.setBackgroundColor(getResources().getColor(R.color.gray_light));
        } else if (track_order_status.equals("1")) {//processing
            received_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            processing_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            shipped_head_1.setTextColor(getResources().getColor(R.color.main_color_gray));
            delivered_head_1.setTextColor(getResources().getColor(R.color.gray_light));
            progress_1.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_2.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_3.setColorFilter(getResources().getColor(R.color.gray_light));
            progress_4.setColorFilter(getResources().getColor(R.color.gray_light));
            divider1.setBackgroundColor(getResources().getColor(R.color.btn_color));
            divider2.setBackgroundColor(getResources().getColor(R.color.btn_color));
            divider3.setBackgroundColor(getResources().getColor(R.color.gray_light));
            processing_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.yor_order_has_been_processed), "yor_order_has_been_processed"));
            shipped_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.awaiting_to_ship_your_sneakers), "awaiting_to_ship_your_sneakers"));
            delivered_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.your_shipment_will_be_delivered_soon), "your_shipment_will_be_delivered_soon"));
        } else if (track_order_status.equals("2")) {//shipped
            received_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            processing_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            shipped_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            delivered_head_1.setTextColor(getResources().getColor(R.color.main_color_gray));
            delivered_order_id.setTextColor(getResources().getColor(R.color.gray_light));
            progress_1.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_2.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_3.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_4.setColorFilter(getResources().getColor(R.color.gray_light));
            divider1.setBackgroundColor(getResources().getColor(R.color.btn_color));
            divider2.setBackgroundColor(getResources().getColor(R.color.btn_color));
            divider3.setBackgroundColor(getResources().getColor(R.color.btn_color));
            shipped_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.your_sneakers_have_been_shipped), "your_sneakers_have_been_shipped"));
            // Shows the localized tracking-number label, then ": ", then the raw shipment number.
            // If the number is null, the text ends in "null", but it is hidden just below in that
            // case.
            shipped_tracking_num.setText(Util.setLabel(getApplicationContext(), getString(R.string.tracking_number), "tracking_number") + ": " + shipment_number);
            delivered_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.your_shipment_has_been_delivered), "your_shipment_will_be_delivered_soon"));

            // The tracking number stays visible only when Util.notNullEmpty accepts
            // shipment_number.
            if (Util.notNullEmpty(shipment_number)) {
                shipped_tracking_num.setVisibility(View.VISIBLE);
            } else {
                shipped_tracking_num.setVisibility(View.GONE);
            }
            track_order.setText(Util.setLabel(getApplicationContext(), getString(R.string.track_detail), "tracking_details"));

            // The website text is filled but always kept hidden; the URL is reached through the
            // track_order button instead.
            shipped_track_website.setVisibility(View.GONE);
            shipped_track_website.setText(tracking_url);
            delivered_order_id.setVisibility(View.VISIBLE);

            // The track button and tracking heading show only when the URL is non-null and
            // non-empty; the delivery text stays visible either way.
            if (tracking_url != null && !tracking_url.equals("")) {
                track_order.setVisibility(View.VISIBLE);
                delivered_order_id.setVisibility(View.VISIBLE);
                shipped_tracking_head.setVisibility(View.VISIBLE);
            } else {
                track_order.setVisibility(View.GONE);
                delivered_order_id.setVisibility(View.VISIBLE);
                shipped_tracking_head.setVisibility(View.GONE);
            }

            shipped_tracking_num.setTextColor(getResources().getColor(R.color.black));
            shipped_order_id.setTextColor(getResources().getColor(R.color.black));
            shipped_tracking_head.setTextColor(getResources().getColor(R.color.black));
            delivered_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.your_shipment_will_be_delivered_soon), "your_shipment_will_be_delivered_soon"));

            // The only place this listener is attached, so the button does nothing in the other
            // stages. It passes the URL to Ced_Weblink under the "link" extra.
            track_order.setOnClickListener(view -> {

                Intent intentURl = new Intent(Ced_TrackOrder.this, Ced_Weblink.class);
                intentURl.putExtra("link", tracking_url);
                startActivity(intentURl);
                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
            });
        } else if (track_order_status.equals("3")) {//delivered
            received_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            processing_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            shipped_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            delivered_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            progress_1.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_2.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_3.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_4.setColorFilter(getResources().getColor(R.color.btn_color));
            divider1.setBackgroundColor(getResources().getColor(R.color.btn_color));
            divider2.setBackgroundColor(getResources().getColor(R.color.btn_color));
            divider3.setBackgroundColor(getResources().getColor(R.color.btn_color));
            delivered_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.your_shipment_has_been_delivered), "your_shipment_has_been_delivered"));
        } else if (track_order_status.equals("4")) {
            received_head_1.setTextColor(getResources().getColor(R.color.btn_color));
            processing_head_1.setTextColor(getResources().getColor(R.color.main_color_gray));
            delivered_head_1.setTextColor(getResources().getColor(R.color.main_color_gray));
            shipped_head_1.setTextColor(getResources().getColor(R.color.main_color_gray));
            processing_order_id.setTextColor(getResources().getColor(R.color.gray_light));
            progress_1.setColorFilter(getResources().getColor(R.color.btn_color));
            progress_2.setColorFilter(getResources().getColor(R.color.gray_light));
            progress_3.setColorFilter(getResources().getColor(R.color.gray_light));
            progress_4.setColorFilter(getResources().getColor(R.color.gray_light));
            divider1.setBackgroundColor(getResources().getColor(R.color.btn_color));
            divider2.setBackgroundColor(getResources().getColor(R.color.gray_light));
            divider3.setBackgroundColor(getResources().getColor(R.color.gray_light));
            divider3.setBackgroundColor(getResources().getColor(R.color.gray_light));
            processing_order_id.setText(getResources().getString(R.string.yor_order_has_been_processed));
            shipped_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.awaiting_to_ship_your_sneakers), "awaiting_to_ship_your_sneakers"));
            delivered_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.your_shipment_will_be_delivered_soon), "your_shipment_will_be_delivered_soon"));
        }
    }

    /**
     * Chooses the adapter by whether orderList has items; the from argument is passed on to
     * whichever adapter is used and is always "" from onCreate.
     */
    private void setupViewPager(ArrayList<OrderItemModel> orderList, String from, ArrayList<Cart_Product_Model> order_cart_data) {
        order_items.setClipToPadding(false);
        int cadPad, cadRadi, elevation;
        cadPad = (int) getResources().getDimension(R.dimen._4sdp);
        cadRadi = (int) getResources().getDimension(R.dimen._5sdp);
        // cadPad is already in pixels and is scaled again as dp. For example, 8px at density 2.0
        // gives 16, so the side padding is 32; with clipToPadding off, neighbouring pages peek
        // into that padding.
        elevation = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cadPad, getResources().getDisplayMetrics());
        order_items.setPadding(elevation * 2, cadRadi, elevation * 2, cadRadi);
        order_items.setPageMargin((int) getResources().getDimension(R.dimen._5sdp));
        order_items.setNestedScrollingEnabled(false);
        if (orderList.size() > 0) {
            OrderDetailItem_Adapter orderItem_adapter = new OrderDetailItem_Adapter(Ced_TrackOrder.this, orderList, false, from);
            order_items.setAdapter(orderItem_adapter);
        } else {
            // Cart products get their own adapter, whose item click copies the product's redeem
            // code to the clipboard and shows a localized toast.
            TrackOrderAdapter orderItem_adapter = new TrackOrderAdapter(Ced_TrackOrder.this, order_cart_data, false, from);
            order_items.setAdapter(orderItem_adapter);
            orderItem_adapter.SetOnItemClickListener(((view, obj) -> {
                myClip = ClipData.newPlainText("text", obj.getRedeemCode());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.copied_to_clipboard), "copied_to_clipboard"), Toast.LENGTH_SHORT).show();
            }));
        }
    }

    /**
     * Sets the pending-state heading and subtitle for all four stages; onCreate's stage branches
     * then replace some of them.
     */
    private void setLabels() {
        received_head_1.setText(Util.setLabel(getApplicationContext(), getString(R.string.order_received), "order_received"));
        received_order_id.setText(order_number);
        processing_head_1.setText(Util.setLabel(getApplicationContext(), getString(R.string.processing), "processing"));
        processing_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.awaiting_to_process_your_order), "awaiting_to_process_your_order"));
        shipped_head_1.setText(Util.setLabel(getApplicationContext(), getString(R.string.shipped), "shipped"));
        shipped_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.awaiting_to_ship_your_sneakers), "awaiting_to_ship_your_sneakers"));
        delivered_head_1.setText(Util.setLabel(getApplicationContext(), getString(R.string.delivered), "delivered"));
        // The text and the override key both come from the "will be delivered soon" string.
        delivered_order_id.setText(Util.setLabel(getApplicationContext(), getString(R.string.your_shipment_will_be_delivered_soon), "your_shipment_will_be_delivered_soon"));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already closes the activity, so the finish call is only the
        // direct-exit path; otherwise the home page is opened.
        super.onBackPressed();
        if (fromcheckout_trackorder.isEmpty())
            finish();
        else {
            // Resets the shared tab selection to "0" before the home page starts.
            GlobleVariables.SELECTED_TAB = "0";
            Intent intent = new Intent(Ced_TrackOrder.this, Ced_Home_page_logo.class);
            // CLEAR_TASK only takes effect together with NEW_TASK, and here it removes the
            // checkout activities so the home page starts a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // SINGLE_TOP is added alongside the CLEAR_TASK and NEW_TASK flags above.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isFrom", isFrom);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
        }
    }
}
