/*
 * Immutable value holding a name, an integer count and a long timestamp, all set once in the
 * constructor.
 */
package app.config;

public final class ConfigEntry {
    public final String name;
    public final int count;
    public final long timestamp;

    public ConfigEntry(String name, int count, long timestamp) {
        this.name = name;
        this.count = count;
        this.timestamp = timestamp;
    }
}
