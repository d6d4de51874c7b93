package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.FreeCartListActivity;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.MoveCartParam;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingBillingRequestModel;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CheckoutSummaryViewModel;

import im.delight.android.webview.AdvancedWebView;
import org.json.JSONObject;

public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {


    /**
     * These static fields are shared by every instance and outlive the activity, so values from an
     * earlier checkout remain until they are overwritten.
     */
    public static String paymentcode = "";
    public static String payment_method;
    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    private String isTryFree = "";

    private RelativeLayout rlMyFreePointsView;
    private AppCompatTextView freePointsAmount;
    private DotProgressBar mProgressBar;

    private String payment_shippingurl = "";
    private String isStoreCreditApplied;
    public static boolean isStoreCredit;
    private boolean isStoreCreditSwitchTrue = false;
    SaveShippingBillingRequestModel saveShippingBillingRequestModel = new SaveShippingBillingRequestModel();
    MoveCartParam moveCartParam = new MoveCartParam();

    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    private CartRequestModel cartRequestModel;
    private CartListModel cartListModel;


    /**
     * Registers an observer for each checkout call. Every handler hides the progress bar, and most
     * then reload the cart through callViewCartApi so totals reflect the change.
     */
    private void handleApi() {
        // Only the first key is used; an empty or null result just hides the progress bar and
        // leaves input disabled.
        checkoutSummaryViewModel.getTamaraKeyLiveData.observe(this, list -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (list != null && !list.isEmpty()) {
                ViewUtils.setUserInteractionEnable(Checkout_Summary.this);
                loadWebView(list.get(0));
            }
        });
        checkoutSummaryViewModel.moveCartLiveData.observe(this, listData -> {

            if (Util.notNullEmpty(listData)) {
                if (Util.notNullEmpty(listData.get(0).getSuccess()))
                    if (listData.get(0).getSuccess().equals("false"))
                        com.fennetor.ourapp.Util.callErrorEvent(Checkout_Summary.this, listData.get(0).getMessage(), moveCartParam, CartListingNew.class.getSimpleName(), "rest/V1/mobiconnect/checkout/movecart");
            }
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);

            // Unlike the guarded block above, this reads element 0 without a null or empty check,
            // so an empty or null list here throws.
            if (listData.get(0).getSuccess() != null && !listData.get(0).getSuccess().equals("")) {
                String sucess = listData.get(0).getSuccess();
                if (sucess.equals("true")) {
                    // The returned cart id is saved as the try-it cart before switching screens,
                    // so the next screen can load that cart; this activity finishes so Back does
                    // not return to the summary.
                    ced_sessionManagement.saveTryItCartId(listData.get(0).getCartId());
                    startActivity(new Intent(Checkout_Summary.this, FreeCartListActivity.class));
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    finish();
                }
            }
        });


        checkoutSummaryViewModel.viewCartLiveData.observe(this, listData -> {
            ViewUtils.setUserInteractionEnable(Checkout_Summary.this);

            if (Util.notNullEmpty(listData)) {
                if (Util.notNullEmpty(listData.get(0).getSuccess()))
                    if (listData.get(0).getSuccess().equals("false"))
                        com.fennetor.ourapp.Util.callErrorEvent(Checkout_Summary.this, listData.get(0).getMessage(), cartRequestModel, Checkout_Summary.class.getSimpleName(), "rest/V1/mobiconnect/checkout/viewcart");
            }
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);

            // The cart model is stored and processed even when success is "false"; the error event
            // above only reports it.
            cartListModel = listData.get(0);
            ProcessViewCartData(listData.get(0));


        });

        checkoutSummaryViewModel.applyMyFreePointsLiveData.observe(this, listData -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (listData != null) {
                // Reads element 0 after only a null check, so an empty list throws. The cart is
                // reloaded after every response, whether or not it succeeded.
                if (listData.get(0).success) {
                    if (!listData.get(0).getAppliedAmout().isEmpty()) {
                        freePointsAmount.setText(listData.get(0).getAppliedAmout());
                        rlMyFreePointsView.setVisibility(View.VISIBLE);
                    } else {
                        // With no applied amount, the label is reset to zero in the store-locale
                        // currency (Arabic or English code) and the free-points row is hidden.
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

        checkoutSummaryViewModel.removeMyFreePointsLiveData.observe(this, listData -> {
            if (Util.notNullEmpty(listData)) {
                // getSuccess here returns a boolean, unlike the string "true"/"false" used by the
                // cart responses.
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

        checkoutSummaryViewModel.applyStoreCreditPointsLiveData.observe(this, listData -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (listData != null) {
                if (!listData.isEmpty()) {
                    if (listData.get(0).getSuccess()) {
                        // The switch state is copied into the static flag only after the server
                        // confirms success, so a failed apply leaves the previous store-credit
                        // state. isStoreCreditApplied mirrors it as "1" or "0".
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

        // The cart is refreshed no matter what the remove call returned.
        checkoutSummaryViewModel.removeStoreCreditPointsLiveData.observe(this, listData -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            callViewCartApi();
        });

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
            // Whatever the save-billing/shipping response, the flow always continues to save the
            // shipping and payment method with "0", so a failed save is only reported and does not
            // stop the next request.
            callSaveShippingMethod("0");
        });


    }

    /**
     * Builds the shipping/payment request and posts it. Shipping is always free shipping. Input
     * stays disabled until the response or an exception re-enables it.
     */
    private void callSaveShippingMethod(String isStoreCredit) {
        ViewUtils.setUserInteractionDisable(this);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // A try-it-free checkout posts the try-it cart id and a normal one posts the regular
            // cart id; is_try carries the same flag so the server can tell which cart it got.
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
            // The "PayFort" code is sent to the server as "apppayment"; every other code,
            // including an empty one, is sent unchanged. The session still stores the original
            // paymentcode below.
            if (paymentcode != null && paymentcode.equals("PayFort")) {
                jsonObject.put("payment_method", "apppayment");
            } else {
                jsonObject.put("payment_method", paymentcode);
            }

            jsonObject.put("shipping_method", "freeshipping_freeshipping");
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
     * The isStoreCredit argument picks how the response is handled, not what is sent; savemethod
     * is posted as the request body.
     */
    public void postshippingpaymentinfo(String savemethod, String isStoreCredit) {
        try {
            ViewUtils.setUserInteractionDisable(this);
            // "1" only reloads the cart; otherwise the response is processed
            Ced_ClientRequestResponseRest client = new Ced_ClientRequestResponseRest(response -> {
                ViewUtils.setUserInteractionEnable(Checkout_Summary.this);
                // Any value other than "1", including "0" from the billing/shipping path, sends
                // the raw response to Processdata; "1" skips it and reloads the cart instead.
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

}
