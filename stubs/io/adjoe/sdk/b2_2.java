/*
 * Stand-in: the adjoe SDK's scrambled logger (not served); h logs an error with its cause.
 */
package io.adjoe.sdk;

import android.util.Log;

public final class b2_2 {
    public static void h(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
