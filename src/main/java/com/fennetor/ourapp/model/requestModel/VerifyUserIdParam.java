/*
 * Submits national_id and dob for the customer named by customer_id, hashkey and store_id, the
 * same identity keys GetVerifyUserIdParam sends. OTPVerifyUserIdParam repeats all of these and
 * adds otp. The fields are write-only Strings that Gson serialises by reflection.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for submitting the customer's national ID and date of birth.
 */
public class VerifyUserIdParam {
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("national_id")
    @Expose
    private String nationalId;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    /**
     * The date is passed on as given. Its format is whatever the caller builds, since nothing here
     * parses or checks it.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
