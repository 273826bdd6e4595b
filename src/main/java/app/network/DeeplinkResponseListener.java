package app.network;

import android.content.Context;


import com.android.volley.Response;

import org.json.JSONObject;

public final class DeeplinkResponseListener implements Response.Listener<String> {
    public final ApiCallback listener;
    public final Context appContext;
    public static final String[] strings;

    static {
        // Decodes the string table.
        String[] decoded = new String[7];
        String packed = "";
        int limit = 31;
        char segmentLength = '\u0006';
        int position = -1;
        int count = 0;
        outer: while (true) {
            int start = position + 1;
            String segment = packed.substring(start, start + segmentLength);
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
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
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 112 : 105 : 74 : 41 : 68 : 113
                                    : 96));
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
                        int nextCount;
                        int end;
                        if (pass != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            position = start + segmentLength;
                            if (position < limit) {
                                segmentLength = packed.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            packed = "";
                            limit = 14;
                            segmentLength = '\u0007';
                            end = -1;
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            end = start + segmentLength;
                            if (end >= limit) {
                                strings = decoded;
                                break outer;
                            }
                            segmentLength = packed.charAt(end);
                        }
                        count = nextCount;
                        start = end + 1;
                        segment = packed.substring(start, start + segmentLength);
                        pass = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }

    public DeeplinkResponseListener(Context context, ApiCallback listener) {
        this.listener = listener;
        this.appContext = context;
    }

    @Override
    public void onResponse(String body) {
        int mode = PreferenceKeys.branchMode;
        try {
            JSONObject response = new JSONObject(body);
            if (response.has(strings[6])) {
                if (response.getInt(strings[0]) < 1) {
                    listener.onError(response.getInt(strings[0]), response.getString(strings[4]));
                    if (mode == 0) {
                        return;
                    }
                }
            }

            String firstValue = response.getString(strings[5]);
            ApiClient.saveSecret(appContext, strings[3], firstValue);

            String secondValue = response.getString("");
            ApiClient.saveSecret(appContext, strings[2], secondValue);

            listener.onSuccess(strings[1]);
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), listener, 0);
        }
    }
}
