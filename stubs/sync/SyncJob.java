// Stand-in for transport-runtime's uploader under a renamed package: its event store, which hands on to the served EventStore.
package sync;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

public class SyncJob {
    public final Store store;

    public SyncJob(EventStore events) {
        store = new Store(events);
    }

    public static final class Store {
        private final EventStore events;

        Store(EventStore events) {
            this.events = events;
        }

        /** The batch of stored events for the target. */
        public Iterable<PersistedEvent> query(TransportContext target) {
            return events.loadBatch(target);
        }
    }
}
