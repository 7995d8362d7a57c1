/*
 * Feeds a RecyclerView with one row per speaker, showing the avatar, the name and how many active
 * schedules that speaker has in the current congress. When the list is empty it shows a single
 * placeholder row instead. setDataset supplies the list and the congress and triggers a full
 * rebind; rows are then created in onCreateViewHolder and filled in onBindViewHolder. A tap on a
 * row reaches SpeakerListener with the speaker guid last bound into that holder.
 */
package br.com.dordazo.abp.view.speaker;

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

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class SpeakerAdapter extends RecyclerView.Adapter {

	/**
	 * View type for the placeholder row; it only has to differ from the default type 0 that
	 * super.getItemViewType returns for speaker rows.
	 */
	private static final int EMPTY_VIEW = 10;

	private List<ABPCongressSpeaker> dataset;

	/**
	 * Set only by setDataset, not by the constructor, and read by every speaker-row bind to scope
	 * the schedule count.
	 */
	private ABPCongress congress;

	private SpeakerListener listener;

	public static class EmptyViewHolder extends RecyclerView.ViewHolder {

		public EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {

		private SpeakerListener listener;

		public ImageView imgAvatar;
		public TextView txtName;
		public TextView txtSchedules;

		public long guid;

		public ViewHolder(View v, SpeakerListener listener) {
			super(v);
			((RippleView) v).setOnRippleCompleteListener(this);
			this.listener = listener;

			imgAvatar = ButterKnife.findById(v, R.id.imgAvatar);
			txtName = ButterKnife.findById(v, R.id.txtName);
			txtSchedules = ButterKnife.findById(v, R.id.txtSchedules);
		}

		@Override
		public void onComplete(RippleView rippleView) {
			listener.onSpeakerClick(guid);
		}
	}

	public interface SpeakerListener {
		void onSpeakerClick(long guid);
	}

	public SpeakerAdapter(List<ABPCongressSpeaker> dataset, SpeakerListener listener) {
		this.dataset = dataset;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == EMPTY_VIEW) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.placeholder, parent, false);

			TextView txtPlaceholder = ButterKnife.findById(v, R.id.txtPlaceholder);

			txtPlaceholder.setText(parent.getContext().getString(R.string.speakers_txt_placeholder));

			return new EmptyViewHolder(v);
		} else {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_speaker, parent, false);

			return new ViewHolder(v, listener);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		if (vh instanceof ViewHolder) {
			ViewHolder holder = (ViewHolder) vh;
			ABPCongressSpeaker speaker = dataset.get(position);

			Picasso.with(holder.imgAvatar.getContext()).load(speaker.getAvatarUrl())
					.placeholder(R.drawable.ic_placeholder).resize(AbpApplication.getInstance().getScreenWidth(), 0).onlyScaleDown().into(holder.imgAvatar);

			// Each bind opens and closes the default Realm to count schedules that are not
			// inactive, belong to this congress and have this speaker.
			Realm defaultInstance = Realm.getDefaultInstance();
			long scheduleCount = defaultInstance.where(ABPCongressSchedule.class)
					.equalTo("inactive", false)
					.equalTo("congress.guid", congress.getGuid())
					.equalTo("speaker.guid", speaker.getGuid())
					.count();
			defaultInstance.close();

			// A count of 1 picks the singular string and any other count, 0 included, picks the
			// plural; for 3 this yields "3 " followed by the schedules text.
			String schedulesText = String.format("%d %s", scheduleCount, holder.imgAvatar.getContext().getString(scheduleCount == 1 ? R.string.schedule : R.string.schedules));

			holder.txtName.setText(speaker.getName());
			holder.txtSchedules.setText(schedulesText);
			// Stored so the holder reports the speaker it currently shows, even after it is
			// recycled for another position.
			holder.guid = speaker.getGuid();
		}
	}

	@Override
	public int getItemViewType(int position) {
		return dataset.isEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
	}

	public void setDataset(ABPCongress congress, List<ABPCongressSpeaker> dataset) {
		this.congress = congress;
		this.dataset = dataset;

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// An empty list still yields one item, the placeholder, which getItemViewType marks as
		// EMPTY_VIEW.
		return dataset.isEmpty() ? 1 : dataset.size();
	}
}
