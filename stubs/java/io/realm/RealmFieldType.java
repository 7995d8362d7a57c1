// Stand-in for Realm's io.realm.RealmFieldType (Realm is not served here). Declared so that the
// committed generated proxies compile; they are unused under the in-memory store.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DATE, OBJECT, LIST
}
