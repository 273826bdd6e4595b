/*
 * Gates a fetch on the result code, like ResultForwarder. Result 1 fetches serverUrl plus
 * decodedString with the stored token and handles the answer in ScratchListHandler; other results
 * go to callback.onError.
 */
package app.network;

import android.content.Context;


// 结果码为 1 时发送请求，否则转交回调
public final class ShareActionHandler implements ErrorListener {
    public static final String decodedString;
    public final Context context;
    public final ApiCallback callback;

    public ShareActionHandler(Context context, ApiCallback
            callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onResult(int position, String message) {
        int flag = PreferenceKeys.flag;
        // position holds a result code; with PreferenceKeys.flag nonzero, onError(1, message) also
        // follows the fetch.
        if (position == 1) {
            String url = ServerConfig.serverUrl + decodedString;
            Context context = this.context;
            ApiClient.fetch(context, url, PreferenceKeys.getToken(context), new ScratchListHandler(this));
            if (flag == 0) {
                return;
            }
        }
        this.callback.onError(position, message);
    }

    // 解码字符串
    static {
        // Each char is XORed by its index mod 7: index 0 with 57, index 1 with 1, index 6 with 86,
        // and then the cycle repeats.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int step = index;
                while (true) {
                    char ch = chars[index];
                    int key = step % 7;
                    chars[index] = (char) (ch ^ (key != 0
                            ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 86 : 11 : 113 : 36 : 40 : 1 : 57));
                    step++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = step;
            } while (length > index);
        }
        decodedString = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }
}
