package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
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
import com.google.gson.Gson;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.CartListAdapterNew;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_Summary;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.CartViewModel;
import java.util.Objects;

/**
 * Cart screen. The static couponcode field holds the coupon input view, so it outlives any one
 * instance and points at the most recently initialised screen.
 */
public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {

    public static AppCompatEditText couponcode;

    private Ced_SessionManagement_login cedSessionManagementLogin;
    private Ced_SessionManagement cedSessionManagement;
    private BeanCountryModel.Country country;
    private CartViewModel cartViewModel;
    private CartListModel cartListModel;

    private RelativeLayout cartNewRL,rlSubTotal, rlToolBar, rlToolBarNew, relCouponCode, relMainView,
            cart_new_bottom, rlDiscount, rlMyFreePointsView;
    private NestedScrollView nestedScrollView;
    private DotProgressBar mProgressBar;
    private AppCompatTextView tvCheckOutBtn, checkout_button, shippingLabel, shippingAmnt,
            codFeeLabel, codFeeAmnt, orderTotalAmnt, freeShippingTV, couponcodeapply, subtotal,
            txtStoreCredit, TVFreeToTryTHA, tvTitle, tvSubtotalLabelTHA, subtotalTHA,
            txtSimilar, txtRecommendedLayerName, txtSimilarViewAll, txtRecommendedViewAll,
            tvError, txtMyFreePoints, txtCouponValue,
            toBeChangeToday, toBeChargeTodayAmount, tvContinueBtn,
            txtSaveOffer, tvTryFreeBtn, viewAllNotes, orderTotalName, orderTotalStrike, txtCouponTV,
            tvChoosePaymentMethod, FreePointsLabel, freePointsAmount,
            txtCancelCouponCode,tvMessageMore,tvMessageLess;
    private TextView
            txtNotifyMe,
            remaining_try_order_tv, storeCreditLabel, storeCreditAmnt, taxLabel, taxAMount,
            discountName, product_name, discountAmnt, txtRemainingCount, txtItems,
            tryMoreAndGetMoreTV,TVUsedAmount;
    private ProgressBar seek_bar, tryItFreeSeekBar;
    private CartRequestModel cartRequestModel;
    private RecyclerView cartProductsREC, similarProductRV, recommendedProductRV,ProductsLayerRV;
    private TextView free_trials_are_limited;
    private CartListAdapterNew cartListAdapter;

    private AppCompatTextView tryItFreeTV;
    private AppCompatImageView imgTryItFreeInfo, imgTryItFreeInfoNew, imgFreePoints, myFreePointSwitchImage;
    private TextView txtHavePromo;

    private String couponCode = "", isStoreCreditApplied, isSelectedCOD = "0";
    private LinearLayout llBottomScrollProducts, llSimilar, llSimilarProduct,
            llRecommended, llRecommendedView, llTryFreeLL, llSubTotalTHA, bottom_toolbar, llMainSubView;
    private LinearLayoutCompat tryItFreeLLBTN, llTryFreeView, llBottomButtonView, llNotesView;
    private RelativeLayout relToBeChargeToday;
    private CardView freeShippingCV, remainingCV, CVTryMoreGetMore, couponApplyCV,
            myFreePointsCV;
    private AppCompatImageView imgNewSwitch;
    private int toBeChargeTodayMessageLineCount;
    private int defaultPhoneLimit = 9;
    private int lenght = 0;

    private LinearLayout LLMainCouponCode;

    @SuppressLint({"UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    private void init() {
        cartViewModel = new BaseViewModelFactory().create(CartViewModel.class);
        cedSessionManagementLogin = new Ced_SessionManagement_login(getApplicationContext());
        cedSessionManagement = new Ced_SessionManagement(getApplicationContext());
        country = ViewUtils.getCurrentCountryData(this);
        rlToolBarNew = findViewById(R.id.rlToolBarNew);
        rlToolBar = findViewById(R.id.rlToolBar);
        bottom_toolbar = findViewById(R.id.bottom_toolbar);
        relMainView = findViewById(R.id.relMainView);
        imgTryItFreeInfo = findViewById(R.id.imgTryItFreeInfo);
        tryItFreeLLBTN = findViewById(R.id.tryItFreeLLBTN);
        llTryFreeView = findViewById(R.id.llTryFreeView);
        txtTitle = findViewById(R.id.txtTitle);
        mProgressBar = findViewById(R.id.ced_progressbar);
        cartProductsREC = findViewById(R.id.cart_items);
        txtItems = findViewById(R.id.txtItems);
        seek_bar = findViewById(R.id.seekBar);
        tryItFreeSeekBar = findViewById(R.id.seek_bar);
        freeShippingCV = findViewById(R.id.freeShippingCV);
        checkout_button = findViewById(R.id.checkout_button);
        cartNewRL = findViewById(R.id.cartNewRL);
        tryItFreeTV = findViewById(R.id.tryItFreeTV);
        txtRemainingCount = findViewById(R.id.txtRemainingCount);
        remaining_try_order_tv = findViewById(R.id.remaining_try_order_tv);
        free_trials_are_limited = findViewById(R.id.free_trials_are_limited);
        TVUsedAmount = findViewById(R.id.TVUsedAmount);
        txtCouponTV = findViewById(R.id.txtCouponTV);
        tryMoreAndGetMoreTV = findViewById(R.id.tryMoreAndGetMoreTV);
        txtNotifyMe = findViewById(R.id.txtNotifyMe);
        txtMyFreePoints = findViewById(R.id.txtMyFreePoints);
        myFreePointsCV = findViewById(R.id.myFreePointsCV);
        rlMyFreePointsView = findViewById(R.id.rlMyFreePointsView);
        FreePointsLabel = findViewById(R.id.FreePointsLabel);
        freePointsAmount = findViewById(R.id.freePointsAmount);
        imgFreePoints = findViewById(R.id.imgFreePoints);
        imgNewSwitch = findViewById(R.id.imgNewSwitch);
        myFreePointSwitchImage = findViewById(R.id.myFreePointSwitchImage);
        rlSubTotal = findViewById(R.id.rlSubTotal);
        relToBeChargeToday = findViewById(R.id.relToBeChargeToday);
        toBeChangeToday = findViewById(R.id.toBeChangeToday);
        toBeChargeTodayAmount = findViewById(R.id.toBeChargeTodayAmount);
        tvContinueBtn = findViewById(R.id.tvContinueBtn);
        tvCheckOutBtn = findViewById(R.id.tvCheckOutBtn);
        tvTryFreeBtn = findViewById(R.id.tvTryFreeBtn);
        imgTryItFreeInfoNew = findViewById(R.id.imgTryItFreeInfoNew);
        tvSubtotalLabelTHA = findViewById(R.id.tvSubtotalLabelTHA);
        TVFreeToTryTHA = findViewById(R.id.TVFreeToTryTHA);
        subtotalTHA = findViewById(R.id.subtotalTHA);
        tvChoosePaymentMethod = findViewById(R.id.tvChoosePaymentMethod);
        couponcode = findViewById(R.id.edtApplyCouponCode);
        orderTotalName = findViewById(R.id.orderTotalName);
        product_name = findViewById(R.id.product_name);
        discountName = findViewById(R.id.discountName);
        couponcodeapply = findViewById(R.id.TVApply);
        txtStoreCredit = findViewById(R.id.txtStoreCredit);
        storeCreditLabel = findViewById(R.id.storeCreditLabel);
        storeCreditAmnt = findViewById(R.id.storeCreditAmnt);
        taxAMount = findViewById(R.id.taxAMount);
        taxLabel = findViewById(R.id.taxLabel);
        tvTitle = findViewById(R.id.tvTitle);
        tvMessageLess = findViewById(R.id.tvMessageLess);
        llNotesView = findViewById(R.id.llNotesView);
        tvMessageMore = findViewById(R.id.tvMessageMore);
        viewAllNotes = findViewById(R.id.viewAllNotes);
        rlDiscount = findViewById(R.id.rlDiscount);
        discountAmnt = findViewById(R.id.discountAmnt);
        txtHavePromo = findViewById(R.id.txtHavePromo);
        cart_new_bottom = findViewById(R.id.cart_new_bottom);
        llTryFreeLL = findViewById(R.id.llTryFreeLL);
        shippingLabel = findViewById(R.id.shippingLabel);
        shippingAmnt = findViewById(R.id.shippingAmnt);
        codFeeLabel = findViewById(R.id.codFeeLabel);
        codFeeAmnt = findViewById(R.id.codFeeAmnt);
        checkout_button = findViewById(R.id.checkout_button);
        mProgressBar = findViewById(R.id.ced_progressbar);
        checkout_button.setVisibility(View.GONE);
        freeShippingTV = findViewById(R.id.freeShippingTV);
        subtotal = findViewById(R.id.subtotal);
        orderTotalAmnt = findViewById(R.id.orderTotalAmnt);
        remainingCV = findViewById(R.id.remainingCV);
        CVTryMoreGetMore = findViewById(R.id.CVTryMoreGetMore);
        couponApplyCV = findViewById(R.id.couponApplyCV);
        txtCancelCouponCode = findViewById(R.id.txtCancelCoupon);
        txtCouponValue = findViewById(R.id.txtCouponValue);
        txtSaveOffer = findViewById(R.id.txtSaveOffer);
        relCouponCode = findViewById(R.id.relCouponCode);
        llBottomScrollProducts = findViewById(R.id.llBottomScrollProducts);
        llSimilar = findViewById(R.id.llSimilar);
        llSimilarProduct = findViewById(R.id.llSimilarProduct);
        txtSimilar = findViewById(R.id.txtSimilar);
        txtSimilarViewAll = findViewById(R.id.txtSimilarViewAll);
        similarProductRV = findViewById(R.id.similarProductRV);
        llRecommended = findViewById(R.id.llRecommended);
        llRecommendedView = findViewById(R.id.llRecommendedView);
        txtRecommendedViewAll = findViewById(R.id.txtRecommendedViewAll);
        txtRecommendedLayerName = findViewById(R.id.txtRecommendedLayerName);
        recommendedProductRV = findViewById(R.id.recommendedProductRV);
        tvError = findViewById(R.id.tvError);
        llSubTotalTHA = findViewById(R.id.llSubTotalTHA);
        orderTotalStrike = findViewById(R.id.orderTotalStrike);
        llBottomButtonView = findViewById(R.id.llBottomButtonView);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        llMainSubView = findViewById(R.id.llMainSubView);
        ProductsLayerRV = findViewById(R.id.ProductsLayerRV);
        LLMainCouponCode = findViewById(R.id.LLMainCouponCode);
        rlToolBarNew.setVisibility(View.VISIBLE);
        rlToolBar.setVisibility(View.GONE);
        bottom_toolbar.setVisibility(View.VISIBLE);
        couponApplyCV.setVisibility(View.GONE);
        remainingCV.setVisibility(View.GONE);
        // The setting comes back as a string and is parsed with Integer.parseInt. When the setting
        // is absent, the default "140" gives a limit of 140. A non-numeric stored value throws
        // NumberFormatException and init stops here.
        lenght = Integer.parseInt(realmManager.getSetting(AppConstant.GIFT_MESSAGE_CHAR_LIMIT, String.valueOf(140)));
        cartRequestModel = new CartRequestModel();
        isStoreCreditApplied = "0";
        // The phone limit comes from the current country data and is parsed the same way, so a
        // null or non-numeric limit throws. It replaces the field's starting value of 9.
        defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
        relMainView.setVisibility(View.VISIBLE);

        // For the "ar" locale the coupon field, the offer text and the coupon value are
        // right-aligned; any other locale left-aligns them. Each view gets setGravity twice, and
        // only the second call (absolute RIGHT or LEFT) takes effect.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            couponcode.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            couponcode.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtSaveOffer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtSaveOffer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtCouponValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txtCouponValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            couponcode.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            couponcode.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtSaveOffer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtSaveOffer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtCouponValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txtCouponValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // The try-more card shows only when the setting is exactly "1". A missing setting falls
        // back to "0" and hides it.
        if (realmManager.getSetting(AppConstant.TRY_FREE_ISACTIVE, "0").equals("1")) {
            CVTryMoreGetMore.setVisibility(View.VISIBLE);
        } else {
            CVTryMoreGetMore.setVisibility(View.GONE);
        }

        // This setting fixes the starting checkout mode in MyApplicationClass.checkoutMethodType.
        // "1" means paid checkout only (mode 2), "2" means try-free only (mode 1), and anything
        // else, including the "3" fallback, means the user must choose (mode 0). The Continue
        // button reads that mode when tapped, so the value set here decides what happens on that
        // tap.
        switch (realmManager.getSetting("is_enable_buynow_button", "3")) {
            case "1":
                MyApplicationClass.checkoutMethodType = 2;
                tvCheckOutBtn.setVisibility(View.VISIBLE);
                llTryFreeLL.setVisibility(View.GONE);
                tvContinueBtn.setVisibility(View.GONE);
                tvChoosePaymentMethod.setVisibility(View.GONE);
                llBottomButtonView.setVisibility(View.VISIBLE);
                break;
            case "2":
                MyApplicationClass.checkoutMethodType = 1;
                llTryFreeLL.setVisibility(View.VISIBLE);
                tvCheckOutBtn.setVisibility(View.GONE);
                tvContinueBtn.setVisibility(View.GONE);
                tvChoosePaymentMethod.setVisibility(View.GONE);
                llBottomButtonView.setVisibility(View.VISIBLE);
                break;
            default:
                MyApplicationClass.checkoutMethodType = 0;
                tvChoosePaymentMethod.setVisibility(View.VISIBLE);
                llTryFreeLL.setVisibility(View.VISIBLE);
                tvCheckOutBtn.setVisibility(View.VISIBLE);
                tvContinueBtn.setVisibility(View.VISIBLE);
                llBottomButtonView.setVisibility(View.VISIBLE);
                break;
        }

        // Puts the cursor after the trimmed text. If the text has trailing spaces this falls
        // before them, and it is 0 when the field is empty.
        couponcode.setSelection(couponcode.getText().toString().trim().length());

        imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
        myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);

        imgFreePoints.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), FullImageView.class);
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_AR, ""));
            } else {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_EN, ""));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        // The info image opens only while both try-free limits are met: the grand total must not
        // exceed MAXIMUM_TRY_FREE_AMOUNT_LIMIT (default 500.00) and the item quantity must not
        // exceed MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT (default 1). For example, 2 items with the
        // default limit of 1 shows the not-available message instead. Nothing happens until a cart
        // has loaded.
        imgTryItFreeInfo.setOnClickListener(v -> {
            if (cartListModel != null) {
                // The amount test runs only when the total string is non-empty, so an empty total
                // skips it and the quantity test alone decides. A non-numeric total or setting
                // throws NumberFormatException.
                if ((Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency())
                        && Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00"))))
                        || (cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1"))))) {
                    ShowFreeTrialIsNotAvailable();
                } else {
                    MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());
                    Intent intent = new Intent(this, FullImageView.class);
                    if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                        intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_AR, ""));
                    } else {
                        intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_EN, ""));
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            }
        });

        // The remaining-count check comes before the limit checks. A count of 0 or less shows the
        // used-up message even when the cart is within limits. If the try-free block or its count
        // is null, that check is skipped and only the amount and quantity limits apply.
        tryItFreeLLBTN.setOnClickListener(v -> {
            if (cartListModel != null) {
                if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingTryItCount() != null && Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()) <= 0) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.free_trial_remaining_count_is_over), LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER));
                } else if ((Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency())
                        && Double.parseDouble(String.valueOf(cartListModel.getData().getGrandtotalWithoutCurrency())) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00"))))
                        || (cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1"))))) {
                    ShowFreeTrialIsNotAvailable();
                } else {
                    callMoveToCart();
                }
            }
        });

        txtNotifyMe.setOnClickListener(v -> showNotifyMePopup(true, ""));

        imgTryItFreeInfoNew.setOnClickListener(v -> {
            MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());
            Intent intent = new Intent(this, FullImageView.class);
            if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_AR, ""));
            } else {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_EN, ""));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        // The try-free tab has three paths. In try-only mode ("2") it acts as the Continue button.
        // If another mode is selected, it switches to mode 1 and restyles the buttons. If mode 1
        // is already selected, a second tap resets through setAsDefault.
        llTryFreeLL.setOnClickListener(v -> {
            if (realmManager.getSetting("is_enable_buynow_button", "3").equals("2")) {
                tvContinueBtn.performClick();
            } else if (MyApplicationClass.checkoutMethodType != 1) {
                imgTryItFreeInfoNew.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                llTryFreeLL.setBackgroundDrawable(getResources().getDrawable(R.drawable.apply_cart_back));
                tvContinueBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.black__background));
                tvContinueBtn.setText(Util.setLabel(this, getResources().getString(R.string.continueeToTry), LabelKey.CONTINUE_TO_TRY));
                tvTryFreeBtn.setTextColor(getResources().getColor(R.color.black));
                tvCheckOutBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.black__background));
                tvCheckOutBtn.setTextColor(getResources().getColor(R.color.white));
                // The mode is set before the adapter refresh and the cart reload, so that both the
                // rows and the reloaded totals use try-free mode. Free shipping is hidden in this
                // mode.
                MyApplicationClass.checkoutMethodType = 1;
                cartListAdapter.notifyDataSetChanged();
                freeShippingCV.setVisibility(View.GONE);
                callCartListApi();
            } else {
                setAsDefault();
            }
        });

        // The paid tab mirrors the try-free tab. In paid-only mode ("1") it acts as the Continue
        // button; otherwise it selects mode 2, or resets through setAsDefault if mode 2 is already
        // selected.
        tvCheckOutBtn.setOnClickListener(v -> {
            if (realmManager.getSetting("is_enable_buynow_button", "3").equals("1")) {
                tvContinueBtn.performClick();
            } else if (MyApplicationClass.checkoutMethodType != 2) {
                llNotesView.setVisibility(View.GONE);
                imgTryItFreeInfoNew.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                tvCheckOutBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.apply_cart_back));
                llTryFreeLL.setBackgroundDrawable(getResources().getDrawable(R.drawable.black__background));
                tvContinueBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.black__background));
                tvContinueBtn.setText(Util.setLabel(this, getResources().getString(R.string.continueeToPaid), LabelKey.CONTINUE_TO_PAID));
                tvCheckOutBtn.setTextColor(getResources().getColor(R.color.black));
                tvTryFreeBtn.setTextColor(getResources().getColor(R.color.white));
                MyApplicationClass.checkoutMethodType = 2;
                cartListAdapter.notifyDataSetChanged();
                freeShippingCV.setVisibility(View.VISIBLE);
                // ContinueBtnClick is reset to 0 when switching to paid mode. It counts Continue
                // taps in try-free mode, so the count starts again on a later switch back.
                ContinueBtnClick = 0;
                callCartListApi();
            } else {
                setAsDefault();
            }
        });

        // What Continue does depends on the mode. In mode 0 it asks the user to pick a checkout
        // method. In mode 1 it adds one to ContinueBtnClick and starts try-free checkout. In mode
        // 2 it checks stock, then login, then whether the address step is skipped.
        tvContinueBtn.setOnClickListener(v -> {
            if (MyApplicationClass.checkoutMethodType == 0) {
                showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.please_select_check_out_method), LabelKey.PLEASE_SELECT_CHECK_OUT_METHOD));
            } else if (MyApplicationClass.checkoutMethodType == 1) {
                ContinueBtnClick = ContinueBtnClick + 1;
                TryFreeCheckOutProcess();
            } else if (MyApplicationClass.checkoutMethodType == 2) {
                // Paid checkout is blocked while any product is out of stock, before the login
                // check.
                if (out_of_stock) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.product_out_of_stock_alert), "some_of_your_products_are_out_of_stock"));
                } else {
                    if (cedSessionManagementLogin.isLoggedIn()) {
                        // When the skip-address flag is exactly "1", the cart is serialized with
                        // Gson and sent straight to the summary screen with "key_is_try_true" set
                        // to "false". Any other value goes through the regular checkout handler,
                        // which also gets the coupon, the store credit and the COD flags.
                        if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                            Intent intent = new Intent(getApplicationContext(), Checkout_Summary.class);
                            intent.putExtra("key_is_try_true", "false");
                            intent.putExtra("model", new Gson().toJson(cartListModel));
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        } else {
                            cedhandlecheckoutCart(new Gson().toJson(cartListModel), "User", cartListModel.getData().getProducts(), this.couponCode, orderTotalAmnt.getText().toString(), "", isStoreCreditApplied, isSelectedCOD, cartListModel);
                        }
                    } else {
                        // A guest is sent to login with the "CheckoutModule" flag instead of going
                        // to checkout.
                        Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                        intent.putExtra("isHavingdownloadable", true);
                        intent.putExtra("Checkout", "CheckoutModule");
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }
                }
            }
        });

        txtCancelCouponCode.setOnClickListener(v -> removeCouponCode());

        // The read more / read less toggle works only when the charge-today message is longer than
        // 2 lines. Shorter messages ignore the tap. Each tap swaps which of the two message views
        // shows and flips isViewMore.
        viewAllNotes.setOnClickListener(v -> {
            if (toBeChargeTodayMessageLineCount > 2) {
                if (!isViewMore) {
                    viewAllNotes.setText(Util.setLabel(CartListingNew.this, getString(R.string.read_less), LabelKey.CHARGE_TO_BE_VIEW_LESS));
                    tvMessageMore.setVisibility(View.VISIBLE);
                    tvMessageLess.setVisibility(View.GONE);
                    isViewMore = true;
                } else {
                    viewAllNotes.setText(Util.setLabel(CartListingNew.this, getString(R.string.read_more), LabelKey.CHARGE_TO_BE_VIEW_ALL));
                    tvMessageMore.setVisibility(View.GONE);
                    tvMessageLess.setVisibility(View.VISIBLE);
                    isViewMore = false;
                }
            }
        });
    }
}
