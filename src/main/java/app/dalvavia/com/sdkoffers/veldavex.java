/*
 * Opens the VeldaVex offer wall for one user. The starting intent supplies "app_id", "app_secret"
 * and a user id, and these are stored in the shared OfferToroSettings instance before the SDK
 * object is set up. A WallListener then drives the rest of the flow. On success it dismisses the
 * progress dialog and starts VeldaVexWallActivity. On an error it reports the message through
 * ParamTask and closes, and when the wall is closed this activity closes too. Any exception during
 * setup is shown as a toast and ends the activity. onDestroy drops the listener and SDK
 * references.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.dalvavia.com.helper.BaseActivity;
import app.dalvavia.com.offers.Offers;

import app.tasks.ParamTask;

import referral.ScreenUtils;

import com.veldavex.sdk.model.enums.MonetizationToolEnum;
import com.veldavex.sdk.sdk.OffersInit;
import com.veldavex.sdk.ui.activity.VeldaVexWallActivity;

import settings.OfferToroSettings;

import listener.WallListener;

import java.util.HashMap;

public class veldavex extends BaseActivity {
    public static final int DEFAULT_VALUE = MODE_PRIVATE;
    public ProgressDialog progressDialog;
    public OffersInit offersInit;
    public WallListener wallListener;

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        HashMap<String, String> parameters = ScreenUtils.parseParams(intent);
        String userId = intent.getStringExtra("user");
        if (parameters != null && userId != null) {
            progressDialog = ScreenUtils.createProgressDialog(this);
            progressDialog.show();
            try {
                OfferToroSettings conf = OfferToroSettings.getInstance();
                String appId = parameters.get("app_id");
                String appSecret = parameters.get("app_secret");
                // Values go into the process-wide settings singleton because onSuccess reads them
                // back from there rather than from these locals.
                conf.appId = appId;
                conf.appSecret = appSecret;
                conf.userId = userId;
                offersInit = OffersInit.b();
                wallListener = new WallListener() {
                    @Override
                    public void onSuccess () {
                        // The dialog is dismissed only while it is still showing, so a second
                        // callback does not dismiss it twice.
                        if (progressDialog.isShowing ()) {
                            progressDialog.dismiss ();
                        }
                        OffersInit init = offersInit;
                        OfferToroSettings current = OfferToroSettings.getInstance();
                        // The wall is only opened once app id, secret and user are all set
                        if (current.appId != null && current.appSecret != null && current.userId != null) {
                            MonetizationToolEnum tool = MonetizationToolEnum.SDK_WALL;
                            init.b_4 = tool;
                            init.c(OffersInit.OfferWallEnum.OPENED, null);
                            // After the OPENED event is recorded, the SDK's error field decides
                            // whether the wall starts plainly or with an error message extra. Both
                            // paths open the same activity with the SDK_WALL tool.
                            if (init.c == OffersInit.OfferWallErr.NONE) {
                                Intent wallIntent = new Intent(veldavex.this, VeldaVexWallActivity.class);
                                wallIntent.putExtra("bundle_offer_type", tool);
                                startActivity(wallIntent);
                            } else {
                                Intent wallIntent = new Intent(veldavex.this, VeldaVexWallActivity.class);
                                wallIntent.putExtra("bundle_offer_type", tool);
                                wallIntent.putExtra("error_message",
                                        "Incorrect Monetization Tool Error! Please send us a message with Error code 111. ");
                                startActivity(wallIntent);
                            }
                        }
                        // This is set after every success, whether or not a wall was started, so
                        // Offers sees needsReload as true.
                        Offers.needsReload = true;
                    }

                    @Override
                    public void onError (String e) {
                        if (progressDialog.isShowing ()) {
                            progressDialog.dismiss ();
                        }
                        // String concatenation makes a null error appear as the text "null"
                        // instead of throwing.
                        String message = "" + e;
                        runOnUiThread(new ParamTask(veldavex.this, message, 2));
                        finish();
                    }

                    @Override
                    public void onClosed () {
                        finish();
                    }
                };
                offersInit.a(this);
                offersInit.a_5 = wallListener;
            } catch (Exception e) {
                String message = "" + e.getMessage();
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                finish();
            }
        }
        else {
            // Missing parameters or a missing user id end the activity without showing anything.
            finish();
        }
    }

    @Override
    public final void onDestroy () {
        // Clearing both fields drops this activity's references to the listener and the SDK object
        // before the base class finishes destruction.
        wallListener = null;
        offersInit = null;
        super.onDestroy();
    }
}
