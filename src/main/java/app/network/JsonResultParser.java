package app.network;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// 解析json数据
public final class JsonResultParser implements ResponseCallback {
    public static final String[] decodedStrings;
    public final QuizQuestionLoader holder;

    public JsonResultParser(QuizQuestionLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(int code, String message) {
        this.holder.callback.onError(code, message);
    }

    @Override
    public final void onResponse(JSONObject response) {
        String[] keys = decodedStrings;
        QuizQuestionLoader holder = this.holder;
        int flag = PreferenceKeys.flag;
        try {
            int resultCode = response.getInt(keys[0]);
            if (resultCode == 1) {
                JSONArray items = response.getJSONArray("");
                HashMap<String, String> map = new HashMap<>();
                int index = 0;
                do {
                    if (index >= items.length()) {
                        break;
                    }
                    map.put(String.valueOf(index), items.getString(index));
                    index++;
                } while (flag == 0);
                holder.callback.onItem(map);
                if (flag == 0) {
                    return;
                }
            }
            if (resultCode == 10) {
                holder.callback.onStart();
                if (flag == 0) {
                    return;
                }
            }
            holder.callback.onError(0, response.getString(keys[1]));
        } catch (Exception error) {
            holder.callback.onError(0, error.getMessage());
        }
    }

    // 解码字符串表
    static {
        String[] values = new String[2];
        char chunkLength = '\u0006';
        int position = -1;
        int count = 0;
        outer:
        while (true) {
            int start = position + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, chunkLength, "", start);
            int length = chars.length;
            int index = 0;
            int decode;
            if (length <= 1) {
                decode = 1;
            } else {
                decode = 0;
            }
            while (true) {
                if (decode != 0) {
                    int step = index;
                    while (true) {
                        char ch = chars[index];
                        int key = step % 7;
                        chars[index] = (char) (ch ^ (key != 0
                                ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 18 : 103 : 125 : 59 : 33 : 123 : 8));
                        step++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = step;
                    decode = 0;
                    continue;
                }
                if (length <= index) {
                    String value = androidx.appcompat.graphics.drawable.a_2.g(chars);
                    int nextCount = count + 1;
                    values[count] = value;
                    position = start + chunkLength;
                    if (position < 14) {
                        chunkLength = "".charAt(position);
                        count = nextCount;
                        break;
                    }
                    decodedStrings = values;
                    break outer;
                }
                decode = 1;
            }
        }
    }
}
