/*
 * Lists the active exhibitors of one congress and opens the detail screen for the one tapped.
 * onCreate finds the congress in the default Realm by the guid in the intent. It keeps the
 * exhibitors whose inactive flag is false, sorts them by name in ascending order and hands them to
 * an ExhibitorListFragment. Taps come back through the ExhibitorListListener callback.
 */
package br.com.dordazo.abp.view.exhibitor;

import android.content.Intent;
import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressExhibitor;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ExhibitorListActivity extends BaseActivity implements
        ExhibitorListFragment.ExhibitorListListener {

    public static final String KEY_CONGRESS_GUID = "key_congress_guid";

    private ABPCongress congress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_list);
        Realm realm = Realm.getDefaultInstance();

        long guidCongress = getIntent().getLongExtra(KEY_CONGRESS_GUID, 0);
        congress = realm.where(ABPCongress.class).equalTo("guid", guidCongress).findFirst();

        RealmResults<ABPCongressExhibitor> exhibitors = congress.getExhibitors()
                .where().equalTo("inactive", false).findAllSorted("name", Sort.ASCENDING);
        if (exhibitors != null) {
            setTitle(getString(R.string.congress_exhibitor_menu));

            ExhibitorListFragment exhibitorListFragment = new ExhibitorListFragment();
            // An empty result becomes an empty ArrayList, which the adapter shows as its
            // placeholder row. Otherwise subList covers every result, from index 0 to size.
            exhibitorListFragment.setExhibitors(exhibitors.size() > 0 ? exhibitors.subList(0, exhibitors.size()) : new ArrayList<>());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, exhibitorListFragment)
                    .commitAllowingStateLoss();
        } else {
            this.finish();
        }
        realm.close();
    }

    @Override
    public void onExhibitorClick(long guid) {
        // Puts the guid under the key that ExhibitorDetailActivity reads, so that screen looks up
        // the same exhibitor.
        Intent intent = new Intent(this, ExhibitorDetailActivity.class);
        intent.putExtra(ExhibitorDetailActivity.KEY_EXHIBITOR_GUID, guid);
        startActivity(intent);
    }
}
