// Stand-in for Realm's io.realm.internal.android.JsonUtils (Realm is not served here). Declared so
// that the committed generated proxies compile; they are unused under the in-memory store.
package io.realm.internal.android;

import java.util.Date;

public class JsonUtils {
    public static Date stringToDate(String date) {
        throw new UnsupportedOperationException();
    }
}
