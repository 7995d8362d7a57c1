/*
 * Builds the vertical list of magazine categories, where each row holds its own horizontal
 * RecyclerView fed by a MagazineAdapter for that category. The constructor reads all data from
 * Realm once. It takes categories sorted by name and each category's magazines sorted by title,
 * keeps only active magazines, and drops categories left with none. The LinkedHashMap keeps that
 * order so that a position maps to the n-th key. When no category qualifies, one placeholder row
 * with a text message is shown, and clicks from every nested strip go to the single
 * MagazineListener passed in.
 */
package br.com.dordazo.abp.view.magazine;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPMagazine;
import br.com.dordazo.abp.model.ABPMagazineCategory;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MagazineCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Differs from the default view type 0, so the placeholder row is never mistaken for a
     * category row.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Keys are in insertion order, which is name order. Each value holds only active magazines and
     * is never empty.
     */
    private Map<ABPMagazineCategory, List<ABPMagazine>> dataset;
    private MagazineListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public RecyclerView recyclerMagazines;
        public ViewHolder(View view) {
            super(view);

            txtTitle = ButterKnife.findById(view,R.id.txtTitle);
            recyclerMagazines = ButterKnife.findById(view, R.id.recyclerMagazines);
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
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder, parent, false);
            TextView txtPlaceholder = ButterKnife.findById(v, R.id.txtPlaceholder);
            txtPlaceholder.setText(parent.getContext().getString(R.string.magazine_txt_placeholder));
            vh = new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_magazine_category, parent, false);

            RecyclerView recyclerMagazines = ButterKnife.findById(v,R.id.recyclerMagazines);

            LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerMagazines.setLayoutManager(layoutManager);
            // Every cover gets a 16dp gap on its right, and the first cover also gets one on its
            // left. Three covers therefore have 16dp before the first, between each pair and after
            // the last.
            recyclerMagazines.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Converts 16dp to pixels with the display density. At density 2.0 this gives
                    // 32 pixels, and the cast truncates any fraction.
                    int margin = (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, view.getContext().getResources().getDisplayMetrics());

                    outRect.right = margin;

                    // Uses the layout position, so only the cell at index 0 gets the leading gap,
                    // whichever holder is showing it.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = margin;
                    }
                }
            });

            vh = new ViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Position maps to the map's key insertion order, which is the name order of the
            // query.
            ABPMagazineCategory category = (ABPMagazineCategory) dataset.keySet().toArray()[position];
            // Looked up with the same key object just taken from the key set, so the lookup
            // matches the entry stored in the constructor.
            List<ABPMagazine> magazines = dataset.get(category);
            viewHolder.txtTitle.setText(category.getName());
            // A fresh MagazineAdapter is set on each bind, so a recycled row never shows the
            // previous category's magazines.
            viewHolder.recyclerMagazines.setAdapter(new MagazineAdapter(magazines, listener));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (dataset.isEmpty()) ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One row per kept category, or one placeholder row when the map is empty.
        return (dataset.isEmpty()) ? 1 : dataset.size();
    }

    /**
     * Runs every query on the calling thread before the adapter is usable.
     */
    public MagazineCategoryAdapter(MagazineListener listener) {
        this.listener = listener;

        // The default Realm instance opened here is closed at the end of the constructor.
        Realm realm = Realm.getDefaultInstance();
        dataset = new LinkedHashMap<>();

        RealmResults<ABPMagazineCategory> categories = realm.where(ABPMagazineCategory.class)
                .findAllSorted("name", Sort.ASCENDING);
        // Takes at most the first 500 categories by name. With 620 categories, only the first 500
        // are read.
        for (ABPMagazineCategory category : categories.subList(0,Math.min(500, categories.size()))) {
            List<ABPMagazine> magazineList = new ArrayList<>();
            RealmResults<ABPMagazine> magazines = realm.where(ABPMagazine.class).equalTo("category.guid",category.getGuid())
                    .findAllSorted("title", Sort.ASCENDING);
            // Likewise keeps at most the first 500 magazines of each category by title, and the
            // inactive filter is applied only after that cap.
            magazineList.addAll(magazines.subList(0, Math.min(500, magazines.size())));

            if (!magazineList.isEmpty()) {
                // The flag becomes true exactly when activeMagazineList gets an element. A
                // category whose three magazines are all inactive therefore gets no entry.
                boolean activeMagazine = false;
                List<ABPMagazine> activeMagazineList = new ArrayList<>();
                for (ABPMagazine magazine : magazineList) {
                    if (!magazine.isInactive()) {
                        activeMagazine = true;
                        activeMagazineList.add(magazine);
                    }
                }

                if (activeMagazine) {
                    dataset.put(category, activeMagazineList);
                }
            }
        }
        // Closes the instance opened above once every query has run.
        realm.close();
    }

    /**
     * Implemented by MagazineListFragment, which receives the guid of the tapped magazine from any
     * nested strip.
     */
    public interface MagazineListener {
        void onMagazineClick(long guid);
    }
}
