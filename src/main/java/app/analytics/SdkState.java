/*
 * Holds one shared instance and a volatile feature flag that other threads can read without
 * locking.
 */
package app.analytics;

/**
 * The SDK's switched-on features.
 */
public final class SdkState {
    public static final SdkState INSTANCE = new SdkState();
    public static volatile boolean featureEnabled;

    private SdkState() {
    }
}
