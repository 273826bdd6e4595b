/* Stand-in for the SDK's relocated copy of NoHttp's StringRequest (not served by the registry). */
package com.alrebex.rcommonlib.nohttp.rest;

import com.alrebex.rcommonlib.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringRequest {
    private final String url;
    private final RequestMethod method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public StringRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * A repeated key replaces the earlier value, where NoHttp's add keeps both values.
     */
    public void add(String key, String value) {
        params.put(key, value);
    }

    public String url() { return url; }

    public RequestMethod method() { return method; }

    public Map<String, String> headers() { return headers; }

    public Map<String, String> params() { return params; }
}
