package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the set-ID-verification response: code "1" means the OTP was sent,
 * other codes are label keys.
 */
public class VerifyIdModel {
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
