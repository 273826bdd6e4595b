/*
 * A JSON-body request that adds one form parameter: a token from Util.getToken for the PPV object,
 * sent under the name in paramKey. The constructor forwards tag, body and both listeners to
 * JsonBodyRequest unchanged and keeps the PPV for getParams. Each call to getParams builds a new
 * map and a new token, so no parameter state is kept between calls.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.mintsoft.mintlib.PPV;

import http.JsonBodyRequest;

public final class PpvRequest extends JsonBodyRequest {

    public final PPV ppv;

    public PpvRequest(PPV ppv, String tag, JSONObject jsonRequest, PpvListener handler, PpvFailureListener errorListener){
        super(tag, jsonRequest, handler, errorListener);
        // ppv is assigned only after super returns, so getParams must not be reached from the
        // superclass constructor or it would see a null ppv.
        this.ppv = ppv;
    }

    @Override
    public final Map getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The token depends only on the PPV passed at construction.
        String hash = Util.getToken(ppv);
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
                    chars[i] = (char) (c ^ (j % 7 != 0 ?
                                    j % 7 != 1 ?
                                            j % 7 != 2 ?
                                                    j % 7 != 3 ?
                                                            j % 7 != 4 ?
                                                                    j % 7 != 5 ?
                                                                            30
                                                                            : 81
                                                                    : 22
                                                            : 42
                                                    : 93
                                            : 30
                                    : 107));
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
