package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {

    private RelativeLayout rlDiscount, rlSubTotal, relToBeChargeToday;
    private LinearLayoutCompat llTryFreeView;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private BeanCountryModel.Country country;
    private AppCompatTextView subtotal, subtotalTHA, shippingAmnt, orderTotalAmnt, orderTotalStrike, checkout_button, TVFreeToTryTHA,
            toBeChargeTodayAmount, tvContinueBtn, tvTryFreeBtn, tvCheckOutBtn;
    private LinearLayout llSubTotalTHA;
    private TextView discountAmnt;

    private String updatedGrandTotalValue = "";

    private CartListModel cartListModel;
    private boolean isClicked = false;

// region Update Summary View

    /**
     * Updates the cart summary views (shipping, discount, totals and checkout labels) from the cart data.
     */
    @SuppressLint("SetTextI18n")
    private void updateSummaryView() {
        // Shipping shows the charge with the locale's currency code only when it is neither null,
        // "0" nor empty; any of those shows the "free" label instead. A value such as "0.00" is
        // not treated as zero and is shown as a charge.
        if (cartListModel.getData().getShippingChargeNew() != null && !cartListModel.getData().getShippingChargeNew().equals("0") && !cartListModel.getData().getShippingChargeNew().equals(""))
        {
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                shippingAmnt.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeAr()));
            }else{
                shippingAmnt.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeEn()));
            }
        } else {
            shippingAmnt.setText(String.format("%s", Util.setLabel(this, getResources().getString(R.string.free), "free")));
        }
        // The discount row is shown only when the value parses to a number above zero; a non-empty
        // value that is not numeric makes parseDouble throw NumberFormatException. Only the first
        // entry of the totals list is read, so an empty list throws IndexOutOfBoundsException.
        if (Util.notNullEmpty(cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency()) > 0) {
            rlDiscount.setVisibility(View.VISIBLE);
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                discountAmnt.setText(String.format("%s %s", cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency(), country.getCurrencyCodeAr()));
            }else{
                discountAmnt.setText(String.format("%s %s", cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency(),country.getCurrencyCodeEn()));
            }
        }else{
            rlDiscount.setVisibility(View.GONE);
        }
        // Checkout method type 1 selects the try-free layout: the regular subtotal row is hidden
        // and the try-free, THA subtotal and to-be-charged-today views are shown. Any other value
        // falls through to the normal checkout layout.
        if (MyApplicationClass.checkoutMethodType == 1) {

            rlSubTotal.setVisibility(View.GONE);
            llTryFreeView.setVisibility(View.VISIBLE);
            llSubTotalTHA.setVisibility(View.VISIBLE);
            TVFreeToTryTHA.setVisibility(View.VISIBLE);
            tvContinueBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.black__background));
            tvContinueBtn.setText(Util.setLabel(this, getResources().getString(R.string.continueeToTry), LabelKey.CONTINUE_TO_TRY));
            relToBeChargeToday.setVisibility(View.VISIBLE);
            // Only "en" selects English currency codes here, while other branches test for "ar"; a
            // locale that is neither gets Arabic codes in this block but English codes elsewhere.
            if (cedSessionManagementLogin.getStoreLocale().equals("en")) {
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeEn()));
                orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                // In try-free mode the amount to pay is always struck through, whether or not a
                // strike value is present.
                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The strike value replaces the grand total in the try-free button only when
                // doStrike is exactly "1"; any other value, including null or empty, uses the
                // grand total.
                if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("") &&
                        cartListModel.getData().getDoStrike().equals("1"))
                {
                    orderTotalStrike.setText(String.format("%s %s", cartListModel.getData().getStrikeValue(), country.getCurrencyCodeEn()));
                    tvTryFreeBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.try_it_free), LabelKey.CART_TRY_IT_CHECK_OUT),
                            cartListModel.getData().getStrikeValue(), country.getCurrencyCodeEn()));
                    orderTotalStrike.setVisibility(View.VISIBLE);
                    orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                    orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    tvTryFreeBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.try_it_free), LabelKey.CART_TRY_IT_CHECK_OUT),
                            cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeEn()));
                }
            } else {
                // The placeholder "0" is written first, then immediately overwritten by the amount
                // to pay, so only the second value is ever shown.
                orderTotalAmnt.setText(String.format("%s %s", "0", country.getCurrencyCodeAr()));
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeAr()));
                orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // A missing to-be-charged value is shown as "0" rather than left blank. This block
                // sets it only for non-"en" locales, so under "en" the field keeps whatever text
                // it had before.
                if (Util.notNullEmpty(cartListModel.getData().getToBeChargeValue())) {
                    toBeChargeTodayAmount.setText(String.format("%s %s", cartListModel.getData().getToBeChargeValue(), country.getCurrencyCodeAr()));
                }else{
                    toBeChargeTodayAmount.setText(String.format("%s %s", "0", country.getCurrencyCodeAr()));
                }
                if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("") &&
                        cartListModel.getData().getDoStrike().equals("1"))
                {
                    orderTotalStrike.setText(String.format("%s %s", cartListModel.getData().getStrikeValue(), country.getCurrencyCodeAr()));
                    tvTryFreeBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.try_it_free), LabelKey.CART_TRY_IT_CHECK_OUT),
                            cartListModel.getData().getStrikeValue(), country.getCurrencyCodeAr()));
                    orderTotalStrike.setVisibility(View.VISIBLE);
                    orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                    orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    tvTryFreeBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.try_it_free), LabelKey.CART_TRY_IT_CHECK_OUT),
                            cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeAr()));
                }
            }

            if (Util.notNullEmpty(cartListModel.getData().getFulltotal_without_currency())) {
                // This lookup uses ced_sessionManagement_login and ViewUtils.getCurrentCountryData
                // rather than the cedSessionManagementLogin and country fields used everywhere
                // else. If the full total is empty, subtotalTHA keeps its previous text.
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                    subtotalTHA.setText(String.format("%s %s", cartListModel.getData().getFulltotal_without_currency(), ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()));
                } else {
                    subtotalTHA.setText(String.format("%s %s", cartListModel.getData().getFulltotal_without_currency(), ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()));
                }
            }
        } else {
            llTryFreeView.setVisibility(View.GONE);
            rlSubTotal.setVisibility(View.VISIBLE);
            llSubTotalTHA.setVisibility(View.GONE);
            orderTotalStrike.setVisibility(View.GONE);
            relToBeChargeToday.setVisibility(View.GONE);
            TVFreeToTryTHA.setVisibility(View.GONE);

            if (Util.notNullEmpty(cartListModel.getData().getToBeChargeValue()))
            {
                if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                    toBeChargeTodayAmount.setText(String.format("%s %s", cartListModel.getData().getToBeChargeValue(), country.getCurrencyCodeAr()));
                }else{
                    toBeChargeTodayAmount.setText(String.format("%s %s", cartListModel.getData().getToBeChargeValue(), country.getCurrencyCodeEn()));
                }
            }else{
                if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                    toBeChargeTodayAmount.setText(String.format("%s %s", "0", country.getCurrencyCodeAr()));
                }else{
                    toBeChargeTodayAmount.setText(String.format("%s %s", "0", country.getCurrencyCodeEn()));
                }
            }
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                tvCheckOutBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.checkout), LabelKey.CART_NORMAL_CHECK_OUT), cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeAr()));
            }else{
                tvCheckOutBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.checkout), LabelKey.CART_NORMAL_CHECK_OUT), cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeEn()));
            }

            // Clear the strike-through set for the try-free checkout
            orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Both branches assign the same grand_total and subtotal. The else branch also writes
            // the bare grand_total, which is replaced right after by the value with its currency.
            if (!isClicked) {
                subtotal.setText(amounttopay);
                grand_total = cartListModel.getData().getGrandtotalWithoutCurrency();
            } else {
                grand_total = cartListModel.getData().getGrandtotalWithoutCurrency();
                subtotal.setText(amounttopay);
                orderTotalAmnt.setText(grand_total);
            }
            if (cedSessionManagementLogin.getStoreLocale().equals("en")) {
                orderTotalAmnt.setText(String.format("%s %s", grand_total, country.getCurrencyCodeEn()));
                checkout_button.setText(String.format("%s (%s %s)", Util.setLabel(getApplicationContext(),
                        getResources().getString(R.string.checkout), "checkout"), grand_total, country.getCurrencyCodeEn()));
            } else {
                orderTotalAmnt.setText(String.format("%s %s", grand_total, country.getCurrencyCodeAr()));
                checkout_button.setText(String.format("%s (%s %s)", Util.setLabel(getApplicationContext(),
                        getResources().getString(R.string.checkout), "checkout"), grand_total, country.getCurrencyCodeAr()));
            }
        }
        // This runs after both mode branches and always decides the final checkout button text,
        // overriding anything set above. A non-empty updatedGrandTotalValue takes precedence over
        // the grand total from the cart model.
        if (Util.notNullEmpty(updatedGrandTotalValue)) {
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                tvCheckOutBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.checkout), LabelKey.CART_NORMAL_CHECK_OUT), updatedGrandTotalValue, country.getCurrencyCodeAr()));
            }else{
                tvCheckOutBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.checkout), LabelKey.CART_NORMAL_CHECK_OUT), updatedGrandTotalValue, country.getCurrencyCodeEn()));
            }
        }else{
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                tvCheckOutBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.checkout), LabelKey.CART_NORMAL_CHECK_OUT), cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeAr()));
            }else{
                tvCheckOutBtn.setText(String.format("%s %s %s", Util.setLabel(this, getString(R.string.checkout), LabelKey.CART_NORMAL_CHECK_OUT), cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeEn()));

            }
        }

    }
// endregion
}
