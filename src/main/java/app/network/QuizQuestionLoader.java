/*
 * On code 1 requests the quiz question at serverUrl plus path plus param with the saved token,
 * parsing it in ResultParser; other codes pass to callback.onError.
 */
package app.network;

import android.content.Context;

/** Loads a quiz question once the config is ready. */
public final class QuizQuestionLoader implements ErrorListener {
    /** Masked (hidden): the request path. */
    public static String path;
    public final Context context;
    public final String param;
    public final ApiCallback callback;

    public QuizQuestionLoader(Context context, String param, ApiCallback callback) {
        this.context = context;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            // param is joined straight onto path, so with param "5" the URL ends in path followed
            // by 5, with nothing between.
            ApiClient.fetch(context, ServerConfig.serverUrl + path + param, PreferenceKeys.getToken(context), new ResultParser(this));
            return;
        }
        callback.onError(code, message);
    }
}
