/*
 * Builds the rows of the app's menu list from a list of MenuItem, showing each row's icon and
 * title. A marker view is visible only on the row whose position equals the stored selected
 * position. The adapter passes its listener to every row holder it creates, and a holder reports
 * its own bound position to that listener once the row's ripple animation completes. Calling
 * setPositionSelected stores a new position and redraws the rows so the marker moves.
 */
package br.com.dordazo.abp.view.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.List;

/**
 * Adapter para montar a lista de itens do menu do app
 */
public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ViewHolder> {

  private List<MenuItem> dataset;
  private int positionSelected;
  private MenuItemListener listener;

  /**
   * The inflated root view is cast to RippleView, so the item_menu layout's root must be one or
   * construction fails.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder implements RippleView.OnRippleCompleteListener {

    public int position;
    public ImageView imgIcon;
    public TextView txtTitle;
    public View viewSelected;
    private MenuItemListener listener;

    public ViewHolder(View v, MenuItemListener menuItemListener) {
      super(v);
      ((RippleView) v).setOnRippleCompleteListener(this);
      listener = menuItemListener;
      imgIcon = ButterKnife.findById(v, R.id.imgIcon);
      txtTitle = ButterKnife.findById(v, R.id.txtTitle);
      viewSelected = ButterKnife.findById(v, R.id.viewSelected);
    }

    @Override
    public void onComplete(RippleView rippleView) {
      // The click is reported when the ripple finishes rather than on touch, using the position
      // written by the latest bind of this recycled holder.
      listener.onMenuItemClick(position);
    }
  }

  @Override
  public MenuItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_menu, parent, false);
    return new ViewHolder(v, listener);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    MenuItem item = dataset.get(position);
    holder.position = position;
    holder.txtTitle.setText(item.getTitle());
    // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows lay out
    // the same way.
    holder.viewSelected.setVisibility(position == positionSelected ? View.VISIBLE : View.INVISIBLE);
    holder.imgIcon.setImageResource(item.getIconRes());
  }

  @Override
  public int getItemCount() {
    return dataset.size();
  }

  public MenuItemAdapter(List<MenuItem> dataset, int positionSelected, MenuItemListener listener) {
    this.dataset = dataset;
    this.positionSelected = positionSelected;
    this.listener = listener;
  }

  public void setPositionSelected(int positionSelected) {
    this.positionSelected = positionSelected;
    // Every row is redrawn because both the previously selected row and the newly selected row
    // must change.
    notifyDataSetChanged();
  }

  public interface MenuItemListener {
    void onMenuItemClick(int position);
  }
}
