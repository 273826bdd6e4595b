/*
 * Stand-in: the Mobile Ads SDK's interstitial (an ad service is not rebuilt): a load never fills.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad for " + adUnitId));
    }

    public abstract void show(Activity activity);
}
