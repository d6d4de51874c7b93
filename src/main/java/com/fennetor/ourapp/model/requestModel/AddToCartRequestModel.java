/*
 * Builds the JSON body for adding a product to the cart. Gson reads each private field and writes
 * it under the key named in its @SerializedName, so a Java field can be renamed but the quoted key
 * must stay as written. Callers fill the object through the setters before serializing it. Every
 * value is a String, numbers included, so each is written as a JSON string. With Gson's default
 * settings, a field left null is left out of the output rather than sent as null.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartRequestModel {

    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * Quantity is sent as text: setQty("2") gives "qty":"2". Nothing here checks that the value
     * parses as a number or is above zero.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Typed as String, so any attribute selection must be flattened into one string before it is
     * set. EditCartRequestModel in this package maps the same key to an Object field.
     */
    @SerializedName("super_attribute")
    @Expose
    private String superAttribute;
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
     * Held as free text and written exactly as set. A null here is omitted under Gson's defaults
     * instead of being sent as false or empty.
     */
    @SerializedName("is_try")
    @Expose
    private String isTry;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    /**
     * The request_platform and app_version keys recur across the request models in this package
     * with the same names, so servers can read them the same way for every call.
     */
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSuperAttribute() {
        return superAttribute;
    }

    public void setSuperAttribute(String superAttribute) {
        this.superAttribute = superAttribute;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getHashkey() {
        return hashkey;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getIsTry() {
        return isTry;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRequestPlatform() {
        return requestPlatform;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
