/*
 * Sends a notify-me request for a product by wrapping the caller's model in a new
 * BaseRequestModel, then passing the call from ApiClient.getClient() to ApiClient.callApi.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.model.NotifyMeModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.NotifyMeRequestModel;

import java.util.ArrayList;

/**
 * Notify-me responses are delivered through notifyMeLiveData.
 */
public class ProductViewViewModel extends ViewModel {
    public MutableLiveData<ArrayList<NotifyMeModel>> notifyMeLiveData = new MutableLiveData<>();

    /**
     * There is no platform or version stamping here, so the request goes out exactly as the caller
     * filled it.
     */
    public void callNotifyMeApi(NotifyMeRequestModel notifyMeRequestModel){
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(notifyMeRequestModel);
        ApiClient.callApi(ApiClient.getClient().notifyMe(baseRequestModel), notifyMeLiveData);
    }
}
