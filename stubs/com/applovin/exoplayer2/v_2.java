// Stand-in for the bundled ExoPlayer's media format (AppLovin, obfuscated, not served), an analytics event value.
package com.applovin.exoplayer2;

public final class v_2 {
}
