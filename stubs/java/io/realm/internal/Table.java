// Stand-in for Realm's io.realm.internal.Table (Realm is not served here). Declared so that the
// committed generated proxies compile; they are unused under the in-memory store.
package io.realm.internal;

import io.realm.RealmFieldType;

public interface Table {
    String getName();

    void addColumn(RealmFieldType type, String name, boolean nullable);

    void addColumnLink(RealmFieldType type, String name, Table target);

    long getColumnCount();

    long getColumnIndex(String name);

    String getColumnName(long columnIndex);

    RealmFieldType getColumnType(long columnIndex);

    boolean isColumnNullable(long columnIndex);

    void addSearchIndex(long columnIndex);

    boolean hasSearchIndex(long columnIndex);

    void setPrimaryKey(String name);

    long getPrimaryKey();

    Table getLinkTarget(long columnIndex);

    boolean hasSameSchema(Table table);

    long findFirstLong(long columnIndex, long value);

    Row getUncheckedRow(long rowIndex);
}
