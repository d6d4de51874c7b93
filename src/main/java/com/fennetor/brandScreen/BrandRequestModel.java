/*
 * Holds the parameters of a brand listing request as strings that Gson maps to snake_case JSON
 * keys through @SerializedName. @Expose takes effect only when the Gson instance is built to
 * exclude fields without it. There is no validation: unset fields stay null, and Gson leaves null
 * fields out by default.
 */
package com.fennetor.brandScreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandRequestModel {
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    public String getHashKey() {
        return hashKey;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Each JSON key differs from its Java name, for example customerId goes out as "customer_id".
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("hashkey")
    @Expose
    private String hashKey;

    @SerializedName("store_id")
    @Expose
    private String storeId;


    @SerializedName("id")
    @Expose
    private String id;

    /**
     * A page number sent as text, such as "2", so the caller formats it before calling setPage.
     */
    @SerializedName("page")
    @Expose
    private String page;


    @SerializedName("country_id")
    @Expose
    private String countryId;

    @SerializedName("sort_type")
    @Expose
    private String sortType;

    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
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
