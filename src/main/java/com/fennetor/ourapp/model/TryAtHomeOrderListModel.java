/*
 * Maps the try-at-home order list as a Data wrapper holding status, message, the orders as
 * Order_Data_Model entries and a total count. Read status before orderdata, because with
 * "no_order" or "false" the list may be absent and then null.
 */
package com.fennetor.ourapp.model;

import com.fennetor.ourapp.Ced_MageNative_Orders.Order_Data_Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the try-at-home order list (customer/order with is_try).
 */
public class TryAtHomeOrderListModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * status is "no_order", "false" or another value with orders.
     */
    public static class Data {
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("orderdata")
        @Expose
        private ArrayList<Order_Data_Model> orderdata;
        /**
         * An int, so a missing total_count reads as 0; it is the reply's own count, separate from
         * the size of orderdata.
         */
        @SerializedName("total_count")
        @Expose
        private int totalCount;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public ArrayList<Order_Data_Model> getOrderdata() {
            return orderdata;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
