package messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in: Firebase messaging's binding to the app's messaging service (not served), used when the
 * service can't be started: binds with the intent; the task ends when the service is connected.
 */
public final class ServiceBinder {
    private ServiceBinder() {
    }

    public static Task<Void> bind(Context context, Intent intent) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                done.trySetResult(null);
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            done.trySetException(new IllegalStateException("No service to bind for " + intent));
        }
        return done.getTask();
    }
}
