/*
 * Runs the cart screen. It loads the cart from the server and renders its lines, price summary,
 * coupon, free-shipping bar and try-for-free progress, then routes the user into paid or
 * try-for-free checkout. onCreate binds views, sets labels and registers every LiveData observer
 * in handelApi, and only after that does onResume send the first request through
 * checkShippingMethod. Most actions build a request model, show the progress bar and call
 * CartViewModel. The matching observer hides the bar and usually reloads through callCartListApi,
 * which ends in UpdateViewCartData and updateSummaryView. The static
 * MyApplicationClass.checkoutMethodType (0 unchosen, 1 try for free, 2 paid) and cartListModel are
 * shared by these handlers.
 */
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
import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.google.gson.Gson;
import com.fennetor.ourapp.util.Pref;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.material.snackbar.Snackbar;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.requestModel.CartRecommendedModel;
import android.graphics.PorterDuff;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_Summary;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.model.requestModel.AddToWishlistRequestModel;
import com.fennetor.ourapp.model.requestModel.RemoveNonEligibleProductRequestModel;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.EmptyCartListAdapter;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.model.requestModel.GiftCardRequestModel;
import com.fennetor.ourapp.model.requestModel.RecommendedProductModel;
import com.fennetor.ourapp.model.requestModel.RemoveStoreCreditRequestModel;
import com.squareup.picasso.Picasso;
import java.math.BigDecimal;
import java.math.RoundingMode;
import android.graphics.Typeface;
import android.text.Spannable;
import androidx.annotation.Nullable;
import com.fennetor.base.BaseActivity;
import com.fennetor.ourapp.Ced_MageNative_CMS.CommonWebView;
import com.fennetor.ourapp.model.requestModel.EditGiftCardRequestModel;
import com.fennetor.ourapp.model.requestModel.NotifyMeRequestModel;
import com.fennetor.ourapp.util.CustomTypefaceSpan;

/**
 * Cart screen activity. Sets up the cart screen's views, labels and click handling,
 * and manages the store credit, free points and try-it-free controls.
 */
public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {
    /**
     * Frame container from the inherited navigation layout. The cart layout is inflated into it in
     * onCreate, and setEmptyView later attaches the empty-cart layout to the same container.
     */
    private ViewGroup content;

    /**
     * Cart-side session store. It holds the cart id, the applied coupon, the cached cart JSON, the
     * default-address JSON and the try-it cart id that the requests and observers below read and
     * write.
     */
    private Ced_SessionManagement cedSessionManagement;
    /**
     * Login-side session store. It supplies the customer id, store id, hash key, customer email,
     * store locale and login state used to build nearly every request.
     */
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
     * Static, so the coupon input is shared at class level rather than per instance.
     * UpdateViewCartData overwrites its text from each cart response, and the apply-coupon
     * observer resets it from couponCode.
     */
    public static AppCompatEditText couponcode;
    /**
     * Current country data, captured once in init. Every amount label on this screen takes its
     * English or Arabic currency code from this object, chosen by the store locale.
     */
    private BeanCountryModel.Country country;
    private AppCompatTextView checkout_button, toBeChargeTodayAmount;
    /**
     * Reused for every view-cart call. callCartListApi rewrites its store, customer, cart,
     * country, isTry and hash fields each time, and the view-cart observer passes it to the error
     * event when the response reports failure.
     */
    private CartRequestModel cartRequestModel;
    /**
     * Latest view-cart response, replaced by each result. Click handlers read it for totals,
     * limits and product lines. It is null until the first response arrives, which is why the
     * try-for-free buttons check it for null before use.
     */
    private CartListModel cartListModel;

    private CartListAdapterNew cartListAdapter;
    private QuantitySelectionAdapter quantitySelectionAdapter;
    private SizeSelectionNewAdapter sizeSelectionAdapter;
    private BottomSheetDialog sizeBottomSheetDialog, quantityBottomSheetDialog;
    private View sizeBottomSheetView, quantityBottomSheetView;
    public static boolean isStoreCredit;

    /**
     * Gift cards returned by the gift-card request. UpdateViewCartData matches them to cart lines
     * by child product id and copies the recipient details and option ids onto the matching lines.
     */
    private ArrayList<GiftCardModel.Result> giftCardArray = new ArrayList<>();

    /**
     * "1" when the latest cart reports a COD charge greater than zero, otherwise "0". It is
     * forwarded unchanged into the paid checkout handoff.
     */
    private String isSelectedCOD = "0";
    private NestedScrollView nestedScrollView;
    /**
     * Store credit text as the server sent it. It is only replaced when the response carries a
     * non-null value, so a missing field keeps the previous value.
     */
    private String storeCreditValue = "";
    private String storeCreditValueWithoutCurrency = "";
    private String allowed_guest_checkout = "";
    private RelativeLayout llMainEmptyView;
    private RelativeLayout rlToolBar, rlToolBarNew;
    private CartViewModel cartViewModel;
    /**
     * Product layer entries of the current cart, rebuilt from the response map each time the cart
     * reloads and handed to the layer adapter.
     */
    private ArrayList<CartListModel.ProductsLayerModel> productsLayerModelsList = new ArrayList<>();
    /**
     * Row index of the last favourite tap. The add and remove wishlist observers read it to update
     * that row and name the product in the snackbar.
     */
    private int wishListPosition = 0;
    /**
     * Row removed by the last delete request. The remove-cart observer passes it to the adapter's
     * removal animation.
     */
    private int removeCartPosition = 0;
    /**
     * Row being edited. The edit-cart observer uses it to build the max-quantity error text, and
     * the remove-cart observer re-issues the size edit for it after a merge delete.
     */
    private int editCartPosition = 0;
    /**
     * -1 means no merge is pending. Otherwise it is the index of another line of the same product
     * already in the newly chosen size. callEditCartApi then sends updatedQty and resets this back
     * to -1.
     */
    private int editRemoveCartPosition = -1;
    /**
     * -1 until the user taps a size in the current sheet. showSizeBottomSheet resets it on every
     * open, so the Done handler only edits after an explicit choice.
     */
    private int selectedSizePosition = -1;
    /**
     * Last tapped quantity position, zero-based, so position 2 stands for quantity 3. -1 means
     * nothing has been tapped yet.
     */
    private int selectedQuantityPosition = -1;
    /**
     * Coupon text the user last submitted. It is set before the apply request so the observer can
     * put it back into the field, and it is cleared when the coupon is removed.
     */
    private String couponCode = "";
    private boolean isStoreCreditAutoApply = false;
    /**
     * Set by setEmptyView and cleared when a cart with data arrives. It keeps repeated empty
     * responses from rebuilding the empty view.
     */
    private boolean isEmptyViewVisible = false;
    private DotProgressBar mProgressBar;
    private final Type recommendedProducts = new TypeToken<ArrayList<SimilarProductsModel>>() {
    }.getType();
    private boolean isFirstTimeCallViewCartApi = false;
    /**
     * Replaced in init by the country's phone-number limit. The gift card dialog uses it both as
     * the input length filter and as the exact length its validation requires.
     */
    private int defaultPhoneLimit = 9;
    /**
     * Maximum gift message length, read in init from settings with a default of 140. It feeds the
     * message length filter and the remaining-characters counter.
     */
    private int lenght = 0;

    // Flag To Hold If Continue Button Clicked
    private int ContinueBtnClick = 0;
    /**
     * Last free-trial-not-available dialog. ShowFreeTrialIsNotAvailable replaces it on each call
     * and its close and learn-more handlers dismiss it.
     */
    private Dialog dialog = null;

    //TextView
    private TextView txtNotifyMe, TVUsedAmount;
    /**
     * When false, callToRemoveStoreCreditAndFreePoints asks the server to remove store credit.
     * When true, the gift-card observer performs a click on imgNewSwitch instead of reloading the
     * cart.
     */
    private boolean isStoreCreditSwitchTrue = false;
    /**
     * When false, callToRemoveStoreCreditAndFreePoints asks the server to remove free points. When
     * true, it asks to keep them.
     */
    private boolean isMyFreePointsSwitchTrue = false;
    /**
     * Recomputed on every successful cart load by isProductHavingQtyMoreThanLimit.
     * TryFreeCheckOutProcess checks it before letting a try-for-free order proceed.
     */
    private boolean isProductHaveMoreQtyThanLimit = false;

    /**
     * Set by the remove-non-eligible observer just before it reloads the cart. UpdateViewCartData
     * consumes it once to re-run TryFreeCheckOutProcess on the refreshed cart.
     */
    private boolean isFromRemoveNonEligibleProduct = false;
    private RelativeLayout rlSubTotal, rlMyFreePoints, rlMyFreePointsView;
    /**
     * isViewMore tracks whether the full charge note is expanded. isClicked is set when a coupon
     * is present or applied and cleared when it is removed, and it selects the branch in
     * updateSummaryView.
     */
    private boolean isViewMore = false, isClicked;
    private String strSimilarFilter = "", strRecomfilter = "";
    /**
     * Line count of the collapsed charge note, measured after layout in UpdateViewCartData. Read
     * more is shown and toggles only when it exceeds 2.
     */
    private int toBeChargeTodayMessageLineCount;
    /**
     * isStoreCreditApplied is set to "0" in init and forwarded to the paid checkout handoff.
     * updatedGrandTotalValue holds the response's old grand total, or "" when absent, and
     * overrides the checkout button amount.
     */
    private String isStoreCreditApplied, updatedGrandTotalValue = "";
    /**
     * Quantity to keep when a size change merges into an existing line. It is the smaller of the
     * new size's max quantity and the edited line's quantity.
     */
    private int updatedQty;
    /**
     * These request models are kept as fields so each observer can pass the exact request it
     * answered into the error event. Each call method replaces its model before sending.
     */
    RemoveStoreCreditParam removeStoreCreditParam = new RemoveStoreCreditParam();
    MoveCartParam moveCartParam = new MoveCartParam();
    RemoveCartRequestModel removeCartRequestModel = new RemoveCartRequestModel();
    SaveShippingMethodRequestModel saveShippingMethodRequestModel = new SaveShippingMethodRequestModel();
    EditCartRequestModel editCartRequestModel = new EditCartRequestModel();
    ApplyCouponRequestModel applyCouponRequestModel = new ApplyCouponRequestModel();

    /**
     * The work must run in this order. init binds views and loads country data that setLabels and
     * setData need, and handelApi registers observers before onResume issues the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setLayoutDirection(this);
        content = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_cart_listing_new, content, true);
        // Reset before init, which then sets the checkout mode from the buy-now setting, so a mode
        // left over from an earlier visit does not carry into this screen.
        MyApplicationClass.checkoutMethodType = 0;

        // initializing common resources
        init();
        setLabels();
        setData();
        handelApi();
    }

    /**
     * Wires the toolbar logo and back button and mirrors the toolbar for the Arabic locale. It
     * also decides whether the legacy checkout button becomes clickable at all.
     */
    private void setData() {
        // The logo returns to home with NEW_TASK and CLEAR_TASK, which clears the back stack
        // including this screen. The extra tells home it was opened from elsewhere.
        toolimage.setOnClickListener(view -> {
            try {

                GlobleVariables.SELECTED_TAB = "0";

                Intent mainIntent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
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

        // For the "ar" locale the back arrow is rotated 180 degrees and the toolbar is laid out
        // right to left. Every other locale resets both to left-to-right.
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

        // When the stored stock status is false, the checkout button listener is never attached
        // and the out-of-stock sheet is shown immediately.
        if (cedSessionManagement.getStockStatus()) {
            checkout_button.setOnClickListener(this);
        } else {
            showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.out_of_stock),
                    "out_of_stock"));
        }
    }

    /**
     * The flags are inverted: a switch that is off sends "true" for removal. With both switches
     * off, for example, the request asks the server to drop both free points and store credit. Its
     * observer reloads the cart whatever the result. It always sends isTry "false".
     */
    private void callToRemoveStoreCreditAndFreePoints() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        removeStoreCreditParam = new RemoveStoreCreditParam();
        removeStoreCreditParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        removeStoreCreditParam.setStoreId(cedSessionManagementLogin.getStoreId());
        removeStoreCreditParam.setHashkey(cedSessionManagementLogin.getHahkey());
        if (!isMyFreePointsSwitchTrue) {
            removeStoreCreditParam.setPoints_removed("true");
        } else
            removeStoreCreditParam.setPoints_removed("false");
        if (!isStoreCreditSwitchTrue) {
            removeStoreCreditParam.setStorecredit_removed("true");
        } else
            removeStoreCreditParam.setStorecredit_removed("false");
        removeStoreCreditParam.setCountryId(ViewUtils.getCountryCode(this));
        removeStoreCreditParam.setIsTry("false");
        cartViewModel.callToRemoveStoreCredit(removeStoreCreditParam);
    }

    /**
     * Fills every static label from the server label store, falling back to bundled strings. It
     * needs country from init. The try-for-free button gets a placeholder amount of 0 until
     * updateSummaryView fills in the real total.
     */
    private void setLabels() {
        txtItems.setText(Util.setLabel(getApplicationContext(), getString(R.string.items), "items"));
        tryItFreeTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.try_it_free), "try_it_free"));
        txtTitle.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_box), "my_box"));
        storeCreditAmnt.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit), "store_credit"));
        product_name.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal), "subtotal"));
        tvSubtotalLabelTHA.setText(Util.setLabel(getApplicationContext(), getString(R.string.subtotal), "subtotal"));
        discountName.setText(Util.setLabel(getApplicationContext(), getString(R.string.discount), "discount"));
        // Only the exact locale "en" uses the English currency code here. Any other locale value
        // falls through to the Arabic code.
        if (cedSessionManagementLogin.getStoreLocale().equals("en")) {
            discountAmnt.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
        } else {
            discountAmnt.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
        }
        storeCreditLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.store_credit), "store_credit"));
        shippingLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.shipping), "shipping"));
        codFeeLabel.setText(Util.setLabel(getApplicationContext(), getString(R.string.codfee), "cod_fee"));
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
        viewAllNotes.setPaintFlags(viewAllNotes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // This overwrites the button text set a few lines earlier, adding the amount "0" and the
        // currency code in the same label, amount, currency order that updateSummaryView uses
        // later.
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

    /**
     * Shows how many free trials remain. The total count comes from settings with a default of 30
     * and throws if that setting is not numeric. ViewUtils turns remaining and total into header
     * text, description text, a colour code and a percentage.
     */
    private void setRemainingTryItSeekBar(int Remaining_Item) {
        TryItFreeProgress progress = ViewUtils.getTryItFreeProgress(this, Remaining_Item, Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(
                AppConstant.TOTAL_TRY_FREE_COUNT, "30"))
        ));
        remaining_try_order_tv.setText(progress.getHeaderLabel());
        free_trials_are_limited.setText(progress.getDescriptionLabel());
        txtRemainingCount.setText(String.valueOf(Remaining_Item));
        // At zero the bar and count are hidden and the notify-me link is shown instead. Its tap
        // opens showNotifyMePopup.
        if (Remaining_Item == 0) {
            tryItFreeSeekBar.setVisibility(View.GONE);
            txtRemainingCount.setVisibility(View.GONE);
            txtNotifyMe.setVisibility(View.VISIBLE);
        } else {
            tryItFreeSeekBar.setVisibility(View.VISIBLE);
            txtRemainingCount.setVisibility(View.VISIBLE);
            txtNotifyMe.setVisibility(View.GONE);
            // The progress value is inverted before display. If ViewUtils reports 30, the bar is
            // set to 70. Math.round on a double yields a long, hence the int cast.
            ColorStateList stateList = ColorStateList.valueOf(Color.parseColor(progress.getColor_Code()));
            tryItFreeSeekBar.setProgressTintList(stateList);
            int reverseProgress = (int) Math.round(100 - progress.getProgress());
            tryItFreeSeekBar.setProgress(reverseProgress);
        }

    }

    /**
     * Asks the server to move the current cart into a separate try-it cart. On a "true" result the
     * observer saves the returned cart id and opens FreeCartListActivity.
     */
    private void callMoveToCart() {
        mProgressBar.setVisibility(View.VISIBLE);
        moveCartParam = new MoveCartParam();
        moveCartParam.setCart_id(cedSessionManagement.getCartId());
        moveCartParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        moveCartParam.setStoreId(cedSessionManagementLogin.getStoreId());
        moveCartParam.setCountry_id(ViewUtils.getCountryCode(this));
        cartViewModel.callToMoveCart(moveCartParam);
    }



