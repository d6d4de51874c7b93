/*
 * Holds one gift or redeem-code record read by Gson. Each private String field is bound to a JSON
 * key through SerializedName, and Expose marks it for a Gson instance set to exclude unexposed
 * fields.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftData {

@SerializedName("name")
@Expose
private String name;
@SerializedName("child_product_id")
@Expose
private String childProductId;
@SerializedName("customer_id")
@Expose
private String customerId;
@SerializedName("order_id")
@Expose
private String orderId;
@SerializedName("email")
@Expose
private String email;
@SerializedName("phone")
@Expose
private String phone;
/**
 * Gson matches the key strings "redemecode" and "redemestatus", so renaming these fields leaves
 * the mapping unchanged.
 */
@SerializedName("redemecode")
@Expose
private String redemecode;
@SerializedName("redemestatus")
@Expose
private String redemestatus;
@SerializedName("description")
@Expose
private String description;
@SerializedName("product_id")
@Expose
private String productId;
@SerializedName("price")
@Expose
private String price;
@SerializedName("status")
@Expose
private String status;

}
