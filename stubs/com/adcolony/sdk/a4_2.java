/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import android.os.Bundle;
import android.os.SystemClock;

/** Throttle: configuration (kind 0) at most once in 5 seconds; requests are not throttled. */
public final class a4_2 {
    private static long lastConfigure = -1;

    public static synchronized boolean a(int kind, Bundle bundle) {
        if (kind != 0) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = lastConfigure >= 0 && now - lastConfigure < 5000;
        if (!tooSoon) {
            lastConfigure = now;
        }
        return tooSoon;
    }
}
