/*
 * Holds the string keys by which label texts are looked up, each as a public static String field
 * of a class that declares no methods, so the field name is only a Java handle and the string
 * value is the key that has to match. Fields marked final with a literal value are compile-time
 * constants: Java copies the literal into every class that reads them, so a changed value reaches
 * a caller only after that caller is recompiled. Fields without final are read from this class at
 * run time instead, and any class can reassign them. No field's value depends on another, so
 * declaration order changes nothing.
 */
package com.fennetor.ourapp.util;

/**
 * Keys used to look up the localized label texts.
 */

public class LabelKey {
    /**
     * Its value is the constant name in lower case, the pattern most keys here follow; for example
     * OK maps to "ok" and ADD_TO_CART maps to "add_to_cart". Where a value breaks that pattern,
     * the string value, not the field name, is what has to match. Before renaming, merging or
     * deleting an entry, search for its value as well as its name.
     */
    public static final String OOPS = "oops";
    /**
     * Kept apart from SOMETHING_WENT_RONG and SOMETHING_BAD_HAPPENED further down: their values
     * differ, so each one selects its own text, and editing or removing one leaves the others as
     * they are.
     */
    public static final String SOMETHING_WENT_WRONG = "something_went_wrong";
    /**
     * The value "my_wish_list" differs from MY_WISHLIST ("my_wishlist") and MY_WISH_LIST_BOX
     * ("my_wish_list_box") only by an underscore or a suffix. Java compares strings character by
     * character, so these are three separate keys, and swapping one field for another compiles
     * cleanly but changes which text is fetched.
     */
    public static final String MY_WISH_LIST = "my_wish_list";
    public static final String WISHLIST = "wishlist";
    public static final String REFRESH = "refresh";
    public static final String FILL_SOME_VALUE = "fill_some_value";
    public static final String OK = "ok";
    public static final String FREE_TRIAL_TIME = "free_trial_time";
    public static final String CONTINUE_SHOPPING = "continue_shopping";
    /**
     * The value "try_keep" carries a prefix that the field name KEEP lacks, so searching for the
     * field name's spelling will not turn up this key; search for the value instead.
     */
    public static final String KEEP = "try_keep";
    public static final String RETURN = "return";
    public static final String EXCHANGE_POLICY = "exchange_policy";
    public static final String PROCESSING = "processing";
    public static final String CANCEL = "cancel";
    public static final String SAR_ZERO_POINT_ZERO_ZERO = "sar_zero_point_zero_zero";
    public static final String SUMMARY_OF_THE_REVIEW = "summary_of_the_review";
    public static final String LET_US_KNOW_YOUR_THOUGHTS = "let_us_know_your_thoughts";
    public static final String PLEASE_ENTER_WHATS_IN_YOU_MIND = "please_enter_whats_in_you_mind";
    public static final String WHATS_IN_YOUR_MIND = "whats_in_your_mind";
    public static final String PLEASE_ENTER_NAME = "please_enter_name";
    public static final String NAME_HEAD = "name_head";
    public static final String NAME = "name";
    public static final String PLEASE_ENTER_EMAIL = "please_enter_email";
    /**
     * EMAIL_STAR ("email_star") and EMAIL_START ("email_start") differ by one trailing letter.
     * They are distinct keys, so using one in place of the other raises no compile error and only
     * shows up as a different text.
     */
    public static final String EMAIL_STAR = "email_star";
    public static final String CONFIRM = "confirm";
    public static final String SOME_OF_YOUR_PRODUCTS_ARE_OUT_OF_STOCK = "some_of_your_products_are_out_of_stock";
    public static final String NOTIFY_ME = "notify_me";
    public static final String SELECT_YOUR_REASON_FOR_RETURN = "select_your_reason_for_return";
    public static final String PRODUCT_IS_OUT_OF_STOCK = "product_is_out_of_stock";
    public static final String NEW_PRICE = "new_price";
    public static final String THE_UPPER_LIMIT_YOU_CAN_BUY = "the_upper_limit_you_can_buy";
    public static final String NOT_AVAILABLE = "not_available";
    public static final String TOKEN_NOT_GENERATED = "token_not_generated";
    public static final String SIGN_UP = "sign_up";
    public static final String OFF = "off";
    public static final String EMAIL = "email";
    public static final String PLEASE_ENTER_VALID_EMAIL = "please_enter_valid_email";
    public static final String EMAIL_START = "email_start";
    public static final String IS_INVALID = "is_invalid";
    public static final String USERNAME = "username";
    public static final String REGISTRATION = "registration";
    public static final String YOUR_MESSAGE = "your_message";
    public static final String CATEGORY = "category";
    /**
     * A value can be a long snake-case phrase, as here; the length costs nothing at run time,
     * since the field only holds a reference to one literal, but every character of it is part of
     * the key.
     */
    public static final String PLEASE_FILL_THE_FORM_BELOW_AND_FENNETOR_WILL_CONTACT_YO_AS_SOON_AS_POSSIBLE = "please_fill_the_form_below_and_fennetor_will_contact_yo_as_soon_as_possible";
    public static final String LOGIN_FAILED = "login_failed";
    public static final String HEY_CHECKOUT_THE_NEW = "hey_checkout_the_new";
    public static final String HEY_CHECKOUT = "hey_checkout";
    public static final String OR = "or";
    public static final String FORGOT_PASSWORD = "forgot_password";
    public static final String ENTER_YOU_EMAIL_HERE = "enter_you_email_here";
    public static final String MOBILE_NUMBER_SHOULD_BE_OF_NINE_DIGITS_ONLY = "mobile_number_should_be_of_nine_digits_only";
    public static final String PHONE_NUMBER_HEAD = "phone_number_head";
    public static final String PHONE_NUMBER_STAR = "phone_number_star";
    public static final String NEW_PHONE_NUMBER = "new_phone_number";
    public static final String PHONE_STAR = "phone_star";
    public static final String TERMS_AMP_CONDITION = "terms_amp_condition";
    public static final String ACCEPT_TERMS_CONDITION = "accept_terms_condition";
    public static final String THANK_YOU = "thank_you";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PASSWORD_AND_SECURITY = "password_and_security";
    public static final String OLD_PASSWORD = "old_password";
    public static final String PLEASE_ENTER_OLD_PASSWORD = "please_enter_old_password";
    public static final String PLEASE_ENTER_VALID_OLD_PASSWORD = "please_enter_valid_old_password";
    public static final String NEW_PASSWORD = "new_password";
    public static final String PLEASE_ENTER_NEW_PASSWORD = "please_enter_new_password";
    public static final String CONFIRM_PASSWORD = "confirm_password";
    public static final String PLEASE_ENTER_CONFIRM_PASSWORD = "please_enter_confirm_password";
    public static final String ADDRESS_BOOK = "address_book";
    public static final String MY_PROFILE = "my_profile";
    public static final String SIGN_OUT = "sign_out";
    public static final String NOTIFICATION = "notification";
    public static final String SETTINGS = "settings";
    public static final String COUNTRY = "country";
    public static final String CHOOSE_YOUR_LANGUAGE = "choose_your_language";
    public static final String SIGN_UP_FOR_NEWSLETTER = "sign_up_for_newsletter";
    public static final String CALL_US = "call_us";
    public static final String EMAIL_US = "email_us";
    public static final String DETAILS = "details";
    public static final String SUPPORT = "support";
    public static final String SELECT_COUNTRY = "select_country";
    public static final String QTY = "qty";
    public static final String ADD_TO_CART = "add_to_cart";
    public static final String COLOR = "color";
    public static final String SIZE = "size";
    public static final String PRICE_HEAD = "price_head";
    public static final String PRODUCT_DETAILS = "product_details";
    public static final String SPECIFICATION = "specification";
    public static final String SIMILAR_PRODUCTS = "similar_products";
    public static final String RECOMMENDED_PRODUCTS = "recommended_products";
    public static final String LINKS = "links";
    /**
     * CANCEL_ORDER is the first field here without final. An assignment such as
     * LabelKey.CANCEL_ORDER = "x" from any class replaces the key for every later reader loaded by
     * the same class loader. Because it is not a constant variable, it cannot serve as a case
     * label in a switch on strings, while the final keys around it can.
     */
    public static String CANCEL_ORDER = "cancel_order";
    public static final String AWAITING_TO_PROCESS_YOUR_ORDER = "awaiting_to_process_your_order";
    public static final String DELIVERED = "delivered";
    public static final String YOUR_SNEAKERS_HAVE_BEEN_SHIPPED = "your_sneakers_have_been_shipped";
    public static final String TRACKING_NUMBER = "tracking_number";
    public static final String ORDER_TOTAL = "order_total";
    public static final String ORDER_DATE = "order_date";
    public static final String AWAITING_TO_SHIP_YOUR_SNEAKERS = "awaiting_to_ship_your_sneakers";
    public static final String YOUR_SHIPMENT_HAS_BEEN_DELIVERED = "your_shipment_has_been_delivered";
    public static final String TO = "to";
    public static final String STATUS = "status";
    public static final String ORDERS = "orders";
    public static final String MY_ORDERS = "my_orders";
    public static final String ORDER_ID = "order_id";
    public static final String TOTAL = "total";
    public static final String ORDERED_QUANTITY = "ordered_quantity";
    public static final String ACTION = "action";
    /**
     * CHARGE_TO_BE_VIEW_ALL, CHARGE_TO_BE_VIEW_LESS and CHECK_YOUR_ORDER_HISTORY are non-final as
     * well. Code that copied one of them into its own variable keeps the old string after a
     * reassignment, whereas code that reads LabelKey.CHARGE_TO_BE_VIEW_ALL each time sees the new
     * value.
     */
    public static String CHARGE_TO_BE_VIEW_ALL = "charge_to_be_view_all";
    public static String CHARGE_TO_BE_VIEW_LESS = "charge_to_be_view_less";
    public static String CHECK_YOUR_ORDER_HISTORY = "check_your_order_history";
    public static final String DISCOUNT = "discount";
    public static final String TOTAL_REVIEW = "total_review";
    /**
     * COUPON ("coupon") and COUPON_APPLIED are non-final, while related keys such as PROMO_CODE
     * and YOUR_COUPON_CODE further down are final; the mix matters only where a key must be a
     * switch case label or must stay fixed at run time.
     */
    public static String COUPON = "coupon";
    public static String COUPON_APPLIED = "coupon_applied";
    public static final String VIEW_CART = "view_cart";
    public static String MY_BALANCE_POINTS = "my_balance_points";
    /**
     * The value starts with a capital M ("My_points"), unlike MY_BALANCE_POINTS and most other
     * keys. String.equals and hash-based lookups in Java both distinguish case, so "my_points"
     * would be a different key from this one.
     */
    public static String MY_POINTS = "My_points";
    public static String FREE_POINTS = "free_points";
    public static String FREE_POINTS_NOT_AVAILABLE = "free_points_not_available";
    /**
     * The pending, used, expired and free point keys in this run share the capital-M form. The
     * matching description keys further down start with lower-case "my", and
     * MY_EXPIRED_POINT_DESCRIPTION even has a capital E inside, so case cannot be made uniform
     * across related keys without changing what each one matches.
     */
    public static String MY_PENDING_POINTS = "My_pending_points";
    public static String MY_USED_POINTS = "My_used_points";
    public static String MY_EXPIRED_POINTS = "My_expired_points";
    public static String MY_FREE_POINTS = "My_free_points";
    /**
     * MAXIMUM_IMAGE_WIDTH and MAXIMUM_IMAGE_HEIGHT hold key strings, not numbers; passing the
     * field itself to Integer.parseInt would throw NumberFormatException, because
     * "maximum_image_width" contains no digits.
     */
    public static final String MAXIMUM_IMAGE_WIDTH = "maximum_image_width";
    public static final String MAXIMUM_IMAGE_HEIGHT = "maximum_image_height";
    public static final String FIRST_NAME = "first_name";
    /**
     * The value "language_and_Country" has an upper-case C. It is a separate key from
     * LANGAUGE_AND_COUNTRY ("langauge_and_country") further down, which differs both in case and
     * in letter order, so the two fields never select the same text.
     */
    public static String LANGUAGE_AND_COUNTRY = "language_and_Country";
    public static final String ADDRESS = "address";
    public static final String COUNTRY_HEAD = "country_head";
    public static final String CITY_HEAD = "city_head";
    public static final String STATE_HEAD = "state_head";
    public static final String ZIP_POSTAL_CODE = "zip_postal_code";
    public static final String FIRSTNAME_HEAD = "firstname_head";
    public static final String FIRSTNAME_STAR = "firstname_star";
    public static final String LASTNAME_HEAD = "lastname_head";
    public static final String CITY_STAR = "city_star";
    public static final String STATE = "state";
    public static final String POSTCODE = "postcode";
    public static final String CHANGE = "change";
    public static final String SELECT_CITY = "select_city";
    public static final String ADD_A_NEW_ADDRESS = "add_a_new_address";
    public static final String ZIP = "zip";
    public static final String ENTER_FIRST_NAME = "enter_first_name";
    public static final String SELECT_NEIGHBORHOOD = "select_neighborhood";
    public static final String STREET_ADDRESS = "street_address";
    public static final String NEW_ADDRESS = "new_address";
    public static final String ADD_AN_ADDRESS = "add_an_address";
    public static final String CONTINUE = "continue";
    public static final String ADD_NEW_ADDRESS = "add_new_address";
    /**
     * Separate from ARE_YOU_SURE_YOU_WANT_TO_DELETE_THIS further down. That key's value is a
     * prefix of this one's, but string equality compares whole strings, so
     * "are_you_sure_you_want_to_delete_this" does not match
     * "are_you_sure_you_want_to_delete_this_address".
     */
    public static final String ARE_YOU_SURE_YOU_WANT_TO_DELETE_THIS_ADDRESS = "are_you_sure_you_want_to_delete_this_address";
    public static final String YES = "yes";
    public static final String NO = "no";
    public static final String NOTICE = "notice";
    public static final String ARE_YOU_SURE_YOU_WANT_TO_DELETE_THIS_FROM_LIST = "are_you_sure_you_want_to_delete_this_from_list";
    public static final String ADD_FROM_WISHLIST = "add_from_wishlist";
    public static final String PROFILE_UPDATED_SUCCESSFULLY = "profile_updated_successfully";
    public static final String STREET = "street";
    public static final String SAVE = "save";
    public static final String CHOOSE_CITY = "choose_city";
    public static final String UPDATE = "update";
    public static final String SAVED = "saved";
    /**
     * ADD_TO_TRY_BASKET, FREE_TO_TRY_NOT_AVAILABLE and NORMAL_ORDER are non-final and sit between
     * final keys; ADD_TO_MY_BOX, ADDED_TO_TRY_CART and ADD_TO_CART elsewhere are distinct values,
     * so none of them can stand in for another.
     */
    public static String ADD_TO_TRY_BASKET = "add_to_try_basket";
    public static String FREE_TO_TRY_NOT_AVAILABLE = "free_to_try_not_available";
    public static String NORMAL_ORDER = "normal_order";
    public static final String MY_BOX = "my_box";
    public static final String ORDER_ID_SEMICOLON = "order_id_semicolon";
    public static final String ITEMS = "items";
    /**
     * SUBTOTAL has the same value, "subtotal", as SUB_TOTAL further down. Both are final literals,
     * so equals returns true for them, and because Java interns string literals, == does too;
     * changing one of the two fields leaves the other at "subtotal".
     */
    public static final String SUBTOTAL = "subtotal";
    public static String SAME_PHONE_NUMBER_NOT_ALLOW = "same_phone_number_not_allow";
    public static final String VIEW_DETAILS = "view_details";
    public static final String VIEW_ALL = "view_all";
    public static String CAN_NOT_APPLY_MY_POINT_WHEN_GRAND_TOTAL_ZERO = "can_not_apply_my_point_when_grand_total_zero";
    public static final String SIGN_UP_WITH_US = "sign_up_with_us";
    public static final String RESEND_CODE = "resend_code";
    public static final String ENTER_VERIFICATION_CODE = "enter_verification_code";
    /**
     * FOUR_DIGIT_CODE, A_SIX_DIGIT_CODE_WAS_SENT_TO_YOUR_PHONE_NUMBER and SIX_DIGIT_CODE further
     * down are three distinct keys. The digit counts in their names are part of the wording only;
     * nothing here checks the length of any code.
     */
    public static final String FOUR_DIGIT_CODE = "four_digit_code";
    public static final String MOBILE_VERIFICATION = "mobile_verification";
    public static final String WE_NEED_TO_VERIFY_YOUR_MOBILE_NUMBER = "we_need_to_verify_your_mobile_number";
    public static final String CHANGE_MY_NUMBER = "change_my_number";
    public static final String A_SIX_DIGIT_CODE_WAS_SENT_TO_YOUR_PHONE_NUMBER = "a_six_digit_code_was_sent_to_your_phone_number";
    public static final String VERIFY = "verify";
    public static final String PROCEED_AS_GUEST = "proceed_as_guest";
    public static final String PROCEED_AS_USER = "proceed_as_user";
    public static final String GOOGLE_PLAY_DEVICE_COMPATABILITY_ALERT = "google_play_device_compatability_alert";
    public static final String WELCOME_TO_FENNETOR = "welcome_to_fennetor";
    public static final String YOU_WILL_GET_EMAIL = "you_will_get_email";
    public static final String GOT_IT_LETS_BEGIN = "got_it_lets_begin";
    public static final String NEW_TO_FENNETOR_SIGN_UP = "new_to_fennetor_sign_up";
    public static final String PLEASE_ENTER_PASSWORD = "please_enter_password";
    public static final String PASSWORD_STAR = "password_star";
    public static final String THIS_EMAIL_ADDRESS_NOT_FOUND = "this_email_address_not_found";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String SIGN_IN = "sign_in";
    public static final String SIGN_IN_WITH_FACEBOOK = "sign_in_with_facebook";
    public static final String NO_EMAIL_FOUND_IN_THIS_FACEBOOK_ACCOUNT = "no_email_found_in_this_facebook_account";
    public static final String LOGIN_ATTEMPT_CANCELED = "login_attempt_canceled";
    public static final String CREATE_ACCOUNT = "create_account";
    public static final String SIGN_IN_WITH_GOOGLE_PLUS = "sign_in_with_google_plus";
    public static final String ALREADY_HAVE_AN_ACCOUNT = "already_have_an_account";
    /**
     * Non-final like the other run-time-assignable keys, so it cannot be a switch case label; QTY
     * ("qty"), ORDER_QUANTITY and QUANTITY elsewhere are separate keys with their own values.
     */
    public static String CART_PRODUCT_REQUESTED_QTY_NOT_AVAILABLE = "cart_product_requested_qty_not_available";
    public static final String INTERNET_CONNECTION_LOST = "internet_connection_lost";
    public static final String LOW_NETWORK_CONNECTION_DETECTED = "low_network_connection_detected";
    public static final String CANT_CONNECT_PLEASE_CHECK_YOUR_NETWORK_CONNECTION = "cant_connect_please_check_your_network_connection";
    public static String MOVE_TO_BAG = "move_to_bag";
    public static final String SAVE_SHOP_AND_VIEW_ORDERS = "save_shop_and_view_orders";
    public static final String SIGN_IN_INSTEAD = "sign_in_instead";
    public static final String TERMS_AND_CONDITION = "terms_and_condition";
    public static final String SEARCH = "search";
    public static final String CART = "cart";
    public static final String DESCRIPTION = "description";
    public static final String PLEASE_LOGIN_FIRST_TO_VIEW_THIS_SECTION = "please_login_first_to_view_this_section";
    public static final String PHONE = "phone";
    public static final String LASTNAME = "lastname";
    public static final String CODE = "code";
    public static final String FILTER = "filter";
    public static final String RE_SEND = "re_send";
    public static final String ADD_TO_MY_BOX = "add_to_my_box";
    public static final String ENTER_YOUR_OTP = "enter_your_otp";
    public static final String DIDN_T_RECEIVE_OTP = "didn_t_receive_otp";
    public static final String ALLOWED_FILE_TYPE = "allowed_file_type";
    public static final String GIFT_HEADING_TEXT = "gift_heading_text";
    public static final String ORDER_NUMBER = "order_number";
    public static final String REMOVE = "remove";
    public static final String CHECKOUT = "checkout";
    public static final String CLEAR_FILTER = "clear_filter";
    /**
     * The value repeats the name's doubled letter ("accountt_ar") exactly, so it is a different
     * key from ACCOUNT ("account"), and a search for the usual spelling will not find it.
     */
    public static final String ACCOUNTT_AR = "accountt_ar";
    public static final String PRODUCT_SUCCESSFULLY_ADDED_TO_WISHLIST = "product_successfully_added_to_wishlist";
    public static final String PAYFORT_PAYMENT_SUCCESSFUL = "payfort_payment_successful";
    public static final String AMOUNT = "amount";
    public static final String YOUR_ACCOUNT = "your_account";
    public static final String LOGIN = "login";
    public static final String CREDIT_CARD_BANK = "credit_card_bank";
    public static final String PAYMENT_METHOD = "payment_method";
    public static final String PAYMENT_METHOD_ALERT_1 = "payment_method_alert_1";
    public static final String PAYMENT_METHOD_ALERT_2 = "payment_method_alert_2";
    public static final String PAYMENT_SUCCESSFUL_PROCESS = "payment_successful_process";
    public static final String PAYMENT_CANCELLED = "payment_cancelled";
    public static final String RETURNED_ITEMS = "returned_items";
    public static final String WRITE_A_REVIEW = "write_a_review";
    /**
     * SEARCH_AR, HOME_AR and CATEGORY_AR are separate keys from SEARCH, HOME and CATEGORY. The
     * suffix is part of each value, so "search_ar" and "search" select different texts.
     */
    public static final String SEARCH_AR = "search_ar";
    public static final String WE_SNEAKER = "we_sneaker";
    public static final String HOME_AR = "home_ar";
    public static final String MY_ACCOUNT = "my_account";
    public static final String MY_WISHLIST = "my_wishlist";
    public static final String MY_RETURNS = "my_returns";
    public static final String YOU_HAVE_NO_ITEMS_IN_YOUR_WISHLIST = "you_have_no_items_in_your_wishlist";
    public static final String THERE_IS_NO_SNEAKERS_ADDED_IN_YOUR_WISHLIST = "there_is_no_sneakers_added_in_your_wishlist";
    public static final String MY_ADDRESSES = "my_addresses";
    public static final String ADDRESS_ADDED_SUCCESSFULLY = "address_added_successfully";
    public static final String COUNTRY_STAR = "country_star";
    public static final String POSTAL_CODE = "postal_code";
    public static final String REQUIRED = "required";
    public static final String CHOOSE_NEIGHBOURHOOD = "choose_neighbourhood";
    public static final String NEIGHBORHOOD = "neighborhood";
    public static final String NEIGHBORHOOD_STAR = "neighborhood_star";
    public static final String EDIT_ADDRESS = "edit_address";
    public static final String ADDRESS_EDITED_SUCCESSFULLY = "address_edited_successfully";
    public static final String CHOOSE_OPTIONS_FIRST = "choose_options_first";
    public static final String PLEASE_FILL_SOME_VALUE = "please_fill_some_value";
    public static final String SORT_ITEMS_BY = "sort_items_by";
    public static final String SORT_BY = "sort_by";
    public static final String CLEAR_ALL = "clear_all";
    public static final String PRICE = "price";
    public static final String THANK_YOU_FOR_CONNECTING_WITH_US_WE_WILL_CONTACT_YOU_SOON = "thank_you_for_connecting_with_us_we_will_contact_you_soon";
    public static final String YOU_PAID_FOR_THIS_ORDER = "you_paid_for_this_order";
    public static final String ORDER_IS_BEING_CONFIRMED = "order_is_being_confirmed";
    public static final String THE_WORLD = "the_world";
    /**
     * NATIONAL_ID_DESCRIPTION and INVALID_VERIFICATION_ID are non-final. NATIONAL_ID_HINT,
     * PLEASE_ENTER_NATIONAL_ID and PLEASE_ENTER_VALID_NATIONAL_ID are further related keys, each
     * with its own value.
     */
    public static String NATIONAL_ID_DESCRIPTION = "national_id_description";
    public static String INVALID_VERIFICATION_ID = "invalid_verification_id";
    public static final String FEATURED_PRODUCTS = "featured_products";
    public static final String SHOP_NOW = "shop_now";
    public static final String HOME = "home";
    public static final String CATEGORIES = "categories";
    public static final String BRAND = "brand";
    public static final String SEARCH_RESULTS = "search_results";
    public static final String CATEGORY_AR = "category_ar";
    public static final String NO_BROWSER_FOUND = "no_browser_found";
    /**
     * The value contains an upper-case "ID" in the middle
     * ("user_ID_verification_required_for_invite"), so a lower-case "user_id_..." string would not
     * equal it.
     */
    public static String USER_ID_VERIFICATION_REQUIRED_FOR_INVITE = "user_ID_verification_required_for_invite";
    public static String BANNER_LIST = "banner_list";
    public static String BRAND_TITLE = "brand_title";
    /**
     * Despite the SECONDS in its name, the field holds the key "category_reload_seconds", not a
     * duration. The same holds for NATIONAL_ID_OTP_TIMER_SECONDS further down: each is a key
     * string, and any number has to come from elsewhere.
     */
    public static final String CATEGORY_RELOAD_SECONDS = "category_reload_seconds";
    public static final String ALL = "all";
    public static final String ALL_CATEGORIES = "all_categories";
    public static final String EXCULSIVE_CATEGORIES = "exculsive_categories";
    public static final String SHOP_BY_CATEGORIES = "shop_by_categories";
    public static String SEARCH_FOR_PRODUCT_BRANDS_MORE = "search_for_product_brands_more";
    public static String BRAND_DESC_VIEW_LESS = "brand_desc_view_less";
    public static String BRAND_DESC_VIEW_MORE = "brand_desc_view_more";
    public static final String PLEASE_ENTER_SOME_VALUE = "please_enter_some_value";
    public static final String GRAND_TOTAL = "grand_total";
    public static final String APPLY = "apply";
    public static final String I_HAVE_A_PROMO_CODE = "i_have_a_promo_code";
    /**
     * The field holds the key "app_store_url", not an address. Given to java.net.URI.create, it
     * parses as a relative reference with no scheme or host, so it cannot be opened as a link on
     * its own.
     */
    public static final String APP_STORE_URL = "app_store_url";
    public static String ORDER_PAYMENT_FAILURE = "order_payment_failure";
    public static final String STATIC_PHONE_CODE = "static_phone_code";
    public static String NOT_AVAILABLE_IN_YOUR_CITY = "not_available_in_your_city";
    public static final String REQUIRED_FIELDS = "required_fields";
    public static final String PLEASE_ENTER_CNFRM_PASSWORD = "please_enter_cnfrm_password";
    public static final String PASSWORD_MUST_CONTAIN_MORE_THAN_6_DIGIT = "password_must_contain_more_than_6_digit";
    public static final String PLEASE_ENTER_VALID_PHONE_NO = "please_enter_valid_phone_no";
    public static final String PLEASE_ENTER_FIRST_NAME = "please_enter_first_name";
    /**
     * This value is an English sentence with spaces and capitals ("Confirm Password and Password
     * do not match") rather than a snake-case key. Whatever matches it must use the same sentence
     * character for character, spaces included, and PASSWORD_NOT_MATCH ("password_not_match") is a
     * separate key.
     */
    public static final String CONFIRMPASSMATCH = "Confirm Password and Password do not match";
    public static final String ENTER_CORRECT_OTP = "enter_correct_otp";
    public static final String PLEASE_ENTER_VALID_PASSWORD = "please_enter_valid_password";
    public static final String QUOTES_NOT_AVAILABLE = "quotes_not_available";
    public static final String TERMS_AND_CONDITIONS = "terms_and_conditions";
    public static final String SHIP_TO = "ship_to";
    public static final String CHOOSE_PAYMENT_METHOD = "choose_payment_method";
    public static final String ARE_YOU_SURE_TO_CANCEL_ORDER = "are_you_sure_to_cancel_order";
    public static String CAN_NOT_APPLY_STORE_CREDIT_WHEN_GRAND_TOTAL_ZERO = "can_not_apply_store_credit_when_grand_total_zero";
    public static final String PLEASE_ENTER_PHONE_NO = "please_enter_phone_no";
    public static final String USE_STORE_CREDIT = "use_store_credit";
    public static final String ITEMS_IN_YOUR_WISHLIST = "items_in_your_wishlist";
    public static final String REDEEM_VOUCHER_CODE = "redeem_voucher_code";
    public static final String YOUR_STORE_CREDIT = "your_store_credit";
    /**
     * The field name spells REEDEM but the value spells "your_redeem_voucher", so the two
     * spellings point to one key here. REEDEM_CODE ("reedem_code") further down keeps the
     * doubled-e spelling in its value, so renaming fields to a single spelling would not unify the
     * values.
     */
    public static final String YOUR_REEDEM_VOUCHER = "your_redeem_voucher";
    public static final String PLEASE_ENTER_REDEEM_VOUCHER_CODE = "please_enter_redeem_voucher_code";
    public static final String CHOOSE_GIFT_CARD = "choose_gift_card";
    public static final String THANKS_YOUR_COUCHER_CODE = "thanks_your_coucher_code";
    public static final String ENTERED_VOUCHER_CODE_IS_NOT_VALID = "entered_voucher_code_is_not_valid";
    public static final String ADDED_TO_CART = "added_to_cart";
    public static final String ADDING = "adding";
    public static final String GIFT_CARD = "gift_card";
    public static final String FROM = "from";
    public static final String SEND = "send";
    public static final String TO_WITHOUT_COLON = "to_without_colon";
    /**
     * The value starts with an upper-case M ("Message_colon"), unlike most keys. PHONE_COLON
     * ("Phone_colon") and NAME_COLON ("Name_colon") further down follow the same form but are
     * final, while this one is not.
     */
    public static String MESSAGE_COLON = "Message_colon";
    public static final String CHOOSE_REASON = "choose_reason";
    public static final String ADDITIONAL_INFO = "additional_info";
    public static final String PLEASE_ENTER_YOUR_MESSAGE = "please_enter_your_message";
    public static final String EXCHANGE_REQUEST = "exchange_request";
    public static final String TO_BE_PAID_BY = "to_be_paid_by";
    public static final String MY_STORES = "my_stores";
    /**
     * The value is camel case ("alreadyAvailable") rather than snake case, so "already_available"
     * would be a different string and would not match it.
     */
    public static final String ALREADYAVAILABLE = "alreadyAvailable";
    public static final String GIFT_CARD_ALREADY_ADDED = "gift_card_already_added";
    public static final String REDEEM_CARD_ALREADY_ADDED = "redeem_card_already_added";
    public static final String COST = "cost";
    public static final String COPIED_TO_CLIPBOARD = "copied_to_clipboard";
    public static final String REDEEM = "redeem";
    public static final String PLEASE_SELECT_PRODUCT = "please_select_product";
    public static final String PLEASE_SELECT_ONE_BILLING_ADDRESS_PLEASE = "please_select_one_billing_address_please";
    public static final String HAS_BEEN_ADDED_TO_CART = "has_been_added_to_cart";
    public static final String SEND_GIFT_CARD = "send_gift_card";
    public static final String REDEEM_CARD_ADDED_SUCCESSFULLY = "redeem_card_added_successfully";
    public static final String TYAP_TO_SELECT_STATE = "tyap_to_select_state";
    /**
     * Keeps the spelling "coupan" in both name and value, as ENTER_COUPAN_TO_APPLY does, while
     * COUPON, YOUR_COUPON_CODE and PLEASE_ENTER_COUPON use "coupon". Keys spelled either way are
     * distinct, so neither group can be renamed into the other without changing what the values
     * match.
     */
    public static final String THE_DISCOUNT_COUPAN_CODE = "the_discount_coupan_code";
    /**
     * The value starts with a capital W ("Write_the_reason"). CHOOSE_REASON and RETURN_REASON are
     * separate lower-case keys.
     */
    public static final String WRITE_THE_REASON = "Write_the_reason";
    public static String TRY_IT_FREE_TAB = "try_it_free_tab";
    public static final String YOU_HAVE_NOT_ADDED_AN_ADDRESS = "you_have_not_added_an_address";
    public static String SHOPPING_FOR = "shopping_for";
    public static final String WOMEN_SIZES = "women_sizes";
    public static final String KIDS_SIZES = "kids_sizes";
    public static final String GENDER = "gender";
    public static final String CHANGE_PHONE_NUMBER = "change_phone_number";
    public static final String MORE_REVIEWS = "more_reviews";
    public static final String SELECT_PAYMENT_METHOD = "select_payment_method";
    public static final String STC_PAYMENT = "stc_payment";
    public static final String PROCEED_TO_PAYMENT = "proceed_to_payment";
    public static final String YOU_NEED_TO_SELECT_OPTION = "you_need_to_select_option";
    public static String SHOP_IN_SHOP_TITLE = "shop_in_shop_title";
    public static final String SHOPPING_BAG = "shopping_bag";
    public static final String SELECT_SHIPPING_METHOD = "select_shipping_method";
    public static final String CHECKOUT_ADDRESS = "checkout_address";
    public static final String MY_SHOPPING_BAG = "my_shopping_bag";
    public static final String SHIPPING = "shipping";
    public static final String TAMARA_PAY = "tamara_pay";
    public static final String LIMITED_EDITION = "limited_edition";
    public static final String MEN = "men";
    public static final String UPGRADE_NOW = "upgrade_now";
    /**
     * This run of ID, contact and invite keys is non-final throughout. Any class can reassign one
     * of them, and code that needs a switch case label or a value fixed when it is compiled cannot
     * use them.
     */
    public static String ID_ACCOUNT_LIMIT = "id_account_limit";
    public static String ID_VERIFICATION = "id_verification";
    public static String PLEASE_ENTER_NATIONAL_ID = "please_enter_national_id";
    public static String PLEASE_ENTER_VALID_NATIONAL_ID = "please_enter_valid_national_id";
    public static String CONTACTS_SYNC = "contacts_sync";
    public static String CONTACT_NAME = "contact_name";
    /**
     * The value is "Invite" with a capital I, distinct from INVITE_FRIENDS, INVITE_CARD and the
     * other lower-case invite keys.
     */
    public static String INVITE = "Invite";
    public static String ID_CONTINUE = "id_continue";
    public static String INVITE_CARD = "invite_card";
    public static String CONTACT_LIST = "contact_list";
    public static String CONTACT_NUMBER = "contact_number";
    public static String RETURN_ORDER_PRODUCT = "return_order_product";
    /**
     * YOU_HAVE_USED_YOUR_X_OUT_OF_Y,
     * YOU_HAVE_USED_YOUR_X_OUT_OF_Y_YOU_CAN_PURCHASE_MORE_OF__Z_PRODUCTS and
     * YOU_HAVE_USED_YOUR_X_OUT_OF_Y_EQUAL_TOTAL are three different keys. The longest one has a
     * doubled underscore before z in both name and value, and that underscore is part of the key.
     */
    public static String YOU_HAVE_USED_YOUR_X_OUT_OF_Y = "you_have_used_your_x_out_of_y";
    public static final String TRY_IT_FREE_HIGHLIGHTED_TEXT = "try_it_free_highlighted_text";
    public static String ID_IS_BLOCKED_BY_ADMIN = "id_is_blocked_by_admin";
    /**
     * The value begins with upper-case "ID_trying", so a lower-case "id_trying_..." string would
     * not match it; ID_IS_BLOCKED_BY_ADMIN just above uses lower-case "id_" in its value.
     */
    public static String ID_TRYING_HAVE_ALREADY_OPEN_ORDER = "ID_trying_have_already_open_order";
    public static String CHOOSE_COUNTRY = "choose_country";
    public static final String SEARCH_COUNTRY = "search_country";
    public static final String SEARCH_CITY = "search_city";
    public static final String REGISTER = "register";
    public static final String THIS_IS_NOT_THE_SPECIFIED_APP = "this_is_not_the_specified_app";
    /**
     * The value starts with a capital U ("Use_my_free_points"). MY_FREE_POINTS ("My_free_points")
     * and FREE_POINTS ("free_points") are separate keys.
     */
    public static String USE_MY_FREE_POINTS = "Use_my_free_points";
    public static final String AMOUNT_TO_PAY = "amount_to_pay";
    public static final String RETURN_REASON = "return_reason";
    public static String HAS_BEEN_ADDED_TO_THE_CART = "has_been_added_to_the_cart";
    public static final String ORDER_QUANTITY = "order_quantity";
    public static final String PLEASE_SELECT_PRODUCT_SIZE = "please_select_product_size";
    public static final String YOUR_COUPON_CODE = "your_coupon_code";
    public static String RETURN_EXCHANGE_POLICY_AGREE = "return_exchange_policy_agree";
    /**
     * REEDEM_CODE ("reedem_code"), REDEEM ("redeem") and REDEEM_VOUCHER_CODE
     * ("redeem_voucher_code") use different spellings and different values, so each selects its
     * own text.
     */
    public static final String REEDEM_CODE = "reedem_code";
    public static final String ENTER_COUPAN_TO_APPLY = "enter_coupan_to_apply";
    public static final String PLACED_ON = "placed_on";
    public static final String PLEASE_FILL_SOME_SUFFIX_VALUE_FIRST = "please_fill_some_suffix_value_first";
    public static final String INVALID_OLD_PASSWORD = "invalid_old_password";
    public static String THIS_PRODUCT_IS_NOT_ELIGIBLE_FOR_TRY_FREE = "this_product_is_not_eligible_for_try_free";
    public static final String SHIPPING_CHARGES = "shipping_charges";
    public static final String GRAND_TOTAL_LIMIT_IS_NOT_APPLICABLE_FOR_TAMARA = "grand_total_limit_is_not_applicable_for_tamara";
    public static final String GRAND_TOTAL_LIMIT_OF_TAMARA_IS_MIN_X_MAX_Y = "grand_total_limit_of_tamara_is_min_x_max_y";
    public static final String TAH_ORDER = "tah_order";
    /**
     * GENDER_MEN, GENDER_WOMEN and GENDER_KIDS are separate keys from MEN, WOMEN and the
     * MEN_SIZES, WOMEN_SIZES and KIDS_SIZES keys elsewhere, and the gender keys here are non-final
     * while those others are final.
     */
    public static String GENDER_MEN = "gender_men";
    public static String GENDER_WOMEN = "gender_women";
    public static String GENDER_KIDS = "gender_kids";
    public static String PLEASE_SELECT_GENDER = "please_select_gender";
    public static String PLEASE_SELECT_COUNTRY = "please_select_country";
    public static String GENDER_CONTINUE = "gender_continue";
    public static String LANGUAGE = "language";
    public static String LATER = "later";
    public static final String FENNETOR_GIVES_EASY_RETURN = "fennetor_gives_easy_return";
    public static final String SIZE_CHART = "size_chart";
    public static final String TRY_IT_FREE = "try_it_free";
    public static final String MY_FREE_BOX = "my_free_box";
    public static final String YOUR_BOX_LOOKS_EMPTY = "your_box_looks_empty";
    public static final String DELETE = "delete";
    public static String PERSON_ALREADY_INVITED = "person_already_invited";
    public static String SUCCESSFULLY_INVITED = "successfully_invited";
    public static String HAS_BEEN_ADDED_TO_THE_FREE_CART = "has_been_added_to_the_free_cart";
    public static final String SHARE_PRODUCT = "share_product";
    public static final String IF_THERE_IS_ACCOUNT_ASSOCIATED = "if_there_is_account_associated";
    public static String ENTER_CARD_HOLDER_NAME = "enter_card_holder_name";
    public static String ENTER_VALID_CARD_NUMBER = "enter_valid_card_number";
    public static String ENTER_CARD_NUMBER = "enter_card_number";
    public static String ENTER_EXPIRY_DATE = "enter_expiry_date";
    public static String ENTER_VALID_EXPIRY_DATE = "enter_valid_expiry_date";
    public static String ENTER_CVV_NUMBER = "enter_cvv_number";
    public static String ENTER_VALID_CVV_NUMBER = "enter_valid_cvv_number";
    public static final String OUR_PRODUCTS = "our_products";
    /**
     * Carries the letter order "langauge" in both name and value, distinct from
     * LANGUAGE_AND_COUNTRY ("language_and_Country") and from LANGUAGE ("language"); each of these
     * three fields selects its own text.
     */
    public static String LANGAUGE_AND_COUNTRY = "langauge_and_country";
    public static final String SEARCH_YOUR_PRODUCTS = "search_your_products";
    public static final String MY_DOWNLOADS = "my_downloads";
    public static final String YOU_HAVE_NO_DOWNLOADABLE_ITEMS = "you_have_no_downloadable_items";
    /**
     * The value has an upper-case E inside ("my_Expired_point_description"), while
     * MY_PENDING_POINT_DESCRIPTION and MY_USED_POINT_DESCRIPTION below are all lower case, so case
     * cannot be assumed from the neighbouring keys.
     */
    public static String MY_EXPIRED_POINT_DESCRIPTION = "my_Expired_point_description";
    public static String MY_PENDING_POINT_DESCRIPTION = "my_pending_point_description";
    public static String MY_USED_POINT_DESCRIPTION = "my_used_point_description";
    public static final String PLEASE_ENTER_YOUR_EMAIL_SO_WE_CAN_SEND_YOU_THE_PASSWORD_RESET_STEPS = "please_enter_your_email_so_we_can_send_you_the_password_reset_steps";
    public static String ITEM_OUT_OF_STOCK = "item_out_of_stock";
    /**
     * The field name reads OFFER_AVAILABLES but the value is "offers_available", so the name's
     * spelling does not show up in the value; AVAILABLE_OFFERS ("available_offers") is yet another
     * key.
     */
    public static String OFFER_AVAILABLES = "offers_available";
    public static String SIZE_NOT_AVAILABLE = "size_not_available";
    public static String OKAY = "okay";
    public static String INVALID_CITY_DESCRIPTION = "invalid_city_description";
    public static final String FREE_TO_TRY = "free_to_try";
    public static String FREE_ORDER_NUMBER = "free_order_number";
    public static final String YOR_ORDER_HAS_BEEN_PROCESSED = "yor_order_has_been_processed";
    public static String TO_BE_CHARGE_TODAY = "to_be_charge_today";
    /**
     * The value ends with an upper-case X ("first_order_total_less_admin_X"), and that letter is
     * part of the key like the rest.
     */
    public static String FIRST_ORDER_TOTAL_LESS_ADMIN_X = "first_order_total_less_admin_X";
    public static String YOUR_RETURN_PERIOD_IS_OVER_NOW = "your_return_period_is_over_now";
    public static String RETURN_PERIOD_IS_OVER_NOW = "return_period_is_over_now";
    public static final String VISIT_SELLERS = "visit_sellers";
    /**
     * PHONE_COLON and NAME_COLON hold capitalized values ("Phone_colon", "Name_colon") and are
     * final, unlike MESSAGE_COLON. PHONE and NAME are separate lower-case keys.
     */
    public static final String PHONE_COLON = "Phone_colon";
    public static final String NAME_COLON = "Name_colon";
    public static final String YOU_CAN_TRACK_YOUR_ORDER_FROM = "you_can_track_your_order_from";
    public static final String YOU_WILL_NEED_TO_ADD_YOUR_PHONE_NUMBER_IN_ORDER_TO_COMPLETE_YOUR_ACCOUNT = "you_will_need_to_add_your_phone_number_in_order_to_complete_your_account";
    /**
     * The value "Try_more_and_get_more" differs from TRY_MORE_GET_MORE ("try_more_get_more") in
     * case and in the extra "and", so the two fields never match the same text.
     */
    public static String TRY_MORE_AND_GET_MORE = "Try_more_and_get_more";
    public static final String PRODUCT_SUCCESSFULLY_REMOVED_FROM_WISHLIST = "product_successfully_removed_from_wishlist";
    public static final String QUANTITY_OF = "quantity_of";
    public static final String QTY_LEFT = "qty_left";
    public static final String ONLY_ONE_FILTER_ALLOWED = "only_one_filter_allowed";
    public static final String INVALID_OTP = "invalid_otp";
    public static final String FREE = "free";
    public static final String PAY_WITH_BRAINTREE = "pay_with_braintree";
    public static final String PAY_WITH_PAYU = "pay_with_payu";
    public static final String PAY_WITH_RAZOR_PAY = "pay_with_razor_pay";
    public static final String DO_NOT_PRESS_BACK_BUTTON_OR_REFRESH_THE_PAGE_PROCESSING_YOUR_ORDER = "do_not_press_back_button_or_refresh_the_page_processing_your_order";
    public static final String PLACE_ORDER = "place_order";
    public static String FREE_TRIAL_IS_NOT_AVAILABLE = "free_trial_is_not_available";
    public static final String PLEASE_TRY_AFTER_SOMETIME = "please_try_after_sometime";
    public static final String OFFER = "offer";
    public static final String FREE_SHIPPING_REMAINING = "free_shipping_remaining";
    public static final String YOUR_ORDER_QUALIFY_FOR_FREE_SHIPPING = "your_order_qualify_for_free_shipping";
    public static final String PROMO_CODE = "promo_code";
    /**
     * The cart and checkout title keys in this run are non-final, while CHECKOUT and
     * PROCEED_TO_CHECKOUT are final; CART_CONTINUE_CHECK_OUT further down is another separate key.
     */
    public static String CART_NORMAL_CHECK_OUT = "cart_normal_check_out";
    public static String CART_TRY_IT_CHECK_OUT = "cart_try_it_check_out";
    public static final String EXPLORE_OUR_PRODUCTS = "explore_our_products";
    public static String CHECKOUT_TITLE_NORMAL_CART = "checkout_title_normal_cart";
    public static String CHECKOUT_TITLE_TRY_FREE_CART = "checkout_title_try_free_cart";
    public static final String CAMERA_PERMISSION_ALLOWS_US_TO_ACCESS_DATA = "camera_permission_allows_us_to_access_data";
    public static final String STORAGE_PERMISSION_ALLOWS = "storage_permission_allows";
    public static final String PERMISSION_DENIED = "permission_denied";
    /**
     * CONTINUE_C, CONTINUE_C_FREE_CART and CONTINUE_C_TRY_FREE_ORDER_DETAIL are separate from
     * CONTINUE ("continue") and CONTINUE_TO_PAID; the suffixes are part of each value.
     */
    public static String CONTINUE_C = "continue_c";
    public static String CONTINUE_C_FREE_CART = "continue_c_free_cart";
    public static String SUBMIT_TRY_FREE_CHECK_OUT_SCREEN = "submit_try_free_check_out_screen";
    public static final String TRY_IT_FREE_BUTTON_PRODUCT_DETAIL = "try_it_free_button_product_detail";
    public static String TRY_IT_FREE_PRODUCT_ITEM = "try_it_free_product_item";
    public static final String TRY_IT_FREE_SCROLL_PRODUCT_DETAIL = "try_it_free_scroll_product_detail";
    public static String FREE_TRIAL_REMAINING_COUNT_IS_OVER = "free_trial_remaining_count_is_over";
    public static String AVAILABLE_OFFERS = "available_offers";
    public static String SOME_PRODUCTS_NOT_ELIGIBLE = "some_products_not_eligible";
    public static String VIEW_FREE_CART = "view_free_cart";
    public static String THE_FREE_TRIAL_CART_IS_EMPTY = "the_free_trial_cart_is_empty";
    public static String RETURN_EXCHANGE_TERMS_AND_CONDITION = "return_exchange_terms_and_condition";
    public static String GIF_URL = "gif_url";
    public static final String SELECT_QUANTITY = "select_quantity";
    public static String YOUR_BASKET = "your_basket";
    public static String PAY_NOW = "pay_now";
    public static String UPLOAD_IMAGE = "upload_image";
    public static String GALLERY = "gallery";
    public static String CAMERA = "camera";
    public static String PERMISSION_REQUIRED_MSG = "permission_required_msg";
    public static final String PLEASE_SELECT_SIZE = "please_select_size";
    public static final String ADDED_TO_TRY_CART = "added_to_try_cart";
    public static String PLEASE_SELECT_LANGUAGE = "please_select_language";
    public static String IF_WE_NEED_TO_HIGHLIGHT = "if_we_need_to_highlight";
    public static final String TRY_FOR = "try_for";
    public static final String EXIT = "exit";
    public static String POINTS_FOR_EACH_ONE = "points_for_each_one";
    public static String NOT_ELIGIBLE_FOR_TRY_ON_MSG = "not_eligible_for_try_on_msg";
    public static final String TRIAL_ORDER = "trial_order";
    public static final String CHANGE_PASSWORD = "change_password";
    public static String THE_MAXIMUM_QTY_THAT_CAN_BE_PURCHASED_OF_THIS_PRODUCT = "the_maximum_qty_that_can_be_purchased_of_this_product";
    public static String THE_MAXIMUM_QTY_THAT_CAN_BE_PURCHASED_OF_SINGLE_PRODUCT = "the_maximum_qty_that_can_be_purchased_of_single_product";
    public static String YOU_HAVE_USED_YOUR_X_OUT_OF_Y_YOU_CAN_PURCHASE_MORE_OF__Z_PRODUCTS = "you_have_used_your_x_out_of_y_you_can_purchase_more_of__z_products";
    public static String YOU_CAN_NOT_ADD_MORE_THAN_5_QUANTITY = "you_can_not_add_more_than_5_quantity";
    public static final String PLEASE_SELECT_SOME_PAYMENT_METHOD_FIRST = "please_select_some_payment_method_first";
    public static final String NOTIFY_USER_SUBMITED_FORM_ALREADY = "notify_user_submited_form_already";
    public static String FENNETOR_SUPPORT_NUMBER = "fennetor_support_number";
    /**
     * The values in this run mix upper and lower case ("Grab_deal_FLASH_SALE_70p"), and that case
     * is part of the key. The matching _DESC fields further down append "_desc" to the same
     * capitalized stems.
     */
    public static String GRAB_DEAL_FLASH_SALE_70P = "Grab_deal_FLASH_SALE_70p";
    public static String ONLY_FEW_HOURS_LEFT_FLASH_SALE_70P = "Only_few_hours_left_FLASH_SALE_70p";
    public static String FLASH_SALE_UP_TO_70P_OFF_HURRY_UP = "Flash_sale_up_to_70p_off_Hurry_Up";
    public static final String REMAINING_TRY_ORDER_HURRY_UP = "remaining_try_order_hurry_up";
    public static String TRY_IT_FREE_CART_ITEM = "try_it_free_cart_item";
    public static String YOUR_FREE_TRIAL_LIMIT_IS_FINISHED = "your_free_trial_limit_is_finished";
    public static String USER_NOT_VERIFIED = "user_not_verified";
    public static String USE_IT_BEFORE = "use_it_before";
    public static String YOU_CANT_AVAIL_THE_FREE = "You_cant_avail_the_free";
    /**
     * The field name says CANCEL but the value says "order_cancelled_successfully", so a search
     * for "order_cancel_successfully" misses this key.
     */
    public static final String ORDER_CANCEL_SUCCESSFULLY = "order_cancelled_successfully";
    public static final String TAH_SERVICE_FEE = "tah_service_fee";
    public static final String FREE_TRIALS_ARE_LIMITED = "free_trials_are_limited";
    public static final String TIME_REMAINING = "time_remaining";
    public static String FREE_TRIAL_REMAINING_COUNT_IS_OVER_DESC = "free_trial_remaining_count_is_over_desc";
    public static String GRAB_DEAL_FLASH_SALE_70P_DESC = "Grab_deal_FLASH_SALE_70p_desc";
    public static String ONLY_FEW_HOURS_LEFT_FLASH_SALE_70P_DESC = "Only_few_hours_left_FLASH_SALE_70p_desc";
    public static String FLASH_SALE_UP_TO_70P_OFF_HURRY_UP_DESC = "Flash_sale_up_to_70p_off_Hurry_Up_desc";
    public static String REMAINING_TRY_ORDER_HURRY_UP_DESC = "remaining_try_order_hurry_up_desc";
    /**
     * DEEP_LINK_TAG_LABEL and DEEP_LINK_CATEGORY_LABEL are spelled with DEEP_LINK in the name but
     * "deeplink" in the value, and the category value has an upper-case C
     * ("deeplink_Category_label").
     */
    public static final String DEEP_LINK_TAG_LABEL = "deeplink_tag_label";
    public static final String DEEP_LINK_CATEGORY_LABEL = "deeplink_Category_label";
    public static final String YOUR_RETURN_ORDER_REQUESTED_SUCCESSFULLY = "your_return_order_requested_successfully";
    public static final String FAQS = "faqs";
    public static final String RATE_THIS_APP = "rate_this_app";
    public static final String RETURN_ORDER = "return_order";
    public static final String INVITE_FRIENDS = "invite_friends";
    public static final String SELECT_SIZE = "select_size";
    public static final String SKIP = "skip";
    public static String CONTINUE_TO_PAID = "continue_to_paid";
    /**
     * The field name differs from its value: it holds "sar" and does not follow the
     * snake-case-of-the-name pattern. It is also a different key from SAR_ZERO_POINT_ZERO_ZERO.
     */
    public static final String CURRENCY_SYMBOL = "sar";
    public static final String SALE = "sale";
    public static final String GIFT_QUANTITY_NOT_AVAILABLE = "gift_quantity_not_available";
    public static final String AS_LOW_AS = "as_low_as";
    public static String TRENDING_NOW = "trending_now";
    public static String LEARN_MORE = "learn_more";
    public static final String IMAGE = "image";
    public static String EXTEND_TIMER_LBL = "extend_timer_lbl";
    public static String NO_THANKS = "no_thanks";
    public static String ARE_YOU_SURE_YOU_WANT_TO_EXTEND_THE_TIME = "are_you_sure_you_want_to_extend_the_time";
    public static String YOU_HAVE_EXCEEDED_LIMIT = "you_have_exceeded_limit_x ";
    public static String YOU_HAVE_EXCEEDED_LIMIT_Y = "you_have_exceeded_limit_y";
    public static String YOU_HAVE_EXCEEDED_LIMIT_X_AND_Y = "you_have_exceeded_limit_x_and_y";
    /**
     * The field name is TRACK_DETAIL but the value is "tracking_details"; TRACK ("track"),
     * TRACK_ORDER and TRACK_YOUR_ORDER are separate keys.
     */
    public static final String TRACK_DETAIL = "tracking_details";
    public static final String WHAT_ARE_YOU_WANT_FOR = "what_are_you_want_for";
    public static String INVITE_FUNCTION_NOT_AVAILABLE = "invite_function_not_available";
    public static String RETURN_BTN = "return_btn";
    public static String EXCHANGE_BTN = "exchange_btn";
    public static String CREATE_RETURN_EXCHANGE = "create_return_exchange";
    public static final String SEND_OTP = "send_otp";
    public static final String VERIFY_OTP = "verify_otp";
    public static final String VERIFY_PHONE_NUMBER = "verify_phone_number";
    public static String NATIONAL_ID_OTP_TIMER_SECONDS = "national_id_otp_timer_seconds";
    public static String DO_CALCULATION_FROM_APP_SIDE = "do_calculation_from_app_side";
    public static final String COD_DISABLE_DUE_TO_OVER_LIMIT = "cod_disable_due_to_over_limit";
    public static String DAILY_LIMIT_OVER = "daily_limit_over";
    public static String ENABLE_PERMISSION = "enable_permission";
    public static final String APPLY_FILTER = "apply_filter";
    public static String CHOOSE_SHOPPING_FOR = "choose_shopping_for";
    public static final String BROWSE_BY = "browse_by";
    /**
     * The field name RATE_GOOGLE_APP_HEADER is shorter than its value,
     * "rate_google_app_dialoge_header", and the spelling "dialoge" inside the value is part of the
     * key.
     */
    public static String RATE_GOOGLE_APP_HEADER = "rate_google_app_dialoge_header";
    public static String RATE_NOW = "rate_now";
    /**
     * RETURN_GUARANTEE holds "Return_Guarantee" with two capitals, and UNDER_TAKES_THE below holds
     * "undertakes_the" without the underscore its name has.
     */
    public static String RETURN_GUARANTEE = "Return_Guarantee";
    public static String UNDER_TAKES_THE = "undertakes_the";
    public static String CHANGE_COUNTRY_ALERT_DESCRIPTION = "change_country_alert_description";
    public static String CHANGE_COUNTRY = "change_country";
    public static String HIJRI_CALENDAR = "hijri_calendar";
    public static String DEFAULT_CALENDAR = "default_calendar";
    public static final String ARE_YOU_SURE_YOU_WANT_TO_DELETE_THIS = "are_you_sure_you_want_to_delete_this";
    public static final String ARE_YOU_SURE_TO_REMOVE_SUGGESTION = "are_you_sure_to_remove_suggestion";
    public static final String TRACK_ORDER = "track_order";
    public static String YOUR_RETURN_LIST_IS_EMPTY = "your_return_list_is_empty";
    public static final String ARE_YOU_SURE_TO_REMOVE_ALL_SUGGESTION = "are_you_sure_to_remove_all_suggestion";
    public static String SEARCH_HISTORY = "search_history";
    public static String RECOMMENDED_SEARCH = "recommended_search";
    public static String INVALID_DATE_OF_BIRTH = "invalid_date_of_birth";
    public static String PLEASE_SELECT_DATE_OF_BIRTH = "please_select_date_of_birth";
    public static String ENTER_DATE_OF_BIRTH = "enter_date_of_birth";
    public static final String BUY = "buy";
    public static final String BUY_NOW = "buy_now";
    public static final String BILLING_ADDRESS = "billing_address";
    public static final String CHOOSE_YOUR_ADDRESS = "choose_your_address";

