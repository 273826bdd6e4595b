/*
 * Bundles an owner, an integer kind and two further values into one callback usable as a player
 * listener hook, a dialog action or an event-store database function. As a database function it
 * persists one transport event. It first refuses the write when the database has reached its
 * configured size, otherwise it looks up or creates the transport-context row, then inserts the
 * event row, payload chunks if needed, and one metadata row per entry. It returns the new event
 * id, or -1 when the event was dropped. As a dialog action it closes the login message dialog and
 * finishes the login with the two bound strings.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.dalvavia.com.account.Login;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import dialogs.ActionDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stores an event with its payload chunks and metadata; also serves as a player and login callback.
 */
public final class TransportEventWriter implements
        ActionDialog.OnActionListener,
        com.applovin.exoplayer2.l.p_2.a_2,
        a3.SQLiteEventStore.Function
{
    public final int kind;
    public final Object store;
    public final java.lang.Object event;
    public final java.lang.Object transportContext;

    /**
     * Argument order is (store, kind, event, context), not the field order.
     */
    public TransportEventWriter(final java.lang.Object store, final int kind, final java.lang.Object event, final java.lang.Object transportContext)
    {
        this.kind = kind;
        this.store = store;
        this.event = event;
        this.transportContext = transportContext;
    }

    @Override
    public final void invoke(final java.lang.Object listener)
    {
        // Kind 1 casts the two values to one pair of types and every other kind to a different
        // pair, so the kind must match the objects passed in.
        switch (this.kind)
        {
            case 1:
                com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.b_2.a_2) this.store, (com.applovin.exoplayer2.h.ad) this.event, (com.applovin.exoplayer2.j.h) this.transportContext,
                        (com.applovin.exoplayer2.a.b_2) listener);
                break;
            default:
                com.applovin.exoplayer2.a.a_2.F((com.applovin.exoplayer2.a.b_2.a_2) this.store, (com.applovin.exoplayer2.v_2) this.event, (com.applovin.exoplayer2.c.h) this.transportContext,
                        (com.applovin.exoplayer2.a.b_2) listener);
                break;
        }
    }

    @Override
    public final void onAction()
    {
        final Login.SignInCallback callback = (Login.SignInCallback) this.store;
        final java.lang.String uid = (java.lang.String) this.event;
        final java.lang.String message = (java.lang.String) this.transportContext;
        final Login login = callback.login;
        // The message dialog is dismissed before completeLogin runs with the bound uid and
        // message.
        login.messageDialog.dismiss();
        login.completeLogin(uid, message);
    }

    @Override
    public final java.lang.Object apply(final java.lang.Object db)
    {
        final a3.SQLiteEventStore eventStore = (a3.SQLiteEventStore) this.store;
        final EventInternal eventInternal = (EventInternal) this.event;
        final TransportContext context = (TransportContext) this.transportContext;
        final SQLiteDatabase database = (SQLiteDatabase) db;
        final long pageCount = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
        final long pageSize = eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
        final a3.EventStoreConfig config = eventStore.config;
        // The database size is page_count × page_size. For example, 1000 pages × 4096 bytes is
        // 4,096,000 bytes. At or above config.getMaxStorageSizeInBytes(), nothing is inserted, the event is counted as
        // dropped with CACHE_FULL, and -1 is returned.
        if (pageCount * pageSize >= config.getMaxStorageSizeInBytes())
        {
            // A single event is recorded as dropped under the event's transport name.
            eventStore.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, eventInternal.getTransportName());
            return -1L;
        }
        // An existing context id is reused; otherwise a new transport_contexts row is inserted and
        // its row id is used.
        final java.lang.Long storedContextId = a3.SQLiteEventStore.getTransportContextId(database, context);
        long contextId;
        if (storedContextId != null)
        {
            contextId = storedContextId.longValue();
        } else
        {
            final ContentValues contextValues = new ContentValues();
            contextValues.put("backend_name", context.getBackendName());
            contextValues.put("priority", java.lang.Integer.valueOf(PriorityMapping.toInt(context.getPriority())));
            // A new context starts with next_request_ms 0.
            contextValues.put("next_request_ms", java.lang.Integer.valueOf(0));
            // Extras are stored Base64-encoded and only when present; otherwise the column is left
            // unset.
            if (context.getExtras() != null)
                contextValues.put("extras", Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
            contextId = database.insert("transport_contexts", null, contextValues);
        }
        final int chunkSize = config.getMaxBlobByteSizePerRow();
        final byte[] payload = eventInternal.getEncodedPayload().getBytes();
        final boolean inline;
        // The test uses <=, so a payload of exactly chunkSize bytes is still stored inline.
        inline = (payload.length <= chunkSize);
        final ContentValues eventValues = new ContentValues();
        eventValues.put("context_id", java.lang.Long.valueOf(contextId));
        eventValues.put("transport_name", eventInternal.getTransportName());
        eventValues.put("timestamp_ms", java.lang.Long.valueOf(eventInternal.getEventMillis()));
        eventValues.put("uptime_ms", java.lang.Long.valueOf(eventInternal.getUptimeMillis()));
        eventValues.put("payload_encoding", eventInternal.getEncodedPayload().getEncoding().getName());
        eventValues.put("code", eventInternal.getCode());
        eventValues.put("num_attempts", java.lang.Integer.valueOf(0));
        eventValues.put("inline", java.lang.Boolean.valueOf(inline));
        // Non-inline events keep an empty byte array in the events row; the real bytes go to
        // event_payloads.
        eventValues.put("payload", inline ? payload : new byte[0]);
        // The events row has to be inserted first, because its row id links the chunks and
        // metadata rows to it.
        final long eventId = database.insert("events", null, eventValues);
        if (!inline)
        {
            // Payloads larger than the configured size are stored in numbered chunks.
            final int chunkCount = (int) Math.ceil(1.0 * payload.length / chunkSize);
            // Sequence numbers start at 1 and rise by one per chunk, so the chunks can be
            // reassembled in order.
            for (int i = 1; i <= chunkCount; ++i)
            {
                // Math.min caps the last chunk at the payload end, so it may be shorter than
                // chunkSize.
                final byte[] copy = Arrays.copyOfRange(payload, (i - 1) * chunkSize, Math.min(i * chunkSize, payload.length));
                final ContentValues chunkValues = new ContentValues();
                chunkValues.put("event_id", java.lang.Long.valueOf(eventId));
                chunkValues.put("sequence_num", java.lang.Integer.valueOf(i));
                chunkValues.put("bytes", copy);
                database.insert("event_payloads", null, chunkValues);
            }
        }
        // Each metadata entry becomes its own event_metadata row; the map view is read-only, and
        // an empty map adds no rows.
        for (java.util.Map.Entry entry : (java.util.Set<java.util.Map.Entry>) (java.util.Set) Collections.unmodifiableMap(eventInternal.getMetadata()).entrySet())
        {
            final ContentValues metadataValues = new ContentValues();
            metadataValues.put("event_id", java.lang.Long.valueOf(eventId));
            metadataValues.put("name", (java.lang.String) entry.getKey());
            metadataValues.put("value", (java.lang.String) entry.getValue());
            database.insert("event_metadata", null, metadataValues);
        }
        // The event id is returned whether the payload was inline or chunked.
        return eventId;
    }
}
