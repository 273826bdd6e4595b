// Stand-in: scrambled name of the bundled ExoPlayer's Format (AppLovin's copy, not served); only passed on to analytics listeners.
package com.applovin.exoplayer2;

public final class v_2 {
}
