/*
 * Describes, for Gson, the shape of a category product listing response. The root holds one Data
 * object under "data", and Data holds a status string, the product list and three filter lists.
 * Filter carries only a label and a code, while Filterlevel1 and Filterlevel2 also carry a list of
 * FilterDatum options. There is no logic beyond accessors and one toString, so values come
 * straight from the JSON and are not checked or converted here. Product, Data, Filter and
 * FilterDatum_ are inner classes, so code that creates them directly needs an enclosing instance
 * (outer.new Product()); Filterlevel1, Filterlevel2 and FilterDatum are static and stand alone.
 */
package com.fennetor.new_category.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryProductListModel {

    /**
     * Stays null when the response has no "data" key, so callers of getData() must check it before
     * reading status or products.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * One entry of the products list. Prices, offer and the try-free flag are kept as raw strings,
     * so any arithmetic or formatting is left to the caller.
     */
    public class Product {

        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("product_image")
        @Expose
        private String productImage;
        /**
         * Kept as the string the server sent and not parsed into a number, so comparing or summing
         * prices needs a conversion by the caller.
         */
        @SerializedName("regular_price")
        @Expose
        private String regularPrice;
        @SerializedName("special_price")
        @Expose
        private String specialPrice;
        @SerializedName("brandsId")
        @Expose
        private String brandsId;
        @SerializedName("offer")
        @Expose
        private String offer;
        /**
         * The key contains a hyphen, which cannot appear in a Java identifier, so this annotation
         * is the only way the value reaches productUrl.
         */
        @SerializedName("product-url")
        @Expose
        private String productUrl;
        /**
         * A boxed Boolean, so a missing stock_status key leaves null rather than false, and
         * unboxing that null throws NullPointerException.
         */
        @SerializedName("stock_status")
        @Expose
        private Boolean stockStatus;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("product_name")
        @Expose
        private String productName;
        /**
         * A boxed Integer, so an absent key gives null. Gson rejects a non-numeric value here with
         * a JsonSyntaxException.
         */
        @SerializedName("wishlist_item_id")
        @Expose
        private Integer wishlistItemId;
        /**
         * The key starts with a capital I. Gson matches keys case-sensitively, so a response key
         * spelled "inwishlist" would not fill this field.
         */
        @SerializedName("Inwishlist")
        @Expose
        private String inwishlist;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("brands_name")
        @Expose
        private String brandsName;
        @SerializedName("source_id")
        @Expose
        private String sourceId;
        @SerializedName("isTryFreeEligible")
        @Expose
        private String isTryFreeEligible;

        /**
         * Initialized to an empty string, so an object built through its constructor returns ""
         * instead of null until a value is set.
         */
        @SerializedName("fennetor_closet_icon_text_show")
        @Expose
        private String fennetorClosetIconTextShow = "";
        /**
         * The field name begins with a capital letter. getTag and setTag are the accessors that
         * reach it.
         */
        @SerializedName("tag")
        @Expose
        private String Tag;

        public Product() {
        }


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


        public String getIsTryFreeEligible() {
            return isTryFreeEligible;
        }

        public void setIsTryFreeEligible(String isTryFreeEligible) {
            this.isTryFreeEligible = isTryFreeEligible;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getInwishlist() {
            return inwishlist;
        }

        public void setInwishlist(String inwishlist) {
            this.inwishlist = inwishlist;
        }

        public Integer getWishlistItemId() {
            return wishlistItemId;
        }

        public void setWishlistItemId(Integer wishlistItemId) {
            this.wishlistItemId = wishlistItemId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public Boolean getStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(Boolean stockStatus) {
            this.stockStatus = stockStatus;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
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

        public String getOffer() {
            return offer;
        }

        public void setOffer(String offer) {
            this.offer = offer;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            // The field is named Tag and the parameter is named tag, so the parameter does not
            // shadow the field and no this. prefix is needed.
            Tag = tag;
        }
    }


    /**
     * Body of the response found under "data". It carries the status string beside the product
     * list and the three filter lists, and each of these may be null on its own.
     */
    public class Data {

        @SerializedName("status")
        @Expose
        private String status;

        /**
         * Explicitly starts as null, so an absent or null "products" key makes getProducts()
         * return null, not an empty list.
         */
        @SerializedName("products")
        @Expose
        private ArrayList<Product> products = null;

        @SerializedName("filter")
        @Expose
        private ArrayList<Filter> filter = null;

        /**
         * Has the same element shape as filterlevel2 but uses a separate class and a separate
         * list, so the two levels are read and set independently.
         */
        @SerializedName("filterlevel1")
        @Expose
        private ArrayList<Filterlevel1> filterlevel1 = null;

        @SerializedName("filterlevel2")
        @Expose
        private ArrayList<Filterlevel2> filterlevel2 = null;


        public Data() {
        }


        public ArrayList<Product> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ArrayList<Filter> getFilter() {
            return filter;
        }

        public void setFilter(ArrayList<Filter> filter) {
            this.filter = filter;
        }

        public ArrayList<Filterlevel1> getFilterlevel1() {
            return filterlevel1;
        }

        public void setFilterlevel1(ArrayList<Filterlevel1> filterlevel1) {
            this.filterlevel1 = filterlevel1;
        }

        public ArrayList<Filterlevel2> getFilterlevel2() {
            return filterlevel2;
        }

        public void setFilterlevel2(ArrayList<Filterlevel2> filterlevel2) {
            this.filterlevel2 = filterlevel2;
        }

    }


    /**
     * Static nested class, so it can be created without a CategoryProductListModel. It holds one
     * filter attribute with its label, code and option list.
     */
    public static class Filterlevel2 {

        @SerializedName("att_label")
        @Expose
        private String attLabel;

        @SerializedName("att_code")
        @Expose
        private String attCode;

        /**
         * Each FilterDatum is one option of this attribute. The list is null when filter_data is
         * absent.
         */
        @SerializedName("filter_data")
        @Expose
        private ArrayList<FilterDatum> filterData = null;

        public Filterlevel2() {
        }

        public String getAttLabel() {
            return attLabel;
        }

        public void setAttLabel(String attLabel) {
            this.attLabel = attLabel;
        }

        public String getAttCode() {
            return attCode;
        }

        public void setAttCode(String attCode) {
            this.attCode = attCode;
        }

        public ArrayList<FilterDatum> getFilterData() {
            return filterData;
        }

        public void setFilterData(ArrayList<FilterDatum> filterData) {
            this.filterData = filterData;
        }

        /**
         * Builds a debug string. filterData is printed through ArrayList.toString, which falls
         * back to FilterDatum's inherited Object.toString, so options appear as class name and
         * hash, for example Filterlevel2{attCode='size', attLabel='Size',
         * filterData=[...FilterDatum@1b6d3586]}. A null list prints filterData=null.
         */
        @Override
        public String toString() {
            return "Filterlevel2{" +
                    "attCode='" + attCode + '\'' +
                    ", attLabel='" + attLabel + '\'' +
                    ", filterData=" + filterData +
                    '}';
        }
    }


    /**
     * Has the same fields and JSON keys as Filterlevel2 but no toString override, so printing it
     * gives only the default class name and hash.
     */
    public static class Filterlevel1 {


        @SerializedName("att_label")
        @Expose
        private String attLabel;

        @SerializedName("att_code")
        @Expose
        private String attCode;
        @SerializedName("filter_data")
        @Expose
        private ArrayList<FilterDatum> filterData = null;

        public Filterlevel1() {
        }

        public String getAttLabel() {
            return attLabel;
        }

        public void setAttLabel(String attLabel) {
            this.attLabel = attLabel;
        }

        public String getAttCode() {
            return attCode;
        }

        public void setAttCode(String attCode) {
            this.attCode = attCode;
        }

        public ArrayList<FilterDatum> getFilterData() {
            return filterData;
        }

        public void setFilterData(ArrayList<FilterDatum> filterData) {
            this.filterData = filterData;
        }

    }


    /**
     * Static nested class for one filter option: image, display value and code from the JSON, plus
     * a selection marker.
     */
    public static class FilterDatum {

        @SerializedName("filter_img")
        @Expose
        private String filterImg;
        @SerializedName("filter_value")
        @Expose
        private String filterValue;
        @SerializedName("filter_code")
        @Expose
        private String filterCode;


        String isSelected;


        public FilterDatum() {
        }

        public String getFilterImg() {
            return filterImg;
        }

        public void setFilterImg(String filterImg) {
            this.filterImg = filterImg;
        }

        public String getFilterValue() {
            return filterValue;
        }

        public void setFilterValue(String filterValue) {
            this.filterValue = filterValue;
        }

        public String getFilterCode() {
            return filterCode;
        }

        public void setFilterCode(String filterCode) {
            this.filterCode = filterCode;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }
    }


    /**
     * Inner class that holds only att_label and att_code, with no filter_data list and no explicit
     * constructor.
     */
    public class Filter {

        @SerializedName("att_label")
        @Expose
        private String attLabel;
        @SerializedName("att_code")
        @Expose
        private String attCode;


        public String getAttLabel() {
            return attLabel;
        }

        public void setAttLabel(String attLabel) {
            this.attLabel = attLabel;
        }

        public String getAttCode() {
            return attCode;
        }

        public void setAttCode(String attCode) {
            this.attCode = attCode;
        }

    }

    /**
     * Inner class with the same keys, fields and accessors as FilterDatum. Because it is
     * non-static, each instance holds a reference to an enclosing CategoryProductListModel, so the
     * two types cannot be used in place of each other in typed lists.
     */
    public class FilterDatum_ {
        @SerializedName("filter_img")
        @Expose
        private String filterImg;
        @SerializedName("filter_value")
        @Expose
        private String filterValue;
        @SerializedName("filter_code")
        @Expose
        private String filterCode;

        String isSelected;

        public String getFilterImg() {
            return filterImg;
        }

        public void setFilterImg(String filterImg) {
            this.filterImg = filterImg;
        }

        public String getFilterValue() {
            return filterValue;
        }

        public void setFilterValue(String filterValue) {
            this.filterValue = filterValue;
        }

        public String getFilterCode() {
            return filterCode;
        }

        public void setFilterCode(String filterCode) {
            this.filterCode = filterCode;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }
    }


}
