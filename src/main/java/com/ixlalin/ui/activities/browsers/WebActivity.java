/*
 * Sets up a WebView for the "url" extra. The WebViewClient writes each starting page's url into
 * the url field. The WebChromeClient drives the progress bar and puts the page title in the
 * toolbar. Back first walks the WebView's history before leaving. Because a WebViewClient is set
 * and does not override link handling, links load in this WebView rather than in another app.
 */
package com.ixlalin.ui.activities.browsers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.databinding.ActivityWebBinding;

/**
 * An in-app browser for the "url" extra: links open in the same WebView, the url field follows
 * the page, the progress bar shows while a page loads, and Back goes back through the pages.
 */
public class WebActivity extends BaseActivity {

    private ActivityWebBinding binding;

    public static void show(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityWebBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // Job and application sites need scripts and their local storage.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // This runs for every page that starts loading, including followed links, so
                    // the field shows the page being loaded rather than the one first asked for.
                    binding.txtUrl.setText(url);
                }
            });
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    binding.progressBar.setProgress(newProgress);
                    // At 100 the load is finished and the bar is removed from the layout; any
                    // lower value, even 0, shows it.
                    binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // The page's own title replaces the activity title as soon as the page reports
                    // one.
                    setTitle(title);
                }
            });

            String url = getIntent().getStringExtra("url");
            // The field is filled before loading, so it shows the requested url even before
            // onPageStarted fires.
            binding.txtUrl.setText(url);
            binding.webView.loadUrl(url);

            new AdMobBanner(this, binding.main);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // binding is null only if inflation failed in onCreate; in that case Back simply leaves
        // the screen.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up always leaves the screen, unlike Back, which first walks the page history.
        finish();
        return true;
    }
}