    public static final String ADD_ANOTHER_CODE = "add_another_code";

    /**
     * PRIVACY_POLICY, PRIVACY_EXCHANGE_POLICY, EXCHANGE_POLICY and RETURN_POLICY are four distinct
     * keys, so none of them stands in for another.
     */
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String PRIVACY_EXCHANGE_POLICY = "privacy_exchange_policy";
    /**
     * The value is "Included" with a capital I. RETURN_EXCHANGE and CREATE_RETURN_SLASH_EXCHANGE
     * below are also separate from CREATE_RETURN_EXCHANGE ("create_return_exchange") further up.
     */
    public static String INCLUDED = "Included";
    public static String CONTINUE_TO_TRY = "continue_to_try";
    public static String RETURN_EXCHANGE = "return_exchange";
    public static String CREATE_RETURN_SLASH_EXCHANGE = "create_return_slash_exchange";

    public static final String COMPANY = "company";
    public static final String MARKET_PLACE = "market_place";
    public static final String CMS_PAGE = "cms_page";
    public static final String WOMEN = "women";
    public static final String BY = "by";
    public static final String VENDOR_NAME = "vendor_name";

    public static String COD_NOT_AVAILABLE_FOR_TRY_FREE_ORDERS = "cod_not_available_for_try_free_orders";

