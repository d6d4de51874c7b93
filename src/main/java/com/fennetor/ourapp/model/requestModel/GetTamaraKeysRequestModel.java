/*
 * Gathers the customer, store, order and payment type that the keys call needs, for Gson to write
 * under the keys its @SerializedName annotations name. It shares customer_id, store_id and hashkey
 * with the ID-verification bodies. It adds order_id, and android_version, which is sent as a key
 * separate from app_version. Fields are set here and never read; with Gson's default settings an
 * unset field is left out.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the Tamara keys call.
 */
public class GetTamaraKeysRequestModel {
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("android_version")
    @Expose
    private String androidVersion;
    /** "tamara_pay_later" or "tamara_pay_by_instalments". */
    @SerializedName("type")
    @Expose
    private String type;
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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    /**
     * The value is not checked here; AppConstant.TAMARA_PAY_LATER and TAMARA_PAY_BY_INSTALMENTS
     * hold the two accepted texts.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
