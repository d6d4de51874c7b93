/*
 * Gathers the string keys and values the rest of the app shares, so one name is used both where a
 * value is written and where it is read. These cover preferences, stored settings, Intent extras,
 * deep-link types and payment codes. The class is final with a private constructor and is never
 * instantiated. Its String constants are compile-time literals, which javac copies into each class
 * that uses them, so a change takes effect only once those callers are recompiled. The public
 * static fields at the end are the exception: they are mutable process-wide state that any class
 * can read or overwrite.
 */
package com.fennetor.ourapp.util;

/**
 * App-wide constants: hosts and their Authorization tokens, Pref keys, RealmManager setting keys
 * (the server's settings field names), Intent extra keys, "isFrom" values, deep-link types (the
 * path after https://shop.example/r/), payment method codes, and a few flags shared by screens.
 */
public final class AppConstant {

    /**
     * The constructor is private and empty, so no instance can be made from outside; every member
     * is static.
     */
    private AppConstant() {
    }

    // Hosts. R.string.base_url is compared with the first three to choose the token.
    public static final String LIVE_URL = "https://shop.example/";
    /**
     * PayFortPayment compares R.string.base_url with LIVE_URL using equals, so the trailing slash
     * is part of the value. Any base_url not equal to LIVE_URL is treated there as a test build.
     */
    public static final String STAGING_URL = "https://stagenew.shop.example/";
    public static final String DEV_URL = "https://dev05.shop.example/";
    /**
     * Unlike the three hosts above, this one has no trailing slash, so a path joined to it by
     * concatenation needs its own leading slash.
     */
    public static final String NOTIFICATION_URL = "https://notify.shop.example";
    /**
     * These two are full endpoint URLs rather than hosts; the second is the sandbox counterpart of
     * the first.
     */
    public static final String PAYMENT_LIVE_URL = "https://api.checkout.com/payments";
    public static final String PAYMENT_SANDBOX_URL = "https://api.sandbox.checkout.com/payments";

    // Authorization header values, one per host.
    public static final String AUTH_LIVE_TOKEN = "Bearer 3k8vq2n7xw5c1m9d4h6r0t2y8p5a7s1f";
    /**
     * Each token belongs to the host with the same suffix. Changing a host without its token, or
     * the reverse, pairs a header with the wrong server.
     */
    public static final String AUTH_STAGING_TOKEN = "Bearer 7b2n5m8q1w4e6r9t3y0u2i5o8p1a4s7d";
    public static final String AUTH_DEV_TOKEN = "Bearer 9z1x4c7v0b3n6m2q5w8e1r4t7y0u3i6o";
    public static final String AUTH_NOTIFICATION_TOKEN = "Bearer 5g8h1j4k7l0z3x6c9v2b5n8m1q4w7e0r";

    // Payment method codes as the server names them.
    public static final String CASH_ON_DELIVERY = "cashondelivery";
    /**
     * Each literal is the server's exact code for a payment method. CASH_ON_DELIVERY and
     * STC_PAYMENT have no underscores, unlike the rest, so a constant's name does not predict its
     * literal.
     */
    public static final String CHECKOUTCOM_CARD_PAYMENT = "checkoutcom_card_payment";
    public static final String CREDIT_CARD_MADA_BANK_CARD = "credit_card_mada_bank_card";
    public static final String STC_PAYMENT = "stcpayment";
    /**
     * These are the same two texts that GetTamaraKeysRequestModel.setType expects.
     */
    public static final String TAMARA_PAY_LATER = "tamara_pay_later";
    public static final String TAMARA_PAY_BY_INSTALMENTS = "tamara_pay_by_instalments";
    public static final String MERCHANT_NOTE = "Order from the OurApp mobile app";
    public static final String STC_REF_NUMBER = "ourapp-try-free";
    // invite_amount.type of a percentage reward (Magento's rule action name)
    public static final String BY_PERCENT = "by_percent";
    /**
     * ISO 3166-1 alpha-2 code for Saudi Arabia, in upper case; a case-sensitive equals against
     * lower-case sa would not match.
     */
    public static final String SAUDI_COUNTRY_CODE = "SA";
    // cms_id of the return and exchange policy page
    public static final String RETURN_EXCHANGE_POLICY = "return-exchange-policy";

