/*
 * Backs the track picker with one row per track from the host's list. The row at positionSelected
 * gets the accent text color and a visible selection image. A tap is reported through
 * TrackListener after the row's ripple animation completes, using the position recorded at bind
 * time. The list is kept by reference, so it reflects the host's list as it stands.
 */
package br.com.dordazo.abp.view.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongressTrack;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.List;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ViewHolder> {

    public static interface TrackListener {
        void onTrackClick(int positionSelected);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {
        public TextView txtTitle;
        public ImageView imgSelected;
        /**
         * Set on every bind, so onComplete reports the row this recycled holder currently shows.
         */
        public int position;

        private TrackListener listener;

        public ViewHolder(View itemView, TrackListener listener) {
            super(itemView);
            ((RippleView) itemView).setOnRippleCompleteListener(this);
            this.listener = listener;

            txtTitle = ButterKnife.findById(itemView, R.id.txtTitle);
            imgSelected = ButterKnife.findById(itemView, R.id.imgSelected);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // Runs when the ripple animation ends rather than on touch, so the selection lands
            // after the effect finishes.
            listener.onTrackClick(position);
        }
    }

    private List<ABPCongressTrack> dataset;
    private TrackListener listener;
    private int positionSelected;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ABPCongressTrack track = dataset.get(position);
        Context context = viewHolder.txtTitle.getContext();
        viewHolder.position = position;
        viewHolder.txtTitle.setText(track.getName());
        // The selected row gets the accent color and the others black. INVISIBLE keeps the
        // unselected image's space in the row.
        viewHolder.txtTitle.setTextColor(
                context.getResources().getColor(
                        position == positionSelected ? R.color.accent : android.R.color.black
                )
        );
        viewHolder.imgSelected.setVisibility(position == positionSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public TrackAdapter(List<ABPCongressTrack> dataset, int positionSelected, TrackListener listener) {
        this.dataset = dataset;
        this.positionSelected = positionSelected;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so colors and images follow the new index.
     */
    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
        notifyDataSetChanged();
    }
}
