package app.network;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReferralParser implements JsonParser {

    public static final String[] KEYS;
    public final ReferralHistoryLoader listener;

    public ReferralParser(ReferralHistoryLoader listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        this.listener.listener.onError(code, msg);
    }

    @Override
    public void onResponse(JSONObject response) {
        String[] k = KEYS;
        ReferralHistoryLoader loader = this.listener;
        int flag = PreferenceKeys.flag;

        try {
            ArrayList<HashMap<String, String>> result = new ArrayList<>();
            HashMap<String, String> direct = new HashMap<>();
            direct.put(k[5], response.getString(k[4]));
            direct.put(k[7], response.getString(k[10]));
            result.add(direct);

            JSONArray arr = response.getJSONArray(k[0]);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                HashMap<String, String> entry = new HashMap<>();
                entry.put(k[8], obj.getString(k[3]));
                entry.put(k[6], obj.getString(k[9]));
                entry.put(k[1], obj.getString(k[2]));
                result.add(entry);

                if (flag != 0) break;
            }

            loader.listener.onList(result);
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), loader.listener, 0);
        }
    }

    static {
        // Decodes the masked string table from two length-prefixed sources.
        String[] parts = new String[11];
        int cursor = 0;
        String src = "";
        int limit = 48;
        char segLen = '\u0007';
        int offset = -1;
        boolean lastSource = false;
        while (true) {
            int start = offset + 1;
            char[] chars = src.substring(start, start + segLen).toCharArray();
            int strIdx = 0;
            do {
                int modIdx = strIdx % 7;
                chars[strIdx] = (char) (chars[strIdx] ^ (modIdx == 0 ? 69 : modIdx == 1 ? 28 : modIdx == 2 ? 17
                        : modIdx == 3 ? 60 : modIdx == 4 ? 23 : modIdx == 5 ? 79 : 96));
                strIdx++;
            } while (strIdx < chars.length);
            parts[cursor++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            offset = start + segLen;
            if (offset < limit) {
                segLen = src.charAt(offset);
                continue;
            }
            if (lastSource) {
                break;
            }
            lastSource = true;
            src = "";
            limit = 12;
            segLen = '\u0004';
            offset = -1;
        }

        KEYS = parts;
    }
}
