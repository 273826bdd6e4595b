/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the ad formats that query
 * info is made for.
 */
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
