/*
 * Stand-in: an obfuscated name of RxJava's computation scheduler; hands the work on to RxJava 2's
 * ComputationScheduler.
 */
package io.reactivex.internal.schedulers;

import rxcore.RxScheduler;

public final class c extends RxScheduler {
    public c() {
        super(new ComputationScheduler());
    }
}
