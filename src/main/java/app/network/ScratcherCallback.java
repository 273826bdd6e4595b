/*
 * On code 1, requests a scratch game from the server. It uses the server URL followed by a fixed
 * path and the game id, the stored token, and a GameRequest built with the context and the
 * listener. Other codes are passed to the listener's onError.
 */
package app.network;

import android.content.Context;

import app.handlers.ScratchResultCallback;
import app.dalvavia.com.games.Scratcher;

public final class ScratcherCallback implements ErrorListener {

    public static final String SCRATCH_PATH;
    public final Context context;
    public final String gameId;
    public final ApiCallback listener;

    static {
        // Decodes the masked path string.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mod = index % 7;
            chars[index] = (char) (chars[index] ^ (mod == 0 ? 57 : mod == 1 ? 7 : mod == 2 ? 116 : mod == 3 ? 55
                    : mod == 4 ? 104 : mod == 5 ? 106 : 113));
            index++;
        } while (index < chars.length);
        SCRATCH_PATH = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ScratcherCallback(Scratcher context, String gameId, ScratchResultCallback listener) {
        this.context = context;
        this.gameId = gameId;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        int flag = PreferenceKeys.flag;
        if (errorCode == 1) {
            // gameId is joined to the path with no separator. A null id becomes the literal text
            // "null" in the URL.
            ApiClient.fetch(this.context, ServerConfig.serverUrl + SCRATCH_PATH + gameId,
                PreferenceKeys.getToken(context), new network.GameRequest(context, "", listener));
            // When PreferenceKeys.flag is zero the method ends after the fetch. Otherwise the code
            // also goes to listener.onError.
            if (flag == 0) return;
        }
        listener.onError(errorCode, errorMessage);
    }
}
