/*
 * Stand-in: the obfuscated name of Volley's JSON object request (POST with a JSON body), which the
 * volley jar does not hold; it hands on to Volley's JsonObjectRequest.
 */
package k0;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class h extends JsonObjectRequest {
    public h(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
    }
}
