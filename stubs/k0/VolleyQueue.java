/*
 * Stand-in: the app's one Volley request queue (getInstance(Context) gives it, add(request)
 * adds to it); it hands on to Volley's RequestQueue.
 */
package k0;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class VolleyQueue {
    private static VolleyQueue instance;
    private final RequestQueue queue;

    private VolleyQueue(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyQueue getInstance(Context context) {
        if (instance == null) instance = new VolleyQueue(context);
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
