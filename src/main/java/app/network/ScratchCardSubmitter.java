/*
 * Reacts to the result of an earlier step. On code 1 it builds a status URL from the server
 * address, urlPrefix and the token, then fetches it through ApiClient with the stored auth token.
 * A ScratchStatusHandler takes the reply and reports back through this object's callback. Any
 * other code is handed straight to callback.onError with its message.
 */
package app.network;

import android.content.Context;


/**
 * On success requests the card URL for the token; otherwise passes the error on.
 */
public final class ScratchCardSubmitter implements ErrorListener {
    public static final String urlPrefix;
    public final Context context;
    public final String token;
    public final ApiCallback callback;

    static {
        // Fills urlPrefix once at class load: each character is XORed with a key chosen by its
        // position modulo 7, and the result is passed through a_2.g.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char current = chars[index];
                    int mod = position % 7;
                    chars[index] = (char) (current ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? (mod != 4 && mod != 5 ? 112 : 109) : 82 : 21 : 53
                            : 59));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        urlPrefix = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ScratchCardSubmitter(Context context, String token, ApiCallback callback) {
        this.context = context;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final void onResult(int code, String message) {
        int flag = PreferenceKeys.flag;
        if (code == 1) {
            // The token is appended directly after urlPrefix, with no separator added here.
            String url = ServerConfig.serverUrl + urlPrefix + token;
            Context ctx = context;
            ApiClient.fetch(ctx, url, PreferenceKeys.getToken(ctx),
                    new ScratchStatusHandler(this));
            // With flag 0 the method returns once the fetch is queued. A nonzero flag also falls
            // through and reports code 1 to onError.
            if (flag == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }
}