    public static final String COD_FEE = "cod_fee";
    public static final String COD_CHARGES = "cod_charges";
    public static String ORDER_REVIEW = "order_review";
    public static final String REVIEW_ORDER = "review_order";
    public static final String AMOUNT_HEAD = "amount_head";
    public static final String QUANTITY = "quantity";
    public static final String PROCEED_TO_CHECKOUT = "proceed_to_checkout";
    public static final String SHIPPING_AMOUNT = "shipping_amount";

    public static final String SHIPPING_METHODS = "shipping_methods";

    public static final String PAY_TOTAL = "pay_total";
    public static final String ORDER_RECEIVED = "order_received";
    public static final String ORDER_COMPLETED = "order_completed";

    /**
     * The value is upper-case words separated by a space rather than a snake-case key, so it
     * matches only that exact capitalized spelling with its space.
     */
    public static final String PUMA_SNEAKERS = "PUMA SNEAKERS";
    public static final String MEN_SIZES = "men_sizes";
    public static final String YOU_HAVE_NO_ORDERS = "you_have_no_orders";
    public static final String YOU_HAVE_PLACED_NO_ORDERS = "you_have_placed_no_orders";

    /**
     * A field with a lower-case name and the same value as ONLY_FEW_HOURS_LEFT_FLASH_SALE_70P.
     * Both start out pointing at one interned string, so equals and == hold between them, but
     * since both are non-final, assigning one leaves the other unchanged.
     */
    public static String only_few_hours_left_flash_sale_70p = "Only_few_hours_left_FLASH_SALE_70p";

