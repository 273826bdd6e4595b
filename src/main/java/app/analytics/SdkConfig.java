package app.analytics;

import android.content.Context;

/**
 * The SDK's application id and context, set by whatever starts the SDK.
 */
public final class SdkConfig {
    public static volatile Context context;
    public static volatile String appId;

    private SdkConfig() {
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }
}
