/*
 * Stand-in: an obfuscated name of RxJava's new-thread scheduler; hands the work on to RxJava 2's
 * NewThreadScheduler.
 */
package io.reactivex.internal.schedulers;

import rxcore.RxScheduler;

public final class g_2 extends RxScheduler {
    public g_2() {
        super(new NewThreadScheduler());
    }
}
