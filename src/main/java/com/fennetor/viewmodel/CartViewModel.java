/*
 * Sends cart-screen requests to the backend and exposes each response through a public LiveData
 * field that callers observe. Every call method follows one pattern: when the global
 * MyApplicationClass.isVersionAndPlatformPass flag is set it stamps the caller's request object
 * with platform "android" and app version "4.8.0", wraps that object as the parameters of a fresh
 * BaseRequestModel, picks the matching endpoint from ApiClient.getClient() and hands the call plus
 * one LiveData field to ApiClient.callApi. No two methods here target the same field, so an
 * observer can tell which operation produced a value. The methods keep no state besides these
 * fields and need no particular call order among themselves.
 */
package com.fennetor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.model.AddWishListModel;
import com.fennetor.ourapp.model.ApplyAndRemoveStoreCreditParam;
import com.fennetor.ourapp.model.ApplyCouponModel;
import com.fennetor.ourapp.model.ApplyRemovePointsModel;
import com.fennetor.ourapp.model.ApplyStoreCreditModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.CommonSuccessModel;
import com.fennetor.ourapp.model.EditCartModel;
import com.fennetor.ourapp.model.GetIdVerificationModel;
import com.fennetor.ourapp.model.GiftCardModel;
import com.fennetor.ourapp.model.MoveCartParam;
import com.fennetor.ourapp.model.MyFreePointsApplyModel;
import com.fennetor.ourapp.model.MyFreePointsRemoveModel;
import com.fennetor.ourapp.model.OTPVerifyIdModel;
import com.fennetor.ourapp.model.RemoveCartModel;
import com.fennetor.ourapp.model.RemoveNotEligibleProduct;
import com.fennetor.ourapp.model.RemoveStoreCreditModel;
import com.fennetor.ourapp.model.RemoveStoreCreditParam;
import com.fennetor.ourapp.model.SaveShippingMethodModel;
import com.fennetor.ourapp.model.VerifyIdModel;
import com.fennetor.ourapp.model.requestModel.AddToWishlistRequestModel;
import com.fennetor.ourapp.model.requestModel.ApplyCouponRequestModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.CartRecommendedModel;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.EditCartRequestModel;
import com.fennetor.ourapp.model.requestModel.EditGiftCardRequestModel;
import com.fennetor.ourapp.model.requestModel.GetVerifyUserIdParam;
import com.fennetor.ourapp.model.requestModel.GiftCardRequestModel;
import com.fennetor.ourapp.model.requestModel.OTPVerifyUserIdParam;
import com.fennetor.ourapp.model.requestModel.RecommendedProductModel;
import com.fennetor.ourapp.model.requestModel.RemoveCartRequestModel;
import com.fennetor.ourapp.model.requestModel.RemoveNonEligibleProductRequestModel;
import com.fennetor.ourapp.model.requestModel.RemoveStoreCreditRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingMethodRequestModel;
import com.fennetor.ourapp.model.requestModel.VerifyUserIdParam;

import java.util.ArrayList;

/**
 * Holds one MutableLiveData per backend operation; since it extends ViewModel, the fields and any
 * values already posted stay with the ViewModel instance rather than with a single screen
 * instance.
 */
public class CartViewModel extends ViewModel {

    /**
     * Receives the response of the getViewCart endpoint requested by callViewCartApi; like every
     * field here it carries a list of response models.
     */
    public MutableLiveData<ArrayList<CartListModel>> viewCartLiveData;
    /**
     * Fed by callRemoveNonEligibleProductsFromCart, not by any view-cart call, even though its
     * name suggests so.
     */
    public MutableLiveData<ArrayList<RemoveNotEligibleProduct>> removeViewCartLiveData;

    public MutableLiveData<ArrayList<AddWishListModel>> addWishListLiveData;

