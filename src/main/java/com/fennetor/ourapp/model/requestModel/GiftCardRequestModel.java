/*
 * Holds the request for gift card data. It is set-only and carries the customer and store ids plus
 * the shared platform and version keys, each written under its annotated snake_case name.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardRequestModel {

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

    /**
     * This class has no getters. Values exist only in the serialized JSON, so callers must keep
     * their own copies if needed.
     */
    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     *
     * @param customerId
     *     The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

}
