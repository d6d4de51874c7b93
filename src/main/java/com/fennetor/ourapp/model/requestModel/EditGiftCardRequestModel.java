/*
 * Carries an edit of a gift-card cart line as a flat set of String fields. Gson writes them under
 * snake_case keys, except the capitalised Custom key. Callers set only what they need, and Gson
 * reads the private fields by reflection. Nothing here validates or converts, and with Gson's
 * default settings a field left null is left out. Two fields, super_attribute and Custom, hold
 * JSON the caller has already turned into text, so they travel as strings inside the body rather
 * than as nested objects.
 */
package com.fennetor.ourapp.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for editing a gift card line of the cart; the keys follow the add-to-gift call.
 */
public class EditGiftCardRequestModel {
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("child_product_id")
    @Expose
    private String childProductId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Quantity is kept as text, so setQty("2") sends "qty":"2", a JSON string rather than the
     * number 2; price behaves the same way.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("po_number")
    @Expose
    private String poNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("item_id")
    @Expose
    private String itemId;
    /** JSON text {"<attribute id>": "<option id>"}. */
    @SerializedName("super_attribute")
    @Expose
    private String superAttribute;
    /** JSON text {"options": {"<option id>": value}} with name, phone and message. */
    @SerializedName("Custom")
    @Expose
    private String custom;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("request_platform")
    @Expose
    private String requestPlatform;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setChildProductId(String childProductId) {
        this.childProductId = childProductId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * The argument is stored as it is, and Gson escapes it. A value such as {"5":"9"} goes out as
     * a quoted string with its inner quotes escaped, not as an object.
     */
    public void setSuperAttribute(String superAttribute) {
        this.superAttribute = superAttribute;
    }

    /**
     * As with setSuperAttribute, the text is sent escaped inside a string. Its key is Custom with
     * a capital C, unlike every other key here, and must stay spelled that way because JSON keys
     * match case-sensitively.
     */
    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRequestPlatform(String requestPlatform) {
        this.requestPlatform = requestPlatform;
    }
}
