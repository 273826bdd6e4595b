/*
 * Receives the result of the profile load request. An item fills the avatar, name, email, phone
 * and country views and wires the phone field and one more view to click routers. An error closes
 * the loading dialog and then either offers a retry or shows the message.
 */
package app.listeners;

import app.dalvavia.com.R;
import android.view.View;
import android.widget.Toast;

import app.dalvavia.com.account.Profile;
import referral.ScreenUtils;
import callbacks.ApiCallbackAdapter;
import listeners.ClickRouter;
import listeners.NavClickRouter;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import unnamed.RetryAction;

public final class ProfileRequestCallback extends ApiCallbackAdapter
{
    public final Profile profile;
    
    public ProfileRequestCallback(final Profile profile) {
        this.profile = profile;
    }
    
    @Override
    public final void onError(final int code, final String message) {
        final Profile profile = this.profile;
        profile.loadingDialog.dismiss();
        // Code -9 brings up the retry dialog through showRetryDialog, which receives the current
        // retryDialog and a RetryAction holding this callback with kind 3. Any other code only
        // shows the message in a toast.
        if (code == -9) {
            profile.retryDialog = ScreenUtils.showRetryDialog(profile.retryDialog, profile, new RetryAction(this, 3));
        }
        else {
            Toast.makeText(profile, message, Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public final void onItem(final HashMap<String, String> value) {
        final Profile profile = this.profile;
        profile.loadingDialog.dismiss();
        final com.squareup.picasso.RequestCreator avatarRequest = Picasso.get().load(value.get("avatar"));
        // default_avatar shows while the image loads, and ic_user shows if loading fails.
        avatarRequest.placeholder(R.drawable.default_avatar);
        avatarRequest.error(R.drawable.ic_user);
        avatarRequest.into(profile.avatarImage);
        profile.nameInput.setText(value.get("name"));
        profile.emailInput.setText(value.get("email"));
        // The phone field shows the "code" entry and the country text the "cc" entry; a missing
        // key gives null from the map.
        profile.phoneInput.setText(value.get("code"));
        profile.countryText.setText(value.get("cc"));
        // ClickRouter kind 5 holds this callback and handles taps on the phone field.
        profile.phoneInput.setOnClickListener(new ClickRouter(this, 5));
        final String inviter = value.get("inv");
        // A missing "inv" or the value "-none-" means nothing to show. In that case the profile_save_name
        // view gets a click handler instead.
        if (inviter != null && !inviter.equals("-none-")) {
            profile.hintText.setText(inviter);
            profile.hintText.setVisibility(View.VISIBLE);
            profile.statusLayout.setVisibility(View.GONE);
        }
        else {
            profile.findViewById(R.id.profile_save_name).setOnClickListener(new NavClickRouter(this, 7));
        }
    }
}
