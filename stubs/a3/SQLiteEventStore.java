// Stand-in: transport-runtime's SQLite event store under another package: its database, limits, wall clock and cursor helpers (not public there).
package a3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public class SQLiteEventStore {
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    public final EventStoreConfig config;
    public final Clock wallClock;
    private final SQLiteDatabase db;

    public SQLiteEventStore(SQLiteDatabase db, EventStoreConfig config, Clock wallClock) {
        this.db = db;
        this.config = config;
        this.wallClock = wallClock;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /** Adds count to the dropped events of the log source for the reason. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        // In this stub the check and the insert or update run straight on db with no transaction,
        // unlike transport-runtime, which runs them inside one.
        String[] key = {logSource, Integer.toString(reason.getNumber())};
        boolean known = tryWithCursor(db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key),
                Cursor::moveToNext);
        if (known) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, logSource, reason.getNumber()});
        } else {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    new Object[]{logSource, reason.getNumber(), count});
        }
    }

    /** The id of the stored context row, or null when there is none. */
    public static Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        String extras = context.getExtras() == null ? null : Base64.encodeToString(context.getExtras(), 0);
        String priority = Integer.toString(PriorityMapping.toInt(context.getPriority()));
        Cursor cursor = extras == null
                ? db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ? and extras is null",
                        new String[]{context.getBackendName(), priority}, null, null, null)
                : db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ? and extras = ?",
                        new String[]{context.getBackendName(), priority, extras}, null, null, null);
        return tryWithCursor(cursor, c -> c.moveToNext() ? c.getLong(0) : null);
    }

    /** Applies the function to the cursor and closes it. */
    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Function<T, U> {
        U apply(T value);
    }
}
