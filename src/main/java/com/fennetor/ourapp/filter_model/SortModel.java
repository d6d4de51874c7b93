package com.fennetor.ourapp.filter_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sort option of a listing ("sort_type" array); id is sent back as sort_type.
 */
public class SortModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("label_en")
    @Expose
    private String labelEn;
    @SerializedName("label_ar")
    @Expose
    private String labelAr;

    public String getId() {
        return id;
    }

    public String getLabelEn() {
        return labelEn;
    }

    public String getLabelAr() {
        return labelAr;
    }
}
