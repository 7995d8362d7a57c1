/*
 * Shows news messages as cards in a list, or a single placeholder row with the
 * news_txt_placeholder string when the list is empty. For an empty list, getItemCount reports one
 * row and getItemViewType returns EMPTY_VIEW, so onCreateViewHolder inflates the placeholder
 * layout. onBindViewHolder leaves that row alone because it fills only ViewHolder instances. Each
 * real row gets the feature image (loaded only for featured messages), title, formatted date and
 * category name, and keeps the message guid. When a row's ripple completes, its guid goes to the
 * NewsListener; setDataset swaps the list and redraws all rows.
 */
package br.com.dordazo.abp.view.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPMessage;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * View type for the placeholder row. It must differ from the value super.getItemViewType
     * returns, which is used for real message rows.
     */
    private static final int EMPTY_VIEW = 10;
    private List<ABPMessage> dataset;
    private NewsListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {

        public ImageView imgFeatured;
        public TextView txtTitle;
        public TextView txtDate;
        public TextView txtCategory;
        public long guid;
        private NewsListener listener;

        public ViewHolder(View v, NewsListener listener) {
            super(v);
            ((RippleView) ((ViewGroup) v).getChildAt(0)).setOnRippleCompleteListener(this);
            this.listener = listener;
            imgFeatured = ButterKnife.findById(v, R.id.imgFeatured);
            txtTitle = ButterKnife.findById(v, R.id.txtTitle);
            txtDate = ButterKnife.findById(v, R.id.txtDate);
            txtCategory = ButterKnife.findById(v, R.id.txtCategory);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // guid is rewritten on every bind, so the click reports the message currently shown in
            // this recycled row.
            listener.onNewsClick(guid);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder, parent, false);
            ((TextView) ButterKnife.findById(v, R.id.txtPlaceholder)).setText(parent.getContext().getString(R.string.news_txt_placeholder));
            return new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            return new ViewHolder(v, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            ABPMessage item = dataset.get(position);
            // The old image is cleared first because holders are recycled; otherwise a
            // non-featured message would keep the picture of whichever message last used this row.
            vh.imgFeatured.setImageDrawable(null);
            if (item.isFeatured()) {
                // Width is capped at the screen width and height 0 lets Picasso keep the aspect
                // ratio; onlyScaleDown leaves images narrower than the screen at their own size.
                Picasso.with(vh.imgFeatured.getContext())
                        .load(item.getFeatureImageUrl())
                        .resize(AbpApplication.getInstance().getScreenWidth(), 0)
                        .onlyScaleDown()
                        .into(vh.imgFeatured);
            }
            vh.txtTitle.setText(item.getTitle());
            vh.txtDate.setText(formatDate(item.getPublishDate()));
            vh.txtCategory.setText(item.getCategory().getName());
            vh.guid = item.getGuid();
        }
    }

    private String formatDate(Date date) {
        return IntlDateFormat.format(AbpApplication.getInstance().getString(R.string.news_date_format), date);
    }

    @Override
    public int getItemViewType(int position) {
        return dataset.isEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    public void setDataset(List<ABPMessage> dataset) {
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives a count of 1, so the placeholder is row 0; three messages
        // give 3.
        return dataset.isEmpty() ? 1 : dataset.size();
    }

    public NewsAdapter(List<ABPMessage> dataset, NewsListener listener) {
        this.dataset = dataset;
        this.listener = listener;
    }

    public interface NewsListener {
        void onNewsClick(long guid);
    }
}
