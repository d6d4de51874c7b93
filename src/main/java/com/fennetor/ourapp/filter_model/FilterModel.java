/*
 * Gson binding for a filter response: the top-level filter list holds Filter entries, and each
 * entry carries an attribute code, a label, a type and a list of FilterDatum options. FilterDatum
 * also has two fields, isSelected and brandImg, without SerializedName, so a default Gson instance
 * matches them by their Java names. When never set, isSelected stays null and brandImg stays 0.
 * Getters return the stored lists themselves, so a caller that edits a returned list changes the
 * model.
 */
package com.fennetor.ourapp.filter_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterModel {
    @SerializedName("filter")
    @Expose
    private ArrayList<Filter> filter = null;

    public ArrayList<Filter> getFilter() {
        return filter;
    }

    public void setFilter(ArrayList<Filter> filter) {
        this.filter = filter;
    }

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
        private ArrayList<FilterDatum> filterData = null;

        public String getAttCode() {
            return attCode;
        }

        public void setAttCode(String attCode) {
            this.attCode = attCode;
        }

        public String getAttLabel() {
            return attLabel;
        }

        public void setAttLabel(String attLabel) {
            this.attLabel = attLabel;
        }

        public String getFilterType() {
            return filterType;
        }

        public void setFilterType(String filterType) {
            this.filterType = filterType;
        }

        public ArrayList<FilterDatum> getFilterData() {
            return filterData;
        }

        public void setFilterData(ArrayList<FilterDatum> filterData) {
            this.filterData = filterData;
        }

    }

    public static class FilterDatum {

        @SerializedName("filter_code")
        @Expose
        private String filterCode;
        @SerializedName("filter_value")
        @Expose
        private String filterValue;
        String isSelected;
        private int brandImg;

        public String getFilterCode() {
            return filterCode;
        }

        public void setFilterCode(String filterCode) {
            this.filterCode = filterCode;
        }

        public String getFilterValue() {
            return filterValue;
        }

        public void setFilterValue(String filterValue) {
            this.filterValue = filterValue;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public int getBrandImg() {
            return brandImg;
        }

        public void setBrandImg(int brandImg) {
            this.brandImg = brandImg;
        }
    }
}
