/*
 * Declares the Retrofit contract for the shop backend, which ApiClient.getClient() turns into a
 * live proxy. Each method returns an unstarted, single-use Call whose reply Gson parses into an
 * ArrayList of the named model. Apart from setStore, getLanguageList and getSAASUrl, every method
 * is a POST carrying a BaseRequestModel as its JSON body. Paths come from the statically imported
 * EndPoints constants: relative ones resolve against the shop base URL, and absolute ones go to
 * their own host. Since every result is a list, these Calls fit ApiClient.callApi, which posts an
 * empty list on failure.
 */
package com.fennetor.network;

import com.fennetor.MyFreePoints.model.InvitationModel;
import com.fennetor.MyFreePoints.model.MyFreePoints;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.base.model.LabelModel;
import com.fennetor.brandScreen.BrandInfoModel;
import com.fennetor.brandScreen.BrandListModel;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.home_page_data.model.FeatureProduct;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.ourapp.model.AddToCartModel;
import com.fennetor.ourapp.model.AddWishListModel;
import com.fennetor.ourapp.model.AddressListModel;
import com.fennetor.ourapp.model.ApplyCouponModel;
import com.fennetor.ourapp.model.ApplyRemovePointsModel;
import com.fennetor.ourapp.model.CancelOrderModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.CommonSuccessModel;
import com.fennetor.ourapp.model.DeleteAddressModel;
import com.fennetor.ourapp.model.EditCartModel;
import com.fennetor.ourapp.model.ExtendOrderModel;
import com.fennetor.ourapp.model.GetIdVerificationModel;
import com.fennetor.ourapp.model.GetTamaraKeysModel;
import com.fennetor.ourapp.model.GiftCardModel;
import com.fennetor.ourapp.model.LanguageListModel;
import com.fennetor.ourapp.model.MenuListing;
import com.fennetor.ourapp.model.NotifyMeModel;
import com.fennetor.ourapp.model.OTPVerifyIdModel;
import com.fennetor.ourapp.model.ProductDetailModel;
import com.fennetor.ourapp.model.ReasonsModel;
import com.fennetor.ourapp.model.RemoveCartModel;
import com.fennetor.ourapp.model.RemoveNotEligibleProduct;
import com.fennetor.ourapp.model.RemoveStoreCreditModel;
import com.fennetor.ourapp.model.ReturnOrderItemModel;
import com.fennetor.ourapp.model.SaasUrlResponse;
import com.fennetor.ourapp.model.SaveOrderModel;
import com.fennetor.ourapp.model.SaveShippingBillingModel;
import com.fennetor.ourapp.model.SaveShippingMethodModel;
import com.fennetor.ourapp.model.SendSmsGiftCardModel;
import com.fennetor.ourapp.model.SetStoreModel;
import com.fennetor.ourapp.model.SubmitReturnOrderModel;
import com.fennetor.ourapp.model.TryAtHomeOrderDetailModel;
import com.fennetor.ourapp.model.TryAtHomeOrderListModel;
import com.fennetor.ourapp.model.VerifyIdModel;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.model.requestModel.RecommendedProductModel;
import com.fennetor.ourapp.model.requestModel.SAASRequestModel;
import com.fennetor.ourapp.returnExchange.Model.CMSPageModel;
import com.fennetor.search.model.BeanTrendingModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import static com.fennetor.network.EndPoints.*;

public interface ApiInterface {
    @POST(LAYER_DATA_OPTIMIZE_API)
    Call<ArrayList<HomeBaseModel>> getHomeLayerData(@Body BaseRequestModel params);


    @POST(FEATURE_PRODUCT)
    Call<ArrayList<FeatureProduct>> getFeatureProducts(@Body BaseRequestModel params);

    @POST(GET_ALL_CATEGORIES_LIST_NEW)
    Call<ArrayList<GetAllCategoryBase>> getAllNewCategoryData(@Body BaseRequestModel params);

    @POST(GET_ALL_LABEL_API)
    Call<ArrayList<LabelModel>> getAllLabelAndSettings(@Body BaseRequestModel params);

    /**
     * PAYMENT_SANDBOX_URL is absolute, so this request goes to the payment sandbox host instead of
     * the shop base URL. It still passes through ApiClient's interceptors and timeouts.
     */
    @POST(PAYMENT_SANDBOX_URL)
    Call<ArrayList<String>> cardPaymentSandBoxMethod(@Body BaseRequestModel request);

    /**
     * Same body and reply shape as the sandbox call, but sent to the live payment host. The caller
     * chooses which of the two to use.
     */
    @POST(PAYMENT_LIVE_URL)
    Call<ArrayList<String>> cardPaymentLiveMethod(@Body BaseRequestModel request);

    /**
     * The caller passes the URL at call time. A relative value resolves against the shop base URL,
     * and an absolute one replaces it.
     */
    @GET
    Call<ArrayList<SetStoreModel>> setStore(@Url String url);

