package app.net;

import android.util.Log;

import playcore.ValueProvider;

/**
 * Receives the result of an event upload; a failed upload is only logged. It is also the
 * sender at the bottom of IntegrityComponent's provider chain.
 */
public final class HttpSender implements ResultCallback, ValueProvider {
    @Override
    public Object get() {
        return this;
    }

    @Override
    public void onResult(NetResult result) {
        if (result != null && !result.isSuccess()) {
            Log.w("NimboSentry", "Event not sent: " + result);
        }
    }
}
