/*
 * Gathers the store, cart, email, hashkey, country and customer values into a Gson-serializable
 * object with setters only. Each field's JSON key comes from @SerializedName, so a Java field name
 * and its key can differ without changing the payload.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveOrderRequestModel {

    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    /**
     * The email is passed through as given; this class applies no format check.
     */
    @SerializedName("email")
    @Expose
    private String email;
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
       * Values left null, such as an unset platform or version, are omitted from the JSON under
       * Gson's default settings rather than written as null.
       */
      @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public void setEmail(String email) {
        this.email = email;
    }
}
