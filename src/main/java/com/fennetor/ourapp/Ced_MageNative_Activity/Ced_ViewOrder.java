/*
 * Shows the order-placed confirmation screen, filled from the launching intent's extras: order id,
 * date, status, origin, trial flags and the serialized cart items. onCreate inflates the layout
 * into the navigation frame, reads those extras, and wires the continue-shopping, track-order,
 * invite and invite-info buttons. It then resets the cart counters and calls setLabels, which
 * switches the texts and visibilities between trial and normal orders. If any cart item carries a
 * username, callGiftRedeemList posts the customer and order ids and copies the returned gift
 * details onto the matching cart items in place. The track-order button later sends that same
 * list.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.base.BaseActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_TrackOrder;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as realmManager, ced_sessionManagement_login, bottom_toolbar and toolimage are not
 * declared here; they come from the superclass chain.
 */
public class Ced_ViewOrder extends Ced_NavigationActivity {

    TextView MageNative_finalorderid;
    Button continue_shopping;
    TextView order_id_head;
    TextView order_date_head;
    TextView MageNative_finalorderdate;
    Button track_order;
    /**
     * Stays null when the intent has no "order_status" extra, and is forwarded unchanged to the
     * track-order screen.
     */
    String orderStatus;
    TextView txtOrderReceived;
    TextView txtCongrats;
    TextView txtYouWillBe;
    private final String order_data_list = "";
    /**
     * Starts as an empty list so the username scan in onCreate runs zero times when no cart extra
     * is passed; otherwise it is replaced by the intent's list.
     */
    private ArrayList<Cart_Product_Model> order_cart_data = new ArrayList<>();
    DotProgressBar mProgressBar;
    private String giftRedeem = "";
    /**
     * Only the exact string "true" selects the trial layout in setLabels; the empty default
     * selects the normal one.
     */
    private String isTryFree = "";
    private String isFrom = "";
    private AppCompatTextView txtInviteLbl;
    private AppCompatTextView txtInviteLblTwo;
    private LinearLayout llInviteSection;
    private AppCompatButton btnInvite;
    private AppCompatImageView ImgInviteInfo;

    /**
     * The empty default matters: setLabels shows the track button only when this is exactly "", so
     * any non-empty try order id hides it.
     */
    private String try_order_id = "";

    public Ced_ViewOrder() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplicationClass application = (MyApplicationClass) getApplication();
        ViewGroup contentFrameLayout;


