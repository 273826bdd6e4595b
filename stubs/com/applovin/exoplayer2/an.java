// Stand-in: scrambled name of the bundled ExoPlayer's player (AppLovin's copy, not served); a_2 is its set of available commands.
package com.applovin.exoplayer2;

public interface an {
    final class a_2 {
    }
}
