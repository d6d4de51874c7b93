/*
 * Gson binding for a payment setup response. It holds a merchant token, a host, urls for success,
 * failure, cancel and checkout, a notification url, payment and product types, and a locale. Only
 * checkoutUrl has a setter. The other fields are filled by Gson through reflection, which needs no
 * setters, and can only be read afterwards.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.SerializedName;

public class GetTamaraKeysModel {
    @SerializedName("merchant_token")
    private String merchantToken;

    @SerializedName("success_url")
    private String successUrl;

    @SerializedName("failed_url")
    private String failedUrl;

    @SerializedName("cancel_url")
    private String cancelUrl;

    @SerializedName("host")
    private String host;

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    /**
     * Declared after its accessors; Gson still binds it by the checkout_url key wherever it sits
     * in the class.
     */
    @SerializedName("checkout_url")
    private String checkoutUrl;

    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("product_type")
    private String productType;

    @SerializedName("locale")
    private String locale;

    @SerializedName("notification_url")
    private String notificationUrl;

    public String getHost() {
        return host;
    }

    public String getMerchantToken() {
        return merchantToken;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getFailedUrl() {
        return failedUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getProductType() {
        return productType;
    }

    public String getLocale() {
        return locale;
    }
}
