/*
 * Sends the one-time code along with the national_id and dob of VerifyUserIdParam and the
 * customer_id, hashkey and store_id identity keys. The OTP body is therefore the verify body plus
 * otp. Every value is a String that Gson writes from the private fields, and nothing is trimmed or
 * validated here.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for checking the ID verification OTP.
 */
public class OTPVerifyUserIdParam {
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
    @SerializedName("otp")
    @Expose
    private String otp;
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

    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * The code is kept as text, so one with leading zeros such as 0427 is sent unchanged; an int
     * field would send 427.
     */
    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
