// Stand-in: the Facebook sign-in's event logger (not served); b is the app-events logger it writes through.
package com.facebook.login;

import android.content.Context;

public final class LoginLogger {
    public final com.facebook.appevents.InternalAppEventsLogger b;

    public LoginLogger(Context context, String applicationId) {
        b = new com.facebook.appevents.InternalAppEventsLogger(context, applicationId);
    }
}
