// Stand-in for Realm's io.realm.internal.ColumnInfo (Realm is not served here). Declared so that
// the committed generated proxies compile; they are unused under the in-memory store.
package io.realm.internal;

import java.util.Map;

public abstract class ColumnInfo {
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        throw new UnsupportedOperationException();
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        throw new UnsupportedOperationException();
    }
}
