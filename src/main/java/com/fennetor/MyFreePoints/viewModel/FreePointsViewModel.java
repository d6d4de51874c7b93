/*
 * Sends the free-points and invitation requests and exposes their replies as LiveData for the
 * screen to observe. Each call wraps its parameter object in a BaseRequestModel and hands the
 * built API call, together with the matching LiveData, to ApiClient.callApi. When
 * MyApplicationClass.isVersionAndPlatformPass is true, the request is first stamped with platform
 * "android" and version "4.8.0"; otherwise those fields stay as the caller left them.
 */
package com.fennetor.MyFreePoints.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.MyFreePoints.model.InvitationModel;
import com.fennetor.MyFreePoints.model.MyFreePoints;
import com.fennetor.MyFreePoints.requestParam.GetFreePointParam;
import com.fennetor.MyFreePoints.requestParam.InvitationParam;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;

import java.util.ArrayList;

public class FreePointsViewModel extends ViewModel {
    public MutableLiveData<ArrayList<MyFreePoints>> myFreePointLiveData;
    public MutableLiveData<ArrayList<InvitationModel>> invitationLiveData;

    public FreePointsViewModel() {
        // Created once per ViewModel, so observers attached after a configuration change that
        // keeps this instance still see the same LiveData objects.
        myFreePointLiveData = new MutableLiveData<>();
        invitationLiveData = new MutableLiveData<>();
    }

    public void callToGetMyPoints(GetFreePointParam getFreePointParam) {
        // The flag is read on every call, so a change to it affects the next request.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            getFreePointParam.setRequestPlatform("android");
            getFreePointParam.setAppVersion("4.8.0");
        }
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setParameters(getFreePointParam);
        ApiClient.callApi(ApiClient.getClient().getFreePoints(requestModel), myFreePointLiveData);
    }

    public void callToSendInvitation(InvitationParam invitationParam){
        // Same stamping and wrapping as for free points, but the reply goes to invitationLiveData.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            invitationParam.setRequestPlatform("android");
            invitationParam.setAppVersion("4.8.0");
        }
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setParameters(invitationParam);
        ApiClient.callApi(ApiClient.getClient().sendInvitation(requestModel),invitationLiveData);
    }
}
