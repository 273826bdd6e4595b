/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an interstitial that has no
 * ad to serve, so each load fails with "no fill" (3) and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(3, "No ad for " + adUnitId));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
