/*
 * Opens one notification, looked up in Realm by the guid passed in the intent, and shows it in a
 * NotificationDetailFragment placed in the content container. If no notification has that guid,
 * the activity finishes at once.
 */
package br.com.dordazo.abp.view.notification;

import android.os.Bundle;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPNotification;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class NotificationDetailActivity extends BaseActivity {
    public static final String KEY_NOTIFICATION_GUID = "key_notification_guid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Realm realm = Realm.getDefaultInstance();
        // A missing extra yields 0, which is then looked up like any other guid.
        long notificationGUID = getIntent().getLongExtra(KEY_NOTIFICATION_GUID, 0);
        ABPNotification notification = realm.where(ABPNotification.class).equalTo("guid", notificationGUID).findFirst();
        if (notification != null) {
            setTitle(getString(R.string.notification_news));

            NotificationDetailFragment detailFragment = new NotificationDetailFragment();
            detailFragment.setNotification(notification);

            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, detailFragment)
                    .commitAllowingStateLoss();
        } else {
            finish();
        }
        realm.close();
    }
}
