/* Stand-in for Realm's RealmObjectProxy (io.realm.internal; Realm's native code cannot load on the JVM): the in-memory stand-in makes no proxy subclasses, so no object ever implements this; it exists for the models' instanceof check. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
