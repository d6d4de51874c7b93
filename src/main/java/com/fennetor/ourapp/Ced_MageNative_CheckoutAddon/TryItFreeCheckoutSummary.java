/*
 * Runs the order review and payment screen for the cart tied to a try_order_id extra. onCreate
 * starts two loads in parallel: the cart through CheckoutSummaryViewModel and the payment methods
 * through a direct REST call. The LiveData observers and REST callbacks then redraw totals,
 * coupon, store credit, free points and the payment list as each answer arrives. Picking a method
 * saves it on the server and reloads the cart, and the submit button saves it again before
 * Processdata places the order through saveorder. Processorderdata then branches on the static
 * paymentcode into a card token flow, an stcpayment OTP flow, a tamara_* web view flow, or
 * straight to the order screen, and the card and web view outcomes are reported back through the
 * additional-info endpoint. Shared fields carry state between these callbacks, and interaction is
 * switched off while a request runs and back on in its callback.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.base.BaseActivity;
import com.fennetor.checkout_summary.CheckoutItemAdapter;
import com.fennetor.checkout_summary.CheckoutItemNewAdapter;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_CartListAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_Activity.FullImageView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.ced_checkout_payment.Ced_CheckoutPayment;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.ApplyAndRemoveStoreCreditParam;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.GetTamaraKeysModel;
import com.fennetor.ourapp.model.PaymentMethodModel;
import com.fennetor.ourapp.model.ProductJson;
import com.fennetor.ourapp.model.RemoveStoreCreditParam;
import com.fennetor.ourapp.model.requestModel.ApplyCouponRequestModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.GetTamaraKeysRequestModel;
import com.fennetor.ourapp.payfortintegration.Ced_Pay_Fort;
import com.fennetor.ourapp.payfortintegration.Global_Variables;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.CheckoutSummaryViewModel;
import com.fennetor.viewmodel.PurchaseCheckoutModel;

import im.delight.android.webview.AdvancedWebView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NewDynamicPaymentAdapter.OnItemClickListener, whose onItemClick selects a payment
 * method and whose onInfoClicked explains why one is disabled. It also implements
 * AdvancedWebView.Listener, whose page callbacks watch the embedded payment page for its result
 * URLs. Most fields below are written by one callback and read by a later one, so the order in
 * which requests finish decides what each handler sees.
 */
public class TryItFreeCheckoutSummary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {

    boolean allow_checkout = true;
    private ArrayList<Cart_Product_Model> cart_product_models = new ArrayList<>();
    /**
     * Tax line of the summary. Its text is set on each cart load and parsed back later.
     * Processdata drops its first four characters and callAnalyticsEvent keeps the part after the
     * first space, so both expect a currency prefix, as in "ABC 5.00" giving "5.00".
     */
    public static TextView taxamount;

    private Gson converter =new Gson();
    private Type productData = new TypeToken<List<Cart_Product_Model>>() {}.getType();
    private String couponcodedata = "";
    private String view_cart_response = "";
    private String saveorderurl = "";
    private String finalordercheck = "";
    private String giftListUrl = "";
    RemoveStoreCreditParam removeStoreCreditParam = new RemoveStoreCreditParam();

    boolean load = false;
    private String is_discount = "";
    private String tryOrderId = "";
    private String couponCode = "";
    private String coupanAmnt = "";
    /**
     * Current payment code, static, so the broadcast receiver and this class read one shared
     * value. It is seeded from the session in onCreate, replaced in onItemClick, and forced to
     * "free" when the total is zero at submit. Processdata, Processorderdata and the save payloads
     * branch on it.
     */
    public static String paymentcode = "";
    public static String payment_method;
    /**
     * Gson array of product id, name, price and quantity, rebuilt by setItemsData on every cart
     * load. It is handed to the PayFort screen and to the purchase and failed-checkout analytics
     * events.
     */
    public static String json = "";
    private String getTokenURL = "";
    String mode = "";
    String isSecretKey = "";
    String isPublicKey = "";
    /**
     * Result URLs of the external payment pages. getTokenList fills success and fail from the keys
     * response, and loadWebView overwrites success, fail and cancel from the web view keys.
     * onPageFinished and callSaveAdditionalInfo match page URLs against these three fields.
     */
    String success_url = "";
    String fail_url = "";
    String cancle_url = "";
    /**
     * Order id returned by saveorder and stored in Processorderdata. getTokenList,
     * callGetTamaraKeys, the OTP dialog's close button and the web view result handlers read it
     * when they report back to the additional-info endpoint.
     */
    private String orderID = "";
    private String saveOrderID = "";
    private String checkNumberVerify = "";
    private String directpaymentauthorize = "";
    private String directpaymentconfirm = "";
    private String directpayment = "";
    private String isPayForEnable = "";
    private String isSTCPayment = "";
    private String isCheckoutEnable = "";
    private String isTamaraEnable = "";
    private String isTamaraPayByInstallments = "";
    private String isCODForEnable = "";
    public Boolean isFromCartView = false;
    public static boolean isStoreCredit;
    public static Boolean isSelectAnotherPayment;
    String storeCreditvalue = "";

    /**
     * Product ids checked by isCodEnableOrNot. When any cart product id is in this list, cash on
     * delivery is marked disabled and AppConstant.IN_CART_HAVE_GIFT_CART is set to true.
     */
    private ArrayList<String> giftCardId = new ArrayList();
    /**
     * Offer texts read from payments.all_offers. Its size drives the visibility and count text of
     * the offers link.
     */
    public ArrayList<String> offerList = new ArrayList();
    private Type offerListType = new TypeToken<List<String>>() {}.getType();

    private boolean isCancelPaymentCall = false;
    private String phoneNo = "";
    /**
     * Grand total returned by saveorder, kept by Processorderdata. It is sent as Amount in the
     * stcpayment authorize and direct payment calls and as amount_pay to the card payment screen.
     */
    private String finalGrandTotal = "";
    private String refreneceOtp = "";
    private String stcPaymentRefrence = "";
    private String shippingurl = "";
    private String payment_shippingurl = "";
    JSONObject paymentmethods = null;
    private String store_credit = "";
    /**
     * Empty until the user picks a method, because onItemClick is its sole writer. The submit
     * handler refuses to continue while it is empty, unless the cart total is exactly zero.
     */
    private String paymentNewCode = "";
    private String orderDate = "";
    /**
     * Grand total without currency, updated on a cart load whenever the server value is non-empty.
     * ProcessViewCartData parses it with Double.parseDouble for the COD threshold and shows it as
     * the order total, and callAnalyticsEvent reports it.
     */
    private String grandTotalWithoutCurrency = "";
    private String paymentType = "";
    private String giftRedeem = "";
    private Dialog dialog = null;
    /**
     * Available store credit without currency, refreshed on each cart load. The store credit
     * switch refuses to turn on when this is null, empty or parses to zero or less.
     */
    private String storeCreditValueWithoutCurrency = "";

    /**
     * Read by onInfoClicked to choose, for the two tamara codes, between the gift-card message and
     * the min/max total message.
     */
    private boolean IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE = false;
    /**
     * True while the embedded payment page is shown. onBackPressed uses it to report a failed
     * payment instead of leaving the screen, and saveAdditionalinfo and callSaveAdditionalInfo
     * clear it.
     */
    private boolean isTamaraWebViewCall = false;
    /**
     * Set when back is pressed during the web view payment, so saveAdditionalinfo knows to restore
     * the checkout views once the failure report returns.
     */
    private boolean isBackPress = false;
    /**
     * Gate for the cancel broadcast: the receiver acts on one broadcast and then ignores the rest
     * until getTokenList sets this back to false before opening the card payment screen.
     */
    private boolean isBroadCastReceive = false;
    /**
     * Makes the automatic store credit application in ProcessViewCartData fire at most once per
     * screen instance. A user who turns the switch off is therefore not overridden on the next
     * cart reload.
     */
    private boolean isStoreCreditAutoApply = false;
    private boolean isFirstTime = false;
    private boolean isCalled;

    RecyclerView recycler_cartitems;
    LoopingViewPager summuruLV;
    private LinearLayout addressLL;
    public AppCompatEditText edtApplyCouponCode;
    private AppCompatTextView TVApply, txtCouponTV, FreePointsLabel;
    AppCompatTextView txtoffer, titleTV;
    private CardView couponApplyCV;
    private LinearLayout LLMainCouponCode, llApplyCouponCode, llCheckOUt;
    private RelativeLayout relCouponCode, relTaxPay, discountRL, storeCreditRL, codChargesRL, myFreePointsRL;
    AppCompatTextView taxAndFeesTV, grandtotal, discount, codChargesValue;
    private AppCompatTextView orderTotalAmnt;
    private AppCompatImageView backIV;
    TextView place_order;
    private AppCompatTextView txtMyFreePoints, freePointsAmount;
    private AppCompatImageView imgFreePoints, myFreePointSwitchImage;
    AppCompatTextView finalAmountTV, txtItems, subtotal_head, discount_head, store_credit_label, codChargeslabel, applied_store_credit;
    private AppCompatTextView orderTotalName, txtStoreCredit, txtCouponValue, txtSaveOffer;
    AppCompatTextView txtCancel;
    private LinearLayout llSummaryView, bottomLL, rlOrderTotal,llPaymentView;
    private Cart_Adapter cart_adapter;
    private CheckoutItemAdapter checkoutItemAdapter;
    private CheckoutItemNewAdapter checkoutItemNewAdapter;
    private Ced_CartListAdapter listViewAdapter;
    private ArrayList<HashMap<String, String>> ProductData;
    private HashMap<String, ArrayList<String>> bundledata;
    private HashMap<String, HashMap<String, String>> finalconfigdata;
    private int Total;
    private DotProgressBar mProgressBar;
    JSONObject jsonObject;
    private JSONObject checkOutObject;
    /**
     * Last payment-methods response, kept so that each later cart load can re-run
     * updatePaymentList and re-evaluate which methods are disabled against the new totals.
     */
    private JSONObject PaymentMainObject;
    private JSONObject jsonObjectpayment;
    private AdvancedWebView mWebView;
    private RecyclerView ItemRecycleView;
    private CheckOutOfferBottomSheet checkOutOfferBottomSheet;
    private LinearLayout toolbarRL;
    private AppCompatEditText otpET;
    private Activity mActivity;

    private CardView myFreePointsCV, storeCreditCV;
    private AppCompatImageView imgNewSwitch;

    Ced_SessionManagement ced_sessionManagement;
    Ced_FunctionalityList cedFunctionalityList;
    Ced_SessionManagement_login ced_sessionManagementlogin;

    AppCompatTextView taxLabel;
    ArrayList<ProductJson> productJsonArrayList;
    TextView tax_label, cod_fee_label, cod_fee_text;

    ArrayList<BeanPaymentModel> beanPaymentModelArrayList;
    /**
     * Payment methods shown in paymentListRV. parseJsonObject appends to it, and updatePaymentList
     * edits entries in place and sorts them. The same list object is handed to
     * NewDynamicPaymentAdapter.
     */
    private ArrayList<PaymentMethodModel> paymentMethodModelArrayList = new ArrayList<>();
    RecyclerView paymentListRV;
    AppCompatTextView paymentOption, txtpayment;

    ArrayList<ProductJson> productJsonArrayListfinalList;

    private NestedScrollView nestedScrollView;

    private BeanCountryModel.Country country;

    private boolean disableCOD;
    /**
     * "1" after the user turns store credit on and "0" after turning it off. Automatic application
     * runs only while this is "0".
     */
    private String isStoreCreditApplied;
    /**
     * Latest cart response, replaced on every view-cart answer. It stays null until the first cart
     * load, and the COD and tamara checks fall back to their defaults while it is null.
     */
    private CartListModel cartListModel;
    private CartRequestModel cartRequestModel;
    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    private NewDynamicPaymentAdapter newDynamicPaymentAdapter;

    private static final String TAG = TryItFreeCheckoutSummary.class.getSimpleName();
    ApplyCouponRequestModel applyCouponRequestModel = new ApplyCouponRequestModel();
    ApplyAndRemoveStoreCreditParam applyAndRemoveStoreCreditParam = new ApplyAndRemoveStoreCreditParam();
    /**
     * Mirror of the two switches' state. Both values are sent together in every apply and remove
     * call, so one switch's request also restates the other.
     */
    private boolean isStoreCreditSwitchTrue = false;
    private boolean isMyFreePointsSwitchTrue = false;

