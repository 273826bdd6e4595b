// Stand-in for the bundled ExoPlayer's decoder output buffer (AppLovin, scrambled, not served); a_2 is the owner it is released to.
package com.applovin.exoplayer2.c;

public abstract class i {
    public interface a_2 {
        void releaseOutputBuffer(i buffer);
    }
}
