// Stand-in: scrambled name of the bundled ExoPlayer's progressive media source; its factory (a_2) makes the extractor over an extractors factory.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

public final class u {
    public static final class a_2 {
        /** The extractor the factory hands each progressive source; it extracts nothing here. */
        public static s_2 b(l_2 extractorsFactory) {
            return new s_2() {
            };
        }
    }
}
