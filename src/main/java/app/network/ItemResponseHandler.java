/*
 * Turns a JSON reply into success or error calls on the callback held by a GiftRequestHandler. A
 * status of 1 delivers the reply's message as success; any other status delivers that status with
 * the same message as an error, and transport errors pass straight through. Field names come from
 * a two-entry string table decoded once in the static initializer.
 */
package app.network;

import org.json.JSONObject;

public final class ItemResponseHandler implements ResponseCallback {
    public final GiftRequestHandler listener;

    public ItemResponseHandler(GiftRequestHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        GiftRequestHandler listener = this.listener;
        try {
            String statusKey = strings[1];
            // getInt throws JSONException when the key is missing or not numeric, which sends the
            // reply to the catch block instead of either callback.
            int status = response.getInt(statusKey);
            if (status == 1) {
                String messageKey = strings[0];
                String message = response.getString(messageKey);
                listener.callback.onSuccess(message);
            } else {
                // The message is read under the same key as on success, so a reply lacking it
                // fails into the catch even when its status is valid.
                listener.callback.onError(status, response.getString(strings[0]));
            }
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), listener.callback, 0);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Errors that arrive before any JSON exists skip parsing and reach the same callback
        // unchanged.
        this.listener.callback.onError(errorCode, errorMsg);
    }

    public static final String[] strings;

    // Decodes the string table: each chunk is XOR-ed with a 7-char key.
    static {
        // The first chunk starts at 0 and is 7 chars long, so idx becomes 7 and the next chunk
        // begins at 8; the char at each end position gives the next chunk's length, and decoding
        // stops once an end reaches 14.
        String[] parts = new String[2];
        int idx = -1;
        char chunkLength = 7;
        int arrIdx = 0;
        while (true) {
            int start = idx + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, chunkLength, "", start);
            int len = chars.length;
            int pos = 0;
            do {
                char decKey;
                // The key repeats by position within the chunk, so position 9 would use the same
                // key char as position 2.
                switch (pos % 7) {
                    case 0:
                        decKey = 106;
                        break;
                    case 1:
                        decKey = 118;
                        break;
                    case 2:
                        decKey = 16;
                        break;
                    case 3:
                        decKey = 29;
                        break;
                    case 4:
                        decKey = 97;
                        break;
                    case 5:
                        decKey = 127;
                        break;
                    default:
                        decKey = 44;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ decKey);
                pos++;
            } while (pos < len);
            parts[arrIdx++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            idx = start + chunkLength;
            if (idx >= 14) {
                break;
            }
            chunkLength = "".charAt(idx);
        }
        strings = parts;
    }
}
