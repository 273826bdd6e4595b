package ads.queryinfo;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import unnamed.QueryInfoListener;

/**
 * Bridges the ads library callback to QueryInfoListener. The ad unit id stored here is passed on only when
 * generation succeeds.
 */
public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final String adUnitId;
    public final QueryInfoListener listener;

    public QueryInfoCallback(String adUnitId, QueryInfoListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public final void onFailure(String errorMessage) {
        this.listener.onFailure(errorMessage);
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        String query = queryInfo.getQuery();
        this.listener.onSuccess(this.adUnitId, query, queryInfo);
    }
}
