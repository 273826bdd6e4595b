/*
 * Static entry point that returns a new, empty EventContext.Builder on each call.
 */
package eventmodel;

/**
 * Starts an event context.
 */
public final class EventContexts {
    private EventContexts() {
    }

    public static EventContext.Builder builder() {
        return new EventContext.Builder();
    }
}
