/*
 * Feeds a RecyclerView with the active events whose date falls in the half-open range [beginDate,
 * endDate), read from the default Realm and sorted by date, then title. setDateInterval runs the
 * query, turns each result into an Event row with formatted day strings and a flag that marks the
 * first row of each calendar day, then redraws the list. The constructor calls it, so the dataset
 * exists before the layout manager asks for items. When nothing matches, the adapter reports one
 * item of a separate view type that shows placeholder text. Row clicks come through each row's
 * ripple and go to the listener with the event's guid.
 */
package br.com.dordazo.abp.view.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPEvent;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class EventAdapter extends RecyclerView.Adapter {

    /**
     * View type of the placeholder row; it must differ from the 0 that the base getItemViewType
     * returns for ordinary rows.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Last range passed to setDateInterval, kept together with endDate.
     */
    private Date beginDate;
    private Date endDate;

    /**
     * Holds one event row; the ripple's completion callback reports the guid stored by the latest
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {

        public View dayLayout;
        public TextView txtDayMonth;
        public TextView txtDayWeek;

        public TextView txtTitle;
        public TextView txtPlace;

        /**
         * Rewritten on every bind, because holders are recycled and a click must report the event
         * currently shown, not the first one bound.
         */
        public long guid;

        private RippleView rippleView;
        private EventListener listener;

        public ViewHolder(View v, EventAdapter.EventListener listener) {
            super(v);
            rippleView = ButterKnife.findById(v, R.id.rippleView);
            rippleView.setOnRippleCompleteListener(this);
            this.listener = listener;

            dayLayout = ButterKnife.findById(v, R.id.dayLayout);
            txtDayMonth = ButterKnife.findById(v, R.id.txtDayMonth);
            txtDayWeek = ButterKnife.findById(v, R.id.txtDayWeek);
            txtTitle = ButterKnife.findById(v, R.id.txtTitle);
            txtPlace = ButterKnife.findById(v, R.id.txtPlace);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            listener.onEventClick(guid);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One display row; showDay is true only on the first event of each UTC day, so the day column
     * appears once per day group.
     */
    public static class Event {
        public boolean showDay;
        public String dayMonth;
        public String dayWeek;
        public ABPEvent abpEvent;
    }

    public interface EventListener {
        void onEventClick(long guid);
    }

    private List<Event> dataset;
    private EventListener listener;

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        View v;

        // No events in range: inflate the placeholder layout and set its text instead of building
        // an event row.
        if (viewType == EMPTY_VIEW) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.placeholder, parent, false);

            TextView txtPlaceholder = ButterKnife.findById(v, R.id.txtPlaceholder);
            txtPlaceholder.setText(parent.getContext().getString(R.string.event_txt_placeholder));

            return new EmptyViewHolder(v);
        }

        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event, parent, false);

        return new ViewHolder(v, listener);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder holder has nothing to bind, and skipping it also keeps dataset.get from
        // running on an empty list.
        if (holder instanceof EventAdapter.ViewHolder) {
            EventAdapter.ViewHolder vh = (EventAdapter.ViewHolder) holder;

            Event ev = dataset.get(position);

            // INVISIBLE rather than GONE keeps the day column's space, so titles in later rows of
            // the same day stay aligned with the first.
            vh.dayLayout.setVisibility(ev.showDay ? View.VISIBLE : View.INVISIBLE);
            vh.txtDayMonth.setText(ev.dayMonth);
            vh.txtDayWeek.setText(ev.dayWeek.toLowerCase());

            vh.txtTitle.setText(ev.abpEvent.getTitle());

            vh.txtPlace.setText(ev.abpEvent.getPlace());

            vh.guid = ev.abpEvent.getGuid();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the placeholder type while the dataset is empty; this must stay in
        // step with getItemCount.
        return (dataset.isEmpty()) ? EMPTY_VIEW : super.getItemViewType(position);
    }

    public void setDateInterval(Date beginDate, Date endDate) {

        this.beginDate = beginDate;
        this.endDate = endDate;

        Realm realm = Realm.getDefaultInstance();

        // Sorting by date puts events of the same day next to each other, which the showDay loop
        // needs because it compares each row only with the previous one.
        RealmResults<ABPEvent> eventos = realm.where(ABPEvent.class)
                .equalTo("inactive", false)
                .greaterThanOrEqualTo("date", beginDate)
                .lessThan("date", endDate)
                .findAllSorted(
                        new String[]{
                                "date",
                                "title"
                        },
                        new Sort[]{Sort.ASCENDING, Sort.ASCENDING}
                );

        dataset = new ArrayList<>();

        DateFormat fullDateFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.full_date_format));
        // All three formatters use UTC, so the displayed day and the grouping key agree whatever
        // the device's time zone is.
        fullDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        DateFormat dayFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.day_format));
        dayFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        DateFormat dayWeekFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.day_week_format));
        dayWeekFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Starts as null so the first event always gets showDay, since equals(null) is false.
        String lastDate = null;

        for (ABPEvent e: eventos) {

            String fullDate = fullDateFormatter.format(e.getDate());
            String dayMonth = dayFormatter.format(e.getDate());
            String dayWeek  = dayWeekFormatter.format(e.getDate());

            Event ev = new Event();

            // Example: two events at 10:00 and 15:00 on the same UTC day give showDay true, then
            // false; an event on the next day gets true again.
            if (!fullDate.equals(lastDate)) {
                ev.showDay = true;
                lastDate = fullDate;
            }

            ev.dayMonth = dayMonth;
            ev.dayWeek = dayWeek;
            ev.abpEvent = e;

            dataset.add(ev);
        }
        realm.close();

        // Rebinds every row, which also switches between the placeholder and real rows when the
        // count changes.
        notifyDataSetChanged();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reports one row when empty, so the placeholder appears; getItemViewType makes it the
        // EMPTY_VIEW type.
        return (dataset.isEmpty()) ? 1: dataset.size();
    }

    /**
     * The listener is stored before the query runs, and setDateInterval fills the dataset, so the
     * counting methods never see a null list.
     */
    public EventAdapter(Date beginDate, Date endDate, EventListener listener) {
        this.listener = listener;
        setDateInterval(beginDate, endDate);
    }
}
