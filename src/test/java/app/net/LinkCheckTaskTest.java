/*
 * Runs LinkCheckTask in two modes against TestServer. Built with a directory and two callbacks, it
 * downloads a URL into ow.zip and reports progress and a result. Built with data and an
 * identifier, it posts a form and keeps the reply in its callback field. finish pumps the main
 * looper so that the task's main-thread steps can run.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.ayetstudios.publishersdk.messages.SimpleResponseMessage;

import java.io.File;
import java.net.ProxySelector;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** H2: LinkCheckTask downloads with progress and posts a link check, both over loopback HTTPS. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LinkCheckTaskTest {
    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        TestServer.stop();
    }

    /**
     * Polls up to 200 rounds of 50 ms, about 10 s. Each idle runs the work the task posted to the
     * paused main looper, such as progress updates and the result. On timeout it returns quietly
     * and leaves the assertions below to fail.
     */
    private static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
        for (int i = 0; i < 200 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsWithProgressThenChecksLink() throws Exception {
        File dir = Files.createTempDirectory("ow").toFile();
        List<int[]> progress = new ArrayList<>();
        // A one-slot array lets the lambda store the result, because a local captured by a lambda
        // must be effectively final.
        NetResult[] result = new NetResult[1];
        LinkCheckTask download = new LinkCheckTask(dir.getPath(), (read, max) -> progress.add(new int[]{read, max}), r -> result[0] = r);
        download.execute(new HttpRequest(TestServer.base + "/file", null, null, null));
        finish(download);
        assertEquals(200, result[0].code);
        assertEquals(70000, new File(dir, "ow.zip").length());
        // The last pair is {read, max}. /file serves 70000 bytes, so a finished download ends at
        // {70000, 70000}.
        assertArrayEquals(new int[]{70000, 70000}, progress.get(progress.size() - 1));

        // take() below blocks without a limit, so the download's recorded request is cleared first
        // to leave the link check's POST at the head of the queue.
        TestServer.requests.clear();
        kotlin.jvm.internal.k_2.serverUrl = TestServer.base + "/json/";
        LinkCheckTask check = new LinkCheckTask(null, "a b", "offer-1");
        check.execute();
        finish(check);
        String[] request = TestServer.requests.take();
        // The space in "a b" is expected form-encoded as '+' in the posted body.
        assertEquals("POST /json/Offers/sdk_linkchecker_result data=a+b&identifier=offer-1", String.join(" ", request));
        assertEquals("success", ((SimpleResponseMessage) check.callback).status);
    }

    @Test
    public void unreachableLinkCheckLeavesNoReply() throws Exception {
        TestServer.useProxy(false);
        try {
            kotlin.jvm.internal.k_2.serverUrl = "https://sdk.example/";
            LinkCheckTask check = new LinkCheckTask(null, "a", "offer-2");
            check.execute();
            finish(check);
            assertNull(check.callback);
        } finally {
            ProxySelector.setDefault(null);
        }
    }
}
