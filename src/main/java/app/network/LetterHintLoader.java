package app.network;

import android.content.Context;

/** Asks for a guess-word letter hint once the config is ready. */
public final class LetterHintLoader implements ErrorListener {
    /** Masked (hidden): the request path. */
    public static String path;
    public final Context context;
    public final int index;
    public final ApiCallback callback;

    public LetterHintLoader(Context context, int index, ApiCallback callback) {
        this.context = context;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            ApiClient.fetch(context, ServerConfig.serverUrl + path + index, PreferenceKeys.getToken(context), new StatusResponseParser(this));
            return;
        }
        callback.onError(code, message);
    }
}
