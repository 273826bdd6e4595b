package app.network;

import android.content.Context;

/** Holds where a reply that stores two secrets goes (PrefsSaveHandler). */
public final class PrefsHolder {
    public final Context context;
    public final ApiCallback callback;

    public PrefsHolder(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
