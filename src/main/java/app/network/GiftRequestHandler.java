package app.network;

import android.content.Context;


import java.util.HashMap;

public final class GiftRequestHandler implements ErrorListener {
    public static final String[] keys;
    public final String code;
    public final String value;
    public final Context context;
    public final ApiCallback callback;

    static {
        // Splits the packed data into length-prefixed chunks and XOR-decodes each one
        String[] strArr = new String[5];
        String str = "";
        int limit = 10;
        int end = -1;
        char chunkLength = '\u0003';
        int count = 0;
        outer:
        while (true) {
            int start = end + 1;
            String chunk = str.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] charArray = chunk.toCharArray();
                int length = charArray.length;
                int index = 0;
                int decode;
                if (length <= 1) {
                    decode = 1;
                } else {
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int next = index;
                        while (true) {
                            char c = charArray[index];
                            int keyIndex = next % 7;
                            charArray[index] = (char) ((keyIndex != 0
                                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 67 : 78 : 14 : 119 : 23 : 6 : 52)
                                    ^ c);
                            next++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = next;
                        decode = 0;
                        continue;
                    }
                    if (length <= index) {
                        String decoded = androidx.appcompat.graphics.drawable.a_2.g(charArray);
                        int newCount;
                        int nextEnd;
                        if (pass != 0) {
                            newCount = count + 1;
                            strArr[count] = decoded;
                            end = start + chunkLength;
                            if (end < limit) {
                                chunkLength = str.charAt(end);
                                count = newCount;
                                continue outer;
                            }
                            str = "";
                            limit = 17;
                            nextEnd = -1;
                            chunkLength = '\u000e';
                        } else {
                            newCount = count + 1;
                            strArr[count] = decoded;
                            nextEnd = start + chunkLength;
                            if (nextEnd >= limit) {
                                keys = strArr;
                                break outer;
                            }
                            chunkLength = str.charAt(nextEnd);
                        }
                        count = newCount;
                        start = nextEnd + 1;
                        chunk = str.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }

    public GiftRequestHandler(Context context, String code, String value, ApiCallback callback) {
        this.code = code;
        this.value = value;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onResult(int status, String message) {
        int flag = PreferenceKeys.flowState;
        if (status == 1) {
            HashMap hashMap = new HashMap();
            hashMap.put(keys[0], this.code);
            hashMap.put(keys[1], this.value);
            hashMap.put(keys[2], ConfigStore.get(keys[4]));
            ApiClient.post(this.context, ServerConfig.serverUrl + keys[3], hashMap, PreferenceKeys.getToken(this.context), false, new ItemResponseHandler(this));
            if (flag == 0) {
                return;
            }
        }
        this.callback.onError(status, message);
    }
}
