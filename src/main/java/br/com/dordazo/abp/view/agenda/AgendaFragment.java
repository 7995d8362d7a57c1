/*
 * Shows a congress's agenda in a RecyclerView and passes each adapter click on to the host
 * activity. The host must implement AgendaListener, because the cast when the activity is created
 * fails otherwise. showSchedules builds a new AgendaAdapter only once both an attached activity
 * and a congress exist, so it can be called from setCongress, onActivityCreated and onResume in
 * any order. AgendaActivity calls setCongress before the fragment is attached, so there the list
 * first appears in onActivityCreated.
 */
package br.com.dordazo.abp.view.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;

import butterknife.ButterKnife;

public class AgendaFragment extends Fragment implements AgendaAdapter.AgendaListener {

    private RecyclerView recyclerSchedules;
    private AgendaAdapter adapter;
    private ABPCongress congress;

    private AgendaListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listener = (AgendaListener) getActivity();
        showSchedules();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebuilds the list on return only if one was shown before, so the list reflects the
            // current data.
            showSchedules();
        }
    }

    /**
     * Requires an adapter, which exists only after showSchedules has run with an activity and a
     * congress.
     */
    public void refresh() {
        adapter.setCongress(congress);
    }

    public void setCongress(ABPCongress congress) {
        this.congress = congress;
        showSchedules();
    }

    private void showSchedules() {
        // recyclerSchedules is set in onCreateView, which runs before onActivityCreated.
        if (getActivity() != null && congress != null) {
            adapter = new AgendaAdapter(congress, this);
            recyclerSchedules.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_agenda, container, false);
        recyclerSchedules = ButterKnife.findById(view, R.id.recyclerSchedules);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(container.getContext());
        recyclerSchedules.setLayoutManager(mLayoutManager);
        return view;
    }

    @Override
    public void onScheduleClick(long scheduleGuid) {
        listener.onScheduleClick(scheduleGuid);
    }

    @Override
    public void onAgendaClick(long scheduleGuid) {
        listener.onAgendaClick(scheduleGuid);
    }

    @Override
    public void onCalendarClick(long scheduleGuid) {
        listener.onCalendarClick(scheduleGuid);
    }

    public interface AgendaListener {

        void onScheduleClick(long scheduleGuid);

        void onAgendaClick(long scheduleGuid);

        void onCalendarClick(long scheduleGuid);
    }
}
