/*
 * Shows the title, formatted start date and HTML description of one ABPCongress. The congress can
 * arrive before or after the fragment is attached. setCongress fills the views at once if an
 * activity is present; otherwise onActivityCreated does it after onCreateView has bound the views.
 * Both paths end in updateCongressContent, which writes to the three text views bound in
 * onCreateView.
 */
package br.com.dordazo.abp.view.congress;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.util.IntlDateFormat;

import butterknife.ButterKnife;

import java.util.Date;

public class CongressDetailFragment extends Fragment {

    private TextView txtDate;
    private TextView txtTitle;
    private TextView txtContent;

    private ABPCongress congress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_congress_detail, container, false);

        this.txtDate = ButterKnife.findById(fragmentView, R.id.txtDate);
        this.txtTitle = ButterKnife.findById(fragmentView, R.id.txtTitle);
        this.txtContent = ButterKnife.findById(fragmentView, R.id.txtContent);

        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.congress != null) {
            this.updateCongressContent();
        }
    }

    public void setCongress(ABPCongress congress) {
        this.congress = congress;

        // getActivity is null before attachment, as when CongressDetailActivity calls this before
        // committing the transaction, so in that case the update waits for onActivityCreated.
        if (this.getActivity() != null) {
            this.updateCongressContent();
        }
    }

    private void updateCongressContent() {
        this.txtTitle.setText(this.congress.getTitle());
        this.txtDate.setText(this.formatDate(this.congress.getBegin()));
        // The description is parsed as HTML, and a null description clears the text instead.
        this.txtContent.setText(this.congress.getDescription() != null ? Html.fromHtml(this.congress.getDescription()) : null);
    }

    private String formatDate(Date date) {
        // The date pattern comes from the schedule_date_format string resource, so Android's
        // resource selection can supply a different pattern per locale.
        String format = AbpApplication.getInstance().getString(R.string.schedule_date_format);
        return IntlDateFormat.format(format, date);
    }
}
