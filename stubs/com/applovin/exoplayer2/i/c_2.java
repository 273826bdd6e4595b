// Stand-in for the bundled ExoPlayer's subtitle decoder (AppLovin, scrambled, not served): a released output buffer goes back to its free buffers.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class c_2 {
    public final ArrayDeque<k_2> freeOutputBuffers = new ArrayDeque<>();

    public static void a(c_2 decoder, k_2 buffer) {
        decoder.freeOutputBuffers.add(buffer);
    }
}
