package com.fennetor.ourapp.filter_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the listing filters (the "filter" arrays of catalog/productattributelist and
 * of the product listings).
 */
public class FilterNewModel {

    /**
     * One filter attribute. filterType: "1" price, "2" size, "3" brand, "4"/"9" type, "5" gender,
     * "6" colour, "8"/"10" category, "11" level-2 category, other values a dynamic filter.
     */
    public static class Filter {
        @SerializedName("att_code")
        @Expose
        private String attCode;
        @SerializedName("att_label")
        @Expose
        private String attLabel;
        @SerializedName("filter_type")
        @Expose
        private String filterType;
        @SerializedName("filter_data")
        @Expose
        private ArrayList<FilterDatum> filterData;

        public String getAttCode() {
            return attCode;
        }

        public String getAttLabel() {
            return attLabel;
        }

        public String getFilterType() {
            return filterType;
        }

        public ArrayList<FilterDatum> getFilterData() {
            return filterData;
        }
    }

    /**
     * One option of a filter: FilterModel's option with the listing's id, label, image and price
     * range. isSelected ("1"/"0") is the screen's selection state.
     */
    public static class FilterDatum extends FilterModel.FilterDatum {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("filter_img")
        @Expose
        private String filter_img;
        @SerializedName("filter_label")
        @Expose
        private String filter_label;
        @SerializedName("min_price")
        @Expose
        private String minPrice;
        @SerializedName("max_price")
        @Expose
        private String maxPrice;

        public String getId() {
            return id;
        }

        public String getFilter_img() {
            return filter_img;
        }

        public String getFilter_label() {
            return filter_label;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }
    }
}
