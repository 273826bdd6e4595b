package eventmodel;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * An event's context as read back from the event store: backend name, priority and extras, built
 * into transport-runtime's TransportContext.
 */
public final class EventContext {
    private EventContext() {
    }

    public static final class Builder {
        private String name;
        private Priority priority;
        public byte[] extras;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public TransportContext build() {
            return TransportContext.builder().setBackendName(name).setPriority(priority).setExtras(extras).build();
        }
    }
}
