/*
 * Shows a Unity Ads placement for an offer. With the offer's params and the "user" extra present,
 * Unity Ads is initialised with the offer's game_id; on success DispatchRunnable kind 1 runs on
 * the UI thread, while a failed init, like a failed load in loadOffers, goes through fail.
 * loadOffers loads the saved placement, shows it, flags Offers for reloading and finishes.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;

import app.dalvavia.com.helper.BaseActivity;
import app.dalvavia.com.offers.Offers;
import app.handlers.DispatchRunnable;
import referral.ScreenUtils;

/**
 * Starts Unity Ads for the offer's game_id, then (DispatchRunnable kind 1) loads and shows its
 * placement; a failure is shown and the screen closes.
 */
public class unityads extends BaseActivity {
    public ProgressDialog dialog;
    /**
     * Saved from the params in onCreate because loadOffers runs later and reads it from here.
     */
    public String placement;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        HashMap<String, String> data = ScreenUtils.parseParams(intent);
        String user = intent.getStringExtra("user");
        if (data != null && user != null) {
            dialog = ScreenUtils.createProgressDialog(this);
            dialog.show();
            placement = data.get("placement");
            // The third argument is test mode, and it is turned off here.
            UnityAds.initialize(this, data.get("game_id"), false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    // Posted with runOnUiThread because the init callback may arrive off the main
                    // thread.
                    runOnUiThread(new DispatchRunnable(unityads.this, 1));
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    fail(message);
                }
            });
        } else {
            finish();
        }
    }

    public final void loadOffers() {
        UnityAds.load(placement, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                dialog.dismiss();
                // The screen finishes straight after asking Unity Ads to show the ad, without
                // waiting for it to end.
                UnityAds.show(unityads.this, placementId);
                Offers.needsReload = true;
                finish();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                fail(message);
            }
        });
    }

    /**
     * Shared by the init and load failures: it closes the progress dialog, shows the SDK's message
     * and closes the screen, so no failure leaves a dialog open.
     */
    private void fail(String message) {
        dialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }
}
