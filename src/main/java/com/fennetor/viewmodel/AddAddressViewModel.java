/*
 * Requests the country list for the address form. callGetCountryListApi stamps app version and
 * platform onto the request when the static flag allows it, wraps the request in a
 * BaseRequestModel, and hands the call to ApiClient.callApi together with countryListLiveData.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.base.model.Model;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;

import java.util.ArrayList;

public class AddAddressViewModel extends ViewModel {
    public MutableLiveData<ArrayList<BeanCountryModel>> countryListLiveData = new MutableLiveData<>();

    public void callGetCountryListApi(Model requestModel) {
        // The setters change the caller's own request object, and only while the flag is true at
        // call time.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setAppVersion("4.8.0");
            requestModel.setRequestPlatform("android");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        ApiClient.callApi(ApiClient.getClient().getAllCountryList(baseRequestModel), countryListLiveData);
    }
}
