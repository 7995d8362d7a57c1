// Stand-in for Realm's io.realm.RealmMigration (Realm is not served here). Declared so that
// AbpApplication compiles; it never runs, as the in-memory store has no stored older version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
