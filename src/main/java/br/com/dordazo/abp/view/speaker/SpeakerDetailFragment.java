/*
 * Hosts the speaker detail RecyclerView and relays the adapter's schedule and agenda taps to its
 * activity, which must implement the nested SpeakerDetailListener. The adapter needs both the view
 * and the congress and speaker. showSpeaker is therefore called from setCongressAndSpeaker and
 * again from onActivityCreated. It does nothing while the fragment is detached or no speaker is
 * set.
 */
package br.com.dordazo.abp.view.speaker;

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
import br.com.dordazo.abp.model.ABPCongressSpeaker;

import butterknife.ButterKnife;

public class SpeakerDetailFragment extends Fragment implements SpeakerDetailAdapter.SpeakerDetailListener {

	private RecyclerView recyclerSpeakerDetail;
	private SpeakerDetailAdapter adapter;

	private ABPCongress congress;
	private ABPCongressSpeaker speaker;

	private SpeakerDetailListener listener;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast throws ClassCastException if the hosting activity does not implement this
		// fragment's listener.
		listener = (SpeakerDetailListener) getActivity();

		showSpeaker();
	}

	public void refresh() {
		// Rebinds the existing rows without running the schedule query again, so the set of listed
		// schedules stays as it was built.
		adapter.notifyDataSetChanged();
	}

	public void setCongressAndSpeaker(ABPCongress congress, ABPCongressSpeaker speaker) {
		this.congress = congress;
		this.speaker = speaker;

		showSpeaker();
	}

	private void showSpeaker() {
		if (getActivity() != null && speaker != null) {
			// A new adapter is built on each call, and its constructor runs the schedule query.
			adapter = new SpeakerDetailAdapter(congress, speaker, this);
			recyclerSpeakerDetail.setAdapter(adapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_speaker_detail, container, false);

		recyclerSpeakerDetail = ButterKnife.findById(v, R.id.recyclerSpeakerDetail);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(container.getContext());
		recyclerSpeakerDetail.setLayoutManager(mLayoutManager);

		recyclerSpeakerDetail.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Converts 16dp to pixels, for example 32 on a screen with density 2.
				int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
				outRect.left = padding;
				outRect.right = padding;
				outRect.bottom = padding;

				// The header at position 0 gets no insets, so it spans the full width. The first
				// row below it also gets top padding, and later rows are spaced only by their
				// bottom padding.
				if (parent.getChildLayoutPosition(view) == 0) {
					outRect.top = 0;
					outRect.left = 0;
					outRect.right = 0;
					outRect.bottom = 0;
				} else if(parent.getChildLayoutPosition(view) == 1) {
					outRect.top = padding;
				}
			}
		});

		return v;
	}

	@Override
	public void onSpeakerScheduleClick(long guid) {
		listener.onSpeakerScheduleClick(guid);
	}

	@Override
	public void onSpeakerAgendaClick(long guid) {
		listener.onSpeakerAgendaClick(guid);
	}


	public interface SpeakerDetailListener {
		void onSpeakerScheduleClick(long guid);
		void onSpeakerAgendaClick(long guid);
	}
}
