/*
 * Sends two requests to the backend, one for the CMS policy page and one for the list of
 * return-order reasons, and publishes each result through its own LiveData for a screen to
 * observe. Each call first stamps the platform and app version onto the request when the
 * application flag allows it. It then wraps the request in a BaseRequestModel as its parameters
 * and passes the call and the target LiveData to ApiClient.callApi.
 */
package com.fennetor.ourapp.returnExchange.viewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.ReasonsModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.ReturnReasonRequestModel;
import com.fennetor.ourapp.returnExchange.Model.CMSPageModel;
import com.fennetor.ourapp.returnExchange.Model.CMSRequestModel;

import java.util.ArrayList;

public class ReturnExchangeViewModel extends ViewModel {

    /**
     * Observed by the screen; callReturnExchangePolicy is the only method here that posts to it.
     */
    @NonNull
    public MutableLiveData<ArrayList<CMSPageModel>> cmsInfoLiveData = new MutableLiveData<>();
    @Nullable
    public MutableLiveData<ArrayList<ReasonsModel>> returnOrderReasonLiveData = new MutableLiveData<>();

    public void callReturnExchangePolicy(@NonNull CMSRequestModel requestModel) {

        // The request model is changed in place, so the caller's object keeps the platform and
        // version values afterwards.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequestPlatform("android");
            requestModel.setAppVersion("4.8.0");
        }

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);

        // ApiClient.callApi receives both the call and the LiveData, so the result reaches
        // observers through cmsInfoLiveData and not through a return value.
        ApiClient.callApi(ApiClient.getClient().getCMS(baseRequestModel), cmsInfoLiveData);
    }


    /**
     * Follows the same stamp, wrap and call steps as callReturnExchangePolicy, but results go to
     * returnOrderReasonLiveData.
     */
    public void callGetReturnOrderReasonsListApi(@NonNull ReturnReasonRequestModel returnReasonRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            returnReasonRequestModel.setRequestPlatform("android");
            returnReasonRequestModel.setAppVersion("4.8.0");
        }

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(returnReasonRequestModel);

        ApiClient.callApi(ApiClient.getClient().getReturnOrderReasonsList(baseRequestModel), returnOrderReasonLiveData);
    }

}
