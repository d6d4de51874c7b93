/*
 * Shows the return and exchange policy page. onCreate builds the view model, wires the views,
 * sends a CMS request for the policy page and then observes the view model's cmsInfoLiveData. When
 * a page list arrives, setWebViewData hides the dot progress bar, renders the first result's HTML
 * in the web view and only then reveals the agree text. Both the back arrow and the agree text
 * leave the screen through onBackPressed, which adds a fade transition.
 */
package com.fennetor.ourapp.returnExchange;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.returnExchange.Model.CMSPageModel;
import com.fennetor.ourapp.returnExchange.Model.CMSRequestModel;
import com.fennetor.ourapp.returnExchange.viewModel.ReturnExchangeViewModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.viewmodel.BaseViewModelFactory;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;

public class ReturnExchangePolicy extends AppCompatActivity {
    private AppCompatTextView txtHeaderTitle, policyAgreeTv;

    private AppCompatImageView imageBackBtn;
    private AdvancedWebView policyWebView;
    private ReturnExchangeViewModel viewModel;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private DotProgressBar dotProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_return_exchange_policy);
        cedSessionManagementLogin = new Ced_SessionManagement_login(this);
        BaseViewModelFactory factory = new BaseViewModelFactory();
        viewModel = factory.create(ReturnExchangeViewModel.class);
        initView();
        // The request is sent before the observer is registered. LiveData hands its latest value
        // to an observer once the activity is started, so a result that is already posted is not
        // missed.
        callToCMSData();
        handleApi();
    }

    private void initView() {
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        imageBackBtn = findViewById(R.id.imageBackBtn);
        policyWebView = findViewById(R.id.policyWebView);
        policyAgreeTv = findViewById(R.id.policyAgreeTv);
        dotProgressBar = findViewById(R.id.prograss_bar);

        // The agree text stays hidden until policy content has been rendered, so the user cannot
        // agree to an empty page.
        policyAgreeTv.setVisibility(View.GONE);
        txtHeaderTitle.setText(Util.setLabel(this, getResources().
                getString(R.string.return_exchange_policy), LabelKey.POLICY_PAGE));
        policyAgreeTv.setText(Util.setLabel(this, getResources().
                getString(R.string.agree), LabelKey.RETURN_EXCHANGE_POLICY_AGREE));

        imageBackBtn.setOnClickListener(v -> onBackPressed());
        policyAgreeTv.setOnClickListener(v -> onBackPressed());

    }

    private void callToCMSData() {
        CMSRequestModel model = new CMSRequestModel();
        model.setLanguageId( cedSessionManagementLogin.getStoreId());
        model.setCmsId( AppConstant.RETURN_EXCHANGE_POLICY);
        viewModel.callReturnExchangePolicy(model);
    }

    private void handleApi() {
        // The observer is bound to this activity's lifecycle: updates reach setWebViewData only
        // while the screen is started, and the observer is removed on destroy.
        viewModel.cmsInfoLiveData.observe(this, this::setWebViewData);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewData(ArrayList<CMSPageModel> cmsPageModels) {
        if(dotProgressBar != null ){
            dotProgressBar.setVisibility(View.GONE);
        }
        // Transparent, so the layout's background shows behind the HTML.
        policyWebView.setBackgroundColor(Color.TRANSPARENT);
        policyWebView.loadDataWithBaseURL(null, cmsPageModels.get(0).getData().result.get(0).content, "text/html",
                "utf-8", null);
        policyWebView.getSettings().setJavaScriptEnabled(true);
        policyAgreeTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
