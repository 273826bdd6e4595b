/*
 * Handles the result of an earlier step for the Home screen. On code 1 it fetches the server URL
 * plus a fixed path with the stored token, and an ErrorCodeHandler wrapping this object takes the
 * reply. Other codes go straight to the listener's onError.
 */
package app.network;

import android.content.Context;

import app.dalvavia.com.Home;


public final class HomeActionCallback implements ErrorListener {

    public static final String ENDPOINT_PATH;
    public final Context context;
    public final ApiCallback listener;

    static {
        // Decodes the masked path string.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mod = index % 7;
            chars[index] = (char) (chars[index] ^ (mod == 0 ? 49 : mod == 1 ? 43 : mod == 2 ? 110 : mod == 3 ? 29
                    : mod == 4 ? 49 : mod == 5 ? 113 : 20));
            index++;
        } while (index < chars.length);
        ENDPOINT_PATH = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public HomeActionCallback(Home context, ApiCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        int flag = PreferenceKeys.flag;
        // Code 1 is the only one that starts the fetch. If the PreferenceKeys.flag value read
        // above is zero the method returns there; otherwise code 1 is also passed to
        // listener.onError.
        if (errorCode == 1) {
            ApiClient.fetch(this.context, ServerConfig.serverUrl + ENDPOINT_PATH,
                PreferenceKeys.getToken(context), new ErrorCodeHandler(this));
            if (flag == 0) return;
        }
        listener.onError(errorCode, errorMessage);
    }
}
