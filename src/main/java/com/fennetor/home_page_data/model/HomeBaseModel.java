/*
 * Maps the home-screen JSON response onto Java objects with Gson. The top level holds message,
 * success and a list of Result layers, and each Result holds optional lists of LayerDatum and
 * Products; every annotated value is read from the JSON key named in its @SerializedName. storeId,
 * mainCategoryId, reloadCategoryTime and storeResponseTime carry no annotation, so they sit
 * outside the normal key mapping and are filled through their setters. Nearly every value, numbers
 * and dates included, is kept as the String the server sent, so callers parse them. Lists start
 * null, and getters hand back the stored list itself rather than a copy.
 */
package com.fennetor.home_page_data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fennetor.ourapp.HomeBannerModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Products, LayerDatum and Result implement Serializable too, so a tree built from them can be
 * written with Java serialization as long as every object it holds can be.
 */
public class HomeBaseModel implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the response has no result key, so getResult can return null and callers
     * must check before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<Result> result = null;
    /**
     * Kept as text, so success is tested by comparing strings, not as a boolean; Gson turns a JSON
     * true into "true" and a JSON 1 into "1" for this field.
     */
    @SerializedName("success")
    @Expose
    private String success;

    private String storeId,mainCategoryId,reloadCategoryTime;
    /**
     * A Date, unlike the JSON-backed text fields, and it follows the same mapping rules as the
     * line above; it stays null until setStoreResponseTime is called.
     */
    private Date storeResponseTime;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this model.
     */
    public ArrayList<Result> getResult() {
        return result;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Stores the given reference as is; passing null gives the same state as a response without a
     * result key.
     */
    public void setResult(ArrayList<Result> result) {
        this.result = result;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(String mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public String getReloadCategoryTime() {
        return reloadCategoryTime;
    }

    public void setReloadCategoryTime(String reloadCategoryTime) {
        this.reloadCategoryTime = reloadCategoryTime;
    }

    public Date getStoreResponseTime() {
        return storeResponseTime;
    }

    public void setStoreResponseTime(Date storeResponseTime) {
        this.storeResponseTime = storeResponseTime;
    }

    /**
     * Static nested class, so Gson can create it through its implicit no-arg constructor without
     * an enclosing HomeBaseModel, and field initialisers such as the empty default below run.
     */
    public static class Products implements Serializable {
        @SerializedName("brands_name")
        @Expose
        private String brandsName;
        @SerializedName("brandsId")
        @Expose
        private String brandsId;
        /**
         * Prices arrive as strings; comparing specialPrice with regularPrice needs both parsed,
         * e.g. "49.99" becomes 49.99 with Double.parseDouble, while null or blank makes that call
         * throw.
         */
        @SerializedName("special_price")
        @Expose
        private String specialPrice;
        @SerializedName("regular_price")
        @Expose
        private String regularPrice;
        @SerializedName("product_image")
        @Expose
        private String productImage;
        /**
         * Starts as "" so a key missing from the JSON leaves an empty string instead of null; an
         * explicit JSON null still overwrites it with null.
         */
        @SerializedName("fennetor_closet_icon_text_show")
        @Expose
        private String fennetorClosetIconTextShow="";

        /**
         * Stored as text despite the is prefix, so a check compares the exact text sent instead of
         * reading a boolean.
         */
        @SerializedName("isTryFreeEligible")
        @Expose
        private String isTryFreeEligible;

        public String getBrandsId() {
            return brandsId;
        }

        public void setBrandsId(String brandsId) {
            this.brandsId = brandsId;
        }

        public String getFennetorClosetIconTextShow() {
            return fennetorClosetIconTextShow;
        }

        public void setFennetorClosetIconTextShow(String fennetorClosetIconTextShow) {
            this.fennetorClosetIconTextShow = fennetorClosetIconTextShow;
        }

        @SerializedName("offer")
        @Expose
        private String offer;
        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("product_name")
        @Expose
        private String productName;
        /**
         * Field is spelled Tag while its key is tag; setTag can assign it without this because the
         * parameter name differs in case.
         */
        @SerializedName("tag")
        @Expose
        private String Tag;

        public String getIsTryFreeEligible() {
            return isTryFreeEligible;
        }

        public void setIsTryFreeEligible(String isTryFreeEligible) {
            this.isTryFreeEligible = isTryFreeEligible;
        }

        public String getOffer() {
            return offer;
        }

        public void setOffer(String offer) {
            this.offer = offer;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getBrandsName() {
            return brandsName;
        }

        public void setBrandsName(String brandsName) {
            this.brandsName = brandsName;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
        }

        public String getRegularPrice() {
            return regularPrice;
        }

        public void setRegularPrice(String regularPrice) {
            this.regularPrice = regularPrice;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }
    }

    /**
     * Inner (non-static) class, so every instance keeps a hidden reference to a HomeBaseModel.
     * Like Products it is Serializable; the enclosing HomeBaseModel is written along with it.
     */
    public class LayerDatum implements Serializable {
        @SerializedName("layer_title")
        @Expose
        private String Layer_title;
        @SerializedName("layer_description")
        @Expose
        private String Layer_description;

        /**
         * These accessors sit above their field layer_brand; member order has no effect on Gson,
         * which maps by annotation.
         */
        public String getLayerBrand() {
            return layerBrand;
        }

        public void setLayerBrand(String layerBrand) {
            this.layerBrand = layerBrand;
        }

        @SerializedName("layer_brand")
        @Expose
        private String layerBrand;
        @SerializedName("full_image")
        @Expose
        private String fullImage;
        @SerializedName("banner_image")
        @Expose
        private String bannerImage;
        /**
         * This product_id belongs to one layer item and is read separately from the product_id
         * inside Products.
         */
        @SerializedName("product_id")
        @Expose
        private String productId;
        /**
         * tags is the raw string from the JSON; nothing in this class builds tagModelArrayList
         * from it, so the two hold whatever was put in each.
         */
        @SerializedName("tags")
        @Expose
        private String tags;
        @SerializedName("text_description")
        @Expose
        private String textDescription;
        @SerializedName("layer_option")
        @Expose
        private String layerOption;
        @SerializedName("category_id")
        @Expose
        private String categoryId;

        @SerializedName("category")
        @Expose
        private String category;


        /**
         * Has no annotation, so parsing fills it only under a default Gson when the JSON has a key
         * named tagModelArrayList; otherwise it stays null until setTagModelArrayList is called.
         */
        private ArrayList<HomeBannerModel.TagModel> tagModelArrayList;

        public String getLayer_title() {
            return Layer_title;
        }

        public void setLayer_title(String layerTitle) {
            Layer_title = layerTitle;
        }

        public String getLayer_description() {
            return Layer_description;
        }

        public void setLayer_description(String layerDescription) {
            Layer_description = layerDescription;
        }
        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }
        public String getFullImage() {
            return fullImage;
        }

        public void setFullImage(String fullImage) {
            this.fullImage = fullImage;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTextDescription() {
            return textDescription;
        }

        public void setTextDescription(String textDescription) {
            this.textDescription = textDescription;
        }

        public String getLayerOption() {
            return layerOption;
        }

        public void setLayerOption(String layerOption) {
            this.layerOption = layerOption;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public ArrayList<HomeBannerModel.TagModel> getTagModelArrayList() {
            return tagModelArrayList;
        }

        public void setTagModelArrayList(ArrayList<HomeBannerModel.TagModel> tagModelArrayList) {
            this.tagModelArrayList = tagModelArrayList;
        }
    }


    /**
     * Inner, Serializable class like LayerDatum. One entry is one home-screen layer; its layout values (ratio, height,
     * width, spaces, timer, sort order, limit) are Strings as sent and must be parsed before use.
     */
    public class Result implements Serializable {
        /**
         * Result reads its own copy of this key from its own JSON object, apart from the one in
         * Products, and starts with the same empty-string default.
         */
        @SerializedName("fennetor_closet_icon_text_show")
        @Expose
        private String fennetorClosetIconTextShow="";

        public String getFennetorClosetIconTextShow() {
            return fennetorClosetIconTextShow;
        }

        public void setFennetorClosetIconTextShow(String fennetorClosetIconTextShow) {
            this.fennetorClosetIconTextShow = fennetorClosetIconTextShow;
        }

        /**
         * layer_id, layer_type and layer_option are kept as the raw strings sent, so choosing how
         * to show a layer means comparing them as text.
         */
        @SerializedName("layer_id")
        @Expose
        private String layerId;
        @SerializedName("layer_type")
        @Expose
        private String layerType;
        @SerializedName("layer_option")
        @Expose
        private String layerOption;
        @SerializedName("layer_name")
        @Expose
        private String layerName;
        @SerializedName("store_id")
        @Expose
        private String storeId;
        @SerializedName("category_id")
        @Expose
        private String categoryId;
        /**
         * A ratio such as "1.5" or a height such as "200" is usable only after Double.parseDouble
         * or Integer.parseInt; null, "" or "200px" throws NumberFormatException.
         */
        @SerializedName("layer_ratio")
        @Expose
        private String layerRatio;
        /**
         * Sorting Results on this String directly compares text, so "10" comes before "9" unless
         * the values are parsed to numbers first.
         */
        @SerializedName("layer_sort_order")
        @Expose
        private String layerSortOrder;
        @SerializedName("layer_timer")
        @Expose
        private String layerTimer;
        @SerializedName("layer_height")
        @Expose
        private String layerHeight;
        @SerializedName("layer_width")
        @Expose
        private String layerWidth;
        @SerializedName("layer_item_space")
        @Expose
        private String layerItemSpace;
        @SerializedName("layer_top_space")
        @Expose
        private String layerTopSpace;
        @SerializedName("layer_bottom_space")
        @Expose
        private String layerBottomSpace;
        /**
         * Dates and server_time stay as text in whatever format the server sends; nothing in this
         * class parses or compares them.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * vcategory_id, vlayer_option, categoryp, category and cat_id each map their own key,
         * apart from category_id and layer_option above; parsing never copies one into another.
         */
        @SerializedName("vcategory_id")
        @Expose
        private String vcategoryId;
        @SerializedName("vlayer_option")
        @Expose
        private String vlayerOption;
        @SerializedName("categoryp")
        @Expose
        private String categoryp;
        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Either list may be null when its key is missing, and one layer may carry one list, both
         * or neither, so read each through its getter with a null check.
         */
        @SerializedName("layer_data")
        @Expose
        private ArrayList<LayerDatum> layerData = null;
        @SerializedName("product_data")
        @Expose
        private ArrayList<Products> productData = null;
        @SerializedName("cat_id")
        @Expose
        private String catId;
        @SerializedName("server_time")
        @Expose
        private String serverTime;
        /**
         * limit is text while count below is an Integer, so only count is converted during
         * parsing.
         */
        @SerializedName("limit")
        @Expose
        private String limit;
        /**
         * Gson reads a JSON number or a quoted whole number such as "12" into this Integer; a
         * value like 12.5 or "abc" makes parsing of the whole response fail, and a missing key
         * leaves null, so unboxing to int then throws NullPointerException.
         */
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("layer_title")
        @Expose
        private String Layer_title;
        @SerializedName("layer_description")
        @Expose
        private String Layer_description;

        public String getLayerId() {
            return layerId;
        }

        public void setLayerId(String layerId) {
            this.layerId = layerId;
        }

        public String getLayerType() {
            return layerType;
        }

        public void setLayerType(String layerType) {
            this.layerType = layerType;
        }

        public String getLayerOption() {
            return layerOption;
        }

        public void setLayerOption(String layerOption) {
            this.layerOption = layerOption;
        }

        public String getLayerName() {
            return layerName;
        }

        public void setLayerName(String layerName) {
            this.layerName = layerName;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getLayerRatio() {
            return layerRatio;
        }

        public void setLayerRatio(String layerRatio) {
            this.layerRatio = layerRatio;
        }

        public String getLayerSortOrder() {
            return layerSortOrder;
        }

        public void setLayerSortOrder(String layerSortOrder) {
            this.layerSortOrder = layerSortOrder;
        }

        public String getLayerTimer() {
            return layerTimer;
        }

        public void setLayerTimer(String layerTimer) {
            this.layerTimer = layerTimer;
        }

        public String getLayerHeight() {
            return layerHeight;
        }

        public void setLayerHeight(String layerHeight) {
            this.layerHeight = layerHeight;
        }

        public String getLayerWidth() {
            return layerWidth;
        }

        public void setLayerWidth(String layerWidth) {
            this.layerWidth = layerWidth;
        }

        public String getLayerItemSpace() {
            return layerItemSpace;
        }

        public void setLayerItemSpace(String layerItemSpace) {
            this.layerItemSpace = layerItemSpace;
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

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getVcategoryId() {
            return vcategoryId;
        }

        public void setVcategoryId(String vcategoryId) {
            this.vcategoryId = vcategoryId;
        }

        public String getVlayerOption() {
            return vlayerOption;
        }

        public void setVlayerOption(String vlayerOption) {
            this.vlayerOption = vlayerOption;
        }

        public String getCategoryp() {
            return categoryp;
        }

        public void setCategoryp(String categoryp) {
            this.categoryp = categoryp;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Returns the stored list itself; changes made through it show in this Result.
         */
        public ArrayList<LayerDatum> getLayerData() {
            return layerData;
        }

        public void setLayerData(ArrayList<LayerDatum> layerData) {
            this.layerData = layerData;
        }

        public ArrayList<Products> getProductData() {
            return productData;
        }

        public void setProductData(ArrayList<Products> productData) {
            this.productData = productData;
        }

        public String getCatId() {
            return catId;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getLayer_title() {
            return Layer_title;
        }

        public void setLayer_title(String layerTitle) {
            Layer_title = layerTitle;
        }

        public String getLayer_description() {
            return Layer_description;
        }

        public void setLayer_description(String layerDescription) {
            Layer_description = layerDescription;
        }
    }



}
