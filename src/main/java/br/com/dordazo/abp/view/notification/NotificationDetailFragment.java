/*
 * Shows a notification as a fixed title, a date line and the notification text rendered from HTML.
 * The notification may be set before or after the view exists. setNotification renders at once
 * only when the fragment is attached to an activity. Otherwise onActivityCreated renders the
 * stored notification after onCreateView has found the three text views.
 */
package br.com.dordazo.abp.view.notification;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPNotification;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import java.util.Date;

public class NotificationDetailFragment extends Fragment {
    private ABPNotification notification;

    private TextView txtDate;
    private TextView txtTitle;
    private TextView txtContent;

    public NotificationDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_detail, container, false);

        txtDate = ButterKnife.findById(v, R.id.txtDate);
        txtTitle = ButterKnife.findById(v, R.id.txtTitle);
        txtContent = ButterKnife.findById(v, R.id.txtContent);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (notification != null) {
            updateNotificationContent();
        }
    }

    public void setNotification(ABPNotification notification) {
        this.notification = notification;
        // getActivity() is null when this is called before the fragment is added, as
        // NotificationDetailActivity does, and the text views are not found yet then.
        if (getActivity() != null) {
            updateNotificationContent();
        }
    }

    private void updateNotificationContent() {
        txtTitle.setText(getString(R.string.notification_news));

        // The date shown is the current time, formatted with the event_date_format pattern.
        txtDate.setText(formatDate(new Date()));
        // A null text clears the content view.
        txtContent.setText(notification.getText() != null ?
                Html.fromHtml(notification.getText()) :
                null);
    }

    private String formatDate(Date date) {
        return IntlDateFormat.format(AbpApplication.getInstance().getString(R.string.event_date_format), date);
    }
}
