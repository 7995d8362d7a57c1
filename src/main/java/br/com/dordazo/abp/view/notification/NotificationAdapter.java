/*
 * Shows a list of notifications in a RecyclerView, one row per item, and reports row taps by guid.
 * onBindViewHolder lays out each row in one of two ways. A notification that carries a message
 * becomes a publication row with image, category and message title. Any other notification becomes
 * a plain alert row with only its text. Each ViewHolder keeps the listener given to the adapter
 * and the guid of the row it last bound, and calls onNotificationClick with that guid when the
 * row's ripple animation completes.
 */
package br.com.dordazo.abp.view.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPNotification;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read this list directly, so
     * changes to it only show after a notify call.
     */
    private List<ABPNotification> dataset;
    private NotificationListener listener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        // Every holder gets the same listener, the one passed to the constructor.
        return new ViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ABPNotification notification = dataset.get(position);
        if (notification.getMessage() != null) {
            // Set back to VISIBLE because a recycled row may have been hidden by an earlier alert
            // binding.
            holder.imgFeatured.setVisibility(View.VISIBLE);

            if (notification.getMessage().getImageUrl() != null) {
                AbpApplication app = AbpApplication.getInstance();
                // The target size is the screen width with height 0, so Picasso keeps the aspect
                // ratio, and onlyScaleDown leaves smaller images at their own size.
                Picasso.with(holder.imgFeatured.getContext())
                        .load(notification.getMessage().getImageUrl())
                        .placeholder(R.drawable.ic_placeholder)
                        .resize(app.getScreenWidth(), 0)
                        .onlyScaleDown()
                        .into(holder.imgFeatured);
            } else {
                // Clears any bitmap left from an earlier binding of this recycled row.
                holder.imgFeatured.setImageBitmap(null);
            }

            holder.txtDescription.setText(notification.getMessage().getTitle());

            holder.txtCategory.setVisibility(View.VISIBLE);
            holder.txtCategory.setText(notification.getMessage().getCategory().getName());

            // The title depends on read state: read gives notification_publication, unread gives
            // notification_new_publication.
            holder.txtTitle.setText(holder.imgFeatured.getContext().getString(
                    notification.isRead() ?
                            R.string.notification_publication :
                            R.string.notification_new_publication));
        } else {
            holder.imgFeatured.setVisibility(View.GONE);

            holder.txtDescription.setText(notification.getText());

            holder.txtTitle.setText(holder.imgFeatured.getContext().getString(
                    notification.isRead() ?
                            R.string.notification_alert :
                            R.string.notification_new_alert));

            holder.txtCategory.setVisibility(View.GONE);
        }

        holder.pinRead.setBackgroundResource(notification.isRead() ? R.drawable.shape_notification_read : R.drawable.shape_notification_unread);

        // Stored here so that onComplete reports the notification now shown, not the one the
        // holder was first bound to.
        holder.guid = notification.getGuid();
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public interface NotificationListener {
        void onNotificationClick(long guid);
    }

    public NotificationAdapter(List<ABPNotification> dataset, NotificationListener listener) {
        this.dataset = dataset;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {
        public TextView txtTitle;
        public TextView txtCategory;
        public ImageView imgFeatured;
        public TextView txtDescription;
        public View pinRead;

        public long guid;
        public NotificationListener listener;

        public ViewHolder(View v, NotificationListener listener) {
            super(v);
            this.listener = listener;
            txtTitle = ButterKnife.findById(v, R.id.txtTitle);
            txtCategory = ButterKnife.findById(v, R.id.txtCategory);
            imgFeatured = ButterKnife.findById(v, R.id.imgFeatured);
            txtDescription = ButterKnife.findById(v, R.id.txtDescription);
            // The root view of item_notification must be a RippleView, or the cast below throws
            // ClassCastException.
            pinRead = ButterKnife.findById(v, R.id.pinRead);
            ((RippleView)v).setOnRippleCompleteListener(this);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            listener.onNotificationClick(guid);
        }
    }
}
