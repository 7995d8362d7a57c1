/*
 * Shows sponsors in a RecyclerView, drawing a divider under each sponsor row but not under the
 * placeholder. It forwards taps to the host activity. The list can come from setSponsors. If none
 * has been given by the time the activity is attached, showSpeakers-style logic in showSponsors
 * queries Realm for active sponsors sorted by name. onCreateView must run before
 * onActivityCreated, which builds the adapter that showSponsors fills.
 */
package br.com.dordazo.abp.view.sponsor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPSponsor;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class SponsorListFragment extends Fragment implements SponsorAdapter.SponsorListener {

    private List<ABPSponsor> sponsors;
    private RecyclerView recyclerSponsor;
    private SponsorAdapter adapter;
    private SponsorListListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement SponsorListListener, or this cast throws
        // ClassCastException.
        listener = (SponsorListListener) getActivity();

        // setting sponsor list
        adapter = new SponsorAdapter(new ArrayList<>(), this);
        // The adapter is attached before showSponsors, since that method calls adapter.setDataset.
        recyclerSponsor.setAdapter(adapter);
        showSponsors();
    }

    /**
     * Stores the list, then shows it only if an activity is attached.
     */
    public void setSponsors(List<ABPSponsor> sponsors) {
        this.sponsors = sponsors;

        showSponsors();
    }

    private void showSponsors() {
        if (getActivity() != null) {
            // With no list given, the fragment runs the same query as SponsorListActivity.
            if (sponsors == null) {
                Realm realm = Realm.getDefaultInstance();
                RealmResults<ABPSponsor> sponsorsRealm = realm.where(ABPSponsor.class)
                        .equalTo("inactive", false)
                        .findAllSorted("name", Sort.ASCENDING);

                // This call re-enters showSponsors with a non-null list, which fills the adapter.
                // The outer call then sets the same list again.
                setSponsors(sponsorsRealm.size() > 0
                        ? sponsorsRealm.subList(0, sponsorsRealm.size())
                        : new ArrayList<ABPSponsor>());
                realm.close();
            }

            // Null never reaches the adapter here: a null list was replaced by the query above.
            adapter.setDataset(sponsors);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_sponsor, container, false);
        recyclerSponsor = ButterKnife.findById(v, R.id.recyclerSponsor);

        LinearLayoutManager llmSponsors = new LinearLayoutManager(container.getContext());
        recyclerSponsor.setLayoutManager(llmSponsors);

        // adding a line divider below each item, except the placeholder
        recyclerSponsor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // The divider drawable is loaded again on every draw pass.
                Drawable mDivider = parent.getContext().getResources().getDrawable(R.drawable.shape_line_divider);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // Only the placeholder root carries a tag, so sponsor rows get a divider and
                    // the placeholder does not.
                    if (child.getTag() == null) {

                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                                child.getLayoutParams();

                        // With a child bottom of 200, bottomMargin 0 and drawable height 1, the
                        // divider spans 200 to 201.
                        int top = child.getBottom() + params.bottomMargin;
                        int bottom = top + mDivider.getIntrinsicHeight();

                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
            }
        });
        return v;
    }

    @Override
    public void onSponsorClick(long sponsorGuid) {
        // Passes the tapped sponsor's guid on to the host activity unchanged.
        listener.onSponsorClick(sponsorGuid);
    }

    /**
     * The host activity implements this to open the tapped sponsor.
     */
    public interface SponsorListListener {

        void onSponsorClick(long sponsorGuid);
    }
}
