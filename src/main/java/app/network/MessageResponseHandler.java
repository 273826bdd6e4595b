/*
 * Turns a parsed server reply into a single string: onResponse reads the field named by messageKey
 * and passes it to owner.callback.onSuccess, while server errors and a missing field both reach
 * owner.callback.onError.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageResponseHandler implements ResponseCallback {
    public static final String messageKey;
    public final ServerRequest owner;

    // Decodes the obfuscated lookup key at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int position = 0;
        if (length <= 1 || length > position) {
            do {
                int next = position;
                while (true) {
                    char value = chars[position];
                    // The mask cycles over seven values by index: 125, 3, 52, 16, 43, 79, 25, so
                    // index 8 (mod 1) is XORed with 3.
                    int mod = next % 7;
                    int mask;
                    if (mod != 0) {
                        mask = 3;
                        if (mod != 1) {
                            mask = mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 25 : 79 : 43 : 16 : 52;
                        }
                    } else {
                        mask = 125;
                    }
                    chars[position] = (char) (value ^ mask);
                    next++;
                    // For a non-empty array this break ends the inner loop after one char, so the
                    // outer loop steps one position at a time.
                    if (length != 0) {
                        break;
                    }
                    position = length;
                }
                position = next;
            } while (length > position);
        }
        messageKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public MessageResponseHandler(ServerRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.callback.onError(code, message);
    }

    @Override
    public final void onResponse(JSONObject object) {
        ServerRequest owner = this.owner;
        try {
            owner.callback.onSuccess(object.getString(messageKey));
        } catch (JSONException e) {
            // A JSONException reports code 0 with the exception text, the same code
            // JsonReplyListener uses when a reply cannot be parsed.
            owner.callback.onError(0, "" + e.getMessage());
        }
    }
}
