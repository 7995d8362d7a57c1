/*
 * Shows one event's details. It reads the guid from the intent extra KEY_EVENT_GUID, looks the
 * event up in the default Realm and hands it to an EventDetailFragment placed in R.id.content. If
 * no event has that guid, the activity finishes at once.
 */
package br.com.dordazo.abp.view.event;

import android.content.Intent;
import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPEvent;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class EventDetailActivity extends BaseActivity {

    public static final String KEY_EVENT_GUID = "key_event_guid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_detail);

        Realm realm = Realm.getDefaultInstance();
        Intent intent = getIntent();

        // A missing extra defaults to 0, which then matches only an event whose guid is 0.
        long eventGuid = intent.getLongExtra(KEY_EVENT_GUID, 0);

        ABPEvent evento = realm.where(ABPEvent.class)
                .equalTo("guid", eventGuid)
                .findFirst();

        if (evento != null) {

            setTitle(getString(R.string.event_title));

            EventDetailFragment fragment = new EventDetailFragment();
            fragment.setEvent(evento);

            // The state-loss variant lets the commit go ahead even if the activity's state was
            // already saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();

        } else {
            finish();
        }
        realm.close();
    }
}
