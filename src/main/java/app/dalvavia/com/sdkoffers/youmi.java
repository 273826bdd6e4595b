/*
 * Opens the youmi offer wall. The "user" extra is saved to userId and the offer params are
 * required; with both, a progress dialog is shown and DispatchRunnable kind 7 runs, otherwise the
 * screen finishes.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import app.dalvavia.com.helper.BaseActivity;
import app.tasks.DispatchRunnable;
import referral.ScreenUtils;

/** Opens the youmi offer wall for the "user" extra (DispatchRunnable kind 7); finishes without it. */
public class youmi extends BaseActivity {
    public ProgressDialog dialog;
    public String userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getStringExtra("user");
        // The parsed params are checked only for presence and not kept; only userId is kept for
        // later use.
        if (ScreenUtils.parseParams(intent) != null && userId != null) {
            dialog = ScreenUtils.createProgressDialog(this);
            dialog.show();
            // onCreate already runs on the UI thread, so runOnUiThread runs the task right away
            // instead of queueing it.
            runOnUiThread(new DispatchRunnable(this, 7));
        } else {
            finish();
        }
    }
}
