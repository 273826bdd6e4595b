/*
 * Positive-button handler of the storage-permission rationale dialog; it requests read and write
 * external storage for the Profile activity.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.dalvavia.com.account.Profile;

public final class PermissionRequestListener implements DialogInterface.OnClickListener
{
    public final Profile profile;
    
    public PermissionRequestListener(final Profile profile) {
        this.profile = profile;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final Profile profile = this.profile;
        // Request code 131 matches the direct request in ProfileClickListener, so both paths
        // report back with the same code.
        ActivityCompat.requestPermissions(profile, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 131);
    }
}
