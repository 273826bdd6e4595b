/*
 * Waits for a config result and, on code 1, asks the server for the lotto history at serverUrl
 * plus ENDPOINT_PATH with the saved token, handing the reply to DateListHandler; other codes go to
 * the listener's onError.
 */
package app.network;

import android.content.Context;


public final class LottoHistoryLoader implements ErrorListener {

    public static final String ENDPOINT_PATH;
    public final Context context;
    public final ApiCallback listener;

    static {
        // Decodes the masked path string.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            // Each char is XORed with a mask picked by its index mod 7: 25, 80, 60, 98, 49, 71 or
            // 9, so index 9 (mod 2) takes mask 60.
            int mod = index % 7;
            chars[index] = (char) (chars[index] ^ (mod == 0 ? 25 : mod == 1 ? 80 : mod == 2 ? 60 : mod == 3 ? 98
                    : mod == 4 ? 49 : mod == 5 ? 71 : 9));
            index++;
        } while (index < chars.length);
        ENDPOINT_PATH = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public LottoHistoryLoader(Context context, ApiCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        int flag = PreferenceKeys.flag;
        if (errorCode == 1) {
            ApiClient.fetch(this.context, ServerConfig.serverUrl + ENDPOINT_PATH,
                PreferenceKeys.getToken(context), new DateListHandler(this));
            if (flag == 0) return;
        }
        listener.onError(errorCode, errorMessage);
    }
}
