/*
 * Shows a web page inside the app. The intent extras "title" and "url" fill the title bar and the
 * WebView, and back steps through the page history before closing the screen.
 */
package net.youmi.overseas.android.base;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.youmi.overseas.android.R;

/**
 * Opens a step's link inside the app, with the step title in the title bar.
 */
public class YoumiWebActivity extends YoumiBaseActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_youmi_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.fl_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading in this WebView instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // The base onCreate runs initView before initData, so webView is already set here.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
