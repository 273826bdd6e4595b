/*
 * Starts an integrity token request and returns its Task right away. It fails early with code -2
 * when there is no service manager and with -13 when the nonce is not valid Base64. Otherwise it
 * registers the task with the service manager, counts the connection use, and posts the request
 * work to the manager's handler. That work later completes the task.
 */
package integrity;

import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityServiceException;

import playcore.PendingTaskCompleteListener;
import playcore.PlayCoreLogger;
import playcore.ServiceConnectionManager;
import playcore.ServiceRequestRunnable;

public final class TokenRequestHandler implements TokenRequester {
    public final IntegrityManager manager;

    public TokenRequestHandler(IntegrityManager integrityManager) {
        this.manager = integrityManager;
    }

    @Override
    public final Task request(TokenRequest request) {
        // Checked first, so a missing service manager fails the task before the nonce is decoded.
        if (manager.serviceManager == null) {
            return Tasks.forException(new IntegrityServiceException(-2, null));
        }
        byte[] nonce;
        try {
            // The nonce is URL-safe Base64 without line wraps. A nonce that is not valid Base64 fails
            // the task with code -13 instead of throwing.
            nonce = Base64.decode(request.nonce, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(new IntegrityServiceException(-13, e));
        }
        Long cloudProjectNumber = request.cloudProjectNumber;
        // Logs the request's toString, which includes the full nonce.
        manager.logger.log("requestIntegrityToken(%s)", request);
        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        ServiceConnectionManager serviceManager = manager.serviceManager;
        // The same TaskCompletionSource is passed in two argument positions.
        TokenRequestTask requestTask = new TokenRequestTask(manager, taskSource, nonce, cloudProjectNumber, taskSource, request);
        synchronized (serviceManager.lock) {
            // Registered under the lock before the work is posted, so the task is already tracked
            // when the posted runnable runs.
            serviceManager.pendingTasks.add(taskSource);
            taskSource.getTask().addOnCompleteListener(new PendingTaskCompleteListener(serviceManager, taskSource));
        }
        synchronized (serviceManager.lock) {
            // Counts this use of the connection. When the previous count is above zero, the only
            // effect is a log line at debug level.
            if (serviceManager.connectionCount.getAndIncrement() > 0) {
                PlayCoreLogger logger = serviceManager.logger;
                Object[] args = new Object[0];
                if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                    PlayCoreLogger.format(logger.tag, "Already connected to the service.", args);
                }
            }
        }
        ServiceRequestRunnable runnable = new ServiceRequestRunnable(serviceManager, taskSource, requestTask);
        // The request work runs later on the handler's thread, and the caller gets the
        // still-pending task.
        serviceManager.getHandler().post(runnable);
        return taskSource.getTask();
    }
}
