// Stand-in for Realm's io.realm.RealmObjectSchema (Realm is not served here). Declared so that
// AbpApplication's migration compiles; the migration never runs on the in-memory store.
package io.realm;

public interface RealmObjectSchema {
    RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes);

    RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema);

    RealmObjectSchema setRequired(String fieldName, boolean required);

    RealmObjectSchema addPrimaryKey(String fieldName);
}