    /**
     * The only call here with no body and no parameters.
     */
    @GET(GET_LANGUAGE_LIST)
    Call<ArrayList<LanguageListModel>> getLanguageList();

    @POST(GET_MENU_LIST)
    Call<ArrayList<MenuListing>> getMenuList(@Body BaseRequestModel requestModel);

    @POST(CMS_REQUEST)
    Call<ArrayList<CMSPageModel>> getCMS(@Body BaseRequestModel requestModel);

    @POST(TRENDING_KEY_WORD_SEARCH)
    Call<ArrayList<BeanTrendingModel>> getAllTrendingList(@Body BaseRequestModel requestModel);

    /**
     * PRODUCT_DETAIL ends in a slash and Retrofit appends nothing to it, so everything this
     * request carries beyond the path is in the body.
     */
    @POST(PRODUCT_DETAIL)
    Call<ArrayList<ProductDetailModel>> getProductDetail(@Body BaseRequestModel requestModel);

    @POST(GET_COUNTRY_BY_STORE)
    Call<ArrayList<BeanCountryModel>> getAllCountryList(@Body BaseRequestModel requestModel);

    @POST(GET_ID_VERIFICATION)
    Call<ArrayList<GetIdVerificationModel>> getVerificationId(@Body BaseRequestModel requestModel);

    /**
     * This call and OTPVerification post to separate routes and parse into different models,
     * VerifyIdModel and OTPVerifyIdModel.
     */
    @POST(SET_ID_VERIFICATION)
    Call<ArrayList<VerifyIdModel>> VerificationId(@Body BaseRequestModel requestModel);

    @POST(SET_ID_OTP_VERIFICATION)
    Call<ArrayList<OTPVerifyIdModel>> OTPVerification(@Body BaseRequestModel requestModel);

    @POST(RETURN_REASONS)
    Call<ArrayList<ReasonsModel>> getReturnOrderReasonsList(@Body BaseRequestModel requestModel);

    @POST(RETURN_ORDER_ITEMS)
    Call<ArrayList<ReturnOrderItemModel>> getReturnOrderItemList(@Body BaseRequestModel requestModel);

    @POST(SUBMIT_RETURN)
    Call<ArrayList<SubmitReturnOrderModel>> submitReturnOrder(@Body BaseRequestModel requestModel);

    @POST(GET_TAMARA_KEYS)
    Call<ArrayList<GetTamaraKeysModel>> getTamaraKeys(@Body BaseRequestModel requestModel);


    @POST(GET_ADDRESS)
    Call<ArrayList<AddressListModel>> getAddressList(@Body BaseRequestModel requestModel);

    @POST(DELETE_ADDRESS)
    Call<ArrayList<DeleteAddressModel>> deleteAddress(@Body BaseRequestModel requestModel);

    @POST(ADD_TO_CART)
    Call<ArrayList<AddToCartModel>> addToCart(@Body BaseRequestModel requestModel);
    @POST(VIEW_CART_API)
    Call<ArrayList<CartListModel>> getViewCart(@Body BaseRequestModel requestModel);
    @POST(DELETE_ITEM_FROM_CART_API)
    Call<ArrayList<RemoveCartModel>> removeCart(@Body BaseRequestModel requestModel);

    @POST(ADD_WISH_LIST_API)
    Call<ArrayList<AddWishListModel>> addWishList(@Body BaseRequestModel requestModel);

    /**
     * Parses into AddWishListModel, the same type as addWishList, so both replies are read through
     * the same fields.
     */
    @POST(REMOVE_WISH_LIST_API)
    Call<ArrayList<AddWishListModel>> removeWishList(@Body BaseRequestModel requestModel);

    @POST(APPLY_COUPON_CODE_API)
    Call<ArrayList<ApplyCouponModel>> applyCoupon(@Body BaseRequestModel requestModel);

    /**
     * Uses the same route as applyCoupon, so the two calls differ only in the BaseRequestModel the
     * caller fills.
     */
    @POST(APPLY_COUPON_CODE_API)
    Call<ArrayList<ApplyCouponModel>> removeCoupon(@Body BaseRequestModel requestModel);

    @POST(REMOVE_STORE_CREDIT_API)
    Call<ArrayList<RemoveStoreCreditModel>> removeStoreCredit(@Body BaseRequestModel requestModel);


    @POST(NOTIFY)
    Call<ArrayList<NotifyMeModel>> notifyMe(@Body BaseRequestModel requestModel);

    @POST(CART_RECOMMENDED_PRODUCTS)
    Call<ArrayList<RecommendedProductModel>> getCartRecommendedProductListing(@Body BaseRequestModel requestModel);

    @POST(TRY_AT_HOME_ORDER_LIST)
    Call<ArrayList<TryAtHomeOrderListModel>> getTryAtHomeOrderList(@Body BaseRequestModel requestModel);

