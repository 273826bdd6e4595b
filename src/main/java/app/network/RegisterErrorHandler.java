/*
 * Handles a failed API call: code 1 starts a follow-up fetch to the server URL plus prefKeySuffix,
 * sending Util.getToken(context), and the response is handled by an OrderedListResponseHandler
 * wrapping this object. Every other code goes to the ApiCallback's onError unchanged.
 */
package app.network;

import android.content.Context;


public final class RegisterErrorHandler implements ErrorListener {

    public final Context context;
    public final ApiCallback listener;

    public RegisterErrorHandler(Context context, ApiCallback callback) {
        this.context = context;
        this.listener = callback;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        // error code 1 starts a follow-up request; other codes go straight to the callback
        int flag = Util.flag;
        if(errorCode == 1) {
            String username = Util.getToken(context);
            // Passing this lets the follow-up handler reach the same context and callback.
            ApiClient.fetch(context, ServerConfig.serverUrl + prefKeySuffix, username, new OrderedListResponseHandler(this));
            // When Util.flag is nonzero, code 1 both starts the fetch and falls through to report
            // the error.
            if(flag == 0) {
                return;
            }
        }

        this.listener.onError(errorCode, errorMessage);
    }

    /**
     * Appended to ServerConfig.serverUrl to form the follow-up endpoint, and decoded at class load
     * the same way as the other single strings.
     */
    public static final String prefKeySuffix;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        if (length <= 1 || length > i) {
            do {
                int j = i;
                while (true) {
                    char c = chars[i];
                    chars[i] = (char) (c ^ (j % 7 != 0 ? j % 7 != 1 ? j % 7 != 2 ? j % 7 != 3 ? j % 7 != 4 ? j % 7 != 5 ? 40 : 56 : 120 : 110 : 13 : 91 : 39));
                    j++;
                    if (length != 0) {
                        break;
                    }
                    i = length;
                }
                i = j;
            } while (length > i);
        }
        prefKeySuffix = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }
}
