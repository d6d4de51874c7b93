/*
 * Drives a try-at-home order detail screen: loading the order, fetching return reasons,
 * cancelling, extending time, contact-us, and try-free keep/return requests. All six methods
 * follow one pattern. First they stamp platform "android" and version "4.8.0" on the caller's
 * request when MyApplicationClass.isVersionAndPlatformPass is true. Then they wrap the request in
 * a new BaseRequestModel and pass the call built by ApiClient.getClient() to ApiClient.callApi
 * with that method's own LiveData field. Nothing in this class requires one call to run before
 * another.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.CancelOrderModel;
import com.fennetor.ourapp.model.ExtendOrderModel;
import com.fennetor.ourapp.model.ReasonsModel;
import com.fennetor.ourapp.model.TryAtHomeOrderDetailModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.CancelOrderRequestModel;
import com.fennetor.ourapp.model.requestModel.ContactUsRequestModel;
import com.fennetor.ourapp.model.requestModel.ReturnReasonRequestModel;
import com.fennetor.ourapp.model.requestModel.TAHExtendTimeModel;
import com.fennetor.ourapp.model.requestModel.TryAtHomeOrderDetailRequestModel;
import com.fennetor.ourapp.model.requestModel.TryFreeKeepReturnRequestModel;

import java.util.ArrayList;

public class TryAtHomeOrdersDetailViewModel extends ViewModel {
    public MutableLiveData<ArrayList<TryAtHomeOrderDetailModel>> tryAtHomeOrderDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ReasonsModel>> returnOrderReasonLiveData = new MutableLiveData<>();
    /**
     * cancelOrderLiveData and tryFreeKeepReturnLiveData hold the same model type but are separate
     * fields, so each request has its own field to observe.
     */
    public MutableLiveData<ArrayList<CancelOrderModel>> cancelOrderLiveData = new MutableLiveData<>();
    /**
     * Unlike the other fields, this one holds plain strings rather than a model type.
     */
    public MutableLiveData<ArrayList<String>> contactUsLiveData = new MutableLiveData<>();
    /**
     * This field is paired with callExtendTAHOrderApi, which uses the checkoutExtendTime endpoint.
     */
    public MutableLiveData<ArrayList<ExtendOrderModel>> tryExtendTimeLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<CancelOrderModel>> tryFreeKeepReturnLiveData = new MutableLiveData<>();

    public void callTryAtHomeOrderDetailApi(TryAtHomeOrderDetailRequestModel tryAtHomeOrderDetailRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            tryAtHomeOrderDetailRequestModel.setRequestPlatform("android");
            tryAtHomeOrderDetailRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(tryAtHomeOrderDetailRequestModel);
        ApiClient.callApi(ApiClient.getClient().getTryAtHomeOrderDetail(baseRequestModel), tryAtHomeOrderDetailLiveData);
    }

    /**
     * Calls the same reasons endpoint as ReturnOrderViewModel but pairs it with this class's own
     * returnOrderReasonLiveData.
     */
    public void callGetReturnOrderReasonsListApi(ReturnReasonRequestModel returnReasonRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            returnReasonRequestModel.setRequestPlatform("android");
            returnReasonRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(returnReasonRequestModel);
        ApiClient.callApi(ApiClient.getClient().getReturnOrderReasonsList(baseRequestModel), returnOrderReasonLiveData);
    }

    /**
     * The flag check runs before wrapping so the sent parameters include platform and version.
     * When the flag is false, the request goes out with whatever those fields already held.
     */
    public void callCancelOrderApi(CancelOrderRequestModel cancelOrderRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            cancelOrderRequestModel.setRequestPlatform("android");
            cancelOrderRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(cancelOrderRequestModel);
        ApiClient.callApi(ApiClient.getClient().cancelOrder(baseRequestModel), cancelOrderLiveData);
    }

    /**
     * When the flag is set, the caller's tahExtendTimeModel is changed in place, so reusing that
     * object later keeps the stamped values.
     */
    public void callExtendTAHOrderApi(TAHExtendTimeModel tahExtendTimeModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            tahExtendTimeModel.setRequestPlatform("android");
            tahExtendTimeModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(tahExtendTimeModel);
        ApiClient.callApi(ApiClient.getClient().checkoutExtendTime(baseRequestModel), tryExtendTimeLiveData);
    }

    public void callContactUsApi(ContactUsRequestModel contactUsRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            contactUsRequestModel.setRequestPlatform("android");
            contactUsRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(contactUsRequestModel);
        ApiClient.callApi(ApiClient.getClient().contactUs(baseRequestModel), contactUsLiveData);
    }

    public void callTryFreeKeepReturnApi(TryFreeKeepReturnRequestModel tryFreeKeepReturnRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            tryFreeKeepReturnRequestModel.setRequestPlatform("android");
            tryFreeKeepReturnRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(tryFreeKeepReturnRequestModel);
        ApiClient.callApi(ApiClient.getClient().tryFreeKeepReturn(baseRequestModel), tryFreeKeepReturnLiveData);
    }
}
