package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_CMS.CommonWebView;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.GetTamaraKeysModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.CustomTypefaceSpan;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;

import im.delight.android.webview.AdvancedWebView;

public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {
    AppCompatImageView backIV;
    AppCompatTextView titleTV;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    String success_url = "";
    String fail_url = "";
    String cancle_url = "";
    String paymentType = "";
    private LinearLayout llCheckOUt;
    private LinearLayout llBottomSection;
    private BeanCountryModel.Country country;

    private Dialog dialog = null;
    private void ShowFreeTrialIsNotAvailable() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_free_trial_not_available);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        if (!dialog.isShowing()) {
            dialog.show();
        }
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtDescription = dialog.findViewById(R.id.txtDescription);
        AppCompatTextView txtLearnMore = dialog.findViewById(R.id.txtLearnMore);
        AppCompatTextView txtClose = dialog.findViewById(R.id.txtClose);

        txtTitle.setText(Util.setLabel(Checkout_Summary.this, getResources().getString(R.string.free_trial_available), LabelKey.FREE_TRIAL_IS_NOT_AVAILABLE));

        String free = Util.setLabel(this,
                getResources().getString(R.string.you_cant_avail_free),
                LabelKey.YOU_CANT_AVAIL_THE_FREE);

        String amount= realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_AMOUNT_LIMIT,"500");
        String qty = realmManager.getSetting(AppConstant.MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT,"1");

        String currency;
        if(ced_sessionManagementlogin.getStoreLocale().equals("ar") ){
            currency = amount + " " + country.getCurrencyCodeAr() + " ";
        }else {
            currency = amount + " " + country.getCurrencyCodeEn() + " ";
        }

        Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");

        SpannableStringBuilder cs = new SpannableStringBuilder();
        SpannableString s1 = new SpannableString(free);
        SpannableString s2 = new SpannableString(" " + currency + " ");
        SpannableString s3 = new SpannableString(Util.setLabel(this, getResources().getString(R.string.or), "or" )+" ");
        SpannableString s4 = new SpannableString(qty);
        SpannableString s5 = new SpannableString(" " + Util.setLabel(this, getResources().getString(R.string.quantity), "quantity"));

        s1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s1.length(), 0);
        s1.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s1);
        s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s2.length(), 0);
        s2.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, s2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s2);

        s3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s3.length(), 0);
        s3.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s3);

        s4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s4.length(), 0);
        s4.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, s4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s4);
        s5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.unselected_text)), 0, s5.length(), 0);
        s5.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, s5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.append(s5);
        txtDescription.setText(cs);


         txtLearnMore.setText(Util.setLabel(this, getResources().getString(R.string.learn_more), LabelKey.LEARN_MORE));
         txtLearnMore.setPaintFlags(txtLearnMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

         txtClose.setText(Util.setLabel(this, getResources().getString(R.string.close), LabelKey.CLOSE));
         txtClose.setPaintFlags(txtClose.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        txtLearnMore.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(this, CommonWebView.class);
            i.putExtra("CMS_ID", "learn-more-on-id-verification-popup");
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
    }

    private void checkPhoneNumberVerify() {

    }

    private DotProgressBar mProgressBar;
    private AdvancedWebView mWebView;
    private String orderID = "";

    private void loadWebView(GetTamaraKeysModel tamaraKeysModel){
        if (tamaraKeysModel.getCheckoutUrl() != null && !tamaraKeysModel.getCheckoutUrl().equals("")){
            isTamaraWebViewCall = true;
            backIV.setVisibility(View.GONE);
            llCheckOUt.setVisibility(View.GONE);
            llBottomSection.setVisibility(View.GONE);
            titleTV.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            success_url = tamaraKeysModel.getSuccessUrl();
            fail_url = tamaraKeysModel.getFailedUrl();
            cancle_url = tamaraKeysModel.getCancelUrl();
            paymentType = tamaraKeysModel.getProductType();
            mWebView.setListener(this, this);
            mWebView.loadUrl(tamaraKeysModel.getCheckoutUrl());
            mWebView.setVerticalScrollBarEnabled(true);
            mWebView.setHorizontalScrollBarEnabled(true);
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Log.d("TAG", "onPageStarted URL >>"+url);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        mProgressBar.setVisibility(View.GONE);
        backIV.setVisibility(View.VISIBLE);
        Log.d("TAG", "onPageFinished URL >>"+url);
        url = url.replaceAll("\\\\", "");
        if(url.toLowerCase().contains(success_url.toLowerCase()) ||
                url.toLowerCase().contains(fail_url.toLowerCase()) ||
                url.toLowerCase().contains(cancle_url.toLowerCase())){
            callSaveAdditionalInfo(url);
        }

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        backIV.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        Log.d("TAG", "onPageError errorCode >>"+errorCode);
        Log.d("TAG", "onPageError description >>"+description);
        Log.d("TAG", "onPageError failingUrl >>"+failingUrl);
        callSaveAdditionalInfo(failingUrl);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        Log.d("TAG", "onDownloadRequested url >>"+url);
    }

    @Override
    public void onExternalPageRequest(String url) {
        Log.d("TAG", "onExternalPageRequest url >>"+url);
    }

    // Hides the web checkout and saves the payment result when the URL is a success, failure or cancel URL
    private void callSaveAdditionalInfo(String url) {
        mWebView.setVisibility(View.GONE);
        llCheckOUt.setVisibility(View.VISIBLE);
        llBottomSection.setVisibility(View.VISIBLE);
        titleTV.setVisibility(View.VISIBLE);
        if (url.toLowerCase().contains(success_url.toLowerCase())) {
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType,"false");
        } else if (url.toLowerCase().contains(fail_url.toLowerCase()) || url.toLowerCase().contains(cancle_url.toLowerCase())) {
            isTamaraWebViewCall = false;
            saveAdditionalinfo(orderID, paymentType,"true");
        }
    }

    private boolean isTamaraWebViewCall = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isTamaraWebViewCall = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