    /**
     * Uses the same element type as addWishListLiveData but is a separate instance, so add and
     * remove results never overwrite each other.
     */
    public MutableLiveData<ArrayList<AddWishListModel>> removeWishListLiveData;
    public MutableLiveData<ArrayList<RemoveCartModel>> removeCartLiveData;
    public MutableLiveData<ArrayList<ApplyCouponModel>> applyCouponLiveData;
    /**
     * Shares the ApplyCouponModel element type with applyCouponLiveData; only the endpoint chosen
     * by callRemoveCouponApi distinguishes the two results.
     */
    public MutableLiveData<ArrayList<ApplyCouponModel>> removeCouponLiveData;
    public MutableLiveData<ArrayList<GiftCardModel>> giftCardLiveData;
    /**
     * Filled by callRemoveStoreCreditApi through the removeStoreCredit endpoint, which is a
     * different endpoint and field from removeStoreCreditPointsLiveData below.
     */
    public MutableLiveData<ArrayList<RemoveStoreCreditModel>> removeStoreCreditLiveData;
    public MutableLiveData<ArrayList<SaveShippingMethodModel>> saveShippingMethodLiveData;
    public MutableLiveData<ArrayList<ApplyStoreCreditModel>> setStoreCreditLiveData;
    public MutableLiveData<ArrayList<EditCartModel>> editCartLiveData;
    public MutableLiveData<ArrayList<RecommendedProductModel>> recommendedProductsLiveData;
    /**
     * Unlike the other fields, the gift-card edit result is exposed as plain strings rather than a
     * model type.
     */
    public MutableLiveData<ArrayList<String>> editGiftCardLiveData;
    /**
     * Filled by callToIdVerification; this field and the next two drop the LiveData suffix, so
     * match them to their callers by name: getVerifyUserId comes from callToGetIdVerification and
     * getOTPVerifyUser from callToOTPVerification.
     */
    public MutableLiveData<ArrayList<VerifyIdModel>> verifyUserId;
    public MutableLiveData<ArrayList<GetIdVerificationModel>> getVerifyUserId;
    public MutableLiveData<ArrayList<OTPVerifyIdModel>> getOTPVerifyUser;
    public MutableLiveData<ArrayList<CommonSuccessModel>> moveCartLiveData;
    public MutableLiveData<ArrayList<MyFreePointsApplyModel>> applyMyFreePointsLiveData;
    public MutableLiveData<ArrayList<MyFreePointsRemoveModel>> removeMyFreePointsLiveData;
    /**
     * Filled by callToRemoveStoreCredit; it shares the ApplyRemovePointsModel element type with
     * applyStoreCreditPointsLiveData, which callToApplyStoreCredit fills.
     */
    public MutableLiveData<ArrayList<ApplyRemovePointsModel>> removeStoreCreditPointsLiveData;
    public MutableLiveData<ArrayList<ApplyRemovePointsModel>> applyStoreCreditPointsLiveData;


    /**
     * Creates every field up front so observers can attach right after construction, before any
     * request is sent; each MutableLiveData starts with no value, so getValue returns null until a
     * response is set.
     */
    public CartViewModel() {
        super();
        viewCartLiveData = new MutableLiveData<>();
        removeViewCartLiveData = new MutableLiveData<>();
        addWishListLiveData = new MutableLiveData<>();
        removeWishListLiveData = new MutableLiveData<>();
        removeCartLiveData = new MutableLiveData<>();
        applyCouponLiveData = new MutableLiveData<>();
        removeCouponLiveData = new MutableLiveData<>();
        giftCardLiveData = new MutableLiveData<>();
        removeStoreCreditLiveData = new MutableLiveData<>();
        saveShippingMethodLiveData = new MutableLiveData<>();
        setStoreCreditLiveData = new MutableLiveData<>();
        editCartLiveData = new MutableLiveData<>();
        recommendedProductsLiveData = new MutableLiveData<>();
        editGiftCardLiveData = new MutableLiveData<>();
        verifyUserId = new MutableLiveData<>();
        getVerifyUserId = new MutableLiveData<>();
        getOTPVerifyUser = new MutableLiveData<>();
        moveCartLiveData = new MutableLiveData<>();
        applyMyFreePointsLiveData = new MutableLiveData<>();
        removeMyFreePointsLiveData = new MutableLiveData<>();
        removeStoreCreditPointsLiveData = new MutableLiveData<>();
        applyStoreCreditPointsLiveData = new MutableLiveData<>();
    }

