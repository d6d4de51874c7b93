/*
 * Holds one order line as strings straight from the JSON: ids, name, image, price fields,
 * quantity, row subtotal and a list of chosen options. Gson binds these by their @SerializedName
 * keys. The four unannotated fields have no JSON key mapping and are set through their setters.
 * Because the item travels as a Serializable extra, every field type must be serializable; String,
 * ArrayList and Option all are, and a new field of a type that is not would fail when the extra is
 * written.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One ordered item, parsed from an order view's ordered_items or built from a try-at-home order.
 * The gift card fields (user name, phone, description, redeem code) are filled by the app from
 * the gift redeem list. Passed to the track screen as a Serializable extra.
 */
public class OrderItemModel implements Serializable {
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("child_product_id")
    @Expose
    private String childProductId;
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    /**
     * Prices and quantity stay strings as received, so callers must parse them and expect null
     * when a key is missing.
     */
    @SerializedName("product_price")
    @Expose
    private String productPrice;
    @SerializedName("product_qty")
    @Expose
    private String productQty;
    /**
     * Only a getter exists, so this value comes only from deserialization.
     */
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
     * Gson leaves a missing key null rather than an empty list, so check for null before
     * iterating.
     */
    @SerializedName("option")
    @Expose
    private ArrayList<Option> option;
    private String userName;
    private String phoneNo;
    private String description;
    private String reedemCode;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getChildProductId() {
        return childProductId;
    }

    public void setChildProductId(String childProductId) {
        this.childProductId = childProductId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public String getRowsubtotal() {
        return rowsubtotal;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this item.
     */
    public ArrayList<Option> getOption() {
        return option;
    }

    public void setOption(ArrayList<Option> option) {
        this.option = option;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReedemCode() {
        return reedemCode;
    }

    public void setReedemCode(String reedemCode) {
        this.reedemCode = reedemCode;
    }

    /**
     * A chosen option of the item, e.g. its size.
     */
    public static class Option implements Serializable {
        /**
         * Of the three option fields only optionValue has a getter; the title and price are filled
         * by Gson or the setters.
         */
        @SerializedName("option_title")
        @Expose
        private String optionTitle;
        @SerializedName("option_value")
        @Expose
        private String optionValue;
        @SerializedName("option_price")
        @Expose
        private String optionPrice;

        public void setOptionTitle(String optionTitle) {
            this.optionTitle = optionTitle;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

        public void setOptionPrice(String optionPrice) {
            this.optionPrice = optionPrice;
        }
    }
}
