package com.zalvitro.videoeditor.ui.user.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActProgressWebBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;

import unnamed.ViewClickDispatcher;

/**
 * In-app web page (agreements, help, ICP lookup): the title from the "title" extra, the page of
 * the "url" extra, and a progress bar that follows the loading and hides when it is done.
 */
public class ProgressWebAct extends BaseBindingActivity<ActProgressWebBinding> {

    public String title;
    public String url;

    /**
     * Opens the page. From a Context that is not an activity (application, service) the start
     * needs a new task.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ProgressWebAct.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Same as start; the form VideoExtractAct uses for its how-to page. */
    public static void Q(Context context, String title, String url) {
        start(context, title, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        App.instance.addActivity(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setTitleWithBack(title == null ? "" : title, new ViewClickDispatcher(3, this));
        WebSettings webSettings = binding.mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        binding.mProgressBar.setMax(100);
        binding.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.mProgressBar.setProgress(newProgress);
                binding.mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        binding.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String link = request.getUrl().toString();
                // Web links stay in this page; other schemes (tel:, mailto:, app links) go to the
                // system, and a link nothing can open is dropped.
                if (link.startsWith("http:") || link.startsWith("https:")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        if (url != null) {
            binding.mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only on the first page.
        if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        binding.mWebView.stopLoading();
        binding.mWebView.destroy();
        super.onDestroy();
    }
}
