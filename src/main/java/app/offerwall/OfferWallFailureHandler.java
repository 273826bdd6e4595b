/*
 * When the offer wall fails to load, closes the activity's progress dialog, shows the error in a
 * long toast and finishes the activity.
 */
package app.offerwall;

import android.widget.Toast;

import app.dalvavia.com.sdkoffers.adgatemedia;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;

public final class OfferWallFailureHandler implements OnOfferWallLoadFailed {
    public final adgatemedia activity;

    public OfferWallFailureHandler(adgatemedia activity) {
        this.activity = activity;
    }

    @Override
    public final void onOfferWallLoadFailed(String message) {
        adgatemedia activity = this.activity;
        // dialog must be non-null here, and it is dismissed before finish so it does not outlive
        // the activity.
        activity.dialog.dismiss();
        Toast.makeText(activity, "Error: " + message, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
