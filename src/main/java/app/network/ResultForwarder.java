/*
 * Continues an API flow once an earlier step reports its result. Code 1 posts sessionKey to a path
 * on ServerConfig.serverUrl with the stored token and hands the reply to
 * ForwardingResponseHandler. Any other code goes straight to the ApiCallback's onError.
 */
package app.network;

import android.content.Context;


import java.util.HashMap;

// 结果码为 1 时发送请求，否则转交回调
public final class ResultForwarder implements ErrorListener {
    /**
     * Index 0 is the path appended to serverUrl and index 1 is the parameter name that carries
     * sessionKey.
     */
    public static final String[] decodedStrings;
    public final ApiCallback callback;
    public final String sessionKey;
    public final Context context;

    // 构造器
    public ResultForwarder(Context context, String sessionKey,
                           ApiCallback callback) {
        this.sessionKey = sessionKey;
        this.context = context;
        this.callback = callback;
    }

    @Override
    // 回调结果处理
    public final void onResult(int code, String message) {
        // With PreferenceKeys.flag nonzero, a code-1 result sends the request and then also
        // reports onError(1, message).
        int flag = PreferenceKeys.flag;
        if (code == 1) {
            HashMap<String, String> params = new HashMap<>();
            params.put(decodedStrings[1], sessionKey);
            // ForwardingResponseHandler receives this forwarder, which gives it callback,
            // sessionKey and context.
            ApiClient.post(context, ServerConfig.serverUrl +
                            decodedStrings[0],
                    params, PreferenceKeys.getToken(context), false,
                    new ForwardingResponseHandler(this));
            if (flag == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }

    // 解码字符串表
    static {
        // Chunks come from b_2.i, each starting after the previous one's end; the first is 17
        // chars long. Each char is XORed by position mod 7, so position 0 uses 85 and position 1
        // uses 28.
        String[] values = new String[2];
        char chunkLength = '\u0011';
        int position = -1;
        int count = 0;
        outer:
        while (true) {
            int start = position + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, chunkLength, "",
                    start);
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
                                ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 27 : 58 : 64 : 68 : 106 : 28 : 85));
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
                    // The char at the end position gives the next chunk's length; reaching 21 ends
                    // the table.
                    if (position < 21) {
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
