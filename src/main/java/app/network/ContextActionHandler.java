/*
 * Reacts to the outcome of an earlier step. On status 1 it fetches the server URL plus the decoded
 * path and the stored parameter, using the saved token, and passes the reply to a JSON handler
 * that wraps this object. Any other status goes to the callback's onError. The path is decoded
 * once, when the class loads, before any instance exists.
 */
package app.network;

import android.content.Context;


public final class ContextActionHandler implements ErrorListener {
    public static final String path;
    public final Context context;
    public final String param;
    public final ApiCallback callback;

    static {
        // XOR-decodes the request path
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        int i = 0;
        if (length <= 1 || length > i) {
            do {
                int next = i;
                while (true) {
                    char c = charArray[i];
                    // The key repeats every seven characters, so character 7 is XORed with the
                    // same key as character 0.
                    int keyIndex = next % 7;
                    charArray[i] = (char) (c ^ (keyIndex != 0
                            ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 51 : 63 : 127 : 95 : 107 : 33 : 91));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    i = length;
                }
                i = next;
            } while (length > i);
        }
        path = androidx.appcompat.graphics.drawable.a_2.g(charArray);
    }

    public ContextActionHandler(Context context, String str, ApiCallback callback) {
        this.context = context;
        this.param = str;
        this.callback = callback;
    }

    @Override
    public final void onResult(int statusCode, String message) {
        int flag = PreferenceKeys.flowState;
        if (statusCode == 1) {
            String url = ServerConfig.serverUrl + path + this.param;
            Context context = this.context;
            ApiClient.fetch(context, url, PreferenceKeys.getToken(context), new JsonResponseHandler(this));
            // The flow state is read once at entry. A successful status stops here only when that
            // state is zero; otherwise the callback also gets onError with status 1.
            if (flag == 0) {
                return;
            }
        }
        this.callback.onError(statusCode, message);
    }
}
