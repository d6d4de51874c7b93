/*
 * Describes one return or exchange reason from JSON: its id, display label and three image-upload
 * settings, all as strings. The fields are public and marked @Expose, so a Gson limited to exposed
 * fields still maps them. OrderedItem stores the chosen reason in its reasonModel field.
 */
package com.fennetor.ourapp.returnExchange.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnExchangeReasonModel implements Serializable {
    @SerializedName("label")
    @Expose
    public String label;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("is_image_mandatory")
    @Expose
    public String isImageMandatory;
    @SerializedName("is_image_upload")
    @Expose
    public String isImageUpload;
    /**
     * Kept as a string, so convert it before using it as a count, and expect null when the key is
     * missing.
     */
    @SerializedName("maximum_image_upload")
    @Expose
    public String maximumImageUpload;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsImageMandatory() {
        return isImageMandatory;
    }

    public void setIsImageMandatory(String isImageMandatory) {
        this.isImageMandatory = isImageMandatory;
    }

    public String getIsImageUpload() {
        return isImageUpload;
    }

    public void setIsImageUpload(String isImageUpload) {
        this.isImageUpload = isImageUpload;
    }

    public String getMaximumImageUpload() {
        return maximumImageUpload;
    }

    public void setMaximumImageUpload(String maximumImageUpload) {
        this.maximumImageUpload = maximumImageUpload;
    }
}
