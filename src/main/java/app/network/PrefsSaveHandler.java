package app.network;

import android.content.Context;

import org.json.JSONObject;

// 保存数据 KEY
public final class PrefsSaveHandler implements ResponseCallback {
    public static final String[] decodedStrings;
    public final PrefsHolder holder;

    // 构造器
    public PrefsSaveHandler(PrefsHolder holder) {
        this.holder = holder;

    }

    @Override
    public final void onError(int code, String message) {

        this.holder.callback.onError(code, message);
    }

    @Override
    public final void onResponse(JSONObject response) {
        PrefsHolder holder = this.holder;
        try {
            Context context = holder.context;
            String[] keys = decodedStrings;
            ApiClient.saveSecret(context, keys[2], response.getString(keys[1]));
            ApiClient.saveSecret(holder.context, keys[3], response.getString(""));
            holder.callback.onSuccess(keys[0]);
        } catch (Exception error) {
            ApiCallback callback = holder.callback;
            androidx.browser.browseractions.a_2.g(error, new StringBuilder(""), callback, 0);
        }
    }

    // 解码字符串表
    static {
        String[] values = new String[4];
        String source = "";
        int limit = 15;
        char chunkLength = '\u0007';
        int position = -1;
        int count = 0;
        outer:
        while (true) {
            int start = position + 1;
            String chunk = source.substring(start, start + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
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
                                    ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 73 : 120 : 66 : 115 : 79 : 30
                                    : 104));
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
                        int nextCount;
                        int nextPosition;
                        if (phase != 0) {
                            nextCount = count + 1;
                            values[count] = value;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = source.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            source = "";
                            limit = 8;
                            chunkLength = '\u0004';
                            nextPosition = -1;
                        } else {
                            nextCount = count + 1;
                            values[count] = value;
                            nextPosition = start + chunkLength;
                            if (nextPosition >= limit) {
                                decodedStrings = values;
                                break outer;
                            }
                            chunkLength = source.charAt(nextPosition);
                        }
                        count = nextCount;
                        start = nextPosition + 1;
                        chunk = source.substring(start, start + chunkLength);
                        phase = 0;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }

}
