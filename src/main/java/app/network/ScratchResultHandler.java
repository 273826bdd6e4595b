/*
 * Reacts to a scratch result. On status 1 it starts an authenticated fetch of serverUrl plus a
 * fixed suffix, and TimeSlotListResponseHandler handles the reply while holding this handler.
 * Other statuses go straight to the caller's ApiCallback.onError with the same status and message.
 */
package app.network;

import android.content.Context;


public final class ScratchResultHandler implements ResultCallback {
    /**
     * Suffix joined to ServerConfig.serverUrl to form the fetch address; set once when the class
     * loads.
     */
    public static final String key;
    public final Context context;
    public final ApiCallback callback;

    static {
        // Decodes the request path suffix.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int keyIndex = index;
                // Each pass through this loop XORs one char and then breaks, so the outer do-while
                // advances index one char at a time.
                while (true) {
                    char original = chars[index];
                    // The mask cycles with period 7 over the char position. For example, position
                    // 9 gives slot 2 and mask 62, and slot 6 keeps the default 3.
                    int slot = keyIndex % 7;
                    int mask;
                    if (slot != 0) {
                        if (slot != 1) {
                            if (slot != 2) {
                                mask = 3;
                                if (slot != 3) {
                                    if (slot != 4) {
                                        if (slot == 5) {
                                            mask = 13;
                                        }
                                    } else {
                                        mask = 45;
                                    }
                                } else {
                                    mask = 118;
                                }
                            } else {
                                mask = 62;
                            }
                        } else {
                            mask = 68;
                        }
                    } else {
                        mask = 121;
                    }
                    chars[index] = (char) (original ^ mask);
                    keyIndex++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = keyIndex;
            } while (length > index);
        }
        key = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ScratchResultHandler(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int status, final String message) {
        // With branchMode 0 a status-1 result stops after the fetch; any other mode lets it fall
        // through to onError as well.
        int mode = PreferenceKeys.branchMode;
        if (status == 1) {
            // The token comes from stored preferences, so the request carries whatever token was
            // last saved for this context.
            ApiClient.fetch(context,
                    ServerConfig.serverUrl + key,
                    PreferenceKeys.getToken(context),
                    new TimeSlotListResponseHandler(this));
            if (mode == 0) {
                return;
            }
        }
        // Receives every status other than 1 unchanged, including any message the caller passed.
        callback.onError(status, message);
    }
}
