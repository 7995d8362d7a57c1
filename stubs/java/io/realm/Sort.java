// Stand-in for Realm's io.realm.Sort (Realm is not served here): the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
