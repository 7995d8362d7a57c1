/*
 * Opens one congress session, looked up in Realm by the guid from the intent, and shows it in a
 * ScheduleDetailFragment inside the content container, titled with schedules_title. If no session
 * has that guid, the activity finishes at once.
 */
package br.com.dordazo.abp.view.schedule;

import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class ScheduleDetailActivity extends BaseActivity {
    public static final String KEY_SCHEDULE_GUID = "key_schedule_guid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Realm realm = Realm.getDefaultInstance();
        // Without the extra the guid is 0.
        long scheduleGUID = getIntent().getLongExtra(KEY_SCHEDULE_GUID, 0);
        ABPCongressSchedule schedule = realm.where(ABPCongressSchedule.class).equalTo("guid", scheduleGUID).findFirst();
        if (schedule != null) {
            setTitle(getString(R.string.schedules_title));

            ScheduleDetailFragment detailFragment = new ScheduleDetailFragment();
            detailFragment.setSchedule(schedule);

            // commitAllowingStateLoss avoids an exception if the activity state was already saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, detailFragment)
                    .commitAllowingStateLoss();
        } else {
            finish();
        }
        realm.close();
    }
}
