package signals;

import android.content.Context;

import com.facebook.appevents.l_2;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.json.JSONObject;

import app.loading.StateStore;

/**
 * Implements only the fan-out; subclasses supply collect for a single ad unit.
 */
public abstract class BaseSignalsCollector implements SignalsCollector {

    /**
     * Collects the signals of each interstitial and rewarded ad unit; once all have answered, they
     * go to the handler together.
     */
    public final void collectSignals(Context context, String[] interstitialIds, String[] rewardedIds, SignalsHandler signalsHandler) {
        // group.enter is called once for each id before its collect starts, and the runnable is
        // registered with notify only after both loops have finished.
        l_2 group = new l_2();
        // One result store is shared by every collect call, so all ad units write into the same
        // entries.
        StateStore result = new StateStore(1);
        for (String id : interstitialIds) {
            group.enter();
            collect(context, id, true, group, result);
        }
        for (String id : rewardedIds) {
            group.enter();
            collect(context, id, false, group, result);
        }
        // Passed the same store, the runnable reads whatever the collect calls have written by the
        // time it runs.
        group.notify(new SignalsRunnable(signalsHandler, result));
    }

    public final class SignalsRunnable implements Runnable {
        public final SignalsHandler signalsHandler;
        public final StateStore result;

        public SignalsRunnable(final SignalsHandler signalsHandler, final StateStore result) {
            this.signalsHandler = signalsHandler;
            this.result = result;
        }

        @Override
        public final void run() {
            // Any entries mean success, sent as one JSON object of them. With no entries, a null
            // metadata gives success with an empty string, and a set metadata is reported as the
            // failure message.
            if (this.result.entries.size() > 0) {
                this.signalsHandler.onSignalsCollected((new JSONObject(this.result.entries)).toString());
            } else {
                String metadata = (String) this.result.metadata;
                if (metadata == null) {
                    this.signalsHandler.onSignalsCollected("");
                } else {
                    this.signalsHandler.onSignalsCollectionFailed(metadata);
                }
            }
        }
    }
}
