/*
 * Handles return-order requests. Each method first stamps platform "android" and version "4.8.0"
 * on the caller's request when MyApplicationClass.isVersionAndPlatformPass is true, then wraps the
 * request in a new BaseRequestModel. The reasons and submit methods then pass the call built by
 * ApiClient.getClient() to ApiClient.callApi along with their own LiveData field.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.ReasonsModel;
import com.fennetor.ourapp.model.SubmitReturnOrderModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.ReturnOrderItemRequestModel;
import com.fennetor.ourapp.model.requestModel.ReturnReasonRequestModel;
import com.fennetor.ourapp.model.requestModel.SubmitReturnRequestModel;
import com.fennetor.ourapp.returnExchange.Model.REProductModel;

import java.util.ArrayList;

public class ReturnOrderViewModel extends ViewModel {

    public MutableLiveData<ArrayList<REProductModel>> returnOrderItemLiveData = new MutableLiveData<>();
    /**
     * This field is paired with the getReturnOrderReasonsList endpoint.
     * TryAtHomeOrdersDetailViewModel uses the same endpoint with its own field, so the two view
     * models keep separate LiveData for the same kind of result.
     */
    public MutableLiveData<ArrayList<ReasonsModel>> returnOrderReasonLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SubmitReturnOrderModel>> submitReturnOrderLiveData = new MutableLiveData<>();

    public void callReturnOrderItemListApi(ReturnOrderItemRequestModel returnOrderItemRequestModel) {
        if(MyApplicationClass.isVersionAndPlatformPass){
            returnOrderItemRequestModel.setRequestPlatform("android");
            returnOrderItemRequestModel.setAppVersion("4.8.0");
        }
        // The request is built but no call is made.
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(returnOrderItemRequestModel);
    }

    /**
     * Stamping happens before wrapping so the BaseRequestModel carries platform and version. When
     * the flag is false, those fields keep whatever the caller set.
     */
    public void callGetReturnOrderReasonsListApi(ReturnReasonRequestModel returnReasonRequestModel) {
        if(MyApplicationClass.isVersionAndPlatformPass){
            returnReasonRequestModel.setRequestPlatform("android");
            returnReasonRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(returnReasonRequestModel);
        ApiClient.callApi(ApiClient.getClient().getReturnOrderReasonsList(baseRequestModel), returnOrderReasonLiveData);
    }

    /**
     * If the flag is true, a null request throws NullPointerException at the first setter, before
     * any call is built.
     */
    public void callSubmitReturnOrderApi(SubmitReturnRequestModel submitReturnRequestModel){
        if(MyApplicationClass.isVersionAndPlatformPass){
            submitReturnRequestModel.setRequestPlatform("android");
            submitReturnRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(submitReturnRequestModel);
        ApiClient.callApi(ApiClient.getClient().submitReturnOrder(baseRequestModel), submitReturnOrderLiveData);
    }

}
