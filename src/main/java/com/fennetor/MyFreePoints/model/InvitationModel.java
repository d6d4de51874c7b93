package com.fennetor.MyFreePoints.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the send-invite response (checkout/sendInvite). success is a string: "true",
 * "false" or a code such as the ID-verification prompt.
 */
public class InvitationModel {
    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("message")
    @Expose
    public String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
