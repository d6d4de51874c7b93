package com.fennetor.ourapp.Ced_MageNative_Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.base.BaseActivity;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_CMS.CommonWebView;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.requestModel.EditGiftCardRequestModel;
import com.fennetor.ourapp.model.requestModel.NotifyMeRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.CustomTypefaceSpan;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CartViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {

    private Ced_SessionManagement_login cedSessionManagementLogin;
    /**
     * This index chooses which cart product callAnalyticsForAddToWishList reports. It must be a
     * valid index into the product list when that method runs.
     */
    private int wishListPosition = 0;
    private BeanCountryModel.Country country;
    private Dialog dialog = null;
    private CartViewModel cartViewModel;
    private DotProgressBar mProgressBar;

    private void callEditGiftCardApi(Cart_Product_Model cart_product_model, String enterYourName,
                                     String pOnumber, String defaultMessage, String sub_total) {
        EditGiftCardRequestModel requestModel = new EditGiftCardRequestModel();
        requestModel.setProductId(cart_product_model.getProduct_id());
        requestModel.setChildProductId(cart_product_model.getChild_product_id());
        // Type and quantity are fixed, so this edit request always describes one configurable
        // item.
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
            // Only the first selected option becomes the super attribute. An empty option list
            // throws IndexOutOfBoundsException, which this JSONException catch does not stop.
            jSonSuperAttribut.put(String.valueOf(cart_product_model.getOptions_selected().get(0).getOptionId()), cart_product_model.getOptions_selected().get(0).getOptionValue());

            requestModel.setSuperAttribute(jSonSuperAttribut.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jSonOption1 = new JSONObject();
            // The three option ids are used as JSON keys, so a null id makes put throw
            // JSONException. The catch then leaves the custom field unset while the request is
            // still sent.
            jSonOption1.put(cart_product_model.getCustNameOptionId(), enterYourName);
            jSonOption1.put(cart_product_model.getMobileOptionId(), pOnumber);
            jSonOption1.put(cart_product_model.getMsgOptionId(), defaultMessage);

            JSONObject jSonOption = new JSONObject();
            jSonOption.put("options", jSonOption1);

            requestModel.setCustom(jSonOption.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The progress bar is not null-checked here, unlike callNotifyMeApi, so it must be bound
        // before this runs.
        mProgressBar.setVisibility(View.VISIBLE);
        cartViewModel.callEditGiftCardApi(requestModel);
    }


    public void setCount(String cartcount, String wishCount) {
        // The counts are stored on BaseActivity before the badge is updated, so other screens read
        // the new values even if the menu refresh below fails.
        BaseActivity.latestcartcount = cartcount;
        BaseActivity.latestWishCount = wishCount;
        // Both "0" and the "no_count" marker hide the badge. A null count throws before the static
        // values are used elsewhere, since they are already stored above.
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

    private void ShowFreeTrialIsNotAvailable() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_free_trial_not_available);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // These layout params are filled in but never applied to the window, so they have no
        // effect on the dialog.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is created just above, so this check always passes. The views below are
        // looked up only after show(), once the content view is in place.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtDescription = dialog.findViewById(R.id.txtDescription);
        AppCompatTextView txtLearnMore = dialog.findViewById(R.id.txtLearnMore);
        AppCompatTextView txtClose = dialog.findViewById(R.id.txtClose);

        txtTitle.setText(Util.setLabel(this, getResources().getString(R.string.free_trial_available), LabelKey.FREE_TRIAL_IS_NOT_AVAILABLE));
        String youCantAvailText = Util.setLabel(this, getResources().getString(R.string.you_cant_avail_free), LabelKey.YOU_CANT_AVAIL_THE_FREE);
        // Fallback values are used when the settings are missing: a limit of 500 and a product
        // count of 1.
        String currencyLimit = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT, "500");
        String freeTrialCartProductCount = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT, "1");
        String currencyText;
        // Only "ar" picks the Arabic currency code, and every other locale uses the English one. A
        // null locale or country throws.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            currencyText = currencyLimit + " " + country.getCurrencyCodeAr() + " ";
        } else {
            currencyText = currencyLimit + " " + country.getCurrencyCodeEn() + " ";
        }

        Typeface tfregular = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString str1 = new SpannableString(youCantAvailText);
        // The spaces around each part keep the bold amount and count apart from the regular text
        // once the parts are joined.
        SpannableString str2 = new SpannableString(" " + currencyText + " ");
        SpannableString str3 = new SpannableString(Util.setLabel(this, getResources().getString(R.string.or), "or") + " ");
        SpannableString str4 = new SpannableString(freeTrialCartProductCount);
        SpannableString str5 = new SpannableString(" " + Util.setLabel(this, getResources().getString(R.string.quantity), "quantity"));

        str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, str1.length(), 0);
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of a part also takes that part's
        // font.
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

        txtLearnMore.setOnClickListener(v -> {
            dialog.dismiss();
            Intent open_cms_page = new Intent(CartListingNew.this, CommonWebView.class);
            // This fixed CMS id picks the page that CommonWebView opens.
            open_cms_page.putExtra("CMS_ID", "learn-more-on-id-verification-popup");
            startActivity(open_cms_page);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
    }

    private void callNotifyMeApi(String outofstockProductId, String email) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        NotifyMeRequestModel requestModel = new NotifyMeRequestModel();

        // Guests are sent an empty customer id and store id "2", and only logged-in users get
        // their stored ids.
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
        // The request is built here but never sent, and the progress bar shown above is not hidden
        // in this method.
        requestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
    }

    /*
     *   Verifying the entered email address.
     * */
    private boolean checkEmail(@Nullable String email) {
        // A null email or a matcher failure both count as invalid, so the method never throws.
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


    private void callAnalyticsForAddToWishList(CartListModel cartListModel) {
        String currencySymbol;
        // This uses ced_sessionManagement_login, not the cedSessionManagementLogin field used
        // elsewhere in this class.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currencySymbol = country.getCurrencyCodeAr();
        } else {
            currencySymbol = country.getCurrencyCodeEn();
        }
        // The price is taken one of two ways. If the subtotal contains the riyal mark, the second
        // space-separated token is used, so a value like "ر.س. 120.00" gives "120.00" and a value
        // with no space throws. Otherwise every character except digits and dots is removed, so
        // "SAR 1,250.50" becomes "1250.50".
        String productPrice = cartListModel.getData().getProducts().get(wishListPosition).getSub_total().contains("ر.س.") ? cartListModel.getData().getProducts().get(wishListPosition).getSub_total().split(" ")[1] : cartListModel.getData().getProducts().get(wishListPosition).getSub_total().replaceAll("[^\\d.]", "");
        // The quantity is always "1", and the single-item price is passed again as the total
        // value.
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
