/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

/** The ad options. */
public final class e_2 {
    public boolean a;
    public boolean b;
    public final m1_2 c = new m1_2();
}
