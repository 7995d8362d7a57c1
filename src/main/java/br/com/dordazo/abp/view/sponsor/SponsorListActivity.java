/*
 * Shows active sponsors sorted by name in a SponsorListFragment and opens a sponsor's detail page
 * when one is tapped. The sorted query result is handed to the fragment as a list. Taps come back
 * through SponsorListListener.
 */
package br.com.dordazo.abp.view.sponsor;

import android.content.Intent;
import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPSponsor;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class SponsorListActivity extends BaseActivity implements SponsorListFragment.SponsorListListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_list);

        Realm realm = Realm.getDefaultInstance();
        RealmResults<ABPSponsor> sponsorsRealm = realm.where(ABPSponsor.class)
                .equalTo("inactive", false)
                .findAllSorted("name", Sort.ASCENDING);

        if (sponsorsRealm != null) {
            setTitle(getString(R.string.sponsors_title));

            // showing sponsor list
            SponsorListFragment sponsorListFragment = new SponsorListFragment();
            // Zero results give an empty ArrayList, so the adapter shows its placeholder; five
            // results give subList(0, 5).
            sponsorListFragment.setSponsors(sponsorsRealm.size() > 0
                    ? sponsorsRealm.subList(0, sponsorsRealm.size())
                    : new ArrayList<ABPSponsor>());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, sponsorListFragment)
                    .commitAllowingStateLoss();
        } else {
            finish();
        }
        realm.close();
    }

    @Override
    public void onSponsorClick(long sponsorGuid) {
        // Passes only the guid, which SponsorDetailActivity uses to look the sponsor up again.
        Intent intentDetail = new Intent(this, SponsorDetailActivity.class);
        intentDetail.putExtra(SponsorDetailActivity.KEY_SPONSOR_GUID, sponsorGuid);
        startActivity(intentDetail);
    }
}
