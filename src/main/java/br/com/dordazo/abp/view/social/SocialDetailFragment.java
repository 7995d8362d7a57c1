/*
 * Shows one feed post's author, date and cleaned text in a detail layout. The post can arrive
 * through setFeed before or after the fragment is attached. setFeed fills the views right away
 * only once an activity is present, and onActivityCreated fills them for a post set earlier, so
 * either order ends with the views populated. Text cleaning matches the list rows: img tags and
 * <br/> breaks are removed.
 */
package br.com.dordazo.abp.view.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPFeed;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import java.util.Date;

public class SocialDetailFragment extends Fragment {

    private TextView txtDate;
    private TextView txtTitle;
    private TextView txtContent;
    private ABPFeed  feed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_detail, container, false);

        txtDate = ButterKnife.findById(view, R.id.txtDate);
        txtTitle = ButterKnife.findById(view, R.id.txtTitle);
        txtContent = ButterKnife.findById(view,R.id.txtContent);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(feed != null) {
            updateFeedContent();
        }
    }

    public void setFeed(ABPFeed feed) {
        this.feed = feed;
        if(getActivity() != null) {
            updateFeedContent();
        }
    }

    private void updateFeedContent() {
        txtTitle.setText(feed.getAuthor());
        txtDate.setText(formatDate(feed.getDate()));
        // A null text throws inside this block and the exception is discarded. The content view
        // then stays as inflated, while the title and date are already set.
        try {
            String content = feed.getText().replaceAll("[<](/)?img[^>]*[>]", "");
            content = content.replaceAll("<br/>", "");
            txtContent.setText(content);
        } catch (Exception e) {
            // empty content
        }
    }

    private String formatDate(Date date){
        // Uses the schedule date pattern, not the day-month-time pattern of the list rows.
        String datePattern = AbpApplication.getInstance().getString(R.string.schedule_date_format);
        return IntlDateFormat.format(datePattern,date);
    }
}
