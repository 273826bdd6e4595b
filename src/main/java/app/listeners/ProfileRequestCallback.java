package app.listeners;

import android.widget.Toast;

import app.dalvavia.com.account.Profile;
import referral.ReferralUtils;
import callbacks.ApiCallbackAdapter;
import listeners.ClickRouter;
import listeners.NavClickRouter;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import unnamed.RetryAction;

/**
 * Fills the profile screen from the server's profile map.
 */
public final class ProfileRequestCallback extends ApiCallbackAdapter
{
    public final Profile profile;
    
    public ProfileRequestCallback(final Profile profile) {
        this.profile = profile;
    }
    
    @Override
    public final void onError(final int n, final String s) {
        final Profile profile = this.profile;
        profile.loadingDialog.dismiss();
        // Code -9 offers a retry dialog, passing the existing retryDialog to showRetryDialog.
        // Other codes show the message as a toast.
        if (n == -9) {
            profile.retryDialog = ReferralUtils.showRetryDialog(profile.retryDialog, profile, new RetryAction(this, 3));
        }
        else {
            Toast.makeText(profile, s, 1).show();
        }
    }
    
    @Override
    public final void onItem(final HashMap<String, String> value) {
        final Profile profile = this.profile;
        profile.loadingDialog.dismiss();
        // The avatar from the "avatar" key loads into avatarImage.
        final com.squareup.picasso.RequestCreator e = Picasso.get().load(value.get("avatar"));
        e.placeholder(2131230912);
        e.error(2131230999);
        e.into(profile.avatarImage);
        profile.nameInput.setText(value.get("name"));
        profile.emailInput.setText(value.get("email"));
        profile.phoneInput.setText(value.get("code"));
        profile.countryText.setText(value.get("cc"));
        profile.phoneInput.setOnClickListener(new ClickRouter(this, 5));
        final String s = value.get("inv");
        // A missing "inv" or the value "-none-" means nothing to show. In that case the 2131362921
        // view gets a click handler instead.
        if (s != null && !s.equals("-none-")) {
            profile.hintText.setText(s);
            // 0 is View.VISIBLE and 8 is View.GONE.
            profile.hintText.setVisibility(0);
            profile.statusLayout.setVisibility(8);
        }
        else {
            profile.findViewById(2131362921).setOnClickListener(new NavClickRouter(this, 7));
        }
    }
}
