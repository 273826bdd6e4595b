/*
 * Finishes or tidies up one of several offer-wall screens when posted to the UI thread. The
 * constructor stores a target object and an integer kind, and run() casts target to the type that
 * kind selects. A caller must pass the object matching its kind, or the cast in run() throws
 * ClassCastException.
 */
package app.dalvavia.com.sdkoffers;

import android.app.Activity;
import android.widget.Toast;

// Runs UI work posted by the offer-wall screens; kind selects the screen and action.
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 expects an adgatemedia activity, 1 a RoulaxInitCallback, 2 an applovin activity,
        // and any other value an ironsrc_c activity.
        switch (kind) {
            case 0:
                ((adgatemedia) target).finish();
                return;
            case 1:
                RoulaxInitCallback callback = (RoulaxInitCallback) target;
                if (callback.activity.progressDialog.isShowing()) {
                    callback.activity.progressDialog.dismiss();
                }
                // The activity is finished only when it is neither finishing nor destroyed, so a
                // repeated post does not finish it a second time.
                if (!callback.activity.isFinishing()) {
                    Activity activity = callback.activity;
                    if (!activity.isDestroyed()) {
                        activity.finish();
                    }
                }
                return;
            case 2:
                applovin applovinActivity = (applovin) target;
                // A screen that is already going away is left untouched, including its dialog and
                // any toast.
                if (applovinActivity.isFinishing() || applovinActivity.isDestroyed()) {
                    return;
                }
                if (applovinActivity.dialog.isShowing()) {
                    applovinActivity.dialog.dismiss();
                }
                // A null sdk, or one reporting isInitialized(), counts as success: the stored
                // message is toasted unless adShown is set. Otherwise the init-failure toast
                // appears, and the activity finishes in both cases.
                if (applovinActivity.sdk == null || applovinActivity.sdk.isInitialized()) {
                    if (!applovinActivity.adShown) {
                        Toast.makeText(applovinActivity, applovinActivity.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(applovinActivity, "Could not initialize SDK", Toast.LENGTH_LONG).show();
                }
                applovinActivity.finish();
                return;
            default:
                ironsrc_c ironsrcActivity = (ironsrc_c) target;
                // Once the offerwall has been shown the screen stays open; otherwise the dialog is
                // dismissed and the activity finishes.
                if (ironsrcActivity.offerwallShown) {
                    return;
                }
                ironsrcActivity.dialog.dismiss();
                ironsrcActivity.finish();
                return;
        }
    }
}
