package app.analytics;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.LoggingBehavior;

import java.util.HashSet;
import java.util.concurrent.Executor;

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

    /** Where the SDK runs its background work. */
    public static Executor executor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
