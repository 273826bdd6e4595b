package util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

import java.util.Locale;

import app.referral.CacheStore;

public final class UiUtils {
    /** Opens the link that waited for the app to be ready, once. */
    public static void openPending(Activity activity, String url) {
        CacheStore.pendingUrl = null;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Puts the language chosen in Settings (CacheStore.locale) on the screen, with its text direction. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Activity activity) {
        if (CacheStore.locale == null) return;
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(new Locale(CacheStore.locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
