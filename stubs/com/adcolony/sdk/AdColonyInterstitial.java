/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

/** A filled interstitial; c shows it (never filled here). */
public final class AdColonyInterstitial {
    public boolean c() {
        return false;
    }
}
