package com.facebook.appevents;

/** Stand-in: scrambled name of the Facebook app-events queue (not served); d flushes it. Nothing is queued or sent here. */
public final class f_2 {
    private f_2() {
    }

    public static void d(FlushReason reason) {
    }
}
