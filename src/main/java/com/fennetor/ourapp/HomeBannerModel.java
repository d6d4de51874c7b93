/*
 * Holds a Gson-mapped home-page response: a list of Result layers, each with its layout settings
 * as strings plus optional LayerDatum and Products lists, and a nested TagModel class. The
 * top-level object also has four plain fields with no Gson annotations. Whether Gson fills those
 * fields, or only their setters do, depends on how the Gson instance is built. Every class here
 * implements Serializable, so the whole tree can go through Java serialization as long as every
 * field type reachable from it is serializable too. Nothing here validates or converts values:
 * sizes, prices, counts and dates stay as strings for callers to parse.
 */
package com.fennetor.ourapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Silences all warnings for this class and every class nested in it.
 */
@SuppressWarnings("ALL")
public class HomeBannerModel implements Serializable {
    @Expose
    @SerializedName("result")
    private ArrayList<Result> result = null;
    private String storeId;
    private String mainCategoryId;
    private String reloadCategoryTime;
    /**
     * Date is Serializable, so this field does not block Java serialization of the model.
     */
    private Date storeResponseTime;

    public ArrayList<Result> getResult() {
        return result;
    }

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

    public Date getStoreResponseTime() {
        return storeResponseTime;
    }

    public void setStoreResponseTime(Date storeResponseTime) {
        this.storeResponseTime = storeResponseTime;
    }

    public String getReloadCategoryTime() {
        return reloadCategoryTime;
    }

    public void setReloadCategoryTime(String reloadCategoryTime) {
        this.reloadCategoryTime = reloadCategoryTime;
    }

    /**
     * Prints only result, storeId and mainCategoryId, so reloadCategoryTime and storeResponseTime
     * never appear in log output. The result list prints through each Result's own toString.
     */
    @Override
    public String toString() {
        return "HomeBannerModel{" +
                "result=" + result +
                ", storeId='" + storeId + '\'' +
                ", mainCategoryId='" + mainCategoryId + '\'' +
                '}';
    }

    /**
     * One layer of the home page as sent by the server. It is an inner, non-static class, so each
     * instance belongs to an enclosing HomeBannerModel, and code outside must create it as
     * outer.new Result(). Every value is kept as a raw string, including size, ratio, timer, sort
     * order and dates.
     */
    public class Result implements Serializable {
        @Expose
        @SerializedName("layer_id")
        private String layerId;
        @Expose
        @SerializedName("layer_type")
        private String layerType;
        @Expose
        @SerializedName("layer_option")
        private String layerOption;
        @Expose
        @SerializedName("layer_name")
        private String layerName;
        @Expose
        @SerializedName("store_id")
        private String storeId;
        @Expose
        @SerializedName("category_id")
        private String categoryId;
        @Expose
        @SerializedName("layer_ratio")
        private String layerRatio;
        /**
         * Kept as a string, so sorting layers by it compares text unless the caller parses it
         * first: as strings, "10" sorts before "9".
         */
        @Expose
        @SerializedName("layer_sort_order")
        private String layerSortOrder;
        @Expose
        @SerializedName("layer_timer")
        private String layerTimer;
        @Expose
        @SerializedName("layer_height")
        private String layerHeight;
        @Expose
        @SerializedName("layer_width")
        private String layerWidth;
        @Expose
        @SerializedName("layer_item_space")
        private String layerItemSpace;
        @Expose
        @SerializedName("layer_top_space")
        private String layerTopSpace;
        @Expose
        @SerializedName("layer_bottom_space ")
        private String layerBottomSpace;
        @Expose
        @SerializedName("server_time")
        private String serverTime;
        /**
         * Separate from categoryId and cat_id. Each of the three is bound to its own JSON key, and
         * none is derived from another.
         */
        @Expose
        @SerializedName("vcategory_id")
        private String vcategoryId;
        /**
         * start_date and end_date are stored exactly as received; no date parsing or comparison
         * with serverTime happens in this class.
         */
        @Expose
        @SerializedName("start_date")
        private String start_date;
        @Expose
        @SerializedName("end_date")
        private String end_date;
        /**
         * Numeric in meaning but held as text, so a missing key gives null rather than 0.
         */
        @Expose
        @SerializedName("count")
        private String count;
        @Expose
        @SerializedName("cat_id")
        private String cat_id;
        @Expose
        @SerializedName("limit")
        private String limit;
        /**
         * This is null when the key is absent, while an empty JSON array gives an empty list, so
         * callers must handle both cases. The same holds for productData below.
         */
        @Expose
        @SerializedName("layer_data")
        private ArrayList<LayerDatum> layerData = null;
        @Expose
        @SerializedName("product_data")
        private ArrayList<Products> productData = null;

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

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

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public String getVcategoryId() {
            return vcategoryId;
        }

