/*
 * Holds store, order id, PO number, platform and app version as a Gson-mapped object with setters
 * only.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendSmsGiftCardRequestModel {
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * po_number is a String, so leading zeros or letters in the value are kept exactly as given
     * when Gson writes it.
     */
    @SerializedName("po_number")
    @Expose
    private String poNumber;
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

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


}
