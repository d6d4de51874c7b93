/*
 * Collects the six fields of a move-cart request through setters only; Gson writes them under the
 * snake_case keys named in the annotations.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the move-cart call, wrapped as the parameters of a BaseRequestModel.
 */
public class MoveCartParam {
    /**
     * Fields left unset stay null, and Gson by default omits null fields from its output, so a
     * skipped setter call drops that key from the body.
     */
    @SerializedName("cart_id")
    @Expose
    private String cart_id;
    @SerializedName("country_id")
    @Expose
    private String country_id;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
