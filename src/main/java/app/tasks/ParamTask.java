package app.tasks;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message on a screen, posted to the UI thread (kind 2: an offer wall's error text).
 */
public final class ParamTask implements Runnable {
    public final Object target;
    public final String message;
    public final int kind;

    public ParamTask(Object target, String message, int kind) {
        this.target = target;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText((Context) target, message, Toast.LENGTH_LONG).show();
    }
}
