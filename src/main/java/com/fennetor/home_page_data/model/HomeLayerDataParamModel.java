/*
 * Holds seven String values, each written under the snake_case key in its @SerializedName when
 * Gson serialises the object. Every field starts null and is set only through its setter; under
 * Gson's default settings a field still null is left out of the written JSON rather than written
 * as null.
 */
package com.fennetor.home_page_data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeLayerDataParamModel {

    public String getGenderId() {
        return genderId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    /**
     * The accessors above this field are plain getters and setters; their position has no effect
     * on Gson, which maps by annotation.
     */
    @SerializedName("gender_id")
    @Expose
    private String genderId;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    /**
     * success is a field here as well as in HomeBaseModel; in both it is a String under the same
     * key.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("country_id")
    @Expose
    private String countryId;

    public String getRequestPlatform() {
        return requestPlatform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

}
