/*
 * Reads the set-store reply's success flag, message and locale code. success is a primitive
 * boolean that reads as false when absent, while a missing locale_code leaves the string null.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the set-store response; locale_code is e.g. "ar_SA".
 */
public class SetStoreModel {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("locale_code")
    @Expose
    private String localeCode;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getLocaleCode() {
        return localeCode;
    }
}
