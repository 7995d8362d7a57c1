/*
 * Lists the speakers of the congress whose guid arrives in the intent, and finishes at once if
 * that congress is not in Realm. It hands the congress to SpeakerListFragment. On a speaker tap it
 * opens SpeakerDetailActivity with both guids.
 */
package br.com.dordazo.abp.view.speaker;

import android.content.Intent;
import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class SpeakerListActivity extends BaseActivity implements SpeakerListFragment.SpeakerListListener {

	public static final String KEY_CONGRESS_GUID = "key_congress_guid";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speaker_list);

		Realm defaultInstance = Realm.getDefaultInstance();

		long congressGuid = getIntent().getLongExtra(KEY_CONGRESS_GUID, 0);
		ABPCongress congress = defaultInstance.where(ABPCongress.class).equalTo("guid", congressGuid).findFirst();
		defaultInstance.close();

		// Without a matching congress no fragment is added and the screen closes.
		if (congress == null) {
			finish();
			return;
		}

		setTitle(getString(R.string.speakers_title));

		SpeakerListFragment fragment = new SpeakerListFragment();
		fragment.setCongress(congress);

		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment)
				.commitAllowingStateLoss();
	}

	@Override
	public void onSpeakerClick(long congressGuid, long speakerGuid) {
		Intent intent = new Intent(this, SpeakerDetailActivity.class);
		// These keys must be the ones SpeakerDetailActivity reads; otherwise its lookups fall back
		// to guid 0.
		intent.putExtra(SpeakerDetailActivity.KEY_CONGRESS_GUID, congressGuid);
		intent.putExtra(SpeakerDetailActivity.KEY_SPEAKER_GUID, speakerGuid);
		startActivity(intent);
	}
}
