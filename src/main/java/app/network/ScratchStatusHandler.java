package app.network;

import org.json.JSONObject;

/**
 * Forwards the status response to the submit callback: status 10 starts,
 * otherwise the message is passed on.
 */
public final class ScratchStatusHandler implements ResponseCallback {
    public static final String[] keys;
    public final ScratchCardSubmitter listener;

    static {
        String[] values = new String[2];
        int offset = -1;
        char count = '\u0005';
        int slot = 0;
        outer:
        while (true) {
            int start = offset + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, count, "", start);
            int length = chars.length;
            int index = 0;
            boolean decode = length <= 1;
            while (true) {
                if (decode) {
                    int position = index;
                    while (true) {
                        char current = chars[index];
                        int mod = position % 7;
                        chars[index] = (char) (current ^ (mod != 0
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 113 : 65 : 40 : 74 : 17 : 3
                                : 59));
                        position++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = position;
                    decode = false;
                    continue;
                }
                if (length <= index) {
                    String decoded = androidx.appcompat.graphics.drawable.a_2.g(chars);
                    int next = slot + 1;
                    values[slot] = decoded;
                    offset = start + count;
                    if (offset < 12) {
                        count = "".charAt(offset);
                        slot = next;
                        break;
                    }
                    keys = values;
                    break outer;
                }
                decode = true;
            }
        }
    }

    public ScratchStatusHandler(ScratchCardSubmitter listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, String message) {
        listener.callback.onError(statusCode, message);
    }

    @Override
    public final void onResponse(JSONObject json) {
        int flag = PreferenceKeys.flag;
        try {
            int status = json.getInt(keys[1]);
            if (status == 10) {
                listener.callback.onStart();
                if (flag == 0) {
                    return;
                }
            }
            listener.callback.onSuccess(json.getString(keys[0]));
        } catch (Exception e) {
            ApiCallback callback = listener.callback;
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), callback, 0);
        }
    }
}
