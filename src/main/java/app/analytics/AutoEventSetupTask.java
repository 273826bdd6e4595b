/*
 * Refreshes the stored auto-event-setup flag on a background thread. When the event setting is
 * enabled and the fetched app settings allow it, the task reads the advertiser ID and asks the
 * Graph API "app" node for the auto_event_setup_enabled field. It then saves the answer with this
 * task's timestamp. Whether or not a request is made, it clears SettingsStore.isFetching at the
 * end so another fetch can start.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.internal.FetchedAppSettingsManager;

import safety.SafeCall;

import org.json.JSONObject;

public final class AutoEventSetupTask implements Runnable {
    public final long timestamp;

    public AutoEventSetupTask(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // If SafeCall has blocked SettingsStore, the task returns at once and leaves isFetching as
        // it was.
        if (SafeCall.isBlocked(SettingsStore.class))
            return;
        try {
            if (SettingsStore.eventSetting.isEnabled()) {
                com.facebook.internal.FetchedAppSettings settings = FetchedAppSettingsManager.f(SdkConfig.getAppId(), false);
                // Without fetched settings, or when their j flag is false, no request is sent, but
                // the fetching flag is still cleared below.
                if (settings != null && settings.j) {
                    Context context = SdkConfig.getContext();
                    com.facebook.internal.AttributionIdentifiers defaults = com.facebook.internal.AttributionIdentifiers.f;
                    com.facebook.internal.AttributionIdentifiers identifiers = com.facebook.internal.AttributionIdentifiers.a_3.a(context);
                    String advertiserID =
                            (identifiers != null && identifiers.a() != null)
                                    ? identifiers.a()
                                    : null;
                    // No request is sent without an advertiser ID, because the Graph query is
                    // keyed by it.
                    if (advertiserID != null) {
                        Bundle parameters = new Bundle();
                        parameters.putString("advertiser_id", advertiserID);
                        parameters.putString("fields", "auto_event_setup_enabled");
                        GraphRequest request = GraphRequest.c.g(null, "app", null);
                        request.d = parameters;
                        JSONObject jsonObject = request.c().b;
                        // A null JSON body leaves the stored setting untouched.
                        if (jsonObject != null) {
                            SettingsStore.Setting setting = SettingsStore.autoSetupSetting;
                            // A reply without the field stores false, and lastUpdated takes the
                            // time given to the constructor rather than the time of the reply.
                            setting.value = jsonObject.optBoolean("auto_event_setup_enabled", false);
                            setting.lastUpdated = timestamp;
                            SettingsStore.INSTANCE.saveSetting(setting);
                        }
                    }
                }
            }
            SettingsStore.isFetching.set(false);

        } catch (Throwable th) {
            // Any throwable, including one from the Graph call, goes to SafeCall, and isFetching
            // is not reset on this path.
            SafeCall.handleThrowable(SettingsStore.class, th);
        }
    }
}
