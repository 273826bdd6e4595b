/*
 * Declares the per-ad-unit signal collection used by BaseSignalsCollector.
 */
package signals;

import android.content.Context;

import com.facebook.appevents.l_2;

import app.loading.StateStore;

public interface SignalsCollector {

    /**
     * interstitial is true for interstitial ids and false for rewarded ones; each call gets the
     * shared group and result store.
     */
    void collect(
            final Context context,
            final String adUnitId,
            final boolean interstitial,
            final l_2 group,
            final StateStore result);

}
