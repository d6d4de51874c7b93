/*
 * Sends product-detail, wishlist add and remove, and add-to-cart requests for a product screen.
 * Each method wraps the caller's request model in a new BaseRequestModel, builds the matching call
 * from ApiClient.getClient(), and passes that call to ApiClient.callApi together with one of the
 * four public LiveData fields. The screen observes whichever field matches the request it made.
 * Apart from getProductDetail, each method first stamps platform and version on the request when
 * the app-wide flag is set.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.AddToCartModel;
import com.fennetor.ourapp.model.AddWishListModel;
import com.fennetor.ourapp.model.ProductDetailModel;
import com.fennetor.ourapp.model.requestModel.AddToCartRequestModel;
import com.fennetor.ourapp.model.requestModel.AddToWishlistRequestModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.ProductDetailRequesModel;

import java.util.ArrayList;

public class ProductDetailViewModel extends ViewModel {
    /**
     * Exactly one method below hands each of these fields to ApiClient.callApi.
     */
    public MutableLiveData<ArrayList<ProductDetailModel>> getProductDetailMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<AddWishListModel>> addWishListLiveData = new MutableLiveData<>();
    /**
     * This field holds the same model type as addWishListLiveData but is separate from it, so add
     * results and remove results can be observed apart.
     */
    public MutableLiveData<ArrayList<AddWishListModel>> removeWishListLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<AddToCartModel>> addToCartLiveData = new MutableLiveData<>();

    /**
     * The request is sent as the caller built it: unlike the other methods here, this one never
     * sets platform or version.
     */
    public void getProductDetail(ProductDetailRequesModel productDetailRequesModel) {
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(productDetailRequesModel);
        ApiClient.callApi(ApiClient.getClient().getProductDetail(baseRequestModel), getProductDetailMutableLiveData);
    }

    public void callAddWishListApi(AddToWishlistRequestModel addToWishlistRequestModel) {
        // The flag is read on every call. When it is true, the caller's own request object is
        // changed, and the stamping runs before wrapping so the wrapped parameters carry the
        // platform and version.
        if(MyApplicationClass.isVersionAndPlatformPass){
            addToWishlistRequestModel.setRequestPlatform("android");
            addToWishlistRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(addToWishlistRequestModel);
        ApiClient.callApi(ApiClient.getClient().addWishList(baseRequestModel), addWishListLiveData);
    }

    /**
     * Works like callAddWishListApi except for the endpoint and the LiveData it is paired with.
     */
    public void callRemoveWishListApi(AddToWishlistRequestModel addToWishlistRequestModel) {
        if(MyApplicationClass.isVersionAndPlatformPass) {
            addToWishlistRequestModel.setRequestPlatform("android");
            addToWishlistRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(addToWishlistRequestModel);
        ApiClient.callApi(ApiClient.getClient().removeWishList(baseRequestModel), removeWishListLiveData);
    }

    public void callAddToCartApi(AddToCartRequestModel addToCartRequestModel){
        if(MyApplicationClass.isVersionAndPlatformPass){
            addToCartRequestModel.setRequestPlatform("android");
            addToCartRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(addToCartRequestModel);
        ApiClient.callApi(ApiClient.getClient().addToCart(baseRequestModel), addToCartLiveData);
    }
}
