package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.dalvavia.com.account.Settings;


public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final KeyEvent.Callback target;

    public SwitchToggleListener(final KeyEvent.Callback target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Action 0 saves the switch state under g_msg in the settings prefs; a Chip handles its own
        // change in the served material library, so any other action does nothing.
        switch (this.action) {
            case 0: {
                ((Settings) this.target).prefs.edit().putBoolean("g_msg", isChecked).apply();
                break;
            }
            default:
                break;
        }
    }
}
