/*
 * Click handler for two Profile actions picked by kind. Kind 0 opens the system image picker once
 * storage permission is granted. When permission is missing, it first shows a rationale dialog or
 * requests the permission. Any other kind is the OK button of the save-confirmation dialog. It
 * closes that dialog, shows the loading dialog and loads the server config with a
 * ShareActionHandler built around a new ProfileSaveCallback.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dalvavia.com.account.Profile;
import app.dalvavia.com.account.ProfileSaveCallback;

import app.network.ShareActionHandler;
import app.network.ServerConfig;

public final class ProfileClickListener implements View.OnClickListener
{
    public final Profile profile;
    public final int kind;
    
    public ProfileClickListener(final Profile profile, final int kind) {
        this.kind = kind;
        this.profile = profile;
    }
    
    @Override
    public final void onClick(final View view) {
        final Profile profile = this.profile;
        switch (this.kind) {
            case 0: {
                // Runtime permissions start at API 23 (M); below that the permission is granted at
                // install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only write permission is checked, though read and write are both requested.
                    if (ContextCompat.checkSelfPermission(profile, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        final Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        profile.pickImageLauncher.launch(intent);
                    }
                    else if (ActivityCompat.shouldShowRequestPermissionRationale(profile, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // The OK button of this dialog runs PermissionRequestListener, which
                        // requests the same two permissions with code 131.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(profile);
                        builder.setTitle("Permission Needed").setMessage("Rationale").setPositiveButton(android.R.string.ok, new PermissionRequestListener(profile));
                        builder.create().show();
                    }
                    else {
                        // With no rationale to show, both permissions are requested at once with
                        // code 131.
                        ActivityCompat.requestPermissions(profile, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 131);
                    }
                }
                else {
                    final Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    profile.pickImageLauncher.launch(intent);
                }
                return;
            }
            default: {
                profile.progressDialog.dismiss();
                profile.loadingDialog.show();
                // A new callback is created on every click and passed, together with the profile,
                // into the ShareActionHandler.
                final ProfileSaveCallback saveCallback = new ProfileSaveCallback(profile);
                ServerConfig.loadConfig(profile, new ShareActionHandler(profile, saveCallback));
                return;
            }
        }
    }
}
