/*
 * Stand-in: an obfuscated name of RxJava's trampoline scheduler, read once so that it is ready; it
 * hands on to RxJava 2's TrampolineScheduler.
 */
package io.reactivex.internal.schedulers;

public final class h {
    public static final TrampolineScheduler INSTANCE = TrampolineScheduler.instance();
    public static int b;
}
