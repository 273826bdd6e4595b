package tracking;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The tracker's poll: a task on one scheduler thread that counts each poll.
 */
public final class Poller {
    public static volatile int counter;
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final Runnable pollTask = () -> counter++;

    private Poller() {
    }
}
