/*
 * Lists stored feed posts and refreshes them from the Facebook Graph API. After the activity is
 * created, showPosts loads every post from the default Realm, newest first, into a SocialAdapter.
 * It then starts TokenAsyncTask, which requests an app access token with the client-credentials
 * grant and opens a Facebook session with it. Once the session reports OPENED, HttpAsyncTask
 * fetches the page feed and upserts each entry into Realm; if at least one entry was stored, it
 * reloads the adapter's list from Realm. Row clicks go through SocialAdapter to the hosting
 * activity, which must implement SocialListener.
 */
package br.com.dordazo.abp.view.social;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPFeed;
import br.com.dordazo.abp.service.facebook.EntryFacebookResponse;
import br.com.dordazo.abp.service.facebook.FacebookResponse;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class SocialFragment extends Fragment implements SocialAdapter.SocialListener {

    private SocialListener listener;
    private SocialAdapter  adapter;
    private RecyclerView   recyclerPosts;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws a ClassCastException if the hosting activity does not implement
        // SocialListener.
        this.listener = (SocialListener) getActivity();

        // onCreateView runs before onActivityCreated, so recyclerPosts is already set when
        // showPosts attaches the adapter.
        showPosts();
    }

    private void showPosts() {
        if (getActivity() != null) {
            Realm realm = Realm.getDefaultInstance();

            RealmResults<ABPFeed> feeds = realm.allObjectsSorted(ABPFeed.class, "date",
                    Sort.DESCENDING);

            // subList(0, size) covers the whole sorted result. An empty result is replaced by an
            // ArrayList, which makes the adapter show its placeholder row.
            adapter = new SocialAdapter(this, feeds != null && feeds.size() > 0 ? feeds.subList(0,
                    feeds.size()) : new ArrayList<ABPFeed>());
            recyclerPosts.setAdapter(adapter);
            realm.close();

            // The network refresh starts only after the stored posts are on screen, so they stay
            // visible while the token and feed requests run.
            new TokenAsyncTask().execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_social, container, false);

        recyclerPosts = ButterKnife.findById(view, R.id.recyclerPosts);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        recyclerPosts.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onFeedClick(String guid) {
        // Passes a row click's guid, which may be null, to the hosting activity.
        listener.onFeedClick(guid);
    }

    public interface SocialListener {
        public void onFeedClick(String guid);
    }

    public static class EventDate {
        public Date   beginDate;
        public Date   endDate;
        public String month;
        public String year;
    }

    /**
     * Runs on a background thread with the opened session as its single argument. It returns
     * whether any feed entry was written.
     */
    private class HttpAsyncTask extends AsyncTask<Session, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Session... params) {
            Session session = params[0];

            boolean result = false;

            Request request = new Request(session, "/abpbrasil/feed", null, HttpMethod.GET, null);

            Response response = request.executeAndWait();

            // When there is no graph object, the body stays empty. Jackson then fails to parse it
            // below, the transaction is cancelled and false is returned.
            String responseBody = "";

            if (response.getGraphObject() != null)
                responseBody = response.getGraphObject().getInnerJSONObject().toString();

            ObjectMapper objectMapper = new ObjectMapper();
            // Response fields with no matching property are ignored instead of failing the whole
            // parse.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            Realm realm = Realm.getDefaultInstance();

            // All entries are written in one transaction: any failure, such as a body that does not
            // parse, discards the whole batch.
            realm.beginTransaction();

            try {
                FacebookResponse feedResponse = objectMapper.readValue(responseBody,
                        FacebookResponse.class);
                Iterator<EntryFacebookResponse> it = feedResponse.getData().iterator();

                while (it.hasNext()) {
                    EntryFacebookResponse entry = it.next();
                    // Each entry becomes a new post keyed by its Graph id. copyToRealmOrUpdate
                    // replaces a stored post that shares its primary key instead of adding another
                    // one.
                    ABPFeed feed = new ABPFeed();
                    feed.setText(entry.getMessage());
                    feed.setDate(entry.getUpdatedTime());
                    feed.setRemoteGuid(entry.getId());
                    // A missing sender leaves the author null.
                    feed.setAuthor(entry.getFrom() != null ? entry.getFrom().getName() : null);
                    feed.setUrl(entry.getLink());

                    realm.copyToRealmOrUpdate(feed);

                    // This is set per entry, so an empty data array commits an empty transaction,
                    // returns false and skips the reload.
                    result = true;
                }
                realm.commitTransaction();
            } catch (Exception e) {
                realm.cancelTransaction();
            } finally {
                realm.close();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The fragment may have been detached while the request ran, so the list is reloaded
            // only while it is still attached.
            if (getActivity() != null) {

                if (result) {
                    Realm realm = Realm.getDefaultInstance();

                    RealmResults<ABPFeed> feeds = realm.allObjectsSorted(ABPFeed.class, "date",
                            Sort.DESCENDING);

                    // The adapter gets a fresh list from a new query and is then told to rebind
                    // every row.
                    List<ABPFeed> list = feeds !=null && feeds.size() > 0 ? feeds.subList(0, feeds.size())
                            : new ArrayList<ABPFeed>();
                    adapter.setDataset(list);
                    adapter.notifyDataSetChanged();
                    realm.close();
                }
            }
        }
    }

    private class TokenAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            // auth stays empty if any step throws, and onPostExecute then builds a token from the
            // empty string.
            String auth = "";

            try {
                String app_id = getActivity().getString(R.string.facebook_client_id);
                String app_secret = getActivity().getString(R.string.facebook_client_credentials);

                // The credentials go in the form body, which is not logged as a URL is.
                String url = "https://graph.facebook.com/oauth/access_token";
                FormBody form = new FormBody.Builder().add("client_id", app_id)
                        .add("client_secret", app_secret).add("grant_type", "client_credentials")
                        .build();

                // Connecting, reading and writing each wait at most ten seconds.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .readTimeout(10000, TimeUnit.MILLISECONDS)
                        .writeTimeout(10000, TimeUnit.MILLISECONDS).build();

                okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(form).build();
                String responseBody = client.newCall(request).execute().body().string();
                responseBody = client.newCall(request).execute().body().string();
                // The token is what remains after the access_token= prefix is removed, so a body
                // of access_token=abc gives abc.
                auth = responseBody.replaceAll("access_token=", "");

            } catch (Exception e) {

            }

            return auth;
        }

        @Override
        protected void onPostExecute(String result) {
            if (getActivity() != null) {
                // Only the token string is supplied; expiry, refresh time, source and permissions
                // are passed as null.
                final AccessToken accessToken = AccessToken.createFromExistingAccessToken(result,
                        null, null, null, null);
                Session.openActiveSessionWithAccessToken(getActivity(), accessToken,
                        new Session.StatusCallback() {
                            @Override
                            public void call(Session session, SessionState sessionState,
                                    Exception e) {
                                // The feed is fetched once the session is open, and not for the
                                // other states that the session reports.
                                if (sessionState == SessionState.OPENED) {
                                    new HttpAsyncTask().execute(session);
                                }
                            }
                        });
            }
        }
    }
}
