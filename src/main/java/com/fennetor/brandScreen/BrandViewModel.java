/*
 * Keeps brand detail results in LiveData. callBrandDetail wraps the request inside a
 * BaseRequestModel and passes the service call together with brandDetailList to ApiClient.callApi,
 * which receives the LiveData that observers watch.
 */
package com.fennetor.brandScreen;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;

import java.util.ArrayList;

public class BrandViewModel extends ViewModel {

    @NonNull
    public MutableLiveData<ArrayList<BrandInfoModel>> brandDetailList = new MutableLiveData<>();

    public BrandViewModel() {

    }

    /**
     * The platform and version fields are set on the caller's own request object, and only while
     * MyApplicationClass.isVersionAndPlatformPass is true.
     */
    public void callBrandDetail(@NonNull BrandDetailRequestModel requestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequest_platform("android");
            requestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel model=new BaseRequestModel();
        model.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().getBrandDetailList(model), brandDetailList);
    }
}
