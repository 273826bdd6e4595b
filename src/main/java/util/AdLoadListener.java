package util;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.dalvavia.com.helper.Confetti;

/** Confetti's Unity ad load: once the ad is in, it is shown when the screen closes. */
public final class AdLoadListener implements IUnityAdsLoadListener {
    public final Confetti confetti;

    public AdLoadListener(Confetti confetti) {
        this.confetti = confetti;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        confetti.showAd = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
    }
}
