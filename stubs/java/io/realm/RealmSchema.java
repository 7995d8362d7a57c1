// Stand-in for Realm's io.realm.RealmSchema (Realm is not served here). Declared so that
// AbpApplication's migration and the committed generated proxies compile; neither runs against
// the in-memory store.
package io.realm;

import io.realm.internal.ColumnInfo;

public interface RealmSchema {
    RealmObjectSchema rename(String oldClassName, String newClassName);

    RealmObjectSchema create(String className);

    RealmObjectSchema get(String className);

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz);
}
