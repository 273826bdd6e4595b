/*
 * Builds a multipart/form-data POST body by hand: getBody writes one part per getParams entry,
 * then one per getFiles entry, then the closing boundary, and the raw UTF-8 reply goes to the
 * listener. Subclasses supply the fields and files by overriding getParams and getFiles; the
 * token, when present, travels in a header.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A multipart/form-data POST: the fields of getParams() and the files of getFiles(), with the token. */
public abstract class MultipartRequest extends Request<String> {
    /**
     * Made once per class load from System.nanoTime, so every request in the process shares this
     * boundary.
     */
    private static final String BOUNDARY = "----" + Long.toHexString(System.nanoTime());
    public final Response.Listener<String> listener;
    public final String token;

    public MultipartRequest(Response.ErrorListener errorListener, Response.Listener<String> listener, String url, String token) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.token = token;
    }

    public Map<String, DataPart> getFiles() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // With a null token the header map stays empty and the request goes out with no auth
        // header.
        if (token != null) {
            headers.put(AuthenticatedJsonRequest.AUTH_KEY, token);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A field a=1 writes "--" plus BOUNDARY, a Content-Disposition line naming a,
                    // a blank line, then 1 and a CRLF.
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                            + e.getValue() + "\r\n");
                }
            }
            for (Map.Entry<String, DataPart> e : getFiles().entrySet()) {
                DataPart part = e.getValue();
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + part.name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                // A part with null data still gets its headers and trailing CRLF, so it reaches
                // the server as an empty file.
                if (part.data != null) {
                    out.write(part.data);
                }
                write(out, "\r\n");
            }
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // On a write failure the body is null rather than partial.
            return null;
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is always decoded as UTF-8, whatever charset the response headers name.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
