/* Stand-in for Realm's generated accessor interface of FreePointColorDBModel (io.realm; Realm's annotation processor and native code are not used on the JVM): the realmGet$/realmSet$ methods that com.fennetor.realmDataBase.FreePointColorDBModel implements. */
package io.realm;

public interface com_fennetor_realmDataBase_FreePointColorDBModelRealmProxyInterface {
    String realmGet$earned_color();
    String realmGet$expired_color();
    String realmGet$invite_color();
    String realmGet$pending_color();
    String realmGet$used_color();
    void realmSet$earned_color(String earned_color);
    void realmSet$expired_color(String expired_color);
    void realmSet$invite_color(String invite_color);
    void realmSet$pending_color(String pending_color);
    void realmSet$used_color(String used_color);
}
