package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.checkout_summary.CheckoutItemAdapter;
import com.fennetor.checkout_summary.CheckoutItemNewAdapter;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_CartListAdapter;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.MoveCartParam;
import com.fennetor.ourapp.model.PaymentMethodModel;
import com.fennetor.ourapp.model.ProductJson;
import com.fennetor.ourapp.model.ShippingMethodModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.MyFreePointsModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingBillingRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.CheckoutSummaryViewModel;

import im.delight.android.webview.AdvancedWebView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener
{
    boolean allow_checkout = true;
    private RecyclerView ItemRecycleView;

    private ArrayList<HashMap<String, String>> ProductData;
    private AppCompatTextView AddChangeAddress;
    private ArrayList<Cart_Product_Model> cart_product_models = new ArrayList<Cart_Product_Model>();
    private Cart_Adapter cart_adapter;

    private Gson converter = new Gson();
    private Type productData = new TypeToken<List<Cart_Product_Model>>() {}.getType();
    /**
     * json is static and shared by every instance of this screen and by other classes that read
     * it.
     */
    public static String json = "";
    private int Total;
    private Ced_CartListAdapter listViewAdapter;
    private String couponcodedata = "";
    private String view_cart_response = "";
    private String saveorderurl = "", payment_shippingurl = "";
    private String finalordercheck = "";
    private Activity mActivity;
    LoopingViewPager summuruLV;
    private BeanPaymentModel model, model1, model2, model3, model4, model5;
    private LinearLayout addressLL, llBottomSection, bottomLL, llCheckoutTotal, llPaymentView, rlOrderTotal;
    private RelativeLayout addressRL;
    private NestedScrollView nestedScrollView;
    private String giftListUrl = "", giftRedeem = "";
    private CartListModel cartListModel;
    private CartRequestModel cartRequestModel;
    private JSONObject checkOutObject;
    private ShippingMethodModel.Payments paymentsModel;
    TextView place_order;
    boolean load = false;
    private BeanCountryModel.Country country;

    private CheckoutItemAdapter checkoutItemAdapter;
    private CheckoutItemNewAdapter checkoutItemNewAdapter;
    private String is_discount = "", couponCode = "", coupanAmnt = "";
    private AppCompatTextView toBeChargeTodayAmount;
    private LinearLayoutCompat llIsTryFreeView,LLMainTryITFree;
    RecyclerView paymentListRV, recycler_cartitems;
    private RelativeLayout TryAtFree;
    private RelativeLayout cart_bottom;
    private NewDynamicPaymentAdapter newDynamicPaymentAdapter;
    private AppCompatTextView toBeChangeToday, returnLbL, returnValue, TVTryITFreeLBL, tryAtFreeLbl, tryAtFreeTVAmount, orderTotalStrike;
    private AppCompatTextView continueBTn;
    private String getTokenURL = "",isTryFree="";
    String mode = "", isSecretKey = "", isPublicKey = "", success_url = "", fail_url = "", cancle_url = "", paymentType = "";
    AppCompatImageView imgTryItFreeInfo;
    AppCompatImageView tryItFreeIMG;
    /**
     * taxamount is a static view reference. It is replaced each time a screen of this kind binds
     * its views.
     */
    public static TextView taxamount;
    private HashMap<String, ArrayList<String>> bundledata;
    private CardView freeShippingCV;
    private String orderID = "", saveOrderID = "";
    private LinearLayout toolbarRL;
    private RelativeLayout relTaxPay;
    private TextView remaining_try_order_tv;
    private ProgressBar tryItFreeSeekBar;
    private ProgressBar seekbar;
    private RelativeLayout relToBeChargeToday;
    private String checkNumberVerify = "", directpaymentauthorize = "", directpaymentconfirm = "", directpayment = "";
    private String isPayForEnable = "", isSTCPayment = "", isCheckoutEnable = "", isTamaraEnable = "", isTamaraPayByInstallments = "";
    private String isCODForEnable = "";
    private LinearLayout llCheckOUt;
    AppCompatTextView tryItFreeTV, freeShippingTV;
    private AppCompatTextView txtTryItFreeTV;
    private AppCompatTextView txtStoreCredit;
    ArrayList<BeanPaymentModel> beanPaymentModelArrayList;
    private DotProgressBar mProgressBar;
    private AdvancedWebView mWebView;
    private HashMap<String, HashMap<String, String>> finalconfigdata;
    private JSONObject jsonObjectpayment;
    private JSONObject PaymentMainObject;
    JSONObject jsonObject;
    private RelativeLayout relReturnInclude;
    AppCompatTextView txtAddress;
    AppCompatTextView txtItems;
    AppCompatTextView txtMyFreePoints;
    AppCompatTextView shipping_head;
    AppCompatTextView shipping_rates;
    AppCompatTextView discount;
    AppCompatTextView applied_store_credit;
    AppCompatTextView taxAndFeesTV;
    AppCompatTextView paymentOption;
    AppCompatTextView grandtotal;
    AppCompatTextView txtoffer;
    AppCompatImageView backIV;
    AppCompatTextView titleTV;
    AppCompatTextView txtpayment;
    public static String payment_method;
    AppCompatTextView taxLabel;
    TextView tax_label;
    TextView cod_fee_text;
    TextView cod_fee_label;
    AppCompatImageView editAddressIV;

    /**
     * This is a boxed Boolean, and it stays null until assigned. Unboxing it before that throws
     * NullPointerException.
     */
    public static Boolean isSelectAnotherPayment;
    private boolean disableCOD;
    private RelativeLayout codChargesRL;
    AppCompatTextView codChargeslabel;
    AppCompatTextView codChargesValue;
    ArrayList<ProductJson> productJsonArrayList, productJsonArrayListfinalList;
    private boolean isCalled;
    AppCompatTextView store_credit_label;
    AppCompatTextView discount_head;
    private String shippingurl = "";
    private String storeCreditCheckUrl;
    private String isStoreCreditApplied;
    JSONObject paymentmethods = null;
    private CheckOutOfferBottomSheet checkOutOfferBottomSheet;
    String payemntmenthods = "";
    AppCompatTextView finalAmountTV, subtotal_head;
    private String store_credit = "";
    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    Ced_FunctionalityList cedFunctionalityList;
    public static boolean isStoreCredit;
    private String paymentNewCode = "";
    private RelativeLayout storeCreditRL;
    private String orderDate = "";
    private String grandTotalWithoutCurrency = "";
    private String shippingFee = "0";
    private RelativeLayout rlMyFreePointsView;
    private String isCodSelect = "";
    private String isFrom = "";
    private AppCompatTextView freePointsAmount;
    /**
     * dialog stays null until a dialog is created.
     */
    private Dialog dialog=null;
    private String storeCreditValueWithoutCurrency="";
    private boolean isTamaraWebViewCall=false;
    private boolean isBackPress=false;
    /**
     * isBroadcastReceive is the once-per-screen guard for the failure broadcast.
     */
    private boolean isBroadcastReceive=false;
    private boolean isStoreCreditAutoApply=false;
    private boolean isFirstAddress=false;
    private AppCompatTextView txt_name;
    private AppCompatTextView txt_city;
    private AppCompatTextView txt_phn, txt_country,txt_neighbour_city;
    private CardView myFreePointsCV,storeCreditCV;
    private CardView addressCV;
    private CardView remainingCV;
    private CardView addAddressCard;
    private AppCompatTextView addNewAddress;
    JSONObject address;
    private AppCompatImageView imgFreePoints,imgNewSwitch;
    private TextView txtRemainingCount;
    private TextView txtNotifyMe;
    private AppCompatTextView FreePointsLabel;
    private AppCompatImageView myFreePointSwitchImage;
    private boolean IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE=false;

    private ArrayList<PaymentMethodModel> paymentMethodModelArrayList=new ArrayList<>();
    private boolean isStoreCreditSwitchTrue=false;
    private boolean isMyFreePointsSwitchTrue=false;
    public Boolean isFromCartView=false;
    String storeCreditvalue = "";
    String oldCheckOutResponse = "";
    private ArrayList<String> giftCardId = new ArrayList<>();
    public ArrayList<String> offerList = new ArrayList<>();
    private Type offerListType = new TypeToken<List<String>>() {}.getType();
    private AppCompatTextView orderTotalName;
    private TextView TVUsedAmount;
    private AppCompatTextView orderTotalAmnt;
    private RelativeLayout subTotalRL;
    private RelativeLayout shippingRL;
    private LinearLayoutCompat tryItFreeLL;
    private LinearLayoutCompat tryItFreeLLBTN;
    private RelativeLayout discountRL;
    private TextView free_trials_are_limited;
    private TextView tryMoreAndGetMoreTV;
    private int stcOtpCount=0;
    private String cod_fee = "";
    /**
     * isCancelPaymentCall is set by the failure receiver before a failure report is posted.
     */
    private boolean isCancelPaymentCall=false;
    private String phoneNo="";
    private String finalGrandTotal="";
    private String refreneceOtp="";
    private String stcPaymentRefrence="";
    /**
     * paymentcode is static and shared across instances. It is sent as "additional_info" in the
     * failure report.
     */
    public static String paymentcode="";
    private AppCompatEditText otpET;
    // Reports a failed payment for the given order to the server, once per screen.
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The flag is set before the extras are checked, so only the first
                // "call_cancel_payment" broadcast this screen receives is handled. A later one is
                // ignored even when the first one lacked "order_id" or "failure".
                if(isBroadcastReceive){
                    return;
                }
                isBroadcastReceive=true;
                if (intent.hasExtra("order_id") && intent.hasExtra("failure")) {
                    // The try-for-free flag is read again from the intent that launched this
                    // screen, not from the broadcast intent.
                    if(getIntent().getStringExtra("key_is_try_true")!=null){
                        isTryFree = getIntent().getStringExtra("key_is_try_true");
                    }

                    // A non-null jsonObject means a failure report is already in flight.
                    // setFinalordercheck sets it back to null once the server answers, so a
                    // repeated failure for the same screen is not posted twice.
                    if (intent.getStringExtra("failure").equals("1") && jsonObject==null) {
                        Log.e("CALL_TYPE_API", "IS === true");
                        saveOrderID = intent.getStringExtra("order_id");
                        try
                        {
                            jsonObject = new JSONObject();
                            jsonObject.put("order_id", saveOrderID);
                            // paymentcode is static and is loaded from the session in onCreate.
                            // Every instance of this screen shares it, so the value sent is
                            // whatever was loaded last.
                            jsonObject.put("additional_info", paymentcode);
                            jsonObject.put("failure", "true");
                            // If the session has no store id, the report is sent with store "1".
                            String storeID = ced_sessionManagement_login.getStoreId();
                            if (storeID != null)
                            {
                                jsonObject.put("store_id", ced_sessionManagement_login.getStoreId());
                            }
                            else
                            {
                                jsonObject.put("store_id", "1");
                            }
                            // After this block isCancelPaymentCall is always true, so the report
                            // is always posted. The flag is never cleared here.
                            if (!isCancelPaymentCall)
                            {
                                isCancelPaymentCall = true;
                            }
                            if (isCancelPaymentCall)
                            {
                                setFinalordercheck(jsonObject);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    SaveShippingBillingRequestModel saveShippingBillingRequestModel = new SaveShippingBillingRequestModel();
    MyFreePointsModel myFreePointsModel = new MyFreePointsModel();
    MoveCartParam moveCartParam=new MoveCartParam();

    /**
     * Posts the given JSON to finalordercheck, which getALlURL fills in. The response handler
     * hides the progress bar and clears the cached COD-disable preference. It also logs the
     * checkout-failed event, releases the in-flight guard, reloads the gift list, shows the
     * payment-failed toast and resets the selected tab to "0".
     */
    public void setFinalordercheck(JSONObject object) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            new Ced_ClientRequestResponseRest(result -> {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                Log.i("FinalData", "" + result.toString());
                Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                // The result must be JSON object text. The parsed "success" value is not used.
                new JSONObject(result.toString()).optString("success");
                callAnalyticsEventCheckoutFailed();
                // Clearing jsonObject lets the broadcast receiver accept a new failure report. A
                // later report is still blocked by isBroadcastReceive.
                jsonObject=null;
                callGetGiftList();
                Toast.makeText(this, getResources().getString(R.string.payment_failed), Toast.LENGTH_SHORT).show();
                GlobleVariables.SELECTED_TAB = "0";
            }, Checkout_Summary.this, "POST", object.toString()).execute(finalordercheck);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setLayoutDirection(this);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.updated_new_checkout_page, contentFrameLayout, true);
        mActivity = this;
        country=ViewUtils.getCurrentCountryData(this);
        // This is a static flag shared across screens. It is reset on every creation so that a
        // gift card seen in an earlier checkout does not carry over.
        AppConstant.IN_CART_HAVE_GIFT_CART=false;
        // The receiver is registered on the application context through LocalBroadcastManager.
        // Only broadcasts sent inside this app with the "call_cancel_payment" action reach it.
        LocalBroadcastManager.getInstance(getApplicationContext()).
                registerReceiver(broadcastReceiver, new IntentFilter("call_cancel_payment"));
        checkoutSummaryViewModel = new BaseViewModelFactory().create(CheckoutSummaryViewModel.class);
        ced_sessionManagement = new Ced_SessionManagement(mActivity);
        ced_sessionManagementlogin = new Ced_SessionManagement_login(mActivity);
        cedFunctionalityList = new Ced_FunctionalityList(mActivity);
        finalconfigdata = new HashMap<>();
        bundledata = new HashMap<>();

        productJsonArrayList = new ArrayList<>();
        beanPaymentModelArrayList = new ArrayList<>();
        jsonObjectpayment = new JSONObject();

        // These are static fields, so they are refreshed from the session each time the screen is
        // created.
        paymentcode = ced_sessionManagement.getpaymentMethodCode();
        payment_method = ced_sessionManagement.getpaymentMethod();
        // Order matters here. URLs are set first so later requests have their endpoints.
        // getIntentData must run before ProcessViewCartData, because cartListModel comes only from
        // the "oldCheckOutResponse" or "model" extras. If neither extra is present, null is
        // passed. initView must run before any text is set on the views.
        getALlURL();
        getIntentData();
        initView();
        getGiftCardList();
        handleApi();
        setLabels();
        ProcessViewCartData(cartListModel);
        try {
            // The saved address is optional. When it is empty or null, the address views keep
            // their layout defaults.
            if (Util.notNullEmpty(ced_sessionManagement.getaddressjson())) {
                address = new JSONObject(ced_sessionManagement.getaddressjson());
                // getString throws JSONException for a missing key. Any fields after the missing
                // key are then left unset, because the catch below only prints the error.
                txt_name.setText(address.getString("billingCountry"));
                txt_city.setText(address.getString("billingCity"));
                txt_neighbour_city.setText(address.getString("neighbour_name"));
                // The phone code comes from the current country, for example code "966" with
                // number "500000000" is shown as "+966 500000000".
                txt_country.setText(String.format("+%s %s",country.getPhoneCode(),address.getString("billingTel")));
                // The stored name may carry a "gigabyte" suffix that is not shown
                if(address.getString("billingName").contains("gigabyte"))
                {
                    // substring keeps only the text before the first "gigabyte". For "Sara
                    // gigabyte" it shows "Sara ".
                    txt_phn.setText(address.getString("billingName").substring(0,address.getString("billingName").indexOf("gigabyte")));
                }
                else
                {
                    txt_phn.setText(address.getString("billingName"));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every endpoint is a fixed absolute URL on one host. Changing the host means editing each
     * line.
     */
    private void getALlURL() {
        saveorderurl = "https://shop.example/rest/V1/mobiconnect/checkout/saveorder";
        giftListUrl = "https://shop.example/rest/V1/mobiconnect/catalog/giftcard";
        finalordercheck = "https://shop.example/rest/V1/mobiconnect/checkout/additionalinfo";
        giftRedeem = "https://shop.example/rest/V1/giftredeem";
        checkNumberVerify = "https://shop.example/rest/V1/stc/setstcvarify";
        directpaymentauthorize = "https://shop.example/rest/V1/stc/directpaymentauthorize";
        directpaymentconfirm = "https://shop.example/rest/V1/stc/directpaymentconfirm";
        directpayment = "https://shop.example/rest/V1/stc/directpayment";
        shippingurl = "https://shop.example/rest/V1/mobiconnect/checkout/getshippingpayament";
        payment_shippingurl = "https://shop.example/rest/V1/mobiconnect/checkout/saveshippingpayament";
        storeCreditCheckUrl = "https://shop.example/rest/V1/mobiconnect/setStoreCredit";
        // This URL ends with a slash, so the caller is expected to append a path segment.
        getTokenURL = "https://shop.example/rest/V1/checkoutkeys/";
    }

    /**
     * Each extra is copied only when present, so fields keep their "" defaults otherwise. Extras
     * are read once, at creation.
     */
    private void getIntentData() {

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
        if (getIntent().getStringExtra("isCodSelect") != null) {
            isCodSelect = getIntent().getStringExtra("isCodSelect");
        }
        if (getIntent().getStringExtra("isFrom") != null) {
            isFrom = getIntent().getStringExtra("isFrom");
        }
        if(getIntent().getStringExtra("key_is_try_true")!=null){
            isTryFree=getIntent().getStringExtra("key_is_try_true");
        }
        // When both "oldCheckOutResponse" and "model" are present, the "model" block runs second
        // and its values replace these.
        if (getIntent().getStringExtra("oldCheckOutResponse") != null) {
            oldCheckOutResponse = getIntent().getStringExtra("oldCheckOutResponse");
            try {
                checkOutObject = new JSONObject(oldCheckOutResponse);
                // Only JSONException is caught. A Gson mapping error from fromJson is not handled
                // here.
                cartListModel = converter.fromJson(checkOutObject.toString(), CartListModel.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (getIntent().getStringExtra("model") != null) {
            oldCheckOutResponse = getIntent().getStringExtra("model");
            try {
                checkOutObject = new JSONObject(oldCheckOutResponse);
                cartListModel = converter.fromJson(checkOutObject.toString(), CartListModel.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // hasExtra is used instead of a null check, so an extra explicitly set to null makes
        // cod_fee null rather than "".
        if (getIntent().hasExtra("cod_fee")) {
            cod_fee = getIntent().getStringExtra("cod_fee");
        }
    }

}
