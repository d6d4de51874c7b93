/* Stand-in for Realm's generated accessor interface of LabelDBModel (io.realm; Realm's annotation processor and native code are not used on the JVM): the realmGet$/realmSet$ methods that com.fennetor.realmDataBase.LabelDBModel implements. */
package io.realm;

public interface com_fennetor_realmDataBase_LabelDBModelRealmProxyInterface {
    String realmGet$ar();
    String realmGet$en();
    String realmGet$key();
    void realmSet$ar(String ar);
    void realmSet$en(String en);
    void realmSet$key(String key);
}
