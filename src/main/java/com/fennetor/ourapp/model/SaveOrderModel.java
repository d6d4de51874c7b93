/*
 * Reads the save-order reply's status text, message, new order id and date, all as strings.
 * success is compared by its text, and orderId and orderDate stay null when the reply omits them.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the save-order response. success is "true", "false", "id_limit_reached",
 * "id_has_open_order" or "id_blacklisted".
 */
public class SaveOrderModel {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_date")
    @Expose
    private String orderDate;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }
}
