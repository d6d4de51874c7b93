/*
 * Maps the return/exchange request list as a data wrapper whose orderdata array becomes Orderdatum
 * entries, each holding id, date, status and total as strings. Callers read
 * getData().getOrderdata(). Either step can be null when the reply lacks data or orderdata.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the return/exchange request list.
 */
public class ReturnExchangeRequestListModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The requests.
     */
    public static class Data {
        @SerializedName("orderdata")
        @Expose
        private ArrayList<Orderdatum> orderdata;

        public ArrayList<Orderdatum> getOrderdata() {
            return orderdata;
        }
    }

    /**
     * One return/exchange request; keys as in the order list (Order_Data_Model).
     */
    public static class Orderdatum {
        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("order_status")
        @Expose
        private String orderStatus;
        /**
         * Stored as the reply's string, so summing totals means parsing each one first.
         */
        @SerializedName("total_amount")
        @Expose
        private String totalAmount;

        public String getOrderId() {
            return orderId;
        }

        public String getDate() {
            return date;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
