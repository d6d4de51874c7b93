/*
 * Gson-mapped child category that uses the same JSON keys as the parent model. It adds an
 * unannotated isSelected flag for selection state in the UI.
 */
package com.fennetor.ourapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeSubCategoryModel {

    @Expose
    @SerializedName("main_category_id")
    private String mainCategoryId;
    @Expose
    @SerializedName("main_category_name")
    private String mainCategoryName;
    @Expose
    @SerializedName("main_category_image")
    private String mainCategoryImage;

    /**
     * Reads the boolean flag, not the JSON "selected" string. Nothing here syncs the two.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This overload takes a boolean and sets the local flag, while setSelected(String) below sets
     * the JSON field. The argument type therefore decides which value changes.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Expose
    @SerializedName("has_child")
    private Boolean hasChild;
    @Expose
    @SerializedName("sort_order")
    private Object sortOrder;
    @Expose
    @SerializedName("selected")
    private String selected;

    private boolean isSelected;

    public String getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(String mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public String getMainCategoryName() {
        return mainCategoryName;
    }

    public void setMainCategoryName(String mainCategoryName) {
        this.mainCategoryName = mainCategoryName;
    }

    public String getMainCategoryImage() {
        return mainCategoryImage;
    }

    public void setMainCategoryImage(String mainCategoryImage) {
        this.mainCategoryImage = mainCategoryImage;
    }

    public Object getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Object sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
