package unnamed;

import com.facebook.appevents.l_2;
import com.google.android.gms.ads.query.QueryInfo;

import app.loading.StateStore;

import requests.QueryInfoStore;

/**
 * The answer for one ad unit's signals: the query goes into the shared result, the query info into
 * the store for the ad loaders, a failure message into the result's metadata; either way the
 * group is left once.
 */
public final class QueryInfoListener {
    public final l_2 group;
    public final QueryInfoStore queryInfos;
    public final StateStore result;

    public QueryInfoListener(l_2 group, QueryInfoStore queryInfos, StateStore result) {
        this.group = group;
        this.queryInfos = queryInfos;
        this.result = result;
    }

    public void onSuccess(String adUnitId, String query, QueryInfo queryInfo) {
        queryInfos.byAdUnit.put(adUnitId, queryInfo);
        result.entries.put(adUnitId, query);
        group.leave();
    }

    public void onFailure(String errorMessage) {
        result.metadata = errorMessage;
        group.leave();
    }
}
