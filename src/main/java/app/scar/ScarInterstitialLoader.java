/*
 * Interstitial loader: the constructor creates the ad with the metadata's unit id and a listener
 * holder. performLoad wires the holder's listener and the response listener before loading. show
 * displays the ad only once it has loaded and otherwise reports an error.
 */
package app.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialLoader extends BaseScarLoader {
    public final InterstitialAd interstitialAd;
    public final InterstitialListenerHolder listenerHolder;

    public ScarInterstitialLoader(Context context, QueryInfo queryInfo, scarapi.AdMetadata request, com.unity3d.scar.adapter.common.b_2 errorHandler, ScarInterstitialAdHandler handler) {
        super(context, request, queryInfo, errorHandler);
        this.interstitialAd = new InterstitialAd(context);
        // The unit id is fixed at construction, so one loader serves a single ad unit.
        this.interstitialAd.setAdUnitId(request.getAdUnitId());
        this.listenerHolder = new InterstitialListenerHolder(handler);
    }

    @Override
    public final void performLoad(AdRequest adRequest, scarapi.ResponseListener listener) {
        InterstitialListenerHolder listenerHolder = this.listenerHolder;
        AdListener adListener = listenerHolder.getAdListener();
        InterstitialAd interstitialAd = this.interstitialAd;
        // Both listeners are set before loadAd so that no load event is missed.
        interstitialAd.setAdListener(adListener);
        listenerHolder.setListener(listener);
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public final void show(Activity activity) {
        InterstitialAd interstitialAd = this.interstitialAd;
        // If the ad has not finished loading, nothing is shown; instead the error handler receives
        // an error built from the request metadata.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            com.unity3d.scar.adapter.common.a_2 error = com.unity3d.scar.adapter.common.a_2.a(this.request);
            this.errorHandler.handleError(error);
        }
    }
}
