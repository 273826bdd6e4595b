// Stand-in: scrambled name of the bundled ExoPlayer's decoder reuse evaluation (AppLovin's copy, not served); only passed on to analytics listeners.
package com.applovin.exoplayer2.c;

public final class h {
}
