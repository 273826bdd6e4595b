// Stand-in for the bundled ExoPlayer's video size (AppLovin, scrambled, not served), an analytics event value.
package com.applovin.exoplayer2.m;

public final class o_2 {
}
