/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/** Main-thread posting: m now, e after a delay, f now (a task the executor refused). */
public final class v5_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void m(Runnable task) {
        MAIN.post(task);
    }

    public static void e(long delayMs, Runnable task) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void f(Runnable task) {
        MAIN.post(task);
    }

    /** A request's timeout: its delay, and whether the request was answered. */
    public static final class b_2 {
        private final long delayMs;
        public volatile boolean done;

        public b_2(long delayMs) {
            this.delayMs = delayMs;
        }

        public long a() {
            return delayMs;
        }
    }
}
