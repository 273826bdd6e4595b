package app.network;

import android.content.Context;

import http.RequestQueueHolder;

/** Re-sends the session token once the config is ready (ApiClient, when a VPN shows up). */
public final class Session implements ErrorListener {
    /** A masked string table (entries hidden): the path of the session request. */
    public static final String[] strings = new String[1];
    public final String token;
    public final Context context;

    public Session(String token, Context context) {
        this.token = token;
        this.context = context;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            RequestQueueHolder.get(context).add(new SessionFormRequest(this, ServerConfig.serverUrl + strings[0],
                    new ErrorListenerAdapter(this, 2)));
        }
    }
}
