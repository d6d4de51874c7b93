/*
 * Holds the route strings that ApiInterface's Retrofit annotations name through a static import.
 * Every relative route starts with "rest/V1/" and is resolved by Retrofit against the shop base
 * URL set in ApiClient. The payment, token and partner entries are full URLs that send a request
 * to another host. Retrofit sends each value unchanged, trailing slashes included.
 */
package com.fennetor.network;

public class EndPoints {
    /**
     * Joined, REST and V1 give "rest/V1/", the prefix that each route below writes out in full.
     */
    public static final String REST = "rest/";
    public static final String V1 = "V1/";
    public static final String CMS_REQUEST = "rest/V1/mobiconnect/cms/getpage";
    public static final String SET_STORE = "rest/V1/mobiconnectstore/setstore";
    public static final String GET_MENU_LIST = "rest/V1/mobiconnect/checkout/mobileMenu";
    public static final String GET_COUNTRY_BY_STORE = "rest/V1/mobiconnect/getcountrybystore";
    public static final String GET_ID_VERIFICATION = "rest/V1/mobiconnect/checkout/getIdVerification";
    public static final String SET_ID_OTP_VERIFICATION = "rest/V1/mobiconnect/checkout/setIdOTPVerification";
    public static final String SET_ID_VERIFICATION = "rest/V1/mobiconnect/checkout/setIdVerification";
    public static final String GET_LANGUAGE_LIST = "rest/V1/mobiconnectstore/getlist";
    public static final String ORDER_VIEW = "rest/V1/mobiconnect/customer/orderview";
    public static final String CANCEL_ORDER = "rest/V1/mobiconnect/customer/cancelOrder";
    public static final String SAVE_BILLING_SHIPPING = "rest/V1/mobiconnect/checkout/savebillingshipping";
    /**
     * These are full URLs, so Retrofit sends their requests to the named host instead of the base
     * URL, still through ApiClient's interceptors. The sandbox and live entries differ only in the
     * "api.sandbox." host prefix.
     */
    public static final String PAYMENT_SANDBOX_URL = "https://api.sandbox.checkout.com/payments";
    public static final String PAYMENT_LIVE_URL = "https://api.checkout.com/payments";
    public static final String SANDBOX_URL_TOKEN = "https://api.sandbox.checkout.com/tokens";
    public static final String LIVE_URL_TOKEN = "https://api.checkout.com/tokens";
    public static final String TRENDING_KEY_WORD_SEARCH = "rest/V1/mobiconnect/checkout/searchterm";
    /**
     * The trailing slash is part of the route, here and in ADD_TO_CART and the two PRODUCT_WITH
     * routes. Retrofit neither adds nor strips slashes, so "productview/" and "productview" are
     * different URLs to the server.
     */
    public static final String PRODUCT_DETAIL = "rest/V1/mobiconnect/catalog/productview/";
    public static final String CART_RECOMMENDED_PRODUCTS = "rest/V1/mobiconnect/checkout/cartrecommended";
    public static final String NOTIFY = "rest/V1/mobiconnect/checkout/notify";
    public static final String GET_ADDRESS = "rest/V1/mobiconnect/customer/address";
    public static final String DELETE_ADDRESS = "rest/V1/mobiconnect/customer/deleteaddress";
    public static final String ADD_TO_CART = "rest/V1/mobiconnect/checkout/add/";
    public static final String VIEW_CART_API = "rest/V1/mobiconnect/checkout/viewcart";
    public static final String DELETE_ITEM_FROM_CART_API = "rest/V1/mobiconnect/checkout/delete";
    public static final String ADD_WISH_LIST_API = "rest/V1/wishlist/addwishlist";
    public static final String REMOVE_WISH_LIST_API = "rest/V1/wishlist/removewishlist";
    /**
     * One route serves both applyCoupon and removeCoupon in ApiInterface.
     */
    public static final String APPLY_COUPON_CODE_API = "rest/V1/mobiconnect/checkout/coupon";
    public static final String REMOVE_STORE_CREDIT_API = "rest/V1/mobiconnect/removeStoreCredit";

