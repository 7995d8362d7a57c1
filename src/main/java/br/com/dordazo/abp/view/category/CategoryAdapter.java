/*
 * Binds a list of ABPCategory names into rows, marks one row as selected, and reports taps back by
 * row index. The selected index lives only in this adapter. onBindViewHolder compares each bound
 * position against it, and setPositionSelected changes it and rebinds the rows. Each ViewHolder
 * keeps the index it was last bound to and passes that index to the CategoryListener once its
 * ripple animation finishes.
 */
package br.com.dordazo.abp.view.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCategory;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Index of the highlighted row; a value outside 0..size-1, such as -1, leaves every row
     * unhighlighted.
     */
    private int positionSelected;
    private List<ABPCategory> dataset;
    private CategoryListener listener;

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(v, this.listener);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
        ABPCategory category = this.dataset.get(position);
        Context context = holder.txtTitle.getContext();
        // Stored on every bind because holders are recycled, so the ripple callback reports the
        // index this holder currently shows rather than the one it was created for.
        holder.position = position;
        holder.txtTitle.setText(category.getName());
        holder.txtTitle.setTextColor(context.getResources().getColor(position == this.positionSelected ? R.color.accent : android.R.color.black));
        // INVISIBLE rather than GONE keeps the mark's space in the layout for unselected rows.
        holder.imgSelected.setVisibility(position == this.positionSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return this.dataset.size();
    }

    public CategoryAdapter(List<ABPCategory> dataset, int positionSelected, CategoryListener categoryListener) {
        this.dataset = dataset;
        this.positionSelected = positionSelected;
        this.listener = categoryListener;
    }

    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
        // A full rebind is used because both the previously selected row and the new one change
        // color and mark.
        this.notifyDataSetChanged();
    }

    public interface CategoryListener {
        void onCategoryClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {

        public int position;
        public TextView txtTitle;
        public ImageView imgSelected;

        private CategoryListener listener;

        public ViewHolder(View v, CategoryListener listener) {
            super(v);
            // The item layout's root view must be a RippleView; any other root makes this cast
            // throw ClassCastException.
            RippleView rippleView = (RippleView) v;
            rippleView.setOnRippleCompleteListener(this);
            this.listener = listener;
            this.txtTitle = ButterKnife.findById(v, R.id.txtTitle);
            this.imgSelected = ButterKnife.findById(v, R.id.imgSelected);
        }

        @Override
        public void onComplete(RippleView rippleView) {
            this.listener.onCategoryClick(this.position);
        }
    }
}