    public static String IS_EMPTY = "is_empty";

    /**
     * The field name CARD_REQUIRED_FIELDS holds "star_required_fields", which is a different key
     * from REQUIRED_FIELDS ("required_fields").
     */
    public static String CARD_REQUIRED_FIELDS = "star_required_fields";

    public static final String NEW_ARRIVALS = "new_arrivals";

    public static final String PLEASE_SELECT_LOGIN_TYPE = "please_select_login_type";

    public static String READ_MORE = "read_more";
    public static String READ_LESS = "read_less";

    public static String EXTEND_TITLE = "extend_title";

    public static String PLEASE_ADD_NEW_ADDRESS = "please_add_new_address";

    public static String SET_AS_DEFAULT_ADDRESS = "set_as_default_address";

    public static final String SHOW_PASSWORD = "show_password";

    public static String CART_CONTINUE_CHECK_OUT = "cart_continue_check_out";

    public static final String TIME = "time";

    /**
     * TIMER_DAYS, TIMER_HOURS, TIMER_MINUTES and TIMER_SECONDS hold lower-case keys, while HOURS,
     * MINUTES and SECONDS below hold capitalized ones ("Hours", "Minutes", "Seconds"). TIME is
     * separate again.
     */
    public static final String TIMER_DAYS = "timer_days";

