package gatekeeper;

import static org.junit.Assert.assertThrows;

import com.android.volley.VolleyError;

import org.junit.Test;

import app.network.ErrorListener;

/** The config request's error path (ServerConfig.java:194) stops at ServerConfig: its masked table throws at class init. */
public class SchedulerConfigSupplierTest {
    @Test
    public void failedConfigRequestStopsAtServerConfig() {
        ErrorListener listener = (code, message) -> {
            throw new AssertionError("reported past the hidden table: " + message);
        };
        assertThrows(LinkageError.class,
                () -> new SchedulerConfigSupplier(listener).onErrorResponse(new VolleyError("offline")));
    }
}