        public void setVcategoryId(String vcategoryId) {
            this.vcategoryId = vcategoryId;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public ArrayList<LayerDatum> getLayerData() {
            return layerData;
        }

        public void setLayerData(ArrayList<LayerDatum> layerData) {
            this.layerData = layerData;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public ArrayList<Products> getProductData() {
            return productData;
        }

        public void setProductData(ArrayList<Products> productData) {
            this.productData = productData;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        /**
         * Lists most fields but skips vcategoryId, cat_id and limit. count, layerData and
         * productData print without quotes. Products and LayerDatum do not override toString, so
         * list elements print as class name and hash code.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "layerId='" + layerId + '\'' +
                    ", layerType='" + layerType + '\'' +
                    ", layerOption='" + layerOption + '\'' +
                    ", layerName='" + layerName + '\'' +
                    ", storeId='" + storeId + '\'' +
                    ", categoryId='" + categoryId + '\'' +
                    ", layerRatio='" + layerRatio + '\'' +
                    ", layerSortOrder='" + layerSortOrder + '\'' +
                    ", layerTimer='" + layerTimer + '\'' +
                    ", layerHeight='" + layerHeight + '\'' +
                    ", layerWidth='" + layerWidth + '\'' +
                    ", layerItemSpace='" + layerItemSpace + '\'' +
                    ", layerTopSpace='" + layerTopSpace + '\'' +
                    ", layerBottomSpace='" + layerBottomSpace + '\'' +
                    ", serverTime='" + serverTime + '\'' +
                    ", start_date='" + start_date + '\'' +
                    ", end_date='" + end_date + '\'' +
                    ", count=" + count +
                    ", layerData=" + layerData +
                    ", productData=" + productData +
                    '}';
        }


    }

    /**
     * One product in a layer's product_data array. Prices and offer are strings exactly as
     * received, so comparing regularPrice with specialPrice needs parsing by the caller. Being a
     * static nested class, it can be created without a HomeBannerModel instance.
     */
    public static class Products implements Serializable {
        @Expose
        @SerializedName("product_id")
        private String productId;
        @Expose
        @SerializedName("product_name")
        private String productName;
        @Expose
        @SerializedName("brands_name")
        private String brandsName;
        @Expose
        @SerializedName("product_image")
        private String productImage;
        @Expose
        @SerializedName("regular_price")
        private String regularPrice;
        @Expose
        @SerializedName("special_price")
        private String specialPrice;

        @Expose
        @SerializedName("offer")
        private String offer;
        /**
         * The field name starts with a capital letter. Gson binds it through the "tag" key, and
         * getTag and setTag are its only accessors.
         */
        @Expose
        @SerializedName("tag")
        private String Tag;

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
     * One entry of a layer's layer_data array, holding image strings, ids and text for that entry.
     * It is static, so Gson and other code can build it without an enclosing instance.
     */
    public static class LayerDatum implements Serializable {
        @Expose
        @SerializedName("layer_type")
        private String layerType;
        @Expose
        @SerializedName("layer_option")
        private String layerOption;
        @Expose
        @SerializedName("banner_image")
        private String bannerImage;
        @Expose
        @SerializedName("full_image")
        private String fullImage;

        @Expose
        @SerializedName("category_id")
        private String categoryId;

        @Expose
        @SerializedName("product_id")
        private String productId;
        @Expose
        @SerializedName("text_description")
        private String textDescription;
        @Expose
        @SerializedName("category")
        private String category;
        /**
         * Raw string from the JSON. This class never splits it into tagModelArrayList, so the two
         * are not kept in step.
         */
        @Expose
        @SerializedName("tags")
        private String tags;
        ArrayList<TagModel> tagModelArrayList;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public ArrayList<TagModel> getTagModelArrayList() {
            return tagModelArrayList;
        }

        public void setTagModelArrayList(ArrayList<TagModel> tagModelArrayList) {
            this.tagModelArrayList = tagModelArrayList;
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

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getTextDescription() {
            return textDescription;
        }

        public void setTextDescription(String textDescription) {
            this.textDescription = textDescription;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }


    }

    /**
     * Pairs a tag id with its value. There is no no-argument constructor, so callers pass both
     * strings at creation, and the fields carry no Gson annotations.
     */
    public static class TagModel implements Serializable {
        public TagModel(String tagId, String tagValue) {
            this.tagId = tagId;
            this.tagValue = tagValue;
        }

        /**
         * tagId and tagValue are package-private, so code in this package can read or change them
         * directly without the setters.
         */
        String tagId;

        public String getTagValue() {
            return tagValue;
        }

        public void setTagValue(String tagValue) {
            this.tagValue = tagValue;
        }

        String tagValue;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }
    }
}
