/* Stand-in: the AdColony SDK's scrambled logger (not served): a message, its level and channel. */
package android.support.v4.media;

import android.util.Log;

public final class a_2 {
    public static void h(String message, int level, int channel, boolean report) {
        Log.println(channel == 0 ? Log.ERROR : channel == 1 ? Log.WARN : Log.INFO, "AdColony", message);
    }
}
