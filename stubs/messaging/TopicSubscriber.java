package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in: Firebase messaging's topic subscriber (not served; no messaging server here). The
 * store's queue holds the operations not yet synced; a sync applies them to the local topic set
 * and completes their pending tasks.
 */
public class TopicSubscriber {
    public final Store store = new Store();
    private final Map<String, TaskCompletionSource<Void>> pending = new HashMap<>();

    public static final class Store {
        public final ArrayDeque<String> queue = new ArrayDeque<>();
        public final Set<String> topics = new TreeSet<>();
    }

    public synchronized void addPendingOperation(TopicOperation operation, TaskCompletionSource<Void> source) {
        pending.put(operation.serialized, source);
    }

    public synchronized void syncIfNeeded() {
        String next;
        while (true) {
            synchronized (store) {
                next = store.queue.poll();
                if (next == null) {
                    return;
                }
                String topic = next.substring(2);
                if (next.startsWith("S")) {
                    store.topics.add(topic);
                } else {
                    store.topics.remove(topic);
                }
            }
            TaskCompletionSource<Void> source = pending.remove(next);
            if (source != null) {
                source.trySetResult(null);
            }
        }
    }
}
