/*
 * Request body for the free-points call, written as JSON by Gson under the snake_case keys in the
 * annotations. The caller fills store, customer, hash key and is_try. FreePointsViewModel may also
 * set app version and platform just before sending, and those two have setters but no getters.
 */
package com.fennetor.MyFreePoints.requestParam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFreePointParam {

    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @Expose
    @SerializedName("is_try")
    private String is_try;

    @Expose
    @SerializedName("app_version")
    private String appVersion;

    @Expose
    @SerializedName("request_platform")
    private String requestPlatform;


    /**
     * Left null unless set; by default Gson leaves null fields out, so the key is then absent from
     * the JSON.
     */
    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getHashkey() {
        return hashkey;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public String getIs_try() {
        return is_try;
    }

    public void setIs_try(String is_try) {
        this.is_try = is_try;
    }

}
