package app.network;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports a combined message and the list of entries from the response.
 */
public final class ScratchListHandler implements ResponseCallback {
    public static final String[] keys;
    public final ShareActionHandler listener;

    static {
        String[] values = new String[18];
        String source = "";
        int limit = 78;
        int offset = -1;
        char count = '\u0003';
        int slot = 0;
        outer:
        while (true) {
            int start = offset + 1;
            String part = source.substring(start, start + count);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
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
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 126 : 118 : 69 : 96 : 88 : 44
                                    : 33));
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
                        int next;
                        int end;
                        if (stage != 0) {
                            next = slot + 1;
                            values[slot] = decoded;
                            offset = start + count;
                            if (offset < limit) {
                                count = source.charAt(offset);
                                slot = next;
                                continue outer;
                            }
                            source = "";
                            limit = 10;
                            end = -1;
                            count = '\u0006';
                        } else {
                            next = slot + 1;
                            values[slot] = decoded;
                            end = start + count;
                            if (end >= limit) {
                                keys = values;
                                break outer;
                            }
                            count = source.charAt(end);
                        }
                        slot = next;
                        start = end + 1;
                        part = source.substring(start, start + count);
                        stage = 0;
                        break;
                    }
                    decode = true;
                }
            }
        }
    }

    public ScratchListHandler(ShareActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int statusCode, String message) {
        listener.callback.onError(statusCode, message);
    }

    @Override
    public final void onResponse(JSONObject json) {
        String[] keys = ScratchListHandler.keys;
        ShareActionHandler sah = listener;
        int flag = PreferenceKeys.flag;
        try {
            String statusMsg = json.getString(keys[1]) + "" +
                    json.getString(keys[6]) + "" +
                    json.getString(keys[13]);
            sah.callback.onSuccess(statusMsg);
            JSONArray jArray = json.getJSONArray(keys[3]);
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject item = jArray.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(keys[9], item.optString(keys[14]));
                map.put(keys[4], item.optString(keys[7]));
                map.put(keys[11], item.optString(keys[12]));
                map.put(keys[16], item.optString(keys[2]));
                map.put(keys[5], item.optString(keys[15]));
                map.put(keys[8], item.optString(keys[0]));
                map.put(keys[10], item.optString(keys[17]));
                list.add(map);
                if (flag != 0) {
                    break;
                }
            }
            sah.callback.onList(list);
        } catch (Exception e) {
            ApiCallback callback = sah.callback;
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), callback, 0);
        }
    }
}
