/*
 * Stand-in: the paid-page-view screen of org.mintsoft.mintlib (not served). It shows the page of
 * the "url" extra in a web view driven by the app's PpvWebViewClient, which hides loadingView and
 * calls onPageReady once the first page is in; that asks for the page's reward (PpvRequest).
 */
package org.mintsoft.mintlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

import app.network.PpvRequest;
import app.network.PpvWebViewClient;
import http.RequestQueueHolder;

public class PPV extends Activity {
    public View loadingView;
    public boolean pageLoaded;

    /** The page was viewed: its reward is asked for (the "reward" extra names the request). */
    public void onPageReady() {
        PpvRequest request = new PpvRequest(this, getIntent().getStringExtra("reward"), new JSONObject(),
                response -> finish(), error -> finish());
        RequestQueueHolder.get(this).add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        WebView web = new WebView(this);
        loadingView = new ProgressBar(this);
        root.addView(web);
        root.addView(loadingView);
        setContentView(root);
        web.setWebViewClient(new PpvWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            web.loadUrl(url);
        }
    }
}
