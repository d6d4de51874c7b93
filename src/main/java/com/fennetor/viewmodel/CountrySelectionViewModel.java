/*
 * Loads the list of countries for country selection and exposes it through countryListLiveData.
 * The single call method stamps platform and version onto the request when the global flag is set,
 * wraps it in a BaseRequestModel and hands the getAllCountryList call to ApiClient.callApi.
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

public class CountrySelectionViewModel extends ViewModel {

    public MutableLiveData<ArrayList<BeanCountryModel>> countryListLiveData;

    public CountrySelectionViewModel() {
        super();
        countryListLiveData = new MutableLiveData<ArrayList<BeanCountryModel>>();
    }

    /**
     * Takes the generic Model type and mutates it in place; repeated calls overwrite the one
     * countryListLiveData.
     */
    public void callGetCountryListApi(Model model) {

        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setAppVersion("4.8.0");
            model.setRequestPlatform("android");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(model);
        ApiClient.callApi(ApiClient.getClient().getAllCountryList(baseRequestModel), countryListLiveData);
    }
}
