/*
 * Sends the checkout-summary requests (payment keys, cart, coupons, store credit, card saving,
 * billing and shipping, and a SAAS URL) and exposes each response through a public LiveData field.
 * All methods except callToSAASUrl stamp the caller's request with platform "android" and version
 * "4.8.0" when MyApplicationClass.isVersionAndPlatformPass is set, wrap it in a new
 * BaseRequestModel and pass the endpoint call with one field to ApiClient.callApi. The two
 * card-save methods post to the same field, while every other method has its own. Several
 * operations repeat CartViewModel's, but these fields are separate instances, so results posted
 * here never reach observers of a CartViewModel.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.ApplyAndRemoveStoreCreditParam;
import com.fennetor.ourapp.model.ApplyCouponModel;
import com.fennetor.ourapp.model.ApplyRemovePointsModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.CommonSuccessModel;
import com.fennetor.ourapp.model.GetTamaraKeysModel;
import com.fennetor.ourapp.model.MoveCartParam;
import com.fennetor.ourapp.model.MyFreePointsApplyModel;
import com.fennetor.ourapp.model.MyFreePointsRemoveModel;
import com.fennetor.ourapp.model.RemoveStoreCreditParam;
import com.fennetor.ourapp.model.SaasUrlResponse;
import com.fennetor.ourapp.model.SaveShippingBillingModel;
import com.fennetor.ourapp.model.SaveShippingMethodModel;
import com.fennetor.ourapp.model.ShippingMethodModel;
import com.fennetor.ourapp.model.requestModel.ApplyCouponRequestModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.CheckoutCardPaymentParam;
import com.fennetor.ourapp.model.requestModel.GetTamaraKeysRequestModel;
import com.fennetor.ourapp.model.requestModel.SAASRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingBillingRequestModel;

import java.util.ArrayList;

/**
 * The field set is narrower than CartViewModel's and adds payment-related results: Tamara keys,
 * saved card responses, billing and shipping saves, and the SAAS URL.
 */
public class CheckoutSummaryViewModel extends ViewModel {
    public MutableLiveData<ArrayList<GetTamaraKeysModel>> getTamaraKeyLiveData;
    public MutableLiveData<ArrayList<ShippingMethodModel>> getShippingMethodLiveData;
    public MutableLiveData<ArrayList<CommonSuccessModel>> moveCartLiveData;
    public MutableLiveData<ArrayList<ApplyCouponModel>> applyCouponLiveData;
    public MutableLiveData<ArrayList<CartListModel>> viewCartLiveData;
    public MutableLiveData<ArrayList<ApplyCouponModel>> removeCouponLiveData;
    public MutableLiveData<ArrayList<SaveShippingMethodModel>> saveShippingMethodLiveData;
    /**
     * Receives string responses from both card-save endpoints, sandbox and live alike.
     */
    public MutableLiveData<ArrayList<String>> saveCardLiveData;
    public MutableLiveData<ArrayList<MyFreePointsApplyModel>> applyMyFreePointsLiveData;
    public MutableLiveData<ArrayList<MyFreePointsRemoveModel>> removeMyFreePointsLiveData;
    public MutableLiveData<ArrayList<ApplyRemovePointsModel>> removeStoreCreditPointsLiveData;
    public MutableLiveData<ArrayList<ApplyRemovePointsModel>> applyStoreCreditPointsLiveData;
    public MutableLiveData<ArrayList<SaveShippingBillingModel>> saveBillingShippingLiveData;
    /**
     * Unlike the other fields, this one is filled through ApiClient.callApiForObject by
     * callToSAASUrl.
     */
    public MutableLiveData<ArrayList<SaasUrlResponse>> getSAASUrl;

    /**
     * Creates all fields up front so observers can attach before any call; each starts without a
     * value until a response is set.
     */
    public CheckoutSummaryViewModel() {
        super();
        getTamaraKeyLiveData = new MutableLiveData<>();
        getShippingMethodLiveData = new MutableLiveData<>();
        moveCartLiveData = new MutableLiveData<>();
        applyCouponLiveData = new MutableLiveData<>();
        viewCartLiveData = new MutableLiveData<>();
        removeCouponLiveData = new MutableLiveData<>();
        saveShippingMethodLiveData = new MutableLiveData<>();
        saveCardLiveData = new MutableLiveData<>();
        applyMyFreePointsLiveData = new MutableLiveData<>();
        removeMyFreePointsLiveData = new MutableLiveData<>();
        removeStoreCreditPointsLiveData = new MutableLiveData<>();
        applyStoreCreditPointsLiveData = new MutableLiveData<>();
        saveBillingShippingLiveData = new MutableLiveData<>();
        getSAASUrl =new MutableLiveData<>();

    }


