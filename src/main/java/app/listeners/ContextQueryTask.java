/*
 * Bundles an owner object, a second value and an integer kind into one callback usable as a dialog
 * action, a player listener hook or an event-store database function. As a database function it
 * answers whether any event row exists for a transport context. As a dialog action it returns the
 * login screen to its idle state after a message dialog is closed. Each method casts the two
 * stored values to its own types, so the caller must pair the right objects with the interface
 * that will be invoked.
 */
package app.listeners;

import app.dalvavia.com.R;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;

import app.dalvavia.com.account.Login;

import dialogs.ActionDialog;

/**
 * Checks whether a transport context has stored events; also serves as a player and login callback.
 */
public final class ContextQueryTask implements
        ActionDialog.OnActionListener,
        com.applovin.exoplayer2.l.p_2.a_2,
        a3.SQLiteEventStore.Function
{
    public final int kind;
    public final Object store;
    public final Object context;

    /**
     * The argument order (store, context, kind) differs from the field order.
     */
    public ContextQueryTask(final Object store, final Object context, final int kind)
    {
        this.kind = kind;
        this.store = store;
        this.context = context;
    }

    @Override
    public final void invoke(final java.lang.Object listener)
    {
        // Kind 1 treats the second value as an Exception; every other kind treats it as a String.
        switch (this.kind)
        {
            case 1:
                com.applovin.exoplayer2.a.a_2.x((com.applovin.exoplayer2.a.b_2.a_2) this.store, (java.lang.Exception) this.context, (com.applovin.exoplayer2.a.b_2) listener);
                break;
            default:
                com.applovin.exoplayer2.a.a_2.c((com.applovin.exoplayer2.a.b_2.a_2) this.store, (java.lang.String) this.context, (com.applovin.exoplayer2.a.b_2) listener);
                break;
        }
    }

    @Override
    public final void onAction()
    {
        final Login.SubmitCallback callback = (Login.SubmitCallback) this.store;
        final Button button = (Button) this.context;
        final Login login = callback.login;
        // Undoes the busy state set when the login was submitted: loading flag off, button text
        // restored, error hidden, then resetState.
        login.messageDialog.dismiss();
        login.loading = false;
        button.setText(login.getString(R.string.login_submit_text));
        login.loginError.setVisibility(View.GONE);
        login.resetState();
    }

    @Override
    public final java.lang.Object apply(final java.lang.Object db)
    {
        final a3.SQLiteEventStore eventStore = (a3.SQLiteEventStore) this.store;
        com.google.android.datatransport.runtime.TransportContext transportContext = (com.google.android.datatransport.runtime.TransportContext) this.context;
        final SQLiteDatabase database = (SQLiteDatabase) db;
        eventStore.getClass();
        java.lang.Long contextId = a3.SQLiteEventStore.getTransportContextId(database, transportContext);
        // A context with no stored id can have no events, so false is returned without running the
        // query.
        if (contextId == null)
            return false;
        // LIMIT 1 stops the scan at the first matching row, since only existence matters.
        Cursor cursor = eventStore.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new java.lang.String[]{contextId.toString()});
        // The Boolean result is whatever tryWithCursor returns for this cursor.
        return (java.lang.Boolean) a3.SQLiteEventStore.tryWithCursor(cursor, new androidx.constraintlayout.core.state.f_2(15));
    }

}
