/*
 * Holds one similar-product entry as parsed by Gson, with every value (prices, offer and flags
 * included) kept as a String. @SerializedName binds each field to its JSON key, and @Expose marks
 * it for inclusion when Gson is built to skip unannotated fields. SimilarProductListAdapter reads
 * these through the getters and may overwrite the display mode with setFennetorClosetIconTextShow.
 */
package com.fennetor.ourapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimilarProductsModel {

    /**
     * The JSON key contains a hyphen, so it cannot come from the field name and has to be given
     * here.
     */
    @SerializedName("product-url")
    @Expose
    private String productUrl;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("product_type")
    @Expose
    private String productType;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * The key and the field both keep the capitalized name Inwishlist, and the accessors are
     * getInwishlist and setInwishlist.
     */
    @SerializedName("Inwishlist")
    @Expose
    private String Inwishlist;
    @SerializedName("wishlist_item_id")
    @Expose
    private String wishlistItemId;
    @SerializedName("source_id")
    @Expose
    private String sourceId;
    @SerializedName("stock_status")
    @Expose
    private String stockStatus;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("brandsId")
    @Expose
    private String brandsId;
    @SerializedName("brands_name")
    @Expose
    private String brandsName;
    /**
     * Holds either a price string or the value "no_special". The adapter treats "no_special" as
     * meaning there is no special price and shows the regular price alone.
     */
    @SerializedName("special_price")
    @Expose
    private String specialPrice;
    @SerializedName("regular_price")
    @Expose
    private String regularPrice;
    /**
     * Holds a percentage as text. The adapter shows it as the number followed by "% " unless it is
     * null, empty, or "0" while the discount-tag setting is "1".
     */
    @SerializedName("offer")
    @Expose
    private String offer;
    /**
     * The field is named Tag with a capital letter, and its accessors are getTag and setTag.
     */
    @SerializedName("tag")
    @Expose
    private String Tag;
    /**
     * Defaults to an empty string, so an entry parsed without this key still has a non-null mode.
     * The adapter treats the empty value as unset and substitutes its own fallback.
     */
    @SerializedName("fennetor_closet_icon_text_show")
    @Expose
    private String fennetorClosetIconTextShow = "";

    /**
     * Stays null when the key is absent. The adapter treats "1" or "true" as eligible, hides the
     * row for any other non-null value, and shows the container for null.
     */
    @SerializedName("isTryFreeEligible")
    @Expose
    private String isTryFreeEligible ;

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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInwishlist() {
        return Inwishlist;
    }

    public void setInwishlist(String inwishlist) {
        Inwishlist = inwishlist;
    }

    public String getWishlistItemId() {
        return wishlistItemId;
    }

    public void setWishlistItemId(String wishlistItemId) {
        this.wishlistItemId = wishlistItemId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
        Tag = tag;
    }


    public String getIsTryFreeEligible() {
        return isTryFreeEligible;
    }

    public void setIsTryFreeEligible(String isTryFreeEligible) {
        this.isTryFreeEligible = isTryFreeEligible;
    }
}
