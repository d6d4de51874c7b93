package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.ApplyAndRemoveStoreCreditParam;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.MoveCartParam;
import com.fennetor.ourapp.model.requestModel.SaveShippingBillingRequestModel;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CheckoutSummaryViewModel;

import im.delight.android.webview.AdvancedWebView;

/**
 * Checkout summary screen: sends the saved address for billing/shipping, toggles store credit and
 * free points, moves items back to the cart, and fills the price labels from the cart model and
 * intent extras.
 */
public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {
    SaveShippingBillingRequestModel saveShippingBillingRequestModel = new SaveShippingBillingRequestModel();
    MoveCartParam moveCartParam = new MoveCartParam();
    private CartListModel cartListModel;



    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    private BeanCountryModel.Country country;


    public static TextView taxamount;

    TextView tax_label;

    AppCompatTextView taxAndFeesTV;
    AppCompatTextView discount;
    private RelativeLayout discountRL;
    /**
     * These three start as empty strings rather than null, so equals checks on them need no null
     * guard before setData fills them.
     */
    private String couponcodedata = "";
    private String is_discount = "";
    private String isTryFree = "";


    private AppCompatTextView tryAtFreeTVAmount;
    Ced_SessionManagement ced_sessionManagement;
    Ced_SessionManagement_login ced_sessionManagementlogin;

    private AppCompatTextView txtStoreCredit;


    private DotProgressBar mProgressBar;

    /**
     * Shows the progress bar and blocks user interaction until the view model reports back, so the
     * same request is not sent twice.
     */
    private void callSaveBillingShippingApi() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // A fresh request object is built on every call so no field from an earlier request
        // carries over.
        saveShippingBillingRequestModel = new SaveShippingBillingRequestModel();

        saveShippingBillingRequestModel.setCartId(ced_sessionManagement.getCartId());
        saveShippingBillingRequestModel.setStoreId(ced_sessionManagementlogin.getStoreId());
        saveShippingBillingRequestModel.setHashkey(ced_sessionManagementlogin.getHahkey());
        saveShippingBillingRequestModel.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        saveShippingBillingRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        // Needs cartListModel to be loaded and to hold a default address; otherwise this line
        // throws before the request is sent.
        saveShippingBillingRequestModel.setAddressId(cartListModel.getData().getDefaultAddress().entityId);
        checkoutSummaryViewModel.callSaveBillingShippingApi(saveShippingBillingRequestModel);
        ViewUtils.setUserInteractionDisable(this);
    }

    /**
     * Sends both switch states in one request, so each toggle also repeats the current state of
     * the other switch.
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
        // The try-for-free flag is always sent as "false" from here.
        applyAndRemoveStoreCreditParam.setIsTry("false");
        checkoutSummaryViewModel.callToApplyStoreCredit(applyAndRemoveStoreCreditParam);
    }

    private void callMoveToCart() {
        // Unlike the other calls, this one has no null check on mProgressBar, so it must only run
        // after the bar is bound.
        mProgressBar.setVisibility(View.VISIBLE);
        moveCartParam = new MoveCartParam();
        moveCartParam.setCart_id(ced_sessionManagement.getCartId());
        moveCartParam.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        moveCartParam.setStoreId(ced_sessionManagementlogin.getStoreId());
        moveCartParam.setCountry_id(ViewUtils.getCountryCode(this));
        checkoutSummaryViewModel.callToMoveCart(moveCartParam);
    }

    /**
     * Both switches start off, so the first request after opening sends "false" for both flags.
     */
    private boolean isStoreCreditSwitchTrue = false;
    private boolean isMyFreePointsSwitchTrue = false;


    /**
     * Order matters here: values from the cart model are written first, then intent extras may
     * override the discount row, and the cached cart data is applied last.
     */
    @SuppressLint("SetTextI18n")
    private void setData() {
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
            // The try-for-free amount always starts at zero in the currency code for the store
            // locale, for example "SAR 0" when the English code is SAR.
            tryAtFreeTVAmount.setText(String.format("%s %S", country.getCurrencyCodeAr(),"0"));
        } else {
            tryAtFreeTVAmount.setText(String.format("%s %S", country.getCurrencyCodeEn(),"0"));
        }
        // An empty store credit string is shown as zero in the local currency, for example "Use
        // store credit (0 SAR)".
        if (!cartListModel.getData().getStoreCredit().equals(""))
            txtStoreCredit.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.use_store_credit), "use_store_credit") + " (" + cartListModel.getData().getStoreCredit() + ")");
        else
        if (ced_sessionManagementlogin.getStoreLocale().equals("ar"))
                txtStoreCredit.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.use_store_credit), "use_store_credit") + " (0 "+country.getCurrencyCodeAr()+")");
        else
            txtStoreCredit.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.use_store_credit), "use_store_credit") + " (0 "+country.getCurrencyCodeEn()+")");
        taxamount.setText(tax_amount);
        tax_label.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.tax_price), "tax_price"));
        taxAndFeesTV.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.taxes_and_fees), "taxes_and_fees"));

        // The discount row is hidden when the amount is empty or exactly "0"; a value such as
        // "0.00" still shows it.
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
        // An intent discount overrides the row state set above and is kept hidden while
        // try-for-free is "true".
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

        // Cached cart data, if present, is applied through the overloaded setData as the final
        // step.
        if (ced_sessionManagement.getCartData() != null) {
            setData(ced_sessionManagement.getCartData());
        }

    }
}
