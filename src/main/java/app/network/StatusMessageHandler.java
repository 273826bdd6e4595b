package app.network;

import org.json.JSONObject;

public final class StatusMessageHandler implements ResponseCallback {
    public static final String[] KEYS;
    public final ResponseHolder listener;

    // Decode the obfuscated response keys
    static {
        String[] keys = new String[2];
        char length = '\u0007';
        int offset = -1;
        int index = 0;
        while (true) {
            int start = offset + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, length, "", start);
            for (int pos = 0; pos < chars.length; pos++) {
                int step = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (step != 0
                        ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 89 : 80 : 124 : 116 : 118 : 39 : 109));
            }
            keys[index++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            offset = start + length;
            if (offset >= 14) {
                break;
            }
            length = "".charAt(offset);
        }
        KEYS = keys;
    }

    public StatusMessageHandler(ResponseHolder l) {
        listener = l;
    }

    @Override
    public void onError(int code, String error) {
        listener.callback.onError(code, error);
    }

    @Override
    public void onResponse(JSONObject result) {
        int flag = PreferenceKeys.flag;
        ResponseHolder response = listener;
        try {
            int status = result.getInt(KEYS[1]);
            String data = result.getString(KEYS[0]);
            try {
                if (status == 2) {
                    response.callback.onError(status, data);
                    if (flag == 0) {
                        return;
                    }
                }

                response.callback.onSuccess(data);
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), response.callback, 0);
        }
    }
}
