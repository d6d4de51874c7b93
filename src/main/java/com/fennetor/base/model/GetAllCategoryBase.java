/*
 * Models the category-tree reply: message, success, status, the time string under
 * label_api_call_time and a Data object holding the categories. Each Category may carry a list of
 * Subcategory, and each Subcategory its own list of Subcategory, so the tree nests as deep as the
 * JSON does. Category and Subcategory share most keys (id, name, image, spacing, ratio, width,
 * height, brand) but differ in a few places, so a key change must be made in both. Every class
 * implements Serializable, so a whole tree can be written out as one object, for example into an
 * Android Bundle.
 */
package com.fennetor.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root object Gson builds from the whole reply; Data, Category and Subcategory are inner classes
 * reached from here.
 */
public class GetAllCategoryBase implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("data")
    private Data data;

    @SerializedName("label_api_call_time")
    @Expose
    private String callApiTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getCallApiTime() {
        return callApiTime;
    }

    public void setCallApiTime(String callApiTime) {
        this.callApiTime = callApiTime;
    }

    /**
     * Non-static inner class: Java serialization of a Subcategory also writes its enclosing
     * GetAllCategoryBase, so the outer class has to stay Serializable for this to work.
     */
    public class Subcategory implements Serializable {
        @SerializedName("main_category_id")
        @Expose
        private String mainCategoryId;
        @SerializedName("main_category_name")
        @Expose
        private String mainCategoryName;
        @SerializedName("main_category_image")
        @Expose
        private String mainCategoryImage;
        @Expose
        @SerializedName("selected")
        private Boolean selected;
        @Expose
        @SerializedName("redirect_id")
        private String redirectId;
        @Expose
        @SerializedName("sort_order")
        private String sortOrder;
        /**
         * Also boxed, so a reply without has_child gives null rather than false.
         */
        @Expose
        @SerializedName("has_child")
        private Boolean hasChild;
        @Expose
        @SerializedName("layer_option")
        private Object layerOption;
        @Expose
        @SerializedName("layer_top_space")
        private String layerTopSpace;
        @Expose
        @SerializedName("layer_bottom_space")
        private String layerBottomSpace;
        @Expose
        @SerializedName("layer_item_space")
        private String layer_item_space;
        @Expose
        @SerializedName("layer_ratio")
        private String appImageRation;
        @SerializedName("layer_width")
        @Expose
        private String appImageWidth;
        @SerializedName("layer_height")
        @Expose
        private String appImageHeight;

        @SerializedName("category_brand")
        @Expose
        private String categoryBrand;

        public String getCategoryBrand() {
            return categoryBrand;
        }

        public void setCategoryBrand(String categoryBrand) {
            this.categoryBrand = categoryBrand;
        }

        /**
         * Only Subcategory reads text_color and text_position; Category has no such fields, so
         * these keys are ignored on a top-level category.
         */
        @SerializedName("text_color")
        @Expose
        private String text_color;

        public String getText_color() {
            return text_color;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public String getText_position() {
            return text_position;
        }

        public void setText_position(String text_position) {
            this.text_position = text_position;
        }

        @SerializedName("text_position")
        @Expose
        private String text_position;

        @SerializedName("subcategories")
        @Expose
        private ArrayList<Subcategory> subcategories = null;

        public String getLayer_item_space() {
            return layer_item_space;
        }

        public void setLayer_item_space(String layer_item_space) {
            this.layer_item_space = layer_item_space;
        }

        public String getLayerTopSpace() {
            return layerTopSpace;
        }

        public void setLayerTopSpace(String layerTopSpace) {
            this.layerTopSpace = layerTopSpace;
        }

        public String getLayerBottomSpace() {
            return layerBottomSpace;
        }

        public void setLayerBottomSpace(String layerBottomSpace) {
            this.layerBottomSpace = layerBottomSpace;
        }

        public String getAppImageRation() { return appImageRation; }
        public  void setAppImageRation(String appImageRation) { this.appImageRation = appImageRation; }

        public String getAppImageWidth() {
            return appImageWidth;
        }

        public  void setAppImageWidth(String appImageWidth) {
            this.appImageWidth = appImageWidth;
        }

        public String getAppImageHeight() {
            return appImageHeight;
        }

        public  void setAppImageHeight(String appImageHeight) {
            this.appImageHeight = appImageHeight;
        }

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

        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        /**
         * Returns whatever Gson built for layer_option, so callers check its type before casting.
         */
        public Object getLayerOption() {
            return layerOption;
        }

        public void setLayerOption(Object layerOption) {
            this.layerOption = layerOption;
        }

        public String getRedirectId() {
            return redirectId;
        }

        public void setRedirectId(String redirectId) {
            this.redirectId = redirectId;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public Boolean getHasChild() {
            return hasChild;
        }

        public void setHasChild(Boolean hasChild) {
            this.hasChild = hasChild;
        }

        /**
         * Returns the list held by this object, not a copy, so a caller's changes alter the tree
         * itself.
         */
        public ArrayList<Subcategory> getSubcategories() {
            return subcategories;
        }

        public void setSubcategories(ArrayList<Subcategory> subcategories) {
            this.subcategories = subcategories;
        }

    }

    /**
     * Top-level entry in Data.categories; it has the same id, name, image and layout keys as
     * Subcategory, but with a few differences noted on its fields.
     */
    public class Category implements Serializable {
        @SerializedName("main_category_id")
        @Expose
        private String mainCategoryId;
        @SerializedName("main_category_name")
        @Expose
        private String mainCategoryName;
        @SerializedName("main_category_image")
        @Expose
        private String mainCategoryImage;
        @Expose
        @SerializedName("selected")
        private Boolean selected;
        @Expose
        @SerializedName("redirect_id")
        private String redirectId;
        @Expose
        @SerializedName("sort_order")
        private String sortOrder;
        @Expose
        @SerializedName("has_child")
        private Boolean hasChild;
        @Expose
        @SerializedName("layer_option")
        private String layerOption;
        @Expose
        @SerializedName("layerTopSpace")
        private String layerTopSpace;
        @Expose
        @SerializedName("layer_bottom_space")
        private String layerBottomSpace;
        @Expose
        @SerializedName("layer_item_space")
        private String layer_item_space;
        @Expose
        @SerializedName("layer_ratio")
        private String appImageRation;
        @SerializedName("layer_width")
        @Expose
        private String appImageWidth;
        @SerializedName("layer_height")
        @Expose
        private String appImageHeight;

        @SerializedName("category_brand")
        @Expose
        private String categoryBrand;

        public String getCategoryBrand() {
            return categoryBrand;
        }

        public void setCategoryBrand(String categoryBrand) {
            this.categoryBrand = categoryBrand;
        }

        @SerializedName("subcategories")
        @Expose
        private ArrayList<Subcategory> subcategories = null;

        public String getLayer_item_space() {
            return layer_item_space;
        }

        public void setLayer_item_space(String layer_item_space) {
            this.layer_item_space = layer_item_space;
        }

        public String getLayerTopSpace() {
            return layerTopSpace;
        }

        public void setLayerTopSpace(String layerTopSpace) {
            this.layerTopSpace = layerTopSpace;
        }

        public String getLayerBottomSpace() {
            return layerBottomSpace;
        }

        public void setLayerBottomSpace(String layerBottomSpace) {
            this.layerBottomSpace = layerBottomSpace;
        }

        public String getAppImageRation() { return appImageRation; }
        public  void setAppImageRation(String appImageRation) { this.appImageRation = appImageRation; }

        public String getAppImageWidth() {
            return appImageWidth;
        }

        public  void setAppImageWidth(String appImageWidth) {
            this.appImageWidth = appImageWidth;
        }

        public String getAppImageHeight() {
            return appImageHeight;
        }

        public  void setAppImageHeight(String appImageHeight) {
            this.appImageHeight = appImageHeight;
        }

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

        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public String getLayerOption() {
            return layerOption;
        }

        public void setLayerOption(String layerOption) {
            this.layerOption = layerOption;
        }

        public String getRedirectId() {
            return redirectId;
        }

        public void setRedirectId(String redirectId) {
            this.redirectId = redirectId;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public Boolean getHasChild() {
            return hasChild;
        }

        public void setHasChild(Boolean hasChild) {
            this.hasChild = hasChild;
        }

        public ArrayList<Subcategory> getSubcategories() {
            return subcategories;
        }

        public void setSubcategories(ArrayList<Subcategory> subcategories) {
            this.subcategories = subcategories;
        }

    }

    /**
     * Wrapper for the data key; its categories list is null when the reply has no categories, and
     * Data itself is null when data is missing.
     */
    public class Data implements Serializable {
        @Expose
        @SerializedName("categories")
        private ArrayList<Category> categories = null;

        public ArrayList<Category> getCategories() {
            return categories;
        }

        public void setCategories(ArrayList<Category> categories) {
            this.categories = categories;
        }
    }
}
