/*
 * Maps the view-cart reply onto a tree of plain holders that Gson fills by their @SerializedName
 * keys; none of them holds logic beyond getters. The top level carries the status, a message, the
 * cart Data and the RecommendedProducts. Data in turn nests the Total rows, the TryFree counters,
 * the DefaultAddress and a map of ProductsLayerModel rows, each holding ProductsItem cards. Every
 * class here implements Serializable so the whole tree can travel as one object, which also needs
 * the element types taken from other packages to be serializable whenever their lists hold
 * elements. Absent keys leave references null and primitive fields at 0 or false, so callers check
 * for null before walking down the tree.
 */
package com.fennetor.ourapp.model;

import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.model.requestModel.RecommendedProductModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Gson model of the view-cart response (viewcart), element 0 of the returned array. It is also
 * passed between screens as JSON and as a Serializable extra. Keys the legacy org.json callers read
 * are exact; the others follow the snake_case form of the getter names.
 */
public class CartListModel implements Serializable {
    /** "true" or "false". */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key; getData() hands back this same object, so callers check
     * it before reading any cart field.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Null when the reply lacks the key; only the limit and products of RecommendedProducts have
     * getters, and the rest is read through public fields.
     */
    @SerializedName("recommended_products")
    @Expose
    private RecommendedProducts recommendedProducts;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public RecommendedProducts getRecommendedProducts() {
        return recommendedProducts;
    }

