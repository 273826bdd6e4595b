package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.referral.CacheStore;

public final class UiUtils {
    /** Opens the link that waited for the app to be ready, once. */
    public static void openPending(Activity activity, String url) {
        CacheStore.pendingUrl = null;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
