package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.RemoveStoreCreditParam;
import com.fennetor.ourapp.model.TryItFreeProgress;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CheckoutSummaryViewModel;

import im.delight.android.webview.AdvancedWebView;
import java.util.Objects;

/**
 * Checkout summary screen. It renders a loaded CartListModel into the address card, totals,
 * store-credit, free-points and try-it-free sections, and lets the user strip applied store credit
 * or points through the view model.
 */
public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {
    AppCompatImageView backIV;
    AppCompatTextView finalAmountTV, discount, shipping_rates, grandtotal;
    AppCompatTextView txtMyFreePoints;

    AppCompatTextView applied_store_credit;
    private TextView TVUsedAmount;
    private AppCompatTextView txt_name, txt_city, txt_neighbour_city, txt_phn, txt_country;
    private AppCompatTextView orderTotalName, orderTotalAmnt, orderTotalStrike;
    private CartListModel cartListModel;
    private RecyclerView ItemRecycleView;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    private Activity mActivity;
    private RelativeLayout addressRL;

    private TextView free_trials_are_limited, remaining_try_order_tv, txtRemainingCount, txtNotifyMe;
    private LinearLayout llCheckoutTotal;
    private LinearLayout toolbarRL;
    private CardView addressCV;
    private CardView addAddressCard;
    public static TextView taxamount;
    private RelativeLayout subTotalRL;
    private RelativeLayout storeCreditRL;
    private AppCompatTextView freePointsAmount;
    private RelativeLayout discountRL;
    private RelativeLayout rlMyFreePointsView;
    private CheckoutSummaryViewModel checkoutSummaryViewModel;
    private CheckOutOfferBottomSheet checkOutOfferBottomSheet;
    private BeanCountryModel.Country country;
    private boolean isStoreCreditSwitchTrue = false;
    private boolean isMyFreePointsSwitchTrue = false;
    private String isTryFree = "";
    private ProgressBar tryItFreeSeekBar;


    @SuppressLint("SetTextI18n")
    private void setAddress() {
        // An address counts as present only when entityId is non-null, not a single space, and not
        // "0". Otherwise the add-address card is shown instead.
        if (cartListModel.getData().getDefaultAddress().entityId != null && !cartListModel.getData().getDefaultAddress().entityId.equals(" ") && !cartListModel.getData().getDefaultAddress().entityId.equals("0")) {
            addressCV.setVisibility(View.VISIBLE);
            addAddressCard.setVisibility(View.GONE);

        } else {
            addressCV.setVisibility(View.GONE);
            addAddressCard.setVisibility(View.VISIBLE);
        }

        // Arabic mirrors the layout: right-aligned text, RTL containers, and a back arrow flipped
        // around the Y axis. The country line is kept LTR even in Arabic. The else branch restores
        // every one of these properties, so a locale switch on reuse leaves no stale state.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            txt_city.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_name.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_neighbour_city.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_phn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_country.setGravity(Gravity.START | Gravity.CENTER);
            txt_country.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            txt_country.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            orderTotalName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            addressRL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            toolbarRL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llCheckoutTotal.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            ItemRecycleView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            backIV.setRotationY(180);
        } else {
            txt_city.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt_neighbour_city.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt_phn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt_country.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            addressRL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            toolbarRL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llCheckoutTotal.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            ItemRecycleView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            orderTotalName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            backIV.setRotationY(0);
        }

        if (cartListModel.getData().getTryFree() != null) {
            // Used is compared with total to pick the remaining-amount text. Used above total and
            // used equal to total both use the XY variant, with the boolean telling them apart.
            // getTotalAmountLimit() is not checked for null or empty, so it must hold a parseable
            // number whenever the used and remaining limits are present.
            if (cartListModel.getData().getTryFree() != null && cartListModel.getData().getTryFree().getRemainingAmountLimit() != null &&
                    !cartListModel.getData().getTryFree().getRemainingAmountLimit().equals("") && cartListModel.getData().getTryFree().getUsedAmountLimit() != null && !cartListModel.getData().getTryFree().getUsedAmountLimit().equals("")) {
                if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) > Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(this, ced_sessionManagementlogin.getStoreLocale(), cartListModel, country, false));
                } else if (Double.parseDouble(cartListModel.getData().getTryFree().getUsedAmountLimit()) == Double.parseDouble(cartListModel.getData().getTryFree().getTotalAmountLimit())) {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountViewXY(this, ced_sessionManagementlogin.getStoreLocale(), cartListModel, country, true));
                } else {
                    TVUsedAmount.setText(ViewUtils.getRemainingAmountView(this, ced_sessionManagementlogin.getStoreLocale(), cartListModel, country));
                }
            }
        }

        // For try-free orders, the amount to pay is shown struck through in black. A separate
        // strike value appears only when doStrike is exactly "1".
        if (isTryFree.equals("true")) {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                shipping_rates.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeAr()));
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeAr()));

                if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("")) {
                    if (cartListModel.getData().getDoStrike().equals("1")) {
                        orderTotalStrike.setText(String.format("%s %s", cartListModel.getData().getStrikeValue(), country.getCurrencyCodeAr()));
                        orderTotalStrike.setVisibility(View.VISIBLE);

                    }
                }

                orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                shipping_rates.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeEn()));
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeEn()));

                if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("")) {
                    if (cartListModel.getData().getDoStrike().equals("1")) {
                        orderTotalStrike.setText(String.format("%s %s", cartListModel.getData().getStrikeValue(), country.getCurrencyCodeEn()));
                        orderTotalStrike.setVisibility(View.VISIBLE);

                    }
                }
                orderTotalAmnt.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderTotalAmnt.setPaintFlags(orderTotalAmnt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }

            // Here the shipping charge is assumed non-null, unlike the non-try branch below, which
            // also treats null and "" as free.
            if (cartListModel.getData().getShippingChargeNew().equals("0")) {
                shipping_rates.setText(Util.setLabel(mActivity, getResources().getString(R.string.free), "free"));
            }
        } else {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeAr()));
            } else {
                orderTotalAmnt.setText(String.format("%s %s", cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeEn()));
            }


            if (cartListModel.getData().getShippingChargeNew() != null && !cartListModel.getData().getShippingChargeNew().equals("") && !cartListModel.getData().getShippingChargeNew().equals("0")) {
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    shipping_rates.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeAr()));
                } else {
                    shipping_rates.setText(String.format("%s %s", cartListModel.getData().getShippingChargeNew(), country.getCurrencyCodeEn()));
                }
            } else {
                shipping_rates.setText(Util.setLabel(mActivity, getResources().getString(R.string.free), "free"));
            }
        }

        // The grand total line is first set from amount-to-pay. For try-free orders it is
        // overwritten just below with the full total when one is present, so this order of steps
        // matters.
        if (cartListModel.getData().getGrandtotalWithoutCurrency() != null) {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                finalAmountTV.setText(String.format("%s %s", cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeAr()));
                grandtotal.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeAr()));

            } else {
                finalAmountTV.setText(String.format("%s %s", cartListModel.getData().getGrandtotalWithoutCurrency(), country.getCurrencyCodeEn()));
                grandtotal.setText(String.format("%s %s", cartListModel.getData().getAmounttopay_without_currency(), country.getCurrencyCodeEn()));
            }
            subTotalRL.setVisibility(View.VISIBLE);
        }


        if (isTryFree.equals("true")) {
            if (Util.notNullEmpty(cartListModel.getData().getFulltotal_without_currency())) {
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                    grandtotal.setText(String.format("%s %s", cartListModel.getData().getFulltotal_without_currency(), (ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr())));
                } else {
                    grandtotal.setText(String.format("%s %s", cartListModel.getData().getFulltotal_without_currency(), (ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn())));
                }
            }
        }

        // The discount row appears only when the numeric discount value is strictly greater than
        // zero. A non-numeric string throws NumberFormatException.
        if (Util.notNullEmpty(cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency()) && Double.parseDouble(cartListModel.getData().getTotal().get(0).getDiscountValueWithoutCurrency()) > 0) {
            discountRL.setVisibility(View.VISIBLE);
            discount.setText(cartListModel.getData().getTotal().get(0).getDiscountAmount());
        } else {
            discountRL.setVisibility(View.GONE);
        }

        // taxamount is a static field, so it holds a reference to the last created instance's
        // view.
        taxamount.setText(cartListModel.getData().getTotal().get(0).getTaxAmount());

        // When the server supplies a formatted store-credit string, it is used directly and the
        // row is hidden only for an unformatted value of exactly "0". Otherwise the text is built
        // as currency code then amount, and the row is hidden for null, empty or "0".
        if (cartListModel.getData().getApplied_storecredit_with_currency() != null && !cartListModel.getData().getApplied_storecredit_with_currency().equals("")) {
            applied_store_credit.setText(cartListModel.getData().getApplied_storecredit_with_currency());
            if (cartListModel.getData().getApplied_storecredit_without_currency().equals("0")) {
                storeCreditRL.setVisibility(View.GONE);
            } else {
                storeCreditRL.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartListModel.getData().getApplied_storecredit_without_currency() != null) {

                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeAr(), cartListModel.getData().getApplied_storecredit_without_currency()));
                } else {
                    applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeEn(), cartListModel.getData().getApplied_storecredit_without_currency()));
                }
            } else {
                if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                    applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
                } else {
                    applied_store_credit.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
                }
            }

            if (Util.nullEmpty(cartListModel.getData().getApplied_storecredit_without_currency()) || cartListModel.getData().getApplied_storecredit_without_currency().equals("0")) {
                storeCreditRL.setVisibility(View.GONE);
            } else {
                storeCreditRL.setVisibility(View.VISIBLE);
            }

        }

        // The row is hidden for "0" and "0.00", but other zero spellings such as "0.0" still show
        // it. The numeric check below covers the switch state only.
        if (cartListModel.getData().getRewardPointWithoutCurrency() != null && !cartListModel.getData().getRewardPointWithoutCurrency().equals("") && !cartListModel.getData().getRewardPointWithoutCurrency().equals("0")) {
            freePointsAmount.setText(cartListModel.getData().getRewardPointWithCurrency());
            if (cartListModel.getData().getRewardPointWithoutCurrency().equals("0.00")) {
                rlMyFreePointsView.setVisibility(View.GONE);
            } else {
                rlMyFreePointsView.setVisibility(View.VISIBLE);
            }
        } else {
            if (cartListModel.getData().getRewardPointWithoutCurrency() != null) {
                // This block tests for "en" where the others test for "ar", so any locale other
                // than "en" gets the Arabic currency code here.
                if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeEn(), cartListModel.getData().getRewardPointWithoutCurrency()));
                } else {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeAr(), cartListModel.getData().getRewardPointWithoutCurrency()));
                }
                if (cartListModel.getData().getRewardPointWithoutCurrency().equals("0")) {
                    rlMyFreePointsView.setVisibility(View.GONE);

                } else rlMyFreePointsView.setVisibility(View.VISIBLE);
            } else {
                if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
                } else {
                    freePointsAmount.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
                }
                rlMyFreePointsView.setVisibility(View.GONE);
            }
        }

        // The free-points switch is forced off when there are no points, or when the points are
        // zero or negative. It is never forced on here.
        if (Util.notNullEmpty(cartListModel.getData().getRewardPointWithoutCurrency())) {
            if (Double.parseDouble(cartListModel.getData().getRewardPointWithoutCurrency()) <= 0)
                isMyFreePointsSwitchTrue = false;
        } else isMyFreePointsSwitchTrue = false;

        // The free-shipping bar is updated only for regular orders, where isTryFree is empty or
        // "false".
        if (isTryFree.equals("") || isTryFree.equals("false")) {
            setSeekBar(cartListModel.getData().getFreeShippingRemaining());
        }
        // getTryFree() is dereferenced here without the null check used above. The remaining count
        // must parse as an int.
        if (cartListModel.getData().getTryFree().getRemainingTryItCount() != null && !cartListModel.getData().getTryFree().getRemainingTryItCount().equals("")) {
            setRemainingTryItSeekBar(Integer.parseInt(cartListModel.getData().getTryFree().getRemainingTryItCount()));


        }

        if (cartListModel.getData().getTotalEarnedPoints() != null && !cartListModel.getData().getTotalEarnedPoints().equals("")) {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                // The currency code is prepended only when the earned-points string does not
                // already contain it. The Arabic form has no space between code and number; the
                // English form does.
                if (cartListModel.getData().getTotalEarnedPoints().contains(ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr())) {
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + cartListModel.getData().getTotalEarnedPoints() + ")");

                } else
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + (ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()) + cartListModel.getData().getTotalEarnedPoints() + ")");
            } else {
                if (cartListModel.getData().getTotalEarnedPoints().contains(ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn())) {
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + cartListModel.getData().getTotalEarnedPoints() + ")");

                } else
                    txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + (ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()) + " " + cartListModel.getData().getTotalEarnedPoints() + ")");
            }
        } else {
            if (ced_sessionManagementlogin.getStoreLocale().equals("ar")) {
                txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + (ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()) + "0)");
            } else
                txtMyFreePoints.setText(Util.setLabel(getApplicationContext(), getString(R.string.Use_my_free_points), LabelKey.USE_MY_FREE_POINTS) + " (" + (ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()) + "0)");
        }

    }

    private void openOfferView() {
        checkOutOfferBottomSheet = new CheckOutOfferBottomSheet();
        checkOutOfferBottomSheet.show(getSupportFragmentManager(), "Offer_fragment");
    }

    private void setRemainingTryItSeekBar(int remainingCount) {
        // The total try-free count comes from the realm settings, defaulting to "30" when absent.
        // The value must parse as an integer or Integer.parseInt throws; requireNonNull fails fast
        // if the lookup returns null.
        TryItFreeProgress tryItFreeProgress = ViewUtils.getTryItFreeProgress(this, remainingCount, Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.TOTAL_TRY_FREE_COUNT, "30"))));
        remaining_try_order_tv.setText(tryItFreeProgress.getHeaderLabel());
        free_trials_are_limited.setText(tryItFreeProgress.getDescriptionLabel());
        txtRemainingCount.setText(String.valueOf(remainingCount));
        // When no trials remain, the bar and count are replaced by the notify-me text. Any
        // non-zero count, including a negative one, takes the else branch and shows the bar.
        if (remainingCount == 0) {
            tryItFreeSeekBar.setVisibility(View.GONE);
            txtRemainingCount.setVisibility(View.GONE);
            txtNotifyMe.setVisibility(View.VISIBLE);
        } else {
            tryItFreeSeekBar.setVisibility(View.VISIBLE);
            txtRemainingCount.setVisibility(View.VISIBLE);
            txtNotifyMe.setVisibility(View.GONE);
            //set seekBar color here
            ColorStateList color = ColorStateList.valueOf(Color.parseColor(tryItFreeProgress.getColor_Code()));
            tryItFreeSeekBar.setProgressTintList(color);

            // Progress is inverted so the bar fills as trials are used up. For example, a helper
            // progress of 30.0 gives a bar value of round(100.0 - 30.0) = 70.
            int progress = (int) Math.round(100.0 - tryItFreeProgress.getProgress());
            tryItFreeSeekBar.setProgress(progress);
        }
    }

    /**
     * Builds the request from the session's customer, store and hash key plus the current country.
     * The result is delivered through checkoutSummaryViewModel rather than returned here.
     */
    private void callToRemoveStoreCreditAndFreePoints() {
        RemoveStoreCreditParam param = new RemoveStoreCreditParam();
        param.setCustomerId(ced_sessionManagementlogin.getCustomerid());
        param.setStoreId(ced_sessionManagementlogin.getStoreId());
        param.setHashkey(ced_sessionManagementlogin.getHahkey());

        // The flags are sent inverted. When a switch is off, that benefit is reported as removed
        // ("true"), so both benefits are requested for removal when neither switch is on.
        if (!isMyFreePointsSwitchTrue) {
            param.setPoints_removed("true");
        } else {
            param.setPoints_removed("false");
        }

        if (!isStoreCreditSwitchTrue) {
            param.setStorecredit_removed("true");
        } else {
            param.setStorecredit_removed("false");
        }
        param.setCountryId(ViewUtils.getCountryCode(this));
        // The removal call is always marked as a non-try order, whatever isTryFree holds.
        param.setIsTry("false");

        checkoutSummaryViewModel.callToRemoveStoreCredit(param);
    }

}
