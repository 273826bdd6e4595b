package ads.queryinfo;

import android.content.Context;

import com.facebook.appevents.l_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import requests.RequestOptions2;

import app.loading.StateStore;

import unnamed.MenuState;

import signals.BaseSignalsCollector;

public final class QueryInfoGenerator extends BaseSignalsCollector {
    public final RequestOptions2 requestSource;

    public QueryInfoGenerator(RequestOptions2 requestSource) {
        this.requestSource = requestSource;
    }

    @Override
    public final void collect(Context context, String adUnitId, boolean interstitial, l_2 listener, StateStore stateStore) {
        AdFormat adFormat;
        AdRequest request = new AdRequest.Builder().build();
        if (interstitial) {
            adFormat = AdFormat.INTERSTITIAL;
        } else {
            adFormat = AdFormat.REWARDED;
        }
        QueryInfo.generate(context, adFormat, request, new QueryInfoCallback(adUnitId, new MenuState(listener, this.requestSource, stateStore)));
    }
}
