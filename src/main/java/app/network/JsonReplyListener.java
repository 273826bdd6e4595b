package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

public final class JsonReplyListener implements Response.Listener<String> {
    public static final String[] keys;
    public final ResponseCallback callback;

    // Decodes the obfuscated lookup keys at class load.
    static {
        String[] decoded = new String[3];
        char segmentLength = '\u0007';
        int offset = -1;
        int slot = 0;
        outer: while (true) {
            int start = offset + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, segmentLength, "", start);
            int length = chars.length;
            int position = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int next = position;
                    while (true) {
                        char value = chars[position];
                        int mod = next % 7;
                        chars[position] = (char) (value ^ (mod != 0
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 89 : 53 : 59 : 91 : 66 : 25 : 127));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = next;
                    pending = 0;
                    continue;
                }
                if (length <= position) {
                    String text = androidx.appcompat.graphics.drawable.a_2.g(chars);
                    int nextSlot = slot + 1;
                    decoded[slot] = text;
                    offset = start + segmentLength;
                    if (offset < 21) {
                        segmentLength = "".charAt(offset);
                        slot = nextSlot;
                        break;
                    }
                    keys = decoded;
                    break outer;
                }
                pending = 1;
            }
        }
    }

    public JsonReplyListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String s) {
        ResponseCallback callback = this.callback;
        int flag = PreferenceKeys.flag;
        try {
            JSONObject object = new JSONObject(s);
            if (object.has(keys[2]) && object.getInt(keys[1]) < 1) {
                callback.onError(object.getInt(keys[1]), object.getString(keys[0]));
                if (flag == 0) {
                    return;
                }
            }
            callback.onResponse(object);
        } catch (Exception e) {
            callback.onError(0, "" + e.getMessage());
        }
    }
}
