/*
 * Shows one AppLovin rewarded ad for an offer. The offer's params and the "user" extra are both
 * required; otherwise the screen finishes at once. After the SDK is initialised for that user, a
 * MaxRewardedAd for the offer's ad_unit is loaded and shown as soon as it loads. A load failure
 * stores the error text and, like the ad closing, runs DispatchRunnable kind 6.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

import app.dalvavia.com.helper.BaseActivity;
import app.dalvavia.com.offers.Offers;
import app.tasks.DispatchRunnable;
import referral.ScreenUtils;

/**
 * Starts AppLovin for the "user" extra and shows a rewarded ad of the offer's ad_unit; the screen
 * closes through DispatchRunnable kind 6 once the ad is gone or failed.
 */
public class applovin extends BaseActivity {
    /**
     * Static, so it counts ads displayed by every instance of this screen during the process's
     * life, not just this one.
     */
    public static int count;
    public ProgressDialog dialog;
    public AppLovinSdk sdk;
    public MaxRewardedAd rewardedAd;
    public boolean adShown;
    /**
     * Holds the load error text so DispatchRunnable, which only gets this activity, can read it.
     */
    public String message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        HashMap<String, String> data = ScreenUtils.parseParams(intent);
        String user = intent.getStringExtra("user");
        if (data != null && user != null) {
            dialog = ScreenUtils.createProgressDialog(this);
            dialog.show();
            sdk = AppLovinSdk.getInstance(this);
            sdk.setUserIdentifier(user);
            sdk.initializeSdk(configuration -> {
                // The ad object is made only inside the init callback, so loading never starts
                // before the SDK is ready.
                rewardedAd = MaxRewardedAd.getInstance(data.get("ad_unit"), this);
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // There is no wait for user action; the ad is shown the moment it is
                        // loaded.
                        rewardedAd.showAd();
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        message = error.getMessage();
                        new DispatchRunnable(applovin.this, 6).run();
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        // These run when the ad is displayed, whether or not a reward is later
                        // given.
                        adShown = true;
                        count++;
                        Offers.needsReload = true;
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // The same closing route runs whether the ad was watched to the end or
                        // dismissed early.
                        new DispatchRunnable(applovin.this, 6).run();
                    }
                });
                rewardedAd.loadAd();
            });
        } else {
            finish();
        }
    }
}
