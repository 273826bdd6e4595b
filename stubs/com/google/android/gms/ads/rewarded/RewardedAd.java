/*
 * Stand-in: the Mobile Ads SDK's rewarded ad (an ad service is not rebuilt): a load never fills.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad for " + adUnitId));
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
