/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import android.content.Context;

/** The SDK's global state: configured, context, controller, child-directed. */
public final class f0_2 {
    public static boolean c;
    public static Context a;
    public static boolean d;
    public static p2_2 b;
    public static boolean e;

    public static boolean f() {
        return b != null && c;
    }

    public static p2_2 d() {
        if (b == null) {
            b = new p2_2();
        }
        return b;
    }
}
