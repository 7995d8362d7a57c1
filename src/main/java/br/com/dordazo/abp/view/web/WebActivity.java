/*
 * Shows one url in a WebView, with the title, url and zoom choice taken from intent extras. A
 * progress bar follows the page load, and a loading placeholder covers the page until the first
 * progress arrives. Page state is saved into the instance bundle and restored instead of
 * reloading, and back steps through the WebView history before leaving the activity.
 */
package br.com.dordazo.abp.view.web;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.view.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * Activity para somente exibir uma url
 */
public class WebActivity extends BaseActivity {

    /**
     * Intent extra keys: a title string, a url string, and a boolean that turns the built-in zoom
     * controls on or off.
     */
    public static String KEY_TITLE = "key_title";
    public static String KEY_URL = "key_url";
    public static String KEY_ZOOM = "key_zoom";

    // bound by WebActivity$$ViewBinder
    WebView webView;
    ProgressBar progressBar;
    View placeholder;
    /** Holds the delayed hide of the progress bar, so that a new page load can drop it. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String title = getIntent().getStringExtra(KEY_TITLE);
        // Without a title extra the app name is used.
        setTitle(title == null ? getString(R.string.app_name) : title);

        // SRC_IN tints the bar's progress drawable with the accent colour.
        progressBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.accent),
                PorterDuff.Mode.SRC_IN
        );

        // placeholder
        TextView txtPlaceholder = ButterKnife.findById(this, R.id.txtPlaceholder);
        txtPlaceholder.setText(R.string.loading);

        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps links inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Zoom stays on when the extra is absent.
        boolean zoom = getIntent().getBooleanExtra(KEY_ZOOM, true);
        webSettings.setBuiltInZoomControls(zoom);

        // This client replaces the plain one set above and drives the progress bar and
        // placeholder.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The first progress above 0 hides the placeholder for good; it is never shown
                // again.
                if (newProgress > 0) {
                    placeholder.setVisibility(View.GONE);
                }
                if (newProgress == 100) {
                    // Keep the progress bar visible for one more second before hiding it
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, 1000);
                } else {
                    // Any progress other than 100, including a new navigation, shows the bar
                    // again and drops a pending hide.
                    handler.removeCallbacksAndMessages(null);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // A fresh start loads the url extra; after recreation the saved history and page come back
        // from the bundle.
        if (savedInstanceState == null) {
            webView.loadUrl(getIntent().getStringExtra(KEY_URL));
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView state so that onCreate can call restoreState rather than reload.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back moves through the pages opened in the WebView first, and closes the activity only
        // when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
