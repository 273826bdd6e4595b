/*
 * Stand-in: the HTML5 game screen of org.mintsoft.mintlib (not served). It shows the page of the
 * "url" extra in a web view driven by the app's HtmlGameWebViewClient and holds the fields the
 * app's game classes read and write: h the web view, u the hosts to blank out, e and f the
 * navigation guard, r and q the first-load flag and time. Back shows the claim dialog, whose
 * button hands on to the app's HtmlGameClickListener.
 */
package org.mintsoft.mintlib;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Collection;

import app.network.HtmlGameClickListener;
import app.network.HtmlGameWebViewClient;

public class HtmlGame extends Activity {
    public boolean active;
    public int totalTime;
    public int interval;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Dialog dialog;
    public View loadingView;
    public String requestId;
    public String requestData;
    public WebView h;
    public boolean r;
    public long q;
    public Collection<String> u = new ArrayList<>();
    public String e;
    public String f;

    public static void closeGame(Activity activity) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        h = new WebView(this);
        loadingView = new ProgressBar(this);
        root.addView(h);
        root.addView(loadingView);
        setContentView(root);
        h.setWebViewClient(new HtmlGameWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            h.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (dialog == null) {
            Button claim = new Button(this);
            claim.setText("Claim");
            claim.setOnClickListener(new HtmlGameClickListener(this));
            dialog = new Dialog(this);
            dialog.setContentView(claim);
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
