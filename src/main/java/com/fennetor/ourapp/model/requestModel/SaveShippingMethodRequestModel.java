/*
 * Collects store, cart, customer, hashkey, payment method, shipping method, role, try order,
 * platform and version values for one request, mapped to JSON by Gson through @SerializedName.
 * Outside code can only set these fields, except tryOrderId, which also has a getter.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveShippingMethodRequestModel {
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("shipping_method")
    @Expose
    private String shippingMethod;
    /**
     * Unlike the other keys, Role is capitalised in both the JSON key and the field name; editing
     * the annotation changes the key Gson emits.
     */
    @SerializedName("Role")
    @Expose
    private String Role;

    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("try_order_id")
    @Expose
    private String tryOrderId;

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTryOrderId() {
        return tryOrderId;
    }

    public void setTryOrderId(String tryOrderId) {
        this.tryOrderId = tryOrderId;
    }

    /**
     * The parameter is the lower-case role, so the assignment to Role needs no this qualifier,
     * because the two names differ only by case.
     */
    public void setRole(String role) {
        Role = role;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }


    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

}
