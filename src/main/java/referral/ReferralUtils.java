package referral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import java.util.HashMap;

/** Shared helpers of the SDK offer screens. */
public final class ReferralUtils {
    /** The offer's settings that OSdk hands over under "info". */
    @SuppressWarnings("unchecked")
    public static HashMap<String, String> parseParams(Intent intent) {
        return (HashMap<String, String>) intent.getSerializableExtra("info");
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showBlockedNotice(Activity activity, String message, boolean finish) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (finish) {
                        activity.finish();
                    }
                })
                .show();
    }
}