    public static final String TIMER_HOURS = "timer_hours";

    public static final String TIMER_MINUTES = "timer_minutes";

    public static final String TIMER_SECONDS = "timer_seconds";

    public static final String HOURS = "Hours";

    public static final String MINUTES = "Minutes";

    public static final String SECONDS = "Seconds";

    public static final String FEMALE = "female";
    public static final String MALE = "male";
    public static final String RATED = "rated";
    public static final String POSTED_ON = "posted_on";
    public static final String SHARE = "share";
    public static final String SCAN_PRODUCTS = "scan_products";
    public static final String RATINGS = "ratings";
    public static final String REVIEWS = "reviews";
    /**
     * The value starts with an upper-case S ("Summary_of_my_points"), unlike SUMMARY_OF_THE_REVIEW
     * ("summary_of_the_review").
     */
    public static String SUMMARY_OF_MY_POINTS = "Summary_of_my_points";
    public static final String TRY_AT_HOME_ORDERS = "try_at_home_orders";

    public static final String INVITE_YOUR_FRIENDS = "invite_your_friends";
    public static String INVITE_NAME = "invite_name";
    public static String INVITE_PHONE_NUMBER = "invite_phone_number";
    public static String INVITE_TOP_DESCRIPTION = "invite_top_description";
    /**
     * INVITE_YOUR_FRIENDS_TO_EARN and INVITE_YOUR_FRIENDS_YOU_WILL_GET hold values with a capital
     * I ("Invite_your_friends_..."), while INVITE_YOUR_FRIENDS ("invite_your_friends") is lower
     * case and final.
     */
    public static String INVITE_YOUR_FRIENDS_TO_EARN = "Invite_your_friends_to_earn";
    public static String INVITE_I_ACCEPT = "invite_i_accept";
    public static String INVITE_CHOOSE_INVITE_TEXT = "invite_choose_invite_text";
    public static String INVITE_YOUR_FRIENDS_YOU_WILL_GET = "Invite_your_friends_you_will_get";
    public static final String SHIPPING_ADDRESS = "shipping_address";
    public static final String RETURN_PERIOD = "return_period";
    public static String TRY_AT_HOME_FEES = "Try_at_home_fees";
    public static String TRY_MORE_GET_MORE = "try_more_get_more";

