// Stand-in for Realm's io.realm.RealmObject (Realm is not served here). The in-memory store keeps
// instances of the model classes themselves; a stored object has its realm field set.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    /** The Realm that stored this object, null while it is not stored. */
    protected Realm realm;
    /** Only read and written by the committed generated proxies, which are unused here. */
    protected Row row;

    public final boolean isValid() {
        return realm != null;
    }
}
