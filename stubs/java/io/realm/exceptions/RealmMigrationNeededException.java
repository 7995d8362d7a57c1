// Stand-in for Realm's io.realm.exceptions.RealmMigrationNeededException (Realm is not served
// here). Declared so that the committed generated proxies compile; they are unused here.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage);
    }
}
