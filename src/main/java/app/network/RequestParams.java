package app.network;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds where the session reply goes (SessionResponseHandler): listener, settings and the token sent. */
public final class RequestParams {
    public final Context context;
    public final ApiCallback listener;
    public final SharedPreferences settings;
    public final String token;

    public RequestParams(Context context, ApiCallback listener, SharedPreferences settings, String token) {
        this.context = context;
        this.listener = listener;
        this.settings = settings;
        this.token = token;
    }
}
