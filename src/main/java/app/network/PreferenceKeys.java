package app.network;

import android.content.Context;
import android.provider.Settings;

/** Masked string tables of the app (entries hidden) and the flags and values read beside them. */
public final class PreferenceKeys {
    public static final String[] keys = new String[45];
    public static final String[] names = new String[40];
    public static final String[] strings = new String[32];
    public static final String[] messages = new String[33];
    public static int flag;
    public static int mode;
    public static int flowState;
    public static int branchMode;
    public static boolean enabled;
    public static boolean active;
    public static boolean ready;
    public static boolean loggedIn;

    /** The session token that the login reply stored (ApiClient.saveSecret puts it in ConfigStore). */
    public static String getToken(Context context) {
        return ConfigStore.get(keys[0]);
    }

    public static String userId(Context context) {
        return ConfigStore.get(keys[1]);
    }

    public static String deviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
