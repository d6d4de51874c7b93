/*
 * Holds the Gson-mapped reply of a label and settings request: a result list of keyed text
 * entries, many flat configuration values, and a few nested objects for genders, invite amount and
 * point colors. Nearly every value is kept as a String, including flags, counts, amounts, versions
 * and times, so callers parse or compare text themselves. Gson fills the public fields by the key
 * in each SerializedName. Expose only matters to a Gson built with
 * excludeFieldsWithoutExposeAnnotation, where a field without it would be skipped.
 */
package com.fennetor.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Has no methods or checks, so a key missing from the JSON leaves its field null and a malformed
 * value is stored as received.
 */
public class LabelModel {

    /**
     * Starts as null, not as an empty list, so it stays null when the reply has no "result" key
     * and callers must check before iterating.
     */
    @SerializedName("result")
    @Expose
    public ArrayList<Result> result = null;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Reads the key "code". The next field reads a separate key, "cod", so the two are filled
     * independently and either one may be null.
     */
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("cod")
    @Expose
    public String cod;

    @SerializedName("try_free_info_image_en")
    @Expose
    public String tryFreeInfoImageEn;

    @SerializedName("try_free_info_image_ar")
    @Expose
    public String tryFreeInfoImageAr;
    @SerializedName("try_free_isActive")
    @Expose
    public String tryFreeIsActive;
    @SerializedName("total_try_free_count")
    @Expose
    public String totalTryFreeCount;
    @SerializedName("tryfree_show_hanger")
    @Expose
    public String tryfreeShowHanger;
    @SerializedName("tryfree_progressview")
    @Expose
    public String tryfreeProgressview;
    @SerializedName("extra_time_to_extend_trailend")
    @Expose
    public String extraTimeToExtendTrailend;
    @SerializedName("maximum_try_free_cart_product_count")
    @Expose
    public String maximumTryFreeCartProductCount;
    @SerializedName("maximum_try_free_amount_limit")
    @Expose
    public String maximumTryFreeAmountLimit;
    @SerializedName("invitation_popup_image_en")
    @Expose
    public String invitationPopupImageEn;
    @SerializedName("invitation_popup_image_ar")
    @Expose
    public String invitationPopupImageAr;
    @SerializedName("invite_card_send_image_ar")
    @Expose
    public String inviteCardSendImageAr;
    @SerializedName("invite_card_send_image_en")
    @Expose
    public String inviteCardSendImageEn;
    @SerializedName("invite_char_limit")
    @Expose
    public String inviteCharLimit;

    @SerializedName("android_app_version")
    @Expose
    public String androidAppVersion;
    @SerializedName("android_force_update")
    @Expose
    public String androidForceUpdate;
    @SerializedName("ios_app_version")
    @Expose
    public String iosAppVersion;
    @SerializedName("ios_force_update")
    @Expose
    public String iosForceUpdate;
    /**
     * The Java name swaps the word order of its JSON key, label_api_call_time, so a search by key
     * will not find the field name.
     */
    @SerializedName("label_api_call_time")
    @Expose
    public String labelCallApiTime;
    /**
     * Read from the same key, updated_datetime, that LabelParamModel writes into its request.
     */
    @SerializedName("updated_datetime")
    @Expose
    public String updatedDatetime;
    @SerializedName("topic_id")
    @Expose
    public String topicId;
    @SerializedName("topic_name")
    @Expose
    public String topicName;
    @SerializedName("do_calculation_from_app_side")
    @Expose
    public String doCalculationFromAppSide;
    @SerializedName("normal_order_icon_url")
    @Expose
    public String normalOrderIconUrl;
    @SerializedName("fennetor_closet_icon_url_ar")
    @Expose
    public String fennetorClosetIconUrlAr;
    @SerializedName("try_free_addtocart_limit")
    @Expose
    public String tryFreeAddtocartLimit;
    @SerializedName("fennetor_closet_orderlist_icon_url_ar")
    @Expose
    public String fennetorClosetOrderlistIconUrlAr;
    @SerializedName("fennetor_closet_orderlist_icon_url_en")
    @Expose
    public String fennetorClosetOrderlistIconUrlEn;
    /**
     * A nested object rather than a String, so it is null when the key is absent, and its amount
     * and type are read only through it.
     */
    @SerializedName("invite_amount")
    @Expose
    public InviteAmount inviteAmount;
    @SerializedName("allow_otp_non_saudi")
    @Expose
    public String allowOtpNonSaudi;
    /**
     * Starts as null, like result, and stays null when gender_list is missing from the reply.
     */
    @SerializedName("gender_list")
    @Expose
    public ArrayList<Gender> genderList = null;
    @SerializedName("point_conversation")
    @Expose
    public String pointConversation;
    @SerializedName("verification_id_count_limit")
    @Expose
    public String verificationIdCountLimit;
    @SerializedName("is_return_order_allow")
    @Expose
    public String isReturnOrderAllow;
    /**
     * Its key starts with capitals, unlike most keys here, and Gson matches key case exactly, so
     * "cod_disable_after_total" would not fill it.
     */
    @SerializedName("CODDisableAfterTotal")
    @Expose
    public String cODDisableAfterTotal;

