/*
 * Shows a long toast with the amount and type of the reward that a rewarded ad grants. The toast
 * uses the activity passed in at construction.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/** Tells the user the reward a watched rewarded ad earned (ViewClickListener kind 19). */
public final class AdsListener implements OnUserEarnedRewardListener {
    public final Activity activity;

    public AdsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // Amount and type are joined by one space, so an amount of 10 of type coins shows as "10
        // coins".
        Toast.makeText(activity, reward.getAmount() + " " + reward.getType(), Toast.LENGTH_LONG).show();
    }
}
