/*
 * On ServerConfig's code 1, fetches a GET URL built from the server URL, two pieces of the static
 * string table, the user id and the code, using the stored token. StatusResponseHandler handles
 * the reply, and any other code goes to the callback. The table is filled by the static block,
 * which runs when the class is first used, so it is ready before any instance calls onResult.
 */
package app.network;

import android.content.Context;


public final class CodeStatusRequester implements ErrorListener {
    public final ApiCallback callback;
    public final Context context;
    public final String userId;
    public final String code;

    public CodeStatusRequester(Context context, String userId, String code, ApiCallback callback) {
        this.context = context;
        this.userId = userId;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void onResult(int resultCode, String message) {
        int flag = PreferenceKeys.flag;
        ApiCallback callback;
        if (resultCode == 1) {
            String baseUrl = ServerConfig.serverUrl;
            // The user id sits between the two table pieces, and the code comes last.
            String endpoint = baseUrl + strings[0] + userId + strings[1] + code;
            ApiClient.fetch(context, endpoint, PreferenceKeys.getToken(context), new StatusResponseHandler(this));
            // Returns here only while the flag read on entry is 0; otherwise the callback also
            // gets the result code.
            if (flag == 0) return;
        }
        callback = this.callback;
        callback.onError(resultCode, message);
    }

    public static final String[] strings;

    // Decodes the string table: each chunk is XOR-ed with a 7-char key.
    static {
        String[] parts = new String[2];
        // The first chunk is 21 chars long. Each later chunk's length is read from the source
        // string at the index where the previous chunk ended.
        char chunkLength = 21;
        int idx = -1;
        int arrIdx = 0;
        while (true) {
            int start = idx + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, chunkLength, "", start);
            int len = chars.length;
            int pos = 0;
            do {
                char keyChar;
                // The key position restarts at 0 for each chunk, so every chunk is XOR-ed from the
                // first of its seven key values.
                switch (pos % 7) {
                    case 0:
                        keyChar = 34;
                        break;
                    case 1:
                        keyChar = 50;
                        break;
                    case 2:
                        keyChar = 31;
                        break;
                    case 3:
                        keyChar = 85;
                        break;
                    case 4:
                        keyChar = 127;
                        break;
                    case 5:
                        keyChar = 57;
                        break;
                    default:
                        keyChar = 75;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ keyChar);
                pos++;
            } while (pos < len);
            parts[arrIdx++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            // idx moves just past the chunk that was read, and the loop stops once it reaches 26;
            // parts has two slots, so the table must split into at most two chunks.
            idx = start + chunkLength;
            if (idx >= 26) {
                break;
            }
            chunkLength = "".charAt(idx);
        }
        strings = parts;
    }
}
