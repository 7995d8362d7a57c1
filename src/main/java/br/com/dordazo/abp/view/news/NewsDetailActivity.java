/*
 * Opens one news message on its own screen. It reads the guid from the launching intent, looks the
 * message up in the default Realm, shows it in a NewsDetailFragment, and marks it read. If no
 * message has that guid, the activity finishes at once. As the fragment's listener, it also builds
 * a plain-text share intent from the message and offers it through a chooser.
 */
package br.com.dordazo.abp.view.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPMessage;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;

public class NewsDetailActivity extends BaseActivity implements NewsDetailFragment.NewsDetailListener {

    public static final String KEY_MESSAGE_GUID = "key_message_guid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Realm realm = Realm.getDefaultInstance();
        // A missing extra yields guid 0, which only finds a message if one is stored with guid 0.
        long guid = getIntent().getLongExtra(KEY_MESSAGE_GUID, 0);
        ABPMessage message = realm.where(ABPMessage.class).equalTo("guid", guid).findFirst();

        if (message != null) {
            setTitle(message.getCategory().getName());

            NewsDetailFragment fragment = new NewsDetailFragment();
            fragment.setMessage(message);

            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();

            /* Marca como lida */
            realm.beginTransaction();
            message.setRead(true);
            realm.commitTransaction();
        } else {
            finish();
        }
        realm.close();
    }

    @Override
    public void onNewsShareClick(ABPMessage message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String title = message.getTitle() != null ? message.getTitle() : "";
        String description = message.getDescription() != null ? Html.fromHtml(message.getDescription()).toString() : "";
        String url = message.getLinkUrl() != null && !message.getLinkUrl().isEmpty() ? message.getLinkUrl() : this.getString(R.string.abp_site);
        // Shared text is the title, a line with the description cut to at most 50 characters plus
        // "...", a blank line, then the url. Example: a 120-character description keeps its first
        // 50; a 10-character one is kept whole, and "..." is appended in both cases.
        String text = String.format("%s\n%s\n\n%s", title, description.substring(0, Math.min(description.length(), 50)) + "...", url);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.news_share_to));
        // The chooser is started only when some activity can handle it, since startActivity with
        // no match would throw.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        }
    }
}
