/* Stand-in: AppLovin MAX's loaded ad (the SDK is not served). */
package com.applovin.mediation;

public interface MaxAd {
}
