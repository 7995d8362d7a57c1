/*
 * Opens the detail screen for one congress whose guid arrives as a long intent extra. It looks the
 * congress up in the default Realm and hands it to a CongressDetailFragment placed in
 * R.id.content. When no record matches, including a missing extra read as 0 that matches nothing,
 * the activity finishes at once.
 */
package br.com.dordazo.abp.view.congress;

import android.content.Intent;
import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class CongressDetailActivity extends BaseActivity {
    public static final String KEY_CONGRESS_GUID = "key_congress_guid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Realm realm = Realm.getDefaultInstance();

        Intent intent = getIntent();
        long congressGuid = intent.getLongExtra(KEY_CONGRESS_GUID, 0);

        ABPCongress congress = realm.where(ABPCongress.class).equalTo("guid", congressGuid).findFirst();

        if (congress != null) {
            this.setTitle(this.getString(R.string.congress_detail_title));
            CongressDetailFragment congressDetailFragment = new CongressDetailFragment();
            congressDetailFragment.setCongress(congress);
            // commitAllowingStateLoss commits even if the activity state was already saved,
            // accepting that the transaction may be lost on restore.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.content, congressDetailFragment).commitAllowingStateLoss();

        } else {
            finish();
        }
        realm.close();
    }
}
