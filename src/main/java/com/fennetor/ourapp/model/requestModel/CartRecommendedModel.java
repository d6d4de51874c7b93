/*
 * Builds the JSON body for a cart recommendation request, keyed by country, store and gender.
 * Values are Strings mapped to fixed keys through @SerializedName. Only some fields have getters,
 * so requestPlatform and appVersion can be set but not read back from the object.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartRecommendedModel {

    @SerializedName("country_id")
    @Expose
    private String countryId;
    /**
     * Sent as text, exactly as set. Under Gson's defaults a null value leaves the "is_try" key out
     * entirely.
     */
    @SerializedName("is_try")
    @Expose
    private String isTry;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    /**
     * The snake_case field name produces the accessors getGender_id and setGender_id. The JSON key
     * "gender_id" comes from the annotation and does not depend on the field name.
     */
    @SerializedName("gender_id")
    @Expose
    private String gender_id;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGender_id() {
        return gender_id;
    }

    public void setGender_id(String gender_id) {
        this.gender_id = gender_id;
    }

    /**
     *
     * @return
     *     The countryId
     */
    public String getCountryId() {
        return countryId;
    }

    /**
     *
     * @param countryId
     *     The country_id
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getIsTry() {
        return isTry;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

}
