/* Stand-in for Realm's RealmConfiguration (io.realm; its native code cannot load on the JVM): names the in-memory store a Realm opens; only the builder calls this app makes. */
package io.realm;

public class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            // The store lives in memory and starts empty in every process, so there is never an
            // older schema to migrate from; the version is only checked.
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            // Nothing to delete: no store outlives the process (see schemaVersion).
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
