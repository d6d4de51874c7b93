/* Stand-in for Realm's RealmObject (io.realm; its native code cannot load on the JVM): base class of the app's models; the in-memory Realm stand-in stores copies of them. */
package io.realm;

public abstract class RealmObject {
}
