package actions;

import android.widget.Toast;

import app.dalvavia.com.R;
import app.dalvavia.com.games.Scratcher;

/** Runs a screen's failure step on the UI thread, chosen by kind; 3: the scratch card's picture did not load. */
public final class ScreenTaskRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public ScreenTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            Scratcher scratcher = (Scratcher) target;
            scratcher.loadingDialog.dismiss();
            Toast.makeText(scratcher, R.string.card_not_loaded, Toast.LENGTH_LONG).show();
        }
    }
}
