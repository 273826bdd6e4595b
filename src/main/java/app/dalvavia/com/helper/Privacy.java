/*
 * Shows a titled policy page loaded into a WebView from the "url" extra, with accept and decline
 * buttons handed to shared click listeners.
 */
package app.dalvavia.com.helper;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.dalvavia.com.R;
import listeners.ActionClickListener;
import listeners.NavigationClickListener;

/**
 * A policy page ("title", "url") to accept or decline: accept answers 8 (ActionClickListener kind
 * 17), decline 9 (NavigationClickListener kind 15).
 */
public class Privacy extends BaseAppCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        ((TextView) findViewById(R.id.privacy_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // The page is loaded only when a URL was passed; without one the WebView stays blank and
        // only the title and buttons are shown.
        if (url != null) ((WebView) findViewById(R.id.privacy_web)).loadUrl(url);
        // The accept and decline answers are produced by these listener classes from this activity
        // and their kind numbers.
        findViewById(R.id.privacy_accept).setOnClickListener(new ActionClickListener(this, 17));
        findViewById(R.id.privacy_decline).setOnClickListener(new NavigationClickListener(this, 15));
    }
}
