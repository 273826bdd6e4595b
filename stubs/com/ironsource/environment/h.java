/*
 * Stand-in: ironSource's device environment helper (the SDK is not served). The advertising id
 * comes from Play services, which this host lacks, so the lookup finds none.
 */
package com.ironsource.environment;

import android.content.Context;

public final class h {
    private h() {
    }

    /** The advertising id and its limit-ad-tracking flag as text, or null when there is none. */
    public static String[] C(Context context) {
        return null;
    }
}
