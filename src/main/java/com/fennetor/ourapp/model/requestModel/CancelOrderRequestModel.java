/*
 * Holds the body for an order cancellation and has setters only. Its "cancelOrderId" key is
 * camelCase while its other keys are snake_case, so each key must be kept exactly as annotated.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelOrderRequestModel {

    @SerializedName("cancelOrderId")
    @Expose
    private String cancelOrderId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCancelOrderId(String cancelOrderId) {
        this.cancelOrderId = cancelOrderId;
    }



}
