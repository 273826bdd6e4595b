package app.network;

import java.util.HashMap;

import org.json.JSONObject;

public final class ResultParser implements ResponseCallback {
    public static final String[] KEYS;
    public final QuizQuestionLoader listener;

    // Decode the obfuscated response keys, packed in two strings
    static {
        String[] keys = new String[6];
        String data = "";
        int limit = 43;
        int offset = -1;
        char length = '\u0007';
        int index = 0;
        boolean firstPart = true;
        while (true) {
            int start = offset + 1;
            char[] chars = data.substring(start, start + length).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int step = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (step != 0
                        ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 64 : 75 : 101 : 107 : 27 : 36 : 7));
            }
            keys[index++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            offset = start + length;
            if (offset < limit) {
                length = data.charAt(offset);
            } else if (firstPart) {
                data = "";
                limit = 5;
                offset = -1;
                length = '\u0002';
                firstPart = false;
            } else {
                break;
            }
        }
        KEYS = keys;
    }

    public ResultParser(QuizQuestionLoader l) {
        listener = l;
    }

    @Override
    public void onError(int code, String error) {
        listener.callback.onError(code, error);
    }

    @Override
    public void onResponse(JSONObject result) {
        int flag = PreferenceKeys.flag;
        QuizQuestionLoader holder = listener;

        try {
            int error = result.getInt(KEYS[1]);

            if (error == 1) {
                String gotTime = ConfigStore.get(KEYS[2]);
                if (gotTime == null) {
                    holder.callback.onError(0, KEYS[3]);
                    return;
                }

                HashMap<String, String> response = new HashMap<>();
                response.put(KEYS[5], result.getString(KEYS[4]));
                response.put("", result.getString(""));
                response.put("", result.getString(""));

                long currentTime = System.currentTimeMillis();
                long serverTime = Long.parseLong(result.getString("")) * 1000;
                long retrievedTime = Long.parseLong(gotTime);
                long serverDiff = serverTime - retrievedTime;
                serverDiff -= currentTime;
                response.put("", String.valueOf(serverDiff));

                try {
                    response.put("", result.getString(""));
                    response.put("", result.getString(""));
                    response.put("", result.getString(""));
                    holder.callback.onItem(response);
                    if (flag == 0) {
                        return;
                    }
                } catch (Exception ex) {
                    throw ex;
                }
            }

            try {
                holder.callback.onError(error, result.getString(KEYS[0]));
                return;
            } catch (Exception ex) {
                throw ex;
            }
        } catch (Exception playException) {
            androidx.browser.browseractions.a_2.g(playException, new StringBuilder(""), holder.callback, 0);
        }
    }
}
