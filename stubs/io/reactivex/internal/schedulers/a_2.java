/*
 * Stand-in: an obfuscated name of RxJava's io scheduler; hands the work on to RxJava 2's
 * IoScheduler.
 */
package io.reactivex.internal.schedulers;

import rxcore.RxScheduler;

public final class a_2 extends RxScheduler {
    public a_2() {
        super(new IoScheduler());
    }
}
