/*
 * Hosts the vertical list of magazine categories and passes magazine clicks up to its activity.
 * onCreateView inflates the layout and configures the RecyclerView. onActivityCreated runs after
 * it, casts the activity to MagazineListListener and builds the adapter, which loads from Realm.
 * The fragment itself is the listener given to the adapter, and it forwards each guid to the
 * activity.
 */
package br.com.dordazo.abp.view.magazine;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;

import butterknife.ButterKnife;

public class MagazineListFragment extends Fragment implements MagazineCategoryAdapter.MagazineListener {
    private MagazineCategoryAdapter adapter;
    private RecyclerView recyclerMagazineCategories;
    /**
     * The hosting activity, set in onActivityCreated. The cast there throws ClassCastException if
     * the activity does not implement MagazineListListener.
     */
    private MagazineListListener listener;

    public interface MagazineListListener {
        void onMagazineClick(long guid);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listener = (MagazineListListener) getActivity();
        // Must follow onCreateView, because showMagazines uses the RecyclerView created there.
        showMagazines();
    }

    public void refresh() {
        // Re-binds rows from the map built when the adapter was constructed and runs no new Realm
        // query. The adapter is null until showMagazines has run.
        adapter.notifyDataSetChanged();
    }

    private void showMagazines() {
        // The adapter is created only while the fragment is attached to an activity.
        if (getActivity() != null) {
            adapter = new MagazineCategoryAdapter(this);
            recyclerMagazineCategories.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView
        (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_list_magazine, container, false);

        recyclerMagazineCategories = ButterKnife.findById(root, R.id.recyclerMagazineCategories);

        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        recyclerMagazineCategories.setLayoutManager(layoutManager);
        recyclerMagazineCategories.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 16dp above and below each category row, so neighbouring rows end up 32dp
                // apart.
                int margin = (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP,16, getResources().getDisplayMetrics());

                outRect.top = margin;
                outRect.bottom = margin;
            }
        });

        return root;
    }

    @Override
    public void onMagazineClick(long guid) {
        // Relays the guid unchanged from whichever nested strip was tapped.
        listener.onMagazineClick(guid);
    }
}
