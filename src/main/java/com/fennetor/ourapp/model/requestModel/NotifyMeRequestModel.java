/*
 * Builds the JSON body for a notify-me request on a product. It carries contact details, the
 * product and child product ids, a message and a po_number, with store and country context. Only
 * isTry has a getter, so the other values can be set but not read back from the object. Each value
 * is a String written under its annotated key.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyMeRequestModel {

    @SerializedName("email")
    @Expose
    private String email;
    /**
     * isTry is the only field here with a getter, allowing calling code to inspect it before
     * sending.
     */
    @SerializedName("is_try")
    @Expose
    private String isTry;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * The child product id is held separately from productId, so both keys are sent when both are
     * set. A null value is simply omitted under Gson's defaults.
     */
    @SerializedName("child_product_id")
    @Expose
    private String childProductId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Sent as text under "po_number" without parsing. Any format rules belong to the caller and
     * the server.
     */
    @SerializedName("po_number")
    @Expose
    private String poNumber;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("country_id")
    @Expose
    private String countryId;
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

    public String getIsTry() {
        return isTry;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setChildProductId(String childProductId) {
        this.childProductId = childProductId;
    }

    /**
     *
     * @param email
     *     The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     *
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @param poNumber
     *     The po_number
     */
    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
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
     * @param countryId
     *     The country_id
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

}
