// Stand-in: obfuscated name of the Facebook sign-in's event logger (not served); b is the app-events logger it writes through.
package com.facebook.login;

import android.content.Context;

public final class i {
    public final com.facebook.appevents.i b;

    public i(Context context, String applicationId) {
        b = new com.facebook.appevents.i(context, applicationId);
    }
}
