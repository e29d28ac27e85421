/*
 * Shows a payment page in a WebView, driven by the intent extras "url", "type" and "referer".
 * onCreate picks how to load the page from the url's scheme and the pay type. It also installs a
 * WebViewClient that keeps http(s) links inside the WebView and hands app schemes to external
 * activities through ACTION_VIEW. payType and referer are static, so the client reads the values
 * of the most recently created instance. Every resume after the first swaps the loading animation
 * for a status text and the back and close buttons, and leaving the page notifies the static
 * closeListener.
 */
package com.zalvitro.videoeditor.ui.user.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.databinding.PayDailogfragmentLayoutBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;

import java.util.HashMap;

public class PayWebAct extends BaseBindingActivity<PayDailogfragmentLayoutBinding> {

    public TextView tvStatus;                                   // 状态
    public ImageView ivLoading;                                 // 加载
    public WebView webView;                                     // 支付页面WebView
    public Button btnBack, btnClose;
    public String url;                                          // 支付地址
    /**
     * Static, so each new instance overwrites them, and the WebViewClient below reads them when a
     * link is clicked, not when it was created.
     */
    public static String payType, referer;
    /**
     * True only between onCreate and the first onResume, so onResume can tell the initial display
     * apart from a return to this screen.
     */
    public boolean firstResume;

    public interface OnItemClickListener {
        void onClose();
    }
    /**
     * Static hook called when the page is left by back, btnBack or btnClose; when it is null,
     * nobody is notified.
     */
    public static OnItemClickListener closeListener;

    @Override
    public void onBackPressed() {
        // Here the listener runs after the default back handling, whereas both buttons notify it
        // before calling finish.
        super.onBackPressed();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dailogfragment_layout);
        // Lets content draw under a transparent status bar: the window paints the bar background,
        // and the layout flags extend the layout to full screen while keeping insets stable.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setLightStatusBar(false);

        App.instance.addActivity(this);
        // url and type are required: both are dereferenced below with no null check, so a missing
        // extra throws inside onCreate.
        url = getIntent().getStringExtra("url");
        payType = getIntent().getStringExtra("type");
        getIntent().getStringExtra("title");
        referer = getIntent().getStringExtra("referer");
        firstResume = true;
        webView = findViewById(R.id.web_view);
        ivLoading = findViewById(R.id.iv_loading);
        btnBack = findViewById(R.id.btn_back);
        btnClose = findViewById(R.id.btn_close);
        tvStatus = findViewById(R.id.tv_status);
        // The cast requires the background of iv_loading to be an AnimationDrawable; it keeps
        // animating until a later onResume hides the view.
        AnimationDrawable animation = (AnimationDrawable)ivLoading.getBackground();
        animation.start();
        WebSettings webSettings = webView.getSettings();
        // Only urls ending in .html may be served from cache, e.g. one ending in "pay.html" uses
        // cache before network, while one ending in "?id=1" is always fetched fresh.
        if (url.endsWith(".html")) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持viewport宽度
        webSettings.setUseWideViewPort(true);
        //按概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        //隐藏缩放Zoom控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);//不允许访问文件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // For an http-prefixed url, WeiXin loads it with a Referer header taken from the extra,
        // AliPay renders the url string itself as HTML with no base URL, and any other type loads
        // it plainly. Otherwise only AliPay is handled: a string with the alipays:/alipay prefix
        // opens an external app, and any other string is rendered as HTML. A non-http url with
        // another type leaves the WebView empty.
        if (url.startsWith("http")) {
            if (payType.equals("WeiXin")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Referer", referer);
                webView.loadUrl(url, map);
            } else if (payType.equals("AliPay")) {
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            } else {
                webView.loadUrl(url);
            }
        } else {
            if (payType.equals("AliPay")) {
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                }
            }
        }
        // Both shouldOverrideUrlLoading overloads apply the same rules; Android calls the
        // WebResourceRequest one on newer versions and the String one on older ones.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url == null) return false;
                try {
                    // http(s) links stay in this WebView, and for WeiXin a load carrying the
                    // Referer header is issued as well. Returning true stops the WebView from
                    // handling the link on its own.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        if (payType.equals("WeiXin")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("Referer", referer);
                            view.loadUrl(url, map);
                        }
                        view.loadUrl(url);
                        return true;
                    }
                    // Returns true even when no app accepts the scheme, so the WebView never tries
                    // to open it.
                    if (payType.equals("AliPay") && (url.startsWith("alipays:") || url.startsWith("alipay"))) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // 其他协议交给系统处理
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        if (payType.equals("WeiXin")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("Referer", referer);
                            view.loadUrl(url, map);
                        }
                        view.loadUrl(url);
                        return true;
                    }
                    if (payType.equals("AliPay") && (url.startsWith("alipays:") || url.startsWith("alipay"))) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // 其他协议交给系统处理
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons behave the same way: they notify closeListener first, then finish.
                if (closeListener != null) {
                    closeListener.onClose();
                }
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume, which follows onCreate. When the user later comes back, for
        // example from an app opened through ACTION_VIEW, this shows R.string.pay_status and the
        // buttons for leaving.
        if (!firstResume) {
            btnBack.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(getString(R.string.pay_status));
            ivLoading.setVisibility(View.GONE);
        }
        firstResume = false;
    }

}
