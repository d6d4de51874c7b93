/*
 * Shows one try-at-home order and lets the customer choose, item by item, whether to keep or
 * return it. onCreate binds the views, attaches observers to the view model's live data and then
 * requests the order detail. Each user action (cancel, extend trial, keep/return submit, contact
 * us) builds a request model, shows the dot progress bar and calls the view model; the matching
 * observer hides the bar and then updates the screen or navigates. The detail observer works out
 * the remaining trial time from the server's own timestamps and decides which buttons and row
 * states to show. The item list, the reason list and the keep selection are shared by the adapter
 * callbacks, the reason sheet and the continue handler.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.TryItFreeCheckoutSummary;
import com.fennetor.ourapp.Ced_MageNative_Fragments.ReasonSelectionFragment;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_TrackOrder;
import com.fennetor.ourapp.Ced_MageNative_Orders.OrderItemModel;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.TryAtHomeReturnOrderListAdapter;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.model.CancelOrderModel;
import com.fennetor.ourapp.model.ReasonsModel;
import com.fennetor.ourapp.model.TryAtHomeOrderDetailModel;
import com.fennetor.ourapp.model.requestModel.CancelOrderRequestModel;
import com.fennetor.ourapp.model.requestModel.ContactUsRequestModel;
import com.fennetor.ourapp.model.requestModel.ReturnReasonRequestModel;
import com.fennetor.ourapp.model.requestModel.TAHExtendTimeModel;
import com.fennetor.ourapp.model.requestModel.TryAtHomeOrderDetailRequestModel;
import com.fennetor.ourapp.model.requestModel.TryFreeKeepReturnRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.TryAtHomeOrdersDetailViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's row callback interface, so keep/return choices and reason taps from
 * each row come back here and update orderItems, which the continue button later turns into the
 * request payload.
 */
public class TryAtHomeOrderDetailActivity extends AppCompatActivity implements View.OnClickListener, TryAtHomeReturnOrderListAdapter.OnOrderItemClickInterface {
    /**
     * Source of stored settings, such as the amount of extra time quoted in the extend dialog.
     */
    private RealmManager realmManager;
    private RecyclerView tryAtHomeReturnREC;
    private TextView txtNoDataFound;
    private Button continueBtn, cancelBtn, contactUsBtn, extendTimerBtn;
    private AppCompatTextView trackTV, freeTrialMsgTV, returnPeriodTitleTV, returnPeriodDescTV, orderStatusTV, freeTrialTimeTV, tvItem;
    private AppCompatImageView imageBackBtn;
    private AppCompatTextView txtHeaderTitle;
    /**
     * Backing list for the adapter. Each successful detail load clears it and refills it in place,
     * and onKeepAndReturnClick and setReason change it as the user picks options.
     */
    private final ArrayList<TryAtHomeOrderDetailModel.Data.Orderview.OrderedItems> orderItems = new ArrayList<>();
    /**
     * Return reasons from the reasons request. Its last entry is treated everywhere as the choice
     * that needs typed text, so the continue handler and setReason need it loaded and non-empty.
     */
    private final ArrayList<ReasonsModel> reasonsItems = new ArrayList<>();
    private TryAtHomeReturnOrderListAdapter tryAtHomeReturnOrderListAdapter;
    /**
     * Countdown text built by the detail observer. It keeps its previous value when the timestamps
     * are missing or fail to parse.
     */
    private String order_id,time="";
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private boolean isButtonsDisable, isButtonsHidden;
    /**
     * Set when the server's expiry timestamp lies after its current timestamp; the button and
     * adapter branches in the detail observer test it.
     */
    private boolean isFutureDate;
    private ReasonSelectionFragment reasonSelectionFragment;
    private DotProgressBar mProgress;
    private Ced_SessionManagement cedSessionManagement;
    private NestedScrollView scrollView;
    private LinearLayout freeTrialTimeLL;
    private boolean showKeepReturnTimeView;
    private TryAtHomeOrdersDetailViewModel tryAtHomeOrdersDetailViewModel;
    private TryAtHomeOrderDetailModel tryAtHomeOrderDetailModel;
    /**
     * Replaced by the country's phone number limit each time the contact popup opens. The input
     * filter and the submit check both use it, so a number must have exactly this many digits.
     */
    private int defaultPhoneLimit = 9;
    /**
     * Ids of the items that currently carry return status "1", rebuilt from scratch on every
     * keep/return tap.
     */
    private final ArrayList<Integer> keepReturnIdList = new ArrayList<>();
    /**
     * True when at least one item does not carry status "1". It decides whether a successful
     * keep/return submission opens the checkout summary or the message dialog.
     */
    private boolean isSelectKeepProduct = false;
    private Dialog dialog = null;
    /**
     * The last request of each kind is held in a field so that its observer can attach that
     * request to any error event it reports.
     */
    private TryFreeKeepReturnRequestModel tryFreeKeepReturnRequestModel=new TryFreeKeepReturnRequestModel();
    TryAtHomeOrderDetailRequestModel tryAtHomeOrderDetailRequestModel = new TryAtHomeOrderDetailRequestModel();
    CancelOrderRequestModel cancelOrderRequestModel = new CancelOrderRequestModel();
    TAHExtendTimeModel tahExtendTimeModel = new TAHExtendTimeModel();
    private AppCompatTextView dateTV;

