/*
 * Gson binding for a remove-from-cart response: a success flag, grand total, item count and
 * message. All are Strings that stay null when their key is missing.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.SerializedName;

public class RemoveCartModel {

    @SerializedName("success")
    private String success;

    /**
     * The total arrives as text, so the caller does any number parsing or formatting.
     */
    @SerializedName("grand_total")
    private String grandTotal;

    @SerializedName("items_count")
    private String itemsCount;

    @SerializedName("message")
    private String message;

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