    public static String CHOOSE_CHECKOUT_OPTION = "choose_checkout_option";
    /**
     * The field names include BTN but the values ("continue_change_phone_number",
     * "continue_change_phone_number_submit_otp") do not, and CHANGE_PHONE_NUMBER is another
     * separate key.
     */
    public static String CONTINUE_BTN_CHANGE_PHONE_NUMBER = "continue_change_phone_number";
    public static String CONTINUE_BTN_CHANGE_PHONE_NUMBER_SUBMIT_OTP = "continue_change_phone_number_submit_otp";
    public static final String COUNTRY_NOT_AVAILABLE_FOR_SHIPPING = "country_not_available_for_shipping";
    public static final String CHANGE_MY_PASSWORD = "change_my_password";
    public static final String UPDATE_MY_PROFILE = "update_my_profile";
    public static final String TRACK_YOUR_ORDER = "track_your_order";
    public static final String RETURN_POLICY = "return_policy";
    public static String INVITE_1_POINT_1_VALUE = "invite_1_point_1_value";
    public static String INVITE_PLEASE_ENTER_PHONE_NO = "invite_please_enter_phone_no";
    public static String INVITE_PLEASE_ENTER_YOUR_MESSAGE = "invite_please_enter_your_message";
    public static final String NEXT = "next";
    /**
     * The value starts with a capital S ("Send_invite_card"), while INVITE_CARD and SEND_GIFT_CARD
     * are lower case.
     */
    public static String SEND_INVITE_CARD = "Send_invite_card";
    public static String INVITE_PLEASE_ACCEPT_TERMS_CONDITIONS = "invite_please_accept_terms_conditions";
    public static String INVITE_MESSAGE = "invite_message";
    public static final String DONE = "done";
    public static final String NO_DATA_FOUND = "no_data_found";

