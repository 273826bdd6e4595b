/*
 * Stores two values from a JSON response and then reports success through a ProfileSink's
 * callback. The static initializer builds a four-string jsonKeys table in the same way as the
 * other parsers. onResponse saves the field named by keys[0] under keys[1] and saves a second
 * value under keys[3], both through ApiClient.saveSecret. It then passes keys[2] to onSuccess.
 * Transport errors go straight to the sink's callback. Exceptions during parsing or saving are
 * passed, with the callback and 0, to a_2.g.
 */
package app.network;

import android.content.Context;

import org.json.JSONObject;

public final class ProfileResponseHandler implements ResponseCallback {
    /**
     * Index 0 names a JSON field, indexes 1 and 3 name stored entries, and index 2 is the text
     * passed to onSuccess.
     */
    public static final String[] jsonKeys;
    public final ProfileSink profileSink;

    // Decodes the JSON key table.
    static {
        // Reads length-prefixed segments from two sources. The first has limit 12 and a starting
        // length of 7, so its first segment spans 0 to 7 and the char at 7 gives the next length.
        // The second has limit 11 and also starts with length 7.
        String[] parts = new String[4];
        String raw = "";
        int position = -1;
        char size = 7;
        int count = 0;
        int limit = 12;
        outer:
        while (true) {
            int start = position + 1;
            String buffer = raw.substring(start, start + size);
            int phase = -1;
            while (true) {
                char[] codepoints = buffer.toCharArray();
                int length = codepoints.length;
                int j = 0;
                boolean decode = length <= 1;
                while (true) {
                    if (decode) {
                        int key = j;
                        while (true) {
                            char c = codepoints[j];
                            // The mask is chosen by position modulo 7 and XORed into the character
                            // in place.
                            int mask = switch (key % 7) {
                                case 0 -> 14;
                                case 1 -> 12;
                                case 2 -> 86;
                                case 3 -> 41;
                                case 4 -> 125;
                                case 5 -> 22;
                                default -> 56;
                            };
                            codepoints[j] = (char) (c ^ mask);
                            key++;
                            if (length != 0) {
                                break;
                            }
                            j = length;
                        }
                        j = key;
                        decode = false;
                        continue;
                    }
                    if (length <= j) {
                        String decoded = androidx.appcompat.graphics.drawable.a_2.g(codepoints);
                        int next;
                        if (phase != 0) {
                            parts[count++] = decoded;
                            position = start + size;
                            if (position < limit) {
                                size = raw.charAt(position);
                                continue outer;
                            }
                            // The first source is exhausted, so reading restarts at position 0 of
                            // the second source with length 7.
                            raw = "";
                            next = -1;
                            size = 7;
                            limit = 11;
                        } else {
                            parts[count++] = decoded;
                            next = start + size;
                            // jsonKeys is assigned only here, after the second source is finished.
                            if (next >= limit) {
                                jsonKeys = parts;
                                break outer;
                            }
                            size = raw.charAt(next);
                        }
                        start = next + 1;
                        buffer = raw.substring(start, start + size);
                        phase = 0;
                        break;
                    }
                    decode = true;
                }
            }
        }
    }

    public ProfileResponseHandler(ProfileSink profileSink) {
        this.profileSink = profileSink;
    }

    @Override
    public void onError(int code, String message) {
        this.profileSink.callback.onError(code, message);
    }

    @Override
    public void onResponse(JSONObject object) {
        ProfileSink sink = this.profileSink;
        try {
            Context ctx = sink.context;
            String[] keys = jsonKeys;
            // The first save happens before the second field is read, so if the second read
            // throws, the first value is already stored.
            ApiClient.saveSecret(ctx, keys[1], object.getString(keys[0]));
            ApiClient.saveSecret(sink.context, keys[3], object.getString(""));
            // Success is reported only after both saves have returned without an exception.
            sink.callback.onSuccess(keys[2]);
        } catch (Exception e) {
            ApiCallback cb = sink.callback;
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), cb, 0);
        }
    }
}
