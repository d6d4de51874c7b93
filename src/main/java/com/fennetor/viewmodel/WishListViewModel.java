/*
 * Adds a wishlist item to the cart using the same addToCart endpoint and stamping steps as
 * ProductDetailViewModel.callAddToCartApi. It has its own addToCartLiveData, so the wishlist and
 * product screens observe separate fields.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.AddToCartModel;
import com.fennetor.ourapp.model.requestModel.AddToCartRequestModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;

import java.util.ArrayList;

public class WishListViewModel extends ViewModel {

    public MutableLiveData<ArrayList<AddToCartModel>> addToCartLiveData = new MutableLiveData<>();

    public void callAddToCartApi(AddToCartRequestModel addToCartRequestModel){
        if(MyApplicationClass.isVersionAndPlatformPass){
            addToCartRequestModel.setRequestPlatform("android");
            addToCartRequestModel.setAppVersion("4.8.0");
        }
        // A new wrapper is made for each call, so no parameters carry over between requests.
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(addToCartRequestModel);
        ApiClient.callApi(ApiClient.getClient().addToCart(baseRequestModel), addToCartLiveData);
    }

}
