/*
 * Stand-in: another container format's extractors in AppLovin's bundled player (scrambled; the
 * engine is not rebuilt, so there are none).
 */
package com.applovin.exoplayer2.e.h;

import com.applovin.exoplayer2.e.h_2;

public final class c {
    private c() {
    }

    public static h_2[] b() {
        return new h_2[0];
    }
}
