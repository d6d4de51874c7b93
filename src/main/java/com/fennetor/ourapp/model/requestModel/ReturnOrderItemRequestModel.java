/*
 * Write-only request body for returning an order item: callers set order, store, platform and
 * version through setters, and Gson reads the private fields directly, so no getters are needed
 * for serialization.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnOrderItemRequestModel {
    /**
     * Any field left unset stays null, and under Gson's default settings null fields are left out
     * of the output.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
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

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