    /**
     * Requests the current cart. The passed request object is mutated in place, so after the call
     * the caller's object itself carries the platform and version values.
     */
    public void callViewCartApi(CartRequestModel cartRequestModel) {
        // The static flag is read on every call, so changing it affects only later requests; when
        // it is false the request goes out with whatever platform and version the caller already
        // set, possibly none.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            cartRequestModel.setRequestPlatform("android");
            cartRequestModel.setAppVersion("4.8.0");
        }
        // A new envelope is built for each call, so two requests sent in quick succession never
        // share a BaseRequestModel.
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(cartRequestModel);
        // getClient supplies the endpoint call object; callApi receives viewCartLiveData as the
        // field through which this result is delivered.
        ApiClient.callApi(ApiClient.getClient().getViewCart(baseRequestModel), viewCartLiveData);
    }

    /**
     * Asks the backend to drop cart items that are not eligible; the answer arrives in
     * removeViewCartLiveData, not in viewCartLiveData, so a caller wanting the refreshed cart must
     * request it separately.
     */
    public void callRemoveNonEligibleProductsFromCart(RemoveNonEligibleProductRequestModel model) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setRequestPlatform("android");
            model.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(model);
        ApiClient.callApi(ApiClient.getClient().getRemoveViewCart(baseRequestModel), removeViewCartLiveData);
    }

    /**
     * Adds a product to the wishlist; the request type is the same one callRemoveWishListApi
     * takes, and only the endpoint differs.
     */
    public void callAddWishListApi(AddToWishlistRequestModel addToWishlistRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            addToWishlistRequestModel.setRequestPlatform("android");
            addToWishlistRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(addToWishlistRequestModel);
        ApiClient.callApi(ApiClient.getClient().addWishList(baseRequestModel), addWishListLiveData);
    }

    /**
     * Removes a wishlist entry using the add request type; because the object is mutated, reusing
     * one request for add and remove just restamps the same platform and version values.
     */
    public void callRemoveWishListApi(AddToWishlistRequestModel addToWishlistRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            addToWishlistRequestModel.setRequestPlatform("android");
            addToWishlistRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(addToWishlistRequestModel);
        ApiClient.callApi(ApiClient.getClient().removeWishList(baseRequestModel), removeWishListLiveData);
    }

    /**
     * Removes an item from the cart; the result goes to removeCartLiveData and does not update
     * viewCartLiveData.
     */
    public void callRemoveCartApi(RemoveCartRequestModel removeCartRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            removeCartRequestModel.setRequestPlatform("android");
            removeCartRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(removeCartRequestModel);
        ApiClient.callApi(ApiClient.getClient().removeCart(baseRequestModel), removeCartLiveData);
    }

    /**
     * Applies a coupon; callRemoveCouponApi takes the same request type but posts to
     * removeCouponLiveData, so apply and remove outcomes stay apart.
     */
    public void callApplyCouponApi(ApplyCouponRequestModel applyCouponRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            applyCouponRequestModel.setRequestPlatform("android");
            applyCouponRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(applyCouponRequestModel);
        ApiClient.callApi(ApiClient.getClient().applyCoupon(baseRequestModel), applyCouponLiveData);
    }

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
     * Fetches gift-card data for the cart into giftCardLiveData.
     */
    public void callGiftCardApi(GiftCardRequestModel giftCardRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            giftCardRequestModel.setRequestPlatform("android");
            giftCardRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(giftCardRequestModel);
        ApiClient.callApi(ApiClient.getClient().getGiftCardData(baseRequestModel), giftCardLiveData);
    }

    /**
     * Calls the removeStoreCredit endpoint with a RemoveStoreCreditRequestModel;
     * callToRemoveStoreCredit further down uses a different parameter type, endpoint and field.
     */
    public void callRemoveStoreCreditApi(RemoveStoreCreditRequestModel removeStoreCreditRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            removeStoreCreditRequestModel.setRequestPlatform("android");
            removeStoreCreditRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(removeStoreCreditRequestModel);
        ApiClient.callApi(ApiClient.getClient().removeStoreCredit(baseRequestModel), removeStoreCreditLiveData);
    }

    /**
     * Saves the chosen shipping method and delivers the outcome through
     * saveShippingMethodLiveData.
     */
    public void callSaveShippingMethodApi(SaveShippingMethodRequestModel saveShippingMethodRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            saveShippingMethodRequestModel.setRequestPlatform("android");
            saveShippingMethodRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(saveShippingMethodRequestModel);
        ApiClient.callApi(ApiClient.getClient().saveShippingMethodApi(baseRequestModel), saveShippingMethodLiveData);
    }

    /**
     * Sends a cart edit; the response lands in editCartLiveData.
     */
    public void callEditCartApi(EditCartRequestModel editCartRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            editCartRequestModel.setRequestPlatform("android");
            editCartRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(editCartRequestModel);
        ApiClient.callApi(ApiClient.getClient().editCartApi(baseRequestModel), editCartLiveData);
    }

    /**
     * Loads recommended products for the cart into recommendedProductsLiveData.
     */
    public void callCartRecommendedProductListApi(CartRecommendedModel recommendedModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            recommendedModel.setRequestPlatform("android");
            recommendedModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(recommendedModel);
        ApiClient.callApi(ApiClient.getClient().getCartRecommendedProductListing(baseRequestModel), recommendedProductsLiveData);
    }

    /**
     * Edits a gift card; observers of editGiftCardLiveData receive string results.
     */
    public void callEditGiftCardApi(EditGiftCardRequestModel editGiftCardRequestModel) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            editGiftCardRequestModel.setRequestPlatform("android");
            editGiftCardRequestModel.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(editGiftCardRequestModel);
        ApiClient.callApi(ApiClient.getClient().editGiftCard(baseRequestModel), editGiftCardLiveData);
    }

    /**
     * Starts ID verification into verifyUserId; this class enforces no order between it,
     * callToOTPVerification and callToGetIdVerification, so any sequencing is up to the caller.
     */
    public void callToIdVerification(VerifyUserIdParam verifyUserIdParam) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            verifyUserIdParam.setRequestPlatform("android");
            verifyUserIdParam.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(verifyUserIdParam);
        ApiClient.callApi(ApiClient.getClient().VerificationId(baseRequestModel), verifyUserId);
    }

    /**
     * Sends the OTP verification request; its result arrives in getOTPVerifyUser.
     */
    public void callToOTPVerification(OTPVerifyUserIdParam otpVerifyUserIdParam) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            otpVerifyUserIdParam.setRequestPlatform("android");
            otpVerifyUserIdParam.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(otpVerifyUserIdParam);
        ApiClient.callApi(ApiClient.getClient().OTPVerification(baseRequestModel), getOTPVerifyUser);
    }

    /**
     * Reads the stored verification state through getVerificationId into getVerifyUserId.
     */
    public void callToGetIdVerification(GetVerifyUserIdParam getVerifyUserIdParam) {
        if (MyApplicationClass.isVersionAndPlatformPass) {
            getVerifyUserIdParam.setRequestPlatform("android");
            getVerifyUserIdParam.setAppVersion("4.8.0");
        }
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setParameters(getVerifyUserIdParam);
        ApiClient.callApi(ApiClient.getClient().getVerificationId(baseRequestModel), getVerifyUserId);
    }
    /**
     * Calls the MoveCartAPi endpoint; a CommonSuccessModel list arrives in moveCartLiveData.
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

    /**
     * Removes store-credit points through removeStoreCreditPoints, posting to
     * removeStoreCreditPointsLiveData.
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
     * Applies store-credit points; its parameter type carries apply and remove in its name, but
     * this method always targets the applyStoreCreditPoints endpoint.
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
}