    /**
     * Registered in onCreate for the "call_cancel_payment" action and unregistered in onDestroy.
     * It turns a failure signal from the payment flow into a failure report to the additional-info
     * endpoint.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Latched here and reset in getTokenList, so repeated broadcasts from one payment
            // attempt send at most one failure report.
            if (!isBroadCastReceive) {
                isBroadCastReceive = true;
                try {
                    // Acts only when the intent carries an order_id, failure equals "1", and
                    // jsonObject is null. setFinalordercheck sets jsonObject back to null in its
                    // callback, so a null value means no failure report is still waiting.
                    if (intent.hasExtra("order_id") && intent.hasExtra("failure") && Objects.equals(intent.getStringExtra("failure"), "1") && jsonObject == null) {
                        Log.e("CALL_TYPE_API", "IS === true");
                        saveOrderID = intent.getStringExtra("order_id");
                        try {
                            jsonObject = new JSONObject();
                            jsonObject.put("order_id", saveOrderID);
                            jsonObject.put("try_order_id", intent.getStringExtra("try_order_id"));
                            // additional_info carries the payment code current at broadcast time,
                            // read from the static paymentcode.
                            jsonObject.put("additional_info", paymentcode);
                            jsonObject.put("failure", "true");
                            // Falls back to store id "1" when the session has none, so the payload
                            // always has a store_id key.
                            if (ced_sessionManagement_login.getStoreId() != null) {
                                jsonObject.put("store_id", ced_sessionManagement_login.getStoreId());
                            } else {
                                jsonObject.put("store_id", "1");
                            }

                            if (!isCancelPaymentCall) {
                                isCancelPaymentCall = true;
                            }
                            if (isCancelPaymentCall) {
                                setFinalordercheck(jsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout into the base activity's frame container; every
        // findViewById in initView depends on this happening first.
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.try_it_free_checkout_page, contentFrameLayout, true);
        mActivity = TryItFreeCheckoutSummary.this;
        country = ViewUtils.getCurrentCountryData(this);
        // Resets the global gift-card flag, so isCodEnableOrNot and onInfoClicked on this screen
        // start from false.
        AppConstant.IN_CART_HAVE_GIFT_CART = false;

        // Registered with LocalBroadcastManager on the application context, so only in-process
        // broadcasts reach it. The matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, new IntentFilter("call_cancel_payment"));

        checkoutSummaryViewModel = new BaseViewModelFactory().create(CheckoutSummaryViewModel.class);
        ced_sessionManagement = new Ced_SessionManagement(TryItFreeCheckoutSummary.this);
        ced_sessionManagementlogin = new Ced_SessionManagement_login(TryItFreeCheckoutSummary.this);
        cedFunctionalityList = new Ced_FunctionalityList(TryItFreeCheckoutSummary.this);
        finalconfigdata = new HashMap<>();
        bundledata = new HashMap<>();
        productJsonArrayList = new ArrayList<>();
        beanPaymentModelArrayList = new ArrayList<>();
        jsonObjectpayment = new JSONObject();
        // Restores the last saved payment choice. callSaveShippingMethod writes both values back
        // to the session each time a method is saved.
        paymentcode = ced_sessionManagement.getpaymentMethodCode();
        payment_method = ced_sessionManagement.getpaymentMethod();

        // Order matters: URLs and intent data must be in place before the requests, since their
        // payloads carry tryOrderId. Views must exist before any response arrives. Observers are
        // registered after the calls start, which still works because LiveData hands an observer
        // the latest value once it becomes active.
        getALlURL();
        getIntentData();
        initView();
        callViewCartApi();
        callPaymentAPI();
        handleApi();
        setLabels();
    }

    /**
     * Assigns the REST endpoints for order save, additional info, gift redeem, the three
     * stcpayment steps and number check, reading and saving shipping and payment, and the card
     * token keys.
     */
    private void getALlURL() {
        saveorderurl = "https://store.example/rest/V1/mobiconnect/checkout/saveorder";
        giftListUrl = "https://store.example/rest/V1/mobiconnect/catalog/giftcard";
        finalordercheck = "https://store.example/rest/V1/mobiconnect/checkout/additionalinfo";
        giftRedeem = "https://store.example/rest/V1/giftredeem";
        checkNumberVerify = "https://store.example/rest/V1/stc/setstcvarify";
        directpaymentauthorize = "https://store.example/rest/V1/stc/directpaymentauthorize";
        directpaymentconfirm = "https://store.example/rest/V1/stc/directpaymentconfirm";
        directpayment = "https://store.example/rest/V1/stc/directpayment";

        shippingurl = "https://store.example/rest/V1/mobiconnect/checkout/getshippingpayament";
        payment_shippingurl = "https://store.example/rest/V1/mobiconnect/checkout/saveshippingpayament";
        getTokenURL = "https://store.example/rest/V1/checkoutkeys/";
    }

    /**
     * Copies each extra only when it is present, so missing ones keep their "" defaults.
     * phone_number becomes the mobile_number of the stcpayment calls.
     */
    private void getIntentData() {
        if (getIntent().getStringExtra("try_order_id") != null) {
            tryOrderId = getIntent().getStringExtra("try_order_id");

        }
        if (getIntent().getStringExtra("coupanCode") != null) {
            couponCode = getIntent().getStringExtra("coupanCode");

        }
        if (getIntent().getStringExtra("store_credit_tag") != null) {
            storeCreditvalue = getIntent().getStringExtra("store_credit_tag");
        }
        if (getIntent().getStringExtra("phone_number") != null) {
            phoneNo = getIntent().getStringExtra("phone_number");
        }
        if (getIntent().getStringExtra("coupanAmnt") != null) {
            coupanAmnt = getIntent().getStringExtra("coupanAmnt");

        }
    }

