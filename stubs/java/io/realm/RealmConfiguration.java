// Stand-in for Realm's io.realm.RealmConfiguration (Realm is not served here). The store is kept
// in memory, one per name and application, so schemaVersion and migration are taken but unused:
// there is never a stored older version to migrate.
package io.realm;

import android.content.Context;

public class RealmConfiguration {
    final Context context;
    final String name;

    private RealmConfiguration(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static class Builder {
        private final Context context;
        private String name = "default.realm";

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(context, name);
        }
    }
}