    /**
     * Reads the detail from the ORDER_VIEW route, while the list comes from
     * TRY_AT_HOME_ORDER_LIST.
     */
    @POST(ORDER_VIEW)
    Call<ArrayList<TryAtHomeOrderDetailModel>> getTryAtHomeOrderDetail(@Body BaseRequestModel requestModel);

    @POST(CANCEL_ORDER)
    Call<ArrayList<CancelOrderModel>> cancelOrder(@Body BaseRequestModel requestModel);

    @POST(TAH_CHECKOUT_EXTEND_TIME)
    Call<ArrayList<ExtendOrderModel>> checkoutExtendTime(@Body BaseRequestModel requestModel);

    /**
     * Parses into CancelOrderModel, the same type cancelOrder uses.
     */
    @POST(TRY_FREE_KEEP_RETURN)
    Call<ArrayList<CancelOrderModel>> tryFreeKeepReturn(@Body BaseRequestModel requestModel);

    /**
     * The only call here that parses into CommonSuccessModel.
     */
    @POST(MOVE_CART)
    Call<ArrayList<CommonSuccessModel>> MoveCartAPi(@Body BaseRequestModel requestModel);


    @POST(EDIT_CART)
    Call<ArrayList<EditCartModel>> editCartApi(@Body BaseRequestModel requestModel);

    @POST(SAVE_SHIPPING_PAYMENT)
    Call<ArrayList<SaveShippingMethodModel>> saveShippingMethodApi(@Body BaseRequestModel requestModel);

    /**
     * Like the two payment calls and editGiftCard, the reply is read as a JSON array of strings.
     * Any other shape makes Gson throw, and the Call then reports a failure.
     */
    @POST(CONTACT_US)
    Call<ArrayList<String>> contactUs(@Body BaseRequestModel requestModel);

    @POST(SAVE_BILLING_SHIPPING)
    Call<ArrayList<SaveShippingBillingModel>> saveBillingShipping(@Body BaseRequestModel requestModel);

    /**
     * The only call with its own body type and with headers. The absolute SAAS_KEYS route sends it
     * to a partner host instead of the shop base URL. The apiToken value is masked in ApiClient's
     * header log. A null argument for either header makes Retrofit leave that header out.
     */
    @POST(SAAS_KEYS)
    Call<ArrayList<SaasUrlResponse>> getSAASUrl(@Body SAASRequestModel requestModel,@Header("apiToken") String apiToken,@Header("merhcant_id") String merhcant_idKEY);

    @POST(SAVE_ORDER)
    Call<ArrayList<SaveOrderModel>> saveOrder(@Body BaseRequestModel requestModel);

    @POST(APPLY_STORE_CREDIT_POINTS)
    Call<ArrayList<ApplyRemovePointsModel>> applyStoreCreditPoints(@Body BaseRequestModel requestModel);

    @POST(REMOVE_STORE_CREDIT_POINTS)
    Call<ArrayList<ApplyRemovePointsModel>> removeStoreCreditPoints(@Body BaseRequestModel requestModel);

    /**
     * Posts to DELETE_PRODUCTS, not to the view-cart route, and reads RemoveNotEligibleProduct
     * results.
     */
    @POST(DELETE_PRODUCTS)
    Call<ArrayList<RemoveNotEligibleProduct>> getRemoveViewCart(@Body BaseRequestModel requestModel);


    @POST(BRAND_DETAILS)
    Call<ArrayList<BrandInfoModel>> getBrandDetailList(@Body BaseRequestModel requestModel);

    /**
     * The with-attribute and without-attribute calls both parse into BrandListModel, so callers
     * read either reply with the same model.
     */
    @POST(PRODUCT_WITH_ATTRIBUTE)
    Call<ArrayList<BrandListModel>> getProductWithAttribute(@Body BaseRequestModel requestModel);

    @POST(PRODUCT_WITH_OUT_ATTRIBUTE)
    Call<ArrayList<BrandListModel>> getProductWithOutAttribute(@Body BaseRequestModel requestModel);


    @POST(MY_BALANCE_POINT)
    Call<ArrayList<MyFreePoints>> getFreePoints(@Body BaseRequestModel requestModel);

    @POST(SEND_INVITE)
    Call<ArrayList<InvitationModel>> sendInvitation(@Body BaseRequestModel requestModel);

    @POST(GET_GIFT_DATA_API)
    Call<ArrayList<GiftCardModel>> getGiftCardData(@Body BaseRequestModel requestModelS);

    @POST(SEND_SMS_GIFT_CARD)
    Call<ArrayList<SendSmsGiftCardModel>> sendSmsGiftCard(@Body BaseRequestModel requestModel);

    @POST(EDIT_GIFT_CARD)
    Call<ArrayList<String>> editGiftCard(@Body BaseRequestModel requestModel);

}
