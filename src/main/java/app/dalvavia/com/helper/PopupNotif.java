/*
 * Shows a notice whose title and body come from the "title" and "info" intent extras, each
 * rendered as legacy-mode HTML so tags in the text are formatted rather than shown raw.
 */
package app.dalvavia.com.helper;

import android.os.Bundle;
import android.widget.TextView;

import app.dalvavia.com.R;

import listeners.ActionClickRouter;

import androidx.core.text.HtmlCompat;

/**
 * A pop-up notice: "title" and "info" extras; close goes back (ActionClickRouter kind 9).
 */
public class PopupNotif extends BaseAppCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_screen);
        // Either extra may be absent, so each one is checked for null and replaced by an empty
        // text; HtmlCompat.fromHtml is only called on a real string.
        String title = getIntent().getStringExtra("title");
        String info = getIntent().getStringExtra("info");
        ((TextView) findViewById(R.id.notice_title)).setText(title == null ? "" : HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.notice_text)).setText(info == null ? "" : HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The close button's behaviour lives in ActionClickRouter, which gets this activity and
        // kind 9.
        findViewById(R.id.notice_close).setOnClickListener(new ActionClickRouter(this, 9));
    }
}
