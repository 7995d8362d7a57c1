/*
 * Shows one speaker of one congress, both looked up by the guids passed in the launching intent,
 * and closes itself if either record is not found. It hosts SpeakerDetailFragment and receives
 * that fragment's callbacks. A schedule tap opens the schedule detail screen. An agenda tap
 * toggles the schedule's agenda flag in Realm and then asks the fragment to rebind.
 */
package br.com.dordazo.abp.view.speaker;

import android.content.Intent;
import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.model.ABPCongressSpeaker;
import br.com.dordazo.abp.view.base.BaseActivity;
import br.com.dordazo.abp.view.schedule.ScheduleDetailActivity;

import io.realm.Realm;

public class SpeakerDetailActivity extends BaseActivity implements SpeakerDetailFragment.SpeakerDetailListener {

	public static final String KEY_CONGRESS_GUID = "key_congress_guid";
	public static final String KEY_SPEAKER_GUID = "key_speaker_guid";

	private SpeakerDetailFragment fragment;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speaker_detail);

		Realm defaultInstance = Realm.getDefaultInstance();

		long congressGuid = getIntent().getLongExtra(KEY_CONGRESS_GUID, 0);
		ABPCongress congress = defaultInstance.where(ABPCongress.class).equalTo("guid", congressGuid).findFirst();
		long speakerGuid = getIntent().getLongExtra(KEY_SPEAKER_GUID, 0);
		ABPCongressSpeaker speaker = defaultInstance.where(ABPCongressSpeaker.class).equalTo("guid", speakerGuid).findFirst();
		defaultInstance.close();

		// A missing congress or speaker ends the activity before any fragment is added.
		if (congress == null || speaker == null) {
			finish();
			return;
		}

		setTitle(getString(R.string.speaker_title));

		fragment = new SpeakerDetailFragment();
		// The fragment is not attached yet, so it only keeps both objects here and builds its
		// adapter later, in onActivityCreated.
		fragment.setCongressAndSpeaker(congress, speaker);

		// commitAllowingStateLoss lets the transaction go through even after the activity state
		// was saved, instead of throwing.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment)
				.commitAllowingStateLoss();
	}

	@Override
	public void onSpeakerScheduleClick(long guid) {
		Intent intent = new Intent(this, ScheduleDetailActivity.class);
		intent.putExtra(ScheduleDetailActivity.KEY_SCHEDULE_GUID, guid);
		startActivity(intent);
	}

	@Override
	public void onSpeakerAgendaClick(long guid) {
		Realm defaultInstance = Realm.getDefaultInstance();
		// The flag is flipped inside a write transaction, which the commit below must close before
		// the Realm is closed.
		defaultInstance.beginTransaction();

		// A missing schedule makes findFirst return null, and changes nothing.
		ABPCongressSchedule schedule = defaultInstance.where(ABPCongressSchedule.class).equalTo("guid", guid).findFirst();
		if (schedule != null) {
			schedule.setAgenda(!schedule.isAgenda());
		}

		defaultInstance.commitTransaction();
		defaultInstance.close();

		// Rebinding makes each row reread isAgenda, so the agenda icon reflects the toggled value.
		fragment.refresh();
	}
}
