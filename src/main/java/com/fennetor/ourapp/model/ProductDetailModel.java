/*
 * Maps the product-view reply onto plain objects that Gson fills by reflection: the root holds a
 * header string and a Data body, Data holds the product's fields, and Price holds its regular and
 * special amounts. Callers reach a value by walking getData() and then the field's list, so a
 * single-valued field such as the name is read as getData().getProductName().get(0). Nothing is
 * computed or checked here. A key missing from the reply leaves its field null, and an empty array
 * leaves an empty list whose get(0) throws.
 */
package com.fennetor.ourapp.model;

import com.fennetor.ourapp.SimilarProductsModel;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gson model of the product-view response. Most values come as one-element lists, as the
 * wishlist's own parsing of the same endpoint reads them.
 */
public class ProductDetailModel {
    @SerializedName("header")
    private String header;
    @SerializedName("data")
    private Data data;

    public String getHeader() {
        return header;
    }

    public Data getData() {
        return data;
    }

    /**
     * Each getter returns the parsed object itself, so a caller that changes a returned list
     * changes what later callers of the same Data see.
     */
    public static class Data {
        @SerializedName("product-name")
        private ArrayList<String> productName;
        @SerializedName("product-id")
        private ArrayList<String> productId;
        @SerializedName("type")
        private ArrayList<String> type;
        @SerializedName("stock")
        private ArrayList<String> stock;
        /**
         * Each entry maps a key to a list of image URLs.
         */
        @SerializedName("product-image")
        private ArrayList<HashMap<String, ArrayList<String>>> productImage;
        @SerializedName("offer")
        private String offer;
        /**
         * Also a list, and each Price's amounts are again string lists, so a regular amount is
         * read as getPrice().get(0).getRegularPrice().get(0).
         */
        @SerializedName("price")
        private ArrayList<Price> price;
        @SerializedName("currency_symbol")
        private String currencySymbol;
        /**
         * {"attributes":[{id, label, options:[{id, label, remain_qty}]}]}, kept as JSON for the
         * size adapter.
         */
        @SerializedName("config-data")
        private JsonElement configData;
        /**
         * Kept as the reply's text rather than a boolean, so callers compare strings, and a
         * missing key reads as null.
         */
        @SerializedName("isTryFreeEligible")
        private String isTryFreeEligible;
        @SerializedName("description")
        private String description;
        @SerializedName("brands_name")
        private String brandsName;
        @SerializedName("gender_id")
        private String genderId;
        /** The kids' size chart picture and the gender id of kids' products, for the size chart. */
        @SerializedName("kids_image")
        private String kidsImage;
        @SerializedName("kids_gender_id")
        private String kidsGenderId;
        @SerializedName("Inwishlist")
        private String inwishlist;
        @SerializedName("similar_products")
        private ArrayList<SimilarProductsModel> similarProducts;

        public ArrayList<String> getProductName() {
            return productName;
        }

        public ArrayList<String> getProductId() {
            return productId;
        }

        public ArrayList<String> getType() {
            return type;
        }

        public ArrayList<String> getStock() {
            return stock;
        }

        public ArrayList<HashMap<String, ArrayList<String>>> getProductImage() {
            return productImage;
        }

        public String getOffer() {
            return offer;
        }

        public ArrayList<Price> getPrice() {
            return price;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public JsonElement getConfigData() {
            return configData;
        }

        public String getIsTryFreeEligible() {
            return isTryFreeEligible;
        }

        public String getDescription() {
            return description;
        }

        public String getBrandsName() {
            return brandsName;
        }

        public String getGenderId() {
            return genderId;
        }

        public String getKidsImage() {
            return kidsImage;
        }

        public String getKidsGenderId() {
            return kidsGenderId;
        }

        public String getInwishlist() {
            return inwishlist;
        }

        public ArrayList<SimilarProductsModel> getSimilarProducts() {
            return similarProducts;
        }
    }

    public static class Price {
        @SerializedName("regular_price")
        private ArrayList<String> regularPrice;
        @SerializedName("special_price")
        private ArrayList<String> specialPrice;

        public ArrayList<String> getRegularPrice() {
            return regularPrice;
        }

        public ArrayList<String> getSpecialPrice() {
            return specialPrice;
        }
    }
}
