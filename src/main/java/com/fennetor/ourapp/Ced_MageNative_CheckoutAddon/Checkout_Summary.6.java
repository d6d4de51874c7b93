package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.PaymentMethodModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import im.delight.android.webview.AdvancedWebView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout summary screen: applying cart data to the views, store credit and free points
 * switches, COD and address display, and refreshing the payment method list.
 */
public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener
        , AdvancedWebView.Listener {

    private TextView TVUsedAmount;
    private LinearLayout llPaymentView;
    private NewDynamicPaymentAdapter newDynamicPaymentAdapter;
    RecyclerView paymentListRV;
    private String isTryFree = "";

    private String couponCode = "";

    JSONObject jsonObject;
    JSONObject address;

    AppCompatTextView codChargesValue;
    TextView place_order;
    AppCompatTextView discount;
    AppCompatTextView grandtotal;
    AppCompatTextView finalAmountTV;


    private RelativeLayout codChargesRL;
    private RelativeLayout discountRL;
    Ced_SessionManagement ced_sessionManagement;
    JSONObject paymentmethods = null;

    private BeanCountryModel.Country country;

    private Activity mActivity;

    private CartListModel cartListModel;
    private BeanPaymentModel model;
    private BeanPaymentModel model1;
    private BeanPaymentModel model2;
    private String paymentNewCode = "";
    private String grandTotalWithoutCurrency = "";
    private String isCodSelect = "";
    private int Total;
    private AppCompatTextView txt_name, txt_country, txt_city, txt_phn;
    private AppCompatTextView txt_neighbour_city;

    Ced_SessionManagement_login ced_sessionManagementlogin;
    private AppCompatTextView toBeChargeTodayAmount;
    private String isStoreCreditApplied;
    private String storeCreditValueWithoutCurrency = "";
    private boolean isStoreCreditAutoApply = false;
    private boolean isFirstAddress = false;
    private ArrayList<PaymentMethodModel> paymentMethodModelArrayList = new ArrayList<>();
    private boolean isStoreCreditSwitchTrue = false;
    private boolean isMyFreePointsSwitchTrue = false;
    private AppCompatImageView myFreePointSwitchImage;
    private AppCompatImageView imgNewSwitch;
    private JSONObject PaymentMainObject;

    private boolean disableCOD;

    @SuppressLint("SetTextI18n")
    private void ProcessViewCartData(CartListModel value) {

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

        // The amount to pay comes from the first entry of the totals list, which must not be
        // empty.
        String total = value.getData().getTotal().get(0).getAmounttopay();

        String grandTotal = null;
        // The grand total is labelled with the Arabic currency code for the "ar" locale and with
        // the English code for every other locale.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            grandTotal = value.getData().getGrandtotalWithoutCurrency() + " " + country.getCurrencyCodeAr();
        } else {
            grandTotal = value.getData().getGrandtotalWithoutCurrency() + " " + country.getCurrencyCodeEn();
        }

        amounttopay = total;

        // Try-free carts keep their own cart id, separate from the regular cart id.
        if (isTryFree.equals("true")) {
            ced_sessionManagement.saveTryItCartId(value.getData().getCartId());
        } else {
            ced_sessionManagement.savecartid(value.getData().getCartId());
        }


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
            // The remaining try-it count must be an integer string or parseInt throws.
            setRemainingTryItSeekBar(Integer.parseInt(value.getData().getTryFree().getRemainingTryItCount()));
        }
        grandTotalWithoutCurrency = String.valueOf(value.getData().getGrandtotalWithoutCurrency());

        // The free-shipping bar and the place-order styling apply only to regular carts, where
        // isTryFree is empty or "false".
        if (isTryFree.equals("") || isTryFree.equals("false")) {
            setSeekBar(value.getData().getFreeShippingRemaining());
            if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && !cartListModel.getData().getGrandtotalWithoutCurrency().equals("0")) {
                if (Util.notNullEmpty(cartListModel.getData().getApplied_storecredit_without_currency()) && !cartListModel.getData().getApplied_storecredit_without_currency().equals("0")) {
                    place_order.setBackground(getResources().getDrawable(R.drawable.checkout_submit_back));
                    place_order.setTextColor(getResources().getColor(R.color.black));
                }

            }
        }


        // An empty grand total always re-enables COD instead of parsing, which avoids a
        // NumberFormatException.
        if (Util.notNullEmpty(grandTotalWithoutCurrency)) {
            double totalLimit = Double.parseDouble(grandTotalWithoutCurrency);
            double codLimit = Double.parseDouble(Objects.requireNonNull(Pref.getValue(this, AppConstant.COD_DISABLE_AFTER_TOTAL, "0")));

            // COD is disabled once the grand total passes the stored threshold. For example, a
            // total of 450 with a limit of 400 writes "1", and a total of exactly 400 writes "0".
            // With no stored limit the default "0" disables COD for any positive total.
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
            storeCreditValueWithoutCurrency = value.getData().getStoreCreditwithoutcurrency();
        }

        String autoEnabled = realmManager.getSetting(AppConstant.AUTO_APPLY_STORE_CREDIT, "");

        // Credit already applied on the server turns the switch on directly, with no auto-apply.
        if (Util.notNullEmpty(cartListModel.getData().getApplied_storecredit_without_currency()) && Double.parseDouble(cartListModel.getData().getApplied_storecredit_without_currency()) > 0) {

            isStoreCreditSwitchTrue = true;
            imgNewSwitch.setImageResource(R.drawable.switch_new_selected);

        } else {
            // Auto-apply needs all of these: the IS_COD_DISABLE preference not "1", the
            // AUTO_APPLY_STORE_CREDIT setting "1", a nonzero credit balance, no credit already
            // applied, and a cart that is not try-free.
            if (!Pref.getValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "").equals("1") &&
                    Util.notNullEmpty(autoEnabled) &&
                    autoEnabled.equals("1") &&
                    !storeCreditValueWithoutCurrency.equals("0") &&
                    isStoreCreditApplied.equals("0") &&
                    !isTryFree.equals("true")) {

                if (!isStoreCreditAutoApply) {
                    // The credit is only auto-applied when there is something left to pay; a grand
                    // total of 0 or empty leaves the switch off.
                    if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > 0) {

                        isStoreCreditAutoApply = true;
                        // The flag is reset to false before the click so the handler treats the
                        // tap as turning the switch on, not off.
                        isStoreCreditSwitchTrue = false;
                        // performClick runs the switch's own click handler to apply the credit;
                        // isStoreCreditAutoApply is set first so the next call to this method does
                        // not click again and loop.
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
            // The free points switch is shown on only when the reward point value is greater than
            // zero; a null or non-positive value shows it off.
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
                // With no discount on the cart, the coupon data is cleared and this screen is
                // restarted with CLEAR_TOP, so the existing instance is brought to the front and
                // receives the new intent instead of a second copy being stacked.
                Intent intent = new Intent(getApplicationContext(), Checkout_Summary.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        /* Used Amount Limit */
        if (value.getData().getTryFree() != null) {
            if (!(value.getData().getTryFree().getRemainingAmountLimit() == null || value.getData().getTryFree().getRemainingAmountLimit().equals(""))) {
                if (!(value.getData().getTryFree().getUsedAmountLimit() == null || value.getData().getTryFree().getUsedAmountLimit().equals(""))) {
                    // The used amount limit is compared with the total limit. Over the limit and
                    // exactly at it take the XY view with flag false and true, and below it takes
                    // the plain remaining view. A null or empty total limit makes parseDouble
                    // throw.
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
            Pref.setValue(mActivity, AppConstant.IS_COD_ENABLE, "0");
            if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                codChargesValue.setText(String.format("%s%s", "0", country.getCurrencyCodeEn()));
            } else {
                codChargesValue.setText(String.format("%s%s", "0", country.getCurrencyCodeAr()));
            }
            codChargesRL.setVisibility(View.GONE);
        }

        // A charge sent with the cart overrides the reset above. It is stored in preferences first
        // and then read back, so the label and the visibility check both use the stored string. A
        // charge of exactly "0" hides the row.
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
        // The default address from the cart is used only once per true isFirstAddress. It is saved
        // to the session and then re-read, so the views show exactly the JSON the session holds.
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
                // txt_country holds the phone line and txt_name the country. The labels follow the
                // assignments here, not the field names.
                txt_country.setText("+"+country.getPhoneCode()+" "+ address.getString("billingTel"));
                // Only the text before the first "gigabyte" in the billing name is shown; names
                // without it are shown whole.
                if (address.getString("billingName").contains("gigabyte")){
                    txt_phn.setText(address.getString("billingName").substring(0,address.getString("billingName").indexOf("gigabyte")));
                }else {
                    txt_phn.setText(address.getString("billingName"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The payment list is refreshed only when a payments response has been kept and is not an
        // empty object, so the COD and Tamara flags follow the totals just computed.
        if (PaymentMainObject != null && !PaymentMainObject.toString().equals("") && !PaymentMainObject.toString().equals("{}")) {

            updatePaymentList(PaymentMainObject.toString());
        }
    }

    private void updatePaymentList(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Nothing happens until the method list has been filled, or when the server returns
            // the no-methods message string in place of an object.
            if (paymentMethodModelArrayList.size() > 0 && !jsonObject.get("payments").equals(
                    "No Payment Method Availabile.")) {
                paymentmethods = jsonObject.getJSONObject("payments");
                JSONObject jsonObject1 = paymentmethods.getJSONObject("methods");
                for (int i = 0; i < paymentMethodModelArrayList.size(); i++) {
                    if (paymentMethodModelArrayList.get(i).getPaymentCode().equals(AppConstant.CASH_ON_DELIVERY)) {
                        PaymentMethodModel model = paymentMethodModelArrayList.get(i);
                        // COD availability comes from isCodEnableOrNot, which may depend on the
                        // COD_DISABLE value written above.
                        model.setDisable(isCodEnableOrNot());
                        paymentMethodModelArrayList.set(i, model);
                    } else if (paymentMethodModelArrayList.get(i).getPaymentCode().equals(AppConstant.TAMARA_PAY_BY_INSTALMENTS)) {
                        // A missing "tamara_pay_by_instalments" or "tamara_pay_later" entry
                        // throws, and the catch below then skips the sort and the adapter update.
                        JSONObject jsonObjects = jsonObject1.getJSONObject("tamara_pay_by_instalments");
                        PaymentMethodModel model = paymentMethodModelArrayList.get(i);
                        model.setDisable(isTamaraEnableOrNot(jsonObjects));
                        // A Tamara option that becomes disabled is also unchecked, so a disabled
                        // method never stays selected.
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

                // The sort uses the numeric sort order. A value that is not an integer throws
                // NumberFormatException, which the catch swallows.
                Collections.sort(paymentMethodModelArrayList, (model, model2) -> Integer.valueOf(model.getSortOrder()).compareTo(Integer.valueOf(model2.getSortOrder())));

                if (paymentMethodModelArrayList.size() > 0) {
                    llPaymentView.setVisibility(View.VISIBLE);
                    // The adapter is created and its listener attached once; later refreshes reuse
                    // it with the updated list.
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

}
