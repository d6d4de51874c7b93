/* Stand-in for Realm's generated accessor interface of BeenGenderDBModel (io.realm; Realm's annotation processor and native code are not used on the JVM): the realmGet$/realmSet$ methods that com.fennetor.realmDataBase.BeenGenderDBModel implements. */
package io.realm;

public interface com_fennetor_realmDataBase_BeenGenderDBModelRealmProxyInterface {
    String realmGet$id();
    boolean realmGet$isSelected();
    String realmGet$title();
    String realmGet$title_ar();
    void realmSet$id(String id);
    void realmSet$isSelected(boolean isSelected);
    void realmSet$title(String title);
    void realmSet$title_ar(String title_ar);
}