        // The screen's own layout is attached inside the navigation activity's frame container
        // rather than set as the content view.
        contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.updated_activity_view_order, contentFrameLayout, true);

        bottom_toolbar.setVisibility(View.GONE);
        toolimage.setVisibility(View.GONE);
        continue_shopping = findViewById(R.id.MageNative_Continuewithdefault);
        txtOrderReceived = findViewById(R.id.txtOrderReceived);
        txtCongrats = findViewById(R.id.txtCongrats);
        txtYouWillBe = findViewById(R.id.txtYouWillBe);
        order_id_head = findViewById(R.id.order_id_head);
        order_date_head = findViewById(R.id.order_date_head);
        track_order = findViewById(R.id.track_order);
        llInviteSection = findViewById(R.id.llInviteSection);
        txtInviteLbl = findViewById(R.id.txtInviteLbl);
        txtInviteLblTwo = findViewById(R.id.txtInviteLblTwo);
        btnInvite = findViewById(R.id.btnInvite);
        ImgInviteInfo = findViewById(R.id.ImgInviteInfo);
        mProgressBar = findViewById(R.id.progress);
        giftRedeem = "https://store.example/rest/V1/giftredeem";

        // An unset setting defaults to "0", so the invite section stays hidden unless the setting
        // is explicitly "1".
        boolean isEnable = realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0").equals("1");
        if(isEnable){
            llInviteSection.setVisibility(View.VISIBLE);
        } else {
            llInviteSection.setVisibility(View.GONE);
        }

        Ced_FontSetting font = new Ced_FontSetting();

        MageNative_finalorderid = findViewById(R.id.MageNative_finalorderid);
        MageNative_finalorderid.setText(getIntent().getStringExtra("order_id"));
        MageNative_finalorderdate = findViewById(R.id.MageNative_finalorderdate);
        MageNative_finalorderdate.setText(getIntent().getStringExtra("order_date"));
        TextView textview = findViewById(R.id.MageNative_Continuewithdefault);
        font.setFontforTextviews(textview, "Cairo-Regular.ttf", getApplicationContext());
        Button button = findViewById(R.id.track_order);
        font.setfontforButtons(button, "Cairo-Regular.ttf", getApplicationContext());

        // Each optional extra is read only when present, so a missing one keeps the field default
        // above instead of null.
        if (getIntent().getStringExtra("order_status") != null) {
            orderStatus = getIntent().getStringExtra("order_status");
        }
        if(getIntent().getStringExtra("isFrom")!=null){
            isFrom=getIntent().getStringExtra("isFrom");
        }

        if (getIntent().hasExtra("key_is_try_true")) {
            isTryFree = getIntent().getStringExtra("key_is_try_true");
        }

        if(getIntent().hasExtra("try_order_id")){
            try_order_id = getIntent().getStringExtra("try_order_id");
        }

        if (getIntent().hasExtra("order_cart_data")) {
            order_cart_data = (ArrayList<Cart_Product_Model>) getIntent().getSerializableExtra("order_cart_data");
        }

        // Trial-checkout origins hide the track button here, but setLabels runs later and sets
        // track_order's visibility again, and its choice is what finally shows.
        if (isFrom.equals("TryItFreeCheckout")){
            button.setVisibility(View.GONE);
        }

        // The gift lookup runs at most once: the first item with a non-empty username triggers it
        // and the loop stops. With three items where only the second has a username, one request
        // is made.
        for (int i = 0; i < order_cart_data.size(); i++) {
            if (order_cart_data.get(i).getUsername() != null && !order_cart_data.get(i).getUsername().isEmpty()) {
                callGiftRedeemList();
                break;
            }
        }

        btnInvite.setOnClickListener(view -> {

            // Verification takes priority: when it is enabled the tap always goes to ID
            // verification. Otherwise it opens the invitation screen only if sending invitations
            // is enabled, and when neither setting is "1" the tap does nothing.
            if (Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE, "0"), "1")) {

                Intent myIntent = new Intent(getApplicationContext(), com.fennetor.IdVerification.IdVerification.class);

                myIntent.putExtra("isFrom", AppConstant.CED_VIEW_ORDER);
                startActivity(myIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0"), "1")) {
                    Intent myIntent = new Intent(getApplicationContext(), com.fennetor.MyFreePoints.InvitationActivity.class);
                    myIntent.putExtra("isFrom", AppConstant.CED_VIEW_ORDER);
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            }
        });

        ImgInviteInfo.setOnClickListener(view -> {
            // Logs the info tap against the customer id before opening the full-screen image,
            // whose URL comes from the Arabic or English setting depending on the store locale.
            MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());
            Intent intent = new Intent(getApplicationContext(), FullImageView.class);
            if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_AR, ""));
            } else {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_EN, ""));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        continue_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the selected tab so the home screen opens on its first tab. CLEAR_TASK
                // with NEW_TASK drops this confirmation from the back stack.
                GlobleVariables.SELECTED_TAB = "0";


                Intent myIntent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("isFrom", "order_success");
                startActivity(myIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking-specific extras are fixed: status "0", empty shipment, URL and id,
                // and "fromcheckout" "1". Order number and date are re-read from this activity's
                // intent, and the cart list is sent after any gift details have been merged into
                // it.
                Intent myIntent = new Intent(getApplicationContext(), Ced_TrackOrder.class);
                myIntent.putExtra("order_number", getIntent().getStringExtra("order_id"));
                myIntent.putExtra("order_date", getIntent().getStringExtra("order_date"));
                myIntent.putExtra("isFrom", "order_success");
                myIntent.putExtra("track_order_status", "0");
                myIntent.putExtra("order_status", orderStatus);
                myIntent.putExtra("shipment_number", "");
                myIntent.putExtra("tracking_url", "");
                myIntent.putExtra("tracking_id", "");
                myIntent.putExtra("order_cart_data", order_cart_data);
                myIntent.putExtra("fromcheckout", "1");
                startActivity(myIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

            }
        });

        // After an order, the in-memory cart count and both stored counts are set to "0", so cart
        // badges read empty on later screens.
        BaseActivity.latestcartcount = "0";
        setLabels();
        Pref.setValue(this, AppConstant.CART_COUNT, "0");
        Pref.setValue(this, AppConstant.FREE_CART_COUNT, "0");


    }

    private void setLabels() {
        // Trial branch: the headings are uppercased, the track button and email note are hidden,
        // and continue-shopping gets the bordered background.
        if (Util.notNullEmpty(isTryFree) && isTryFree.equals("true")) {
            txtOrderReceived.setText(Util.setLabel(getApplicationContext(), getString(R.string.trial_order), "trial_order"));
            txtCongrats.setText(Util.setLabel(getApplicationContext(), getString(R.string.congratulations_your_trial_order_is_placed), "congratulations_your_trial_order_is_placed"));
            order_id_head.setText(Util.setLabel(getApplicationContext(), getString(R.string.free_order_number), LabelKey.FREE_ORDER_NUMBER));
            order_id_head.setAllCaps(true);
            MageNative_finalorderid.setAllCaps(true);
            order_date_head.setAllCaps(true);
            MageNative_finalorderdate.setAllCaps(true);
            continue_shopping.setBackground(ContextCompat.getDrawable(this,R.drawable.corner_border));
            track_order.setVisibility(View.GONE);
            txtYouWillBe.setVisibility(View.GONE);
        } else {
            txtOrderReceived.setText(Util.setLabel(getApplicationContext(), getString(R.string.order_received), "order_received"));
            txtCongrats.setText(Util.setLabel(getApplicationContext(), getString(R.string.congratulations_your_order_is_placed), "congratulations_your_order_is_placed"));
            order_id_head.setText(Util.setLabel(getApplicationContext(), getString(R.string.order_id), "order_id_semicolon"));
            track_order.setText(Util.setLabel(getApplicationContext(), getString(R.string.trackorder), "track_order"));
            txtYouWillBe.setText(Util.setLabel(getApplicationContext(), getString(R.string.you_will_be_notified_on_your_email_with_your_order_details_happy_shopping), "you_will_be_notified_on_your_email_with_your_order_details_happy_shopping"));

            // Only an empty, non-null try order id shows the track button; null or any id hides
            // it.
            if (try_order_id != null && try_order_id.equals("")) {
                track_order.setVisibility(View.VISIBLE);
            } else {
                track_order.setVisibility(View.GONE);
            }
       }
        // The invite texts are built in both branches. Each is "label amount currency", plus a
        // trailing "points for each one" label on the second. For example, label "Invite your
        // friends to earn", amount "10" and the Arabic or English currency code picked by the
        // store locale.
        btnInvite.setText(Util.setLabel(this, getResources().getString(R.string.invite), LabelKey.INVITE));
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            txtInviteLbl.setText(String.format("%s %s %s", Util.setLabel(this, getResources().getString(R.string.invite_your_friends), LabelKey.INVITE_YOUR_FRIENDS_TO_EARN), realmManager.getSetting(AppConstant.AMOUNT_FOR_INVITATION_EARN, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()));
        } else {
            txtInviteLbl.setText(String.format("%s %s %s", Util.setLabel(this, getResources().getString(R.string.invite_your_friends), LabelKey.INVITE_YOUR_FRIENDS_TO_EARN), realmManager.getSetting(AppConstant.AMOUNT_FOR_INVITATION_EARN, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()));
        }
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            txtInviteLblTwo.setText(String.format("%s %s %s %s", Util.setLabel(this, getResources().getString(R.string.Invite_your_friends_you_will_get), LabelKey.INVITE_YOUR_FRIENDS_YOU_WILL_GET), realmManager.getSetting(AppConstant.AMOUNT_FOR_INVITATION_EARN_EACH_ONE, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr(), Util.setLabel(this, getResources().getString(R.string.points_for_each_one), LabelKey.POINTS_FOR_EACH_ONE)));
        } else {
            txtInviteLblTwo.setText(String.format("%s %s %s %s", Util.setLabel(this, getResources().getString(R.string.Invite_your_friends_you_will_get), LabelKey.INVITE_YOUR_FRIENDS_YOU_WILL_GET), realmManager.getSetting(AppConstant.AMOUNT_FOR_INVITATION_EARN_EACH_ONE, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn(), Util.setLabel(this, getResources().getString(R.string.points_for_each_one), LabelKey.POINTS_FOR_EACH_ONE)));
        }

       // Date heading and continue-shopping text are set last and apply to trial and normal orders
       // alike.
       order_date_head.setText(Util.setLabel(getApplicationContext(), getString(R.string.order_date), "order_date"));
        continue_shopping.setText(Util.setLabel(getApplicationContext(), getString(R.string.continueshopping), "continue_shopping"));
    }

    @Override
    public void onBackPressed() {
        // Same home navigation as the continue-shopping button, so back never returns to this
        // confirmation.
        GlobleVariables.SELECTED_TAB = "0";
        Intent myIntent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
        // addFlags keeps the flags set before it. CLEAR_TASK takes effect only together with
        // NEW_TASK, so the back stack is emptied.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onResume() {
        // Asks for the options menu to be rebuilt each time the screen resumes.
        invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * Call Gift Redeem list api
     */
    public void callGiftRedeemList() {
        // The progress bar is shown before the request and hidden in both callback branches,
        // whether or not a response arrives.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
            // The body carries the customer id and the "order_number" extra. With org.json,
            // putting a null value removes the key, so a missing extra leaves order_id out of the
            // request.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
                jsonObject.put("order_id", getIntent().getStringExtra("order_number"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        try {
            // The callback receives null when no usable response came back; in that case only the
            // progress bar is hidden and the cart list is left untouched.
            new Ced_ClientRequestResponseRest(object -> {

                if (object == null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    try {
                        // A missing or empty "result" array leaves every cart item as it was.
                        if (((JSONObject) object).has("result")) {
                            if (((JSONObject) object).getJSONArray("result").length() > 0) {
                                JSONArray arr = ((JSONObject) object).getJSONArray("result");
                                if (arr.length() > 0) {
                                    // Each cart item is compared against every result entry by
                                    // product_id, and each match overwrites name, phone,
                                    // description and redeem code. With cart ids "5" and "7" and
                                    // one result for "7", only the second item changes. A later
                                    // duplicate entry for the same id wins.
                                    for (int i = 0; i < order_cart_data.size(); i++) {
                                        for (int j = 0; j < arr.length(); j++) {
                                            if (arr.getJSONObject(j).getString("product_id").equals(order_cart_data.get(i).getProduct_id())) {
                                                order_cart_data.get(i).setUsername(arr.getJSONObject(j).getString("name"));
                                                order_cart_data.get(i).setPhoneNo(arr.getJSONObject(j).getString("phone"));
                                                order_cart_data.get(i).setDescription(arr.getJSONObject(j).getString("description"));
                                                order_cart_data.get(i).setRedeemCode(arr.getJSONObject(j).getString("redemecode"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException, such as an entry missing "phone", ends the merge at
                        // that point; items already updated keep their new values.
                        e.printStackTrace();
                    }
                }

            }, this, "POST", jsonObject.toString()).execute(giftRedeem);
        } catch (Exception e) {
            // Failures while creating or starting the request are only printed, so the screen
            // shows unchanged cart data.
            e.printStackTrace();
        }
    }
}
