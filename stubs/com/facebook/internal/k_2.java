/* Stand-in: a scrambled Facebook SDK class (not served) whose posted task g the app runs; nothing of the SDK is had, so it does nothing. */
package com.facebook.internal;

public class k_2 {
    public static void g(k_2 owner) {
    }
}
