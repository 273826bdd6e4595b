/*
 * Opens the ironSource offer wall for an offer. With the offer's params and the "user" extra
 * present, the user id and an offer wall listener are set, then the SDK is initialised with the
 * offer's app_key for the offer wall unit only. The first availability shows the wall; closing the
 * wall finishes the screen.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import java.util.HashMap;

import app.dalvavia.com.helper.BaseActivity;
import app.dalvavia.com.offers.Offers;
import app.offerwall.CompositeCallback;
import referral.ScreenUtils;

/**
 * Starts ironSource for the offer's app_key and the "user" extra and shows its offer wall once
 * available; when none is, ActivityTask (kind 3) closes the screen.
 */
public class ironsrc_c extends BaseActivity {
    /**
     * Static and set to 1 just before init, so it is shared by every instance of this screen.
     */
    public static int status;
    public ProgressDialog dialog;
    public boolean offerwallShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        HashMap<String, String> data = ScreenUtils.parseParams(intent);
        String user = intent.getStringExtra("user");
        if (data != null && user != null) {
            dialog = ScreenUtils.createProgressDialog(this);
            dialog.show();
            IronSource.setUserId(user);
            // The listener is registered before init, so an availability report made during init
            // is not missed.
            IronSource.setOfferwallListener(new OfferwallListener() {
                @Override
                public void onOfferwallAvailable(boolean available) {
                    // Availability can be reported more than once; offerwallShown makes sure the
                    // wall opens only once. Any later report, or one saying the wall is
                    // unavailable, takes the else branch to ActivityTask kind 3.
                    if (available && !offerwallShown) {
                        offerwallShown = true;
                        dialog.dismiss();
                        IronSource.showOfferwall();
                        Offers.needsReload = true;
                    } else {
                        // The listener may be called off the main thread, so the task is posted
                        // with runOnUiThread.
                        runOnUiThread(new ActivityTask(ironsrc_c.this, 3));
                    }
                }

                @Override
                public void onOfferwallClosed() {
                    finish();
                }
            });
            status = 1;
            IronSource.init(this, data.get("app_key"), new CompositeCallback(0), IronSource.AD_UNIT.OFFERWALL);
        } else {
            finish();
        }
    }
}
