package signals;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.json.JSONObject;

import app.loading.StateStore;

public abstract class BaseSignalsCollector implements SignalsCollector {

    public final class SignalsRunnable implements Runnable {
        public final SignalsHandler signalsHandler;
        public final StateStore result;

        public SignalsRunnable(final SignalsHandler signalsHandler, final StateStore result) {
            this.signalsHandler = signalsHandler;
            this.result = result;
        }

        @Override
        public final void run() {
            // Collected entries take priority and are sent as one JSON object. With none, a null
            // metadata counts as success with an empty string, otherwise metadata is reported as
            // the failure.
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
