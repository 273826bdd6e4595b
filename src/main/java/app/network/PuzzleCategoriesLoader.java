/*
 * Gates the category request on the config result: code 1 fetches serverUrl plus path with the
 * saved token into SearchResultsParser, anything else goes to callback.onError unchanged.
 */
package app.network;

import android.content.Context;

/** Loads the image-puzzle categories once the config is ready. */
public final class PuzzleCategoriesLoader implements ErrorListener {
    /** Masked (hidden): the request path. */
    public static String path;
    public final Context context;
    public final ApiCallback callback;

    public PuzzleCategoriesLoader(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            // path is appended to serverUrl as is, with no separator added.
            ApiClient.fetch(context, ServerConfig.serverUrl + path, PreferenceKeys.getToken(context), new SearchResultsParser(this));
            return;
        }
        callback.onError(code, message);
    }
}
