/* Stand-in: the video event listener of AppLovin's bundled player (scrambled, not served); a_2 dispatches its events, f a decoder's release: no player is had, so no one hears it. */
package com.applovin.exoplayer2.m;

public interface n_2 {
    final class a_2 {
        public static void f(a_2 dispatcher, String decoderName) {
        }
    }
}
