// Stand-in for Realm's io.realm.annotations.Ignore (Realm is not served here): marks a field that
// Realm does not store, so Realm.copyToRealmOrUpdate leaves it out of the stored object.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
