/*
 * Carries an order id, its items, country, customer and store, plus platform and version, as one
 * object that Gson writes to JSON from the annotated private fields.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TryFreeKeepReturnRequestModel {

    @SerializedName("order_id")
    @Expose
    private String orderId;

    /**
     * order_items is a plain String, so any multi-item selection must already be flattened to text
     * before setOrderItems is called.
     */
    @SerializedName("order_items")
    @Expose
    private String orderItems;

    @SerializedName("country_id")
    @Expose
    private String countryId;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("store_id")
    @Expose
    private String storeId;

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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setOrderItems(String orderItems) {
        this.orderItems = orderItems;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Setters simply store their argument with no trimming or validation, so an empty string is
     * written as an empty value rather than left out.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
