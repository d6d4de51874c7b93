/*
 * Request body for a CMS page lookup. Gson writes each field under its snake_case name, such as
 * cms_id and language_id. The @Expose marks matter only when a Gson built with
 * excludeFieldsWithoutExposeAnnotation serializes the object. Fields left unset stay null, and
 * default Gson omits null fields from the JSON. ReturnExchangePolicy fills only the CMS id and
 * language id.
 */
package com.fennetor.ourapp.returnExchange.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSRequestModel {

    @SerializedName("cms_id")
    @Expose
    private String cmsId;
    @SerializedName("language_id")
    @Expose
    private String languageId;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public String getCmsId() {
        return cmsId;
    }

    public void setCmsId(String cmsId) {
        this.cmsId = cmsId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getRequestPlatform() {
        return requestPlatform;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
