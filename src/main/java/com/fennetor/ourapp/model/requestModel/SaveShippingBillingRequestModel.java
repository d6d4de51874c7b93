/*
 * Packs an address id and cart id together with store, customer, country, hashkey, is_try,
 * platform and version values into one Gson-mapped object. Only customerId can be read back; every
 * other field has a setter alone, so code that needs those values after filling them must keep its
 * own copy.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveShippingBillingRequestModel {

    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("address_id")
    @Expose
    private String addressId;

    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * is_try is held as a String, so the caller chooses its exact text and Gson writes it quoted.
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

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * This is the only getter in the class, letting callers read back the customer id after it is
     * set.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }
}
