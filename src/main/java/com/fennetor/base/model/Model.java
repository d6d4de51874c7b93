/*
 * A minimal request body with app version, request platform and store id under snake_case keys.
 * Only store_id has a getter; the other two are set only so that Gson writes them.
 */
package com.fennetor.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model {

    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    @SerializedName("store_id")
    @Expose
    private String store_id;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setRequestPlatform(String request_platform) {
        this.requestPlatform = request_platform;
    }

    public void setAppVersion(String app_version) {
        this.appVersion = app_version;
    }
}
