/* Stand-in for Realm's generated accessor interface of SettingsDBModel (io.realm; Realm's annotation processor and native code are not used on the JVM): the realmGet$/realmSet$ methods that com.fennetor.realmDataBase.SettingsDBModel implements. */
package io.realm;

public interface com_fennetor_realmDataBase_SettingsDBModelRealmProxyInterface {
    String realmGet$key();
    String realmGet$value();
    void realmSet$key(String key);
    void realmSet$value(String value);
}
