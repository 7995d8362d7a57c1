/*
 * Opens the detail screen for one feed post, identified by the guid passed as KEY_FEED_GUID in the
 * launching intent. It looks the post up in the default Realm by remoteGuid and hands the match to
 * a new SocialDetailFragment placed in the content container. If no post matches, the activity
 * finishes at once. The Realm instance is closed at the end of onCreate in either case.
 */
package br.com.dordazo.abp.view.social;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPFeed;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class SocialDetailActivity extends BaseActivity {

    public static final String KEY_FEED_GUID = "key_feed_guid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_detail);

        Realm realm = Realm.getDefaultInstance();

        String feedGuid = getIntent().getStringExtra(KEY_FEED_GUID);

        ABPFeed feed = realm.where(ABPFeed.class).equalTo("remoteGuid", feedGuid)
                .findFirst();

        if (feed != null) {
            setTitle(getString(R.string.social));
            SocialDetailFragment fragment = new SocialDetailFragment();

            fragment.setFeed(feed);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fm.beginTransaction();
            fragTransaction.replace(R.id.content, fragment);
            fragTransaction.commitAllowingStateLoss();

        } else {
            finish();
        }
        realm.close();
    }
}
