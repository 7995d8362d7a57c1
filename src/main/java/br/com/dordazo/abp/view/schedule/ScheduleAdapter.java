/*
 * Lists the active sessions of one congress, optionally limited to one track, and reports taps on
 * a row or on its agenda icon by session guid. setCongressAndTrack runs from the constructor and
 * can be called again later. It queries Realm, sorts by start time and then title, and turns each
 * result into a Schedule row model with preformatted date and time strings before notifying the
 * RecyclerView. Each row carries a flag so that the day heading appears only on the first session
 * of each day. When no sessions match, the adapter shows a single placeholder row of a separate
 * view type.
 */
package br.com.dordazo.abp.view.schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.model.ABPCongressTrack;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter {
    /**
     * Only needs to differ from 0, the default type that super.getItemViewType returns.
     */
    private static final int EMPTY_VIEW = 10;

    private List<Schedule> dataset;
    private ScheduleListener listener;
    private ABPCongress congress;
    private ABPCongressTrack track;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == EMPTY_VIEW) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_congress_noschedule, parent, false);
            return new EmptyViewHolder(v);
        }

        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schedule, parent, false);
        return new ViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // EmptyViewHolder rows have nothing to bind.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Schedule schedule = dataset.get(position);

            viewHolder.txtDate.setText(schedule.dayMonth);
            viewHolder.txtTime.setText(schedule.timeBegin);

            // Hides the date heading on every row after the first of its day; see the loop in
            // setCongressAndTrack.
            viewHolder.txtDate.setVisibility(schedule.showDayMonth ? View.VISIBLE : View.GONE);
            viewHolder.txtTrack.setText(schedule.congressSchedule.getTrack().getName());

            viewHolder.imgAgenda.setImageResource(schedule.congressSchedule.isAgenda() ?
                    R.drawable.ic_favorite_agenda_active :
                    R.drawable.ic_favorite_agenda);

            viewHolder.txtTitle.setText(schedule.congressSchedule.getTitle());

            // The speaker is cleared explicitly because the holder may be reused from a row that
            // had one.
            if (schedule.congressSchedule.getSpeaker() != null) {
                viewHolder.txtSpeaker.setText(schedule.congressSchedule.getSpeaker().getName());
            } else {
                viewHolder.txtSpeaker.setText("");
            }

            viewHolder.guid = schedule.congressSchedule.getGuid();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When dataset is empty, the single position that getItemCount reports is the placeholder.
        return dataset.isEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    public void setCongressAndTrack(ABPCongress congress, ABPCongressTrack track) {
        this.congress = congress;
        this.track = track;

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<ABPCongressSchedule> query = realm.where(ABPCongressSchedule.class)
                .equalTo("inactive", false)
                .equalTo("congress.guid", congress.getGuid());

        // A null track means all tracks of the congress.
        if (track != null) {
            query.equalTo("track.guid", track.getGuid());
        }

        // Sorted by begin, then by title for sessions that start at the same moment.
        RealmResults<ABPCongressSchedule> congressSchedules = query.findAllSorted(
                new String[] {"begin", "title"}, new Sort[] {Sort.ASCENDING, Sort.ASCENDING});

        dataset = new ArrayList<>();
        String previousFullDate = null;

        DateFormat fullDateFormat = IntlDateFormat.getFormatter(
                AbpApplication.getInstance().getString(R.string.full_date_format));
        DateFormat dayMonthDateFormat = IntlDateFormat.getFormatter(
                AbpApplication.getInstance().getString(R.string.day_month_format));
        DateFormat timeFormat = IntlDateFormat.getFormatter(
                AbpApplication.getInstance().getString(R.string.hours_minutes_format));

        for (ABPCongressSchedule congressSchedule : congressSchedules) {
            // Sessions with no begin get the to_be_defined text for both strings, so they share
            // one heading group and have no start time.
            String dayMonth = AbpApplication.getInstance().getString(R.string.to_be_defined);
            String fullDate = AbpApplication.getInstance().getString(R.string.to_be_defined);

            if (congressSchedule.getBegin() != null) {
                fullDate = fullDateFormat.format(congressSchedule.getBegin());
                dayMonth = dayMonthDateFormat.format(congressSchedule.getBegin());
            }

            Schedule s = new Schedule();
            // Sessions with a begin date are sorted by it, so equal full dates are adjacent, and
            // only the first of each run shows the heading. Example: sessions at day A 09:00, day
            // A 14:00 and day B 09:00 give showDayMonth true, false, true.
            if (!fullDate.equals(previousFullDate)) {
                s.showDayMonth = true;
                previousFullDate = fullDate;
            }

            s.dayMonth = dayMonth;
            if (congressSchedule.getBegin() != null) {
                s.timeBegin = timeFormat.format(congressSchedule.getBegin());
            }
            s.congressSchedule = congressSchedule;

            dataset.add(s);
        }
        realm.close();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 1, not 0, for an empty dataset so that the placeholder row is drawn.
        return dataset.isEmpty() ? 1 : dataset.size();
    }

    public interface ScheduleListener {
        void onScheduleClick(long guid);
        void onAgendaClick(long guid);
    }

    public ScheduleAdapter(ABPCongress congress, ABPCongressTrack track, ScheduleListener listener) {
        this.listener = listener;
        setCongressAndTrack(congress, track);
    }

    /**
     * Row model built once per query, so binding only copies ready strings. showDayMonth defaults
     * to false, and timeBegin stays null when the session has no begin.
     */
    public static class Schedule {
        public String dayMonth;
        public boolean showDayMonth;
        public String timeBegin;
        public ABPCongressSchedule congressSchedule;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener, View.OnClickListener {
        private RippleView rippleView;
        private ScheduleListener listener;

        public TextView txtDate;
        public TextView txtTime;
        public TextView txtTrack;
        public ImageView imgAgenda;
        public TextView txtTitle;
        public TextView txtSpeaker;

        public long guid;

        public ViewHolder(View v, ScheduleListener listener) {
            super(v);
            rippleView = ButterKnife.findById(v, R.id.rippleView);
            rippleView.setOnRippleCompleteListener(this);

            this.listener = listener;
            txtDate = ButterKnife.findById(v, R.id.txtDate);
            txtTime = ButterKnife.findById(v, R.id.txtTime);
            txtTrack = ButterKnife.findById(v, R.id.txtTrack);
            imgAgenda = ButterKnife.findById(v, R.id.imgAgenda);
            txtTitle = ButterKnife.findById(v, R.id.txtTitle);
            txtSpeaker = ButterKnife.findById(v, R.id.txtSpeaker);

            imgAgenda.setOnClickListener(this);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // A duration of 0 marks a ripple that followed a tap on the agenda icon, and that
            // ripple does not open the session. The duration is then set to 150 so that the next
            // row tap does open it.
            if (rippleView.getRippleDuration() > 0) {
                listener.onScheduleClick(guid);
            }
            rippleView.setRippleDuration(150);
        }

        @Override
        public void onClick(View v) {
            // Zeroes the ripple duration so that onComplete, the next time it runs, skips
            // onScheduleClick.
            rippleView.setRippleDuration(0);
            listener.onAgendaClick(guid);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View v) {
            super(v);
        }
    }
}
