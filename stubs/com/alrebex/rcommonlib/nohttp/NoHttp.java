/*
 * Stand-in for the SDK's relocated copy of NoHttp (com.yanzhenjie.nohttp, not served by the
 * registry): runs a StringRequest on the calling thread with HttpURLConnection.
 */
package com.alrebex.rcommonlib.nohttp;

import com.alrebex.rcommonlib.nohttp.rest.Response;
import com.alrebex.rcommonlib.nohttp.rest.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class NoHttp {
    private NoHttp() {}

    public static Response<String> startRequestSync(StringRequest request) {
        HttpURLConnection connection = null;
        try {
            StringBuilder url = new StringBuilder(request.url());
            // Params always go into the query string, POST included, where NoHttp sends a POST's
            // params as a form body.
            if (!request.params().isEmpty()) {
                url.append(url.indexOf("?") < 0 ? '?' : '&');
                boolean first = true;
                for (Map.Entry<String, String> e : request.params().entrySet()) {
                    if (!first) url.append('&');
                    first = false;
                    url.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(request.method().name());
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Map.Entry<String, String> e : request.headers().entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                in.close();
            }
            return new Response<>(code, out.toString("UTF-8"), null);
        } catch (Exception e) {
            return new Response<>(-1, null, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