    public static final String LOGOUT = "logout";
    public static final String WE_ADVICE_YOU_TO_CHANGE_YOUR_PASSWORD_EVERY_MONTH_FOR_MORE_SECURITY = "we_advice_you_to_change_your_password_every_month_for_more_security";
    public static final String SUCCESSFULLY_LOGGED_OUT = "successfully_logged_out";

    public static final String TRAIL = "trail";
    public static final String RELATED_PRODUCTS = "related_products";
    public static final String UPSELL_PRODUCTS = "upsell_products";
    public static final String CROSS_SELL_PRODUCTS = "cross_sell_products";
    public static final String YOU_NEED_TO_SELECT_KEEP_OR_RETURN_FOR_ALL_PRODUCTS = "you_need_to_select_keep_or_return_for_all_products";

    public static final String PLEASE_ENTER_POSTAL_CODE = "please_enter_postal_code";
    public static final String SELECT_YOUR_STATE = "select_your_state";
    public static final String SELECT_YOUR_COUNTRY = "select_your_country";

    public static final String NO_PRODUCTS_FOUND = "no_products_found";
    public static final String NO_PRODUCT_FOUND = "no_product_found";
    public static final String ORDER_FAILED_PLEASE_TRY_AGAIN_LATER = "order_failed_please_try_again_later";

    public static final String CONDITIONS = "conditions";

    public static final String NO_OPTION_AVAILABLES = "no_option_availables";

    public static final String NO_FILTERS_AVAILABLES = "no_filters_availables";
    public static final String THANKS_FOR_CONTACTING_US = "thanks_for_contacting_us";
    public static final String MAIL_US = "mail_us";
    public static final String CONNECT_WITH_US = "connect_with_us";

    public static final String COPY_RIGHT = "copy_right";

    public static final String BE_THE_FIRST_ONE_TO_REVIEW = "be_the_first_one_to_review";
    public static final String NO_REVIEWS_AVAILABLE_FOR_THIS_PRODUCT = "no_reviews_available_for_this_product";

    public static final String NO_PRODUCTS_IN_THIS_CATEGORY = "no_products_in_this_category";

    public static final String YOU_CAN_NOT_APPLY_STORE_CREDIT_FOR_GIFTCARD = "you_can_not_apply_store_credit_for_giftcard";
    /**
     * HASH_SELELCT keeps the spelling "hash_selelct" in its value, so that exact spelling is what
     * matches. HASH_TEXTAREA, HASH_DATE and HASH_FILE follow the plain lower-case pattern.
     */
    public static final String HASH_SELELCT = "hash_selelct";
    public static final String HASH_TEXTAREA = "hash_textarea";
    public static final String HASH_DATE = "hash_date";
    public static final String HASH_FILE = "hash_file";

    public static String YOU_HAVE_USED_YOUR_X_OUT_OF_Y_EQUAL_TOTAL = "you_have_used_your_x_out_of_y_equal_total";

    public static final String TRACK = "track";
    public static final String ORDER = "order";
    public static String INSTRUCTIONS = "instructions";
    public static final String SIGNIN_SIGNUP = "signin_signup";

    public static final String SORT = "sort";

    public static final String LINK_TITLE = "link_title";

    public static final String SOMETHING_BAD_HAPPENED = "something_bad_happened";

    public static final String TYPE = "type";
    public static final String MY_ADDRESS_BOOK = "my_address_book";

    public static final String CLEAR_CART = "clear_cart";
    public static final String ADD_TO_WISH_LIST = "add_to_wish_list";
    /**
     * The value starts with an upper-case E ("Enter_your_details_so_we_can"), unlike the nearby
     * keys, which are all lower case.
     */
    public static final String ENTER_YOUR_DETAILS_SO_WE_CAN = "Enter_your_details_so_we_can";
    public static final String CLEAR_WISHLIST = "clear_wishlist";

    public static final String PLEASE_ENTER_COUPON = "please_enter_coupon";

    public static final String SORRY_THE_VOUCHER_CODE_IS_INCORRECT = "sorry_the_voucher_code_is_incorrect";
    public static final String YOU_CANCELED_THE_DISCOUNT_COUPON_CODE = "you_canceled_the_discount_coupon_code";
    public static final String YOU_CAN_USE_THE_DISCOUNT_COUPON_CODE = "you_can_use_the_discount_coupon_code";

    public static final String OTP_SENT_SUCCESS = "otp_sent_success";
    public static final String OTP_RESEND_SUCCESS = "otp_resend_success";
    public static final String OTP_VERIFICATION_SUCCESSFUL = "otp_verification_successful";
    public static final String PROFILE_UPDATE_SUCCESS = "profile_update_success";

    public static final String GIFT_CARD_ADDED_TO_CART_SUCCESSFULLY = "gift_card_added_to_cart_successfully";
    public static final String PLEASE_SELECT_CITY = "please_select_city";
    public static final String GIFT_CARD_IS_ADDED_ON_CART = "gift_card_is_added_on_cart";

    public static final String PAYMENT_SUCCESSFUL = "payment_successful";
    public static final String TRANSACTION_CANCELED_DUE_TO_SOME = "transaction_canceled_due_to_some";

    public static final String PAYMENT_FAILED = "payment_failed";

    public static final String NO_RESULT_FOUND = "no_result_found";
    public static final String YOUR_ADDRESS = "your_address";

    public static final String ERROR = "error";
    public static final String STORE_CREDIT = "store_credit";
    public static final String STORE_CREDIT_NOT_AVAILABLE = "store_credit_not_available";
    public static final String STORE_CREDIT_COLON = "store_credit_colon";

    public static final String STARTING_AT = "starting_at";
    public static final String AT_PRICE = "at_price";

    public static final String TAXES_AND_FEES = "taxes_and_fees";

    public static final String TAX_PRICE = "tax_price";

    public static final String START_SHOPPING = "start_shopping";

    public static final String ALL_SNEAKERS = "all_sneakers";

    public static final String YOU_CANCELLED_DISCOUNT_CODE = "you_cancelled_discount_code";

