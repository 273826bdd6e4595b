package app.network;

import android.content.Context;

/** Loads the offer tabs of Offers once the config is ready. */
public final class OffersLoadTask implements ErrorListener {
    /** Masked (hidden): the request path. */
    public static String path;
    public final Context context;
    public final ApiCallback callback;

    public OffersLoadTask(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            ApiClient.fetch(context, ServerConfig.serverUrl + path, PreferenceKeys.getToken(context), new OfferListHandler(this));
            return;
        }
        callback.onError(code, message);
    }
}
