/*
 * Wraps six checkout and address requests, all built the same way. When
 * MyApplicationClass.isVersionAndPlatformPass is set, a method writes platform and app version
 * into the caller's request object. It then nests the request as the parameters of a new
 * BaseRequestModel and passes the matching ApiClient call, with that method's own LiveData field,
 * to ApiClient.callApi. The methods share no other state and can be called in any order.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.AddressListModel;
import com.fennetor.ourapp.model.DeleteAddressModel;
import com.fennetor.ourapp.model.SaveOrderModel;
import com.fennetor.ourapp.model.SaveShippingBillingModel;
import com.fennetor.ourapp.model.SaveShippingMethodModel;
import com.fennetor.ourapp.model.SendSmsGiftCardModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.DeleteAddressRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveOrderRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingBillingRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingMethodRequestModel;
import com.fennetor.ourapp.model.requestModel.SendSmsGiftCardRequestModel;

import java.util.ArrayList;

public class AddressListViewModel extends ViewModel {
    /**
     * There is one LiveData per endpoint, typed to the model list its call is paired with, so an
     * observer of one field is tied to one request type.
     */
    public MutableLiveData<ArrayList<AddressListModel>> addressListLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SaveShippingBillingModel>> saveBillingShippingLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SaveShippingMethodModel>> saveShippingMethodLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SaveOrderModel>> saveOrderLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SendSmsGiftCardModel>> sendSmsGiftCardLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<DeleteAddressModel>> deleteAddressLiveData = new MutableLiveData<>();

    public void callGetAddressListApi(CartRequestModel requestModel) {
        // The flag is a static read at call time, so a request is stamped or not according to its
        // value at that moment.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequestPlatform("android");
            requestModel.setAppVersion("4.8.0");
        }
        // The request is sent nested as the parameters of the wrapper, not on its own.
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().getAddressList(baseRequestModel), addressListLiveData);
    }

    /**
     * Billing and shipping save; its call is paired with saveBillingShippingLiveData.
     */
    public void callSaveBillingShippingApi(SaveShippingBillingRequestModel requestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequestPlatform("android");
            requestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().saveBillingShipping(baseRequestModel), saveBillingShippingLiveData);
    }

    public void callSaveShippingMethodApi(SaveShippingMethodRequestModel requestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequestPlatform("android");
            requestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().saveShippingMethodApi(baseRequestModel), saveShippingMethodLiveData);
    }

    /**
     * Order save; its call is paired with saveOrderLiveData.
     */
    public void callSaveOrderApi(SaveOrderRequestModel requestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequestPlatform("android");
            requestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().saveOrder(baseRequestModel), saveOrderLiveData);
    }

    /**
     * Gift card SMS request; its call is paired with sendSmsGiftCardLiveData.
     */
    public void callSendSmsGiftCardApi(SendSmsGiftCardRequestModel requestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequestPlatform("android");
            requestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().sendSmsGiftCard(baseRequestModel), sendSmsGiftCardLiveData);
    }

    /**
     * Address deletion; its call is paired with deleteAddressLiveData.
     */
    public void callDeleteAddressApi(DeleteAddressRequestModel requestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequestPlatform("android");
            requestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().deleteAddress(baseRequestModel), deleteAddressLiveData);
    }
}
