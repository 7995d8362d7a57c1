/*
 * Feeds a RecyclerView with feed posts, and shows a single placeholder row when the list is empty.
 * For an empty dataset, getItemCount and getItemViewType together report one row of type
 * EMPTY_VIEW. onCreateViewHolder then inflates the placeholder layout for that type and the feed
 * item layout for any other, and onBindViewHolder fills only feed rows. Each feed row's ViewHolder
 * keeps the bound post's guid and passes it to the SocialListener when its ripple animation
 * completes. setDataset swaps the list without notifying, so a caller follows it with a change
 * notification.
 */
package br.com.dordazo.abp.view.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPFeed;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.List;

public class SocialAdapter extends RecyclerView.Adapter {

    private List<ABPFeed>    dataset;
    private SocialListener   listener;

    /**
     * View type for the placeholder row. It must differ from the default type 0 that
     * super.getItemViewType returns for feed rows.
     */
    private static final int EMPTY_VIEW = 10;

    public SocialAdapter(SocialListener listener, List<ABPFeed> dataset) {
        this.listener = listener;
        this.dataset = dataset;
    }

    public void setDataset(List<ABPFeed> dataset) {
        this.dataset = dataset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns EMPTY_VIEW when the dataset is empty, so this branch builds
        // the single placeholder row with the social placeholder text.
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder,
                    parent, false);
            TextView text = ButterKnife.findById(v, R.id.txtPlaceholder);
            text.setText(parent.getContext().getString(R.string.social_txt_placeholder));
            return new EmptyViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
        return new ViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder row is left as inflated. Returning here also keeps dataset.get from
        // being called at position 0 of an empty list.
        if (!(holder instanceof ViewHolder))
            return;

        ViewHolder viewHolder = (ViewHolder) holder;
        ABPFeed feed = dataset.get(position);

        if (feed != null) {
            if (feed.getText() != null) {
                // Removes opening and closing img tags and then literal <br/> breaks, so "Hi<img
                // src=a>there<br/>" shows as "Hithere". Any other markup stays as text.
                String updatedContent = feed.getText().replaceAll("[<](/)?img[^>]*[>]", "");
                updatedContent = updatedContent.replaceAll("<br/>", "");
                viewHolder.txtText.setText(updatedContent);
            } else {
                // A recycled holder still shows its previous item, so a missing text or date is
                // cleared rather than skipped.
                viewHolder.txtText.setText("");
            }

            if (feed.getDate() != null) {
                // The day, month and time pattern is read from app resources through the
                // application instance on each bind.
                String datePattern = AbpApplication.getInstance().getString(
                        R.string.day_month_time_format);
                String formattedDate = IntlDateFormat.format(datePattern, feed.getDate());

                viewHolder.txtDate.setText(formattedDate);
            } else {
                viewHolder.txtDate.setText("");
            }

            // A recycled holder takes the new item's guid, null included, so a click never opens
            // the previous item.
            viewHolder.guid = feed.getRemoteGuid();
        }
    }

    /**
     * Dados do Feed
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements
            RippleView.OnRippleCompleteListener {

        public TextView txtText;
        public TextView txtDate;
        private RippleView   rippleView;
        public String guid;
        private SocialListener listener;

        /**
         * Looks up the ripple and text views once per inflated row and registers this holder as
         * the ripple's completion listener, so the listener is set per holder and not on each
         * bind.
         */
        public ViewHolder(View view, SocialListener listener) {
            super(view);

            rippleView = ButterKnife.findById(view, R.id.rippleView);
            rippleView.setOnRippleCompleteListener(this);

            this.listener = listener;

            this.txtText = ButterKnife.findById(view, R.id.txtText);
            this.txtDate = ButterKnife.findById(view, R.id.txtDate);
        }

        /**
         * Runs after the ripple animation ends and reports the guid that was last bound, which may
         * be null.
         */
        @Override
        public void onComplete(RippleView rippleView) {
            listener.onFeedClick(guid);
        }
    }

    /**
     * Placeholder
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields one row of type EMPTY_VIEW. Otherwise every row uses the default
        // type.
        return dataset.isEmpty() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder is shown. For example, 0 feeds give
        // 1 row and 3 feeds give 3 rows.
        return dataset.isEmpty() ? 1 : dataset.size();
    }

    public interface SocialListener {
        public void onFeedClick(String guid);
    }
}
