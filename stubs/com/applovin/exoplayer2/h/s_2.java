// Stand-in: scrambled name of the bundled ExoPlayer's progressive media extractor and its factory (a_2); no player engine here.
package com.applovin.exoplayer2.h;

public interface s_2 {
    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
