/*
 * Thin accessors that hand the device id and token lookups to PreferenceKeys.
 */
package app.network;

import android.content.Context;

public final class Credentials {
    public static int state;

    public static String getDeviceId(Context context) {
        return PreferenceKeys.deviceId(context);
    }

    public static String getToken(Context context) {
        return PreferenceKeys.getToken(context);
    }
}
