/*
 * Shows a congress's schedules, filtered by track. onCreate loads the congress whose guid came in
 * the intent, hosts a ScheduleListFragment for it and builds the track list; if no congress
 * matches, the activity finishes. The track list starts with a synthetic "all" entry at index 0.
 * The index picked in the overlay panel is kept in scheduleCategorySelected and mapped to the
 * track handed to the fragment, or to null for index 0. The fragment reports schedule and agenda
 * taps back here; an agenda tap toggles the stored flag in Realm and refreshes the list.
 */
package br.com.dordazo.abp.view.schedule;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.model.ABPCongressTrack;
import br.com.dordazo.abp.view.base.BaseActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListActivity extends BaseActivity implements ScheduleListFragment.ScheduleListListener, TrackAdapter.TrackListener {

    /**
     * Intent extra that holds the congress guid as a long.
     */
    public static final String KEY_CONGRESS_GUID = "key_congress_guid";
    private ABPCongress congress;
    private ScheduleListFragment fragment;
    ViewGroup layoutScheduleCategories;
    RecyclerView recyclerScheduleCategories;
    TextView txtScheduleCategory;

    /**
     * Index 0 is the unsaved "all" entry and indices 1..n are the active tracks in query order.
     */
    private List<ABPCongressTrack> scheduleCategories;
    /**
     * Index into scheduleCategories of the current filter; 0 means no track filter.
     */
    private int scheduleCategorySelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);
        Realm realm = Realm.getDefaultInstance();
        // A missing extra reads as 0, so the screen only opens if a congress with guid 0 exists.
        long congressGuid = getIntent().getLongExtra(KEY_CONGRESS_GUID, 0);
        congress = realm.where(ABPCongress.class)
                .equalTo("guid", congressGuid)
                .findFirst();
        if (congress != null) {
            setTitle(getString(R.string.schedules_title));
            // The fragment starts with a null track, meaning every schedule of the congress. It is
            // not attached yet when setCongressAndTrack runs, so it builds its list later, in
            // onActivityCreated.
            fragment = new ScheduleListFragment();
            fragment.setCongressAndTrack(congress, null);
            // commitAllowingStateLoss does not throw if the state was already saved, but the
            // transaction can then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
            loadScheduleCategories();
        } else {
            finish();
        }
        realm.close();
    }

    @Override
    public void onScheduleClick(long guidSchedule) {
        Intent intent = new Intent(this, ScheduleDetailActivity.class);
        intent.putExtra(ScheduleDetailActivity.KEY_SCHEDULE_GUID, guidSchedule);
        startActivity(intent);
    }

    @Override
    public void onAgendaClick(long guid) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ABPCongressSchedule schedule = realm.where(ABPCongressSchedule.class)
                .equalTo("guid", guid)
                .findFirst();
        // Realm only allows changes to a managed object inside a write transaction, so the agenda
        // flag is flipped between begin and commit; a missing guid changes nothing.
        if (schedule != null) {
            schedule.setAgenda(!schedule.isAgenda());
        }
        realm.commitTransaction();
        realm.close();
        // Rebinds the existing adapter so the toggled agenda state shows; this needs the fragment
        // to have built its adapter already.
        fragment.refresh();
    }

    @Override
    public void onOutClick(View view) {
        // A tap outside first closes an open category panel; the base handling still runs
        // afterward.
        if (layoutScheduleCategories != null &&
            layoutScheduleCategories.getVisibility() == View.VISIBLE) {
            showScheduleCategories(false);
        }
        super.onOutClick(view);
    }

    public void onScheduleCategoriesClick() {
        showScheduleCategories(true);
    }

    /**
     * INVISIBLE hides the panel but keeps its space. Each opening sets a fresh TrackAdapter with
     * the current index, so the highlighted row matches scheduleCategorySelected.
     */
    private void showScheduleCategories(boolean show) {
        layoutScheduleCategories.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        if (show) {
            TrackAdapter adapter = new TrackAdapter(scheduleCategories, scheduleCategorySelected, this);
            recyclerScheduleCategories.setAdapter(adapter);
        }
    }

    protected void loadScheduleCategories() {
        recyclerScheduleCategories.setLayoutManager(new LinearLayoutManager(this));

        // Draws a divider under every visible row, spanning the parent's width inside its
        // horizontal padding and starting right below the row's bottom margin. For example, a row
        // bottom at 120 px with margin 0 and a 2 px drawable gives bounds 120 to 122. Only onDraw
        // is overridden, so no extra space is reserved.
        recyclerScheduleCategories.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                Drawable mDivider = parent.getContext().getResources().getDrawable(R.drawable.shape_line_divider);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        });

        // The filter resets to the "all" entry each time the list is rebuilt.
        scheduleCategorySelected = 0;

        scheduleCategories = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ABPCongressTrack> categories = realm
                .where(ABPCongressTrack.class)
                .equalTo("inactive", false)
                .findAll();
        // The results are copied into a plain list so a synthetic entry can be put at its head.
        scheduleCategories.addAll(categories);
        realm.close();

        // This unmanaged track is never saved to Realm; only its name is used, and onTrackClick
        // turns index 0 into a null track instead of passing it on.
        ABPCongressTrack track = new ABPCongressTrack();
        track.setName(getString(R.string.all_news));
        scheduleCategories.add(0, track);

        setScheduleCategoryTitle(scheduleCategories.get(0).getName());
    }

    private void setScheduleCategoryTitle(String title) {
        txtScheduleCategory.setText(title);
    }

    /**
     * Called by TrackAdapter when a row's ripple completes. It stores the index, updates the
     * header text, closes the panel and hands the fragment the chosen track. For example, index 2
     * passes the second active track, while index 0 passes null so every schedule shows.
     */
    @Override
    public void onTrackClick(int positionCategory) {
        scheduleCategorySelected = positionCategory;
        setScheduleCategoryTitle(scheduleCategories.get(positionCategory).getName());
        showScheduleCategories(false);

        fragment.setCongressAndTrack(
                congress,
                positionCategory == 0 ? null : scheduleCategories.get(positionCategory)
        );
    }

    @Override
    public void onBackPressed() {
        // Back closes an open category panel and stops there; only with the panel hidden does it
        // leave the screen.
        if (layoutScheduleCategories != null &&
            layoutScheduleCategories.getVisibility() == View.VISIBLE) {
            showScheduleCategories(false);
            return;
        }
        super.onBackPressed();
    }
}
