package app.listeners;

import android.widget.CompoundButton;

import app.dalvavia.com.account.Settings;

/**
 * Saves the state of a switch on the Settings screen as a boolean in its preferences.
 */
public final class LocalMessageToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final Settings settings;

    public LocalMessageToggleListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Stored under l_msg with apply(), which writes to disk in the background and does not
        // report failure.
        this.settings.prefs.edit().putBoolean("l_msg", isChecked).apply();
    }

}
