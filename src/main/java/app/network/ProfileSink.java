package app.network;

import android.content.Context;

/** Holds where a reply that stores two secrets goes (ProfileResponseHandler). */
public final class ProfileSink {
    public final Context context;
    public final ApiCallback callback;

    public ProfileSink(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
