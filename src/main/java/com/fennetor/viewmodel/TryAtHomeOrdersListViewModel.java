/*
 * Requests the list of try-at-home orders. callGetOrderListApi stamps the caller's request with
 * platform and version when the app-wide flag is set, and wraps it in a new BaseRequestModel. It
 * then passes the call from ApiClient.getClient() to ApiClient.callApi along with
 * tryAtHomeOrdersLiveData, the one field a screen observes.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.TryAtHomeOrderListModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.TryAtHomeOrderListRequestModel;

import java.util.ArrayList;

public class TryAtHomeOrdersListViewModel extends ViewModel {
    public MutableLiveData<ArrayList<TryAtHomeOrderListModel>> tryAtHomeOrdersLiveData = new MutableLiveData<>();

    public void callGetOrderListApi(TryAtHomeOrderListRequestModel tryAtHomeOrderListRequestModel) {
        // The flag is read at call time, so a change to it applies from the next request on.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            tryAtHomeOrderListRequestModel.setRequestPlatform("android");
            tryAtHomeOrderListRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(tryAtHomeOrderListRequestModel);
        ApiClient.callApi(ApiClient.getClient().getTryAtHomeOrderList(baseRequestModel), tryAtHomeOrdersLiveData);
    }

}
