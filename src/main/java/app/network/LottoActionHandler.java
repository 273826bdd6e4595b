/*
 * Reacts to an earlier step's status. On 1 it fetches the server URL followed by the decoded base
 * path and the stored parameter, using the saved token, and passes the reply to a string handler
 * that wraps this object. Any other status is forwarded to the callback's onError. The base path
 * is decoded once, at class load.
 */
package app.network;

import android.content.Context;


public final class LottoActionHandler implements ErrorListener {
    public static final String basePath;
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
                    int keyIndex = next % 7;
                    int key;
                    if (keyIndex != 0) {
                        if (keyIndex != 1) {
                            if (keyIndex != 2) {
                                // 108 is set first and kept for positions 3 and 4, so those two
                                // neighbouring characters share a key; positions 5 and 6 replace
                                // it with 25 and 94.
                                key = 108;
                                if (keyIndex != 3 && keyIndex != 4) {
                                    key = keyIndex != 5 ? 94 : 25;
                                }
                            } else {
                                key = 43;
                            }
                        } else {
                            key = 82;
                        }
                    } else {
                        key = 120;
                    }
                    charArray[i] = (char) (c ^ key);
                    next++;
                    if (length != 0) {
                        break;
                    }
                    i = length;
                }
                // Resumes at the character after the one just decoded; the outer loop ends once
                // every character has been processed.
                i = next;
            } while (length > i);
        }
        basePath = androidx.appcompat.graphics.drawable.a_2.g(charArray);
    }

    public LottoActionHandler(Context context, String str, ApiCallback callback) {
        this.context = context;
        this.param = str;
        this.callback = callback;
    }

    @Override
    public final void onResult(int statusCode, String message) {
        int flag = PreferenceKeys.flowState;
        if (statusCode == 1) {
            String url = ServerConfig.serverUrl + basePath + this.param;
            Context context = this.context;
            ApiClient.fetch(context, url, PreferenceKeys.getToken(context), new StringResponseHandler(this));
            // A zero flow state ends here. A nonzero one lets a successful fetch also report
            // onError with status 1 to the callback.
            if (flag == 0) {
                return;
            }
        }
        this.callback.onError(statusCode, message);
    }
}
