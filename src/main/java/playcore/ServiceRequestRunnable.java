/*
 * Runs one request on the connection. connect first makes sure a service instance exists, and then
 * the wrapped request runs. taskSource is stored but is not used by run.
 */
package playcore;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Connects to the service, then runs one request on the connection's thread.
 */
public final class ServiceRequestRunnable implements Runnable {
    public final ServiceConnectionManager manager;
    public final TaskCompletionSource taskSource;
    public final Runnable request;

    public ServiceRequestRunnable(ServiceConnectionManager manager, TaskCompletionSource taskSource, Runnable request) {
        this.manager = manager;
        this.taskSource = taskSource;
        this.request = request;
    }

    @Override
    public void run() {
        manager.connect();
        request.run();
    }
}
