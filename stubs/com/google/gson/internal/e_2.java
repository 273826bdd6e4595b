/*
 * Stand-in: an obfuscated helper name that no served jar holds (the first commit's ranges call it
 * for the last value of a progression). It hands on to the Kotlin standard library, which does
 * that work.
 */
package com.google.gson.internal;

public final class e_2 {
    public static int q(int start, int end, int step) {
        return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
