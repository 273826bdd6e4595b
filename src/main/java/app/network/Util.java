package app.network;

import android.content.Context;

public final class Util {
    public static int flag;

    public static String getToken(Context context) {
        return PreferenceKeys.getToken(context);
    }

    /** The user id as the server signs it (encrypted with the app's key). */
    public static String getToken(String userId) {
        return CryptoUtils.encrypt(userId);
    }

    public static String getUserKey(Context context) {
        return PreferenceKeys.userId(context);
    }
}
