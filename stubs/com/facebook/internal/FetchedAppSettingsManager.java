/*
 * Stand-in: the Facebook SDK's app settings cache. The settings come from the Graph API server,
 * which can't be had here, so none are ever fetched.
 */
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    public static final FetchedAppSettingsManager a = new FetchedAppSettingsManager();

    private FetchedAppSettingsManager() {
    }

    public static FetchedAppSettings f(String applicationId, boolean forceRequery) {
        return null;
    }
}
