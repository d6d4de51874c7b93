/*
 * Maps one product as a flat object whose public fields Gson fills directly, with no accessors. It
 * uses the same JSON keys as CategoryProductListModel.Product but has no brandsId,
 * isTryFreeEligible, fennetor_closet_icon_text_show or tag fields.
 */
package com.fennetor.new_category.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryProducts {

    @SerializedName("product_id")
    @Expose
    public String productId;
    @SerializedName("product_image")
    @Expose
    public String productImage;
    @SerializedName("regular_price")
    @Expose
    public String regularPrice;
    @SerializedName("special_price")
    @Expose
    public String specialPrice;
    @SerializedName("offer")
    @Expose
    public String offer;
    @SerializedName("product-url")
    @Expose
    public String productUrl;
    /**
     * Boxed, so an absent key leaves null, and code that tests it as a plain boolean must check
     * for null first.
     */
    @SerializedName("stock_status")
    @Expose
    public Boolean stockStatus;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("product_name")
    @Expose
    public String productName;
    @SerializedName("wishlist_item_id")
    @Expose
    public Integer wishlistItemId;
    @SerializedName("Inwishlist")
    @Expose
    public String inwishlist;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("brands_name")
    @Expose
    public String brandsName;
    @SerializedName("source_id")
    @Expose
    public String sourceId;
}
