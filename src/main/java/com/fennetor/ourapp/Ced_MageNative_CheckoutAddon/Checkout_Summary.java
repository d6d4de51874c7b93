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
import android.graphics.Paint;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fennetor.ourapp.Ced_MageNative_Activity.FullImageView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_AddAddress;
import com.fennetor.ourapp.util.LabelKey;
import java.util.Objects;
import com.fennetor.ourapp.model.ApplyAndRemoveStoreCreditParam;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import com.fennetor.ourapp.model.RemoveStoreCreditParam;
import com.fennetor.ourapp.model.TryItFreeProgress;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.FreeCartListActivity;
import java.util.Collections;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.payfortintegration.Ced_Pay_Fort;
import java.util.Iterator;
import org.json.JSONArray;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.ourapp.ced_checkout_payment.Ced_CheckoutPayment;
import com.fennetor.viewmodel.PurchaseCheckoutModel;
import android.provider.Settings;
import com.fennetor.base.BaseActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import androidx.annotation.Nullable;
import co.tamara.sdk.TamaraPaymentHelper;
import com.fennetor.ourapp.model.requestModel.GetTamaraKeysRequestModel;
import com.fennetor.ourapp.payfortintegration.Global_Variables;
import java.util.UUID;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import com.fennetor.ourapp.Ced_MageNative_CMS.CommonWebView;
import com.fennetor.ourapp.model.GetTamaraKeysModel;
import com.fennetor.ourapp.util.CustomTypefaceSpan;

/**
 * Implements the payment adapter's callbacks (onItemClick, onInfoClicked) and the web view
 * listener for the tamara checkout pages; the page layout is inflated into the parent's frame
 * container in onCreate rather than set as the content view.
 */
