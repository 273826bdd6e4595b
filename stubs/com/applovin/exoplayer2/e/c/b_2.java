/*
 * Stand-in: one container format's extractors in AppLovin's bundled player (scrambled; the engine
 * is not rebuilt, so there are none).
 */
package com.applovin.exoplayer2.e.c;

import com.applovin.exoplayer2.e.h_2;

public final class b_2 {
    private b_2() {
    }

    public static h_2[] e() {
        return new h_2[0];
    }
}
