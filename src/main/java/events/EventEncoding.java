package events;

/**
 * The named encoding of a stored event's payload.
 */
public final class EventEncoding {
    public final String name;

    public EventEncoding(String name) {
        this.name = name;
    }
}
