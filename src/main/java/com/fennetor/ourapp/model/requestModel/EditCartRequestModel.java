/*
 * Builds the JSON body for changing a cart line, such as its quantity or attribute selection. Each
 * field is mapped to a key by @SerializedName. Only the last three fields also carry @Expose.
 * Calling code fills the object through its setters and can read most values back through getters
 * before Gson writes it.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditCartRequestModel {

    @SerializedName("item_id")
    private String itemId;
    @SerializedName("qty")
    private String qty;
    @SerializedName("customer_id")
    private String customerId;
    /**
     * Declared as Object, so Gson serializes whatever runtime value is stored. A Map becomes a
     * JSON object, a String becomes a JSON string, and null is omitted under default settings.
     */
    @SerializedName("super_attribute")
    private Object superAttribute;
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("hashkey")
    private String hashkey;
    @SerializedName("cart_id")
    private String cartId;
    @Expose
    @SerializedName("is_try")
    private String isTry;
    @Expose
    @SerializedName("request_platform")
    private String requestPlatform;
    @Expose
    @SerializedName("app_version")
    private String appVersion;

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     *
     * @return
     *     The itemId
     */
    public String getItemId() {
        return itemId;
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
     * @return
     *     The qty
     */
    public String getQty() {
        return qty;
    }

    /**
     *
     * @param qty
     *     The qty
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     *
     * @return
     *     The customerId
     */
    public String getCustomerId() {
        return customerId;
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
     * @return
     *     The superAttribute
     */
    public Object getSuperAttribute() {
        return superAttribute;
    }

    /**
     *
     * @param superAttribute
     *     The super_attribute
     */
    public void setSuperAttribute(Object superAttribute) {
        this.superAttribute = superAttribute;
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
     * @param storeId
     *     The store_id
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     *
     * @return
     *     The hashkey
     */
    public String getHashkey() {
        return hashkey;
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
     * @return
     *     The cartId
     */
    public String getCartId() {
        return cartId;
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
     * Returns the stored text unchanged. Null means it was never set.
     */
    public String getIsTry() {
        return isTry;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }
}
