/*
 * Keeps the SDK's two user settings, automatic event logging and auto event setup. Each is a
 * Setting with a default, a possibly null stored value and a timestamp. load reads both once from
 * the USER_SETTINGS preferences file after a context is set. saveSetting writes one back as a
 * small JSON object under its key. isEnabled prefers the stored value and falls back to the
 * default.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK's user settings: each is a flag with a default, and a fetched value with the time it was
 * fetched, kept in the SDK's SharedPreferences.
 */
public final class SettingsStore {
    public static final SettingsStore INSTANCE = new SettingsStore();
    public static final AtomicBoolean isFetching = new AtomicBoolean(false);
    public static final Setting eventSetting = new Setting(true, "com.facebook.sdk.AutoLogAppEventsEnabled");
    public static final Setting autoSetupSetting = new Setting(false, "auto_event_setup_enabled");
    /**
     * Same object as autoSetupSetting, so a change to one is a change to the other.
     */
    public static final Setting featureSetting = autoSetupSetting;
    private boolean loaded;

    public static final class Setting {
        public final boolean defaultValue;
        public final String key;
        /**
         * Null until a value is loaded or set, and isEnabled uses defaultValue while it is null.
         */
        public Boolean value;
        public long lastUpdated;

        public Setting(boolean defaultValue, String key) {
            this.defaultValue = defaultValue;
            this.key = key;
        }

        public boolean isEnabled() {
            return value == null ? defaultValue : value;
        }
    }

    public void saveSetting(Setting setting) {
        try {
            JSONObject json = new JSONObject();
            // The stored shape is a JSON object with "value" and "last_timestamp", which is the
            // shape load parses back.
            json.put("value", setting.value);
            json.put("last_timestamp", setting.lastUpdated);
            SdkConfig.getContext().getSharedPreferences("com.facebook.sdk.USER_SETTINGS", Context.MODE_PRIVATE)
                    .edit().putString(setting.key, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the stored settings once; with no stored auto setup flag, fetches it in the background. */
    public synchronized void load() {
        // Returns without marking the store loaded when there is no context yet, so a call after
        // the context arrives still reads the stored settings.
        if (loaded || SdkConfig.getContext() == null) {
            return;
        }
        loaded = true;
        SharedPreferences prefs = SdkConfig.getContext().getSharedPreferences("com.facebook.sdk.USER_SETTINGS", Context.MODE_PRIVATE);
        for (Setting setting : new Setting[]{eventSetting, autoSetupSetting}) {
            String stored = prefs.getString(setting.key, null);
            if (stored != null) {
                try {
                    JSONObject json = new JSONObject(stored);
                    // A stored object without "value" leaves the setting null so its default
                    // applies. A missing "last_timestamp" throws, and the exception is rethrown as
                    // IllegalStateException.
                    setting.value = json.has("value") ? json.getBoolean("value") : null;
                    setting.lastUpdated = json.getLong("last_timestamp");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // compareAndSet lets only the first caller that sees a null auto setup value start the
        // background fetch while the flag stays set.
        if (autoSetupSetting.value == null && isFetching.compareAndSet(false, true)) {
            SdkConfig.executor().execute(new AutoEventSetupTask(System.currentTimeMillis()));
        }
    }
}
