/*
 * Immutable record of a key, title, url, timestamp, label and tag list; the tags reference is
 * stored as passed, so later changes the caller makes to that list show through.
 */
package app.records;

import java.util.ArrayList;

public final class KeyedRecord {
    public final String key;
    public final String title;
    public final String url;
    public final long timestamp;
    public final String label;
    public final ArrayList<String> tags;

    public KeyedRecord(String key, String title, String url, long timestamp, String label, ArrayList tags) {
        this.key = key;
        this.title = title;
        this.url = url;
        this.timestamp = timestamp;
        this.label = label;
        this.tags = tags;
    }
}
