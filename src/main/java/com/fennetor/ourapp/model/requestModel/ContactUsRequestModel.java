/*
 * Collects the fields of a contact-us message for Gson to write as JSON. Each field goes out under
 * the key its @SerializedName gives, so reasonText is sent as reason_text and storeId as store_id.
 * The class has setters and no getters: callers fill it, and Gson reads the private fields by
 * reflection. No setter checks its input, and with Gson's default settings a field left null is
 * left out of the JSON.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the contact-us call.
 */
public class ContactUsRequestModel {
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("reason_text")
    @Expose
    private String reasonText;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
