/*
 * Receives the result of loading a rewarded ad for a screen's floating button. On success the ad
 * goes into the shared GlobalAds.rewardedAd slot and the button becomes visible. On failure the
 * button is set to GONE, so a failed load hides it and frees its layout space.
 */
package ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dalvavia.com.offers.GlobalAds;

/** A rewarded ad's load result: the loaded ad goes to GlobalAds and the button that shows it appears. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final FloatingActionButton button;

    public RewardedLoadCallback(Activity activity, FloatingActionButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        GlobalAds.rewardedAd = ad;
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        button.setVisibility(View.GONE);
    }
}
