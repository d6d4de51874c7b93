/*
 * Stores one country record in Realm: English and Arabic labels, phone code and number limit,
 * per-language currency codes, flag image, order-amount thresholds kept as strings, and a
 * selection flag. countryCode is the primary key, so RealmManager's copyToRealmOrUpdate replaces a
 * stored country with the same code, and its selection updates match rows by this code. Public
 * accessors delegate to realmGet$/realmSet$ methods that read and write the private fields, so
 * every access goes through the proxy interface.
 */
package com.fennetor.realmDataBase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_fennetor_realmDataBase_CountryDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CountryDBModel  extends RealmObject implements com_fennetor_realmDataBase_CountryDBModelRealmProxyInterface {

    /**
     * English display name; labelAr holds the Arabic one, and the currency code pair below follows
     * the same En/Ar split.
     */
    private String label;
    private String labelAr;
    private String value;
    private String phoneCode;
    private String currencyCodeEn;
    private String currencyCodeAr;
    /**
     * Kept as a string, so callers parse it before using it as a number, as with the two amount
     * fields below.
     */
    private String phoneNumberLimit;
    /**
     * Primary key, giving one row per code. RealmManager's selection methods call equals on it for
     * every row, so stored rows need a non-null code.
     */
    @PrimaryKey
    private String countryCode;
    private String countryFlagImage;
    private String extrafeeMinimumOrderAmount;
    private String CODDisableAfterTotal;
    /**
     * Set by RealmManager's two update methods and queried by getSelectedCountry.
     */
    private boolean isSelected;

    /**
     * After injecting context for proxy instances, sets isSelected to false. Countries passed to
     * storeCountryData are therefore unselected unless the caller set the flag, and that upsert
     * replaces any earlier selection for the same code.
     */
    public CountryDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isSelected(false);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public String getLabelAr() {
        return realmGet$labelAr();
    }

    public void setLabelAr(String labelAr) {
        realmSet$labelAr(labelAr);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public String getPhoneCode() {
        return realmGet$phoneCode();
    }

    public void setPhoneCode(String phoneCode) {
        realmSet$phoneCode(phoneCode);
    }

    public String getCurrencyCodeEn() {
        return realmGet$currencyCodeEn();
    }

    public void setCurrencyCodeEn(String currencyCodeEn) {
        realmSet$currencyCodeEn(currencyCodeEn);
    }

    public String getCurrencyCodeAr() {
        return realmGet$currencyCodeAr();
    }

    public void setCurrencyCodeAr(String currencyCodeAr) {
        realmSet$currencyCodeAr(currencyCodeAr);
    }

    /**
     * Read by RealmManager when matching the row to select.
     */
    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public String getPhoneNumberLimit() {
        return realmGet$phoneNumberLimit();
    }

    public void setPhoneNumberLimit(String phoneNumberLimit) {
        realmSet$phoneNumberLimit(phoneNumberLimit);
    }

    public String getCountryFlagImage() {
        return realmGet$countryFlagImage();
    }

    public void setCountryFlagImage(String countryFlagImage) {
        realmSet$countryFlagImage(countryFlagImage);
    }

    public String getExtrafeeMinimumOrderAmount() {
        return realmGet$extrafeeMinimumOrderAmount();
    }

    public void setExtrafeeMinimumOrderAmount(String extrafeeMinimumOrderAmount) {
        realmSet$extrafeeMinimumOrderAmount(extrafeeMinimumOrderAmount);
    }

    public String getCODDisableAfterTotal() {
        return realmGet$CODDisableAfterTotal();
    }

    public void setCODDisableAfterTotal(String CODDisableAfterTotal) {
        realmSet$CODDisableAfterTotal(CODDisableAfterTotal);
    }

    public boolean isSelected() {
        return realmGet$isSelected();
    }

    /**
     * Named setSelected, not setIsSelected; RealmManager calls it inside its write transactions,
     * where the row is managed.
     */
    public void setSelected(boolean selected) {
        realmSet$isSelected(selected);
    }

    /**
     * Proxy interface reads: each returns one private field with no conversion.
     */
    @Override
    public String realmGet$CODDisableAfterTotal() {
        return CODDisableAfterTotal;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public String realmGet$countryFlagImage() {
        return countryFlagImage;
    }

    @Override
    public String realmGet$currencyCodeAr() {
        return currencyCodeAr;
    }

    @Override
    public String realmGet$currencyCodeEn() {
        return currencyCodeEn;
    }

    @Override
    public String realmGet$extrafeeMinimumOrderAmount() {
        return extrafeeMinimumOrderAmount;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$labelAr() {
        return labelAr;
    }

    @Override
    public String realmGet$phoneCode() {
        return phoneCode;
    }

    @Override
    public String realmGet$phoneNumberLimit() {
        return phoneNumberLimit;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    /**
     * Proxy interface writes: each assigns one private field with no validation, so empty or null
     * values are stored as given.
     */
    @Override
    public void realmSet$CODDisableAfterTotal(String CODDisableAfterTotal) {
        this.CODDisableAfterTotal = CODDisableAfterTotal;
    }

    @Override
    public void realmSet$countryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void realmSet$countryFlagImage(String countryFlagImage) {
        this.countryFlagImage = countryFlagImage;
    }

    @Override
    public void realmSet$currencyCodeAr(String currencyCodeAr) {
        this.currencyCodeAr = currencyCodeAr;
    }

    @Override
    public void realmSet$currencyCodeEn(String currencyCodeEn) {
        this.currencyCodeEn = currencyCodeEn;
    }

    @Override
    public void realmSet$extrafeeMinimumOrderAmount(String extrafeeMinimumOrderAmount) {
        this.extrafeeMinimumOrderAmount = extrafeeMinimumOrderAmount;
    }

    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$labelAr(String labelAr) {
        this.labelAr = labelAr;
    }

    @Override
    public void realmSet$phoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public void realmSet$phoneNumberLimit(String phoneNumberLimit) {
        this.phoneNumberLimit = phoneNumberLimit;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
