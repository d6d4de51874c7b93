/*
 * Request body that Gson serializes to remove store credit or points. It uses the same keys as
 * ApplyAndRemoveStoreCreditParam, except that the amounts go under storecredit_removed and
 * points_removed. All fields are exposed Strings; unset ones stay null, and default Gson leaves
 * them out, so the server receives only the keys the caller set. Platform and version have setters
 * but no getters.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveStoreCreditParam {

    @SerializedName("hashkey")
    @Expose
    private String hashkey;

    @SerializedName("country_id")
    @Expose
    private String countryId;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("is_try")
    @Expose
    private String isTry;

    @SerializedName("try_order_id")
    @Expose
    private String try_order_id;

    /**
     * This key differs from the apply request's storecredit_applied, so the two param classes
     * cannot stand in for each other.
     */
    @SerializedName("storecredit_removed")
    @Expose
    private String storecredit_removed;

    @SerializedName("points_removed")
    @Expose
    private String points_removed;

    @Expose
    @SerializedName("request_platform")
    private String requestPlatform;

    @Expose
    @SerializedName("app_version")
    private String appVersion;
    /**
     * Call both the platform and the version setters before serializing, or default Gson leaves
     * their keys out of the body because the values are null.
     */
    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getStorecredit_removed() {
        return storecredit_removed;
    }

    public void setStorecredit_removed(String storecredit_removed) {
        this.storecredit_removed = storecredit_removed;
    }

    public String getPoints_removed() {
        return points_removed;
    }

    public void setPoints_removed(String points_removed) {
        this.points_removed = points_removed;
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
