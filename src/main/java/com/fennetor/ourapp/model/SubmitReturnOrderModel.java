/*
 * Unwraps the submit-return reply as getData().getSuccess(). getData() is null when the reply has
 * no data object, and inside it a missing success reads as false.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the submit-return response: {"data": {"success", "message"}}.
 */
public class SubmitReturnOrderModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Result of the return request.
     */
    public static class Data {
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
}
