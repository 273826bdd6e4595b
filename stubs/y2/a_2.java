// Stand-in: obfuscated name of transport-runtime's DefaultScheduler; its event store (d) and work scheduler (a) hand on to the served ones.
package y2;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

public final class a_2 {
    public final Work a;
    public final Store d;

    public a_2(WorkScheduler workScheduler, EventStore eventStore) {
        a = new Work(workScheduler);
        d = new Store(eventStore);
    }

    public static final class Work {
        private final WorkScheduler scheduler;

        Work(WorkScheduler scheduler) {
            this.scheduler = scheduler;
        }

        /** Schedules an upload for the context (attempt number given). */
        public void a(TransportContext context, int attempt) {
            scheduler.schedule(context, attempt);
        }
    }

    public static final class Store {
        private final EventStore events;

        Store(EventStore events) {
            this.events = events;
        }

        /** Stores the event for the context. */
        public PersistedEvent L(TransportContext context, EventInternal event) {
            return events.persist(context, event);
        }
    }
}
