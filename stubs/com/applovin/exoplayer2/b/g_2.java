/* Stand-in: the audio event listener of AppLovin's bundled player (scrambled, not served); a_2 dispatches its events, j an error: no player is had, so no one hears it. */
package com.applovin.exoplayer2.b;

public interface g_2 {
    final class a_2 {
        public static void j(a_2 dispatcher, Exception error) {
        }
    }
}
