/*
 * Acts as an ErrorListener whose onResult either starts a follow-up fetch or passes the outcome
 * straight on. On code 1 it calls ApiClient.fetch on the server URL joined with a path built once
 * in the static initializer. It sends the stored token and a DetailResponseParser, which reports
 * back through this object's sink. For other codes the code and message go to the sink's onError.
 * The context and sink are set once in the constructor and reused for every result.
 */
package app.network;

import android.content.Context;


public final class ContextRequestSender implements ErrorListener {
    /**
     * Built once when the class loads and appended to ServerConfig.serverUrl on every fetch.
     */
    public static final String path;
    public final Context context;
    public final ApiCallback sink;

    // Decodes the endpoint path.
    static {
        // The characters are XORed in place, one position at a time, and the result is handed to
        // a_2.g to form the path.
        char[] data = "".toCharArray();
        int length = data.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int step = index;
                while (true) {
                    char value = data[index];
                    int mod;

                    // The mask depends on the position modulo 7, so position 7 reuses the mask of
                    // position 0 and position 8 reuses the mask of position 1.
                    switch (step % 7) {
                        case 0:
                            mod = 107;
                            break;
                        case 1:
                            mod = 18;
                            break;
                        case 2:
                            mod = 91;
                            break;
                        case 3:
                            mod = 114;
                            break;
                        case 4:
                            mod = 87;
                            break;
                        case 5:
                            mod = 123;
                            break;
                        default:
                            mod = 61;
                            break;
                    }

                    data[index] = (char) (value ^ mod);
                    step++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = step;
            } while (length > index);
        }

        path = androidx.appcompat.graphics.drawable.a_2.g(data);
    }

    public ContextRequestSender(Context context, ApiCallback callback) {
        this.context = context;
        this.sink = callback;
    }

    @Override
    public void onResult(int code, String message) {
        int flag = PreferenceKeys.flag;

        if (code == 1) {
            String baseUrl = ServerConfig.serverUrl + path;
            Context context = this.context;
            // The token is read from preferences for this context on every call. The parser gets
            // this sender, so its list or error reaches the same sink that onResult reports to.
            ApiClient.fetch(context, baseUrl, PreferenceKeys.getToken(context), new DetailResponseParser(this));
            if (flag == 0) {
                return;
            }
        }

        // Reached when the code is not 1, so the original code and message pass through unchanged.
        this.sink.onError(code, message);
    }
}
