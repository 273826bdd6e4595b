/*
 * Opens an AdGate Media offer wall for the user passed in the launch intent. onCreate shows a
 * progress dialog, initializes the SDK and loads the wall for the wall_code parameter with the
 * user as sub id s2. On success showOfferWall hides the dialog and shows the wall, and the
 * callback it passes posts an ActivityTask of kind 0 that finishes this screen on the UI thread.
 * Load failures go to an OfferWallFailureHandler.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import app.dalvavia.com.helper.BaseActivity;

import com.adgatemedia.sdk.classes.AdGateMedia;

import java.util.HashMap;

import app.offerwall.OfferWallFailureHandler;
import referral.ScreenUtils;

public class adgatemedia extends BaseActivity {
    public ProgressDialog dialog;
    public AdGateMedia adGateMedia;

    /**
     * Requires dialog and adGateMedia to be set; onCreate assigns both before starting the load
     * whose success calls this method.
     */
    public static void showOfferWall(adgatemedia activity) {
        activity.dialog.dismiss();
        activity.adGateMedia.showOfferWall(activity,
                () -> activity.runOnUiThread(new ActivityTask(activity, 0)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        HashMap<String, String> data = ScreenUtils.parseParams(intent);
        String user = intent.getStringExtra("user");
        if (data != null && user != null) {
            dialog = ScreenUtils.createProgressDialog(this);
            dialog.show();
            HashMap<String, String> subIds = new HashMap<>();
            subIds.put("s2", user);
            AdGateMedia.initializeSdk(this);
            // The same instance is kept in adGateMedia so showOfferWall can reuse it after
            // loading.
            adGateMedia = AdGateMedia.getInstance();
            adGateMedia.loadOfferWall(this, data.get("wall_code"), user, subIds,
                    () -> showOfferWall(this), new OfferWallFailureHandler(this));
        } else {
            finish();
        }
    }

}
