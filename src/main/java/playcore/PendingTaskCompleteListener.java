/*
 * Removes a request's TaskCompletionSource from the manager's pending list when its task finishes,
 * and holds the manager's lock while doing so, so this removal does not race other locked access
 * to that list.
 */
package playcore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Drops a finished request from the connection's pending tasks.
 */
public final class PendingTaskCompleteListener implements OnCompleteListener {
    public final ServiceConnectionManager manager;
    public final TaskCompletionSource taskSource;

    public PendingTaskCompleteListener(ServiceConnectionManager manager, TaskCompletionSource taskSource) {
        this.manager = manager;
        this.taskSource = taskSource;
    }

    @Override
    public void onComplete(Task task) {
        // The pending list is a plain ArrayList, so changes to it are made under the manager's
        // lock.
        synchronized (manager.lock) {
            manager.pendingTasks.remove(taskSource);
        }
    }
}
