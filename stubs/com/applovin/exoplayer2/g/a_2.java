// Stand-in: scrambled name of the bundled ExoPlayer's timed metadata (AppLovin's copy, not served).
package com.applovin.exoplayer2.g;

public final class a_2 {
}
