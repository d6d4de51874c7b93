/*
 * Request body that Gson serializes for a store-credit call. It carries the hashkey, country,
 * customer and store, a try flag with its order id, the store credit and points applied, and the
 * request platform and app version. Every field is an exposed String, written under its
 * SerializedName key. Unset fields stay null, which default Gson leaves out of the output.
 * Platform and version have setters but no getters.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyAndRemoveStoreCreditParam {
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

    /**
     * The JSON key comes from SerializedName, not from the snake-case Java name, so renaming the
     * field leaves the key unchanged.
     */
    @SerializedName("try_order_id")
    @Expose
    private String try_order_id;

    /**
     * Held as a String, so the caller formats the amount; Gson writes it quoted, e.g. "10.5"
     * rather than 10.5.
     */
    @SerializedName("storecredit_applied")
    @Expose
    private String storecredit_applied;

    /**
     * Declared ahead of its field; the position of members does not change how Java or Gson treats
     * them.
     */
    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    @SerializedName("points_applied")
    @Expose
    private String points_applied;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Expose
    @SerializedName("request_platform")
    private String requestPlatform;
    @Expose
    @SerializedName("app_version")
    private String appVersion;

    public String getStorecredit_applied() {
        return storecredit_applied;
    }

    public void setStorecredit_applied(String storecredit_applied) {
        this.storecredit_applied = storecredit_applied;
    }

    public String getPoints_applied() {
        return points_applied;
    }

    public void setPoints_applied(String points_applied) {
        this.points_applied = points_applied;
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
