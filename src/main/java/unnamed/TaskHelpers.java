/*
 * Holds two pieces of the notification switch in Settings. TopicTask queues an unsubscribe
 * operation for topic with the subscriber and returns a task that finishes when that operation
 * does. ResultListener runs once a topic task ends, passes the task to MultiCallback kind 7, then
 * clears settings.updating.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.dalvavia.com.account.Settings;
import app.listeners.MultiCallback;
import messaging.TopicOperation;
import messaging.TopicSubscriber;

/** The notification switch's topic tasks. */
public final class TaskHelpers {
    /** Unsubscribes from topic: the twin of ForwardingCallback's subscribe ("S"). */
    public static final class TopicTask implements SuccessContinuation<TopicSubscriber, Void> {
        public final String topic;
        public final int kind;

        public TopicTask(String topic, int kind) {
            this.topic = topic;
            this.kind = kind;
        }

        @Override
        public Task<Void> then(TopicSubscriber subscriber) {
            TopicOperation operation = new TopicOperation("U", topic);
            // The serialized operation is added to the store's queue while holding the store's
            // lock, so other code that locks the store never sees a half-made change.
            synchronized (subscriber.store) {
                subscriber.store.queue.add(operation.serialized);
            }
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            // The source is registered before syncIfNeeded, so a sync that handles this operation
            // finds a source to complete; until then the returned task stays pending.
            subscriber.addPendingOperation(operation, source);
            subscriber.syncIfNeeded();
            return source.getTask();
        }
    }

    /** The subscribe has ended: "p_msgs" 1 (MultiCallback kind 7) and the switch is free again. */
    public static final class ResultListener implements OnCompleteListener<Void> {
        public final Settings settings;
        public final int kind;

        public ResultListener(Settings settings, int kind) {
            this.settings = settings;
            this.kind = kind;
        }

        @Override
        public void onComplete(Task<Void> task) {
            new MultiCallback(settings.prefs, 7).onComplete(task);
            // Cleared after MultiCallback has handled the task, whether it succeeded or failed,
            // since onComplete runs for both.
            settings.updating = false;
        }
    }
}
