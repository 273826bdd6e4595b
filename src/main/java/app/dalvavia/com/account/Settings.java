/*
 * Builds the settings screen from the default SharedPreferences, giving each control its starting
 * state from a key before its listener is attached, so restoring a state doesn't fire the toggle
 * listeners. Each control hands its changes to a listener chosen by kind. ReferralCallback
 * recreates the activity after a language choice, which rereads all prefs.
 */
package app.dalvavia.com.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.LocalMessageToggleListener;
import app.listeners.NotificationToggleListener;
import app.listeners.SettingsClickListener;
import app.listeners.SwitchToggleListener;
import app.listeners.ViewClickListener;
import listeners.ActionClickListener;
import listeners.ClickRouter;
import listeners.NavigationClickListener;
import referral.ScreenUtils;

/**
 * Settings: the notification topic, local and global messages, hardware acceleration, the image
 * cache and the language. Values live in the default prefs; closing answers 9.
 */
public class Settings extends BaseAppCompat {
    /**
     * Both names hold the same default SharedPreferences instance.
     */
    public SharedPreferences prefs, preferences;
    public View hwOnButton, hwOffButton;
    public CompoundButton notificationSwitch;
    public boolean updating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        prefs = preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        hwOnButton = findViewById(R.id.set_hw_on);
        hwOffButton = findViewById(R.id.set_hw_off);
        // "is_hw" defaults to true; the two buttons get paired backgrounds, e.g. true gives row_gd
        // on the on button and dwrk on the off button.
        boolean hw = prefs.getBoolean("is_hw", true);
        hwOnButton.setBackgroundResource(hw ? R.drawable.row_gd : R.drawable.hw_on_off);
        hwOffButton.setBackgroundResource(hw ? R.drawable.dwrk : R.drawable.hw_off_on);
        hwOnButton.setOnClickListener(new ViewClickListener(this, 4));
        hwOffButton.setOnClickListener(new ActionClickListener(this, 6));
        notificationSwitch = findViewById(R.id.set_notif);
        // "p_msgs" is stored as an int and only 1 counts as on; the default of 1 means a fresh
        // install starts checked.
        notificationSwitch.setChecked(prefs.getInt("p_msgs", 1) == 1);
        // Attached after setChecked, so restoring the stored value doesn't fire it.
        notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));
        CompoundButton local = findViewById(R.id.set_local);
        // "l_msg" and "g_msg" both default to true.
        local.setChecked(prefs.getBoolean("l_msg", true));
        local.setOnCheckedChangeListener(new LocalMessageToggleListener(this));
        CompoundButton global = findViewById(R.id.set_global);
        global.setChecked(prefs.getBoolean("g_msg", true));
        global.setOnCheckedChangeListener(new SwitchToggleListener(this, 0));
        findViewById(R.id.set_cache).setOnClickListener(new NavigationClickListener(this, 7));
        findViewById(R.id.set_lang).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.set_back).setOnClickListener(new ClickRouter(this, 7));
    }

    /** The language dialog's answer: the screen is built again in the stored language. */
    public static final class ReferralCallback implements ScreenUtils.Callback {
        public final Settings settings;

        public ReferralCallback(Settings settings) {
            this.settings = settings;
        }

        @Override
        public void onDone() {
            // recreate rebuilds the activity, so onCreate runs again and rereads every stored
            // value.
            settings.recreate();
        }
    }
}
