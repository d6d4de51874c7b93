/*
 * Gson-mapped top-level category for the home screen, holding its id, name and image plus an
 * optional list of HomeSubCategoryModel children. Every field is bound to a JSON key through
 * @SerializedName and has a plain getter and setter.
 */
package com.fennetor.ourapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeCategoryModel {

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
     * Boxed Boolean that is null when the key is missing, so unboxing it in a condition without a
     * null check throws NullPointerException.
     */
    @Expose
    @SerializedName("has_child")
    private Boolean hasChild;
    /**
     * Typed as Object, so any JSON type is accepted. Under Gson's default mapping a number arrives
     * as a Double (5 becomes 5.0) and a string stays a String, so callers must check the type
     * before using it.
     */
    @Expose
    @SerializedName("sort_order")
    private Object sortOrder;
    /**
     * This is null when "subcategories" is absent. Nothing here keeps hasChild consistent with
     * this list.
     */
    @Expose
    @SerializedName("subcategories")
    private ArrayList<HomeSubCategoryModel> homeSubCategoryModelArrayList;
    @Expose
    @SerializedName("selected")
    private String selected;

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

    public ArrayList<HomeSubCategoryModel> getHomeSubCategoryModelArrayList() {
        return homeSubCategoryModelArrayList;
    }

    public void setHomeSubCategoryModelArrayList(ArrayList<HomeSubCategoryModel> homeSubCategoryModelArrayList) {
        this.homeSubCategoryModelArrayList = homeSubCategoryModelArrayList;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
