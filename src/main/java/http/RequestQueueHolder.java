/*
 * Lazily creates one Volley request queue and returns that same queue on every later call.
 */
package http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The one Volley queue of the app. */
public final class RequestQueueHolder {
    private static RequestQueue queue;

    public static synchronized RequestQueue get(Context context) {
        if (queue == null) {
            // Uses the application context so the queue never holds on to the first caller's
            // activity.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
