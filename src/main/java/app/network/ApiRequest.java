/*
 * Waits for ServerConfig's result. On code 1 it posts params with the stored token to the server
 * URL plus path, and ResponseHandler takes the reply.
 */
package app.network;

import android.content.Context;

import java.util.HashMap;

/** Sends a profile update once the config is ready. */
public final class ApiRequest implements ErrorListener {
    /** Masked (hidden): the request path. */
    public static String path;
    public final Context context;
    public final HashMap<String, String> params;
    public final ApiCallback callback;

    public ApiRequest(Context context, HashMap<String, String> params, ApiCallback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            ApiClient.post(context, ServerConfig.serverUrl + path, params, PreferenceKeys.getToken(context), false, new ResponseHandler(this));
            return;
        }
        // Any code other than 1 reaches the callback unchanged, together with its message.
        callback.onError(code, message);
    }
}
