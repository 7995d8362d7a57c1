/*
 * Opens a single sponsor's details. It looks the sponsor up in Realm by the guid passed in the
 * intent and shows it in a SponsorDetailFragment. If no sponsor matches, the activity closes.
 */
package br.com.dordazo.abp.view.sponsor;

import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPSponsor;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class SponsorDetailActivity extends BaseActivity {

    public static final String KEY_SPONSOR_GUID = "key_sponsor_guid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_detail);

        Realm realm = Realm.getDefaultInstance();
        // A missing extra falls back to 0L, which is then matched against the guid field.
        long sponsorGuid = getIntent().getLongExtra(KEY_SPONSOR_GUID, 0L);
        ABPSponsor sponsor = realm.where(ABPSponsor.class).equalTo("guid", sponsorGuid).findFirst();

        if (sponsor != null) {
            setTitle(sponsor.getName());

            // showing sponsor detail
            SponsorDetailFragment sponsorDetailFragment = new SponsorDetailFragment();
            sponsorDetailFragment.setSponsor(sponsor);
            // commitAllowingStateLoss lets the transaction go through even if state has already
            // been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, sponsorDetailFragment)
                    .commitAllowingStateLoss();
        } else {
            // With no match there is nothing to show, so the activity closes.
            finish();
        }
        realm.close();
    }
}
