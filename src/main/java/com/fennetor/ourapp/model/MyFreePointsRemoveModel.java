/*
 * Holds the free-points removal reply; success is a public primitive boolean, also reachable by
 * getSuccess, and reads false when the key is absent.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of removing free points.
 */
public class MyFreePointsRemoveModel {
    @SerializedName("success")
    @Expose
    public boolean success;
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
