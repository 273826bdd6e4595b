/*
 * Interprets a status reply for a LetterHintLoader's callback. The status is the integer under
 * keys[1] and the message is the string under keys[0]. Status 2 gives onError with code 0 and the
 * message, status 1 gives onSuccess with the message, and other statuses produce no callback. The
 * two keys come from the static initializer. Parsing exceptions are passed, with the callback and
 * 0, to a_2.g.
 */
package app.network;

import org.json.JSONObject;

public final class StatusResponseParser implements ResponseCallback {
    public static final String[] jsonKeys;
    public final LetterHintLoader hintLoader;

    // Decodes the JSON key table.
    static {
        // Segment characters come from b_2.i, given the start and length. The char just past a
        // segment gives the next length, and reading stops once the position reaches 14. For
        // example, the first segment starts at 0 with length 7, the next length is read at 7, and
        // the next segment starts at 8.
        String[] parts = new String[2];
        char size = 7;
        int pos = -1;
        int i = 0;
        outer:
        while (true) {
            int start = pos + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, size, "", start);
            int len = chars.length;
            int idx = 0;
            boolean check = len <= 1;
            while (true) {
                if (check) {
                    int key = idx;
                    while (true) {
                        char value = chars[idx];
                        // The mask is chosen by position modulo 7 and XORed in place.
                        int xor = switch (key % 7) {
                            case 0 -> 110;
                            case 1 -> 77;
                            case 2 -> 17;
                            case 3 -> 26;
                            case 4 -> 98;
                            case 5 -> 78;
                            default -> 117;
                        };
                        chars[idx] = (char) (value ^ xor);
                        key++;
                        if (len != 0) {
                            break;
                        }
                        idx = len;
                    }
                    idx = key;
                    check = false;
                    continue;
                }
                if (len <= idx) {
                    parts[i++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
                    pos = start + size;
                    if (pos < 14) {
                        size = "".charAt(pos);
                        break;
                    }
                    jsonKeys = parts;
                    break outer;
                }
                check = true;
            }
        }
    }

    public StatusResponseParser(LetterHintLoader hintLoader) {
        this.hintLoader = hintLoader;
    }

    @Override
    public void onError(int errorCode, String message) {
        this.hintLoader.callback.onError(errorCode, message);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LetterHintLoader hintLoader = this.hintLoader;
        int flag = PreferenceKeys.flag;
        try {
            String[] keys = jsonKeys;
            // getInt throws if the field is missing or not numeric, which sends the failure down
            // the catch path.
            int status = jsonObject.getInt(keys[1]);
            String message = jsonObject.getString(keys[0]);
            if (status == 2) {
                hintLoader.callback.onError(0, message);
                if (flag == 0) {
                    return;
                }
            }
            // Statuses other than 1 and 2 leave the loader's callback uncalled.
            if (status == 1) {
                hintLoader.callback.onSuccess(message);
            }
        } catch (Exception e) {
            ApiCallback apiCallback = hintLoader.callback;
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), apiCallback, 0);
        }
    }
}