    public static final String CASH_ON_DELIVERY = "cash_on_delivery";

    public static final String ABOUT_FENNETOR = "about_fennetor";
    public static final String ABOUT_VENDOR = "about_vendor";
    public static final String APP_ON_GOOGLE_PLAY_STORE = "app_on_google_play_store";
    public static final String ARABIC_LOCALE = "arabic_locale";
    /**
     * In this run the field names and values differ: CARD_CVV holds "cvv_star", CARD_DETAIL holds
     * "card_details", CARD_EXPIRY_DATE holds "expiry_date" and CARD_HOLDER_NAME holds
     * "cardholder_name". A search for such a key has to use its value.
     */
    public static String CARD_CVV = "cvv_star";
    public static String CARD_DETAIL = "card_details";
    public static String CARD_EXPIRY_DATE = "expiry_date";
    public static String CARD_HOLDER_NAME = "cardholder_name";
    public static String CARD_NUMBER = "card_number";
    public static final String CED_TERMS_N_CONDITIONS = "ced_terms_n_conditions";
    public static final String CHART_FOUR_TEXT = "chart_four_text";
    public static final String CHART_ONE_TEXT = "chart_one_text";
    public static final String CHART_THREE_TEXT = "chart_three_text";
    public static final String CHART_TWO_TEXT = "chart_two_text";
    public static final String CITY = "city";
    public static String CLOSE = "close";
    public static String CLOSED = "closed";
    public static final String CONFIRMATION = "confirmation";
    public static final String CONFIRM_PASSWORD_MUST_CONTAIN_MORE_THAN_SIX_DIGIT = "confirm_password_must_contain_more_than_six_digit";
    public static final String CONFIRM_PASSWORD_STAR = "confirm_password_star";
    public static final String CONGRATULATIONS_YOUR_ORDER_IS_PLACED = "congratulations_your_order_is_placed";
    public static final String CONGRATULATIONS_YOUR_TRIAL_ORDER_IS_PLACED = "congratulations_your_trial_order_is_placed";
    public static final String CONTACT_US = "contact_us";
    public static String CONTINUE_C_TRY_FREE_ORDER_DETAIL = "continue_c_try_free_order_detail";
    public static String DEFAULT = "default";
    public static final String EMAIL_OR_PASSWORD_IS_INCORRECT = "email_or_password_is_incorrect";
    /**
     * ENGLISH_LOCALE and ARABIC_LOCALE hold key strings ("english_locale", "arabic_locale"), not
     * java.util.Locale objects or language tags, so passing them to Locale.forLanguageTag would
     * not yield the intended locale.
     */
    public static final String ENGLISH_LOCALE = "english_locale";
    public static String ERROR_MORE_THAN_PRICE = "error_more_than_price";
    public static String ERROR_MORE_THAN_PRICE_AND_QTY = "error_more_than_price_and_qty";
    public static String ERROR_MORE_THAN_QTY = "error_more_than_qty";
    public static String ERROR_NOT_ELIGIBLE_TRY_MORE_THAN_PRICE = "error_not_eligible_try_more_than_price";
    public static String ERROR_NOT_ELIGIBLE_TRY_MORE_THAN_PRICE_AND_QTY = "error_not_eligible_try_more_than_price_and_qty";
    public static String ERROR_NOT_ELIGIBLE_TRY_MORE_THAN_QTY = "error_not_eligible_try_more_than_qty";
    public static final String EXCITING_OFFERS = "exciting_offers";
    public static final String GET_NOTIFIED_AS_SOON_AS = "get_notified_as_soon_as";
    public static String GIFT_CARD_IS_ADDED_ON_CART_TAMARA = "gift_card_is_added_on_cart_tamara";
    public static final String GO_TO_CART = "go_to_cart";
    public static final String HEADING_TEXT = "heading_text";
    public static final String HOW_DO_YOU_RATE_THIS_PRODUCT = "how_do_you_rate_this_product";
    public static String INVITE_PLEASE_ENTER_NAME = "invite_please_enter_name";
    public static String INVITE_PLEASE_ENTER_VALID_PHONE_NO = "invite_please_enter_valid_phone_no";
    public static String INVITE_USER_ALREADY_VERIFIED = "invite_user_already_verified";
    public static final String LANGUAGES = "languages";
    public static final String LOGIN_SUCCESSFUL = "login_successful";
    public static final String LOOKS_LIKE_AN_ACCOUNT_WITH_THE_ENTERED_EMAIL_ALREADY_EXISTS = "looks_like_an_account_with_the_entered_email_already_exists";
    public static final String LOOKS_LIKE_YOU_DONT_HAVE_ANY_SAVED_ADDRESSES = "looks_like_you_dont_have_any_saved_addresses";
    public static final String MINIMUM_SIX_CHARACTER = "minimum_six_character";
    public static final String MORE = "more";
    public static final String MORE_INFO = "more_info";
    public static final String MY_WISH_LIST_BOX = "my_wish_list_box";
    public static String NATIONAL_ID_HINT = "national_id_hint";
    public static final String NO_EXCITING_OFFERS_TO_SHOW = "no_exciting_offers_to_show";
    public static final String NO_FILE_SELECTED = "no_file_selected";
    public static final String NO_PRODUCT_AVAILABLE_FOR_RETURN = "no_product_available_for_return";
    public static final String NO_SIMILAR_PRODUCT_FOUND = "no_similar_product_found";
    public static final String NO_TEXT_MESSAGE_RECEIVED = "no_text_message_received";
    public static final String ON = "on";
    public static final String OPEN = "open";
    public static String ORDER_DETAIL_TITLE = "order_detail_title";
    public static final String OUT_OF_STOCK = "out_of_stock";
    public static final String PAID = "paid";
    public static final String PASSWORD_NOT_MATCH = "password_not_match";
    public static final String PASSWORD_RESET = "password_reset";
    public static final String PAYMENT_ALERT_3 = "payment_alert_3";
    public static final String PERCENT = "percent";
    public static final String PERSONAL_INFO = "personal_info";
    public static final String PLEASE_ACCEPT_TERMS_CONDITIONS = "please_accept_terms_conditions";
    public static final String PLEASE_ENTER_LAST_NAME = "please_enter_last_name";
    public static final String PLEASE_ENTER_YOUR_EMAIL = "please_enter_your_email";
    public static String PLEASE_SELECT_CHECK_OUT_METHOD = "please_select_check_out_method";
    public static final String PLEASE_SELECT_NEIGHBOUR = "please_select_neighbour";
    public static final String PNG = "png";
    public static String POLICY_PAGE = "policy_page";
    public static final String PRODUCT_OUT_OF_STOCK_ALERT = "product_out_of_stock_alert";
    public static final String PRODUCT_SHARE_TEXT = "product_share_text";
    public static final String PROFILE = "profile";
    public static final String PROFILE_AND_SECURITY = "profile_and_security";
    public static final String RADIO = "radio";
    public static final String REGISTER_SUCCESSFULLY = "register_successfully";
    public static final String RESET = "reset";
    /**
     * The value contains a space ("reset all") rather than an underscore, so "reset_all" is a
     * different key. RESET ("reset") is separate as well.
     */
    public static final String RESET_ALL = "reset all";
    public static String RETURN_LIST_EMPTY = "return_list_empty";
    public static final String SAMPLES = "samples";
    public static final String SELECT = "select";
    public static final String SELECT_A_SIZE = "select_a_size";
    public static final String SELECT_SOME_PREFIX_VALUE_FIRST = "select_some_prefix_value_first";
    public static final String SHIPMENT = "shipment";
    public static final String SHIPPED = "shipped";
    public static final String SIX_DIGIT_CODE = "six_digit_code";
    public static String SMS_PREFIX_FENNETOR = "sms_prefix_fennetor";
    public static String SMS_PREFIX_NUMBER = "sms_prefix_number";
    public static String SMS_PREFIX_RAYA = "sms_prefix_raya";
    /**
     * SOMETHING_WENT_RONG holds "something_went_rong", which differs from SOMETHING_WENT_WRONG's
     * value by one letter. They are separate keys, and either one selects only its own text.
     */
    public static final String SOMETHING_WENT_RONG = "something_went_rong";
    public static String SOME_PRODUCTS_NOT_ELIGIBLE_CART_SCREEN = "some_products_not_eligible_cart_screen";
    public static final String SORRY_THERE_IS_NO_MATCH_FOR_YOUR_SEARCH = "sorry_there_is_no_match_for_your_search";
    public static final String STOCK = "stock";
    public static final String SUBMIT = "submit";
    /**
     * Same value as SUBTOTAL ("subtotal"): the two fields are interchangeable for lookups, but a
     * value change made in one of them does not carry over to the other.
     */
    public static final String SUB_TOTAL = "subtotal";
    public static final String TAMARA_PAY_INSTALMENTS = "tamara_pay_instalments";
    public static final String TELEPHONE = "telephone";
    public static final String TITLE_1 = "title_1";
    public static final String TITLE_2 = "title_2";
    public static final String TITLE_3 = "title_3";
    public static String TRY_IT_GET_NOTIFIED_AS_SOON_AS = "try_it_get_notified_as_soon_as";
    public static final String VALUE = "value";
    public static final String VENDOR_SINCE = "vendor_since";
    public static String YAY_YOU_SAVED = "yay_you_saved";
    public static final String YOUR_SHIPMENT_WILL_BE_DELIVERED_SOON = "your_shipment_will_be_delivered_soon";
    public static String YOU_CANNOT_BUY_PRODUCTS_NOW = "you_cannot_buy_products_now";
    /**
     * The value keeps an upper-case X in the middle ("..._than_X_trial_orders_..."), and that
     * capital letter is part of the key.
     */
    public static String YOU_CAN_NOT_ADD_MORE_THAN_X_TRIAL_ORDERS_AT_SAME_TIME = "you_can_not_add_more_than_X_trial_orders_at_same_time";
    public static final String YOU_CAN_NOW_TRY_THE_PRODUCT = "you_can_now_try_the_product";
    /**
     * Final, like most keys here. The class declares no constructor, so Java supplies a public
     * no-argument one and LabelKey could be instantiated, yet every field is static and is read as
     * LabelKey.NAME without an instance.
     */
    public static final String YOU_WILL_BE_NOTIFIED_ON_YOUR_EMAIL_WITH_YOUR_ORDER_DETAILS_HAPPY_SHOPPING = "you_will_be_notified_on_your_email_with_your_order_details_happy_shopping";
}
