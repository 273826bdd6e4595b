/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the answer of
 * QueryInfo.generate.
 */
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public abstract void onFailure(String errorMessage);

    public abstract void onSuccess(QueryInfo queryInfo);
}
