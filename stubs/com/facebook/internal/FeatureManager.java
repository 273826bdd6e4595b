/*
 * Stand-in: the Facebook SDK's feature switchboard; a_2 is its scrambled callback that is told
 * whether a feature is on.
 */
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    public interface a_2 {
        void c(boolean enabled);
    }
}