    /**
     * Order of calls matters: init finds the views that setLabels and setData use, and handleApi
     * attaches the observers before callGetReturnOrderItems sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_at_home_order_detail);
        init();
        setLabels();
        setData();
        handleApi();
        callGetReturnOrderItems();
    }

    /**
     * Creates the view model, reads the order id from the launching intent and looks up every
     * view. For the Arabic store locale the header texts are right-aligned and the back arrow is
     * mirrored by a 180 degree Y rotation; any other locale sets left alignment and no rotation.
     */
    private void init() {
        tryAtHomeOrdersDetailViewModel = new BaseViewModelFactory().create(TryAtHomeOrdersDetailViewModel.class);
        // The cancel, extend and detail requests use this id, whereas the keep/return request
        // sends the order number from the detail response instead.
        order_id = getIntent().getStringExtra("order_id");
        cedSessionManagementLogin = new Ced_SessionManagement_login(this);
        cedSessionManagement = new Ced_SessionManagement(this);
        realmManager = RealmManager.getInstance();
        tvItem = findViewById(R.id.tvItem);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);
        continueBtn = findViewById(R.id.continueBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
        contactUsBtn = findViewById(R.id.contactUsBtn);
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        tryAtHomeReturnREC = findViewById(R.id.tryAtHomeReturnREC);
        trackTV = findViewById(R.id.trackTV);
        freeTrialMsgTV = findViewById(R.id.freeTrialMsgTV);
        returnPeriodTitleTV = findViewById(R.id.returnPeriodTitleTV);
        returnPeriodDescTV = findViewById(R.id.returnPeriodDescTV);
        orderStatusTV = findViewById(R.id.orderStatusTV);
        dateTV = findViewById(R.id.dateTV);
        freeTrialTimeTV = findViewById(R.id.freeTrialTimeTV);
        scrollView = findViewById(R.id.scrollView);
        freeTrialTimeLL = findViewById(R.id.freeTrialTimeLL);
        mProgress = findViewById(R.id.progress);
        extendTimerBtn = findViewById(R.id.extendTimerBtn);
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            orderStatusTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            dateTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tvItem.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            freeTrialMsgTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            imageBackBtn.setRotationY(180);
        } else {
            orderStatusTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            dateTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvItem.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            freeTrialMsgTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            imageBackBtn.setRotationY(0);
        }
    }


    /**
     * Requests the order detail with isTry set to "true"; the response arrives through
     * tryAtHomeOrderDetailLiveData. The extend observer also calls this to refresh the screen
     * after a successful extension.
     */
    private void callGetReturnOrderItems() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        // A new request object replaces the field, so an error event reports exactly the request
        // that produced the failure.
        tryAtHomeOrderDetailRequestModel = new TryAtHomeOrderDetailRequestModel();
        tryAtHomeOrderDetailRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        tryAtHomeOrderDetailRequestModel.setOrderId(order_id);
        tryAtHomeOrderDetailRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        tryAtHomeOrderDetailRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        tryAtHomeOrderDetailRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        tryAtHomeOrderDetailRequestModel.setIsTry("true");
        tryAtHomeOrdersDetailViewModel.callTryAtHomeOrderDetailApi(tryAtHomeOrderDetailRequestModel);

    }

    /**
     * Each caption is resolved through Util.setLabel from a bundled string resource together with
     * a label key.
     */
    private void setLabels() {
        continueBtn.setText(Util.setLabel(this, getString(R.string.continuee), LabelKey.CONTINUE_C_TRY_FREE_ORDER_DETAIL));
        cancelBtn.setText(Util.setLabel(this, getString(R.string.cancel_order), LabelKey.CANCEL_ORDER));
        contactUsBtn.setText(Util.setLabel(this, getString(R.string.ContactUs), "contact_us"));
        trackTV.setText(Util.setLabel(this, getString(R.string.track), "track"));
        freeTrialTimeTV.setText(Util.setLabel(this, getString(R.string.free_trial_time), "free_trial_time"));
        txtNoDataFound.setText(Util.setLabel(this, getString(R.string.no_data_found), "no_data_found"));
        tvItem.setText(Util.setLabel(this, getString(R.string.items), "items"));
        extendTimerBtn.setText(Util.setLabel(this, getString(R.string.extend_timer_lbl), LabelKey.EXTEND_TIMER_LBL));
    }

    /**
     * Wires the click listeners and attaches a new adapter over orderItems. The detail observer
     * calls this again after every successful load, so each refresh gets a fresh adapter and the
     * button flags set later in that observer apply to it.
     */
    private void setData() {
        imageBackBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        contactUsBtn.setOnClickListener(this);
        trackTV.setOnClickListener(this);
        extendTimerBtn.setOnClickListener(this);
        tryAtHomeReturnOrderListAdapter = new TryAtHomeReturnOrderListAdapter(this, orderItems);
        tryAtHomeReturnOrderListAdapter.setOnOrderItemClickInterface(this);
        tryAtHomeReturnREC.setAdapter(tryAtHomeReturnOrderListAdapter);
    }

    /**
     * Registers one observer per view-model stream. Each observer hides the progress bar that its
     * request showed. The reasons request is started from the detail observer, so the bar shows
     * again until the reasons arrive.
     */
    private void handleApi() {
        tryAtHomeOrdersDetailViewModel.tryAtHomeOrderDetailLiveData.observe(this, tryAtHomeOrderDetailModelArrayList -> {
            // A status of "false" is reported as an error event with the request and the endpoint.
            // The screen then falls through to the no-data branch below, because only "success"
            // fills it.
            if (Util.notNullEmpty(tryAtHomeOrderDetailModelArrayList)&&tryAtHomeOrderDetailModelArrayList.get(0).getData()!=null) {
                if(Util.notNullEmpty(tryAtHomeOrderDetailModelArrayList.get(0).getData().getStatus())
                        && tryAtHomeOrderDetailModelArrayList.get(0).getData().getStatus().equals("false")){
                    com.fennetor.ourapp.Util.callErrorEvent(this, tryAtHomeOrderDetailModelArrayList.get(0).getData().getMessage(),
                            tryAtHomeOrderDetailRequestModel, TryAtHomeOrderDetailActivity.class.getSimpleName(), "rest/V1/mobiconnect/customer/orderview");
                }

            }

            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            // Only a non-empty list whose first entry has status "success" fills the screen.
            // Anything else, null included, hides the scroll view and shows the no-data text.
            if (tryAtHomeOrderDetailModelArrayList != null && tryAtHomeOrderDetailModelArrayList.size() > 0 && tryAtHomeOrderDetailModelArrayList.get(0).getData() != null && tryAtHomeOrderDetailModelArrayList.get(0).getData().getStatus() != null && tryAtHomeOrderDetailModelArrayList.get(0).getData().getStatus().equals("success")) {
                // Reasons are fetched on every successful load, so they are in place before the
                // user opens the reason sheet or presses continue.
                callGetReasonsApi();
                tryAtHomeOrderDetailModel = tryAtHomeOrderDetailModelArrayList.get(0);
                orderItems.clear();
                // Only the first order view is read, and its items replace the list contents in
                // place.
                orderItems.addAll(tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems());
                setData();
                // Builds a title such as "Order - #FREE 1234": the order label, then the free
                // label in upper case, then the order number from the response.
                txtHeaderTitle.setText(Util.setLabel(this, getResources().getString(R.string.Order), "order") + " - #" + Util.setLabel(this, getString(R.string.free), "free").toUpperCase() + " " + tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getNumber());
                if (tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getExpiryTrialPeriodDatetime()!=null
                        &&!tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getExpiryTrialPeriodDatetime().isEmpty()) {
                    // Both timestamps are parsed with the same pattern and the default time zone,
                    // so their difference depends only on the server's two values and not on the
                    // device clock.
                    SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        if (tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getCurrentDateTime() != null && !tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getCurrentDateTime().equals("")
                                && tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getExpiryTrialPeriodDatetime() != null && !tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getExpiryTrialPeriodDatetime().equals("")) {
                            Date serverDateTime = fullFormat.parse(tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getCurrentDateTime());
                            Date expirationDateTime = fullFormat.parse(tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getExpiryTrialPeriodDatetime());
                            // A positive difference means the expiry is still ahead of the
                            // server's current time.
                            long millisDifferent = expirationDateTime.getTime() - serverDateTime.getTime();
                            if (millisDifferent > 0) {
                                isFutureDate = true;
                            }
                            long millseconds = expirationDateTime.getTime() - serverDateTime.getTime();
                            // The difference is split into days, hours, minutes and seconds by
                            // division and remainder. For 183910 seconds, 183910 / 86400 gives 2
                            // days; the remainder 11110 / 3600 gives 3 hours; 183910 % 3600 = 310
                            // gives 5 minutes and 10 seconds.
                            long remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millseconds);
                            int totalDay = (int) (remainingSeconds / (24 * 60 * 60));
                            int totalHrs = (int) ((remainingSeconds % (24 * 60 * 60)) / (60 * 60));
                            int totalMin = (int) ((remainingSeconds % (60 * 60)) / (60));
                            int totalSec = (int) ((remainingSeconds % (60 * 60)) % (60));
                            String totalDay1 = String.valueOf(totalDay);
                            String totalHrs1 = String.valueOf(totalHrs);
                            String totalMin1 = String.valueOf(totalMin);
                            String totalSec1 = String.valueOf(totalSec);
                            // Each part is zero-padded to two digits, so 5 becomes "05" and 10
                            // stays "10".
                            if (totalDay < 10) {
                                totalDay1 = "0" + totalDay1;
                            }
                            if (totalHrs < 10) {
                                totalHrs1 = "0" + totalHrs1;
                            }
                            if (totalMin < 10) {
                                totalMin1 = "0" + totalMin1;
                            }
                            if (totalSec < 10) {
                                totalSec1 = "0" + totalSec1;
                            }

                            // With at least a day left the text reads days, hours and minutes,
                            // e.g. "02 days, 03 Hours, 05 Minutes" for the example above. With
                            // less than a day but time still left the days are dropped, so 3910
                            // seconds gives "01 Hours, 05 Minutes". With nothing left, 0 seconds
                            // gives "00 Seconds".
                            if (totalDay > 0) {
                                if (remainingSeconds > 0) {
                                    time = totalDay1 + " " + Util.setLabel(this, getString(R.string.timer_days), "timer_days") + ", " + totalHrs1 + " " + Util.setLabel(this, getString(R.string.Hours), "Hours") + ", " + totalMin1 + " " + Util.setLabel(this, getString(R.string.Minutes), "Minutes");
                                }
                            } else if (remainingSeconds > 0) {
                                time = totalHrs1 + " " + Util.setLabel(this, getString(R.string.Hours), "Hours") + ", " + totalMin1 + " " + Util.setLabel(this, getString(R.string.Minutes), "Minutes");
                            } else if (totalMin > 0) {
                                time = totalMin1 + " " + Util.setLabel(this, getString(R.string.Minutes), "Minutes");
                            } else {
                                time = totalSec1 + " " + Util.setLabel(this, getString(R.string.Seconds), "Seconds");
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The trial message row is shown only when the server sends a non-empty message.
                if (tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getTrialOrderMessage()!=null
                        &&!tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getTrialOrderMessage().isEmpty()) {
                    freeTrialMsgTV.setText(tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getTrialOrderMessage());
                    freeTrialMsgTV.setVisibility(View.VISIBLE);
                }else {
                    freeTrialMsgTV.setVisibility(View.GONE);
                }
                dateTV.setText(tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getOrderdate());
                // The track link appears only when isShowTrack is 1; otherwise it keeps the
                // visibility set by the layout.
                if (tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsShowTrack() == 1) {
                    trackTV.setVisibility(View.VISIBLE);
                }
                orderStatusTV.setText(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderStatus());
                // Cancel and extend start hidden on every load; extend is shown again only when
                // isShowExtendButton is 1.
                cancelBtn.setVisibility(View.GONE);
                extendTimerBtn.setVisibility(View.GONE);
                if (tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsShowExtendButton() == 1) {
                    extendTimerBtn.setVisibility(View.VISIBLE);
                }
                if (Util.notNullEmpty(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsCancel()) && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsCancel().equals("1")) {
                    cancelBtn.setVisibility(View.GONE);
                }
                // Chooses the bottom buttons from three server flags and isFutureDate, testing the
                // branches in order. Keep/return done on a complete order hides both buttons. A
                // past expiry with the show-in-expiry flag "1" shows continue. A complete order
                // with a future expiry shows continue and the countdown. A past expiry without
                // that flag hides continue. An incomplete order with a future expiry hides both.
                // Anything else also hides the timer row.
                if (tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsKeepreturnDone() == 1 && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsOrderComplete() == 1) {
                    continueBtn.setVisibility(View.GONE);
                    contactUsBtn.setVisibility(View.GONE);
                } else if (!isFutureDate && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIs_show_button_keep_return_in_expiry() != null
                        && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIs_show_button_keep_return_in_expiry().equals("1")
                        && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsOrderComplete() == 1 && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsKeepreturnDone() == 0) {
                    //Expired Time - C/R Timer Start - C/R Done - Past Date
                    continueBtn.setVisibility(View.VISIBLE);
                    // The period-over texts replace the countdown here, yet continue stays visible
                    // so the user can still submit a choice.
                    contactUsBtn.setVisibility(View.GONE);
                    returnPeriodDescTV.setVisibility(View.VISIBLE);
                    returnPeriodTitleTV.setText(Util.setLabel(this, getString(R.string.return_period_is_over_now), LabelKey.RETURN_PERIOD_IS_OVER_NOW));
                    returnPeriodDescTV.setText(Util.setLabel(this, getString(R.string.your_return_period_is_over_now), LabelKey.YOUR_RETURN_PERIOD_IS_OVER_NOW));
                    freeTrialTimeLL.setVisibility(View.VISIBLE);
                } else if (isFutureDate && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsOrderComplete() == 1 && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsKeepreturnDone() == 0) {
                    //Expired Time - C/R Timer Start - C/R Done - Future Date
                    dateTV.setText(tryAtHomeOrderDetailModelArrayList.get(0).getData().getOrderview().get(0).getOrderdate());
                    // The countdown text computed above becomes the period title.
                    returnPeriodTitleTV.setText(time);
                    freeTrialTimeLL.setVisibility(View.VISIBLE);
                    continueBtn.setVisibility(View.VISIBLE);
                    contactUsBtn.setVisibility(View.GONE);
                } else if (!isFutureDate && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsOrderComplete() == 1 && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsKeepreturnDone() == 0) {
                    //Expired Time - C/R Timer Start - C/R Done - Past Date
                    continueBtn.setVisibility(View.GONE);
                    //Extend Time Start Condition
                    if (tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsShowExtendButton() == 1) {
                        contactUsBtn.setVisibility(View.GONE);
                    } else {
                        contactUsBtn.setVisibility(View.VISIBLE);
                    }
                    returnPeriodDescTV.setVisibility(View.VISIBLE);
                    returnPeriodTitleTV.setText(Util.setLabel(this, getString(R.string.return_period_is_over_now), LabelKey.RETURN_PERIOD_IS_OVER_NOW));
                    returnPeriodDescTV.setText(Util.setLabel(this, getString(R.string.your_return_period_is_over_now), LabelKey.YOUR_RETURN_PERIOD_IS_OVER_NOW));
                    freeTrialTimeLL.setVisibility(View.VISIBLE);
                } else if (isFutureDate && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsOrderComplete() != 1 && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsKeepreturnDone() == 0) {
                    //not Expired Time - C/R Timer Start - C/R Not Done - Future Date
                    continueBtn.setVisibility(View.GONE);
                    contactUsBtn.setVisibility(View.GONE);
                } else {
                    continueBtn.setVisibility(View.GONE);
                    contactUsBtn.setVisibility(View.GONE);
                    freeTrialTimeLL.setVisibility(View.GONE);
                }
                //ReturnAdapter
                if (!isFutureDate && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIs_show_button_keep_return_in_expiry() != null && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIs_show_button_keep_return_in_expiry().equals("1") &&
                        tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsOrderComplete() == 1 && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsKeepreturnDone() == 0) {
                    //Expired Time - C/R Timer Start - C/R Done - Past Date
                    tryAtHomeReturnOrderListAdapter.setButtonsDisable(false);
                    tryAtHomeReturnOrderListAdapter.setButtonsHidden(false);
                } else if (isFutureDate && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsOrderComplete() == 1 && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsKeepreturnDone() == 0) {
                    //Expired Time - C/R Timer Start - C/R Done - Future Date
                    tryAtHomeReturnOrderListAdapter.setButtonsDisable(false);
                    tryAtHomeReturnOrderListAdapter.setButtonsHidden(false);
                } else if (!isFutureDate && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsOrderComplete() == 1 && tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getIsKeepreturnDone() == 0) {
                    //Expired Time - C/R Timer Start - C/R Done - past Date
                    tryAtHomeReturnOrderListAdapter.setButtonsDisable(true);
                } else {
                    //not Expired Time - C/R Timer Start - C/R Not Done - Future Date
                    tryAtHomeReturnOrderListAdapter.setButtonsHidden(true);
                }
                // Every successful load ends by showing the content, hiding the no-data text and
                // hiding cancel, whatever the branches above did.
                scrollView.setVisibility(View.VISIBLE);
                txtNoDataFound.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.VISIBLE);
            }
        });

        // The reasons replace the list contents in place; openReasonSelectionBottomSheet passes
        // this same list to the sheet.
        tryAtHomeOrdersDetailViewModel.returnOrderReasonLiveData.observe(this, returnOrderReasonModels -> {
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            reasonsItems.clear();
            reasonsItems.addAll(returnOrderReasonModels);

        });
        // A success field of "false" is reported as an error event; "true" shows a toast and
        // closes the screen. Any other value leaves the screen as it is.
        tryAtHomeOrdersDetailViewModel.cancelOrderLiveData.observe(this, cancelOrderModels -> {
            if (Util.notNullEmpty(cancelOrderModels)&&Util.notNullEmpty(cancelOrderModels.get(0).getSuccess())
                    && cancelOrderModels.get(0).getSuccess().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, cancelOrderModels.get(0).getMessage(),
                        cancelOrderRequestModel, TryAtHomeOrderDetailActivity.class.getSimpleName(), "rest/V1/mobiconnect/customer/cancelOrder");
            }
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            if (cancelOrderModels != null && cancelOrderModels.size() > 0) {
                if (cancelOrderModels.get(0).getSuccess().equals("true")) {
                    Toast.makeText(this, Util.setLabel(this, getString(R.string.order_cancel_sucessfully), "order_cancelled_successfully"), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

        });
        // The success dialog is shown for any emission; the response content is not inspected.
        tryAtHomeOrdersDetailViewModel.contactUsLiveData.observe(this, contactUsModels -> {
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            showSuccessDialog();
        });
        // On "true" with at least one item not marked "1", the user moves on to the checkout
        // summary with the order id. Every other outcome, including a successful submission where
        // every item is marked "1", goes to showMessageDialog, which closes this screen after OK.
        tryAtHomeOrdersDetailViewModel.tryFreeKeepReturnLiveData.observe(this, cancelOrderModels -> {
            if (Util.notNullEmpty(cancelOrderModels)&&Util.notNullEmpty(cancelOrderModels.get(0).getSuccess())
                    && cancelOrderModels.get(0).getSuccess().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, cancelOrderModels.get(0).getMessage(),
                        tryFreeKeepReturnRequestModel, TryAtHomeOrderDetailActivity.class.getSimpleName(), "rest/V1/mobiconnect/awRmaRequest/tryFreeKeepReturn");
            }
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            if (cancelOrderModels != null && cancelOrderModels.size() > 0) {
                if (cancelOrderModels.get(0).getSuccess().equals("true") && isSelectKeepProduct) {
                    Intent intent = new Intent(this, TryItFreeCheckoutSummary.class);
                    intent.putExtra("try_order_id", order_id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    showMessageDialog(cancelOrderModels);
                }
            }
        });
        // On "true" the detail is requested again, so the new expiry and buttons are rendered;
        // otherwise the message is shown as a toast and reported as an error event.
        tryAtHomeOrdersDetailViewModel.tryExtendTimeLiveData.observe(this, extendTimeModelArrayList -> {
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            if (extendTimeModelArrayList != null) {
                if (extendTimeModelArrayList.get(0).getSuccess().equals("true")) {
                    callGetReturnOrderItems();
                } else {
                    ViewUtils.showToast(this, extendTimeModelArrayList.get(0).getMessage(), Toast.LENGTH_LONG);
                    com.fennetor.ourapp.Util.callErrorEvent(this, extendTimeModelArrayList.get(0).getMessage(),
                            tahExtendTimeModel, TryAtHomeOrderDetailActivity.class.getSimpleName(), "rest/V1/mobiconnect/checkout/extendtime");
                }

            }
        });

    }


    /**
     * Dispatches by view id for each view whose listener setData registered.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBackBtn:
                onBackPressed();
                break;
            case R.id.cancelBtn:
                showCancelOrder();
                break;
            case R.id.extendTimerBtn:
                callToExtendTrialTime();
                break;
            case R.id.contactUsBtn:
                showContactUsPopup();
                break;
            case R.id.continueBtn:
                // Validates every item before sending. Status "1" needs a reason, and if that
                // reason is the last one in reasonsItems the other-reason text must also be
                // present; status "2" needs nothing; any other status stops with the
                // keep-or-return toast. The first failure shows one toast and ends the loop.
                JSONObject jsonObject = new JSONObject();
                try {
                    boolean isValid=true;
                    for (int i = 0; i < orderItems.size(); i++) {
                        if (orderItems.get(i).getItemReturnStatus().equals("1")){
                           if (orderItems.get(i).getReasonsModel()==null){
                               Toast.makeText(this, Util.setLabel(this, getString(R.string.select_your_reason_for_return), "select_your_reason_for_return"), Toast.LENGTH_LONG).show();
                               isValid=false;
                               break;
                           }else if (orderItems.get(i).getReasonsModel().getId().equals(reasonsItems.get(reasonsItems.size()-1).getId()) && Util.nullEmpty(orderItems.get(i).getOtherReason())){
                               Toast.makeText(this, Util.setLabel(this, getString(R.string.select_your_reason_for_return), "select_your_reason_for_return"), Toast.LENGTH_LONG).show();
                               isValid=false;
                               break;
                           }
                        }else if (!orderItems.get(i).getItemReturnStatus().equals("2")){
                            Toast.makeText(this, Util.setLabel(this, getString(R.string.you_need_to_select_keep_or_return_for_all_products), "you_need_to_select_keep_or_return_for_all_products"), Toast.LENGTH_LONG).show();
                            isValid=false;
                            break;
                        }
                        // Each item that passes becomes productN, numbered from 1, holding the
                        // first option's value as size, plus product id, quantity, type and reason
                        // id and text. A kept item yields, for example,
                        // {"product1":{"size":...,"type":"2","reason_id":"","reason_text":""}}.
                        JSONObject productJson = new JSONObject();
                        productJson.put("size", orderItems.get(i).getOption().get(0).getOptionValue());
                        productJson.put("product_id", orderItems.get(i).getProductId());
                        productJson.put("quantity", orderItems.get(i).getProductQty());
                        productJson.put("type", orderItems.get(i).getItemReturnStatus());
                        if (orderItems.get(i).getItemReturnStatus().equals("1")){
                            productJson.put("reason_id", orderItems.get(i).getReasonsModel().getId());
                            // For the last reason the typed text is sent; for any other reason its
                            // label is sent.
                            if (orderItems.get(i).getReasonsModel().getId().equals(reasonsItems.get(reasonsItems.size() -1).getId())) {
                                productJson.put("reason_text", orderItems.get(i).getOtherReason());
                            } else {
                                productJson.put("reason_text", orderItems.get(i).getReasonsModel().getLabel());
                            }
                        }else {
                            productJson.put("reason_id", "");
                            productJson.put("reason_text", "");
                        }
                        jsonObject.put("product" + (i+1), productJson);
                    }
                    // Nothing is sent when validation failed or when there are no items, since the
                    // object then stays empty.
                    if (jsonObject.length() > 0 && isValid) {
                        tryFreeKeepReturnRequestModel = new TryFreeKeepReturnRequestModel();
                        tryFreeKeepReturnRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
                        // The order number from the detail response is sent here, not the order_id
                        // extra.
                        tryFreeKeepReturnRequestModel.setOrderId(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getNumber());
                        tryFreeKeepReturnRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
                        tryFreeKeepReturnRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
                        tryFreeKeepReturnRequestModel.setOrderItems(jsonObject.toString());
                        if (mProgress != null) {
                            mProgress.setVisibility(View.VISIBLE);
                        }
                        tryAtHomeOrdersDetailViewModel.callTryFreeKeepReturnApi(tryFreeKeepReturnRequestModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Copies each ordered item and its options into OrderItemModel for the tracking
            // screen. Description and phone are left blank, and the order status goes out under
            // both order_status and track_order_status.
            case R.id.trackTV:
                Intent intent = new Intent(this, Ced_TrackOrder.class);
                intent.putExtra("order_status", tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderStatus());
                intent.putExtra("order_number", tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderlabel());
                intent.putExtra("order_date", tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderdate());
                intent.putExtra("track_order_status", tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderStatus());
                intent.putExtra("shipment_number", tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getShipmentNumber());
                intent.putExtra("tracking_url", tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getTrackingUrl());
                intent.putExtra("tracking_id", tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getTrackingId());
                ArrayList<OrderItemModel> orderItemModelArrayList = new ArrayList<>();
                for (int i = 0; i < tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().size(); i++) {
                    OrderItemModel orderItemModel = new OrderItemModel();
                    orderItemModel.setChildProductId(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getChildProductId());
                    orderItemModel.setDescription("");
                    orderItemModel.setItemId(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getItemId());
                    orderItemModel.setPhoneNo("");
                    orderItemModel.setProductId(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getProductId());
                    orderItemModel.setProductName(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getProductName());
                    orderItemModel.setProductPrice(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getProductPrice());
                    orderItemModel.setProductImage(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getProductImage());
                    orderItemModel.setProductQty(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getProductQty().toString());
                    orderItemModel.setRegularPrice(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getRegularPrice());
                    orderItemModel.setSpecialPrice(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getSpecialPrice());
                    ArrayList<OrderItemModel.Option> arrayList1 = new ArrayList<>();
                    for (int j = 0; j < tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getOption().size(); j++) {
                        OrderItemModel.Option option = new OrderItemModel.Option();
                        option.setOptionPrice(String.valueOf(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getOption().get(j).getOptionPrice()));
                        option.setOptionTitle(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getOption().get(j).getOptionTitle());
                        option.setOptionValue(tryAtHomeOrderDetailModel.getData().getOrderview().get(0).getOrderedItems().get(i).getOption().get(j).getOptionValue());
                        arrayList1.add(option);
                    }
                    orderItemModel.setOption(arrayList1);
                    orderItemModelArrayList.add(orderItemModel);
                }
                intent.putExtra("order_data", orderItemModelArrayList);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                break;

        }
    }

    /**
     * Shows a confirmation dialog for extending the trial: Okay sends the extend request and Close
     * only dismisses. The dialog is kept in the field that both listeners dismiss.
     */
    private void callToExtendTrialTime() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_extend_trial_time);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtDescription = dialog.findViewById(R.id.txtDescription);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txtClose);
        Button okayBtn = dialog.findViewById(R.id.okayBtn);
        String label = Util.setLabel(this,getResources().getString(R.string.are_you_sure_you_want_to_extend_the_time),LabelKey.ARE_YOU_SURE_YOU_WANT_TO_EXTEND_THE_TIME);
        // The extra time comes from a stored setting that defaults to "1". Every "X*" in the label
        // is replaced by it; only when there is none is every "X *" replaced instead.
        String timeToExtend = realmManager.getSetting(AppConstant.EXTRA_TIME_TO_EXTEND_TRAILEND,"1");
        if (label.contains("X*")){
            label = label.replace("X*",timeToExtend);
        }
        else if(label.contains("X *")){
            label = label.replace("X *",timeToExtend);
        }
        txtTitle.setText(Util.setLabel(this, getResources().getString(R.string.extend_title),LabelKey.EXTEND_TITLE));
        txtDescription.setText(label);
        okayBtn.setText(Util.setLabel(this, getResources().getString(R.string.okay), LabelKey.OKAY));
        txtCancel.setText(Util.setLabel(this, getResources().getString(R.string.close), LabelKey.CLOSE));
        txtCancel.setPaintFlags(txtCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtCancel.setOnClickListener(v -> dialog.dismiss());
        okayBtn.setOnClickListener(v -> {
            callToExtendTimeTAHOrder();
            dialog.dismiss();
    });

    }

    /**
     * Chooses the success or failure text from the first response's success field. The dialog
     * cannot be cancelled, so OK is the only way out, and in both cases it closes this screen.
     */
    private void showMessageDialog(ArrayList<CancelOrderModel> cancelOrderModels) {
        String message;
        if (cancelOrderModels.get(0).getSuccess().equals("true")) {
            message = Util.setLabel(this, getString(R.string.your_return_order_requested_successfully), "your_return_order_requested_successfully");
        } else {
            message = Util.setLabel(this, getString(R.string.order_failed_please_try_again_later), "order_failed_please_try_again_later");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(Util.setLabel(this, getResources().getString(R.string.ok), "ok"), (dialog, id) -> {
                    dialog.dismiss();
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    finish();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Row taps need no action on this screen.
     */
    @Override
    public void onItemClicked(int position, TryAtHomeOrderDetailModel.Data.Orderview.OrderedItems orderedItems) {

    }

    /**
     * Opens the reason sheet for the tapped row; the chosen reason comes back through setReason
     * with the same position.
     */
    @Override
    public void onReasonClicked(int position) {
        openReasonSelectionBottomSheet(position);
    }

    /**
     * Swaps in the row's updated item by matching item id, then recounts which items carry status
     * "1". If all of them do, isSelectKeepProduct becomes false; otherwise it becomes true. With
     * three items of which two are "1", the list holds two ids, 2 is not 3, so it is true.
     */
    @Override
    public void onKeepAndReturnClick(int position, TryAtHomeOrderDetailModel.Data.Orderview.OrderedItems orderedItems) {
        isSelectKeepProduct = false;
        keepReturnIdList.clear();
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).getItemId().equals(orderedItems.getItemId())) {
                orderItems.set(i, orderedItems);
                break;
            }
        }
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).getItemReturnStatus().equals("1")) {
                keepReturnIdList.add(Integer.valueOf(orderItems.get(i).getItemId()));
            } else if (keepReturnIdList.contains(Integer.parseInt(orderItems.get(i).getItemId()))) {
                keepReturnIdList.remove(Integer.parseInt(orderItems.get(i).getItemId()));
            }
        }
        if (keepReturnIdList.size() == orderItems.size()) {
            isSelectKeepProduct = false;
        } else {
            isSelectKeepProduct = true;
        }
        Log.d("TAG", "is select keep product  >> " + isSelectKeepProduct);

    }

    /**
     * Fetches the return reasons for the current store; the result lands in reasonsItems through
     * returnOrderReasonLiveData.
     */
    private void callGetReasonsApi() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        ReturnReasonRequestModel requestModel = new ReturnReasonRequestModel();
        requestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        tryAtHomeOrdersDetailViewModel.callGetReturnOrderReasonsListApi(requestModel);

    }

    /**
     * Each tap creates a new sheet with the row position and the current reasons.
     */
    private void openReasonSelectionBottomSheet(int position) {
        reasonSelectionFragment = ReasonSelectionFragment.newInstance(position, reasonsItems);
        reasonSelectionFragment.show(getSupportFragmentManager(), "gender_fragment");
    }

    /**
     * Stores the chosen reason on the item at the given position and flags whether it is the last
     * reason, the one that needs typed text, then redraws the whole list. The position must still
     * be valid in orderItems.
     */
    public void setReason(int position, ReasonsModel reason) {
        orderItems.get(position).setReasonsModel(reason);
        orderItems.get(position).setOtherReason(reason.getId().equals(reasonsItems.get(reasonsItems.size() - 1).getId()));
        tryAtHomeReturnOrderListAdapter.notifyDataSetChanged();
    }

    /**
     * Yes closes the dialog and sends the cancel request; No only closes it.
     */
    public void showCancelOrder() {
        AlertDialog.Builder confimationDialog = new AlertDialog.Builder(this);
        confimationDialog.setTitle(Util.setLabel(this, getString(R.string.confirmation), "confirmation"));
        confimationDialog.setMessage(Util.setLabel(this, getString(R.string.are_you_sure_you_want_to_cancel_ordcer), "are_you_sure_to_cancel_order"));
        confimationDialog.setCancelable(true);
        confimationDialog.setPositiveButton(Util.setLabel(this, getString(R.string.yes), "yes"), (dialog, which) -> {
            dialog.cancel();
            callCancelOrderApi();
        });
        confimationDialog.setNegativeButton(Util.setLabel(this, getString(R.string.no), "no"), (dialog, which) -> {
            dialog.cancel();
        });
        confimationDialog.create().show();
    }

    /**
     * Cancels using the order_id extra; the result comes back through cancelOrderLiveData.
     */
    private void callCancelOrderApi() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        cancelOrderRequestModel = new CancelOrderRequestModel();
        cancelOrderRequestModel.setCancelOrderId(order_id);
        cancelOrderRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        tryAtHomeOrdersDetailViewModel.callCancelOrderApi(cancelOrderRequestModel);

    }

    /**
     * Extends the trial for order_id; the response reaches tryExtendTimeLiveData, whose success
     * path reloads the detail.
     */
    private void callToExtendTimeTAHOrder(){
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        tahExtendTimeModel = new TAHExtendTimeModel();
        tahExtendTimeModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        tahExtendTimeModel.setStoreId(cedSessionManagementLogin.getStoreId());
        tahExtendTimeModel.setCountryId(ViewUtils.getCountryCode(this));
        tahExtendTimeModel.setOrderId(order_id);
        tryAtHomeOrdersDetailViewModel.callExtendTAHOrderApi(tahExtendTimeModel);
    }

    /**
     * @description Contact uS Popup
     */
    private void showContactUsPopup() {
        // Builds the contact form as a full-width dialog that slides up, fills it from the session
        // when the user is logged in, and sends it only after every field passes validation.
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.DialogSlideAnim);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(R.layout.dialog_contact_us);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup vg = (ViewGroup) mBottomSheetDialog.getWindow().getDecorView();
        Animation amin = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        vg.startAnimation(amin);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(mBottomSheetDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mBottomSheetDialog.getWindow().setAttributes(params);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        EditText edtName = mBottomSheetDialog.findViewById(R.id.edtName);
        EditText edtEmail = mBottomSheetDialog.findViewById(R.id.edtemail);
        EditText edtMsg = mBottomSheetDialog.findViewById(R.id.edtYourMsg);
        TextView phn_code = mBottomSheetDialog.findViewById(R.id.MageNative_phn_code);
        TextView contactUsTV = mBottomSheetDialog.findViewById(R.id.contactUsTV);
        TextView contactUsDescriptionTV = mBottomSheetDialog.findViewById(R.id.contactUsDescriptionTV);
        EditText edtContactNo = mBottomSheetDialog.findViewById(R.id.edtContactNo);
        TextView txtSubmit = mBottomSheetDialog.findViewById(R.id.txtSubmit);
        TextView txtCancel = mBottomSheetDialog.findViewById(R.id.txtCancel);

        TextView callUsTV = mBottomSheetDialog.findViewById(R.id.call_us);

        AppCompatImageView closeIV = mBottomSheetDialog.findViewById(R.id.closeIV);


        LinearLayout headerLL = mBottomSheetDialog.findViewById(R.id.llHeader);
        RelativeLayout rlCall = mBottomSheetDialog.findViewById(R.id.rlCall);

        // The country's phone limit is parsed from a string; it sets both the maximum input length
        // and the exact length required on submit. With a limit of 9, an 8-digit number is
        // rejected.
        defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(TryAtHomeOrderDetailActivity.this).getPhoneNumberLimit());
        phn_code.setText("+" + ViewUtils.getCountryDialCode(TryAtHomeOrderDetailActivity.this));
        edtContactNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
        contactUsTV.setText(Util.setLabel(this, getString(R.string.ContactUs), "contact_us"));
        contactUsDescriptionTV.setText(Util.setLabel(this, getString(R.string.Enter_your_details_so_we_can), "Enter_your_details_so_we_can"));
        txtSubmit.setText(Util.setLabel(this, getString(R.string.submit), "submit"));
        callUsTV.setText(Util.setLabel(this, getString(R.string.call_us), "call_us"));
        txtCancel.setText(Util.setLabel(this, getString(R.string.close), LabelKey.CLOSE));
        txtCancel.setPaintFlags(txtSubmit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        edtName.setHint(Util.setLabel(this, getString(R.string.Name), "name"));
        edtEmail.setHint(Util.setLabel(this, getString(R.string.Email), "email_star"));
        edtContactNo.setHint(Util.setLabel(this, getString(R.string.PhoneNumber), "phone_number_star"));
        // The hint is lower-cased and its first character upper-cased, so "ABC DEF" becomes "Abc
        // def".
        edtMsg.setHint(Util.setLabel(this, getString(R.string.whats_in_your_mind), "whats_in_your_mind").toLowerCase().substring(0, 1).toUpperCase() + "" + Util.setLabel(this, getString(R.string.whats_in_your_mind), "whats_in_your_mind").toLowerCase().substring(1));

        // For Arabic the header runs right to left. Each field gets two gravity calls and the
        // second replaces the first, so RIGHT or LEFT is what takes effect.
        if (GlobleVariables.getCurrentDefaultLocaleStr(this).contains("ar")) {
            headerLL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            edtEmail.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            edtEmail.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edtMsg.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            edtMsg.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        } else {
            headerLL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            edtEmail.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            edtEmail.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edtMsg.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            edtMsg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }


        if (cedSessionManagementLogin.isLoggedIn()) {
            // A stored full name of two or more characters is shown with only its first letter
            // capitalised; a shorter or empty name leaves the field blank.
            edtName.setText(Util.notNullEmpty(cedSessionManagement.getFullName()) && cedSessionManagement.getFullName().length() > 1 ? cedSessionManagement.getFullName().substring(0, 1).toUpperCase() + cedSessionManagement.getFullName().substring(1).toLowerCase() : "");
            edtEmail.setText(cedSessionManagementLogin.getCustomerEmail());
            edtContactNo.setText(cedSessionManagement.getMobile());
        }
        closeIV.setOnClickListener(view -> mBottomSheetDialog.dismiss());
        edtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For a store whose country code is SA, a number that does not start with 5 is
                // cleared as soon as it is typed, so "4" empties the field while "5" stays.
                // Clearing fires the watcher again with empty text, which the length check lets
                // through.
                if (ViewUtils.getCurrentCountryData(TryAtHomeOrderDetailActivity.this).getCountryCode().equalsIgnoreCase("SA") && s.toString().length() > 0 && !s.toString().startsWith("5")) {
                    edtContactNo.setText("");
                }
            }
        });
        // Checks run in order: name, email present, email pattern, phone present, exact phone
        // length, message. The first failure shows its toast, and the dialog closes only once the
        // request has been sent.
        txtSubmit.setOnClickListener(v -> {
            if (Validator.isEmptyStr(edtName.getText().toString())) {
                Toast.makeText(TryAtHomeOrderDetailActivity.this, Util.setLabel(TryAtHomeOrderDetailActivity.this, getString(R.string.please_enter_name), "please_enter_name"), Toast.LENGTH_SHORT).show();

            } else if (Validator.isEmptyStr(edtEmail.getText().toString())) {
                Toast.makeText(TryAtHomeOrderDetailActivity.this, Util.setLabel(TryAtHomeOrderDetailActivity.this, getString(R.string.please_enter_email), "please_enter_email"), Toast.LENGTH_SHORT).show();
            } else if (!(checkEmail(edtEmail.getText().toString().trim()))) {
                Toast.makeText(TryAtHomeOrderDetailActivity.this, Util.setLabel(TryAtHomeOrderDetailActivity.this, getString(R.string.please_enter_valid_email), "please_enter_valid_email"), Toast.LENGTH_SHORT).show();
            } else if (Validator.isEmptyStr(edtContactNo.getText().toString())) {
                Toast.makeText(TryAtHomeOrderDetailActivity.this, Util.setLabel(TryAtHomeOrderDetailActivity.this, getString(R.string.please_enter_phone_no), "please_enter_phone_no"), Toast.LENGTH_SHORT).show();
            } else if (edtContactNo.getText().toString().length() != defaultPhoneLimit) {
                Toast.makeText(TryAtHomeOrderDetailActivity.this, Util.setLabel(TryAtHomeOrderDetailActivity.this, getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"), Toast.LENGTH_SHORT).show();
            } else if (Validator.isEmptyStr(edtMsg.getText().toString())) {
                Toast.makeText(TryAtHomeOrderDetailActivity.this, Util.setLabel(TryAtHomeOrderDetailActivity.this, getString(R.string.please_enter_whats_in_you_mind), "please_enter_whats_in_you_mind"), Toast.LENGTH_SHORT).show();
            } else {
                callContactUsApi(edtName.getText().toString(), edtEmail.getText().toString(), edtContactNo.getText().toString(), edtMsg.getText().toString());
                mBottomSheetDialog.dismiss();
            }
        });
        // The call row starts the dial flow and closes the form whatever the permission outcome.
        rlCall.setOnClickListener(v -> {
            callUs();
            mBottomSheetDialog.dismiss();
        });
        txtCancel.setOnClickListener(v -> mBottomSheetDialog.dismiss());
    }

    /**
     * Opens the dialer with the support number taken from the label. Without CALL_PHONE permission
     * it asks for it under request code 1000 instead, and onRequestPermissionsResult retries once
     * it is granted.
     */
    private void callUs() {
        String uri = Util.setLabel(this, getResources().getString(R.string.fennetor_support_number), LabelKey.FENNETOR_SUPPORT_NUMBER);

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1000);

        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + uri));
            try {
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the code used by callUs is handled; a denial shows a toast.
        if (requestCode == 1000) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                callUs();
            } else {
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.permissiondenied), Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //===================================================Contact Us========================================================================================================//

    //verify email
    private boolean checkEmail(@Nullable String email) {
        // Returns false for null, for a string that does not match
        // Ced_Register.EMAIL_ADDRESS_PATTERN, and when matching throws.
        boolean flag = false;

        if (email != null)
            try {
                flag = Ced_Register.EMAIL_ADDRESS_PATTERN
                        .matcher(email).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }

        return flag;

    }

    /**
     * Sends the name, email, number and message with the store id; the reply triggers
     * showSuccessDialog through contactUsLiveData.
     */
    private void callContactUsApi(String name, String email, String phn, String txtMsg) {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        ContactUsRequestModel requestModel = new ContactUsRequestModel();
        requestModel.setEmail(email);
        requestModel.setFirstname(name);
        requestModel.setNumber(phn);
        requestModel.setReasonText(txtMsg);
        requestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        tryAtHomeOrdersDetailViewModel.callContactUsApi(requestModel);

    }

    /**
     * @description on Success submit
     */
    public void showSuccessDialog() {
        // Slides up a full-width thank-you dialog that a touch outside does not close; tapping the
        // thank-you text dismisses it.
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.DialogSlideAnim);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(R.layout.dialog_success_connect);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup vg = (ViewGroup) mBottomSheetDialog.getWindow().getDecorView();
        Animation amin = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        vg.startAnimation(amin);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(mBottomSheetDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mBottomSheetDialog.getWindow().setAttributes(params);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView txtSuccessMsg = mBottomSheetDialog.findViewById(R.id.txtSuccessMsg);
        TextView txtThankYou = mBottomSheetDialog.findViewById(R.id.txtThankYou);
        txtSuccessMsg.setText(Util.setLabel(this, getString(R.string.thanks_for_contacting_us), "thanks_for_contacting_us"));
        txtThankYou.setText(Util.setLabel(this, getString(R.string.thank_you), "thank_you"));

        txtThankYou.setOnClickListener(v ->
                {
                    mBottomSheetDialog.dismiss();
                }
        );
    }
}
