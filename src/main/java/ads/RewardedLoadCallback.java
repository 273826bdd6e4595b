package ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** A rewarded ad's load result: the button that shows it appears once an ad is loaded. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final FloatingActionButton button;
    public RewardedAd ad;

    public RewardedLoadCallback(Activity activity, FloatingActionButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        this.ad = ad;
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        button.setVisibility(View.GONE);
    }
}
