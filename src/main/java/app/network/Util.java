package app.network;

import android.content.Context;

public final class Util {
    public static int flag;

    public static String getToken(Context context) {
        return PreferenceKeys.getToken(context);
    }

    public static String getUserKey(Context context) {
        return PreferenceKeys.userId(context);
    }
}
