package com.applovin.exoplayer2.a;

/** Stand-in: scrambled name of the bundled ExoPlayer's analytics listener; a_2 is an event time. */
public interface b_2 {
    void a(a_2 eventTime, Object... values);

    final class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
