/*
 * Lists the agenda of one congress: the active schedules flagged as agenda, ordered by start time
 * and then title. setCongress queries Realm, turns each schedule into a Schedule row with its date
 * and time text already formatted, and then tells the RecyclerView to redraw. Only the first row
 * of each day shows the date, so the dates act as day headers. An empty result is shown as a
 * single placeholder row. Clicks in a row go to the AgendaListener passed to the constructor.
 */
package br.com.dordazo.abp.view.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class AgendaAdapter extends RecyclerView.Adapter {

    /**
     * View type of the placeholder row; it differs from the 0 that super.getItemViewType returns
     * for normal rows.
     */
    private static final int EMPTY_VIEW = 10;

    private ABPCongress congress;
    private List<Schedule> dataset;
    private AgendaListener listener;

    public AgendaAdapter(ABPCongress congress, AgendaListener listener) {
        this.listener = listener;
        setCongress(congress);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder, parent, false);
            TextView textView = ButterKnife.findById(view, R.id.txtPlaceholder);
            textView.setText(parent.getContext().getString(R.string.agenda_txt_placeholder));
            return new AgendaAdapter.EmptyViewHolder(view);
        }

        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agenda, parent, false);
        return new AgendaAdapter.ViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row already got its text in onCreateViewHolder, so only normal rows are
        // bound here.
        if (holder instanceof  AgendaAdapter.ViewHolder) {
            AgendaAdapter.ViewHolder viewHolder = (AgendaAdapter.ViewHolder) holder;
            Schedule item = dataset.get(position);

            viewHolder.txtDate.setText(item.dayMonth);
            viewHolder.txtTime.setText(item.timeBegin);
            viewHolder.txtDate.setVisibility(item.showDayMonth ? View.VISIBLE : View.GONE);

            viewHolder.imgAgenda.setImageResource(item.congressSchedule.isAgenda() ?
                    R.drawable.ic_favorite_agenda_active :
                    R.drawable.ic_favorite_agenda);

            viewHolder.txtTitle.setText(item.congressSchedule.getTitle());
            viewHolder.txtSpeaker.setText(item.congressSchedule.getSpeaker() == null ?
                    "" : item.congressSchedule.getSpeaker().getName());

            // Kept on the holder so its click handlers can report which schedule was tapped.
            viewHolder.guid = item.congressSchedule.getGuid();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no data the only position, 0, gets the placeholder type; see getItemCount.
        return dataset.isEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    /**
     * Replaces the congress and rebuilds all rows from Realm; the adapter calls it from its
     * constructor and AgendaFragment calls it to refresh.
     */
    public void setCongress(ABPCongress congress) {
        this.congress = congress;

        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<ABPCongressSchedule> rawSchedules = realm.where(ABPCongressSchedule.class)
                .equalTo("inactive", false)
                .equalTo("agenda", true)
                .equalTo("congress.guid", congress.getGuid())
                .findAllSorted(new String[] {"begin", "title"}, new Sort[] {Sort.ASCENDING, Sort.ASCENDING});

        dataset = new ArrayList<>();
        final DateFormat fullDateFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.full_date_format));
        final DateFormat dayMonthFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.day_month_format));
        final DateFormat hoursMinutesFormatter = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.hours_minutes_format));
        // Full date of the last row that showed a date, used to show the date only when the day
        // changes.
        String last = null;

        for (ABPCongressSchedule rawSchedule : rawSchedules) {
            // A schedule with no begin date gets the to-be-defined text for both dates and no
            // time.
            String fullDate = AbpApplication.getInstance().getString(R.string.to_be_defined);
            String dayMonthDate = AbpApplication.getInstance().getString(R.string.to_be_defined);

            if (rawSchedule.getBegin() != null) {
                fullDate = fullDateFormatter.format(rawSchedule.getBegin());
                dayMonthDate = dayMonthFormatter.format(rawSchedule.getBegin());
            }

            final Schedule item = new Schedule();

            // Example: rows starting on the same day at 09:00 and 10:30 share fullDate; the first
            // differs from last and shows the date, the second matches and keeps showDayMonth
            // false. Rows with no begin date all share the to-be-defined text, so only the first
            // of a consecutive run shows it.
            if (!fullDate.equals(last)) {
                item.showDayMonth = true;
                last = fullDate;
            }

            item.dayMonth = dayMonthDate;

            if (rawSchedule.getBegin() != null) {
                item.timeBegin = hoursMinutesFormatter.format(rawSchedule.getBegin());
            }

            item.congressSchedule = rawSchedule;

            dataset.add(item);
        }
        realm.close();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports one row when empty so the placeholder appears.
        return dataset.isEmpty() ? 1 : dataset.size();
    }

    /**
     * One prepared row: the schedule plus the text worked out in setCongress, so binding only
     * copies values.
     */
    public static class Schedule {
        public ABPCongressSchedule congressSchedule;
        public String dayMonth;
        public String timeBegin;
        public boolean showDayMonth;
    }

    /**
     * Ties a row's views to the listener. The ripple on the row reports a plain tap, and the
     * agenda and calendar icons report their own clicks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener, View.OnClickListener {
        public TextView txtDate, txtTime, txtTitle, txtSpeaker;
        public ImageView imgAgenda;
        public long guid;

        private RippleView rippleView;
        private AgendaListener listener;

        public ViewHolder(View itemView, AgendaListener listener) {
            super(itemView);

            rippleView = ButterKnife.findById(itemView, R.id.rippleView);
            rippleView.setOnRippleCompleteListener(this);
            this.listener = listener;

            txtDate = ButterKnife.findById(itemView, R.id.txtDate);
            txtTime = ButterKnife.findById(itemView, R.id.txtTime);
            imgAgenda = ButterKnife.findById(itemView, R.id.imgAgenda);
            txtTitle = ButterKnife.findById(itemView, R.id.txtTitle);
            txtSpeaker = ButterKnife.findById(itemView, R.id.txtSpeaker);
            ButterKnife.findById(itemView, R.id.imgCalendar).setOnClickListener(this);
            imgAgenda.setOnClickListener(this);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // A zero duration means an icon click came first (see onClick), so the row tap is not
            // reported and details do not open as well.
            if (rippleView.getRippleDuration() > 0) {
                listener.onScheduleClick(guid);
            }

            // Restores the normal duration so the next plain tap is reported again.
            rippleView.setRippleDuration(150);
        }

        @Override
        public void onClick(View v) {
            // Marks this gesture as an icon click before dispatching, for onComplete to see.
            rippleView.setRippleDuration(0);

            if (v.getId() == R.id.imgAgenda) {
                listener.onAgendaClick(guid);
            } else {
                listener.onCalendarClick(guid);
            }
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View v) {
            super(v);
        }
    }

    public interface AgendaListener {

        void onScheduleClick(long scheduleGuid);

        void onAgendaClick(long scheduleGuid);

        void onCalendarClick(long scheduleGuid);
    }
}
