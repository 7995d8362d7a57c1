/*
 * Builds the speaker detail list. Position 0 is always a header with the speaker's avatar, name,
 * occupation and HTML description. It is followed by that speaker's active schedules in the given
 * congress or, when there are none, by a single no-schedule row. setCongressAndSpeaker queries the
 * schedules and precomputes their display strings into Schedule items, so binding only copies
 * fields. Schedule rows report two separate taps to SpeakerDetailListener, one for the row and one
 * for its agenda icon, and the duration of the RippleView they share tells the two apart.
 */
package br.com.dordazo.abp.view.speaker;

import android.text.Html;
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
import br.com.dordazo.abp.model.ABPCongressSpeaker;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class SpeakerDetailAdapter extends RecyclerView.Adapter {

	private static final int SPEAKER_HEADER_VIEW = 20;
	private static final int EMPTY_VIEW = 10;

	/**
	 * Precomputed row data: dayMonth is the short date or the to-be-defined text, timeBegin stays
	 * null without a start time, and showDayMonth is true only on the first schedule of each day.
	 */
	public static class Schedule {
		public ABPCongressSchedule congressSchedule;
		public String dayMonth;
		public String timeBegin;
		public boolean showDayMonth;
	}

	private List<Schedule> dataset;

	private SpeakerDetailListener listener;

	private ABPCongressSpeaker speaker;
	private ABPCongress congress;

	public static class SpeakerHeaderHolder extends RecyclerView.ViewHolder {

		public ImageView imgAvatar;
		public TextView txtName;
		public TextView txtOccupation;
		public TextView txtDescription;

		public SpeakerHeaderHolder(View itemView) {
			super(itemView);

			imgAvatar = ButterKnife.findById(itemView, R.id.imgAvatar);
			txtName = ButterKnife.findById(itemView, R.id.txtName);
			txtOccupation = ButterKnife.findById(itemView, R.id.txtOccupation);
			txtDescription = ButterKnife.findById(itemView, R.id.txtDescription);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener, View.OnClickListener {

		private SpeakerDetailListener listener;

		private RippleView rippleView;

		public TextView txtDate;
		public TextView txtTime;
		public TextView txtTrack;
		public ImageView imgAgenda;
		public TextView txtTitle;
		public TextView txtSpeaker;

		public long guid;

		public ViewHolder(View v, SpeakerDetailListener listener) {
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
			// A zero duration means the agenda icon was tapped, so the row click is skipped
			if (rippleView.getRippleDuration() > 0) {
				listener.onSpeakerScheduleClick(guid);
			}

			// Restoring the duration after every completion means only the completion that follows
			// an agenda tap is skipped; the next row tap opens the schedule again.
			rippleView.setRippleDuration(150);
		}

		@Override
		public void onClick(View v) {
			// Setting zero before notifying marks the pending ripple completion as coming from the
			// agenda icon.
			rippleView.setRippleDuration(0);
			listener.onSpeakerAgendaClick(guid);
		}
	}

	public static class EmptyViewHolder extends RecyclerView.ViewHolder {

		public EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface SpeakerDetailListener {
		void onSpeakerScheduleClick(long guid);
		void onSpeakerAgendaClick(long guid);
	}

	public SpeakerDetailAdapter(ABPCongress congress, ABPCongressSpeaker speaker, SpeakerDetailListener listener) {
		this.listener = listener;
		setCongressAndSpeaker(congress, speaker);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == SPEAKER_HEADER_VIEW) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_speaker_header, parent, false);

			return new SpeakerHeaderHolder(v);
		} else if (viewType == EMPTY_VIEW) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_speaker_noschedule, parent, false);

			return new EmptyViewHolder(v);
		}
		else {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_schedule, parent, false);

			return new ViewHolder(v, listener);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		if (vh instanceof ViewHolder) {
			ViewHolder holder = (ViewHolder) vh;
			// Schedules start at position 1 because position 0 is the header, hence the offset.
			Schedule schedule = dataset.get(position - 1);

			holder.txtDate.setText(schedule.dayMonth);
			holder.txtTime.setText(schedule.timeBegin);
			holder.txtDate.setVisibility(schedule.showDayMonth ? View.VISIBLE : View.GONE);
			holder.txtTrack.setText(schedule.congressSchedule.getTrack().getName());
			holder.imgAgenda.setImageResource(schedule.congressSchedule.isAgenda() ? R.drawable.ic_favorite_agenda_active : R.drawable.ic_favorite_agenda);
			holder.txtTitle.setText(schedule.congressSchedule.getTitle());
			holder.txtSpeaker.setText(schedule.congressSchedule.getSpeaker().getName());
			holder.guid = schedule.congressSchedule.getGuid();
		}
		else if(!(vh instanceof EmptyViewHolder)) {
			SpeakerHeaderHolder holder = (SpeakerHeaderHolder) vh;

			// Resizing to the screen width with height 0 keeps the aspect ratio, and onlyScaleDown
			// leaves smaller images at their own size.
			Picasso.with(holder.imgAvatar.getContext()).load(speaker.getAvatarUrl())
					.placeholder(R.drawable.ic_placeholder).resize(AbpApplication.getInstance().getScreenWidth(), 0).onlyScaleDown().into(holder.imgAvatar);

			holder.txtName.setText(speaker.getName());
			holder.txtOccupation.setText(speaker.getJobDescription());
			// The description is stored as HTML and rendered as styled text; a null description
			// clears the view.
			holder.txtDescription.setText(speaker.getDescription() != null ? Html.fromHtml(speaker.getDescription()) : null);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// With schedules present, every position after 0 gets the default type 0, which
		// onCreateViewHolder maps to the schedule row.
		return position == 0 ? SPEAKER_HEADER_VIEW : dataset.isEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
	}

	public void setCongressAndSpeaker(ABPCongress congress, ABPCongressSpeaker speaker) {
		this.congress = congress;
		this.speaker = speaker;

		Realm defaultInstance = Realm.getDefaultInstance();
		// Only schedules that are not inactive and match both the congress and the speaker guid
		// are listed, ordered by begin and then by title, both ascending.
		RealmResults<ABPCongressSchedule> schedules = defaultInstance.where(ABPCongressSchedule.class)
				.equalTo("inactive", false)
				.equalTo("congress.guid", congress.getGuid())
				.equalTo("speaker.guid", speaker.getGuid())
				.findAllSorted(
						new String[]{"begin", "title"},
						new Sort[]{Sort.ASCENDING, Sort.ASCENDING});

		dataset = new ArrayList<>();

		String previousDate = null;

		DateFormat fullDateFormat = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.full_date_format));
		DateFormat headerDateFormat = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.day_month_format));
		DateFormat headerTimeFormat = IntlDateFormat.getFormatter(AbpApplication.getInstance().getString(R.string.hours_minutes_format));

		for (ABPCongressSchedule schedule : schedules) {
			String fullDate = AbpApplication.getInstance().getString(R.string.to_be_defined);
			String headerDate = AbpApplication.getInstance().getString(R.string.to_be_defined);

			if (schedule.getBegin() != null) {
				fullDate = fullDateFormat.format(schedule.getBegin());
				headerDate = headerDateFormat.format(schedule.getBegin());
			}

			Schedule scheduleItem = new Schedule();

			// A day label is shown whenever the full date differs from the previous row. For
			// schedules on days A, A and B the flags are true, false, true. Consecutive schedules
			// without a begin share the to-be-defined text, so only the first of them shows it.
			if(!fullDate.equals(previousDate)) {
				scheduleItem.showDayMonth = true;
				previousDate = fullDate;
			}

			scheduleItem.dayMonth = headerDate;

			if (schedule.getBegin() != null) {
				scheduleItem.timeBegin = headerTimeFormat.format(schedule.getBegin());
			}

			scheduleItem.congressSchedule = schedule;
			dataset.add(scheduleItem);
		}
		defaultInstance.close();

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// One header plus either the schedules or a single empty row, so the count is never below
		// 2; a null dataset also counts as empty.
		return 1 + (dataset == null || dataset.isEmpty() ? 1 : dataset.size());
	}
}
