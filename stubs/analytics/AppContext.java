/* Stand-in: the Facebook SDK's application context accessor (not served): hands on to app.analytics.SdkConfig. */
package analytics;

import android.content.Context;

import app.analytics.SdkConfig;

public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return SdkConfig.getContext();
    }
}
