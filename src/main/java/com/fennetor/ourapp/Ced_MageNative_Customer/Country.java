/*
 * Holds one country entry as read from JSON by Gson, where each @SerializedName annotation binds a
 * private field to a snake_case key. The Java field names can be renamed freely, but the key
 * strings must match the payload exactly. Every value, including the phone number limit, is kept
 * as a string and passed through its getter and setter unchanged. Serializable lets instances
 * travel in a Bundle or Intent.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {

    @SerializedName("label")
    private String label;

    @SerializedName("value")
    private String value;

    @SerializedName("phone_code")
    private String phoneCode;

    @SerializedName("currency_code_en")
    private String currencyCodeEn;

    @SerializedName("currency_code_ar")
    private String currencyCodeAr;

    @SerializedName("country_code")
    private String countryCode;

    /**
     * Kept as the string received, so callers that need a number must parse it themselves; a
     * missing key leaves it null.
     */
    @SerializedName("phone_number_limit")
    private String phoneNumberLimit;

    @SerializedName("country_flag_image")
    private String countryFlagImage;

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
}
