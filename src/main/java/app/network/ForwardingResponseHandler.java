/*
 * Adapts a ResponseCallback to the ApiCallback held by a ResultForwarder. A JSON reply is reduced
 * to one string field, read under the key built in the static block, and passed to onSuccess.
 * Errors pass through unchanged with their code and message. Both paths go through owner.callback,
 * so the owner's callback must be set before any reply arrives.
 */
package app.network;

import org.json.JSONObject;

public final class ForwardingResponseHandler implements ResponseCallback {
    public static final String messageKey;
    public final ResultForwarder owner;

    // Decodes the obfuscated lookup key at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int position = 0;
        if (length <= 1 || length > position) {
            do {
                int next = position;
                while (true) {
                    char value = chars[position];
                    int mod = next % 7;
                    // The mask for each char depends only on its index mod 7, so characters seven
                    // places apart share one mask.
                    chars[position] = (char) (value ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 23 : 37 : 103 : 69 : 88 : 97 : 65));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    position = length;
                }
                position = next;
            } while (length > position);
        }
        messageKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ForwardingResponseHandler(ResultForwarder owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.callback.onError(code, message);
    }

    @Override
    public final void onResponse(JSONObject object) {
        ResultForwarder owner = this.owner;
        try {
            // getString throws when the key is absent, so a reply without that field goes to the
            // catch block instead of onSuccess.
            owner.callback.onSuccess(object.getString(messageKey));
        } catch (Exception e) {
            ApiCallback callback = owner.callback;
            // Any failure, including a null object, hands the exception and the owner's callback
            // to this helper.
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), callback, 0);
        }
    }
}
