/*
 * Builds the JSON body for applying or removing a coupon on a cart. Each field maps to a fixed key
 * through @SerializedName. The setters fill the object before Gson serializes it, and the getters
 * let calling code read back what was set. All values are Strings and are written as JSON strings.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyCouponRequestModel {

    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * Sent as text, exactly as set. This class does nothing else with the value, so whatever it
     * means is decided by the caller and the server.
     */
    @SerializedName("remove")
    @Expose
    private String remove;
    /**
     * The field and its accessors use snake_case, as in getIs_try, while the JSON key is fixed by
     * the annotation. Renaming the field changes the accessor names but not the key that is sent.
     */
    @SerializedName("is_try")
    @Expose
    private String is_try;
    /**
     * This maps to the same "try_order_id" key that CartRequestModel writes from a field named
     * tryOrderId. Field names differ between classes, but the wire key is the same.
     */
    @SerializedName("try_order_id")
    @Expose
    private String try_order_id;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    /**
     *
     * @return
     *     The productId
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

    /**
     *
     * @return
     *     The storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     *
     * @return
     *     The couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }

    public String getRemove() {
        return remove;
    }

    public String getIs_try() {
        return is_try;
    }

    public void setIs_try(String is_try) {
        this.is_try = is_try;
    }

    public String getTry_order_id() {
        return try_order_id;
    }

    public void setTry_order_id(String try_order_id) {
        this.try_order_id = try_order_id;
    }

    public void setRemove(String remove) {
        this.remove = remove;
    }

    /**
     *
     * @param couponCode
     *     The coupon_code
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }
    /**
     * requestPlatform and appVersion have setters but no getters in this class. They are written
     * to JSON but cannot be read back from the object.
     */
    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
