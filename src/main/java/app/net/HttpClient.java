/*
 * Sends HTTPS requests built from an HttpRequest, either reading the response body as text or
 * streaming it into a file with progress callbacks. openConnection assembles the URL with its
 * query string and applies timeouts and cache use. request and download then set headers and body
 * through IoUtils, connect, and wrap the status with the body or error-stream text in a NetResult.
 * Both methods turn any exception into code -998 and disconnect in finally.
 */
package app.net;

import android.util.Log;

import androidx.annotation.Nullable;

import io.adjoe.core.net.ErrorResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public final class HttpClient {
    public static URLConnection openConnection(HttpRequest httpRequest) throws IOException, ErrorResponse {
        String url = httpRequest.url;
        // Only the "http" prefix is checked, so both http and https pass; anything else fails
        // before a connection is opened.
        if (!url.startsWith("http")) {
            throw new ErrorResponse("There is no HOST for the provided url: " + url);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        Map<String, String> params = httpRequest.params;
        boolean hasParams = params != null && !params.isEmpty();
        if (hasParams) {
            int appended = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    if (appended == 0) {
                        sb.append("?");
                    } else {
                        sb.append("&");
                    }
                    // Keys go in as-is and only values are URL-encoded, e.g. {q: "a b&c"} gives
                    // "?q=a+b%26c"; pair order follows the map's iteration.
                    sb.append(String.format("%s=%s", entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8")));
                    // The counter rises only after a pair is appended, so the first appended pair
                    // gets "?" and the rest "&".
                    appended++;
                } catch (UnsupportedEncodingException e) {
                    Log.e("AdjoeNetwork", "Unable to encode params");
                }
            }
        }
        // The connection is opened but not connected, so callers can still set method, headers and
        // body.
        URLConnection connection = new URL(sb.toString()).openConnection();
        connection.setConnectTimeout(httpRequest.connectTimeout);
        connection.setReadTimeout(httpRequest.readTimeout);
        connection.setDoInput(true);
        connection.setUseCaches(httpRequest.useCaches);
        return connection;
    }

    public static NetResult download(HttpRequest httpRequest, String directory, String fileName, @Nullable ProgressListener progressListener) throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // A non-HTTPS connection makes this cast throw ClassCastException, which the catch
            // turns into -998.
            httpsURLConnection = (HttpsURLConnection) openConnection(httpRequest);
            IoUtils.applyHeaders(httpRequest, httpsURLConnection);
            // Overrides the request's connect timeout with 1000 ms for downloads; the read timeout
            // stays.
            httpsURLConnection.setConnectTimeout(1000);
            IoUtils.writeBody(httpRequest, httpsURLConnection);
            httpsURLConnection.connect();
            int responseCode = httpsURLConnection.getResponseCode();
            // Only 200 counts as success here, narrower than request's 2xx range; e.g. 206 returns
            // an error result holding the error-stream text.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new NetResult(responseCode, null, new ErrorResponse("Http Error", IoUtils.readStream(httpsURLConnection.getErrorStream()), responseCode));
            }
            File targetDirectory = new File(directory);
            if (!targetDirectory.exists()) {
                // The result of mkdirs is ignored; if the directory is missing, the
                // FileOutputStream below throws and the catch returns -998.
                targetDirectory.mkdirs();
            }
            File targetFile = new File(targetDirectory, fileName);
            fileOutputStream = new FileOutputStream(targetFile);
            inputStream = httpsURLConnection.getInputStream();
            byte[] buffer = new byte[32768];
            // getContentLength returns -1 when the length is unknown or too large for an int, so
            // listeners may get -1 as the total.
            int contentLength = httpsURLConnection.getContentLength();
            int bytesRead = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                bytesRead += read;
                // bytesRead is cumulative, e.g. a 70,000-byte body read in full 32768-byte chunks
                // reports 32768, 65536, then 70000.
                if (progressListener != null) {
                    progressListener.onProgress(bytesRead, contentLength);
                }
            }
            // A closing call with both arguments equal to contentLength, made only when some bytes
            // arrived; with an unknown length it reports (-1, -1).
            if (progressListener != null && bytesRead > 0) {
                progressListener.onProgress(contentLength, contentLength);
            }
            fileOutputStream.flush();
            return new NetResult(responseCode, null, null);
        } catch (Exception exception) {
            // -998 marks a failure before a response could be read
            return new NetResult(-998, null, new ErrorResponse("Exception", exception));
        } finally {
            // Runs on every path, including the early error return, so streams and connection are
            // always released.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(fileOutputStream);
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    public static String readBody(HttpsURLConnection httpsURLConnection) throws IOException {
        // Decompresses only when Content-Encoding is exactly "gzip"; any other value is read as
        // is.
        return "gzip".equals(httpsURLConnection.getContentEncoding()) ? IoUtils.readStream(new GZIPInputStream(httpsURLConnection.getInputStream())) : IoUtils.readStream(httpsURLConnection.getInputStream());
    }

    public static NetResult request(HttpRequest httpRequest) throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        try {
            URLConnection connection = openConnection(httpRequest);
            // Plain http connections are rejected; the exception is caught below and becomes a
            // -998 result.
            if (!(connection instanceof HttpsURLConnection)) {
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
            }
            httpsURLConnection = (HttpsURLConnection) connection;
            // Method, headers and body must all be set before connect, because HttpURLConnection
            // refuses most such changes once connected.
            httpsURLConnection.setRequestMethod(httpRequest.method);
            IoUtils.applyHeaders(httpRequest, httpsURLConnection);
            IoUtils.writeBody(httpRequest, httpsURLConnection);
            httpsURLConnection.connect();
            int responseCode = httpsURLConnection.getResponseCode();
            // Only 2xx responses have their body read. Other statuses put the error stream into
            // ErrorResponse and leave response null.
            return responseCode >= 200 && responseCode < 300 ? new NetResult(responseCode, readBody(httpsURLConnection), null) : new NetResult(responseCode, null, new ErrorResponse("Http Error", IoUtils.readStream(httpsURLConnection.getErrorStream()), responseCode));
        } catch (Exception e) {
            return new NetResult(-998, null, new ErrorResponse("Exception", e));
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}
