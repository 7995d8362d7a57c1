// Stand-in for Realm's io.realm.RealmResults (Realm is not served here): a snapshot of the objects
// that a query found, in its order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(Collection<E> objects) {
        super(objects);
    }

    public E first() {
        return get(0);
    }
}
