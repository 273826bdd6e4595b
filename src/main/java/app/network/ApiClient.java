package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import http.RequestQueueHolder;
import integrity.MultiCallback;

import java.util.HashMap;

import org.json.JSONObject;

public final class ApiClient {
    public static final String[] keys;
    public static boolean cacheEnabled;
    public static boolean blocked;

    // Decodes the obfuscated string constants.
    static {
        String[] result = new String[5];
        String source = "";
        int end = 25;
        int offset = -1;
        char chunkLength = '\u0004';
        int count = 0;
        outer: while (true) {
            int begin = offset + 1;
            String chunk = source.substring(begin, begin + chunkLength);
            int state = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int pos = 0;
                int decode;
                if (length <= 1) {
                    decode = 1;
                } else {
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int step = pos;
                        while (true) {
                            char ch = chars[pos];
                            int index = step % 7;
                            chars[pos] = (char) ((index != 0
                                    ? index != 1 ? index != 2 ? index != 3 ? index != 4 ? index != 5 ? 114 : 70 : 36 : 53 : 34 : 20
                                    : 68) ^ ch);
                            step++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = step;
                        decode = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String text = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int next;
                        int nextOffset;
                        if (state != 0) {
                            next = count + 1;
                            result[count] = text;
                            offset = begin + chunkLength;
                            if (offset < end) {
                                chunkLength = source.charAt(offset);
                                count = next;
                                continue outer;
                            }
                            source = "";
                            end = 22;
                            nextOffset = -1;
                            chunkLength = '\u0006';
                        } else {
                            next = count + 1;
                            result[count] = text;
                            nextOffset = begin + chunkLength;
                            if (nextOffset >= end) {
                                keys = result;
                                cacheEnabled = false;
                                blocked = false;
                                break outer;
                            }
                            chunkLength = source.charAt(nextOffset);
                        }
                        count = next;
                        begin = nextOffset + 1;
                        chunk = source.substring(begin, begin + chunkLength);
                        state = 0;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void saveSecret(Context context, String name, String value) {
        SharedPreferences prefs
                = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        String key
                = prefs.getString(keys[0], null);

        if (key != null) {
            context.getApplicationContext()
                    .getSharedPreferences(keys[3], Context.MODE_PRIVATE)
                    .edit().putString(
                    CryptoUtils.checksum(key, name, true),
                            CryptoUtils.checksum(key, value, true))
                    .commit();
        }
        ConfigStore.put(name, value);
    }

    /**
     * @noinspection ApplySharedPref
     */
    @SuppressLint("ApplySharedPref")
    public static void clearSecret(Context context, String name) {
        String key = PreferenceManager
                             .getDefaultSharedPreferences(
                                     context.getApplicationContext())
                             .getString(keys[0], null);

        if (key != null) {
            context.getApplicationContext()
                    .getSharedPreferences(keys[3], Context.MODE_PRIVATE)
                    .edit()
                    .remove(CryptoUtils.checksum(key, name, true))
                    .commit();
        }
    }

    public static void fetch(Context context,
                             String key,
                             String token,
                             ResponseCallback delegate) {
        int intInput = Credentials.state;

        check: {
            if (cacheEnabled && RootDetector.hasVpnInterface()) {
                if (token != null && !token.isEmpty()) {
                    ServerConfig.loadConfig(context, new Session(token, context));
                }
                if (intInput == 0)
                    break check;
            }
            if (blocked && RootDetector.hasVpnInterface()) {
                delegate.onError(0, keys[4]);
                return;
            }
        }

        JsonReplyListener responseHandler
                = new JsonReplyListener(delegate);

        MultiCallback listener
                = new MultiCallback(delegate, 5);

        AuthenticatedRequest request
                = new AuthenticatedRequest(
                listener, responseHandler, key, token);

        RequestQueueHolder.
                get(context.getApplicationContext())
                .add(request);
    }

    public static void post(Context context,
                            String key,
                            HashMap<String, String> params,
                            String symmetricTag,
                            boolean useAndroidKey,
                            ResponseCallback callback) {
        int flag = Credentials.state;

        check: {
            if (cacheEnabled && RootDetector.hasVpnInterface()) {
                if (symmetricTag != null && !symmetricTag.isEmpty()) {
                    ServerConfig.loadConfig(context, new Session(symmetricTag, context));
                }
                if (flag == 0)
                    break check;
            }
            if (blocked && RootDetector.hasVpnInterface()) {
                callback.onError(0, keys[1]);
                return;
            }
        }

        JSONObject body
                = null;
        if (params != null) {
            body = new JSONObject(params);
        }

        ResponseDecryptor responseHandler
                = new ResponseDecryptor(
                useAndroidKey, context, callback);

        MultiCallback listener
                = new MultiCallback(
                callback, 5);

        AuthenticatedJsonRequest request
                = new AuthenticatedJsonRequest(key, body,
                                    responseHandler, listener, symmetricTag);

        RequestQueueHolder.
                get(context.getApplicationContext())
                .add(request);
    }

    public static String readSecret(Context context, String key) {
        try {
            SharedPreferences masterPrefs
                    = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

            String storedChecksum = masterPrefs
                                            .getString(keys[2], null);

            if (storedChecksum == null) {
                return null;
            }

            String encryptedData
                    = context.getApplicationContext()
                              .getSharedPreferences(keys[3], Context.MODE_PRIVATE)
                              .getString(CryptoUtils.checksum(storedChecksum, key, true), null);

            if (encryptedData == null) {
                return null;
            }

            return CryptoUtils.unscramble(storedChecksum, encryptedData, true);

        } catch (Exception ignored) {
            return null;
        }
    }
}
