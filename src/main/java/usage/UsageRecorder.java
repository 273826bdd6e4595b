/*
 * A single shared instance whose one-thread executor runs usage work in the order it is submitted.
 */
package usage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UsageRecorder {
    public static final UsageRecorder INSTANCE = new UsageRecorder();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
