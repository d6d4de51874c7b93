package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.base.BaseActivity;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import im.delight.android.webview.AdvancedWebView;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Checkout summary screen: saving the order, the STC Pay and direct payment requests with
 * their OTP steps, order processing after the server replies, analytics calls, and the
 * back-press navigation.
 */
public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {
    private BeanCountryModel.Country country;
    boolean load = false;
    private ArrayList<Cart_Product_Model> cart_product_models = new ArrayList<>();
    private CartListModel cartListModel;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    Ced_SessionManagement ced_sessionManagement;
    private String saveorderurl = "";
    String paymentType = "";
    public static String paymentcode = "";
    private String orderID = "";
    private String orderDate = "";
    private String isTryFree = "";
    public static String json = "";
    private String phoneNo = "";
    private String finalGrandTotal = "";

    private String directpaymentauthorize = "";
    private String directpaymentconfirm = "";
    private String directpayment = "";
    private String refreneceOtp = "";
    private String stcPaymentRefrence = "";

    private String grandTotalWithoutCurrency = "";
    private String isFrom = "";
    private boolean isTamaraWebViewCall = false;
    private boolean isBackPress = false;

    private DotProgressBar mProgressBar;

    public static TextView taxamount;


    @Override
    public void onBackPressed() {
        // A back press while the Tamara web view is open is not plain navigation: the flag is
        // cleared and the order's additional info is saved with "true" before anything else, and
        // isBackPress marks that this save came from the back button.
        if (isTamaraWebViewCall) {
            isBackPress = true;
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType, "true");
        } else {
            // Screens opened from the address listing or ID verification only close themselves,
            // because the caller is still on the back stack.
            if (isFrom.equals("address_listing") || isFrom.equals("IdVerification")) {
                finish();
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (isTryFree.equals("true")) {
                if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")
                        && Util.notNullEmpty(cartListModel.getData().getIsUserVerified()) && cartListModel.getData().getIsUserVerified().equals("1")) {
                    finish();
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else if (Util.notNullEmpty(cartListModel.getData().getIsUserVerified()) && cartListModel.getData().getIsUserVerified().equals("1")) {
                    backToIDVerification();
                } else if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                    backToCartListing();
                }
                // This finish runs after every try-free branch, including the ones that already
                // opened the ID verification or cart screen, so the summary never stays on the
                // stack. When neither flag is "1", the activity just closes.
                finish();
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                // The flags are compared as the string "1". A null or empty skip-address value
                // falls through to the address listing.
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

                // An empty object or a literal "null" body is treated like no response, so it gets
                // the generic failure toast and the failed-checkout event.
                if (null != result && !result.toString().equals("{}") && !result.toString().equals("null")) {
                    Log.d("TAG", "saveOrder: >>>>" + result.toString());
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String success = jsonObject.getString("success");
                    // An unknown non-empty success value matches no case and does nothing, so no
                    // toast and no analytics event fire for it.
                    if (!success.equals("")) {
                        switch (success) {

                            case "id_limit_reached":
                                ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.id_account_limit), LabelKey.ID_ACCOUNT_LIMIT), 1);
                                break;

                            case "id_has_open_order":
                                ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.id_trying_have_already_open_order), LabelKey.ID_TRYING_HAVE_ALREADY_OPEN_ORDER), 1);
                                break;

                            case "true":
                                // The grand total is read from the raw result object, and
                                // Processorderdata stores it as finalGrandTotal, which the STC Pay
                                // and direct payment requests send later as the amount.
                                Processorderdata(result.toString(), ((JSONObject) result).getString("grandtotal"));
                                break;

                            case "false":
                                if (jsonObject.has("message")) {
                                    ViewUtils.showToast(Checkout_Summary.this, jsonObject.getString("message"), 1);
                                } else {
                                    ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), 1);
                                }
                                callAnalyticsEventCheckoutFailed();
                                break;

                            case "id_blacklisted":
                                ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.id_is_blocked_by_admin), LabelKey.ID_IS_BLOCKED_BY_ADMIN), 1);
                                break;
                        }
                    } else {
                        // The failure event fires only for the "false", empty, and
                        // missing-response outcomes. The limit, open-order and blacklist cases
                        // show a toast only.
                        callAnalyticsEventCheckoutFailed();
                        ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), 1);
                    }
                } else {
                    callAnalyticsEventCheckoutFailed();
                    ViewUtils.showToast(Checkout_Summary.this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.something_went_wrong), "something_went_wrong"), 1);
                }
            }, Checkout_Summary.this, "POST", params).execute(saveorderurl);
        } catch (Exception e) {
            e.printStackTrace();
            // Interaction was disabled at the start, so it must be enabled again here. Otherwise a
            // failure while building or starting the request would leave the screen frozen. The
            // progress bar is not hidden on this path.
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
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_number", ced_sessionManagement.getMobile());
            jsonObject.put("refnum", orderID);
            // A new random 6-character bill number is created on every call, so a resend sends a
            // different bill number for the same order reference.
            jsonObject.put("billnumber", ViewUtils.getRandomString(6));
            jsonObject.put("merchantnote", AppConstant.MERCHANT_NOTE);
            // The strike value is charged only when do-strike is exactly "1" and a non-empty
            // strike value exists. Otherwise the saved order's grand total is charged.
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
                // Both references are kept in fields so the OTP dialog and a later confirm can
                // send them back. Each resend replaces them.
                refreneceOtp = ((JSONObject) result).getString("OtpReference");
                stcPaymentRefrence = ((JSONObject) result).getString("STCPayPmtReference");
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.GONE);
                }

                // "0" means this is the first request and the OTP entry view opens. Any other
                // value is a resend and only shows a toast.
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
        // The device's ANDROID_ID is sent as device_id with each OTP confirmation.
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
            // cart_id is sent only when it is non-null and non-empty.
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

                        // Only a "success" message closes the dialog and saves with "false". Every
                        // other message, invalid OTP included, saves with "true" and leaves the
                        // dialog open.
                        if (((JSONObject) result).getString("message").equalsIgnoreCase("success")) {
                            Log.i("REposnse", "success" + ((JSONObject) result).getString("message"));
                            dialog.dismiss();
                            saveAdditionalinfo(orderID, paymentcode, "false");
                        } else if (((JSONObject) result).getString("message").equalsIgnoreCase("Invalid OTP value")) {
                            Log.i("REposnse", "success" + ((JSONObject) result).getString("message"));
                            ViewUtils.showToast(Checkout_Summary.this, "Invalid OTP value", 1);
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
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike the STC authorize call, this request uses phoneNo rather than the session's
            // mobile number, and its keys are capitalised.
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
            // The reply is only used to hide the progress bar. Nothing in the response is read.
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
     * Only a "true" success value sets orderID and orderDate. Online payment codes return early
     * into their own flows, so only the remaining methods clear the cart and open the order view.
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
                // This check is always true here, because the card-payment code already returned
                // above.
                if (!paymentcode.equals("checkoutcom_card_payment")) {
                    ced_sessionManagement.clearcartId();
                    load = true;
                    // The cart count is reset before changecount so that the options menu is
                    // redrawn showing zero.
                    BaseActivity.latestcartcount = "0";
                    ced_sessionManagement.clearcartId();
                    ced_sessionManagement.clearCoupanCode();
                    changecount();
                }
                // The purchase event is sent here only for cash on delivery. Other methods that
                // reach this branch send none.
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
        // The cart refresh broadcast is reached only by the non-online branch or when success is
        // not "true".
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
    }

    public void callAnalyticsMethod() {
        String currencyCode;
        // Both branches upper-case the currency code for the purchase event. The failed-checkout
        // event sends the code as stored.
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            currencyCode = country.getCurrencyCodeAr().toUpperCase();
        } else {
            currencyCode = country.getCurrencyCodeEn().toUpperCase();
        }
        // The tax text must contain a space-separated second token, as in "SAR 15.00" giving
        // "15.00". Text without a space throws ArrayIndexOutOfBoundsException.
        MyApplicationClass.callFirebasePurchaseEvent(CartListingNew.couponcode.getText().toString(), currencyCode, paymentcode, json, taxamount.getText().toString().split(" ")[1], grandTotalWithoutCurrency, orderID, isTryFree);
    }

    private void callAnalyticsEventCheckoutFailed() {
        String currencyCode;
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currencyCode = country.getCurrencyCodeAr();
        } else {
            currencyCode = country.getCurrencyCodeEn();
        }

        String priceWithoutCurrency = "";
        if (Util.notNullEmpty(grand_total)) {
            // A value like "SAR 100.00" sends "100.00". A value with no space is sent whole, and
            // an empty or null total sends "".
            if (grand_total.contains(" ")) {
                priceWithoutCurrency = grand_total.split(" ")[1];
            } else {
                priceWithoutCurrency = grand_total;
            }
        }
        MyApplicationClass.callFirebaseEventForFailCheckout(CartListingNew.couponcode.getText().toString(), currencyCode, json, priceWithoutCurrency);
    }

    public void changecount() {
        // The menu is rebuilt so the cart badge shows the updated latestcartcount.
        invalidateOptionsMenu();
    }
}
