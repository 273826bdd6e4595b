package app.analytics;

import android.content.Context;

import com.facebook.LoggingBehavior;

import java.util.HashSet;

/**
 * The SDK's application id and context, set by whatever starts the SDK.
 */
public final class SdkConfig {
    public static volatile Context context;
    public static volatile String appId;
    public static volatile boolean isDebugEnabled;
    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();

    private SdkConfig() {
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }
}
