/*
 * Reuses the notice_screen layout that Faq and Support also fill, setting only the title and the
 * text; without an "info" extra the text area stays empty.
 */
package app.dalvavia.com;

import android.os.Bundle;
import android.widget.TextView;

import app.dalvavia.com.helper.BaseAppCompat;

import listeners.NavClickRouter;

/**
 * Leaderboard screen: the "info" extra under its title; close finishes it (NavClickRouter kind 2).
 */
public class Leaderboard extends BaseAppCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_screen);
        ((TextView) findViewById(R.id.notice_title)).setText(R.string.leaderboard_title);
        ((TextView) findViewById(R.id.notice_text)).setText(getIntent().getStringExtra("info"));
        findViewById(R.id.notice_close).setOnClickListener(new NavClickRouter(this, 2));
    }
}
