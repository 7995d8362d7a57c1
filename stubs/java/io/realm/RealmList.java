// Stand-in for Realm's io.realm.RealmList (Realm is not served here): a plain list of linked
// objects. A stored object's lists are filled by Realm.copyToRealmOrUpdate.
package io.realm;

import io.realm.internal.LinkView;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
    public RealmList() {
    }

    /** Only called by the committed generated proxies, which are unused here. */
    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        throw new UnsupportedOperationException();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }
}
