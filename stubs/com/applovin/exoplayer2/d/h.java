/*
 * Stand-in: the DRM session manager of AppLovin's bundled player (scrambled, not served); a_2 is
 * a reference to a session, released when done.
 */
package com.applovin.exoplayer2.d;

public final class h {
    private h() {
    }

    public interface a_2 {
        void release();
    }
}
