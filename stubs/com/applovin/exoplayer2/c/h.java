// Stand-in for the bundled ExoPlayer's decoder reuse evaluation (AppLovin, obfuscated, not served), an analytics event value.
package com.applovin.exoplayer2.c;

public final class h {
}
