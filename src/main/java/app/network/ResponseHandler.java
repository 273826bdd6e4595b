package app.network;

import org.json.JSONObject;

public final class ResponseHandler implements ResponseCallback {
    public static final String[] strings;
    public final ApiRequest listener;

    static {
        // Decodes the string table.
        String[] decoded = new String[2];
        char segmentLength = '\u0006';
        int position = -1;
        int count = 0;
        outer: while (true) {
            int start = position + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, segmentLength, "", start);
            int length = chars.length;
            int index = 0;
            int xorPending;
            if (length <= 1) {
                xorPending = 1;
            } else {
                xorPending = 0;
            }
            while (true) {
                if (xorPending != 0) {
                    int keyIndex = index;
                    while (true) {
                        char original = chars[index];
                        int slot = keyIndex % 7;
                        chars[index] = (char) (original ^ (slot != 0
                                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 111 : 54 : 47 : 45 : 57 : 107 : 40));
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = keyIndex;
                    xorPending = 0;
                    continue;
                }
                if (length <= index) {
                    String value = androidx.appcompat.graphics.drawable.a_2.g(chars);
                    int nextCount = count + 1;
                    decoded[count] = value;
                    position = start + segmentLength;
                    if (position < 14) {
                        segmentLength = "".charAt(position);
                        count = nextCount;
                        break;
                    }
                    strings = decoded;
                    break outer;
                }
                xorPending = 1;
            }
        }
    }

    public ResponseHandler(ApiRequest listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getInt(strings[0]) == 1) {
                listener.callback.onSuccess(response.getString(strings[1]));
            } else {
                listener.callback.onError(response.getInt(strings[0]), response.getString(strings[1]));
            }
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), listener.callback, 0);
        }
    }

    @Override
    public void onError(int code, String error) {
        listener.callback.onError(code, error);
    }
}
