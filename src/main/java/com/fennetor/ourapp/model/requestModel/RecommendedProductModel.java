/*
 * Receives the cart recommendations JSON through Gson: a products array of Product cards plus
 * limit and filter, all filled by reflection during parsing. The outer class is read-only. Product
 * has getters for every field except the closet icon text, which has only a setter. A key missing
 * from the response leaves its field null, so getProducts() can return null, while an empty array
 * yields an empty list.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the cart recommendations response (checkout/cartrecommended).
 */
public class RecommendedProductModel {
    @SerializedName("products")
    @Expose
    private ArrayList<Product> products;
    /**
     * Both values arrive as text and are returned unparsed; a caller that needs a number must
     * parse limit itself.
     */
    @SerializedName("limit")
    @Expose
    private String limit;
    @SerializedName("filter")
    @Expose
    private String filter;

    public ArrayList<Product> getProducts() {
        return products;
    }

    public String getLimit() {
        return limit;
    }

    public String getFilter() {
        return filter;
    }

    /**
     * A recommended product card; keys as in the listing models.
     */
    public static class Product implements java.io.Serializable {
        /**
         * Product is Serializable, so a card can travel in an Intent or Bundle with all its String
         * fields, including any value written through the setter.
         */
        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("product_name")
        @Expose
        private String productName;
        @SerializedName("brands_name")
        @Expose
        private String brandsName;
        @SerializedName("product_image")
        @Expose
        private String productImage;
        /**
         * Prices stay as received text. Converting them, for example with Double.parseDouble, is
         * left to the caller and throws NumberFormatException on non-numeric text.
         */
        @SerializedName("regular_price")
        @Expose
        private String regularPrice;
        @SerializedName("special_price")
        @Expose
        private String specialPrice;
        @SerializedName("offer")
        @Expose
        private String offer;
        @SerializedName("tag")
        @Expose
        private String tag;
        @SerializedName("isTryFreeEligible")
        @Expose
        private String isTryFreeEligible;
        @SerializedName("fennetor_closet_icon_text_show")
        @Expose
        private String fennetorClosetIconTextShow;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getBrandsName() {
            return brandsName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getRegularPrice() {
            return regularPrice;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public String getOffer() {
            return offer;
        }

        public String getTag() {
            return tag;
        }

        public String getIsTryFreeEligible() {
            return isTryFreeEligible;
        }

        /**
         * This is the only value the app writes after parsing; it replaces whatever the response
         * carried under that key.
         */
        public void setFennetorClosetIconTextShow(String fennetorClosetIconTextShow) {
            this.fennetorClosetIconTextShow = fennetorClosetIconTextShow;
        }
    }
}
