/*
 * Shows a congress's speakers as a vertical list with a divider line under each row and passes
 * speaker taps up to the host activity. onCreateView builds the RecyclerView. onActivityCreated
 * then attaches an empty SpeakerAdapter and fills it. setCongress can arrive before or after the
 * fragment is attached. showSpeakers does nothing until both an activity and a congress exist, so
 * whichever step happens last fills the list. Taps travel from SpeakerAdapter to onSpeakerClick,
 * which adds the congress guid before calling the activity.
 */
package br.com.dordazo.abp.view.speaker;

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
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSpeaker;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Listens to its own adapter for row taps and forwards them to the activity held in listener.
 */
public class SpeakerListFragment extends Fragment implements SpeakerAdapter.SpeakerListener {

    /**
     * Null until setCongress is called, and showSpeakers skips its work while it stays null.
     */
    private ABPCongress congress;
    private RecyclerView recyclerSpeakers;
    private SpeakerAdapter adapter;
    private SpeakerListListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement SpeakerListListener, or this cast throws
        // ClassCastException.
        listener = (SpeakerListListener) getActivity();

        // setting speaker list
        adapter = new SpeakerAdapter(new ArrayList<>(), this);
        // The adapter must exist before showSpeakers runs, because that method ends in
        // adapter.setDataset; recyclerSpeakers was already assigned in onCreateView.
        recyclerSpeakers.setAdapter(adapter);
        showSpeakers();
    }

    /**
     * When called before attachment, getActivity() is null and nothing is shown; onActivityCreated
     * later calls showSpeakers with the stored congress.
     */
    public void setCongress(ABPCongress congress) {
        this.congress = congress;
        showSpeakers();
    }

    private void showSpeakers() {
        // Skips work while detached, since adapter and recyclerSpeakers only exist after
        // onCreateView and onActivityCreated.
        if (getActivity() != null) {
            if (congress != null) {

                RealmList<ABPCongressSpeaker> speakers = congress.getSpeakers();
                // sorts the first 500 speakers in place inside the stored list
                List<ABPCongressSpeaker> sortedSpeakers = speakers.subList(0, Math.min(speakers.size(), 500));
                // Sorting rewrites a managed RealmList, which Realm only allows inside a write
                // transaction on an open instance. With 620 speakers, indices 0 to 499 are sorted
                // and the other 120 keep their stored order; with 3 speakers, subList(0, 3) covers
                // the whole list.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Collections.sort(sortedSpeakers, new Comparator<ABPCongressSpeaker>() {
                    @Override
                    public int compare(ABPCongressSpeaker o1, ABPCongressSpeaker o2) {
                        // String.compareTo is case-sensitive, so "Zoe" sorts before "ana".
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                realm.commitTransaction();
                realm.close();


                // Iterates the whole list, not just the sorted part, so inactive speakers are
                // dropped from every position and the rest keep the order left by the sort.
                List<ABPCongressSpeaker> validSpeakers = new ArrayList<ABPCongressSpeaker>();
                for (ABPCongressSpeaker speaker : speakers) {
                    if (!speaker.isInactive()) {
                        validSpeakers.add(speaker);
                    }
                }
                // The adapter also receives the congress itself alongside the filtered speakers.
                adapter.setDataset(congress, validSpeakers);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_list_speaker, container, false);
        recyclerSpeakers = ButterKnife.findById(v, R.id.recyclerSpeakers);

        // Uses container's context, so this assumes the fragment is placed in a container view.
        LinearLayoutManager llmSpeakers = new LinearLayoutManager(container.getContext());
        recyclerSpeakers.setLayoutManager(llmSpeakers);

        // adding a line divider below each item
        recyclerSpeakers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // The divider drawable is loaded again on every draw pass.
                Drawable mDivider = parent.getContext().getResources().getDrawable(R.drawable.shape_line_divider);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                            child.getLayoutParams();

                    // Places the divider just below the child's margin. For example, bottom 120,
                    // bottomMargin 8 and a drawable height of 2 draw it from 128 to 130.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + mDivider.getIntrinsicHeight();

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        });
        return v;
    }

    @Override
    public void onSpeakerClick(long speakerGuid) {
        // The adapter only gets rows after setCongress, so congress is set by the time a row can
        // be tapped.
        listener.onSpeakerClick(congress.getGuid(), speakerGuid);
    }

    /**
     * The host activity implements this to receive the congress and speaker guids of a tapped row.
     */
    public interface SpeakerListListener {

        void onSpeakerClick(long congressGuid, long speakerGuid);
    }
}
