/*
 * Request parameters for a category call, written by Gson under store_id, hashkey, app_version and
 * request_platform. Store id and hash key have getters and setters; version and platform can only
 * be set, and remain null when nobody sets them.
 */
package com.fennetor.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryParamModel {
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;

    @Expose
    @SerializedName("app_version")
    private String appVersion;

    @Expose
    @SerializedName("request_platform")
    private String requestPlatform;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getHashkey() {
        return hashkey;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
