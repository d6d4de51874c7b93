package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of applying free points: success and the applied amount text.
 */
public class MyFreePointsApplyModel {
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("applied_amout")
    @Expose
    private String appliedAmout;

    public String getAppliedAmout() {
        return appliedAmout;
    }
}
