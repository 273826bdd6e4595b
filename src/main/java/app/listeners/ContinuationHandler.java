/*
 * Packs two objects and an int into one instance that can serve as any of four callback types. The
 * caller picks the interface it needs and must pass constructor arguments of the matching types.
 * confirm closes a Profile's retry prompt and resubmits a value. execute sends an auth request
 * through the client's transport. invoke hands the stored pair and the listener to a static
 * helper. then removes a key from a task registry's pending set.
 */
package app.listeners;

import app.auth.AuthClient;
import app.authrequests.AuthRequest;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.dalvavia.com.account.Profile;
import app.dalvavia.com.account.Profile.ProfileRefreshTask;
import referral.ScreenUtils;
import app.push.TaskRegistry;

import com.applovin.exoplayer2.an;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ContinuationHandler implements ScreenUtils.Action, com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection, Continuation
{
    /**
     * Selects the helper in invoke: 1 and 2 each have their own helper, and every other value
     * falls to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    
    /**
     * Only invoke reads kind. confirm, execute and then each cast first and second to one fixed pair.
     */
    public ContinuationHandler(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void confirm() {
        final ProfileRefreshTask profileRefreshTask = (ProfileRefreshTask)this.first;
        final String value = (String)this.second;
        final Profile owner = profileRefreshTask.owner;
        // The retry dialog closes, then the same value is submitted again.
        owner.retryDialog.dismiss();
        owner.submitUpdate(value);
    }
    
    @Override
    public final Object execute() {
        final AuthClient client = (AuthClient)this.first;
        final AuthRequest request = (AuthRequest)this.second;
        // Whatever send returns is passed back unchanged as the critical section's result.
        return client.transport.send(request);
    }
    
    @Override
    public final void invoke(final Object listener) {
        switch (this.kind) {
            case 1: {
                com.applovin.exoplayer2.a.a_2.K((com.applovin.exoplayer2.a.b_2.a_2)this.first, (Exception)this.second, (com.applovin.exoplayer2.a.b_2)listener);
                return;
            }
            case 2: {
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2)this.first, (com.applovin.exoplayer2.g.a_2)this.second, (com.applovin.exoplayer2.a.b_2)listener);
                return;
            }
            default: {
                com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b_2.a_2)this.first, (an.a_2)this.second, (com.applovin.exoplayer2.a.b_2)listener);
                return;
            }
        }
    }
    
    @Override
    public final Object then(final Task task) {
        final TaskRegistry taskRegistry = (TaskRegistry)this.first;
        final String key = (String)this.second;
        // The removal happens under the registry's own monitor, so it is serialized with any other
        // block that synchronizes on the same registry.
        synchronized (taskRegistry) {
            taskRegistry.pending.remove(key);
            // The incoming task is returned unchanged as the continuation's result.
            return task;
        }
    }
}
