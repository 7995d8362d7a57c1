/*
 * Shows the agenda of one congress, found in Realm by the guid passed in the launching intent, and
 * closes itself when no congress matches. It hosts an AgendaFragment and receives that fragment's
 * three click callbacks. A row tap opens the schedule details, the agenda icon toggles the
 * schedule's agenda flag in a Realm write and then reloads the list, and the calendar icon asks a
 * calendar app to create an event from the schedule's times.
 */
package br.com.dordazo.abp.view.agenda;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.view.base.BaseActivity;
import br.com.dordazo.abp.view.schedule.ScheduleDetailActivity;

import io.realm.Realm;

public class AgendaActivity extends BaseActivity implements AgendaFragment.AgendaListener {

    public static final String KEY_CONGRESS_GUID = "key_congress_guid";

    private AgendaFragment fragment;
    private ABPCongress congress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);
        final Realm realm = Realm.getDefaultInstance();

        // A launch without this extra yields 0L, which is then looked up like any other guid.
        final long congressGuid = getIntent().getLongExtra(KEY_CONGRESS_GUID, 0L);
        congress = realm.where(ABPCongress.class).equalTo("guid", congressGuid).findFirst();

        if (congress != null) {
            setTitle(getString(R.string.agenda_title));
            fragment = new AgendaFragment();
            fragment.setCongress(congress);
            // commitAllowingStateLoss lets the commit go through even if the activity state was
            // already saved; in that case the fragment change may not survive a restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
        } else {
            finish();
        }
        realm.close();
    }

    @Override
    public void onScheduleClick(long scheduleGuid) {
        final Intent intent = new Intent(this, ScheduleDetailActivity.class);
        intent.putExtra(ScheduleDetailActivity.KEY_SCHEDULE_GUID, scheduleGuid);
        startActivity(intent);
    }

    @Override
    public void onAgendaClick(long scheduleGuid) {
        final Realm realm = Realm.getDefaultInstance();
        // Realm only accepts changes inside a write transaction; it is committed even when nothing
        // was found, so no transaction is left open.
        realm.beginTransaction();
        final ABPCongressSchedule schedule = realm.where(ABPCongressSchedule.class)
                .equalTo("guid", scheduleGuid).findFirst();
        // A missing guid changes nothing.
        if (schedule != null) {
            schedule.setAgenda(!schedule.isAgenda());
        }
        realm.commitTransaction();
        realm.close();
        // Rebuilds the adapter's rows so the toggled schedule drops out of the agenda or shows its
        // new icon.
        fragment.refresh();
    }

    @Override
    public void onCalendarClick(long scheduleGuid) {
        final Realm realm = Realm.getDefaultInstance();
        final ABPCongressSchedule schedule = realm.where(ABPCongressSchedule.class)
                .equalTo("guid", scheduleGuid).findFirst();

        // Both times are required because the calendar extras take epoch milliseconds from
        // getTime().
        if (schedule != null && schedule.getBegin() != null && schedule.getEnd() != null) {
            final Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, schedule.getBegin().getTime())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, schedule.getEnd().getTime())
                    .putExtra(CalendarContract.Events.TITLE, schedule.getTitle())
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, schedule.getCongress().getTitle());

            // resolveActivity returns null when no installed app handles the insert; starting the
            // intent then would throw, so the click does nothing instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        realm.close();
    }
}