    /**
     * The cart itself. Amounts "..._without_currency" are plain numbers as strings.
     */
    public static class Data implements Serializable {
        /**
         * Each element is parsed with the keys of Cart_Product_Model; the list is null rather than
         * empty when the key is missing.
         */
        @SerializedName("products")
        @Expose
        private ArrayList<Cart_Product_Model> products;
        /**
         * A list although one totals row is expected; take element 0 only after checking that the
         * list is non-null and non-empty, or get an IndexOutOfBoundsException.
         */
        @SerializedName("total")
        @Expose
        private ArrayList<Total> total;
        /**
         * A string like MoveCartParam's cart_id, so it can be passed to that request without
         * conversion.
         */
        @SerializedName("cart_id")
        @Expose
        private String cartId;
        @SerializedName("grandtotal")
        @Expose
        private String grandtotal;
        /**
         * Parse with Double.parseDouble: "125.50" gives 125.5, an empty string throws
         * NumberFormatException and a null throws NullPointerException.
         */
        @SerializedName("grandtotal_without_currency")
        @Expose
        private String grandtotalWithoutCurrency;
        /**
         * Parsed the same way as the current total; e.g. "150.00" against "120.00" gives a
         * difference of 30.0.
         */
        @SerializedName("oldgrandtotal_without_currency")
        @Expose
        private String oldgrandtotalWithoutCurrency;
        @SerializedName("fulltotal_without_currency")
        @Expose
        private String fulltotal_without_currency;
        @SerializedName("amounttopay_without_currency")
        @Expose
        private String amounttopay_without_currency;
        @SerializedName("coupon")
        @Expose
        private String coupon;
        /**
         * The key is spelled "counpon" in the annotation; Gson matches keys exactly, so changing
         * that text would leave the field null.
         */
        @SerializedName("counpon_code_amount")
        @Expose
        private String counponCodeAmount;
        /**
         * Primitive, so a reply without the key reads as false rather than null.
         */
        @SerializedName("discount")
        @Expose
        private boolean discount;
        @SerializedName("store_credit")
        @Expose
        private String storeCredit;
        @SerializedName("store_creditwithoutcurrency")
        @Expose
        private String storeCreditwithoutcurrency;
        @SerializedName("applied_storecredit_with_currency")
        @Expose
        private String applied_storecredit_with_currency;
        @SerializedName("applied_storecredit_without_currency")
        @Expose
        private String applied_storecredit_without_currency;
        @SerializedName("shipping_charge_new")
        @Expose
        private String shippingChargeNew;
        /**
         * Boxed, so unlike the primitive fields it stays null when the key is absent; unboxing the
         * result of getCodCharge() into a double then throws NullPointerException.
         */
        @SerializedName("cod_charge")
        @Expose
        private Double codCharge;
        /** -1 when free shipping does not apply. */
        @SerializedName("free_shipping_remaining")
        @Expose
        private double freeShippingRemaining;
        @SerializedName("do_strike")
        @Expose
        private String doStrike;
        @SerializedName("strike_value")
        @Expose
        private String strikeValue;
        @SerializedName("to_be_charge_value")
        @Expose
        private String toBeChargeValue;
        /**
         * Primitive int; a reply without the key gives 0.
         */
        @SerializedName("items_qty")
        @Expose
        private int itemsQty;
        @SerializedName("skip_address")
        @Expose
        private String skipAddress;
        @SerializedName("is_user_verified")
        @Expose
        private String isUserVerified;
        @SerializedName("is_try_free_eligable")
        @Expose
        private String is_try_free_eligable;
        /** 1 when cash on delivery is offered for the country. */
        @SerializedName("is_cod_enable_for_country")
        @Expose
        private int isCodEnableForCountry;
        @SerializedName("reward_point_with_currency")
        @Expose
        private String rewardPointWithCurrency;
        @SerializedName("reward_point_without_currency")
        @Expose
        private String rewardPointWithoutCurrency;
        @SerializedName("total_earned_points")
        @Expose
        private String totalEarnedPoints;
        @SerializedName("try_free_order_limit")
        @Expose
        private String try_free_order_limit;
        @SerializedName("is_id_blacklist")
        @Expose
        private boolean is_id_blacklist;
        /**
         * The same key appears in ProductsLayerModel and RecommendedProducts; each level is filled
         * from its own object in the reply, so the three values are independent.
         */
        @SerializedName("fennetor_closet_icon_text_show")
        @Expose
        private String fennetorClosetIconTextShow;
        /**
         * Public with no getter, like chargeNoteDesc; both are read directly and are null when
         * their keys are missing.
         */
        @SerializedName("charge_note_title")
        @Expose
        public String chargeNoteTitle;
        @SerializedName("charge_note_desc")
        @Expose
        public String chargeNoteDesc;
        /**
         * Keys are the property names of the reply's product_layers object, each value parsed as a
         * ProductsLayerModel; a missing key leaves the whole map null.
         */
        @SerializedName("product_layers")
        @Expose
        private Map<String, ProductsLayerModel> productLayers;
        /**
         * Null when absent; the counters inside are strings and must be parsed before any
         * arithmetic.
         */
        @SerializedName("try_free")
        @Expose
        private TryFree tryFree;
        /**
         * A usable address needs both a non-null object and an entityId other than "0".
         */
        @SerializedName("default_address")
        @Expose
        private DefaultAddress defaultAddress;
        /**
         * Distinct from CartListModel's own success: Gson fills each from its own level, so the
         * two can disagree.
         */
        @SerializedName("success")
        @Expose
        private String success;

        /**
         * Returns the live list, not a copy, so a caller that removes a line changes what every
         * later reader of this object sees.
         */
        public ArrayList<Cart_Product_Model> getProducts() {
            return products;
        }

        public ArrayList<Total> getTotal() {
            return total;
        }

        public String getCartId() {
            return cartId;
        }

        public String getGrandtotal() {
            return grandtotal;
        }

        public String getGrandtotalWithoutCurrency() {
            return grandtotalWithoutCurrency;
        }

        public String getOldgrandtotalWithoutCurrency() {
            return oldgrandtotalWithoutCurrency;
        }

        public String getFulltotal_without_currency() {
            return fulltotal_without_currency;
        }

