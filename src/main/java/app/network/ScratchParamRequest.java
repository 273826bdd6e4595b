/*
 * A JsonBodyRequest that sends the same URL, body and handlers as its superclass. It adds one
 * extra header whose name is the class-wide paramKey and whose value is the paramValue given per
 * instance.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import http.JsonBodyRequest;

/**
 * Request that adds one fixed key with the value given at construction.
 */
public final class ScratchParamRequest extends JsonBodyRequest {
    public static final String paramKey;
    public final String paramValue;

    static {
        // Fills paramKey once at class load by XORing each character with a key picked by its
        // position modulo 7, then passing the array through a_2.g.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char current = chars[index];
                    int mod = position % 7;
                    chars[index] = (char) (current ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 84 : 93 : 62 : 55 : 95 : 74 : 108));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        paramKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ScratchParamRequest(String url, JSONObject requestBody, SessionResponseHandler responseHandler,
                               ErrorListenerAdapter options, String paramValue) {
        super(url, requestBody, responseHandler, options);
        this.paramValue = paramValue;
    }

    @Override
    public final Map extraHeaders() {
        // A fresh map is built on each call, so changing the returned map does not affect other
        // requests or later calls.
        HashMap params = new HashMap<>();
        params.put(paramKey, paramValue);
        return params;
    }
}
