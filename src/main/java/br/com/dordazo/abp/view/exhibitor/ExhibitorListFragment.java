/*
 * Hosts the exhibitor RecyclerView and passes row taps on to its activity. onCreateView builds the
 * list with a vertical LinearLayoutManager and a divider decoration. onActivityCreated then casts
 * the activity to ExhibitorListListener, attaches an empty ExhibitorAdapter and shows any
 * exhibitors already given through setExhibitors. Exhibitors set before the activity exists wait
 * in a field until then.
 */
package br.com.dordazo.abp.view.exhibitor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongressExhibitor;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorListFragment extends Fragment implements
        ExhibitorAdapter.ExhibitorListener {

    private ExhibitorListListener listener;
    private ExhibitorAdapter adapter;

    private RecyclerView recyclerExhibitor;

    /**
     * Holds the pending or current data and stays null until setExhibitors is called.
     */
    private List<ABPCongressExhibitor> exhibitors;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ExhibitorListListener, or this cast throws
        // ClassCastException.
        listener = (ExhibitorListListener) getActivity();
        // Cria o adaptador vazio
        adapter = new ExhibitorAdapter(new ArrayList<>(), this);
        recyclerExhibitor.setAdapter(adapter);
        // Mostra apresentadores se existirem
        showExhibitors();
    }

    public void setExhibitors(List<ABPCongressExhibitor> exhibitors) {
        this.exhibitors = exhibitors;
        showExhibitors();
    }

    private void showExhibitors() {
        // With no activity or no data, nothing reaches the adapter. onActivityCreated calls this
        // again once the adapter exists.
        if (getActivity() != null && exhibitors != null) {
            adapter.setDataset(exhibitors);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_exhibitor, container, false);
        recyclerExhibitor = ButterKnife.findById(view, R.id.recyclerExhibitor);
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        recyclerExhibitor.setLayoutManager(layoutManager);
        // Adiciona linha separadora
        recyclerExhibitor.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                Drawable divider = parent.getContext().getResources().getDrawable(R.drawable.shape_line_divider);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // Only children without a tag get a divider, so the placeholder row tagged in
                    // ExhibitorAdapter gets none.
                    if (child.getTag() == null) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // For example, a child with bottom 120, bottom margin 0 and a divider 2
                        // pixels high gets bounds from 120 to 122, between the list's left and
                        // right padding.
                        int top = child.getBottom() + params.bottomMargin;
                        int bottom = top + divider.getIntrinsicHeight();
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onExhibitorClick(long guid) {
        // Passes the adapter's click on to the host activity, which opens the detail screen.
        listener.onExhibitorClick(guid);
    }

    public interface ExhibitorListListener {
        void onExhibitorClick(long guid);
    }
}
