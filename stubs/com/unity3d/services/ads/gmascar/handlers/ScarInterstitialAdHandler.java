/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt): receives the events of a SCAR
 * interstitial.
 */
package com.unity3d.services.ads.gmascar.handlers;

public interface ScarInterstitialAdHandler {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code, String message);

    void onAdLoaded();

    void onAdOpened();
}
