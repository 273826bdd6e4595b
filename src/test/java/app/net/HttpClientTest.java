/*
 * Runs HttpClient against TestServer, a local HTTPS server started once for the class, with a
 * temporary folder for downloads. One test covers a GET with a query, a JSON POST and a file
 * download with progress. The other checks that bad schemes, a missing host and a 404 come back as
 * NetResult codes. Each take() on TestServer.requests returns the parts of the next request line
 * the server received.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** H2: HttpClient request and download against a loopback HTTPS server. */
public class HttpClientTest {
    private static File dir;

    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
        dir = Files.createTempDirectory("dl").toFile();
    }

    @AfterClass
    public static void stop() throws Exception {
        TestServer.stop();
    }

    /**
     * A GET with no body, headers or query.
     */
    private static HttpRequest get(String path) {
        return new HttpRequest(TestServer.base + path, null, null, null);
    }

    @Test
    public void requestAndDownloadWithProgress() throws Exception {
        // Query values are form-encoded, so "x y" arrives as x+y; the body read back from /gzip is
        // "zipped".
        NetResult zipped = HttpClient.request(new HttpRequest(TestServer.base + "/gzip", null, null, Collections.singletonMap("a", "x y")));
        assertEquals("200 zipped", zipped.code + " " + zipped.response);
        assertEquals("GET /gzip?a=x+y", String.join(" ", TestServer.requests.take()).trim());
        NetResult posted = HttpClient.request(new HttpRequest(TestServer.base + "/echo", "{\"k\":1}", Collections.singletonMap("Content-Type", "application/json"), null));
        assertEquals("echo {\"k\":1}", posted.response);
        assertEquals("POST", TestServer.requests.take()[0]);

        List<int[]> progress = new ArrayList<>();
        // The folders a/b do not exist yet; after download the file ow.zip is inside them.
        File target = new File(dir, "a/b");
        NetResult file = HttpClient.download(get("/file"), target.getPath(), "ow.zip", (read, max) -> progress.add(new int[]{read, max}));
        assertTrue(file.isSuccess());
        assertEquals(70000, new File(target, "ow.zip").length());
        // The first progress call already carries the total of 70000, and the last reports 70000
        // of 70000.
        assertEquals(70000, progress.get(0)[1]);
        assertArrayEquals(new int[]{70000, 70000}, progress.get(progress.size() - 1));
    }

    @Test
    public void failuresComeBackAsResults() throws Exception {
        // HTTPS only: a plain http URL or another scheme fails before connecting, as -998.
        assertEquals(-998, HttpClient.request(new HttpRequest("http://127.0.0.1/x", null, null, null)).code);
        assertEquals(-998, HttpClient.download(new HttpRequest("http://127.0.0.1/x", null, null, null), dir.getPath(), "f", null).code);
        NetResult noHost = HttpClient.request(new HttpRequest("ftp://host/x", null, null, null));
        assertEquals(-998, noHost.code);
        // The ftp URL's error keeps its cause, whose message starts "There is no HOST".
        assertTrue(noHost.errorResponse.getCause().getMessage().startsWith("There is no HOST"));

        NetResult missing = HttpClient.request(get("/missing"));
        assertEquals(404, missing.code);
        // On a 404, response stays null and the body goes to errorResponse.body; the failed
        // download leaves no file m behind.
        assertNull(missing.response);
        assertEquals("not here", missing.errorResponse.body);
        assertEquals(404, HttpClient.download(get("/missing"), dir.getPath(), "m", null).code);
        assertFalse(new File(dir, "m").exists());
    }
}
