package actions;

import app.dalvavia.com.games.Scratcher;

/** Runs a screen's step on the UI thread, chosen by kind; 6: the scratch card's picture is in, show it. */
public final class ScreenActionRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public ScreenActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            Scratcher scratcher = (Scratcher) target;
            scratcher.cardView.setImageBitmap(scratcher.images[0]);
            scratcher.loadingDialog.dismiss();
        }
    }
}
