// Stand-in: scrambled name of the bundled ExoPlayer's network type observer (not served); a hands its current type to a listener (b_2).
package com.applovin.exoplayer2.l;

public final class w_2 {
    public volatile int networkType;

    public interface b_2 {
        void a(int networkType);
    }

    public static void a(w_2 observer, b_2 listener) {
        listener.a(observer.networkType);
    }
}
