/*
 * Helpers for sending an HttpRequest over a URLConnection: headers are copied onto the connection,
 * a body is written as UTF-8, and a reply stream is read into a string and closed. applyHeaders
 * and writeBody must run before the reply is read, because request properties can't be set once
 * the connection is open.
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class IoUtils {
    public static void applyHeaders(HttpRequest httpRequest, URLConnection connection) {
        // A null header map adds nothing.
        if (httpRequest.headers != null) {
            for (Map.Entry<String, String> entry : httpRequest.headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    public static void writeBody(HttpRequest httpRequest, URLConnection connection) throws IOException {
        if (httpRequest.body != null) {
            // setDoOutput has to come before getOutputStream, and try-with-resources closes the
            // output stream even if the write throws.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(httpRequest.body.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it; a null stream gives null.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads up to 8192 bytes per call until read returns -1, so a 20000-byte reply takes
            // at least three reads.
            for (int read; (read = inputStream.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when a read throws, and a failure while closing is
            // swallowed.
            closeQuietly(inputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
