/*
 * Holds one row of the order-listing response as parsed by Gson. The same class covers two record
 * shapes: orders, with order_id, number, date, total_amount, order_status and flags, and returns,
 * with id, return_id, status, created_at and updated_at. Callers decide which shape a row is by
 * whether id is null. All fields are strings except the two Integer flags, so callers compare text
 * such as "1" or "true" rather than booleans.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order_Data_Model {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("return_id")
    private String return_id;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("created_at")
    private String created_at;
    @Expose
    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("is_keepreturn_done")
    private Integer isKeepreturnDone;

    public Integer getIsKeepreturnDone() {
        return isKeepreturnDone;
    }

    public void setIsKeepreturnDone(Integer isKeepreturnDone) {
        this.isKeepreturnDone = isKeepreturnDone;
    }

    /**
     * Id of a return record; the listing row holder treats a null here as an ordinary order.
     */
    public String get_id() {
        return id;
    }

    public String getReturn_id() {
        return return_id;
    }

    /**
     * Reads the same status field as getStatus, under a second name.
     */
    public String getstatus_id() {
        return status;
    }

    public String getupdated_at_id() {
        return updated_at;
    }

    public String getcreated_at_id() {
        return created_at;
    }

    @Expose
    @SerializedName("total_amount")
    private String total_amount;
    @Expose
    @SerializedName("order_status")
    private String order_status;
    @Expose
    @SerializedName("ship_to")
    private String ship_to;
    @Expose
    @SerializedName("order_id")
    private String order_id;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("is_order_complete")
    private Integer is_order_complete;
    /**
     * Kept as text; the listing shows the cancel button only for the exact value "true".
     */
    @Expose
    @SerializedName("is_cancel")
    private String isCancel;

    /**
     * Kept as text; the listing treats only the exact value "1" as a try-at-home order.
     */
    @Expose
    @SerializedName("isTryFreeEligible")
    private String isTryFreeEligible;


    public String getOrder_id() {
        return order_id;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getShip_to() {
        return ship_to;
    }

    public Integer getIs_order_complete() {
        return is_order_complete;
    }

    public void setIs_order_complete(Integer is_order_complete) {
        this.is_order_complete = is_order_complete;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsTryFreeEligible() {
        return isTryFreeEligible;
    }

    public void setIsTryFreeEligible(String isTryFreeEligible) {
        this.isTryFreeEligible = isTryFreeEligible;
    }
}
