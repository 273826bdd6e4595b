/*
 * Runs a loopback HTTPS server for the network tests and makes the JVM-wide HttpsURLConnection
 * defaults trust it. start builds a key store with keytool, serves with it and swaps in its socket
 * factory. stop restores the saved factory and hostname verifier and clears the proxy selector.
 * handle records every request in the shared requests queue, which tests clear and read. useProxy
 * installs a process-wide ProxySelector, and tunnel with pipe answers CONNECT by splicing the
 * client to the server's port, so start must run before useProxy.
 */
package app.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * A loopback HTTPS server with a self-signed certificate made by keytool, trusted while it runs.
 * It records each request as {method, uri, body} and answers by path: /gzip a gzipped "zipped",
 * /file 70000 bytes, /missing 404 "not here", /json/.. {"status":"success"}, anything else
 * "echo " + body. useProxy routes every
 * URL through a CONNECT proxy on loopback to this server, or to a closed port.
 */
final class TestServer {
    /**
     * Shared by tests and by the server's threads. This class never clears it, so entries stay
     * until a test clears them.
     */
    static final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    static HttpsServer server;
    static String base;
    /**
     * Saved in start so that stop can put back whatever factory was the default before.
     */
    private static SSLSocketFactory defaultFactory;
    /**
     * Captured when the class loads, before useProxy replaces the verifier, so that stop can
     * restore it.
     */
    private static final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    private static ServerSocket proxy;

    static void start() throws Exception {
        // The JDK's TLS, not the Conscrypt provider a Robolectric test may have left installed.
        Security.removeProvider("Conscrypt");
        // A fresh temp directory each run means keytool always writes a new store rather than
        // adding to an old one.
        File store = new File(Files.createTempDirectory("tls").toFile(), "k.p12");
        char[] pass = "secret".toCharArray();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC",
                "-alias", "t", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret").inheritIO().start().waitFor();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, pass);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store is used as trust store, so clients using this context accept the
        // self-signed certificate.
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        // Port 0 takes a free port, read back into base once the server is bound. A backlog of 0
        // means the system default.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", TestServer::handle);
        server.start();
        base = "https://127.0.0.1:" + server.getAddress().getPort();
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Replaces the JVM-wide default, so every HttpsURLConnection opened afterwards, including
        // those of the code under test, trusts this server.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    static void stop() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(defaultVerifier);
        // Clears any selector useProxy installed. Closing the proxy socket next makes accept
        // throw, which ends tunnel's loop.
        ProxySelector.setDefault(null);
        if (proxy != null) {
            proxy.close();
        }
        // A delay of 0 stops at once without waiting for exchanges still open.
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        // The body is read in full before any answer is sent, so it can be recorded with the
        // method and URI.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().toString(), body});
        String path = exchange.getRequestURI().getPath();
        // Only /missing gets 404. Every other path answers 200, including /json/, /file and /gzip,
        // whose bodies are replaced below.
        int code = path.equals("/missing") ? 404 : 200;
        // The default body echoes the request, so a POST of "x" to /other gets "echo x".
        byte[] out = (path.equals("/missing") ? "not here" : "echo " + body).getBytes(StandardCharsets.UTF_8);
        if (path.startsWith("/json/")) {
            out = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/file")) {
            // 70000 zero bytes; the download test checks both the file length and the final
            // progress against this size.
            out = new byte[70000];
        } else if (path.equals("/gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write("zipped".getBytes(StandardCharsets.UTF_8));
            }
            out = zipped.toByteArray();
            // With this header, a client that honours Content-Encoding unpacks the body back to
            // "zipped".
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        // The exact length is sent, so the client gets a Content-Length header. out is never empty
        // here, which matters because a length of 0 would switch the server to chunked encoding.
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Routes every URL through a loopback CONNECT proxy to this server, or to a closed port. */
    static void useProxy(boolean reachServer) throws Exception {
        // The proxy socket and its accept thread are created only once and then reused; later
        // calls only change where the selector points.
        if (proxy == null) {
            proxy = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
            new Thread(TestServer::tunnel).start();
        }
        int port = proxy.getLocalPort();
        // For an unreachable target, a socket is bound to get a free port and closed at once,
        // leaving a port that nothing listens on.
        if (!reachServer) {
            try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = closed.getLocalPort();
            }
        }
        // The tunnel stands for whatever host the URL names.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        // Every URI, whatever its host, goes to the chosen loopback address as an HTTP proxy, so
        // HTTPS connections send CONNECT there. Failures are not reported back, because
        // connectFailed is empty.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, address));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, java.io.IOException ioe) {
            }
        });
    }

    private static void tunnel() {
        try {
            while (true) {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                // Reads the CONNECT request one byte at a time and counts consecutive CR or LF
                // bytes; any other byte resets the count. Four in a row is the "\r\n\r\n" that
                // ends the headers. The requested host is never looked at.
                for (int state = 0; state < 4; ) {
                    int c = in.read();
                    state = (c == '\r' || c == '\n') ? state + 1 : 0;
                }
                // The 200 reply lets the client begin TLS through the tunnel, which is always
                // joined to the server's own port.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                // Two threads copy one direction each until end of stream, while this loop goes
                // back to accepting the next client.
                pipe(in, target.getOutputStream());
                pipe(target.getInputStream(), client.getOutputStream());
            }
        } catch (Exception closed) {
        }
    }

    /**
     * Closing out after the copy passes the end of stream on to the other side. Errors, such as a
     * socket closed by stop, end the thread quietly.
     */
    private static void pipe(InputStream in, OutputStream out) {
        new Thread(() -> {
            try {
                in.transferTo(out);
                out.close();
            } catch (Exception ignored) {
            }
        }).start();
    }
}
