/*
 * Shows a quiz's name and info from the "name" and "info" intent extras and wires three buttons to
 * shared click listeners. A missing extra leaves its TextView empty, because TextView shows null
 * text as an empty string.
 */
package app.dalvavia.com.helper;

import android.os.Bundle;
import android.widget.TextView;

import app.dalvavia.com.R;
import app.listeners.ClickDispatcher;
import app.listeners.ViewClickListener;
import listeners.ScreenClickListener;

/** Before a quiz: its name and info; start returns 8 (ScreenClickListener kind 16), close only finishes. */
public class PopupPreQuiz extends BaseAppCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_prequiz);
        ((TextView) findViewById(R.id.prequiz_title)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.prequiz_info)).setText(getIntent().getStringExtra("info"));
        // Start and close both carry kind 16, but they use different listener classes, so the same
        // number does not mean the same action.
        findViewById(R.id.prequiz_start).setOnClickListener(new ScreenClickListener(this, 16));
        findViewById(R.id.prequiz_close).setOnClickListener(new ClickDispatcher(this, 16));
        // The back button is a third route, through ViewClickListener with kind 17.
        findViewById(R.id.prequiz_back).setOnClickListener(new ViewClickListener(this, 17));
    }
}
