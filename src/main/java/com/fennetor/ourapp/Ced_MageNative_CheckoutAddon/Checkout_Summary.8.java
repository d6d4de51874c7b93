package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;

import im.delight.android.webview.AdvancedWebView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment step of checkout. It turns the server's payment response into the list of
 * BeanPaymentModel options shown to the user, and it listens for adapter item clicks and web view
 * events.
 */
public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {
    private Activity mActivity;
    Ced_SessionManagement_login ced_sessionManagementlogin;

    private ArrayList<Cart_Product_Model> cart_product_models = new ArrayList<>();
    private CartListModel cartListModel;
    JSONObject paymentmethods = null;
    String payemntmenthods = "";
    private String store_credit = "";
    private String isCodSelect = "";
    private DotProgressBar mProgressBar;
    private String giftListUrl = "";
    private String isTryFree = "", isPayForEnable = "", isSTCPayment = "", isCheckoutEnable = "", isTamaraEnable = "", isTamaraPayByInstallments = "", isCODForEnable = "";

    private ArrayList<String> giftCardId = new ArrayList<>();
    public ArrayList<String> offerList = new ArrayList<>();
    private Type offerListType = new TypeToken<List<String>>() {}.getType();
    private JSONObject jsonObjectpayment;
    private JSONObject checkOutObject;
    private BeanPaymentModel model, model1, model2, model3, model4, model5;
    ArrayList<BeanPaymentModel> beanPaymentModelArrayList;
    private int Total;
    private boolean disableCOD;
    String storeCreditvalue = "";
    private boolean IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE = false;



    // Returns true when cash on delivery must not be offered.
    private boolean isCodEnableOrNot() {
        // This local variable hides the field of the same name, so this method never changes the
        // disableCOD field. Callers have to use the returned value.
        boolean disableCOD = false;

        // The check only runs when the try-free flag is empty or "false". Any other value turns
        // cash on delivery off outright.
        if (isTryFree.equals("") || isTryFree.equals("false")) {
            // As a side effect, this writes COD_DISABLE as "1" or "0". When no threshold is stored
            // it defaults to "0", so any positive total turns cash on delivery off. Example: total
            // 250.5 with threshold 200 gives "1" and true. Text that is not a number makes
            // parseDouble throw NumberFormatException.
            if (cartListModel != null)
                if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                        (Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) >
                                Double.parseDouble(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0"))))) {
                    Pref.setValue(this, AppConstant.COD_DISABLE, "1");
                    disableCOD = true;
                } else {
                    Pref.setValue(this, AppConstant.COD_DISABLE, "0");
                    disableCOD = false;
                }

            // A gift card in the cart overrides the total check. It also sets the static
            // AppConstant flag, and nothing in this class resets that flag, so it stays true after
            // this call.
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
     * Returns true when Tamara must be hidden: the total is below tamara_min or above tamara_max,
     * and both bounds are inclusive. A missing bound counts as 0, so a missing tamara_max hides
     * Tamara for any positive total. Example: min 100, max 5000, total 50 gives true, and a total
     * of 5000 gives false.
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

        // A gift-card product in the cart hides Tamara whatever the total is, and it records this
        // in an instance flag.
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

        // getString throws JSONException when "success" is absent. The exception reaches the
        // caller, and the broadcast at the end is then never sent.
        if (jsonObject.getString("success").equals("true")) {

            // When "payments" holds this exact message, nothing is parsed and every flag keeps the
            // value it already had. The broadcast is still sent.
            if (!jsonObject.get("payments").equals("No Payment Method Availabile.")) {
                paymentmethods = jsonObject.getJSONObject("payments");


                // The flag only becomes true when the app-side payment object also has the
                // matching key, so jsonObjectpayment must be non-null by now. If the server value
                // is false, the previous value stays.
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

                // offerList is replaced only when "all_offers" is present. Otherwise the count
                // shown below comes from whatever list was loaded earlier.
                if (paymentmethods.has("all_offers")) {
                    offerList = new Gson().fromJson(paymentmethods.getJSONArray("all_offers").toString(), offerListType);
                }

                if (offerList.size() == 0) {
                    txtoffer.setVisibility(View.GONE);
                } else {
                    txtoffer.setVisibility(View.VISIBLE);
                    txtoffer.setText(String.format("%s %s", offerList.size(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.offers_available), LabelKey.OFFER_AVAILABLES)));
                }

                // This result is always overwritten by the next block when "methods" exists.
                try {
                    if (paymentmethods.getJSONObject("methods").length() == 0) {
                        isCODForEnable = "false";
                    } else {
                        isCODForEnable = "true";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The keys under "methods" decide the final flags and override the payfort and
                // checkout values set above. If "methods" is missing, the exception is caught here
                // and the earlier flags stay.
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
                    // createpaymentmethods parses this text again and requires a "methods" key.
                    // Without that key it throws JSONException back through this method.
                    createpaymentmethods(payemntmenthods);
                } else {
                    payemntmenthods = "nopayment";
                }
            }
        } else {
            Log.i("REpo", "success=false");
        }
        // Sent on both the success and the failure branch. Receivers must not assume that payment
        // options were built.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
    }

    private void createpaymentmethods(String responseString) throws JSONException {
        JSONObject jsonObject = new JSONObject(responseString);

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        setNewPaymentData(isPayForEnable, isCODForEnable, isCheckoutEnable, isSTCPayment, isTamaraEnable, isTamaraPayByInstallments, jsonObject.getJSONObject("methods"));

    }


    AppCompatTextView txtoffer;
    public Boolean isFromCartView = false;
    public static Boolean isSelectAnotherPayment;

    /**
     * Builds one model for each payment type and appends the enabled ones to
     * beanPaymentModelArrayList. That list must already exist, and it is not cleared, so calling
     * this again adds the entries a second time.
     */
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
        // This reads the static gift-card flag as it stood before this call. The loop at the end
        // of this method only affects later calls.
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
        // Same rule as for pay-later: instalments are disabled when a gift card was found earlier.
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


        // The resulting order is card, STC, Tamara pay-later, then Tamara instalments. Cash on
        // delivery is inserted ahead of them below.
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
        // Cash on delivery goes in at index 0 so it is listed first. It is only offered when
        // countryCheckout is 1.
        if (isCODForEnable.equals("true") && countryCheckout == 1) {

            beanPaymentModelArrayList.add(0, model2);

        }

        // Integer.parseInt only accepts whole-number text. A NumberFormatException, for example
        // from a decimal total, is not caught by the JSONException handler.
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

        // A total equal to the threshold still counts as allowed. Example: with threshold 500, a
        // total of 500 stores "0" and a total of 501 stores "1".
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

        // The value "1" marks store credit as selected and no other payment as chosen. Any other
        // value, or an empty one, does the reverse.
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
        // This loop sets the static flag that the Tamara models read at the top of this method on
        // later calls.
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
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("id", "93");
            // A store id of null leaves the key out instead of sending a null value.
            if (ced_sessionManagementlogin.getStoreId() != null) {
                jsonObject.put("store_id", ced_sessionManagementlogin.getStoreId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {


            new Ced_ClientRequestResponseRest(r -> {
                // A null response only hides the progress bar. The payment methods are then not
                // requested.
                if (r == null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    return;
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // getJSONArray throws when "result" is missing, which skips the loop.
                // callPaymentAPI still runs afterwards.
                try {
                    ((JSONObject) r).getJSONArray("result");
                    if (((JSONObject) r).getJSONArray("result").length() > 0) {
                        JSONArray jsonArray1 = ((JSONObject) r).getJSONArray("result");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            // Ids are appended and the list is never cleared here, so running this
                            // again can store duplicate parent ids. contains() still works with
                            // duplicates.
                            giftCardId.add(jsonArray1.getJSONObject(i).getString("parent_id"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Payment methods are requested only after the gift-card ids are known, because
                // the gift-card checks depend on giftCardId.
                callPaymentAPI();
            }, this, "POST", jsonObject.toString()).execute(giftListUrl);
        } catch (Exception e) {
            // If building or starting the request fails, the task stack is cleared, the app
            // restarts at the main activity, and the same broadcast is sent so that listeners stop
            // waiting.
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK. The two flags together leave
            // the main activity as the only screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(Constants.intent);
        }
    }


}
