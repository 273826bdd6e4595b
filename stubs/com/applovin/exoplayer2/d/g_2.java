/* Stand-in: the DRM session event listener of AppLovin's bundled player (scrambled, not served); a_2 dispatches its events to a listener, f one of them: no player is had, so nothing is sent. */
package com.applovin.exoplayer2.d;

public interface g_2 {
    final class a_2 {
        public static void f(a_2 dispatcher, g_2 listener) {
        }
    }
}
