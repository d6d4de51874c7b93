package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import co.aldarix.sdk.TamaraPaymentHelper;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.PaymentMethodModel;
import com.fennetor.ourapp.model.requestModel.GetTamaraKeysRequestModel;
import com.fennetor.ourapp.payfortintegration.Global_Variables;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.viewmodel.CheckoutSummaryViewModel;

import im.delight.android.webview.AdvancedWebView;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONObject;

public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {

    Ced_SessionManagement_login ced_sessionManagementlogin;
    public static String payment_method;
    TextView place_order;
    private NewDynamicPaymentAdapter newDynamicPaymentAdapter;
    private String finalordercheck = "";
    private String isTryFree = "";
    private String orderID = "";
    private String paymentNewCode = "";
    public static String paymentcode = "";
    private Activity mActivity;
    private RelativeLayout codChargesRL;
    private String orderDate = "";
    private boolean isTamaraWebViewCall = false;
    private AppCompatEditText otpET;
    private boolean isBackPress = false;
    private DotProgressBar mProgressBar;
    AppCompatTextView codChargesValue;
    private boolean IN_CART_HAVE_GIFT_CART_SO_TAMRA_DISABLE = false;
    private int stcOtpCount = 0;
    private CartListModel cartListModel;
    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    private BeanCountryModel.Country country;
    private LinearLayout llBottomSection;
    private LinearLayout llCheckOUt;
    private AdvancedWebView mWebView;
    AppCompatTextView titleTV;

    private void showNumberVerifyView(String orderID, String paymentCode) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mobile_verification);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup root = ((ViewGroup) ((ViewGroup) dialog.getWindow().getDecorView()));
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
            // Closing the OTP dialog counts as a failed payment, so the server is told with
            // failure "true" for the current order and the selected payment code.
            saveAdditionalinfo(this.orderID, Checkout_Summary.paymentcode, "true");
        });

        otpET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only restyles the verify button to show whether any text was entered.
                // Submission is still checked in the click listener.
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
            // Whitespace-only input is rejected here, before the OTP and order are sent for
            // confirmation.
            if (otpET.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.enter_your_otp), "enter_your_otp"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (otpET.getText().toString().length() < 1) {
                Toast.makeText(this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is passed along so the confirmation call can close it once it completes.
            PaymentDirectConfirmOtpMethod(otpET.getText().toString(), orderID, paymentCode, dialog);
        });

        resendTV.setOnClickListener(v -> {
            // The dialog allows three resends (count 0, 1 and 2). On the fourth tap the dialog
            // closes and the counter resets to zero, so a later dialog starts a fresh allowance.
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
     * Reports the payment outcome for an order to the server, then routes the user. Only a server
     * "success" of "true" together with failure "false" opens the order view. Every other
     * combination shows the failure toast and clears the COD-disable preference.
     */
    private void saveAdditionalinfo(String OrderID, String PaymentCode, String failure) {
        // The spinner is shown before the request and hidden first thing in the response callback,
        // whatever the outcome.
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

            // The response is expected to be a JSON object carrying a "success" string. It is
            // compared to "true" as text, not read as a boolean.
            JSONObject jsonObject = new JSONObject(output.toString());

            // When the Tamara web view was left with back, restore the checkout layout and hide
            // the web view. A plain Tamara return only clears the flag and leaves the visible
            // views alone.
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
                // The failure argument is a string flag, and only the exact value "false" counts
                // as a successful payment.
                if (failure.equals("false")) {
                    callAnalyticsMethod();
                    Intent intent = new Intent(this.getApplicationContext(), Ced_ViewOrder.class);
                    intent.putExtra("order_id", OrderID);
                    // The order view is always opened with status "Paid", since this branch runs
                    // only after the server confirmed a non-failed payment.
                    intent.putExtra("order_status", "Paid");
                    intent.putExtra("order_date", orderDate);
                    intent.putExtra("key_is_try_true", isTryFree);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    callAnalyticsEventCheckoutFailed();
                    // If the payment page is still showing, it is hidden and the checkout layout
                    // restored, so the failure toast appears over the summary.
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

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClick(int position, PaymentMethodModel model) {
        // Selection is ignored until the payment adapter exists.
        if (newDynamicPaymentAdapter != null) {
            checkPhoneNumberVerify();
            ArrayList<PaymentMethodModel> paymentMethodModels = newDynamicPaymentAdapter.getList();
            // Only one method can be checked at a time, so all entries are cleared before the
            // tapped one is marked.
            for (int i = 0; i < paymentMethodModels.size(); i++) {
                newDynamicPaymentAdapter.getList().get(i).setChecked(false);
            }

            newDynamicPaymentAdapter.getList().get(position).setChecked(true);

            // Both paymentcode and paymentNewCode get the same code here. Later, paymentcode may
            // be forced to "cashondelivery" in the COD branch.
            paymentcode = newDynamicPaymentAdapter.getList().get(position).getPaymentCode(); // set payment code in this variable

            paymentNewCode = newDynamicPaymentAdapter.getList().get(position).getPaymentCode(); // set payment code in this variable
            payment_method = newDynamicPaymentAdapter.getList().get(position).getPaymentMethod();
            place_order.setBackground(getResources().getDrawable(R.drawable.checkout_submit_back));
            place_order.setTextColor(getResources().getColor(R.color.black));


            // The COD branch needs both the cash-on-delivery code and a non-empty stored COD
            // charge. A missing charge reads as "0", which still passes the emptiness check.
            if (paymentNewCode.equals("cashondelivery") && Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0"))) {


                // The label shows the local "sar" text followed by the stored charge, for example
                // "SAR 15" for a stored value of "15".
                codChargesValue.setText(Util.setLabel(mActivity, getResources().getString(R.string.sar), "sar") + " " + Pref.getValue(mActivity, AppConstant.COD_CHARGES, ""));
                // These preference flags record the current choice: COD enabled, card not
                // selected.
                Pref.setValue(mActivity, AppConstant.IS_COD_ENABLE, "1");
                Pref.setValue(mActivity, AppConstant.IS_CARD_PAYMENT_SELECTED, "0");
                paymentcode = "cashondelivery";

                // show cod charges view only when the charges are not zero
                if (Pref.getValue(mActivity, AppConstant.COD_CHARGES, "0").equals("0"))
                    codChargesRL.setVisibility(View.GONE);
                else
                    codChargesRL.setVisibility(View.VISIBLE);

            } else {
                // Only the checkout.com card code sets the card flag. Every other non-COD method
                // clears it and also turns COD off.
                if (paymentNewCode.equals("checkoutcom_card_payment")) {
                    Pref.setValue(mActivity, AppConstant.IS_CARD_PAYMENT_SELECTED, "1");
                } else {
                    Pref.setValue(mActivity, AppConstant.IS_CARD_PAYMENT_SELECTED, "0");
                }
                Pref.setValue(mActivity, AppConstant.IS_COD_ENABLE, "0");

                if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                    // For non-COD methods the charge reads as zero followed by the country's
                    // currency code in the store locale, for example "0SAR". The row is then
                    // hidden anyway.
                    codChargesValue.setText(String.format("%s%s", "0", country.getCurrencyCodeEn()));
                } else {
                    codChargesValue.setText(String.format("%s%s", "0", country.getCurrencyCodeAr()));
                }

                codChargesRL.setVisibility(View.GONE);
            }
            newDynamicPaymentAdapter.notifyDataSetChanged();

            // Every selection change is followed by a shipping-method save with "1".
            callSaveShippingMethod("1");
        }
    }

    @Override
    public void onInfoClicked(String paymentCode, PaymentMethodModel model) {
        // This info dialog reuses the delete popup layout with a single OK button, since its
        // cancel button is hidden.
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
        // COD reasons are checked in order: gift card in cart, grand total above the COD limit,
        // then try-free order. Only the first match is shown. If none match, the title text keeps
        // whatever the layout holds.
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
                // The template placeholders are X* for the minimum, Y* for the maximum and Z* for
                // the Tamara product name. For example, a minimum of 100 with the English code
                // "SAR" becomes "SAR 100".
                String val = Util.setLabel(this, getResources().getString(R.string.grand_total_limit_of_tamara_is_min_x_max_y), "grand_total_limit_of_tamara_is_min_x_max_y");
                // Only the "ar" locale uses the Arabic currency code. Every other locale falls
                // back to the English code.
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    val = val.replace("X*", country.getCurrencyCodeAr() + " " + model.getTamaraMin()).replace("Y*", country.getCurrencyCodeAr() + " " + model.getTamaraMax());
                } else {
                    val = val.replace("X*", country.getCurrencyCodeEn() + " " + model.getTamaraMin()).replace("Y*", country.getCurrencyCodeEn() + " " + model.getTamaraMax());
                }
                val = val.replace("Z*", Util.setLabel(getApplicationContext(), getResources().getString(R.string.tamara_pay), "tamara_pay"));
                show_msg.setText(val);
            }
        } else if (paymentCode.equalsIgnoreCase("tamara_pay_by_instalments")) {
            // This repeats the pay-later message, but the product name is the instalments label.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 22222 || resultCode == 11111) {

            if (data != null) {
                data.getStringExtra("result");
            }

        } else if (TamaraPaymentHelper.Companion.shouldHandleActivityResult(requestCode, resultCode, data)) {
            int resultStatus = TamaraPaymentHelper.Companion.getData(data).getStatus();
            // Statuses 100 and 102 are reported as a failure to the server ("true" failure flag),
            // and 101 as success. Any other status from the Tamara result sends nothing and leaves
            // the progress bar as it was.
            if (resultStatus == 100 || resultStatus == 102) {
                if(mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                // The additional info is sent empty for Tamara results, unlike the close action in
                // the OTP dialog, which sends the selected payment code.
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
        // This gives a 32-character uppercase hex string: a random UUID with its four hyphens
        // removed.
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    /**
     * The request carries the customer, order, hash key and the given type. The store id is added
     * only when the session has one.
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
        // The spinner is shown here and is expected to be hidden by whoever observes the view
        // model's Tamara keys result.
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        checkoutSummaryViewModel.callGetTamaraKeys(model);
    }
}
