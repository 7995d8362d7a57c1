/*
 * Binds a list of congress exhibitors to a RecyclerView and shows a single placeholder row when
 * the list is empty. getItemCount and getItemViewType turn an empty dataset into one row of the
 * EMPTY_VIEW type, which onCreateViewHolder inflates as the placeholder. Otherwise each row shows
 * one exhibitor's name and site URL. A tap on a row sends that row's guid to the ExhibitorListener
 * given to the constructor.
 */
package br.com.dordazo.abp.view.exhibitor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongressExhibitor;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.List;

public class ExhibitorAdapter extends RecyclerView.Adapter {

    /**
     * View type of the placeholder row. It differs from the default type 0 that
     * super.getItemViewType returns, so the two kinds of row never share a holder.
     */
    private static final int EMPTY_VIEW = 10;

    private List<ABPCongressExhibitor> dataset;
    private ExhibitorAdapter.ExhibitorListener listener;

    public ExhibitorAdapter(List<ABPCongressExhibitor> dataset, ExhibitorAdapter.ExhibitorListener listener) {
        this.dataset  = dataset;
        this.listener = listener;
    }

    public void setDataset(List<ABPCongressExhibitor> dataset) {
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder, parent, false);
            // Marks the placeholder so that the list's divider decoration, which draws only below
            // children without a tag, leaves it out.
            vw.setTag(true);
            TextView txtPlaceholder = ButterKnife.findById(vw, R.id.txtPlaceholder);
            txtPlaceholder.setText(parent.getContext().getString(R.string.exhibitor_txt_placeholder));
            return new EmptyViewHolder(vw);
        } else {
            View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exhibitor, parent, false);
            return new ViewHolder(vw, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder needs no binding, which keeps position 0 of an empty list away
        // from dataset.get.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ABPCongressExhibitor exhibitor = dataset.get(position);
            viewHolder.txtTitle.setText(exhibitor.getName());
            viewHolder.txtUrl.setText(exhibitor.getSiteUrl());
            // Set on every bind so that a recycled holder reports the exhibitor it currently
            // shows.
            viewHolder.guid = exhibitor.getGuid();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return dataset.isEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, an empty list gives 1 row and a list of 3 gives 3 rows.
        return dataset.isEmpty() ? 1 : dataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {

        public long guid;

        private ExhibitorListener listener;

        public TextView txtTitle, txtUrl;

        /**
         * The row layout's root must be a RippleView or the cast below throws. The click reaches
         * the listener only when the ripple completes.
         */
        public ViewHolder(View itemView, ExhibitorListener listener) {
            super(itemView);
            ((RippleView) itemView).setOnRippleCompleteListener(this);
            this.listener = listener;

            txtTitle = ButterKnife.findById(itemView, R.id.txtTitle);
            txtUrl   = ButterKnife.findById(itemView, R.id.txtUrl);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            listener.onExhibitorClick(guid);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ExhibitorListener {
        void onExhibitorClick(long guid);
    }
}
