package app.network;

import android.content.Context;

import org.json.JSONObject;

public final class SessionSecretsHandler implements ResponseCallback {
    public static final String[] KEYS;
    public final LoginRetryListener listener;

    // Decode the obfuscated keys, packed in two strings
    static {
        String[] keys = new String[4];
        String data = "";
        int limit = 11;
        int offset = -1;
        char length = '\u0003';
        int index = 0;
        boolean firstPart = true;
        while (true) {
            int start = offset + 1;
            char[] chars = data.substring(start, start + length).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int step = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (step != 0
                        ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 66 : 3 : 72 : 70 : 8 : 117 : 61));
            }
            keys[index++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            offset = start + length;
            if (offset < limit) {
                length = data.charAt(offset);
            } else if (firstPart) {
                data = "";
                limit = 12;
                offset = -1;
                length = '\u0007';
                firstPart = false;
            } else {
                break;
            }
        }
        KEYS = keys;
    }

    public SessionSecretsHandler(LoginRetryListener l) {
        listener = l;
    }

    @Override
    public void onError(int code, String error) {
        listener.listener.onError(code, error);
    }

    @Override
    public void onResponse(JSONObject result) {
        LoginRetryListener listener = this.listener;

        try {
            Context context = listener.context;
            ApiClient.saveSecret(context, KEYS[3], result.getString(KEYS[1]));
            ApiClient.saveSecret(context, KEYS[0], result.getString(""));
            listener.listener.onSuccess(KEYS[2]);
        } catch (Exception ex) {
            androidx.browser.browseractions.a_2.g(ex, new StringBuilder(""), listener.listener, 0);
        }
    }
}
