/*
 * Gson serializes the nine fields under the snake_case keys given in their SerializedName
 * annotations. The caller fills them through setters because the class has no getters. A field
 * that is never set stays null, and with Gson's default settings a null field is left out of the
 * JSON. Every field carries Expose, so this body serializes the same way on a Gson built to
 * exclude unexposed fields.
 */
package com.fennetor.MyFreePoints.requestParam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the send-invite call, wrapped as the parameters of a BaseRequestModel.
 */
public class InvitationParam {
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("email")
    @Expose
    private String email;
    /** The invitee's phone number. */
    @SerializedName("po_number")
    @Expose
    private String poNumber;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * app_version and request_platform are sent as strings, so the caller must format any number
     * into text first.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