    // Pref keys.
    public static final String PREF_LABELS_ENGLISH = "pref_labels_english";
    /**
     * English and Arabic labels are stored under separate keys, and PREF_LABELS_ARABIC_NEW is a
     * third, distinct key, so writing one does not replace the others.
     */
    public static final String PREF_LABELS_ARABIC = "pref_labels_arabic";
    public static final String PREF_LABELS_ARABIC_NEW = "pref_labels_arabic_new";
    public static final String PREF_SERVER_TIME = "pref_server_time";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String VERSION_NAME = "version_name";
    public static final String IS_APP_LAUNCH_FIRST_TIME = "is_app_launch_first_time";
    public static final String NO_OFF_COUNT_TO_LAUNCH = "no_off_count_to_launch";
    public static final String SELECTED_LANGUAGE = "selected_language";
    public static final String SELECTED_GENDER = "selected_gender";
    public static final String SELECTED_GENDER_NAME = "selected_gender_name";
    public static final String SELECTED_GENDER_NAME_AR = "selected_gender_name_ar";
    public static final String HOME_DATA_JSON = "home_data_json";
    public static final String CATEGORY_DATA = "category_data";
    // prefix, the category id is appended
    public static final String HOME_PAGE_BANNER_DATA = "home_page_banner_data_";
    public static final String HOME_PAGE_NOTIFICATION_ICON = "home_page_notification_icon";
    public static final String FILTER_SAVE_LIST = "filter_save_list";
    public static final String SIZE_SAVE_LIST = "size_save_list";
    public static final String IS_PRICE_FILTER_SELECTED = "is_price_filter_selected";
    public static final String SUGGESTED_SEARCH_LIST = "suggested_search_list";
    public static final String CART_COUNT = "cart_count";
    public static final String FREE_CART_COUNT = "free_cart_count";
    public static final String WISH_LIST_COUNT = "wish_list_count";
    public static final String CAME_FROM_WISHLIST = "came_from_wishlist";
    public static final String IS_WISH_API = "is_wish_api";
    public static final String IS_CARD_PAYMENT_SELECTED = "is_card_payment_selected";
    public static final String IS_COD_ENABLE = "is_cod_enable";
    /**
     * IS_COD_ENABLE, IS_COD_DISABLE and COD_DISABLE are three separate keys, so setting one leaves
     * the other two as they were.
     */
    public static final String IS_COD_DISABLE = "is_cod_disable";
    public static final String COD_DISABLE = "cod_disable";
    public static final String COD_DISABLE_AFTER_TOTAL = "cod_disable_after_total";
    public static final String COD_CHARGES = "cod_charges";
    public static final String EXTRAFEE_MINIMUM_ORDER_AMOUNT = "extrafee_minimum_order_amount";
    public static final String STORE_CREDIT = "store_credit";

