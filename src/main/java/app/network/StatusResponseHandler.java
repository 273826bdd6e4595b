/*
 * Dispatches a status reply to the callback held by a CodeStatusRequester. Status 1 turns a JSON
 * array into a map for onItem, 2 reports an error with the reply's message, 10 calls onStart, and
 * any other status is dropped without a call. Keys come from a three-entry string table decoded in
 * the static initializer.
 */
package app.network;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatusResponseHandler implements ResponseCallback {
    public final CodeStatusRequester listener;

    public StatusResponseHandler(CodeStatusRequester listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        CodeStatusRequester listener = this.listener;
        int flag = PreferenceKeys.flag;
        try {
            int status = response.getInt(strings[1]);
            if (status == 1) {
                // Array items are keyed by their position as strings, e.g. ["x","y"] becomes
                // {"0":"x","1":"y"}; an empty array yields an empty map that is still delivered.
                HashMap<String, String> result = new HashMap<>();
                JSONArray resultArray = response.getJSONArray(strings[0]);
                int idx = 0;
                while (idx < resultArray.length()) {
                    result.put(String.valueOf(idx), resultArray.getString(idx));
                    idx++;
                    // With flag 0 every element is copied; otherwise the loop stops after the
                    // first.
                    if (flag != 0) break;
                }
                listener.callback.onItem(result);
                if (flag == 0) return;
            }
            if (status == 2) {
                ApiCallback callback = listener.callback;
                String message = response.getString(strings[2]);
                // The status itself, 2, is passed as the error code along with the reply's
                // message.
                callback.onError(status, message);
                if (flag == 0) return;
            }
            // Statuses other than 1, 2 and 10 reach this return and produce no callback, so the
            // caller hears nothing for them.
            if (status != 10) return;
            ApiCallback callback = listener.callback;
            callback.onStart();
        } catch (Exception e) {
            // Failed JSON lookups, such as a missing key or a wrong type, land here together with
            // the callback.
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), listener.callback, 0);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Transport errors skip parsing and reach the callback unchanged.
        this.listener.callback.onError(errorCode, errorMsg);
    }

    public static final String[] strings;

    // Decodes the string table: each chunk is XOR-ed with a 7-char key.
    static {
        // The first chunk starts at 0 and is 4 chars long, so it ends at 4 and the next begins at
        // 5; the char at each end position sets the next length, and decoding stops once an end
        // reaches 19.
        String[] parts = new String[3];
        int idx = -1;
        char chunkLength = 4;
        int arrIdx = 0;
        while (true) {
            int start = idx + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, chunkLength, "", start);
            int len = chars.length;
            int pos = 0;
            do {
                char keyChar;
                switch (pos % 7) {
                    case 0:
                        keyChar = 66;
                        break;
                    case 1:
                        keyChar = 96;
                        break;
                    case 2:
                        keyChar = 107;
                        break;
                    case 3:
                        keyChar = 84;
                        break;
                    case 4:
                        keyChar = 5;
                        break;
                    case 5:
                        keyChar = 99;
                        break;
                    default:
                        keyChar = 67;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ keyChar);
                pos++;
            } while (pos < len);
            parts[arrIdx++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            idx = start + chunkLength;
            if (idx >= 19) {
                break;
            }
            chunkLength = "".charAt(idx);
        }
        strings = parts;
    }
}
