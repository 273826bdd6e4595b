/* Stand-in: the Facebook SDK's logger (not served): e.b writes a line when its behaviour is enabled. */
package com.facebook.internal;

import android.util.Log;

import com.facebook.LoggingBehavior;

import app.analytics.SdkConfig;

public final class Logger {
    public static final a_2 e = new a_2();

    public static final class a_2 {
        public void b(LoggingBehavior behavior, String tag, String string) {
            if (SdkConfig.loggingBehaviors.contains(behavior)) {
                Log.d("FacebookSDK." + tag, string);
            }
        }
    }
}
