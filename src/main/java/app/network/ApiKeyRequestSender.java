/*
 * Once ServerConfig reports ready with code 1, queues an authenticated GET to the server URL plus
 * API_PATH, carrying the API key. The reply goes to ApiResponseHandler and a Volley failure goes
 * to MultiFactorInfoProvider. Any other code is passed to the listener with its message.
 */
package app.network;

import android.content.Context;

import integrity.MultiFactorInfoProvider;
import http.RequestQueueHolder;

public final class ApiKeyRequestSender implements ErrorListener {

    public static final String API_PATH;
    public final ApiCallback listener;
    public final String apiKey;
    public final Context context;

    static {
        // Decodes the masked path string.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            // Each char is XOR-ed with one of seven key values, chosen by its position modulo 7.
            int mod = index % 7;
            chars[index] = (char) (chars[index] ^ (mod == 0 ? 99 : mod == 1 ? 22 : mod == 2 ? 124 : mod == 3 ? 110
                    : mod == 4 ? 114 : mod == 5 ? 20 : 62));
            index++;
        } while (index < chars.length);
        API_PATH = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ApiKeyRequestSender(Context context, String apiKey, ApiCallback listener) {
        this.listener = listener;
        this.apiKey = apiKey;
        this.context = context;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        // The flag is read once on entry. With code 1, the method returns after queueing only
        // while the flag is 0; otherwise the listener's onError runs as well.
        int flag = PreferenceKeys.flag;
        if (errorCode == 1) {
            AuthenticatedRequest request = new AuthenticatedRequest(
                    new MultiFactorInfoProvider(this),
                    new JsonReplyListener(new ApiResponseHandler(this)),
                    ServerConfig.serverUrl + API_PATH,
                    apiKey);
            RequestQueueHolder.get(this.context.getApplicationContext()).add(request);
            if (flag == 0) return;
        }
        listener.onError(0, errorMessage);
    }
}
