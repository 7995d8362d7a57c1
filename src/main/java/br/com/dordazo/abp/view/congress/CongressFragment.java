/*
 * Shows the current congress with a live countdown to its start and a five-entry menu, or a
 * placeholder when there is no current congress. onCreateView binds the views, sets up the list
 * with a divider decoration and calls loadCongressInfo. That method fetches the congress, builds
 * the menu and posts the first countdown tick. The fragment is its own Runnable: run recomputes
 * days, hours, minutes and seconds and reposts itself every second on the shared handler, and
 * onDestroyView removes any pending tick. Menu taps come back through CongressMenuListener and are
 * forwarded, with the congress guid, to the host activity as a CongressListener.
 */
package br.com.dordazo.abp.view.congress;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.controller.CongressController;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressMenu;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CongressFragment extends Fragment implements CongressMenuAdapter.CongressMenuListener, Runnable {

    /**
     * Unit sizes used to split the remaining milliseconds; 24 * 60 * 60 * 1000 = 86,400,000 is
     * evaluated in int arithmetic and still fits before widening to long.
     */
    private final long DAY_TIME_MILLIS = 24 * 60 * 60 * 1000;
    private final long HOUR_TIME_MILLIS = 60 * 60 * 1000;
    private final long MINUTE_TIME_MILLIS = 60 * 1000;
    private final long SECOND_TIME_MILLIS = 1000;

    private RecyclerView recyclerCongress;
    private TextView txtDays;
    private TextView txtHours;
    private TextView txtMinutes;
    private TextView txtSeconds;

    private CongressListener listener;

    private ABPCongress congress;
    private CongressMenuAdapter adapter;
    /** Runs the countdown ticks while the view exists; onDestroyView removes them. */
    private final Handler handler = new Handler();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement CongressListener, or this cast throws
        // ClassCastException; until this runs, listener is null and menu taps are ignored.
        this.listener = (CongressListener) this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_congress, container, false);

        this.txtDays = ButterKnife.findById(fragmentView, R.id.txtDays);
        this.txtHours = ButterKnife.findById(fragmentView, R.id.txtHours);
        this.txtMinutes = ButterKnife.findById(fragmentView, R.id.txtMinutes);
        this.txtSeconds = ButterKnife.findById(fragmentView, R.id.txtSeconds);
        this.recyclerCongress = ButterKnife.findById(fragmentView, R.id.recyclerCongress);

        // Requires a non-null container, whose context builds the layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        this.recyclerCongress.setLayoutManager(layoutManager);
        this.recyclerCongress.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                Drawable divider = parent.getContext().getResources().getDrawable(R.drawable.shape_line_divider);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + divider.getIntrinsicHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        });

        // Called after the list is configured because it attaches the menu adapter to
        // recyclerCongress.
        this.loadCongressInfo(fragmentView);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending tick so the countdown loop stops with the view instead of reposting
        // itself.
        handler.removeCallbacks(this);
    }

    @Override
    public void onCongressMenuClick(int position) {
        if (this.listener != null) {
            // Positions follow the insertion order in loadCongressInfo: 0 info, 1 schedule, 2
            // agenda, 3 speakers, 4 exhibitor. Any other value falls through with no call, so
            // reordering the menu means changing both places together.
            switch (position) {

                case 0: {
                    this.listener.onCongressInfoClick(this.congress.getGuid());
                    break;
                }

                case 1: {
                    this.listener.onCongressScheduleClick(this.congress.getGuid());
                    break;
                }

                case 2: {
                    this.listener.onCongressAgendaClick(this.congress.getGuid());
                    break;
                }

                case 3: {
                    this.listener.onCongressSpeakersClick(this.congress.getGuid());
                    break;
                }

                case 4: {
                    this.listener.onCongressExhibitorClick(this.congress.getGuid());
                    break;
                }
            }
        }
    }

    /**
     * Runs once a second until the start time passes or the view is destroyed; after the start
     * all fields show 0 and no further run is posted.
     */
    @Override
    public void run() {
        // Calcula o tempo que falta para o congresso iniciar
        Date begin = this.congress.getBegin();
        Date now = new Date();

        String days = "0";
        String hours = "0";
        String minutes = "0";
        String seconds = "0";

        if (now.before(begin)) {
            long diffInMillis = begin.getTime() - now.getTime();

            // Each unit is the whole count left after subtracting the larger units. For example,
            // 90,061,000 ms gives d = 1 (86,400,000), then 3,661,000 gives h = 1, then 61,000
            // gives m = 1, then 1,000 gives s = 1.
            int d = (int) (diffInMillis / this.DAY_TIME_MILLIS);
            days = String.valueOf(d);

            long diffInMillisLeft = diffInMillis - (d * this.DAY_TIME_MILLIS);
            int h = (int) (diffInMillisLeft / this.HOUR_TIME_MILLIS);
            hours = String.valueOf(h);

            diffInMillisLeft = diffInMillisLeft - (h * this.HOUR_TIME_MILLIS);
            int m = (int) (diffInMillisLeft / this.MINUTE_TIME_MILLIS);
            minutes = String.valueOf(m);

            diffInMillisLeft = diffInMillisLeft - (m * this.MINUTE_TIME_MILLIS);
            int s = (int) (diffInMillisLeft / this.SECOND_TIME_MILLIS);
            seconds = String.valueOf(s);

            // The next tick is scheduled one second from now, so the fields refresh about once per
            // second while the view exists.
            handler.postDelayed(this, this.SECOND_TIME_MILLIS);
        }

        this.txtDays.setText(days);
        this.txtHours.setText(hours);
        this.txtMinutes.setText(minutes);
        this.txtSeconds.setText(seconds);
    }

    /**
     * Chooses between the congress layout and the placeholder depending on whether
     * CongressController returns a current congress. On the congress path it fills the title, the
     * menu adapter and the countdown.
     */
    private void loadCongressInfo(View fragmentView) {
        // Recupera o congresso ativo
        this.congress = CongressController.getInstance().getCurrentCongress();

        View placeholderLayout = ButterKnife.findById(fragmentView, R.id.placeholder);
        View congressLayout = ButterKnife.findById(fragmentView, R.id.congressLayout);

        // Quando a view de placeholder é exibida, a de informação do congresso não é !!
        if (this.congress != null) {
            placeholderLayout.setVisibility(View.INVISIBLE);
            congressLayout.setVisibility(View.VISIBLE);

            // Mostra as informações básicas do congresso ativo
            TextView txtTitle = ButterKnife.findById(fragmentView, R.id.txtTitle);
            txtTitle.setText(this.congress.getTitle());

            // Carrega a lista do menu do congresso
            List<ABPCongressMenu> dataset = new ArrayList<>();

            // The five entries are built in the fixed order that onCongressMenuClick relies on to
            // pick a callback.
            ABPCongressMenu infoItem = new ABPCongressMenu();
            infoItem.setTitle(fragmentView.getContext().getString(R.string.congress_info_menu));
            infoItem.setIconResId(R.drawable.ic_lightbulb_congress);
            dataset.add(infoItem);

            ABPCongressMenu scheduleItem = new ABPCongressMenu();
            scheduleItem.setTitle(fragmentView.getContext().getString(R.string.congress_schedule_menu));
            scheduleItem.setIconResId(R.drawable.ic_schedule_congress);
            dataset.add(scheduleItem);

            ABPCongressMenu agendaItem = new ABPCongressMenu();
            agendaItem.setTitle(fragmentView.getContext().getString(R.string.congress_agenda_menu));
            agendaItem.setIconResId(R.drawable.ic_agenda_congress);
            dataset.add(agendaItem);

            ABPCongressMenu speakersItem = new ABPCongressMenu();
            speakersItem.setTitle(fragmentView.getContext().getString(R.string.congress_speakers_menu));
            speakersItem.setIconResId(R.drawable.ic_speakers_congress);
            dataset.add(speakersItem);

            ABPCongressMenu exhibitorItem = new ABPCongressMenu();
            exhibitorItem.setTitle(fragmentView.getContext().getString(R.string.congress_exhibitor_menu));
            exhibitorItem.setIconResId(R.drawable.ic_exhibitor_congress);
            dataset.add(exhibitorItem);

            // The fragment itself receives menu taps and translates their positions in
            // onCongressMenuClick.
            this.adapter = new CongressMenuAdapter(dataset, this);
            this.recyclerCongress.setAdapter(this.adapter);

            // post queues the first tick on the main looper instead of calling run directly, so it
            // runs after onCreateView returns and shows values without waiting a second.
            handler.post(this);
        } else {
            placeholderLayout.setVisibility(View.VISIBLE);
            congressLayout.setVisibility(View.INVISIBLE);

            TextView txtPlaceholder = ButterKnife.findById(placeholderLayout, R.id.txtPlaceholder);
            txtPlaceholder.setText(fragmentView.getContext().getString(R.string.comgress_txt_placeholder));
        }
    }

    /**
     * Implemented by the host activity. Each method takes a congress guid, and the calls made here
     * pass the guid of the congress loaded in loadCongressInfo.
     */
    public interface CongressListener {
        void onCongressInfoClick(long congressGuid);
        void onCongressScheduleClick(long congressGuid);
        void onCongressAgendaClick(long congressGuid);
        void onCongressSpeakersClick(long congressGuid);
        void onCongressExhibitorClick(long congressGuid);
        void onCongressJoinClick(long congressGuid);
    }
}
