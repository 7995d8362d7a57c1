/*
 * Pages through events one month at a time. On first display it builds the list of months holding
 * at least one active event, each with a range from the first of that month up to the first of the
 * next, in the device's time zone. It starts on the first month not earlier than the current one
 * and shows it with an EventAdapter. The arrows move position and reuse the same adapter with a
 * new range, and each arrow hides at its end of the list. Event clicks pass to the hosting
 * activity, which must implement the nested EventListener because onActivityCreated casts it.
 */
package br.com.dordazo.abp.view.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPEvent;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EventListFragment extends Fragment implements EventAdapter.EventListener, View.OnClickListener {

    /**
     * The host activity implements this interface; the fragment itself implements the adapter's
     * interface and forwards to it.
     */
    public interface EventListener {
        void onEventClick(long guid);
    }

    /**
     * One month page: beginDate is inclusive and endDate exclusive, matching the adapter's query,
     * with month and year text for the header.
     */
    public static class EventDate {
        public Date beginDate;
        public Date endDate;
        public String month;
        public String year;
    }

    private RecyclerView recyclerEvents;
    private EventAdapter adapter;
    private EventListener listener;

    private TextView txtMonth;
    private TextView txtYear;
    private ImageView imgPrevMonth;
    private ImageView imgNextMonth;

    private List<EventDate> eventDates;

    /**
     * Index into eventDates of the month on screen; prepareEventDates sets it and onClick moves
     * it.
     */
    private int position;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the activity does not implement this fragment's
        // EventListener.
        listener = (EventListener) getActivity();
        showEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is set only once showEvents has run, so eventDates and the views already exist;
        // each resume after that rebuilds the adapter and queries the current month again.
        if (adapter != null) {
            showEvents();
        }
    }

    private void showEvents() {
        if (getActivity() != null) {

            // Months are computed once and kept across resumes and arrow clicks, so position stays
            // valid.
            if (eventDates == null) {
                prepareEventDates();
            }

            EventDate date = eventDates.get(position);

            adapter = new EventAdapter(date.beginDate, date.endDate,this);
            recyclerEvents.setAdapter(adapter);
            showEventDate();
        }
    }

    /**
     * Keeps the current adapter and re-queries it for the month now at position.
     */
    private void refresh() {
        EventDate date = eventDates.get(position);
        adapter.setDateInterval(date.beginDate, date.endDate);
        showEventDate();
    }

    private void showEventDate() {

        EventDate date = eventDates.get(position);

        txtMonth.setText(date.month.toUpperCase());
        txtYear.setText(date.year);
        // Hiding an arrow at an end keeps position within 0 to size - 1, because onClick does not
        // check bounds.
        imgPrevMonth.setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
        imgNextMonth.setVisibility((position == eventDates.size() - 1) ? View.INVISIBLE : View.VISIBLE);
    }

    private void prepareEventDates() {

        // Taken before the query; it chooses the starting month and gives the fallback month when
        // there are no events.
        Calendar nowDate = Calendar.getInstance();

        Realm realm = Realm.getDefaultInstance();

        RealmResults<ABPEvent> eventos = realm.where(ABPEvent.class)
                .equalTo("inactive", false)
                .findAllSorted(
                        new String[]{
                                "date",
                                "title"
                        },
                        new Sort[]{Sort.ASCENDING, Sort.ASCENDING}
                );

        eventDates = new ArrayList<>();

        DateFormat monthYearFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.month_year_format));
        DateFormat monthFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.month_format));
        DateFormat yearFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.year_format));

        String lastDate = null;

        for (ABPEvent e: eventos) {
            String monthYear = monthYearFormatter.format(e.getDate());
            String month = monthFormatter.format(e.getDate());
            String year  = yearFormatter.format(e.getDate());

            // Events arrive sorted by date, so a new month-year string means a new month. Example:
            // events on the 5th and 20th of one month and the 2nd of the month after next give two
            // entries, and the empty month in between is skipped.
            if (!monthYear.equals(lastDate)) {

                EventDate ev = new EventDate();

                Calendar calBeginDate = Calendar.getInstance();
                calBeginDate.setTime(e.getDate());
                calBeginDate.set(Calendar.DAY_OF_MONTH, 1);
                calBeginDate.set(Calendar.HOUR_OF_DAY, 0);
                calBeginDate.set(Calendar.MINUTE, 0);
                calBeginDate.set(Calendar.SECOND, 0);
                calBeginDate.set(Calendar.MILLISECOND, 0);

                ev.beginDate = calBeginDate.getTime();

                Calendar calEndDate = Calendar.getInstance();
                calEndDate.setTime(e.getDate());
                // The day is set to 1 before adding a month, so the 31st of a month moves to the
                // 1st of the next month instead of being clamped to the last day of a shorter
                // month.
                calEndDate.set(Calendar.DAY_OF_MONTH, 1);
                calEndDate.add(Calendar.MONTH, 1);
                calEndDate.set(Calendar.HOUR_OF_DAY, 0);
                calEndDate.set(Calendar.MINUTE, 0);
                calEndDate.set(Calendar.SECOND, 0);
                calEndDate.set(Calendar.MILLISECOND, 0);

                ev.endDate = calEndDate.getTime();

                ev.month = month;
                ev.year = year;

                eventDates.add(ev);

                lastDate = monthYear;
            }
        }
        realm.close();

        // Without active events the list gets the current month, so eventDates is never empty and
        // get(position) stays valid; the adapter then shows its placeholder.
        if (eventDates.isEmpty()) {
            EventDate ev = new EventDate();

            Calendar calBeginDate = Calendar.getInstance();
            calBeginDate.setTime(nowDate.getTime());
            calBeginDate.set(Calendar.DAY_OF_MONTH, 1);
            calBeginDate.set(Calendar.HOUR_OF_DAY, 0);
            calBeginDate.set(Calendar.MINUTE, 0);
            calBeginDate.set(Calendar.SECOND, 0);
            calBeginDate.set(Calendar.MILLISECOND, 0);

            ev.beginDate = calBeginDate.getTime();

            Calendar calEndDate = Calendar.getInstance();
            calEndDate.setTime(nowDate.getTime());
            calEndDate.set(Calendar.DAY_OF_MONTH, 1);
            calEndDate.add(Calendar.MONTH, 1);
            calEndDate.set(Calendar.HOUR_OF_DAY, 0);
            calEndDate.set(Calendar.MINUTE, 0);
            calEndDate.set(Calendar.SECOND, 0);
            calEndDate.set(Calendar.MILLISECOND, 0);

            ev.endDate = calEndDate.getTime();

            String month = monthFormatter.format(calBeginDate.getTime());
            String year  = yearFormatter.format(calBeginDate.getTime());

            ev.month = month;
            ev.year = year;

            eventDates.add(ev);
        }

        Calendar cal = Calendar.getInstance();
        // Default for when every month is earlier than now: start on the latest month.
        position = eventDates.size() - 1;

        for (int i = 0; i < eventDates.size(); i++) {
            EventDate e = eventDates.get(i);

            cal.setTime(e.beginDate);

            // Picks the first month at or after the current one. Example: if the current month is
            // the fourth and the entries are the first, third and fifth months of that year,
            // position lands on the fifth.
            if ((cal.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR) &&
                 cal.get(Calendar.MONTH) >= nowDate.get(Calendar.MONTH)) ||
                 cal.get(Calendar.YEAR) > nowDate.get(Calendar.YEAR)) {

                position = i;
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_event, container, false);

        txtMonth = ButterKnife.findById(v, R.id.txtMonth);
        txtYear = ButterKnife.findById(v, R.id.txtYear);

        imgPrevMonth = ButterKnife.findById(v, R.id.imgPrevMonth);
        imgNextMonth = ButterKnife.findById(v, R.id.imgNextMonth);

        imgPrevMonth.setOnClickListener(this);
        imgNextMonth.setOnClickListener(this);

        recyclerEvents = ButterKnife.findById(v, R.id.recyclerEvents);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        recyclerEvents.setLayoutManager(layoutManager);

        return v;
    }

    @Override
    public void onEventClick(long guid) {
        listener.onEventClick(guid);
    }

    @Override
    public void onClick(View view) {

        // Only the two arrows register this listener, so any view other than the previous-month
        // arrow counts as the next-month arrow.
        if (view.getId() == R.id.imgPrevMonth) {
            position--;
        } else {
            position++;
        }

        refresh();
    }
}
