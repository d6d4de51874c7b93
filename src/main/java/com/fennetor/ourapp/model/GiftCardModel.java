/*
 * Maps the gift-data reply into a list of Result rows, each giving a product line id, a recipient
 * name, phone and description, and three option ids, all as strings filled by Gson key.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the cart gift data response (checkout/getgiftdata).
 */
public class GiftCardModel {
    /**
     * Null, not empty, when the key is missing; getResult returns this same list, so a caller's
     * edits change the model.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<Result> result;

    public ArrayList<Result> getResult() {
        return result;
    }

    /**
     * A gift card line of the cart with its recipient.
     */
    public static class Result {
        @SerializedName("child_product_id")
        @Expose
        private String child_product_id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * The three option-id keys are camelCase among snake_case ones; the annotation text must
         * keep their exact spelling, or the fields stay null.
         */
        @SerializedName("custNameOptionId")
        @Expose
        private String custNameOptionId;
        @SerializedName("mobileOptionId")
        @Expose
        private String mobileOptionId;
        @SerializedName("msgOptionId")
        @Expose
        private String msgOptionId;

        public String getChild_product_id() {
            return child_product_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDescription() {
            return description;
        }

        public String getCustNameOptionId() {
            return custNameOptionId;
        }

        public String getMobileOptionId() {
            return mobileOptionId;
        }

        public String getMsgOptionId() {
            return msgOptionId;
        }
    }
}