public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener
{
    boolean allow_checkout = true;
    private RecyclerView ItemRecycleView;

    private ArrayList<HashMap<String, String>> ProductData;
    private AppCompatTextView AddChangeAddress;
    /**
     * Shared item list: setData(String) refills it from cartListModel, the item adapters hold this
     * same instance, the gift card checks scan it by product id, and it is passed as
     * order_cart_data to the card payment and order screens. It stays empty until setData(String)
     * runs.
     */
    private ArrayList<Cart_Product_Model> cart_product_models = new ArrayList<Cart_Product_Model>();
    private Cart_Adapter cart_adapter;

    /**
     * Turns the intent's checkout JSON into a CartListModel in getIntentData.
     */
    private Gson converter = new Gson();
    private Type productData = new TypeToken<List<Cart_Product_Model>>() {}.getType();
    /**
     * Static JSON array of ProductJson entries built in setData(String); it is sent as productJson
     * to the PayFort screen and given to the purchase and failed-checkout analytics calls. Being
     * static, its value outlives this screen instance.
     */
    public static String json = "";
    private int Total;
    private Ced_CartListAdapter listViewAdapter;
    private String couponcodedata = "";
    private String view_cart_response = "";
    /**
     * Endpoints are filled by getALlURL during onCreate, before any request method runs; they are
     * empty strings until then.
     */
    private String saveorderurl = "", payment_shippingurl = "";
    /**
     * Endpoint that records an order's payment outcome (payment code plus a failure flag); both
     * setFinalordercheck and saveAdditionalinfo post to it.
     */
    private String finalordercheck = "";
    private Activity mActivity;
    LoopingViewPager summuruLV;
    private BeanPaymentModel model, model1, model2, model3, model4, model5;
    private LinearLayout addressLL, llBottomSection, bottomLL, llCheckoutTotal, llPaymentView, rlOrderTotal;
    private RelativeLayout addressRL;
    private NestedScrollView nestedScrollView;
    private String giftListUrl = "", giftRedeem = "";
    /**
     * Current cart snapshot. Seeded from the intent JSON and replaced by every view-cart reply;
     * many click handlers and repaint methods call getData() on it without a null check, so it has
     * to be set before initView's final setData() call.
     */
    private CartListModel cartListModel;
    private CartRequestModel cartRequestModel;
    /**
     * Parsed intent JSON kept beside cartListModel.
     */
    private JSONObject checkOutObject;
    private ShippingMethodModel.Payments paymentsModel;
    TextView place_order;
    /**
     * Set to true once an order is placed with a code that needs no online payment step.
     */
    boolean load = false;
    /**
     * Country data read once in onCreate; it supplies the Arabic and English currency codes and
     * the phone code used when formatting amounts and the phone line.
     */
    private BeanCountryModel.Country country;

    private CheckoutItemAdapter checkoutItemAdapter;
    private CheckoutItemNewAdapter checkoutItemNewAdapter;
    /**
     * couponCode comes from the coupanCode extra; when it is non-empty ProcessViewCartData keeps
     * the grand total with currency in grand_total.
     */
    private String is_discount = "", couponCode = "", coupanAmnt = "";
    private AppCompatTextView toBeChargeTodayAmount;
    private LinearLayoutCompat llIsTryFreeView,LLMainTryITFree;
    RecyclerView paymentListRV, recycler_cartitems;
    private RelativeLayout TryAtFree;
    private RelativeLayout cart_bottom;
    private NewDynamicPaymentAdapter newDynamicPaymentAdapter;
    private AppCompatTextView toBeChangeToday, returnLbL, returnValue, TVTryITFreeLBL, tryAtFreeLbl, tryAtFreeTVAmount, orderTotalStrike;
    private AppCompatTextView continueBTn;
    /**
     * isTryFree is "true" for the try-free flow and "" or "false" for a normal order. It selects
     * the try-it or normal cart id, fills is_try in requests and switches large parts of the
     * layout and the back navigation.
     */
    private String getTokenURL = "",isTryFree="";
    /**
     * Filled from the card token reply in getTokenList, or from the tamara keys in loadWebView
     * (success, fail and cancel URLs plus paymentType); onPageFinished matches visited URLs
     * against them.
     */
    String mode = "", isSecretKey = "", isPublicKey = "", success_url = "", fail_url = "", cancle_url = "", paymentType = "";
    AppCompatImageView imgTryItFreeInfo;
    AppCompatImageView tryItFreeIMG;
    /**
     * Static tax text view; Processdata and callAnalyticsMethod read its text and cut the currency
     * prefix off to get the bare number.
     */
    public static TextView taxamount;
    private HashMap<String, ArrayList<String>> bundledata;
    private CardView freeShippingCV;
    /**
     * orderID is set from the save-order reply and used by the payment steps that follow it;
     * saveOrderID only holds the id taken from a cancel broadcast.
     */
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
    /**
     * Option maps that decide which Ced_CartListAdapter constructor setData(String) uses; onCreate
     * creates both empty.
     */
    private HashMap<String, HashMap<String, String>> finalconfigdata;
    /**
     * Body of the latest payment-method request, rebuilt by callPaymentAPI.
     */
    private JSONObject jsonObjectpayment;
    /**
     * Latest payment-method reply; ProcessViewCartData hands it to updatePaymentList so the COD
     * and tamara disable flags follow the new totals.
     */
    private JSONObject PaymentMainObject;
    /**
     * Body of a pending cancel-broadcast report. While it is non-null a further failure broadcast
     * is not reported; setFinalordercheck's reply sets it back to null.
     */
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
    /**
     * Static payment method name, restored from the session in onCreate, replaced on each
     * selection and saved back by callSaveShippingMethod.
     */
    public static String payment_method;
    AppCompatTextView taxLabel;
    TextView tax_label;
    TextView cod_fee_text;
    TextView cod_fee_label;
    AppCompatImageView editAddressIV;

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
    /**
     * Parsed "payments" object of the latest payment reply; parseJsonObject reads bottom_logo from
     * it for the card method.
     */
    JSONObject paymentmethods = null;
    private CheckOutOfferBottomSheet checkOutOfferBottomSheet;
    String payemntmenthods = "";
    AppCompatTextView finalAmountTV, subtotal_head;
    private String store_credit = "";
    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    Ced_FunctionalityList cedFunctionalityList;
    /**
     * Static store credit state, copied from the switch after a successful apply request.
     */
    public static boolean isStoreCredit;
    /**
     * Code of the method chosen in the list; empty until onItemClick runs, and both submit buttons
     * refuse a paid order while it is empty.
     */
    private String paymentNewCode = "";
    private RelativeLayout storeCreditRL;
    /**
     * Order date from the save-order reply, passed on to the card payment screen and the order
     * view.
     */
    private String orderDate = "";
    /**
     * Grand total string kept from the last repaint for the purchase analytics event.
     */
    private String grandTotalWithoutCurrency = "";
    private String shippingFee = "0";
    private RelativeLayout rlMyFreePointsView;
    /**
     * isCodSelect from the intent; a value other than "1" is one of the conditions that resets the
     * COD charge row.
     */
    private String isCodSelect = "";
    /**
     * isFrom from the intent; "address_listing" or "IdVerification" makes back press simply finish
     * this screen.
     */
    private String isFrom = "";
    private AppCompatTextView freePointsAmount;
    /**
     * Holds the try-free not-available dialog so its close and learn-more handlers can dismiss it.
     */
    private Dialog dialog=null;
    /**
     * Store credit balance without currency; a value of "0" blocks the store credit auto-apply in
     * ProcessViewCartData.
     */
    private String storeCreditValueWithoutCurrency="";
    /**
     * True while the tamara web checkout is shown; back press, the page callbacks and onDestroy
     * turn it off.
     */
    private boolean isTamaraWebViewCall=false;
    /**
     * Marks that the tamara page was left by back press, so the saveAdditionalinfo reply brings
     * the checkout views back.
     */
    private boolean isBackPress=false;
    /**
     * Lets the cancel broadcast receiver act once; getTokenList clears it before opening the card
     * payment screen.
     */
    private boolean isBroadcastReceive=false;
    /**
     * Store credit auto-apply may run only once per screen instance.
     */
    private boolean isStoreCreditAutoApply=false;
    /**
     * Set by onResume before a forced cart reload, so ProcessViewCartData rebuilds the saved
     * address from the cart's default address.
     */
    private boolean isFirstAddress=false;
    private AppCompatTextView txt_name;
    private AppCompatTextView txt_city;
    private AppCompatTextView txt_phn, txt_country,txt_neighbour_city;
    private CardView myFreePointsCV,storeCreditCV;
    private CardView addressCV;
    private CardView remainingCV;
    private CardView addAddressCard;
    private AppCompatTextView addNewAddress;
    /**
     * Address JSON restored from the session with the keys billingName, billingCountry,
     * billingCity, neighbour_name, billingTel and address_id; continueBTn needs a non-empty
     * address_id in it.
     */
    JSONObject address;
    private AppCompatImageView imgFreePoints,imgNewSwitch;
    private TextView txtRemainingCount;
    private TextView txtNotifyMe;
    private AppCompatTextView FreePointsLabel;
    private AppCompatImageView myFreePointSwitchImage;
    /**
     * Set when isTamaraEnableOrNot finds a gift card product; onInfoClicked then explains the
     * disabled tamara methods with the gift card message.
     */
    private boolean IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE=false;

    /**
     * Methods shown in the payment list. The adapter holds this same list, so changing it and
     * calling notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<PaymentMethodModel> paymentMethodModelArrayList=new ArrayList<>();
    /**
     * Local switch states; the apply and remove requests send both of them each time, so one
     * request covers store credit and points together.
     */
    private boolean isStoreCreditSwitchTrue=false;
    private boolean isMyFreePointsSwitchTrue=false;
    public Boolean isFromCartView=false;
    String storeCreditvalue = "";
    /**
     * Raw checkout JSON from the intent, forwarded to the address, ID verification and card
     * payment screens so they can come back here with the same data.
     */
    String oldCheckOutResponse = "";
    /**
     * Parent product ids of gift cards loaded by getGiftCardList; a cart product whose id appears
     * here disables COD and tamara.
     */
    private ArrayList<String> giftCardId = new ArrayList<>();
    /**
     * Offer strings from the payment reply; their count drives the txtoffer label and its
     * visibility.
     */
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
    /**
     * Resends used in the current OTP dialog; taps at counts 0, 1 and 2 resend, the next tap
     * closes the dialog and resets the count.
     */
    private int stcOtpCount=0;
    private String cod_fee = "";
    private boolean isCancelPaymentCall=false;
    /**
     * Phone number from the intent, used only by DirectPaymentMethod.
     */
    private String phoneNo="";
    /**
     * Grand total from the save-order reply; it is the amount for card, STC authorize and direct
     * payment unless a strike value applies.
     */
    private String finalGrandTotal="";
    /**
     * OTP and payment references returned by the STC authorize call and needed by the confirm
     * call.
     */
    private String refreneceOtp="";
    private String stcPaymentRefrence="";
    /**
     * Static payment code used in the shipping, order and payment-result requests; "free" is set
     * for zero totals and onItemClick replaces it on each selection.
     */
    public static String paymentcode="";
    /**
     * OTP field of the current STC dialog, replaced each time the dialog opens.
     */
    private AppCompatEditText otpET;
    // Reports a failed payment for the given order to the server, once per screen.
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the first broadcast is handled until getTokenList clears the flag again.
                if(isBroadcastReceive){
                    return;
                }
                isBroadcastReceive=true;
                // Both extras must be present; any other broadcast is ignored but still uses up
                // the guard above.
                if (intent.hasExtra("order_id") && intent.hasExtra("failure")) {
                    // Refreshes the flow flag from the launching intent before reporting.
                    if(getIntent().getStringExtra("key_is_try_true")!=null){
                        isTryFree = getIntent().getStringExtra("key_is_try_true");
                    }

                    // Only a failure value of "1" is reported, and only when no earlier report is
                    // still waiting for its reply.
                    if (intent.getStringExtra("failure").equals("1") && jsonObject==null) {
                        Log.e("CALL_TYPE_API", "IS === true");
                        saveOrderID = intent.getStringExtra("order_id");
                        try
                        {
                            jsonObject = new JSONObject();
                            jsonObject.put("order_id", saveOrderID);
                            // additional_info carries the static paymentcode as it stands when the
                            // broadcast arrives.
                            jsonObject.put("additional_info", paymentcode);
                            jsonObject.put("failure", "true");
                            // Falls back to store id "1" when the session holds none.
                            String storeID = ced_sessionManagement_login.getStoreId();
                            if (storeID != null)
                            {
                                jsonObject.put("store_id", ced_sessionManagement_login.getStoreId());
                            }
                            else
                            {
                                jsonObject.put("store_id", "1");
                            }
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

    /**
     * Request models kept as fields so the observers in handleApi can pass the body that was sent
     * to the error event.
     */
    SaveShippingBillingRequestModel saveShippingBillingRequestModel = new SaveShippingBillingRequestModel();
    MyFreePointsModel myFreePointsModel = new MyFreePointsModel();
    MoveCartParam moveCartParam=new MoveCartParam();

    /**
     * Posts a payment failure record to finalordercheck. The reply clears IS_COD_DISABLE, logs the
     * failed-checkout analytics event, resets jsonObject so later cancel broadcasts can report
     * again, calls callGetGiftList, shows the payment failed toast and sets the global selected
     * tab to "0".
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
                new JSONObject(result.toString()).optString("success");
                callAnalyticsEventCheckoutFailed();
                jsonObject=null;
                callGetGiftList();
                Toast.makeText(this, getResources().getString(R.string.payment_failed), Toast.LENGTH_SHORT).show();
                GlobleVariables.SELECTED_TAB = "0";
            }, Checkout_Summary.this, "POST", object.toString()).execute(finalordercheck);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Order matters here: getIntentData must fill isTryFree and cartListModel before initView,
     * whose branches and final setData() call read both; getGiftCardList then starts the request
     * chain that ends in the payment list, handleApi attaches the LiveData observers, and
     * ProcessViewCartData paints the intent snapshot at once. Finally any address saved in the
     * session is written into the address card.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the locale's layout direction before the page is inflated.
        ViewUtils.setLayoutDirection(this);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.updated_new_checkout_page, contentFrameLayout, true);
        mActivity = this;
        country=ViewUtils.getCurrentCountryData(this);
        // Clears the static gift card flag left by an earlier screen; the gift card checks set it
        // again when they find one.
        AppConstant.IN_CART_HAVE_GIFT_CART=false;
        // Listens for the local "call_cancel_payment" broadcast; the receiver is removed in
        // onDestroy.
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

        // Restores the last payment code and name saved by callSaveShippingMethod.
        paymentcode = ced_sessionManagement.getpaymentMethodCode();
        payment_method = ced_sessionManagement.getpaymentMethod();
        getALlURL();
        getIntentData();
        initView();
        getGiftCardList();
        handleApi();
        setLabels();
        ProcessViewCartData(cartListModel);
        try {
            // The address views are filled crosswise to their names: txt_name gets billingCountry,
            // txt_phn gets billingName and txt_country gets the phone. A missing key throws
            // JSONException, which is logged and leaves the later fields unset.
            if (Util.notNullEmpty(ced_sessionManagement.getaddressjson())) {
                address = new JSONObject(ced_sessionManagement.getaddressjson());
                txt_name.setText(address.getString("billingCountry"));
                txt_city.setText(address.getString("billingCity"));
                txt_neighbour_city.setText(address.getString("neighbour_name"));
                // Example: phone code 1 and billingTel "555" show as "+1 555".
                txt_country.setText(String.format("+%s %s",country.getPhoneCode(),address.getString("billingTel")));
                // The stored name may carry a "gigabyte" suffix that is not shown
                if(address.getString("billingName").contains("gigabyte"))
                {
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
     * Sets every endpoint this screen posts to; it must run before any request method. getTokenURL
     * is used exactly as given by getTokenList.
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
        getTokenURL = "https://shop.example/rest/V1/checkoutkeys/";
    }

    /**
     * Copies optional extras into fields, keeping the "" defaults for any that are absent. The
     * checkout snapshot can arrive as "oldCheckOutResponse" or "model"; when both are present the
     * later "model" wins and also overwrites oldCheckOutResponse. A JSON error is logged and
     * leaves cartListModel as it was.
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
        if (getIntent().getStringExtra("oldCheckOutResponse") != null) {
            oldCheckOutResponse = getIntent().getStringExtra("oldCheckOutResponse");
            try {
                // The snapshot is parsed twice: once into checkOutObject, then its text is read by
                // Gson into CartListModel.
                checkOutObject = new JSONObject(oldCheckOutResponse);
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
        if (getIntent().hasExtra("cod_fee")) {
            cod_fee = getIntent().getStringExtra("cod_fee");
        }
    }









    /**
     * Binds every view, sets the item adapter on the still-empty shared list, shows or hides
     * sections for the try-free or normal flow, wires all click listeners, and ends with
     * setData(), which reads cartListModel.
     */
    @SuppressLint("CutPasteId")
    private void initView() {
        mProgressBar = findViewById(R.id.dp_bounce);

        codChargeslabel = findViewById(R.id.codChargeslabel);
        codChargesValue = findViewById(R.id.codChargesValue);

        nestedScrollView = findViewById(R.id.nestedScrollView);

        store_credit_label = findViewById(R.id.store_credit_label);
        applied_store_credit = findViewById(R.id.applied_store_credit);
        tax_label = findViewById(R.id.taxLabel);
        taxamount = findViewById(R.id.taxamount);
        cod_fee_label = findViewById(R.id.cod_fee_label);
        paymentOption = findViewById(R.id.txt_payment_option);
        freeShippingCV = findViewById(R.id.freeShippingCV);
        seekbar = findViewById(R.id.seekBar);
        freeShippingTV = findViewById(R.id.freeShippingTV);
        txtAddress = findViewById(R.id.txtAddress);
        txtpayment = findViewById(R.id.txtpayment);
        txtItems = findViewById(R.id.txtItems);
        subtotal_head = findViewById(R.id.subtotal_head);
        shipping_head = findViewById(R.id.shipping_head);
        discount_head = findViewById(R.id.discount_head);
        shipping_rates = findViewById(R.id.shipping_rates);
        paymentListRV = findViewById(R.id.paymentListRV);
        summuruLV = findViewById(R.id.summuruLV);
        editAddressIV = findViewById(R.id.editAddressIV);
        finalAmountTV = findViewById(R.id.finalAmountTV);
        taxAndFeesTV = findViewById(R.id.taxAndFeesTV);
        titleTV = findViewById(R.id.titleTV);
        addressLL = findViewById(R.id.addressLL);
        place_order = findViewById(R.id.place_order);
        txtoffer = findViewById(R.id.txtoffer);
        backIV = findViewById(R.id.backIV);
        grandtotal = findViewById(R.id.grand_total);
        discount = findViewById(R.id.discount);
        tryItFreeTV = findViewById(R.id.tryItFreeTV);
        imgTryItFreeInfo = findViewById(R.id.imgTryItFreeInfo);
        remaining_try_order_tv = findViewById(R.id.remaining_try_order_tv);
        txtRemainingCount = findViewById(R.id.txtRemainingCount);
        free_trials_are_limited = findViewById(R.id.free_trials_are_limited);
        tryItFreeSeekBar = findViewById(R.id.seek_bar);
        llIsTryFreeView = findViewById(R.id.llIsTryFreeView);
        tryItFreeLLBTN = findViewById(R.id.tryItFreeLLBTN);
        bottomLL = findViewById(R.id.bottomLL);
        discountRL = findViewById(R.id.discountRL);

        continueBTn = findViewById(R.id.checkout_button);


        TryAtFree = findViewById(R.id.TryAtFree);
        tryAtFreeLbl = findViewById(R.id.tryAtFreeLbl);
        tryAtFreeTVAmount = findViewById(R.id.tryAtFreeTVAmount);


        storeCreditCV = findViewById(R.id.storeCreditCV);
        TVUsedAmount = findViewById(R.id.TVUsedAmount);
        txtStoreCredit = findViewById(R.id.txtStoreCredit);
        codChargesRL = findViewById(R.id.codChargesRL);
        rlOrderTotal = findViewById(R.id.rlOrderTotal);
        orderTotalName = findViewById(R.id.orderTotalName);
        orderTotalAmnt = findViewById(R.id.orderTotalAmnt);
        relTaxPay = findViewById(R.id.relTaxPay);
        relReturnInclude = findViewById(R.id.relReturnInclude);
        returnLbL = findViewById(R.id.returnLbL);
        returnValue = findViewById(R.id.returnValue);
        tryItFreeIMG = findViewById(R.id.tryItFreeIMG);

        tryItFreeLL = findViewById(R.id.tryItFreeLL);
        LLMainTryITFree = findViewById(R.id.LLMainTryITFree);
        txtTryItFreeTV = findViewById(R.id.txtTryItFreeTV);
        tryMoreAndGetMoreTV = findViewById(R.id.tryMoreAndGetMoreTV);
        txtNotifyMe = findViewById(R.id.txtNotifyMe);
        orderTotalStrike = findViewById(R.id.orderTotalStrike);
        TVTryITFreeLBL = findViewById(R.id.TVTryITFreeLBL);
        llCheckOUt = findViewById(R.id.llCheckOUt);
        mWebView = (AdvancedWebView) findViewById(R.id.webVIew);
        llBottomSection = findViewById(R.id.llBottomSection);
        toolbarRL = findViewById(R.id.toolbarRL);
        llCheckoutTotal = findViewById(R.id.llCheckoutTotal);
        remainingCV = findViewById(R.id.remainingCV);
        addressRL = findViewById(R.id.addressRL);
        ItemRecycleView = findViewById(R.id.ItemRecycleView);
        llPaymentView = findViewById(R.id.llPaymentView);
        // The payment section stays hidden until a payment reply brings at least one method.
        llPaymentView.setVisibility(View.GONE);
        recycler_cartitems = findViewById(R.id.recycler_cartitems);
        myFreePointsCV = findViewById(R.id.myFreePointsCV);
        txtMyFreePoints = findViewById(R.id.txtMyFreePoints);
        imgFreePoints = findViewById(R.id.imgFreePoints);
        FreePointsLabel = findViewById(R.id.FreePointsLabel);
        rlMyFreePointsView = findViewById(R.id.rlMyFreePointsView);
        subTotalRL = findViewById(R.id.subTotalRL);
        shippingRL = findViewById(R.id.shippingRL);
        storeCreditRL = findViewById(R.id.storeCreditRL);
        freePointsAmount = findViewById(R.id.freePointsAmount);
        imgNewSwitch = findViewById(R.id.imgNewSwitch);
        myFreePointSwitchImage = findViewById(R.id.myFreePointSwitchImage);
        AddChangeAddress = findViewById(R.id.AddChangeAddress);

        addressCV = findViewById(R.id.addressCV);
        addAddressCard = findViewById(R.id.addAddressCard);
        addNewAddress = findViewById(R.id.addNewAddress);
        cart_bottom = findViewById(R.id.cart_bottom);
        relToBeChargeToday = findViewById(R.id.relToBeChargeToday);

        toBeChangeToday = findViewById(R.id.toBeChangeToday);
        toBeChargeTodayAmount = findViewById(R.id.toBeChargeTodayAmount);

        txt_name = findViewById(R.id.txt_name);
        txt_phn = findViewById(R.id.txt_phn);
        txt_country = findViewById(R.id.txt_country);
        txt_city = findViewById(R.id.txt_city);
        txt_neighbour_city = findViewById(R.id.txt_neighbour_city);


        recycler_cartitems.setLayoutManager(new LinearLayoutManager(Checkout_Summary.this, LinearLayoutManager.VERTICAL
                , false));

        // The adapter wraps the shared cart_product_models, which setData(String) fills later.
        checkoutItemNewAdapter = new CheckoutItemNewAdapter(Checkout_Summary.this, cart_product_models
                , false, isTryFree);
        ItemRecycleView.setAdapter(checkoutItemNewAdapter);

        // Starting at "0" lets ProcessViewCartData consider auto-applying store credit.
        isStoreCreditApplied = "0";


        // Try-free hides the free points card and shows a zero amount in the locale's currency;
        // the normal flow shows the card only when POINT_USE_IN_CART_CHECKOUT_NORMAL_ORDER is "1".
        if (isTryFree.equals("true")) {
            myFreePointsCV.setVisibility(View.GONE);
            rlMyFreePointsView.setVisibility(View.GONE);
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                freePointsAmount.setText(String.format("%s %s", "" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr(), "0"));
            } else {
                freePointsAmount.setText(String.format("%s %s", "" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn(), "0"));
            }

        } else {
            if (Objects.equals(realmManager.getSetting(AppConstant.POINT_USE_IN_CART_CHECKOUT_NORMAL_ORDER, "0"), "1")) {
                myFreePointsCV.setVisibility(View.VISIBLE);
                rlMyFreePointsView.setVisibility(View.VISIBLE);

            } else {
                myFreePointsCV.setVisibility(View.GONE);
                rlMyFreePointsView.setVisibility(View.GONE);
            }


            // A saved points value shows the amount row even when the card was hidden just above;
            // with none saved, the row shows "<currency> 0" and is hidden.
            if (!ced_sessionManagementlogin.getMyFreePoints().isEmpty()) {
                freePointsAmount.setText(ced_sessionManagementlogin.getMyFreePoints());
                rlMyFreePointsView.setVisibility(View.VISIBLE);

            } else {
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    freePointsAmount.setText(String.format("%s %s", "" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr(), "0"));
                } else {
                    freePointsAmount.setText(String.format("%s %s", "" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn(), "0"));
                }
                rlMyFreePointsView.setVisibility(View.GONE);
            }
        }

        backIV.setOnClickListener(view -> onBackPressed());

        txtoffer.setOnClickListener(view -> openOfferView());

        // With a real default address (entityId non-empty and not "0") this opens the address list
        // for result 11111, passing the session address id in preference to the cart's. Otherwise
        // it opens the add-address form for result 22222, but only when the button's text equals
        // the add-new-address label.
        AddChangeAddress.setOnClickListener(view -> {
            if (cartListModel.getData().getDefaultAddress() != null &&
                    Util.notNullEmpty(cartListModel.getData().getDefaultAddress().entityId) &&
                    !cartListModel.getData().getDefaultAddress().entityId.equals("0")
            ) {
                Intent intent = new Intent(Checkout_Summary.this, AddressListActivity.class);
                intent.putExtra("add_new_address", "true");

                if (address != null) {
                    intent.putExtra("address_id", address.optString("address_id"));
                } else {
                    if (cartListModel.getData().getDefaultAddress() != null) {
                        intent.putExtra("address_id", cartListModel.getData().getDefaultAddress().entityId);
                    }
                }
                intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                intent.putExtra("key_is_try_true", isTryFree);
                startActivityForResult(intent, 11111);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                if (AddChangeAddress.getText().toString().trim().equals(Util.setLabel(Checkout_Summary.this, getString(R.string.add_a_new_address), "add_a_new_address"))) {
                    Intent intent = new Intent(getApplicationContext(), Ced_AddAddress.class);
                    intent.putExtra("from_checkout", "true");
                    intent.putExtra("add_new_address", "true");
                    intent.putExtra("StoreId", ced_sessionManagement_login.getStoreId());
                    intent.putExtra("key_is_try_true", isTryFree);
                    startActivityForResult(intent, 22222);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            }
        });

        // Starts the add-address form without waiting for a result; the snapshot and flow flag go
        // along so the form can lead back here.
        addNewAddress.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Ced_AddAddress.class);
            intent.putExtra("from_checkout", "true");
            intent.putExtra("is_first_add_address_from_checkout", "true");
            intent.putExtra("StoreId", ced_sessionManagement_login.getStoreId());
            intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
            intent.putExtra("add_new_address", "true");
            intent.putExtra("key_is_try_true", isTryFree);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        // backToAddressListing finishes this screen after opening the list.
        editAddressIV.setOnClickListener(view -> {
            backToAddressListing();
        });


        // Try-free submits through continueBTn and hides store credit, points, COD and free
        // shipping while showing the "to be charged today" row. The normal flow submits through
        // place_order in the bottom bar, with store credit, COD, free shipping and the try-it-free
        // teaser visible.
        if (isTryFree.equals("true")) {
            llIsTryFreeView.setVisibility(View.GONE);
            continueBTn.setVisibility(View.VISIBLE);
            TryAtFree.setVisibility(View.GONE);
            storeCreditCV.setVisibility(View.GONE);
            rlOrderTotal.setVisibility(View.VISIBLE);
            relReturnInclude.setVisibility(View.GONE);
            myFreePointsCV.setVisibility(View.GONE);
            rlMyFreePointsView.setVisibility(View.GONE);

            bottomLL.setVisibility(View.GONE);
            freeShippingCV.setVisibility(View.GONE);
            discountRL.setVisibility(View.VISIBLE);

            codChargesRL.setVisibility(View.GONE);

            LLMainTryITFree.setVisibility(View.GONE);
            relToBeChargeToday.setVisibility(View.VISIBLE);
        } else {

            llIsTryFreeView.setVisibility(View.GONE);
            continueBTn.setVisibility(View.GONE);
            TryAtFree.setVisibility(View.GONE);
            storeCreditCV.setVisibility(View.VISIBLE);
            rlOrderTotal.setVisibility(View.VISIBLE);
            relReturnInclude.setVisibility(View.GONE);

            bottomLL.setVisibility(View.VISIBLE);
            codChargesRL.setVisibility(View.VISIBLE);
            freeShippingCV.setVisibility(View.VISIBLE);
            discountRL.setVisibility(View.VISIBLE);
            LLMainTryITFree.setVisibility(View.VISIBLE);
            relToBeChargeToday.setVisibility(View.GONE);
        }


        // The try-it progress card follows the IS_SHOW_TRY_FREE_PROGRESS_VIEW setting.
        if (realmManager.getSetting(AppConstant.IS_SHOW_TRY_FREE_PROGRESS_VIEW, "0").equals("1")) {
            remainingCV.setVisibility(View.VISIBLE);
        } else {
            remainingCV.setVisibility(View.GONE);
        }


        // Hides the parent's toolbars; this page draws its own back icon.
        bottom_toolbar.setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        back_btn.setVisibility(View.VISIBLE);
        txtoffer.setPaintFlags(txtoffer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Sends the tracking event, then shows the locale's invitation image full screen.
        imgFreePoints.setOnClickListener(view -> {

            MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());

            Intent intent = new Intent(getApplicationContext(), FullImageView.class);
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_AR, ""));

            } else {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_EN, ""));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        });

        // Moves the cart into the try-free flow. A remaining try count of 0 or less stops with a
        // toast. The cart must then stay within MAXIMUM_TRY_FREE_AMOUNT_LIMIT (default 500.00) and
        // MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT (default 1): a total of 650 shows the not-available
        // dialog, a total of 300 with 2 items does too, and 300 with 1 item calls callMoveToCart.
        // Errors here, such as a null try-free block, are caught and logged.
        tryItFreeLLBTN.setOnClickListener(view -> {
            try {
                if (cartListModel != null && cartListModel.getData() != null) {


                    if (cartListModel.getData().getTryFree().getRemainingTryItCount() != null) {
                        if (Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()) <= 0) {
                            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.free_trial_remaining_count_is_over), LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER), Toast.LENGTH_LONG);
                            return;
                        }
                    }

                    // Java precedence makes this (total set and above the limit) or (quantity
                    // above the limit), so the quantity test runs even when the total string is
                    // empty.
                    if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                            Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00")))
                            ||
                            cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))
                    ) {
                        ShowFreeTrialIsNotAvailable();
                    } else {
                        callMoveToCart();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Same eligibility test as above, but an eligible cart only shows the try-free info image
        // after the tracking call.
        tryItFreeIMG.setOnClickListener(view -> {
            if (cartListModel != null) {

                if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                        Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00")))
                        ||
                        cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))
                ) {
                    ShowFreeTrialIsNotAvailable();
                } else {
                    MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());

                    Intent intent = new Intent(Checkout_Summary.this, FullImageView.class);
                    if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                        intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_AR, ""));
                    } else {
                        intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_EN, ""));
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

            }
        });

        // Same as tryItFreeLLBTN, except that the try-free block is checked for null before its
        // remaining count is read.
        tryItFreeLL.setOnClickListener(view -> {
            if (cartListModel != null) {


                if (cartListModel.getData().getTryFree() != null) {
                    if (cartListModel.getData().getTryFree().getRemainingTryItCount() != null) {
                        if (Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()) <= 0) {
                            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.free_trial_remaining_count_is_over), LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER), Toast.LENGTH_LONG);
                            return;
                        }
                    }
                }

                if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                        Double.parseDouble(String.valueOf(cartListModel.getData().getGrandtotalWithoutCurrency())) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00")))
                        ||
                        cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))
                ) {
                    ShowFreeTrialIsNotAvailable();
                } else {
                    callMoveToCart();
                }
            }
        });

        // Try-free submit; it needs a session address with a non-empty address_id. A doStrike of
        // "1" with a strike value of 0 or less (for example "0.00"), or a grand total of 0 or
        // less, makes paymentcode "free"; otherwise a chosen payment method is required. With
        // skipAddress "1" billing and shipping are saved first and that observer then saves the
        // method; otherwise the method is saved directly.
        continueBTn.setOnClickListener(view -> {


            if (address != null && Util.notNullEmpty(address.toString()) && !address.toString().equals("{}") && Util.notNullEmpty(address.optString("address_id").toString())) {

                // for free purchase
                if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("") && cartListModel.getData().getDoStrike().equals("1") &&
                        cartListModel.getData().getStrikeValue() != null && !cartListModel.getData().getStrikeValue().equals("") && Double.parseDouble(cartListModel.getData().getStrikeValue()) <= 0) {
                    paymentcode = "free";
                    if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                        callSaveBillingShippingApi();
                    } else {
                        callSaveShippingMethod("0");
                    }
                } else if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(String.valueOf(cartListModel.getData().getGrandtotalWithoutCurrency())) <= 0) {
                    paymentcode = "free";
                    if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                        callSaveBillingShippingApi();
                    } else {
                        callSaveShippingMethod("0");
                    }
                } else if (paymentNewCode.isEmpty()) {

                    // Re-enables input in case an earlier step left it disabled.
                    Toast.makeText(Checkout_Summary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.selectpaymentfirst), "please_select_some_payment_method_first"), Toast.LENGTH_LONG).show();
                    ViewUtils.setUserInteractionEnable(Checkout_Summary.this);

                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                        callSaveBillingShippingApi();
                    } else {
                        callSaveShippingMethod("0");
                    }
                }
            } else {
                Toast.makeText(Checkout_Summary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.please_add_new_address), LabelKey.PLEASE_ADD_NEW_ADDRESS), Toast.LENGTH_LONG).show();
            }
        });

        // Normal submit; it needs a cart default address with a real entityId. A total above 0
        // needs a chosen payment method, and a total of exactly "0" or "0.00" is sent with
        // paymentcode "free". As in continueBTn, skipAddress "1" saves billing and shipping before
        // the method.
        place_order.setOnClickListener(view -> {

            if (cartListModel != null && cartListModel.getData() != null && cartListModel.getData().getDefaultAddress() != null && Util.notNullEmpty(cartListModel.getData().getDefaultAddress().entityId) && !cartListModel.getData().getDefaultAddress().entityId.equals("0")) {
                if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > 0) {

                    if (paymentNewCode.isEmpty()) {

                        Toast.makeText(Checkout_Summary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.selectpaymentfirst), "please_select_some_payment_method_first"), Toast.LENGTH_LONG).show();

                    } else {

                        if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                            callSaveBillingShippingApi();
                        } else {
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                            callSaveShippingMethod("0");
                        }
                    }
                } else if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && (cartListModel.getData().getGrandtotalWithoutCurrency().equals("0") || cartListModel.getData().getGrandtotalWithoutCurrency().equals("0.00"))) {
                    paymentcode = "free";
                    if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                        callSaveBillingShippingApi();
                    } else {
                        callSaveShippingMethod("0");
                    }
                }

            } else {
                Toast.makeText(Checkout_Summary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.please_add_new_address), LabelKey.PLEASE_ADD_NEW_ADDRESS), Toast.LENGTH_LONG).show();
            }
        });

        // Sends the tracking event and shows the try-free info image for the locale.
        imgTryItFreeInfo.setOnClickListener(view -> {

            MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());
            Intent intent = new Intent(Checkout_Summary.this, FullImageView.class);
            if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_AR, ""));

            } else {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_EN, ""));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });


        // Store credit switch. The tap flips the flag first, and the checks below may force it
        // back off. Turning it off greys the submit button and sends a remove request. Turning it
        // on needs a balance that is neither "" nor "0", IS_COD_DISABLE not "1", a grand total
        // above 0 and a credit above 0; with doStrike "1" the strike value must also be above 0.
        // When the checks pass, isStoreCredit and isStoreCreditApplied "1" are set and the apply
        // request is sent.
        imgNewSwitch.setOnClickListener(view -> {
            isStoreCreditSwitchTrue = !isStoreCreditSwitchTrue;

            if (!isStoreCreditSwitchTrue) {
                place_order.setBackground(getResources().getDrawable(R.drawable.checkout_submit_grey));
                place_order.setTextColor(getResources().getColor(R.color.white));
            }

            if (!cartListModel.getData().getStoreCreditwithoutcurrency().equals("") && !cartListModel.getData().getStoreCreditwithoutcurrency().equals("0")) {
                // IS_COD_DISABLE "1" is treated here as a gift card in the cart, which blocks
                // store credit and resets the switch.
                if (Objects.equals(Pref.getValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, ""), "1")) {

                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.you_can_not_apply_store_credit_for_giftcard), "you_can_not_apply_store_credit_for_giftcard"), Toast.LENGTH_SHORT).show();
                    isStoreCreditSwitchTrue = false;
                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                } else {

                    if (isStoreCreditSwitchTrue) {

                        if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > 0) {

                            if (Util.notNullEmpty(cartListModel.getData().getDoStrike()) && cartListModel.getData().getDoStrike().equals("1")) {

                                if (Util.notNullEmpty(cartListModel.getData().getStrikeValue()) && Double.parseDouble(cartListModel.getData().getStrikeValue()) > 0 && Util.notNullEmpty(cartListModel.getData().getStoreCreditwithoutcurrency())
                                        && Double.parseDouble(cartListModel.getData().getStoreCreditwithoutcurrency()) > 0) {
                                    isStoreCredit = true;
                                    isStoreCreditApplied = "1";
                                    isStoreCreditSwitchTrue = true;
                                    imgNewSwitch.setImageResource(R.drawable.switch_new_selected);
                                    callToApplyStoreCreditAndFreePoints();
                                } else {
                                    isStoreCreditSwitchTrue = false;
                                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                                    ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_store_credit_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_STORE_CREDIT_WHEN_GRAND_TOTAL_ZERO), Toast.LENGTH_LONG);
                                }
                            } else {
                                if (Util.notNullEmpty(cartListModel.getData().getStoreCreditwithoutcurrency()) && Double.parseDouble(cartListModel.getData().getStoreCreditwithoutcurrency()) > 0) {
                                    isStoreCredit = true;
                                    isStoreCreditApplied = "1";
                                    isStoreCreditSwitchTrue = true;
                                    imgNewSwitch.setImageResource(R.drawable.switch_new_selected);
                                    callToApplyStoreCreditAndFreePoints();
                                } else {
                                    isStoreCreditSwitchTrue = false;
                                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                                    ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_store_credit_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_STORE_CREDIT_WHEN_GRAND_TOTAL_ZERO), Toast.LENGTH_LONG);
                                }
                            }
                        } else {
                            isStoreCreditSwitchTrue = false;
                            imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                            ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_store_credit_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_STORE_CREDIT_WHEN_GRAND_TOTAL_ZERO), Toast.LENGTH_LONG);
                        }

                    } else {
                        isStoreCredit = false;
                        isStoreCreditApplied = "0";
                        isStoreCreditSwitchTrue = false;
                        imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                        callToRemoveStoreCreditAndFreePoints();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.store_credit_not_available), "store_credit_not_available"), Toast.LENGTH_SHORT).show();
                isStoreCreditSwitchTrue = false;
                imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
            }
        });

        // Free points switch, also flipped before the checks. Turning it on needs earned points
        // that are present, above 0 and not "0", and a grand total above 0; it then sends the
        // state of both switches in one apply request. Turning it off sends the remove request.
        myFreePointSwitchImage.setOnClickListener(view -> {
            isMyFreePointsSwitchTrue = !isMyFreePointsSwitchTrue;

            if (isMyFreePointsSwitchTrue) {
                if (cartListModel.getData().getTotalEarnedPoints() != null && !cartListModel.getData().getTotalEarnedPoints().isEmpty() &&
                        Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                        Double.parseDouble(cartListModel.getData().getTotalEarnedPoints()) > 0) {

                    if (!cartListModel.getData().getTotalEarnedPoints().equals("0") &&
                            Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > 0) {

                        isMyFreePointsSwitchTrue = true;

                        myFreePointSwitchImage.setImageResource(R.drawable.switch_new_selected);
                        callToApplyStoreCreditAndFreePoints();

                    } else {
                        isMyFreePointsSwitchTrue = false;
                        myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
                        ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_my_point_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_MY_POINT_WHEN_GRAND_TOTAL_ZERO), Toast.LENGTH_LONG);
                    }
                } else {
                    isMyFreePointsSwitchTrue = false;
                    myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);

                    // Missing or zero points give the not-available message; points with a zero
                    // total give the grand-total message.
                    if (!Util.notNullEmpty(cartListModel.getData().getTotalEarnedPoints()) || Double.parseDouble(cartListModel.getData().getTotalEarnedPoints()) == 0) {
                        ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.free_points_not_available), LabelKey.FREE_POINTS_NOT_AVAILABLE), Toast.LENGTH_LONG);

                    } else {
                        ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_my_point_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_MY_POINT_WHEN_GRAND_TOTAL_ZERO), Toast.LENGTH_LONG);
                    }
                }
            } else {
                isMyFreePointsSwitchTrue = false;
                myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
                callToRemoveStoreCreditAndFreePoints();
            }
        });


        txtNotifyMe.setOnClickListener(view -> showNotifyMePopup(true, ""));

        // Runs last because it writes into the views bound above.
        setData();
    }




    /**
     * Saves the cart's default address as billing and shipping through the view model. The
     * saveBillingShippingLiveData observer re-enables input and then calls
     * callSaveShippingMethod("0"). The request uses the normal cart id from the session, not the
     * try-it one.
     */
    private void callSaveBillingShippingApi() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        saveShippingBillingRequestModel = new SaveShippingBillingRequestModel();

        saveShippingBillingRequestModel.setCartId(ced_sessionManagement.getCartId());
        saveShippingBillingRequestModel.setStoreId(ced_sessionManagementlogin.getStoreId());
        saveShippingBillingRequestModel.setHashkey(ced_sessionManagementlogin.getHahkey());
        saveShippingBillingRequestModel.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        saveShippingBillingRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        saveShippingBillingRequestModel.setAddressId(cartListModel.getData().getDefaultAddress().entityId);
        checkoutSummaryViewModel.callSaveBillingShippingApi(saveShippingBillingRequestModel);
        // Input stays disabled until the observer receives the reply.
        ViewUtils.setUserInteractionDisable(this);
    }

    /**
     * Sends both switch states in one apply request, so toggling one switch sends the other's
     * state again too. Example: credit on and points off gives storecredit_applied "true" and
     * points_applied "false". isTry is sent as "false".
     */
    private void callToApplyStoreCreditAndFreePoints() {

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        ApplyAndRemoveStoreCreditParam applyAndRemoveStoreCreditParam = new ApplyAndRemoveStoreCreditParam();
        applyAndRemoveStoreCreditParam.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        applyAndRemoveStoreCreditParam.setStoreId(ced_sessionManagementlogin.getStoreId());
        applyAndRemoveStoreCreditParam.setHashkey(ced_sessionManagementlogin.getHahkey());
        if (isMyFreePointsSwitchTrue)
            applyAndRemoveStoreCreditParam.setPoints_applied("true");
        else
            applyAndRemoveStoreCreditParam.setPoints_applied("false");

        if (isStoreCreditSwitchTrue)
            applyAndRemoveStoreCreditParam.setStorecredit_applied("true");
        else
            applyAndRemoveStoreCreditParam.setStorecredit_applied("false");
        applyAndRemoveStoreCreditParam.setCountryId(ViewUtils.getCountryCode(this));
        applyAndRemoveStoreCreditParam.setIsTry("false");
        checkoutSummaryViewModel.callToApplyStoreCredit(applyAndRemoveStoreCreditParam);
    }

    /**
     * Asks the server to move the current cart into the try-free flow; the moveCartLiveData
     * observer stores the returned cart id and opens the free cart list.
     */
    private void callMoveToCart() {
        mProgressBar.setVisibility(View.VISIBLE);
        moveCartParam = new MoveCartParam();
        moveCartParam.setCart_id(ced_sessionManagement.getCartId());
        moveCartParam.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        moveCartParam.setStoreId(ced_sessionManagementlogin.getStoreId());
        moveCartParam.setCountry_id(ViewUtils.getCountryCode(this));
        checkoutSummaryViewModel.callToMoveCart(moveCartParam);
    }


    /**
     * Paints values known before any reply arrives: a zero try-at-home fee, the store credit
     * label, the tax and discount amounts, the coupon and discount flags from the session when the
     * intent asks for them, and finally the item list from the session cart data.
     */
    @SuppressLint("SetTextI18n")
    private void setData() {
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            tryAtFreeTVAmount.setText(String.format("%s %S", country.getCurrencyCodeAr(),"0"));
        } else {
            tryAtFreeTVAmount.setText(String.format("%s %S", country.getCurrencyCodeEn(),"0"));
        }
        // The label reads "<use store credit label> (<balance>)", or a zero with the locale's
        // currency code when the balance is empty.
        if (!cartListModel.getData().getStoreCredit().equals(""))
            txtStoreCredit.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.use_store_credit), "use_store_credit") + " (" + cartListModel.getData().getStoreCredit() + ")");
        else
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar"))
                txtStoreCredit.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.use_store_credit), "use_store_credit") + " (0 "+country.getCurrencyCodeAr()+")");
        else
            txtStoreCredit.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.use_store_credit), "use_store_credit") + " (0 "+country.getCurrencyCodeEn()+")");
        // tax_amount and discount_amount are shown as already formatted text.
        taxamount.setText(tax_amount);
        tax_label.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.tax_price), "tax_price"));
        taxAndFeesTV.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.taxes_and_fees), "taxes_and_fees"));

        // An empty or "0" discount hides the discount row.
        if (!discount_amount.isEmpty() && !discount_amount.equals("0")) {

            discount.setText(discount_amount);
            discountRL.setVisibility(View.VISIBLE);
        } else {

            discountRL.setVisibility(View.GONE);
        }


        if (getIntent().hasExtra("coupon")) {
            couponcodedata = ced_sessionManagement.getcouponcodedata();
        }
        if (getIntent().hasExtra("is_discount")) {
            is_discount = ced_sessionManagement.getis_discount();
        }
        // A discount_amount extra overrides the row: "0" hides it, and any other value shows it
        // except in the try-free flow.
        if (getIntent().hasExtra("discount_amount")) {
            if (getIntent().getStringExtra("discount_amount").equals("0")) {
                discountRL.setVisibility(View.GONE);
            } else {

                discount.setText(getIntent().getStringExtra("discount_amount"));
                if (!isTryFree.equals("true")) {
                    discountRL.setVisibility(View.VISIBLE);
                } else {
                    discountRL.setVisibility(View.GONE);
                }
            }
        }

        // The item list is refilled only when the session has cart data; setData(String) checks
        // that it holds products.
        if (ced_sessionManagement.getCartData() != null) {
            setData(ced_sessionManagement.getCartData());
        }

    }



    /**
     * Repaints from cartListModel: address card visibility, RTL or LTR layout, try-free usage
     * text, order total, shipping, subtotal, discount, tax, store credit, points, progress bars
     * and the points label. It needs getDefaultAddress() non-null and getTotal() with at least one
     * entry.
     */
    @SuppressLint("SetTextI18n")
    private void setAddress() {
        // An entityId that is null, a single space or "0" shows the add-address card instead of
        // the address.
        if (cartListModel.getData().getDefaultAddress().entityId != null && !cartListModel.getData().getDefaultAddress().entityId.equals(" ") && !cartListModel.getData().getDefaultAddress().entityId.equals("0")) {
            addressCV.setVisibility(View.VISIBLE);
            addAddressCard.setVisibility(View.GONE);

        } else {
            addressCV.setVisibility(View.GONE);
            addAddressCard.setVisibility(View.VISIBLE);
        }

        // Arabic gets right-aligned address lines, RTL containers and a back icon mirrored by a
        // 180 degree Y rotation; the phone line keeps LTR direction so "+code number" reads in
        // order.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            txt_city.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_name.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_neighbour_city.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_phn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_country.setGravity(Gravity.START | Gravity.CENTER);
            txt_country.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_country.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            orderTotalName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            addressRL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            toolbarRL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llCheckoutTotal.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            ItemRecycleView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            backIV.setRotationY(180);
        } else {
            txt_city.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt_neighbour_city.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt_phn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt_country.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            addressRL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            toolbarRL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llCheckoutTotal.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            ItemRecycleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            orderTotalName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            backIV.setRotationY(0);
        }

        // Chooses the usage text by comparing the used amount with the total amount limit: above
        // it uses getRemainingAmountViewXY with false, equal uses it with true, below uses
        // getRemainingAmountView. Example: used 300 and total 300 takes the equal branch.
        if (cartListModel.getData().getTryFree() != null) {
            if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingAmountLimit() != null &&
                    !cartListModel.getData().getTryFree().getRemainingAmountLimit().equals("") && cartListModel.getData().getTryFree().getUsedAmountLimit() != null && !cartListModel.getData().getTryFree().getUsedAmountLimit().equals("")) {
                if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) > Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(this, ced_sessionManagementlogin.getStoreLocale(), cartListModel, country, false));
                } else if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) == Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(this, ced_sessionManagementlogin.getStoreLocale(), cartListModel, country, true));
                } else {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountView(this, ced_sessionManagementlogin.getStoreLocale(), cartListModel, country));
                }
            }
        }

        // Try-free shows the amount to pay as the order total, struck through in black, plus the
        // strike value beside it when doStrike is "1". Amounts here read "value currency".
        if (isTryFree.equals("true")) {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                shipping_rates.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeAr()));
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeAr()));

                if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("")) {
                    if (cartListModel.getData().getDoStrike().equals("1")) {
                        orderTotalStrike.setText(String.format("%s %s", cartListModel.getData().getStrikeValue(), country.getCurrencyCodeAr()));
                        orderTotalStrike.setVisibility(View.VISIBLE);

                    }
                }

                orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                shipping_rates.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeEn()));
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeEn()));

                if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("")) {
                    if (cartListModel.getData().getDoStrike().equals("1")) {
                        orderTotalStrike.setText(String.format("%s %s", cartListModel.getData().getStrikeValue(), country.getCurrencyCodeEn()));
                        orderTotalStrike.setVisibility(View.VISIBLE);

                    }
                }
                orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }

            // Checked after the amount was written, so a "0" charge replaces it with the free
            // label.
            if (cartListModel.getData().getShippingChargeNew().equals("0")) {
                shipping_rates.setText(Util.setLabel(mActivity, getResources().getString(R.string.free), "free"));
            }
        } else {
            // Normal flow: the order total is the grand total, and shipping shows its amount
            // unless it is null, empty or "0", which shows the free label.
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeAr()));
            } else {
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeEn()));
            }


            if (cartListModel.getData().getShippingChargeNew() != null && !cartListModel.getData().getShippingChargeNew().equals("") && !cartListModel.getData().getShippingChargeNew().equals("0")) {
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    shipping_rates.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeAr()));
                } else {
                    shipping_rates.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeEn()));
                }
            } else {
                shipping_rates.setText(Util.setLabel(mActivity, getResources().getString(R.string.free), "free"));
            }
        }

        // finalAmountTV shows the grand total while grandtotal shows the amount to pay; the
        // subtotal row appears once a total exists.
        if (cartListModel.getData().getGrandtotalWithoutCurrency() != null) {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                finalAmountTV.setText(String.format("%s %s", cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeAr()));
                grandtotal.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeAr()));

            } else {
                finalAmountTV.setText(String.format("%s %s", cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeEn()));
                grandtotal.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeEn()));
            }
            subTotalRL.setVisibility(View.VISIBLE);
        }


        // Try-free replaces grandtotal with the full total when one is present.
        if (isTryFree.equals("true")) {
            if (Util.notNullEmpty(cartListModel.getData().getFulltotal_without_currency())) {
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                    grandtotal.setText(String.format("%s %s", cartListModel.getData().getFulltotal_without_currency(), (ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr())));
                } else {
                    grandtotal.setText(String.format("%s %s", cartListModel.getData().getFulltotal_without_currency(), (ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn())));
                }
            }
        }

        // The discount row shows only for a discount value above 0, with the formatted amount from
        // the first total entry.
        if (Util.notNullEmpty(cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency()) > 0) {
            discountRL.setVisibility(View.VISIBLE);
            discount.setText(cartListModel.getData().getTotal().get(0).getDiscountAmount());
        } else {
            discountRL.setVisibility(View.GONE);
        }

        // Tax text comes from the first total entry.
        taxamount.setText(cartListModel.getData().getTotal().get(0).getTaxAmount());

        // Applied credit: a formatted value is shown as given and its row hides for a raw "0";
        // otherwise the raw value gets a currency prefix, or "<currency> 0", and the row hides
        // when it is empty or "0".
        if (cartListModel.getData().getApplied_storecredit_with_currency() != null && !cartListModel.getData().getApplied_storecredit_with_currency().equals("")) {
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

            if (Util.nullEmpty(cartListModel.getData().getApplied_storecredit_without_currency()) || cartListModel.getData().getApplied_storecredit_without_currency().equals("0")) {
                storeCreditRL.setVisibility(View.GONE);
            } else {
                storeCreditRL.setVisibility(View.VISIBLE);
            }

        }

        // Reward points: a raw value other than null, "" or "0" shows the formatted form and hides
        // the row only for "0.00"; otherwise a currency-prefixed raw value or a zero is shown,
        // hidden for "0" or null.
        if (cartListModel.getData().getRewardPointWithoutCurrency() != null && !cartListModel.getData().getRewardPointWithoutCurrency().equals("") && !cartListModel.getData().getRewardPointWithoutCurrency().equals("0")) {
            freePointsAmount.setText(cartListModel.getData().getRewardPointWithCurrency());
            if (cartListModel.getData().getRewardPointWithoutCurrency().equals("0.00")) {
                rlMyFreePointsView.setVisibility(View.GONE);
            } else {
                rlMyFreePointsView.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartListModel.getData().getRewardPointWithoutCurrency() != null) {
                if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeEn(), cartListModel.getData().getRewardPointWithoutCurrency()));
                } else {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeAr(), cartListModel.getData().getRewardPointWithoutCurrency()));
                }
                if (cartListModel.getData().getRewardPointWithoutCurrency().equals("0")) {
                    rlMyFreePointsView.setVisibility(View.GONE);

                } else rlMyFreePointsView.setVisibility(View.VISIBLE);
            } else {
                if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
                } else {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
                }
                rlMyFreePointsView.setVisibility(View.GONE);
            }
        }

        // The points switch flag is cleared whenever no positive points are applied.
        if (Util.notNullEmpty(cartListModel.getData().getRewardPointWithoutCurrency())) {
            if (Double.parseDouble(cartListModel.getData().getRewardPointWithoutCurrency()) <= 0)
                isMyFreePointsSwitchTrue = false;
        } else isMyFreePointsSwitchTrue = false;

        // Free shipping progress applies to normal orders only.
        if (isTryFree.equals("") || isTryFree.equals("false")) {
            setSeekBar(cartListModel.getData().getFreeShippingRemaining());
        }
        // getTryFree() may be null, as above. The remaining count
        // must parse as an int.
        if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingTryItCount() != null && !cartListModel.getData().getTryFree().getRemainingTryItCount().equals("")) {
            setRemainingTryItSeekBar(Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()));


        }

        // Points label: when the earned points text already holds the locale's currency code it is
        // shown as given, otherwise the code is prefixed, without a space in Arabic and with one
        // in English. Example in English with code CUR and points "25": "<label> (CUR 25)".
        if (cartListModel.getData().getTotalEarnedPoints() != null && !cartListModel.getData().getTotalEarnedPoints().equals("")) {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                if (cartListModel.getData().getTotalEarnedPoints().contains(ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr())) {
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + cartListModel.getData().getTotalEarnedPoints() + ")");

                } else
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + (ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()) + cartListModel.getData().getTotalEarnedPoints() + ")");
            } else {
                if (cartListModel.getData().getTotalEarnedPoints().contains(ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn())) {
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + cartListModel.getData().getTotalEarnedPoints() + ")");

                } else
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + (ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()) + " " + cartListModel.getData().getTotalEarnedPoints() + ")");
            }
        } else {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + (ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()) + "0)");
            } else
                txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + (ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()) + "0)");
        }

    }

    /**
     * Shows the offers bottom sheet under the tag "Offer_fragment".
     */
    private void openOfferView() {
        checkOutOfferBottomSheet = new CheckOutOfferBottomSheet();
        checkOutOfferBottomSheet.show(getSupportFragmentManager(), "Offer_fragment");
    }

    /**
     * Shows the remaining try count with the header, description and color from
     * ViewUtils.getTryItFreeProgress, which also gets TOTAL_TRY_FREE_COUNT (default 30). Zero
     * remaining hides the bar and count and shows Notify me instead.
     */
    private void setRemainingTryItSeekBar(int remainingCount) {
        TryItFreeProgress tryItFreeProgress = ViewUtils.getTryItFreeProgress(this, remainingCount, Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.TOTAL_TRY_FREE_COUNT, "30"))));
        remaining_try_order_tv.setText(tryItFreeProgress.getHeaderLabel());
        free_trials_are_limited.setText(tryItFreeProgress.getDescriptionLabel());
        txtRemainingCount.setText(String.valueOf(remainingCount));
        if (remainingCount == 0) {
            tryItFreeSeekBar.setVisibility(View.GONE);
            txtRemainingCount.setVisibility(View.GONE);
            txtNotifyMe.setVisibility(View.VISIBLE);
        } else {
            tryItFreeSeekBar.setVisibility(View.VISIBLE);
            txtRemainingCount.setVisibility(View.VISIBLE);
            txtNotifyMe.setVisibility(View.GONE);
            //set seekBar color here
            ColorStateList color = ColorStateList.valueOf(Color.parseColor(tryItFreeProgress.getColor_Code()));
            tryItFreeSeekBar.setProgressTintList(color);

            // The bar fill is the complement of the helper's progress: 25 gives 75, and 62.6 gives
            // round(37.4) = 37.
            int progress = (int) Math.round(100.0 - tryItFreeProgress.getProgress());
            tryItFreeSeekBar.setProgress(progress);
        }
    }

    /**
     * Sends the inverse of each switch: a switch that is off is marked removed. Example: points
     * turned off while credit stays on sends points_removed "true" and storecredit_removed
     * "false". isTry is sent as "false".
     */
    private void callToRemoveStoreCreditAndFreePoints() {
        RemoveStoreCreditParam param = new RemoveStoreCreditParam();
        param.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        param.setStoreId(ced_sessionManagementlogin.getStoreId());
        param.setHashkey(ced_sessionManagementlogin.getHahkey());

        if (!isMyFreePointsSwitchTrue) {
            param.setPoints_removed("true");
        } else {
            param.setPoints_removed("false");
        }

        if (!isStoreCreditSwitchTrue) {
            param.setStorecredit_removed("true");
        } else {
            param.setStorecredit_removed("false");
        }
        param.setCountryId(ViewUtils.getCountryCode(this));
        param.setIsTry("false");

        checkoutSummaryViewModel.callToRemoveStoreCredit(param);
    }




    /**
     * Attaches one observer per view model result, tied to this activity's lifecycle. Several of
     * them end with callViewCartApi, whose observer replaces cartListModel and reruns
     * ProcessViewCartData; that reload loop is how the totals follow each credit, points or
     * payment change.
     */
    private void handleApi() {
        // Tamara keys reply: input is re-enabled and the first item's checkout URL opens in the
        // web view.
        checkoutSummaryViewModel.getTamaraKeyLiveData.observe(this, list -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (list != null && !list.isEmpty()) {
                ViewUtils.setUserInteractionEnable(Checkout_Summary.this);
                loadWebView(list.get(0));
            }
        });
        // Move-to-try-free reply: a "false" success is passed to callErrorEvent; "true" stores the
        // try-it cart id, opens the free cart list and finishes this screen.
        checkoutSummaryViewModel.moveCartLiveData.observe(this, listData -> {

            if (Util.notNullEmpty(listData)) {
                if (Util.notNullEmpty(listData.get(0).getSuccess()))
                    if (listData.get(0).getSuccess().equals("false"))
                        com.fennetor.ourapp.Util.callErrorEvent(Checkout_Summary.this, listData.get(0).getMessage(), moveCartParam, CartListingNew.class.getSimpleName(), "rest/V1/mobiconnect/checkout/movecart");
            }
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);

            if (listData.get(0).getSuccess() != null && !listData.get(0).getSuccess().equals("")) {
                String sucess = listData.get(0).getSuccess();
                if (sucess.equals("true")) {
                    ced_sessionManagement.saveTryItCartId(listData.get(0).getCartId());
                    startActivity(new Intent(Checkout_Summary.this, FreeCartListActivity.class));
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    finish();
                }
            }
        });


        // View-cart reply: re-enables input, reports a "false" success, then makes the first item
        // the current cart and repaints from it.
        checkoutSummaryViewModel.viewCartLiveData.observe(this, listData -> {
            ViewUtils.setUserInteractionEnable(Checkout_Summary.this);

            if (Util.notNullEmpty(listData)) {
                if (Util.notNullEmpty(listData.get(0).getSuccess()))
                    if (listData.get(0).getSuccess().equals("false"))
                        com.fennetor.ourapp.Util.callErrorEvent(Checkout_Summary.this, listData.get(0).getMessage(), cartRequestModel, Checkout_Summary.class.getSimpleName(), "rest/V1/mobiconnect/checkout/viewcart");
            }
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);

            cartListModel = listData.get(0);
            ProcessViewCartData(listData.get(0));


        });

        // Points applied: shows the applied amount, or "<currency> 0" with the row hidden, then
        // reloads the cart either way.
        checkoutSummaryViewModel.applyMyFreePointsLiveData.observe(this, listData -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (listData != null) {
                if (listData.get(0).success) {
                    if (!listData.get(0).getAppliedAmout().isEmpty()) {
                        freePointsAmount.setText(listData.get(0).getAppliedAmout());
                        rlMyFreePointsView.setVisibility(View.VISIBLE);
                    } else {
                        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                            freePointsAmount.setText(String.format("%s %s", ViewUtils.getCurrentCountryData(Checkout_Summary.this).getCurrencyCodeAr(), "0"));
                        } else {
                            freePointsAmount.setText(String.format("%s %s", ViewUtils.getCurrentCountryData(Checkout_Summary.this).getCurrencyCodeEn(), "0"));
                        }

                        rlMyFreePointsView.setVisibility(View.GONE);
                    }
                }
            }
            callViewCartApi();
        });

        // Points removed: failures are reported, a success zeroes and hides the points row, and
        // the cart is reloaded.
        checkoutSummaryViewModel.removeMyFreePointsLiveData.observe(this, listData -> {
            if (Util.notNullEmpty(listData)) {
                if (!listData.get(0).getSuccess()) {
                    com.fennetor.ourapp.Util.callErrorEvent(Checkout_Summary.this, listData.get(0).getMessage(), listData, Checkout_Summary.class.getSimpleName(), "rest/V1/mobiconnect/checkout/removeStoreCreditPoints");
                }
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (listData != null) {
                if (listData.get(0).success) {
                    if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                        freePointsAmount.setText(String.format("%s %s", ViewUtils.getCurrentCountryData(Checkout_Summary.this).getCurrencyCodeAr(), "0"));
                    } else {
                        freePointsAmount.setText(String.format("%s %s", ViewUtils.getCurrentCountryData(Checkout_Summary.this).getCurrencyCodeEn(), "0"));
                    }
                    rlMyFreePointsView.setVisibility(View.GONE);
                }
            }
            callViewCartApi();
        });

        // Store credit applied: only a non-empty success copies the switch into isStoreCredit and
        // isStoreCreditApplied and reloads the cart.
        checkoutSummaryViewModel.applyStoreCreditPointsLiveData.observe(this, listData -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (listData != null) {
                if (!listData.isEmpty()) {
                    if (listData.get(0).getSuccess()) {
                        isStoreCredit = isStoreCreditSwitchTrue;
                        if (isStoreCredit)
                            isStoreCreditApplied = "1";
                        else
                            isStoreCreditApplied = "0";

                        callViewCartApi();
                    }

                }
            }
        });

        // Store credit removed: the cart is reloaded whatever the reply says.
        checkoutSummaryViewModel.removeStoreCreditPointsLiveData.observe(this, listData -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            callViewCartApi();
        });

        // Billing and shipping saved: a "false" success is reported, and the flow continues with
        // callSaveShippingMethod("0") in either case.
        checkoutSummaryViewModel.saveBillingShippingLiveData.observe(this, listData -> {
            ViewUtils.setUserInteractionEnable(Checkout_Summary.this);

            if (Util.notNullEmpty(listData)) {
                if (Util.notNullEmpty(listData.get(0).getSuccess()))
                    if (listData.get(0).getSuccess().equals("false"))
                        com.fennetor.ourapp.Util.callErrorEvent(Checkout_Summary.this, listData.get(0).getMessage(), saveShippingBillingRequestModel, Checkout_Summary.class.getSimpleName(), "rest/V1/mobiconnect/checkout/savebillingshipping");
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            callSaveShippingMethod("0");
        });


    }

    /**
     * Builds the shipping and payment body and posts it. The argument is passed through to
     * postshippingpaymentinfo: "1" (from onItemClick) only reloads the cart, while "0" (from the
     * submit paths) goes on to Processdata and the order.
     */
    private void callSaveShippingMethod(String isStoreCredit) {
        ViewUtils.setUserInteractionDisable(this);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Try-free uses the try-it cart id, other orders the normal cart id.
            if (isTryFree.equals("true")) {
                jsonObject.put("cart_id", ced_sessionManagement.getTryItFreeCartId());
            } else {
                jsonObject.put("cart_id", ced_sessionManagement.getCartId());
            }
            jsonObject.put("is_try", isTryFree);
            jsonObject.put("Role", "USER");
            jsonObject.put("store_id", ced_sessionManagementlogin.getStoreId());
            jsonObject.put("hashkey", ced_sessionManagementlogin.getHahkey());
            jsonObject.put("customer_id", ced_sessionManagementlogin.getCustomerid());
            jsonObject.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
            // The code "PayFort" is sent as "apppayment"; any other code is sent unchanged.
            if (paymentcode != null && paymentcode.equals("PayFort")) {
                jsonObject.put("payment_method", "apppayment");
            } else {
                jsonObject.put("payment_method", paymentcode);
            }

            // The shipping method is the same fixed value for every order.
            jsonObject.put("shipping_method", "freeshipping_freeshipping");
            // Saved so that onCreate can restore the choice next time.
            ced_sessionManagement.savepaymentMethodCode(paymentcode);
            ced_sessionManagement.savepaymentMethod(payment_method);

            postshippingpaymentinfo(jsonObject.toString(), isStoreCredit);
        } catch (Exception e) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            e.printStackTrace();
            ViewUtils.setUserInteractionEnable(Checkout_Summary.this);
        }
    }

    /**
     * Posts the body to payment_shippingurl with input disabled until the reply re-enables it.
     */
    public void postshippingpaymentinfo(String savemethod, String isStoreCredit) {
        try {
            ViewUtils.setUserInteractionDisable(this);
            // "1" only reloads the cart; otherwise the response is processed
            Ced_ClientRequestResponseRest client = new Ced_ClientRequestResponseRest(response -> {
                ViewUtils.setUserInteractionEnable(Checkout_Summary.this);
                if (isStoreCredit.equals("1")) {
                    callViewCartApi();
                } else {
                    Processdata(response.toString());
                }
            }, this, "POST", savemethod);

            client.execute(payment_shippingurl);

        } catch (Exception e) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            e.printStackTrace();
            ViewUtils.setUserInteractionEnable(Checkout_Summary.this);
        }
    }

    /*
     * Checkout summary screen: applying cart data to the views, store credit and free points
     * switches, COD and address display, and refreshing the payment method list.
     */


    @SuppressLint("SetTextI18n")
    private void ProcessViewCartData(CartListModel value) {

        // Repaints from a cart reply and resets derived state: the saved cart id, try-it progress,
        // COD limit flag, store credit and points switches, grand_total, discount, COD charges and
        // the address, then refreshes the payment disable flags. It reads both the argument and
        // cartListModel; the callers pass the same object. A null model or null data returns with
        // nothing changed.
        if (value == null) {
            return;
        }

        if (value.getData() == null) {
            return;
        }

        if (value.getData().getTryFree() != null && Util.notNullEmpty(value.getData().getTryFree().getTotalTryItCount())) {
            if (value.getData().getTryFree().getTotalTryItCount() != null) {
                realmManager.getSetting(AppConstant.TOTAL_TRY_FREE_COUNT, value.getData().getTryFree().getTotalTryItCount());
            }
        }

        // amounttopay becomes the first total entry's formatted amount to pay.
        String total = value.getData().getTotal().get(0).getAmounttopay();

        String grandTotal = null;
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            grandTotal = value.getData().getGrandtotalWithoutCurrency() + " " + country.getCurrencyCodeAr();
        } else {
            grandTotal = value.getData().getGrandtotalWithoutCurrency() + " " + country.getCurrencyCodeEn();
        }

        amounttopay = total;

        // Stores the reply's cart id under the key for the current flow, so the next requests use
        // it.
        if (isTryFree.equals("true")) {
            ced_sessionManagement.saveTryItCartId(value.getData().getCartId());
        } else {
            ced_sessionManagement.savecartid(value.getData().getCartId());
        }


        // Try-free shows the "to be charged today" value, or 0, followed by the currency code.
        if (isTryFree.equals("true")) {
            if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                if (Util.notNullEmpty(cartListModel.getData().getToBeChargeValue())) {
                    toBeChargeTodayAmount.setText(String.format("%s %s", cartListModel.getData().getToBeChargeValue(), country.getCurrencyCodeAr()));
                } else {
                    toBeChargeTodayAmount.setText(String.format("%s %s", "0", country.getCurrencyCodeAr()));
                }
            } else {
                if (Util.notNullEmpty(cartListModel.getData().getToBeChargeValue())) {
                    toBeChargeTodayAmount.setText(String.format("%s %s", cartListModel.getData().getToBeChargeValue(), country.getCurrencyCodeEn()));
                } else {
                    toBeChargeTodayAmount.setText(String.format("%s %s", "0", country.getCurrencyCodeEn()));
                }
            }
        }

        if (value.getData().getTryFree() != null) {
            setRemainingTryItSeekBar(Integer.parseInt(value.getData().getTryFree().getRemainingTryItCount()));
        }
        grandTotalWithoutCurrency = String.valueOf(value.getData().getGrandtotalWithoutCurrency());

        if (isTryFree.equals("") || isTryFree.equals("false")) {
            setSeekBar(value.getData().getFreeShippingRemaining());
            // With a non-zero total and store credit applied, the submit button gets its active
            // look.
            if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && !cartListModel.getData().getGrandtotalWithoutCurrency().equals("0")) {
                if (Util.notNullEmpty(cartListModel.getData().getApplied_storecredit_without_currency()) && !cartListModel.getData().getApplied_storecredit_without_currency().equals("0")) {
                    place_order.setBackground(getResources().getDrawable(R.drawable.checkout_submit_back));
                    place_order.setTextColor(getResources().getColor(R.color.black));
                }

            }
        }


        if (Util.notNullEmpty(grandTotalWithoutCurrency)) {
            // COD_DISABLE becomes "1" when the total exceeds COD_DISABLE_AFTER_TOTAL (default
            // "0"): limit 1000 with total 1200.50 gives "1", and total 800 gives "0". An empty
            // total gives "0".
            double totalLimit = Double.parseDouble(grandTotalWithoutCurrency);
            double codLimit = Double.parseDouble(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0")));

            if (totalLimit > codLimit) {
                Pref.setValue(this, AppConstant.COD_DISABLE, "1");

            } else {
                Pref.setValue(this, AppConstant.COD_DISABLE, "0");

            }
        } else {
            Pref.setValue(this, AppConstant.COD_DISABLE, "0");

        }

        /* Store Credit */
        if (cartListModel.getData().getStoreCreditwithoutcurrency() != null) {
            // Keeps the balance that the auto-apply check below compares with "0".
            storeCreditValueWithoutCurrency = value.getData().getStoreCreditwithoutcurrency();
        }

        // An applied credit above 0 just turns the switch on. Otherwise, with IS_COD_DISABLE not
        // "1", AUTO_APPLY_STORE_CREDIT "1", a balance other than "0", nothing applied yet and not
        // try-free, the first pass with a positive total sets the flag false and clicks the
        // switch, so its listener flips it on and runs the same checks and apply request.
        String autoEnabled = realmManager.getSetting(AppConstant.AUTO_APPLY_STORE_CREDIT, "");

        if (Util.notNullEmpty(cartListModel.getData().getApplied_storecredit_without_currency()) && Double.parseDouble(cartListModel.getData().getApplied_storecredit_without_currency()) > 0) {

            isStoreCreditSwitchTrue = true;
            imgNewSwitch.setImageResource(R.drawable.switch_new_selected);

        } else {
            if (!Pref.getValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "").equals("1") &&
                    Util.notNullEmpty(autoEnabled) &&
                    autoEnabled.equals("1") &&
                    !storeCreditValueWithoutCurrency.equals("0") &&
                    isStoreCreditApplied.equals("0") &&
                    !isTryFree.equals("true")) {

                if (!isStoreCreditAutoApply) {
                    if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > 0) {

                        isStoreCreditAutoApply = true;
                        isStoreCreditSwitchTrue = false;
                        imgNewSwitch.performClick();
                        imgNewSwitch.setImageResource(R.drawable.switch_new_selected);

                    } else {
                        isStoreCreditSwitchTrue = false;
                        imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                    }
                } else {
                    isStoreCreditSwitchTrue = false;
                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                }
            } else {
                isStoreCreditSwitchTrue = false;
                imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
            }
        }

        /* Reward Points */
        if (cartListModel.getData().getRewardPointWithoutCurrency() != null) {
            // The points switch mirrors the server: on when the applied reward value is above 0.
            if (Double.parseDouble(cartListModel.getData().getRewardPointWithoutCurrency()) <= 0) {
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

        /* Amount  */
        if (PayMentMethodList.isStoreCreditSelected) {
            // grand_total, later the PayFort amount: with store credit selected or a coupon it is
            // the grand total plus currency, for example "150.00 CUR"; otherwise it is the
            // formatted amount to pay.
            grandtotal.setText(amounttopay);
            grand_total = grandTotal;
            finalAmountTV.setText(grandTotal);

        } else {
            if (!couponCode.isEmpty()) {
                grandtotal.setText(amounttopay);
                grand_total = grandTotal;
                finalAmountTV.setText(grandTotal);
            } else {
                grand_total = amounttopay;
                grandtotal.setText(grand_total);
                finalAmountTV.setText(grandTotal);
            }
        }

        /* Show Discount */
        if (viewcart_grandtotal.equals("PayMentMethodList")) {
            // Reload asked from the payment method list: the discount row follows the first
            // total's discount amount, and stays hidden for try-free.
            if (value.getData().getTotal().get(0).getDiscountAmount().equals("0")) {
                discountRL.setVisibility(View.GONE);
            } else {
                discount.setText(value.getData().getTotal().get(0).getDiscountAmount());
                if (!isTryFree.equals("true")) {
                    discountRL.setVisibility(View.VISIBLE);
                } else {
                    discountRL.setVisibility(View.GONE);
                }
            }
        } else if (viewcart_grandtotal.equals("Checkout_Summary")) {
            // Reload asked from this screen: store credit is re-applied when selected; a cart
            // discount saves the coupon state and shows the row, while no discount clears it and
            // restarts this activity with CLEAR_TOP.
            if (PayMentMethodList.isStoreCreditSelected){
                callToApplyStoreCreditAndFreePoints();
            }
            if (value.getData().getDiscount()) {
                ced_sessionManagement.saveis_discount("true");
                ced_sessionManagement.savecouponcodedata(value.getData().getCoupon());
                if (value.getData().getTotal().get(0).getDiscountAmount().equals("0")) {
                    discountRL.setVisibility(View.GONE);
                } else {
                    discount.setText(value.getData().getTotal().get(0).getDiscountAmount());
                    discountRL.setVisibility(View.VISIBLE);
                }
            } else {
                ced_sessionManagement.saveis_discount("false");
                ced_sessionManagement.savecouponcodedata("");
                Intent intent = new Intent(getApplicationContext(), Checkout_Summary.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        /* Used Amount Limit */
        if (value.getData().getTryFree() != null) {
            // Same used-versus-limit choice as in setAddress, computed from the reply itself.
            if (!(value.getData().getTryFree().getRemainingAmountLimit() == null || value.getData().getTryFree().getRemainingAmountLimit().equals(""))) {
                if (!(value.getData().getTryFree().getUsedAmountLimit() == null || value.getData().getTryFree().getUsedAmountLimit().equals(""))) {
                    if (Double.parseDouble(value.getData().getTryFree().getUsedAmountLimit()) > Double.parseDouble(value.getData().getTryFree().getTotalAmountLimit())) {
                        TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(this, ced_sessionManagementlogin.getStoreLocale(), value, country,false));
                    } else if(Double.parseDouble(value.getData().getTryFree().getUsedAmountLimit()) == Double.parseDouble(value.getData().getTryFree().getTotalAmountLimit())){
                        TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(this, ced_sessionManagementlogin.getStoreLocale(), value, country,true));
                    } else {
                        TVUsedAmount.setText(ViewUtils.getRemainingAmountView(this, ced_sessionManagementlogin.getStoreLocale(), value, country));
                    }
                }
            }
        }

        /* Reset COD charges unless cash on delivery is selected */
        if ((!Util.notNullEmpty(isCodSelect) || !isCodSelect.equals("1") || disableCOD
                || !codChargesValue.getText().toString().startsWith("0")) && !paymentNewCode.equals("cashondelivery")) {
            // The reset runs only when COD is not the chosen code and at least one of these holds:
            // isCodSelect is not "1", disableCOD is set, or the shown charge does not start with
            // "0".
            Pref.setValue(mActivity, AppConstant.IS_COD_ENABLE, "0");
            if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                codChargesValue.setText(String.format("%s%s", "0", country.getCurrencyCodeEn()));
            } else {
                codChargesValue.setText(String.format("%s%s", "0", country.getCurrencyCodeAr()));
            }
            codChargesRL.setVisibility(View.GONE);
        }

        // A COD charge from the cart is saved to COD_CHARGES and shown; this runs after the reset,
        // so a charge other than "0" shows the row again.
        if (cartListModel.getData().getCodCharge() != null) {
            Pref.setValue(getApplicationContext(), AppConstant.COD_CHARGES, cartListModel.getData().getCodCharge().toString());
            if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                codChargesValue.setText(String.format("%s %s", country.getCurrencyCodeEn(), Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0")));
            } else {
                codChargesValue.setText(String.format("%s %s", country.getCurrencyCodeAr(), Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0")));
            }
            if (Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0").equals("0")) {
                codChargesRL.setVisibility(View.GONE);
            } else {
                codChargesRL.setVisibility(View.VISIBLE);
            }
        }
        setAddress();
        // After onResume's forced reload, the address card is rebuilt from the cart's default
        // address, with the name made from first and last name, then saved to the session and read
        // back.
        if (isFirstAddress) {
            isFirstAddress = false;
            address = new JSONObject();
            try {
                address.put("billingName", cartListModel.getData().getDefaultAddress().firstname+" "+cartListModel.getData().getDefaultAddress().lastname);
                address.put("billingAddress", cartListModel.getData().getDefaultAddress().street);
                address.put("neighbour_name", cartListModel.getData().getDefaultAddress().neighbourName);
                address.put("billingCity", cartListModel.getData().getDefaultAddress().city);
                address.put("billingCountry", cartListModel.getData().getDefaultAddress().country);
                address.put("billingTel", cartListModel.getData().getDefaultAddress().telephone);
                address.put("billingEmail", ced_sessionManagementlogin.getCustomerEmail());
                address.put("address_id", cartListModel.getData().getDefaultAddress().entityId);
                ced_sessionManagement.saveaddressjson(address.toString());
                address = new JSONObject(ced_sessionManagement.getaddressjson());
                txt_name.setText(address.getString("billingCountry"));
                txt_city.setText(address.getString("billingCity"));
                txt_neighbour_city.setText(address.getString("neighbour_name"));
                txt_country.setText("+"+country.getPhoneCode()+" "+ address.getString("billingTel"));
                if (address.getString("billingName").contains("gigabyte")){
                    txt_phn.setText(address.getString("billingName").substring(0,address.getString("billingName").indexOf("gigabyte")));
                }else {
                    txt_phn.setText(address.getString("billingName"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The payment list is refreshed only once a non-empty payment reply exists.
        if (PaymentMainObject != null && !PaymentMainObject.toString().equals("") && !PaymentMainObject.toString().equals("{}")) {

            updatePaymentList(PaymentMainObject.toString());
        }
    }

    /**
     * Re-evaluates the disable flags on the existing list without rebuilding it: COD through
     * isCodEnableOrNot, each tamara method against its own min and max, and a checked tamara entry
     * that is now disabled gets unchecked. The list is then sorted and redrawn. Nothing happens
     * when the list is empty or payments holds the no-method message; a missing tamara block
     * throws and is only logged.
     */
    private void updatePaymentList(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (paymentMethodModelArrayList.size() > 0 && !jsonObject.get("payments").equals(
                    "No Payment Method Availabile.")) {
                paymentmethods = jsonObject.getJSONObject("payments");
                JSONObject jsonObject1 = paymentmethods.getJSONObject("methods");
                for (int i = 0; i < paymentMethodModelArrayList.size(); i++) {
                    if (paymentMethodModelArrayList.get(i).getPaymentCode().equals(AppConstant.CASH_ON_DELIVERY)) {
                        PaymentMethodModel model = paymentMethodModelArrayList.get(i);
                        model.setDisable(isCodEnableOrNot());
                        paymentMethodModelArrayList.set(i, model);
                    } else if (paymentMethodModelArrayList.get(i).getPaymentCode().equals(AppConstant.TAMARA_PAY_BY_INSTALMENTS)) {
                        JSONObject jsonObjects = jsonObject1.getJSONObject("tamara_pay_by_instalments");
                        PaymentMethodModel model = paymentMethodModelArrayList.get(i);
                        model.setDisable(isTamaraEnableOrNot(jsonObjects));
                        if (model.isChecked() && model.isDisable()) {
                            model.setChecked(false);
                        }
                        paymentMethodModelArrayList.set(i, model);
                    } else if (paymentMethodModelArrayList.get(i).getPaymentCode().equals(AppConstant.TAMARA_PAY_LATER)) {
                        JSONObject jsonObjects = jsonObject1.getJSONObject("tamara_pay_later");
                        PaymentMethodModel model = paymentMethodModelArrayList.get(i);
                        model.setDisable(isTamaraEnableOrNot(jsonObjects));
                        if (model.isChecked() && model.isDisable()) {
                            model.setChecked(false);
                        }
                        paymentMethodModelArrayList.set(i, model);
                    }
                }

                // Ascending sort order, so 3, 1, 2 becomes 1, 2, 3.
                Collections.sort(paymentMethodModelArrayList, (model, model2) -> Integer.valueOf(model.getSortOrder()).compareTo(Integer.valueOf(model2.getSortOrder())));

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
     * Handles the save-shipping-and-payment reply. On success, "PayFort" opens the PayFort screen;
     * every other code builds a save-order body (email, hashkey and customer id when logged in,
     * store, the flow's cart id, country, and the version fields when enabled) and calls
     * saveOrder. A failure shows the payment alert and sends Constants.intent.
     */
    private void Processdata(String Result) throws JSONException {
        JSONObject jsonObject = new JSONObject(Result);

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (jsonObject.getString("success").equals("true")) {

            if (paymentcode.equals("PayFort")) {
                Intent intent = new Intent(Checkout_Summary.this, Ced_Pay_Fort.class);

                // The amount is grand_total unless doStrike is "1" and a strike value exists, in
                // which case the strike value is sent.
                if (cartListModel.getData().getDoStrike() == null || cartListModel.getData().getDoStrike().equals("") || !cartListModel.getData().getDoStrike().equals("1")) {
                    intent.putExtra("amount", grand_total);
                } else {
                    if (cartListModel.getData().getStrikeValue() == null || cartListModel.getData().getStrikeValue().equals("")) {
                        intent.putExtra("amount", grand_total);
                    } else {
                        intent.putExtra("amount", cartListModel.getData().getStrikeValue());
                    }
                }
                intent.putExtra("email", ced_sessionManagementlogin.getUserDetails().get("Email"));
                intent.putExtra("paymentcode", "payfortcc");
                intent.putExtra("paymentMethod", "payfortcc");
                intent.putExtra("productJson", json);
                // The tax text minus its first four characters: "CUR 12.50" gives "12.50".
                intent.putExtra("taxAmnt", taxamount.getText().toString().substring(4));
                startActivity(intent);

                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (paymentcode.equals("checkoutcom_card_payment")) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    if (ced_sessionManagementlogin.getCustomerEmail() != null) {
                        jsonObject1.put("email", ced_sessionManagementlogin.getCustomerEmail());
                    } else {
                        jsonObject1.put("email", "");
                    }
                    if (ced_sessionManagement_login.isLoggedIn()) {
                        jsonObject1.put("hashkey", ced_sessionManagement_login.getHahkey());
                        jsonObject1.put("customer_id", ced_sessionManagement_login.getCustomerid());
                    }
                    if (ced_sessionManagement_login.getStoreId() != null) {
                        jsonObject1.put("store_id", ced_sessionManagement_login.getStoreId());
                    }

                    if (isTryFree.equals("true")) {
                        jsonObject1.put("is_try", "true");
                        if (ced_sessionManagement.getTryItFreeCartId() != null) {
                            jsonObject1.put("cart_id", ced_sessionManagement.getTryItFreeCartId());
                        }
                    } else {
                        if (ced_sessionManagement.getCartId() != null) {
                            jsonObject1.put("cart_id", ced_sessionManagement.getCartId());
                        }
                    }
                    jsonObject1.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
                    if (MyApplicationClass.isVersionAndPlatformPass) {
                        jsonObject1.put("app_version", "4.8.0");
                        jsonObject1.put("request_platform", "android");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                saveOrder(jsonObject1.toString());
            } else {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    if (ced_sessionManagementlogin.getCustomerEmail() != null) {
                        jsonObject1.put("email", ced_sessionManagementlogin.getCustomerEmail());
                    } else {
                        jsonObject1.put("email", "");
                    }
                    if (ced_sessionManagement_login.isLoggedIn()) {
                        jsonObject1.put("hashkey", ced_sessionManagement_login.getHahkey());
                        jsonObject1.put("customer_id", ced_sessionManagement_login.getCustomerid());
                    }
                    if (ced_sessionManagement_login.getStoreId() != null) {
                        jsonObject1.put("store_id", ced_sessionManagement_login.getStoreId());
                    }

                    if (isTryFree.equals("true")) {
                        jsonObject1.put("is_try", "true");
                        if (ced_sessionManagement.getTryItFreeCartId() != null) {
                            jsonObject1.put("cart_id", ced_sessionManagement.getTryItFreeCartId());
                        }
                    } else {
                        if (ced_sessionManagement.getCartId() != null) {
                            jsonObject1.put("cart_id", ced_sessionManagement.getCartId());
                        }
                    }

                    if (MyApplicationClass.isVersionAndPlatformPass) {
                        jsonObject1.put("app_version", "4.8.0");
                        jsonObject1.put("request_platform", "android");
                    }

                    jsonObject1.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                saveOrder(jsonObject1.toString());
            }
        } else {

            Toast.makeText(
                    this,
                    Util.setLabel(getApplicationContext(), getResources().getString(R.string.payment_method_alert_1), "payment_method_alert_1")
                    , Toast.LENGTH_SHORT)
                    .show();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }

    /**
     * Requests the payment methods for the flow's cart. Hashkey, customer id and the two
     * enabled-for-app flags are added only for a logged-in user. The reply goes through
     * postshipping to shippingProcessdata.
     */
    private void callPaymentAPI() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        jsonObjectpayment = new JSONObject();
        try {
            jsonObjectpayment.put("Role", "USER");
            jsonObjectpayment.put("android_version", "4.8.0");

            if (isTryFree.equals("true")) {
                if (ced_sessionManagement.getTryItFreeCartId() != null) {
                    jsonObjectpayment.put("cart_id", ced_sessionManagement.getTryItFreeCartId());
                }
            } else {
                if (ced_sessionManagement.getCartId() != null) {
                    jsonObjectpayment.put("cart_id", ced_sessionManagement.getCartId());
                }
            }

            jsonObjectpayment.put("is_try", isTryFree);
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
     * Reloads the cart through the view model with input disabled; the viewCartLiveData observer
     * re-enables it and repaints.
     */
    private void callViewCartApi() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        cartRequestModel = new CartRequestModel();
        // The store id comes from the locale here: "ar" sends "2", any other locale "1".
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            cartRequestModel.setStoreId("2");
        } else {
            cartRequestModel.setStoreId("1");
        }
        // Guests send customer id "0".
        if (ced_sessionManagementlogin.isLoggedIn()) {
            cartRequestModel.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        } else {
            cartRequestModel.setCustomerId("0");
        }

        if (isTryFree.equals("true")) {
            if (ced_sessionManagement.getTryItFreeCartId() != null) {
                cartRequestModel.setCartId(ced_sessionManagement.getTryItFreeCartId());
            }

            cartRequestModel.setIsTry("true");
        } else {
            if (ced_sessionManagement.getCartId() != null) {
                cartRequestModel.setCartId(ced_sessionManagement.getCartId());
            }

            cartRequestModel.setIsTry("false");
        }

        cartRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        cartRequestModel.setHashkey(ced_sessionManagementlogin.getHahkey());
        checkoutSummaryViewModel.callViewCartApi(cartRequestModel);
        ViewUtils.setUserInteractionDisable(this);
    }

    /**
     * Posts to shippingurl; a null reply only hides the progress bar, so the existing list stays
     * as it was.
     */
    public void postshipping(String JsonData) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            Ced_ClientRequestResponseRest request = new Ced_ClientRequestResponseRest(responseObject -> {
                if (responseObject == null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    shippingProcessdata(responseObject.toString());
                }
            }, this, "POST", JsonData);
            request.execute(shippingurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the reply in PaymentMainObject so ProcessViewCartData can rerun the disable checks,
     * then builds the list from it.
     */
    private void shippingProcessdata(String Result) throws JSONException {
        PaymentMainObject = new JSONObject(Result);
        Log.d("TAG", "Payment Object >>. " + PaymentMainObject.toString());

        createShippingMethodsNew(PaymentMainObject.toString());
    }

    /**
     * Rebuilds paymentMethodModelArrayList from a payment reply. "{}" returns right after hiding
     * the section. With success "true" and a payments object, each entry of the methods object
     * becomes a model through parseJsonObject, while a methods array leaves the list empty. The
     * offers label, store_credit, sort and adapter follow.
     */
    private void createShippingMethodsNew(String PaymentResponseObject) throws JSONException {
        llPaymentView.setVisibility(View.GONE);
        if (PaymentResponseObject.equals("{}")) {
            return;
        }

        JSONObject paymentObject = new JSONObject(PaymentResponseObject);
        String success = paymentObject.getString("success");
        // The list is cleared even when the reply then turns out to have no methods.
        paymentMethodModelArrayList.clear();
        if (success.equals("true") && !paymentObject.get("payments").equals("No Payment Method Availabile.")) {

            paymentmethods = paymentObject.getJSONObject("payments");
            JSONObject methodsObject = paymentmethods.optJSONObject("methods");
            if (methodsObject == null || "[]".equals(methodsObject.toString()) || methodsObject.toString().equals("{}")) {
                if (paymentmethods != null) {
                    JSONArray methodsArrayObject = paymentmethods.optJSONArray("methods");
                    if (methodsArrayObject != null) {
                        if (methodsArrayObject.length() == 0) {
                            llPaymentView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                JSONArray jsonArray = new JSONArray();
                // Methods are taken in the JSON object's key order and given ids 1, 2, 3 in that
                // order; a method that fails to parse is logged and skipped.
                Iterator<String> iter = methodsObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    JSONObject value = methodsObject.getJSONObject(key);
                    jsonArray.put(value);
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        parseJsonObject(jsonArray.getJSONObject(i), i + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (paymentMethodModelArrayList.size() > 0) {
                llPaymentView.setVisibility(View.VISIBLE);
            } else {
                llPaymentView.setVisibility(View.GONE);
            }

            // Without all_offers the previous offer list is kept. The label reads "<count> <offers
            // available label>", and an empty list hides it.
            if (paymentmethods.has("all_offers")) {
                offerList = new Gson().fromJson(paymentmethods.getJSONArray("all_offers").toString(), offerListType);
            }

            if (offerList.size() == 0) {
                txtoffer.setVisibility(View.GONE);
            } else {
                txtoffer.setVisibility(View.VISIBLE);
                txtoffer.setText(String.format("%s %s", offerList.size(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.offers_available), LabelKey.OFFER_AVAILABLES)));
            }

            if (paymentObject.has("store_credit")) {
                store_credit = paymentObject.getString("store_credit");
            }

            Collections.sort(paymentMethodModelArrayList, (model1, model2) -> Integer.valueOf(model1.getSortOrder()).compareTo(model2.getSortOrder()));

            // The adapter is created on first use; afterwards the shared list only needs
            // notifyDataSetChanged.
            if (paymentMethodModelArrayList.size() > 0) {
                if (newDynamicPaymentAdapter != null) {
                    newDynamicPaymentAdapter.notifyDataSetChanged();
                } else {
                    newDynamicPaymentAdapter = new NewDynamicPaymentAdapter(Checkout_Summary.this, paymentMethodModelArrayList, ced_sessionManagementlogin.getStoreLocale());
                    paymentListRV.setAdapter(newDynamicPaymentAdapter);
                    newDynamicPaymentAdapter.SetOnItemClickListener(Checkout_Summary.this);
                }
            }
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Maps one method by its "value". The card method gets a fixed title and the bottom logo from
     * the payments object, and is never disabled; COD is inserted at the front and disabled
     * through isCodEnableOrNot; STC takes the server label; the two tamara methods need tamara_min
     * and tamara_max and are disabled through isTamaraEnableOrNot; any other code uses label and
     * value as given. sort_order defaults to "0", and a non-numeric one throws so the method is
     * skipped.
     */
    private void parseJsonObject(JSONObject paymentMethod, int id) {
        try {
            if (paymentMethod.optString("value").equals(AppConstant.CHECKOUTCOM_CARD_PAYMENT)) {
                PaymentMethodModel paymentMethodModel = new PaymentMethodModel();
                paymentMethodModel.setId(id);
                paymentMethodModel.setTitle(Util.setLabel(getApplicationContext(), getResources().getString(R.string.credit_card), "credit_card_bank"));
                if (paymentMethod.has("additional_data")) {
                    paymentMethodModel.setDescription(paymentMethod.getString("additional_data"));
                }
                paymentMethodModel.setBottomLogo(paymentmethods.optString("bottom_logo", ""));
                paymentMethodModel.setValue(paymentMethod.getString("value"));
                paymentMethodModel.setPaymentImageUrl(paymentMethod.optString("logo"));
                paymentMethodModel.setUnselectLogo(paymentMethod.optString("unselect_logo"));
                paymentMethodModel.setDisable(false);
                String sortOrder = paymentMethod.optString("sort_order", "0");

                if (Util.notNullEmpty(sortOrder)) {
                    paymentMethodModel.setSortOrder(Integer.parseInt(sortOrder));
                } else {
                    paymentMethodModel.setSortOrder(0);
                }
                paymentMethodModel.setPaymentCode(AppConstant.CHECKOUTCOM_CARD_PAYMENT);
                paymentMethodModel.setPaymentMethod(AppConstant.CREDIT_CARD_MADA_BANK_CARD);
                paymentMethodModel.setPaymentImage(R.drawable.pay_fort_pay);
                paymentMethodModelArrayList.add(paymentMethodModel);
            } else if (paymentMethod.optString("value").equals(AppConstant.CASH_ON_DELIVERY)) {
                PaymentMethodModel paymentMethodModel = new PaymentMethodModel();
                paymentMethodModel.setId(id);
                paymentMethodModel.setTitle(Util.setLabel(getApplicationContext(), getResources().getString(R.string.cash_on_delivery), "cash_on_delivery"));
                if (paymentMethod.has("additional_data")) {
                    paymentMethodModel.setDescription(paymentMethod.getString("additional_data"));
                }
                paymentMethodModel.setValue(paymentMethod.getString("value"));
                paymentMethodModel.setPaymentImageUrl(paymentMethod.optString("logo"));
                paymentMethodModel.setUnselectLogo(paymentMethod.optString("unselect_logo"));
                String sortOrder = paymentMethod.optString("sort_order", "0");
                if (Util.notNullEmpty(sortOrder)) {
                    paymentMethodModel.setSortOrder(Integer.parseInt(sortOrder));
                } else {
                    paymentMethodModel.setSortOrder(0);
                }
                paymentMethodModel.setPaymentCode(AppConstant.CASH_ON_DELIVERY);
                paymentMethodModel.setPaymentMethod(AppConstant.CASH_ON_DELIVERY);
                paymentMethodModel.setPaymentImage(R.drawable.cod_new_icon);
                paymentMethodModel.setDisable(isCodEnableOrNot());

                paymentMethodModelArrayList.add(0, paymentMethodModel);
            } else if (paymentMethod.optString("value").equals(AppConstant.STC_PAYMENT)) {
                PaymentMethodModel paymentMethodModel = new PaymentMethodModel();
                paymentMethodModel.setId(id);
                paymentMethodModel.setTitle(paymentMethod.getString("label"));
                paymentMethodModel.setPaymentImageUrl(paymentMethod.optString("logo"));
                paymentMethodModel.setUnselectLogo(paymentMethod.optString("unselect_logo"));
                if (paymentMethod.has("additional_data")) {
                    paymentMethodModel.setDescription(paymentMethod.getString("additional_data"));
                }
                String sortOrder = paymentMethod.optString("sort_order", "0");
                if (Util.notNullEmpty(sortOrder)) {
                    paymentMethodModel.setSortOrder(Integer.parseInt(sortOrder));
                } else {
                    paymentMethodModel.setSortOrder(0);
                }

                paymentMethodModel.setValue(paymentMethod.getString("value"));
                paymentMethodModel.setPaymentCode(AppConstant.STC_PAYMENT);
                paymentMethodModel.setPaymentMethod(AppConstant.STC_PAYMENT);
                paymentMethodModel.setPaymentImage(R.drawable.pay_fort_pay);
                paymentMethodModelArrayList.add(paymentMethodModel);
            } else if (paymentMethod.optString("value").equals(AppConstant.TAMARA_PAY_LATER)) {
                PaymentMethodModel paymentMethodModel = new PaymentMethodModel();
                paymentMethodModel.setId(id);
                paymentMethodModel.setTitle(Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay), "tamara_pay"));
                if (paymentMethod.has("additional_data")) {
                    paymentMethodModel.setDescription(paymentMethod.getString("additional_data"));
                }
                paymentMethodModel.setTamaraMin(paymentMethod.getString("tamara_min"));
                paymentMethodModel.setTamaraMax(paymentMethod.getString("tamara_max"));
                paymentMethodModel.setValue(paymentMethod.getString("value"));
                paymentMethodModel.setPaymentImageUrl(paymentMethod.optString("logo"));
                paymentMethodModel.setUnselectLogo(paymentMethod.optString("unselect_logo"));
                String sortOrder = paymentMethod.optString("sort_order", "0");
                if (Util.notNullEmpty(sortOrder)) {
                    paymentMethodModel.setSortOrder(Integer.parseInt(sortOrder));
                } else {
                    paymentMethodModel.setSortOrder(0);
                }
                paymentMethodModel.setPaymentCode(AppConstant.TAMARA_PAY_LATER);
                paymentMethodModel.setPaymentMethod(AppConstant.TAMARA_PAY_LATER);
                paymentMethodModel.setPaymentImage(R.drawable.tamara_logo);
                paymentMethodModel.setDisable(isTamaraEnableOrNot(paymentMethod));
                paymentMethodModelArrayList.add(paymentMethodModel);
            } else if (paymentMethod.optString("value").equals(AppConstant.TAMARA_PAY_BY_INSTALMENTS)) {
                PaymentMethodModel paymentMethodModel = new PaymentMethodModel();
                paymentMethodModel.setId(id);
                paymentMethodModel.setTitle(Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay_instalments), "tamara_pay_instalments"));
                if (paymentMethod.has("additional_data")) {
                    paymentMethodModel.setDescription(paymentMethod.getString("additional_data"));
                }
                paymentMethodModel.setTamaraMin(paymentMethod.getString("tamara_min"));
                paymentMethodModel.setTamaraMax(paymentMethod.getString("tamara_max"));
                paymentMethodModel.setValue(paymentMethod.getString("value"));
                paymentMethodModel.setPaymentImageUrl(paymentMethod.optString("logo"));
                paymentMethodModel.setUnselectLogo(paymentMethod.optString("unselect_logo"));
                String sortOrder = paymentMethod.optString("sort_order", "0");
                if (Util.notNullEmpty(sortOrder)) {
                    paymentMethodModel.setSortOrder(Integer.parseInt(sortOrder));
                } else {
                    paymentMethodModel.setSortOrder(0);
                }
                paymentMethodModel.setPaymentCode(AppConstant.TAMARA_PAY_BY_INSTALMENTS);
                paymentMethodModel.setPaymentMethod(AppConstant.TAMARA_PAY_BY_INSTALMENTS);
                paymentMethodModel.setPaymentImage(R.drawable.tamara_logo);
                paymentMethodModel.setDisable(isTamaraEnableOrNot(paymentMethod));
                paymentMethodModelArrayList.add(paymentMethodModel);
            } else {
                PaymentMethodModel paymentMethodModel = new PaymentMethodModel();
                paymentMethodModel.setId(id);
                paymentMethodModel.setTitle(paymentMethod.optString("label"));
                if (paymentMethod.has("additional_data")) {
                    paymentMethodModel.setDescription(paymentMethod.optString("additional_data"));
                }
                paymentMethodModel.setValue(paymentMethod.getString("value"));
                paymentMethodModel.setPaymentCode(paymentMethod.optString("value"));
                paymentMethodModel.setPaymentMethod(paymentMethod.optString("value"));
                paymentMethodModel.setPaymentImageUrl(paymentMethod.optString("logo"));
                paymentMethodModel.setPaymentImage(R.drawable.pay_fort_pay);
                paymentMethodModel.setUnselectLogo(paymentMethod.optString("unselect_logo"));
                String sortOrder = paymentMethod.optString("sort_order", "0");
                if (Util.notNullEmpty(sortOrder)) {
                    paymentMethodModel.setSortOrder(Integer.parseInt(sortOrder));
                } else {
                    paymentMethodModel.setSortOrder(0);
                }

                paymentMethodModelArrayList.add(paymentMethodModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Returns true when cash on delivery must not be offered.
    private boolean isCodEnableOrNot() {
        // Try-free orders never offer COD. Normal orders disable it when the total exceeds
        // COD_DISABLE_AFTER_TOTAL (limit 500 with total 499.99 keeps it) or when a cart product id
        // is a gift card parent id, which also sets AppConstant.IN_CART_HAVE_GIFT_CART.
        boolean disableCOD = false;

        if (isTryFree.equals("") || isTryFree.equals("false")) {
            if (cartListModel != null)
                if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                        (Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) >
                                Double.parseDouble(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0"))))) {
                    // COD_DISABLE is written to match the result.
                    Pref.setValue(this, AppConstant.COD_DISABLE, "1");
                    disableCOD = true;
                } else {
                    Pref.setValue(this, AppConstant.COD_DISABLE, "0");
                    disableCOD = false;
                }

            if (giftCardId.size() > 0) {
                for (int m = 0; m < cart_product_models.size(); m++) {
                    if (giftCardId.contains(cart_product_models.get(m).getProduct_id())) {
                        AppConstant.IN_CART_HAVE_GIFT_CART = true;
                        disableCOD = true;
                        break;
                    }
                }

            }
        } else {
            disableCOD = true;
        }
        return disableCOD;
    }

    /**
     * Returns true when tamara must be disabled: a total below tamara_min or above tamara_max, or
     * a gift card in the cart. Example with min 100 and max 2000: totals 99 and 2500 disable it,
     * 150 keeps it. A missing bound reads as 0, so a missing max disables any positive total.
     */
    private boolean isTamaraEnableOrNot(JSONObject tamaraPaymentEnable) {
        boolean disableTamara = false;

        if (cartListModel != null)
            if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                    ((tamaraPaymentEnable.optDouble("tamara_min", 0) >
                            Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency())) ||
                            (Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) >
                                    tamaraPaymentEnable.optDouble("tamara_max", 0)))) {
                disableTamara = true;
            } else {
                disableTamara = false;
            }

        // The gift card check runs after the range test and overrides its result.
        if (giftCardId.size() > 0) {
            for (int m = 0; m < cart_product_models.size(); m++) {
                if (giftCardId.contains(cart_product_models.get(m).getProduct_id())) {
                    disableTamara = true;
                    IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE = true;
                    break;
                }
            }

        }

        return disableTamara;
    }

    private void createShipMenthods(String responseString) throws JSONException {
        JSONObject jsonObject = new JSONObject(responseString);

        if (jsonObject.getString("success").equals("true")) {

            if (!jsonObject.get("payments").equals("No Payment Method Availabile.")) {
                paymentmethods = jsonObject.getJSONObject("payments");


                if (paymentmethods.has("payfort_method_enabled")) {
                    if (paymentmethods.getBoolean("payfort_method_enabled") && jsonObjectpayment.has("Payfort_payment_enabled_for_app")) {
                        isPayForEnable = String.valueOf(paymentmethods.getBoolean("payfort_method_enabled"));
                    }
                } else {
                    isPayForEnable = "false";
                }

                if (paymentmethods.has("checkoutcom_apple_pay_enabled")) {

                    if (paymentmethods.getBoolean("checkoutcom_apple_pay_enabled") && jsonObjectpayment.has("Checkout_payment_enabled_for_app")) {
                        isCheckoutEnable = "true";
                    }
                } else {
                    isCheckoutEnable = "false";
                }

                if (paymentmethods.has("all_offers")) {
                    offerList = new Gson().fromJson(paymentmethods.getJSONArray("all_offers").toString(), offerListType);
                }

                if (offerList.size() == 0) {
                    txtoffer.setVisibility(View.GONE);
                } else {
                    txtoffer.setVisibility(View.VISIBLE);
                    txtoffer.setText(String.format("%s %s", offerList.size(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.offers_available), LabelKey.OFFER_AVAILABLES)));
                }

                try {
                    if (paymentmethods.getJSONObject("methods").length() == 0) {
                        isCODForEnable = "false";
                    } else {
                        isCODForEnable = "true";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (paymentmethods.getJSONObject("methods").length() == 0) {
                        isCODForEnable = "false";
                    } else {
                        if (paymentmethods.getJSONObject("methods").has("cashondelivery")) {
                            isCODForEnable = "true";
                        } else {
                            isCODForEnable = "false";
                        }

                        if (paymentmethods.getJSONObject("methods").has("checkoutcom_card_payment")) {
                            isCheckoutEnable = "true";
                        } else {
                            isCheckoutEnable = "false";
                        }

                        if (paymentmethods.getJSONObject("methods").has("onlinepayment")) {
                            isPayForEnable = "true";
                        } else {
                            isPayForEnable = "false";
                        }

                        if (paymentmethods.getJSONObject("methods").has("stcpayment")) {
                            isSTCPayment = "true";
                        } else {
                            isSTCPayment = "false";
                        }

                        if (paymentmethods.getJSONObject("methods").has("tamara_pay_later")) {
                            isTamaraEnable = "true";
                        } else {
                            isTamaraEnable = "false";
                        }

                        if (paymentmethods.getJSONObject("methods").has("tamara_pay_by_instalments")) {
                            isTamaraPayByInstallments = "true";
                        } else {
                            isTamaraPayByInstallments = "false";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject.has("store_credit")) {
                    store_credit = jsonObject.getString("store_credit");
                }

                if (paymentmethods != null) {
                    payemntmenthods = paymentmethods.toString();
                    createpaymentmethods(payemntmenthods);
                } else {
                    payemntmenthods = "nopayment";
                }
            }
        } else {
            Log.i("REpo", "success=false");
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
    }

    private void createpaymentmethods(String responseString) throws JSONException {
        JSONObject jsonObject = new JSONObject(responseString);

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        setNewPaymentData(isPayForEnable, isCODForEnable, isCheckoutEnable, isSTCPayment, isTamaraEnable, isTamaraPayByInstallments, jsonObject.getJSONObject("methods"));

    }

    private void setNewPaymentData(String isPayForEnable, String isCODForEnable, String isCheckoutEnable, String isSTCPayment, String isTamaraEnable, String isTamaraPayByInstallments, JSONObject jsonObject) {


        model2 = new BeanPaymentModel();
        model2.setId("2");
        model2.setName(Util.setLabel(getApplicationContext(), getResources().getString(R.string.cash_on_delivery), "cash_on_delivery"));
        model2.setPaymentCode("cashondelivery");
        model2.setPaymentType("2");
        model2.setPaymentMethod("cashondelivery");
        model2.setImage(R.drawable.cod_new_icon);
        model2.setIsEnable(isCodSelect);
        model2.setTamara_min("");
        model2.setTamara_max("");
        try {
            if (jsonObject.has("cashondelivery") && jsonObject.getJSONObject("cashondelivery").has("additional_data") && !jsonObject.getJSONObject("cashondelivery").getString("additional_data").isEmpty()) {
                model2.setAdditionalData(jsonObject.getJSONObject("cashondelivery").getString("additional_data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        model = new BeanPaymentModel();
        model.setId("1");
        model.setName(Util.setLabel(getApplicationContext(), getResources().getString(R.string.credit_card), "credit_card_bank"));
        model.setPaymentType("1");
        model.setPaymentCode("checkoutcom_card_payment");
        model.setPaymentMethod("Credit card/Mada bank card");
        model.setImage(R.drawable.pay_fort_pay);
        model.setIsEnable(isPayForEnable);
        model.setTamara_min("");
        model.setTamara_max("");
        try {
            if (jsonObject.has("checkoutcom_card_payment") && jsonObject.getJSONObject("checkoutcom_card_payment").has("additional_data") && !jsonObject.getJSONObject("checkoutcom_card_payment").getString("additional_data").isEmpty()) {
                model.setAdditionalData(jsonObject.getJSONObject("checkoutcom_card_payment").getString("additional_data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        model1 = new BeanPaymentModel();
        model1.setId("2");
        model1.setName(Util.setLabel(getApplicationContext(), getResources().getString(R.string.stc_payment), "stc_payment"));
        model1.setPaymentCode("stcpayment");
        model1.setPaymentType("5");
        model1.setPaymentMethod("stcpayment");
        model1.setImage(R.drawable.pay_fort_pay);
        model1.setIsEnable("");
        model1.setTamara_min("");
        model1.setTamara_max("");
        try {
            if (jsonObject.has("stcpayment") && jsonObject.getJSONObject("stcpayment").has("additional_data") && !jsonObject.getJSONObject("stcpayment").getString("additional_data").isEmpty()) {
                model1.setAdditionalData(jsonObject.getJSONObject("stcpayment").getString("additional_data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        model3 = new BeanPaymentModel();
        model3.setId("3");
        model3.setName(Util.setLabel(getApplicationContext(), getResources().getString(R.string.store_credit_head), "store_credit"));
        model3.setPaymentCode("free");
        model3.setPaymentType("3");
        model3.setPaymentMethod("free");
        model3.setImage(R.drawable.store_credit_pay);
        model3.setIsEnable("");
        model3.setTamara_min("");
        model3.setIsEnable("");
        try {
            if (jsonObject.has("free") && jsonObject.getJSONObject("free").has("additional_data") && !jsonObject.getJSONObject("free").getString("additional_data").isEmpty()) {
                model3.setAdditionalData(jsonObject.getJSONObject("free").getString("additional_data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        model4 = new BeanPaymentModel();
        model4.setId("4");
        model4.setName(Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay), "tamara_pay"));
        model4.setPaymentCode("tamara_pay_later");
        model4.setPaymentType("6");
        model4.setPaymentMethod("tamara_pay_later");
        model4.setImage(R.drawable.tamara_logo);
        if (AppConstant.IN_CART_HAVE_GIFT_CART) {
            model4.setDisablePaymentMethod(true);
        }
        model4.setIsEnable("");
        try {
            if (jsonObject.has("tamara_pay_later") && jsonObject.getJSONObject("tamara_pay_later").has("tamara_min") && !jsonObject.getJSONObject("tamara_pay_later").getString("tamara_min").isEmpty()) {
                model4.setTamara_min(jsonObject.getJSONObject("tamara_pay_later").getString("tamara_min"));
            }
            if (jsonObject.has("tamara_pay_later") && jsonObject.getJSONObject("tamara_pay_later").has("tamara_max") && !jsonObject.getJSONObject("tamara_pay_later").getString("tamara_max").isEmpty()) {
                model4.setTamara_max(jsonObject.getJSONObject("tamara_pay_later").getString("tamara_max"));
            }
            if (jsonObject.has("tamara_pay_later") && jsonObject.getJSONObject("tamara_pay_later").has("additional_data") && !jsonObject.getJSONObject("tamara_pay_later").getString("additional_data").isEmpty()) {
                model4.setAdditionalData(jsonObject.getJSONObject("tamara_pay_later").getString("additional_data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        model5 = new BeanPaymentModel();
        model5.setId("4");
        model5.setName(Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay_instalments), "tamara_pay_instalments"));
        model5.setPaymentCode("tamara_pay_by_instalments");
        model5.setPaymentType("7");
        model5.setPaymentMethod("tamara_pay_by_instalments");
        model5.setDisablePaymentMethod(AppConstant.IN_CART_HAVE_GIFT_CART);
        model5.setImage(R.drawable.tamara_logo);
        model5.setIsEnable("");
        try {
            if (jsonObject.has("tamara_pay_by_instalments") && jsonObject.getJSONObject("tamara_pay_by_instalments").has("tamara_min") && !jsonObject.getJSONObject("tamara_pay_by_instalments").getString("tamara_min").isEmpty()) {
                model5.setTamara_min(jsonObject.getJSONObject("tamara_pay_by_instalments").getString("tamara_min"));
            }
            if (jsonObject.has("tamara_pay_by_instalments") && jsonObject.getJSONObject("tamara_pay_by_instalments").has("tamara_max") && !jsonObject.getJSONObject("tamara_pay_by_instalments").getString("tamara_max").isEmpty()) {
                model5.setTamara_max(jsonObject.getJSONObject("tamara_pay_by_instalments").getString("tamara_max"));
            }
            if (jsonObject.has("tamara_pay_by_instalments") && jsonObject.getJSONObject("tamara_pay_by_instalments").has("additional_data") && !jsonObject.getJSONObject("tamara_pay_by_instalments").getString("additional_data").isEmpty()) {
                model5.setAdditionalData(jsonObject.getJSONObject("tamara_pay_by_instalments").getString("additional_data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (isCheckoutEnable.equals("true")) {

            beanPaymentModelArrayList.add(model);
        }

        if (isSTCPayment.equals("true")) {

            beanPaymentModelArrayList.add(model1);
        }
        if (isTamaraEnable.equals("true")) {

            beanPaymentModelArrayList.add(model4);
        }
        if (isTamaraPayByInstallments.equals("true")) {

            beanPaymentModelArrayList.add(model5);
        }
        if (isCODForEnable.equals("true") && countryCheckout == 1) {

            beanPaymentModelArrayList.add(0, model2);

        }

        Total = 0;
        try {
            if (checkOutObject != null) {
                if (checkOutObject.getJSONObject("data").has("grandtotal_without_currency")) {
                    Total = Integer.parseInt(checkOutObject.getJSONObject("data").getString("grandtotal_without_currency"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ((Total > Integer.parseInt(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0"))))) {
            Pref.setValue(this, AppConstant.COD_DISABLE, "1");
        } else {
            Pref.setValue(this, AppConstant.COD_DISABLE, "0");
        }

        if ((Total < Integer.parseInt(Objects.requireNonNull(Pref.getValue(mActivity, AppConstant.COD_DISABLE_AFTER_TOTAL, "0"))))) {
            disableCOD = false;
        } else {
            if (Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.IS_COD_DISABLE, ""))) {
                if (Pref.getValue(mActivity, AppConstant.IS_COD_DISABLE, "").equals("1")) {
                    disableCOD = false;
                } else {
                    disableCOD = false;
                }
            } else {
                disableCOD = false;
            }
        }

        if (!storeCreditvalue.isEmpty()) {
            if (storeCreditvalue.equals("1")) {
                PayMentMethodList.isStoreCreditSelected = true;
                isFromCartView = false;
                isSelectAnotherPayment = false;
            } else {
                PayMentMethodList.isStoreCreditSelected = false;
                isFromCartView = false;
                isSelectAnotherPayment = true;
            }
        } else {
            PayMentMethodList.isStoreCreditSelected = false;
            isFromCartView = false;
            isSelectAnotherPayment = true;
        }

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (giftCardId.size() > 0) {
            for (int m = 0; m < cart_product_models.size(); m++) {
                if (giftCardId.contains(cart_product_models.get(m).getProduct_id())) {
                    AppConstant.IN_CART_HAVE_GIFT_CART = true;
                    break;
                }
            }

        }
    }

    // Loads the gift card product ids, then requests the payment methods.
    private void getGiftCardList() {
        // Loads the gift card list with a fixed id plus the session store id when present.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("id", "93");
            if (ced_sessionManagementlogin.getStoreId() != null) {
                jsonObject.put("store_id", ced_sessionManagementlogin.getStoreId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {


            new Ced_ClientRequestResponseRest(r -> {
                // A null reply stops the chain here, so no payment request is made.
                if (r == null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    return;
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                try {
                    ((JSONObject) r).getJSONArray("result");
                    // Collects the parent_id of each result; callPaymentAPI runs afterwards even
                    // if this parse failed.
                    if (((JSONObject) r).getJSONArray("result").length() > 0) {
                        JSONArray jsonArray1 = ((JSONObject) r).getJSONArray("result");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            giftCardId.add(jsonArray1.getJSONObject(i).getString("parent_id"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPaymentAPI();
            }, this, "POST", jsonObject.toString()).execute(giftListUrl);
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot be started, the user is sent to the main screen in a fresh
            // task.
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(Constants.intent);
        }
    }


    /*
     * Order information containers
     */


    private void setLabels() {
        // Fills static texts through Util.setLabel with resource fallbacks. The title and the
        // total label depend on the flow, COD shows "<currency> 0" with its row hidden at first,
        // and AddChangeAddress gets the underlined change label.
        txtAddress.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.your_address), "your_address"));
        txtpayment.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.choose_payment_method), "choose_payment_method"));
        txtItems.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.items), "items"));
        subtotal_head.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.subtotal), "subtotal"));
        shipping_head.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.shipping), "shipping"));
        discount_head.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.discount), "discount"));
        store_credit_label.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.store_credit_head), "store_credit"));
        codChargeslabel.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.cod_charges), "cod_charges"));

        tryItFreeTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.try_it_free), "try_it_free"));
        continueBTn.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.continuee), LabelKey.CONTINUE_C));
        tryAtFreeLbl.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.try_at_home_fees), LabelKey.TRY_AT_HOME_FEES));
        place_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.submit), "submit"));
        toBeChangeToday.setText(Util.setLabel(getApplicationContext(), getString(R.string.to_be_charge_today), LabelKey.TO_BE_CHARGE_TODAY));

        if (isTryFree.equals("true")) {
            orderTotalName.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.total), "total"));
        } else {
            orderTotalName.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.pay_total), "pay_total"));
        }

        returnLbL.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.return_guarantee), LabelKey.RETURN_GUARANTEE));
        returnValue.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.included), LabelKey.INCLUDED));
        txtTryItFreeTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.try_it_free), "try_it_free"));
        TVTryITFreeLBL.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.free_to_try), "free_to_try"));
        tryMoreAndGetMoreTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.Try_more_and_get_more), LabelKey.TRY_MORE_AND_GET_MORE));
        FreePointsLabel.setText(Util.setLabel(this, getString(R.string.my_free_points), LabelKey.FREE_POINTS));
        txtNotifyMe.setText(Util.setLabel(this, getResources().getString(R.string.notify_me), "notify_me"));
        addNewAddress.setText(Util.setLabel(getApplicationContext(), getString(R.string.add_a_new_address), "add_a_new_address"));

        if (isTryFree.equals("true")) {
            titleTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.order_review), LabelKey.CHECKOUT_TITLE_TRY_FREE_CART));
            TVTryITFreeLBL.setVisibility(View.VISIBLE);

        } else {
            titleTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.checkout), LabelKey.CHECKOUT_TITLE_NORMAL_CART));
            TVTryITFreeLBL.setVisibility(View.GONE);

        }

        if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
            codChargesValue.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
        } else {
            codChargesValue.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
        }

        AddChangeAddress.setText(Util.setLabel(this, getString(R.string.change), "change"));
        AddChangeAddress.setPaintFlags(AddChangeAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        codChargesRL.setVisibility(View.GONE);
    }

    /**
     * Free shipping progress from the remaining amount: 0 means the order qualifies and the bar is
     * full; -1 hides the card; a positive value fills 100 - (int)(100 * remaining /
     * EXTRAFEE_MINIMUM_ORDER_AMOUNT) with a default of 200, so 50 left of 200 gives 75. Other
     * negative values change nothing.
     */
    private void setSeekBar(double progress) {
        if (progress == 0) {
            freeShippingTV.setText(Util.setLabel(this, getResources().getString(R.string.your_order_qualify_for_free_shipping), "your_order_qualify_for_free_shipping"));
            seekbar.setProgress(100);
            seekbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#fbad18")));
            freeShippingCV.setVisibility(View.VISIBLE);
        } else if (progress == -1) {
            freeShippingCV.setVisibility(View.GONE);
        } else if (progress > 0) {
            int result = 100 - (int) (100 * progress / Double.parseDouble(Objects.requireNonNull(Pref.getValue(this, AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, String.valueOf(200)))));
            seekbar.setProgress(result);
            freeShippingCV.setVisibility(View.VISIBLE);
            // The label's "*" marks where the amount goes; it is swapped for "@" and split, and
            // the amount is inserted between the parts in the button color. Example: "Add * more"
            // with 50.0 gives "Add " + "<sar label> 50.0" + " more".
            String productExistText = Util.setLabel(
                    this,
                    getResources().getString(R.string.want_free_shipping_remaining),
                    "free_shipping_remaining"
            ).replace("*", "@");


            String[] split = productExistText.split("@");
            String amountText = Util.setLabel(this, getString(R.string.sar), "sar") + " " + progress;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString part1 = new SpannableString(split[0]);
            SpannableString part2 = new SpannableString(amountText);
            SpannableString part3 = null;
            if (split.length > 1) {
                part3 = new SpannableString(split[1]);
            }
            part1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, part1.length(), 0);
            builder.append(part1);
            part2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color)), 0, part2.length(), 0);
            builder.append(part2);
            if (part3 != null) {
                part3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, part3.length(), 0);
                builder.append(part3);
            }

            seekbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FB1818")));
            freeShippingTV.setText(builder);
        }
    }

    /**
     * Fetches the card payment mode, keys and result URLs from getTokenURL, then opens the card
     * payment screen with the order id, date, amount, items, snapshot and flow. The amount is the
     * strike value when doStrike is "1" and one exists, otherwise finalGrandTotal. Clearing
     * isBroadcastReceive lets the next cancel broadcast be reported.
     */
    private void getTokenList() {
        new Ced_ClientRequestResponseRest(output -> {
            JSONObject getDetailsObject = (JSONObject) output;
            mode = getDetailsObject.optString("mode");
            isSecretKey = getDetailsObject.optString("isSecretKey");
            isPublicKey = getDetailsObject.optString("isPublicKey");
            success_url = getDetailsObject.optString("success_url2");
            fail_url = getDetailsObject.optString("fail_url2");
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            isBroadcastReceive = false;

            Intent intent = new Intent(Checkout_Summary.this, Ced_CheckoutPayment.class);
            intent.putExtra("mode", mode);
            intent.putExtra("orderID", orderID);
            intent.putExtra("isSecretKey", isSecretKey);
            intent.putExtra("isPublicKey", isPublicKey);
            intent.putExtra("success_url", success_url);
            intent.putExtra("fail_url", fail_url);
            intent.putExtra("order_date", orderDate);

            if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("") && cartListModel.getData().getDoStrike().equals("1")) {
                if (cartListModel.getData().getStrikeValue() != null && !cartListModel.getData().getStrikeValue().equals("")) {
                    intent.putExtra("amount_pay", cartListModel.getData().getStrikeValue());
                } else {
                    intent.putExtra("amount_pay", finalGrandTotal);
                }
            } else {
                intent.putExtra("amount_pay", finalGrandTotal);
            }
            intent.putExtra("order_cart_data", cart_product_models);
            intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
            intent.putExtra("key_is_try_true", isTryFree);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }, Checkout_Summary.this).execute(getTokenURL);
    }

    /**
     * A set MyApplicationClass.viewCartApiCall is consumed once: the cart is reloaded and the
     * address rebuilt from its default. Otherwise the session address is shown again as in
     * onCreate. Input is re-enabled in both cases.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (MyApplicationClass.viewCartApiCall) {
            MyApplicationClass.viewCartApiCall = false;
            isFirstAddress = true;
            callViewCartApi();
        } else if (Util.notNullEmpty(ced_sessionManagement.getaddressjson())) {
            try {
                address = new JSONObject(ced_sessionManagement.getaddressjson());
                txt_name.setText(address.getString("billingCountry"));
                txt_city.setText(address.getString("billingCity"));
                txt_neighbour_city.setText(address.getString("neighbour_name"));
                txt_country.setText(String.format("+%s %s", country.getPhoneCode(), address.getString("billingTel")));
                if (address.getString("billingName").contains("gigabyte")) {
                    txt_phn.setText(address.getString("billingName").substring(0, address.getString("billingName").indexOf("gigabyte")));
                } else {
                    txt_phn.setText(address.getString("billingName"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ViewUtils.setUserInteractionEnable(this);
    }

    private void setupViewPager(ArrayList<Cart_Product_Model> cartDataList) {
        summuruLV.setClipToPadding(false);
        int paseId = (int) getResources().getDimension(R.dimen._4sdp);
        int pageMargin = (int) getResources().getDimension(R.dimen._5sdp);
        int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paseId, getResources().getDisplayMetrics());


        summuruLV.setPadding(2 * dpAsPixels, pageMargin, 2 * dpAsPixels, pageMargin);
        summuruLV.setPageMargin((int) getResources().getDimension(R.dimen._5sdp));
        summuruLV.setNestedScrollingEnabled(false);

        checkoutItemAdapter = new CheckoutItemAdapter(this, cart_product_models, false, isTryFree);

        summuruLV.setAdapter(checkoutItemAdapter);

    }

    /**
     * Refills the item list from cartListModel (the argument is only checked for a products
     * array), updates or creates the item adapter, picks a list adapter from the option maps, and
     * builds the product JSON for payment and analytics. Any failure, including a missing products
     * array, sends the user to the main screen in a fresh task.
     */
    public void setData(String msg) {
        try {
            // Throws when the response carries no product list
            new JSONObject(msg).getJSONObject("data").getJSONArray("products");

            cart_product_models.clear();
            cart_product_models.addAll(cartListModel.getData().getProducts());

            cart_adapter = new Cart_Adapter(this, cart_product_models, true, "1");
            recycler_cartitems.setNestedScrollingEnabled(false);
            if (checkoutItemNewAdapter != null) {
                checkoutItemNewAdapter.updateArrayList(cart_product_models);
            } else {
                checkoutItemNewAdapter = new CheckoutItemNewAdapter(this, cart_product_models, false, isTryFree);
                ItemRecycleView.setAdapter(checkoutItemNewAdapter);
            }
            // The constructor is chosen by which option maps have entries: config only, bundle
            // only, both, or neither.
            if (finalconfigdata.size() > 0 && bundledata.size() <= 0) {
                Log.i("ProductData", "In");
                Log.i("ProductData", "In" + finalconfigdata);
                listViewAdapter = new Ced_CartListAdapter(Checkout_Summary.this, ProductData, finalconfigdata);
            } else if (bundledata.size() > 0 && finalconfigdata.size() <= 0) {
                Log.i("ProductData", "In2");
                listViewAdapter = new Ced_CartListAdapter(Checkout_Summary.this, ProductData, bundledata, "Bundle");
            } else if (bundledata.size() > 0 && finalconfigdata.size() > 0) {
                Log.i("ProductData", "In3");
                listViewAdapter = new Ced_CartListAdapter(Checkout_Summary.this, ProductData, bundledata, finalconfigdata);
            } else {
                Log.i("ProductData", "In4");
                listViewAdapter = new Ced_CartListAdapter(Checkout_Summary.this, ProductData);
            }

            try {
                for (int i = 0; i < cart_product_models.size(); i++) {
                    ProductJson productJson = new ProductJson();
                    productJson.setProductId(cart_product_models.get(i).getProduct_id());
                    productJson.setProductName(cart_product_models.get(i).getProduct_name());
                    // The price is the second space-separated token of sub_total: "CUR 120.00"
                    // gives "120.00". Entries are appended to productJsonArrayList before json is
                    // rebuilt from it.
                    productJson.setProductPrice(cart_product_models.get(i).getSub_total().split(" ")[1]);
                    productJson.setProductQuantity(String.valueOf(cart_product_models.get(i).getQuantity()));
                    productJsonArrayList.add(productJson);
                }
                json = new Gson().toJson(productJsonArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Sends the begin-checkout analytics event, but only when grand_total is set and the cart
     * screen's coupon field exists. The value is the second space-separated token of grand_total,
     * or the whole string if it has no space: "CUR 99.00" gives "99.00".
     */
    private void callBeforeCheckoutAnalytics() {
        String currencyCode;
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currencyCode = country.getCurrencyCodeAr();
        } else {
            currencyCode = country.getCurrencyCodeEn();
        }

        if (Util.notNullEmpty(grand_total) && CartListingNew.couponcode != null) {
            String grandTotalValue;
            if (grand_total.contains(" ")) {
                grandTotalValue = grand_total.split(" ")[1];
            } else {
                grandTotalValue = grand_total;
            }
            ArrayList<PurchaseCheckoutModel> arrayList = new ArrayList<>();
            for (int i = 0; i < productJsonArrayList.size(); i++) {
                PurchaseCheckoutModel checkoutModel = new PurchaseCheckoutModel();
                checkoutModel.setName(productJsonArrayList.get(i).getProductName());
                checkoutModel.setProduct_id(productJsonArrayList.get(i).getProductId());
                checkoutModel.setQuantity(productJsonArrayList.get(i).getProductQuantity());
                checkoutModel.setPrice(productJsonArrayList.get(i).getProductPrice());
                arrayList.add(checkoutModel);
            }
            MyApplicationClass.callFirebaseEventForBeforeCheckOut(CartListingNew.couponcode.getText().toString(), currencyCode, arrayList.toString(), grandTotalValue, isTryFree);
        }
    }

    /**
     * Adds up the integers; an empty list gives 0, and a sum past the int range wraps around as
     * Java int arithmetic does.
     */
    public static int productSum(ArrayList<Integer> prices) {
        int sum = 0;
        for (int i = 0; i < prices.size(); i++) {
            sum += prices.get(i);
        }
        return sum;
    }

    /**
     * Opens the address list with the current address id (the session address first, then the cart
     * default), the snapshot and the flow, then finishes this screen.
     */
    private void backToAddressListing() {
        Intent intent = new Intent(this, AddressListActivity.class);
        if (address != null) {
            intent.putExtra("address_id", address.optString("address_id"));
        } else {
            if (cartListModel.getData().getDefaultAddress() != null)
                intent.putExtra("address_id", cartListModel.getData().getDefaultAddress().entityId);

        }
        intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
        intent.putExtra("key_is_try_true", isTryFree);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Opens ID verification as if coming from the cart list, with the snapshot and flow, then
     * finishes this screen.
     */
    private void backToIDVerification() {
        Intent intent = new Intent(this, IdVerification.class);
        intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
        intent.putExtra("isFrom", "CartListActivity");
        intent.putExtra("key_is_try_true", isTryFree);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Opens the cart list for the same flow and finishes this screen.
     */
    private void backToCartListing() {
        Intent intent = new Intent(this, CartListingNew.class);
        intent.putExtra("key_is_try_true", isTryFree);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /*
     * Checkout summary screen: saving the order, the STC Pay and direct payment requests with
     * their OTP steps, order processing after the server replies, analytics calls, and the
     * back-press navigation.
     */


    @Override
    public void onBackPressed() {
        // While the tamara checkout is open, back reports the payment as failed with paymentType
        // and sets isBackPress so the reply brings the checkout views back. Otherwise, arrivals
        // from the address list or ID verification just finish; try-free picks its target by
        // skipAddress and isUserVerified and then finishes; normal orders finish when skipAddress
        // is "1" and otherwise return to the address list.
        if (isTamaraWebViewCall) {
            isBackPress = true;
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType, "true");
        } else {
            if (isFrom.equals("address_listing") || isFrom.equals("IdVerification")) {
                finish();
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (isTryFree.equals("true")) {
                // Try-free: a skipped address with a verified user finishes, a verified user alone
                // goes to ID verification, and a skipped address alone goes to the cart list.
                if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")
                        && Util.notNullEmpty(cartListModel.getData().getIsUserVerified()) && cartListModel.getData().getIsUserVerified().equals("1")) {
                    finish();
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else if (Util.notNullEmpty(cartListModel.getData().getIsUserVerified()) && cartListModel.getData().getIsUserVerified().equals("1")) {
                    backToIDVerification();
                } else if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                    backToCartListing();
                }
                finish();
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                    finish();
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    backToAddressListing();
                }
            }
        }
    }

    /**
     * save order
     *
     * @param params request body sent to the save order endpoint
     */
    public void saveOrder(String params) {
        // Sends the begin-checkout event, disables input and posts the order. The reply's success
        // value decides what follows: "true" passes the reply and its grandtotal to
        // Processorderdata; "false" shows the server message or a generic one and logs a failed
        // checkout; the id_ values show their limit, open order or blocked messages. A null, "{}"
        // or "null" reply, or an empty success, counts as a failure.
        try {
            ViewUtils.setUserInteractionDisable(Checkout_Summary.this);
            callBeforeCheckoutAnalytics();
            if (null != mProgressBar) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            new Ced_ClientRequestResponseRest(result -> {
                Log.i("okhttp", "Response save order ->" + result);
                ViewUtils.setUserInteractionEnable(Checkout_Summary.this);
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.GONE);
                }

                if (null != result && !result.toString().equals("{}") && !result.toString().equals("null")) {
                    Log.d("TAG", "saveOrder: >>>>" + result.toString());
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String success = jsonObject.getString("success");
                    if (!success.equals("")) {
                        switch (success) {

                            case "id_limit_reached":
                                ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.id_account_limit), LabelKey.ID_ACCOUNT_LIMIT), Toast.LENGTH_LONG);
                                break;

                            case "id_has_open_order":
                                ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.id_trying_have_already_open_order), LabelKey.ID_TRYING_HAVE_ALREADY_OPEN_ORDER), Toast.LENGTH_LONG);
                                break;

                            case "true":
                                Processorderdata(result.toString(), ((JSONObject) result).getString("grandtotal"));
                                break;

                            case "false":
                                if (jsonObject.has("message")) {
                                    ViewUtils.showToast(Checkout_Summary.this, jsonObject.getString("message"), Toast.LENGTH_LONG);
                                } else {
                                    ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_LONG);
                                }
                                callAnalyticsEventCheckoutFailed();
                                break;

                            case "id_blacklisted":
                                ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.id_is_blocked_by_admin), LabelKey.ID_IS_BLOCKED_BY_ADMIN), Toast.LENGTH_LONG);
                                break;
                        }
                    } else {
                        callAnalyticsEventCheckoutFailed();
                        ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_LONG);
                    }
                } else {
                    callAnalyticsEventCheckoutFailed();
                    ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_LONG);
                }
            }, Checkout_Summary.this, "POST", params).execute(saveorderurl);
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtils.setUserInteractionEnable(Checkout_Summary.this);
        }
    }

    /**
     * AUTHORIZE STC PAYMENT METHOD - public EndPoint
     */
    public void PaymentNumberAuthorizeMethod(String isOtpResend) {
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // The body holds the session mobile, refnum = orderID, a random six-character bill number,
        // the merchant note and the amount (the strike value when doStrike is "1" and set,
        // otherwise finalGrandTotal).
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_number", ced_sessionManagement.getMobile());
            jsonObject.put("refnum", orderID);
            jsonObject.put("billnumber", ViewUtils.getRandomString(6));
            jsonObject.put("merchantnote", AppConstant.MERCHANT_NOTE);
            if (null != cartListModel.getData().getDoStrike() && !cartListModel.getData().getDoStrike().equals("")
                    && cartListModel.getData().getDoStrike().equals("1") && null != cartListModel.getData().getStrikeValue() && !cartListModel.getData().getStrikeValue().equals("")) {
                jsonObject.put("amount", cartListModel.getData().getStrikeValue());
            } else {
                jsonObject.put("amount", finalGrandTotal);
            }
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(result -> {
                Log.i("REposnse", "Response authorize stc ->" + result.toString());
                // The reply's OTP and payment references are kept; with "0" they open the OTP
                // dialog, otherwise only the resend toast is shown.
                refreneceOtp = ((JSONObject) result).getString("OtpReference");
                stcPaymentRefrence = ((JSONObject) result).getString("STCPayPmtReference");
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.GONE);
                }

                if (isOtpResend.equals("0")) {
                    showNumberVerifyView(refreneceOtp, stcPaymentRefrence);
                } else {
                    Toast.makeText(this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.otp_resend_success), "otp_resend_success"), Toast.LENGTH_SHORT).show();
                }
            }, Checkout_Summary.this, "POST", jsonObject.toString()).execute(directpaymentauthorize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CONFIRMATION OF STC OTP - public EndPoint
     */
    public void PaymentDirectConfirmOtpMethod(String otpNumber, String refreneceOtp, String stcPaymentRef, Dialog dialog) {
        // The device id from Settings.Secure.ANDROID_ID is sent along with the OTP.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_number", ced_sessionManagement.getMobile());
            jsonObject.put("otpreference", refreneceOtp);
            jsonObject.put("stcpaypmtreference", stcPaymentRef);
            jsonObject.put("otpvalue", otpNumber);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("order_id", orderID);
            jsonObject.put("store_id", ced_sessionManagementlogin.getStoreId());
            if (null != cartListModel.getData().getCartId() && !cartListModel.getData().getCartId().isEmpty()) {
                jsonObject.put("cart_id", cartListModel.getData().getCartId());
            }
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(result -> {
                        Log.i("REposnse", "Response confirm ->" + result);
                        String responseString = result.toString();
                        if (null != mProgressBar) {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        // A "success" message in any letter case closes the dialog and records the
                        // payment as paid; "Invalid OTP value" shows a toast and records failure;
                        // any other message records failure. Only the success branch dismisses the
                        // dialog.
                        if (((JSONObject) result).getString("message").equalsIgnoreCase("success")) {
                            Log.i("REposnse", "success" + ((JSONObject) result).getString("message"));
                            dialog.dismiss();
                            saveAdditionalinfo(orderID, paymentcode, "false");
                        } else if (((JSONObject) result).getString("message").equalsIgnoreCase("Invalid OTP value")) {
                            Log.i("REposnse", "success" + ((JSONObject) result).getString("message"));
                            ViewUtils.showToast(Checkout_Summary.this, "Invalid OTP value", Toast.LENGTH_LONG);
                            saveAdditionalinfo(orderID, paymentcode, "true");
                        } else {
                            Log.i("REposnse", "success" + ((JSONObject) result).getString("message"));
                            saveAdditionalinfo(orderID, paymentcode, "true");
                        }
                    }, Checkout_Summary.this, "POST", jsonObject.toString())
                    .execute(directpaymentconfirm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DIRECT PAYMENT METHOD 
     */
    public void DirectPaymentMethod() {
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // The body uses phoneNo from the intent and the same strike-value-or-grand-total amount
        // rule as the authorize call.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_number", phoneNo);
            jsonObject.put("BillNumber", ViewUtils.getRandomString(6));
            jsonObject.put("MerchantNote", AppConstant.MERCHANT_NOTE);
            if (null != cartListModel.getData().getDoStrike() && !cartListModel.getData().getDoStrike().equals("")
                    && cartListModel.getData().getDoStrike().equals("1") && null != cartListModel.getData().getStrikeValue() && !cartListModel.getData().getStrikeValue().equals("")) {
                jsonObject.put("Amount", cartListModel.getData().getStrikeValue());
            } else {
                jsonObject.put("Amount", finalGrandTotal);
            }
            if (ced_sessionManagement_login.isLoggedIn()) {
                jsonObject.put("customer_id", ced_sessionManagement_login.getCustomerid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(result -> {
                String responseString = result.toString();
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }, Checkout_Summary.this, "POST", jsonObject.toString()).execute(directpayment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the payment step for the newly saved order. finalGrandTotal is set first so that
     * getTokenList and the STC calls can use it.
     */
    private void Processorderdata(String result, String grandTotal) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        finalGrandTotal = grandTotal;
        if (jsonObject.getString("success").equals("true")) {
            orderID = jsonObject.getString("order_id");
            orderDate = jsonObject.getString("order_date");

            // Online payments continue in their own flow and skip the cart refresh broadcast
            if (paymentcode.equals("checkoutcom_card_payment")) {
                getTokenList();
                return;

            } else if (paymentcode.equals("stcpayment")) {
                PaymentNumberAuthorizeMethod("0");
                return;

            } else if (paymentcode.equals("tamara_pay_later")) {
                callGetTamaraKeys("tamara_pay_later");
                return;

            } else if (paymentcode.equals("tamara_pay_by_instalments")) {
                callGetTamaraKeys("tamara_pay_by_instalments");
                return;
            }

            else {
                // Orders with no online step clear the cart id and coupon, set the cart count to
                // "0" and refresh the menu, then open the order view as Processing; COD also sends
                // the purchase event.
                if (!paymentcode.equals("checkoutcom_card_payment")) {
                    ced_sessionManagement.clearcartId();
                    load = true;
                    BaseActivity.latestcartcount = "0";
                    ced_sessionManagement.clearcartId();
                    ced_sessionManagement.clearCoupanCode();
                    changecount();
                }
                if (paymentcode.equals("cashondelivery")) {
                    callAnalyticsMethod();
                }

                Intent intent = new Intent(Checkout_Summary.this, Ced_ViewOrder.class);
                intent.putExtra("order_id", jsonObject.getString("order_id"));
                intent.putExtra("order_date", jsonObject.getString("order_date"));
                intent.putExtra("order_status", "Processing");
                intent.putExtra("order_cart_data", cart_product_models);
                intent.putExtra("key_is_try_true", isTryFree);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        }
        // Reached only for codes without an online step or when success is not "true".
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
    }

    /**
     * Purchase event with the upper-cased currency code, the payment code, the product JSON, and
     * the tax as the second token of the tax text ("CUR 12.50" gives "12.50").
     */
    public void callAnalyticsMethod() {
        String currencyCode;
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            currencyCode = country.getCurrencyCodeAr().toUpperCase();
        } else {
            currencyCode = country.getCurrencyCodeEn().toUpperCase();
        }
        MyApplicationClass.callFirebasePurchaseEvent(CartListingNew.couponcode != null ? CartListingNew.couponcode.getText().toString() : "", currencyCode, paymentcode, json, taxamount.getText().toString().split(" ")[1], grandTotalWithoutCurrency, orderID, isTryFree);
    }

    /**
     * Failed-checkout event; the price is grand_total's second token, the whole string when it has
     * no space, or empty when grand_total is empty.
     */
    private void callAnalyticsEventCheckoutFailed() {
        String currencyCode;
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currencyCode = country.getCurrencyCodeAr();
        } else {
            currencyCode = country.getCurrencyCodeEn();
        }

        String priceWithoutCurrency = "";
        if (Util.notNullEmpty(grand_total)) {
            if (grand_total.contains(" ")) {
                priceWithoutCurrency = grand_total.split(" ")[1];
            } else {
                priceWithoutCurrency = grand_total;
            }
        }
        MyApplicationClass.callFirebaseEventForFailCheckout(CartListingNew.couponcode != null ? CartListingNew.couponcode.getText().toString() : "", currencyCode, json, priceWithoutCurrency);
    }

    /**
     * Rebuilds the options menu so it reflects the cleared cart count.
     */
    public void changecount() {
        invalidateOptionsMenu();
    }



    /**
     * STC OTP dialog that cannot be closed by touching outside. Its parameters hold the OTP
     * reference and payment reference, which txtVerify passes on to PaymentDirectConfirmOtpMethod,
     * while the close icon instead reports failure for the field orderID.
     */
    private void showNumberVerifyView(String orderID, String paymentCode) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mobile_verification);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        root.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        AppCompatTextView mobileTextTV = dialog.findViewById(R.id.txtMobileText);
        AppCompatTextView weNeedVerifyTV = dialog.findViewById(R.id.weNeedToVerifyTV);
        AppCompatTextView noTextMessageTV = dialog.findViewById(R.id.noTextMessageTV);
        AppCompatTextView resendTV = dialog.findViewById(R.id.txtResend);
        AppCompatImageView closeIV = dialog.findViewById(R.id.closeIV);
        RelativeLayout rlOTP = dialog.findViewById(R.id.rlOTP);
        otpET = dialog.findViewById(R.id.otpET);
        AppCompatTextView txtVerify = dialog.findViewById(R.id.txtVerify);

        mobileTextTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.mobile_verification), "mobile_verification"));
        weNeedVerifyTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.we_need_to_verify_your_mobile_number), "we_need_to_verify_your_mobile_number"));
        noTextMessageTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.no_text_message_received), "no_text_message_received"));
        resendTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.Resend_code), "resend_code"));
        txtVerify.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.verify), "verify"));
        otpET.setHint(Util.setLabel(getApplicationContext(), getResources().getString(R.string.enter_your_otp), "enter_your_otp"));
        resendTV.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        closeIV.setOnClickListener(v -> {
            dialog.dismiss();
            if(mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            saveAdditionalinfo(this.orderID, Checkout_Summary.paymentcode, "true");
        });

        // The verify button looks active only while the field holds text.
        otpET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0) {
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
                Toast.makeText(this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.enter_your_otp), "enter_your_otp"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (otpET.getText().toString().length() < 1) {
                Toast.makeText(this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                return;
            }
            PaymentDirectConfirmOtpMethod(otpET.getText().toString(), orderID, paymentCode, dialog);
        });

        resendTV.setOnClickListener(v -> {
            // Resend calls the authorize step again with "1"; counts 0 to 2 allow three resends,
            // and the next tap closes the dialog and resets the count.
            if(stcOtpCount>2) {
                dialog.dismiss();
                stcOtpCount = 0;
            } else {
                stcOtpCount = stcOtpCount+1;
                PaymentNumberAuthorizeMethod("1");
            }
        });
    }

    /**
     * Records an order's payment outcome at finalordercheck: failure "false" means paid and "true"
     * means failed, sent with the payment code and the flow. A successful reply for "false" sends
     * the purchase event and opens the order view as Paid; anything else logs a failed checkout,
     * brings the checkout views back if the web view is showing, clears IS_COD_DISABLE and shows
     * the failure toast.
     */
    private void saveAdditionalinfo(String OrderID, String PaymentCode, String failure) {
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        JSONObject postdata = new JSONObject();

        try {
            postdata.put("order_id", OrderID);
            postdata.put("store_id", ced_sessionManagement_login.getStoreId());
            postdata.put("additional_info", PaymentCode);
            postdata.put("failure", failure);
            postdata.put("is_try",isTryFree);
            Log.d("TAG", "order data >> " + postdata.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        new Ced_ClientRequestResponseRest(output -> {
            if(mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (Global_Variables.enable_Log) {
                Log.i("REpo", "output : " + output);
            }

            JSONObject jsonObject = new JSONObject(output.toString());

            // After a back press from the tamara page, the checkout views come back before the
            // outcome is handled.
            if(isTamaraWebViewCall && isBackPress) {
                isTamaraWebViewCall = false;
                isBackPress = false;
                llCheckOUt.setVisibility(View.VISIBLE);
                llBottomSection.setVisibility(View.VISIBLE);
                titleTV.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else if (isTamaraWebViewCall) {
                isTamaraWebViewCall = false;
            }

            if (jsonObject.getString("success").equals("true")) {
                if (failure.equals("false")) {
                    callAnalyticsMethod();
                    Intent intent = new Intent(this.getApplicationContext(), Ced_ViewOrder.class);
                    intent.putExtra("order_id", OrderID);
                    intent.putExtra("order_status", "Paid");
                    intent.putExtra("order_date", orderDate);
                    intent.putExtra("key_is_try_true", isTryFree);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    callAnalyticsEventCheckoutFailed();
                    if(mWebView.getVisibility() == View.VISIBLE) {
                        isTamaraWebViewCall = false;
                        isBackPress = false;
                        mWebView.setVisibility(View.GONE);
                        llCheckOUt.setVisibility(View.VISIBLE);
                        llBottomSection.setVisibility(View.VISIBLE);
                        titleTV.setVisibility(View.VISIBLE);
                    }
                    Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                    Toast.makeText(this, Util.setLabel(this, getResources().getString(R.string.order_payment_failure), LabelKey.ORDER_PAYMENT_FAILURE), Toast.LENGTH_SHORT).show();
                }
            } else {
                callAnalyticsEventCheckoutFailed();
                if(mWebView.getVisibility() == View.VISIBLE) {
                    isTamaraWebViewCall = false;
                    isBackPress = false;
                    mWebView.setVisibility(View.GONE);
                    llCheckOUt.setVisibility(View.VISIBLE);
                    llBottomSection.setVisibility(View.VISIBLE);
                    titleTV.setVisibility(View.VISIBLE);
                }
                Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                Toast.makeText(this, Util.setLabel(this, getResources().getString(R.string.order_payment_failure), LabelKey.ORDER_PAYMENT_FAILURE), Toast.LENGTH_SHORT).show();
            }

        }, this, "POST", postdata.toString()).execute(finalordercheck);
    }

    /**
     * Single selection: clears every check, checks the tapped method and stores its code and name
     * in paymentcode, paymentNewCode and payment_method. COD shows the stored COD_CHARGES after
     * the sar label and sets IS_COD_ENABLE; other codes zero the charge and record whether the
     * card method was picked. Finally callSaveShippingMethod("1") saves the choice on the server
     * and reloads the cart so the totals include it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClick(int position, PaymentMethodModel model) {
        if (newDynamicPaymentAdapter != null) {
            checkPhoneNumberVerify();
            ArrayList<PaymentMethodModel> paymentMethodModels = newDynamicPaymentAdapter.getList();
            for (int i = 0; i < paymentMethodModels.size(); i++) {
                newDynamicPaymentAdapter.getList().get(i).setChecked(false);
            }

            newDynamicPaymentAdapter.getList().get(position).setChecked(true);

            paymentcode = newDynamicPaymentAdapter.getList().get(position).getPaymentCode(); // set payment code in this variable

            paymentNewCode = newDynamicPaymentAdapter.getList().get(position).getPaymentCode(); // set payment code in this variable
            payment_method = newDynamicPaymentAdapter.getList().get(position).getPaymentMethod();
            place_order.setBackground(getResources().getDrawable(R.drawable.checkout_submit_back));
            place_order.setTextColor(getResources().getColor(R.color.black));


            if (paymentNewCode.equals("cashondelivery") && Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0"))) {


                codChargesValue.setText(Util.setLabel(mActivity, getResources().getString(R.string.sar), "sar") + " " + Pref.getValue(mActivity, AppConstant.COD_CHARGES, ""));
                Pref.setValue(mActivity, AppConstant.IS_COD_ENABLE, "1");
                Pref.setValue(mActivity, AppConstant.IS_CARD_PAYMENT_SELECTED, "0");
                paymentcode = "cashondelivery";

                // show cod charges view only when the charges are not zero
                if (Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0").equals("0"))
                    codChargesRL.setVisibility(View.GONE);
                else
                    codChargesRL.setVisibility(View.VISIBLE);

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
     * Explains in a one-button dialog why a method is unavailable. For COD the gift card reason
     * wins, then a total above COD_DISABLE_AFTER_TOTAL, then try-free. For tamara it shows the
     * gift card message, or the limit template with X* and Y* replaced by currency plus min and
     * max and Z* by the method name; min 100 and max 2000 in English give "CUR 100" and "CUR
     * 2000".
     */
    @Override
    public void onInfoClicked(String paymentCode, PaymentMethodModel model) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        AppCompatTextView show_msg = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView remove = dialog.findViewById(R.id.txtRemove);
        AppCompatTextView cancel = dialog.findViewById(R.id.txtCancel);
        cancel.setVisibility(View.GONE);

        remove.setText(Util.setLabel(this, getResources().getString(R.string.ok), "ok"));
        if (paymentCode.equalsIgnoreCase("cashondelivery")) {
            if (AppConstant.IN_CART_HAVE_GIFT_CART) {
                show_msg.setText(Util.setLabel(this, getResources().getString(R.string.gift_card_is_added_on_cart), "gift_card_is_added_on_cart"));
            } else if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > Double.parseDouble(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0")))) {
                show_msg.setText(Util.setLabel(this, getResources().getString(R.string.cod_disable_due_to_over_limit), "cod_disable_due_to_over_limit"));
            } else if (isTryFree.equals("true")) {
                show_msg.setText(Util.setLabel(this, getResources().getString(R.string.cod_not_available_for_try_free_orders), LabelKey.COD_NOT_AVAILABLE_FOR_TRY_FREE_ORDERS));
            }
        } else if (paymentCode.equalsIgnoreCase("tamara_pay_later")) {
            if(IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE) {
                show_msg.setText(Util.setLabel(this, getResources().getString(R.string.gift_card_is_added_on_cart_tamara), LabelKey.GIFT_CARD_IS_ADDED_ON_CART_TAMARA));
            } else {
                String val = Util.setLabel(this, getResources().getString(R.string.grand_total_limit_of_tamara_is_min_x_max_y), "grand_total_limit_of_tamara_is_min_x_max_y");
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    val = val.replace("X*", country.getCurrencyCodeAr() + " " + model.getTamaraMin()).replace("Y*", country.getCurrencyCodeAr() + " " + model.getTamaraMax());
                } else {
                    val = val.replace("X*", country.getCurrencyCodeEn() + " " + model.getTamaraMin()).replace("Y*", country.getCurrencyCodeEn() + " " + model.getTamaraMax());
                }
                val = val.replace("Z*", Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay), "tamara_pay"));
                show_msg.setText(val);
            }
        } else if (paymentCode.equalsIgnoreCase("tamara_pay_by_instalments")) {
            if(IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE) {
                show_msg.setText(Util.setLabel(this, getResources().getString(R.string.gift_card_is_added_on_cart_tamara), LabelKey.GIFT_CARD_IS_ADDED_ON_CART_TAMARA));
            } else {
                String val = Util.setLabel(this, getResources().getString(R.string.grand_total_limit_of_tamara_is_min_x_max_y), "grand_total_limit_of_tamara_is_min_x_max_y");
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    val = val.replace("X*", country.getCurrencyCodeAr() + " " + model.getTamaraMin()).replace("Y*", country.getCurrencyCodeAr() + " " + model.getTamaraMax());
                } else {
                    val = val.replace("X*", country.getCurrencyCodeEn() + " " + model.getTamaraMin()).replace("Y*", country.getCurrencyCodeEn() + " " + model.getTamaraMax());
                }
                val = val.replace("Z*", Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay_instalments), "tamara_pay_instalments"));
                show_msg.setText(val);
            }
        }

        remove.setOnClickListener(v -> dialog.dismiss());

    }

    /**
     * For results the tamara helper handles, status 100 or 102 records a failed payment for the
     * current order, 101 records success, and any other status is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 22222 || requestCode == 11111) {

            if (data != null) {
                data.getStringExtra("result");
            }

        } else if (TamaraPaymentHelper.Companion.shouldHandleActivityResult(requestCode, resultCode, data)) {
            int resultStatus = TamaraPaymentHelper.Companion.getData(data).getStatus();
            if (resultStatus == 100 || resultStatus == 102) {
                if(mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                saveAdditionalinfo(this.orderID, "", "true");
            } else if (resultStatus == 101) {
                if(mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                saveAdditionalinfo(this.orderID, "", "false");
            }
        }
    }

    private String createTransactionID() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    /**
     * Requests the tamara checkout for the saved order and the given type; the
     * getTamaraKeyLiveData observer opens its URL.
     */
    private void callGetTamaraKeys(String type) {
        GetTamaraKeysRequestModel model = new GetTamaraKeysRequestModel();
        model.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        if (ced_sessionManagementlogin.getStoreId() != null) {
            model.setStoreId(ced_sessionManagementlogin.getStoreId());
        }
        model.setOrderId(this.orderID);
        model.setHashkey(ced_sessionManagementlogin.getHahkey());
        model.setAndroidVersion("4.8.0");
        model.setType(type);
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        checkoutSummaryViewModel.callGetTamaraKeys(model);
    }


    /**
     * Dialog explaining the try-free limits. The description reads "<cannot avail label> <amount>
     * <currency> <or> <qty> <quantity>", built from MAXIMUM_TRY_FREE_AMOUNT_LIMIT (default 500)
     * and MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT (default 1), with the values in the bold font asset.
     * Learn more opens the CMS page "learn-more-on-id-verification-popup".
     */
    private void ShowFreeTrialIsNotAvailable() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_free_trial_not_available);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        if (!dialog.isShowing()) {
            dialog.show();
        }
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtDescription = dialog.findViewById(R.id.txtDescription);
        AppCompatTextView txtLearnMore = dialog.findViewById(R.id.txtLearnMore);
        AppCompatTextView txtClose = dialog.findViewById(R.id.txtClose);

        txtTitle.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.free_trial_available), LabelKey.FREE_TRIAL_IS_NOT_AVAILABLE));

        String free = Util.setLabel(this,
                getResources().getString(R.string.you_cant_avail_free),
                LabelKey.YOU_CANT_AVAIL_THE_FREE);

        String amount= realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT,"500");
        String qty = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT,"1");

        String currency;
        if(ced_sessionManagementlogin.getStoreLocale().equals("ar") ){
            currency = amount + " " + country.getCurrencyCodeAr() + " ";
        }else {
            currency = amount + " " + country.getCurrencyCodeEn() + " ";
        }

        Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");

        SpannableStringBuilder cs = new SpannableStringBuilder();
        SpannableString s1 = new SpannableString(free);
        SpannableString s2 = new SpannableString(" " + currency + " ");
        SpannableString s3 = new SpannableString(Util.setLabel(this, getResources().getString(R.string.or), "or" )+" ");
        SpannableString s4 = new SpannableString(qty);
        SpannableString s5 = new SpannableString(" " + Util.setLabel(this, getResources().getString(R.string.quantity), "quantity"));

        s1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s1.length(), 0);
        s1.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s1);
        s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s2.length(), 0);
        s2.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, s2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s2);

        s3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s3.length(), 0);
        s3.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s3);

        s4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s4.length(), 0);
        s4.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, s4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s4);
        s5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s5.length(), 0);
        s5.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, s5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s5);
        txtDescription.setText(cs);


         txtLearnMore.setText(Util.setLabel(this, getResources().getString(R.string.learn_more), LabelKey.LEARN_MORE));
         txtLearnMore.setPaintFlags(txtLearnMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

         txtClose.setText(Util.setLabel(this, getResources().getString(R.string.close), LabelKey.CLOSE));
         txtClose.setPaintFlags(txtClose.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        txtLearnMore.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(this, CommonWebView.class);
            i.putExtra("CMS_ID", "learn-more-on-id-verification-popup");
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
    }

    private void checkPhoneNumberVerify() {

    }

    /**
     * Opens the tamara checkout in the page's web view when a URL is given: it hides the checkout,
     * bottom section, title and back icon, stores the result URLs and product type for
     * onPageFinished, and sets isTamaraWebViewCall.
     */
    private void loadWebView(GetTamaraKeysModel tamaraKeysModel){
        if (tamaraKeysModel.getCheckoutUrl() != null && !tamaraKeysModel.getCheckoutUrl().equals("")){
            isTamaraWebViewCall = true;
            backIV.setVisibility(View.GONE);
            llCheckOUt.setVisibility(View.GONE);
            llBottomSection.setVisibility(View.GONE);
            titleTV.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            success_url = tamaraKeysModel.getSuccessUrl();
            fail_url = tamaraKeysModel.getFailedUrl();
            cancle_url = tamaraKeysModel.getCancelUrl();
            paymentType = tamaraKeysModel.getProductType();
            mWebView.setListener(this, this);
            mWebView.loadUrl(tamaraKeysModel.getCheckoutUrl());
            mWebView.setVerticalScrollBarEnabled(true);
            mWebView.setHorizontalScrollBarEnabled(true);
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Log.d("TAG", "onPageStarted URL >>"+url);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        mProgressBar.setVisibility(View.GONE);
        backIV.setVisibility(View.VISIBLE);
        Log.d("TAG", "onPageFinished URL >>"+url);
        url = url.replaceAll("\\\\", "");
        if(url.toLowerCase().contains(success_url.toLowerCase()) ||
                url.toLowerCase().contains(fail_url.toLowerCase()) ||
                url.toLowerCase().contains(cancle_url.toLowerCase())){
            callSaveAdditionalInfo(url);
        }

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Any load error goes to callSaveAdditionalInfo, which hides the web view; an outcome is
        // recorded only when the failing URL matches one of the result URLs.
        backIV.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        Log.d("TAG", "onPageError errorCode >>"+errorCode);
        Log.d("TAG", "onPageError description >>"+description);
        Log.d("TAG", "onPageError failingUrl >>"+failingUrl);
        callSaveAdditionalInfo(failingUrl);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        Log.d("TAG", "onDownloadRequested url >>"+url);
    }

    @Override
    public void onExternalPageRequest(String url) {
        Log.d("TAG", "onExternalPageRequest url >>"+url);
    }

    // Hides the web checkout and saves the payment result when the URL is a success, failure or cancel URL
    private void callSaveAdditionalInfo(String url) {
        mWebView.setVisibility(View.GONE);
        llCheckOUt.setVisibility(View.VISIBLE);
        llBottomSection.setVisibility(View.VISIBLE);
        titleTV.setVisibility(View.VISIBLE);
        // Success is checked first, so a URL containing both the success and the fail URL counts
        // as paid.
        if (url.toLowerCase().contains(success_url.toLowerCase())) {
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType,"false");
        } else if (url.toLowerCase().contains(fail_url.toLowerCase()) || url.toLowerCase().contains(cancle_url.toLowerCase())) {
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType,"true");
        }
    }
    /**
     * Removes the cancel-payment receiver registered in onCreate and clears the web checkout flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        isTamaraWebViewCall = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
