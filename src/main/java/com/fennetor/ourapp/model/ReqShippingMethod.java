/*
 * Request body for a shipping-method call. It holds the cart, store, customer, country and
 * hashkey, a role, an Android version, a try flag with its order id, the platform and app version,
 * and two int flags for payment options. Only four of the thirteen fields carry @Expose:
 * requestPlatform, appVersion, isTry and tryOrderId. A Gson instance that excludes unexposed
 * fields writes only those four keys, while a default Gson writes every non-null field.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReqShippingMethod {

    @Expose
    @SerializedName("request_platform")
    private String requestPlatform;

    @Expose
    @SerializedName("app_version")
    private String appVersion;

    /**
     * Key is capitalized as "Role"; Gson matches keys case-sensitively, so "role" would not map
     * here.
     */
    @SerializedName("Role")
    private String role;

    @SerializedName("android_version")
    private String androidVersion;

    @SerializedName("cart_id")
    private String cartId;

    @SerializedName("store_id")
    private String storeId;

    /**
     * Java name hashKey maps to the lowercase JSON key hashkey.
     */
    @SerializedName("hashkey")
    private String hashKey;

    @SerializedName("customer_id")
    private String customerId;

    /**
     * Int flags read 0 when never set and, unlike null Strings, are still written by default Gson,
     * so the server sees 0 rather than a missing key.
     */
    @SerializedName("Checkout_payment_enabled_for_app")
    private int checkoutPaymentEnabledForApp;

    /**
     * The field name starts with a capital letter; its setter assigns it without "this." because
     * the parameter name differs in case.
     */
    @SerializedName("Payfort_payment_enabled_for_app")
    private int PayFortPaymentEnabledForApp;

    @SerializedName("country_id")
    private String countryId;

    @Expose
    @SerializedName("is_try")
    private String isTry;
    @Expose
    @SerializedName("try_order_id")
    private String tryOrderId;

    public String getTryOrderId() {
        return tryOrderId;
    }

    public void setTryOrderId(String tryOrderId) {
        this.tryOrderId = tryOrderId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getHashKey() {
        return hashKey;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getCheckoutPaymentEnabledForApp() {
        return checkoutPaymentEnabledForApp;
    }

    public void setCheckoutPaymentEnabledForApp(int checkoutPaymentEnabledForApp) {
        this.checkoutPaymentEnabledForApp = checkoutPaymentEnabledForApp;
    }

    public int getPayFortPaymentEnabledForApp() {
        return PayFortPaymentEnabledForApp;
    }

    public void setPayFortPaymentEnabledForApp(int payFortPaymentEnabledForApp) {
        PayFortPaymentEnabledForApp = payFortPaymentEnabledForApp;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getIsTry() {
        return isTry;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Concatenates all thirteen fields, printing null Strings as null, and includes the hashKey
     * value in the output.
     */
    @Override
    public String toString() {
        return "ReqShippingMethod{" +
                "role='" + role + '\'' +
                ", androidVersion='" + androidVersion + '\'' +
                ", cartId='" + cartId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", hashKey='" + hashKey + '\'' +
                ", customerId='" + customerId + '\'' +
                ", checkoutPaymentEnabledForApp=" + checkoutPaymentEnabledForApp +
                ", PayFortPaymentEnabledForApp=" + PayFortPaymentEnabledForApp +
                ", countryId='" + countryId + '\'' +
                ", isTry='" + isTry + '\'' +
                ", tryOrderId='" + tryOrderId + '\'' +
                ", requestPlatform='" + requestPlatform + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
