package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.CartListAdapterNew;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.QuantitySelectionAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SimilarProductsModel;
import com.fennetor.ourapp.SizeSelectionNewAdapter;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.GiftCardModel;
import com.fennetor.ourapp.model.MoveCartParam;
import com.fennetor.ourapp.model.RemoveStoreCreditParam;
import com.fennetor.ourapp.model.TryItFreeProgress;
import com.fennetor.ourapp.model.requestModel.ApplyCouponRequestModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.EditCartRequestModel;
import com.fennetor.ourapp.model.requestModel.RemoveCartRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingMethodRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CartViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Cart screen activity. Sets up the cart screen's views, labels and click handling,
 * and manages the store credit, free points and try-it-free controls.
 */
public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {
    private ViewGroup content;

    private Ced_SessionManagement cedSessionManagement;
    private Ced_SessionManagement_login cedSessionManagementLogin;

    private AppCompatTextView tvChoosePaymentMethod, tvTryFreeBtn, tvContinueBtn, tvCheckOutBtn;
    private TextView txtItems, product_name, storeCreditAmnt, storeCreditLabel, discountName, discountAmnt;
    private AppCompatTextView shippingAmnt, shippingLabel, codFeeLabel, subtotal, subtotalTHA, codFeeAmnt, tryItFreeTV, tvSubtotalLabelTHA, TVFreeToTryTHA;
    private TextView free_trials_are_limited, remaining_try_order_tv;

    private TextView txtRemainingCount;
    private ProgressBar seek_bar, tryItFreeSeekBar;
    private CardView couponApplyCV, freeShippingCV, remainingCV, CVTryMoreGetMore;
    private AppCompatTextView freeShippingTV, tvTitle, couponcodeapply, txtCancelCouponCode, txtCouponTV;
    private AppCompatTextView txtSaveOffer, freePointsAmount, orderTotalAmnt, orderTotalStrike, FreePointsLabel, orderTotalName;
    private AppCompatTextView tvMessageLess, tvMessageMore, tvError, toBeChangeToday, txtMyFreePoints, txtCouponValue;
    private TextView tryMoreAndGetMoreTV, taxAMount, taxLabel, txtHavePromo;
    private RecyclerView ProductsLayerRV, cartProductsREC;
    private LinearLayoutCompat llNotesView, llTryFreeView, llBottomButtonView;
    private LinearLayout bottom_toolbar, LLMainCouponCode;
    private LinearLayoutCompat tryItFreeLLBTN;
    private LinearLayout llSubTotalTHA, llTryFreeLL;
    private LinearLayout llMainSubView;
    private RelativeLayout myFreePointsRL, relToBeChargeToday;
    private CardView myFreePointsCV;
    private AppCompatImageView myFreePointSwitchImage, imgTryItFreeInfoNew, imgNewSwitch, imgFreePoints, imgTryItFreeInfo;
    private RelativeLayout cartNewRL, cart_new_bottom, rlDiscount, relCouponCode, relMainView;

    private AppCompatTextView txtStoreCredit, viewAllNotes;
    private LinearLayout llSimilarProduct, llRecommended;
    private LinearLayout llRecommendedView;
    private RecyclerView similarProductRV, recommendedProductRV;
    private AppCompatTextView txtRecommendedLayerName, txtSimilar;
    private AppCompatTextView txtRecommendedViewAll, txtSimilarViewAll;
    private LinearLayout llSimilar, llBottomScrollProducts;

    /**
     * These are static fields, so their values are shared across all instances of this activity
     * and outlive any one of them.
     */
    public static AppCompatEditText couponcode;
    private BeanCountryModel.Country country;
    private AppCompatTextView checkout_button, toBeChargeTodayAmount;
    private CartRequestModel cartRequestModel;
    private CartListModel cartListModel;

    private CartListAdapterNew cartListAdapter;
    private QuantitySelectionAdapter quantitySelectionAdapter;
    private SizeSelectionNewAdapter sizeSelectionAdapter;
    private BottomSheetDialog sizeBottomSheetDialog, quantityBottomSheetDialog;
    private View sizeBottomSheetView, quantityBottomSheetView;
    public static boolean isStoreCredit;

    private ArrayList<GiftCardModel.Result> giftCardArray = new ArrayList<>();

    /**
     * This holds "0" or "1" as a string rather than a boolean.
     */
    private String isSelectedCOD = "0";
    private NestedScrollView nestedScrollView;
    private String storeCreditValue = "";
    private String storeCreditValueWithoutCurrency = "";
    private String allowed_guest_checkout = "";
    private RelativeLayout llMainEmptyView;
    private RelativeLayout rlToolBar, rlToolBarNew;
    private CartViewModel cartViewModel;
    private ArrayList<CartListModel.ProductsLayerModel> productsLayerModelsList = new ArrayList<>();
    private int wishListPosition = 0;
    private int removeCartPosition = 0;
    private int editCartPosition = 0;
    /**
     * A value of -1 means no row, size or quantity is selected yet.
     */
    private int editRemoveCartPosition = -1;
    private int selectedSizePosition = -1;
    private int selectedQuantityPosition = -1;
    private String couponCode = "";
    private boolean isStoreCreditAutoApply = false;
    private boolean isEmptyViewVisible = false;
    private DotProgressBar mProgressBar;
    /**
     * This is the Gson type token used to deserialize a list of SimilarProductsModel, since a
     * generic list type cannot be written as a plain class literal.
     */
    private final Type recommendedProducts = new TypeToken<ArrayList<SimilarProductsModel>>() {
    }.getType();
    private boolean isFirstTimeCallViewCartApi = false;
    private int defaultPhoneLimit = 9;
    private int lenght = 0;

    // Flag To Hold If Continue Button Clicked
    private int ContinueBtnClick = 0;
    private Dialog dialog = null;

    //TextView
    private TextView txtNotifyMe, TVUsedAmount;
    private boolean isStoreCreditSwitchTrue = false;
    private boolean isMyFreePointsSwitchTrue = false;
    private boolean isProductHaveMoreQtyThanLimit = false;

    private boolean isFromRemoveNonEligibleProduct = false;
    private RelativeLayout rlSubTotal, rlMyFreePoints, rlMyFreePointsView;
    private boolean isViewMore = false, isClicked;
    private String strSimilarFilter = "", strRecomfilter = "";
    private int toBeChargeTodayMessageLineCount;
    private String isStoreCreditApplied, updatedGrandTotalValue = "";
    private int updatedQty;
    RemoveStoreCreditParam removeStoreCreditParam = new RemoveStoreCreditParam();
    MoveCartParam moveCartParam = new MoveCartParam();
    RemoveCartRequestModel removeCartRequestModel = new RemoveCartRequestModel();
    SaveShippingMethodRequestModel saveShippingMethodRequestModel = new SaveShippingMethodRequestModel();
    EditCartRequestModel editCartRequestModel = new EditCartRequestModel();
    ApplyCouponRequestModel applyCouponRequestModel = new ApplyCouponRequestModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setLayoutDirection(this);
        content = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        // The cart layout is inflated into the navigation activity's frame container, so the
        // drawer shell stays in place around it.
        getLayoutInflater().inflate(R.layout.activity_cart_listing_new, content, true);
        // The checkout method type is reset to 0 each time the cart screen is created.
        MyApplicationClass.checkoutMethodType = 0;

        // initializing common resources
        init();
        setLabels();
        setData();
        handelApi();
    }

    private void setData() {
        // Tapping the toolbar logo leaves the cart and rebuilds the task from the home screen.
        toolimage.setOnClickListener(view -> {
            try {

                // The selected tab is set before the home activity starts so that it opens on the
                // first tab.
                GlobleVariables.SELECTED_TAB = "0";

                Intent mainIntent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                // NEW_TASK together with CLEAR_TASK clears the whole back stack, so the home
                // screen becomes the only activity. Calling finish afterwards also ends this
                // screen.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.putExtra("exceptfromhome", "true");
                startActivity(mainIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            } catch (Exception e) {
                e.printStackTrace();

            }
        });

        // Only the exact locale "ar" switches the toolbar to right-to-left and rotates the back
        // arrow; every other locale gets left-to-right. setLabels instead tests for "en" when it
        // picks the currency code, so a third locale would get Arabic currency text with a
        // left-to-right layout.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            back_btn_new.setRotation(180);
            rlToolBarNew.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            txtItems.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            back_btn_new.setRotation(0);
            rlToolBarNew.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            txtItems.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        rlToolBarNew.setVisibility(View.VISIBLE);
        rlToolBar.setVisibility(View.GONE);
        txtTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_box), "my_box"));
        rlToolBarNew.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        back_btn_new.setOnClickListener(view -> onBackPressed());

        // The checkout click listener is attached only when the stock status is true. Otherwise
        // the button never responds and the out-of-stock sheet is shown as soon as the screen
        // opens.
        if (cedSessionManagement.getStockStatus()) {
            checkout_button.setOnClickListener(this);
        } else {
            showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.out_of_stock),
                    "out_of_stock"));
        }
    }

    private void callToRemoveStoreCreditAndFreePoints() {
        // The null check lets this run before the progress bar has been bound. callMoveToCart does
        // not check, so it must only run once mProgressBar is set.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // A fresh parameter object is built on each call so that no field from an earlier request
        // is sent again.
        removeStoreCreditParam = new RemoveStoreCreditParam();
        removeStoreCreditParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        removeStoreCreditParam.setStoreId(cedSessionManagementLogin.getStoreId());
        removeStoreCreditParam.setHashkey(cedSessionManagementLogin.getHahkey());
        // The flags are inverted: "points_removed" is sent as "true" when the free-points switch
        // is off. Turning a switch on therefore asks the server to keep that balance applied.
        if (!isMyFreePointsSwitchTrue) {
            removeStoreCreditParam.setPoints_removed("true");
        } else
            removeStoreCreditParam.setPoints_removed("false");
        // Store credit follows the same inverted rule as free points. Both flags are sent on every
        // call, so one request covers both switches.
        if (!isStoreCreditSwitchTrue) {
            removeStoreCreditParam.setStorecredit_removed("true");
        } else
            removeStoreCreditParam.setStorecredit_removed("false");
        removeStoreCreditParam.setCountryId(ViewUtils.getCountryCode(this));
        // This request always goes out as a normal order, never a try-it-free one.
        removeStoreCreditParam.setIsTry("false");
        cartViewModel.callToRemoveStoreCredit(removeStoreCreditParam);
    }

    private void setLabels() {
        txtItems.setText(Util.setLabel(getApplicationContext(), getString(R.string.items), "items"));
        tryItFreeTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.try_it_free), "try_it_free"));
        txtTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_box), "my_box"));
        storeCreditAmnt.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit), "store_credit"));
        product_name.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal), "subtotal"));
        tvSubtotalLabelTHA.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal), "subtotal"));
        discountName.setText(Util.setLabel(getApplicationContext(), getString(R.string.discount), "discount"));
        // Country must already be set here, because a null country throws on this line. Locales
        // other than "en" use the Arabic currency code.
        if (cedSessionManagementLogin.getStoreLocale().equals("en")) {
            discountAmnt.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
        } else {
            discountAmnt.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
        }
        storeCreditLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit), "store_credit"));
        shippingLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.shipping), "shipping"));
        codFeeLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.codfee), "cod_fee"));
        // The promo-code hint is shown in upper case whatever case the label is stored in.
        couponcode.setHint(Util.setLabel(getApplicationContext(), getString(R.string.promo_code), "promo_code").toUpperCase());
        txtCouponTV.setText(Util.setLabel(this, getResources().getString(R.string.coupon), LabelKey.COUPON));
        orderTotalName.setText(Util.setLabel(this, getResources().getString(R.string.total), "total"));
        tryMoreAndGetMoreTV.setText(Util.setLabel(this, getResources().getString(R.string.Try_more_and_get_more), LabelKey.TRY_MORE_AND_GET_MORE));
        txtNotifyMe.setText(Util.setLabel(this, getString(R.string.notify_me), "notify_me"));
        FreePointsLabel.setText(Util.setLabel(this, getString(R.string.my_free_points), LabelKey.FREE_POINTS));
        txtMyFreePoints.setText(Util.setLabel(this, getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS));
        TVFreeToTryTHA.setText(Util.setLabel(getApplicationContext(), getString(R.string.free_to_try), "free_to_try"));
        toBeChangeToday.setText(Util.setLabel(getApplicationContext(), getString(R.string.to_be_charge_today), LabelKey.TO_BE_CHARGE_TODAY));
        viewAllNotes.setText(Util.setLabel(this, getString(R.string.read_more), LabelKey.CHARGE_TO_BE_VIEW_ALL));
        tvTryFreeBtn.setText(Util.setLabel(this, getString(R.string.try_it_free), LabelKey.CART_TRY_IT_CHECK_OUT));
        tvCheckOutBtn.setText(Util.setLabel(this, getString(R.string.checkout), LabelKey.CART_NORMAL_CHECK_OUT));
        tvContinueBtn.setText(Util.setLabel(this, getString(R.string.continuee), LabelKey.CART_CONTINUE_CHECK_OUT));
        tvChoosePaymentMethod.setText(Util.setLabel(this, getString(R.string.choose_checkout_option), LabelKey.CHOOSE_CHECKOUT_OPTION));
        txtCancelCouponCode.setText(Util.setLabel(this, getString(R.string.removecoupon), "remove"));
        couponcodeapply.setText(Util.setLabel(this, getString(R.string.apply), "apply"));
        // The underline flag is OR-ed into the existing paint flags so the flags already set on
        // the view are kept.
        viewAllNotes.setPaintFlags(viewAllNotes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The try-free button text is replaced with a placeholder amount of "0" in the store's
        // currency, which overwrites the plain label set a few lines above. The arguments stay in
        // the same order for both locales, and the right-to-left layout takes care of the display
        // direction.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            tvTryFreeBtn.setText(String.format("%s %s %s",
                    Util.setLabel(this, getString(R.string.try_it_free), LabelKey.CART_TRY_IT_CHECK_OUT),
                    "0", country.getCurrencyCodeAr()));
        } else {
            tvTryFreeBtn.setText(String.format("%s %s %s",
                    Util.setLabel(this, getString(R.string.try_it_free), LabelKey.CART_TRY_IT_CHECK_OUT),
                    "0", country.getCurrencyCodeEn()));
        }
    }

    private void setRemainingTryItSeekBar(int Remaining_Item) {
        // The total try-free count comes from the stored settings and falls back to "30" when no
        // value is stored. Integer.parseInt throws NumberFormatException if the stored value is
        // not a plain integer, so anything written under TOTAL_TRY_FREE_COUNT must stay numeric.
        TryItFreeProgress progress = ViewUtils.getTryItFreeProgress(this, Remaining_Item, Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(
                AppConstant.TOTAL_TRY_FREE_COUNT, "30"))
        ));
        remaining_try_order_tv.setText(progress.getHeaderLabel());
        free_trials_are_limited.setText(progress.getDescriptionLabel());
        txtRemainingCount.setText(String.valueOf(Remaining_Item));
        // With zero remaining, the bar and the count are hidden and only the notify-me text is
        // shown. Any other value, negative included, takes the else branch and shows the bar.
        if (Remaining_Item == 0) {
            tryItFreeSeekBar.setVisibility(View.GONE);
            txtRemainingCount.setVisibility(View.GONE);
            txtNotifyMe.setVisibility(View.VISIBLE);
        } else {
            tryItFreeSeekBar.setVisibility(View.VISIBLE);
            txtRemainingCount.setVisibility(View.VISIBLE);
            txtNotifyMe.setVisibility(View.GONE);
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, so
            // the colour code from the progress object must be a valid colour such as "#RRGGBB".
            // This branch is the only place it is parsed.
            ColorStateList stateList = ColorStateList.valueOf(Color.parseColor(progress.getColor_Code()));
            tryItFreeSeekBar.setProgressTintList(stateList);
            // The progress bar fills inversely to the progress value: a progress of 30 gives a bar
            // at 70, and 100 gives an empty bar. The double is rounded before the cast to int.
            int reverseProgress = (int) Math.round((double) 100 - progress.getProgress());
            tryItFreeSeekBar.setProgress(reverseProgress);
        }

    }

    private void callMoveToCart() {
        // The progress bar is shown before the request is sent, so the code that handles the
        // response has to hide it again.
        mProgressBar.setVisibility(View.VISIBLE);
        moveCartParam = new MoveCartParam();
        moveCartParam.setCart_id(cedSessionManagement.getCartId());
        // The move-cart request carries the cart id from the cart session, while the customer and
        // store ids come from the login session.
        moveCartParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        moveCartParam.setStoreId(cedSessionManagementLogin.getStoreId());
        moveCartParam.setCountry_id(ViewUtils.getCountryCode(this));
        cartViewModel.callToMoveCart(moveCartParam);
    }
}
