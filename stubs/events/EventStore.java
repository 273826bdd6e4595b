// Stand-in: transport-runtime's SQLite event store under a renamed package; the same store as a3.SQLiteEventStore.
package events;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.datatransport.Encoding;

public class EventStore extends a3.SQLiteEventStore {
    public static final Encoding encoding = Encoding.of("proto");

    public EventStore(SQLiteDatabase db, a3.EventStoreConfig config, Clock wallClock) {
        super(db, config, wallClock);
    }

    public void recordDropped(int count, LogEventDropped.Reason reason, String logSource) {
        recordLogEventDropped(count, reason, logSource);
    }

    /** A function over a query's cursor. */
    public interface Query extends a3.SQLiteEventStore.Function<Object, Object> {
    }
}
