/*
 * Shows a title and a description and, when the read-more button is tapped, hands the stored url
 * to the host activity through PreWebListener. The setters must run before onActivityCreated,
 * because the texts are copied into the views only there. A setter called later changes the field
 * but not the screen. The host activity must implement PreWebListener, since it is cast to that
 * type.
 */
package br.com.dordazo.abp.view.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import java.util.Date;

/**
 * Tela responsável básica de exibir uma descrição e a url como parâmetro
 * ficando a implementação de chamada da url (open In browser, open web activity) por conta da activity
 */

public class PreWebFragment extends Fragment {

    /**
     * Null until onActivityCreated assigns the host activity, so taps that come earlier do
     * nothing.
     */
    private PreWebListener listener;
    private String title;
    private String url;
    private String description;

    @SuppressWarnings("EmptyMethod")
    public interface PreWebListener {
        void onReadMoreClick(String url);
    }

    private TextView txtTitle;
    private TextView txtContent;

    public PreWebFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pre_web, container, false);

        txtTitle = ButterKnife.findById(view, R.id.txtTitle);
        txtContent = ButterKnife.findById(view, R.id.txtContent);

        Button btMore = ButterKnife.findById(view, R.id.btReadMore);
        btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is only set in onActivityCreated, so this check covers a click that
                // lands before it.
                if (listener != null) {
                    // url is read at tap time, so the listener gets whatever setUrl last stored,
                    // which may be null.
                    listener.onReadMoreClick(url);
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException if the host activity does not implement PreWebListener.
        listener = (PreWebListener) getActivity();

        // url gates the update even though only title and description are shown; without a url the
        // views keep the texts from the layout.
        if (url != null) {
            updateContent();
        }
    }

    private void updateContent() {
        txtTitle.setText(title);
        txtContent.setText(description);
    }

    private String formatDate(Date date) {
        // Formats the date with the pattern from the schedule_date_format string resource, read
        // through the application instance.
        return IntlDateFormat.format(AbpApplication.getInstance().getString(R.string.schedule_date_format), date);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the last value given to setDescription, or null if it was never called.
     */
    public String getDescription() {
        return description;
    }
}
