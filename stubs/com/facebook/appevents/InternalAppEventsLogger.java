/* Stand-in: the Facebook app events logger (no events are sent; each is written to the log). */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class InternalAppEventsLogger {
    public final Context a;
    public final String b;

    public InternalAppEventsLogger(Context context, String applicationId) {
        a = context;
        b = applicationId;
    }

    public void f(String eventName, Bundle parameters) {
        Log.d("AppEvents", eventName + " " + parameters);
    }

    public void d(Bundle parameters, String eventName) {
        f(eventName, parameters);
    }

    public void a(Bundle parameters, String eventName) {
        f(eventName, parameters);
    }
}
