package integrity;

import java.util.TreeSet;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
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

/**
 * Resumes continuations through their dispatcher when needed, and acts as a factory for empty
 * TreeSets.
 */
public final class CoroutineResumer implements InstanceFactory {
    public static final CacheWrapper UNDEFINED = new CacheWrapper("UNDEFINED", 4);
    public static final CacheWrapper REUSABLE_CLAIMED = new CacheWrapper("REUSABLE_CLAIMED", 4);
    public static IntegrityComponent component;
    /**
     * A continuation that is not a DispatchedContinuation is resumed directly, and onCancellation
     * is not used.
     */
    public static void resumeCancellableWith(Continuation $this_resumeCancellableWith, Object result, Function1 onCancellation) {
        if ($this_resumeCancellableWith instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) $this_resumeCancellableWith;
            Throwable th = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            boolean cancelled = false;
            Object result2;
            if (th == null) {
                // On success the value is paired with onCancellation when one is given. On failure
                // the exception goes into CompletedExceptionally instead.
                result2 = onCancellation != null ? new CompletedWithCancellation(result, onCancellation) : result;
            } else {
                result2 = new CompletedExceptionally(th, false);
            }
            Continuation continuation = dispatched.continuation;
            dispatched.getContext();
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            // State and resume mode are stored before dispatching because the dispatched task runs
            // later and reads them.
            if (dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched._state = result2;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                EventLoop eventLoop$iv = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
                // An unconfined loop is already running: queue the task instead of resuming in place.
                if (eventLoop$iv.isUnconfinedLoopActive()) {
                    dispatched._state = result2;
                    dispatched.resumeMode = 1;
                    eventLoop$iv.dispatchUnconfined(dispatched);
                } else {
                    // Marks this thread's loop as in use. decrementUseCount is called on both the normal path
                    // and the rethrow path, so each call here is paired with one call to it.
                    eventLoop$iv.incrementUseCount(true);
                    try {
                        Job job = dispatched.getContext().get(Job.Key);
                        // A job that is no longer active fails the continuation with its
                        // cancellation cause instead of delivering the result.
                        if (job != null && !job.isActive()) {
                            CancellationException cause$iv = job.getCancellationException();
                            dispatched.cancelCompletedResult$kotlinx_coroutines_core(result2, cause$iv);
                            dispatched.resumeWith(ResultKt.createFailure(cause$iv));
                            cancelled = true;
                        }
                        if (!cancelled) {
                            Object countOrElement$iv = dispatched.countOrElement;
                            CoroutineContext context = continuation.getContext();
                            // Installs the continuation's thread context for the resume. The
                            // finally block restores it unless the undispatched completion reports
                            // otherwise.
                            Object oldValue$iv = ThreadContextKt.updateThreadContext(context, countOrElement$iv);
                            UndispatchedCoroutine updateState;
                            if (oldValue$iv != ThreadContextKt.NO_THREAD_ELEMENTS) {
                                updateState = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue$iv);
                            } else {
                                updateState = null;
                            }
                            try {
                                continuation.resumeWith(result);
                                Unit unit = Unit.INSTANCE;
                            } finally {
                                if (updateState == null || updateState.clearThreadContext()) {
                                    ThreadContextKt.restoreThreadContext(context, oldValue$iv);
                                }
                            }
                        }
                        // Run the queued unconfined tasks.
                        while (eventLoop$iv.processUnconfinedEvent()) {
                        }
                    } catch (Throwable e$iv) {
                        // An exception from the resume or from the queued tasks goes to handleFatalException. If
                        // that throws as well, decrementUseCount still runs before the exception is rethrown.
                        try {
                            dispatched.handleFatalException$kotlinx_coroutines_core(e$iv, null);
                        } catch (Throwable t) {
                            eventLoop$iv.decrementUseCount(true);
                            throw t;
                        }
                    }
                    eventLoop$iv.decrementUseCount(true);
                }
            }
        } else {
            $this_resumeCancellableWith.resumeWith(result);
        }
    }

    @Override
    public Object create() {
        // Each call returns a new, empty TreeSet.
        return new TreeSet<>();
    }
}
