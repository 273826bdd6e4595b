package app.dalvavia.com.offers;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.dalvavia.com.Home;
import app.listeners.ViewClickListener;
import app.tasks.PairRunnable;

/**
 * The rewarded-ad button of the game screens: the view named by the screen (e.g. "fab_sw") shows
 * the loaded ad (ViewClickListener kind 19); PairRunnable kind 2 loads it into rewardedAd.
 */
public final class GlobalAds {
    public static RewardedAd rewardedAd;
    public static View adView;

    public static void setup(Activity activity, String viewName) {
        adView = activity.findViewById(activity.getResources().getIdentifier(viewName, "id", activity.getPackageName()));
        adView.setVisibility(View.GONE);
        if (Home.adsEnabled) {
            adView.setOnClickListener(new ViewClickListener(activity, 19));
            new PairRunnable(activity, adView, 2).run();
        }
    }

    public static void load(Activity activity, String viewName) {
        setup(activity, viewName);
    }
}
