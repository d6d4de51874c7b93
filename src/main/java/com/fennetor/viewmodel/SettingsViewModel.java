/*
 * Loads the language list, switches the store, and fetches country and menu lists for a settings
 * screen. Each method passes a call built by ApiClient.getClient() to ApiClient.callApi together
 * with one of four public LiveData fields. Only the menu request is stamped with platform and
 * version, and only when the app-wide flag is set.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.base.model.Model;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.LanguageListModel;
import com.fennetor.ourapp.model.MenuListing;
import com.fennetor.ourapp.model.SetStoreModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.MenuParamModel;

import java.util.ArrayList;

public class SettingsViewModel extends ViewModel {

    public MutableLiveData<ArrayList<LanguageListModel>> languageListLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SetStoreModel>> setStoreLiveData = new MutableLiveData<>();
    /**
     * This field has the same name as the getAllCountryList method. Java keeps fields and methods
     * apart, so viewModel.getAllCountryList is the LiveData and getAllCountryList(model) sends the
     * request.
     */
    public MutableLiveData<ArrayList<BeanCountryModel>> getAllCountryList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<MenuListing>> getMenuList = new MutableLiveData<>();

    /**
     * The call is built with no arguments, so nothing from the caller goes into it.
     */
    public void callLanguageListApi(){
        ApiClient.callApi(ApiClient.getClient().getLanguageList(), languageListLiveData);
    }
    public void callSetStoreApi(String storeId){
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(storeId);

        // The store id goes into the path: a storeId of "3" gives
        // "rest/V1/mobiconnectstore/setstore/3".
        ApiClient.callApi(ApiClient.getClient().setStore("rest/V1/mobiconnectstore/setstore/" + storeId), setStoreLiveData);
    }
    /**
     * This method accepts the general Model type and sends it without platform or version
     * stamping.
     */
    public void getAllCountryList(Model countryListRequestModel) {
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(countryListRequestModel);
        ApiClient.callApi(ApiClient.getClient().getAllCountryList(baseRequestModel), getAllCountryList);
    }
    public void getAllMenuList(MenuParamModel menuParamModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            menuParamModel.setRequestPlatform("android");
            menuParamModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(menuParamModel);
        ApiClient.callApi(ApiClient.getClient().getMenuList(baseRequestModel), getMenuList);
    }
}
