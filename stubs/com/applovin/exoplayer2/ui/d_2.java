package com.applovin.exoplayer2.ui;

/**
 * Stand-in: scrambled name of a view of the ExoPlayer copy bundled in the AppLovin SDK (not served).
 * Its posted update step, a(), refreshes nothing here: no player is attached.
 */
public class d_2 {
    public static void a(d_2 view) {
    }
}
