package app.net;

import java.util.HashMap;

/**
 * The tags of a logging scope; they go into each breadcrumb's data and each event's tags.
 */
public final class LogTag {
    public final HashMap<String, String> values = new HashMap<>();

    public LogTag() {
    }

    public LogTag(LogTag other) {
        merge(other);
    }

    public final void merge(LogTag other) {
        if (other != null) {
            this.values.putAll(other.values);
        }
    }

    public final HashMap toMap() {
        return new HashMap<>(this.values);
    }
}
