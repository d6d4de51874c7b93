/*
 * Builds the JSON body for fetching a cart. It carries customer, country, store and cart
 * identifiers plus the shared platform and version keys. This is the only class in the package
 * with both a getter and a setter for every field, so calling code can build a request, read any
 * value back and adjust it before Gson serializes it. All values are Strings written to fixed
 * keys.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartRequestModel {

    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    /**
     * Held as a String and written without checks. A null cart id is dropped from the JSON under
     * Gson's default settings.
     */
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("is_try")
    @Expose
    private String isTry;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    /**
     * The camelCase field tryOrderId maps to the same "try_order_id" key that other classes here
     * write from a field named try_order_id. Only the annotation decides the key.
     */
    @SerializedName("try_order_id")
    @Expose
    private String tryOrderId;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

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
     *
     * @return
     *     The countryId
     */
    public String getCountryId() {
        return countryId;
    }

    /**
     *
     * @param countryId
     *     The country_id
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public String getTryOrderId() {
        return tryOrderId;
    }

    public void setTryOrderId(String tryOrderId) {
        this.tryOrderId = tryOrderId;
    }

    /**
     * A getter exists here, unlike in most request models in this package, so the platform value
     * can be read back after it is set.
     */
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