    public static final String DELETE_PRODUCTS = "rest/V1/mobiconnect/checkout/deleteProducts";
    public static final String RETURN_REASONS = "rest/V1/mobiconnect/awRmaRequest/returnReasons";
    public static final String RETURN_ORDER_ITEMS = "rest/V1/mobiconnect/awRmaRequest/returnOrderItems";
    public static final String GET_TAMARA_KEYS = "rest/V1/mobiconnect/checkout/gettamarakeys";
    public static final String SUBMIT_RETURN = "rest/V1/mobiconnect/awRmaRequest/submitReturn";
    /**
     * Points to the general "customer/order" route, while ApiInterface reads the matching order
     * detail from ORDER_VIEW.
     */
    public static final String TRY_AT_HOME_ORDER_LIST = "rest/V1/mobiconnect/customer/order";
    public static final String TAH_CHECKOUT_EXTEND_TIME = "rest/V1/mobiconnect/checkout/extendtime";
    public static final String TRY_FREE_KEEP_RETURN = "rest/V1/mobiconnect/awRmaRequest/tryFreeKeepReturn";

    public static final String LAYER_DATA_OPTIMIZE_API = "rest/V1/layerdataoptimize";
    public static final String FEATURE_PRODUCT = "rest/V1/mobiconnect/catalog/homeFeatureProduct";
    public static final String PRODUCT_WITH_ATTRIBUTE = "rest/V1/mobiconnect/catalog/productwithattribute/";
    public static final String PRODUCT_WITH_OUT_ATTRIBUTE = "rest/V1/mobiconnect/catalog/productwithoutattribute/";
    public static final String MOVE_CART = "rest/V1/mobiconnect/checkout/movecart";
    public static final String EDIT_CART = "rest/V1/mobiconnect/checkout/editcart";

    public static final String GET_SHIPPING_PAYMENTS = "rest/V1/mobiconnect/checkout/getshippingpayament";
    /**
     * Differs from GET_SHIPPING_PAYMENTS only in the save prefix, and saveShippingMethodApi posts
     * here.
     */
    public static final String SAVE_SHIPPING_PAYMENT = "rest/V1/mobiconnect/checkout/saveshippingpayament";
    public static final String CONTACT_US = "rest/V1/contactus";
    /**
     * An absolute route on a partner host. ApiInterface.getSAASUrl sends its SAASRequestModel body
     * here, with the apiToken and merhcant_id headers, instead of a BaseRequestModel.
     */
    public static final String SAAS_KEYS = "https://try.shop-partner.example/api/v2/createOrder/";
    public static final String SAVE_ORDER = "rest/V1/mobiconnect/checkout/saveorder";
    public static final String APPLY_STORE_CREDIT_POINTS = "rest/V1/mobiconnect/checkout/applyStoreCreditPoints";
    public static final String REMOVE_STORE_CREDIT_POINTS = "rest/V1/mobiconnect/checkout/removeStoreCreditPoints";
    public static final String BRAND_DETAILS = "rest/V1/mobiconnect/checkout/brandDetails";
    public static final String MY_BALANCE_POINT = "rest/V1/mobiconnect/checkout/myBalancePoint";
    public static final String SEND_INVITE = "rest/V1/mobiconnect/checkout/sendInvite";
    public static final String GET_GIFT_DATA_API = "rest/V1/mobiconnect/checkout/getgiftdata";
    public static final String SEND_SMS_GIFT_CARD = "rest/V1/mobiconnect/checkout/sendSmsGiftcard";
    public static final String EDIT_GIFT_CARD = "rest/V1/mobiconnect/checkout/editgiftcard";

    /**
     * This category route lives under "mobiconnectadvcart", apart from the "mobiconnect/catalog"
     * routes.
     */
    public static final String GET_ALL_CATEGORIES_LIST_NEW = "rest/V1/mobiconnectadvcart/category/getallcategorieslistnew";
    public static final String GET_ALL_LABEL_API = "rest/V1/getlabel";


}
