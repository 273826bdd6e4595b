// Stand-in: scrambled name of the bundled ExoPlayer's track selection array (AppLovin's copy, not served); only passed on to analytics listeners.
package com.applovin.exoplayer2.j;

public final class h {
}
