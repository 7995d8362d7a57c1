// Stand-in for the proxy that Realm's annotation processor generates for ABPCongressSpeaker (Realm is
// not served here): declarations only, with the members that the committed ABPCongressRealmProxy
// and ABPCongressScheduleRealmProxy call. The proxies are compiled but unused under the stand-in.
package io.realm;

import android.util.JsonReader;

import br.com.dordazo.abp.model.ABPCongressSpeaker;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Map;

import org.json.JSONObject;

public class ABPCongressSpeakerRealmProxy {
    public static Table initTable(ImplicitTransaction transaction) {
        throw new UnsupportedOperationException();
    }

    public static ABPCongressSpeaker copyOrUpdate(Realm realm, ABPCongressSpeaker object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        throw new UnsupportedOperationException();
    }

    public static ABPCongressSpeaker createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw new UnsupportedOperationException();
    }

    public static ABPCongressSpeaker createUsingJsonStream(Realm realm, JsonReader reader) {
        throw new UnsupportedOperationException();
    }
}
