package unnamed;

import app.dalvavia.com.account.Profile;
import app.listeners.ProfileRequestCallback;
import app.network.ServerConfig;

import network.ProfileLoadRequest;

import referral.ReferralUtils;

/** The retry button of a failed load; kind 3 loads the profile again (ProfileRequestCallback). */
public final class RetryAction implements ReferralUtils.Action {
    public final Object target;
    public final int kind;

    public RetryAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void confirm() {
        Profile profile = ((ProfileRequestCallback) target).profile;
        profile.retryDialog.dismiss();
        profile.loadingDialog.show();
        ServerConfig.loadConfig(profile, new ProfileLoadRequest(profile, new ProfileRequestCallback(profile)));
    }
}
