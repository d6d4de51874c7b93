/*
 * Holds the body for deleting a saved address. It is set-only and pairs the customer and hashkey
 * values with the address id and store id. Gson writes each field under its annotated snake_case
 * key, and under default settings it omits any field left null.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAddressRequestModel {

    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * The address id is sent as a String with no format check. The caller must supply the
     * identifier exactly as the server expects it.
     */
    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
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
     * The platform, version and store setters come before the identity setters. Declaration order
     * has no effect, and any setter may be called in any order before serialization.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     *
     * @param customerId
     *     The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     *
     * @param hashkey
     *     The hashkey
     */
    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
