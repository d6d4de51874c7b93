/*
 * Builds a trending-keywords request and passes it, together with the trendingArrayList LiveData,
 * to the shared API client; the search UI observes that LiveData for the result.
 */
package com.fennetor.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.search.model.BeanTrendingModel;
import com.fennetor.search.model.TrendingReqModel;

import java.util.ArrayList;

public class SearchViewModel extends ViewModel {
    /**
     * Only written through the ApiClient.callApi call below, never set directly in this class.
     */
    public MutableLiveData<ArrayList<BeanTrendingModel>> trendingArrayList = new MutableLiveData<>();


    public void callGetAllTrendingKeywords(TrendingReqModel model) {

        // Platform and app version go into the request only when the application-wide flag is set;
        // otherwise both stay as the caller left them.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setRequestPlatform("android");
            model.setAppVersion("4.8.0");
        }

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(model);

        ApiClient.callApi(ApiClient.getClient().getAllTrendingList(baseRequestModel), trendingArrayList);
    }


}
