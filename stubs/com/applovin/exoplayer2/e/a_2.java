// Stand-in for the bundled ExoPlayer's binary-search seeker (AppLovin, scrambled, not served): d_2 turns a seek time into the value searched for.
package com.applovin.exoplayer2.e;

public final class a_2 {
    private a_2() {
    }

    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
