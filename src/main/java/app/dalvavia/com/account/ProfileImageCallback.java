/*
 * Receives an image URL for the avatar. Picasso shows splash_bg while it loads and ic_user if it
 * fails, and the dialog closes once the load has been handed to Picasso. An error closes the
 * dialog and shows the message as a toast.
 */
package app.dalvavia.com.account;

import android.widget.Toast;

import app.dalvavia.com.R;

import callbacks.ApiCallbackAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ProfileImageCallback extends ApiCallbackAdapter {
    public final Profile profile;

    @Override
    public void onSuccess(String value) {
        RequestCreator request = Picasso.get().load(value);
        request.placeholder(R.drawable.splash_bg);
        request.error(R.drawable.ic_user);
        request.into(profile.avatarImage);
        profile.loadingDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String message) {
        profile.loadingDialog.dismiss();
        Toast.makeText(profile, message, Toast.LENGTH_LONG).show();
    }

    public ProfileImageCallback(Profile profile) {
        this.profile = profile;
    }
}
