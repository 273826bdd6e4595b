package app.network;

import android.content.Context;

/** Holds where the JSON-path lookup reports (VolleyRequestHandler). */
public final class RequestHost {
    public final Context context;
    public final ApiCallback callback;

    public RequestHost(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
