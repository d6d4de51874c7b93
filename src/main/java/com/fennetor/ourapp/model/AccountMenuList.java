/*
 * Gson binding for an account menu response: a status string and a list of Orderdatum entries.
 * Each entry has a view type, an enable flag, a sort key, labels in two languages, a redirect
 * target and a login requirement.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountMenuList {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("orderdata")
    @Expose
    public ArrayList<Orderdatum> orderData = null;

    public static class Orderdatum {


        @SerializedName("is_view_type")
        @Expose
        public String isViewType;

        @SerializedName("is_enable")
        @Expose
        public Integer isEnable;

        @SerializedName("sort")
        @Expose
        public Integer sort;

        @SerializedName("label_ar")
        @Expose
        public String labelAr;

        @SerializedName("label_en")
        @Expose
        public String labelEn;

        @SerializedName("redirect_to")
        @Expose
        public String redirectTo;

        @SerializedName("is_require_login")
        @Expose
        public String isRequireLogin;

    }
}
