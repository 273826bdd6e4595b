/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

/** The interstitial listener: b filled, c not filled, a closed. */
public abstract class q_2 {
    public abstract void b(AdColonyInterstitial interstitial);

    public void c() {
    }

    public void a() {
    }
}
