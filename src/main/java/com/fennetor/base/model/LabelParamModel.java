/*
 * Builds the request body for the label call as five private Strings written under snake_case
 * keys. Only languageId and updatedDateTime can be read back; storeId, appVersion and
 * requestPlatform have setters only and reach the output through Gson.
 */
package com.fennetor.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LabelParamModel {

    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("language_id")
    @Expose
    private String languageId;
    /**
     * Sends the same key that LabelModel reads back as updatedDatetime.
     */
    @SerializedName("updated_datetime")
    @Expose
    private String updatedDateTime;




    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The parameter name is snake_case but the field is camelCase; the JSON key comes only from
     * the annotation.
     */
    public void setRequestPlatform(String request_platform) {
        this.requestPlatform = request_platform;
    }

    public void setAppVersion(String app_version) {
        this.appVersion = app_version;
    }
}
