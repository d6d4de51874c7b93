/*
 * Plain holder filled through its setters, not through Gson annotations, for the try-it-free
 * indicator.
 */
package com.fennetor.ourapp.model;

/**
 * How much of the try-it-free allowance is left, with the labels and colour to show it.
 */
public class TryItFreeProgress {
    /**
     * A boxed Double, null until setProgress is called; unboxing it into a double before then
     * throws a NullPointerException.
     */
    private Double progress;
    /**
     * Kept as the string given to the setter; nothing here checks its format.
     */
    private String color_Code;
    private String headerLabel;
    private String descriptionLabel;

    public Double getProgress() {
        return progress;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public String getColor_Code() {
        return color_Code;
    }

    public void setColor_Code(String color_Code) {
        this.color_Code = color_Code;
    }

    public String getHeaderLabel() {
        return headerLabel;
    }

    public void setHeaderLabel(String headerLabel) {
        this.headerLabel = headerLabel;
    }

    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    public void setDescriptionLabel(String descriptionLabel) {
        this.descriptionLabel = descriptionLabel;
    }
}