    // RealmManager setting keys.
    public static final String IS_CART_COUNT = "is_cart_count";
    public static final String IS_SUBSCRIBE = "is_subscribe";
    public static final String SELECTED_COUNTRY_OBJECT = "selected_country_object";
    public static final String DISCOUNT_TAG = "discount_tag";
    public static final String SHIPPING_RANGE_CHARGE = "shipping_range_charge";
    public static final String IS_SHIPPING_ENABLE = "is_shipping_enable";
    public static final String EXTRAFEE_AMOUNT = "extrafee_amount";
    public static final String CALL_FEATURE_API = "call_feature_api";
    public static final String FORCE_UPDATE = "force_update";
    public static final String ADMIN_CATEGORY = "admin_category";
    public static final String MIN_RATE_VIEW_COUNT = "min_rate_view_count";
    public static final String AUTO_APPLY_STORE_CREDIT = "auto_apply_store_credit";
    public static final String HOME_PAGE_BANNER_RELOAD_TIME = "home_page_banner_reload_time";
    public static final String GIFT_MESSAGE_CHAR_LIMIT = "gift_message_char_limit";
    public static final String MAX_QTY_ALL_PRODUCTS = "max_qty_all_products";
    public static final String DYNAMIC_CATEGORY_BACKGROUND_COLOR_CODE = "dynamic_category_background_color_code";
    public static final String GENDER_BACKGROUND_GIF_URL = "gender_background_gif_url";
    public static final String ALLOW_SIZE_SELECTION_IN_CART = "allow_size_selection_in_cart";
    public static final String SHOW_SUBCATEGORY_HOME = "show_subcategory_home";
    public static final String LAYER_OPTIMIZATION_CATEGORY_ID = "layer_optimization_category_id";
    public static final String IS_COUNTRY_SELECTION_ALLOW = "is_country_selection_allow";
    public static final String ALLOW_OTP_NON_SAUDI = "allow_otp_non_saudi";
    public static final String IS_RETURN_ORDER_ALLOW = "is_return_order_allow";
    public static final String TRY_FREE_ISACTIVE = "try_free_isactive";
    public static final String TRY_FREE_INFO_IMAGE_EN = "try_free_info_image_en";
    public static final String TRY_FREE_INFO_IMAGE_AR = "try_free_info_image_ar";
    public static final String FENNETOR_CLOSET_ICON_URL_EN = "fennetor_closet_icon_url_en";
    public static final String FENNETOR_CLOSET_ICON_URL_AR = "fennetor_closet_icon_url_ar";
    public static final String NORMAL_ORDER_ICON_URL = "normal_order_icon_url";
    public static final String FENNETOR_CLOSET_ORDERLIST_ICON_URL_EN = "fennetor_closet_orderlist_icon_url_en";
    public static final String FENNETOR_CLOSET_ORDERLIST_ICON_URL_AR = "fennetor_closet_orderlist_icon_url_ar";
    public static final String MAXIMUM_TRY_FREE_CART_PRODUCT_COUNT = "maximum_try_free_cart_product_count";
    public static final String MAXIMUM_TRY_FREE_AMOUNT_LIMIT = "maximum_try_free_amount_limit";
    public static final String TOTAL_TRY_FREE_COUNT = "total_try_free_count";
    public static final String VERIFICATION_ID_COUNT_LIMIT = "verification_id_count_limit";
    public static final String TRY_FREE_ADDTOCART_LIMIT = "try_free_addtocart_limit";
    public static final String DO_CALCULATION_FROM_APP_SIDE = "do_calculation_from_app_side";
    public static final String IS_SHOW_TRY_FREE_PROGRESS_VIEW = "is_show_try_free_progress_view";
    public static final String IS_SHOW_HANGER_TRY_VIEW = "is_show_hanger_try_view";
    public static final String EXTRA_TIME_TO_EXTEND_TRAILEND = "extra_time_to_extend_trailend";
    public static final String IS_INVITATION_SEND_ENABLED = "is_invitation_send_enabled";
    public static final String INVITATION_POPUP_IMAGE_EN = "invitation_popup_image_en";
    public static final String INVITATION_POPUP_IMAGE_AR = "invitation_popup_image_ar";
    public static final String IS_VERIFICATION_FOR_INVITE_ENABLE = "is_verification_for_invite_enable";
    public static final String AMOUNT_FOR_INVITATION_EARN = "amount_for_invitation_earn";
    public static final String AMOUNT_FOR_INVITATION_EARN_EACH_ONE = "amount_for_invitation_earn_each_one";
    public static final String POINT_USE_IN_CART_CHECKOUT = "point_use_in_cart_checkout";
    public static final String POINT_USE_IN_CART_CHECKOUT_NORMAL_ORDER = "point_use_in_cart_checkout_normal_order";
    public static final String POINT_USE_IN_CART_CHECKOUT_SECOND_ORDER = "point_use_in_cart_checkout_second_order";
    public static final String INVITE_CARD_SEND_IMAGE_EN = "invite_card_send_image_en";
    public static final String INVITE_CARD_SEND_IMAGE_AR = "invite_card_send_image_ar";
    public static final String INVITE_CHAR_LIMIT = "invite_char_limit";
    public static final String POINT_CONVERSATION = "point_conversation";
    public static final String INVITATION_TYPE = "invitation_type";
    public static final String INVITE_AMOUNT = "invite_amount";
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_NAME = "topic_name";

    // Intent extra keys; the literals are the keys the receiving screens read.
    public static final String IS_FROM = "isFrom";
    /**
     * Extra keys are case-sensitive: Category_ID and category_id would be two different extras.
     * PRODUCT_ID's literal is the same text as the product_id JSON key.
     */
    public static final String LAYER_NAME = "LayerName";
    public static final String PRODUCT_ID = "product_id";
    public static final String CATEGORY_ID = "Category_ID";
    public static final String BRAND_ID = "brand_id";
    public static final String GIFT_CARD_ID = "gift_card_id";
    public static final String DEEP_LINK_TYPE = "deep_link_type";
    public static final String SELECTION_CATEGORY_ID = "selection_category_id";
    public static final String SELECTION_SUB_CATEGORY_ID = "selection_sub_category_id";
    public static final String FILTER_STRING = "filter_string";
    public static final String LABEL_STRING = "label_string";
    public static final String IMAGE_lINK = "image_link";

