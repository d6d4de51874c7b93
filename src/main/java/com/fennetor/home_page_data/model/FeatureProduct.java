/*
 * Gson fills featuredProductsData from the featured_products array and turns each element into a
 * FeaturedProductData, whose eight string fields are matched by their annotated keys. Neither type
 * has setters, so the values change only when the JSON is parsed again. getFeaturedProductsData
 * returns null when the key is missing and an empty list when the array is empty.
 */
package com.fennetor.home_page_data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the featured products page (catalog/homeFeatureProduct); the list key is the
 * one the legacy parser of the same endpoint reads.
 */
public class FeatureProduct {
    @SerializedName("featured_products")
    @Expose
    private ArrayList<FeaturedProductData> featuredProductsData;

    public ArrayList<FeaturedProductData> getFeaturedProductsData() {
        return featuredProductsData;
    }

    /**
     * One featured product card.
     */
    public static class FeaturedProductData {
        /**
         * Kept as text even when numeric, so any lookup by this id compares strings.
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
         * Both prices are raw strings, so any number formatting, or comparison with special_price,
         * is left to the caller.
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
    }
}
