/*
 * Reads success as a primitive boolean, so a missing key reads as false, the same as a failure;
 * the message stays null when absent.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the save-shipping-payment response.
 */
public class SaveShippingMethodModel {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
