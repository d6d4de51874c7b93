/*
 * Shows the free-trial ("try") cart: it loads the cart, shows its products and totals, lets the
 * user change size or quantity or remove items, and decides whether checkout may go on. onCreate
 * finds the views, sets the labels and registers LiveData observers on CartViewModel; onResume
 * sends a store-credit removal whose observer then asks for the cart. Every cart request carries
 * isTry "true" and the try-it-free cart id kept in Ced_SessionManagement. Each response replaces
 * cartListModel, which the click handlers, bottom sheets and edit/remove requests all read. A size
 * change that would duplicate another row is done as a remove request followed by an edit request,
 * linked through the position fields.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.base.BaseActivity;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_CMS.CommonWebView;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.FreeCartListAdapter;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.QuantitySelectionAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SimilarProductsModel;
import com.fennetor.ourapp.SizeSelectionNewAdapter;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.GiftCardModel;
import com.fennetor.ourapp.model.TryItFreeProgress;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.EditCartRequestModel;
import com.fennetor.ourapp.model.requestModel.RecommendedProductModel;
import com.fennetor.ourapp.model.requestModel.RemoveCartRequestModel;
import com.fennetor.ourapp.model.requestModel.RemoveStoreCreditRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.CustomTypefaceSpan;
import com.fennetor.ourapp.util.EmptyCartRecommendedProductListAdapter;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.CartViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as txtTitle, back_btn_new, toolimage, realmManager, applied_amout, out_of_stock_free
 * and the totals strings are not declared here, so they are inherited from Ced_NavigationActivity
 * or its ancestors and shared with them. Product rows report deletes, size and quantity taps and
 * item clicks back through OnFavClickInterface.
 */
public class FreeCartListActivity extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {

    /**
     * Static flag for the whole app, set back to false each time the store-credit removal response
     * arrives.
     */
    public static boolean isStoreCredit = false;
    private RecyclerView cartProductsREC;
    private RelativeLayout relMainView;
    private TextView txtItems, txtHavePromo, discountAmnt, discountName, storeCreditLabel, taxLabel, remaining_try_order_tv, storeCreditAmnt, taxAMount, TVUsedAmount;
    private LinearLayout tryItFreeLL;
    private TextView tryItFreeTV;
    private TextView tryMoreAndGetMoreTV;
    private TextView txtRemainingCount;
    private TextView free_trials_are_limited;
    private AppCompatTextView TVFreeToTry;
    private TextView product_name;
    private TextView txtNotifyMe;
    private AppCompatTextView checkout_button, orderTotalStrike;
    private AppCompatTextView shippingLabel, subtotal;
    private AppCompatTextView shippingAmnt, orderTotalAmnt, tryAtFreeTVAmount
            , orderTotalName, codFeeLabel, codFeeAmnt, tryAtFreeLbl;
    private AppCompatTextView returnLbL;
    private AppCompatTextView returnValue;
    private LinearLayout rlStoreCredit, rlDiscountView;
    private RelativeLayout cartNewRL, rlToolBar, llMainEmptyView, rlToolBarNew, rlCode;
    private LinearLayout bottom_toolbar;
    private ProgressBar tryItFreeSeekBar;
    private BeanCountryModel.Country country;
    private CartViewModel cartViewModel;
    private DotProgressBar mProgressBar;
    private BottomSheetDialog sizeBottomSheetDialog, quantityBottomSheetDialog;
    private View sizeBottomSheetView, quantityBottomSheetView;
    private SizeSelectionNewAdapter sizeSelectionAdapter;
    private QuantitySelectionAdapter quantitySelectionAdapter;
    private FreeCartListAdapter freeCartListAdapter;
    private CartListModel cartListModel;
    /**
     * The gift-card merge in the view-cart observer runs only when this list is non-empty;
     * products are matched on child product id.
     */
    private ArrayList<GiftCardModel.Result> giftCardArray = new ArrayList<>();
    /**
     * "1" when the loaded cart has a COD charge above zero, otherwise "0"; recomputed on every
     * cart load.
     */
    private String isSelectedCOD = "0";
    /**
     * Filled from the cart response: the store-credit amount as a display string with currency and
     * as a bare number.
     */
    private String storeCreditValue = "", storeCreditValueWithoutCurrency = "";
    private String allowed_guest_checkout = "", isStoreCreditApplied;
    /**
     * editRemoveCartPosition stays -1 unless a size change has to first delete a duplicate row;
     * callEditCartApi sets it back to -1 after sending. selectedSizePosition and
     * selectedQuantityPosition stay -1 until the user taps an option in a bottom sheet.
     */
    private int wishListPosition = 0, removeCartPosition = 0, editCartPosition = 0, editRemoveCartPosition = -1, selectedSizePosition = -1, selectedQuantityPosition = -1;
    private String couponCode = "";
    private boolean isStoreCreditAutoApply = false;
    private boolean isEmptyViewVisible = false;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private Ced_SessionManagement cedSessionManagement;
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson can see
     * ArrayList<SimilarProductsModel> at runtime despite erasure.
     */
    private final Type recommendedProducts = new TypeToken<ArrayList<SimilarProductsModel>>() {

    }.getType();
    private CardView remainingCV, freeShippingCV;
    /**
     * Starting value only; init replaces it with the current country's phone number limit.
     */
    private int defaultPhoneLimit = 9;
    /**
     * Gift message character limit read in init from settings, 140 when the setting is absent.
     */
    private int lenght = 0;
    private Dialog dialog = null;
    private CartRequestModel cartRequestModel;
    /**
     * Recomputed by isProductHavingQtyMoreThanLimit on each successful cart load and checked when
     * checkout is tapped.
     */
    private boolean isProductHaveMoreQtyThanLimit = false;
    private AppCompatTextView freeShippingTV;
    /**
     * True once the empty-cart layout has been inflated, so later empty responses do not inflate
     * it again; cleared when a non-empty cart arrives.
     */
    private boolean isEmptyCartView = false;
    /**
     * updatedQty holds the quantity to send in the edit that follows a duplicate-row removal,
     * computed when the size sheet's Done is tapped.
     */
    private boolean isClicked;
    private int updatedQty;

    /**
     * Kept as fields so the LiveData observers can pass the last request to the error event along
     * with the endpoint path.
     */
    RemoveCartRequestModel removeCartRequestModel = new RemoveCartRequestModel();
    EditCartRequestModel editCartRequestModel = new EditCartRequestModel();


    /**
     * The screen layout is inflated into the inherited frame container rather than set as the
     * content view, so the navigation shell stays around it. init must run first because
     * setLabels, setData and the observers use the views it finds. No cart request is made here;
     * the first one comes through onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);

        getLayoutInflater().inflate(R.layout.activity_free_cart_list, contentFrameLayout, true);


        init();
        setLabels();
        setData();
        handelApi();

    }


    /**
     * Each time the screen comes back to the foreground, store credit is removed on the server and
     * the removal observer reloads the cart, so the cart shown is always fresh after a resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        select_Category();
        removeStoreCreditApi();

    }

    /**
     * The progress bar shown here is hidden by the removeStoreCreditLiveData observer, which also
     * starts the cart reload.
     */
    private void removeStoreCreditApi() {

        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
        RemoveStoreCreditRequestModel removeStoreCreditRequestModel = new RemoveStoreCreditRequestModel();
        removeStoreCreditRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        removeStoreCreditRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        removeStoreCreditRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        removeStoreCreditRequestModel.setCountryId(ViewUtils.getCountryCode(this));

        cartViewModel.callRemoveStoreCreditApi(removeStoreCreditRequestModel);

    }

