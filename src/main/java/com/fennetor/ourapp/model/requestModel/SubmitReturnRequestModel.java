/*
 * Describes one return submission as JSON fields: the order, its items, country, store, mobile
 * number, a type, and the platform and version values. All are set through setters and read by
 * Gson.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitReturnRequestModel {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * order_items is a single String, so the caller must encode a list of items as text before
     * setting it here, and Gson writes it as one quoted value.
     */
    @SerializedName("order_items")
    @Expose
    private String orderItems;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("mobileno")
    @Expose
    private String mobileno;
    /**
     * type is free text; this class enforces no set of allowed values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setOrderItems(String orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


}
