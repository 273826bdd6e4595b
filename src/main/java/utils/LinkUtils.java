package utils;

import android.net.Uri;

/**
 * Finds the package an action link points at: the id of a store link, or the host of an
 * android-app:// link.
 */
public final class LinkUtils {

    public static String getPackageName(String link) {
        Uri uri = Uri.parse(link);
        if ("android-app".equals(uri.getScheme())) {
            return uri.getHost();
        }
        return uri.isHierarchical() ? uri.getQueryParameter("id") : null;
    }
}
