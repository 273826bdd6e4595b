// Stand-in: transport-runtime's DefaultScheduler under another package; its event store and work scheduler hand on to the served ones.
package y2;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

public final class DefaultScheduler {
    public final Work work;
    public final Store store;

    public DefaultScheduler(WorkScheduler workScheduler, EventStore eventStore) {
        work = new Work(workScheduler);
        store = new Store(eventStore);
    }

    public static final class Work {
        private final WorkScheduler scheduler;

        Work(WorkScheduler scheduler) {
            this.scheduler = scheduler;
        }

        /** Schedules an upload for the context (attempt number given). */
        public void schedule(TransportContext context, int attempt) {
            scheduler.schedule(context, attempt);
        }
    }

    public static final class Store {
        private final EventStore events;

        Store(EventStore events) {
            this.events = events;
        }

        /** Stores the event for the context. */
        public PersistedEvent persist(TransportContext context, EventInternal event) {
            return events.persist(context, event);
        }
    }
}
