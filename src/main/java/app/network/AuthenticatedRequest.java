package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** The authenticated GET of ApiClient.fetch: the token goes under the same key as in the POST. */
public final class AuthenticatedRequest extends StringRequest {
    public final String token;

    public AuthenticatedRequest(Response.ErrorListener errorListener, Response.Listener<String> listener, String url, String token) {
        super(Method.GET, url, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put(AuthenticatedJsonRequest.AUTH_KEY, token);
        }
        return headers;
    }
}
