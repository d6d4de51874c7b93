package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.PaymentMethodModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.payfortintegration.Ced_Pay_Fort;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CheckoutSummaryViewModel;

import im.delight.android.webview.AdvancedWebView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen that loads the cart, asks the server for the payment methods it allows, lists
 * them, and places the order for the chosen method.
 */
public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {

    public static String paymentcode = "";
    public static TextView taxamount;
    public static String json = "";
    public ArrayList<String> offerList = new ArrayList<String>();
    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    private CartListModel cartListModel;
    private CartRequestModel cartRequestModel;
    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    private String isTryFree = "";
    private DotProgressBar mProgressBar;
    private BeanPaymentModel model, model1;
    private Type offerListType = new TypeToken<List<String>>() {
    }.getType();
    private String shippingurl = "";
    private JSONObject PaymentMainObject;
    private NewDynamicPaymentAdapter newDynamicPaymentAdapter;
    RecyclerView paymentListRV;
    AppCompatTextView txtoffer;
    private JSONObject jsonObjectpayment;
    JSONObject paymentmethods = null;
    private LinearLayout llPaymentView;

    private String store_credit = "";
    private ArrayList<PaymentMethodModel> paymentMethodModelArrayList = new ArrayList<>();

    /**
     * Handles the response to the step before placing an order. The flag is compared as the string
     * "true", so a boolean true or any other value goes to the failure toast.
     */
    private void Processdata(String Result) throws JSONException {
        JSONObject jsonObject = new JSONObject(Result);

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (jsonObject.getString("success").equals("true")) {

            // PayFort opens its own screen and places no order here; every other code builds a
            // request and calls saveOrder.
            if (paymentcode.equals("PayFort")) {
                Intent intent = new Intent(Checkout_Summary.this, Ced_Pay_Fort.class);

                // The strike value is sent as the amount only when do_strike is exactly "1" and
                // the strike value is non-empty; in every other case grand_total is sent.
                if (cartListModel.getData().getDoStrike() == null || cartListModel.getData().getDoStrike().equals("") || !cartListModel.getData().getDoStrike().equals("1")) {
                    intent.putExtra("amount", grand_total);
                } else {
                    if (cartListModel.getData().getStrikeValue() == null || cartListModel.getData().getStrikeValue().equals("")) {
                        intent.putExtra("amount", grand_total);
                    } else {
                        intent.putExtra("amount", cartListModel.getData().getStrikeValue());
                    }
                }
                intent.putExtra("email", (String) ced_sessionManagementlogin.getUserDetails().get("Email"));
                intent.putExtra("paymentcode", "payfortcc");
                intent.putExtra("paymentMethod", "payfortcc");
                intent.putExtra("productJson", json);
                // Drops the first four characters of the tax label, so "ABC 12.50" becomes
                // "12.50". The label must hold at least four characters, or substring throws.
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

                    // A try-it-free checkout uses its own cart id; if that id is null no cart_id
                    // key is sent at all rather than falling back to the normal cart.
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
                // Builds the same fields as the card branch; only the insertion order differs,
                // which a JSON object does not preserve as meaning.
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

            // On failure the user sees a toast and Constants.intent is broadcast locally so
            // listeners can react.
            Toast.makeText(
                    this,
                    Util.setLabel(getApplicationContext(), getResources().getString(R.string.payment_method_alert_1), "payment_method_alert_1")
                    , Toast.LENGTH_SHORT)
                    .show();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }

    /**
     * Requests the payment methods for the current cart; the result arrives in postshipping's
     * callback and is rendered by createShippingMethodsNew.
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

            // is_try is always sent, including the empty string when the flag was never set.
            jsonObjectpayment.put("is_try", isTryFree);
            jsonObjectpayment.put("store_id", ced_sessionManagementlogin.getStoreId());

            // Hashkey, customer id and the two enable flags are added only for a logged-in user;
            // guests get none of them.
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
     * Requests the cart contents through the view model; the reply is handled outside this method.
     */
    private void callViewCartApi() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        cartRequestModel = new CartRequestModel();
        // Only the "ar" locale maps to store "2"; every other locale, including an unknown one,
        // maps to store "1".
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            cartRequestModel.setStoreId("2");
        } else {
            cartRequestModel.setStoreId("1");
        }
        if (ced_sessionManagementlogin.isLoggedIn()) {
            cartRequestModel.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        } else {
            // Guests are sent customer id "0".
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
        // Interaction is disabled after the request is dispatched.
        ViewUtils.setUserInteractionDisable(this);
    }


    /**
     * Posts JsonData to shippingurl. A null response only hides the progress bar and leaves the
     * payment list as it was.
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

    private void shippingProcessdata(String Result) throws JSONException {
        PaymentMainObject = new JSONObject(Result);
        Log.d("TAG", "Payment Object >>. " + PaymentMainObject.toString());

        createShippingMethodsNew(PaymentMainObject.toString());
    }


    /**
     * Rebuilds the payment list from the server response. The panel is hidden first and shown
     * again only if at least one method is parsed.
     */
    private void createShippingMethodsNew(String PaymentResponseObject) throws JSONException {
        llPaymentView.setVisibility(View.GONE);
        // An empty object response returns here, leaving the panel hidden and the list untouched.
        if (PaymentResponseObject.equals("{}")) {
            return;
        }

        JSONObject paymentObject = new JSONObject(PaymentResponseObject);
        String success = paymentObject.getString("success");
        // The list is cleared, not replaced, because the adapter holds this same instance;
        // assigning a new list would leave the adapter showing stale data.
        paymentMethodModelArrayList.clear();
        // "payments" may be a message string instead of an object; in that case nothing is listed.
        // getJSONObject throws if it is neither that string nor an object.
        if (success.equals("true") && !paymentObject.get("payments").equals("No Payment Method Availabile.")) {

            paymentmethods = paymentObject.getJSONObject("payments");
            JSONObject methodsObject = paymentmethods.optJSONObject("methods");
            // "methods" may arrive as an object keyed by method or as an array; only the object
            // form is parsed, and an empty array just keeps the panel hidden.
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
                // Methods are flattened in key iteration order; that order gives each method its
                // id.
                Iterator<String> iter = methodsObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    JSONObject value = methodsObject.getJSONObject(key);
                    jsonArray.put(value);
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // The id is the one-based position, so the third method gets id 3. A
                        // method that fails to parse is skipped but still uses up its number.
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

            // Without "all_offers" the previous offerList is kept, so the offer text from an
            // earlier response can remain.
            if (paymentmethods.has("all_offers")) {
                offerList = new Gson().fromJson(paymentmethods.getJSONArray("all_offers").toString(), offerListType);
            }

            if (offerList.size() == 0) {
                txtoffer.setVisibility(View.GONE);
            } else {
                txtoffer.setVisibility(View.VISIBLE);
                // Shows the count followed by the label, e.g. "2 offers available" for two
                // entries.
                txtoffer.setText(String.format("%s %s", offerList.size(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.offers_available), LabelKey.OFFER_AVAILABLES)));
            }

            // store_credit is likewise kept from an earlier response when the key is absent.
            if (paymentObject.has("store_credit")) {
                store_credit = paymentObject.getString("store_credit");
            }

            // Sorted by sort order ascending. The sort is stable, so methods with equal order keep
            // their parse order, and cash on delivery, inserted at the front, stays ahead of its
            // equals.
            Collections.sort(paymentMethodModelArrayList, (model1, model2) -> Integer.valueOf(model1.getSortOrder()).compareTo(model2.getSortOrder()));

            if (paymentMethodModelArrayList.size() > 0) {
                // The adapter and click listener are set up once; later responses only notify the
                // change on the shared list.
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
     * Turns one server method into a list entry. Known codes get local titles, images and codes;
     * any other code uses the server label and its own value as code.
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
                // A missing sort_order becomes "0"; a non-numeric one makes parseInt throw, and
                // the whole method is dropped by the catch below.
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
                // Disabled state comes from isCodEnableOrNot; the entry is still listed either
                // way.
                paymentMethodModel.setDisable(isCodEnableOrNot());

                // Cash on delivery is inserted at index 0 rather than appended, which decides its
                // place among methods of equal sort order.
                paymentMethodModelArrayList.add(0, paymentMethodModel);
            } else if (paymentMethod.optString("value").equals(AppConstant.STC_PAYMENT)) {
                PaymentMethodModel paymentMethodModel = new PaymentMethodModel();
                paymentMethodModel.setId(id);
                // getString throws if "label" is missing, which drops this method, unlike the
                // fallback branch that uses optString.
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
                // Both tamara_min and tamara_max are required; if either is missing getString
                // throws and the method is not listed.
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
                // Disabled state is computed from this method's own data.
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
                // value is required here too: getString throws when it is missing, so a method
                // with no value is never listed.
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

}
