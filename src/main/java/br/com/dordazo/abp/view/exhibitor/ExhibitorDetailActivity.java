/*
 * Shows one exhibitor's details. It reads the guid from the launching intent, finds the matching
 * exhibitor in the default Realm, titles the screen with its name and hosts an
 * ExhibitorDetailFragment for it.
 */
package br.com.dordazo.abp.view.exhibitor;

import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongressExhibitor;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class ExhibitorDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which ExhibitorListActivity passes the exhibitor guid.
     */
    public static final String KEY_EXHIBITOR_GUID = "key_exhibitor_guid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);
        Realm realm = Realm.getDefaultInstance();

        // A missing extra falls back to 0. When no exhibitor matches, the else branch closes the
        // screen.
        long guid = getIntent().getLongExtra(KEY_EXHIBITOR_GUID, 0);
        ABPCongressExhibitor exhibitor = realm.where(ABPCongressExhibitor.class)
                .equalTo("guid", guid).findFirst();
        if (exhibitor != null) {
            setTitle(exhibitor.getName());

            ExhibitorDetailFragment exhibitorDetailFragment = new ExhibitorDetailFragment();
            exhibitorDetailFragment.setExhibitor(exhibitor);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, exhibitorDetailFragment)
                    .commitAllowingStateLoss();
        } else {
            this.finish();
        }
        realm.close();
    }
}
