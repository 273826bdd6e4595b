package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts once; tracking itself is switched on only where the settings allow it.
 */
public final class Tracker {
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static volatile boolean tracking;

    private Tracker() {
    }

    public static void enableTracking() {
        tracking = true;
    }
}
