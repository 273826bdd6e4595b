/*
 * Stand-in: ironSource's device-info helper (not served), under its obfuscated name. C reads the
 * advertising id and its limit-tracking flag; this host has no advertising id, so it gives none.
 */
package com.ironsource.environment;

import android.content.Context;

public final class h {
    public static String[] C(Context context) {
        return null;
    }
}
