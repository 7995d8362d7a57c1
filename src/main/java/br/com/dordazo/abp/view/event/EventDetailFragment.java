/*
 * Shows the title, the UTC-formatted date and the HTML description of one event. The event can be
 * handed over with setEvent before or after the fragment is attached. If an activity is already
 * present the views are filled at once; otherwise onActivityCreated fills them after onCreateView
 * has found the views. updateEventContent needs the three TextViews, so it runs only once they are
 * assigned.
 */
package br.com.dordazo.abp.view.event;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPEvent;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import java.util.Date;
import java.util.TimeZone;

public class EventDetailFragment extends Fragment {

    private TextView txtDate;
    private TextView txtTitle;
    private TextView txtContent;

    /**
     * Set through setEvent; onActivityCreated fills the views only when this is already present.
     */
    private ABPEvent evento;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_event_detail, container, false);

        txtDate = ButterKnife.findById(v, R.id.txtDate);
        txtTitle = ButterKnife.findById(v, R.id.txtTitle);
        txtContent = ButterKnife.findById(v, R.id.txtContent);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (evento != null) {
            updateEventContent();
        }
    }

    public void setEvent(ABPEvent evento) {
        this.evento = evento;
        if (getActivity() != null) {
            updateEventContent();
        }
    }

    private void updateEventContent() {
        txtTitle.setText(evento.getTitle());
        txtDate.setText(formatDate(evento.getDate()));

        // A null description clears the text; otherwise the markup is parsed so that it shows as
        // styled text rather than raw tags.
        txtContent.setText((evento.getDescription() != null)
                ? Html.fromHtml(evento.getDescription()) : null);
    }

    /**
     * Formats in UTC, the same zone the event list uses for its day headers, so both screens show
     * the same day.
     */
    private String formatDate(Date date) {

        return IntlDateFormat.format(
                AbpApplication.getInstance().getString(R.string.event_date_format),
                date,
                TimeZone.getTimeZone("UTC")
        );
    }
}
