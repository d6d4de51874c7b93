package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_Summary;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.requestModel.AddToWishlistRequestModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.RemoveNonEligibleProductRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CartViewModel;
import java.util.Objects;

/**
 * Cart screen that lists the cart, switches between normal checkout and the try-free flow, and
 * toggles wishlist state for cart rows.
 */
public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {
    private CartViewModel cartViewModel;
    private CartRequestModel cartRequestModel;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private Ced_SessionManagement cedSessionManagement;
    /**
     * Counts presses of the try-free continue action. A value of 2 means the user confirmed
     * removal of non-eligible products. It is reset to 0 on resume, on pause and after the removal
     * call is sent.
     */
    private int ContinueBtnClick = 0;
    private DotProgressBar mProgressBar;
    private CartListModel cartListModel;
    private LinearLayout llTryFreeLL;
    private AppCompatTextView tvTryFreeBtn, tvCheckOutBtn, orderTotalAmnt;
    private String couponCode = "";
    private BeanCountryModel.Country country;
    private String isStoreCreditApplied,
            isSelectedCOD = "0";
    private int wishListPosition = 0;
    /**
     * Set by isProductHavingQtyMoreThanLimit(), which must run before TryFreeCheckOutProcess()
     * reads it. Otherwise the value from the previous cart is used.
     */
    private boolean isProductHaveMoreQtyThanLimit = false;
    private AppCompatImageView imgTryItFreeInfoNew;
    private AppCompatTextView tvError;

    /**
     * Returns to normal checkout. checkoutMethodType is set to 0 before the cart is reloaded, so
     * callCartListApi() sends isTry "false".
     */
    private void setAsDefault() {
        MyApplicationClass.checkoutMethodType = 0;
        tvTryFreeBtn.setTextColor(getResources().getColor(R.color.white));
        tvCheckOutBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.black__background));
        llTryFreeLL.setBackground(ContextCompat.getDrawable(this, R.drawable.black__background));
        tvCheckOutBtn.setTextColor(getResources().getColor(R.color.white));
        imgTryItFreeInfoNew.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        callCartListApi();
    }


    /**
     * Keeps the inline error text in step with the bottom sheet, so the last message stays visible
     * after the sheet is dismissed.
     */
    private void showBottomSheetDialog(String message) {
        tvError.setText(message);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        CartErrorBottomSheetFragment dialogFragment = new CartErrorBottomSheetFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * Try-free gate. The checks run in a fixed order and only the first failing one is shown, so
     * reordering changes which message the user sees. Only when every check passes does
     * tryFreeRedirectionCheck() run. Guests are sent to login instead.
     */
    private void TryFreeCheckOutProcess() {
        if (cedSessionManagementLogin.isLoggedIn()) {
            boolean isProductEligiable = checkAllProductsEligible();
            // Removal is only sent on the confirming press. Earlier presses fall through to the
            // messages below, which explain why products are not eligible.
            if (!isProductEligiable && ContinueBtnClick == 2) {
                ContinueBtnClick = 0;
                callRemoveNonEligibleProductsFromCart();
            } else if (cartListModel != null) {

                // The first-order minimum is inclusive. With the default of 300, a cart total of
                // exactly 300 is still blocked. Both values must be plain numeric strings, or
                // parseDouble throws.
                if (Double.parseDouble(cartListModel.getData().getFulltotal_without_currency()) <= Double.parseDouble(realmManager.getSetting("first_order_restriction_amount", "300"))) {

                    String errorFirstRestrictionAdminXBuilder = Util.setLabel(this, getResources().getString(R.string.first_order_total_less_admin_x), LabelKey.FIRST_ORDER_TOTAL_LESS_ADMIN_X);
                    if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                        // "X" in the label is replaced by the amount and currency, for example
                        // "300 SAR" when the Arabic or English currency code is "SAR". Every "X"
                        // in the label is replaced.
                        showBottomSheetDialog(errorFirstRestrictionAdminXBuilder.replace("X", realmManager.getSetting("first_order_restriction_amount", "300") + " " + country.getCurrencyCodeAr()));
                    } else {
                        showBottomSheetDialog(errorFirstRestrictionAdminXBuilder.replace("X", realmManager.getSetting("first_order_restriction_amount", "300") + " " + country.getCurrencyCodeEn()));
                    }



                } else if (Double.parseDouble(String.valueOf(cartListModel.getData().getAmounttopay_without_currency())) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00"))) && cartListModel.getData().getItemsQty() <= Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))) {
                    // This branch covers price over the limit with quantity within it. The next
                    // two branches cover quantity only and both at once, so exactly one of the
                    // three can match.
                    String errorMoreThanPrice;
                    if (isProductEligiable) {
                        errorMoreThanPrice = Util.setLabel(this, getResources().getString(R.string.error_more_than_price),LabelKey.ERROR_MORE_THAN_PRICE);
                    } else {
                        errorMoreThanPrice = Util.setLabel(this, getString(R.string.error_not_eligible_try_more_than_price),LabelKey.ERROR_NOT_ELIGIBLE_TRY_MORE_THAN_PRICE);
                    }
                    // The default here is "500" while the comparison above defaults to "500.00".
                    // Both parse to the same number, and only the text shown differs.
                    String price = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500");
                    StringBuilder builder = new StringBuilder();
                    StringBuilder sb;
                    if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                        sb = builder.append(price).append(" ").append(country.getCurrencyCodeAr()).append(" ");
                    } else {
                        sb = builder.append(price).append(" ").append(country.getCurrencyCodeEn()).append(" ");
                    }

                    // "XX" becomes the price, currency and a trailing space, for example "500 SAR
                    // ".
                    showBottomSheetDialog(errorMoreThanPrice.replace("XX", sb.toString()));

                } else if (cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1"))) && Double.parseDouble(String.valueOf(cartListModel.getData().getAmounttopay_without_currency())) <= Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00")))) {
                    String errorMoreThanQty;
                    if (isProductEligiable) {
                        errorMoreThanQty = Util.setLabel(this, getResources().getString(R.string.error_more_than_qty),LabelKey.ERROR_MORE_THAN_QTY);
                    } else {
                        errorMoreThanQty = Util.setLabel(this, getString(R.string.error_not_eligible_try_more_than_qty),LabelKey.ERROR_NOT_ELIGIBLE_TRY_MORE_THAN_QTY);
                    }
                    // "YY" becomes the count plus the localized word for quantity, for example "1
                    // quantity".
                    showBottomSheetDialog(errorMoreThanQty.replace("YY", realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1") + " " + Util.setLabel(this, getResources().getString(R.string.quantity), "quantity")));

                } else if (Double.parseDouble(String.valueOf(cartListModel.getData().getAmounttopay_without_currency())) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00"))) && cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))) {

                    String errorMoreThanPriceAndQty;
                    if (isProductEligiable) {
                        errorMoreThanPriceAndQty = Util.setLabel(this,getResources().getString(R.string.error_more_than_price_and_qty),LabelKey.ERROR_MORE_THAN_PRICE_AND_QTY) ;
                    } else {
                        errorMoreThanPriceAndQty = Util.setLabel(this,getString(R.string.error_not_eligible_try_more_than_price_and_qty),LabelKey.ERROR_NOT_ELIGIBLE_TRY_MORE_THAN_PRICE_AND_QTY);
                    }

                    String price = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500");
                    String Qty = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1");
                    StringBuilder builder = new StringBuilder();
                    String resultPrice;
                    if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                        resultPrice = builder.append(price).append(" ").append(country.getCurrencyCodeAr()).append(" ").toString();
                    } else {
                        resultPrice = builder.append(price).append(" ").append(country.getCurrencyCodeEn()).append(" ").toString();
                    }
                    // Clears the builder so the quantity text does not start with the price text.
                    builder.setLength(0);
                    String resultQty = builder.append(Qty).append(" ").append(Util.setLabel(this, getResources().getString(R.string.quantity), "quantity")).toString();
                    // Both placeholders are filled. "XX" is replaced first, and any "YY" inside
                    // the price text would also be replaced.
                    showBottomSheetDialog(errorMoreThanPriceAndQty.replace("XX", resultPrice).replace("YY", resultQty));
                } else if (!isProductEligiable) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.some_products_not_eligible),LabelKey.SOME_PRODUCTS_NOT_ELIGIBLE));
                } else if ((isProductHaveMoreQtyThanLimit)) {
                    // "X*" is replaced by the per-product limit. Parsing to int and back rejects a
                    // non-integer setting with an exception.
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.the_maximum_qty_that_can_be_purchased_of_single_product),LabelKey.THE_MAXIMUM_QTY_THAT_CAN_BE_PURCHASED_OF_SINGLE_PRODUCT).replace("X*", String.valueOf(Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.TRY_FREE_ADDTOCART_LIMIT, "1"))))));
                } else if (cartListModel.getData().isIs_id_blacklist()) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.id_is_blocked_by_admin),LabelKey.ID_IS_BLOCKED_BY_ADMIN));
                } else if (Util.notNullEmpty(cartListModel.getData().getIs_try_free_eligable()) && !cartListModel.getData().getIs_try_free_eligable().equals("true")) {
                    String stringLabelContent = Util.setLabel(this, getResources().getString(R.string.you_can_not_add_more_than_X_trial_orders_at_same_time),LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_X_TRIAL_ORDERS_AT_SAME_TIME);
                    // Falls back to a limit of 1 when the server sends no trial order limit.
                    if (cartListModel.getData().getTry_free_order_limit() != null && !cartListModel.getData().getTry_free_order_limit().equals("")) {
                        showBottomSheetDialog(stringLabelContent.replace("X", cartListModel.getData().getTry_free_order_limit()));

                    } else {
                        showBottomSheetDialog(stringLabelContent.replace("X", "1"));

                    }
                } else if ((cartListModel.getData().getTryFree() != null) && (cartListModel.getData().getTryFree().getRemainingTryItCount() != null)
                        && (Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()) <= 0)) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.free_trial_remaining_count_is_over),LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER));
                } else if (out_of_stock) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.product_out_of_stock_alert),"some_of_your_products_are_out_of_stock"));
                } else {
                    tryFreeRedirectionCheck();
                }
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
            intent.putExtra("login_tag", "2");
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Chooses the next try-free step. If the address is skipped and the user is verified, go
     * straight to the summary. If the address is skipped but the user is unverified, go to ID
     * verification. Otherwise go to address selection. Each step receives the whole cart as JSON.
     */
    private void tryFreeRedirectionCheck() {
        if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1") && Util.notNullEmpty(cartListModel.getData().getIsUserVerified()) && cartListModel.getData().getIsUserVerified().equals("1")) {
            Intent intent = new Intent(getApplicationContext(), Checkout_Summary.class);
            intent.putExtra("isFrom", "CartListActivity");
            intent.putExtra("key_is_try_true", "true");
            intent.putExtra("model", new Gson().toJson(cartListModel));
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
            Intent intent = new Intent(getApplicationContext(), IdVerification.class);
            intent.putExtra("isFrom", "CartListActivity");
            intent.putExtra("key_is_try_true", "true");
            intent.putExtra("model", new Gson().toJson(cartListModel));
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else {
            Intent intent = new Intent(getApplicationContext(), AddressListActivity.class);
            intent.putExtra("isFrom", "CartListActivity");
            intent.putExtra("key_is_try_true", "true");
            intent.putExtra("model", new Gson().toJson(cartListModel));
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        }
    }

    /**
     * Recomputes the flag from scratch against the per-product try-free limit (default 1). For
     * example, with a limit of 1, any row with quantity 2 sets it. The loop stops at the first row
     * over the limit. An empty or missing cart leaves the flag false.
     */
    private void isProductHavingQtyMoreThanLimit() {
        isProductHaveMoreQtyThanLimit = false;
        int tryFreeAddOnLimit = Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.TRY_FREE_ADDTOCART_LIMIT, "1")));
        if (cartListModel != null && cartListModel.getData() != null && cartListModel.getData().getProducts() != null && cartListModel.getData().getProducts().size() > 0) {
            for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {
                if (cartListModel.getData().getProducts().get(i).getQuantity() > tryFreeAddOnLimit) {
                    isProductHaveMoreQtyThanLimit = true;
                    break;
                }
            }
        }
    }

    /**
     * Asks the server to drop products not eligible for try-free. Store id "2" is the Arabic store
     * and "1" otherwise, matching callCartListApi().
     */
    private void callRemoveNonEligibleProductsFromCart() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        RemoveNonEligibleProductRequestModel model = new RemoveNonEligibleProductRequestModel();
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            model.setStoreId("2");
        } else {

            model.setStoreId("1");
        }
        if (cedSessionManagementLogin.isLoggedIn()) {
            model.setCustomerId(cedSessionManagementLogin.getCustomerid());
        } else {
            model.setCustomerId("0");
        }

        // With no stored cart id the field is left unset, and the server decides which cart is
        // meant.
        if (cedSessionManagement.getCartId() != null) {
            model.setCartId(cedSessionManagement.getCartId());
        }
        model.setHashkey(cedSessionManagementLogin.getHahkey());
        cartViewModel.callRemoveNonEligibleProductsFromCart(model);

    }

    /**
     * Loads the cart. The request object is reused across calls. Because the cart id is only set
     * when non-null, an earlier id stays in the request when the session has none.
     */
    private void callCartListApi() {
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            cartRequestModel.setStoreId("2");
        } else {
            cartRequestModel.setStoreId("1");
        }
        if (cedSessionManagementLogin.isLoggedIn()) {
            cartRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        } else {
            cartRequestModel.setCustomerId("0");
        }

        if (cedSessionManagement.getCartId() != null) {
            cartRequestModel.setCartId(cedSessionManagement.getCartId());
        }
        cartRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        // Only checkoutMethodType 1 requests try-free pricing. Every other value is treated as
        // normal checkout.
        if (MyApplicationClass.checkoutMethodType == 1) {
            cartRequestModel.setIsTry("true");
        } else {
            cartRequestModel.setIsTry("false");
        }
        cartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        mProgressBar.setVisibility(View.VISIBLE);
        cartViewModel.callViewCartApi(cartRequestModel);
        // Input stays disabled until the cart response arrives, so no action runs against a stale
        // cartListModel.
        ViewUtils.setUserInteractionDisable(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so payment selections made in a later checkout step
        // are undone before the cart is shown again.
        checkShippingMethod();
        ContinueBtnClick = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ContinueBtnClick = 0;
    }

    private void checkShippingMethod() {
        // If COD or card payment is marked as selected, both flags are cleared locally first. The
        // server-side shipping method is then reset, and the cart is not loaded on this path.
        if ((Util.notNullEmpty(Pref.getValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "")) && Pref.getValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "").equals("1")) || (Util.notNullEmpty(Pref.getValue(getApplicationContext(), AppConstant.IS_CARD_PAYMENT_SELECTED, "")) && Pref.getValue(getApplicationContext(), AppConstant.IS_CARD_PAYMENT_SELECTED, "").equals("1"))) {
            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "0");
            Pref.setValue(getApplicationContext(), AppConstant.IS_CARD_PAYMENT_SELECTED, "0");
            callSaveShippingMethodToClearCOD();
        } else {
            viewCartFlow();
        }
    }

    /**
     * Logged-in users first have store credit and free points removed. Guests load the cart
     * directly.
     */
    private void viewCartFlow() {
        if (cedSessionManagementLogin.isLoggedIn()) {
            callToRemoveStoreCreditAndFreePoints();
        } else {
            callCartListApi();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_button) {
            finish();
        } else if (view.getId() == R.id.checkout_button) {
            // Out-of-stock carts never reach checkout. The same alert as the try-free path is
            // shown.
            if (!out_of_stock) {
                if (cedSessionManagementLogin.isLoggedIn()) {
                    // Requires a loaded cartListModel. The total is read from the displayed text,
                    // not from the model.
                    cedhandlecheckoutCart(new Gson().toJson(cartListModel),
                            "User", cartListModel.getData().getProducts(), couponCode,
                            orderTotalAmnt.getText().toString(), "",
                            isStoreCreditApplied,
                            isSelectedCOD,
                            cartListModel);

                } else {
                    Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                    intent.putExtra("isHavingdownloadable", true);
                    intent.putExtra("Checkout", "CheckoutModule");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            } else {
                showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.product_out_of_stock_alert),"some_of_your_products_are_out_of_stock"));
            }
        }
    }

    /**
     * True only if every product is flagged "true" or "1". An empty product list yields false, and
     * a null flag counts as not eligible. Requires getData() and its product list to be non-null.
     */
    private boolean checkAllProductsEligible() {
        boolean isProductEligiableLOC = false;
        for (Cart_Product_Model local : cartListModel.getData().getProducts()) {
            if (local.getIsTryFreeEligible() != null && (local.getIsTryFreeEligible().equals("true") || (local.getIsTryFreeEligible().equals("1")))) {
                isProductEligiableLOC = true;
            } else {
                isProductEligiableLOC = false;
                break;
            }
        }
        return isProductEligiableLOC;
    }

    @Override
    public void selectFav(int pos, Cart_Product_Model cart_product_model) {
        // Stored before any request so the response handler can find the row that was toggled.
        wishListPosition = pos;
        if (cedSessionManagementLogin.isLoggedIn()) {

            //this check used to add or remove items from my wish list in wish list api
            if (cartListModel.getData().getProducts().get(pos).getIs_wishlist().equals("1")) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                callRemoveWishListApi(pos);
            } else {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                callAddWishListApi(pos);
            }

        } else {
            Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
            intent.putExtra("login_tag", "2");
            // Guests pass the row and its model to login so the toggle can be resumed after
            // signing in.
            intent.putExtra("position", pos);
            intent.putExtra("model", cart_product_model);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }

    }

    /**
     * The parameter shadows the field of the same name. The product id is read from the current
     * cart at that index.
     */
    private void callAddWishListApi(int wishListPosition) {
        AddToWishlistRequestModel addToWishlistRequestModel = new AddToWishlistRequestModel();
        addToWishlistRequestModel.setProductId(cartListModel.getData().getProducts().get(wishListPosition).getProduct_id());
        addToWishlistRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        addToWishlistRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        addToWishlistRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        cartViewModel.callAddWishListApi(addToWishlistRequestModel);

    }

    /**
     * Sends the same request shape as the add call, but to the remove endpoint.
     */
    private void callRemoveWishListApi(int wishListPosition) {
        AddToWishlistRequestModel addToWishlistRequestModel = new AddToWishlistRequestModel();
        addToWishlistRequestModel.setProductId(cartListModel.getData().getProducts().get(wishListPosition).getProduct_id());
        addToWishlistRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        addToWishlistRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        addToWishlistRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        cartViewModel.callRemoveWishListApi(addToWishlistRequestModel);

    }


}