        public String getAmounttopay_without_currency() {
            return amounttopay_without_currency;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getCounponCodeAmount() {
            return counponCodeAmount;
        }

        public boolean getDiscount() {
            return discount;
        }

        public String getStoreCredit() {
            return storeCredit;
        }

        public String getStoreCreditwithoutcurrency() {
            return storeCreditwithoutcurrency;
        }

        public String getApplied_storecredit_with_currency() {
            return applied_storecredit_with_currency;
        }

        public String getApplied_storecredit_without_currency() {
            return applied_storecredit_without_currency;
        }

        public String getShippingChargeNew() {
            return shippingChargeNew;
        }

        public Double getCodCharge() {
            return codCharge;
        }

        /**
         * A reply without the key leaves 0.0 here, not the -1 marker, so a check for -1 alone
         * counts a missing value as applicable.
         */
        public double getFreeShippingRemaining() {
            return freeShippingRemaining;
        }

        public String getDoStrike() {
            return doStrike;
        }

        public String getStrikeValue() {
            return strikeValue;
        }

        public String getToBeChargeValue() {
            return toBeChargeValue;
        }

        public int getItemsQty() {
            return itemsQty;
        }

        public String getSkipAddress() {
            return skipAddress;
        }

        public String getIsUserVerified() {
            return isUserVerified;
        }

        public String getIs_try_free_eligable() {
            return is_try_free_eligable;
        }

        /**
         * A reply without the key leaves 0, which a comparison with 1 reads as not offered.
         */
        public int getIsCodEnableForCountry() {
            return isCodEnableForCountry;
        }

        public String getRewardPointWithCurrency() {
            return rewardPointWithCurrency;
        }

        public String getRewardPointWithoutCurrency() {
            return rewardPointWithoutCurrency;
        }

        public String getTotalEarnedPoints() {
            return totalEarnedPoints;
        }

        public String getTry_free_order_limit() {
            return try_free_order_limit;
        }

        public boolean isIs_id_blacklist() {
            return is_id_blacklist;
        }

        /**
         * The only setter in Data; it changes this instance alone, and the new value travels with
         * the object only if it is serialized after the call.
         */
        public void setIs_id_blacklist(boolean is_id_blacklist) {
            this.is_id_blacklist = is_id_blacklist;
        }

        public String getFennetorClosetIconTextShow() {
            return fennetorClosetIconTextShow;
        }

        /**
         * Returns the live map, so edits by a caller change this model too.
         */
        public Map<String, ProductsLayerModel> getProductLayers() {
            return productLayers;
        }

        public TryFree getTryFree() {
            return tryFree;
        }

        public DefaultAddress getDefaultAddress() {
            return defaultAddress;
        }

        public String getSuccess() {
            return success;
        }
    }

    /**
     * Totals row: data.total[0].
     */
    public static class Total implements Serializable {
        @SerializedName("amounttopay")
        @Expose
        private String amounttopay;
        @SerializedName("tax_amount")
        @Expose
        private String taxAmount;
        @SerializedName("discount_amount")
        @Expose
        private String discountAmount;
        @SerializedName("discount_value_without_currency")
        @Expose
        private String discountValueWithoutCurrency;

        public String getAmounttopay() {
            return amounttopay;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getDiscountValueWithoutCurrency() {
            return discountValueWithoutCurrency;
        }
    }

    /**
     * Try-it-free counters of the customer; amounts are numeric strings.
     */
    public static class TryFree implements Serializable {
        @SerializedName("total_try_it_count")
        @Expose
        private String totalTryItCount;
        @SerializedName("remaining_try_it_count")
        @Expose
        private String remainingTryItCount;
        @SerializedName("total_amount_limit")
        @Expose
        private String totalAmountLimit;
        @SerializedName("used_amount_limit")
        @Expose
        private String usedAmountLimit;
        /**
         * Supplied by the server, not derived here: with total "500" and used "200" a consistent
         * reply sends "300", but nothing in this class checks that.
         */
        @SerializedName("remaining_amount_limit")
        @Expose
        private String remainingAmountLimit;

