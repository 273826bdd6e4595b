package com.applovin.exoplayer2.ui;

/**
 * Stand-in: scrambled name of a control view of the ExoPlayer copy bundled in the AppLovin SDK
 * (not served). u is its posted progress update and b its posted hide: no player is attached, so
 * nothing moves.
 */
public class f_2 {
    public static void u(f_2 view) {
    }

    public void b() {
    }
}
