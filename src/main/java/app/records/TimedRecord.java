/*
 * Immutable record of a name, source, creation date, long expiry, description and score; the Date
 * is stored by reference, so later changes the caller makes to it show through.
 */
package app.records;

import java.util.Date;

public final class TimedRecord {
    public final String name;
    public final String source;
    public final Date createdAt;
    public final long expiry;
    public final String description;
    public final double score;

    public TimedRecord(String name, String source, Date createdAt, long expiry, String description, double score) {
        this.name = name;
        this.source = source;
        this.createdAt = createdAt;
        this.expiry = expiry;
        this.description = description;
        this.score = score;
    }
}