    private void init() {

        // Clears the inherited out-of-stock flag so a value left by an earlier screen cannot block
        // checkout before the cart has loaded.
        out_of_stock_free = false;

        cartViewModel = new BaseViewModelFactory().create(CartViewModel.class);

        cedSessionManagementLogin = new Ced_SessionManagement_login(getApplicationContext());

        cedSessionManagement = new Ced_SessionManagement(getApplicationContext());
        // Country data supplies the currency codes in the en and ar forms used for every amount
        // built in this class.
        country = ViewUtils.getCurrentCountryData(FreeCartListActivity.this);
        rlToolBarNew = findViewById(R.id.rlToolBarNew);
        rlToolBar = findViewById(R.id.rlToolBar);
        bottom_toolbar = findViewById(R.id.bottom_toolbar);
        tryItFreeSeekBar = findViewById(R.id.seek_bar);
        txtRemainingCount = findViewById(R.id.txtRemainingCount);
        txtNotifyMe = findViewById(R.id.txtNotifyMe);
        relMainView = findViewById(R.id.relMainView);
        txtTitle = findViewById(R.id.txtTitle);
        mProgressBar = findViewById(R.id.mProgressBar);
        cartProductsREC = findViewById(R.id.cart_items);
        txtItems = findViewById(R.id.txtItems);
        freeShippingCV = findViewById(R.id.freeShippingCV);
        checkout_button = findViewById(R.id.checkout_button);
        cartNewRL = findViewById(R.id.cartNewRL);
        TVUsedAmount = findViewById(R.id.TVUsedAmount);
        tryItFreeLL = findViewById(R.id.tryItFreeLL);
        tryItFreeTV = findViewById(R.id.tryItFreeTV);
        tryMoreAndGetMoreTV = findViewById(R.id.tryMoreAndGetMoreTV);
        orderTotalStrike = findViewById(R.id.orderTotalStrike);

        rlCode = findViewById(R.id.rlCode);

        orderTotalName = findViewById(R.id.orderTotalName);
        product_name = findViewById(R.id.product_name);
        discountName = findViewById(R.id.discountName);
        storeCreditLabel = findViewById(R.id.storeCreditLabel);
        storeCreditAmnt = findViewById(R.id.storeCreditAmnt);
        taxAMount = findViewById(R.id.taxAMount);
        taxLabel = findViewById(R.id.taxLabel);
        remaining_try_order_tv = findViewById(R.id.remaining_try_order_tv);
        free_trials_are_limited = findViewById(R.id.free_trials_are_limited);
        rlStoreCredit = findViewById(R.id.rlStoreCredit);
        rlDiscountView = findViewById(R.id.relDiscountView);
        discountAmnt = findViewById(R.id.discountAmnt);
        txtHavePromo = findViewById(R.id.txtHavePromo);
        txtItems = findViewById(R.id.txtItems);
        shippingLabel = findViewById(R.id.shippingLabel);
        shippingAmnt = findViewById(R.id.shippingAmnt);
        codFeeLabel = findViewById(R.id.codFeeLabel);
        codFeeAmnt = findViewById(R.id.codFeeAmnt);
        mProgressBar = findViewById(R.id.mProgressBar);

        // Checkout stays hidden until a non-empty cart has been drawn; the view-cart observer
        // makes it visible at the end of the success path.
        checkout_button.setVisibility(View.GONE);
        freeShippingTV = findViewById(R.id.freeShippingTV);
        freeShippingCV = findViewById(R.id.freeShippingCV);
        returnLbL = findViewById(R.id.returnLbL);
        returnValue = findViewById(R.id.returnValue);
        tryAtFreeLbl = findViewById(R.id.tryAtFreeLbl);
        tryAtFreeTVAmount = findViewById(R.id.tryAtFreeTVAmount);
        TVFreeToTry = findViewById(R.id.TVFreeToTry);
        subtotal = findViewById(R.id.subtotal);
        orderTotalAmnt = findViewById(R.id.orderTotalAmnt);
        remainingCV = findViewById(R.id.remainingCV);


        rlToolBarNew.setVisibility(View.VISIBLE);
        rlToolBar.setVisibility(View.GONE);
        bottom_toolbar.setVisibility(View.GONE);
        rlStoreCredit.setVisibility(View.GONE);
        rlDiscountView.setVisibility(View.GONE);

        // The try-free progress card is shown only when the setting is exactly "1"; a missing
        // setting defaults to "0" and hides it.
        if (realmManager.getSetting(AppConstant.IS_SHOW_TRY_FREE_PROGRESS_VIEW, "0").equals("1")) {
            remainingCV.setVisibility(View.VISIBLE);
        } else {
            remainingCV.setVisibility(View.GONE);
        }

        // Integer.parseInt throws NumberFormatException if the stored setting is not a whole
        // number, which would end onCreate.
        lenght = Integer.parseInt(realmManager.getSetting(AppConstant.GIFT_MESSAGE_CHAR_LIMIT, String.valueOf(140)));
        cartRequestModel = new CartRequestModel();
        isStoreCreditApplied = "0";
        // The country's phone limit string must parse as an integer for the same reason.
        defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
        relMainView.setVisibility(View.VISIBLE);
        // The Notify Me link is shown only when the remaining trial count is zero; see
        // setRemainingTryItSeekBar.
        txtNotifyMe.setOnClickListener(v -> {
            showNotifyMePopup(true,"");
        });

    }

    /**
     * Fills the shared cartRequestModel and asks the view model for the cart; the answer arrives
     * in the viewCartLiveData observer. The same request object is reused, so a cart id set on an
     * earlier call stays in it when the session has none.
     */
    private void callCartListApi() {

        String cartLocale = cedSessionManagementLogin.getStoreLocale();

        // Store id follows the locale: "ar" sends store "2", any other locale sends "1".
        if (cartLocale.equals("ar")) {
            cartRequestModel.setStoreId("2");
        } else {
            cartRequestModel.setStoreId("1");
        }

        // Guests are sent as customer "0"; the cart is then identified only by the saved
        // try-it-free cart id.
        if (cedSessionManagementLogin.isLoggedIn()) {
            cartRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        } else {
            cartRequestModel.setCustomerId("0");
        }

        if (cedSessionManagement.getTryItFreeCartId() != null) {
            cartRequestModel.setCartId(cedSessionManagement.getTryItFreeCartId());
        }


        cartRequestModel.setCountryId(ViewUtils.getCurrentCountryData(FreeCartListActivity.this).getCountryCode());
        // isTry "true" makes the server return the free-trial cart, kept apart from the normal
        // shopping cart.
        cartRequestModel.setIsTry("true");
        cartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());

