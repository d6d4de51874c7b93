/*
 * Identifies the try-at-home order to extend by order_id, together with the customer, store and
 * country it belongs to, for Gson to write from the private fields. country_id appears in no other
 * request body here. Nothing is validated or converted, and with Gson's default settings a field
 * left unset is left out.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for extending a try-at-home order.
 */
public class TAHExtendTimeModel {
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
