/* Stand-in: the Mobile Ads SDK's reward (an ad service is not rebuilt). */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
