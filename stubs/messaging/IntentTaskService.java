// Stand-in for Firebase messaging's intent-handling service base (not served): each start is a task; the last finished task stops the service.
package messaging;

import android.app.Service;
import android.content.Intent;

public abstract class IntentTaskService extends Service {
    private final Object lock = new Object();
    private int lastStartId;
    private int runningTasks;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (lock) {
            lastStartId = startId;
            runningTasks++;
        }
        return START_NOT_STICKY;
    }

    public void finishTask(Intent intent) {
        synchronized (lock) {
            if (--runningTasks == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }
}
