/*
 * Stand-in: ironSource's listener for the end of the SDK's start (the SDK is not served).
 */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