// region Update Summary View

    /**
     * Updates the cart summary views (shipping, discount, totals and checkout labels) from the cart data.
     */
    @SuppressLint("SetTextI18n")
    private void updateSummaryView() {
        // A null, "0" or empty shipping charge shows the free label. Otherwise the amount is
        // followed by the locale's currency code. This overwrites the currency-first text set
        // earlier in UpdateViewCartData.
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
        // The discount row appears only for a non-empty discount that parses above 0. A value like
        // "-5" or "0" hides it, and a non-numeric value throws.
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
        // Try-for-free mode swaps the normal subtotal for the try-free subtotal block, shows the
        // to-be-charged-today row and strikes through the order total.
        if (MyApplicationClass.checkoutMethodType == 1) {

            rlSubTotal.setVisibility(View.GONE);
            llTryFreeView.setVisibility(View.VISIBLE);
            llSubTotalTHA.setVisibility(View.VISIBLE);
            TVFreeToTryTHA.setVisibility(View.VISIBLE);
            tvContinueBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.black__background));
            tvContinueBtn.setText(Util.setLabel(this, getResources().getString(R.string.continueeToTry), LabelKey.CONTINUE_TO_TRY));
            relToBeChargeToday.setVisibility(View.VISIBLE);
            if (cedSessionManagementLogin.getStoreLocale().equals("en")) {
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeEn()));
                orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // A doStrike of exactly "1" shows the strike value as the visible price and puts
                // it on the try button. Otherwise the try button carries the grand total without
                // currency.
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
                orderTotalAmnt.setText(String.format("%s %s", "0", country.getCurrencyCodeAr()));
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeAr()));
                orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Only the non-English branch of try mode fills the to-be-charged-today amount,
                // with "0" when the server value is empty.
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

            // The try-free subtotal uses the full total without currency. Its currency code is
            // re-read from ViewUtils rather than from the country field.
            if (Util.notNullEmpty(cartListModel.getData().getFulltotal_without_currency())) {
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                    subtotalTHA.setText(String.format("%s %s", cartListModel.getData().getFulltotal_without_currency(), ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()));
                } else {
                    subtotalTHA.setText(String.format("%s %s", cartListModel.getData().getFulltotal_without_currency(), ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()));
                }
            }
        } else {
            // Paid or unchosen mode hides the try-free rows and fills the to-be-charged-today
            // amount for both locales, with 0 when the server sends nothing.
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
            // Both branches store the grand total without currency in the inherited grand_total
            // field. The next block then rewrites orderTotalAmnt with the currency, so the bare
            // value set in the else branch never stays visible.
            if (!isClicked) {
                subtotal.setText(amounttopay);
                grand_total = cartListModel.getData().getGrandtotalWithoutCurrency();
            } else {
                grand_total = cartListModel.getData().getGrandtotalWithoutCurrency();
                subtotal.setText(amounttopay);
                orderTotalAmnt.setText(grand_total);
            }
            // Here "en" picks the English currency code and anything else picks Arabic. The legacy
            // checkout button shows the label with the amount in parentheses.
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
        // This runs after both mode branches, so a non-empty old grand total from the response
        // always wins on the checkout button over the current grand total.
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

    /*
     * The shopping cart screen.
     */


    private void UpdateViewCartData() {
        // A success value of "false" inside data means an empty or unusable cart. The cart panel
        // is hidden and the empty view is built once per empty streak.
        if (cartListModel.getData().getSuccess() != null && cartListModel.getData().getSuccess().equals("false")) {


            back_btn_new.setVisibility(View.GONE);
            cartNewRL.setVisibility(View.GONE);
            bottom_toolbar.setVisibility(View.VISIBLE);
            if (!isEmptyViewVisible) {
                setEmptyView(cartListModel.getRecommendedProducts());
            }
        } else {
            // A non-empty old grand total replaces the stored value, and an empty field in the
            // response clears it.
            if (Util.notNullEmpty(cartListModel.getData().getOldgrandtotalWithoutCurrency())) {
                this.updatedGrandTotalValue = cartListModel.getData().getOldgrandtotalWithoutCurrency();
            } else {
                this.updatedGrandTotalValue = "";
            }

            // Recomputes the per-product quantity flag before anything else reads the new
            // response.
            isProductHavingQtyMoreThanLimit();


            // Stores the COD charge for other screens. It is only written when the response
            // carries a value, so an absent charge keeps the previous pref.
            if (cartListModel.getData().getCodCharge() != null) {
                Pref.setValue(getApplicationContext(), AppConstant.COD_CHARGES, cartListModel.getData().getCodCharge().toString());
            }

            bottom_toolbar.setVisibility(View.VISIBLE);
            if (llMainEmptyView != null) {
                llMainEmptyView.setVisibility(View.GONE);
            }
            // The inherited countryCheckout field takes whether COD is enabled for the current
            // country, for the checkout handoff.
            countryCheckout = cartListModel.getData().getIsCodEnableForCountry();


            // Tags each cart line that matches a stored gift card by child product id. It copies
            // the recipient name, phone, message and the three custom option ids, which
            // callEditGiftCardApi later needs to rebuild the custom options.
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
                // After this pass, the stored COD-disable flag is "1" if any cart line matches a
                // gift card, and empty otherwise.
                boolean isGiftCardInCart = false;
                for (int i = 0; i < cartListModel.getData().getProducts().size() && !isGiftCardInCart; i++) {
                    for (int j = 0; j < giftCardArray.size(); j++) {
                        if (!giftCardArray.get(j).getChild_product_id().equals(cartListModel.getData().getProducts().get(i).getChild_product_id())) {
                            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
                        } else {
                            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "1");
                            isGiftCardInCart = true;
                            break;
                        }
                    }
                }
                // Whenever gift cards are known, the COD-enable pref is cleared.
                // checkShippingMethod on a later resume then sees it as not "1".
                Pref.setValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "");
            } else {
                Pref.setValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
            }
            // The applied-coupon card shows only when the coupon is non-empty and the discount
            // flag is true. Otherwise the entry row is shown so a code can be typed.
            if (cartListModel.getData().getCoupon() != null && !cartListModel.getData().getCoupon().equals("") && cartListModel.getData().getDiscount()) {
                couponApplyCV.setVisibility(View.VISIBLE);
                relCouponCode.setVisibility(View.GONE);

                // The literal text "null" is treated like a missing amount, so the saved line
                // shows only the label.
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
            // An empty remaining-try count is skipped. A non-numeric one would throw from
            // Integer.parseInt inside the seek bar update.
            if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingTryItCount() != null && !cartListModel.getData().getTryFree().getRemainingTryItCount().equals("")) {
                setRemainingTryItSeekBar(Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()));
            }


            // Picks the wording for the used amount. Used above total and used equal to total both
            // use the XY view, with the flag telling them apart, and anything lower shows the
            // remaining amount. Both values must parse as numbers.
            if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingAmountLimit() != null && !cartListModel.getData().getTryFree().getRemainingAmountLimit().equals("")
                    && cartListModel.getData().getTryFree().getUsedAmountLimit() != null && !cartListModel.getData().getTryFree().getUsedAmountLimit().equals("")) {

                if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) > Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(CartListingNew.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country, false));

                } else if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) == Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(CartListingNew.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country, true));
                } else {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountView(CartListingNew.this, cedSessionManagementLogin.getStoreLocale(), cartListModel, country));
                }
            }



            // Caches the whole response as JSON in the session. It then builds a fresh adapter
            // over the response's product list, so the adapter and cartListModel share that list.
            cedSessionManagement.saveCartData(new Gson().toJson(cartListModel));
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

            // In try mode the free-shipping card is hidden. In other modes a remaining value of
            // 0.0 means the order qualifies and -1.0 hides the card.
            if (MyApplicationClass.checkoutMethodType == 1) {
                freeShippingCV.setVisibility(View.GONE);
            } else {
                if (cartListModel.getData().getFreeShippingRemaining() == 0.0) {
                    freeShippingTV.setText(Util.setLabel(CartListingNew.this, getString(R.string.your_order_qualify_for_free_shipping), "your_order_qualify_for_free_shipping"));
                    freeShippingTV.setTextColor(ContextCompat.getColor(CartListingNew.this, R.color.black));
                    seek_bar.setProgress(100);
                    seek_bar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#fbad18")));
                    freeShippingCV.setVisibility(View.VISIBLE);
                } else if (cartListModel.getData().getFreeShippingRemaining() == -1.0) {
                    freeShippingCV.setVisibility(View.GONE);
                } else {
                    // Progress is the share of the minimum order amount already reached. With a
                    // remaining value of 50 and a minimum of 200 (the default), progressCal is 25
                    // and the bar shows 75.
                    double orderAmount = Double.parseDouble(Pref.getValue(CartListingNew.this, AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, String.valueOf(200)));
                    double progressCal = (cartListModel.getData().getFreeShippingRemaining() * 100) / orderAmount;

                    int progress = 100 - (int) progressCal;
                    seek_bar.setProgress(progress);
                    freeShippingCV.setVisibility(View.VISIBLE);

                    // The label's "*" placeholder is turned into "@" and split there. The
                    // remaining amount and currency label are inserted between the two parts. If
                    // the label has no placeholder, the amount is simply appended after the whole
                    // label.
                    String promoAmountString = Util.setLabel(CartListingNew.this, getResources().getString(R.string.want_free_shipping_remaining), "free_shipping_remaining").replace("*", "@");
                    String[] parts = promoAmountString.split("@");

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


            // Saves the server cart id only when it is non-empty, so an empty field keeps the
            // stored id for later requests.
            if (cartListModel.getData().getCartId() != null && !cartListModel.getData().getCartId().isEmpty()) {
                cedSessionManagement.savecartid(cartListModel.getData().getCartId());
            }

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
            // The inherited shipping_amount, discount_amount, amounttopay, storeCreditValue and
            // tax_amount fields are refreshed below only from non-null response values, and the
            // checkout flow reads them.
            if (cartListModel.getData().getShippingChargeNew() != null) {
                shipping_amount = cartListModel.getData().getShippingChargeNew();
            }
            if (cartListModel.getData().getCodCharge() != null) {
                codFeeAmnt.setText(Util.setLabel(getApplicationContext(), getString(R.string.sar), "sar") + " " + cartListModel.getData().getCodCharge());
            } else {
                codFeeAmnt.setText(Util.setLabel(getApplicationContext(), getString(R.string.sar), "sar") + " 0");
            }
            // COD counts as selected only when the charge's integer part is above 0. A charge of
            // 0.5, for example, gives "0".
            if (cartListModel.getData().getCodCharge() != null && cartListModel.getData().getCodCharge().intValue() > 0) {
                isSelectedCOD = "1";
            } else {
                isSelectedCOD = "0";
            }

            // A non-null coupon marks the coupon as applied, saves it to the session and fills the
            // input. A null coupon clears the input.
            if (cartListModel.getData().getCoupon() != null) {
                isClicked = true;
                cedSessionManagement.saveAppliedCoupan(cartListModel.getData().getCoupon());
                couponcode.setText(cartListModel.getData().getCoupon());
            } else {
                couponcode.setText("");
            }


            // When the user typed a coupon on this screen, the field shows the server's coupon
            // value again, which may be null.
            if (couponCode != null && !couponCode.equals("")) {
                couponcode.setText(cartListModel.getData().getCoupon());
            }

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


            // Charge notes appear only in try mode. Title and description are shown when both
            // exist, and the missing part's view is hidden when only one exists.
            if (MyApplicationClass.checkoutMethodType == 1) {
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


            // Line counts are only known after layout, so the check is posted to the view's queue.
            // Two lines or fewer hide the read-more toggle.
            tvMessageMore.post(() -> {
                toBeChargeTodayMessageLineCount = tvMessageLess.getLineCount();
                if (toBeChargeTodayMessageLineCount <= 2) {
                    viewAllNotes.setVisibility(View.GONE);
                } else {
                    viewAllNotes.setVisibility(View.VISIBLE);
                }
            });

            // The layer map's values become the adapter list. Their order follows the map returned
            // by the model, not any sort done here.
            if (cartListModel.getData().getProductLayers() != null) {
                productsLayerModelsList.clear();
                productsLayerModelsList = new ArrayList<>(cartListModel.getData().getProductLayers().values());
                CartProductsLayerAdapter adapter = new CartProductsLayerAdapter(this, this, productsLayerModelsList);
                ProductsLayerRV.setAdapter(adapter);
            }
            // Re-attaches the apply-coupon click listener on every load. The new listener replaces
            // the previous one.
            callMethodCoupanSelect();


            updateSummaryView();

            cartNewRL.setVisibility(View.VISIBLE);
            back_btn_new.setVisibility(View.VISIBLE);
        }

        // After a non-eligible removal, the refreshed cart goes straight back into the
        // try-for-free checks. Any other reload resets the continue-tap counter.
        if (isFromRemoveNonEligibleProduct) {
            isFromRemoveNonEligibleProduct = false;
            TryFreeCheckOutProcess();
        } else {
            ContinueBtnClick = 0;
        }

        // When a default address exists, it is written to the session as the billing JSON used
        // later in checkout.
        if (cartListModel.getData().getDefaultAddress() != null) {
            updateAddress();

        }
    }

    /**
     * Serialises the default address into the JSON keys the checkout flow reads. The billing name
     * is first and last name joined by a space, and the email comes from the login session rather
     * than the address. A JSONException leaves the stored JSON unchanged.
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






    /**
     * Registers one observer per CartViewModel stream. It must run before any request is sent,
     * which onCreate guarantees by calling it before onResume can fire. Observers are tied to this
     * activity's lifecycle.
     */
    @SuppressLint("SetTextI18n")
    private void handelApi() {
        cartViewModel.viewCartLiveData.observe(this, carts -> {

            // Re-enables touches that callCartListApi disabled while the request was in flight.
            ViewUtils.setUserInteractionEnable(this);
            if (Util.notNullEmpty(carts) && carts.toString() != null) {
                // A success value of "false" is reported to the error event with the request model
                // and endpoint name before normal handling continues.
                if (Util.notNullEmpty(carts.get(0).getSuccess()) && carts.get(0).getSuccess().equals("false"))
                    com.fennetor.ourapp.Util.callErrorEvent(this, carts.get(0).getMessage(), cartRequestModel, CartListingNew.class.getSimpleName(), "rest/V1/mobiconnect/checkout/viewcart");
            }
            mProgressBar.setVisibility(View.GONE);
            // Clears the out-of-stock flag before the inherited cart-count refresh runs.
            out_of_stock = false;

            GetCartCountData();

            // Null or empty results stop here, leaving the previous screen state in place.
            if (carts == null || carts.isEmpty() || !Util.notNullEmpty(carts))
                return;

            // "invalid_country" wipes all stored preferences and restarts at Ced_MainActivity with
            // the back stack cleared; NEW_TASK together with CLEAR_TASK leaves no older screen to
            // return to.
            if (carts.get(0).getSuccess() != null && !carts.get(0).getSuccess().equals("") && carts.get(0).getSuccess().equals("invalid_country")) {
                Pref.clearAllData(this);
                Intent i = new Intent(this, Ced_MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                return;
            }

            // The callback returns right after finish() above, so nothing more is processed after
            // an invalid_country restart.
            cartListModel = carts.get(0);
            // Data present means a real cart. Opening it fires the try-open-cart tracking event in
            // try mode and the normal open-cart analytics event otherwise, and then the views are
            // rebuilt.
            if (cartListModel.getData() != null) {
                out_of_stock = false;
                isEmptyViewVisible = false;
                if (MyApplicationClass.checkoutMethodType == 1)
                    MyApplicationClass.getApplication().trackAdjustEventForTryOpenCart(cartListModel.getData().getGrandtotal(),cartListModel.getData().getGrandtotalWithoutCurrency());
                else
                    MyApplicationClass.getApplication().callAnalyticsEventForOpenCart(cartListModel.getData().getGrandtotal(),cartListModel.getData().getGrandtotalWithoutCurrency());
                UpdateViewCartData();
            } else {
                // A response without data shows the empty view and selects the search tab.
                back_btn_new.setVisibility(View.GONE);
                cartNewRL.setVisibility(View.GONE);
                bottom_toolbar.setVisibility(View.VISIBLE);
                if (!isEmptyViewVisible)
                    setEmptyView(cartListModel.getRecommendedProducts());
                tabBarSelection("search");
            }
        });

        // Answers callRemoveNonEligibleProductsFromCart. On "true" it sets the flag so the reload
        // re-runs the try-for-free checks automatically.
        cartViewModel.removeViewCartLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (Util.notNullEmpty(s.get(0).getSuccess()) && s.get(0).getSuccess().equals("true")) {
                isFromRemoveNonEligibleProduct = true;

                callCartListApi();
            }
        });


        // Reads the first data entry's status. On "true", every line with the same product id, for
        // example other sizes, is marked wishlisted, and the snackbar names the tapped product.
        // The broadcast is sent on all addon-enabled outcomes.
        cartViewModel.addWishListLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (!s.isEmpty() && s.get(0).getData().get(0).getStatus().equals("true")) {
                    cartListModel.getData().getProducts().get(wishListPosition).setIs_wishlist("1");
                    for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {
                        if (cartListModel.getData().getProducts().get(wishListPosition).getProduct_id().equals(cartListModel.getData().getProducts().get(i).getProduct_id())) {
                            cartListModel.getData().getProducts().get(i).setIs_wishlist("1");
                        }
                    }
                    cartListAdapter.notifyDataSetChanged();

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
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        });

        // Mirrors the add observer with "0". The broadcast lets other screens refresh their
        // wishlist counts.
        cartViewModel.removeWishListLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (!s.isEmpty() && s.get(0).getData().get(0).getStatus().equals("true")) {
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
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                } else {
                    if (!s.isEmpty()
                            && s.get(0).getData().get(0).getStatus().equals("false")) {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), s.get(0).getData().get(0).getMessage(), Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                        snackbar.show();
                    }
                    // As in the add observer, the broadcast is also sent on the non-success
                    // branch, so listeners refresh their counts.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            } else {
                showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"));
            }
        });

        // On "removed_successfully" the row is animated out. With no merge pending the cart
        // reloads. After a merge delete, the size edit for editCartPosition is sent next. Any
        // other success value shows the server message.
        cartViewModel.removeCartLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s) && Util.notNullEmpty(s.get(0).getSuccess()) && s.get(0).getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),removeCartRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/delete");
            if (Ced_FunctionalityList.getExtensionAddon()) {
                if (mProgressBar != null && mProgressBar.isShown())
                    mProgressBar.setVisibility(View.GONE);
                if (s.size() > 0 && s.get(0).getSuccess().equals("removed_successfully")) {
                    cartListAdapter.removeItemWithAnimation(removeCartPosition);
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

        // The field is restored from couponCode before checking the result. "true" shows a toast
        // with the code and reloads. "false" with an empty message builds an invalid-coupon text
        // around the typed code.
        cartViewModel.applyCouponLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s)&&s.get(0).getCartId() != null && Util.notNullEmpty(s.get(0).getCartId().getSuccess()) && s.get(0).getCartId().getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getCartId().getMessage(),applyCouponRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/coupon");
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (Ced_FunctionalityList.getExtensionAddon()) {
                couponcode.setText(couponCode);
                if (s.get(0).getCartId().getSuccess().equals("true")) {
                    isClicked = true;
                    ViewUtils.showToast(this,
                            Util.setLabel(getApplicationContext(), getString(R.string.you_can_use_the_discount_coupon_code), "you_can_use_the_discount_coupon_code") + " "
                                    + couponcode.getText().toString(), Toast.LENGTH_LONG);
                    // The inherited viewcart_grandtotal marker is set to "Checkout_Summary" after
                    // a coupon change.
                    viewcart_grandtotal = "Checkout_Summary";

                    callCartListApi();

                } else if (s.get(0).getCartId().getSuccess().equals("false")) {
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

        // On "true" the coupon state is fully cleared from the flag, the input, the couponCode
        // field and the session before the cart reloads, so the next load shows the entry row.
        cartViewModel.removeCouponLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s)&&s.get(0).getCartId() != null && Util.notNullEmpty(s.get(0).getCartId().getSuccess()) && s.get(0).getCartId().getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getCartId().getMessage(),applyCouponRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/coupon");
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // A null or empty response falls to the generic try-later sheet, as does a disabled
            // addon.
            if (Ced_FunctionalityList.getExtensionAddon() && s != null && s.size() > 0) {
                if (s.get(0).getCartId().getSuccess().equals("true")) {
                    isClicked = false;
                    ViewUtils.showToast(this, Util.setLabel(getApplicationContext(), getString(R.string.you_canceled_the_discount_coupon_code), "you_canceled_the_discount_coupon_code"),
                            Toast.LENGTH_LONG);
                    couponcode.setText("");
                    couponCode = "";
                    cedSessionManagement.clearCoupanCode();
                    viewcart_grandtotal = "Checkout_Summary";
                    callCartListApi();

                } else if (s.get(0).getCartId().getSuccess().equals("false"))
                    showBottomSheetDialog(s.get(0).getCartId().getMessage());
            } else
                showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"));

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

        });

        // Replaces the stored gift cards only when results exist. Every path then continues the
        // load, either through a click on imgNewSwitch or by reloading the cart.
        cartViewModel.giftCardLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (s != null && !s.isEmpty() && s.get(0).getResult() != null) {
                giftCardArray.clear();
                giftCardArray.addAll(s.get(0).getResult());
            }
            if (cedSessionManagementLogin.isLoggedIn()) {
                if (isStoreCreditSwitchTrue)
                    imgNewSwitch.performClick();
                else
                    callCartListApi();
            } else
                callCartListApi();
        });

        // The shipping save only clears COD for this screen. Whatever its result, loading
        // continues through viewCartFlow.
        cartViewModel.saveShippingMethodLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s) && !s.get(0).getSuccess())
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),saveShippingMethodRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/saveshippingpayament");
            viewCartFlow();
        });

        // An empty response or "true" continues to viewCartFlow. Any other value shows the
        // max-quantity message with both "X*" and "*X" replaced by the edited line's selected
        // option value.
        cartViewModel.editCartLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s) && Util.notNullEmpty(s.get(0).getSuccess()) && s.get(0).getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),editCartRequestModel,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/editcart");

            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (s == null || s.isEmpty())
                viewCartFlow();
 else if (s.get(0).getSuccess().equals("true"))
                viewCartFlow();
            else
                showBottomSheetDialog(Util.setLabel(this, getString(R.string.you_can_not_add_more_than_five_quantity), LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_5_QUANTITY)
                        .replace("X*", cartListModel.getData().getProducts().get(editCartPosition).getOptions_selected().get(0).getValue())
                        .replace("*X", cartListModel.getData().getProducts().get(editCartPosition).getOptions_selected().get(0).getValue()));

        });

        // After a gift card edit, logged-in users refetch gift cards, whose observer then reloads
        // the cart. Guests reload directly.
        cartViewModel.editGiftCardLiveData.observe(this, s -> {
            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (cedSessionManagementLogin.isLoggedIn())
                callGiftListApi();
            else
                callCartListApi();
        });

        // Only "true" saves the returned try-it cart id and opens the try-it cart screen. Other
        // results just hide the progress bar.
        cartViewModel.moveCartLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s) && Util.notNullEmpty(s.get(0).getSuccess()) && s.get(0).getSuccess().equals("false"))
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),moveCartParam,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/movecart");

            if (mProgressBar != null && mProgressBar.isShown())
                mProgressBar.setVisibility(View.GONE);
            if (s.get(0).getSuccess() != null && !s.get(0).getSuccess().equals("") && s.get(0).getSuccess().equals("true")) {
                cedSessionManagement.saveTryItCartId(s.get(0).getCartId());
                startActivity(new Intent(this, FreeCartListActivity.class));
                overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
            }



        });
        // Both store-credit observers log a false success and then reload the cart whatever the
        // outcome.
        cartViewModel.applyStoreCreditPointsLiveData.observe(this, s -> {
            if(Util.notNullEmpty(s) && !s.get(0).getSuccess())
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),removeStoreCreditParam,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/removeStoreCreditPoints");
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            callCartListApi();
        });
        cartViewModel.removeStoreCreditPointsLiveData.observe(this, s -> {
            // The "[null]" check skips lists holding a single null element before any element is
            // dereferenced.
            if(!s.toString().equals("[null]")&&Util.notNullEmpty(s) && s.get(0).getSuccess() != null && !s.get(0).getSuccess())
                com.fennetor.ourapp.Util.callErrorEvent(this,s.get(0).getMessage(),removeStoreCreditParam,CartListingNew.class.getSimpleName(),"rest/V1/mobiconnect/checkout/removeStoreCreditPoints");
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            callCartListApi();
        });




    }

    /**
     * Builds the recommended-products request from the current country and the saved gender,
     * defaulting to "1". Guests use store id "2".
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



    /**
     * Binds every view, creates the view model and session stores, and reads settings. It fixes
     * the checkout mode from the buy-now setting and attaches the click handlers for the
     * try-for-free, checkout, continue and notes controls. It must run before setLabels and
     * setData.
     */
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
        // The legacy checkout button stays hidden until a successful cart load makes it visible.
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
        // Both limits are parsed from text, so a non-numeric setting or phone limit throws here
        // during onCreate.
        lenght = Integer.parseInt(realmManager.getSetting(AppConstant.GIFT_MESSAGE_CHAR_LIMIT, String.valueOf(140)));
        cartRequestModel = new CartRequestModel();
        isStoreCreditApplied = "0";
        defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
        relMainView.setVisibility(View.VISIBLE);

        // Calls on the same view replace each other's gravity, so the last call for each view is
        // the one that takes effect.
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

        // The try-more-get-more card shows only when the try-free setting is exactly "1".
        if (realmManager.getSetting(AppConstant.TRY_FREE_ISACTIVE, "0").equals("1")) {
            CVTryMoreGetMore.setVisibility(View.VISIBLE);
        } else {
            CVTryMoreGetMore.setVisibility(View.GONE);
        }

        // The buy-now setting fixes the mode. "1" gives paid only (type 2), "2" gives try for free
        // only (type 1), and any other value, including the default "3", shows both options with
        // type 0 so the user must choose.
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

        // Places the cursor after any existing coupon text.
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

        // The info tap is refused when the grand total exceeds the maximum try amount (default
        // 500.00) or the item quantity exceeds the maximum count (default 1). A 620 total, for
        // example, opens the not-available popup instead of the info image.
        imgTryItFreeInfo.setOnClickListener(v -> {
            if (cartListModel != null) {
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

        // A remaining try count of 0 or less blocks first, then the amount and quantity limits.
        // Only a cart passing both is moved into the try-it cart.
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

        // When the setting is "2", this tile just forwards to continue. Otherwise a first tap
        // selects try mode, restyles the buttons, hides the free-shipping card and reloads with
        // isTry "true", and a second tap while selected resets to unchosen.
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
                MyApplicationClass.checkoutMethodType = 1;
                cartListAdapter.notifyDataSetChanged();
                freeShippingCV.setVisibility(View.GONE);
                callCartListApi();
            } else {
                setAsDefault();
            }
        });

        // The paid counterpart. Setting "1" forwards to continue, a first tap selects type 2 and
        // reloads with isTry "false", and a tap while already paid resets to unchosen.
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
                ContinueBtnClick = 0;
                callCartListApi();
            } else {
                setAsDefault();
            }
        });

        // Dispatches on the mode. Unchosen asks for a choice, try counts the tap and runs the try
        // checks, and paid checks stock and login. For paid, a skipAddress of "1" opens the
        // summary directly; otherwise the cart goes to the inherited checkout handler with the
        // coupon, shown total, store-credit flag and COD flag.
        tvContinueBtn.setOnClickListener(v -> {
            if (MyApplicationClass.checkoutMethodType == 0) {
                showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.please_select_check_out_method), LabelKey.PLEASE_SELECT_CHECK_OUT_METHOD));
            } else if (MyApplicationClass.checkoutMethodType == 1) {
                ContinueBtnClick = ContinueBtnClick + 1;
                TryFreeCheckOutProcess();
            } else if (MyApplicationClass.checkoutMethodType == 2) {
                if (out_of_stock) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.product_out_of_stock_alert), "some_of_your_products_are_out_of_stock"));
                } else {
                    if (cedSessionManagementLogin.isLoggedIn()) {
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

        // The toggle does nothing for notes of two lines or fewer. Otherwise it swaps between the
        // collapsed and full note views and flips the link text.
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





    /**
     * Returns to the unchosen mode, restores both buttons' default styling and reloads the cart
     * with isTry "false".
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
     * Each call writes the message into the inline error view as well and shows a new bottom sheet
     * fragment with the message in its arguments.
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
     * Runs the try-for-free checks in a fixed order; the first failing one shows its message and
     * stops. Guests go to login with tag "2". Ineligible products only trigger removal on the
     * second continue tap: the first tap falls through to the not-eligible message.
     */
    private void TryFreeCheckOutProcess() {
        if (cedSessionManagementLogin.isLoggedIn()) {
            boolean isProductEligiable = checkAllProductsEligible();
            if (!isProductEligiable && ContinueBtnClick == 2) {
                ContinueBtnClick = 0;
                callRemoveNonEligibleProductsFromCart();
            } else if (cartListModel != null) {

                // The first-order rule refuses totals at or below the restriction amount (default
                // 300). Every "X" in the label is replaced with that amount and the currency code.
                if (Double.parseDouble(cartListModel.getData().getFulltotal_without_currency()) <= Double.parseDouble(realmManager.getSetting("first_order_restriction_amount", "300"))) {

                    String errorFirstRestrictionAdminXBuilder = Util.setLabel(this, getResources().getString(R.string.first_order_total_less_admin_x), LabelKey.FIRST_ORDER_TOTAL_LESS_ADMIN_X);
                    if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                        showBottomSheetDialog(errorFirstRestrictionAdminXBuilder.replace("X", realmManager.getSetting("first_order_restriction_amount", "300") + " " + country.getCurrencyCodeAr()));
                    } else {
                        showBottomSheetDialog(errorFirstRestrictionAdminXBuilder.replace("X", realmManager.getSetting("first_order_restriction_amount", "300") + " " + country.getCurrencyCodeEn()));
                    }



                } else if (Double.parseDouble(String.valueOf(cartListModel.getData().getAmounttopay_without_currency())) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00"))) && cartListModel.getData().getItemsQty() <= Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))) {
                    String errorMoreThanPrice;
                    if (isProductEligiable) {
                        errorMoreThanPrice = Util.setLabel(this, getResources().getString(R.string.error_more_than_price),LabelKey.ERROR_MORE_THAN_PRICE);
                    } else {
                        errorMoreThanPrice = Util.setLabel(this, getString(R.string.error_not_eligible_try_more_than_price),LabelKey.ERROR_NOT_ELIGIBLE_TRY_MORE_THAN_PRICE);
                    }
                    String price = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500");
                    StringBuilder builder = new StringBuilder();
                    StringBuilder sb;
                    if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
                        sb = builder.append(price).append(" ").append(country.getCurrencyCodeAr()).append(" ");
                    } else {
                        sb = builder.append(price).append(" ").append(country.getCurrencyCodeEn()).append(" ");
                    }

                    showBottomSheetDialog(errorMoreThanPrice.replace("XX", sb.toString()));

                } else if (cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1"))) && Double.parseDouble(String.valueOf(cartListModel.getData().getAmounttopay_without_currency())) <= Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00")))) {
                    String errorMoreThanQty;
                    if (isProductEligiable) {
                        errorMoreThanQty = Util.setLabel(this, getResources().getString(R.string.error_more_than_qty),LabelKey.ERROR_MORE_THAN_QTY);
                    } else {
                        errorMoreThanQty = Util.setLabel(this, getString(R.string.error_not_eligible_try_more_than_qty),LabelKey.ERROR_NOT_ELIGIBLE_TRY_MORE_THAN_QTY);
                    }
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
                    builder.setLength(0);
                    String resultQty = builder.append(Qty).append(" ").append(Util.setLabel(this, getResources().getString(R.string.quantity), "quantity")).toString();
                    showBottomSheetDialog(errorMoreThanPriceAndQty.replace("XX", resultPrice).replace("YY", resultQty));
                } else if (!isProductEligiable) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.some_products_not_eligible),LabelKey.SOME_PRODUCTS_NOT_ELIGIBLE));
                } else if ((isProductHaveMoreQtyThanLimit)) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.the_maximum_qty_that_can_be_purchased_of_single_product),LabelKey.THE_MAXIMUM_QTY_THAT_CAN_BE_PURCHASED_OF_SINGLE_PRODUCT).replace("X*", String.valueOf(Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.TRY_FREE_ADDTOCART_LIMIT, "1"))))));
                } else if (cartListModel.getData().isIs_id_blacklist()) {
                    showBottomSheetDialog(Util.setLabel(this, getResources().getString(R.string.id_is_blocked_by_admin),LabelKey.ID_IS_BLOCKED_BY_ADMIN));
                } else if (Util.notNullEmpty(cartListModel.getData().getIs_try_free_eligable()) && !cartListModel.getData().getIs_try_free_eligable().equals("true")) {
                    String stringLabelContent = Util.setLabel(this, getResources().getString(R.string.you_can_not_add_more_than_X_trial_orders_at_same_time),LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_X_TRIAL_ORDERS_AT_SAME_TIME);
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
     * Picks the next try-for-free step. Skipping the address with a verified user goes to the
     * summary. Skipping without verification goes to ID verification. Otherwise the user goes to
     * the address list. Every path passes the cart as JSON with key_is_try_true "true".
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
     * True when any line's quantity exceeds the add-to-cart limit (default 1). Quantities 1 and 2
     * against a limit of 1 give true, and the loop stops at the first hit.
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
     * The store id here depends on the locale ("2" for "ar", otherwise "1"), not on the session
     * store id. Guests send customer id "0". The observer reloads the cart and resumes the try
     * checks.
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

        if (cedSessionManagement.getCartId() != null) {
            model.setCartId(cedSessionManagement.getCartId());
        }
        model.setHashkey(cedSessionManagementLogin.getHahkey());
        cartViewModel.callRemoveNonEligibleProductsFromCart(model);

    }

    /**
     * The store id follows the locale as above and guests send customer id "0". Only try mode
     * sends isTry "true". Touch input is disabled until the view-cart observer re-enables it,
     * which blocks repeated taps during the load.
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
        if (MyApplicationClass.checkoutMethodType == 1) {
            cartRequestModel.setIsTry("true");
        } else {
            cartRequestModel.setIsTry("false");
        }
        cartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        mProgressBar.setVisibility(View.VISIBLE);
        cartViewModel.callViewCartApi(cartRequestModel);
        ViewUtils.setUserInteractionDisable(this);
    }

    /**
     * Every return to this screen revalidates shipping and reloads the cart, so changes made on
     * other screens show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkShippingMethod();
        ContinueBtnClick = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ContinueBtnClick = 0;
    }

    /**
     * If an earlier screen left COD or card payment marked "1", both prefs are reset to "0" and
     * the shipping method is saved first. That observer then continues with viewCartFlow, so a
     * cart load follows either way.
     */
    private void checkShippingMethod() {
        if ((Util.notNullEmpty(Pref.getValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "")) && Pref.getValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "").equals("1")) || (Util.notNullEmpty(Pref.getValue(getApplicationContext(), AppConstant.IS_CARD_PAYMENT_SELECTED, "")) && Pref.getValue(getApplicationContext(), AppConstant.IS_CARD_PAYMENT_SELECTED, "").equals("1"))) {
            Pref.setValue(getApplicationContext(), AppConstant.IS_COD_ENABLE, "0");
            Pref.setValue(getApplicationContext(), AppConstant.IS_CARD_PAYMENT_SELECTED, "0");
            callSaveShippingMethodToClearCOD();
        } else {
            viewCartFlow();
        }
    }

    /**
     * Logged-in users first send the store-credit and points removal, whose observer reloads the
     * cart. Guests load it directly.
     */
    private void viewCartFlow() {
        if (cedSessionManagementLogin.isLoggedIn()) {
            callToRemoveStoreCreditAndFreePoints();
        } else {
            callCartListApi();
        }
    }

    /**
     * Handles the legacy close and checkout buttons. Checkout is refused while out of stock and
     * sends guests to login with the checkout markers set.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_button) {
            finish();
        } else if (view.getId() == R.id.checkout_button) {
            if (!out_of_stock) {
                if (cedSessionManagementLogin.isLoggedIn()) {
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
     * True only when every line's flag is "true" or "1". It stops at the first other value, and an
     * empty product list returns false.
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

    /**
     * Stores the tapped row for the observers and toggles by the line's current wishlist flag,
     * where "1" means remove. Guests go to login with the position and product so the action can
     * be resumed there.
     */
    @Override
    public void selectFav(int pos, Cart_Product_Model cart_product_model) {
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
            intent.putExtra("position", pos);
            intent.putExtra("model", cart_product_model);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }

    }

    /**
     * Builds a request for the tapped product with the session's customer, hash and store ids.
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
     * Same request shape as the add call. Only the view model method differs.
     */
    private void callRemoveWishListApi(int wishListPosition) {
        AddToWishlistRequestModel addToWishlistRequestModel = new AddToWishlistRequestModel();
        addToWishlistRequestModel.setProductId(cartListModel.getData().getProducts().get(wishListPosition).getProduct_id());
        addToWishlistRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        addToWishlistRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        addToWishlistRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        cartViewModel.callRemoveWishListApi(addToWishlistRequestModel);

    }





    /**
     * Logged-in users send hash, customer, cart, item and product ids. Guests send only the cart
     * and item ids. Any exception while filling the model is printed and the partial request is
     * still sent.
     */
    private void callRemoveCartApi(Cart_Product_Model cart_product_model) {
        removeCartRequestModel = new RemoveCartRequestModel();
        try {
            if (cedSessionManagementLogin.isLoggedIn()) {
                removeCartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
                removeCartRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
                if (cedSessionManagement.getCartId() != null)
                    removeCartRequestModel.setCartId(cedSessionManagement.getCartId());
                removeCartRequestModel.setItemId(cart_product_model.getItem_id());
                removeCartRequestModel.setProductId(cart_product_model.getProduct_id());
            } else {
                removeCartRequestModel.setCartId(cedSessionManagement.getCartId());
                removeCartRequestModel.setItemId(cart_product_model.getItem_id());
            }

            if (cedSessionManagementLogin.getStoreId() != null)
                removeCartRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        cartViewModel.callRemoveCartApi(removeCartRequestModel);
    }

    @Override
    public void onItemDeleted(int position, Cart_Product_Model cart_product_model) {
        showDeleteItemDialog(position, cart_product_model);
    }

    @Override
    public void onItemEdited(int position, Cart_Product_Model cart_product_model) {
        showEditGiftCardPopup(cart_product_model);
    }

    @Override
    public void onSizeClicked(int position) {
        showSizeBottomSheet(position);
    }

    /**
     * Builds a new size sheet on each call, with the selection reset to none. Listeners are
     * attached before the adapter is created, so they capture the adapter through the field at tap
     * time.
     */
    private void showSizeBottomSheet(int position) {
        selectedSizePosition = -1;
        sizeBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_size, null, false);
        sizeBottomSheetDialog = new BottomSheetDialog(this);
        sizeBottomSheetDialog.setContentView(sizeBottomSheetView);
        sizeBottomSheetDialog.show();

        AppCompatImageView closeBottomSheetTV = (AppCompatImageView) sizeBottomSheetView.findViewById(R.id.closeBottomSheetTV);
        AppCompatTextView selectSizeTV = (AppCompatTextView) sizeBottomSheetView.findViewById(R.id.selectSizeTV);
        AppCompatTextView doneTV = (AppCompatTextView) sizeBottomSheetView.findViewById(R.id.doneTV);
        RecyclerView sizeRV = (RecyclerView) sizeBottomSheetView.findViewById(R.id.sizeRV);

        selectSizeTV.setText(Util.setLabel(this, getString(R.string.select_size), "select_size"));
        doneTV.setText(Util.setLabel(this, getString(R.string.done), "done"));

        closeBottomSheetTV.setOnClickListener(view12 -> sizeBottomSheetDialog.dismiss());

        // Done first looks for another line of the same product already in the chosen size. If
        // found, that line is deleted first and the edit follows from the remove observer. For
        // example, a line in one size with quantity 4 moving to a size with max quantity "3" keeps
        // quantity 3.
        doneTV.setOnClickListener(view13 -> {
            editCartPosition = position;

            if (!cartListModel.getData().getProducts().isEmpty()) {
                for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {

                    if (cartListModel.getData().getProducts().get(i).getProduct_id().equals(cartListModel.getData().getProducts().get(position).getProduct_id()) && position != i && cartListModel.getData().getProducts().get(position).getOptionsSize().get(sizeSelectionAdapter.getSelectedPos()).getValue().equals(cartListModel.getData().getProducts().get(i).getOptions_selected().get(0).getValue())) {

                        editRemoveCartPosition = i;
                        updatedQty = Math.min(Integer.parseInt(cartListModel.getData().getProducts().get(position).getOptionsSize().get(sizeSelectionAdapter.getSelectedPos()).getMaxQty()), cartListModel.getData().getProducts().get(position).getQuantity());

                        removeCartPosition = i;
                        callRemoveCartApi(cartListModel.getData().getProducts().get(i));

                        if (sizeBottomSheetDialog.isShowing())
                            sizeBottomSheetDialog.dismiss();
                        break;
                    }
                }
            }

            // A plain size change needs a tapped size, no pending merge and a value different from
            // the current one. The edit then caps quantity at the new size's maximum.
            if (selectedSizePosition != -1 && editRemoveCartPosition == -1) {
                // call edit cart api
                if (!cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue().equals(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getValue())) {
                    callEditCartApi(position, sizeSelectionAdapter.getSelectedPos(), true);

                    if (sizeBottomSheetDialog.isShowing())
                        sizeBottomSheetDialog.dismiss();
                }
            }
        });

        sizeSelectionAdapter = new SizeSelectionNewAdapter(this, cartListModel.getData().getProducts().get(position).getOptionsSize());
        sizeRV.setAdapter(sizeSelectionAdapter);

        // Done is drawn enabled only when the tapped size differs from the line's current size.
        sizeSelectionAdapter.setOnItemClickListener(pos -> {
            selectedSizePosition = pos;
            if (pos != -1 && !cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue().equals(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getValue())) {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_btn));
            }
        });

        // Preselects the line's current size so the sheet opens on it.
        for (int i = 0; i < cartListModel.getData().getProducts().get(position).getOptionsSize().size(); i++) {
            if (cartListModel.getData().getProducts().get(position).getOptionsSize().get(i).getValue().equals(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue())) {
                sizeSelectionAdapter.setSelectedPos(i);
                sizeSelectionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onQuantityClicked(int position) {
        showQuantityBottomSheet(position);
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(this, Ced_NewProductView.class);
        intent.putExtra("product_id", cartListModel.getData().getProducts().get(position).getProduct_id());
        intent.putExtra("CURRENT", position);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Finds the option for the line's current size and uses its max quantity as the number of
     * choices. Adapter positions are zero-based, so quantity 3 is preselected and scrolled to as
     * position 2.
     */
    private void showQuantityBottomSheet(int position) {
        quantityBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_quantity, null, false);
        quantityBottomSheetDialog = new BottomSheetDialog(this);
        quantityBottomSheetDialog.setContentView(quantityBottomSheetView);
        quantityBottomSheetDialog.show();

        Cart_Product_Model.OptionsSelected optionsSelected = null;

        for (int i = 0; i < cartListModel.getData().getProducts().get(position).getOptionsSize().size(); i++) {
            if (cartListModel.getData().getProducts().get(position).getOptionsSize().get(i).getValue().equals(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue())) {
                optionsSelected = cartListModel.getData().getProducts().get(position).getOptionsSize().get(i);
            }
        }

        AppCompatImageView closeBottomSheetTV = (AppCompatImageView) quantityBottomSheetView.findViewById(R.id.closeBottomSheetTV);
        AppCompatTextView selectQuantityTV = (AppCompatTextView) quantityBottomSheetView.findViewById(R.id.selectSizeTV);
        AppCompatTextView doneTV = (AppCompatTextView) quantityBottomSheetView.findViewById(R.id.doneTV);
        RecyclerView quantityRV = (RecyclerView) quantityBottomSheetView.findViewById(R.id.quantityRV);

        quantitySelectionAdapter = new QuantitySelectionAdapter(this, optionsSelected.getMaxQty());
        quantityRV.setAdapter(quantitySelectionAdapter);

        // Done is enabled only when the tapped quantity differs from the current one. Done sends
        // position plus one as the new quantity.
        quantitySelectionAdapter.setOnItemClickListener(pos -> {
            selectedQuantityPosition = pos;
            if (pos != -1 && cartListModel.getData().getProducts().get(position).getQuantity() != quantitySelectionAdapter.getSelectedPos() + 1) {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_btn));
            }
        });

        quantitySelectionAdapter.setSelectedPos(cartListModel.getData().getProducts().get(position).getQuantity() - 1);
        quantitySelectionAdapter.notifyDataSetChanged();
        quantityRV.scrollToPosition(cartListModel.getData().getProducts().get(position).getQuantity() - 1);

        selectQuantityTV.setText(Util.setLabel(this, getString(R.string.select_quantity), "select_quantity"));
        doneTV.setText(Util.setLabel(this, getString(R.string.done), "done"));

        closeBottomSheetTV.setOnClickListener(view12 -> quantityBottomSheetDialog.dismiss());

        doneTV.setOnClickListener(view13 -> {
            if (selectedQuantityPosition != -1 && cartListModel.getData().getProducts().get(position).getQuantity() != quantitySelectionAdapter.getSelectedPos() + 1) {
                editCartPosition = position;
                callEditCartApi(position, quantitySelectionAdapter.getSelectedPos(), false);
                quantityBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Confirms deletion in a centred dialog that ignores outside touches. Remove records the row
     * for the removal animation and clears the shared view-cart-after-remove flag before sending.
     */
    public void showDeleteItemDialog(int position, Cart_Product_Model cart_product_model) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = dialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txtCancel);
        txtTitle.setText(Util.setLabel(this, getResources().getString(R.string.confirm_first), "are_you_sure_you_want_to_delete_this"));
        txtCancel.setText(Util.setLabel(this, getResources().getString(R.string.cancel), "cancel"));
        txtRemove.setText(Util.setLabel(this, getResources().getString(R.string.remove), "remove"));
        txtCancel.setOnClickListener(v -> dialog.dismiss());

        txtRemove.setOnClickListener(v -> {
            dialog.dismiss();
            AppConstant.isViewCartCallAfterRemoveProduct = false;
            removeCartPosition = position;
            callRemoveCartApi(cart_product_model);
        });
    }

    /**
     * Saves fixed payment and free-shipping method codes with role "USER" to reset the cart's
     * payment choice. Its observer then continues with viewCartFlow.
     */
    private void callSaveShippingMethodToClearCOD() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        saveShippingMethodRequestModel = new SaveShippingMethodRequestModel();
        saveShippingMethodRequestModel.setRole("USER");
        saveShippingMethodRequestModel.setCartId(cedSessionManagement.getCartId());
        saveShippingMethodRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        saveShippingMethodRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        saveShippingMethodRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        saveShippingMethodRequestModel.setPaymentMethod("checkoutcom_apple_pay");
        saveShippingMethodRequestModel.setShippingMethod("freeshipping_freeshipping");
        cartViewModel.callSaveShippingMethodApi(saveShippingMethodRequestModel);
    }

    /**
     * Builds the edit with one of three quantities: updatedQty after a merge, the smaller of the
     * new size's max and the current quantity for a size change, or position plus one for a
     * quantity change. The super attribute JSON maps the option id to the chosen option value.
     */
    private void callEditCartApi(int position, int selectedPosition, boolean isSize) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        editCartRequestModel = new EditCartRequestModel();

        if (cedSessionManagementLogin.isLoggedIn()) {
            editCartRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
            editCartRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
            editCartRequestModel.setCartId(cedSessionManagement.getCartId());
            editCartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        } else {
            editCartRequestModel.setCartId(cedSessionManagement.getCartId());
        }

        editCartRequestModel.setItemId(cartListModel.getData().getProducts().get(position).getItem_id());

        JSONObject jsonObject = new JSONObject();
        try {
            if (editRemoveCartPosition != -1) {
                editCartRequestModel.setQty(String.valueOf(updatedQty));
                jsonObject.put(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getOptionId().toString(), cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getOptionValue());
            } else {
                if (isSize) {
                    int maxQuantity = Math.min(Integer.parseInt(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getMaxQty()), cartListModel.getData().getProducts().get(position).getQuantity());
                    editCartRequestModel.setQty(String.valueOf(maxQuantity));
                    jsonObject.put(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getOptionId().toString(), cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getOptionValue());
                } else {
                    editCartRequestModel.setQty(String.valueOf(selectedPosition + 1));
                    jsonObject.put(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getOptionId().toString(), cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getOptionValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        editCartRequestModel.setSuperAttribute(jsonObject.toString());
        cartViewModel.callEditCartApi(editCartRequestModel);
        // Reset after sending so a later edit does not reuse the merge quantity.
        editRemoveCartPosition = -1;
    }

    private void callMethodCoupanSelect() {
        // Blank or whitespace-only input shows the please-enter sheet. Otherwise the keyboard is
        // hidden, the code is saved to the session and the apply request is sent.
        couponcodeapply.setOnClickListener(view -> {
            if (!couponcode.getText().toString().trim().equals("")) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(couponcode.getWindowToken(), 0);

                couponcode.setEnabled(true);

                if (couponcode.getText().toString().isEmpty()) {
                    showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.empty_coupon_error), "enter_coupan_to_apply"));
                } else {

                    if (mProgressBar != null && GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar"))
                        mProgressBar.setVisibility(View.VISIBLE);

                    cedSessionManagement.saveAppliedCoupan(couponcode.getText().toString());
                    applyCouponCode();
                }
            } else {
                showBottomSheetDialog(Util.setLabel(this, getString(R.string.please_enter_coupon), "please_enter_coupon"));
            }
        });
    }

    /**
     * Logged-in requests carry customer, store, cart and hash. Guests send only the cart id and
     * code.
     */
    private void applyCouponCode() {
        applyCouponRequestModel = new ApplyCouponRequestModel();
        if (cedSessionManagementLogin.isLoggedIn()) {
            applyCouponRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
            applyCouponRequestModel.setCouponCode(couponcode.getText().toString());
            applyCouponRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
            applyCouponRequestModel.setCartId(cedSessionManagement.getCartId());
            applyCouponRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
            // couponCode is recorded for logged-in users and guests alike.
            couponCode = couponcode.getText().toString();
        } else {
            applyCouponRequestModel.setCartId(cedSessionManagement.getCartId());
            applyCouponRequestModel.setCouponCode(couponcode.getText().toString());
            couponCode = couponcode.getText().toString();
        }
        cartViewModel.callApplyCouponApi(applyCouponRequestModel);
    }

    /**
     * Logged-in users send customer id and hash without a cart id. Guests send the cart id. Both
     * set remove to "1".
     */
    private void removeCouponCode() {
        ApplyCouponRequestModel removeCouponCode = new ApplyCouponRequestModel();
        if (cedSessionManagementLogin.isLoggedIn()) {
            removeCouponCode.setCustomerId(cedSessionManagementLogin.getCustomerid());
            removeCouponCode.setRemove("1");
            removeCouponCode.setHashkey(cedSessionManagementLogin.getHahkey());
        } else {
            removeCouponCode.setCartId(cedSessionManagement.getCartId());
            removeCouponCode.setRemove("1");
        }
        cartViewModel.callRemoveCouponApi(removeCouponCode);
    }

    @Override
    public void onBackPressed() {
        // Marks no tab as selected before closing this screen.
        GlobleVariables.SELECTED_TAB ="-1";
        finish();
    }



    public void changecartcount() {
        invalidateOptionsMenu();
    }

    /**
     * Fetches the customer's gift cards. The observer stores them and then reloads the cart.
     */
    private void callGiftListApi() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        GiftCardRequestModel model = new GiftCardRequestModel();
        model.setCustomerId(cedSessionManagementLogin.getCustomerid());
        model.setStoreId(cedSessionManagementLogin.getStoreId());
        cartViewModel.callGiftCardApi(model);
    }

    /**
     * Sends a store-credit removal for the customer, store, hash and country code.
     */
    private void removeStoreCreditApi() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        RemoveStoreCreditRequestModel model = new RemoveStoreCreditRequestModel();
        model.setCustomerId(cedSessionManagementLogin.getCustomerid());
        model.setStoreId(cedSessionManagementLogin.getStoreId());
        model.setHashkey(cedSessionManagementLogin.getHahkey());
        model.setCountryId(ViewUtils.getCountryCode(this));
        cartViewModel.callRemoveStoreCreditApi(model);
    }

    /**
     * Shows the empty-cart layout with its headers, a recommended-products strip and navigation
     * buttons.
     */
    private void setEmptyView(final CartListModel.RecommendedProducts recommendedProducts) {
        isEmptyViewVisible = true;
        relMainView.setVisibility(View.VISIBLE);
        back_btn_new.setVisibility(View.GONE);

        // The empty layout is attached to content the first time this runs and shown again on
        // later calls, so the lookups below find its only copy.
        if (llMainEmptyView == null)
            getLayoutInflater().inflate(R.layout.layout_empty_view_new, content, true);

        llMainEmptyView = (RelativeLayout) findViewById(R.id.llMainEmptyView);
        llMainEmptyView.setVisibility(View.VISIBLE);
        ImageView emptyImage = ((ImageView) findViewById(R.id.imgCart));
        TextView txtHeaderOne = ((TextView) findViewById(R.id.textHeaderOne));
        TextView txtHeaderSecond = ((TextView) findViewById(R.id.textHeaderSecond));
        TextView btnText = (TextView) findViewById(R.id.startShoppingTV);

        LinearLayoutCompat llHeader = (LinearLayoutCompat) findViewById(R.id.llHeader);
        LinearLayoutCompat llHeader2 = (LinearLayoutCompat) findViewById(R.id.llHeader2);
        AppCompatTextView txtHeaderTitle = (AppCompatTextView) findViewById(R.id.txtHeaderTitle);
        AppCompatTextView txtHeaderTitleSecond = (AppCompatTextView) findViewById(R.id.txtHeaderTitleSecond);
        AppCompatTextView txtRecommendedViewTitle = (AppCompatTextView) findViewById(R.id.txtRecommendedLayerName_empty_view);
        AppCompatTextView txtRecommendedViewViewAll = (AppCompatTextView) findViewById(R.id.txtRecommendedViewAll_empty_view);
        AppCompatTextView txtContinueBtn = (AppCompatTextView) findViewById(R.id.txtContinueShoping);
        LinearLayout llViewAll = findViewById(R.id.llRecommendedView_empty_view);
        LinearLayout llReatedProducts = findViewById(R.id.llRecommended_empty_view);

        llHeader.setVisibility(View.GONE);
        txtHeaderOne.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.noshopping), "your_box_looks_empty"));
        txtHeaderSecond.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.waiting_for), "what_are_you_want_for"));
        txtHeaderSecond.setVisibility(View.VISIBLE);
        btnText.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.start_shopping), "start_shopping"));

        final RecyclerView rcvAllProductsList = ((RecyclerView) findViewById(R.id.recommendedProductRV_empty_view));

        txtHeaderTitle.setText(Util.setLabel(CartListingNew.this, this.getString(R.string.your_basket), LabelKey.YOUR_BASKET));
        txtHeaderTitleSecond.setText(Util.setLabel(CartListingNew.this, this.getString(R.string.is_empty), LabelKey.IS_EMPTY));
        txtContinueBtn.setText(Util.setLabel(CartListingNew.this, this.getString(R.string.continue_shopping), "continue_shopping"));

        // A missing recommended block or product list throws inside this try and is printed. View
        // all needs more products than the limit and a filter that is neither "" nor "{}".
        try {
            if (recommendedProducts.getProducts().size() == 0)
                llReatedProducts.setVisibility(View.GONE);
            else
                llReatedProducts.setVisibility(View.VISIBLE);

            if (recommendedProducts.getProducts().size() > recommendedProducts.getLimit()) {
                if (recommendedProducts.filter.equals("") || recommendedProducts.filter.equals("{}"))
                    llViewAll.setVisibility(View.GONE);
                else
                    llViewAll.setVisibility(View.VISIBLE);
            } else
                llViewAll.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        emptyImage.setImageDrawable(ContextCompat.getDrawable(CartListingNew.this, R.drawable.ic_cart_empty_box));

        // The strip scrolls horizontally over a copy of the recommended products, and a product
        // tap opens its detail page.
        if (recommendedProducts != null) {
            final ArrayList<RecommendedProductModel.Product> shopByCatData = new ArrayList<>(recommendedProducts.getProducts());
            rcvAllProductsList.setLayoutManager(new LinearLayoutManager(CartListingNew.this, RecyclerView.HORIZONTAL, false));
            final EmptyCartListAdapter favListAdapter = new EmptyCartListAdapter(CartListingNew.this, this, shopByCatData, recommendedProducts.fennetorClosetIconTextShow, cedSessionManagementLogin.getStoreLocale());

            rcvAllProductsList.setAdapter(favListAdapter);

            txtRecommendedViewTitle.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.recommended_products), "recommended_products"));
            txtRecommendedViewViewAll.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.view_all), "view_all"));

            favListAdapter.SetOnItemClickListener(new EmptyCartListAdapter.OnItemClickListener() {
                @Override
                public void onProductClick(int position, RecommendedProductModel.Product obj) {
                    Intent intent = new Intent(CartListingNew.this, Ced_NewProductView.class);
                    intent.putExtra("product_id", obj.getProductId());
                    CartListingNew.this.startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

                @Override
                public void onBrandClick(int position, RecommendedProductModel.Product obj) {
                }

                @Override
                public void onMoreClick() {

                }
            });
        }


        // View all opens search with the recommended label as layer name, adding the filter only
        // when it is non-empty.
        txtRecommendedViewViewAll.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            intent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(CartListingNew.this, getResources().getString(R.string.recommended_products), "recommended_products"));
            if (recommendedProducts.filter != null && !recommendedProducts.filter.equals(""))
                intent.putExtra("tag_filter", recommendedProducts.filter);
            intent.putExtra("isFrom", AppConstant.IS_PRODUCT_DETAIL);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
        btnText.setOnClickListener(v -> {
            Ced_Home_page_logo.isHomePage = "0";
            GlobleVariables.SELECTED_TAB = "0";
            // CLEAR_TASK together with NEW_TASK clears the back stack, including this screen.
            final Intent homeIntent = new Intent(getApplicationContext(), Ced_Home_page_logo.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

    }

    /**
     * Opens the gift card edit dialog prefilled from the line's recipient name, phone and message.
     * Submit validates the fields and sends an edit with the parsed price.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showEditGiftCardPopup(final Cart_Product_Model cartProductModel) {
        final Dialog dialog = new Dialog(CartListingNew.this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_gift_card);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup) dialog.getWindow().getDecorView())
                .startAnimation(AnimationUtils.loadAnimation(CartListingNew.this, R.anim.push_up_in));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        final EditText edtName = (EditText) dialog.findViewById(R.id.edtName);
        final RelativeLayout rlMobileNo = (RelativeLayout) dialog.findViewById(R.id.rlMobileNo);
        final RelativeLayout rlName = (RelativeLayout) dialog.findViewById(R.id.rlName);
        final LinearLayout rlMind = (LinearLayout) dialog.findViewById(R.id.rlMind);
        final TextView MageNative_phn_code = (TextView) dialog.findViewById(R.id.MageNative_phn_code);
        final EditText edtContactNo = (EditText) dialog.findViewById(R.id.edtContactNo);
        final EditText edtYourMsg = (EditText) dialog.findViewById(R.id.edtYourMsg);
        final TextView txtSubmit = (TextView) dialog.findViewById(R.id.txtSubmit);
        final TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);

        final TextView txtPrice = (TextView) dialog.findViewById(R.id.txtPrice);
        final TextView txtPriceAr = (TextView) dialog.findViewById(R.id.txtPriceAr);
        final TextView txtPriceSignArabic = (TextView) dialog.findViewById(R.id.txtPriceSignAr);
        final TextView txtPriceSign = (TextView) dialog.findViewById(R.id.txtPriceSign);
        final TextView txtMaxCharacters = (TextView) dialog.findViewById(R.id.txtMaxCharacters);
        final ImageView giftImageIV = (ImageView) dialog.findViewById(R.id.giftImageIV);
        final RelativeLayout RlPriceAr = (RelativeLayout) dialog.findViewById(R.id.rlArPrice);
        final RelativeLayout RlPriceEn = (RelativeLayout) dialog.findViewById(R.id.rlEnPrice);


        txtMaxCharacters.setVisibility(View.VISIBLE);
        // The message cap and phone length filter come from init. The name field gets the filter
        // supplied by ViewUtils.
        edtYourMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});

        MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(CartListingNew.this));
        edtContactNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
        edtName.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});

        txtSubmit.setText(Util.setLabel(CartListingNew.this, getString(R.string.submit), "submit"));
        txtCancel.setText(Util.setLabel(CartListingNew.this, getString(R.string.cancel), "cancel"));
        edtName.setHint(Util.setLabel(CartListingNew.this, getString(R.string.name), "name"));
        edtContactNo.setHint(Util.setLabel(CartListingNew.this, getString(R.string.PhoneNumber), "phone_number"));
        edtContactNo.setHint(Util.setLabel(CartListingNew.this, getString(R.string.PhoneNumber), "phone_number"));
        edtYourMsg.setHint(Util.setLabel(CartListingNew.this, getString(R.string.your_message), "your_message"));
        edtName.setText(cartProductModel.getUsername());
        edtContactNo.setText(cartProductModel.getPhoneNo());
        edtYourMsg.setText(cartProductModel.getDescription());

        setBackgroundChangeViewDialog(edtName, rlMobileNo, edtContactNo, edtYourMsg, rlName, rlMind);

        // The counter shows characters left. With a limit of 140 and a 20-character message it
        // reads 120, and the watcher below keeps it updated.
        if (edtYourMsg.getText().toString().length() == 0) {
            txtMaxCharacters.setText(String.valueOf(lenght));
        } else {
            txtMaxCharacters.setText(String.valueOf(lenght - edtYourMsg.getText().toString().length()));
        }

        // Let the message field scroll inside the dialog instead of the parent intercepting the touch
        edtYourMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edtYourMsg.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        edtYourMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtYourMsg.getText().toString().length() == 0) {
                    txtMaxCharacters.setText(String.valueOf(lenght));
                } else {
                    txtMaxCharacters.setText(String.valueOf(lenght - edtYourMsg.getText().toString().length()));
                }
            }
        });

        // With the "ar" locale the price is the second space-separated token of the subtotal.
        // Otherwise every character except digits and dots is stripped. This raw string, not the
        // rounded one, is sent to the API, and Double.parseDouble throws if it is empty.
        final String priceEn = GlobleVariables.getCurrentDefaultLocaleStr(CartListingNew.this).equals("ar") ? cartProductModel.getSub_total().split(" ")[1] : cartProductModel.getSub_total().replaceAll("[^\\d.]", "");
        double price = Double.parseDouble(priceEn);

        // CEILING rounds any fraction upward at two places, and BigDecimal.valueOf uses the
        // double's shortest decimal form, so a parsed 10.1 shows as 10.10. A
        // whole value such as 150 shows as 150.00.
        BigDecimal bd = BigDecimal.valueOf(price).setScale(2, RoundingMode.CEILING);


        if (GlobleVariables.getCurrentDefaultLocaleStr(CartListingNew.this).contains("ar")) {
            RlPriceEn.setVisibility(View.GONE);
            RlPriceAr.setVisibility(View.VISIBLE);
            Picasso.get().load(R.drawable.gift_card_ar).fit()
                    .placeholder(R.drawable.gift_card_ar)
                    .error(R.drawable.gift_card_ar)
                    .into(giftImageIV);
        } else {
            RlPriceEn.setVisibility(View.VISIBLE);
            RlPriceAr.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.gift_card_eng).fit()
                    .placeholder(R.drawable.gift_card_eng)
                    .error(R.drawable.gift_card_eng)
                    .into(giftImageIV);
        }
        txtPrice.setText(bd.toString());
        txtPriceSign.setText(Util.setLabel(CartListingNew.this, getString(R.string.SAR_ZERO), "sar"));
        txtPriceAr.setText(bd.toString());
        txtPriceSignArabic.setText(Util.setLabel(CartListingNew.this, getString(R.string.sar), "sar"));


        // Prefilled fields start with the selected border. These calls need non-null username,
        // phone and description values on the line.
        if (!cartProductModel.getUsername().isEmpty())
            rlName.setBackground(getResources().getDrawable(R.drawable.selected_border));

        if (!cartProductModel.getPhoneNo().isEmpty())
            rlMobileNo.setBackground(getResources().getDrawable(R.drawable.selected_border));

        if (!cartProductModel.getDescription().isEmpty())
            rlMind.setBackground(getResources().getDrawable(R.drawable.selected_border));

        // Only valid input closes the dialog. Values are trimmed before sending.
        txtSubmit.setOnClickListener(v -> {

            if (validationDialog(edtName, rlMobileNo, edtContactNo, edtYourMsg)) {
                dialog.dismiss();
                String name = edtName.getText().toString().trim();
                String phoneNo = edtContactNo.getText().toString().trim();
                String message = edtYourMsg.getText().toString().trim();
                callEditGiftCardApi(cartProductModel, name, phoneNo, message, priceEn);
                edtName.setText("");
                edtContactNo.setText("");
                if (!cartProductModel.getUsername().isEmpty())
                    edtName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));

                if (!cartProductModel.getPhoneNo().isEmpty())
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
            }

        });

        txtCancel.setOnClickListener(v -> dialog.dismiss());

    }

    /**
     * Attaches watchers that switch each field's border between the grey and selected styles as
     * the user types.
     */
    private void setBackgroundChangeViewDialog(final EditText edtName, final RelativeLayout rlMobileNo,
                                               final EditText edtContactNo, final EditText edtYourMsg,
                                               final RelativeLayout rlName, final LinearLayout rlMind) {
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtName.getText().toString().isEmpty()) {
                    rlName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if (edtName.getText().toString().length() == 0) {
                    rlName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else {
                    rlName.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
            }
        });
        edtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saudi mobile numbers must start with 5
                if (ViewUtils.getCurrentCountryData(CartListingNew.this).getCountryCode().equalsIgnoreCase("SA")) {
                    // Clearing the field re-enters this watcher with empty text, which then sets
                    // the grey border.
                    if (s.toString().length() > 0) {
                        if (!s.toString().startsWith("5")) {
                            edtContactNo.setText("");
                        }
                    }
                }
                // The length filter uses the same limit, so only three states occur: empty, short
                // (grey) or exactly the limit (selected).
                if (edtContactNo.getText().toString().isEmpty()) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if (edtContactNo.getText().toString().length() < defaultPhoneLimit) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if (edtContactNo.getText().toString().length() == defaultPhoneLimit) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
            }
        });
        edtYourMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtYourMsg.getText().toString().isEmpty()) {
                    rlMind.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if (edtYourMsg.getText().toString().length() == 0) {
                    rlMind.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else {
                    rlMind.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
            }
        });
    }

    /**
     * Checks the fields in order: name, phone present, phone of exactly defaultPhoneLimit digits,
     * then message. The first failure focuses that field, shows a sheet and returns false.
     */
    private boolean validationDialog(EditText edtName, RelativeLayout rlMobileNo,
                                     EditText edtContactNo, EditText edtYourMsg) {
        if (Validator.isEmptyStr(edtName.getText().toString())) {
            edtName.requestFocus();
            showBottomSheetDialog(Util.setLabel(CartListingNew.this, getString(R.string.please_enter_name), "please_enter_name"));
            return false;
        }

        if (Validator.isEmptyStr(edtContactNo.getText().toString())) {
            edtContactNo.requestFocus();
            showBottomSheetDialog(Util.setLabel(CartListingNew.this, getString(R.string.please_enter_phone_no), "please_enter_phone_no"));
            return false;
        }
        if (edtContactNo.getText().toString().length() != defaultPhoneLimit) {
            edtContactNo.requestFocus();

            showBottomSheetDialog(Util.setLabel(CartListingNew.this, getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"));
            return false;
        }
        if (Validator.isEmptyStr(edtYourMsg.getText().toString())) {
            edtYourMsg.requestFocus();
            showBottomSheetDialog(Util.setLabel(CartListingNew.this, getString(R.string.please_enter_your_message), "please_enter_your_message"));
            return false;
        }

        return true;
    }




    /**
     * Sends type "configurable" with quantity "1". The custom field is {"options":{nameOptionId:
     * name, mobileOptionId: phone, msgOptionId: message}}, using the option ids copied from the
     * matching gift card in UpdateViewCartData. A JSONException in either block is printed and
     * leaves that field unset.
     */
    private void callEditGiftCardApi(Cart_Product_Model cart_product_model, String enterYourName,
                                     String pOnumber, String defaultMessage, String sub_total) {
        EditGiftCardRequestModel requestModel = new EditGiftCardRequestModel();
        requestModel.setProductId(cart_product_model.getProduct_id());
        requestModel.setChildProductId(cart_product_model.getChild_product_id());
        requestModel.setType("configurable");
        requestModel.setQty("1");
        if (cedSessionManagementLogin.getStoreId() != null) {
            requestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        }
        requestModel.setPoNumber(pOnumber);

        requestModel.setEmail(cedSessionManagementLogin.getCustomerEmail());
        requestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        requestModel.setMessage(defaultMessage);
        requestModel.setName(enterYourName);
        requestModel.setPrice(sub_total);
        requestModel.setItemId(cart_product_model.getItem_id());
        try {
            JSONObject jSonSuperAttribut = new JSONObject();
            jSonSuperAttribut.put(String.valueOf(cart_product_model.getOptions_selected().get(0).getOptionId()), cart_product_model.getOptions_selected().get(0).getOptionValue());

            requestModel.setSuperAttribute(jSonSuperAttribut.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jSonOption1 = new JSONObject();
            jSonOption1.put(cart_product_model.getCustNameOptionId(), enterYourName);
            jSonOption1.put(cart_product_model.getMobileOptionId(), pOnumber);
            jSonOption1.put(cart_product_model.getMsgOptionId(), defaultMessage);

            JSONObject jSonOption = new JSONObject();
            jSonOption.put("options", jSonOption1);

            requestModel.setCustom(jSonOption.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mProgressBar.setVisibility(View.VISIBLE);
        cartViewModel.callEditGiftCardApi(requestModel);
    }

    /**
     * Records the latest counts on BaseActivity. A cart count of "0" or "no_count" hides the
     * badge, and any other value is shown as is.
     */
    public void setCount(String cartcount, String wishCount) {
        BaseActivity.latestcartcount = cartcount;
        BaseActivity.latestWishCount = wishCount;
        if (cartcount.equals("0") || cartcount.equals("no_count")) {
            cartCount.setVisibility(View.GONE);
        } else {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(cartcount);
        }

        try {
            invalidateOptionsMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new not-available dialog each call. Its description is five spans: the label in the
     * regular font, then in bold the amount limit with its currency, "or", the quantity limit and
     * the quantity label. For example, the label, then 500, the currency code, or 1 quantity.
     */
    private void ShowFreeTrialIsNotAvailable() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_free_trial_not_available);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtDescription = dialog.findViewById(R.id.txtDescription);
        AppCompatTextView txtLearnMore = dialog.findViewById(R.id.txtLearnMore);
        AppCompatTextView txtClose = dialog.findViewById(R.id.txtClose);

        txtTitle.setText(Util.setLabel(this, getResources().getString(R.string.free_trial_available), LabelKey.FREE_TRIAL_IS_NOT_AVAILABLE));
        String youCantAvailText = Util.setLabel(this, getResources().getString(R.string.you_cant_avail_free), LabelKey.YOU_CANT_AVAIL_THE_FREE);
        String currencyLimit = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500");
        String freeTrialCartProductCount = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1");
        String currencyText;
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            currencyText = currencyLimit + " " + country.getCurrencyCodeAr() + " ";
        } else {
            currencyText = currencyLimit + " " + country.getCurrencyCodeEn() + " ";
        }

        Typeface tfregular = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString str1 = new SpannableString(youCantAvailText);
        SpannableString str2 = new SpannableString(" " + currencyText + " ");
        SpannableString str3 = new SpannableString(Util.setLabel(this, getResources().getString(R.string.or), "or") + " ");
        SpannableString str4 = new SpannableString(freeTrialCartProductCount);
        SpannableString str5 = new SpannableString(" " + Util.setLabel(this, getResources().getString(R.string.quantity), "quantity"));

        str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, str1.length(), 0);
        str1.setSpan(new CustomTypefaceSpan("", tfregular), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(str1);

        str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, str2.length(), 0);
        str2.setSpan(new CustomTypefaceSpan("", tfBold), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(str2);

        str3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, str3.length(), 0);
        str3.setSpan(new CustomTypefaceSpan("", tfBold), 0, str3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(str3);

        str4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, str4.length(), 0);
        str4.setSpan(new CustomTypefaceSpan("", tfBold), 0, str4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(str4);

        str5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, str5.length(), 0);
        str5.setSpan(new CustomTypefaceSpan("", tfBold), 0, str5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(str5);

        txtDescription.setText(builder);

        txtLearnMore.setText(Util.setLabel(this, getResources().getString(R.string.learn_more), LabelKey.LEARN_MORE));
        txtLearnMore.setPaintFlags(txtLearnMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtClose.setText(Util.setLabel(this, getResources().getString(R.string.close), LabelKey.CLOSE));
        txtClose.setPaintFlags(txtClose.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtClose.setOnClickListener(v -> dialog.dismiss());

        // Learn more closes the dialog and opens the CMS page with the fixed id.
        txtLearnMore.setOnClickListener(v -> {
            dialog.dismiss();
            Intent open_cms_page = new Intent(CartListingNew.this, CommonWebView.class);
            open_cms_page.putExtra("CMS_ID", "learn-more-on-id-verification-popup");
            startActivity(open_cms_page);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
    }

    /**
     * Fills a notify-me request. Guests get an empty customer id and store id "2", and the email
     * and country code come from the arguments and the current country.
     */
    private void callNotifyMeApi(String outofstockProductId, String email) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        NotifyMeRequestModel requestModel = new NotifyMeRequestModel();

        if (cedSessionManagementLogin.isLoggedIn()) {
            requestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        } else {
            requestModel.setCustomerId("");
        }

        if (cedSessionManagementLogin.isLoggedIn()) {
            requestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        } else {
            requestModel.setStoreId("2");
        }

        requestModel.setPoNumber(outofstockProductId);
        requestModel.setEmail(email);
        requestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
    }

    /*
     *   Verifying the entered email address.
     * */
    private boolean checkEmail(@Nullable String email) {
        // A null email or any exception from the shared pattern gives false.
        if (email != null) {
            try {
                return Ced_Register.EMAIL_ADDRESS_PATTERN.matcher(email).matches();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Sends the add-to-wishlist analytics event for the tapped row. Its price comes from the line
     * subtotal: the second space-separated token when the subtotal contains the fixed marker,
     * otherwise the digits and dots. The price is passed for both price arguments with quantity
     * "1".
     */
    private void callAnalyticsForAddToWishList(CartListModel cartListModel) {
        String currencySymbol;
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currencySymbol = country.getCurrencyCodeAr();
        } else {
            currencySymbol = country.getCurrencyCodeEn();
        }
        String productPrice = cartListModel.getData().getProducts().get(wishListPosition).getSub_total().contains("ر.س.") ? cartListModel.getData().getProducts().get(wishListPosition).getSub_total().split(" ")[1] : cartListModel.getData().getProducts().get(wishListPosition).getSub_total().replaceAll("[^\\d.]", "");
        MyApplicationClass.callAnalyticsEventAddToWishList(currencySymbol, "",
                cartListModel.getData().getProducts().get(wishListPosition).getProduct_id(),
                cartListModel.getData().getProducts().get(wishListPosition).getProduct_name(),
                productPrice, "1", productPrice);

    }

    /**
     * Handling the events onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
