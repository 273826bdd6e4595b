/*
 * Builds a JSON-body request that also sends a token as a request parameter, stored under a fixed
 * key set up once when the class loads. The constructor passes the URL, body, listener and
 * callback to JsonBodyRequest and keeps the token. getParams reads the token back whenever the
 * parent request asks for parameters.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import integrity.MultiCallback;
import http.JsonBodyRequest;

public final class AuthenticatedJsonRequest extends JsonBodyRequest {

    public static final String AUTH_KEY;
    public final String token;

    static {
        // Decodes the masked key string.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mod = index % 7;
            chars[index] = (char) (chars[index] ^ (mod == 0 ? 118 : mod == 1 ? 28 : mod == 2 ? 18 : mod == 3 ? 23
                    : mod == 4 ? 111 : mod == 5 ? 93 : 6));
            index++;
        } while (index < chars.length);
        AUTH_KEY = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public AuthenticatedJsonRequest(String url, JSONObject body, ResponseDecryptor listener, MultiCallback callback, String token) {
        super(url, body, listener, callback);
        this.token = token;
    }

    @Override
    public final Map getParams() {
        // A new map is built on each call. A null token gives an empty map rather than an entry
        // with a null value.
        Map params = new HashMap();
        String value = this.token;
        if (value != null) {
            params.put(AUTH_KEY, value);
        }
        return params;
    }
}
