/*
 * Stand-in: the empty DRM session reference's release in AppLovin's bundled player (scrambled):
 * there is nothing to release.
 */
package com.applovin.exoplayer2.d;

public final class f0_2 {
    private f0_2() {
    }

    public static void a() {
    }
}
