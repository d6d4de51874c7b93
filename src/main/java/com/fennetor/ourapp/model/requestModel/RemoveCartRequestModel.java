/*
 * Builds the JSON body for removing an item from the cart. It identifies the line by product, item
 * and cart ids together with customer, hashkey and store values. The setters fill the object, and
 * getters for most fields let calling code read values back before Gson writes each one under its
 * annotated key. The platform and version fields are set-only.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveCartRequestModel {

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    /**
     * itemId is sent alongside productId, so both are written when both are set. Any field left
     * null is omitted under Gson's default settings.
     */
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    /**
     * Sent as text, exactly as set. Unlike the identity fields, it has both a getter and a setter
     * declared late in the class.
     */
    @SerializedName("is_try")
    @Expose
    private String isTry;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    /**
     *
     * @param productId
     *     The product_id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     *
     * @param customerId
     *     The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     *
     * @param hashkey
     *     The hashkey
     */
    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    /**
     *
     * @param cartId
     *     The cart_id
     */
    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     *
     * @param itemId
     *     The item_id
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     *
     * @param storeId
     *     The store_id
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The getters return stored values unchanged, so a null from any of them means the matching
     * setter was never called.
     */
    public String getProductId() {
        return productId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getHashkey() {
        return hashkey;
    }

    public String getCartId() {
        return cartId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getIsTry() {
        return isTry;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
