// Stand-in for the bundled ExoPlayer's subtitle output buffer (AppLovin, scrambled, not served).
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i {
}
