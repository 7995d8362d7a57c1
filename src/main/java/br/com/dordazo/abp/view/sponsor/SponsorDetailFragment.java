/*
 * Shows one sponsor's logo, name, site URL, description and place. The sponsor may be set before
 * or after the view exists. setSponsor draws right away only when an activity is attached.
 * Otherwise onActivityCreated draws once the stored sponsor is present. Both paths use
 * updateSponsorContent, which needs the views found in onCreateView.
 */
package br.com.dordazo.abp.view.sponsor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPSponsor;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class SponsorDetailFragment extends Fragment {

    private ABPSponsor sponsor;
    private ImageView imgLogo;
    private TextView txtName, txtUrl, txtDescription, txtLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sponsor_detail, container, false);

        imgLogo = ButterKnife.findById(v, R.id.imgLogo);
        txtName = ButterKnife.findById(v, R.id.txtName);
        txtUrl = ButterKnife.findById(v, R.id.txtUrl);
        txtDescription = ButterKnife.findById(v, R.id.txtDescription);
        txtLocation = ButterKnife.findById(v, R.id.txtLocation);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (sponsor != null) {
            updateSponsorContent();
        }
    }

    /**
     * Before attachment this only stores the sponsor, leaving the drawing to onActivityCreated.
     */
    public void setSponsor(ABPSponsor sponsor) {
        this.sponsor = sponsor;

        if (getActivity() != null) {
            updateSponsorContent();
        }
    }

    /**
     * Needs the views from onCreateView. The logo is resized to screen width with height 0, which
     * keeps its aspect ratio, and onlyScaleDown leaves smaller images alone. On a 1080-wide
     * screen, a 2000x1000 logo becomes 1080x540, while a 600x300 logo stays as it is.
     */
    private void updateSponsorContent() {
        // sponsor logo
        Picasso.with(imgLogo.getContext()).load(sponsor.getImageUrl())
                .placeholder(R.drawable.ic_placeholder)
                .resize(AbpApplication.getInstance().getScreenWidth(), 0).onlyScaleDown()
                .into(imgLogo);

        txtName.setText(sponsor.getName());
        txtUrl.setText(sponsor.getSiteUrl());
        txtDescription.setText(sponsor.getDescription());
        txtLocation.setText(sponsor.getPlace());
    }
}
