/*
 * Displays an exhibitor's logo, name, site URL, description and place. The exhibitor can be handed
 * over before or after attachment. Without an activity, setExhibitor only stores it, and
 * onActivityCreated fills the views afterwards. By then onCreateView has already looked the views
 * up.
 */
package br.com.dordazo.abp.view.exhibitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dordazo.abp.AbpApplication;
import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCongressExhibitor;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class ExhibitorDetailFragment extends Fragment {

    /**
     * Null until setExhibitor is called, and the views stay empty while it is.
     */
    private ABPCongressExhibitor exhibitor;

    private ImageView imgLogo;
    private TextView txtName, txtUrl, txtDescription, txtLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_detail, container, false);
        imgLogo = ButterKnife.findById(view, R.id.imgLogo);
        txtName        = ButterKnife.findById(view, R.id.txtName);
        txtUrl         = ButterKnife.findById(view, R.id.txtUrl);
        txtDescription = ButterKnife.findById(view, R.id.txtDescription);
        txtLocation    = ButterKnife.findById(view, R.id.txtLocation);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (exhibitor != null) {
            updateExhibitorContent();
        }
    }

    public void setExhibitor(ABPCongressExhibitor exhibitor) {
        this.exhibitor = exhibitor;
        // With no activity yet, filling the views is left to onActivityCreated.
        if (getActivity() != null) {
            updateExhibitorContent();
        }
    }

    private void updateExhibitorContent() {
        // Resizes to the screen width with height 0, so Picasso keeps the aspect ratio.
        // onlyScaleDown leaves narrower images at their own size, and the placeholder drawable
        // shows until the load finishes.
        Picasso.with(imgLogo.getContext()).load(exhibitor.getImageUrl())
                .placeholder(R.drawable.ic_placeholder)
                .resize(AbpApplication.getInstance().getScreenWidth(), 0)
                .onlyScaleDown()
                .into(imgLogo);

        txtName.setText(exhibitor.getName());
        txtUrl.setText(exhibitor.getSiteUrl());
        txtDescription.setText(exhibitor.getDescription());
        txtLocation.setText(exhibitor.getPlace());
    }
}
