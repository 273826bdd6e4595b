/*
 * Shows a push message's title and body from the "title" and "info" extras as legacy-mode HTML,
 * using the same notice_screen layout as PopupNotif. A missing extra becomes empty text instead of
 * reaching HtmlCompat.
 */
package app.dalvavia.com.helper;

import android.os.Bundle;
import android.widget.TextView;

import app.dalvavia.com.R;

import listeners.ClickRouter;

import androidx.core.text.HtmlCompat;

/**
 * A push notification's message: "title" and "info" extras; close finishes it (ClickRouter kind 16).
 */
public class PushMsg extends BaseAppCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_screen);
        String title = getIntent().getStringExtra("title");
        String info = getIntent().getStringExtra("info");
        ((TextView) findViewById(R.id.notice_title)).setText(title == null ? "" : HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.notice_text)).setText(info == null ? "" : HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Unlike PopupNotif, close here goes through ClickRouter with kind 16.
        findViewById(R.id.notice_close).setOnClickListener(new ClickRouter(this, 16));
    }
}
