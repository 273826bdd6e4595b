// Stand-in: scrambled name of the bundled ExoPlayer's decoder counters (not served); only passed on to analytics listeners here.
package com.applovin.exoplayer2.c;

public final class e_2 {
}
