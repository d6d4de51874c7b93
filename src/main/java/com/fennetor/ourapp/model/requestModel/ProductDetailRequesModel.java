/*
 * Builds the request for product details. It pairs a product id or EAN with customer, vendor,
 * store, country and hashkey values. The class is set-only, and each field maps to a fixed key.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailRequesModel {

    /**
     * The key is the mixed-case "prodID", unlike the snake_case keys around it, so it must be kept
     * exactly as annotated.
     */
    @SerializedName("prodID")
    @Expose
    private String prodID;
    /**
     * Both ean and prodID can be set. Each non-null value is sent, and this class does not enforce
     * that only one of them is used.
     */
    @SerializedName("ean")
    @Expose
    private String ean;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * vendorId has a setter placed last but is declared among the other fields. The position of a
     * setter has no effect on serialization.
     */
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("hashkey")
    @Expose
    private String hashkey;
    @SerializedName("country_id")
    @Expose
    private String countryId;

    /**
     * 
     * @param prodID
     *     The prodID
     */
    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    /**
     * 
     * @param ean
     *     The ean
     */
    public void setEan(String ean) {
        this.ean = ean;
    }

    /**
     *
     * @param customerId
     *     The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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
     * @param countryId
     *     The country_id
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }
}
