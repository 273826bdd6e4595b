/*
 * Dismiss listener for the usage-access tip: however the tip closes, it opens the system screen
 * where the user grants usage access.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

/**
 * When the usage-access tip closes, the system page that grants usage access opens.
 */
public final class PermissionTipDismissListener implements DialogInterface.OnDismissListener {
    public final YoumiTaskDetailActivity activity;

    public PermissionTipDismissListener(YoumiTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A device without that settings screen throws here. The exception is caught and printed,
        // so dismissing the tip does not crash the activity.
        try {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
