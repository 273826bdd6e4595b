package app.net;

import android.util.Log;

/**
 * Receives the result of an event upload; a failed upload is only logged.
 */
public final class HttpSender implements ResultCallback {
    @Override
    public void onResult(NetResult result) {
        if (result != null && !result.isSuccess()) {
            Log.w("NimboSentry", "Event not sent: " + result);
        }
    }
}
