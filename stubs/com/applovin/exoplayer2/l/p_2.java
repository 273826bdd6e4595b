package com.applovin.exoplayer2.l;

/** Stand-in: scrambled name of the bundled ExoPlayer's listener set; a_2 is its per-listener event. */
public final class p_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }
}
