/*
 * Fills WebActivity's webView, progressBar and placeholder fields from the views with matching
 * ids, after the base binder has bound its own fields, and clears them again on unbind.
 */
package br.com.dordazo.abp.view.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.view.base.BaseActivity$$ViewBinder;

import butterknife.ButterKnife;

public class WebActivity$$ViewBinder<T extends WebActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view is not of the expected type.
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"),
                R.id.webView, "field 'webView'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress,
                "field 'progressBar'"), R.id.progress, "field 'progressBar'");
        target.placeholder = (View) finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // The fields are cleared after the base unbind so the activity no longer holds the views.
        target.webView = null;
        target.progressBar = null;
        target.placeholder = null;
    }
}
