package com.fennetor.ourapp.Ced_MageNative_Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.CartListAdapterNew;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.GiftCardModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shopping cart screen.
 */
public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {

    private ArrayList<GiftCardModel.Result> giftCardArray = new ArrayList<>();
    private RecyclerView cartProductsREC;
    private CartListAdapterNew cartListAdapter;
    private Ced_SessionManagement cedSessionManagement;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private CartListModel cartListModel;
    private TextView txtItems;
    public static AppCompatEditText couponcode;
    private AppCompatTextView freeShippingTV;
    private AppCompatTextView txtCouponValue;
    private AppCompatTextView txtSaveOffer;
    private boolean isClicked;
    private LinearLayout bottom_toolbar;
    private AppCompatTextView checkout_button;
    private CardView couponApplyCV, freeShippingCV;
    private RelativeLayout relCouponCode;
    private AppCompatTextView shippingAmnt;

    private String isSelectedCOD = "0";
    private AppCompatTextView codFeeAmnt;
    private String storeCreditValue = "";
    private String storeCreditValueWithoutCurrency = "";
    private ProgressBar seek_bar;

    private RecyclerView ProductsLayerRV;
    private AppCompatTextView tvTitle, tvMessageLess, tvMessageMore;
    private AppCompatTextView viewAllNotes;
    private int toBeChargeTodayMessageLineCount;

    private LinearLayoutCompat llNotesView;
    private RelativeLayout cartNewRL;
    private RelativeLayout llMainEmptyView;
    private ArrayList<CartListModel.ProductsLayerModel> productsLayerModelsList = new ArrayList<>();


    private TextView TVUsedAmount;


    private BeanCountryModel.Country country;
    private String couponCode = "";
    private boolean isEmptyViewVisible = false;
    private int ContinueBtnClick = 0;
    private boolean isFromRemoveNonEligibleProduct = false;
    private String updatedGrandTotalValue = "";




    /**
     * Applies a freshly loaded cart to the screen. A "false" success flag means there is no usable
     * cart, so the empty view is shown instead. Otherwise the totals, coupon, free-shipping bar,
     * try-free limits and notes are filled from the response. The try-free continuation and the
     * default address are handled for both outcomes.
     */
    private void UpdateViewCartData() {
        if (cartListModel.getData().getSuccess() != null && cartListModel.getData().getSuccess().equals("false")) {


            back_btn_new.setVisibility(View.GONE);
            cartNewRL.setVisibility(View.GONE);
            bottom_toolbar.setVisibility(View.VISIBLE);
            // The flag stops the recommended-products empty view from being built twice when the
            // cart reloads while it is already shown.
            if (!isEmptyViewVisible) {
                setEmptyView(cartListModel.getRecommendedProducts());
            }
        } else {
            // Only a non-empty old grand total replaces the stored value, so an empty field in the
            // response keeps the last known total.
            if (Util.notNullEmpty(cartListModel.getData().getOldgrandtotalWithoutCurrency())) {
                this.updatedGrandTotalValue = cartListModel.getData().getOldgrandtotalWithoutCurrency();
            }

            isProductHavingQtyMoreThanLimit();


            // The COD charge is kept in preferences so later checkout steps can read it without
            // this model.
            if (cartListModel.getData().getCodCharge() != null) {
                Pref.setValue(getApplicationContext(), AppConstant.COD_CHARGES, cartListModel.getData().getCodCharge().toString());
            }

            MyApplicationClass.getApplication().callAnalyticsEventForOpenCart(cartListModel.getData().getGrandtotal(), cartListModel.getData().getGrandtotalWithoutCurrency());
            bottom_toolbar.setVisibility(View.VISIBLE);
            if (llMainEmptyView != null) {
                llMainEmptyView.setVisibility(View.GONE);
            }
            countryCheckout = cartListModel.getData().getIsCodEnableForCountry();


            // Gift-card details entered earlier are matched to cart lines by child product id.
            // Each matching line gets the recipient name, phone, message, their option ids, and
            // the gift-card flag.
            if (giftCardArray != null && giftCardArray.size() > 0) {
                for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {
                    for (int j = 0; j < giftCardArray.size(); j++) {
                        if (giftCardArray.get(j).getChild_product_id().equals(cartListModel.getData().getProducts().get(i).getChild_product_id())) {
                            cartListModel.getData().getProducts().get(i).setUsername(giftCardArray.get(j).getName());
                            cartListModel.getData().getProducts().get(i).setPhoneNo(giftCardArray.get(j).getPhone());
                            cartListModel.getData().getProducts().get(i).setDescription(giftCardArray.get(j).getDescription());
                            cartListModel.getData().getProducts().get(i).setCustNameOptionId(giftCardArray.get(j).getCustNameOptionId());
                            cartListModel.getData().getProducts().get(i).setMobileOptionId(giftCardArray.get(j).getMobileOptionId());
                            cartListModel.getData().getProducts().get(i).setMsgOptionId(giftCardArray.get(j).getMsgOptionId());
                            cartListModel.getData().getProducts().get(i).setGiftCart(true);
                        }
                    }
                }
                // After this pass, the stored COD-disable flag is "1" or empty depending on which
                // comparison ran last.
                for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {
                    for (int j = 0; j < giftCardArray.size(); j++) {
                        if (!giftCardArray.get(j).getChild_product_id().equals(cartListModel.getData().getProducts().get(i).getChild_product_id())) {
                            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                        } else {
                            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "1");
                            break;
                        }
                    }
                }
                Pref.setValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "");
            } else {
                // With no gift cards in the cart, COD is not disabled by this screen.
                Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
            }
            // The applied-coupon card is shown only when a non-empty coupon is present and the
            // discount flag is true. Otherwise the entry field is shown so a code can be typed.
            if (cartListModel.getData().getCoupon() != null && !cartListModel.getData().getCoupon().equals("") && cartListModel.getData().getDiscount()) {
                couponApplyCV.setVisibility(View.VISIBLE);
                relCouponCode.setVisibility(View.GONE);

                // The literal text "null" is treated as absent, so the saved-amount label never
                // ends with that word.
                if (cartListModel.getData().getCounponCodeAmount() != null && !cartListModel.getData().getCounponCodeAmount().equals("") && !cartListModel.getData().getCounponCodeAmount().equals("null")) {
                    txtSaveOffer.setText(String.format("%s%s", Util.setLabel(this, getResources().getString(R.string.yay_you_saved), LabelKey.YAY_YOU_SAVED), cartListModel.getData().getCounponCodeAmount()));
                } else {
                    txtSaveOffer.setText(String.format("%s", Util.setLabel(this, getResources().getString(R.string.yay_you_saved), LabelKey.YAY_YOU_SAVED)));
                }

                if (Util.notNullEmpty(cartListModel.getData().getCoupon())) {
                    txtCouponValue.setText(String.format("%s", cartListModel.getData().getCoupon(), Util.setLabel(this, getResources().getString(R.string.coupon_applied), LabelKey.COUPON_APPLIED)));
                } else {
                    txtCouponValue.setText(String.format("%s", couponCode));
                }

            } else {
                couponApplyCV.setVisibility(View.GONE);
                relCouponCode.setVisibility(View.VISIBLE);
            }


            if (cartListModel.getData() != null && cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getTotalTryItCount() != null) {
                realmManager.getSetting(AppConstant.TOTAL_TRY_FREE_COUNT, cartListModel.getData().getTryFree().getTotalTryItCount());
            }

            if (cartListModel.getData().getStoreCreditwithoutcurrency() != null) {
                storeCreditValueWithoutCurrency = cartListModel.getData().getStoreCreditwithoutcurrency();
            }
            // The remaining try-it count is parsed as an int. A non-numeric value would throw
            // NumberFormatException here.
            if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingTryItCount() != null && !cartListModel.getData().getTryFree().getRemainingTryItCount().equals("")) {
                setRemainingTryItSeekBar(Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()));
            }


            // The total limit is parsed below without its own null check. Only the used and
            // remaining limits are checked first.
            if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingAmountLimit() != null && !cartListModel.getData().getTryFree().getRemainingAmountLimit().equals("")
                    && cartListModel.getData().getTryFree().getUsedAmountLimit() != null && !cartListModel.getData().getTryFree().getUsedAmountLimit().equals("")) {

                // Used above total and used equal to total both use the XY view and differ only in
                // the last flag. Used below total uses the plain remaining-amount view.
                if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) > Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(CartListingNew.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country, false));

                } else if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) == Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(CartListingNew.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country, true));
                } else {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountView(CartListingNew.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country));
                }
            }



            // The whole model, including the gift-card fields merged above, is saved as JSON
            // before the adapter is built.
            cedSessionManagement.saveCartData(new Gson().toJson(cartListModel));
            // A new adapter is created on every refresh, so list state from the previous adapter
            // is not kept.
            cartListAdapter = new CartListAdapterNew(CartListingNew.this,
                    cartListModel.getData().getProducts(),
                    cartListModel.getData().getFennetorClosetIconTextShow(), cedSessionManagementLogin);
            cartProductsREC.setAdapter(cartListAdapter);
            cartListAdapter.setOnFavClickInterface(this);

            cartProductsREC.setNestedScrollingEnabled(false);

            if (cartListModel.getData().getProducts().size() > 0) {
                txtItems.setVisibility(View.VISIBLE);
            } else {
                txtItems.setVisibility(View.GONE);
            }

            // Checkout method type 1 hides the free-shipping card and is the only type that shows
            // the charge notes below.
            if (MyApplicationClass.checkoutMethodType == 1) {
                freeShippingCV.setVisibility(View.GONE);
            } else {
                // The remaining amount uses sentinel values. A value of 0.0 means the order
                // already qualifies, so the bar is full. A value of -1.0 hides the card. Any other
                // value shows progress toward the minimum order amount.
                if (cartListModel.getData().getFreeShippingRemaining() == 0.0) {
                    freeShippingTV.setText(Util.setLabel(CartListingNew.this, getString(R.string.your_order_qualify_for_free_shipping), "your_order_qualify_for_free_shipping"));
                    freeShippingTV.setTextColor(ContextCompat.getColor(CartListingNew.this, R.color.black));
                    seek_bar.setProgress(100);
                    seek_bar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#fbad18")));
                    freeShippingCV.setVisibility(View.VISIBLE);
                } else if (cartListModel.getData().getFreeShippingRemaining() == -1.0) {
                    freeShippingCV.setVisibility(View.GONE);
                } else {
                    // The minimum order amount comes from preferences and falls back to 200 when
                    // unset. For example, 50 remaining of 200 gives progressCal 25 and progress
                    // 75. If more remains than the minimum, progress goes negative.
                    double orderAmount = Double.parseDouble(Pref.getValue(CartListingNew.this, AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, String.valueOf(200)));
                    double progressCal = (cartListModel.getData().getFreeShippingRemaining() * 100) / orderAmount;

                    int progress = 100 - (int) progressCal;
                    seek_bar.setProgress(progress);
                    freeShippingCV.setVisibility(View.VISIBLE);

                    // The label marks where the amount goes with "*". It is swapped to "@" and
                    // split, so parts[0] comes before the amount and parts[1], if present, comes
                    // after it. A label without the marker gives a single part, and the amount is
                    // then appended at the end.
                    String promoAmountString = Util.setLabel(CartListingNew.this, getResources().getString(R.string.want_free_shipping_remaining), "free_shipping_remaining").replace("*", "@");
                    String[] parts = promoAmountString.split("@");

                    // The amount is printed with the raw double formatting, for example "50.0",
                    // and the SAR label. It is not the country's currency code.
                    String amount = cartListModel.getData().getFreeShippingRemaining() + " " + Util.setLabel(CartListingNew.this, getString(R.string.sar), "sar");

                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    SpannableString text1 = new SpannableString(parts[0]);
                    SpannableString text2 = new SpannableString(amount);
                    SpannableString text3 = null;

                    if (parts.length > 1) {
                        text3 = new SpannableString(parts[1]);
                    }

                    // for black color
                    text1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, text1.length(), 0);
                    sb.append(text1);

                    text2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color)), 0, text2.length(), 0);
                    sb.append(text2);

                    if (text3 != null) {
                        text3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, text3.length(), 0);
                        sb.append(text3);
                    }
                    seek_bar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FB1818")));

                    freeShippingTV.setText(sb);

                }
            }


            if (cartListModel.getData().getCartId() != null && !cartListModel.getData().getCartId().isEmpty()) {
                cedSessionManagement.savecartid(cartListModel.getData().getCartId());
            }

            // A shipping charge of "0" or an empty string is shown as the "free" label. Any other
            // value is prefixed with the currency code for the store locale, Arabic for "ar" and
            // English for everything else.
            if (cartListModel.getData().getShippingChargeNew() != null
                    && !cartListModel.getData().getShippingChargeNew().equals("0") && !cartListModel.getData().getShippingChargeNew().equals("")) {

                if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                    shippingAmnt.setText(country.getCurrencyCodeAr() + " " + cartListModel.getData().getShippingChargeNew());
                } else {
                    shippingAmnt.setText(country.getCurrencyCodeEn() + " " + cartListModel.getData().getShippingChargeNew());
                }
            } else {
                shippingAmnt.setText(Util.setLabel(getApplicationContext(), getString(R.string.free), "free"));
            }
            if (cartListModel.getData().getShippingChargeNew() != null) {
                shipping_amount = cartListModel.getData().getShippingChargeNew();
            }
            if (cartListModel.getData().getCodCharge() != null) {
                codFeeAmnt.setText(Util.setLabel(getApplicationContext(), getString(R.string.sar), "sar") + " " + cartListModel.getData().getCodCharge());
            } else {
                codFeeAmnt.setText(Util.setLabel(getApplicationContext(), getString(R.string.sar), "sar") + " 0");
            }
            // COD counts as selected only when the charge's integer part is above zero. A charge
            // below 1 leaves it at "0".
            if (cartListModel.getData().getCodCharge() != null && cartListModel.getData().getCodCharge().intValue() > 0) {
                isSelectedCOD = "1";
            } else {
                isSelectedCOD = "0";
            }

            // A non-null coupon marks the field as used and saves it in the session, even when it
            // is empty.
            if (cartListModel.getData().getCoupon() != null) {
                isClicked = true;
                cedSessionManagement.saveAppliedCoupan(cartListModel.getData().getCoupon());
                couponcode.setText(cartListModel.getData().getCoupon());
            } else {
                couponcode.setText("");
            }


            // When a code was entered on this screen, the field is reset to the coupon the server
            // returned, so the field always shows the server's value.
            if (couponCode != null && !couponCode.equals("")) {
                couponcode.setText(cartListModel.getData().getCoupon());
            }

            // Index 0 of the totals list is read without a size check. An empty totals list throws
            // IndexOutOfBoundsException.
            if (cartListModel.getData().getTotal().get(0).getDiscountAmount() != null) {
                discount_amount = cartListModel.getData().getTotal().get(0).getDiscountAmount();
            }
            if (cartListModel.getData().getTotal().get(0).getAmounttopay() != null) {
                amounttopay = cartListModel.getData().getTotal().get(0).getAmounttopay();
            }
            if (cartListModel.getData().getStoreCredit() != null) {
                storeCreditValue = cartListModel.getData().getStoreCredit();
            }
            if (cartListModel.getData().getTotal().get(0).getTaxAmount() != null) {
                tax_amount = cartListModel.getData().getTotal().get(0).getTaxAmount();
            }
            checkout_button.setVisibility(View.VISIBLE);


            if (MyApplicationClass.checkoutMethodType == 1) {
                // The title and description are shown independently. A missing part has its views
                // hidden, and with neither present the whole notes block is hidden.
                if (Util.notNullEmpty(cartListModel.getData().chargeNoteTitle) && Util.notNullEmpty(cartListModel.getData().chargeNoteDesc)) {
                    tvTitle.setText(cartListModel.getData().chargeNoteTitle);
                    tvMessageLess.setText(cartListModel.getData().chargeNoteDesc);
                    tvMessageMore.setText(cartListModel.getData().chargeNoteDesc);
                    llNotesView.setVisibility(View.VISIBLE);
                } else if (Util.notNullEmpty(cartListModel.getData().chargeNoteTitle)) {
                    tvTitle.setText(cartListModel.getData().chargeNoteTitle);
                    tvMessageLess.setVisibility(View.GONE);
                    tvMessageMore.setVisibility(View.GONE);
                    llNotesView.setVisibility(View.VISIBLE);
                } else if (Util.notNullEmpty(cartListModel.getData().chargeNoteDesc)) {
                    tvMessageLess.setText(cartListModel.getData().chargeNoteDesc);
                    tvMessageMore.setText(cartListModel.getData().chargeNoteDesc);
                    tvTitle.setVisibility(View.GONE);
                    llNotesView.setVisibility(View.VISIBLE);
                } else {
                    llNotesView.setVisibility(View.GONE);
                }
            } else {
                llNotesView.setVisibility(View.GONE);
            }


            // The line count is only known after layout, so it is read in a posted runnable. More
            // than two lines of the short message shows the "view all" link.
            tvMessageMore.post(() -> {
                toBeChargeTodayMessageLineCount = tvMessageLess.getLineCount();
                if (toBeChargeTodayMessageLineCount <= 2) {
                    viewAllNotes.setVisibility(View.GONE);
                } else {
                    viewAllNotes.setVisibility(View.VISIBLE);
                }
            });

            // The layers come from a map, so their order follows the map's value iteration order.
            if (cartListModel.getData().getProductLayers() != null) {
                productsLayerModelsList.clear();
                productsLayerModelsList = new ArrayList<>(cartListModel.getData().getProductLayers().values());
                CartProductsLayerAdapter adapter = new CartProductsLayerAdapter(this, this, productsLayerModelsList);
                ProductsLayerRV.setAdapter(adapter);
            }
            callMethodCoupanSelect();


            updateSummaryView();

            cartNewRL.setVisibility(View.VISIBLE);
            back_btn_new.setVisibility(View.VISIBLE);
        }

        // A reload triggered by removing non-eligible products continues straight into try-free
        // checkout. The flag is cleared first so the next refresh does not repeat it. Any other
        // reload resets the continue-click counter.
        if (isFromRemoveNonEligibleProduct) {
            isFromRemoveNonEligibleProduct = false;
            TryFreeCheckOutProcess();
        } else {
            ContinueBtnClick = 0;
        }

        // This runs for empty carts too, so a default address is still saved when the response
        // carries one.
        if (cartListModel.getData().getDefaultAddress() != null) {
            updateAddress();

        }
    }


    /**
     * Builds the billing JSON from the default address and the logged-in customer's email, then
     * saves it to the session. The name is first and last name joined by a space. A JSONException
     * only prints a stack trace, and nothing is saved in that case.
     */
    private void updateAddress() {
        JSONObject object = new JSONObject();
        try {
            object.put("billingName", cartListModel.getData().getDefaultAddress().firstname + " " + cartListModel.getData().getDefaultAddress().lastname);
            object.put("billingAddress", cartListModel.getData().getDefaultAddress().street);
            object.put("neighbour_name", cartListModel.getData().getDefaultAddress().neighbourName);
            object.put("billingCity", cartListModel.getData().getDefaultAddress().city);
            object.put("billingCountry", cartListModel.getData().getDefaultAddress().country);
            object.put("billingTel", cartListModel.getData().getDefaultAddress().telephone);
            object.put("billingEmail", cedSessionManagementLogin.getCustomerEmail());
            object.put("address_id", cartListModel.getData().getDefaultAddress().entityId);

            cedSessionManagement.saveaddressjson(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
