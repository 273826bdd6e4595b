/* Stand-in: the Mobile Ads SDK's reward listener (an ad service is not rebuilt). */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
