/*
 * Stand-in: the scrambled name of a Volley string request with headers from i(), which the
 * volley jar does not hold; it hands on to Volley's StringRequest.
 */
package k0;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

public class l_2 extends StringRequest {
    public l_2(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public Map i() {
        return Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, String> getHeaders() {
        return i();
    }
}
