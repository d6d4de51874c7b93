/*
 * Maps a return/exchange request's order onto a header of number, status and date plus a list of
 * OrderedItem entries, each with its own list of Option values. Gson fills every field by
 * reflection. All amounts and counts arrive as strings, so any arithmetic needs parsing first. A
 * missing key leaves its field null, so an absent ordered_items array gives a null list, not an
 * empty one.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a return/exchange request's order; keys as in the order view.
 */
public class ReturnExchangeOrderDetailModel {
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("orderdate")
    @Expose
    private String orderdate;
    /**
     * Null when the reply omits ordered_items; an empty array gives an empty list instead.
     */
    @SerializedName("ordered_items")
    @Expose
    private ArrayList<OrderedItem> orderedItems;

    public String getNumber() {
        return number;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public ArrayList<OrderedItem> getOrderedItems() {
        return orderedItems;
    }

    /**
     * One item of the order; the gift card fields name its recipient.
     */
    public static class OrderedItem {
        @SerializedName("product_name")
        @Expose
        private String productName;
        @SerializedName("product_image")
        @Expose
        private String productImage;
        /**
         * Quantity and amounts are text as sent, for example "2" and "149.00", so parse them
         * before comparing or adding.
         */
        @SerializedName("product_qty")
        @Expose
        private String productQty;
        @SerializedName("rowsubtotal")
        @Expose
        private String rowsubtotal;
        @SerializedName("regular_price")
        @Expose
        private String regularPrice;
        @SerializedName("special_price")
        @Expose
        private String specialPrice;
        /**
         * Null when the item has no option key; each Option carries only its display value.
         */
        @SerializedName("option")
        @Expose
        private ArrayList<Option> option;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("phone_no")
        @Expose
        private String phoneNo;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * The key is matched exactly as spelt here; changing this string, rather than the Java
         * name, would leave the code null on every parse.
         */
        @SerializedName("reedem_code")
        @Expose
        private String reedemCode;

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductQty() {
            return productQty;
        }

        public String getRowsubtotal() {
            return rowsubtotal;
        }

        public String getRegularPrice() {
            return regularPrice;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public ArrayList<Option> getOption() {
            return option;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getDescription() {
            return description;
        }

        public String getReedemCode() {
            return reedemCode;
        }

        /**
         * A chosen option of the item, e.g. its size.
         */
        public static class Option {
            @SerializedName("option_value")
            @Expose
            private String optionValue;

            public String getOptionValue() {
                return optionValue;
            }
        }
    }
}
