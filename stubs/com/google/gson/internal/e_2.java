/*
 * Stand-in: a scrambled helper name that no served jar holds (the ranges call it
 * for the last value of a progression). It hands on to the Kotlin standard library, which does
 * that work. j_3 is the one event sender that IntegrityComponent's chain starts from.
 */
package com.google.gson.internal;

public final class e_2 {
    public static final app.net.HttpSender j_3 = new app.net.HttpSender();

    public static int q(int start, int end, int step) {
        return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
