package com.fennetor.ourapp.Ced_MageNative_CMS.ui.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.returnExchange.Model.CMSPageModel;
import com.fennetor.ourapp.returnExchange.Model.CMSRequestModel;

import java.util.ArrayList;

/**
 * Loads the HTML of one tab of the CMS screens from the CMS page endpoint. The tabs of the terms
 * screen ("TnC") and of the policy screens are fixed CMS pages, the Arabic ones when the store
 * locale is "ar" (as Ced_About_Us picks its page); the store id is sent as the language.
 */
public class PageViewModel extends AndroidViewModel {
    private static final String[] TERMS_PAGES = {"terms-and-condition-app-english", "terms_and_conditions_return_exchange", "terms-and-condition-for-giftcard-english"};
    private static final String[] POLICY_PAGES = {"privacy-policy-app-english", "terms-and-condition-app-english"};
    private static final String[] TERMS_PAGES_AR = {"terms-and-condition-app-arabic", "terms_and_conditions_return_exchange", "terms-and-condition-for-giftcard-arabic"};
    private static final String[] POLICY_PAGES_AR = {"privacy-policy-app-arabic", "terms-and-condition-app-arabic"};

    public PageViewModel(Application application) {
        super(application);
    }

    /** The content of the page of tab sectionNumber (1-based) of the origin screen. */
    public LiveData<String> getList(int sectionNumber, String originPage, String storeId) {
        CMSRequestModel requestModel = new CMSRequestModel();
        boolean arabic = new Ced_SessionManagement_login(getApplication()).getStoreLocale().equals("ar");
        String[] cmsIds = originPage.equals("TnC") ? (arabic ? TERMS_PAGES_AR : TERMS_PAGES) : (arabic ? POLICY_PAGES_AR : POLICY_PAGES);
        requestModel.setCmsId(cmsIds[sectionNumber - 1]);
        requestModel.setLanguageId(storeId);
        if (MyApplicationClass.isVersionAndPlatformPass) {
            requestModel.setRequestPlatform("android");
            requestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(requestModel);
        MutableLiveData<ArrayList<CMSPageModel>> pages = new MutableLiveData<>();
        ApiClient.callApi(ApiClient.getClient().getCMS(baseRequestModel), pages);
        MediatorLiveData<String> html = new MediatorLiveData<>();
        // An error posts an empty list: the tab then stays blank.
        html.addSource(pages, list -> {
            if (!list.isEmpty() && list.get(0).getData() != null && list.get(0).getData().result.size() > 0) {
                html.setValue(list.get(0).getData().result.get(0).content);
            }
        });
        return html;
    }
}
