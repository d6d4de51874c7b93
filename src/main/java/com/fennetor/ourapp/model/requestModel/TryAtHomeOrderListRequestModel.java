/*
 * Asks for one page of an order list filtered by customer and is_try, along with store, hashkey,
 * platform and version, as a Gson-mapped object.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TryAtHomeOrderListRequestModel {
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("is_try")
    @Expose
    private String isTry;

    /**
     * page is a primitive int, so it defaults to 0 and Gson always writes it, even if setPage was
     * never called. The String fields, by contrast, stay null and are dropped under Gson's
     * defaults.
     */
    @SerializedName("page")
    @Expose
    private int page;

    @SerializedName("store_id")
    @Expose
    private String storeId;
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

    public void setPage(int page) {
        this.page = page;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

}
