/*
 * Bridges ad SDK events to a ScarInterstitialAdHandler through a single AdListener built at
 * construction, forwarding clicks, closes, opens, load failures and loads. On a successful load it
 * also notifies a response listener, which is set later with setListener and may be null.
 */
package app.scar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialListenerHolder {
    public final AdListener adListener;
    public final ScarInterstitialAdHandler handler;
    public scarapi.ResponseListener listener;

    public InterstitialListenerHolder(ScarInterstitialAdHandler handler) {
        // The anonymous listener reads handler through the outer instance when each event arrives,
        // so assigning handler after this line works as long as no event fires during
        // construction.
        this.adListener = new AdListener() {
            @Override
            public final void onAdClicked() {
                InterstitialListenerHolder.this.handler.onAdClicked();
            }

            @Override
            public final void onAdClosed() {
                InterstitialListenerHolder.this.handler.onAdClosed();
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                // The failure is passed on as the error code plus the error's string form.
                InterstitialListenerHolder.this.handler.onAdFailedToLoad(error.getCode(), error.toString());
            }

            @Override
            public final void onAdLoaded() {
                InterstitialListenerHolder holder = InterstitialListenerHolder.this;
                holder.handler.onAdLoaded();
                scarapi.ResponseListener listener = holder.listener;
                // The response listener is optional; the handler is told first, then the listener
                // if one was set.
                if (listener != null) {
                    listener.onAdLoaded();
                }

            }

            @Override
            public final void onAdOpened() {
                InterstitialListenerHolder.this.handler.onAdOpened();
            }
        };
        this.handler = handler;
    }

    public final AdListener getAdListener() {
        return this.adListener;
    }

    public final void setListener(scarapi.ResponseListener listener) {
        // Replaces any earlier listener; only the latest one receives onAdLoaded.
        this.listener = listener;
    }
}
