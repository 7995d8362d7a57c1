// Stand-in for Realm's io.realm.internal.ImplicitTransaction (Realm is not served here). Declared
// so that the committed generated proxies compile; they are unused under the in-memory store.
package io.realm.internal;

public interface ImplicitTransaction {
    boolean hasTable(String name);

    Table getTable(String name);

    String getPath();
}
