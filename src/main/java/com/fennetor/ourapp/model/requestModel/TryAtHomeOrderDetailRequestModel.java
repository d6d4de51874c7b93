/*
 * Identifies one order for a detail lookup by customer, store, order id, is_try flag, country and
 * hashkey, plus platform and version. These are Gson-mapped fields with setters only.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TryAtHomeOrderDetailRequestModel {

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("order_id")
    @Expose
    private String orderId;

    /**
     * is_try is a String flag, so its text is sent exactly as the caller sets it.
     */
    @SerializedName("is_try")
    @Expose
    private String isTry;

    @SerializedName("country_id")
    @Expose
    private String countryId;
    /**
     * The hashkey is stored and serialized as supplied; this class neither derives nor checks it.
     */
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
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

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
