/*
 * Packs three untyped values into one callback object that can serve as a dialog action, a player
 * listener hook or a synchronization-guard critical section. Whichever interface method is called
 * decides what the values are cast to, so the constructor arguments must match that method's
 * expected types or the cast throws ClassCastException. Nothing is checked or converted when the
 * object is built.
 */
package app.listeners;

import app.dalvavia.com.account.Gift;

import dialogs.ActionDialog;

/**
 * Callback holding three bound values; each interface method casts them to its own target types.
 */
public final class BoundAction implements
        ActionDialog.OnActionListener,
        com.applovin.exoplayer2.l.p_2.a_2,
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
{
    /**
     * First bound value; cast to Gift.SendAction in onAction and to DefaultScheduler in execute.
     */
    public final Object owner;
    public final Object value;
    public final Object extra;

    public BoundAction(final Object owner, final Object value, final Object extra)
    {
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void onAction()
    {
        // The casts run in onAction itself, so a mismatched owner only fails when the dialog
        // action fires, not at construction.
        final Gift.SendAction callback = (Gift.SendAction) this.owner;
        final java.lang.String first = (java.lang.String) this.value;
        final java.lang.String second = (java.lang.String) this.extra;
        // getClass() throws NullPointerException here if the owner is null, before any gift state
        // is touched.
        callback.getClass();
        final Gift gift = callback.gift;
        // The two strings are submitted before the dialog is dismissed, so submit runs while the
        // dialog is still shown.
        gift.submit(first, second);
        gift.dialog.dismiss();
    }

    @Override
    public final void invoke(final Object listener)
    {
        // Forwards the three fields plus the incoming listener unchanged to a static helper; only
        // the listener comes from the caller.
        com.applovin.exoplayer2.a.a_2.l((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (com.applovin.exoplayer2.v_2) this.value, (com.applovin.exoplayer2.c.h) this.extra,
                (com.applovin.exoplayer2.a.b_2) listener);
    }

    @Override
    public final java.lang.Object execute()
    {
        final y2.DefaultScheduler scheduler = (y2.DefaultScheduler) this.owner;
        final com.google.android.datatransport.runtime.TransportContext transportContext = (com.google.android.datatransport.runtime.TransportContext) this.value;
        final com.google.android.datatransport.runtime.EventInternal event = (com.google.android.datatransport.runtime.EventInternal) this.extra;

        // store.persist runs before work.schedule for the same context, and execute always returns null.
        scheduler.store.persist(transportContext, event);
        scheduler.work.schedule(transportContext, 1);
        return null;
    }
}
