/*
 * Resumes a coroutine continuation with a result, choosing among three paths. A
 * DispatchedContinuation is handed to its dispatcher, queued on an unconfined event loop that is
 * already running, or resumed in place on the current thread with its thread-context elements
 * installed. Any other continuation is resumed directly. The class also serves as an
 * InstanceFactory that produces sorted sets.
 */
package integrity;

import java.util.TreeSet;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.CompletedExceptionally;

import app.chat.listeners.CacheWrapper;

import unnamed.InstanceFactory;

public final class CoroutineResumer implements InstanceFactory {
    public static final CacheWrapper UNDEFINED = new CacheWrapper("UNDEFINED", 4);
    public static final CacheWrapper REUSABLE_CLAIMED = new CacheWrapper("REUSABLE_CLAIMED", 4);
    public static IntegrityComponent component;
    /**
     * The result is either the plain value or a Result.Failure. The onCancellation argument only
     * matters on the dispatched success path, where it travels inside the stored state.
     */
    public static void resumeCancellableWith(Continuation target, Object result, Function1 onCancellation) {
        if (target instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) target;
            // A successful Result is the value itself and is not wrapped, so only a Result.Failure
            // yields an exception. Success leaves this null.
            Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            boolean cancelled = false;
            Object state;
            if (exception == null) {
                // On success the value is paired with onCancellation when one is given. On failure
                // the exception goes into CompletedExceptionally instead.
                state = onCancellation != null ? new CompletedWithCancellation(result, onCancellation) : result;
            } else {
                state = new CompletedExceptionally(exception, false);
            }
            Continuation continuation = dispatched.continuation;
            dispatched.getContext();
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            // When a dispatch is needed, the state and mode are written onto the continuation
            // before dispatch, because the continuation itself is the task the dispatcher runs
            // later and it reads them from there. The unconfined branch below sets the same two
            // fields for the same reason.
            if (dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched._state = state;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
                // An unconfined loop is already running: queue the task instead of resuming in place.
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatched._state = state;
                    dispatched.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatched);
                } else {
                    // Marks this thread's loop as in use. decrementUseCount is called on both the normal path
                    // and the rethrow path, so each call here is paired with one call to it.
                    eventLoop.incrementUseCount(true);
                    try {
                        // A context with no Job is never treated as cancelled here. If the job is
                        // no longer active, the prepared state goes to cancelCompletedResult and
                        // the continuation is resumed with the job's CancellationException instead
                        // of the given result.
                        Job job = dispatched.getContext().get(Job.Key);
                        if (job != null && !job.isActive()) {
                            CancellationException cause = job.getCancellationException();
                            dispatched.cancelCompletedResult$kotlinx_coroutines_core(state, cause);
                            dispatched.resumeWith(ResultKt.createFailure(cause));
                            cancelled = true;
                        }
                        if (!cancelled) {
                            Object countOrElement = dispatched.countOrElement;
                            CoroutineContext context = continuation.getContext();
                            // The previous thread-context value is kept so it can be restored
                            // after the resume. NO_THREAD_ELEMENTS means there is no undispatched
                            // completion to track.
                            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                            UndispatchedCoroutine updateState;
                            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                                updateState = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
                            } else {
                                updateState = null;
                            }
                            try {
                                continuation.resumeWith(result);
                            } finally {
                                // Restoration is skipped only when an UndispatchedCoroutine exists
                                // and its clearThreadContext returns false.
                                if (updateState == null || updateState.clearThreadContext()) {
                                    ThreadContextKt.restoreThreadContext(context, oldValue);
                                }
                            }
                        }
                        // Run the queued unconfined tasks.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable error) {
                        // An exception from the resume or from the queued tasks goes to handleFatalException. If
                        // that throws as well, decrementUseCount still runs before the exception is rethrown.
                        try {
                            dispatched.handleFatalException$kotlinx_coroutines_core(error, null);
                        } catch (Throwable t) {
                            eventLoop.decrementUseCount(true);
                            throw t;
                        }
                    }
                    // This is reached on the normal path, and also when handleFatalException
                    // returns without throwing. Either way the decrement happens exactly once.
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            // The continuation is not a DispatchedContinuation, so onCancellation is not used and
            // the resume runs synchronously on the calling thread.
            target.resumeWith(result);
        }
    }

    @Override
    public Object create() {
        // Each call returns a new, empty TreeSet with natural ordering.
        return new TreeSet<>();
    }
}
