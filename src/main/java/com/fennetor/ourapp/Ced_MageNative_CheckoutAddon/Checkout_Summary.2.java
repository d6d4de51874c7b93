package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.checkout_summary.CheckoutItemNewAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.FullImageView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_AddAddress;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import im.delight.android.webview.AdvancedWebView;
import java.util.ArrayList;
import java.util.Objects;
import org.json.JSONObject;

/**
 * Checkout summary screen. It shows the cart items, the address, the totals, store credit and free
 * points, and it starts either a normal order or a try-free order. It receives payment-method
 * clicks from NewDynamicPaymentAdapter and events from the embedded AdvancedWebView.
 */
public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {

    /**
     * This is static, so it is shared by every instance of this screen. The handlers below set it
     * to "free" when nothing is left to pay, so that no payment method has to be chosen.
     */
    public static String paymentcode = "";
    /**
     * This is static, like paymentcode. It becomes true only when the store credit switch is
     * accepted and false when the switch is turned off.
     */
    public static boolean isStoreCredit = false;
    private ArrayList<Cart_Product_Model> cart_product_models = new ArrayList<>();
    RecyclerView recycler_cartitems;
    AppCompatTextView grandtotal;
    AppCompatTextView store_credit_label;
    AppCompatTextView applied_store_credit;
    AppCompatTextView discount;
    AppCompatTextView shipping_rates;
    TextView tax_label;
    public static TextView taxamount;
    TextView cod_fee_label;
    AppCompatTextView paymentOption;
    private AppCompatTextView orderTotalName, orderTotalStrike;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    JSONObject address;
    AppCompatTextView titleTV;
    AppCompatTextView finalAmountTV;
    AppCompatTextView taxAndFeesTV;
    AppCompatTextView txtAddress;
    AppCompatTextView shipping_head;
    AppCompatTextView discount_head;
    AppCompatImageView backIV;
    AppCompatTextView txtItems, subtotal_head;
    private AppCompatTextView orderTotalAmnt, returnLbL, returnValue;
    LoopingViewPager summuruLV;
    private AppCompatImageView imgFreePoints;
    AppCompatTextView tryItFreeTV;
    AppCompatImageView tryItFreeIMG;
    AppCompatImageView imgTryItFreeInfo;
    private LinearLayoutCompat tryItFreeLL, LLMainTryITFree;
    private RecyclerView ItemRecycleView;
    private NestedScrollView nestedScrollView;
    private TextView remaining_try_order_tv, txtRemainingCount, free_trials_are_limited;
    RecyclerView paymentListRV;
    private ProgressBar tryItFreeSeekBar;

    private LinearLayout llPaymentView;
    private LinearLayoutCompat llIsTryFreeView, tryItFreeLLBTN;
    private LinearLayout bottomLL, llCheckoutTotal;
    private RelativeLayout discountRL;
    private AppCompatTextView continueBTn, txtTryItFreeTV;
    private TextView txtNotifyMe;
    private RelativeLayout TryAtFree, relTaxPay, relReturnInclude;
    private LinearLayout rlOrderTotal;
    private CardView storeCreditCV, freeShippingCV, remainingCV;
    private AppCompatTextView tryAtFreeLbl, tryAtFreeTVAmount, txtStoreCredit;
    private RelativeLayout codChargesRL;
    TextView place_order;
    private RelativeLayout subTotalRL, shippingRL, storeCreditRL, rlMyFreePointsView;

    AppCompatTextView codChargeslabel;
    AppCompatTextView codChargesValue;
    AppCompatTextView freeShippingTV;
    private ProgressBar seekbar;
    private CardView addAddressCard, myFreePointsCV, addressCV;
    private AppCompatTextView AddChangeAddress;
    AppCompatTextView txtMyFreePoints, txtoffer;
    private AppCompatTextView addNewAddress, freePointsAmount, FreePointsLabel;
    AppCompatImageView editAddressIV;
    private AppCompatImageView imgNewSwitch, myFreePointSwitchImage;
    private AppCompatTextView toBeChangeToday, toBeChargeTodayAmount;

    private RelativeLayout addressRL, relToBeChargeToday;
    private AppCompatTextView txt_name, txt_phn, txt_country, txt_city, txt_neighbour_city;
    private LinearLayout addressLL;


    private TextView tryMoreAndGetMoreTV;

    AppCompatTextView txtpayment;
    private DotProgressBar mProgressBar;
    private CartListModel cartListModel;
    private CheckoutItemNewAdapter checkoutItemNewAdapter;
    /**
     * Compared against the exact string "true". It must be assigned before initView runs, because
     * initView picks the try-free or normal layout from it and passes it to the item adapter.
     */
    private String isTryFree = "";
    private RelativeLayout cart_bottom;
    /**
     * Forwarded to the address screens so they receive the previous checkout response.
     */
    String oldCheckOutResponse = "";
    /**
     * An empty value means no payment method is selected. Both order buttons refuse to go on for a
     * non-free order while it stays empty.
     */
    private String paymentNewCode = "";


    private AdvancedWebView mWebView;
    private LinearLayout llBottomSection, toolbarRL;
    private String isStoreCreditApplied;


    /**
     * Binds every view, sets the visibility for the try-free or normal mode and attaches all click
     * handlers. Call it after the content view is set and after ced_sessionManagementlogin and
     * isTryFree are assigned. The handlers read cartListModel when clicked, not when bound, so
     * they see the latest cart.
     */
    @SuppressLint("CutPasteId")
    private void initView() {
        mProgressBar = findViewById(R.id.dp_bounce);

        codChargeslabel = findViewById(R.id.codChargeslabel);
        codChargesValue = findViewById(R.id.codChargesValue);

        nestedScrollView = findViewById(R.id.nestedScrollView);

        store_credit_label = findViewById(R.id.store_credit_label);
        applied_store_credit = findViewById(R.id.applied_store_credit);
        tax_label = findViewById(R.id.taxLabel);
        taxamount = findViewById(R.id.taxamount);
        cod_fee_label = findViewById(R.id.cod_fee_label);
        paymentOption = findViewById(R.id.txt_payment_option);
        freeShippingCV = findViewById(R.id.freeShippingCV);
        seekbar = findViewById(R.id.seekBar);
        freeShippingTV = findViewById(R.id.freeShippingTV);
        txtAddress = findViewById(R.id.txtAddress);
        txtpayment = findViewById(R.id.txtpayment);
        txtItems = findViewById(R.id.txtItems);
        subtotal_head = findViewById(R.id.subtotal_head);
        shipping_head = findViewById(R.id.shipping_head);
        discount_head = findViewById(R.id.discount_head);
        shipping_rates = findViewById(R.id.shipping_rates);
        paymentListRV = findViewById(R.id.paymentListRV);
        summuruLV = findViewById(R.id.summuruLV);
        editAddressIV = findViewById(R.id.editAddressIV);
        finalAmountTV = findViewById(R.id.finalAmountTV);
        taxAndFeesTV = findViewById(R.id.taxAndFeesTV);
        titleTV = findViewById(R.id.titleTV);
        addressLL = findViewById(R.id.addressLL);
        place_order = findViewById(R.id.place_order);
        txtoffer = findViewById(R.id.txtoffer);
        backIV = findViewById(R.id.backIV);
        grandtotal = findViewById(R.id.grand_total);
        discount = findViewById(R.id.discount);
        tryItFreeTV = findViewById(R.id.tryItFreeTV);
        imgTryItFreeInfo = findViewById(R.id.imgTryItFreeInfo);
        remaining_try_order_tv = findViewById(R.id.remaining_try_order_tv);
        txtRemainingCount = findViewById(R.id.txtRemainingCount);
        free_trials_are_limited = findViewById(R.id.free_trials_are_limited);
        tryItFreeSeekBar = findViewById(R.id.seek_bar);
        llIsTryFreeView = findViewById(R.id.llIsTryFreeView);
        tryItFreeLLBTN = findViewById(R.id.tryItFreeLLBTN);
        bottomLL = findViewById(R.id.bottomLL);
        discountRL = findViewById(R.id.discountRL);

        continueBTn = findViewById(R.id.checkout_button);


        TryAtFree = findViewById(R.id.TryAtFree);
        tryAtFreeLbl = findViewById(R.id.tryAtFreeLbl);
        tryAtFreeTVAmount = findViewById(R.id.tryAtFreeTVAmount);


        storeCreditCV = findViewById(R.id.storeCreditCV);
        TVUsedAmount = findViewById(R.id.TVUsedAmount);
        txtStoreCredit = findViewById(R.id.txtStoreCredit);
        codChargesRL = findViewById(R.id.codChargesRL);
        rlOrderTotal = findViewById(R.id.rlOrderTotal);
        orderTotalName = findViewById(R.id.orderTotalName);
        orderTotalAmnt = findViewById(R.id.orderTotalAmnt);
        relTaxPay = findViewById(R.id.relTaxPay);
        relReturnInclude = findViewById(R.id.relReturnInclude);
        returnLbL = findViewById(R.id.returnLbL);
        returnValue = findViewById(R.id.returnValue);
        tryItFreeIMG = findViewById(R.id.tryItFreeIMG);

        tryItFreeLL = findViewById(R.id.tryItFreeLL);
        LLMainTryITFree = findViewById(R.id.LLMainTryITFree);
        txtTryItFreeTV = findViewById(R.id.txtTryItFreeTV);
        tryMoreAndGetMoreTV = findViewById(R.id.tryMoreAndGetMoreTV);
        txtNotifyMe = findViewById(R.id.txtNotifyMe);
        orderTotalStrike = findViewById(R.id.orderTotalStrike);
        TVTryITFreeLBL = findViewById(R.id.TVTryITFreeLBL);
        llCheckOUt = findViewById(R.id.llCheckOUt);
        mWebView = (AdvancedWebView) findViewById(R.id.webVIew);
        llBottomSection = findViewById(R.id.llBottomSection);
        toolbarRL = findViewById(R.id.toolbarRL);
        llCheckoutTotal = findViewById(R.id.llCheckoutTotal);
        remainingCV = findViewById(R.id.remainingCV);
        addressRL = findViewById(R.id.addressRL);
        ItemRecycleView = findViewById(R.id.ItemRecycleView);
        llPaymentView = findViewById(R.id.llPaymentView);
        // The payment section starts hidden.
        llPaymentView.setVisibility(View.GONE);
        recycler_cartitems = findViewById(R.id.recycler_cartitems);
        myFreePointsCV = findViewById(R.id.myFreePointsCV);
        txtMyFreePoints = findViewById(R.id.txtMyFreePoints);
        imgFreePoints = findViewById(R.id.imgFreePoints);
        FreePointsLabel = findViewById(R.id.FreePointsLabel);
        rlMyFreePointsView = findViewById(R.id.rlMyFreePointsView);
        subTotalRL = findViewById(R.id.subTotalRL);
        shippingRL = findViewById(R.id.shippingRL);
        storeCreditRL = findViewById(R.id.storeCreditRL);
        freePointsAmount = findViewById(R.id.freePointsAmount);
        imgNewSwitch = findViewById(R.id.imgNewSwitch);
        myFreePointSwitchImage = findViewById(R.id.myFreePointSwitchImage);
        AddChangeAddress = findViewById(R.id.AddChangeAddress);

        addressCV = findViewById(R.id.addressCV);
        addAddressCard = findViewById(R.id.addAddressCard);
        addNewAddress = findViewById(R.id.addNewAddress);
        cart_bottom = findViewById(R.id.cart_bottom);
        relToBeChargeToday = findViewById(R.id.relToBeChargeToday);

        toBeChangeToday = findViewById(R.id.toBeChangeToday);
        toBeChargeTodayAmount = findViewById(R.id.toBeChargeTodayAmount);

        txt_name = findViewById(R.id.txt_name);
        txt_phn = findViewById(R.id.txt_phn);
        txt_country = findViewById(R.id.txt_country);
        txt_city = findViewById(R.id.txt_city);
        txt_neighbour_city = findViewById(R.id.txt_neighbour_city);


        recycler_cartitems.setLayoutManager(new LinearLayoutManager(Checkout_Summary.this, LinearLayoutManager.VERTICAL
                , false));

        // The adapter holds the same cart_product_models list, so changes to that list show up in
        // the adapter.
        checkoutItemNewAdapter = new CheckoutItemNewAdapter(Checkout_Summary.this, cart_product_models
                , false, isTryFree);
        ItemRecycleView.setAdapter(checkoutItemNewAdapter);

        // The store credit flag starts as "0" on every init. Only the store credit switch sets it
        // to "1".
        isStoreCreditApplied = "0";


        // In try-free mode, points cannot be used. The amount is shown as zero with the currency
        // code for the store language, Arabic or English.
        if (isTryFree.equals("true")) {
            myFreePointsCV.setVisibility(View.GONE);
            rlMyFreePointsView.setVisibility(View.GONE);
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                freePointsAmount.setText(String.format("%s %s", "" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr(), "0"));
            } else {
                freePointsAmount.setText(String.format("%s %s", "" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn(), "0"));
            }

        } else {
            // The points card is shown only when this setting is exactly "1". A missing setting
            // falls back to "0", which hides it.
            if (Objects.equals(realmManager.getSetting(AppConstant.POINT_USE_IN_CART_CHECKOUT_NORMAL_ORDER, "0"), "1")) {
                myFreePointsCV.setVisibility(View.VISIBLE);
                rlMyFreePointsView.setVisibility(View.VISIBLE);

            } else {
                myFreePointsCV.setVisibility(View.GONE);
                rlMyFreePointsView.setVisibility(View.GONE);
            }


            // A saved points value makes the points row visible even when the setting above has
            // hidden the card. An empty value shows a zero amount in the store currency and hides
            // the row.
            if (!ced_sessionManagementlogin.getMyFreePoints().isEmpty()) {
                freePointsAmount.setText(ced_sessionManagementlogin.getMyFreePoints());
                rlMyFreePointsView.setVisibility(View.VISIBLE);

            } else {
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    freePointsAmount.setText(String.format("%s %s", "" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr(), "0"));
                } else {
                    freePointsAmount.setText(String.format("%s %s", "" + ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn(), "0"));
                }
                rlMyFreePointsView.setVisibility(View.GONE);
            }
        }

        backIV.setOnClickListener(view -> onBackPressed());

        txtoffer.setOnClickListener(view -> openOfferView());

        AddChangeAddress.setOnClickListener(view -> {
            // A default address with a non-empty id other than "0" means the customer already has
            // an address, so the address list opens. Otherwise the add-address screen opens.
            if (cartListModel.getData().getDefaultAddress() != null &&
                    Util.notNullEmpty(cartListModel.getData().getDefaultAddress().entityId) &&
                    !cartListModel.getData().getDefaultAddress().entityId.equals("0")
            ) {
                Intent intent = new Intent(Checkout_Summary.this, AddressListActivity.class);
                intent.putExtra("add_new_address", "true");

                // The address picked on this screen takes priority over the cart's default address
                // when choosing the preselected id.
                if (address != null) {
                    intent.putExtra("address_id", address.optString("address_id"));
                } else {
                    if (cartListModel.getData().getDefaultAddress() != null) {
                        intent.putExtra("address_id", cartListModel.getData().getDefaultAddress().entityId);
                    }
                }
                intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                intent.putExtra("key_is_try_true", isTryFree);
                // The request codes 11111 and 22222 tell the list result apart from the
                // add-address result.
                startActivityForResult(intent, 11111);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                // This branch opens only when the button text equals the localized "add a new
                // address" label. If that label text changes, this branch stops matching.
                if (AddChangeAddress.getText().toString().trim().equals(Util.setLabel(Checkout_Summary.this, getString(R.string.add_a_new_address), "add_a_new_address"))) {
                    Intent intent = new Intent(getApplicationContext(), Ced_AddAddress.class);
                    intent.putExtra("from_checkout", "true");
                    intent.putExtra("add_new_address", "true");
                    intent.putExtra("StoreId", ced_sessionManagement_login.getStoreId());
                    intent.putExtra("key_is_try_true", isTryFree);
                    startActivityForResult(intent, 22222);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            }
        });

        addNewAddress.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Ced_AddAddress.class);
            intent.putExtra("from_checkout", "true");
            intent.putExtra("is_first_add_address_from_checkout", "true");
            intent.putExtra("StoreId", ced_sessionManagement_login.getStoreId());
            intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
            intent.putExtra("add_new_address", "true");
            intent.putExtra("key_is_try_true", isTryFree);
            // This is started without a request code, so no result comes back to this screen from
            // it.
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

        editAddressIV.setOnClickListener(view -> {
            backToAddressListing();
        });


        // Try-free mode shows the continue button and the "to be charged today" row. It hides
        // store credit, points, COD charges, free shipping and the bottom bar. Normal mode is the
        // reverse.
        if (isTryFree.equals("true")) {
            llIsTryFreeView.setVisibility(View.GONE);
            continueBTn.setVisibility(View.VISIBLE);
            TryAtFree.setVisibility(View.GONE);
            storeCreditCV.setVisibility(View.GONE);
            rlOrderTotal.setVisibility(View.VISIBLE);
            relReturnInclude.setVisibility(View.GONE);
            myFreePointsCV.setVisibility(View.GONE);
            rlMyFreePointsView.setVisibility(View.GONE);

            bottomLL.setVisibility(View.GONE);
            freeShippingCV.setVisibility(View.GONE);
            discountRL.setVisibility(View.VISIBLE);

            codChargesRL.setVisibility(View.GONE);

            LLMainTryITFree.setVisibility(View.GONE);
            relToBeChargeToday.setVisibility(View.VISIBLE);
        } else {

            llIsTryFreeView.setVisibility(View.GONE);
            continueBTn.setVisibility(View.GONE);
            TryAtFree.setVisibility(View.GONE);
            storeCreditCV.setVisibility(View.VISIBLE);
            rlOrderTotal.setVisibility(View.VISIBLE);
            relReturnInclude.setVisibility(View.GONE);

            bottomLL.setVisibility(View.VISIBLE);
            codChargesRL.setVisibility(View.VISIBLE);
            freeShippingCV.setVisibility(View.VISIBLE);
            discountRL.setVisibility(View.VISIBLE);
            LLMainTryITFree.setVisibility(View.VISIBLE);
            relToBeChargeToday.setVisibility(View.GONE);
        }


        // The remaining try-free card appears only when this setting is "1".
        if (realmManager.getSetting(AppConstant.IS_SHOW_TRY_FREE_PROGRESS_VIEW, "0").equals("1")) {
            remainingCV.setVisibility(View.VISIBLE);
        } else {
            remainingCV.setVisibility(View.GONE);
        }


        // Hides the toolbars inherited from the navigation activity. This screen uses its own back
        // button instead.
        bottom_toolbar.setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        back_btn.setVisibility(View.VISIBLE);
        txtoffer.setPaintFlags(txtoffer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        imgFreePoints.setOnClickListener(view -> {

            MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());

            Intent intent = new Intent(getApplicationContext(), FullImageView.class);
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_AR, ""));

            } else {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_EN, ""));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        });

        tryItFreeLLBTN.setOnClickListener(view -> {
            try {
                if (cartListModel != null && cartListModel.getData() != null) {


                    // A remaining try-free count of zero or below stops the move with a toast. A
                    // null count skips this check. A count that is not a number throws, and the
                    // catch below absorbs it.
                    if (cartListModel.getData().getTryFree().getRemainingTryItCount() != null) {
                        if (Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()) <= 0) {
                            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.free_trial_remaining_count_is_over), LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER), 1);
                            return;
                        }
                    }

                    // Java's && binds tighter than ||, so the quantity limit is checked even when
                    // the grand total is empty. For example, with the default limits "500.00" and
                    // "1", a total of 650.00 or two items shows the not-available dialog. A total
                    // of 499 with one item moves the cart to try-free.
                    if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                            Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00")))
                            ||
                            cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))
                    ) {
                        ShowFreeTrialIsNotAvailable();
                    } else {
                        callMoveToCart();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // This runs the same eligibility check as the try-free button. When the cart passes, it
        // shows the try-free info image in the store language instead of moving the cart.
        tryItFreeIMG.setOnClickListener(view -> {
            if (cartListModel != null) {

                if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                        Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00")))
                        ||
                        cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))
                ) {
                    ShowFreeTrialIsNotAvailable();
                } else {
                    MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());

                    Intent intent = new Intent(Checkout_Summary.this, FullImageView.class);
                    if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                        intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_AR, ""));
                    } else {
                        intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_EN, ""));
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

            }
        });

        // This does the same as the try-free button, but it also skips the remaining-count check
        // when the try-free data is null. It has no catch, so a count that is not a number is not
        // absorbed here.
        tryItFreeLL.setOnClickListener(view -> {
            if (cartListModel != null) {


                if (cartListModel.getData().getTryFree() != null) {
                    if (cartListModel.getData().getTryFree().getRemainingTryItCount() != null) {
                        if (Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()) <= 0) {
                            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.free_trial_remaining_count_is_over), LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER), 1);
                            return;
                        }
                    }
                }

                if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                        Double.parseDouble(String.valueOf(cartListModel.getData().getGrandtotalWithoutCurrency())) > Double.parseDouble(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500.00")))
                        ||
                        cartListModel.getData().getItemsQty() > Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1")))
                ) {
                    ShowFreeTrialIsNotAvailable();
                } else {
                    callMoveToCart();
                }
            }
        });

        continueBTn.setOnClickListener(view -> {


            // A usable address must be non-null, must not be the empty object "{}", and must carry
            // an address_id.
            if (address != null && Util.notNullEmpty(address.toString()) && !address.toString().equals("{}") && Util.notNullEmpty(address.optString("address_id").toString())) {

                // for free purchase
                if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("") && cartListModel.getData().getDoStrike().equals("1") &&
                        cartListModel.getData().getStrikeValue() != null && !cartListModel.getData().getStrikeValue().equals("") && Double.parseDouble(cartListModel.getData().getStrikeValue()) <= 0) {
                    paymentcode = "free";
                    // When skip-address is "1", billing and shipping are saved first. Otherwise
                    // the shipping method is saved with "0". The same split repeats in each branch
                    // below.
                    if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                        callSaveBillingShippingApi();
                    } else {
                        callSaveShippingMethod("0");
                    }
                } else if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(String.valueOf(cartListModel.getData().getGrandtotalWithoutCurrency())) <= 0) {
                    paymentcode = "free";
                    if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                        callSaveBillingShippingApi();
                    } else {
                        callSaveShippingMethod("0");
                    }
                } else if (paymentNewCode.isEmpty()) {

                    Toast.makeText(Checkout_Summary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.selectpaymentfirst), "please_select_some_payment_method_first"), Toast.LENGTH_LONG).show();
                    // Turns user interaction back on after the toast so the customer can pick a
                    // payment method.
                    ViewUtils.setUserInteractionEnable(Checkout_Summary.this);

                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                        callSaveBillingShippingApi();
                    } else {
                        callSaveShippingMethod("0");
                    }
                }
            } else {
                Toast.makeText(Checkout_Summary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.please_add_new_address), LabelKey.PLEASE_ADD_NEW_ADDRESS), Toast.LENGTH_LONG).show();
            }
        });

        // This button checks the cart's default address, not the address picked on this screen. A
        // total above zero needs a payment method. Only the exact strings "0" and "0.00" are
        // treated as free. Any other total, such as "-1", does nothing.
        place_order.setOnClickListener(view -> {

            if (cartListModel.getData() != null && cartListModel.getData().getDefaultAddress() != null && Util.notNullEmpty(cartListModel.getData().getDefaultAddress().entityId) && !cartListModel.getData().getDefaultAddress().entityId.equals("0")) {
                if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > 0) {

                    if (paymentNewCode.isEmpty()) {

                        Toast.makeText(Checkout_Summary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.selectpaymentfirst), "please_select_some_payment_method_first"), Toast.LENGTH_LONG).show();

                    } else {

                        if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                            callSaveBillingShippingApi();
                        } else {
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                            callSaveShippingMethod("0");
                        }
                    }
                } else if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && (cartListModel.getData().getGrandtotalWithoutCurrency().equals("0") || cartListModel.getData().getGrandtotalWithoutCurrency().equals("0.00"))) {
                    paymentcode = "free";
                    if (Util.notNullEmpty(cartListModel.getData().getSkipAddress()) && cartListModel.getData().getSkipAddress().equals("1")) {
                        callSaveBillingShippingApi();
                    } else {
                        callSaveShippingMethod("0");
                    }
                }

            } else {
                Toast.makeText(Checkout_Summary.this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.please_add_new_address), LabelKey.PLEASE_ADD_NEW_ADDRESS), Toast.LENGTH_LONG).show();
            }
        });

        imgTryItFreeInfo.setOnClickListener(view -> {

            MyApplicationClass.getApplication().trackAdjustEventForTryInfo(ced_sessionManagement_login.getCustomerid());
            Intent intent = new Intent(Checkout_Summary.this, FullImageView.class);
            if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_AR, ""));

            } else {
                intent.putExtra("full_image", realmManager.getSetting(AppConstant.TRY_FREE_INFO_IMAGE_EN, ""));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });


        imgNewSwitch.setOnClickListener(view -> {
            isStoreCreditSwitchTrue = !isStoreCreditSwitchTrue;

            if (!isStoreCreditSwitchTrue) {
                // Turning the switch off greys out the place-order button right away, before the
                // checks below run.
                place_order.setBackground(getResources().getDrawable(R.drawable.checkout_submit_grey));
                place_order.setTextColor(getResources().getColor(R.color.white));
            }

            // Store credit counts as unavailable only for "" or "0". A value such as "0.00" gets
            // past this check but fails the greater-than-zero tests further down.
            if (!cartListModel.getData().getStoreCreditwithoutcurrency().equals("") && !cartListModel.getData().getStoreCreditwithoutcurrency().equals("0")) {
                // When the COD-disabled preference is "1", store credit is refused with the gift
                // card message and the switch is forced off.
                if (Objects.equals(Pref.getValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, ""), "1")) {

                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.you_can_not_apply_store_credit_for_giftcard), "you_can_not_apply_store_credit_for_giftcard"), Toast.LENGTH_SHORT).show();
                    isStoreCreditSwitchTrue = false;
                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                } else {

                    if (isStoreCreditSwitchTrue) {

                        if (Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > 0) {

                            // With an active strike price, store credit also needs a strike value
                            // above zero. Without one, only a positive store credit balance is
                            // needed.
                            if (Util.notNullEmpty(cartListModel.getData().getDoStrike()) && cartListModel.getData().getDoStrike().equals("1")) {

                                if (Util.notNullEmpty(cartListModel.getData().getStrikeValue()) && Double.parseDouble(cartListModel.getData().getStrikeValue()) > 0 && Util.notNullEmpty(cartListModel.getData().getStoreCreditwithoutcurrency())
                                        && Double.parseDouble(cartListModel.getData().getStoreCreditwithoutcurrency()) > 0) {
                                    isStoreCredit = true;
                                    isStoreCreditApplied = "1";
                                    isStoreCreditSwitchTrue = true;
                                    imgNewSwitch.setImageResource(R.drawable.switch_new_selected);
                                    callToApplyStoreCreditAndFreePoints();
                                } else {
                                    isStoreCreditSwitchTrue = false;
                                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                                    ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_store_credit_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_STORE_CREDIT_WHEN_GRAND_TOTAL_ZERO), 1);
                                }
                            } else {
                                if (Util.notNullEmpty(cartListModel.getData().getStoreCreditwithoutcurrency()) && Double.parseDouble(cartListModel.getData().getStoreCreditwithoutcurrency()) > 0) {
                                    isStoreCredit = true;
                                    isStoreCreditApplied = "1";
                                    isStoreCreditSwitchTrue = true;
                                    imgNewSwitch.setImageResource(R.drawable.switch_new_selected);
                                    callToApplyStoreCreditAndFreePoints();
                                } else {
                                    isStoreCreditSwitchTrue = false;
                                    imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                                    ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_store_credit_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_STORE_CREDIT_WHEN_GRAND_TOTAL_ZERO), 1);
                                }
                            }
                        } else {
                            isStoreCreditSwitchTrue = false;
                            imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                            ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_store_credit_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_STORE_CREDIT_WHEN_GRAND_TOTAL_ZERO), 1);
                        }

                    } else {
                        // Turning the switch off clears both flags and asks to remove the applied
                        // credit and points.
                        isStoreCredit = false;
                        isStoreCreditApplied = "0";
                        isStoreCreditSwitchTrue = false;
                        imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
                        callToRemoveStoreCreditAndFreePoints();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.store_credit_not_available), "store_credit_not_available"), Toast.LENGTH_SHORT).show();
                isStoreCreditSwitchTrue = false;
                imgNewSwitch.setImageResource(R.drawable.switch_new_unselected);
            }
        });

        myFreePointSwitchImage.setOnClickListener(view -> {
            // The switch is flipped first and then checked. Every failed check sets it back to off
            // and shows the unselected image.
            isMyFreePointsSwitchTrue = !isMyFreePointsSwitchTrue;

            if (isMyFreePointsSwitchTrue) {
                if (cartListModel.getData().getTotalEarnedPoints() != null && !cartListModel.getData().getTotalEarnedPoints().isEmpty() &&
                        Util.notNullEmpty(cartListModel.getData().getGrandtotalWithoutCurrency()) &&
                        Double.parseDouble(cartListModel.getData().getTotalEarnedPoints()) > 0) {

                    if (!cartListModel.getData().getTotalEarnedPoints().equals("0") &&
                            Double.parseDouble(cartListModel.getData().getGrandtotalWithoutCurrency()) > 0) {

                        isMyFreePointsSwitchTrue = true;

                        myFreePointSwitchImage.setImageResource(R.drawable.switch_new_selected);
                        callToApplyStoreCreditAndFreePoints();

                    } else {
                        isMyFreePointsSwitchTrue = false;
                        myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
                        ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_my_point_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_MY_POINT_WHEN_GRAND_TOTAL_ZERO), 1);
                    }
                } else {
                    isMyFreePointsSwitchTrue = false;
                    myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);

                    // An empty or zero points balance shows "points not available". Any other
                    // failure means the grand total is not above zero.
                    if (!Util.notNullEmpty(cartListModel.getData().getTotalEarnedPoints()) || Double.parseDouble(cartListModel.getData().getTotalEarnedPoints()) == 0) {
                        ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.free_points_not_available), LabelKey.FREE_POINTS_NOT_AVAILABLE), 1);

                    } else {
                        ViewUtils.showToast(this, Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.can_not_apply_my_point_when_grand_total_zero), LabelKey.CAN_NOT_APPLY_MY_POINT_WHEN_GRAND_TOTAL_ZERO), 1);
                    }
                }
            } else {
                isMyFreePointsSwitchTrue = false;
                myFreePointSwitchImage.setImageResource(R.drawable.switch_new_unselected);
                callToRemoveStoreCreditAndFreePoints();
            }
        });


        txtNotifyMe.setOnClickListener(view -> showNotifyMePopup(true, ""));

        // Runs last, after every view is bound and every handler is attached.
        setData();
    }

    private LinearLayout llCheckOUt;

    private boolean isStoreCreditSwitchTrue = false;
    private TextView TVUsedAmount;
    private AppCompatTextView TVTryITFreeLBL;
    private boolean isMyFreePointsSwitchTrue = false;

}