    /**
     * Fetches Tamara keys into getTamaraKeyLiveData, mutating the caller's request with platform
     * and version when the flag is on.
     */
    public void callGetTamaraKeys(GetTamaraKeysRequestModel getTamaraKeysRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            getTamaraKeysRequestModel.setRequestPlatform("android");
            getTamaraKeysRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(getTamaraKeysRequestModel);
        ApiClient.callApi(ApiClient.getClient().getTamaraKeys(baseRequestModel), getTamaraKeyLiveData);
    }
    /**
     * Same endpoint as CartViewModel.callToMoveCart, but the result goes to this ViewModel's own
     * moveCartLiveData.
     */
    public void callToMoveCart(MoveCartParam moveCartParam) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            moveCartParam.setRequestPlatform("android");
            moveCartParam.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(moveCartParam);
        ApiClient.callApi(ApiClient.getClient().MoveCartAPi(baseRequestModel), moveCartLiveData);
    }
    public void callApplyCouponApi(ApplyCouponRequestModel applyCouponRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            applyCouponRequestModel.setRequestPlatform("android");
            applyCouponRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(applyCouponRequestModel);
        ApiClient.callApi(ApiClient.getClient().applyCoupon(baseRequestModel), applyCouponLiveData);
    }
    /**
     * Reloads the cart here so the summary can refresh after coupon or credit changes; observers
     * of this viewCartLiveData see only calls made through this instance.
     */
    public void callViewCartApi(CartRequestModel cartRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            cartRequestModel.setRequestPlatform("android");
            cartRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(cartRequestModel);
        ApiClient.callApi(ApiClient.getClient().getViewCart(baseRequestModel), viewCartLiveData);
    }

    /**
     * Removes a coupon using the apply request type; the outcome is kept apart from
     * applyCouponLiveData.
     */
    public void callRemoveCouponApi(ApplyCouponRequestModel applyCouponRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            applyCouponRequestModel.setRequestPlatform("android");
            applyCouponRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(applyCouponRequestModel);
        ApiClient.callApi(ApiClient.getClient().removeCoupon(baseRequestModel), removeCouponLiveData);
    }
    /**
     * Saves a card through the sandbox endpoint. Its result shares saveCardLiveData with
     * CallTOCardSaveLive, so the observer cannot tell which endpoint answered; the caller must
     * pick the method.
     */
    public void CallTOCardSaveSandBox(CheckoutCardPaymentParam checkoutCardPaymentParam) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            checkoutCardPaymentParam.setRequestPlatform("android");
            checkoutCardPaymentParam.setAppVersion("4.8.0");
        }
        BaseRequestModel baseModelRequestObjectClass = new BaseRequestModel();
        baseModelRequestObjectClass.setParameters(checkoutCardPaymentParam);
        ApiClient.callApi(ApiClient.getClient().cardPaymentSandBoxMethod(baseModelRequestObjectClass), saveCardLiveData);
    }


    /**
     * Live counterpart of the sandbox method, with the same parameter stamping and the same target
     * field.
     */
    public void CallTOCardSaveLive(CheckoutCardPaymentParam checkoutCardPaymentParam) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            checkoutCardPaymentParam.setRequestPlatform("android");
            checkoutCardPaymentParam.setAppVersion("4.8.0");
        }
        BaseRequestModel baseModelRequestObjectClass = new BaseRequestModel();
        baseModelRequestObjectClass.setParameters(checkoutCardPaymentParam);
        ApiClient.callApi(ApiClient.getClient().cardPaymentLiveMethod(baseModelRequestObjectClass), saveCardLiveData);
    }
    /**
     * Removes store-credit points; the result lands in removeStoreCreditPointsLiveData.
     */
    public void callToRemoveStoreCredit(RemoveStoreCreditParam removeStoreCreditParam) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            removeStoreCreditParam.setRequestPlatform("android");
            removeStoreCreditParam.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(removeStoreCreditParam);
        ApiClient.callApi(ApiClient.getClient().removeStoreCreditPoints(baseRequestModel), removeStoreCreditPointsLiveData);
    }
    /**
     * Applies store-credit points into applyStoreCreditPointsLiveData.
     */
    public void callToApplyStoreCredit(ApplyAndRemoveStoreCreditParam applyAndRemoveStoreCreditParam) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            applyAndRemoveStoreCreditParam.setRequestPlatform("android");
            applyAndRemoveStoreCreditParam.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(applyAndRemoveStoreCreditParam);
        ApiClient.callApi(ApiClient.getClient().applyStoreCreditPoints(baseRequestModel), applyStoreCreditPointsLiveData);
    }

    /**
     * Saves billing and shipping details in one request; saveBillingShippingLiveData carries the
     * response.
     */
    public void callSaveBillingShippingApi(SaveShippingBillingRequestModel saveShippingBillingRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            saveShippingBillingRequestModel.setRequestPlatform("android");
            saveShippingBillingRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(saveShippingBillingRequestModel);
        ApiClient.callApi(ApiClient.getClient().saveBillingShipping(baseRequestModel), saveBillingShippingLiveData);
    }

    /**
     * Breaks the pattern of the other methods: the request is neither stamped with platform and
     * version nor wrapped in a BaseRequestModel, and it is passed directly to the endpoint
     * together with two fixed strings.
     */
    public void callToSAASUrl(SAASRequestModel saasRequestModel){
        String basicAuth = "YOUR_SAAS_API_KEY";
        String getCustomerHeadSaas = "1";

        // callApiForObject is used here instead of callApi, with getSAASUrl as the field that
        // receives the result.
        ApiClient.callApiForObject(ApiClient.getClient().getSAASUrl(saasRequestModel, basicAuth, getCustomerHeadSaas), getSAASUrl);
    }
}
