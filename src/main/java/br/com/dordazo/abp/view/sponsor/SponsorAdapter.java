/*
 * Lists sponsors in a RecyclerView and shows one placeholder row when the list is empty. When the
 * dataset is empty, getItemCount reports 1 and getItemViewType returns EMPTY_VIEW.
 * onCreateViewHolder then inflates the placeholder and tags its root, a mark SponsorListFragment's
 * divider uses to skip it. Sponsor rows copy name, URL and guid into a ViewHolder, which reports
 * the guid to SponsorListener once its ripple finishes.
 */
package br.com.dordazo.abp.view.sponsor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPSponsor;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.List;

public class SponsorAdapter extends RecyclerView.Adapter {

    /**
     * Type for the placeholder row; it differs from the 0 returned by the default getItemViewType.
     */
    private static final int EMPTY_VIEW = 10;
    private List<ABPSponsor> dataset;
    private SponsorListener listener;

    public SponsorAdapter(List<ABPSponsor> dataset, SponsorListener listener) {
        this.dataset = dataset;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setDataset(List<ABPSponsor> dataset) {
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder, parent, false);
            // The tag marks the placeholder so the divider decoration in SponsorListFragment
            // leaves it undrawn.
            v.setTag(true);
            TextView txtPlaceholder = ButterKnife.findById(v, R.id.txtPlaceholder);
            txtPlaceholder.setText(parent.getContext().getString(R.string.exhibitor_txt_placeholder));
            return new EmptyViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sponsor, parent, false);
        return new ViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders need no binding, because their text was set when they were created.
        if (holder instanceof ViewHolder) {
            ViewHolder sponsorViewHolder = (ViewHolder) holder;
            ABPSponsor sponsor = dataset.get(position);
            sponsorViewHolder.txtTitle.setText(sponsor.getName());
            sponsorViewHolder.txtUrl.setText(sponsor.getSiteUrl());
            // The guid is stored on the recycled holder, so a tap reports the sponsor bound most
            // recently.
            sponsorViewHolder.guid = sponsor.getGuid();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty dataset, position 0 gets type 10; otherwise every row uses the default
        // type.
        return dataset.isEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, which is the placeholder.
        return dataset.isEmpty() ? 1 : dataset.size();
    }

    public interface SponsorListener {

        void onSponsorClick(long sponsorGuid);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {

        public TextView txtTitle, txtUrl;
        public long guid;
        private SponsorListener listener;

        public ViewHolder(View itemView, SponsorListener listener) {
            super(itemView);
            // The root of item_sponsor must be a RippleView, or this cast throws.
            RippleView ripple = (RippleView) itemView;
            ripple.setOnRippleCompleteListener(this);
            this.listener = listener;

            txtTitle = ButterKnife.findById(itemView, R.id.txtTitle);
            txtUrl = ButterKnife.findById(itemView, R.id.txtUrl);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            listener.onSponsorClick(guid);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
