/*
 * Holds the shared state behind integrity requests: one background HandlerThread that starts on
 * first use and whose Handler runs the requests, the current IntegrityService instance, the list
 * of pending task sources and a connection count. The handler and the service are set and cleared
 * only under lock. connect creates a service only when none exists. release takes back one count
 * and drops the service once the count falls to zero or below.
 */
package playcore;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.protocol.IntegrityService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The connection to the Play Store's integrity service: requests run on its own thread, the first
 * use binds and the last release unbinds.
 */
public final class ServiceConnectionManager {
    public final Object lock = new Object();
    public final List<TaskCompletionSource> pendingTasks = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    public IntegrityService service;
    private Handler handler;

    public ServiceConnectionManager(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public Handler getHandler() {
        synchronized (lock) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("IntegrityService", Process.THREAD_PRIORITY_BACKGROUND);
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            return handler;
        }
    }

    public void connect() {
        synchronized (lock) {
            if (service == null) {
                logger.log("Initiate binding to the service.");
                service = new IntegrityService();
            }
        }
    }

    public void release() {
        synchronized (lock) {
            // With a count of 1, decrementAndGet gives 0 and the service is cleared. A count
            // already at 0 goes to -1, which also clears it.
            if (connectionCount.decrementAndGet() <= 0) {
                logger.log("Unbind from service.");
                service = null;
            }
        }
    }
}
