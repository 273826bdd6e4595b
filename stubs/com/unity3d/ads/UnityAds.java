/* Stand-in: Unity Ads (the ad SDK is not rebuilt). Every load succeeds at once; showing does nothing. */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum UnityAdsLoadError { NO_FILL }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId) {
    }
}
