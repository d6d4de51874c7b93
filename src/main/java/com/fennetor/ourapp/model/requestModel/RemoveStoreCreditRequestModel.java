/*
 * Carries the values for a store-credit removal call as a Gson-mapped object, with each private
 * field written to JSON under its @SerializedName key. Renaming a Java field leaves the wire
 * format unchanged, while changing the annotation changes it. Platform and app version have
 * setters only, so they can be filled but not read back through this class.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveStoreCreditRequestModel {
    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("country_id")
    @Expose
    private String countryId;

    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    /**
     * The Java field keeps the same underscored form as its key, and its accessors follow that
     * name as getTry_order_id and setTry_order_id.
     */
    @SerializedName("try_order_id")
    @Expose
    private String try_order_id;
    /**
     * is_try is held as a String, not a boolean, so Gson writes whatever text the caller sets,
     * quoted.
     */
    @SerializedName("is_try")
    @Expose
    private String isTry;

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

    public String getTry_order_id() {
        return try_order_id;
    }

    public void setTry_order_id(String try_order_id) {
        this.try_order_id = try_order_id;
    }

    public String getHashkey() {
        return hashkey;
    }

    public String getStoreId() {
        return storeId;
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

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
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
