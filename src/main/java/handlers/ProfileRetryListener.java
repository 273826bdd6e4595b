package handlers;

import app.dalvavia.com.account.Profile;
import referral.ScreenUtils;

/** The retry of a profile update: it sends the same value again. */
public final class ProfileRetryListener implements ScreenUtils.Action {
    public final Profile profile;
    public final String value;
    public final int kind;

    public ProfileRetryListener(Profile profile, String value, int kind) {
        this.profile = profile;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void confirm() {
        profile.retryDialog.dismiss();
        profile.submitUpdate(value);
    }
}
