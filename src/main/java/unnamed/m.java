package unnamed;

import android.content.Context;

import app.analytics.SdkConfig;

import java.io.File;

/**
 * The SDK's instrument reports on disk: each report is a file in the cache's "instrument" folder.
 */
public final class m {
    public static final m f = new m();

    private m() {
    }

    /** Deletes the report file of that name; false when there is none. */
    public boolean a(String name) {
        Context context = SdkConfig.getContext();
        if (context == null || name == null) {
            return false;
        }
        return new File(new File(context.getCacheDir(), "instrument"), name).delete();
    }
}
