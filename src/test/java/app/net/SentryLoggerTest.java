/*
 * Drives the logger, built from a device state and a comma-separated list of enabled levels, and
 * reads what it sends through TestServer. The first test tunnels every host to the server, so the
 * recorded body can be parsed as a Sentry event: level, message, scope tags, breadcrumbs, the
 * cause chain and device contexts. The second test points every connection at a closed port and
 * expects the failure to show up in the log rather than reach the caller.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.adjoe.sdk.DeviceState;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

/** H1: log calls become Sentry events posted through JsonUtils.sendEvent and HttpClient. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SentryLoggerTest {
    @BeforeClass
    public static void start() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        TestServer.stop();
    }

    /**
     * With "ERROR,INFO", WARN is left out, and the first test expects two breadcrumbs, so a
     * disabled level adds none.
     */
    private static AdjoeLogger logger(String levels) {
        return new AdjoeLogger(new DeviceState(RuntimeEnvironment.getApplication()), levels);
    }

    @Test
    public void errorInScopeIsPostedAsSentryEvent() throws Exception {
        // With the proxy on, any host the logger names is tunnelled to TestServer and passes the
        // hostname check, so the event lands in requests.
        TestServer.useProxy(true);
        AdjoeLogger logger = logger("ERROR,INFO");
        // The breadcrumb category is derived from the tag: " Ad Load " is expected as "ad.load",
        // so the tag is trimmed, lower-cased and has its space turned into a dot.
        logger.infoMessage(" Ad Load ", "loaded");
        logger.warnWithMessage("skipped", "WARN is not enabled");
        LogTag tag = new LogTag();
        tag.values.put("placement", "home");
        // The scope tag must appear both in the event's tags and in the data of this error's own
        // breadcrumb. The outer IOException is expected first in the exception list and its cause
        // "root" second.
        logger.withScope(tag).captureError("Net Fail", "boom", new IOException("outer", new IllegalStateException("root")));

        // poll returns null after 20 s, so a send that never arrives fails on the next line
        // instead of hanging the test.
        String[] request = TestServer.requests.poll(20, TimeUnit.SECONDS);
        assertEquals("POST /v1/frontend-error/sentry", request[0] + " " + request[1]);
        JSONObject event = new JSONObject(request[2]);
        assertEquals("ERROR", event.getString("level"));
        assertEquals("boom", event.getJSONObject("message").getString("formatted"));
        assertEquals("home", event.getJSONObject("tags").getString("placement"));
        JSONArray crumbs = event.getJSONObject("breadcrumbs").getJSONArray("values");
        assertEquals(2, crumbs.length());
        assertEquals("ad.load", crumbs.getJSONObject(0).getString("category"));
        assertEquals("net.fail", crumbs.getJSONObject(1).getString("category"));
        assertEquals("home", crumbs.getJSONObject(1).getJSONObject("data").getString("placement"));
        JSONArray exceptions = event.getJSONObject("exception").getJSONArray("values");
        assertEquals("java.io.IOException", exceptions.getJSONObject(0).getString("module") + "." + exceptions.getJSONObject(0).getString("type"));
        assertEquals("root", exceptions.getJSONObject(1).getString("value"));
        assertTrue(exceptions.getJSONObject(0).getJSONObject("stacktrace").getJSONArray("frames").length() > 0);
        JSONObject contexts = event.getJSONObject("contexts");
        assertEquals("app.dalvavia.com", contexts.getJSONObject("app").getString("app_identifier"));
        assertEquals("Android", contexts.getJSONObject("os").getString("name"));
        assertTrue(contexts.getJSONObject("device").has("screen_resolution"));
        // No user is given to the logger here, and the event is expected to carry the id
        // "unknown".
        assertEquals("unknown", event.getJSONObject("user").getString("id"));
    }

    @Test
    public void failedSendIsSwallowed() throws Exception {
        TestServer.useProxy(false);
        logger("ERROR").captureErrorMessage("net", "unreachable");
        // Waits about 10 s at most for the first line under the logger's tag, idling the main
        // looper between checks. A failed send must end up logged, not thrown from
        // captureErrorMessage.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("NimboSentry").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowLog.getLogsForTag("NimboSentry").get(0).msg.contains("code=-998"));
    }
}