    // "isFrom" values.
    public static final String HOME_PAGE = "home_page";
    public static final String LOGIN_SCREEN = "login_screen";
    public static final String REGISTER_SCREEN = "register_screen";
    public static final String CED_VIEW_ORDER = "ced_view_order";
    public static final String My_FREE_POINTS = "my_free_points";
    public static final String USER_NOT_VERIFIED = "user_not_verified";
    public static final String IS_CATEGORY_BANNER = "is_category_banner";
    /**
     * IS_PRODUCT_DETAIL is the isFrom value is_product_detail, while PRODUCT_DETAIL below is the
     * deep-link type product; the two are not interchangeable.
     */
    public static final String IS_PRODUCT_DETAIL = "is_product_detail";
    public static final String IS_DYNAMIC_CATEGORY = "is_dynamic_category";

    // Deep-link types.
    public static final String HOME_SCREEN = "home";
    /**
     * Several types share a prefix: giftcard begins giftcard/select and giftcard/redeem, section
     * begins section/category, account begins account/security, and order begins orders. A path
     * compared with equals matches exactly one of them. A prefix test must try the longer types
     * first, or giftcard/redeem would be taken for giftcard.
     */
    public static final String IMAGE = "image";
    public static final String PRODUCT_DETAIL = "product";
    public static final String PRODUCT_DETAIL_VIEW_ID = "catalog/product/view/id";
    /**
     * PRODUCT's literal is category and PRODUCT_LIST's is products, so match on the literal, not
     * the constant's name.
     */
    public static final String PRODUCT = "category";
    public static final String PRODUCT_LIST = "products";
    public static final String SECTION = "section";
    public static final String SECTION_CATEGORY = "section/category";
    public static final String SEARCH = "search";
    public static final String TAG_DEEP_LINK = "tag";
    public static final String SHOP_DEEP_LINK = "shop";
    public static final String GIFT_CARD = "giftcard";
    public static final String GIFT_CARD_WITH_SELECTION = "giftcard/select";
    public static final String GIFT_CARD_REDMEE = "giftcard/redeem";
    public static final String CART = "cart";
    public static final String TRY_CART = "trycart";
    public static final String WISH_LIST = "wishlist";
    public static final String ACCOUNT = "account";
    public static final String SECURITY = "account/security";
    public static final String ORDER_LISTING = "orders";
    public static final String ORDER_DETAIL = "order";
    public static final String TRACK_ORDER = "trackorder";
    public static final String ACCOUNT_TRY_ORDER = "tryorders";
    public static final String RATING_POPUP = "rateapp";

    // JSON that the screen before a return or exchange screen leaves for it.
    public static String RETURN_EXCHANGE_ORDER_LIST;
    /**
     * These stay null until the earlier screen assigns them. A screen reached any other way, or
     * after the process has restarted, reads null.
     */
    public static String RETURN_EXCHANGE_REASON;
    public static String RETURN_ORDER_DETAIL_JSON;
    public static String returnExchangeJSon;

    // Flags and values shared by screens for the life of the process.
    public static boolean isAppLaunch = false;
    /**
     * Static fields start from these values in each new process and keep changes only while it
     * lives. A flag set before the process ends is false again on the next start.
     */
    public static boolean isAppOpenFirstTime = false;
    public static boolean isAppLaunchSubCategorySelected = false;
    public static boolean isApplaunchFromDeepLink = false;
    public static boolean isAppLanguageChange = false;
    public static boolean isFromOrderSuccess = false;
    public static boolean isOrderListingCall = false;
    public static boolean isViewCartCallAfterRemoveProduct = false;
    public static boolean iscallNotificationApi = false;
    /**
     * Although upper-case like a constant, this is mutable: it starts false and is changed at run
     * time like the flags above.
     */
    public static boolean IN_CART_HAVE_GIFT_CART = false;
    /**
     * This is the only String among the mutable fields given an initial value; the JSON holders
     * above start null.
     */
    public static String USER_CATEGORY_ID = "";
}
