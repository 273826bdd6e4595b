package app.network;

import android.content.Context;


import unnamed.UrlBuilder;

public final class OffersCallback implements ErrorListener {

    public static final String[] OFFER_KEYS;
    public final Context context;
    public final ApiCallback listener;

    public OffersCallback(Context context, ApiCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        int flag = PreferenceKeys.flag;
        if (errorCode == 1) {
            String baseUrl = ServerConfig.serverUrl + OFFER_KEYS[1];
            String configValue = ConfigStore.get(OFFER_KEYS[0]);
            String url = configValue != null
                    ? androidx.browser.browseractions.b_2.c(UrlBuilder.of(baseUrl), OFFER_KEYS[2], configValue)
                    : baseUrl;
            ApiClient.fetch(this.context, url,
                PreferenceKeys.getToken(context), new ItemListResponseHandler(this));
            if (flag == 0) return;
        }
        listener.onError(errorCode, errorMessage);
    }

    static {
        // Decodes the masked string table, segment by segment.
        String[] keys = new String[3];
        int count = 0;
        char segment = '\u0002';
        int offset = -1;
        while (true) {
            int start = offset + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, segment, "", start);
            int index = 0;
            do {
                int mod = index % 7;
                chars[index] = (char) (chars[index] ^ (mod == 0 ? 24 : mod == 1 ? 12 : mod == 2 ? 51 : mod == 3 ? 68
                        : (mod == 4 || mod == 5) ? 3 : 123));
                index++;
            } while (index < chars.length);
            keys[count++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            offset = start + segment;
            if (offset >= 23) break;
            segment = "".charAt(offset);
        }

        OFFER_KEYS = keys;
    }
}
