/*
 * Shows one category's magazines as a horizontal strip of cover-and-date cells, or a single
 * placeholder cell when the list is empty. getItemCount and getItemViewType both test for an empty
 * list, so the one item they report gets EMPTY_VIEW and onCreateViewHolder inflates the
 * placeholder layout for it. onBindViewHolder fills only real holders. Each holder keeps the guid
 * of the magazine it last showed, so its ripple callback passes that guid to the listener shared
 * with the parent adapter.
 */
package br.com.dordazo.abp.view.magazine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPMagazine;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.TimeZone;

public class MagazineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Differs from the default type 0 that super.getItemViewType returns, so the placeholder and
     * cover layouts cannot be confused.
     */
    private static final int EMPTY_VIEW = 10;
    private List<ABPMagazine> dataset;
    private MagazineCategoryAdapter.MagazineListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Rewritten on every bind. Holders are recycled, so a click reports the magazine the
         * holder shows now, not the one it was created for.
         */
        public long guid;
        public ImageView imgCover;
        public TextView txtDate;
        public ViewHolder(View view, final MagazineCategoryAdapter.MagazineListener listener) {
            super(view);

            RippleView rippleView = ButterKnife.findById(view, R.id.rippleView);
            rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // Reads guid when the ripple finishes rather than capturing it at
                    // construction, which keeps clicks correct after recycling.
                    listener.onMagazineClick(guid);
                }
            });

            imgCover = ButterKnife.findById(view, R.id.imgCover);
            txtDate = ButterKnife.findById(view, R.id.txtDate);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // create a new view
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_magazine_nomagazine, parent, false);
            vh = new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_magazine, parent, false);
            vh = new ViewHolder(v, listener);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            ABPMagazine magazine = dataset.get(position);
            // Loads the cover asynchronously and shows the placeholder drawable until it arrives.
            // The target width is the screen width reported by AbpApplication.
            Picasso.with(viewHolder.imgCover.getContext())
                    .load(magazine.getCoverUrl())
                    .placeholder(R.drawable.ic_placeholder)
                    .resize(AbpApplication.getInstance().getScreenWidth(), 0)
                    .into(viewHolder.imgCover);

            // The date is formatted in UTC with the localized day_month_year_format pattern, so
            // the printed day does not shift with the device's time zone.
            viewHolder.txtDate.setText(IntlDateFormat.format(AbpApplication.getInstance().getString(R.string.day_month_year_format), magazine.getPublishDate(), TimeZone.getTimeZone("UTC")));
            viewHolder.guid = magazine.getGuid();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the only position is 0 and it gets type 10. Otherwise every position
        // gets the default type.
        return (dataset.isEmpty()) ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reports one item for an empty list so the placeholder cell is shown. For example, 0
        // magazines gives 1 and 4 magazines gives 4.
        return (dataset.isEmpty()) ? 1 : dataset.size();
    }

    /**
     * Keeps the given list as is, so any later change to that list shows only after the adapter is
     * notified.
     */
    public MagazineAdapter(List<ABPMagazine> dataset, MagazineCategoryAdapter.MagazineListener listener) {
        this.dataset = dataset;
        this.listener = listener;
    }

}
