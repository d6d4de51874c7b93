/*
 * Holds one cart line item as Gson reads it from JSON, with @SerializedName mapping keys such as
 * "product-name", "sub-total" and "unit_price_without_currency" onto fields, and a nested
 * OptionsSelected type for option entries. Fields with no annotation (username, phoneNo,
 * description, the option-id fields, redeemCode, isGiftCart) are only filled from JSON when a key
 * matches the field name exactly; otherwise they are set through their setters. Many response
 * fields have getters but no setters, so only deserialization fills them.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Cart_Product_Model implements Serializable {


    public String getIsTryFreeEligible() {
        return isTryFreeEligible;
    }

    public void setIsTryFreeEligible(String isTryFreeEligible) {
        this.isTryFreeEligible = isTryFreeEligible;
    }

    @SerializedName("isTryFreeEligible")
    private String isTryFreeEligible;

    public int getUnitPriceWithoutCurrency() {
        return unitPriceWithoutCurrency;
    }

    public void setUnitPriceWithoutCurrency(int unitPriceWithoutCurrency) {
        this.unitPriceWithoutCurrency = unitPriceWithoutCurrency;
    }

    /**
     * Gson reads this as an int, so a JSON number with a fraction such as 499.5 makes parsing fail
     * rather than being rounded.
     */
    @SerializedName("unit_price_without_currency")
    @Expose
    private int unitPriceWithoutCurrency;

    public boolean isGiftCart() {
        return isGiftCart;
    }

    public void setGiftCart(boolean giftCart) {
        isGiftCart = giftCart;
    }

    /**
     * The class has the implicit no-argument constructor, so Gson runs this initializer and the
     * value stays false when the JSON has no isGiftCart key.
     */
    private boolean isGiftCart = false;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String username;

    public String getIs_wishlist() {
        return is_wishlist;
    }

    public void setIs_wishlist(String is_wishlist) {
        this.is_wishlist = is_wishlist;
    }

    @SerializedName("is_wishlist")
    @Expose
    private String is_wishlist;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    private String phoneNo;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getRegular_price() {
        return regular_price;
    }

    public void setRegular_price(String regular_price) {
        this.regular_price = regular_price;
    }

    /**
     * Special and regular prices are held as text and no arithmetic is done on them here; the int
     * unit price above is the numeric value.
     */
    @SerializedName("special_price")
    @Expose
    private String special_price;

    @SerializedName("regular_price")
    @Expose
    private String regular_price;



    /**
     * None of these four fields has a Gson annotation, so they are normally filled through their
     * setters.
     */
    private String custNameOptionId;
    private String msgOptionId;
    private String mobileOptionId;
    private String redeemCode;

    public String getCustNameOptionId() {
        return custNameOptionId;
    }

    public void setCustNameOptionId(String custNameOptionId) {
        this.custNameOptionId = custNameOptionId;
    }

    public String getMsgOptionId() {
        return msgOptionId;
    }

    public void setMsgOptionId(String msgOptionId) {
        this.msgOptionId = msgOptionId;
    }

    public String getMobileOptionId() {
        return mobileOptionId;
    }

    public void setMobileOptionId(String mobileOptionId) {
        this.mobileOptionId = mobileOptionId;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }


    /**
     * A hyphen cannot appear in a Java identifier, so the annotation maps the "product-name" key
     * to this field.
     */
    @SerializedName("product-name")
    @Expose

    private String product_name;
    @SerializedName("product_image")
    @Expose

    private String product_image;
    /**
     * Stays 0 when the key is missing, because it is a primitive.
     */
    @SerializedName("quantity")
    @Expose

    private int quantity;
    @SerializedName("sub-total")
    @Expose

    private String sub_total;
    @SerializedName("product_id")
    @Expose

    private String product_id;
    /**
     * Boxed, so it is null when the key is missing; unboxing getStock_status() straight into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("stock_status")
    @Expose

    private Boolean stock_status;
    @SerializedName("item_id")
    @Expose

    private String item_id;
    @SerializedName("product_type")
    @Expose
    private String product_type;

    @SerializedName("child_product_id")
    @Expose

    private String child_product_id;

    @SerializedName("type")
    @Expose

    private String type;
    /**
     * This list and optionsSize share the OptionsSelected element type. Each stays null, not
     * empty, when its key is absent.
     */
    @Expose
    @SerializedName("options_selected")
    private ArrayList<OptionsSelected> options_selected;

    @Expose
    @SerializedName("options_size")
    private ArrayList<OptionsSelected> optionsSize;

    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has: a map for an object,
     * a list for an array, a Double for a number, or a String.
     */
    @Expose
    @SerializedName("bundle_options")
    private Object bundle_options;

    @SerializedName("review")
    @Expose
    private int review;
    @SerializedName("review_count")
    @Expose
    private int review_count;
    /**
     * Same untyped mapping as bundle_options, so callers must check its runtime type before use.
     */
    @Expose
    @SerializedName("item_error")
    private Object item_error;

    public String getTotal_special_price() {
        return total_special_price;
    }

    public void setTotal_special_price(String total_special_price) {
        this.total_special_price = total_special_price;
    }

    /**
     * Line totals are strings like the unit prices, so they must be parsed before any comparison
     * or sum.
     */
    @SerializedName("total_special_price")
    @Expose
    private String total_special_price;

    public String getTotal_regular_price() {
        return total_regular_price;
    }

    public void setTotal_regular_price(String total_regular_price) {
        this.total_regular_price = total_regular_price;
    }

    @SerializedName("total_regular_price")
    @Expose
    private String total_regular_price;


    public String getProduct_name() {
        return product_name;
    }


    public String getProduct_image() {
        return product_image;
    }


    public int getQuantity() {
        return quantity;
    }


    public String getSub_total() {
        return sub_total;
    }


    public String getProduct_id() {
        return product_id;
    }


    public Boolean getStock_status() {
        return stock_status;
    }


    public String getItem_id() {
        return item_id;
    }


    public String getProduct_type() {
        return product_type;
    }


    public String getType() {
        return type;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it also change this item.
     */
    public ArrayList<OptionsSelected> getOptions_selected() {
        return options_selected;
    }


    public Object getBundle_options() {
        return bundle_options;
    }


    public int getReview() {
        return review;
    }


    public int getReview_count() {
        return review_count;
    }


    public Object getItem_error() {
        return item_error;
    }

    public ArrayList<OptionsSelected> getOptionsSize() {
        return optionsSize;
    }

    public void setOptionsSize(ArrayList<OptionsSelected> optionsSize) {
        this.optionsSize = optionsSize;
    }

    public String getChild_product_id() {
        return child_product_id;
    }

    public void setChild_product_id(String child_product_id) {
        this.child_product_id = child_product_id;
    }

    /**
     * Static, so Gson can create it without an outer instance. It is Serializable because the
     * outer class's lists hold it, and Java serialization needs every element to be serializable.
     */
    public static class OptionsSelected implements Serializable {
        @SerializedName("label")
        private String label;
        @SerializedName("value")
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Boxed Integer, so it is null when "option_id" is absent.
         */
        public Integer getOptionId() {
            return optionId;
        }

        public void setOptionId(Integer optionId) {
            this.optionId = optionId;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

        @SerializedName("option_id")
        private Integer optionId;

        @SerializedName("option_value")
        private String optionValue;


        public String getMaxQty() {
            return maxQty;
        }

        public void setMaxQty(String maxQty) {
            this.maxQty = maxQty;
        }

        /**
         * Kept as a String, so it must be parsed before comparing it with a numeric quantity.
         */
        @SerializedName("max_qty")
        private String maxQty;
    }

    /**
     * One of the few response fields with a setter.
     */
    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
