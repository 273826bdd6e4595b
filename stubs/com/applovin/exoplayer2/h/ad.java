// Stand-in: scrambled name of the bundled ExoPlayer's media load data (AppLovin's copy, not served); only passed on to analytics listeners.
package com.applovin.exoplayer2.h;

public final class ad {
}
