/*
 * Holds the process-wide server URL, its host and a cached SharedPreferences, and runs the startup
 * check that marks the app ready. loadConfig first restores serverUrl from encrypted preferences,
 * or saves one that is already set, and takes serverHost from it. Unless PreferenceKeys.ready is
 * already true, it then checks the package name and an encrypted expiry time, and either marks
 * itself ready or queues a JSON request whose listeners report back to the caller. Failures reach
 * the ErrorListener with code -9, and success reports 1 with an empty message. All fields are
 * static, so every caller shares this state.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import gatekeeper.SchedulerConfigSupplier;
import http.JsonBodyRequest;
import http.RequestQueueHolder;

public final class ServerConfig {
    public static final String[] strings;
    public static SharedPreferences prefs;
    /**
     * Base address that other handlers prefix to request paths; null until loadConfig sets it.
     */
    public static String serverUrl;
    /**
     * Host part of serverUrl. Because it is null until parsing succeeds, loadConfig repeats its
     * first stage until both values exist.
     */
    public static String serverHost;
    public static int retryCount = 0;

    static {
        // Decodes the string table.
        String[] decoded = new String[21];
        String packed = "";
        int limit = 177;
        // Segments are length-prefixed. Starting with length 8 at position -1, the first segment
        // covers indexes 0 to 7, the next length is read from index 8, and the next segment starts
        // at 9.
        char segmentLength = '\b';
        int position = -1;
        int count = 0;
        outer: while (true) {
            int start = position + 1;
            String segment = packed.substring(start, start + segmentLength);
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int index = 0;
                int xorPending;
                // Either branch ends up XORing every char; a length of 0 or 1 only means the XOR
                // step runs before the end-of-segment check.
                if (length <= 1) {
                    xorPending = 1;
                } else {
                    xorPending = 0;
                }
                while (true) {
                    if (xorPending != 0) {
                        int keyIndex = index;
                        while (true) {
                            char original = chars[index];
                            // The key repeats every 7 chars. Slots 1 and 6 keep 91, so keyIndex 8
                            // (slot 1) uses 91.
                            int slot = keyIndex % 7;
                            int key;
                            if (slot != 0) {
                                key = 91;
                                if (slot != 1) {
                                    if (slot != 2) {
                                        if (slot != 3) {
                                            if (slot != 4) {
                                                if (slot == 5) {
                                                    key = 68;
                                                }
                                            } else {
                                                key = 42;
                                            }
                                        } else {
                                            key = 102;
                                        }
                                    } else {
                                        key = 53;
                                    }
                                }
                            } else {
                                key = 108;
                            }
                            chars[index] = (char) (original ^ key);
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = keyIndex;
                        xorPending = 0;
                        continue;
                    }
                    // Runs once every char of the segment has been XORed; the result fills the
                    // next slot of the 21-entry table.
                    if (length <= index) {
                        String value = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int nextCount;
                        int end;
                        // pass is -1 while reading the first packed source and 0 after switching
                        // to the second.
                        if (pass != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            position = start + segmentLength;
                            if (position < limit) {
                                segmentLength = packed.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            // When the first source passes its limit, reading switches to a second
                            // source with limit 34 and first length 31. end = -1 makes the next
                            // segment start at index 0.
                            packed = "";
                            limit = 34;
                            segmentLength = '\u001f';
                            end = -1;
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            end = start + segmentLength;
                            // The table is published only once the second source is used up.
                            if (end >= limit) {
                                strings = decoded;
                                break outer;
                            }
                            segmentLength = packed.charAt(end);
                        }
                        count = nextCount;
                        start = end + 1;
                        segment = packed.substring(start, start + segmentLength);
                        pass = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }

    /**
     * The first call fixes the instance from that context's application context; later calls
     * return the cached object whatever context they pass.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(context.getPackageName() + strings[10], Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String cleanText(String input) {
        // The replacements run in order, so text produced by one can be matched by a later one.
        String text = androidx.browser.browseractions.b_2.c(new StringBuilder(), PreferenceKeys.strings[18], input);
        return text.replace(PreferenceKeys.strings[0], strings[9]).replace(strings[16], strings[0]).replace(strings[17], strings[0]);
    }

    public static void loadConfig(Context context, ErrorListener callback) {
        int mode = PreferenceKeys.branchMode;
        // A missing host or URL clears the ready flag, which forces the expiry check below to run
        // again.
        if (serverHost == null || serverUrl == null) {
            PreferenceKeys.ready = false;
            try {
                boolean loadedFromPrefs = false;
                if (serverUrl == null) {
                    // If nothing is stored, the default strings[5] is decrypted instead; a result
                    // equal to strings[20] counts as failure.
                    String s = CryptoUtils.decrypt(getPrefs(context).getString(strings[12], strings[5]));
                    if (s.equals(strings[20])) {
                        callback.onResult(-9, cleanText(strings[4]));
                        return;
                    }
                    serverUrl = s;
                    // In mode 0 a URL just read from preferences is not written back. If serverUrl
                    // was already set, it is encrypted and stored under strings[2].
                    loadedFromPrefs = mode == 0;
                }
                if (!loadedFromPrefs) {
                    String url = CryptoUtils.encrypt(serverUrl);
                    if (url.equals(strings[20])) {
                        callback.onResult(-9, cleanText(strings[13]));
                        return;
                    }
                    getPrefs(context).edit().putString(strings[2], url).apply();
                }
                // A malformed URL throws here, and the catch turns it into a -9 result.
                URI uri = new URI(serverUrl);
                serverHost = uri.getHost();
            } catch (Exception e) {
                callback.onResult(-9, cleanText(e.getMessage()));
                return;
            }
        }
        // A previous successful run short-circuits to success, and in mode 0 the remote check is
        // skipped.
        if (PreferenceKeys.ready) {
            callback.onResult(1, "");
            if (mode == 0) {
                return;
            }
        }
        try {
            String pkg = context.getApplicationContext().getPackageName();
            if (pkg.startsWith(strings[15])) {
                callback.onResult(-9, cleanText(strings[13]));
                return;
            }
            String expO = getPrefs(context).getString(strings[11], null);
            // In mode 0 a missing expiry becomes -1, which is always earlier than now, so a
            // refresh request follows.
            long expires = (expO == null && mode == 0 ? -1 : Long.parseLong(CryptoUtils.decrypt(expO)));
            long cur = System.currentTimeMillis();
            // A refresh is needed when the stored expiry has already passed or lies more than
            // strings[6] milliseconds in the future.
            if ((expires - cur) > Integer.parseInt(strings[6]) ||
                    expires < cur) {
                String url = strings[18];
                Map<String, String> params = new HashMap<String, String>();
                // The body carries the package name behind a fixed prefix plus the parsed host.
                params.put(strings[7], strings[1] + pkg);
                params.put(strings[14], serverHost);
                // The request is sent only when strings[19] matches PreferenceKeys.strings[0];
                // otherwise the result is -9 without going through cleanText.
                if(!strings[19].equals(PreferenceKeys.strings[0])) {
                    callback.onResult(-9, PreferenceKeys.strings[18] + PreferenceKeys.strings[31]);
                    return;
                }
                // Both listeners get the caller's callback, so in mode 0 the outcome of this
                // branch reaches the caller only through them, and ready stays false here.
                JsonBodyRequest r = new JsonBodyRequest(strings[19],
                        new JSONObject(params),
                        new LoginResponseListener(callback),
                        new SchedulerConfigSupplier(callback));
                RequestQueueHolder.get(context.getApplicationContext()).add(r);
                if (mode == 0) {
                    return;
                }
            }
            // Reached when the expiry is within the allowed window, or in a non-zero mode after
            // the request was queued.
            PreferenceKeys.ready = true;
            callback.onResult(1, "");
        } catch (Exception e) {
            callback.onResult(-9, cleanText(e.getMessage()));
        }
    }
}