        mProgressBar.setVisibility(View.VISIBLE);
        cartViewModel.callViewCartApi(cartRequestModel);
    }

    /**
     * Each text comes from Util.setLabel, given the bundled string and a label key. Several of
     * these texts, such as the store credit amount and the remaining-count header, are replaced
     * again once cart data arrives.
     */
    private void setLabels() {
        txtItems.setText(Util.setLabel(getApplicationContext(), getString(R.string.items), "items"));
        txtTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_free_box), "my_free_box"));
        storeCreditAmnt.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit), "store_credit"));
        product_name.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal),
                "subtotal"));
        TVFreeToTry.setText(Util.setLabel(getApplicationContext(), getString(R.string.free_to_try),
                "free_to_try"));

        discountName.setText(Util.setLabel(getApplicationContext(), getString(R.string.discount),
                "discount"));
        // Locale "en" uses the English currency code; every other locale uses the Arabic one. The
        // amount starts at zero until the cart response supplies a discount.
        if (cedSessionManagementLogin.getStoreLocale().equals("en")) {
            discountAmnt.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
        } else {
            discountAmnt.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
        }
        storeCreditLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit), "store_credit"));
        shippingLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.shipping),
                "shipping"));
        codFeeLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.codfee),
                "cod_fee"));

        remaining_try_order_tv.setText(Util.setLabel(getApplicationContext(), getString(R.string.flash_sale_up_to),
                LabelKey.FLASH_SALE_UP_TO_70P_OFF_HURRY_UP));

        free_trials_are_limited.setText(Util.setLabel(getApplicationContext(), getString(R.string.free_trials_are_limited),
                "free_trials_are_limited"));
        orderTotalName.setText(Util.setLabel(getApplicationContext(), getString(R.string.order_total),
                "order_total"));

        checkout_button.setText(Util.setLabel(getApplicationContext(), getString(R.string.continuee),
                LabelKey.CONTINUE_C_FREE_CART));

        tryMoreAndGetMoreTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.Try_more_and_get_more),
                LabelKey.TRY_MORE_AND_GET_MORE));

        txtNotifyMe.setText(Util.setLabel(FreeCartListActivity.this, getString(R.string.notify_me), "notify_me"));

        tryAtFreeLbl.setText(Util.setLabel(getApplicationContext(), getString(R.string.try_at_home_fees),
                LabelKey.TRY_AT_HOME_FEES));
        returnLbL.setText(Util.setLabel(getApplicationContext(), getString(R.string.return_guarantee),
                LabelKey.RETURN_GUARANTEE));
        returnValue.setText(Util.setLabel(getApplicationContext(), getString(R.string.included),
                LabelKey.INCLUDED));


    }

    /**
     * Wires the toolbar: the logo returns to the home screen in a fresh task with the first tab
     * selected, and the back arrow routes through onBackPressed.
     */
    private void setData() {

        toolimage.setOnClickListener(view -> {
            try {
                GlobleVariables.SELECTED_TAB = "0";
                Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("exceptfromhome", "true");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        String cartLocale = cedSessionManagementLogin.getStoreLocale();

        // In Arabic the back arrow is turned 180 degrees and the toolbar is laid out right to left
        // so the arrow points the right way.
        if (cartLocale.equals("ar")) {
            back_btn_new.setRotation(180);
            rlToolBarNew.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            back_btn_new.setRotation(0);
            rlToolBarNew.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }


        rlToolBarNew.setVisibility(View.VISIBLE);
        rlToolBar.setVisibility(View.GONE);
        rlToolBarNew.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        back_btn_new.setOnClickListener(v -> onBackPressed());

        // Checkout gets its click listener only when the session's stock status is true; otherwise
        // a toast is shown and tapping the button does nothing for the life of this screen.
        if (cedSessionManagement.getStockStatus()) {
            checkout_button.setOnClickListener(this);
        } else {
            Toast.makeText(FreeCartListActivity.this, Util.setLabel(getApplicationContext(),
                    getResources().getString(R.string.out_of_stock),"out_of_stock"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checkout goes on only when every check passes, in this order: logged in, cart loaded, every
     * product eligible, account not blacklisted, cart eligible, trials remaining, amount and item
     * count within limits, nothing out of stock, no product over the per-product quantity. Guests
     * are sent to login instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkout_button:
                if (cedSessionManagementLogin.isLoggedIn()) {
                    if (cartListModel != null) {
                        if (checkAllProductsEligible()) {

                            if (!cartListModel.getData().isIs_id_blacklist()) {

                                // A null, empty or "false" eligibility value drops to the else
                                // branch, which shows the concurrent-trial-orders limit message.
                                if (cartListModel.getData().getIs_try_free_eligable() != null && !cartListModel.getData().getIs_try_free_eligable().equals("") && !cartListModel.getData().getIs_try_free_eligable().equals("false")) {

                                    // A remaining trial count of "0" or less blocks checkout with
                                    // a toast; when the count is missing the check is skipped.
                                    if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingTryItCount() != null && Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()) <= 0) {


                                        ViewUtils.showToast(FreeCartListActivity.this, Util.setLabel(
                                                FreeCartListActivity.this, getResources().getString(R.string.free_trial_remaining_count_is_over),
                                                LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER),
                                                Toast.LENGTH_LONG);

                                    } else if (Double.parseDouble(String.valueOf(cartListModel.getData().getAmounttopay_without_currency()))>Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT,"500.00")))
                                            ||cartListModel.getData().getItemsQty() >Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))){

                                        // Example with the default settings: an amount to pay of
                                        // 650 is more than 500, or 2 items is more than 1, so the
                                        // not-available dialog opens instead of checkout.
                                        ShowFreeTrialIsNotAvailable();

                                    } else {

                                        // out_of_stock_free is cleared on every cart load, so here
                                        // it reflects only what was flagged after the last
                                        // response.
                                        if (out_of_stock_free) {

                                            Toast.makeText(FreeCartListActivity.this, Util.setLabel(
                                                    FreeCartListActivity.this, getResources().getString(R.string.product_out_of_stock_alert),
                                                    "some_of_your_products_are_out_of_stock"), Toast.LENGTH_SHORT).show();


                                        } else if (isProductHaveMoreQtyThanLimit) {

                                            // The "X*" token in the label is replaced by the
                                            // per-product try limit; parsing and turning it back
                                            // into a string turns a setting such as "03" into "3".
                                            Toast.makeText(FreeCartListActivity.this, Util.setLabel(
                                                    FreeCartListActivity.this, getResources().getString(R.string.the_maximum_qty_that_can_be_purchased_of_single_product),
                                                    LabelKey.THE_MAXIMUM_QTY_THAT_CAN_BE_PURCHASED_OF_SINGLE_PRODUCT).replace("X*",String.valueOf(Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.TRY_FREE_ADDTOCART_LIMIT, "1"))))),
                                                    Toast.LENGTH_SHORT).show();


                                        } else {
                                            // The whole cart is sent to the address screen as JSON
                                            // under "model", with markers that it comes from the
                                            // free cart and is a try order.
                                            Intent intent = new Intent(getApplicationContext(), AddressListActivity.class);
                                            intent.putExtra("isFrom", "FreeCartListActivity");
                                            intent.putExtra("key_is_try_true", "true");
                                            Gson gson = new Gson();
                                            String cartMOdel = gson.toJson(cartListModel);
                                            intent.putExtra("model", cartMOdel);
                                            startActivity(intent);

                                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                                        }
                                    }


                                } else {

                                    // Every "X" character in the label is replaced, by "1" when
                                    // the server gives no order limit and otherwise by the limit
                                    // string.
                                    String notAllowedMsg = Util.setLabel(FreeCartListActivity.this,
                                            getResources().getString(R.string.you_can_not_add_more_than_X_trial_orders_at_same_time), LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_X_TRIAL_ORDERS_AT_SAME_TIME);

                                    ViewUtils.showToast(FreeCartListActivity.this, cartListModel.getData().getTry_free_order_limit() == null || cartListModel.getData().getTry_free_order_limit().equals("") ?notAllowedMsg.replace("X","1") : notAllowedMsg.replace("X",cartListModel.getData().getTry_free_order_limit()), Toast.LENGTH_LONG);

                                }
                            } else {
                                // Blacklisted accounts get a blocked-by-admin toast before any of
                                // the trial limits are checked.
                                ViewUtils.showToast(FreeCartListActivity.this, Util.setLabel(
                                        FreeCartListActivity.this, getResources().getString(R.string.id_is_blocked_by_admin),
                                        LabelKey.ID_IS_BLOCKED_BY_ADMIN),
                                        Toast.LENGTH_LONG);
                            }
                        } else {

                            // Reached when checkAllProductsEligible finds at least one product not
                            // marked as try-free eligible.
                            ViewUtils.showToast(FreeCartListActivity.this, Util.setLabel(
                                    FreeCartListActivity.this, FreeCartListActivity.this.getResources().getString(R.string.some_products_not_eligible),
                                    LabelKey.SOME_PRODUCTS_NOT_ELIGIBLE),
                                    Toast.LENGTH_LONG);
                        }
                    }

                } else {
                    // Guests are sent to the login screen with login_tag "1"; nothing else is
                    // checked for them.
                    Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                    intent.putExtra("login_tag", "1");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

                break;
        }
    }

    /**
     * Returns false on the first product whose try-free flag is "false", "0" or empty; an empty
     * product list returns true. Each product is expected to have a non-null flag, since equals is
     * called on it directly.
     */
    private boolean checkAllProductsEligible() {
        for (Cart_Product_Model cartProductModel : cartListModel.getData().getProducts()) {
            if (cartProductModel.getIsTryFreeEligible().equals("false") || cartProductModel.getIsTryFreeEligible().equals("0") || cartProductModel.getIsTryFreeEligible().equals("")) {
                return false;
            }
        }
        return true;
    }


    /**
     * Deletion always goes through a confirmation dialog; the row position is kept only once the
     * user confirms.
     */
    @Override
    public void onItemDeleted(int position, Cart_Product_Model cartProductModel) {
        showDeleteItemDialog(position, cartProductModel);
    }

    @Override
    public void onItemEdited(int position, Cart_Product_Model cartProductModel) {
    }

    /**
     * Size and quantity taps from a row open the bottom sheets that later send callEditCartApi for
     * that row's position.
     */
    @Override
    public void onSizeClicked(int position) {
        showSizeBottomSheet(position);
    }

    @Override
    public void onQuantityClicked(int position) {
        showQuantityBottomSheet(position);
    }

    /**
     * Opens the product page for the tapped row, passing its product id and the row position as
     * "CURRENT".
     */
    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(this, Ced_NewProductView.class);
        intent.putExtra("product_id", cartListModel.getData().getProducts().get(position).getProduct_id());
        intent.putExtra("CURRENT", position);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }


    /**
     * Centered confirmation dialog with a transparent window background and wrap-content size;
     * touching outside does not dismiss it, so the user must choose Remove or Cancel.
     */
    public void showDeleteItemDialog(int position, Cart_Product_Model cartProductModel) {
        Dialog deleteDialog = new Dialog(this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.layout_delete_popup_dialog);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams deleteDialogWindowLayoutParams = new WindowManager.LayoutParams();
        deleteDialogWindowLayoutParams.copyFrom(deleteDialog.getWindow().getAttributes());
        deleteDialogWindowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        deleteDialogWindowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        deleteDialogWindowLayoutParams.gravity = Gravity.CENTER;
        deleteDialog.getWindow().setAttributes(deleteDialogWindowLayoutParams);
        deleteDialog.show();
        deleteDialog.setCanceledOnTouchOutside(false);

        AppCompatTextView txtTitle = deleteDialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = deleteDialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = deleteDialog.findViewById(R.id.txtCancel);

        txtTitle.setText(Util.setLabel(this,
                getResources().getString(R.string.confirm_first), "are_you_sure_you_want_to_delete_this"));
        txtCancel.setText(Util.setLabel(this, getResources().getString(R.string.cancel), "cancel"));
        txtRemove.setText(Util.setLabel(this, getResources().getString(R.string.remove), "remove"));


        txtCancel.setOnClickListener(view -> {
            deleteDialog.dismiss();
        });

        // removeCartPosition is recorded so the remove observer can animate that exact row out;
        // the request uses the product model given to this dialog, not a fresh lookup by position.
        txtRemove.setOnClickListener(view -> {
            deleteDialog.dismiss();
            AppConstant.isViewCartCallAfterRemoveProduct = false;
            removeCartPosition = position;
            callRemoveCartApi(cartProductModel);
        });
    }

    /**
     * Builds the remove request and sends it; the result arrives in removeCartLiveData. Logged-in
     * users also send hashkey, customer id and product id, while guests send only the cart id and
     * item id. Used both by the delete dialog and by the duplicate-size merge in the size sheet.
     */
    private void callRemoveCartApi(Cart_Product_Model cartProductModel) {
        removeCartRequestModel = new RemoveCartRequestModel();
        try {
            if (cedSessionManagementLogin.isLoggedIn()) {
                removeCartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
                removeCartRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
                if (cedSessionManagement.getTryItFreeCartId() != null) {
                    removeCartRequestModel.setCartId(cedSessionManagement.getTryItFreeCartId());
                }
                removeCartRequestModel.setItemId(cartProductModel.getItem_id());
                removeCartRequestModel.setProductId(cartProductModel.getProduct_id());
            } else {
                removeCartRequestModel.setCartId(cedSessionManagement.getTryItFreeCartId());
                removeCartRequestModel.setItemId(cartProductModel.getItem_id());
            }
            // Store id is added only when the login session has one.
            if (cedSessionManagementLogin.getStoreId() != null)
                removeCartRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
            removeCartRequestModel.setIsTry("true");


        } catch (Exception e) {
            e.printStackTrace();
        }


        // The progress bar is hidden again by the remove observer when the extension addon check
        // passes.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        cartViewModel.callRemoveCartApi(removeCartRequestModel);
    }

    /**
     * Fills the remaining-trials card: header, description and bar colour come from
     * ViewUtils.getTryItFreeProgress for this count out of the total setting (30 by default). A
     * count of zero hides the bar and number and shows Notify Me instead.
     */
    private void setRemainingTryItSeekBar(int remainingCount) {
        TryItFreeProgress tryItFreeProgress = ViewUtils.getTryItFreeProgress(this, remainingCount,
                Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.TOTAL_TRY_FREE_COUNT, "30"))));
        remaining_try_order_tv.setText(tryItFreeProgress.getHeaderLabel());
        free_trials_are_limited.setText(tryItFreeProgress.getDescriptionLabel());
        txtRemainingCount.setText(String.valueOf(remainingCount));

        if (remainingCount == 0) {
            tryItFreeSeekBar.setVisibility(View.GONE);
            txtRemainingCount.setVisibility(View.GONE);
            txtNotifyMe.setVisibility(View.VISIBLE);
        } else {
            tryItFreeSeekBar.setVisibility(View.VISIBLE);
            txtRemainingCount.setVisibility(View.VISIBLE);
            txtNotifyMe.setVisibility(View.GONE);
            // Color.parseColor throws IllegalArgumentException if the colour code is not a valid
            // colour string such as "#RRGGBB".
            ColorStateList progressTint = ColorStateList.valueOf(Color.parseColor(tryItFreeProgress.getColor_Code()));
            tryItFreeSeekBar.setProgressTintList(progressTint);
            // The bar range is fixed at 0 to 100, so the value below is read as a percentage.
            tryItFreeSeekBar.setMax(100);
            // the bar is filled with the inverse of the reported progress
            int progress = (int) Math.round(100.0 - tryItFreeProgress.getProgress().doubleValue());
            // Example: a reported progress of 37.6 gives 100 − 37.6 = 62.4, which rounds to 62
            // filled.
            tryItFreeSeekBar.setProgress(progress);
        }
    }


    // Method is called on Api handling
    @SuppressLint("ShowToast")
    private void handelApi() {

        /* View cart Api is observing */
        cartViewModel.viewCartLiveData.observe(FreeCartListActivity.this, getData -> {

            // A response marked "false" is reported as an error event with the request and the
            // endpoint path, but drawing still goes on below with whatever data came back.
            if (Util.notNullEmpty(getData) && Util.notNullEmpty(getData.get(0).getSuccess()) && getData.get(0).getSuccess().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, getData.get(0).getMessage(), cartRequestModel, FreeCartListActivity.class.getSimpleName(), "rest/V1/mobiconnect/checkout/viewcart");
            }

            mProgressBar.setVisibility(View.GONE);
            // Reset on every response before the new cart is examined.
            out_of_stock_free = false;

            // An empty response list shows the empty-cart view; a non-empty one becomes the new
            // cartListModel that all handlers read.
            if (!getData.isEmpty()) {
                cartListModel = getData.get(0);
                if (cartListModel.getData() != null) {

                    out_of_stock = false;

                    isEmptyViewVisible = false;

                    // The server can report an empty or invalid cart through data.success "false";
                    // it is shown the same way as a missing cart.
                    if (cartListModel.getData().getSuccess() != null && cartListModel.getData().getSuccess().equals("false")) {
                        back_btn_new.setVisibility(View.GONE);
                        cartNewRL.setVisibility(View.GONE);
                        bottom_toolbar.setVisibility(View.VISIBLE);
                        if (!isEmptyCartView) {
                            setEmptyView();
                        }

                    } else {
                        isEmptyCartView = false;

                        GetCartCountData();

                        // Recomputes the per-product quantity flag from the new cart before
                        // checkout can read it.
                        isProductHavingQtyMoreThanLimit();

                        // Reports the grand total, with and without currency, to the
                        // application-level tracker each time a filled trial cart is shown.
                        MyApplicationClass.getApplication().trackAdjustEventForTryOpenCart(cartListModel.getData().getGrandtotal(), cartListModel.getData().getGrandtotalWithoutCurrency());

                        bottom_toolbar.setVisibility(View.GONE);

                        if (llMainEmptyView != null) {
                            llMainEmptyView.setVisibility(View.GONE);
                        }

                        // The cart is saved to the session as JSON so other screens can read the
                        // latest free-trial cart.
                        Gson gson = new Gson();
                        String cartModel = gson.toJson(cartListModel);

                        cedSessionManagement.saveCartData(cartModel);

                        countryCheckout = cartListModel.getData().getIsCodEnableForCountry();

                        // Copies gift-card recipient data onto the matching cart products and
                        // marks them as gift items. Matching compares child product ids.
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

                            // IS_COD_DISABLE ends up "1" if any product matches a gift card,
                            // otherwise "".
                            boolean isGiftCardInCart = false;
                            for (int i = 0; i < cartListModel.getData().getProducts().size() && !isGiftCardInCart; i++) {

                                for (int j = 0; j < giftCardArray.size(); j++) {

                                    if (giftCardArray.get(j).getChild_product_id().equals(cartListModel.getData().getProducts().get(i).getChild_product_id())) {
                                        Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "1");
                                        isGiftCardInCart = true;
                                        break;
                                    } else
                                        Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                                }

                            }

                            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "");

                        } else {
                            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");

                        }
                        // The cart id returned by the server is saved so later view, edit and
                        // remove requests use the same trial cart.
                        cedSessionManagement.saveTryItCartId(getData.get(0).getData().getCartId());
                        if (getData.size() > 0 && getData.get(0).getData() != null && getData.get(0).getData().getTryFree() != null) {

                            if (getData.get(0).getData().getTryFree().getTotalTryItCount() != null && !getData.get(0).getData().getTryFree().getTotalTryItCount().equals(""))
                                realmManager.getSetting(AppConstant.TOTAL_TRY_FREE_COUNT, getData.get(0).getData().getTryFree().getTotalTryItCount());
                            // A non-empty remaining trial count redraws the progress card;
                            // Integer.parseInt fails if the value is not a whole number.
                            if (getData.get(0).getData().getTryFree().getRemainingTryItCount() != null && !getData.get(0).getData().getTryFree().getRemainingTryItCount().equals(""))
                                setRemainingTryItSeekBar(Integer.parseInt(getData.get(0).getData().getTryFree().getRemainingTryItCount()));

                        }


                        // Picks the used-amount text by comparing the used amount with the total
                        // limit: above the limit uses the XY form with false, exactly equal uses
                        // it with true, below uses the remaining-amount form. Needs both the
                        // remaining and used amounts to be non-empty.
                        if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingAmountLimit() != null && !cartListModel.getData().getTryFree().getRemainingAmountLimit().equals("") && cartListModel.getData().getTryFree().getUsedAmountLimit() != null && !cartListModel.getData().getTryFree().getUsedAmountLimit().equals("")) {
                            if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) > Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit()))
                                TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(FreeCartListActivity.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country, false));
                            else if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) == Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                                TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(FreeCartListActivity.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country, true));
                            } else
                                TVUsedAmount.setText(ViewUtils.getRemainingAmountView(FreeCartListActivity.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country));
                        }


                        // A new adapter is made for every response, so rows always reflect the
                        // latest cart; the activity is set as its callback for deletes, size,
                        // quantity and clicks.
                        freeCartListAdapter = new FreeCartListAdapter(this, cartListModel.getData().getProducts(), cedSessionManagementLogin);
                        cartProductsREC.setAdapter(freeCartListAdapter);
                        freeCartListAdapter.setOnFavClickInterface(this);
                        cartProductsREC.setNestedScrollingEnabled(false);

                        if (cartListModel.getData().getProducts().size() > 0) {
                            txtItems.setVisibility(View.VISIBLE);

                        } else {
                            txtItems.setVisibility(View.GONE);
                        }


                        // The try-at-home fee is always shown as zero in the local currency; %S
                        // upper-cases the argument, which leaves "0" as it is.
                        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                            tryAtFreeTVAmount.setText(String.format("%s %S", country.getCurrencyCodeAr(), "0"));
                            tryAtFreeTVAmount.setText(String.format("%s %S", country.getCurrencyCodeAr(), "0"));
                        } else {
                            tryAtFreeTVAmount.setText(String.format("%s %S", country.getCurrencyCodeEn(), "0"));
                            tryAtFreeTVAmount.setText(String.format("%s %S", country.getCurrencyCodeEn(), "0"));
                        }

                        // Tax comes from the first entry of the totals list, so the response must
                        // contain at least one total.
                        taxAMount.setText(cartListModel.getData().getTotal().get(0).getTaxAmount());
                        taxLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.tax_price),
                                "tax_price"));
                        if (cartListModel.getData().getCartId() != null && !cartListModel.getData().getCartId().isEmpty()) {
                            cedSessionManagement.saveTryItCartId(cartListModel.getData().getCartId());
                        }
                        // Shipping uses the "sar" label as its currency prefix and shows "0" when
                        // the server sends no shipping charge.
                        if (cartListModel.getData().getShippingChargeNew() != null && !cartListModel.getData().getShippingChargeNew().equals("")) {
                            shippingAmnt.setText(String.format("%s %s", Util.setLabel(getApplicationContext(), getString(R.string.sar),
                                    "sar"), cartListModel.getData().getShippingChargeNew()));

                        } else {
                            shippingAmnt.setText(String.format("%s %s", Util.setLabel(getApplicationContext(), getString(R.string.sar),
                                    "sar"), "0"));
                        }

                        if (cartListModel.getData().getShippingChargeNew() != null)
                            shipping_amount = cartListModel.getData().getShippingChargeNew();

                        // Unlike the other amounts, the COD fee is written number first, then the
                        // currency label.
                        if (cartListModel.getData().getCodCharge() != null)
                            codFeeAmnt.setText(String.format("%s %s", cartListModel.getData().getCodCharge(), Util.setLabel(getApplicationContext(), getString(R.string.sar),
                                    "sar")));
                        else
                            codFeeAmnt.setText(String.format("%s %s", "0", Util.setLabel(getApplicationContext(), getString(R.string.sar),
                                    "sar")));


                        // The COD charge is compared as a number here, so a charge above zero
                        // marks COD as selected.
                        if (cartListModel.getData().getCodCharge() != null && cartListModel.getData().getCodCharge() > 0) {
                            isSelectedCOD = "1";
                        } else {
                            isSelectedCOD = "0";
                        }

                        // applied_amout is cleared by the store-credit removal observer, so after
                        // a resume the row shows "<currency> 0".
                        if (applied_amout.equals("")) {
                            if (cedSessionManagementLogin.getStoreLocale().equals("en")) {
                                storeCreditAmnt.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));

                            } else {
                                storeCreditAmnt.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));

                            }
                        } else {
                            storeCreditAmnt.setText(applied_amout);

                        }

                        // These inherited totals fields keep their earlier values when the
                        // response leaves a field null.
                        if (cartListModel.getData().getTotal().get(0).getDiscountAmount() != null)
                            discount_amount = cartListModel.getData().getTotal().get(0).getDiscountAmount();
                        if (cartListModel.getData().getTotal().get(0).getAmounttopay() != null)
                            amounttopay = cartListModel.getData().getTotal().get(0).getAmounttopay();

                        if (cartListModel.getData().getStoreCredit() != null)
                            storeCreditValue = cartListModel.getData().getStoreCredit();

                        if (cartListModel.getData().getStoreCreditwithoutcurrency() != null)
                            storeCreditValueWithoutCurrency = cartListModel.getData().getStoreCreditwithoutcurrency();

                        if (cartListModel.getData().getTotal().get(0).getTaxAmount() != null)
                            tax_amount = cartListModel.getData().getTotal().get(0).getTaxAmount();

                        if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()))
                            grand_total = cartListModel.getData().getGrandtotalWithoutCurrency();

                        // The subtotal is always drawn with strike-through.
                        subtotal.setText(amounttopay);
                        subtotal.setPaintFlags(subtotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        if (cedSessionManagementLogin.getStoreLocale().equals("en")) {

                            // When the server asks for a strike ("1"), the strike value is shown
                            // beside the total and the total itself is struck through.
                            if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("") && cartListModel.getData().getDoStrike().equals("1")) {
                                orderTotalStrike.setText(String.format("%s %s", country.getCurrencyCodeEn(),
                                        cartListModel.getData().getStrikeValue()));
                                orderTotalStrike.setVisibility(View.VISIBLE);
                                orderTotalAmnt.setTextColor(ContextCompat.getColor(FreeCartListActivity.this, R.color.black));
                                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()))
                                orderTotalAmnt.setText(String.format("%s %s", country.getCurrencyCodeEn(), cartListModel.getData().getGrandtotalWithoutCurrency()));

                            // Example: a discount of "<code> 0" loses its currency code and trims
                            // to "0", so the discount row is hidden; any other value is shown in
                            // black.
                            if (!discount_amount.replace(country.getCurrencyCodeEn(), "").trim().equals("0")) {
                                rlDiscountView.setVisibility(View.VISIBLE);
                                discountAmnt.setText(discount_amount);
                                discountAmnt.setTextColor(ContextCompat.getColor(FreeCartListActivity.this, R.color.black));
                            } else
                                rlDiscountView.setVisibility(View.GONE);

                        } else {
                            // In this branch the strike, grand total and discount steps run in
                            // turn, as in the English branch.
                            if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("") && cartListModel.getData().getDoStrike().equals("1")) {
                                orderTotalStrike.setText(String.format("%s %s", country.getCurrencyCodeAr(),
                                        cartListModel.getData().getStrikeValue()));
                                orderTotalStrike.setVisibility(View.VISIBLE);
                                orderTotalAmnt.setTextColor(ContextCompat.getColor(FreeCartListActivity.this, R.color.black));
                                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()))
                                orderTotalAmnt.setText(String.format("%s %s", country.getCurrencyCodeAr(), cartListModel.getData().getGrandtotalWithoutCurrency()));
                            if (!discount_amount.replace(country.getCurrencyCodeAr(), "").replace(".", "").trim().equals("0")) {
                                rlDiscountView.setVisibility(View.VISIBLE);
                                discountAmnt.setText(discount_amount);
                                discountAmnt.setTextColor(ContextCompat.getColor(FreeCartListActivity.this, R.color.black));
                            } else
                                rlDiscountView.setVisibility(View.GONE);


                        }
                        // Reached only on the success path; the empty paths keep checkout hidden
                        // and show the bottom toolbar.
                        checkout_button.setVisibility(View.VISIBLE);
                        cartNewRL.setVisibility(View.VISIBLE);
                        back_btn_new.setVisibility(View.VISIBLE);

                    }
                } else {
                    // The response had no data object; shown as an empty cart.
                    back_btn_new.setVisibility(View.GONE);
                    cartNewRL.setVisibility(View.GONE);
                    bottom_toolbar.setVisibility(View.VISIBLE);
                    if (!isEmptyCartView) {
                        setEmptyView();
                    }

                }
            } else {
                back_btn_new.setVisibility(View.GONE);
                cartNewRL.setVisibility(View.GONE);
                bottom_toolbar.setVisibility(View.VISIBLE);
                if (!isEmptyCartView) {
                    setEmptyView();
                }


            }
        });

        //Update Cart list
        cartViewModel.removeCartLiveData.observe(this, getData -> {

            // Failed removals are reported with the remove request and delete endpoint before the
            // result is handled.
            if (Util.notNullEmpty(getData) && Util.notNullEmpty(getData.get(0).getSuccess()) && getData.get(0).getSuccess().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, getData.get(0).getMessage(), removeCartRequestModel, FreeCartListActivity.class.getSimpleName(), "rest/V1/mobiconnect/checkout/delete");
            }


            // When the extension addon is not available, the user is sent to Ced_NoModule in a
            // cleared task after a URL-not-found toast.
            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (mProgressBar != null)
                    if (mProgressBar.isShown())
                        mProgressBar.setVisibility(View.GONE);

                // Only the exact value "removed_successfully" counts as success; the badge count
                // is updated from the response and the recorded row is animated out.
                if (getData.get(0).getSuccess().equals("removed_successfully")) {

                    BaseActivity.latestcartcount = getData.get(0).getItemsCount();

                    freeCartListAdapter.removeItemWithAnimation(removeCartPosition);

                   // A plain delete reloads the cart; during a size merge the follow-up edit is
                   // sent instead, and its own observer reloads the cart afterwards.
                   if (editRemoveCartPosition == -1)
                   callCartListApi();
                   else {
                       callEditCartApi(editCartPosition, selectedSizePosition, true);
                   }
                    // Broadcasts the shared Constants intent so listeners elsewhere in the app can
                    // refresh their cart state.
                    LocalBroadcastManager.getInstance(FreeCartListActivity.this).sendBroadcast(Constants.intent);

                } else {
                    Toast.makeText(FreeCartListActivity.this, getData.get(0).getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                LocalBroadcastManager.getInstance(FreeCartListActivity.this).sendBroadcast(Constants.intent);

            }

        });

        // Edit results: "true" reloads the cart, "try_free_product_limit_over" shows the
        // per-product try limit, and any other value shows a quantity alert. An empty or null
        // result also reloads the cart.
        cartViewModel.editCartLiveData.observe(this, getData -> {
            if (Util.notNullEmpty(getData) && Util.notNullEmpty(getData.get(0).getSuccess()) && getData.get(0).getSuccess().equals("false")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, getData.get(0).getMessage(), editCartRequestModel, FreeCartListActivity.class.getSimpleName(), "rest/V1/mobiconnect/checkout/editcart");
            }


            if (mProgressBar != null) {
                if (mProgressBar.isShown()) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            if (getData != null && !getData.isEmpty()) {
                if (getData.get(0).getSuccess() != null && getData.get(0).getSuccess().equals("true")) {
                    callCartListApi();
                } else if (getData.get(0).getSuccess() != null && getData.get(0).getSuccess().equals("try_free_product_limit_over")) {
                    ViewUtils.showToast(FreeCartListActivity.this,
                            Util.setLabel(
                                    getApplicationContext(), FreeCartListActivity.this.getResources().getString(R.string.the_maximum_qty_that_can_be_purchased_of_this_product),
                                    LabelKey.THE_MAXIMUM_QTY_THAT_CAN_BE_PURCHASED_OF_THIS_PRODUCT).
                                    replace("X*",
                            Objects.requireNonNull(realmManager.getSetting(AppConstant.TRY_FREE_ADDTOCART_LIMIT, "1"))
                            ), Toast.LENGTH_LONG);
                }
                else {
                    String alertMessage = Util.setLabel(FreeCartListActivity.this,
                            getString(R.string.you_can_not_add_more_than_five_quantity),
                            LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_5_QUANTITY);
                    // The alert puts the row's current size value into both the "X*" and "*X"
                    // tokens; it reads the row at editCartPosition, so that field must point at
                    // the row just edited.
                    alertMessage = alertMessage.replace("X*", cartListModel.getData().getProducts().get(editCartPosition).getOptions_selected().get(0).getValue());
                    alertMessage = alertMessage.replace("*X", cartListModel.getData().getProducts().get(editCartPosition).getOptions_selected().get(0).getValue());
                    Toast.makeText(getApplicationContext(), alertMessage, Toast.LENGTH_LONG).show();
                }
            } else {
                callCartListApi();
            }
        });
        // Reached after every resume; clears the local store-credit state and then reloads the
        // cart so totals no longer include credit.
        cartViewModel.removeStoreCreditLiveData.observe(this, authenticationModel -> {

            if (mProgressBar != null) {
                if (mProgressBar.isShown()) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            isStoreCredit = false;
            applied_amout = "";

            callCartListApi();

        });
    }


    /**
     * Sends one edit request in one of three modes. With a pending merge (editRemoveCartPosition
     * not -1) it sends updatedQty with the chosen size. With isFromDualApiCall it sends the chosen
     * size and caps the quantity at that size's maximum. Otherwise selectedSizePosition holds a
     * quantity index and the current size is kept.
     */
    private void callEditCartApi(int position, int selectedSizePosition, boolean isFromDualApiCall) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
        editCartRequestModel = new EditCartRequestModel();

        // Guests send no customer, store or hashkey and rely on the try-it-free cart id alone.
        if (cedSessionManagementLogin.isLoggedIn()) {
            editCartRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
            editCartRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
            editCartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        }
        if (cedSessionManagement.getTryItFreeCartId() != null)
            editCartRequestModel.setCartId(cedSessionManagement.getTryItFreeCartId());
        editCartRequestModel.setItemId(cartListModel.getData().getProducts().get(position).getItem_id());
        editCartRequestModel.setIsTry("true");

        JSONObject superAttribute = new JSONObject();
        try {
            if (editRemoveCartPosition != -1) {
                editCartRequestModel.setQty(String.valueOf(updatedQty));
                superAttribute.put(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getOptionId().toString(),
                        cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getOptionValue());
            } else if (isFromDualApiCall) {
                // Example: chosen size maxQty "3" and current quantity 5 gives min(3, 5) = 3;
                // quantity 2 stays 2.
                editCartRequestModel.setQty(String.valueOf(Math.min(Integer.parseInt(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getMaxQty()), cartListModel.getData().getProducts().get(position).getQuantity())));
                superAttribute.put(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getOptionId().toString(),
                        cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getOptionValue());
            } else {
                // Quantity mode: an index of 2 from the quantity sheet means quantity "3".
                editCartRequestModel.setQty(String.valueOf(selectedSizePosition + 1));
                superAttribute.put(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getOptionId().toString(),
                        cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getOptionValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The super attribute is a JSON object mapping the option id to the option value, for
        // example {"<optionId>":"<valueId>"}.
        editCartRequestModel.setSuperAttribute(superAttribute.toString());
        cartViewModel.callEditCartApi(editCartRequestModel);

        // Cleared after sending, so the next edit uses the normal paths unless a new merge sets it
        // again.
        editRemoveCartPosition = -1;
    }

    /**
     * Adds the empty-cart layout on top of the cart layout in the same frame container the first
     * time, shows it again on later calls, and fills its labels. isEmptyCartView is set first so
     * repeat empty responses do not add a second copy.
     */
    private void setEmptyView() {
        isEmptyCartView = true;
        relMainView.setVisibility(View.VISIBLE);
        back_btn_new.setVisibility(View.GONE);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        LayoutInflater inflater = getLayoutInflater();
        if (llMainEmptyView == null)
            inflater.inflate(R.layout.layout_empty_view_new, contentFrameLayout, true);

        llMainEmptyView = findViewById(R.id.llMainEmptyView);
        llMainEmptyView.setVisibility(View.VISIBLE);

        TextView textHeaderOne = findViewById(R.id.textHeaderOne);
        TextView textHeaderSecond = findViewById(R.id.textHeaderSecond);
        TextView startShoppingTV = findViewById(R.id.startShoppingTV);
        ImageView imgCart = findViewById(R.id.imgCart);
        AppCompatTextView txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        AppCompatTextView txtHeaderTitleSecond = findViewById(R.id.txtHeaderTitleSecond);
        AppCompatTextView txtRecommendedLayerName = findViewById(R.id.txtRecommendedLayerName);
        AppCompatTextView txtRecommendedViewAll = findViewById(R.id.txtRecommendedViewAll);

        AppCompatTextView txtContinueShoping = findViewById(R.id.txtContinueShoping);
        AppCompatTextView txtInstructions = findViewById(R.id.txtInstructions);
        LinearLayout llRecommendedView = findViewById(R.id.llRecommendedView);
        LinearLayout llRecommended = findViewById(R.id.llRecommended);
        txtInstructions.setVisibility(View.VISIBLE);
        txtInstructions.setPaintFlags(txtInstructions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textHeaderOne.setText(Util.setLabel(this,
                getResources().getString(R.string.the_free_trial_cart_is_empty), LabelKey.THE_FREE_TRIAL_CART_IS_EMPTY));
        textHeaderSecond.setText(Util.setLabel(this, getResources().getString(R.string.waiting_for), "what_are_you_want_for"));
        startShoppingTV.setText(Util.setLabel(this, getResources().getString(R.string.shop_now), "shop_now"));

        // The cart illustration has separate Arabic and English drawables.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            imgCart.setImageResource(R.drawable.ic_hangger_icon_ar);
        } else {
            imgCart.setImageResource(R.drawable.ic_hangger_icon_en);
        }

        RecyclerView recommendedProductRV = findViewById(R.id.recommendedProductRV);
        txtHeaderTitle.setText(Util.setLabel(this,
                getString(R.string.your_basket), LabelKey.YOUR_BASKET));
        txtHeaderTitleSecond.setText(Util.setLabel(this
                , getString(R.string.is_empty), LabelKey.IS_EMPTY));

        txtContinueShoping.setText(Util.setLabel(this, getString(R.string.continue_shopping), "continue_shopping"));

        txtInstructions.setText(Util.setLabel(this, getString(R.string.instruction),
                LabelKey.INSTRUCTIONS));

        // Recommended section: hidden with no products; View All is shown only when there are more
        // products than the limit and the filter is neither empty nor "{}". Any exception here,
        // such as missing recommendation data, is printed and the views keep their layout
        // defaults.
        try {
            if (cartListModel != null) {
                if (cartListModel.getRecommendedProducts().getProducts().size() == 0) {
                    llRecommended.setVisibility(View.GONE);
                } else {
                    llRecommended.setVisibility(View.VISIBLE);
                }
                if (cartListModel.getRecommendedProducts().getProducts().size() > cartListModel.getRecommendedProducts().getLimit()) {
                    if (!cartListModel.getRecommendedProducts().filter.equals("") && !cartListModel.getRecommendedProducts().filter.equals("{}")) {
                        llRecommendedView.setVisibility(View.VISIBLE);
                    } else {
                        llRecommendedView.setVisibility(View.GONE);
                    }

                } else {
                    llRecommendedView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The recommendation list and its labels are set up only when the response has recommended
        // products.
        if (cartListModel != null && cartListModel.getRecommendedProducts() != null && cartListModel.getRecommendedProducts().getProducts() != null) {

            EmptyCartRecommendedProductListAdapter emptyCartRecommendedProductListAdapter = new EmptyCartRecommendedProductListAdapter(this, this, cartListModel.getRecommendedProducts().getProducts(), cartListModel.getRecommendedProducts().fennetorClosetIconTextShow, cedSessionManagementLogin.getStoreLocale());
            recommendedProductRV.setAdapter(emptyCartRecommendedProductListAdapter);

            txtRecommendedLayerName.setText(Util.setLabel(this, getResources().getString(R.string.recommended_products), "recommended_products"));
            txtRecommendedViewAll.setText(Util.setLabel(this, getResources().getString(R.string.view_all), "view_all"));
            emptyCartRecommendedProductListAdapter.SetOnItemClickListener(new EmptyCartRecommendedProductListAdapter.OnItemClickListener() {
                @Override
                public void onProductClick(int position, RecommendedProductModel.Product product) {

                    Intent intent = new Intent(FreeCartListActivity.this, Ced_NewProductView.class);
                    intent.putExtra("product_id", product.getProductId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                }

                @Override
                public void onMoreClick() {

                }
            });

        }
        // View All opens search with the recommended-products title and passes the filter as
        // tag_filter when there is one; it reads cartListModel, so it expects a loaded response.
        txtRecommendedViewAll.setOnClickListener(view -> {
            Intent searchIntent = new Intent(getApplicationContext(), Ced_Searchview.class);
            searchIntent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(this, getResources().getString(R.string.recommended_products), "recommended_products"));

            if (cartListModel.getRecommendedProducts().filter != null && !cartListModel.getRecommendedProducts().filter.equals("")) {
                searchIntent.putExtra("tag_filter", cartListModel.getRecommendedProducts().filter);
            }
            searchIntent.putExtra("isFrom", AppConstant.IS_PRODUCT_DETAIL);
            startActivity(searchIntent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        });


        // Returns to the home screen with top and task cleared and marks the home page flag as
        // "0".
        startShoppingTV.setOnClickListener(view -> {

            Ced_Home_page_logo.isHomePage = "0";
            GlobleVariables.SELECTED_TAB = "0";
            Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        });
        // Opens the try-free info image for the current locale in FullImageView and reports the
        // tap with the customer id from the inherited login session object.
        txtInstructions.setOnClickListener(view -> {

            MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());
            Intent intent = new Intent(FreeCartListActivity.this, FullImageView.class);
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")){
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_AR,""));
            }
            else {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_EN,""));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        });
    }

    /**
     * Back always goes to the home screen with the first tab selected and home page flag "1", then
     * finishes this screen.
     */
    @Override
    public void onBackPressed() {

        GlobleVariables.SELECTED_TAB = "0";
        Intent intent = new Intent(FreeCartListActivity.this, Ced_Home_page_logo.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        Ced_Home_page_logo.isHomePage = "1";
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
        super.onBackPressed();
    }

    @Override
    public void selectFav(int position, Cart_Product_Model cartProductModel) {
    }

    /**
     * Sets the flag when any product's quantity is above the per-product try limit (default 1) and
     * stops at the first such product. Example: limit 1 and quantities [1, 2] gives true at the
     * second row.
     */
    private void isProductHavingQtyMoreThanLimit() {
        isProductHaveMoreQtyThanLimit = false;

        int maxCartLimitPerProduct;
        maxCartLimitPerProduct = Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.TRY_FREE_ADDTOCART_LIMIT, "1")));

        if (cartListModel != null && cartListModel.getData() != null && cartListModel.getData().getProducts() != null && cartListModel.getData().getProducts().size() > 0) {
            for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {

                if (cartListModel.getData().getProducts().get(i).getQuantity() > maxCartLimitPerProduct) {
                    isProductHaveMoreQtyThanLimit = true;
                    return;
                }
            }
        }

    }

    /**
     * A new sheet and adapter are built every time it opens. On Done, if another row of the same
     * product already has the chosen size, that row is removed first and the remove observer then
     * sends the size edit with the merged quantity. Otherwise a different size is sent straight to
     * callEditCartApi.
     */
    private void showSizeBottomSheet(int position) {
        selectedSizePosition = -1;
        sizeBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_size, null, false);
        sizeBottomSheetDialog = new BottomSheetDialog(this);
        sizeBottomSheetDialog.setContentView(sizeBottomSheetView);
        sizeBottomSheetDialog.show();

        AppCompatImageView closeBottomSheetTV = sizeBottomSheetView.findViewById(R.id.closeBottomSheetTV);
        AppCompatTextView selectSizeTV = sizeBottomSheetView.findViewById(R.id.selectSizeTV);
        AppCompatTextView doneTV = sizeBottomSheetView.findViewById(R.id.doneTV);
        RecyclerView sizeRV = sizeBottomSheetView.findViewById(R.id.sizeRV);

        selectSizeTV.setText(Util.setLabel(this, getString(R.string.select_size), "select_size"));
        doneTV.setText(Util.setLabel(this, getString(R.string.done), "done"));


        closeBottomSheetTV.setOnClickListener(v -> {
            sizeBottomSheetDialog.dismiss();
        });
        doneTV.setOnClickListener(v -> {
                editCartPosition = position;
                if (!cartListModel.getData().getProducts().isEmpty()){
                    for (int i = 0 ; i < cartListModel.getData().getProducts().size(); i++){
                        // A duplicate is another row with the same product id whose current size
                        // equals the size chosen for this row.
                        if (cartListModel.getData().getProducts().get(i).getProduct_id().equals(cartListModel.getData().getProducts().get(position).getProduct_id()) && position != i && cartListModel.getData().getProducts().get(position).getOptionsSize().get(sizeSelectionAdapter.getSelectedPos()).getValue().equals(cartListModel.getData().getProducts().get(i).getOptions_selected().get(0).getValue())) {
                        editRemoveCartPosition = i;
                        removeCartPosition = i;
                            // Example: chosen size maxQty "2" and this row's quantity 4 gives
                            // updatedQty 2 for the later edit.
                            updatedQty = Math.min(Integer.parseInt(cartListModel.getData().getProducts().get(position).getOptionsSize().get(sizeSelectionAdapter.getSelectedPos()).getMaxQty()), cartListModel.getData().getProducts().get(position).getQuantity());

                            callRemoveCartApi(cartListModel.getData().getProducts().get(i));
                            if (sizeBottomSheetDialog.isShowing())
                                sizeBottomSheetDialog.dismiss();
                            break;
                        }
                    }
                }

                // Direct edit only when a size was tapped, no merge was started, and the tapped
                // size differs from the current one; tapping the current size leaves the sheet
                // open.
                if (selectedSizePosition != -1 && editRemoveCartPosition == -1 && !cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue().equals(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getValue())) {
                    callEditCartApi(position, sizeSelectionAdapter.getSelectedPos(), true);
                    if (sizeBottomSheetDialog.isShowing())
                        sizeBottomSheetDialog.dismiss();
                }
        });

        sizeSelectionAdapter = new SizeSelectionNewAdapter(this, cartListModel.getData().getProducts().get(position).getOptionsSize());
        sizeRV.setAdapter(sizeSelectionAdapter);
        // Done turns black only while the tapped size differs from the current one; otherwise it
        // uses the disabled colour.
        sizeSelectionAdapter.setOnItemClickListener(position1 -> {
            selectedSizePosition = position1;
            if (selectedSizePosition != -1 && !cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue().equals(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getValue())) {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_btn));
            }
        });
        // Preselects the row's current size by matching option values.
        for (int i = 0; i < cartListModel.getData().getProducts().get(position).getOptionsSize().size(); i++) {
            if (cartListModel.getData().getProducts().get(position).getOptionsSize().get(i).getValue().equals(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue())) {
                sizeSelectionAdapter.setSelectedPos(i);
                sizeSelectionAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Lists quantities up to the maximum of the row's current size and preselects the current
     * quantity. Example: quantity 2 selects index 1 and scrolls to it. Done sends an edit only
     * when the chosen quantity differs.
     */
    private void showQuantityBottomSheet(int position) {
        quantityBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_quantity, null, false);
        quantityBottomSheetDialog = new BottomSheetDialog(this);
        quantityBottomSheetDialog.setContentView(quantityBottomSheetView);
        quantityBottomSheetDialog.show();
        Cart_Product_Model.OptionsSelected selectedSize = null;
        // Finds the size entry whose value matches the row's selected option; its maxQty caps the
        // quantity list.
        for (int i = 0; i < cartListModel.getData().getProducts().get(position).getOptionsSize().size(); i++) {
            if (cartListModel.getData().getProducts().get(position).getOptionsSize().get(i).getValue().equals(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue())) {
                selectedSize = cartListModel.getData().getProducts().get(position).getOptionsSize().get(i);
            }
        }


        AppCompatImageView closeBottomSheetTV = quantityBottomSheetView.findViewById(R.id.closeBottomSheetTV);
        AppCompatTextView selectQtyTV = quantityBottomSheetView.findViewById(R.id.selectSizeTV);
        AppCompatTextView doneTV = quantityBottomSheetView.findViewById(R.id.doneTV);
        RecyclerView quantityRV = quantityBottomSheetView.findViewById(R.id.quantityRV);

        quantitySelectionAdapter = new QuantitySelectionAdapter(this, selectedSize.getMaxQty());
        quantityRV.setAdapter(quantitySelectionAdapter);
        quantitySelectionAdapter.setOnItemClickListener(position1 -> {
            selectedQuantityPosition = position1;
            if (selectedQuantityPosition != -1 && cartListModel.getData().getProducts().get(position).getQuantity() != quantitySelectionAdapter.getSelectedPos() + 1) {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_btn));
            }
        });
        quantitySelectionAdapter.setSelectedPos(cartListModel.getData().getProducts().get(position).getQuantity() - 1);
        quantitySelectionAdapter.notifyDataSetChanged();
        quantityRV.scrollToPosition(cartListModel.getData().getProducts().get(position).getQuantity() - 1);

        selectQtyTV.setText(Util.setLabel(this, getString(R.string.select_quantity), "select_quantity"));
        doneTV.setText(Util.setLabel(this, getString(R.string.done), "done"));

        closeBottomSheetTV.setOnClickListener(v -> {
            quantityBottomSheetDialog.dismiss();
        });

        doneTV.setOnClickListener(v -> {
            // The adapter index is passed as the second argument, and callEditCartApi turns it
            // into quantity index + 1.
            if (selectedQuantityPosition != -1 && cartListModel.getData().getProducts().get(position).getQuantity() != quantitySelectionAdapter.getSelectedPos() + 1) {
                editCartPosition = position;
                callEditCartApi(position, quantitySelectionAdapter.getSelectedPos(), false);
                quantityBottomSheetDialog.dismiss();
            }
        });
    }
    /**
     * Shows the dialog used when the cart amount or item count is over the trial limits, with a
     * styled sentence naming both limits. Learn More opens a CMS page; Close only dismisses the
     * dialog.
     */
    private void ShowFreeTrialIsNotAvailable() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_free_trial_not_available);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        if (!dialog.isShowing()) {
            dialog.show();
        }

        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtDescription = dialog.findViewById(R.id.txtDescription);
        AppCompatTextView txtLearnMore = dialog.findViewById(R.id.txtLearnMore);
        AppCompatTextView txtClose = dialog.findViewById(R.id.txtClose);

        txtTitle.setText(Util.setLabel(FreeCartListActivity.this,
                FreeCartListActivity.this.getResources().getString(R.string.free_trial_available),
                LabelKey.FREE_TRIAL_IS_NOT_AVAILABLE));

        String temp = Util.setLabel(FreeCartListActivity.this,
                FreeCartListActivity.this.getResources().getString(R.string.you_cant_avail_free),
                LabelKey.YOU_CANT_AVAIL_THE_FREE);
        // The limits are read again from settings so the message matches the values checkout
        // compared against; defaults are "500" and "1".
        String amountString = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500");
        String quantityString = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT,"1");

        // The amount gets the currency code for the locale, for example "500 <code> ".
        if (cedSessionManagementLogin.getStoreLocale().equals("ar"))
            amountString = amountString + " " + country.getCurrencyCodeAr() + " ";
        else
            amountString = amountString + " " + country.getCurrencyCodeEn() + " ";

        // Fonts are loaded from assets on each call; the lead text uses the regular face and the
        // amount, "or", quantity and quantity label use bold.
        Typeface cairo_reg = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        Typeface cairo_bold = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");
        // The description is built as lead text + amount + "or" + quantity + quantity label, each
        // piece with the same colour and its own font span.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString temp_sp = new SpannableString(temp);
        SpannableString amount_sp = new SpannableString(" " + amountString + " ");
        SpannableString or_sp = new SpannableString(Util.setLabel(FreeCartListActivity.this,
                FreeCartListActivity.this.getResources().getString(R.string.or),"or") + " ");
        SpannableString quantity_sp = new SpannableString(quantityString);
        SpannableString and_sp = new SpannableString(" " + Util.setLabel(FreeCartListActivity.this,
                FreeCartListActivity.this.getResources().getString(R.string.quantity),
                "quantity"));

        temp_sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, temp_sp.length(), 0);
        temp_sp.setSpan(new CustomTypefaceSpan("", cairo_reg), 0, temp_sp.length(),

                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        sb.append(temp_sp);


        amount_sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, amount_sp.length(), 0);
        amount_sp.setSpan(new CustomTypefaceSpan("", cairo_bold), 0, amount_sp.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.append(amount_sp);

        or_sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, or_sp.length(), 0);
        or_sp.setSpan(new CustomTypefaceSpan("", cairo_bold), 0, or_sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.append(or_sp);

        quantity_sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, quantity_sp.length(), 0);
        quantity_sp.setSpan(new CustomTypefaceSpan("", cairo_bold), 0, quantity_sp.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.append(quantity_sp);

        and_sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, and_sp.length(), 0);
        and_sp.setSpan(new CustomTypefaceSpan("", cairo_bold), 0, and_sp.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.append(and_sp);

        txtDescription.setText(sb);
        txtLearnMore.setText(Util.setLabel(FreeCartListActivity.this,
                FreeCartListActivity.this.getResources().getString(R.string.learn_more),
                LabelKey.LEARN_MORE));
        txtLearnMore.setPaintFlags(txtLearnMore.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);

        txtClose.setText(Util.setLabel(FreeCartListActivity.this,
                FreeCartListActivity.this.getResources().getString(R.string.close), LabelKey.CLOSE));
        txtClose.setPaintFlags(txtClose.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);


        txtClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        txtLearnMore.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(FreeCartListActivity.this, CommonWebView.class);
            // The CMS_ID picks which content page CommonWebView loads.
            intent.putExtra("CMS_ID", "learn-more-on-id-verification-popup");
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        });
    }
}
