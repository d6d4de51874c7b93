/*
 * Carries the product, customer and store keys for a wishlist add as a Gson-mapped object. It has
 * only setters, so once filled, its values can be read back only from the JSON that Gson produces.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToWishlistRequestModel {

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * Like every field here, the hashkey value is sent as it was set, with no checking or
     * transformation in this class.
     */
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