        public String getTotalTryItCount() {
            return totalTryItCount;
        }

        public String getRemainingTryItCount() {
            return remainingTryItCount;
        }

        public String getTotalAmountLimit() {
            return totalAmountLimit;
        }

        public String getUsedAmountLimit() {
            return usedAmountLimit;
        }

        public String getRemainingAmountLimit() {
            return remainingAmountLimit;
        }
    }

    /**
     * The default shipping address; callers read the fields directly. entityId "0" means none.
     */
    public static class DefaultAddress implements Serializable {
        /**
         * A string, so compare "0" with equals; a null entityId from a missing key is a separate
         * case from "0".
         */
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("firstname")
        @Expose
        public String firstname;
        @SerializedName("lastname")
        @Expose
        public String lastname;
        @SerializedName("street")
        @Expose
        public String street;
        @SerializedName("neighbour_name")
        @Expose
        public String neighbourName;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("telephone")
        @Expose
        public String telephone;
    }

    /**
     * One product layer of the cart screen: a titled row of products with a "see all" tag filter.
     */
    public static class ProductsLayerModel implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;
        /** Numeric string: more products than this show the "more" tile. */
        @SerializedName("limit")
        @Expose
        private String limit;
        @SerializedName("filter")
        @Expose
        private String filter;
        @SerializedName("fennetor_closet_icon_text_show")
        @Expose
        private String fennetorClosetIconTextShow;
        /**
         * Uses this file's ProductsItem, whereas RecommendedProducts holds
         * RecommendedProductModel.Product, so cards from the two lists do not share a type.
         */
        @SerializedName("products")
        @Expose
        private ArrayList<ProductsItem> products;

        public String getTitle() {
            return title;
        }

        /**
         * Parse before comparing: with limit "6", eight products show the more tile and six do
         * not; Integer.parseInt throws NumberFormatException on an empty or non-numeric string.
         */
        public String getLimit() {
            return limit;
        }

        public String getFilter() {
            return filter;
        }

        public String getFennetorClosetIconTextShow() {
            return fennetorClosetIconTextShow;
        }

        public ArrayList<ProductsItem> getProducts() {
            return products;
        }
    }

    /**
     * Products offered on the empty cart; the fields are read directly.
     */
    public static class RecommendedProducts implements Serializable {
        /**
         * An int here but a numeric string in ProductsLayerModel, although both come from a limit
         * key; absence gives 0.
         */
        @SerializedName("limit")
        @Expose
        public int limit;
        @SerializedName("filter")
        @Expose
        public String filter;
        @SerializedName("fennetor_closet_icon_text_show")
        @Expose
        public String fennetorClosetIconTextShow;
        /**
         * The element type comes from the request-model package and must be Serializable for this
         * class to serialize while the list holds elements.
         */
        @SerializedName("products")
        @Expose
        public ArrayList<RecommendedProductModel.Product> products;

        public int getLimit() {
            return limit;
        }

        public ArrayList<RecommendedProductModel.Product> getProducts() {
            return products;
        }
    }

    /**
     * A recommended product card; keys as in the listing models (HomeBaseModel product_data).
     */
    public static class ProductsItem implements Serializable {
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
        @SerializedName("regular_price")
        @Expose
        private String regularPrice;
        /** "no_special" when the product has no special price. */
        @SerializedName("special_price")
        @Expose
        private String specialPrice;
        @SerializedName("offer")
        @Expose
        private String offer;
        @SerializedName("tag")
        @Expose
        private String tag;
        /**
         * A camelCase key among snake_case ones; the annotation must keep this exact spelling to
         * match the reply.
         */
        @SerializedName("isTryFreeEligible")
        @Expose
        private String isTryFreeEligible;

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

        /**
         * Compare with "no_special" before parsing as a price, since parsing that marker as a
         * number throws NumberFormatException.
         */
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
    }
}
