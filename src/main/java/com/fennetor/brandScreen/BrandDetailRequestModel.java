/*
 * Builds the request body for a brand detail call: six private Strings mapped to JSON keys by
 * SerializedName, each with a getter and setter. Fields left unset stay null, and with Gson's
 * default settings null fields are left out of the output.
 */
package com.fennetor.brandScreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandDetailRequestModel {
    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    @SerializedName("hashkey")
    @Expose
    private String hashkey;

    /**
     * Two fields, store_id and request_platform, keep snake_case Java names that match their keys,
     * while the rest are camelCase; their accessors follow the field names.
     */
    @SerializedName("store_id")
    @Expose
    private String store_id;
    @SerializedName("request_platform")
    @Expose
    private String request_platform;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getHashkey() {
        return hashkey;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public String getRequest_platform() {
        return request_platform;
    }

    public void setRequest_platform(String request_platform) {
        this.request_platform = request_platform;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
