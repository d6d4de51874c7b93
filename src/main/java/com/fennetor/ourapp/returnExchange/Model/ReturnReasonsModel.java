/*
 * Carries the same five JSON keys as ReturnExchangeReasonModel, but in private fields without
 * @Expose. A default Gson fills them by their @SerializedName keys, while a Gson built with
 * excludeFieldsWithoutExposeAnnotation leaves every field null. Under that setting the two classes
 * are not interchangeable.
 */
package com.fennetor.ourapp.returnExchange.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnReasonsModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("is_image_mandatory")
    private String isImageMandatory;
    @SerializedName("is_image_upload")
    private String isImageUpload;
    @SerializedName("label")
    private String label;
    @SerializedName("maximum_image_upload")
    private String maximumImageUpload;

    /**
     * The getters return the raw strings unchanged, so the image flags and the maximum count need
     * parsing before any logical or numeric use.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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
