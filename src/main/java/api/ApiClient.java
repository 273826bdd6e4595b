/*
 * Gives every caller the same lazily built ApiService and supplies the server address, which is
 * read from the offer SDK's string resources on each baseUrl call.
 */
package api;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.YoumiOffersWallSdk;

/**
 * Reaches the offer server, whose address is the setting youmi_base_url.
 */
public final class ApiClient {
    private static ApiService service;

    public static String baseUrl() {
        return YoumiOffersWallSdk.getInstance().getString(R.string.youmi_base_url);
    }

    /**
     * Synchronized so two threads making the first call cannot build two services.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            service = new ApiService();
        }
        return service;
    }
}
