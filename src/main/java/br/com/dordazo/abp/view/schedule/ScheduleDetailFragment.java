/*
 * Shows one congress session as its title, a start date and a plain-text description. The session
 * may arrive before the view exists. It is rendered at once only when an activity is attached.
 * Otherwise onActivityCreated renders it after onCreateView has found the three text views.
 */
package br.com.dordazo.abp.view.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import java.util.Date;

public class ScheduleDetailFragment extends Fragment {
    private ABPCongressSchedule schedule;

    private TextView txtDate;
    private TextView txtTitle;
    private TextView txtContent;

    public ScheduleDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schedule_detail, container, false);

        txtDate = ButterKnife.findById(v, R.id.txtDate);
        txtTitle = ButterKnife.findById(v, R.id.txtTitle);
        txtContent = ButterKnife.findById(v, R.id.txtContent);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (schedule != null) {
            updateScheduleContent();
        }
    }

    public void setSchedule(ABPCongressSchedule schedule) {
        this.schedule = schedule;
        // ScheduleDetailActivity calls this before the fragment is added, so getActivity() is null
        // and rendering waits for onActivityCreated.
        if (getActivity() != null) {
            updateScheduleContent();
        }
    }

    private void updateScheduleContent() {
        txtTitle.setText(schedule.getTitle());

        // A session without a begin shows the to_be_defined text instead of a date.
        if (schedule.getBegin() != null) {
            txtDate.setText(formatDate(schedule.getBegin()));
        } else {
            txtDate.setText(getString(R.string.to_be_defined));
        }

        // Strips the pre tags and shows the rest as plain text, not parsed HTML, so any other
        // markup appears as written.
        String description = schedule.getDescription().replace("<pre>", "").replace("</pre>", "");
        txtContent.setText(description);
    }

    private String formatDate(Date date) {
        return IntlDateFormat.format(AbpApplication.getInstance().getString(R.string.schedule_date_format), date);
    }
}
