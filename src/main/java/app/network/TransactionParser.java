package app.network;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TransactionParser implements JsonParser {

    public static final String[] KEYS;
    public final WithdrawalHistoryLoader listener;

    public TransactionParser(WithdrawalHistoryLoader listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String message) {
        listener.listener.onError(errorCode, message);
    }

    @Override
    public void onResponse(JSONObject jsonResponse) {
        WithdrawalHistoryLoader parent = this.listener;
        int flag = PreferenceKeys.flag;
        try {
            JSONArray array = jsonResponse.getJSONArray(KEYS[2]);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            long serverTime = Long.parseLong(ConfigStore.get(KEYS[5]));
            SimpleDateFormat fmt = new SimpleDateFormat(KEYS[1], Locale.getDefault());

            int index = 0;
            while (index < array.length()) {
                JSONObject item = array.getJSONObject(index);
                HashMap<String, String> map = new HashMap<>();

                String type = item.getString(KEYS[4]);
                map.put(KEYS[7], type);
                String status = item.getString(KEYS[8]);
                map.put(KEYS[0], status);
                long timestamp = item.getLong(KEYS[3]) * 1000L;
                String formatted = fmt.format(timestamp - serverTime);
                map.put(KEYS[6], formatted);

                list.add(map);
                index++;
                if (flag != 0) break;
            }

            parent.listener.onList(list);
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), parent.listener, 0);
        }
    }

    static {
        // Decodes the masked string table from two length-prefixed sources.
        String[] keys = new String[9];
        int count = 0;
        String source = "";
        int limit = 59;
        char segment = '\u0004';
        int offset = -1;
        boolean lastSource = false;
        while (true) {
            int start = offset + 1;
            char[] chars = source.substring(start, start + segment).toCharArray();
            int index = 0;
            do {
                int mod = index % 7;
                chars[index] = (char) (chars[index] ^ (mod == 0 ? 114 : mod == 1 ? 117 : mod == 2 ? 22 : mod == 3 ? 19
                        : mod == 4 ? 45 : mod == 5 ? 4 : 112));
                index++;
            } while (index < chars.length);
            keys[count++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            offset = start + segment;
            if (offset < limit) {
                segment = source.charAt(offset);
                continue;
            }
            if (lastSource) {
                break;
            }
            lastSource = true;
            source = "";
            limit = 10;
            offset = -1;
            segment = '\u0005';
        }

        KEYS = keys;
    }
}
