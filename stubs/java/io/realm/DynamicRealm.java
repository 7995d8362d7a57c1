// Stand-in for Realm's io.realm.DynamicRealm (Realm is not served here). Declared so that
// AbpApplication's migration compiles; the migration never runs on the in-memory store.
package io.realm;

public interface DynamicRealm {
    RealmSchema getSchema();
}
