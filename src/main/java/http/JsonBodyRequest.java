/*
 * A Volley JSON POST that merges string parameters from getParams into its JSON body. Its headers
 * come from extraHeaders, which is empty by default.
 */
package http;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/** A JSON POST whose subclasses add body fields through getParams() and headers through extraHeaders(). */
public class JsonBodyRequest extends JsonObjectRequest {
    private final JSONObject body;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonBodyRequest(String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
        this.body = body;
    }

    public Map extraHeaders() {
        return Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, String> getHeaders() {
        return extraHeaders();
    }

    @Override
    public byte[] getBody() {
        try {
            Map<String, String> params = getParams();
            if (params == null || params.isEmpty()) {
                // With no parameters, the body goes out exactly as it was passed to the
                // constructor.
                return super.getBody();
            }
            // Copies the body through its string form so the stored JSONObject stays unchanged; a
            // null body starts empty. For example, body {"a":1} with params {b=2} sends
            // {"a":1,"b":"2"}.
            JSONObject merged = body == null ? new JSONObject() : new JSONObject(body.toString());
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A parameter whose key is already in the body replaces that value.
                merged.put(e.getKey(), e.getValue());
            }
            return merged.toString().getBytes("utf-8");
        } catch (Exception e) {
            // Any failure here, such as getParams throwing, falls back to the unmerged body.
            return super.getBody();
        }
    }
}
