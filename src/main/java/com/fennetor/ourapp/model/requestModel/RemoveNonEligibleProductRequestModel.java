/*
 * Holds the store, customer, cart, hashkey, platform and app version values that Gson turns into a
 * JSON object. Each field is written under the snake_case key named in its @SerializedName, and
 * getters and setters let callers both fill and read the values.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveNonEligibleProductRequestModel {

    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getHashkey() {
        return hashkey;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getRequestPlatform() {
        return requestPlatform;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * These fields are declared after the accessors but serialize just like the ones above, since
     * neither Java nor Gson cares where in the class body a field sits.
     */
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

}
