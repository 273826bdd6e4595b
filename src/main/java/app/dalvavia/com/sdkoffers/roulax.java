/*
 * Opens an RXSDK-backed offer screen. It reads launch parameters and a user id from the starting
 * intent, and it leaves at once if either is missing. When the shared preference flag "rlx" is
 * set, it shows a progress dialog and initialises the SDK with the "app_id" parameter, and
 * RoulaxInitCallback receives the outcome. Otherwise it first launches the Privacy activity with
 * the bundled policy page, and PrivacyResult handles what comes back.
 */
package app.dalvavia.com.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.dalvavia.com.Home;
import app.dalvavia.com.helper.BaseAppCompat;
import app.dalvavia.com.helper.Privacy;

import app.tasks.ParamTask;

import referral.ScreenUtils;

import com.alrebex.RXSDK;

import java.util.HashMap;

public class roulax extends BaseAppCompat {
    public static final int DEFAULT_VALUE = MODE_PRIVATE;
    public HashMap<String, String> params;
    public String userId;
    public ProgressDialog progressDialog;

    /**
     * Posts a ParamTask carrying the message and code 1 to the UI thread, so callers running off
     * the main thread can use it.
     */
    public static void showMessage (roulax activity, String message) {
        activity.runOnUiThread(new ParamTask(activity, message, 1));
    }

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        params = ScreenUtils.parseParams(intent);
        userId = intent.getStringExtra("user");
        if (params != null && userId != null) {
            progressDialog = ScreenUtils.createProgressDialog(this);
            SharedPreferences preferences = Home.preferences;
            if (preferences.getBoolean("rlx", false)) {
                progressDialog.show();
                RXSDK.INSTANCE.init(params.get("app_id"), new RoulaxInitCallback(this));
            }
            else {
                // Privacy policy has to be accepted before the SDK is initialised
                ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PrivacyResult(this));
                Intent intentPrivacy = new Intent(this, Privacy.class);
                intentPrivacy.putExtra("title", "Privacy Policy");
                intentPrivacy.putExtra("url", "file:///android_asset/roulax_privacy.html");
                launcher.launch(intentPrivacy);
            }
        }
        else {
            // Without parameters or a user id there is nothing to initialise, so the activity
            // closes straight away.
            finish();
        }
    }
}
