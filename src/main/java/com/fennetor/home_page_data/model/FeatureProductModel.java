/*
 * Gson-mapped holder of five string fields (store, page, app version, request platform and
 * country), each bound to a snake_case JSON key by @SerializedName and reached through plain
 * getters and setters.
 */
package com.fennetor.home_page_data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureProductModel {

    @SerializedName("store_id")
    @Expose
    private String storeId;

    @SerializedName("page")
    @Expose
    private String page;

    @SerializedName("app_version")
    @Expose
    private String app_version;

    @SerializedName("request_platform")
    @Expose
    private String request_platform;

    @SerializedName("country_id")
    @Expose
    private String country_id;


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getRequest_platform() {
        return request_platform;
    }

    public void setRequest_platform(String request_platform) {
        this.request_platform = request_platform;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }
}
