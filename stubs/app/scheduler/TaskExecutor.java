// Stand-in for transport-runtime's work initializer under a renamed name: start() (run inside the guard) schedules an upload for each context with stored events.
package app.scheduler;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class TaskExecutor {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public TaskExecutor(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    public Object start() {
        for (TransportContext context : store.loadActiveContexts()) {
            scheduler.schedule(context, 1);
        }
        return null;
    }
}
