package app.dalvavia.com;

import android.os.Bundle;
import android.widget.TextView;

import app.dalvavia.com.helper.BaseAppCompat;

import listeners.NavClickRouter;

/**
 * Help screen: the "info" extra under the help title; close finishes it (NavClickRouter kind 1).
 */
public class Faq extends BaseAppCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_screen);
        ((TextView) findViewById(R.id.notice_title)).setText(R.string.faq_title);
        ((TextView) findViewById(R.id.notice_text)).setText(getIntent().getStringExtra("info"));
        findViewById(R.id.notice_close).setOnClickListener(new NavClickRouter(this, 1));
    }
}
