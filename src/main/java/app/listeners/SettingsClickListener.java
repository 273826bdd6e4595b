package app.listeners;

import android.view.View;

import app.dalvavia.com.account.Settings;

import referral.ScreenUtils;

/**
 * Runs one of two actions on the Settings screen; the action number picks which.
 */
public final class SettingsClickListener implements View.OnClickListener
{
    public final int action;
    public final Settings settings;


    public SettingsClickListener(final Settings settings, final int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void onClick(final View view) {

        switch (this.action) {
            // Action 0 closes the screen.
            case 0: {
                this.settings.finish();
                break;
            }
            // Any other action shows the referral dialog, which gets the screen's preferences and
            // a callback bound to the screen.
            default: {
                ScreenUtils.showDialog(this.settings, this.settings.prefs, new Settings.ReferralCallback(this.settings));
            }
        }
    }

}