    @SerializedName("point_use_in_cart_checkout_normal_order")
    @Expose
    public String pointUseInCartCheckoutNormalOrder;

    @SerializedName("point_use_in_cart_checkout_second_order")
    @Expose
    public String pointUseInCartCheckoutSecondOrder;


    @SerializedName("amount_for_invitation_earn")
    @Expose
    public String amountForInvitationEarn;
    @SerializedName("amount_for_invitation_earn_each_one")
    @Expose
    public String amountForInvitationEarnEachOne;
    @SerializedName("extrafee_minimum_order_amount")
    @Expose
    public String extrafeeMinimumOrderAmount;
    @SerializedName("extrafee_amount")
    @Expose
    public String extrafeeAmount;
    @SerializedName("extrafee_status")
    @Expose
    public String extrafeeStatus;
    @SerializedName("max_qty_all_products")
    @Expose
    public String maxQtyAllProducts;
    @SerializedName("category_reload_seconds")
    @Expose
    public String categoryReloadSeconds;


    @SerializedName("home_featured_category")
    @Expose
    public String homeFeaturedCategory;
    @SerializedName("gender_gif_url")
    @Expose
    public String genderGifUrl;
    @SerializedName("color_code")
    @Expose
    public String colorCode;
    /**
     * Also a camelCase key, so it must appear in the JSON exactly as written.
     */
    @SerializedName("minimumReviewActionCount")
    @Expose
    public String minimumReviewActionCount;
    @SerializedName("allow_size_selection_incart")
    @Expose
    public String allowSizeSelectionIncart;
    @SerializedName("first_order_restriction_amount")
    @Expose
    public String firstOrderRestrictionAmount;

    @SerializedName("sms_char_limit")
    @Expose
    public String smsCharLimit;


    @SerializedName("is_enable_buynow_button")
    @Expose
    public String isEnableBuyNowButton;


    @SerializedName("apple_pay_enable")
    @Expose
    public String applePayEnable;


    /**
     * Starts as null when point_wise_colorcode is absent, and each element carries its own set of
     * five color strings.
     */
    @SerializedName("point_wise_colorcode")
    @Expose
    public ArrayList<PointWiseColorcode> pointWiseColorcode=null;


    @SerializedName("discount_tags")
    @Expose
    public String discountTags;


    @SerializedName("fennetor_closet_icon_url_en")
    @Expose
    public String fennetorClosetIconUrlEn;


    @SerializedName("fennetor_closet_cart_icon_url_en")
    @Expose
    public String fennetorClosetCartIconUrlEn;

    @SerializedName("fennetor_closet_cart_icon_url_ar")
    @Expose
    public String fennetorClosetCartIconUrlAr;


    @SerializedName("auto_apply_storecredit")
    @Expose
    public String autoApplyStorecredit;

    @SerializedName("is_country_selection_allow")
    @Expose
    public String isCountrySelectionAllow;


    @SerializedName("show_subcategory_home")
    @Expose
    public String showSubcategoryHome;


    @SerializedName("is_invitation_enabled")
    @Expose
    public String isInvitationEnabled;


    @SerializedName("is_verification_for_invite_enable")
    @Expose
    public String isVerificationForInviteEnable;


    @SerializedName("home_layer_category_id")
    @Expose
    public String homeLayerCategoryId;

    @SerializedName("home_featured_product")
    @Expose
    public String homeFeaturedProduct;

    /**
     * Declared as inner classes, not static, so code outside can create them only through an
     * enclosing LabelModel instance. Gson builds them while reading gender_list.
     */
    public class Gender {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("title_ar")
        @Expose
        public String titleAr;

    }

    /**
     * One entry of the result list: a lookup key plus the two strings read from the "en" and "ar"
     * keys. Any of the three can be null when the reply leaves it out.
     */
    public class Result {

        @SerializedName("key")
        @Expose
        public String key;
        @SerializedName("en")
        @Expose
        public String en;
        @SerializedName("ar")
        @Expose
        public String ar;

    }

    /**
     * Both amount and type are Strings, so any arithmetic on amount needs parsing first.
     */
    public class InviteAmount {

        @SerializedName("amount")
        @Expose
        public String amount;
        @SerializedName("type")
        @Expose
        public String type;

    }

    /**
     * Holds five color strings, one for each point state. They are copied as received, with no
     * check of their format.
     */
    public class PointWiseColorcode {

        @SerializedName("used_color")
        @Expose
        public String usedColor;
        @SerializedName("expired_color")
        @Expose
        public String expiredColor;
        @SerializedName("pending_color")
        @Expose
        public String pendingColor;
        @SerializedName("earned_color")
        @Expose
        public String earnedColor;
        @SerializedName("invite_color")
        @Expose
        public String inviteColor;

    }
}
