/* Stand-in for Realm's generated accessor interface of CountryDBModel (io.realm; Realm's annotation processor and native code are not used on the JVM): the realmGet$/realmSet$ methods that com.fennetor.realmDataBase.CountryDBModel implements. */
package io.realm;

public interface com_fennetor_realmDataBase_CountryDBModelRealmProxyInterface {
    String realmGet$CODDisableAfterTotal();
    String realmGet$countryCode();
    String realmGet$countryFlagImage();
    String realmGet$currencyCodeAr();
    String realmGet$currencyCodeEn();
    String realmGet$extrafeeMinimumOrderAmount();
    boolean realmGet$isSelected();
    String realmGet$label();
    String realmGet$labelAr();
    String realmGet$phoneCode();
    String realmGet$phoneNumberLimit();
    String realmGet$value();
    void realmSet$CODDisableAfterTotal(String CODDisableAfterTotal);
    void realmSet$countryCode(String countryCode);
    void realmSet$countryFlagImage(String countryFlagImage);
    void realmSet$currencyCodeAr(String currencyCodeAr);
    void realmSet$currencyCodeEn(String currencyCodeEn);
    void realmSet$extrafeeMinimumOrderAmount(String extrafeeMinimumOrderAmount);
    void realmSet$isSelected(boolean isSelected);
    void realmSet$label(String label);
    void realmSet$labelAr(String labelAr);
    void realmSet$phoneCode(String phoneCode);
    void realmSet$phoneNumberLimit(String phoneNumberLimit);
    void realmSet$value(String value);
}