    /**
     * <p>
     * initView() is used to initialize view
     */
    @SuppressLint({"CutPasteId", "UseCompatLoadingForDrawables"})
    private void initView() {
        mProgressBar = findViewById(R.id.MN_main_progress);
        codChargeslabel = findViewById(R.id.codChargeslabel);
        codChargesValue = findViewById(R.id.codChargesValue);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        store_credit_label = findViewById(R.id.tv_trynow_store_credit_label);
        applied_store_credit = findViewById(R.id.tv_try_now_applied_store_credit);
        tax_label = findViewById(R.id.taxLabel);
        taxamount = findViewById(R.id.taxamount);
        cod_fee_label = findViewById(R.id.cod_fee_label);

        paymentOption = findViewById(R.id.txt_payment_option);
        txtpayment = findViewById(R.id.txtpayment);
        txtItems = findViewById(R.id.txtItems);
        subtotal_head = findViewById(R.id.subtotal_head);
        llPaymentView = findViewById(R.id.llPaymentView);
        // The payment section starts hidden and is shown by createShippingMethodsNew or
        // updatePaymentList once at least one method exists.
        llPaymentView.setVisibility(View.GONE);
        discount_head = findViewById(R.id.discount_head);
        paymentListRV = findViewById(R.id.paymentListRV);
        summuruLV = findViewById(R.id.summuruLV);
        finalAmountTV = findViewById(R.id.finalAmountTV);
        taxAndFeesTV = findViewById(R.id.taxAndFeesTV);
        titleTV = findViewById(R.id.titleTV);
        addressLL = findViewById(R.id.addressLL);
        place_order = findViewById(R.id.place_order);
        txtoffer = findViewById(R.id.txtoffer);
        backIV = findViewById(R.id.backIV);
        grandtotal = findViewById(R.id.grand_total);
        discount = findViewById(R.id.discount);
        bottomLL = findViewById(R.id.bottomLL);
        discountRL = findViewById(R.id.discountRL);
        storeCreditCV = findViewById(R.id.storeCreditCV);
        txtStoreCredit = findViewById(R.id.txtStoreCredit);
        codChargesRL = findViewById(R.id.codChargesRL);
        rlOrderTotal = findViewById(R.id.rlOrderTotal);
        orderTotalName = findViewById(R.id.orderTotalName);
        orderTotalAmnt = findViewById(R.id.orderTotalAmnt);
        relTaxPay = findViewById(R.id.relTaxPay);
        LLMainCouponCode = findViewById(R.id.LLMainCouponCode);
        txtCouponTV = findViewById(R.id.txtCouponTV);
        relCouponCode = findViewById(R.id.relCouponCode);
        edtApplyCouponCode = findViewById(R.id.edtApplyCouponCode);
        TVApply = findViewById(R.id.TVApply);
        couponApplyCV = findViewById(R.id.couponApplyCV);
        llApplyCouponCode = findViewById(R.id.llApplyCouponCode);
        txtCouponValue = findViewById(R.id.txtCouponValue);
        txtSaveOffer = findViewById(R.id.txtSaveOffer);
        txtCancel = findViewById(R.id.txtCancelCoupon);
        llCheckOUt = findViewById(R.id.llCheckOUt);
        toolbarRL = findViewById(R.id.toolbarRL);

        mWebView = findViewById(R.id.webVIew);
        ItemRecycleView = findViewById(R.id.ItemRecycleView);

        myFreePointsCV = findViewById(R.id.myFreePointsCV);
        txtMyFreePoints = findViewById(R.id.txtMyFreePoints);
        myFreePointsRL = findViewById(R.id.rlMyFreePointsView);
        storeCreditRL = findViewById(R.id.try_now_store_credit_layout);
        FreePointsLabel = findViewById(R.id.FreePointsLabel);
        freePointsAmount = findViewById(R.id.freePointsAmount);
        imgFreePoints = findViewById(R.id.imgFreePoints);
        imgNewSwitch = findViewById(R.id.imgNewSwitch);
        myFreePointSwitchImage = findViewById(R.id.myFreePointSwitchImage);

        llSummaryView = findViewById(R.id.llSummaryView);
        recycler_cartitems = findViewById(R.id.recycler_cartitems);
        // recycler_cartitems only gets a layout manager here. The item adapter goes on
        // ItemRecycleView, and setItemsData later refills the shared cart_product_models list and
        // notifies this same adapter.
        recycler_cartitems.setLayoutManager(new LinearLayoutManager(TryItFreeCheckoutSummary.this, LinearLayoutManager.VERTICAL, false));
        checkoutItemNewAdapter = new CheckoutItemNewAdapter(TryItFreeCheckoutSummary.this, cart_product_models , false, "");
        ItemRecycleView.setAdapter(checkoutItemNewAdapter);

        backIV.setOnClickListener(view -> onBackPressed());

        txtoffer.setOnClickListener(view -> openOfferView());

        storeCreditCV.setVisibility(View.VISIBLE);
        rlOrderTotal.setVisibility(View.VISIBLE);
        bottomLL.setVisibility(View.VISIBLE);
        discountRL.setVisibility(View.VISIBLE);
        codChargesRL.setVisibility(View.GONE);
        relTaxPay.setVisibility(View.VISIBLE);
        bottom_toolbar.setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        back_btn.setVisibility(View.VISIBLE);
        txtoffer.setPaintFlags(txtoffer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Arabic locale mirrors the back arrow and forces right-to-left direction and right
        // gravity on the summary rows; other locales force left-to-right.
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            backIV.setRotation(180f);
            orderTotalName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ItemRecycleView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llSummaryView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            toolbarRL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llApplyCouponCode.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            txtSaveOffer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            txtSaveOffer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtCouponValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtCouponValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtStoreCredit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtStoreCredit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            backIV.setRotation(0);
            orderTotalName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ItemRecycleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llSummaryView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            toolbarRL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llApplyCouponCode.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            txtSaveOffer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtSaveOffer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtCouponValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtCouponValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtStoreCredit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtStoreCredit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Starts at "0" so the auto-apply branch in ProcessViewCartData can fire on the first cart
        // load.
        isStoreCreditApplied = "0";

        // Interaction is switched off at once to block double taps. The zero-total and
        // method-selected branches continue into callSaveShippingMethod, whose callbacks switch it
        // back on, while the no-method branch switches it back on here.
        place_order.setOnClickListener(view -> {
            // Disable user to click screen

            ViewUtils.setUserInteractionDisable(this);

            // Exact string match on the server total. "0" and "0.0" take the free path, while a
            // value such as "0.00" falls through to the payment-method check.
            if (cartListModel != null && cartListModel.getData() != null && Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency())
                    && (cartListModel.getData().getGrandtotalWithoutCurrency().equals("0.0") ||
                    cartListModel.getData().getGrandtotalWithoutCurrency().equals("0"))){
                // "free" is sent as payment_method in the save call, and Processdata then places
                // the order through its default branch.
                paymentcode = "free";
                callSaveShippingMethod("0");

            } else if (paymentNewCode.isEmpty()) {
                Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.selectpaymentfirst), "please_select_some_payment_method_first"), Toast.LENGTH_LONG).show();
                // Enable user to click screen
                ViewUtils.setUserInteractionEnable(this);
            } else {
                callSaveShippingMethod("0");
            }
        });

        // The free-points card is shown only when this setting is "1".
        if (Objects.equals(realmManager.getSetting(AppConstant.POINT_USE_IN_CART_CHECKOUT_SECOND_ORDER, "0"), "1")) {
            myFreePointsCV.setVisibility(View.VISIBLE);
            myFreePointsRL.setVisibility(View.VISIBLE);
        } else {
            myFreePointsCV.setVisibility(View.GONE);
            myFreePointsRL.setVisibility(View.GONE);
        }

        // Opens the locale-specific invitation image from settings in FullImageView and records an
        // Adjust event for the customer first.
        imgFreePoints.setOnClickListener(v -> {
            MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());

            Intent i = new Intent(getApplicationContext(), FullImageView.class);

            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                i.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_AR, ""));
            } else {
                i.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_EN, ""));
            }

            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        // Toggles first and then validates, reverting the image and flag on rejection. Turning on
        // calls the apply endpoint and turning off calls the remove endpoint, and each response
        // reloads the cart.
        myFreePointSwitchImage.setOnClickListener(v -> {
            isMyFreePointsSwitchTrue = !isMyFreePointsSwitchTrue;

            if (isMyFreePointsSwitchTrue) {
                if (cartListModel.getData().getTotalEarnedPoints() != null && !cartListModel.getData().getTotalEarnedPoints().isEmpty() &&
                        Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency())) {

                    // Rejects when earned points are "0" or the total is zero or less. For
                    // example, points "25" and total "0" revert the switch with the
                    // grand-total-zero toast.
                    if (cartListModel.getData().getTotalEarnedPoints().equals("0") || Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) <= 0) {
                        isMyFreePointsSwitchTrue = false;
                        myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
                        ViewUtils.showToast(this,  Util.setLabel(this, getResources().getString(R.string.can_not_apply_my_point_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_MY_POINT_WHEN_GRAND_TOTAL_ZERO), Toast.LENGTH_LONG);
                    } else {
                        isMyFreePointsSwitchTrue = true;
                        myFreePointSwitchImage.setImageResource(R.drawable.switch_new_selected);
                        callToApplyStoreCreditAndFreePoints();
                    }
                } else {
                    isMyFreePointsSwitchTrue = false;
                    myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
                    ViewUtils.showToast(this,  Util.setLabel(this, getResources().getString(R.string.can_not_apply_my_point_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_MY_POINT_WHEN_GRAND_TOTAL_ZERO), Toast.LENGTH_LONG);
                }
            } else {
                isMyFreePointsSwitchTrue = false;
                myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
                callToRemoveStoreCreditAndFreePoints();
            }
        });

        // Toggles first, then requires store credit from the last cart load to be neither "" nor
        // "0". It is blocked while IS_COD_DISABLE is "1", which shows the gift-card message.
        imgNewSwitch.setOnClickListener(v -> {
            isStoreCreditSwitchTrue = !isStoreCreditSwitchTrue;

            if (!cartListModel.getData().getStoreCreditwithoutcurrency().equals("") &&
                        !cartListModel.getData().getStoreCreditwithoutcurrency().equals("0")) {

                // IS_COD_DISABLE is cleared to "" by setFinalordercheck, so after a reported
                // payment failure this block no longer applies.
                if (Objects.equals(Pref.getValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, ""), "1")) {
                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.you_can_not_apply_store_credit_for_giftcard), "you_can_not_apply_store_credit_for_giftcard"), Toast.LENGTH_SHORT).show();
                    isStoreCreditSwitchTrue  = false;
                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                    return;
                }

                if (isStoreCreditSwitchTrue) {
                    // Uses the stored available credit, not the switch state. For example, "0.00"
                    // parses to 0 and reverts the switch with a toast, without any request.
                    if (storeCreditValueWithoutCurrency == null || storeCreditValueWithoutCurrency.equals("") || (Double.parseDouble(storeCreditValueWithoutCurrency) <= 0)) {
                        isStoreCreditSwitchTrue = false;
                        imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.can_not_apply_store_credit_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_STORE_CREDIT_WHEN_GRAND_TOTAL_ZERO), Toast.LENGTH_LONG);
                        return;
                    }
                    // isStoreCredit is static and isStoreCreditApplied feeds the auto-apply check;
                    // both are set before the request so the reload sees the new state.
                    isStoreCredit = true;
                    isStoreCreditApplied = "1";
                    isStoreCreditSwitchTrue = true;
                    imgNewSwitch.setImageResource(R.drawable.switch_new_selected);
                    callToApplyStoreCreditAndFreePoints();
                } else {
                    isStoreCredit = false;
                    isStoreCreditApplied = "0";
                    isStoreCreditSwitchTrue = false;
                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                    callToRemoveStoreCreditAndFreePoints();
                }
            } else {
                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.store_credit_not_available)  , "store_credit_not_available"), Toast.LENGTH_SHORT).show();
                isStoreCreditSwitchTrue  = false;
                imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
            }
        });

        txtCancel.setOnClickListener(view -> {
            callRemoveCouponCode();
        });

        // Hides the keyboard, trims the input, and stores the coupon in the session before the
        // request. An empty input only turns the box border red and shows a toast.
        TVApply.setOnClickListener(view -> {
            // Hide keyboard
            ViewUtils.hideKeyboard(this, TVApply);

            couponCode = edtApplyCouponCode.getText().toString().trim();
            if (Util.notNullEmpty(couponCode)) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                // Set grey border background
                relCouponCode.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                applyCouponRequestModel = new ApplyCouponRequestModel();
                ced_sessionManagement.saveAppliedCoupan(couponCode);
                // Request fields are filled only for a logged-in user; otherwise an empty model is
                // sent. is_try is "false" and the try order id ties the coupon to this order.
                if (ced_sessionManagementlogin.isLoggedIn()) {
                    applyCouponRequestModel.setCustomerId(ced_sessionManagementlogin.getCustomerid());
                    applyCouponRequestModel.setCouponCode(couponCode);
                    applyCouponRequestModel.setStoreId(ced_sessionManagementlogin.getStoreId());
                    applyCouponRequestModel.setCartId(ced_sessionManagement.getTryItFreeCartId());
                    applyCouponRequestModel.setHashkey(ced_sessionManagementlogin.getHahkey());
                    applyCouponRequestModel.setIs_try("false");
                    applyCouponRequestModel.setTry_order_id(tryOrderId);
                }
                callApplyCouponApi(applyCouponRequestModel);
            } else {
                // Set red Color Empty Box
                relCouponCode.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.empty_coupon_error), "enter_coupan_to_apply"), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Util.setLabel gets the bundled string plus a label key for each text. Store credit and COD
     * charge rows start as the currency plus "0" and stay hidden until cart data or a COD
     * selection shows them.
     */
    private void setLabels() {
        txtpayment.setText(Util.setLabel(getApplicationContext(), getString(R.string.choose_payment_method),"choose_payment_method"));
        txtItems.setText(Util.setLabel(getApplicationContext(), getString(R.string.items),"items"));
        subtotal_head.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal),"subtotal"));
        titleTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.order_review), LabelKey.ORDER_REVIEW));
        edtApplyCouponCode.setHint(Util.setLabel(getApplicationContext(), getString(R.string.code),"code").toUpperCase());
        discount_head.setText(Util.setLabel(getApplicationContext(), getString(R.string.discount),"discount"));
        store_credit_label.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit_head) ,"store_credit"));
        codChargeslabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.cod_charges),  "cod_charges"));
        place_order.setText(Util.setLabel(getApplicationContext(), getString(R.string.submit), LabelKey.SUBMIT_TRY_FREE_CHECK_OUT_SCREEN));
        orderTotalName.setText(Util.setLabel(getApplicationContext(), getString(R.string.pay_total), "pay_total"));

        FreePointsLabel.setText(Util.setLabel(this, getString(R.string.my_free_points),LabelKey.FREE_POINTS));

        if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
            codChargesValue.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
            applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
        } else {
            codChargesValue.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
            applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
        }

        storeCreditRL.setVisibility(View.GONE);
        codChargesRL.setVisibility(View.GONE);
    }

    /**
     * <p>
     * callApplyCouponApi(ApplyCouponRequestModel) { it is used to call the apply coupon api.
     */
    private void callApplyCouponApi(ApplyCouponRequestModel ApplyCouponRequestModel){
        checkoutSummaryViewModel.callApplyCouponApi(ApplyCouponRequestModel);
    }

    /**
     * <p>
     * openOfferView() { it is used to open offerview.
     */
    private void openOfferView(){
        // Shows CheckOutOfferBottomSheet under the tag "Offer_fragment" when the offers link is
        // tapped.
        checkOutOfferBottomSheet = new CheckOutOfferBottomSheet();
        checkOutOfferBottomSheet.show(getSupportFragmentManager(), "Offer_fragment");
    }

    /**
     * <p>
     * callRemoveCouponCode() { it is used to remove the coupon code.
     */
    private void callRemoveCouponCode() {
        // The remove payload carries remove "1" and the session's try cart id. Its fields are
        // filled only when logged in, and the result goes to removeCouponLiveData.
        ApplyCouponRequestModel removeCouponRequestModel = new ApplyCouponRequestModel();
        if (ced_sessionManagementlogin.isLoggedIn()) {
            removeCouponRequestModel.setCustomerId(ced_sessionManagementlogin.getCustomerid());
            removeCouponRequestModel.setRemove("1");
            removeCouponRequestModel.setStoreId(ced_sessionManagementlogin.getStoreId());
            removeCouponRequestModel.setHashkey(ced_sessionManagementlogin.getHahkey());
            removeCouponRequestModel.setCartId(ced_sessionManagement.getTryItFreeCartId());
        }
        checkoutSummaryViewModel.callRemoveCouponApi(removeCouponRequestModel);
    }

    /**
     * Sends the inverse of both switches. For example, with points still on and store credit just
     * turned off, points_removed is "false" and storecredit_removed is "true".
     */
    private void callToRemoveStoreCreditAndFreePoints() {
        removeStoreCreditParam = new RemoveStoreCreditParam();
        removeStoreCreditParam.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        removeStoreCreditParam.setStoreId(ced_sessionManagementlogin.getStoreId());
        removeStoreCreditParam.setHashkey(ced_sessionManagementlogin.getHahkey());
        removeStoreCreditParam.setTry_order_id(tryOrderId);
        if (!isMyFreePointsSwitchTrue) {
            removeStoreCreditParam.setPoints_removed("true");
        } else {
            removeStoreCreditParam.setPoints_removed("false");
        }
        if (!isStoreCreditSwitchTrue) {
            removeStoreCreditParam.setStorecredit_removed("true");
        } else {
            removeStoreCreditParam.setStorecredit_removed("false");
        }
        removeStoreCreditParam.setCountryId(ViewUtils.getCountryCode(this));
        removeStoreCreditParam.setIsTry("false");
        checkoutSummaryViewModel.callToRemoveStoreCredit(removeStoreCreditParam);
    }

    /**
     * Sends both switch states as "true"/"false" strings with the try order id and country code.
     * For example, with both on, points_applied and storecredit_applied are both "true".
     */
    private void callToApplyStoreCreditAndFreePoints() {
        applyAndRemoveStoreCreditParam = new ApplyAndRemoveStoreCreditParam();
        applyAndRemoveStoreCreditParam.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        applyAndRemoveStoreCreditParam.setStoreId(ced_sessionManagementlogin.getStoreId());
        applyAndRemoveStoreCreditParam.setHashkey(ced_sessionManagementlogin.getHahkey());
        applyAndRemoveStoreCreditParam.setTry_order_id(tryOrderId);

        if (isMyFreePointsSwitchTrue) {
            applyAndRemoveStoreCreditParam.setPoints_applied("true");
        } else {
            applyAndRemoveStoreCreditParam.setPoints_applied("false");
        }

        if (isStoreCreditSwitchTrue) {
            applyAndRemoveStoreCreditParam.setStorecredit_applied("true");
        } else {
            applyAndRemoveStoreCreditParam.setStorecredit_applied("false");
        }

        applyAndRemoveStoreCreditParam.setCountryId(ViewUtils.getCountryCode(this));
        applyAndRemoveStoreCreditParam.setIsTry("false");
        checkoutSummaryViewModel.callToApplyStoreCredit(applyAndRemoveStoreCreditParam);
    }

    /**
     * <p>
     * handleApi() it is used to register the observers for all api responses.
     */
    private void handleApi() {

        // Tamara keys answer: hides the spinner, switches interaction back on, and opens the first
        // returned model in the web view. An empty or null list leaves the screen as it is.
        checkoutSummaryViewModel.getTamaraKeyLiveData.observe(this, list -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (list != null && !list.isEmpty()) {
                // Enable user to click screen
                ViewUtils.setUserInteractionEnable(this);
                loadWebView(list.get(0)); // Call method to load tamara url in web view
            }
        });

        // Switches interaction back on that callViewCartApi turned off. A "false" success is
        // logged as an error event, yet the first model is still stored and rendered.
        checkoutSummaryViewModel.viewCartLiveData.observe(this, cartModels -> {
            // Enable user to click screen
            ViewUtils.setUserInteractionEnable(this);


            if (Util.notNullEmpty(cartModels) && Util.notNullEmpty(cartModels.get(0).getSuccess())) {
                if (cartModels.get(0).getSuccess().equals("false")) {
                    com.fennetor.ourapp.Util.callErrorEvent(this, cartModels.get(0).getMessage(), cartRequestModel, TAG, "rest/V1/mobiconnect/checkout/viewcart");
                }
            }

            if (mProgressBar != null && mProgressBar.isShown()) {
                mProgressBar.setVisibility(View.GONE);
            }

            cartListModel = cartModels.get(0);
            ProcessViewCartData(cartModels);
        });

        // On "false" the server message is logged. The result is acted on only when the extension
        // addon is enabled: success reloads the cart and failure shows the server message.
        checkoutSummaryViewModel.applyCouponLiveData.observe(this, list -> {
            if (Util.notNullEmpty(list)) {
                if (list.get(0).getCartId() != null && Util.notNullEmpty(list.get(0).getCartId().getSuccess())) {
                    if (list.get(0).getCartId().getSuccess().equals("false")) {
                        com.fennetor.ourapp.Util.callErrorEvent(TryItFreeCheckoutSummary.this, list.get(0).getCartId().getMessage(), applyCouponRequestModel, TAG, "rest/V1/mobiconnect/checkout/coupon");
                    }
                }
            }

            if (mProgressBar != null && mProgressBar.isShown()) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (list != null) {
                    if (list.get(0).getCartId().getSuccess().equals("true")) {
                        callViewCartApi();
                    } else {
                        Toast.makeText(TryItFreeCheckoutSummary.this, list.get(0).getCartId().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

        });

        // On success it clears the field, session coupon and local code, shows the input box again
        // and reloads the cart. On failure it shows the server message, or a composed "coupon X is
        // invalid" text when the message is "".
        checkoutSummaryViewModel.removeCouponLiveData.observe(this, list -> {

            if (Util.notNullEmpty(list)) {
                if (list.get(0).getCartId() != null && Util.notNullEmpty(list.get(0).getCartId().getSuccess())) {
                    if (list.get(0).getCartId().getSuccess().equals("false")) {
                        com.fennetor.ourapp.Util.callErrorEvent(TryItFreeCheckoutSummary.this, list.get(0).getCartId().getMessage(), applyCouponRequestModel, TAG, "rest/V1/mobiconnect/checkout/coupon");
                    }
                }
            }

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (list.get(0).getCartId().getSuccess().equals("true")) {
                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.you_canceled_the_discount_coupon_code), "you_canceled_the_discount_coupon_code"), Toast.LENGTH_LONG).show();
                    edtApplyCouponCode.setText("");
                    couponApplyCV.setVisibility(View.GONE);
                    relCouponCode.setVisibility(View.VISIBLE);
                    couponCode = "";
                    ced_sessionManagement.clearCoupanCode();
                    callViewCartApi();
                } else if (list.get(0).getCartId().getSuccess().equals("false")) {
                    if (list.get(0).getCartId().getMessage().equals("")) {
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getString(R.string.the_discount_coupan_code), "the_discount_coupan_code") + " " + edtApplyCouponCode.getText().toString() + " " + Util.setLabel(getApplicationContext(), getString(R.string.is_invalid), "is_invalid"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), list.get(0).getCartId().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Without the extension addon the user is sent to Ced_NoModule with the task
                // cleared.
                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            // Runs on every remove-coupon answer, whatever the outcome.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        });

        // Apply and remove both end with a cart reload, so totals, applied amounts and switch
        // images come from the server and not from the local toggle.
        checkoutSummaryViewModel.applyStoreCreditPointsLiveData.observe(this, list -> {
            if (Util.notNullEmpty(list)) {
                if (!list.get(0).getSuccess()) {
                    com.fennetor.ourapp.Util.callErrorEvent(TryItFreeCheckoutSummary.this, list.get(0).getMessage(), applyAndRemoveStoreCreditParam, TAG, "rest/V1/mobiconnect/checkout/removeStoreCreditPoints");
                }
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            callViewCartApi();
        });

        checkoutSummaryViewModel.removeStoreCreditPointsLiveData.observe(this, list -> {
            if (Util.notNullEmpty(list)) {
                if (!list.get(0).getSuccess()) {
                    com.fennetor.ourapp.Util.callErrorEvent(TryItFreeCheckoutSummary.this, list.get(0).getMessage(), removeStoreCreditParam, TAG, "rest/V1/mobiconnect/checkout/removeStoreCreditPoints");
                }
            }

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            callViewCartApi();
        });

    }

    /**
     * <p>
     * callSaveShippingMethod() { it is used to save the shipping and payment method data.
     */
    private void callSaveShippingMethod(String isCall) {
        // isCall "0" comes from the submit button and leads to order placement in Processdata. "1"
        // comes from onItemClick and reloads the cart instead.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        JSONObject shippingmethodobject = new JSONObject();
        try {
            shippingmethodobject.put("cart_id", ced_sessionManagement.getTryItFreeCartId());
            shippingmethodobject.put("Role", "USER");
            shippingmethodobject.put("try_order_id", tryOrderId);
            shippingmethodobject.put("store_id", ced_sessionManagementlogin.getStoreId());
            shippingmethodobject.put("hashkey", ced_sessionManagementlogin.getHahkey());
            shippingmethodobject.put("customer_id", ced_sessionManagementlogin.getCustomerid());
            // The "PayFort" code is sent to the server as "apppayment"; any other code, including
            // null, is sent as it is. Shipping is fixed to "freeshipping_freeshipping".
            if (paymentcode!=null && paymentcode.equals("PayFort")) {
                shippingmethodobject.put("payment_method", "apppayment");
            }else {
                shippingmethodobject.put("payment_method", paymentcode);
            }
            shippingmethodobject.put("shipping_method", "freeshipping_freeshipping");

            // Persisting here lets onCreate restore the same choice on the next visit.
            ced_sessionManagement.savepaymentMethodCode(paymentcode);
            ced_sessionManagement.savepaymentMethod(payment_method);

            postshippingpaymentinfo(shippingmethodobject.toString(), isCall);

        } catch (Exception e) {
            e.printStackTrace();
            // Enable user to click screen
            ViewUtils.setUserInteractionEnable(this);
        }
    }

    /**
     * Posts to the save shipping/payment endpoint and chooses the follow-up from refreshCart, as
     * described for callSaveShippingMethod.
     */
    public void postshippingpaymentinfo(final String shipping_payment_object,String refreshCart) {
        try {
            // Disable user to click screen
            ViewUtils.setUserInteractionDisable(this);
            new Ced_ClientRequestResponseRest(response -> {
                // Enable user to click screen
                ViewUtils.setUserInteractionEnable(this);

                if(refreshCart.equals("1")){
                    callViewCartApi();
                } else {
                    Processdata(response.toString());
                }
            }, this, "POST", shipping_payment_object).execute(payment_shippingurl);
        } catch (Exception e) {
            e.printStackTrace();
            // Enable user to click screen
            ViewUtils.setUserInteractionEnable(this);
        }
    }

    /**
     * <p>
     * ProcessViewCartData(ArrayList<CartListModel>) { it is used to show the cart data from the list model class.
     *
     */
    @SuppressLint("SetTextI18n")
    private void ProcessViewCartData(ArrayList<CartListModel> cartListModelList) {

        // Renders one view-cart answer. It touches nearly every summary view, writes COD prefs,
        // may trigger the auto store-credit click, and re-evaluates the payment list when a
        // payment response is already stored.
        cartListModel = cartListModelList.get(0);

        //COD charge amount add
        if (cartListModel.getData() != null) {
            // The COD charge saved here is read by onItemClick when cash on delivery is chosen.
            if (cartListModel.getData().getCodCharge() != null)
                Pref.setValue(getApplicationContext(), AppConstant.COD_CHARGES, cartListModel.getData().getCodCharge().toString());
        }

        taxamount.setText(cartListModel.getData().getTotal().get(0).getTaxAmount());
        tax_label.setText(Util.setLabel(this, getString(R.string.tax_price) , "tax_price"));
        taxAndFeesTV.setText(Util.setLabel(this, getString(R.string.taxes_and_fees) , "taxes_and_fees"));

        // The applied-coupon card replaces the input box only when the coupon is non-empty and the
        // discount flag is true.
        if (cartListModel.getData().getCoupon() != null && !cartListModel.getData().getCoupon().equals("") && cartListModel.getData().getDiscount()) {
            couponApplyCV.setVisibility(View.VISIBLE);
            relCouponCode.setVisibility(View.GONE);

            // Guards against the literal string "null" as well as null and "", in which case the
            // saving label is shown without an amount.
            if (cartListModel.getData().getCounponCodeAmount() != null && !cartListModel.getData().getCounponCodeAmount().equals("")&&
                    !cartListModel.getData().getCounponCodeAmount().equals("null")) {
                txtSaveOffer.setText(String.format("%s%s", Util.setLabel(this, getResources().getString(R.string.yay_you_saved), LabelKey.YAY_YOU_SAVED), cartListModel.getData().getCounponCodeAmount()));
            } else {
                txtSaveOffer.setText(String.format("%s", Util.setLabel(this, getResources().getString(R.string.yay_you_saved), LabelKey.YAY_YOU_SAVED)));
            }
            txtCouponValue.setText(String.format("%s", cartListModel.getData().getCoupon()));

        } else {
            couponApplyCV.setVisibility(View.GONE);
            relCouponCode.setVisibility(View.VISIBLE);
        }

        // The discount row is shown only for a positive amount. For example, "15.00" shows the
        // formatted discount in red, while "0" or "" hides the row.
        if (Util.notNullEmpty(cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency())
                && Double.parseDouble(cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency())>0) {
            discountRL.setVisibility(View.VISIBLE);
            discount.setText(cartListModel.getData().getTotal().get(0).getDiscountAmount());
            discount.setTextColor(this.getResources().getColor(R.color.red_color));
        } else {
            discountRL.setVisibility(View.GONE);
        }

        // Uses the server's currency-formatted value when present, otherwise builds currency plus
        // the raw amount. The row hides when the raw amount is "0".
        if (cartListModel.getData().getApplied_storecredit_with_currency() != null && (!cartListModel.getData().getApplied_storecredit_with_currency().equals(""))) {
            applied_store_credit.setText(cartListModel.getData().getApplied_storecredit_with_currency());
            if (cartListModel.getData().getApplied_storecredit_without_currency().equals("0")) {
                storeCreditRL.setVisibility(View.GONE);
            } else {
                storeCreditRL.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartListModel.getData().getApplied_storecredit_without_currency() != null) {
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeAr(), cartListModel.getData().getApplied_storecredit_without_currency()));
                } else {
                    applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeEn(), cartListModel.getData().getApplied_storecredit_without_currency()));
                }
            } else {
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
                } else {
                    applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
                }
            }

            if (cartListModel.getData().getApplied_storecredit_without_currency().equals("0")) {
                storeCreditRL.setVisibility(View.GONE);
            } else {
                storeCreditRL.setVisibility(View.VISIBLE);
            }
        }

        if (!cartListModel.getData().getStoreCredit().equals("")) {
            txtStoreCredit.setText(Util.setLabel(this, getString(R.string.use_store_credit), "use_store_credit")+" ("+cartListModel.getData().getStoreCredit()+")");
        } else {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                txtStoreCredit.setText(Util.setLabel(this, getResources().getString(R.string.use_store_credit), "use_store_credit")+" (0 "+country.getCurrencyCodeAr()+")");
            } else {
                txtStoreCredit.setText(Util.setLabel(this, getResources().getString(R.string.use_store_credit), "use_store_credit")+" (0 "+country.getCurrencyCodeEn()+")");
            }
        }

        // Prefixes the currency only when the points text lacks it. For example, English with
        // points "12" shows "(ABC 12)", and Arabic shows the code with no space before the number.
        if (cartListModel.getData().getTotalEarnedPoints() != null && !cartListModel.getData().getTotalEarnedPoints().equals("")) {

            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                if (cartListModel.getData().getTotalEarnedPoints().contains(ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr())) {
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS)
                            + " (" + cartListModel.getData().getTotalEarnedPoints() + ")");
                } else {
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS)
                            + " (" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr() + cartListModel.getData().getTotalEarnedPoints() + ")");
                }
            } else {
                if (cartListModel.getData().getTotalEarnedPoints().contains(ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn())) {
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS)
                            + " (" + cartListModel.getData().getTotalEarnedPoints() + ")");
                } else {
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS)
                            + " (" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn() + " " + cartListModel.getData().getTotalEarnedPoints() + ")");
                }
            }

        } else {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS)
                        + " (" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr() + "0)");
            } else {
                txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS)
                        + " (" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn() + "0)");
            }

        }

        // amounttopay and the grandtotal string feed the display branches below.
        amounttopay  = cartListModelList.get(0).getData().getTotal().get(0).getAmounttopay();
        String grandtotal  = cartListModelList.get(0).getData().getGrandtotal();
        setItemsData(cartListModel);

        if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency())) {
            grandTotalWithoutCurrency = String.valueOf(cartListModel.getData().getGrandtotalWithoutCurrency());
        }

        // Recomputes COD_DISABLE from the cart total and the COD_DISABLE_AFTER_TOTAL setting. For
        // example, threshold "500" and total "620.75" store "1"; total "480" stores "0".
        if (Double.parseDouble(grandTotalWithoutCurrency) > Integer.parseInt(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0")))) {
            Pref.setValue(this, AppConstant.COD_DISABLE, "1");
        } else {
            Pref.setValue(this, AppConstant.COD_DISABLE, "0");
        }


        if (cartListModel.getData().getStoreCreditwithoutcurrency() != null) {
            storeCreditValueWithoutCurrency = cartListModel.getData().getStoreCreditwithoutcurrency();
        }

        final String autoApplyStoreCredit = realmManager.getSetting(AppConstant.AUTO_APPLY_STORE_CREDIT, "");
        Log.d("TAG", "autoApplyStoreCredit >>>" + autoApplyStoreCredit);

        // Already applied credit turns the switch on. Otherwise, when the setting asks for
        // auto-apply, COD is not blocked, some credit is available and the user has not applied
        // it, the first load simulates a tap. That tap runs the switch listener from false to true
        // and calls the apply endpoint, and its reload lands in the first branch.
        if (Util.notNullEmpty(cartListModel.getData().getApplied_storecredit_without_currency()) && (Double.parseDouble(cartListModel.getData().getApplied_storecredit_without_currency()) > 0)) {
            isStoreCreditSwitchTrue = true;
            imgNewSwitch.setImageResource(R.drawable.switch_new_selected);

            if (autoApplyStoreCredit.equals("1")) {
                isStoreCreditAutoApply = true;
            }

        } else {
            if (!Pref.getValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "0").equals("1") && (autoApplyStoreCredit != null && autoApplyStoreCredit.equals("1")) && !(storeCreditValueWithoutCurrency.equals("0")) && isStoreCreditApplied.equals("0")) {
                if (!isStoreCreditAutoApply) {
                    isStoreCreditAutoApply = true;
                    isStoreCreditSwitchTrue = false;
                    imgNewSwitch.performClick();
                    imgNewSwitch.setImageResource(R.drawable.switch_new_selected);
                } else {
                    // Later loads after an auto-apply keep the switch off, so a user who turned
                    // credit off is not switched back on.
                    isStoreCreditSwitchTrue = false;
                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                }
            } else {
                isStoreCreditSwitchTrue = false;
                imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
            }
        }

        // With store credit selected or a coupon entered, the big total shows amounttopay and
        // grand_total keeps the server grand total. Otherwise grand_total becomes amounttopay.
        // finalAmountTV shows the grand total string in every branch.
        if (PayMentMethodList.isStoreCreditSelected) {
            this.grandtotal.setText(amounttopay);
            grand_total = grandtotal;
            finalAmountTV.setText(grandtotal);
        } else {
            if (!couponCode.isEmpty()) {
                this.grandtotal.setText(amounttopay);
                grand_total = grandtotal;
                finalAmountTV.setText(grandtotal);
            } else {
                grand_total = amounttopay;
                this.grandtotal.setText(grand_total);
                finalAmountTV.setText(grandtotal);
            }
        }

        // viewcart_grandtotal names the calling screen. From "Checkout_Summary", a cart without a
        // discount clears the saved coupon data and relaunches this screen with
        // FLAG_ACTIVITY_CLEAR_TOP.
        if (viewcart_grandtotal.equals("PayMentMethodList")) {
            discount.setText(cartListModel.getData().getTotal().get(0).getDiscountAmount());
        } else if (viewcart_grandtotal.equals("Checkout_Summary")) {
            if (PayMentMethodList.isStoreCreditSelected) {
                callToApplyStoreCreditAndFreePoints();
            }

            if (cartListModel.getData().getDiscount()) {
                ced_sessionManagement.saveis_discount("true");
                ced_sessionManagement.savecouponcodedata(cartListModel.getData().getCoupon());
                discount.setText(cartListModel.getData().getTotal().get(0).getDiscountAmount());

            } else {
                ced_sessionManagement.saveis_discount("false");
                ced_sessionManagement.savecouponcodedata("");
                Intent intent = new Intent(getApplicationContext(), TryItFreeCheckoutSummary.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        }

        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            orderTotalAmnt.setText(String.format("%s %s", country.getCurrencyCodeAr(), grandTotalWithoutCurrency));
        } else {
            orderTotalAmnt.setText(String.format("%s %s", country.getCurrencyCodeEn(), grandTotalWithoutCurrency));
        }
        // The cart and payment requests race from onCreate. If the payment list was built before
        // the cart arrived, its COD and tamara flags used no totals, so this re-check applies the
        // loaded totals.
        if (PaymentMainObject != null && (!PaymentMainObject.toString().equals(""))&&
                (!PaymentMainObject.toString().equals("{}"))) {
            updatePaymentList(PaymentMainObject.toString());
        }

        // The free-points row hides when the raw reward value is "0" or missing. Below, the switch
        // image follows whether applied points parse above zero.
        if (cartListModel.getData().getRewardPointWithCurrency() != null && !cartListModel.getData().getRewardPointWithCurrency().equals("")) {

            freePointsAmount.setText(cartListModel.getData().getRewardPointWithCurrency());
            if (cartListModel.getData().getRewardPointWithoutCurrency().equals("0")) {
                myFreePointsRL.setVisibility(View.GONE);
            } else {
                myFreePointsRL.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartListModel.getData().getRewardPointWithoutCurrency() != null) {
                if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeEn(), cartListModel.getData().getRewardPointWithoutCurrency()));
                } else {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeAr(), cartListModel.getData().getRewardPointWithoutCurrency()));
                }

                if (cartListModel.getData().getRewardPointWithoutCurrency().equals("0")) {
                    myFreePointsRL.setVisibility(View.GONE);
                } else {
                    myFreePointsRL.setVisibility(View.VISIBLE);
                }
            } else {
                if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
                } else {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
                }
                myFreePointsRL.setVisibility(View.GONE);
            }
        }

        if (cartListModel.getData().getRewardPointWithoutCurrency() != null && !cartListModel.getData().getRewardPointWithoutCurrency().isEmpty()) {
            if (Double.parseDouble(cartListModelList.get(0).getData().getRewardPointWithoutCurrency()) <= 0) {
                isMyFreePointsSwitchTrue = false;
                myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
            } else {
                isMyFreePointsSwitchTrue = true;
                myFreePointSwitchImage.setImageResource(R.drawable.switch_new_selected);
            }
        } else {
            isMyFreePointsSwitchTrue = false;
            myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
        }
    }

    /**
     * Re-evaluates the disable flags on the existing entries instead of re-parsing. It runs only
     * when entries exist and payments is not the "No Payment Method Availabile." string.
     */
    private void updatePaymentList(String paymentResponse) {
        try {
            JSONObject jsonObject = new JSONObject(paymentResponse);
            if(paymentMethodModelArrayList.size() > 0 && !(jsonObject.get("payments").equals("No Payment Method Availabile."))) {
                paymentmethods = jsonObject.getJSONObject("payments");
                JSONObject objectMethods = paymentmethods.getJSONObject("methods");

                for (int i = 0; i < paymentMethodModelArrayList.size(); i++) {
                    // COD uses the cart-total threshold and gift-card check. The tamara codes use
                    // the min/max from their own method objects in the stored response.
                    if (paymentMethodModelArrayList.get(i).getPaymentCode().equals(AppConstant.CASH_ON_DELIVERY)) {
                        PaymentMethodModel model = paymentMethodModelArrayList.get(i);
                        model.setDisable(isCodEnableOrNot());
                        paymentMethodModelArrayList.set(i, model);
                    } else if (paymentMethodModelArrayList.get(i).getPaymentCode().equals(AppConstant.TAMARA_PAY_BY_INSTALMENTS)) {
                        // getJSONObject throws when the key is absent, and the catch below then
                        // skips the rest of this refresh, including the sort and the adapter
                        // update.
                        JSONObject tamara = objectMethods.getJSONObject("tamara_pay_by_instalments");

                        PaymentMethodModel model = paymentMethodModelArrayList.get(i);
                        model.setDisable(isTamaraEnableOrNot(tamara));

                        // A method that becomes disabled after the totals change also loses its
                        // checked state, so the adapter never shows a disabled method selected.
                        if (model.isChecked() && model.isDisable()) {
                            model.setChecked(false);
                        }

                        paymentMethodModelArrayList.set(i, model);
                    } else if (paymentMethodModelArrayList.get(i).getPaymentCode().equals(AppConstant.TAMARA_PAY_LATER)) {
                        JSONObject tamara = objectMethods.getJSONObject("tamara_pay_later");

                        PaymentMethodModel model = paymentMethodModelArrayList.get(i);
                        model.setDisable(isTamaraEnableOrNot(tamara));

                        if (model.isChecked() && model.isDisable()) {
                            model.setChecked(false);
                        }

                        paymentMethodModelArrayList.set(i, model);
                    }
                }

                // Collections.sort is stable, so ties keep their current order. For example, COD
                // inserted at index 0 and a card method, both with sort order 0, keep COD first.
                Collections.sort(paymentMethodModelArrayList, (model1, model2) -> Integer.valueOf(model1.getSortOrder()).compareTo(Integer.valueOf(model2.getSortOrder())));

                if (paymentMethodModelArrayList.size() > 0) {
                    llPaymentView.setVisibility(View.VISIBLE);
                    if (newDynamicPaymentAdapter != null) {
                        newDynamicPaymentAdapter.updateArrayList(paymentMethodModelArrayList);
                    } else {
                        newDynamicPaymentAdapter = new NewDynamicPaymentAdapter(this, paymentMethodModelArrayList, ced_sessionManagementlogin.getStoreLocale());
                        paymentListRV.setAdapter(newDynamicPaymentAdapter);
                        newDynamicPaymentAdapter.SetOnItemClickListener(this);
                    }
                } else {
                    llPaymentView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a successful save of shipping and payment, "PayFort" opens the PayFort screen. Every
     * other code places the order through saveorder. A failed save shows a toast and sends the
     * shared Constants.intent broadcast.
     */
    private void Processdata(String output) throws JSONException {

        JSONObject jsonObject = new JSONObject(output);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (jsonObject.getString("success").equals("true")) {
            if (paymentcode.equals("PayFort")) {
                Intent intent = new Intent(TryItFreeCheckoutSummary.this, Ced_Pay_Fort.class);
                intent.putExtra("email", ced_sessionManagementlogin.getUserDetails().get("Email"));
                intent.putExtra("paymentcode", "payfortcc");
                intent.putExtra("amount", grand_total);
                intent.putExtra("paymentMethod", "payfortcc");
                intent.putExtra("productJson", json );
                // substring(4) drops the currency prefix and its space, as in "ABC 12.50" giving
                // "12.50", and assumes the text is at least four characters long.
                intent.putExtra("taxAmnt", (taxamount.getText()).toString().substring(4));
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

            } else if (paymentcode.equals("checkoutcom_card_payment")){
                JSONObject jsonObject1 =new JSONObject();
                try {
                    jsonObject1.put("email", "");
                    if (ced_sessionManagement_login.isLoggedIn()) {
                        jsonObject1.put("hashkey", ced_sessionManagement_login.getHahkey());
                        jsonObject1.put("customer_id", ced_sessionManagement_login.getCustomerid());
                    }
                    if (ced_sessionManagement_login.getStoreId() != null) {
                        jsonObject1.put("store_id", ced_sessionManagement_login.getStoreId());
                    }
                    if (ced_sessionManagement.getTryItFreeCartId() != null) {
                        jsonObject1.put("cart_id", ced_sessionManagement.getTryItFreeCartId());
                    }
                    jsonObject1.put("try_order_id", tryOrderId);
                    jsonObject1.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());

                    // app_version and request_platform are added only when
                    // MyApplicationClass.isVersionAndPlatformPass is true.
                    if (MyApplicationClass.isVersionAndPlatformPass) {
                        jsonObject1.put("app_version", "4.8.0");
                        jsonObject1.put("request_platform", "android");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                saveorder(jsonObject1.toString());
            } else {
                JSONObject jsonObject1 =new JSONObject();
                try {
                    jsonObject1.put("email", "");
                    if (ced_sessionManagement_login.isLoggedIn()) {
                        jsonObject1.put("hashkey", ced_sessionManagement_login.getHahkey());
                        jsonObject1.put("customer_id", ced_sessionManagement_login.getCustomerid());
                    }
                    if (ced_sessionManagement_login.getStoreId() != null) {
                        jsonObject1.put("store_id", ced_sessionManagement_login.getStoreId());
                    }
                    if (ced_sessionManagement.getTryItFreeCartId() != null) {
                        jsonObject1.put("cart_id", ced_sessionManagement.getTryItFreeCartId());
                    }
                    jsonObject1.put("try_order_id", tryOrderId);
                    jsonObject1.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());

                    if (MyApplicationClass.isVersionAndPlatformPass) {
                        jsonObject1.put("app_version", "4.8.0");
                        jsonObject1.put("request_platform", "android");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                saveorder(jsonObject1.toString());
            }
        } else {
            Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.payment_method_alert_1),"payment_method_alert_1"), Toast.LENGTH_SHORT).show();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * The two enabled_for_app flags and the customer keys are sent only for a logged-in user. The
     * try order id and country code go in every case.
     */
    private void callPaymentAPI() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        jsonObjectpayment = new JSONObject();
        try {
            jsonObjectpayment.put("Role", "USER");
            jsonObjectpayment.put("android_version", "4.8.0");
            if (ced_sessionManagement.getTryItFreeCartId() != null) {
                jsonObjectpayment.put("cart_id", ced_sessionManagement.getTryItFreeCartId());
            }
            jsonObjectpayment.put("try_order_id", tryOrderId);
            jsonObjectpayment.put("store_id", ced_sessionManagementlogin.getStoreId());

            if (ced_sessionManagementlogin.isLoggedIn()) {
                jsonObjectpayment.put("hashkey", ced_sessionManagementlogin.getHahkey());
                jsonObjectpayment.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                jsonObjectpayment.put("Checkout_payment_enabled_for_app", "1");
                jsonObjectpayment.put("Payfort_payment_enabled_for_app", "1");
            }
            jsonObjectpayment.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postshipping(jsonObjectpayment.toString());
    }

    /**
     * Store id is "2" for Arabic and "1" otherwise, and the customer id is "0" when logged out.
     * Interaction is switched off until the viewCart observer switches it back on.
     */
    private void callViewCartApi() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        cartRequestModel = new CartRequestModel();
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            cartRequestModel.setStoreId("2");
        } else {
            cartRequestModel.setStoreId("1");
        }
        if (ced_sessionManagementlogin.isLoggedIn()) {
            cartRequestModel.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        } else {
            cartRequestModel.setCustomerId("0");
        }
        if (ced_sessionManagement.getTryItFreeCartId() != null) {
            cartRequestModel.setCartId(ced_sessionManagement.getTryItFreeCartId());
        }
        cartRequestModel.setTryOrderId(tryOrderId);
        cartRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        cartRequestModel.setHashkey(ced_sessionManagementlogin.getHahkey());
        checkoutSummaryViewModel.callViewCartApi(cartRequestModel);
        // Disabled user to click screen
        ViewUtils.setUserInteractionDisable(this);
    }

    /**
     * A null response hides the spinner and stops. Otherwise the body goes to shippingProcessdata,
     * which stores it for later updatePaymentList calls.
     */
    public void postshipping(final String shipping_object) {
        try {
            new Ced_ClientRequestResponseRest(response -> {
                // Enable user to click screen
                ViewUtils.setUserInteractionEnable(this);

                if (response == null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    return;
                }
                shippingProcessdata(response.toString());
            }, this, "POST", shipping_object).execute(shippingurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shippingProcessdata(String output) throws JSONException {
        PaymentMainObject = new JSONObject(output);
        createShippingMethodsNew(PaymentMainObject.toString());
    }

    private void createShippingMethodsNew(String jsonResponse)
        throws JSONException {
        // An empty object answer ends here, and the spinner stays as it was.
        if (jsonResponse.equals("{}")) {
            return;
        }

        JSONObject jsonObject = new JSONObject(jsonResponse);

        // The spinner is hidden only inside this success branch.
        if(jsonObject.getString("success").equals("true")) {

            // The server reports "no methods" as this exact string in place of the payments
            // object, so it is compared before getJSONObject is attempted.
            if (!(jsonObject.get("payments").equals("No Payment Method Availabile."))) {
                paymentmethods = jsonObject.getJSONObject("payments");
                llPaymentView.setVisibility(View.VISIBLE);

                // methods may come as an object keyed by code or as an array. optJSONObject
                // returns null for the array form, which is handled in the else branch.
                JSONObject objectMethods = paymentmethods.optJSONObject("methods");
                if (objectMethods != null && (!objectMethods.toString().equals("[]"))&& !objectMethods.toString().equals("{}")) {
                    // Flattens the keyed object into an array in iteration order. Each entry then
                    // gets a 1-based id, so the first method gets index 1.
                    JSONArray jsonArray = new JSONArray();
                    Iterator<String> keys = objectMethods.keys();

                    while (keys.hasNext()) {
                        JSONObject model = objectMethods.getJSONObject(keys.next());
                        jsonArray.put(model);
                        Log.d("TAG", "method Obj >>> " + model);
                    }

                    Log.d("TAG", "json Array >>> " + jsonArray.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // One bad entry is caught and skipped, so the remaining methods still
                            // load.
                            parseJsonObject(jsonArray.getJSONObject(i), i + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (paymentmethods != null) {
                        JSONArray jsonArray = paymentmethods.optJSONArray("methods");
                        if (jsonArray != null) {
                            if (jsonArray.length() == 0) {
                                llPaymentView.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // This list is appended to and not cleared here; callPaymentAPI, which leads here,
                // is started from onCreate alone.
                if (paymentMethodModelArrayList.size() > 0) {
                    llPaymentView.setVisibility(View.VISIBLE);
                } else {
                    llPaymentView.setVisibility(View.GONE);
                }

                if (paymentmethods.has("all_offers")) {
                    offerList = new Gson().fromJson(paymentmethods.getJSONArray("all_offers").toString(), offerListType);
                }

                if (offerList.size() == 0) {
                    txtoffer.setVisibility(View.GONE);
                } else {
                    txtoffer.setVisibility(View.VISIBLE);
                    // The count comes first, as in 3 offers showing "3" followed by the
                    // offers-available label.
                    txtoffer.setText(String.format("%s %s", offerList.size(), Util.setLabel(getApplicationContext(), getString(R.string.offers_available), LabelKey.OFFER_AVAILABLES)));
                }
                if (jsonObject.has("store_credit")) {
                    store_credit = jsonObject.getString("store_credit");
                }

                Collections.sort(paymentMethodModelArrayList, (model1, model2) -> Integer.valueOf(model1.getSortOrder()).compareTo(Integer.valueOf(model2.getSortOrder())));

                if (paymentMethodModelArrayList.size() > 0) {
                    if (newDynamicPaymentAdapter != null) {
                        newDynamicPaymentAdapter.updateArrayList(paymentMethodModelArrayList);
                    } else {
                        newDynamicPaymentAdapter = new NewDynamicPaymentAdapter(this, paymentMethodModelArrayList, ced_sessionManagementlogin.getStoreLocale());
                        paymentListRV.setAdapter(newDynamicPaymentAdapter);
                        newDynamicPaymentAdapter.SetOnItemClickListener(this);
                    }
                }

            } else {
                llPaymentView.setVisibility(View.GONE);
            }

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Maps one method object to a PaymentMethodModel. Known codes get local titles and images, and
     * unknown codes use the server label. Any exception skips the method.
     */
    private void parseJsonObject(JSONObject model, int index) {
        try {
            if (model.optString("value").equals(AppConstant.CHECKOUTCOM_CARD_PAYMENT)) {
                PaymentMethodModel tempModel = new PaymentMethodModel();
                tempModel.setId(index);
                tempModel.setTitle(Util.setLabel(getApplicationContext(), getResources().getString(R.string.credit_card),  "credit_card_bank"));
                if (model.has("additional_data"))
                    tempModel.setDescription(model.getString("additional_data"));
                tempModel.setBottomLogo(paymentmethods.optString("bottom_logo", ""));
                tempModel.setValue(model.getString("value"));
                tempModel.setPaymentImageUrl(model.optString("logo"));
                tempModel.setUnselectLogo(model.optString("unselect_logo"));
                tempModel.setDisable(false);
                // sort_order defaults to "0". A non-numeric value makes Integer.parseInt throw,
                // and the catch drops the method.
                tempModel.setSortOrder(Integer.parseInt(model.optString("sort_order", "0")));
                tempModel.setPaymentCode(AppConstant.CHECKOUTCOM_CARD_PAYMENT);
                tempModel.setPaymentMethod(AppConstant.CREDIT_CARD_MADA_BANK_CARD);
                tempModel.setImageExtra(R.drawable.image_support_cards);
                tempModel.setPaymentImage(R.drawable.pay_fort_pay);
                paymentMethodModelArrayList.add(tempModel);
            } else if (model.optString("value").equals(AppConstant.CASH_ON_DELIVERY)) {
                PaymentMethodModel tempModel = new PaymentMethodModel();
                tempModel.setId(index);
                tempModel.setTitle(Util.setLabel(getApplicationContext(), getResources().getString(R.string.cash_on_delivery), "cash_on_delivery"));
                if (model.has("additional_data"))
                    tempModel.setDescription(model.getString("additional_data"));
                tempModel.setValue(model.getString("value"));
                tempModel.setPaymentImageUrl(model.optString("logo"));
                tempModel.setUnselectLogo(model.optString("unselect_logo"));
                tempModel.setPaymentCode(AppConstant.CASH_ON_DELIVERY);
                tempModel.setPaymentMethod(AppConstant.CASH_ON_DELIVERY);
                tempModel.setPaymentImage(R.drawable.cod_new_icon);
                tempModel.setSortOrder(Integer.parseInt(model.optString("sort_order", "0")));
                tempModel.setDisable(isCodEnableOrNot());
                // Cash on delivery is inserted at the front, and the stable sort keeps it ahead of
                // methods with an equal sort order.
                paymentMethodModelArrayList.add(0, tempModel);
            } else if (model.optString("value").equals(AppConstant.STC_PAYMENT)) {
                PaymentMethodModel tempModel = new PaymentMethodModel();
                tempModel.setId(index);
                tempModel.setTitle(model.getString("label"));
                tempModel.setPaymentImageUrl(model.optString("logo"));
                tempModel.setUnselectLogo(model.optString("unselect_logo"));
                if (model.has("additional_data"))
                    tempModel.setDescription(model.getString("additional_data"));
                tempModel.setValue(model.getString("value"));
                tempModel.setSortOrder(Integer.parseInt(model.optString("sort_order", "0")));
                tempModel.setPaymentCode(AppConstant.STC_PAYMENT);
                tempModel.setPaymentMethod(AppConstant.STC_PAYMENT);
                tempModel.setPaymentImage(R.drawable.pay_fort_pay);
                paymentMethodModelArrayList.add(tempModel);
            } else if (model.optString("value").equals(AppConstant.TAMARA_PAY_LATER)) {
                PaymentMethodModel tempModel = new PaymentMethodModel();
                tempModel.setId(index);

                tempModel.setTitle(Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay), "tamara_pay"));

                if (model.has("additional_data"))
                    tempModel.setDescription(model.getString("additional_data"));

                // getString throws when tamara_min or tamara_max is absent, so such a method is
                // skipped. The stored strings are later shown by onInfoClicked.
                tempModel.setTamaraMin(model.getString("tamara_min"));
                tempModel.setTamaraMax(model.getString("tamara_max"));
                tempModel.setValue(model.getString("value"));
                tempModel.setPaymentImageUrl(model.optString("logo"));
                tempModel.setUnselectLogo(model.optString("unselect_logo"));
                tempModel.setSortOrder(Integer.parseInt(model.optString("sort_order", "0")));
                tempModel.setPaymentCode(AppConstant.TAMARA_PAY_LATER);
                tempModel.setPaymentMethod(AppConstant.TAMARA_PAY_LATER);
                tempModel.setPaymentImage(R.drawable.tamara_logo);
                tempModel.setDisable(isTamaraEnableOrNot(model));
                paymentMethodModelArrayList.add(tempModel);
            } else if (model.optString("value").equals(AppConstant.TAMARA_PAY_BY_INSTALMENTS)) {
                PaymentMethodModel tempModel = new PaymentMethodModel();
                tempModel.setId(index);

                tempModel.setTitle(Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay_instalments), "tamara_pay_instalments"));

                if (model.has("additional_data")) {
                    tempModel.setDescription(model.getString("additional_data"));
                }

                tempModel.setTamaraMin(model.getString("tamara_min"));
                tempModel.setTamaraMax(model.getString("tamara_max"));
                tempModel.setValue(model.getString("value"));
                tempModel.setPaymentImageUrl(model.optString("logo"));
                tempModel.setUnselectLogo(model.optString("unselect_logo"));
                tempModel.setSortOrder(Integer.parseInt(model.optString("sort_order", "0")));
                tempModel.setPaymentCode(AppConstant.TAMARA_PAY_BY_INSTALMENTS);
                tempModel.setPaymentMethod(AppConstant.TAMARA_PAY_BY_INSTALMENTS);
                tempModel.setPaymentImage(R.drawable.tamara_logo);
                tempModel.setDisable(isTamaraEnableOrNot(model));
                paymentMethodModelArrayList.add(tempModel);
            } else {
                // Fallback for any other code: label, value and logos come straight from the
                // server, and no disable flag is set.
                PaymentMethodModel tempModel = new PaymentMethodModel();
                tempModel.setId(index);
                tempModel.setTitle(model.optString("label"));
                if (model.has("additional_data"))
                    tempModel.setDescription(model.optString("additional_data"));
                tempModel.setValue(model.getString("value"));
                tempModel.setPaymentCode(model.optString("value"));
                tempModel.setPaymentMethod(model.optString("value"));
                tempModel.setPaymentImageUrl(model.optString("logo"));
                tempModel.setUnselectLogo(model.optString("unselect_logo"));
                tempModel.setSortOrder(Integer.parseInt(model.optString("sort_order", "0")));
                tempModel.setPaymentImage(R.drawable.pay_fort_pay);

                paymentMethodModelArrayList.add(tempModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when COD must be shown disabled, and updates the COD_DISABLE pref as a side
     * effect. Without a cart or total, the threshold check is skipped and the pref is set to "0".
     */
    private boolean isCodEnableOrNot() {
        boolean isCodDisableAfterAmount = false;
        // For example, a COD_DISABLE_AFTER_TOTAL of "1000" and a total of "1250.5" give true. The
        // setting goes through Integer.parseInt, so it must be a whole number.
        if (cartListModel != null && Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && (Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > Integer.parseInt(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0"))))) {
            Pref.setValue(this, AppConstant.COD_DISABLE, "1");
            isCodDisableAfterAmount = true;
        } else {
            Pref.setValue(this, AppConstant.COD_DISABLE, "0");
        }

        // The first cart product whose id is in giftCardId disables COD and sets the global
        // gift-card flag that onInfoClicked reads.
        if (giftCardId.size() > 0) {
            for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {
                if (giftCardId.contains(cartListModel.getData().getProducts().get(i).getProduct_id())) {
                    AppConstant.IN_CART_HAVE_GIFT_CART = true;
                    return true;
                }
            }
        }
        return isCodDisableAfterAmount;
    }

    /**
     * Returns true, meaning disabled, when the total falls outside the method's min/max. For
     * example, min 100 and max 5000: total 50 gives true, 300 gives false. With no cart or total
     * it returns false.
     */
    private boolean isTamaraEnableOrNot(JSONObject model) {
        if(cartListModel != null) {
            if(Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency())) {
                if (model.optInt("tamara_min", 0) > Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) || Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > model.optInt("tamara_max", 0)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Fetches the card payment keys, stores them with the result URLs, and opens
     * Ced_CheckoutPayment with the order, amount, cart items and coupon.
     */
    private void getTokenList() {
        new Ced_ClientRequestResponseRest(response -> {
            JSONObject jsonObject = (JSONObject) response;
            mode = jsonObject.optString("mode");
            isSecretKey = jsonObject.optString("isSecretKey");
            isPublicKey = jsonObject.optString("isPublicKey");
            success_url = jsonObject.optString("success_url2");
            fail_url = jsonObject.optString("fail_url2");

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            // Re-arms the cancel receiver before leaving for the card screen, so a failure
            // broadcast from that attempt is handled once.
            isBroadCastReceive = false;
            Intent cartIntent = new Intent(this, Ced_CheckoutPayment.class);
            cartIntent.putExtra("mode", mode);
            cartIntent.putExtra("try_order_id", tryOrderId);
            cartIntent.putExtra("orderID", orderID);
            cartIntent.putExtra("isSecretKey", isSecretKey);
            cartIntent.putExtra("isPublicKey", isPublicKey);
            cartIntent.putExtra("success_url", success_url);
            cartIntent.putExtra("fail_url", fail_url);
            cartIntent.putExtra("order_date", orderDate);
            cartIntent.putExtra("amount_pay", finalGrandTotal);
            cartIntent.putExtra("order_cart_data", cart_product_models);
            if(edtApplyCouponCode!=null){
                cartIntent.putExtra("couponCode",edtApplyCouponCode.getText().toString().trim());
            }
            cartIntent.putExtra("key_is_try_true", "true");
            cartIntent.putExtra("isFrom", "try_free_check_out");
            startActivity(cartIntent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }, this).execute(getTokenURL);
    }

    /**
     * Switches interaction back on when returning from another screen, since the REST callbacks of
     * the payment flows do not always do so.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Enable user to click screen
        ViewUtils.setUserInteractionEnable(this);

    }

    /**
     * <p>
     * setupViewPager(){this method is used to show the cart items in the looping view pager
     */
    private void setupViewPager(ArrayList<Cart_Product_Model> cart_product_list) {

        summuruLV.setClipToPadding(false);

        final int pagerPadding = (int) getResources().getDimension(R.dimen._4sdp);
        final int leftPadding = (int) getResources().getDimension(R.dimen._5sdp);

        // pagerPadding is already in pixels and is converted again as dp. For example, with
        // density 2 and 8px, the margin is 16 and the side padding 32.
        int normalizedPageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pagerPadding, getResources().getDisplayMetrics());

        summuruLV.setPadding((normalizedPageMargin * 2), leftPadding, (normalizedPageMargin * 2), leftPadding);

        summuruLV.setPageMargin((int) getResources().getDimension(R.dimen._5sdp));

        summuruLV.setNestedScrollingEnabled(false);
        checkoutItemAdapter = new CheckoutItemAdapter(this, cart_product_models , false, "");
        summuruLV.setAdapter(checkoutItemAdapter);
    }

    /**
     * <p>
     * setItemsData(CartListModel) {this method is used to for set the data in the recyclerview and listview
     * and also used for the bundle and configurable data in the viewcart
     */
    public void setItemsData(CartListModel cartListModel) {
        // Refills the shared cart_product_models list. The item adapter, the order-view and
        // card-payment intents, and the product JSON all read this list.
        try {
            cart_product_models.clear();
            cart_product_models.addAll(cartListModel.getData().getProducts());
            cart_adapter = new Cart_Adapter(this, cart_product_models, true, "1");
            if(checkoutItemNewAdapter != null) {
                checkoutItemNewAdapter.notifyDataSetChanged();
            } else {
                checkoutItemNewAdapter = new CheckoutItemNewAdapter(this, cart_product_models, false, "");
                ItemRecycleView.setAdapter(checkoutItemNewAdapter);
            }

            recycler_cartitems.setNestedScrollingEnabled(false);

            // Chooses the list adapter constructor by which of the configurable and bundle maps
            // hold entries.
            if ((finalconfigdata.size()) > 0 && (bundledata.size() <= 0)) {
                Log.i("ProductData", "In");
                Log.i("ProductData", "In" + finalconfigdata);
                listViewAdapter = new Ced_CartListAdapter(TryItFreeCheckoutSummary.this, ProductData, finalconfigdata);
            } else if ((bundledata.size()) > 0 && (finalconfigdata.size() <= 0)) {
                Log.i("ProductData", "In2");
                listViewAdapter = new Ced_CartListAdapter(TryItFreeCheckoutSummary.this, ProductData, bundledata, "Bundle");
            } else if ((bundledata.size() > 0 && (finalconfigdata.size() > 0))) {
                Log.i("ProductData", "In3");
                listViewAdapter = new Ced_CartListAdapter(TryItFreeCheckoutSummary.this, ProductData, bundledata, finalconfigdata);
            } else {
                Log.i("ProductData", "In4");
                listViewAdapter = new Ced_CartListAdapter(TryItFreeCheckoutSummary.this, ProductData);
            }
            try {
                productJsonArrayList.clear();
                for (int i = 0; i < cart_product_models.size(); i++) {
                    ProductJson productData = new ProductJson();
                    productData.setProductId(cart_product_models.get(i).getProduct_id());
                    productData.setProductName(cart_product_models.get(i).getProduct_name());
                    // The price is the part of sub_total after the first space, as in "ABC 45.00"
                    // giving "45.00". A value without a space throws, and json then keeps its
                    // previous content.
                    productData.setProductPrice(cart_product_models.get(i).getSub_total().split(" ")[1]);
                    productData.setProductQuantity(String.valueOf(cart_product_models.get(i).getQuantity()));
                    productJsonArrayList.add(productData);
                }
                json = new Gson().toJson(productJsonArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any other failure while filling items sends the user to the main screen with the
            // task cleared and sends the shared broadcast.
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Sends the before-checkout analytics event. It is skipped when grand_total is empty or the
     * cart screen's coupon field is null.
     */
    private void callBeforeCheckoutAnalytics() {
        String currency;

        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currency = country.getCurrencyCodeAr();
        } else {
            currency = country.getCurrencyCodeEn();
        }

        if (Util.notNullEmpty(grand_total) && CartListingNew.couponcode != null) {
            String gt;
            // Keeps the part after the first space, as in "ABC 120.00" giving "120.00". A value
            // without a space is used unchanged.
            if (grand_total.contains(" "))
                gt = grand_total.split(" ")[1];
            else
                gt = grand_total;

            ArrayList<PurchaseCheckoutModel> checkoutProducts = new ArrayList<>();
            for (int i = 0; i < productJsonArrayList.size(); i++) {
                PurchaseCheckoutModel model = new PurchaseCheckoutModel();
                model.setName(productJsonArrayList.get(i).getProductName());
                model.setProduct_id(productJsonArrayList.get(i).getProductId());
                model.setQuantity(productJsonArrayList.get(i).getProductQuantity());
                model.setPrice(productJsonArrayList.get(i).getProductPrice());
                checkoutProducts.add(model);
            }

            MyApplicationClass.callFirebaseEventForBeforeCheckOut(CartListingNew.couponcode.getText().toString(), currency, checkoutProducts.toString(), gt, "false");
        }
    }

    @Override
    public void onBackPressed() {
        // During the web view payment, back reports the attempt as failed and keeps the screen.
        // saveAdditionalinfo restores the views when the report returns.
        if (isTamaraWebViewCall) {
            isBackPress = true;
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType, "true");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the before-checkout event, then posts the order. Processorderdata takes over on
     * "true"; other success values map to specific toasts, and "false" or a null body also sends
     * the failed-checkout event.
     */
    public void saveorder(final String saveorder_object) {
        try {
            // Disable user to click screen
            ViewUtils.setUserInteractionDisable(this);
            callBeforeCheckoutAnalytics();

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            new Ced_ClientRequestResponseRest(response -> {
                // Enable user to click screen
                ViewUtils.setUserInteractionEnable(this);

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                if (!(response == null || response.toString().equals("null"))) {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    // The server's success field doubles as a status code, for example
                    // "id_has_open_order" for an id that already has an open order.
                    switch (jsonObject.getString("success")) {
                        case "true":
                            Processorderdata(response.toString(), ((JSONObject) response).getString("grandtotal"));
                            break;
                        case "false":
                            if (jsonObject.has("message")) {
                                ViewUtils.showToast(this, jsonObject.getString("message"), Toast.LENGTH_LONG);
                            }
                            // Send analytics event
                            callAnalyticsEventCheckoutFailed();
                            break;
                        case "id_blacklisted":
                            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_is_blocked_by_admin), LabelKey.ID_IS_BLOCKED_BY_ADMIN),Toast.LENGTH_LONG);
                            break;
                        case "id_limit_reached":
                            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_account_limit), LabelKey.ID_ACCOUNT_LIMIT),Toast.LENGTH_LONG);
                            break;
                        case "id_has_open_order":
                            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_trying_have_already_open_order), LabelKey.ID_TRYING_HAVE_ALREADY_OPEN_ORDER),Toast.LENGTH_LONG);
                            break;
                        default:
                            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"),Toast.LENGTH_LONG);
                            break;
                    }
                } else {
                    // Send analytics event
                    callAnalyticsEventCheckoutFailed();
                    ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_LONG);
                }
            }, this, "POST", saveorder_object).execute(saveorderurl);
        } catch (Exception e) {
            e.printStackTrace();
            // Enable user to click screen
            ViewUtils.setUserInteractionEnable(this);
        }
    }

    /**
     * Checks the stored phone number with the server. "false" leads to OTP authorization and
     * display, and any other value goes straight to the direct payment call.
     */
    public void CheckNumberMethod() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_number", phoneNo);
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(response -> {
                response.toString();
                JSONObject jb = (JSONObject) response;
                if (jb.getString("success").equals("false")) {
                    PaymentNumberAuthorizeMethod("0");
                } else {
                    DirectPaymentMethod();
                }
            }, this, "POST", jsonObject.toString()).execute(checkNumberVerify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id "0" opens the OTP dialog with the new references, and "1" is a resend that only shows a
     * toast. Each call uses a fresh random 6-character bill number.
     */
    public void PaymentNumberAuthorizeMethod(String id) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_number", phoneNo);
            jsonObject.put("RefNum", AppConstant.STC_REF_NUMBER);
            jsonObject.put("BillNumber", ViewUtils.getRandomString(6));
            jsonObject.put("MerchantNote", AppConstant.MERCHANT_NOTE);
            jsonObject.put("Amount", finalGrandTotal);
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(response -> {
                response.toString();
                JSONObject jb = (JSONObject) response;
                // The returned references are stored in fields and passed to the OTP dialog. The
                // confirm call needs both of them.
                refreneceOtp = jb.getString("OtpReference");
                stcPaymentRefrence = jb.getString("STCPayPmtReference");

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                if (id.equals("0")) {
                    showNumberVerifyView(refreneceOtp, stcPaymentRefrence);
                } else {
                    Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(getApplicationContext(), getString(R.string.otp_resend_success), "otp_resend_success"), Toast.LENGTH_SHORT).show();
                }

            }, this, "POST", jsonObject.toString()).execute(directpaymentauthorize);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the entered OTP with both references and then calls DirectPaymentMethod, whatever the
     * confirm response says.
     */
    public void PaymentDirectConfirmOtpMethod(String otpNumber, String refreneceOtp, String STCrefrence) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_number", phoneNo);
            jsonObject.put("OtpReference", refreneceOtp);
            jsonObject.put("StcpaypmtReference", STCrefrence);
            jsonObject.put("OtpValue", otpNumber);
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(response -> {
                response.toString();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                DirectPaymentMethod();
            }, this, "POST", jsonObject.toString()).execute(directpaymentconfirm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the final payment request with a new bill number and finalGrandTotal. The callback
     * only hides the spinner.
     */
    public void DirectPaymentMethod() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_number", phoneNo);
            jsonObject.put("BillNumber", ViewUtils.getRandomString(6));
            jsonObject.put("MerchantNote", AppConstant.MERCHANT_NOTE);
            jsonObject.put("Amount", finalGrandTotal);
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(response -> {
                response.toString();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }, this, "POST", jsonObject.toString()).execute(directpayment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, stores the order id and date, then routes by code. The card, stcpayment and two
     * tamara codes each start their own flow and return early. Other codes clear the cart and
     * coupon and open the order screen.
     */
    private void Processorderdata(String output, String grand_total) throws JSONException {
        JSONObject jsonObject = new JSONObject(output);
        finalGrandTotal = grand_total;

        if (jsonObject.getString("success").equals("true")) {

            orderID = jsonObject.getString("order_id");
            orderDate= jsonObject.getString("order_date");

            if (paymentcode.equals("checkoutcom_card_payment")) {
                getTokenList();
                return;
            }
            if (paymentcode.equals("stcpayment")) {
                CheckNumberMethod();
                return;
            }
            if (paymentcode.equals("tamara_pay_later")) {
                callGetTamaraKeys("tamara_pay_later");
                return;
            }
            if (paymentcode.equals("tamara_pay_by_instalments")) {
                callGetTamaraKeys("tamara_pay_by_instalments");
                return;
            }

            if (!paymentcode.equals("checkoutcom_card_payment")) {
                // Clears the cart id, zeroes the shared cart count and rebuilds the options menu,
                // so the badge no longer shows the placed items.
                ced_sessionManagement.clearcartId();
                load=true;
                BaseActivity.latestcartcount="0";
                ced_sessionManagement.clearcartId();
                ced_sessionManagement.clearCoupanCode();
                changecount();
            }

            // The purchase event is sent here for cash on delivery alone. Paid methods send it
            // from saveAdditionalinfo after the payment succeeds.
            if (paymentcode.equals("cashondelivery")) {
                callAnalyticsEvent();
            }

            Intent intent = new Intent(this, Ced_ViewOrder.class);
            intent.putExtra("order_id", jsonObject.getString("order_id"));
            intent.putExtra("order_date", jsonObject.getString("order_date"));
            intent.putExtra("order_status", "Processing");
            intent.putExtra("order_cart_data", cart_product_models);
            intent.putExtra("isFrom", "TryItFreeCheckout");

            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            // finish removes this screen, so back from the order view does not return to a placed
            // order.
            finish();
        }
        // Reached on a non-success answer and after the direct order path; the early-return flows
        // skip it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
    }

    /**
     * Reports a cancelled card payment. The callback clears IS_COD_DISABLE, sends the
     * failed-checkout event, resets jsonObject so the receiver can report again, and sets the
     * selected tab back to "0".
     */
    public void setFinalordercheck(final JSONObject object) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            new Ced_ClientRequestResponseRest(response -> {
                Log.i("FinalData", "" + response.toString());
                Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");

                new JSONObject(response.toString()).optString("success");
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // Send analytics event
                callAnalyticsEventCheckoutFailed();
                jsonObject = null;

                callGetGiftList();

                Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(this, getResources().getString(R.string.order_payment_failure), LabelKey.ORDER_PAYMENT_FAILURE), Toast.LENGTH_SHORT).show();
                GlobleVariables.SELECTED_TAB = "0";
            }, this, "POST", object.toString()).execute(finalordercheck);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Currency is upper-cased for the purchase event. Tax is the part after the first space of the
     * tax line, and the grand total comes without currency.
     */
    private void callAnalyticsEvent() {
        String currency;

        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            currency = country.getCurrencyCodeAr().toUpperCase();
        } else {
            currency = country.getCurrencyCodeEn().toUpperCase();
        }
        MyApplicationClass.callFirebasePurchaseEvent(cartListModel.getData().getCoupon(), currency, paymentcode, json, taxamount.getText().toString().split(" ")[1], grandTotalWithoutCurrency, orderID, "false");
    }

    /**
     * Same currency choice as the purchase event but without upper-casing. The total is stripped
     * of its currency prefix when it contains a space, and is "" when empty.
     */
    private void callAnalyticsEventCheckoutFailed() {
        String currency;

        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currency = country.getCurrencyCodeAr();
        } else {
            currency = country.getCurrencyCodeEn();
        }

        String gt;
        if (Util.notNullEmpty(grand_total)) {
            if (grand_total.contains(" "))
                gt = grand_total.split(" ")[1];
            else
                gt = grand_total;
        } else gt = "";

        MyApplicationClass.callFirebaseEventForFailCheckout(cartListModel.getData().getCoupon(), currency, json, gt);
    }

    public void changecount() {
        invalidateOptionsMenu();

    }

    /**
     * Uses a local Dialog, not the dialog field. Closing it reports the payment as failed, Verify
     * confirms the OTP, and Resend requests a new one with id "1".
     */
    private void showNumberVerifyView(final String refrenceOtp, final String stcPaymentRefrence) {
        Dialog dialog = new Dialog(TryItFreeCheckoutSummary.this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mobile_verification);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View decorView = dialog.getWindow().getDecorView();
        decorView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        final AppCompatTextView txtVerify = dialog.findViewById(R.id.txtVerify);
        AppCompatTextView mobileTextVerifyTV = dialog.findViewById(R.id.txtMobileText);
        final AppCompatTextView weNeedToVerifyTV = dialog.findViewById(R.id.weNeedToVerifyTV);
        AppCompatTextView noTextMessageTV = dialog.findViewById(R.id.noTextMessageTV);
        AppCompatTextView resendTV = dialog.findViewById(R.id.txtResend);
        AppCompatImageView closeIV = dialog.findViewById(R.id.closeIV);
        final RelativeLayout rlOTP = dialog.findViewById(R.id.rlOTP);
        otpET = dialog.findViewById(R.id.otpET);


        mobileTextVerifyTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.mobile_verification), "mobile_verification"));
        weNeedToVerifyTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.we_need_to_verify_your_mobile_number), "we_need_to_verify_your_mobile_number"));
        noTextMessageTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.no_text_message_received), "no_text_message_received"));
        resendTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.Resend_code), "resend_code"));
        txtVerify.setText(Util.setLabel(getApplicationContext(), getString(R.string.verify), "verify"));
        otpET.setHint(Util.setLabel(getApplicationContext(), getString(R.string.enter_your_otp), "enter_your_otp"));

        resendTV.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        closeIV.setOnClickListener(view -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            saveAdditionalinfo(orderID, paymentcode, "true");
        });

        otpET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Verify looks active once any text is entered and greyed out when the field is
                // empty.
                if (s.toString().length() > 0) {
                    txtVerify.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    rlOTP.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dialog_button));
                } else {
                    txtVerify.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.greyText));
                    rlOTP.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gift_grey_border));
                }
            }
        });
        txtVerify.setOnClickListener(v -> {
            if (otpET.getText().toString().trim().isEmpty()) {
                Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(getApplicationContext(), getString(R.string.enter_your_otp), "enter_your_otp"), Toast.LENGTH_SHORT).show();
            } else if (otpET.getText().toString().length() < 1) {
                Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(getApplicationContext(), getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
            } else {
                PaymentDirectConfirmOtpMethod(otpET.getText().toString(), refrenceOtp, stcPaymentRefrence);
            }
        });

        resendTV.setOnClickListener(v -> PaymentNumberAuthorizeMethod("1"));
    }

    /**
     * <p>
     * Sends the additional payment info (success or failure) of the order.
     */
    private void saveAdditionalinfo(String order_id, String payment_code, String isFailure) {
        // Posts the order's payment outcome, where isFailure "false" means paid. The callback
        // restores the checkout views after a web view payment. On success it opens the order as
        // "Paid"; otherwise it sends the failed event and shows a toast.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("store_id", ced_sessionManagement_login.getStoreId());
            jsonObject.put("try_order_id", tryOrderId);
            jsonObject.put("additional_info", payment_code);
            jsonObject.put("failure", isFailure);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Ced_ClientRequestResponseRest(response -> {
            if (Global_Variables.enable_Log) {
                Log.i("REpo", "output : " + response);
            }

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            // A null or empty-object response skips all handling, including the view restore and
            // toasts.
            if (response != null && !response.equals("{}")) {
                JSONObject jsonObject1 = new JSONObject(response.toString());

                // A back-triggered report restores the views here; in the failure branches below,
                // the views are restored whenever the web view is still visible.
                if (isTamaraWebViewCall && isBackPress) {
                    isTamaraWebViewCall = false;
                    isBackPress = false;
                    llCheckOUt.setVisibility(View.VISIBLE);
                    bottomLL.setVisibility(View.VISIBLE);
                    titleTV.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else if (isTamaraWebViewCall) {
                    isTamaraWebViewCall = false;
                }

                if (jsonObject1.getString("success").equals("true")) {
                    if (isFailure.equals("false")) {
                        callAnalyticsEvent();

                        Intent intent = new Intent(getApplicationContext(), Ced_ViewOrder.class);
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("order_status", "Paid");
                        intent.putExtra("try_order_id",tryOrderId);
                        intent.putExtra("order_date",orderDate );
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else {
                        // Send analytics event
                        callAnalyticsEventCheckoutFailed();

                        if (mWebView.getVisibility() == View.VISIBLE) {
                            isTamaraWebViewCall = false;
                            isBackPress = false;
                            llCheckOUt.setVisibility(View.VISIBLE);
                            bottomLL.setVisibility(View.VISIBLE);
                            titleTV.setVisibility(View.VISIBLE);
                            mWebView.setVisibility(View.GONE);
                        }

                        Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(this, getResources().getString(R.string.order_payment_failure), LabelKey.ORDER_PAYMENT_FAILURE), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Send analytics event
                    callAnalyticsEventCheckoutFailed();

                    if (mWebView.getVisibility() == View.VISIBLE) {
                        isTamaraWebViewCall = false;
                        isBackPress = false;
                        llCheckOUt.setVisibility(View.VISIBLE);
                        bottomLL.setVisibility(View.VISIBLE);
                        titleTV.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                    }

                    Toast.makeText(TryItFreeCheckoutSummary.this, Util.setLabel(this, getResources().getString(R.string.order_payment_failure), LabelKey.ORDER_PAYMENT_FAILURE), Toast.LENGTH_SHORT).show();
                }
            }
        }, this, "POST", jsonObject.toString()).execute(finalordercheck);
    }

    /**
     * Checks the tapped method alone and stores its code in paymentcode and paymentNewCode. It
     * shows or hides the COD charge row and updates the card and COD prefs, then saves the method
     * with "1" so the answer reloads the cart.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClick(int position, PaymentMethodModel model) {
        if (newDynamicPaymentAdapter != null) {
            ArrayList<PaymentMethodModel> arrayList = newDynamicPaymentAdapter.getList();
            for (int i = 0; i < arrayList.size(); i++) {
                newDynamicPaymentAdapter.getList().get(i).setChecked(false);
            }
            newDynamicPaymentAdapter.getList().get(position).setChecked(true);

            paymentcode = newDynamicPaymentAdapter.getList().get(position).getPaymentCode();
            paymentNewCode = newDynamicPaymentAdapter.getList().get(position).getPaymentCode();
            payment_method = newDynamicPaymentAdapter.getList().get(position).getPaymentMethod();

            place_order.setBackground(getResources().getDrawable(R.drawable.checkout_submit_back));
            place_order.setTextColor(getResources().getColor(R.color.black));
            if (paymentNewCode.equals("cashondelivery") && Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.COD_CHARGES, ""))) {
                if (Double.parseDouble(Pref.getValue(mActivity, AppConstant.COD_CHARGES, ""))>0){
                    codChargesRL.setVisibility(View.VISIBLE);
                }
                codChargesValue.setText(Util.setLabel(mActivity, getString(R.string.sar), "sar") + " " + Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0"));
                // The row visibility is finally decided by the stored charge string. For example,
                // "10" shows "label 10", while "0" hides the row.
                if (Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0").equals("0")) {
                    codChargesRL.setVisibility(View.GONE);
                } else {
                    codChargesRL.setVisibility(View.VISIBLE);
                }
                Pref.setValue(mActivity, AppConstant.IS_COD_ENABLE, "1");
                Pref.setValue(mActivity, AppConstant.IS_CARD_PAYMENT_SELECTED, "0");
            } else {
                if (paymentNewCode.equals("checkoutcom_card_payment")) {
                    Pref.setValue(mActivity, AppConstant.IS_CARD_PAYMENT_SELECTED, "1");
                } else {
                    Pref.setValue(mActivity, AppConstant.IS_CARD_PAYMENT_SELECTED, "0");
                }

                Pref.setValue(mActivity, AppConstant.IS_COD_ENABLE, "0");
                if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                    codChargesValue.setText(String.format("%s%s", "0", country.getCurrencyCodeEn()));
                } else {
                    codChargesValue.setText(String.format("%s%s", "0", country.getCurrencyCodeAr()));
                }
                codChargesRL.setVisibility(View.GONE);
            }
            newDynamicPaymentAdapter.notifyDataSetChanged();
            callSaveShippingMethod("1");
        }
    }

    /**
     * Shows a single-button dialog explaining a disabled method. COD shows the gift-card or
     * over-limit message, and the two tamara codes show the gift-card message or the min/max
     * limits.
     */
    @Override
    public void onInfoClicked(String paymentCode, PaymentMethodModel model) {
        Dialog dialog = new Dialog(TryItFreeCheckoutSummary.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams windowManager = new WindowManager.LayoutParams();
        windowManager.copyFrom(dialog.getWindow().getAttributes());

        windowManager.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(windowManager);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        AppCompatTextView textViewTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView removeTV = dialog.findViewById(R.id.txtRemove);
        AppCompatTextView cancelTV = dialog.findViewById(R.id.txtCancel);

        cancelTV.setVisibility(View.GONE);
        removeTV.setText(Util.setLabel(TryItFreeCheckoutSummary.this, getResources().getString(R.string.ok), "ok"));

        if (paymentCode.equalsIgnoreCase("cashondelivery")) {
            if (AppConstant.IN_CART_HAVE_GIFT_CART) {
                textViewTitle.setText(Util.setLabel(TryItFreeCheckoutSummary.this, getString(R.string.gift_card_is_added_on_cart), "gift_card_is_added_on_cart"));
            } else if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                       Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > Double.parseDouble(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0")))) {
                textViewTitle.setText(Util.setLabel(TryItFreeCheckoutSummary.this, getString(R.string.cod_disable_due_to_over_limit), "cod_disable_due_to_over_limit"));
            }
        } else if (paymentCode.equalsIgnoreCase("tamara_pay_later")) {
            if (IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE) {
                textViewTitle.setText(Util.setLabel(TryItFreeCheckoutSummary.this, getString(R.string.gift_card_is_added_on_cart_tamara), LabelKey.GIFT_CARD_IS_ADDED_ON_CART_TAMARA));
            } else {
                // Placeholders X*, Y* and Z* become currency plus min, currency plus max, and the
                // method label. For example, min "100" fills X* with "ABC 100".
                String text = Util.setLabel(this, getString(R.string.grand_total_limit_of_tamara_is_min_x_max_y), "grand_total_limit_of_tamara_is_min_x_max_y");

                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    text = text.replace("X*", country.getCurrencyCodeAr() + " " + model.getTamaraMin());
                    text = text.replace("Y*", country.getCurrencyCodeAr() + " " + model.getTamaraMax());
                } else {
                    text = text.replace("X*", country.getCurrencyCodeEn() + " " + model.getTamaraMin());
                    text = text.replace("Y*", country.getCurrencyCodeEn() + " " + model.getTamaraMax());
                }

                text = text.replace("Z*", Util.setLabel(getApplicationContext(), getString(R.string.tamara_pay), "tamara_pay"));
                textViewTitle.setText(text);
            }
        } else if (paymentCode.equalsIgnoreCase("tamara_pay_by_instalments")) {
            if (IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE) {
                textViewTitle.setText(Util.setLabel(TryItFreeCheckoutSummary.this, getString(R.string.gift_card_is_added_on_cart_tamara), LabelKey.GIFT_CARD_IS_ADDED_ON_CART_TAMARA));
            } else {
                String text = Util.setLabel(this, getString(R.string.grand_total_limit_of_tamara_is_min_x_max_y), "grand_total_limit_of_tamara_is_min_x_max_y");

                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    text = text.replace("X*", country.getCurrencyCodeAr() + " " + model.getTamaraMin());
                    text = text.replace("Y*", country.getCurrencyCodeAr() + " " + model.getTamaraMax());
                } else {
                    text = text.replace("X*", country.getCurrencyCodeEn() + " " + model.getTamaraMin());
                    text = text.replace("Y*", country.getCurrencyCodeEn() + " " + model.getTamaraMax());
                }

                text = text.replace("Z*", Util.setLabel(getApplicationContext(), getString(R.string.tamara_pay_instalments), "tamara_pay_instalments"));
                textViewTitle.setText(text);
            }
        }

        removeTV.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Requests the web view payment keys for the saved order and the given tamara code. The answer
     * reaches getTamaraKeyLiveData, which calls loadWebView.
     */
    private void callGetTamaraKeys(String paymentCode) {
        GetTamaraKeysRequestModel model = new GetTamaraKeysRequestModel();

        model.setCustomerId(ced_sessionManagementlogin.getCustomerid());

        if (ced_sessionManagementlogin.getStoreId() != null) {
            model.setStoreId(ced_sessionManagementlogin.getStoreId());
        }

        model.setHashkey(ced_sessionManagementlogin.getHahkey());
        model.setAndroidVersion("4.8.0");
        model.setType(paymentCode);
        model.setOrderId(orderID);

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        checkoutSummaryViewModel.callGetTamaraKeys(model);
    }

    /**
     * Does nothing unless a success URL is returned. Otherwise it hides the checkout views, stores
     * the result URLs and product type, and loads the checkout URL in the web view.
     */
    private void loadWebView(GetTamaraKeysModel model) {
        if (model.getSuccessUrl() != null && !model.getSuccessUrl().equals("")) {
            isTamaraWebViewCall = true;

            llCheckOUt.setVisibility(View.GONE);
            backIV.setVisibility(View.GONE);
            bottomLL.setVisibility(View.GONE);
            titleTV.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);

            success_url = model.getSuccessUrl();
            fail_url = model.getFailedUrl();
            cancle_url = model.getCancelUrl();
            paymentType = model.getProductType();

            mWebView.setListener(this, this);
            mWebView.loadUrl(model.getCheckoutUrl());
            mWebView.setVerticalScrollBarEnabled(true);
            mWebView.setHorizontalScrollBarEnabled(true);
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Log.d("TAG", "onPageStarted URL >>" + url);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        Log.d("TAG", "onPageFinished URL >>" + url);
        backIV.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        // Call save info api once the payment page redirects to a result url
        String modifyUrl = url.replaceAll("\\\\", "");
        // Backslashes are removed before matching, so "a\/b" becomes "a/b". The comparison is a
        // case-insensitive contains against the three stored result URLs.
        if (modifyUrl.toLowerCase().contains(success_url.toLowerCase()) || modifyUrl.toLowerCase().contains(fail_url.toLowerCase()) || modifyUrl.toLowerCase().contains(cancle_url.toLowerCase())) {
            callSaveAdditionalInfo(modifyUrl);
        }
    }

    /**
     * Any page error is passed to callSaveAdditionalInfo with the failing URL, which restores the
     * views and reports only when that URL matches a result URL.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        mProgressBar.setVisibility(View.GONE);
        backIV.setVisibility(View.VISIBLE);

        Log.d("TAG", "onPageError errorCode >>" + errorCode);
        Log.d("TAG", "onPageError description >>" + description);
        Log.d("TAG", "onPageError failingUrl >>" + failingUrl);

        callSaveAdditionalInfo(failingUrl);
    }

    /**
     * Success reports isFailure "false", and fail or cancel report "true". A URL matching none of
     * them restores the views without sending a report.
     */
    private void callSaveAdditionalInfo(String url) {
        llCheckOUt.setVisibility(View.VISIBLE);
        bottomLL.setVisibility(View.VISIBLE);
        titleTV.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);

        if (url.toLowerCase().contains(success_url.toLowerCase())) { // Call save info success api
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType, "false");
        } else if (url.toLowerCase().contains(fail_url.toLowerCase()) || url.toLowerCase().contains(cancle_url.toLowerCase())) { // Call save info failed api
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType, "true");
        }
    }

    /**
     * Unregisters the receiver registered in onCreate, so no broadcast reaches a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
        isTamaraWebViewCall = false;
    }

    /**
     * The external-page and download callbacks of AdvancedWebView.Listener are left empty.
     */
    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

}
