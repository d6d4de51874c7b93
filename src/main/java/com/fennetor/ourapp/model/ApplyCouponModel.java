package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the coupon apply/remove response: {"cart_id": {"success", "message"}}.
 */
public class ApplyCouponModel {
    @SerializedName("cart_id")
    @Expose
    private CartId cartId;

    public CartId getCartId() {
        return cartId;
    }

    /**
     * success is "true" or "false".
     */
    public static class CartId {
        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("message")
        @Expose
        private String message;

        public String getSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
