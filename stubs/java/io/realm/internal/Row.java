// Stand-in for Realm's io.realm.internal.Row (Realm is not served here), the type of RealmObject's
// row field. Declared so that the committed generated proxies compile; they are unused here.
package io.realm.internal;

import java.util.Date;

public interface Row {
    long getIndex();

    Table getTable();

    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    Date getDate(long columnIndex);

    void setDate(long columnIndex, Date date);

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    boolean isNull(long columnIndex);

    void setNull(long columnIndex);

    LinkView getLinkList(long columnIndex);

    long getLink(long columnIndex);

    void setLink(long columnIndex, long rowIndex);

    boolean isNullLink(long columnIndex);

    void nullifyLink(long columnIndex);
}
