package persistence;

import events.EventEncoding;

/**
 * The event store's shared parts: the default payload encoding, and a function over a query's
 * cursor.
 */
public final class EventStore {
    public static final EventEncoding DEFAULT_ENCODING = new EventEncoding("proto");

    private EventStore() {
    }

    public interface QueryFunction {
        Object apply(Object value);
    }
}
