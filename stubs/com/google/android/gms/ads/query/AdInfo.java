/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a query info with the ad
 * string served for it.
 */
package com.google.android.gms.ads.query;

public final class AdInfo {
    public final QueryInfo queryInfo;
    public final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
