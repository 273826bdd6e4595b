/*
 * Collects ad signals by generating a query info for an interstitial or rewarded format with a
 * default request. The result arrives asynchronously through QueryInfoCallback, which passes the
 * ad unit id, the query string and the QueryInfo to a QueryInfoListener built from the caller's
 * listener, the shared query store and the state store.
 */
package ads.queryinfo;

import android.content.Context;

import com.facebook.appevents.l_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import requests.QueryInfoStore;

import app.loading.StateStore;

import unnamed.QueryInfoListener;

import signals.BaseSignalsCollector;

public final class QueryInfoGenerator extends BaseSignalsCollector {
    public final QueryInfoStore queryInfos;

    public QueryInfoGenerator(QueryInfoStore queryInfos) {
        this.queryInfos = queryInfos;
    }

    @Override
    public final void collect(Context context, String adUnitId, boolean interstitial, l_2 listener, StateStore stateStore) {
        AdFormat adFormat;
        AdRequest request = new AdRequest.Builder().build();
        // Any call that is not interstitial is treated as rewarded, so no other format is ever
        // requested.
        if (interstitial) {
            adFormat = AdFormat.INTERSTITIAL;
        } else {
            adFormat = AdFormat.REWARDED;
        }
        QueryInfo.generate(context, adFormat, request, new QueryInfoCallback(adUnitId, new QueryInfoListener(listener, this.queryInfos, stateStore)));
    }
}
