/*
 * Base for ad loaders: loadAd builds an ad request from the stored query info and the metadata's
 * ad string and hands it to the subclass's performLoad. When no query info was supplied, it
 * reports an error through the error handler instead.
 */
package app.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public abstract class BaseScarLoader implements scarapi.ScarAd {
    public final scarapi.AdMetadata request;
    public final QueryInfo queryInfo;
    public final com.unity3d.scar.adapter.common.b_2 errorHandler;

    public BaseScarLoader(Context context, scarapi.AdMetadata request, QueryInfo queryInfo, com.unity3d.scar.adapter.common.b_2 errorHandler) {
        this.request = request;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public final void loadAd(scarapi.ResponseListener listener) {
        scarapi.AdMetadata request = this.request;
        QueryInfo queryInfo = this.queryInfo;
        // Without query info, no request is built and performLoad is not called, so this method
        // passes nothing to the listener.
        if (queryInfo != null) {
            AdInfo info = new AdInfo(queryInfo, request.getAdString());
            performLoad(new AdRequest.Builder().setAdInfo(info).build(), listener);
        } else {
            com.unity3d.scar.adapter.common.a_2 error = com.unity3d.scar.adapter.common.a_2.b(request);
            errorHandler.handleError(error);
        }
    }

    /**
     * Subclasses start the actual load with the built request and pass listener on so it can be
     * told when the ad is loaded.
     */
    public abstract void performLoad(AdRequest adRequest, scarapi.ResponseListener listener);
}
