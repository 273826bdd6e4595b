/*
 * Opens the Adjoe offerwall for the user in the launch intent. onCreate builds params from the
 * placement parameter and initializes Adjoe with the sdk_hash parameter and the user id. Only
 * after initialisation finishes does it register an offerwall listener and start the offerwall
 * intent. The progress dialog stays up until the offerwall opens or closes or an error occurs.
 * Closing, a failure to get or start the intent, and an initialisation error each finish this
 * screen, the two failures with a toast.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.dalvavia.com.helper.BaseActivity;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeInitialisationListener;
import io.adjoe.sdk.AdjoeOfferwallListener;
import io.adjoe.sdk.AdjoeParams;

import java.util.HashMap;

import referral.ScreenUtils;

public class adjoe extends BaseActivity {
    public ProgressDialog dialog;
    /**
     * Kept in a field because the same params go into the init options and again into
     * getOfferwallIntent.
     */
    public AdjoeParams params;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        HashMap<String, String> data = ScreenUtils.parseParams(intent);
        String user = intent.getStringExtra("user");
        if (data != null && user != null) {
            dialog = ScreenUtils.createProgressDialog(this);
            dialog.show();
            params = new AdjoeParams.Builder()
                    .setPlacement(data.get("placement"))
                    .build();

            Adjoe.Options options = new Adjoe.Options().setUserId(user).setParams(params);
            Adjoe.init(this, data.get("sdk_hash"), options, new AdjoeInitialisationListener() {
                @Override
                public void onInitialisationFinished() {
                    // The listener is registered before the offerwall activity starts, so both
                    // callbacks are in place when it opens.
                    Adjoe.setOfferwallListener(new AdjoeOfferwallListener() {
                        @Override
                        public void onOfferwallOpened(String errorMessage) {
                            // Opening only hides the dialog; this screen stays underneath until
                            // onOfferwallClosed finishes it.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onOfferwallClosed(String message) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            finish();
                        }
                    });

                    // Any exception from getting or starting the intent is toasted with its
                    // message, and the screen finishes.
                    try {
                        Intent offerIntent = Adjoe.getOfferwallIntent(adjoe.this, params);
                        startActivity(offerIntent);
                    } catch (Exception e) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(adjoe.this, "Exception: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

                @Override
                public void onInitialisationError(Exception e) {
                    // The isShowing check keeps each dismiss from acting on an already hidden
                    // dialog, since several callbacks can dismiss it.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(adjoe.this, "InitialisationError: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                }
            });

        } else {
            finish();
        }
    }
}
