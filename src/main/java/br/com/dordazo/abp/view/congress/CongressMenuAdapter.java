/*
 * Turns a list of ABPCongressMenu items into rows with an icon and a title, and reports which row
 * was tapped. onBindViewHolder copies the item's text and icon resource into the holder and
 * records the bound position. Each ViewHolder registers itself for ripple completion and, when the
 * animation ends, passes that position to the CongressMenuListener. Positions are plain indices
 * into the dataset list as given, with no remapping.
 */
package br.com.dordazo.abp.view.congress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongressMenu;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.List;

public class CongressMenuAdapter extends RecyclerView.Adapter<CongressMenuAdapter.ViewHolder> {

    private List<ABPCongressMenu> dataset;
    private CongressMenuListener listener;

    public CongressMenuAdapter(List<ABPCongressMenu> dataset, CongressMenuListener listener) {
        this.dataset = dataset;
        this.listener = listener;
    }

    @Override
    public CongressMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_congress_menu, parent, false);
        return new ViewHolder(v, this.listener);
    }

    @Override
    public void onBindViewHolder(CongressMenuAdapter.ViewHolder holder, int position) {
        ABPCongressMenu menuItem = this.dataset.get(position);
        holder.txtTitle.setText(menuItem.getTitle());
        holder.imgIcon.setImageResource(menuItem.getIconResId());
        // Recorded on every bind because holders are recycled; the ripple callback reports this
        // value.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return this.dataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {

        public ImageView imgIcon;
        public TextView txtTitle;

        public int position;

        private CongressMenuListener listener;

        public ViewHolder(View v, CongressMenuListener listener) {
            super(v);
            // The item_congress_menu root must be a RippleView, otherwise this cast throws
            // ClassCastException.
            RippleView rippleView = (RippleView) v;
            rippleView.setOnRippleCompleteListener(this);
            this.listener = listener;

            this.imgIcon = ButterKnife.findById(v, R.id.imgIcon);
            this.txtTitle = ButterKnife.findById(v, R.id.txtTitle);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // Fires after the ripple animation finishes rather than on the initial touch, so the
            // report waits for the animation.
            this.listener.onCongressMenuClick(this.position);
        }
    }

    public interface CongressMenuListener {
        void onCongressMenuClick(int position);
    }
}
