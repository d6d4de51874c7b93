/*
 * Builds the JSON body for fetching a customer's free points. It carries customer, country, store
 * and hashkey values plus the try keys. Most fields have both a getter and a setter, so a request
 * can be built and checked before Gson serializes it. The platform and version fields can only be
 * set.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyFreePointsModel {

    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("is_try")
    @Expose
    private String isTry;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    /**
     * The snake_case field yields getTry_order_id and setTry_order_id. The wire key "try_order_id"
     * comes from the annotation.
     */
    @SerializedName("try_order_id")
    @Expose
    private String try_order_id;
    @Expose
    @SerializedName("request_platform")
    private String requestPlatform;
    @Expose
    @SerializedName("app_version")
    private String appVersion;

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTry_order_id() {
        return try_order_id;
    }

    public void setTry_order_id(String try_order_id) {
        this.try_order_id = try_order_id;
    }

    /**
     * Returns the hashkey as stored. Null means setHashkey was never called.
     */
    public String getHashkey() {
        return hashkey;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getIsTry() {
        return isTry;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }
}
