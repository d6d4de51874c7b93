package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the move-cart response; cart_id is the new try-it-free cart.
 */
public class CommonSuccessModel {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cart_id")
    @Expose
    private String cartId;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCartId() {
        return cartId;
    }
}
