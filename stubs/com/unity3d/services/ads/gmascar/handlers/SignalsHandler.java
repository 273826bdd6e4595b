/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): receives the collected SCAR signals.
 */
package com.unity3d.services.ads.gmascar.handlers;

public interface SignalsHandler {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
