/*
 * Stand-in: an obfuscated name of RxJava's single scheduler; hands the work on to RxJava 2's
 * SingleScheduler.
 */
package io.reactivex.internal.schedulers;

import rxcore.RxScheduler;

public final class d_2 extends RxScheduler {
    public d_2() {
        super(new SingleScheduler());
    }
}
