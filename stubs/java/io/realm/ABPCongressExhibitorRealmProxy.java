// Stand-in for the proxy that Realm's annotation processor generates for ABPCongressExhibitor (Realm is
// not served here): declarations only, with the members that the committed ABPCongressRealmProxy
// and ABPCongressScheduleRealmProxy call. The proxies are compiled but unused under the stand-in.
package io.realm;

import android.util.JsonReader;

import br.com.dordazo.abp.model.ABPCongressExhibitor;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Map;

import org.json.JSONObject;

public class ABPCongressExhibitorRealmProxy {
    public static Table initTable(ImplicitTransaction transaction) {
        throw new UnsupportedOperationException();
    }

    public static ABPCongressExhibitor copyOrUpdate(Realm realm, ABPCongressExhibitor object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        throw new UnsupportedOperationException();
    }

    public static ABPCongressExhibitor createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw new UnsupportedOperationException();
    }

    public static ABPCongressExhibitor createUsingJsonStream(Realm realm, JsonReader reader) {
        throw new UnsupportedOperationException();
    }
}
