package app.analytics;

/**
 * Whether the SDK may log app events on its own: the user setting, or its default.
 */
public final class SdkSettings {
    private SdkSettings() {
    }

    public static boolean isEnabled() {
        return SettingsStore.eventSetting.isEnabled();
    }
}
