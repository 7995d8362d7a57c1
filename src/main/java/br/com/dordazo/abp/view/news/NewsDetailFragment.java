/*
 * Shows a single news message: the image scaled to the screen width, title, formatted date, and
 * the HTML description in a WebView, plus a share button. The message can arrive before or after
 * the fragment is attached. setMessage fills the views at once only when an activity is present;
 * otherwise onActivityCreated fills them, which is the path NewsDetailActivity takes by setting
 * the message before committing the fragment. The share button hands the current message to the
 * host activity, which must implement NewsDetailListener.
 */
package br.com.dordazo.abp.view.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPMessage;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class NewsDetailFragment extends Fragment {

    private NewsDetailListener listener;

    private ImageView imgFeatured;
    private TextView txtDate;
    private TextView txtTitle;
    private WebView txtContent;
    private ABPMessage message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_detail, container, false);
        FloatingActionButton fabShare = ButterKnife.findById(v, R.id.fab);
        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener stays null until onActivityCreated, so a click before then is ignored.
                if (listener != null) {
                    listener.onNewsShareClick(message);
                }
            }
        });
        imgFeatured = ButterKnife.findById(v, R.id.imgFeatured);
        txtDate = ButterKnife.findById(v, R.id.txtDate);
        txtTitle = ButterKnife.findById(v, R.id.txtTitle);
        txtContent = ButterKnife.findById(v, R.id.txtContent);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host activity that does not implement NewsDetailListener makes this cast throw
        // ClassCastException.
        listener = (NewsDetailListener) getActivity();
        if (message != null) {
            updateMessageContent();
        }
    }

    public void setMessage(ABPMessage message) {
        this.message = message;
        if (getActivity() != null) {
            updateMessageContent();
        }
    }

    private void updateMessageContent() {
        Picasso.with(imgFeatured.getContext())
                .load(message.getImageUrl())
                .resize(AbpApplication.getInstance().getScreenWidth(), 0)
                .onlyScaleDown()
                .into(imgFeatured);
        txtTitle.setText(message.getTitle());
        txtDate.setText(formatDate(message.getPublishDate()));
        if (message.getDescription() != null) {
            // With a null base URL and text/html, the description string itself is rendered as the
            // page.
            txtContent.loadDataWithBaseURL(null, message.getDescription(), "text/html", "utf-8", null);
        } else {
            // With no description, the WebView is hidden rather than left as an empty area.
            txtContent.setVisibility(View.GONE);
        }

    }

    private String formatDate(Date date) {
        return IntlDateFormat.format(AbpApplication.getInstance().getString(R.string.news_detail_date_format), date);
    }

    public interface NewsDetailListener {
        void onNewsShareClick(ABPMessage message);
    }
}
