/*
 * A JSON-body request for a signed-in user that adds one form parameter: a token from
 * Util.getToken for the session's user id, sent under paramKey. Success goes to a Volley listener
 * and failure to a MultiCallback, both passed unchanged to JsonBodyRequest.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;

import integrity.MultiCallback;
import http.JsonBodyRequest;

public final class SignedRequest extends JsonBodyRequest {

    public final SignedInUser user;

    public SignedRequest(SignedInUser user, String tag, JSONObject jsonRequest, Response.Listener<JSONObject> handler, MultiCallback errorListener){
        super(tag, jsonRequest, handler, errorListener);
        this.user = user;
    }

    @Override
    public final Map getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // user and its session must be non-null when params are requested, or this throws
        // NullPointerException; the token is recomputed on every call.
        String hash = Util.getToken(user.session.userId);
        params.put(paramKey, hash);
        return params;
    }

    public static final String paramKey;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        if (length <= 1 || length > i) {
            do {
                int j = i;
                while (true) {
                    char c = chars[i];
                    chars[i] = (char) (c ^ (j % 7 != 0 ? j % 7 != 1 ? j % 7 != 2 ? j % 7 != 3 ? j % 7 != 4 ? j % 7 != 5 ? 30 : 32 : 54 : 33 : 106 : 106 : 78));
                    j++;
                    if (length != 0) {
                        break;
                    }
                    i = length;
                }
                i = j;
            } while (length > i);
        }
        paramKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }
}
