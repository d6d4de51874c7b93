/*
 * Sends a notify-me request: when MyApplicationClass.isVersionAndPlatformPass is set, app version
 * and platform are written into the caller's request, which is then nested in a BaseRequestModel
 * and passed with notifyMeLiveData to ApiClient.callApi.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.NotifyMeModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.NotifyMeRequestModel;

import java.util.ArrayList;

/**
 * Sends the notify-me request; notifyMeLiveData carries the NotifyMeModel results.
 */
public class BaseViewViewModel extends ViewModel {
    public MutableLiveData<ArrayList<NotifyMeModel>> notifyMeLiveData = new MutableLiveData<>();

    public void callNotifyMeApi(NotifyMeRequestModel requestModel) {
        // The stamping happens only while the static flag is true at call time, and it changes the
        // caller's own object.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setAppVersion("4.8.0");
            requestModel.setRequestPlatform("android");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().notifyMe(baseRequestModel), notifyMeLiveData);
    }
}
