package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the account menu (checkout/mobileMenu).
 */
public class MenuListing {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    public ArrayList<Data> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One account menu entry; the screens read the fields directly. is_login "1" hides the entry
     * from guests; isViewType "1" is a header and "2" a link; redirectTo selects the target screen.
     */
    public static class Data {
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("is_view_type")
        @Expose
        public String isViewType;
        @SerializedName("is_login")
        @Expose
        public String is_login;
        @SerializedName("sort")
        @Expose
        public String sort;
        @SerializedName("redirect_to")
        @Expose
        public String redirectTo;
        @SerializedName("category_name")
        @Expose
        public String categoryName;
        @SerializedName("reference_id")
        @Expose
        public String referenceId;
        @SerializedName("image_url")
        @Expose
        public String imageUrl;
        @SerializedName("tags")
        @Expose
        public String tags;
    }
}
