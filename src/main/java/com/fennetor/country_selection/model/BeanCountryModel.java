/*
 * Holds the country list that Gson builds from a JSON object whose "country" array maps to a list
 * of Country entries. Each Country field is read from the JSON key named in its SerializedName
 * annotation. The Expose annotations only take effect when the Gson instance is built to exclude
 * fields without them. isSelected has neither annotation, so it is meant as screen-side state set
 * through setSelected rather than a value from the feed.
 */
package com.fennetor.country_selection.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanCountryModel {

    /**
     * Starts as null and stays null when the JSON has no "country" key, so callers must check for
     * null before iterating.
     */
    @SerializedName("country")
    @Expose
    private ArrayList<Country> country = null;

    /**
     * Returns the stored list itself, so anything a caller adds, removes or reorders changes this
     * model too.
     */
    public ArrayList<Country> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<Country> country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // ArrayList's toString calls Country.toString on each entry, so this prints every field of
        // every country.
        return "BeenCountryModel{" +
                "country=" + country +
                '}';
    }

    /**
     * One country entry. Every field is a String, so values such as limits or order amounts arrive
     * as text, and any comparison or arithmetic needs the caller to parse them and handle null or
     * malformed input.
     */
    public static class Country {

        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("phone_code")
        @Expose
        private String phoneCode;

        @SerializedName("currency_code_en")
        @Expose
        private String currencyCodeEn;
        @SerializedName("currency_code_ar")
        @Expose
        private String currencyCodeAr;
        @SerializedName("country_code")
        @Expose
        private String countryCode;
        @SerializedName("phone_number_limit")
        @Expose
        private String phoneNumberLimit;
        @SerializedName("country_flag_image")
        @Expose
        private String countryFlagImage;
        @SerializedName("label_ar")
        @Expose
        private String labelAr;
        @SerializedName("extrafee_minimum_order_amount")
        @Expose
        private String extrafeeMinimumOrderAmount;
        /**
         * The JSON key keeps its capitalised spelling, and the field and accessor names match it
         * exactly.
         */
        @SerializedName("CODDisableAfterTotal")
        @Expose
        private String CODDisableAfterTotal;
        /**
         * Defaults to false for every newly built entry. A list screen can set it to mark the
         * chosen country without touching the parsed data.
         */
        private boolean isSelected=false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        public void setPhoneCode(String phoneCode) {
            this.phoneCode = phoneCode;
        }

        public String getCurrencyCodeEn() {
            return currencyCodeEn;
        }

        public void setCurrencyCodeEn(String currencyCodeEn) {
            this.currencyCodeEn = currencyCodeEn;
        }

        public String getCurrencyCodeAr() {
            return currencyCodeAr;
        }

        public void setCurrencyCodeAr(String currencyCodeAr) {
            this.currencyCodeAr = currencyCodeAr;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getPhoneNumberLimit() {
            return phoneNumberLimit;
        }

        public void setPhoneNumberLimit(String phoneNumberLimit) {
            this.phoneNumberLimit = phoneNumberLimit;
        }

        public String getCountryFlagImage() {
            return countryFlagImage;
        }

        public void setCountryFlagImage(String countryFlagImage) {
            this.countryFlagImage = countryFlagImage;
        }

        public String getLabelAr() {
            return labelAr;
        }

        public void setLabelAr(String labelAr) {
            this.labelAr = labelAr;
        }

        public String getExtrafeeMinimumOrderAmount() {
            return extrafeeMinimumOrderAmount;
        }

        public void setExtrafeeMinimumOrderAmount(String extrafeeMinimumOrderAmount) {
            this.extrafeeMinimumOrderAmount = extrafeeMinimumOrderAmount;
        }

        public String getCODDisableAfterTotal() {
            return CODDisableAfterTotal;
        }

        public void setCODDisableAfterTotal(String CODDisableAfterTotal) {
            this.CODDisableAfterTotal = CODDisableAfterTotal;
        }

        /**
         * Includes isSelected as well as every parsed field, so logged output shows selection
         * state alongside the data.
         */
        @Override
        public String toString() {
            return "Country{" +
                    "label='" + label + '\'' +
                    ", labelAr='" + labelAr + '\'' +
                    ", value='" + value + '\'' +
                    ", phoneCode='" + phoneCode + '\'' +
                    ", currencyCodeEn='" + currencyCodeEn + '\'' +
                    ", currencyCodeAr='" + currencyCodeAr + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", phoneNumberLimit='" + phoneNumberLimit + '\'' +
                    ", countryFlagImage='" + countryFlagImage + '\'' +
                    ", extrafeeMinimumOrderAmount='" + extrafeeMinimumOrderAmount + '\'' +
                    ", CODDisableAfterTotal='" + CODDisableAfterTotal + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }
}
