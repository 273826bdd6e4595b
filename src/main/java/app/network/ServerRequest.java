package app.network;

import android.content.Context;
import android.preference.PreferenceManager;

import app.dalvavia.com.offers.Yt;

import java.util.HashMap;

public final class ServerRequest implements ErrorListener {
    public static final String[] keys;
    public final Context context;
    public final String prefix;
    public final ApiCallback callback;

    // Decodes the obfuscated lookup keys at class load.
    static {
        String[] decoded = new String[3];
        int offset = -1;
        char segmentLength = '\u0002';
        int slot = 0;
        outer: while (true) {
            int start = offset + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, segmentLength,
                    "", start);
            int length = chars.length;
            int position = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int next = position;
                    while (true) {
                        char value = chars[position];
                        int mod = next % 7;
                        chars[position] = (char) (value ^ (mod != 0
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 1 : 120 : 54 : 18 : 51 : 71 : 118));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = next;
                    pending = 0;
                    continue;
                }
                if (length <= position) {
                    String text = androidx.appcompat.graphics.drawable.a_2.g(chars);
                    int nextSlot = slot + 1;
                    decoded[slot] = text;
                    offset = start + segmentLength;
                    if (offset < 29) {
                        segmentLength = "".charAt(offset);
                        slot = nextSlot;
                        break;
                    }
                    keys = decoded;
                    break outer;
                }
                pending = 1;
            }
        }
    }

    public ServerRequest(Yt yt, String prefix, Yt.OfferLoader.LoaderCallback callback) {
        this.context = yt;
        this.prefix = prefix;
        this.callback = callback;
    }

    @Override
    public final void onResult(int code, String message) {
        int flag = PreferenceKeys.flag;
        if (code == 1) {
            String[] keys = ServerRequest.keys;
            String configValue = ConfigStore.get(keys[0]);
            Context context = this.context;
            String storedKey = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .getString(keys[1], null);
            HashMap map = new HashMap<>();
            map.put("", CryptoUtils.checksum(storedKey, this.prefix + "" + configValue + "" + ConfigStore.getServerTime() / 1000L + "" + PreferenceKeys.deviceId(context), false));
            ApiClient.post(this.context, ServerConfig.serverUrl + keys[2], map, PreferenceKeys.getToken(context), false, new MessageResponseHandler(this));
            if (flag == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }
}
