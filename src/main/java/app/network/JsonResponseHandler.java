/*
 * Adapts a JSON response for a ContextActionHandler by passing one string field, named by
 * resultKey, to the handler's callback onSuccess. Any failure goes to a shared helper together
 * with that callback, and transport errors reach the callback's onError with code and message
 * unchanged.
 */
package app.network;

import org.json.JSONObject;

public final class JsonResponseHandler implements JsonParser {

    public final ContextActionHandler listener;

    public JsonResponseHandler(ContextActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        ContextActionHandler handler = listener;
        try {
            // An absent field throws JSONException, and so does any exception raised inside
            // onSuccess; both land in the catch below.
            handler.callback.onSuccess(response.getString(resultKey));
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), handler.callback, 0);

        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        listener.callback.onError(errorCode, errorMessage);
    }

    public static final String resultKey;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        if (length <= 1 || length > i) {
            do {
                int j = i;
                while (true) {
                    char c = chars[i];
                    chars[i] = (char) (c ^ (j % 7 != 0 ? j % 7 != 1 ? j % 7 != 2 ? j % 7 != 3 ? j % 7 != 4 ? j % 7 != 5 ? 42 : 99 : 45 : 59 : 121 : 74 : 14));
                    j++;
                    if (length != 0) {
                        break;
                    }
                    i = length;
                }
                i = j;
            } while (length > i);
        }
        resultKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }
}
