/*
 * Shows a title and a description and, when the click-here button is tapped, passes the stored url
 * to the host activity through PreWebPecListener, using the fragment_pec_pre_web layout. Callers
 * set title, url and description before onActivityCreated, where the texts are pushed into the
 * views. The host activity has to implement PreWebPecListener or the cast there fails.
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

public class PreWebFragmentPec extends Fragment {

    /**
     * Assigned from the host activity in onActivityCreated and null before that.
     */
    private PreWebPecListener listener;
    private String title;
    private String url;
    private String description;

    public interface PreWebPecListener {
        void onClickHere(String url);
    }

    private TextView txtTitle;
    private TextView txtContent;

    public PreWebFragmentPec() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pec_pre_web, container, false);

        txtTitle = ButterKnife.findById(view, R.id.txtTitle);
        txtContent = ButterKnife.findById(view, R.id.txtContent);

        Button btClickHere = ButterKnife.findById(view, R.id.btClickHere);
        btClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards taps made before onActivityCreated has set the listener.
                if (listener != null) {
                    listener.onClickHere(url);
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ClassCastException here if the activity lacks PreWebPecListener.
        listener = (PreWebPecListener) getActivity();

        // Without a url the title and description are not applied, even when they were set.
        if (url != null) {
            updateContent();
        }
    }

    private void updateContent() {
        txtTitle.setText(title);
        txtContent.setText(description);
    }

    private String formatDate(Date date) {
        // Uses the schedule_date_format resource pattern, looked up through the application
        // instance.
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
     * Gives back the last stored description, or null.
     */
    public String getDescription() {
        return description;
    }
}
