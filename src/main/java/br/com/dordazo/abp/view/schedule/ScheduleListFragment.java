/*
 * Lists a congress's schedules, optionally narrowed to one track, in a padded vertical
 * RecyclerView. The host sets the congress and track through setCongressAndTrack. Each such call,
 * and onActivityCreated, rebuilds the adapter once the fragment is attached and a congress is set.
 * Schedule and agenda taps from the adapter are forwarded to the host, which must implement
 * ScheduleListListener.
 */
package br.com.dordazo.abp.view.schedule;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressTrack;

import butterknife.ButterKnife;

public class ScheduleListFragment extends Fragment implements ScheduleAdapter.ScheduleListener {

    public interface ScheduleListListener {
        void onScheduleClick(long scheduleGuid);
        void onAgendaClick(long scheduleGuid);
    }

    private RecyclerView recyclerSchedules;
    private ABPCongress congress;
    /**
     * Null means no track filter.
     */
    private ABPCongressTrack track;
    private ScheduleListListener listener;
    private ScheduleAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement ScheduleListListener, or this cast throws
        // ClassCastException.
        listener = (ScheduleListListener) getActivity();

        // The recycler from onCreateView exists by now, so values stored before attachment are
        // shown here.
        showSchedules();
    }

    /**
     * Needs showSchedules to have built an adapter; before that, adapter is null.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setCongressAndTrack(ABPCongress congress, ABPCongressTrack track) {
        this.congress = congress;
        this.track = track;
        showSchedules();
    }

    private void showSchedules() {
        // Before attachment getActivity is null, so a call made right after the fragment is
        // constructed only stores the values.
        if (getActivity() == null || congress == null) {
            return;
        }

        adapter = new ScheduleAdapter(congress, track, this);
        recyclerSchedules.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_schedule, container, false);
        recyclerSchedules = ButterKnife.findById(view, R.id.recyclerSchedules);

        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        recyclerSchedules.setLayoutManager(layoutManager);

        recyclerSchedules.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Converts 16 dp to pixels for the screen density, e.g. 32 px at density 2.0.
                // Every row gets it on the left, right and bottom, but only the first row gets it
                // on top, so rows sit 16 dp apart rather than 32.
                int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                outRect.left = offset;
                outRect.right = offset;
                outRect.bottom = offset;

                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = offset;
                }
            }
        });

        return view;
    }

    @Override
    public void onScheduleClick(long guidSchedule) {
        listener.onScheduleClick(guidSchedule);
    }

    @Override
    public void onAgendaClick(long guid) {
        listener.onAgendaClick(guid);
    }
}
