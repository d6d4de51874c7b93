package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.snackbar.Snackbar;
import com.fennetor.ourapp.CartListAdapterNew;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.GiftCardModel;
import com.fennetor.ourapp.model.MoveCartParam;
import com.fennetor.ourapp.model.RemoveStoreCreditParam;
import com.fennetor.ourapp.model.requestModel.ApplyCouponRequestModel;
import com.fennetor.ourapp.model.requestModel.CartRecommendedModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.EditCartRequestModel;
import com.fennetor.ourapp.model.requestModel.RemoveCartRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingMethodRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CartViewModel;
import java.util.ArrayList;

/**
 * Cart screen. handelApi wires one observer per CartViewModel LiveData; most responses hide the
 * progress bar and end by re-requesting the cart via callCartListApi, so the view is rebuilt from
 * server state rather than patched locally.
 */
public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {
    /**
     * Static, so the coupon field is reachable from outside this activity; it holds a view, so it
     * stays set after the activity finishes.
     */
    public static AppCompatEditText couponcode;


    private Ced_SessionManagement cedSessionManagement;

    private Ced_SessionManagement_login cedSessionManagementLogin;

    private LinearLayout bottom_toolbar;
    /**
     * Last coupon text entered; written back into couponcode on every apply-coupon response and
     * reset to "" when the coupon is removed.
     */
    private String couponCode = "";

    private RelativeLayout cartNewRL;

    private CartListAdapterNew cartListAdapter;


    private DotProgressBar mProgressBar;


    private CartListModel cartListModel;


    private ViewGroup content;

    private ArrayList<GiftCardModel.Result> giftCardArray = new ArrayList<>();

    private AppCompatImageView imgNewSwitch;

    private boolean isClicked;
    private boolean isEmptyViewVisible = false;

    private CartRequestModel cartRequestModel;

    private int wishListPosition = 0;
    private int removeCartPosition = 0;
    private int editCartPosition = 0;
    /**
     * -1 means a plain remove; any other value makes a successful remove continue with
     * callEditCartApi instead of reloading the cart.
     */
    private int editRemoveCartPosition = -1;
    private int selectedSizePosition = -1;

    private CartViewModel cartViewModel;
    private boolean isStoreCreditSwitchTrue = false;
    private boolean isFromRemoveNonEligibleProduct = false;
    RemoveStoreCreditParam removeStoreCreditParam = new RemoveStoreCreditParam();

    MoveCartParam moveCartParam = new MoveCartParam();
    RemoveCartRequestModel removeCartRequestModel = new RemoveCartRequestModel();
    SaveShippingMethodRequestModel saveShippingMethodRequestModel = new SaveShippingMethodRequestModel();
    EditCartRequestModel editCartRequestModel = new EditCartRequestModel();
    ApplyCouponRequestModel applyCouponRequestModel = new ApplyCouponRequestModel();

    /**
     * Registers every observer with this activity as owner, so callbacks arrive only while it is
     * at least started and stop when it is destroyed.
     */
    @SuppressLint("SetTextI18n")
    private void handelApi() {
        cartViewModel.viewCartLiveData.observe(this, carts -> {

            // Re-enables touch input first, before any early return below, so the screen cannot
            // stay locked after a response.
            ViewUtils.setUserInteractionEnable(this);
            if (Util.notNullEmpty(carts) && carts.toString() != null) {
                // A "false" success is only reported through callErrorEvent; handling still
                // continues below with the same response.
                if (Util.notNullEmpty(carts.get(0).getSuccess()) && carts.get(0).getSuccess().equals("false"))
                    com.fennetor.ourapp.Util.callErrorEvent(this, carts.get(0).getMessage(), cartRequestModel, CartListingNew.class.getSimpleName(), "rest/V1/mobiconnect/checkout/viewcart");
            }
            mProgressBar.setVisibility(View.GONE);
            // Reset before GetCartCountData and the rebuild so a stale out-of-stock flag from the
            // previous load does not carry over.
            out_of_stock = false;

            GetCartCountData();

            // An empty or null list stops here, after the cart count refresh but before
            // carts.get(0) is read.
            if (carts == null || carts.isEmpty() || !Util.notNullEmpty(carts))
                return;

            // "invalid_country" wipes all stored preferences and restarts at Ced_MainActivity with
            // the back stack cleared; CLEAR_TASK together with CLEAR_TOP leaves no older screen to
            // return to.
            if (carts.get(0).getSuccess() != null && !carts.get(0).getSuccess().equals("") && carts.get(0).getSuccess().equals("invalid_country")) {
                Pref.clearAllData(this);
                Intent i = new Intent(this, Ced_MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();

            }

            // finish() above does not end this callback, so the cart model is still assigned and
            // the view updated after an invalid_country restart.
            cartListModel = carts.get(0);
            if (cartListModel.getData() != null) {
                out_of_stock = false;
                isEmptyViewVisible = false;
                // The open-cart event goes to a different analytics call depending on
                // checkoutMethodType; 1 takes the Adjust "try" path.
                if (MyApplicationClass.checkoutMethodType == 1)
                    MyApplicationClass.getApplication().trackAdjustEventForTryOpenCart(cartListModel.getData().getGrandtotal(),cartListModel.getData().getGrandtotalWithoutCurrency());
                else
                    MyApplicationClass.getApplication().callAnalyticsEventForOpenCart(cartListModel.getData().getGrandtotal(),cartListModel.getData().getGrandtotalWithoutCurrency());
                UpdateViewCartData();
            } else {
                // No cart data means an empty cart: hide the list and back button, show the bottom
                // bar, and show recommended products once, because isEmptyViewVisible blocks
                // repeats.
                back_btn_new.setVisibility(View.GONE);
                cartNewRL.setVisibility(View.GONE);
                bottom_toolbar.setVisibility(View.VISIBLE);
                if (!isEmptyViewVisible)
                    setEmptyView(cartListModel.getRecommendedProducts());
                // Marks the search tab as selected in the bottom bar while the empty cart is
                // shown.
                tabBarSelection("search");
            }
        });

        cartViewModel.removeViewCartLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            // s.get(0) is read with no size check, so an empty list here throws.
            if (Util.notNullEmpty(s.get(0).getSuccess()) && s.get(0).getSuccess().equals("true")) {
                // Marks the next cart load as coming from the removal of non-eligible products,
                // then reloads.
                isFromRemoveNonEligibleProduct = true;

                callCartListApi();
            }
        });


        cartViewModel.addWishListLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (Ced_FunctionalityList.getExtensionAddon()) {
                // wishListPosition must still point at the product the wishlist call was made for;
                // the loop also flags every other row with the same product_id, so duplicate lines
                // stay in sync.
                if (!s.isEmpty() && s.get(0).getData().get(0).getStatus().equals("true")) {
                    cartListModel.getData().getProducts().get(wishListPosition).setIs_wishlist("1");
                    for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {
                        if (cartListModel.getData().getProducts().get(wishListPosition).getProduct_id().equals(cartListModel.getData().getProducts().get(i).getProduct_id())) {
                            cartListModel.getData().getProducts().get(i).setIs_wishlist("1");
                        }
                    }
                    cartListAdapter.notifyDataSetChanged();

                    // Analytics get the whole cart model; the product involved is the one at
                    // wishListPosition.
                    callAnalyticsForAddToWishList(cartListModel);
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), cartListModel.getData().getProducts().get(wishListPosition).getProduct_name() + " " + Util.setLabel(getApplicationContext(), getString(R.string.product_added_to_wishlist), "product_successfully_added_to_wishlist"), Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                    snackbar.show();
                } else if (!s.isEmpty()
                        && s.get(0).getData().get(0).getStatus().equals("false")) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), s.get(0).getData().get(0).getMessage(), Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                    snackbar.show();
                }
            } else {
                showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"));
            }
            // Sent on every add-to-wishlist response, including failures, so listeners refresh
            // their counts.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        });

        cartViewModel.removeWishListLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (!s.isEmpty() && s.get(0).getData().get(0).getStatus().equals("true")) {
                    // Mirrors the add case: clears the flag on every row sharing the product_id at
                    // wishListPosition.
                    cartListModel.getData().getProducts().get(wishListPosition).setIs_wishlist("0");
                    for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {
                        if (cartListModel.getData().getProducts().get(wishListPosition).getProduct_id().equals(cartListModel.getData().getProducts().get(i).getProduct_id())) {
                            cartListModel.getData().getProducts().get(i).setIs_wishlist("0");
                        }
                    }
                    cartListAdapter.notifyDataSetChanged();


                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), cartListModel.getData().getProducts().get(wishListPosition).getProduct_name() + " " + Util.setLabel(getApplicationContext(), getString(R.string.product_is_removed_from_wishlist), "product_successfully_removed_from_wishlist"), Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                    snackbar.show();
                } else {
                    if (!s.isEmpty()
                            && s.get(0).getData().get(0).getStatus().equals("false")) {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), s.get(0).getData().get(0).getMessage(), Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                        snackbar.show();
                    }
                    // Unlike the add observer, the broadcast is sent only on the non-success
                    // branch, not after a successful removal.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            } else {
                showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"));
            }
        });

        cartViewModel.removeCartLiveData.observe(this, s -> {
            // The error event is logged with removeCartRequestModel, so that field must hold the
            // request that was actually sent.
            if(Util.notNullEmpty(s) && Util.notNullEmpty(s.get(0).getSuccess()) && s.get(0).getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),removeCartRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/delete");
            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (mProgressBar != null && mProgressBar.isShown())
                    mProgressBar.setVisibility(View.GONE);
                // Only "removed_successfully" counts as success; any other value, including
                // "true", shows the server message.
                if (s.size() > 0 && s.get(0).getSuccess().equals("removed_successfully")) {
                    // Animates the row out locally first; the following reload or edit then
                    // replaces the list from the server.
                    cartListAdapter.removeItemWithAnimation(removeCartPosition);
                    // When a remove is part of an edit, the edit is resent with the saved edit and
                    // size positions instead of a full reload.
                    if (editRemoveCartPosition == -1)
                        callCartListApi();
                    else
                        callEditCartApi(editCartPosition, selectedSizePosition, true);

                    LocalBroadcastManager.getInstance(this).sendBroadcast(Constants.intent);
                } else
                    showBottomSheetDialog(s.get(0).getMessage());
            } else
                showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"));
        });

        cartViewModel.applyCouponLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s)&&s.get(0).getCartId() != null && Util.notNullEmpty(s.get(0).getCartId().getSuccess()) && s.get(0).getCartId().getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getCartId().getMessage(),applyCouponRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/coupon");
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            // couponcode is restored from couponCode before the toast reads it, so the message
            // shows the code that was entered.
            if (Ced_FunctionalityList.getExtensionAddon()) {
                couponcode.setText(couponCode);
                if (s.get(0).getCartId().getSuccess().equals("true")) {
                    isClicked = true;
                    ViewUtils.showToast(this,
                            Util.setLabel(getApplicationContext(), getString(R.string.you_can_use_the_discount_coupon_code), "you_can_use_the_discount_coupon_code") + " "
                                    + couponcode.getText().toString(), Toast.LENGTH_LONG);
                    // Setting viewcart_grandtotal before the reload moves the view to the checkout
                    // summary after the coupon changes.
                    viewcart_grandtotal = "Checkout_Summary";

                    callCartListApi();

                } else if (s.get(0).getCartId().getSuccess().equals("false")) {
                    // An empty server message falls back to a built-in "coupon X is invalid" text
                    // with the typed code inserted.
                    if (s.get(0).getCartId().getMessage().equals("")) {


                        showBottomSheetDialog(Util.setLabel(getApplicationContext(), getString(R.string.the_discount_coupan_code), "the_discount_coupan_code") + " "
                                + couponcode.getText().toString() + " " + Util.setLabel(getApplicationContext(), getString(R.string.is_invalid), "is_invalid"));
                    } else {
                        showBottomSheetDialog(s.get(0).getCartId().getMessage());
                    }
                }
            } else showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"));
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        });

        cartViewModel.removeCouponLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s)&&s.get(0).getCartId() != null && Util.notNullEmpty(s.get(0).getCartId().getSuccess()) && s.get(0).getCartId().getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getCartId().getMessage(),applyCouponRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/coupon");
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // Unlike apply, an empty or null response shows the generic retry dialog instead of
            // reading index 0.
            if (Ced_FunctionalityList.getExtensionAddon() && s != null && s.size() > 0) {
                if (s.get(0).getCartId().getSuccess().equals("true")) {
                    isClicked = false;
                    ViewUtils.showToast(this, Util.setLabel(getApplicationContext(), getString(R.string.you_canceled_the_discount_coupon_code), "you_canceled_the_discount_coupon_code"),
                            Toast.LENGTH_LONG);
                    couponcode.setText("");
                    couponCode = "";
                    // Clears the coupon kept in the session as well as the field, so it is not
                    // shown again on later loads.
                    cedSessionManagement.clearCoupanCode();
                    viewcart_grandtotal = "Checkout_Summary";
                    callCartListApi();

                } else if (s.get(0).getCartId().getSuccess().equals("false"))
                    showBottomSheetDialog(s.get(0).getCartId().getMessage());
            } else
                showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"));

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        });

        cartViewModel.giftCardLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            // Gift cards are replaced only on a non-empty result; otherwise the previous list
            // stays.
            if (s != null && !s.isEmpty() && s.get(0).getResult() != null) {
                giftCardArray.clear();
                giftCardArray.addAll(s.get(0).getResult());
            }
            // With store credit switched on, a logged-in user re-clicks the switch to re-apply
            // credit, which is expected to end in a reload; otherwise the cart reloads directly.
            if (cedSessionManagementLogin.isLoggedIn()) {
                if (isStoreCreditSwitchTrue)
                    imgNewSwitch.performClick();
                else
                    callCartListApi();
            } else
                callCartListApi();
        });

        cartViewModel.saveShippingMethodLiveData.observe(this, s -> {
            // getSuccess() is a boolean here, unlike the string flags in the other responses.
            if(Util.notNullEmpty(s) && !s.get(0).getSuccess())
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),saveShippingMethodRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/saveshippingpayament");
            // Goes on to the cart flow whether saving the shipping method succeeded or not.
            viewCartFlow();
        });

        cartViewModel.editCartLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s) && Util.notNullEmpty(s.get(0).getSuccess()) && s.get(0).getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),editCartRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/editcart");

            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            // Null, empty, or "true" all continue the cart flow; any other status is treated as
            // the quantity-limit error.
            if (s == null || s.isEmpty())
                viewCartFlow();
 else if (s.get(0).getSuccess().equals("true"))
                viewCartFlow();
            else
                showBottomSheetDialog(Util.setLabel(this, getString(R.string.you_can_not_add_more_than_five_quantity), LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_5_QUANTITY)
                        .replace("X*", cartListModel.getData().getProducts().get(editCartPosition).getOptions_selected().get(0).getValue())
                        .replace("*X", cartListModel.getData().getProducts().get(editCartPosition).getOptions_selected().get(0).getValue()));

        });

        cartViewModel.editGiftCardLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            // Logged-in users reload gift cards first, and that observer then reloads the cart;
            // guests reload the cart directly.
            if (cedSessionManagementLogin.isLoggedIn())
                callGiftListApi();
            else
                callCartListApi();
        });

        cartViewModel.moveCartLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s) && Util.notNullEmpty(s.get(0).getSuccess()) && s.get(0).getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),moveCartParam,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/movecart");

            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            // On success the returned cart id is saved as the try-it cart before opening
            // FreeCartListActivity, which relies on it.
            if (s.get(0).getSuccess() != null && !s.get(0).getSuccess().equals("") && s.get(0).getSuccess().equals("true")) {
                cedSessionManagement.saveTryItCartId(s.get(0).getCartId());
                startActivity(new Intent(this, FreeCartListActivity.class));
                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
            }



        });
        cartViewModel.applyStoreCreditPointsLiveData.observe(this, s -> {
            // Apply errors are logged under the removeStoreCreditPoints path with
            // removeStoreCreditParam.
            if(Util.notNullEmpty(s) && !s.get(0).getSuccess())
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),removeStoreCreditParam,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/removeStoreCreditPoints");
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            // Reloads the cart whatever the outcome so the shown totals match the server.
            callCartListApi();
        });
        cartViewModel.removeStoreCreditPointsLiveData.observe(this, s -> {
            // A list holding one null element prints as "[null]"; that check runs first so
            // s.get(0) is not dereferenced for such a list.
            if(!s.toString().equals("[null]")&&Util.notNullEmpty(s) && s.get(0).getSuccess() != null && !s.get(0).getSuccess())
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),removeStoreCreditParam,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/removeStoreCreditPoints");
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            callCartListApi();
        });




    }



    /**
     * Recommended products are requested with the current country, the saved gender (default "1")
     * and the user's store id, or "2" for guests.
     */
    private void getAllReCommendedProducts(){
        CartRecommendedModel cartRecommendedModel=new CartRecommendedModel();
        cartRecommendedModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        cartRecommendedModel.setGender_id(Pref.getValue(this, AppConstant.SELECTED_GENDER,"1"));
        if (cedSessionManagementLogin.isLoggedIn())
            cartRecommendedModel.setStoreId(cedSessionManagementLogin.getStoreId());
        else cartRecommendedModel.setStoreId("2");
        mProgressBar.setVisibility(View.VISIBLE);
        cartViewModel.callCartRecommendedProductListApi(cartRecommendedModel);
    }


}
