/*
 * Stand-in: the obfuscated name of the app's one Volley request queue (a(Context) gives it, a(request)
 * adds to it); it hands on to Volley's RequestQueue.
 */
package k0;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class n_2 {
    private static n_2 instance;
    private final RequestQueue queue;

    private n_2(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized n_2 a(Context context) {
        if (instance == null) instance = new n_2(context);
        return instance;
    }

    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
