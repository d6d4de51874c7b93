/*
 * Gson binding for an add-to-cart response whose payload sits under a cart_id object, so CartId
 * holds the real values. These are the cart and mask ids, a success flag, a message, the
 * quantities, a second cart id and an eligibility flag. Every value, counts included, is a String,
 * so callers parse numbers themselves, and a missing key leaves null. No field has @Expose, so a
 * Gson instance that excludes unexposed fields would leave all of them null.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.SerializedName;

public class AddToCartModel {

    @SerializedName("cart_id")
    private CartId cartId;

    public CartId getCartId() {
        return cartId;
    }

    public void setCartId(CartId cartId) {
        this.cartId = cartId;
    }

    public static class CartId {
        @SerializedName("cart_id")
        private String cartId;

        @SerializedName("mask_id")
        private String maskId;

        @SerializedName("success")
        private String success;

        @SerializedName("message")
        private String message;

        /**
         * Quantities arrive as text: Integer.parseInt("3") gives 3, while a null or empty value
         * makes it throw NumberFormatException.
         */
        @SerializedName("totalQty")
        private String totalQty;

        @SerializedName("items_count")
        private String itemsCount;

        @SerializedName("tryfreeit_cart_id")
        private String tryfreeitCartId;

        @SerializedName("isTryFreeEligible")
        private String isTryFreeEligible;

        public String getIsTryFreeEligible() {
            return isTryFreeEligible;
        }

        public void setIsTryFreeEligible(String isTryFreeEligible) {
            this.isTryFreeEligible = isTryFreeEligible;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getMaskId() {
            return maskId;
        }

        public void setMaskId(String maskId) {
            this.maskId = maskId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTotalQty() {
            return totalQty;
        }

        public void setTotalQty(String totalQty) {
            this.totalQty = totalQty;
        }

        public String getItemsCount() {
            return itemsCount;
        }

        public void setItemsCount(String itemsCount) {
            this.itemsCount = itemsCount;
        }

        public String getTryfreeitCartId() {
            return tryfreeitCartId;
        }

        public void setTryfreeitCartId(String tryfreeitCartId) {
            this.tryfreeitCartId = tryfreeitCartId;
        }
    }

}
