/*
 * Handles the result of the privacy screen for roulax. A result code of 8 stores the "rlx" consent
 * flag and starts the alrebex SDK with the activity's app_id, reporting through
 * RoulaxInitCallback; any other result closes roulax.
 */
package app.dalvavia.com.sdkoffers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alrebex.RXSDK;

import app.dalvavia.com.Home;

/** Privacy answers 8 when accepted: the consent ("rlx") is kept and the SDK starts; else roulax closes. */
public final class PrivacyResult implements ActivityResultCallback<ActivityResult> {
    public final roulax activity;

    public PrivacyResult(roulax activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Any other code, such as the cancel result from a back press, takes the finish branch.
        if (result.getResultCode() == 8) {
            // The consent flag is saved before the SDK starts, so it is kept even if
            // initialisation fails.
            Home.preferences.edit().putBoolean("rlx", true).apply();
            activity.progressDialog.show();
            RXSDK.INSTANCE.init(activity.params.get("app_id"), new RoulaxInitCallback(activity));
        } else {
            activity.finish();
        }
    }
}
