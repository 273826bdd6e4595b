package app.net;

import java.util.Map;

/**
 * One request for HttpClient: a body makes it a POST, none a GET.
 */
public final class HttpRequest {
    public final String url;
    public final String body;
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public String method;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public boolean useCaches = false;

    public HttpRequest(String url, String body, Map<String, String> headers, Map<String, String> params) {
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.params = params;
        this.method = body == null ? "GET" : "POST";
    }
}
